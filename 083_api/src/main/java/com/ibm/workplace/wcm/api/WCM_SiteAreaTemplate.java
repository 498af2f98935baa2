/*
 * A site area template that lazily builds and caches a SiteArea prototype and rejects the plain
 * prototype and target-component operations with UnsupportedOperationException. Each public method
 * builds a JoinPoint. When neither workspace-aspect cflow counter is active, the method hands an
 * AjcClosure to WCMAPIWorkspaceAspect's around advice, and that closure calls back into the
 * matching static _aroundBody method, which holds the real logic. Otherwise the body runs
 * directly. The bodies increment counter 0 around each step, so any advised method reached from
 * them skips the advice.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WCM_SiteAreaTemplate extends WCM_AbstractAuthoringTemplate
	implements com.ibm.workplace.wcm.api.SiteAreaTemplate
{
	/**
	 * Prototype for this template - only one instance is needed per template
	 */
	private WCM_SiteArea m_prototype = null;
	
	/**
	 * Static join-point descriptions, one for each public method, filled in by ajc$preClinit;
	 * makeJP pairs one with the current object and any arguments.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	
	static
	{
		// Must run before any public method, since each of them passes one of these static parts
		// to Factory.makeJP.
		ajc$preClinit();
	}
	
	/* ---------------------------------------------------------------------
	*
	* SiteAreaTemplate implementations
	*
	 * ---------------------------------------------------------------------	*/
	
	
	/* (non-Javadoc)
    * @see com.ibm.workplace.wcm.api.SiteAreaTemplate#getGenericPrototype()
 	*/
	@Override
	public SiteAreaPrototype getGenericPrototype()
	{
		// The JoinPoint is built on both paths, because the direct call below also passes it to
		// the body.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
		// run through the workspace aspect unless already inside its control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			// The closure state holds this object at index 0 and the join point at index 1, the
			// order in which AjcClosure1.run reads them back.
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			// The advice returns Object, so its result is cast back here; any value of another
			// type would throw ClassCastException.
			return (SiteAreaPrototype) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_SiteAreaTemplate$AjcClosure1(os), point);
		}
		// Reached when a workspace cflow counter is already active; the body then runs with no
		// second pass through the advice.
		return getGenericPrototype_aroundBody0(this, point);
	}
	
	/* (non-Javadoc)
    * @see com.ibm.workplace.wcm.api.SiteAreaTemplate#getPrototype()
    * this method will not be used - use the generic prototype instead
    */
	public ContentPrototype getPrototype()
	{
		// Same dispatch as getGenericPrototype but with AjcClosure3; both paths end in
		// getPrototype_aroundBody2.
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			return (ContentPrototype) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_SiteAreaTemplate$AjcClosure3(os), point);
		}
		return getPrototype_aroundBody2(this, point);
	}


	/* ---------------------------------------------------------------------	*
	 *
	 * TargetableContentComponent implementations
	 *
	 * ---------------------------------------------------------------------	*/

	/** 
	* @see com.ibm.workplace.wcm.api.TargetableContentComponent#getTargetComponent()
	* Methods from the TargetableContentComponent interface to go up the
	* base Site or Site Area never make sense for a Site Area Template. They do 
	* make sense for Sites or Site Areas.
	*/
	@Override
	public TargetableContentComponent getTargetComponent()
	{
		// Same dispatch with AjcClosure5; both paths reach a body that always throws
		// UnsupportedOperationException.
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			return (TargetableContentComponent) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_SiteAreaTemplate$AjcClosure5(os), point);
		}
		return getTargetComponent_aroundBody4(this, point);
	}

	/** 
	* @see com.ibm.workplace.wcm.api.TargetableContentComponent#setTargetComponent(com.ibm.workplace.wcm.api.TargetableContentComponent)
	* Methods from the TargetableContentComponent interface to go up the
	* base Site or Site Area never make sense for a Site Area Template. They do 
	* make sense for Sites or Site Areas.
	*/
	@Override
	public void setTargetComponent(TargetableContentComponent p_cmpnt)
		throws ComponentNotFoundException, IllegalTypeChangeException
	{
		// Unlike the getters, here the argument joins the JoinPoint and sits at index 1 of the
		// closure state, which moves the join point to index 2, the order AjcClosure7 expects.
		JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, p_cmpnt);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = p_cmpnt;
			os[2] = point;
			// The advice result is ignored because the method is void.
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_SiteAreaTemplate$AjcClosure7(os), point);
			// Without this return the body would run a second time after the advice.
			return;
		}
		setTargetComponent_aroundBody6(this, p_cmpnt, point);
	}
	
	/**
	 * On the first call it creates an empty WCM_SiteArea, stores it in m_prototype, then gives it
	 * the template's prototype controllable and this template's workspace; later calls return the
	 * cached object. Every field read, call and constructor is wrapped in an inc/dec of cflow
	 * counter 0, and the finally blocks keep the count balanced when a step throws.
	 */
	static final SiteAreaPrototype getGenericPrototype_aroundBody0(WCM_SiteAreaTemplate ajc$this, JoinPoint point)
	{
		// need to just return the basic SiteArea object
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		// This local shadows the field and is only a snapshot for the null test below.
		WCM_SiteArea m_prototype;
		try
		{
			m_prototype = ajc$this.m_prototype;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (m_prototype == null)
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			Controllable controllable;
			try
			{
				controllable = ajc$this.getControllable();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			// Requires the template's controllable to be the presentation-layer SiteAreaTemplate;
			// any other type makes this cast throw ClassCastException.
			com.selmevio.pluto.presentation.SiteAreaTemplate pSATemplate = 
				(com.selmevio.pluto.presentation.SiteAreaTemplate) controllable;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_SiteArea area;
			try
			{
				area = new WCM_SiteArea();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				// The area is stored before it is configured, and the steps below read it back
				// through the field; if a later step throws, the field still holds this area, and
				// later calls return it without building it again.
				ajc$this.m_prototype = area;
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		
			try
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				WCM_SiteArea prototypeArea;
				try
				{
					prototypeArea = ajc$this.m_prototype;
				}
				finally
				{
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				TemplatedControllable prototype;
				try
				{
					// The template's own prototype controllable becomes the backing controllable
					// of the new area.
					prototype = pSATemplate.getPrototype();
				}
				finally
				{
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try
				{
					prototypeArea.setControllable(prototype);
				}
				finally
				{
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				WCM_SiteArea workspaceArea;
				try
				{
					workspaceArea = ajc$this.m_prototype;
				}
				finally
				{
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				WCM_Workspace workspace;
				try
				{
					// The prototype is given the same workspace as this template.
					workspace = ajc$this.getWorkspace();
				}
				finally
				{
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try
				{
					workspaceArea.setWorkspace(workspace);
				}
				finally
				{
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
			}
			catch (IllegalTypeChangeException itce)
			{
				// this should never happen - we're creating the
				// prototype from scratch and have different
				// types
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				// The catch only bumps and drops the counter; the exception goes no further, and
				// the method returns the stored area, whose workspace may not have been set.
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// The value is read from the field rather than from the earlier local, so the first
			// call returns the area it has just built.
			return ajc$this.m_prototype;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	
	/**
	 * Always throws; for a site area template the prototype is reached only through
	 * getGenericPrototype.
	 */
	static final ContentPrototype getPrototype_aroundBody2(WCM_SiteAreaTemplate ajc$this, JoinPoint point)
	{
		String message = "Use getGenericPrototype() to get the SiteAreaPrototype for a SiteAreaTemplate";
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		UnsupportedOperationException e;
		try
		{
			e = new java.lang.UnsupportedOperationException(message);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// The exception is created inside the counter bracket but thrown after the finally has
		// decremented, so the count is back at its entry value when the exception leaves.
		throw e;
	}
	
	/**
	 * Always throws UnsupportedOperationException, whichever path reached it.
	 */
	static final TargetableContentComponent getTargetComponent_aroundBody4(WCM_SiteAreaTemplate ajc$this,
		JoinPoint point)
	{
		String message = "This operation is not supported for Site Area Templates";
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		UnsupportedOperationException e;
		try
		{
			e = new java.lang.UnsupportedOperationException(message);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		throw e;
	}
	
	/**
	 * Always throws UnsupportedOperationException and ignores p_cmpnt; neither declared checked
	 * exception is raised here.
	 */
	static final void setTargetComponent_aroundBody6(WCM_SiteAreaTemplate ajc$this, TargetableContentComponent p_cmpnt,
		JoinPoint point)
	{
		String message = "This operation is not supported for Site Area Templates";
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		UnsupportedOperationException e;
		try
		{
			e = new java.lang.UnsupportedOperationException(message);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		throw e;
	}
	
	/**
	 * Runs once from the static initializer. It builds a Factory tied to this class and records a
	 * method-execution signature for each of the four public methods: modifiers, name, declaring
	 * type, parameter types and names, thrown exceptions and return type.
	 */
	private static void ajc$preClinit()
	{
		Factory factory = new Factory("WCM_SiteAreaTemplate.java", WCM_SiteAreaTemplate.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
			factory.makeMethodSig("1", "getGenericPrototype", "com.ibm.workplace.wcm.api.WCM_SiteAreaTemplate", "",
			"", "", "com.ibm.workplace.wcm.api.SiteAreaPrototype"), 39);
		ajc$tjp_1 = factory.makeSJP("method-execution",
			factory.makeMethodSig("1", "getPrototype", "com.ibm.workplace.wcm.api.WCM_SiteAreaTemplate", "", "", "",
			"com.ibm.workplace.wcm.api.ContentPrototype"), 62);
		ajc$tjp_2 = factory.makeSJP("method-execution",
			factory.makeMethodSig("1", "getTargetComponent", "com.ibm.workplace.wcm.api.WCM_SiteAreaTemplate", "",
			"", "", "com.ibm.workplace.wcm.api.TargetableContentComponent"), 70);
		// Only this signature has a parameter and exceptions; the exception types are passed as
		// one colon-separated string.
		ajc$tjp_3 = factory.makeSJP("method-execution",
			factory.makeMethodSig("1", "setTargetComponent", "com.ibm.workplace.wcm.api.WCM_SiteAreaTemplate",
			"com.ibm.workplace.wcm.api.TargetableContentComponent", "p_cmpnt",
			"com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException:com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException",
			"void"), 78);
	}
}
