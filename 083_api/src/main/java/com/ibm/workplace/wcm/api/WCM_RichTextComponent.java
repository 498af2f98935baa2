/*
 * Exposes a content component's rich text as HTML held by an array component delegate. Each public
 * method builds a join point and, when no API call is already on the stack, hands the matching
 * closure to the workspace aspect's around advice; otherwise it calls the static body directly.
 * The bodies bracket every inner call with inc/dec on cflow counter 0, so nested API calls see a
 * raised counter and skip the advice. Writing text first runs active-content filtering, which is
 * gated by a global switch and then by the component and its container.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.services.content.acf.ActiveContentFilter;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WCM_RichTextComponent extends com.ibm.workplace.wcm.api.WCM_AContentComponent implements
		com.ibm.workplace.wcm.api.RichTextComponent
{
	/**
	 * Static join point descriptors, one per advised method; they must be filled before any public
	 * method calls Factory.makeJP.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;

	/**
	 * Runs at class initialisation so the descriptors exist before the first instance method can
	 * run.
	 */
	static
	{
		ajc$preClinit();
	}

	private static final Logger s_log = WCMLogger.getLogger(WCM_RichTextComponent.class);
	
    /**
     * Constructor
     * 
     */
	WCM_RichTextComponent()
	{
		// getArrayComponentDelegate casts to this type, so swapping in another delegate type would
		// make it throw ClassCastException.
		setComponentDelegate(new WCM_ArrayComponentDelegate());
	}
	
	
	/**
	 * Always reports the rich text type; the advice only wraps this constant lookup.
	 */
	@Override
	public WCM_DocumentType getDocumentType()
	{
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
		// the workspace aspect is applied only to calls that do not come from within another API call
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// The index order must match the casts in WCM_RichTextComponent$AjcClosure1.run, which
			// reads this at 0 and the join point at 1.
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = joinPoint;
			return (WCM_DocumentType) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_RichTextComponent$AjcClosure1(state), joinPoint);
		}
		return getDocumentType_aroundBody0(this, joinPoint);
	}


	// ---------------- RichTextComponent interface implementation ----------------
	
    /**
     * API-SPEC-PUBLIC::Gets the Page text, given as String
     * 
     * @return  text in String
     * 
     */
	public String getRichText()
	{
		// Same dispatch as getDocumentType: advise top-level calls, run the body directly for
		// nested ones.
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = joinPoint;
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_RichTextComponent$AjcClosure3(state), joinPoint);
		}
		return getRichText_aroundBody2(this, joinPoint);
	}

	
    /**
     * API-SPEC-PUBLIC::Sets the Page Text using given String
     * 
     * @param 	p_richText  The text to use
     * 
     */
	public void setRichText(String p_richText) throws OperationFailedException
	{
		// The argument is recorded in the join point so the advice can see the text being set.
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, p_richText);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Slot 1 holds the raw text; WCM_RichTextComponent$AjcClosure5 casts it back to
			// String.
			Object[] state = new Object[3];
			state[0] = this;
			state[1] = p_richText;
			state[2] = joinPoint;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_RichTextComponent$AjcClosure5(state), joinPoint);
			// The advice ran the body through the closure, so returning here keeps the body from
			// running a second time.
			return;
		}
		setRichText_aroundBody4(this, p_richText, joinPoint);
	}
    
    /**
     * Returns p_html unchanged unless the filter says this component, in its container, needs
     * filtering; a null input passes through untouched in that case.
     */
    private String filterActiveContent(String p_html)
    {
        String returnValue = p_html;
        // Each inc is paired with a dec in finally so the counter stays balanced even if the call
        // throws.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_ControllableWrapper _controllableWrapper;
        try
        {
            _controllableWrapper = getControllableWrapper();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Controllable pluto_content;
        try
        {
            pluto_content = _controllableWrapper.getControllable();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Controllable parent;
        try
        {
            // The container's controllable is the parent passed alongside the component's own
            // controllable to both filter calls.
            parent = getControllableFromContainer();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        boolean filteringRequired;
        try
        {
            // Per-content decision; the global switch has already been checked by the caller.
            filteringRequired = ActiveContentFilter.isFilteringRequired(parent, pluto_content);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        if (filteringRequired)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                returnValue = ActiveContentFilter.filterActiveContent(p_html, parent, pluto_content);
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        
        return returnValue;
    }
	
	
	/**
	 * API-SPEC-PUBLIC::
	 * Sets Page text and embedded images using given String
	 * 
	 * @param richText, images
	 *  
	 */
	public void setRichText(String richText, EmbeddedImageMap images) throws OperationFailedException
	{
		// The join point captures both arguments, though the body below hands only the text on.
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, richText, images);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[4];
			state[0] = this;
			state[1] = richText;
			state[2] = images;
			state[3] = joinPoint;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_RichTextComponent$AjcClosure7(state), joinPoint);
			return;
		}
		// Nested path: skip the advice and run the body in place.
		setRichText_aroundBody6(this, richText, images, joinPoint);
	}

	
	
	
	
	// ---------------------- Helper methods ------------------------------------------
	
    /**
     * This method returns the ArrayComponent delegate 
     * @return the component delegate as an array component delegate
     */
    WCM_ArrayComponentDelegate getArrayComponentDelegate()
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_ComponentDelegate componentDelegate;
        try
        {
            // Raising the counter marks this lookup as an inner call rather than a top-level API
            // call.
            componentDelegate = getComponentDelegate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCM_ArrayComponentDelegate compDelegate = (WCM_ArrayComponentDelegate)componentDelegate;
		
		return compDelegate;
    }


	// ---------------------- Advised method bodies ------------------------------------

	static final WCM_DocumentType getDocumentType_aroundBody0(WCM_RichTextComponent ajc$this, JoinPoint joinPoint)
	{
		// The counter is raised only for the return so the finally still lowers it after the value
		// is produced.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return WCM_DocumentType.WCM_RichTextComponent;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Reads the HTML by handing the container's controllable to the delegate, which resolves the
	 * text in that context.
	 */
	static final String getRichText_aroundBody2(WCM_RichTextComponent ajc$this, JoinPoint joinPoint)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ArrayComponentDelegate compDelegate;
		try
		{
			compDelegate = ajc$this.getArrayComponentDelegate();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		
		// The container is fetched after the delegate; both are needed before getHTML can run.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		Controllable c;
		try
		{
			c = ajc$this.getControllableFromContainer();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return compDelegate.getHTML(c);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Filters the text if enabled, then stores the result through the delegate in the container's
	 * context.
	 */
	static final void setRichText_aroundBody4(WCM_RichTextComponent ajc$this, String p_richText, JoinPoint joinPoint) throws OperationFailedException
	{
		String richText = p_richText;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		boolean filteringEnabled;
		try
		{
			// Global switch: when it is off, the text is stored exactly as given and no
			// per-content check is made.
			filteringEnabled = ActiveContentFilter.isFilteringEnabled();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (filteringEnabled)
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				// Filtering reads from p_richText, so the copy in richText is replaced only by the
				// filtered output.
				richText = ajc$this.filterActiveContent(p_richText);
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ArrayComponentDelegate compDelegate;
		try
		{
			compDelegate = ajc$this.getArrayComponentDelegate();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		
		
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		Controllable c;
		try
		{
			c = ajc$this.getControllableFromContainer();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// The stored value is the filtered text when filtering ran, otherwise the original
			// argument.
			compDelegate.setHTML(richText, c);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Sets the text by reusing the one-argument setter, so the same filtering and storage apply.
	 */
	static final void setRichText_aroundBody6(WCM_RichTextComponent ajc$this, String richText, EmbeddedImageMap images,
			JoinPoint joinPoint) throws OperationFailedException
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// With counter 0 raised here, the nested public call takes its direct path and does
			// not enter the advice again.
			ajc$this.setRichText(richText);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Builds the method signature for each advised method with a Factory bound to this class, so
	 * join points can name what is executing.
	 */
	private static void ajc$preClinit()
	{
		Factory factory = new Factory("WCM_RichTextComponent.java", WCM_RichTextComponent.class);
		// Each descriptor is of kind method-execution; the signature strings list modifiers, name,
		// declaring type, parameter types and names, exceptions and return type.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDocumentType", "com.ibm.workplace.wcm.api.WCM_RichTextComponent", "", "",
				"", "com.ibm.workplace.wcm.api.WCM_DocumentType"), 67);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getRichText", "com.ibm.workplace.wcm.api.WCM_RichTextComponent", "", "", "",
				"java.lang.String"), 78);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setRichText", "com.ibm.workplace.wcm.api.WCM_RichTextComponent",
				"java.lang.String", "p_richText", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException",
				"void"), 95);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setRichText", "com.ibm.workplace.wcm.api.WCM_RichTextComponent",
				"java.lang.String:com.ibm.workplace.wcm.api.EmbeddedImageMap", "richText:images",
				"com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 140);
	}
	
}
