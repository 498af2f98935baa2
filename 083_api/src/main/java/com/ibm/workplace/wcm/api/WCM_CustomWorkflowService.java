/*
 * Exposes the custom workflow registry through the CustomWorkflowService interface as one shared
 * instance, and routes each public method through the around advice of WCMAPIWorkspaceAspect when
 * the call comes from outside the API. Each public method builds a join point and checks both
 * cflow counters of the aspect. If neither counter is active, it hands a closure and the join
 * point to the advice; otherwise it calls its static Body method directly. The Body methods raise
 * counter 0 around each outgoing call, so any API call they trigger, including the nested
 * createResult, skips the advice. The static join point parts must exist before any public method
 * runs.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowService;
import com.ibm.workplace.wcm.api.custom.Directive;
import com.ibm.workplace.wcm.api.custom.DirectiveParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WCM_CustomWorkflowService implements CustomWorkflowService
{
	/**
	 * Static join point parts, one per public method in declaration order, from 0 for
	 * factoryExists to 5 for the three-argument createResult. Each public method passes its own
	 * part to makeJP, so reordering them would pair a call with another method's signature.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;
	private static JoinPoint.StaticPart ajc$tjp_5;

	/**
	 * Runs before s_instance is initialised, because static initialisers run in textual order, so
	 * the join point parts exist before any call can reach a public method.
	 */
	static
	{
		ajc$preClinit();
	}

	/**
	 * Private, so s_instance below is the only instance this code creates.
	 */
	private WCM_CustomWorkflowService()
	{
		;
	}

   /**
    * Raising counter 0 while returning the instance marks the lookup as API control flow, and the
    * finally block lowers it again as the method exits.
    */
   static WCM_CustomWorkflowService getInstance() 
   {
   		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
   		try
   		{
   			return s_instance;
   		}
   		finally
   		{
   			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
   		}
   }

	/**
	 * The workspace advice is only applied to calls made from outside the API's own control flow.
	 */
	private static boolean isOutsideApiFlow()
	{
		// Example: an outside caller with both counters at zero gets true. A call made from inside
		// a Body method, where counter 0 is raised, gets false and bypasses the advice.
		return !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid();
	}

	public boolean factoryExists(String p_factoryName)
	{
		// The join point is built before the check so that either branch hands the same one on.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, p_factoryName);
		if (isOutsideApiFlow())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// The slot order here must match the casts in the closure's run: service, name, join
			// point.
			Object[] state = new Object[] { this, p_factoryName, point };
			// The advice returns an Object, so the boolean boxed by the closure is unboxed here;
			// the direct branch below returns the Body result unchanged.
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_CustomWorkflowService$AjcClosure1(state), point));
		}
		return factoryExistsBody(this, p_factoryName, point);
	}
			
	
	public void registerFactory(CustomWorkflowActionFactory p_factory)
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, p_factory);
		if (isOutsideApiFlow())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, p_factory, point };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_CustomWorkflowService$AjcClosure3(state), point);
			// Void method, so the advice's return value (null from the closure) is dropped.
			return;
		}
		registerFactoryBody(this, p_factory, point);
	}
			
	
	public CustomWorkflowActionFactory getFactory(String p_factoryName)
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, p_factoryName);
		if (isOutsideApiFlow())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, p_factoryName, point };
			// The cast relies on the advice returning what the closure's run produced.
			return (CustomWorkflowActionFactory) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_CustomWorkflowService$AjcClosure5(state), point);
		}
		return getFactoryBody(this, p_factoryName, point);
	}
			
	
	public CustomWorkflowActionFactory[] getAllFactories()
	{
		// There are no arguments, so the join point carries only this, as both the this object and
		// the target.
		JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
		if (isOutsideApiFlow())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (CustomWorkflowActionFactory[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_CustomWorkflowService$AjcClosure7(state), point);
		}
		return getAllFactoriesBody(this, point);
	}
	
	
	public CustomWorkflowActionResult createResult(Directive p_directive, String p_message)
	{
		// External calls pass through the advice once here. The Body then calls the three-argument
		// createResult with counter 0 raised, so that nested call skips the advice instead of
		// entering it a second time.
		JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, p_directive, p_message);
		if (isOutsideApiFlow())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, p_directive, p_message, point };
			return (CustomWorkflowActionResult) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_CustomWorkflowService$AjcClosure9(state), point);
		}
		return createResultBody(this, p_directive, p_message, point);
   }			
   
   public CustomWorkflowActionResult createResult(Directive p_directive, String p_message, DirectiveParams params)
   {
   		Object[] args = new Object[] { p_directive, p_message, params };
   		// Three arguments go through the array form of makeJP, unlike the other methods, which
   		// pass their one or two arguments directly.
   		JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, args);
   		if (isOutsideApiFlow())
   		{
   			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
   			// Five slots: params may be null and is passed on as is, and the Body fills it in.
   			Object[] state = new Object[] { this, p_directive, p_message, params, point };
   			return (CustomWorkflowActionResult) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
   					new WCM_CustomWorkflowService$AjcClosure11(state), point);
   		}
   		return createResultWithParamsBody(this, p_directive, p_message, params, point);
	}

	/**
	 * The registry lookup and the registry call each get their own raise and lower of counter 0,
	 * so both count as API flow, and the counter is back to its prior value between them.
	 */
	static final boolean factoryExistsBody(WCM_CustomWorkflowService service, String p_factoryName, JoinPoint point)
	{
		CustomWorkflowRegistry reg;
		// The finally blocks keep inc and dec paired even when a call throws. Otherwise the
		// counter would stay raised, and later calls in the same flow would skip the advice.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try 
		{
			reg = CustomWorkflowRegistry.getInstance();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return reg.factoryExists(p_factoryName);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Same two-step pattern as factoryExistsBody: fetch the registry, then pass the factory to it,
	 * each step inside its own raise of counter 0.
	 */
	static final void registerFactoryBody(WCM_CustomWorkflowService service, CustomWorkflowActionFactory p_factory, JoinPoint point)
	{
		CustomWorkflowRegistry reg;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try 
		{
			reg = CustomWorkflowRegistry.getInstance();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			reg.registerFactory(p_factory);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Whatever the registry returns for the name, including for a name it does not know, is passed
	 * straight back.
	 */
	static final CustomWorkflowActionFactory getFactoryBody(WCM_CustomWorkflowService service, String p_factoryName, JoinPoint point)
	{
		CustomWorkflowRegistry reg;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try 
		{
			reg = CustomWorkflowRegistry.getInstance();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return reg.getFactory(p_factoryName);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Returns the registry's array as the registry gives it, with no copy made here.
	 */
	static final CustomWorkflowActionFactory[] getAllFactoriesBody(WCM_CustomWorkflowService service, JoinPoint point)
	{
		CustomWorkflowRegistry reg;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try 
		{
			reg = CustomWorkflowRegistry.getInstance();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return reg.getFactories();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Delegates to the three-argument form with null params, with counter 0 raised so that call
	 * goes straight to createResultWithParamsBody. Example: createResult(d, "ok") from outside
	 * passes the advice once, reaches this method, makes the nested call, and then builds params
	 * from d.
	 */
	static final CustomWorkflowActionResult createResultBody(WCM_CustomWorkflowService service, Directive p_directive, String p_message, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return service.createResult(p_directive, p_message, null);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final CustomWorkflowActionResult createResultWithParamsBody(WCM_CustomWorkflowService service, Directive p_directive, String p_message, DirectiveParams params, JoinPoint point)
	{
		// A null params is replaced by the directive's own createDirectiveParams result, so
		// p_directive must be non-null on this path or a NullPointerException follows.
		if (params == null)
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				params = p_directive.createDirectiveParams();
			}
			finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try 
		{
			// The result is built from the directive, the message and the resolved params; with
			// counter 0 raised, any API call made during construction skips the advice.
			return new WCM_CustomWorkflowActionResult(p_directive, p_message, params);
		}
		finally 
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Builds one static join point part per public method, each describing a method-execution
	 * signature by name, declaring type, colon-separated parameter types and names, and return
	 * type.
	 */
	private static void ajc$preClinit()
	{
		Factory factory = new Factory("WCM_CustomWorkflowService.java", WCM_CustomWorkflowService.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "factoryExists", "com.ibm.workplace.wcm.api.WCM_CustomWorkflowService",
				"java.lang.String", "p_factoryName", "", "boolean"), 53);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "registerFactory", "com.ibm.workplace.wcm.api.WCM_CustomWorkflowService",
				"com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory", "p_factory", "", "void"), 66);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getFactory", "com.ibm.workplace.wcm.api.WCM_CustomWorkflowService",
				"java.lang.String", "p_factoryName", "", "com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory"),
				76);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getAllFactories", "com.ibm.workplace.wcm.api.WCM_CustomWorkflowService", "",
				"", "", "[Lcom.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;"), 85);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "createResult", "com.ibm.workplace.wcm.api.WCM_CustomWorkflowService",
				"com.ibm.workplace.wcm.api.custom.Directive:java.lang.String", "p_directive:p_message", "",
				"com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult"), 96);
		ajc$tjp_5 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "createResult", "com.ibm.workplace.wcm.api.WCM_CustomWorkflowService",
				"com.ibm.workplace.wcm.api.custom.Directive:java.lang.String:com.ibm.workplace.wcm.api.custom.DirectiveParams",
				"p_directive:p_message:params", "", "com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult"), 110);
	}

   /**
    * Declared last, but initialised only after the static block above has run; getInstance hands
    * this same object to every caller.
    */
   private final static WCM_CustomWorkflowService s_instance = new WCM_CustomWorkflowService();
   
}
