package com.ibm.workplace.wcm.services.repository;

import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.exception.SneakyThrower;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.security.PrivilegedExceptionAction;

/**
 * Wrapper class for checked runAsPrivileged actions.
 * 
 * Only override the checkedRun method.
 *
 * @param <R> the return value
 * @param <A> a checked exception
 * @param <B> a checked exception
 * @param <C> a checked exception
 * @param <D> a checked exception
 */
public abstract class QuadThrowAction<R, A extends Exception, B extends Exception, C extends Exception, D extends Exception> implements PrivilegedExceptionAction<R>
{
    /**
     * Perform the action with any number of checked or unchecked exceptions.
     * 
     * @return R
     * @throws MemberNotFoundException
     * @throws A
     * @throws B
     * @throws C
     * @throws D
     */
    protected abstract R checkedRun() throws MemberNotFoundException, A, B, C, D;
    
    /**
     * Use this in place of PACService.runAsPrivileged.
     * 
     * The PrivilegedExceptionActions.run method just throws Exception, this loses the checked exceptions.
     * 
     * @return R
     * @throws A
     * @throws B
     * @throws C
     * @throws D
     * @throws MemberNotFoundException 
     */
    @SuppressWarnings("unchecked")
    public R execute() throws MemberNotFoundException, A, B, C, D 
    {
        // runAsPrivileged calls run(), which calls checkedRun(). Any failure arrives as
        // SelmevioException.
        try
        {
            return WCMServiceManager.getService(PACService.class).runAsPrivileged(this);
        }
        catch (SelmevioException e)
        {
            // A checked exception that is no SelmevioException comes back wrapped in a plain
            // RepositoryException, so its cause is rethrown; anything else is rethrown as it came.
            Throwable cause = e.getCause();
            SneakyThrower.sneakyThrow(e.getClass() == RepositoryException.class && !(cause instanceof RuntimeException)
                    && !(cause instanceof SelmevioException) && cause instanceof Exception ? cause : e);
        }
        // Java requires a return after the catch, because a call inside a catch block is not known
        // to end the method.
        return null;
    }

    /** @see PrivilegedExceptionAction#run() */
    @Override
    public final R run() throws Exception
    {
        // Final so that subclasses override only checkedRun. This is the method runAsPrivileged
        // invokes.
        return checkedRun();
    }
}
