/*
 * Binds the environment and creates Connect once for the class. ClearCacheServlet is driven
 * through request and response objects built as dynamic proxies. WCMDefaultLibraryServlet is
 * called directly through perform with user name and password. Each cache test call goes through
 * get, which fixes the parameters, runs doGet and reports the status the servlet chose.
 */
package com.ibm.workplace.wcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.icm.jcr.Repository;
import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerServiceTest;
import com.ibm.ws.cache.spi.DistributedMapFactory;
import com.obvelix.connect.Connect;
import com.obvelix.connect.ConnectStartTest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.jcr.Workspace;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The administration servlets on the started server: clearing a cache and creating the default
 * libraries, as an administrator asks for them.
 */
public class AdministrationServletsTest
{
    private static final String CACHE = "services/cache/iwk/libparent";

    @BeforeClass
    public static void start() throws Exception
    {
        ConnectStartTest.bind();
        Connect.getInstance();
    }

    @AfterClass
    public static void stop()
    {
        ConnectStartTest.unbind();
    }

    /** The status the servlet answers a GET with the parameters, 200 if it sends no error. */
    private static int get(ClearCacheServlet p_servlet, String p_username, String p_password) throws Exception
    {
        final Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("username", p_username);
        parameters.put("password", p_password);
        parameters.put("cache", CACHE);
        // A one-element array lets the anonymous handler write the status. It stays 200 when
        // sendError is never called.
        final int[] status = { 200 };
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(loader(HttpServletRequest.class),
            new Class[] { HttpServletRequest.class }, new InvocationHandler()
            {
                public Object invoke(Object p_proxy, Method p_method, Object[] p_args)
                {
                    // Every method but getParameter answers null, so the servlet can only read
                    // parameters. A call to a method with a primitive result would fail on that
                    // null when the proxy unboxes it.
                    return p_method.getName().equals("getParameter") ? parameters.get(p_args[0]) : null;
                }
            });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(loader(HttpServletResponse.class),
            new Class[] { HttpServletResponse.class }, new InvocationHandler()
            {
                public Object invoke(Object p_proxy, Method p_method, Object[] p_args)
                {
                    if (p_method.getName().equals("sendError"))
                    {
                        // The first argument of sendError is the status code. A later call
                        // overwrites an earlier one, so the last error sent is returned.
                        status[0] = ((Integer) p_args[0]).intValue();
                    }
                    return null;
                }
            });
        p_servlet.doGet(request, response);
        return status[0];
    }

    private static ClassLoader loader(Class<?> p_type)
    {
        return p_type.getClassLoader();
    }

    @Test
    public void clearsACacheForAnAdministratorOnly() throws Exception
    {
        DistributedMap cache = DistributedMapFactory.getMap(CACHE, new Properties());
        // The map is bound under the same name get sends as the cache parameter, so the servlet
        // clears this map.
        PersistenceManagerServiceTest.bind(CACHE, cache);
        cache.put("library", "parent");
        ClearCacheServlet servlet = new ClearCacheServlet();

        // A wrong password gives 401 and a valid non-administrator gives 403. The entry must
        // survive both, as the size check shows.
        assertEquals(HttpServletResponse.SC_UNAUTHORIZED, get(servlet, "wpsadmin", "wrong"));
        assertEquals(HttpServletResponse.SC_FORBIDDEN, get(servlet, "author", "author"));
        assertEquals(1, cache.size());
        // Only correct administrator credentials answer 200 and empty the map.
        assertEquals(200, get(servlet, "wpsadmin", "wpsadmin"));
        assertTrue(cache.isEmpty());
    }

    @Test
    public void createsTheWebContentLibraryOnce() throws Exception
    {
        WCMDefaultLibraryServlet servlet = new WCMDefaultLibraryServlet();
        // The servlet is called twice so the query below can show that the second call adds no
        // second library.
        servlet.perform("wpsadmin", "wpsadmin");
        servlet.perform("wpsadmin", "wpsadmin");

        Repository repository = RepositoryFactory.getRepository();
        Workspace workspace = repository.login(repository.createSystemCredentials()).getWorkspace();
        // The query counts libraries titled Web Content directly under contentRoot and expects
        // exactly one.
        assertEquals(1, workspace.getQueryManager().createQuery("/jcr:root/contentRoot/element(*, icm:documentLibrary)"
            + "[@icm:title = 'Web Content']", 1).execute().getSize());
    }
}
