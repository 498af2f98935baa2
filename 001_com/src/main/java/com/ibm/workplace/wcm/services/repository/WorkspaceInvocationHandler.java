package com.ibm.workplace.wcm.services.repository;

import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.ExecuteUnrestrictedCommand;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;

import javax.jcr.ItemNotFoundException;

/**
 * This class helps pass methods that are called on the client into the Privileged Action
 * that will make calls to the JCR
 */
public class WorkspaceInvocationHandler implements InvocationHandler
{
    /**
     * Every method called on the proxy is forwarded to this workspace inside an unrestricted
     * command.
     */
    private Workspace m_workspace = null;
    
    public WorkspaceInvocationHandler(Workspace p_workspace)
    {
        m_workspace = p_workspace;
    }
    /**
     *  
     * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
     */
    public Object invoke(Object p_proxy, Method p_method, Object[] args)
            throws ItemNotFoundException, javax.jcr.access.AccessDeniedException, javax.jcr.RepositoryException,Throwable 
    {
        Object result = null;
        try
        {     
            result = invokeAsPrivileged(p_method, args);
        }
        /*
         *  This is a hack because of how the InvocationTargetException is passed due 
         *  to the use of Reflection and passing it to the command and exception on to
         *  me.  The 'real' exception is 2 levels deeper
         */
        catch (CommandException e)
        {
            // A failure inside the command can arrive wrapped several levels deep.
            // ItemNotFoundException and AccessDeniedException found there are rethrown as
            // themselves; any other cause is rethrown as found.
            if (e.getCause() instanceof InvocationTargetException && e.getCause().getCause() != null)
            {
                Throwable cause = e.getCause().getCause(); // hasnt been unwrapped enough
                if (cause.getCause() instanceof ItemNotFoundException)
                {
                    throw (ItemNotFoundException) cause.getCause();
                }
                else if (cause.getCause() instanceof javax.jcr.access.AccessDeniedException)
                {
                    throw (javax.jcr.access.AccessDeniedException)cause.getCause();
                }
                else
                {
                    throw cause;
                }
            }
            else
            {
                throw e.getCause();  // most likely JCR exception being thrown
            }
        }            
        return result;
    }
    
    /**
     * Invokes the method on the wrapped workspace as an unrestricted action.
     * 
     * @param p_method the method to invoke
     * @param p_args the arguments of the call
     * @return the result of the invoked method
     * @throws Throwable
     */
    private Object invokeAsPrivileged(final Method p_method, final Object[] p_args) 
            throws Throwable
    {
        Object result = null;

        result = runUnrestricted(new PrivilegedExceptionAction<Object>()
        {
            public Object run() throws Exception
            {
                // Accessibility is restored in finally so the shared Method object is not left
                // accessible after a call, even one that throws.
                boolean initialState = p_method.isAccessible();
                if (!initialState)
                    p_method.setAccessible(true);
                
                try
                {
                    return p_method.invoke(m_workspace, p_args);
                }
                catch (InvocationTargetException e)
                {
                    // The target's InvocationTargetException passes on unchanged; the callers
                    // unwrap it.
                    throw e;
                }
                finally
                {
                    if (!initialState)
                        p_method.setAccessible(false);
                }
            }
                    
        });
        return result;
    }
    
    private static final String CLASS_NAME = WorkspaceInvocationHandler.class.getName();

    private <T> T runUnrestricted(PrivilegedExceptionAction<T> privilegedExceptionAction)
            throws Throwable
    {
        T result = null;
        ExecuteUnrestrictedCommand command = null;
        try
        {
            command = new ExecuteUnrestrictedCommand();
            command.setPrivilegedExceptionAction(privilegedExceptionAction);
            command.execute();
            result = (T) command.getResult();
        }
        catch (final CommandException e)
        {
            if (Trace.doTrace(CLASS_NAME))
                Trace.log(CLASS_NAME, Level.FINE, e.getMessage(), e);

            // Rethrows the exception raised by the workspace method itself rather than the
            // reflection wrapper. Any other command failure is rethrown as is.
            if (e.getCause() instanceof InvocationTargetException)
            {
                throw ((InvocationTargetException) e.getCause()).getCause();
            }
            else
            {
                throw e;
            }
        }
        return result;
    }
    
    
    public static com.ibm.icm.jcr.Workspace createProxy(javax.jcr.Workspace p_workspace)
    { 
        com.ibm.icm.jcr.Workspace workspaceProxy  = null;
        // The argument must implement com.ibm.icm.jcr.Workspace, or the cast fails with
        // ClassCastException. The proxy exposes only that interface.
        workspaceProxy = (com.ibm.icm.jcr.Workspace) Proxy.newProxyInstance(
                p_workspace.getClass().getClassLoader(),
                new Class[]{com.ibm.icm.jcr.Workspace.class},                  
                new WorkspaceInvocationHandler((com.ibm.icm.jcr.Workspace)p_workspace));
        return workspaceProxy;
    }

}
