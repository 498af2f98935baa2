/*
 * Tests HTTPBasicAuthHandler and WASCredTokenAuthHandler on a shared SOAPMessageContext, running
 * them in the order a handler chain would. For the Basic scheme, the basic handler reads the
 * Authorization property and sets Stub.USERNAME_PROPERTY and Stub.PASSWORD_PROPERTY. The
 * credential handler takes the name of the servlet request's user principal when there is one.
 * Otherwise it logs in with those two properties and, if the login fails, throws a
 * SOAPFaultException whose fault code is Unauthenticated. The servlet request is a proxy stored
 * under the transport.http.servletRequest property.
 */
package com.ibm.workplace.elearn.api.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.Principal;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.login.Configuration;
import javax.servlet.http.HttpServletRequest;
import javax.xml.rpc.Stub;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

import org.junit.Test;

/**
 * The rules of the SOAP API's authentication handlers: the basic authentication handler takes the
 * user name and password from the Authorization header, the credential handler takes the user
 * that the container authenticated or logs the caller in with them.
 */
public class AuthHandlersTest
{
    /** A message context that holds properties and an empty SOAP message. */
    private static class Context implements SOAPMessageContext
    {
        /**
         * Backs every property method; a name that was never set reads as null.
         */
        private final Map mProperties = new HashMap();
        private SOAPMessage mMessage;

        public SOAPMessage getMessage()
        {
            try
            {
                // The message is created on first use, and a failure is rethrown unchecked because
                // getMessage declares no checked exception.
                if (mMessage == null)
                    mMessage = MessageFactory.newInstance().createMessage();
                return mMessage;
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e.toString());
            }
        }
        public void setMessage(SOAPMessage message) { mMessage = message; }
        public String[] getRoles() { return new String[0]; }

        public void setProperty(String name, Object value) { mProperties.put(name, value); }
        public Object getProperty(String name) { return mProperties.get(name); }
        public void removeProperty(String name) { mProperties.remove(name); }
        public boolean containsProperty(String name) { return mProperties.containsKey(name); }
        public Iterator getPropertyNames() { return mProperties.keySet().iterator(); }
    }

    /**
     * Builds a Basic header value from user:password text, encoded with the platform's default
     * charset.
     */
    private static String basic(String credentials)
    {
        return "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes());
    }

    /** A servlet request with the given principal and no cookies; attributes are kept. */
    private static HttpServletRequest request(final Principal principal, final Map attributes)
    {
        // getUserPrincipal returns the given principal and setAttribute stores into attributes;
        // every other call, getCookies included, returns null.
        return (HttpServletRequest) Proxy.newProxyInstance(AuthHandlersTest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    if (method.getName().equals("getUserPrincipal"))
                        return principal;
                    if (method.getName().equals("setAttribute"))
                        attributes.put(args[0], args[1]);
                    return null;
                }
            });
    }

    @Test
    public void basicAuthorizationGivesUserAndPassword()
    {
        Context context = new Context();
        // The handler accepts spaces around the header value.
        context.setProperty("Authorization", "  " + basic("jdoe:se:cret") + " ");
        // handleRequest returns true so the chain goes on.
        assertTrue(new HTTPBasicAuthHandler().handleRequest(context));
        assertEquals("jdoe", context.getProperty(Stub.USERNAME_PROPERTY));
        // only the first colon separates the password
        assertEquals("se:cret", context.getProperty(Stub.PASSWORD_PROPERTY));
    }

    @Test
    public void userWithoutPasswordAndOtherSchemes()
    {
        Context context = new Context();
        // With no colon, the whole decoded text is the user name and no password property is set
        // at all.
        context.setProperty("Authorization", basic("jdoe"));
        new HTTPBasicAuthHandler().handleRequest(context);
        assertEquals("jdoe", context.getProperty(Stub.USERNAME_PROPERTY));
        assertFalse(context.containsProperty(Stub.PASSWORD_PROPERTY));

        Context digest = new Context();
        // A scheme other than Basic is passed over: the handler still returns true and sets no
        // user.
        digest.setProperty("Authorization", "Digest username=\"jdoe\"");
        assertTrue(new HTTPBasicAuthHandler().handleRequest(digest));
        assertNull(digest.getProperty(Stub.USERNAME_PROPERTY));
    }

    @Test
    public void containerUserIsTaken()
    {
        Context context = new Context();
        // The container's principal jdoe is taken as the user, and no password is needed.
        context.setProperty("transport.http.servletRequest", request(new Principal()
        {
            public String getName() { return "jdoe"; }
        }, new HashMap()));
        assertTrue(new WASCredTokenAuthHandler().handleRequest(context));
        assertEquals("jdoe", context.getProperty(Stub.USERNAME_PROPERTY));
    }

    @Test
    public void failedLoginIsAFault()
    {
        Context context = new Context();
        // There is no principal, so the handler must log in with the user jdoe and the password
        // wrong.
        context.setProperty("transport.http.servletRequest", request(null, new HashMap()));
        context.setProperty(Stub.USERNAME_PROPERTY, "jdoe");
        context.setProperty(Stub.PASSWORD_PROPERTY, "wrong");
        // jdoe is no user of a users file, so the login through WSLogin cannot succeed
        try
        {
            new WASCredTokenAuthHandler().handleRequest(context);
            fail("unauthenticated caller accepted");
        }
        catch (SOAPFaultException e)
        {
            assertEquals("Unauthenticated", e.getFaultCode().getLocalPart());
        }
    }

    @Test
    public void callerIsLoggedInFromTheUsersFile() throws Exception
    {
        // The users file holds one entry, ann, with the password ann-pw.
        File users = File.createTempFile("users", ".ldif");
        users.deleteOnExit();
        Files.write(users.toPath(), ("dn: uid=ann,o=test\nuid: ann\nuserPassword: ann-pw\n").getBytes("UTF-8"));
        // These system properties stay set for the rest of the JVM run.
        System.setProperty("users.file", users.getPath());
        System.setProperty("java.security.auth.login.config", "src/main/webapp/WEB-INF/data/wslogin.conf");
        // The JAAS configuration is reread so that the login config path set just above takes
        // effect.
        Configuration.getConfiguration().refresh();

        Map attributes = new HashMap();
        Context context = new Context();
        context.setProperty("transport.http.servletRequest", request(null, attributes));
        // The name is sent as ANN. The login succeeds, and the user property is replaced by the
        // name stored in the file.
        context.setProperty("Authorization", basic("ANN:ann-pw"));
        new HTTPBasicAuthHandler().handleRequest(context);
        assertTrue(new WASCredTokenAuthHandler().handleRequest(context));
        // the user as the users file names it
        assertEquals("ann", context.getProperty(Stub.USERNAME_PROPERTY));
        // The logged-in principal is left on the servlet request under this attribute.
        assertEquals("ann", ((Principal) attributes.get("com.ibm.workplace.elearn.LMSUserPrincipal")).getName());

        // The same context is reused, and the basic handler overwrites the user and password
        // properties with ann and wrong.
        context.setProperty("Authorization", basic("ann:wrong"));
        new HTTPBasicAuthHandler().handleRequest(context);
        try
        {
            new WASCredTokenAuthHandler().handleRequest(context);
            fail("wrong password accepted");
        }
        catch (SOAPFaultException e)
        {
            assertEquals("Unauthenticated", e.getFaultCode().getLocalPart());
        }
    }
}
