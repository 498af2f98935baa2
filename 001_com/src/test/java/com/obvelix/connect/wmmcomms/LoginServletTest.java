package com.obvelix.connect.wmmcomms;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

import com.obvelix.connect.Connect;
import com.obvelix.connect.session.SessionMapper;

/**
 * A visit without login parameters, or with only targets on other hosts, is sent to the login page.
 */
public class LoginServletTest
{
    /** Sends a request with the given parameters and returns where the servlet redirected. */
    private static Map<String, String> login(final Map<String, String> parameters) throws Exception
    {
        // Collects the redirect target and any headers the servlet sets.
        final Map<String, String> sent = new HashMap<String, String>();
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
            LoginServletTest.class.getClassLoader(), new Class[] { HttpServletRequest.class },
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    // A parameter missing from the map is answered with null, just as a servlet
                    // container answers for an absent parameter.
                    if (method.getName().equals("getParameter"))
                        return parameters.get(args[0]);
                    // The host the request reports. Targets are judged against this host.
                    if (method.getName().equals("getServerName"))
                        return "www.example.com";
                    // Every other method, getSession and getHeader among them, returns null.
                    return null;
                }
            });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(
            LoginServletTest.class.getClassLoader(), new Class[] { HttpServletResponse.class },
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    // A later redirect overwrites an earlier one, so only the last is kept.
                    if (method.getName().equals("sendRedirect"))
                        sent.put("redirect", (String) args[0]);
                    if (method.getName().equals("setHeader"))
                        sent.put((String) args[0], (String) args[1]);
                    return null;
                }
            });
        new LoginServlet().doGet(request, response);
        return sent;
    }

    @Test
    public void sendsVisitsWithoutLocalTargetsToTheLoginPage() throws Exception
    {
        // No parameters at all: the servlet redirects to the login page and marks the response
        // with the header.
        Map<String, String> sent = login(new HashMap<String, String>());
        assertEquals(UserManagementConstants.LOGIN_REDIRECT, sent.get("redirect"));
        assertEquals("true", sent.get("WCM_LOGIN_PAGE"));

        // targets on another host, protocol-relative ones and backslashes are dropped
        Map<String, String> parameters = new HashMap<String, String>();
        // An absolute URL on another host and a protocol-relative URL are both dropped.
        parameters.put("success", "http://evil.example.org/portal");
        parameters.put("failure", "//evil.example.org/login");
        assertEquals(UserManagementConstants.LOGIN_REDIRECT, login(parameters).get("redirect"));
        // A javascript: target and a slash followed by a backslash are dropped as well, so the
        // redirect still goes to the login page.
        parameters.put("success", "javascript:alert(1)");
        parameters.put("failure", "/\\evil.example.org");
        assertEquals(UserManagementConstants.LOGIN_REDIRECT, login(parameters).get("redirect"));
    }

    @Test
    public void sendsAFailedLoginWithoutTargetsToTheLoginPage() throws Exception
    {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("username", "author");
        // An empty password, so the login attempt fails.
        parameters.put("password", "");
        // Saves the shared session mapper and installs a fresh one for this call. The finally
        // block restores the saved mapper even if the servlet throws.
        SessionMapper mapper = Connect.getSessionMapper();
        Connect.setSessionMapper(new SessionMapper());
        Map<String, String> sent;
        try
        {
            sent = login(parameters);
        }
        finally
        {
            Connect.setSessionMapper(mapper);
        }
        // A failed login without success or failure targets also ends on the login page with the
        // header set.
        assertEquals(UserManagementConstants.LOGIN_REDIRECT, sent.get("redirect"));
        assertEquals("true", sent.get("WCM_LOGIN_PAGE"));
    }
}
