/*
 * Wraps the repository held by WPSWCMServiceManager in one that counts open sessions, then checks
 * that JCRRepository.impersonate hands back the workspace it was given and leaves no session
 * counted as open. The wrapper passes each call to the repository the factory returned. Each login
 * raises the counter and returns a Ticket proxy that lowers it on logout before passing the call
 * on.
 */
package com.ibm.workplace.wcm.services.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.icm.jcr.Repository;
import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import javax.jcr.Credentials;
import javax.jcr.RepositoryException;
import javax.jcr.SimpleCredentials;
import javax.jcr.Ticket;
import javax.jcr.Workspace;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The repository logins of the in-memory content repository, counted as they open and end.
 */
public class JCRRepositoryTest
{
    /** The sessions opened through the repository and not logged out yet. */
    private static int s_openSessions;

    @BeforeClass
    public static void countSessions() throws Exception
    {
        // Captured before the swap, so the wrapper delegates to the factory's repository and not
        // to itself.
        final Repository repository = RepositoryFactory.getRepository();
        // setRepository is reached by reflection and invoked with a null target, so it must be a
        // static method of WPSWCMServiceManager.
        Method setRepository = WPSWCMServiceManager.class.getDeclaredMethod("setRepository", Repository.class);
        setRepository.setAccessible(true);
        setRepository.invoke(null, new Repository()
        {
            public Ticket login(Credentials p_credentials) throws RepositoryException
            {
                final Ticket ticket = repository.login(p_credentials);
                s_openSessions++;
                return (Ticket) Proxy.newProxyInstance(Ticket.class.getClassLoader(), new Class<?>[] { Ticket.class },
                    new InvocationHandler()
                    {
                        public Object invoke(Object p_proxy, Method p_method, Object[] p_args) throws Throwable
                        {
                            if (p_method.getName().equals("logout"))
                            {
                                // The count drops before the real logout runs, so a logout that
                                // throws still counts the session as ended.
                                s_openSessions--;
                            }
                            try
                            {
                                return p_method.invoke(ticket, p_args);
                            }
                            catch (InvocationTargetException e)
                            {
                                // Rethrows the exception the ticket itself threw rather than the
                                // reflection wrapper around it.
                                throw e.getCause();
                            }
                        }
                    });
            }

            public Map getProperties()
            {
                return repository.getProperties();
            }

            public Credentials createSystemCredentials()
            {
                return repository.createSystemCredentials();
            }
        });
    }

    @Test
    public void impersonatingAWorkspaceWithoutTheAccessManagerFieldEndsItsSession() throws Exception
    {
        Credentials author = new SimpleCredentials("author", null);
        Workspace workspace = RepositoryFactory.getRepository().login(author).getWorkspace();

        assertSame(workspace, JCRRepository.impersonate(workspace, author));
        // s_openSessions is static and not reset between tests, so zero here means every login
        // counted so far was logged out.
        assertEquals(0, s_openSessions);
    }
}
