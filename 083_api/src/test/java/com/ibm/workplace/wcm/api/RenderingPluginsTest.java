package com.ibm.workplace.wcm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;

import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;

import org.junit.Test;

/**
 * The rendering plug-ins, driven the way the rendering engine drives them: through render with
 * a model that hands them their parameters, the request and a writer.
 */
public class RenderingPluginsTest
{
    /** The request attributes the plug-ins of one rendering pass share. */
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    private final ServletRequest request = (ServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ServletRequest.class}, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    String name = method.getName();
                    if (name.equals("getAttribute"))
                        return attributes.get(args[0]);
                    if (name.equals("setAttribute"))
                        attributes.put((String) args[0], args[1]);
                    else if (name.equals("removeAttribute"))
                        attributes.remove(args[0]);
                    else
                        throw new UnsupportedOperationException(name);
                    return null;
                }
            });

    private final StringWriter out = new StringWriter();

    /** A model as the engine builds it for one plug-in tag: parameter name, values, name, values... */
    private RenderingPluginModel model(final Object... nameValues)
    {
        final Map<String, List<String>> parameters = new HashMap<String, List<String>>();
        for (int i = 0; i < nameValues.length; i += 2)
        {
            parameters.put((String) nameValues[i], Arrays.asList((String[]) nameValues[i + 1]));
        }
        return new RenderingPluginModel()
        {
            public ServletRequest getRequest()
            {
                return request;
            }

            public Map<String, List<String>> getPluginParameters()
            {
                return parameters;
            }

            public RenderingContext getRenderingContext()
            {
                return null;
            }

            public Writer getWriter()
            {
                return out;
            }

            public String getBody(RenderingContext p_renderingContext)
            {
                return null;
            }
        };
    }

    private static String[] values(String... values)
    {
        return values;
    }

    private boolean render(RenderingPluginDefinition plugin, Object... nameValues) throws RenderingPluginException
    {
        return plugin.render(model(nameValues));
    }

    /**
     * URLEncode writes its text form-encoded in UTF-8: spaces as "+", reserved and non-ASCII
     * characters as %XX.
     */
    @Test
    public void urlEncodeWritesTheTextEncoded() throws Exception
    {
        assertTrue(render(new URLEncodePlugin(), "text", values("fish & chips/1=2 \u00e9", "ignored")));

        assertEquals("fish+%26+chips%2F1%3D2+%C3%A9", out.toString());
    }

    /**
     * Matches renders its body only when the pattern covers the whole text (or, with
     * negative-match, when it does not); it leaves the result under its scope and, on a match,
     * the matched groups on the request.
     */
    @Test
    public void matchesTestsTheWholeText() throws Exception
    {
        MatchesRenderPlugin matches = new MatchesRenderPlugin();

        assertTrue(render(matches, "text", values("ab"), "pattern", values("a(b)?(c)?")));
        assertEquals(Boolean.TRUE, attributes.get("MATCHES_RESULT"));
        assertEquals(Arrays.asList("ab", "b", null), attributes.get("MatchedGroups"));

        attributes.clear();
        assertFalse(render(matches, "text", values("abc"), "pattern", values("a"), "scope", values("found")));
        assertEquals(Boolean.FALSE, attributes.get("found"));
        assertNull(attributes.get("MatchedGroups"));

        assertTrue(render(matches, "text", values("abc"), "pattern", values("a"), "negative-match", values("true")));
        assertFalse(render(matches, "text", values("abc"), "pattern", values("a.*"), "negative-match", values("true")));
        assertEquals("", out.toString());
    }

    /**
     * Equals renders its body when text1 equals one of the text2 values, or when text2 has none;
     * NotEquals renders the opposite; an Otherwise after them renders only on a false result, and
     * only once.
     */
    @Test
    public void equalsComparesWithEachText2() throws Exception
    {
        assertTrue(render(new EqualsRenderPlugin(), "text1", values("b"), "text2", values("a", "b")));
        assertTrue(render(new EqualsRenderPlugin(), "text1", values("b")));
        assertFalse(render(new EqualsRenderPlugin(), "text1", values("B"), "text2", values("a", "b")));
        assertFalse(render(new NotEqualsRenderPlugin(), "text1", values("b"), "text2", values("a", "b")));
        assertTrue(render(new NotEqualsRenderPlugin(), "text1", values("c"), "text2", values("a", "b")));

        assertFalse(render(new EqualsRenderPlugin(), "text1", values("c"), "text2", values("a")));
        assertTrue(render(new OtherwiseRenderPlugin()));
        assertFalse(render(new OtherwiseRenderPlugin()));
        assertEquals("", out.toString());
    }
}
