/*
 * Drives the syndicator-side servlet directly with query strings built from the wizard helper's
 * constants, and checks the map that perform returns. The send helper splits a query into
 * name/value pairs, exposes them through a reflective proxy of HttpServletRequest, and hands that
 * proxy to a new servlet. The test checks that the time answer falls inside the window around the
 * call. It also checks that a create request naming a different version fails with the cause
 * "version" and carries the local version number.
 */
package com.selmevio.deployment.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.selmevio.version.SelmevioVersion;

/**
 * The syndicator side answers the wizard's query strings with the Map entries the wizard reads.
 */
public class RemoteSyndicationServletTest
{
    /** Sends the query string, as the wizard builds it, and returns the servlet's answer. */
    private static Map<String, Serializable> send(String query)
    {
        final Map<String, String> parameters = new HashMap<String, String>();
        for (String pair : query.split(SyndicationWizardHelper.AMPERSAND))
        {
            // Each pair needs text on both sides of the separator: a pair such as "a=" splits into
            // one element, and nameValue[1] then throws ArrayIndexOutOfBoundsException.
            String[] nameValue = pair.split(SyndicationWizardHelper.EQ);
            parameters.put(nameValue[0], nameValue[1]);
        }
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
            RemoteSyndicationServletTest.class.getClassLoader(), new Class[] { HttpServletRequest.class },
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    // Only getParameter answers; every other request method returns null, and one
                    // declared with a primitive return type would throw NullPointerException when
                    // the proxy unboxes that null.
                    return method.getName().equals("getParameter") ? parameters.get(args[0]) : null;
                }
            });
        return new RemoteSyndicationServlet().perform(request);
    }

    @Test
    public void answersTheTimeAndRefusesAnotherVersion()
    {
        // The clock is read before and after the call, so any time read inside perform passes the
        // check.
        long before = System.currentTimeMillis();
        Long time = (Long) send(SyndicationWizardHelper.GET_TIMESTAMP_QUERY_STRING).get("system_time");
        assertTrue(time.longValue() >= before && time.longValue() <= System.currentTimeMillis());

        // The query names a version that the test expects to differ from the running one, so
        // creation must be refused.
        Map<String, Serializable> answer = send(SyndicationWizardHelper.CREATE_REMOTE_SYNDICATOR
            + "&syndicatorName=synd&version=99.0.0");
        assertEquals(Boolean.TRUE, answer.get("SYND_FAILED_CREATE"));
        assertEquals("version", answer.get("SYND_FAILED_CREATE_CAUSE"));
        assertEquals(SelmevioVersion.getVersion().getVersionNumber(), answer.get("version"));
    }
}
