package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.WorkspaceCredentials;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.aspects.log.AspectTrace;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Map;

import javax.security.auth.Subject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.CFlowCounter;

/**
 * Runs WCM API methods logged in as the user of the workspace they work on
 * 
 */

@Aspect 
public class WCMAPIWorkspaceAspect 
{

	static private final String CLASS_NAME = WCMAPIWorkspaceAspect.class.getName();

	//check for Java Security Manager
	private static boolean s_IsJavaSecurityEnabled = System.getSecurityManager() != null;

	/** counter of cflow(executionScope()): raised while woven WCM code runs its own calls */
	public static final CFlowCounter ajc$cflowCounter$0 = new CFlowCounter();

	/** counter of cflow(adviceexecution()): raised while the advice of this aspect runs */
	public static final CFlowCounter ajc$cflowCounter$1 = new CFlowCounter();

	/** the one instance of this singleton aspect */
	private static final WCMAPIWorkspaceAspect ajc$perSingletonInstance = new WCMAPIWorkspaceAspect();

	/**
	 * Returns the instance of this aspect that the woven classes run their advice on
	 * @return the aspect instance
	 */
	public static WCMAPIWorkspaceAspect aspectOf()
	{
		return ajc$perSingletonInstance;
	}

	/**
	 * The woven form of the around advice: the closure runs the advised method's body when the
	 * advice proceeds. The advice execution raises the adviceexecution cflow counter, so API calls
	 * made from within it are not wrapped again.
	 * @param ajc$aroundClosure closure running the advised method's body
	 * @param thisJoinPoint the join point of the advised method
	 * @return the result of the advice
	 */
	public Object ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
			AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint)
	{
		ajc$cflowCounter$1.inc();
		try
		{
			ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint)thisJoinPoint;
			proceedingJoinPoint.set$AroundClosure(ajc$aroundClosure);
			return around(proceedingJoinPoint);
		}
		finally
		{
			ajc$cflowCounter$1.dec();
		}
	}

	@Around(value="executionContext()")
	public Object around(
			final ProceedingJoinPoint thisJoinPoint
			)
	{
		if(AspectTrace.doTrace(CLASS_NAME)) AspectTrace.entering(CLASS_NAME, "around start");

		Object ret = null;

		PrivilegedAction action = new PrivilegedAction(){

			public Object run ()
			{

				// Captured before this advice logs anyone in, so the finally block can tell
				// whether an outer session existed.
				boolean alreadyLoggedIn = ServiceLayerManager.getWorkspaceManager().isLoggedIn();
				boolean loggedInWithWorkspaceUser = false;
				boolean loggedInWithCurrentUser   = false;
				Object ret = null;

				User originalUser = WCMServiceManager.getService(UserManagementService.class).getCurrentUser();
				User workspaceUser = null;
				Map backupOfContext = null;
				boolean systemAccess = false;
				Workspace workspace = null;
				Subject oldSubject = null;

				try
				{
					//determine if system has already elevated workspace to privileged mode.
					//if so, setSystemFlag() should *not* be invoked.
					boolean alreadySystem = ServiceLayerManager.getWorkspaceManager().isSystemFlagSet();

					//first, get workspace, if there is one
					if (thisJoinPoint.getThis() instanceof com.ibm.workplace.wcm.api.WCM_WorkspaceRetriever)
					{
						// A workspace from the target object takes precedence over the arguments.
						// Among the arguments, only the first Workspace is used.
						workspace = ((WCM_WorkspaceRetriever)thisJoinPoint.getThis()).getWorkspace();
					}
					else
					{
						// Try to find one in the args
						for (Object obj : thisJoinPoint.getArgs())
						{
							if (obj instanceof Workspace)
							{
								workspace = (Workspace)obj;
								break;
							}
						}
					}

					if (workspace != null)
					{
						if (!alreadySystem && workspace.isSystemWorkspace())
						{
							systemAccess = true;
						}
						// Can we set the subject?
						oldSubject = APIManager.getWCM_Utils().getCurrentSubject();
						Subject wcmApiSubject = ((WCM_Workspace)workspace).getSubject();
						// oldSubject is cleared when the subject is left unchanged, so the finally
						// block restores it only if this call replaced it.
						if ((wcmApiSubject != null) && (!wcmApiSubject.equals(oldSubject)))
						{
							APIManager.getWCM_Utils().setCurrentSubject(wcmApiSubject);
						}
						else
						{
							oldSubject = null;
						}
						workspaceUser = ((WCM_Workspace)workspace).getUser();
					}

					if (AspectTrace.doTrace(CLASS_NAME))
					{
						AspectTrace.fine(CLASS_NAME, "originalUser: " + originalUser);
						AspectTrace.fine(CLASS_NAME, "workspaceUser: " + workspaceUser);
						AspectTrace.fine(CLASS_NAME, "alreadyLoggedIn: " + alreadyLoggedIn);
					}

					// With no user at all, the method proceeds without any login or context
					// switch.
					if( originalUser == null && workspaceUser == null){
						if (AspectTrace.doTrace(CLASS_NAME))
						{
							String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.context.context", "NO_USER_LOGGED_IN");
							AspectTrace.fine(CLASS_NAME,msg);
						}
					}else if( workspaceUser != null && (originalUser == null || ! originalUser.equals(workspaceUser))){
						if (AspectTrace.doTrace(CLASS_NAME))
						{
							AspectTrace.fine(CLASS_NAME, "preparing new context");
						}
						backupOfContext = LocalDataManager.prepareNewContext();

						WCMServiceManager.getService(UserManagementService.class).setCurrentUser(workspaceUser);
						ServiceLayerManager.getWorkspaceManager().login(new WorkspaceCredentials(workspaceUser));

						loggedInWithWorkspaceUser = true;
					} else if( !alreadyLoggedIn && originalUser != null){
						//workspace is owned by current logged in user
						if (AspectTrace.doTrace(CLASS_NAME))
						{
							AspectTrace.fine(CLASS_NAME, "preparing new context");
						}
						backupOfContext = LocalDataManager.prepareNewContext();
						ServiceLayerManager.getWorkspaceManager().login(new WorkspaceCredentials(originalUser));
						loggedInWithCurrentUser = true;
					}

					// The system flag is cleared afterwards only if this call set it, so a nested
					// call never drops an outer elevation.
					boolean performSystemLogin = systemAccess && !alreadySystem;
					if (performSystemLogin)
					{
						ServiceLayerManager.getWorkspaceManager().setSystemFlag(true);
					}
					try
					{
						//remember: proceed is only allowed inside around advice
						ret = thisJoinPoint.proceed();
					}
					catch (Throwable t)
					{
						// The original Throwable, checked or not, reaches the caller unwrapped,
						// because rethrow always throws before anything is returned.
						throw this.<RuntimeException>rethrow(t);
					}
					finally
					{
						if (performSystemLogin)
						{
							ServiceLayerManager.getWorkspaceManager().setSystemFlag(false);
						}				
					}
				}
				finally
				{
					// The subject is restored before logout and context restore, undoing the setup
					// steps in the reverse order of setup.
					if (oldSubject != null)
					{
						// Reset the subject back
						APIManager.getWCM_Utils().setCurrentSubject(oldSubject);
					}
					if( loggedInWithWorkspaceUser || loggedInWithCurrentUser){
						ServiceLayerManager.getWorkspaceManager().logout();

						if (AspectTrace.doTrace(CLASS_NAME))
						{
							AspectTrace.fine(CLASS_NAME, "restoring context");
						}
						LocalDataManager.restoreContext(backupOfContext);

						if(alreadyLoggedIn){
							//if this operation was invoked as part of an existing login session, we need to clear the workspace caches.
							ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();
						}
					}
				}

				return ret;
			}

			// passes the failure on unchanged, as run() cannot declare checked exceptions
			@SuppressWarnings("unchecked")
			private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
			{
				throw (T) thrown;
			}};


			// The flag is read once at class load, so a security manager installed later is not
			// seen. doPrivileged makes the advice's calls run with this code's own permissions
			// rather than the caller's.
			if (s_IsJavaSecurityEnabled)
			{
				ret = AccessController.doPrivileged(action);
			}
			else
			{
				ret =  action.run();
			}		

			if(AspectTrace.doTrace(CLASS_NAME)) AspectTrace.exiting(CLASS_NAME, "around end");
			return ret;
	}

	/**
	 * Covers public methods of the api package and all its subpackages.
	 */
	@Pointcut("(" +
			"execution(public * com.ibm.workplace.wcm.api..*(..))" +
			// OR
			" || " +

			"(" +
			"execution(public * com.ibm.workplace.wcm.api.query.WCM_QueryService.*(..))" +
			// OR
			" || " +
			"execution(public * com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginServiceImpl.*(..))" +
			// OR
			" || " +
			"execution(public * com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetResourceServiceImpl.*(..))" +
			")" +
			")"
	)
	protected void selector()
	{	
	}
	
	/**
	 * Combined with !cflow in executionContext, the advice applies only to calls entering from
	 * outside com.ibm.workplace.wcm. API calls made from inside WCM code, or from within any
	 * advice, are not wrapped again.
	 */
	@Pointcut("withincode(* com.ibm.workplace.wcm..*(..))")
	protected void executionScope()
	{	
	}
	
	/**
	 * Classes and methods that the workspace login advice does not apply to
	 */
	@Pointcut("(!within(com.ibm.workplace.wcm.aspects..*)" +
					" && " +
					"!within(com.ibm.workplace.wcm.context..*)" +
					" && " +
					"!within(com.ibm.workplace.wcm.api.ItemSynchronizeServiceImpl)" +
					" && " +
					"!within(com.ibm.workplace.wcm.api.SyndicatorStartedServiceImpl)" +
					" && " +
					"!within(com.ibm.workplace.wcm.api.synchronize..*)" +
					" && " +
					"!within(com.ibm.workplace.wcm.api.syndication..*)" +
					" && " +
					"!within(com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect)" +
					" && " +
					"!within(com.ibm.workplace.wcm.api.WCM_*EventBuilder)" +
					" && " +
					"!within(com.ibm.workplace.wcm.api.WCM_Move*)" +
					" && " +
					"!within(com.ibm.workplace.wcm.api.DefaultRenderingPluginModel)" +
					" && " +
					"!within(com.ibm.workplace.wcm.api.plugin.rendering.*)" +
					" && " +
					"!within(com.ibm.workplace.wcm.api.*RenderPlugin)" +
					" && " +
					"!within(com.ibm.workplace.wcm.api.JSEncode)" +
					" && " +
	            "!execution(public * com.ibm.workplace.wcm.api.editions.*Service*.dispose(..))" +
               " && " +
               "!execution(public * com.ibm.workplace.wcm.api.pagecontext.*Service*.dispose(..))" +
               " && " +
					"!within(com.ibm.workplace.wcm.api.editions.query.WCM_AbstractPageIterator)" +
									
					")"
	)
	protected void exclusions()
	{	
	}

	//we want to execute aspect if selector is true, but not within Aspects
	@Pointcut("(selector() && !cflow(executionScope()) && (!cflow(adviceexecution(* *)) && exclusions()))")
	protected void executionContext()
	{
	}
}
