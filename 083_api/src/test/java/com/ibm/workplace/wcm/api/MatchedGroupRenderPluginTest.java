package com.ibm.workplace.wcm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;

import org.junit.Test;

/**
 * MatchedGroup on the request that a Matches tag of the same design has run on, as the rendering
 * engine drives them.
 */
public class MatchedGroupRenderPluginTest
{
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    private final StringWriter out = new StringWriter();

    private boolean render(RenderingPluginDefinition plugin, String... nameValues) throws Exception
    {
        ServletRequest request = mock(ServletRequest.class);
        when(request.getAttribute(anyString())).thenAnswer(call -> attributes.get(call.getArgument(0)));
        doAnswer(call -> attributes.put(call.getArgument(0), call.getArgument(1))).when(request).setAttribute(anyString(), any());
        Map<String, List<String>> parameters = new HashMap<String, List<String>>();
        for (int i = 0; i < nameValues.length; i += 2)
        {
            parameters.put(nameValues[i], Arrays.asList(nameValues[i + 1]));
        }
        RenderingPluginModel model = mock(RenderingPluginModel.class);
        when(model.getRequest()).thenReturn(request);
        when(model.getPluginParameters()).thenReturn(parameters);
        when(model.getWriter()).thenReturn(out);
        return plugin.render(model);
    }

    /**
     * The chosen group's text is written; before any match, and for an optional group that took
     * no part in the match, nothing is written and the page renders on.
     */
    @Test
    public void writesTheGroupsThatMatchedText() throws Exception
    {
        assertTrue(render(new MatchedGroupRenderPlugin(), "group", "0"));
        assertTrue(render(new MatchesRenderPlugin(), "text", "ab", "pattern", "a(b)?(c)?"));
        assertTrue(render(new MatchedGroupRenderPlugin(), "group", "1"));
        assertTrue(render(new MatchedGroupRenderPlugin(), "group", "2"));

        assertEquals("b", out.toString());
    }
}
