package com.ibm.workplace.wcm.services.repository;

import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.exception.SneakyThrower;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.security.PrivilegedExceptionAction;

/**
 * Convenience class for running privileged actions.
 * 
 * <p>Runs this action through
 * {@link PACService#runAsPrivileged(PrivilegedExceptionAction)} while
 * letting callers declare only the single checked exception type A
 * instead of a general Exception.</p>
 */
public abstract class SingleThrowAction<R, A extends Exception> 
	implements PrivilegedExceptionAction<R>{

	/**
	 * Do whatever it is that this is supposed to do.
	 * @throws A
	 */
	protected abstract R checkedRun() throws MemberNotFoundException, A;

	/**
	 * Do whatever it is that this is supposed to do.
	 */
	public R execute() throws MemberNotFoundException, A {
		try{
	        final PACService pacs = WCMServiceManager.getService(
	                PACService.class);     
			return pacs.runAsPrivileged(this);
		}catch(SelmevioException ae){
			// A checked exception that is no SelmevioException comes back wrapped in a plain
			// RepositoryException, so its cause is rethrown; anything else is rethrown as it came.
			Throwable cause = ae.getCause();
			SneakyThrower.sneakyThrow(ae.getClass() == RepositoryException.class && !(cause instanceof RuntimeException)
					&& !(cause instanceof SelmevioException) && cause instanceof Exception ? cause : ae);
			// This return exists only to satisfy the compiler.
			return null;//this will never happen because of above.
		}
	}	
	
	@Override
	public final R run() throws Exception{
		// Final, so subclasses put their logic in checkedRun, which runAsPrivileged reaches
		// through this method.
		return checkedRun();
	}

}
