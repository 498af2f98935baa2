/*
 * Replaces JNDI for the whole JVM in a static initializer by pointing the initial context factory
 * at MapContextFactory. Contexts from that factory answer lookup from the shared BOUND map. Tests
 * bind home proxies made by home, whose create returns a bean proxy made by bean. The bean records
 * each call as name and first argument in the test's calls list, then returns its fixed result or
 * throws it. Most tests first run with nothing bound to get the failure code, then bind a home and
 * check the returned code and the recorded calls.
 */
package com.ibm.workplace.presence.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

import org.junit.Before;
import org.junit.Test;

import com.ibm.workplace.presence.api.authorization.AuthorizationErrorCodes;
import com.ibm.workplace.presence.api.authorization.AuthorizationService;
import com.ibm.workplace.presence.api.authorization.AuthorizationServiceData;
import com.ibm.workplace.presence.api.authorization.AuthorizationServiceManager;
import com.ibm.workplace.presence.api.authorization.RegisterAuthorizationService;
import com.ibm.workplace.presence.api.authorization.RegisterAuthorizationServiceHome;
import com.ibm.workplace.presence.api.datamodel.PublishData;
import com.ibm.workplace.presence.api.rls.RLSProviderData;
import com.ibm.workplace.presence.api.rls.RegisterRLSService;
import com.ibm.workplace.presence.api.rls.RegisterRLSServiceHome;
import com.ibm.workplace.presence.api.rls.RlsErrorCodes;
import com.ibm.workplace.presence.api.rls.RlsServiceManager;
import com.ibm.workplace.presence.api.service.PresenceServiceFacade;
import com.ibm.workplace.presence.api.service.PresenceServices;
import com.ibm.workplace.presence.api.service.PresenceServicesHome;
import com.ibm.workplace.presence.api.xprovider.RegisterXProvider;
import com.ibm.workplace.presence.api.xprovider.RegisterXProviderHome;
import com.ibm.workplace.presence.api.xprovider.XProviderData;
import com.ibm.workplace.presence.api.xprovider.XProviderErrorCodes;
import com.ibm.workplace.presence.api.xprovider.XProviderManager;

/**
 * The client managers and the facade look their remote homes up over JNDI, create the bean and
 * turn its answer or a remote failure into a result code. The naming service here is a map that
 * the test fills; the beans are proxies that record the calls made on them.
 */
public class RemoteLookupTest
{
    /**
     * Maps each JNDI name to the object lookup returns, shared by the static factory and the
     * tests. It is a plain HashMap, so tests are assumed to run one at a time.
     */
    static final Map BOUND = new HashMap();

