package com.ibm.workplace.wcm.services.repository;

import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.exception.SneakyThrower;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.security.PrivilegedExceptionAction;

/**
 * TrippleThrowAction extends PrivilegedExceptionAction to allow the run method
 * to throw three different exceptions.  Standard PrivilegedExceptionAction 
 * only allows one exception to be thrown.
 *
 */
public abstract class TrippleThrowAction<R, A extends Exception, B extends Exception, C extends Exception>
                    implements PrivilegedExceptionAction<R> {
    protected abstract R checkedRun() throws MemberNotFoundException, A, B, C;
    
    public R execute() throws MemberNotFoundException, A, B, C
    {
        try
        {
            PACService pacService = WCMServiceManager.getService(PACService.class);
            // Runs this action through the PAC service, which calls run() and so checkedRun().
            return pacService.runAsPrivileged((PrivilegedExceptionAction<R>) this);
        }
        catch (SelmevioException e)
        {
            // Rethrows the SelmevioException unwrapped, although execute does not declare it; the
            // return below is reached only if sneakyThrow returns.
            SneakyThrower.sneakyThrow(e);
        }
        // should never get here
        return null;
    }
    
    /**
     * Final so that subclasses put their logic in checkedRun, whose throws clause names the
     * exceptions callers of execute handle.
     */
    public final R run() throws Exception
    {
        return checkedRun();
    }
}
