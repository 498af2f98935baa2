/*
 * Runs a subclass's checkedRun body as a privileged action through the PAC service, letting it
 * declare two checked exception types plus MemberNotFoundException. execute hands this object to
 * runAsPrivileged, which calls run and so checkedRun.
 */
package com.ibm.workplace.wcm.services.repository;

import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.exception.SneakyThrower;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.security.PrivilegedExceptionAction;

public abstract class DualThrowAction<R, A extends Exception, B extends Exception> implements PrivilegedExceptionAction<R>
{

	protected abstract R checkedRun() throws MemberNotFoundException, A, B;

	public R execute() throws MemberNotFoundException, A, B
	{
		try
		{
			PACService service = WCMServiceManager.getService(PACService.class);
			return service.runAsPrivileged(this);
		}
		catch (RepositoryException e)
		{
			// Rethrow the wrapped exception, if any
			Exception cause = (Exception)e.getCause();
			// The wrapped cause is rethrown unchecked so the original A or B exception reaches the
			// caller instead of a RepositoryException.
			SneakyThrower.sneakyThrow(cause != null ? cause : e);
		}
		catch (SelmevioException e)
		{
			SneakyThrower.sneakyThrow(e);
		}
		return null;
	}

	// Delegates to checkedRun so its exceptions pass through unchanged
	@Override
	public final R run() throws Exception
	{
		return checkedRun();
	}
}