    /**
     * Runs once when the class loads, before any test, so every InitialContext created in this JVM
     * from then on uses the map. The property stays set afterwards.
     */
    static
    {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MapContextFactory.class.getName());
    }

    public static class MapContextFactory implements InitialContextFactory
    {
        public Context getInitialContext(Hashtable env)
        {
            // Each call builds a new context, but all of them read the same BOUND map, so bindings
            // made after a context is created are still seen.
            return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class },
                new InvocationHandler()
                {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
                    {
                        // Only lookup is served; every other Context method returns null.
                        if (m.getName().equals("lookup"))
                        {
                            // String.valueOf turns a Name argument, as well as a String, into the
                            // key.
                            String name = String.valueOf(args[0]);
                            if (!BOUND.containsKey(name))
                            {
                                // An unbound name fails as it would with a real naming service.
                                // The managers under test report this as their remote-failure
                                // code, and the facade as false.
                                throw new NameNotFoundException(name);
                            }
                            return BOUND.get(name);
                        }
                        return null;
                    }
                });
        }
    }

    /** Bean whose business methods record their argument and answer with the given result. */
    static Object bean(Class type, final List calls, final Object result)
    {
        // Every call is recorded as name:firstArgument, so each method called on the proxy must
        // take at least one argument.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler()
        {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
            {
                calls.add(m.getName() + ":" + args[0]);
                // A Throwable result is thrown instead of returned, which is how the tests produce
                // a RemoteException from the remote bean.
                if (result instanceof Throwable)
                {
                    throw (Throwable) result;
                }
                return result;
            }
        });
    }

    /** Home whose create() hands back the given bean. */
    static Object home(Class type, final Object bean)
    {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler()
        {
            public Object invoke(Object proxy, Method m, Object[] args)
            {
                // Only create is answered, and it hands back the same bean instance each time.
                return m.getName().equals("create") ? bean : null;
            }
        });
    }

    /**
     * Call log for the current test's beans; a new list is made before each test.
     */
    List calls;

    @Before
    public void clear()
    {
        // Clears every binding so each test's unbound case finds nothing left from earlier tests.
        BOUND.clear();
        calls = new ArrayList();
    }

    @Test
    public void facadePublishesThroughTheRemoteBeanAndFailsSoftWithoutIt()
    {
        PublishData data = new PublishData("sip:a@here", "sip:a@here", "1", 60, "s1", "application/pidf+xml", "<presence/>", "r1");
        // Nothing is bound yet, so the lookup fails and doPublish returns false rather than
        // throwing.
        assertFalse(PresenceServiceFacade.getInstance().doPublish(data, null));

        Object bean = bean(PresenceServices.class, calls, null);
        // Binds the home under the name the facade looks up. The bean answers null, and doPublish
        // reports true.
        BOUND.put("ejb/com/ibm/wkplc/presence/services/PresenceServicesHome", home(PresenceServicesHome.class, bean));
        assertTrue(PresenceServiceFacade.getInstance().doPublish(data, null));
        // Exactly one call reached the bean, and it was doPublish.
        assertEquals(1, calls.size());
        assertTrue(((String) calls.get(0)).startsWith("doPublish:"));

        // Rebinding the same name to a bean that throws RemoteException makes doPublish return
        // false again. The call therefore reached the new binding, not the earlier bean.
        BOUND.put("ejb/com/ibm/wkplc/presence/services/PresenceServicesHome",
            home(PresenceServicesHome.class, bean(PresenceServices.class, calls, new RemoteException("down"))));
        assertFalse(PresenceServiceFacade.getInstance().doPublish(data, null));
    }

    @Test
    public void xproviderRegistrationReturnsTheBeansCodeOrRemoteException()
    {
        XProviderData data = new XProviderData("ext", "presence", "presence", null);
        String name = "ejb/com/ibm/wkplc/presence/xprovider/RegisterXProviderHome";

        // The bean returns XPROVIDER_ALREADY_REGISTERED, and registerXProvider passes that code
        // through unchanged.
        BOUND.put(name, home(RegisterXProviderHome.class,
            bean(RegisterXProvider.class, calls, Integer.valueOf(XProviderErrorCodes.XPROVIDER_ALREADY_REGISTERED))));
        assertEquals(XProviderErrorCodes.XPROVIDER_ALREADY_REGISTERED, XProviderManager.instance().registerXProvider(data));
        // The recorded argument's string form matches the data that was passed in.
        assertEquals("registerXProvider:" + data, calls.get(0));

        // A RemoteException from the bean becomes XPROVIDER_REMOTE_EXCEPTION, tested here through
        // unregisterXProvider.
        BOUND.put(name, home(RegisterXProviderHome.class, bean(RegisterXProvider.class, calls, new RemoteException("down"))));
        assertEquals(XProviderErrorCodes.XPROVIDER_REMOTE_EXCEPTION, XProviderManager.instance().unregisterXProvider(data));
    }

    @Test
    public void rlsRegistrationReportsAFailedLookupAsRemoteException()
    {
        RLSProviderData data = new RLSProviderData("gls", "presence", null);
        // With nothing bound the lookup fails, and registerRlsService reports
        // RLS_REMOTE_EXCEPTION, the same code a remote failure gives.
        assertEquals(RlsErrorCodes.RLS_REMOTE_EXCEPTION, RlsServiceManager.instance().registerRlsService(data));

        BOUND.put("ejb/com/ibm/wkplc/presence/services/RegisterRLSServiceHome", home(RegisterRLSServiceHome.class,
            bean(RegisterRLSService.class, calls, Integer.valueOf(RlsErrorCodes.RLS_SUCCESS))));
        // RLS_SUCCESS from the bean is returned as it is, and the bean saw the unregister call
        // with the same data.
        assertEquals(RlsErrorCodes.RLS_SUCCESS, RlsServiceManager.instance().unregisterRlsService(data));
        assertEquals("unregisterRlsService:" + data, calls.get(0));
    }

    @Test
    public void authorizationRegistrationHandsTheServiceToTheBean()
    {
        // The service inside the data is itself a recording proxy with its own list, so calls made
        // on it do not count in calls.
        AuthorizationService service = (AuthorizationService) bean(AuthorizationService.class, new ArrayList(), null);
        AuthorizationServiceData data = new AuthorizationServiceData(service);
        String name = "ejb/com/ibm/wkplc/presence/authentication/RegisterAuthorizationServiceHome";
        // No home is bound yet, so registration returns AUTHORIZATION_REMOTE_EXCEPTION.
        assertEquals(AuthorizationErrorCodes.AUTHORIZATION_REMOTE_EXCEPTION,
            AuthorizationServiceManager.instance().registerAuthorizationService(data));

        BOUND.put(name, home(RegisterAuthorizationServiceHome.class,
            bean(RegisterAuthorizationService.class, calls, Integer.valueOf(AuthorizationErrorCodes.AUTHORIZATION_OK))));
        assertEquals(AuthorizationErrorCodes.AUTHORIZATION_OK,
            AuthorizationServiceManager.instance().registerAuthorizationService(data));
        // Only the second registration reached a bean; the first attempt failed at the lookup.
        assertEquals(1, calls.size());
    }
}
