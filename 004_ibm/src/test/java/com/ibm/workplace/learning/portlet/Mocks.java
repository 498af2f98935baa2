/*
 * Builds test doubles of the servlet, JSP and faces interfaces so the portlets' tags, forms and
 * actions can run outside a container. Sessions, requests and servlet contexts are dynamic
 * proxies. Each keeps attributes in a map of its own and answers other calls from a map of canned
 * values. Pages and faces contexts are Mockito mocks wired to a request built here. A page reads
 * its attributes through that request and writes its output into the caller's StringWriter.
 * faces() must run before any code asks FacesContext for its current instance.
 */
package com.ibm.workplace.learning.portlet;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.faces.application.Application;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

/**
 * Requests, sessions, pages and faces contexts for running the portlets' code without the portal:
 * attributes and parameters are kept in maps; every other call answers null.
 */
public class Mocks {

    /** A map-backed object of the given interface: get/set/removeAttribute and the answers given. */
    private static Object object(Class type, final Map attributes, final Map answers) {
        // One proxy per call, implementing only the given interface; the handler dispatches on the
        // method name alone, so every overload of a name shares one branch.
        return Proxy.newProxyInstance(Mocks.class.getClassLoader(), new Class[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                if (name.equals("getAttribute")) {
                    // Attributes belong to each proxy: a request's map is not its session's, and
                    // an unknown name answers null as a HashMap lookup does.
                    return attributes.get(args[0]);
                } else if (name.equals("setAttribute")) {
                    attributes.put(args[0], args[1]);
                } else if (name.equals("removeAttribute")) {
                    attributes.remove(args[0]);
                } else if (name.equals("getAttributeNames")) {
                    return Collections.enumeration(attributes.keySet());
                } else if (name.equals("getParameter") || name.equals("getParameterValues")) {
                    // Both parameter methods read the map filed under the "parameters" answer key,
                    // which only request() sets. A value stored as a String or a String[] is
                    // turned into the shape asked for: {"a","b"} read by getParameter gives "a",
                    // and "a" read by getParameterValues gives {"a"}.
                    Object value = ((Map) answers.get("parameters")).get(args[0]);
                    if (value instanceof String[] && name.equals("getParameter")) {
                        return ((String[]) value)[0];
                    }
                    if (value instanceof String && name.equals("getParameterValues")) {
                        return new String[] { (String) value };
                    }
                    return value;
                } else if (name.equals("getLocales") || name.equals("getHeaders")) {
                    // Every header name answers the single value "en", and the only locale offered
                    // is English, whatever the request was built with.
                    return Collections.enumeration(Collections.singletonList(name.equals("getLocales") ? (Object) Locale.ENGLISH : "en"));
                } else if (answers.containsKey(name)) {
                    return answers.get(name);
                } else if (method.getReturnType() == boolean.class) {
                    return Boolean.FALSE;
                } else if (method.getReturnType() == int.class) {
                    return Integer.valueOf(0);
                }
                return null;
            }
        });
    }

    public static HttpSession session() {
        // A session has no canned answers, so apart from its attributes every method gets the
        // defaults above.
        return (HttpSession) object(HttpSession.class, new HashMap(), new HashMap());
    }

    /**
     * A request of the given session with the given parameters (String or String[] values).
     */
    public static HttpServletRequest request(HttpSession session, Map parameters) {
        Map answers = new HashMap();
        // The same parameter map goes in twice: under "parameters" for getParameter and
        // getParameterValues, and as the answer of getParameterMap. Later changes to the map
        // therefore show in both.
        answers.put("parameters", parameters);
        answers.put("getSession", session);
        answers.put("getParameterMap", parameters);
        answers.put("getLocale", Locale.ENGLISH);
        // Fixed URL parts that the tags build links from; the session passed in is what every
        // getSession overload returns.
        answers.put("getRequestURI", "/wps/myportal");
        answers.put("getContextPath", "/learning");
        answers.put("getServletPath", "/portlet");
        return (HttpServletRequest) object(HttpServletRequest.class, new HashMap(), answers);
    }

    /**
     * A JSP page of the request whose output goes to the given writer, and whose attributes are the
     * request's.
     */
    public static PageContext page(final HttpServletRequest request, final StringWriter out) throws Exception {
        // Unstubbed methods of a Mockito mock return Mockito's defaults (null, zero, false or
        // empty), so only the calls stubbed below carry data.
        PageContext page = mock(PageContext.class);
        JspWriter writer = mock(JspWriter.class);
        Answer print = new Answer() {
            public Object answer(InvocationOnMock invocation) {
                out.write(String.valueOf(invocation.getArguments()[0]));
                return null;
            }
        };
        // Only the String overloads of print and write reach the StringWriter; other overloads
        // such as print(int) or write(char[]) do nothing.
        doAnswer(print).when(writer).print(anyString());
        doAnswer(print).when(writer).write(anyString());
        Answer attribute = new Answer() {
            public Object answer(InvocationOnMock invocation) {
                // Every scope resolves to the request's attributes, looked up when the tag asks,
                // so attributes set after page() returns are still found.
                return request.getAttribute((String) invocation.getArguments()[0]);
            }
        };
        when(page.getOut()).thenReturn(writer);
        when(page.getRequest()).thenReturn(request);
        when(page.getSession()).thenReturn(request.getSession());
        // Each page gets a fresh servlet context proxy with its own empty attributes.
        when(page.getServletContext()).thenReturn((ServletContext) object(ServletContext.class, new HashMap(), new HashMap()));
        when(page.findAttribute(anyString())).thenAnswer(attribute);
        when(page.getAttribute(anyString(), anyInt())).thenAnswer(attribute);
        return page;
    }

    /** Sets the current faces context for a request to the faces portlet. */
    private static abstract class TestFacesContext extends FacesContext {
        /**
         * FacesContext.setCurrentInstance is protected; this subclass exposes it to faces(), and
         * it is abstract so Mockito can mock it there.
         */
        static void setCurrent(FacesContext context) {
            setCurrentInstance(context);
        }
    }

    /**
     * Makes a faces context the current one: its external context is the request's, with the given
     * request parameters; its application resolves #{name} to the given beans and has the catalog
     * portlet's message bundle.
     */
    public static FacesContext faces(HttpServletRequest request, Map parameters, final Map beans) {
        FacesContext context = mock(TestFacesContext.class);
        ExternalContext external = mock(ExternalContext.class);
        Application application = mock(Application.class);
        when(context.getExternalContext()).thenReturn(external);
        when(context.getApplication()).thenReturn(application);
        when(external.getRequest()).thenReturn(request);
        // The request and session maps are made once per faces() call, and thenReturn hands back
        // that same instance each time. Values put into them therefore last as long as this
        // context. They are separate from the request's and the session's attributes.
        when(external.getRequestMap()).thenReturn(new HashMap());
        when(external.getSessionMap()).thenReturn(new HashMap());
        when(external.getRequestParameterMap()).thenReturn(parameters);
        when(application.getMessageBundle()).thenReturn("nls.CourseCatalogPortletResource");
        // Each expression gets a new ValueBinding, whose value is the bean looked up when the
        // binding is created. "#{catalog}" loses two characters at the front and one at the end,
        // giving the key "catalog". The prefix is not checked, and a bean added to the map after
        // the binding is made is not seen.
        when(application.createValueBinding(anyString())).thenAnswer(new Answer() {
            public Object answer(InvocationOnMock invocation) {
                String expression = (String) invocation.getArguments()[0];
                ValueBinding binding = mock(ValueBinding.class);
                when(binding.getValue(org.mockito.ArgumentMatchers.any())).thenReturn(
                        beans.get(expression.substring(2, expression.length() - 1)));
                return binding;
            }
        });
        // Replaces whatever context was current before, so the last faces() call wins.
        TestFacesContext.setCurrent(context);
        return context;
    }
}
