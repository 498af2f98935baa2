/*
 * Supplies EditionSorts with name and creation-date sort objects. The static init creates a
 * factory and registers it through EditionSorts.setFactory; byName and byDateCreated then build
 * ByName or ByDateCreated for a non-null direction and throw IllegalArgumentException with
 * resource-bundle text for null. All three public methods build a join point and either hand a
 * closure over their static body to the workspace aspect's around advice or, when a workspace
 * cflow counter is already valid, call the body directly. Each body step runs with
 * ajc$cflowCounter$0 raised.
 */
package com.ibm.workplace.wcm.api.editions.query;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.query.SortDirection;
import com.ibm.workplace.wcm.services.editions.query.ByDateCreated;
import com.ibm.workplace.wcm.services.editions.query.ByName;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implementation of the com.ibm.workplace.wcm.api.editions.query.EditionSorts.SortFactory interface to
 * create editions specific sort instances.
 */
public class WCM_EditionSortsFactory implements EditionSorts.SortFactory
{
   // ========================================================================
   //   Joinpoints
   // ========================================================================

	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;

	/**
	 * Builds the three static parts at class load, before init or any factory method can pass them
	 * to Factory.makeJP.
	 */
	static
	{
		ajc$preClinit();
	}

   
	/**
	 * Registers this factory with EditionSorts for the sort creation
	 * methods that use it.
	 */
	public static void init()
	{
		// init is static, so the join point carries null for this and target, and the closure
		// state holds only the join point.
		final JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null);
		// route through the workspace aspect unless already inside a wrapper or system operation
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_EditionSortsFactory$AjcClosure1(new Object[] {point}), point);
			// Skips the direct call so initBody runs once, inside the advice.
			return;
		}
		initBody(point);
	}


	/**
	 * Private constructor. For use only by init method.
	 */
	private WCM_EditionSortsFactory()
	{
		super();
	}

	
	public EditionSort byName(SortDirection p_direction)
	{
		// The direction is recorded as the join point's argument; the closure state orders it
		// between this and the join point, matching the casts in its run.
		final JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, p_direction);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return (EditionSort)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_EditionSortsFactory$AjcClosure3(new Object[] {this, p_direction, point}), point);
		}
		// Direct path; a null direction is rejected in byNameBody, not here, on both paths.
		return byNameBody(this, p_direction, point);
	}

	
	public EditionSort byDateCreated(SortDirection p_direction)
	{
		final JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, p_direction);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return (EditionSort)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_EditionSortsFactory$AjcClosure5(new Object[] {this, p_direction, point}), point);
		}
		return byDateCreatedBody(this, p_direction, point);
	}
	
	   // ========================================================================
	   //   Aspect
	   // ========================================================================

	   static final void initBody(final JoinPoint point)
	   {
	      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	      WCM_EditionSortsFactory factory;
	      try
	      {
	         // The private constructor's only shown caller; each init call creates and registers a
	         // new factory instance.
	         factory = new WCM_EditionSortsFactory();
	      }
	      finally
	      {
	         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	      }
	      
	      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	      try
	      {
	         // Registration happens in its own counted step after construction, so a failing
	         // constructor never reaches setFactory.
	         EditionSorts.setFactory(factory);
	      }
	      finally
	      {
	         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	      }
	   }


	   static final EditionSort byNameBody(final WCM_EditionSortsFactory self, final SortDirection p_direction,
	         final JoinPoint point)
	   {
	      // The null check comes before any counter step; non-null directions reach ByName with no
	      // further checks on their value.
	      if (p_direction == null)
	      {
	         // null direction not allowed
	         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	         String text;
	         try
	         {
	            // The message comes from a resource bundle by base name and key; the exception is
	            // built, then thrown after the finally, so the counter is already lowered when it
	            // leaves.
	            text = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", "SORT_DIRECTION_NULL_INVALID"); 
	         }
	         finally
	         {
	            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	         }
	         
	         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	         IllegalArgumentException e;
	         try
	         {
	            e = new IllegalArgumentException(text);
	         }
	         finally
	         {
	            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	         }
	         throw e;
	      }
	      
	      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	      try
	      {
	         return new ByName(p_direction);
	      }
	      finally
	      {
	         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	      }
	   }

	
	   static final EditionSort byDateCreatedBody(final WCM_EditionSortsFactory self, final SortDirection p_direction,
	         final JoinPoint point)
	   {
	      // Same null handling and message key as byNameBody; only the sort type built for a valid
	      // direction differs.
	      if (p_direction == null)
	      {
	         // null direction not allowed
	         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	         String text;
	         try
	         {
	            text = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", "SORT_DIRECTION_NULL_INVALID"); 
	         }
	         finally
	         {
	            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	         }
	         
	         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	         IllegalArgumentException e;
	         try
	         {
	            e = new IllegalArgumentException(text);
	         }
	         finally
	         {
	            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	         }
	         throw e;
	      }
	      
	      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	      try
	      {
	         // Builds a fresh ByDateCreated on every call, so callers never share a sort instance.
	         return new ByDateCreated(p_direction);
	      }
	      finally
	      {
	         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	      }
	   }


	   private static void ajc$preClinit()
	   {
	      final Factory factory = new Factory("WCM_EditionSortsFactory.java", WCM_EditionSortsFactory.class);
	      // One static part per public method; byName and byDateCreated record their SortDirection
	      // parameter and its name, which the parameterless init leaves empty.
	      ajc$tjp_0 = factory.makeSJP("method-execution",
	         factory.makeMethodSig("9", "init", "com.ibm.workplace.wcm.api.editions.query.WCM_EditionSortsFactory",
	            "", "", "", "void"), 21);
	      ajc$tjp_1 = factory.makeSJP("method-execution",
	         factory.makeMethodSig("1", "byName", "com.ibm.workplace.wcm.api.editions.query.WCM_EditionSortsFactory",
	            "com.ibm.workplace.wcm.api.query.SortDirection", "p_direction", "",
	            "com.ibm.workplace.wcm.api.editions.query.EditionSort"), 41);
	      ajc$tjp_2 = factory.makeSJP("method-execution",
	         factory.makeMethodSig("1", "byDateCreated",
	            "com.ibm.workplace.wcm.api.editions.query.WCM_EditionSortsFactory",
	            "com.ibm.workplace.wcm.api.query.SortDirection", "p_direction", "",
	            "com.ibm.workplace.wcm.api.editions.query.EditionSort"), 58);
	   }
}
