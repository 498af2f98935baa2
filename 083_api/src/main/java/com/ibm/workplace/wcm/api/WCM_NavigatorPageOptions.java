package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.NavigatorCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import static org.aspectj.runtime.internal.Conversions.intObject;
import static org.aspectj.runtime.internal.Conversions.intValue;

/**
 * Page options of a navigator component, backed by the paging options of its embedded formatter.
 */
public class WCM_NavigatorPageOptions implements PageOptions
{
    /** Logger of this class, obtained from the WCM utility logger */
    private static Logger s_log;

    //the navigator component to administer
    NavigatorCmpnt m_navigator = null;

    /**
     * Constructor requires a reference to the navigator component that is being administered.
     */
    public WCM_NavigatorPageOptions(NavigatorCmpnt p_component)
    {
        // The component is stored without a null check. Every accessor dereferences it inside its
        // implementation body, so a null component surfaces as a NullPointerException on first
        // use.
        m_navigator = p_component;
    }

//Static parts of the join points of the public methods, created once in initJoinPoints()
private static JoinPoint.StaticPart jpSetStartPage, jpGetStartPage,
									jpGetDefaultMaxPages,
									jpSetDefaultMaxPages,
									jpSetDefaultReadAhead,jpGetDefaultReadAhead,
									jpSetDefaultElementsPerPage,jpGetDefaultElementsPerPage;
 
/**
 * The join point static parts must exist before any public method passes them to Factory.makeJP,
 * so they are built in the class initializer.
 */
static
{
	initJoinPoints();
	
	s_log = WCMLogger.getLogger(WCM_NavigatorPageOptions.class);
};
 
/**
 * Sets the start page for navigation (paging).  When the number
 * of navigation pages exceeds the default number of pages to
 * display, this value determines which page to display upon
 * beginning to navigate.
 * 
 * Translates to {@link NavigatorCmpnt#getEmbeddedFormatter()} and
 * then {@link com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt#getPagingOptions()}
 * 
 * @param p_startPage The startPage value is set to the embedded formatter.
 */
public void setStartPage(int p_startPage)
{

	//Factory creates the JoinPoint of this execution
	JoinPoint jp = Factory.makeJP(jpSetStartPage,(Object)this,(Object)this,intObject(p_startPage));

	// Counter 0 is valid while any implementation body below is running. A call made from inside
	// that body, or inside whatever control flow counter 1 tracks, goes straight to the
	// implementation. The around advice therefore wraps only the outermost API call, not nested
	// ones.
	if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
	{
		//Already inside the control flow of the aspect: the around advice is bypassed
		//and the implementation is invoked directly.
		setStartPageImpl(this,p_startPage,jp);
		// Without this return, control would fall through to the advised path and set the value a
		// second time.
		return;
	} else
	{	
		// The single aspect instance whose around advice wraps the implementation call.
		WCMAPIWorkspaceAspect aspect$ = WCMAPIWorkspaceAspect.aspectOf();
		
		//intObject boxes the int
		aspect$.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,intObject(p_startPage),jp}) 
		{
    				// The parameter is ignored and the state array given to the closure
    				// constructor is read instead. Its layout is fixed: index 0 is this, 1 the
    				// boxed start page, 2 the join point. The array built above and the reads
    				// below must change together.
    				public Object run(Object[] state)
    				{
	      				//Call the implementation of the API (see setStartPageImpl)
	      				Object[] state$ = super.state;
                        // The start page was boxed into the state array and is unboxed back to int
                        // here.
                        setStartPageImpl((WCM_NavigatorPageOptions)state$[0],intValue(state$[1]),(JoinPoint)state$[2]);
	      				// The advice call returns Object, so the void implementation yields null.
	      				return null;
			}
		}, jp);
	}
}

/**
 * Returns the start page for navigation (paging).  When the number
 * of navigation pages exceeds the default number of pages to
 * display, this value determines which page to display upon
 * beginning to navigate. The start page is returned from the embedded formatter.
 * 
 * Translates to {@link NavigatorCmpnt#getEmbeddedFormatter()} and
 * then {@link com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt#getPagingOptions()}
 * 
 * @return The startPage value set to the embedded formatter.
 */
public int getStartPage()
{
	// Getters build the join point without arguments, so their closure state holds only this and
	// the join point.
	JoinPoint jp = Factory.makeJP(jpGetStartPage,this,this);
	
	//See setStartPage(int)
	
   	if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
   	{
	    return getStartPageImpl(this,jp);
	    
	} else
	{
	  	WCMAPIWorkspaceAspect aspect$ = WCMAPIWorkspaceAspect.aspectOf();
	   	
	    // The advice returns Object. The Integer boxed in run() is unboxed here, so a change to
	    // the return type must be made on both sides.
	    return intValue(aspect$.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,jp}) 
	    {
			public Object run(Object[] state)
	       	{
	       		Object[] state$ = super.state;
	       		// The state layout for getters is index 0 this, index 1 the join point.
	       		return intObject(getStartPageImpl((WCM_NavigatorPageOptions)state$[0],(JoinPoint)state$[1]));
		    }
	    }, jp));	   	
	}
}

/**
 * Returns the default number of pages to display at one time.
 * This property is used when formatting the list of page
 * numbers available during navigation.
 * 
 * Translates to {@link NavigatorCmpnt#getEmbeddedFormatter()} and
 * then {@link com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt#getPagingOptions()}
 * 
 * @return The defaultMaxPages value is set by the embedded formatter.
 */
public int getDefaultMaxPages()
{
	JoinPoint jp = Factory.makeJP(jpGetDefaultMaxPages,this,this);
	
   	// This follows the same bypass rule as setStartPage: nested calls skip the advice.
   	if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()||WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
   	{
      return getDefaultMaxPagesImpl(this,jp);
    } else
    {
	  	WCMAPIWorkspaceAspect aspect$ = WCMAPIWorkspaceAspect.aspectOf();
	   	    
	    return intValue(aspect$.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,jp}) 
	    {
		    public Object run(Object[] state)
		    {
	   		    Object[] state$ = super.state;
   			    return intObject(getDefaultMaxPagesImpl((WCM_NavigatorPageOptions)state$[0],(JoinPoint)state$[1]));
		    }
	    }, jp));
    }
}

/**
 * Sets the default number of pages to display at one time.
 * This property is used when formatting the list of page
 * numbers available during navigation.
 * 
 * Translates to {@link NavigatorCmpnt#getEmbeddedFormatter()} and
 * then {@link com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt#getPagingOptions()}
 * 
 * @param p_maxPages The defaultMaxPages value is identified by the embedded formatter.
 */
public void setDefaultMaxPages(int p_maxPages)
{

	//See setStartPage(int)
	JoinPoint jp = Factory.makeJP(jpSetDefaultMaxPages,(Object)this,(Object)this,intObject(p_maxPages));

	// Unlike setStartPage this branch has no return, because the else branch is the only other
	// path.
	if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
    {
	    setDefaultMaxPagesImpl(this,p_maxPages,jp);
    } else
    {
	   	WCMAPIWorkspaceAspect aspect$ = WCMAPIWorkspaceAspect.aspectOf();
	   	
	    // The state layout is index 0 this, 1 the boxed maximum page count, 2 the join point.
	    aspect$.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,intObject(p_maxPages),jp}) 
	    {
   		    public Object run(Object[] state)
   		    {
   			   Object[] state$ = super.state;
   			   setDefaultMaxPagesImpl((WCM_NavigatorPageOptions)state$[0],intValue(state$[1]),(JoinPoint)state$[2]);
   			   return null;
		    }
	   	},jp);
    }
}

/**
 * Sets the default read ahead value which is used to ensure that
 * enough info is available for a navigator to be formatted.
 * Read ahead allows a formatter to display more than one page
 * worth of nodes at a time.
 * 
 * Translates to {@link NavigatorCmpnt#getEmbeddedFormatter()} and
 * then {@link com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt#getPagingOptions()}
 * 
 * @param p_defaultReadAhead The defaultReadAhead value is set to the embedded formatter.
 */
public void setDefaultReadAhead(int p_defaultReadAhead)
{

	JoinPoint jp = Factory.makeJP(jpSetDefaultReadAhead,(Object)this,(Object)this,intObject(p_defaultReadAhead));

   	// A nested call sets the value directly, without advice.
   	if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()||WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) 
		setDefaultReadAheadImpl(this,p_defaultReadAhead,jp);
    else 
    {
	   	WCMAPIWorkspaceAspect aspect$ = WCMAPIWorkspaceAspect.aspectOf();

	    // The state layout is index 0 this, 1 the boxed read-ahead value, 2 the join point.
	    aspect$.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,intObject(p_defaultReadAhead),jp}) 
	    {
			public Object run(Object[] state)
			{
 		   		Object[] state$ = super.state;
 		   		setDefaultReadAheadImpl((WCM_NavigatorPageOptions)state$[0],intValue(state$[1]),(JoinPoint)state$[2]);
 		   		return null;
		    }
	    },jp);
    }
}

/**
 * Gets the default read ahead value which is used to ensure that
 * enough info is available for a navigator to be formatted.
 * Read ahead allows a formatter to display more than one page
 * worth of nodes at a time. The defaultReadAhead value is set by the embedded formatter.
 * 
 * Translates to {@link NavigatorCmpnt#getEmbeddedFormatter()} and
 * then {@link com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt#getPagingOptions()}
 * 
 * 
 * @return The defaultReadAhead value.
 */
public int getDefaultReadAhead()
{
	JoinPoint jp = Factory.makeJP(jpGetDefaultReadAhead,this,this);
	
	if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
   		return getDefaultReadAheadImpl(this,jp);
    else 
   	{
	  	WCMAPIWorkspaceAspect aspect$ = WCMAPIWorkspaceAspect.aspectOf();
	   	
	    return intValue(aspect$.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,jp})
	    {
			public Object run(Object[] state)
  		    {
  			   Object[] state$ = super.state;
  			   return intObject(getDefaultReadAheadImpl((WCM_NavigatorPageOptions)state$[0],(JoinPoint)state$[1]));
		    }
	    }, jp));
   	}
}

/**
 * Sets the default number of elements per page that is displayed during the
 * navigation operation. The defaultElementsPerPage can be set by the embedded formatter.
 * 
 * Translates to {@link NavigatorCmpnt#getEmbeddedFormatter()} and
 * then {@link com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt#getPagingOptions()}.
 * 
 * @param p_defaultElementsPerPage The defaultElementsPerPage value is identified by the embedded formatter.
 */
public void setDefaultElementsPerPage(int p_defaultElementsPerPage)
{

	JoinPoint jp = Factory.makeJP(jpSetDefaultElementsPerPage,(Object)this,(Object)this,intObject(p_defaultElementsPerPage));
	
	if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) 
		setDefaultElementsPerPageImpl(this,p_defaultElementsPerPage,jp);
    else 
    {
	   	WCMAPIWorkspaceAspect aspect$ = WCMAPIWorkspaceAspect.aspectOf();
	   	
	    // The state layout is index 0 this, 1 the boxed elements-per-page value, 2 the join point.
	    aspect$.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,intObject(p_defaultElementsPerPage),jp}) 
	    {
			 public Object run(Object[] state)
  		     {
  			   	Object[] state$ = super.state;
  			   	setDefaultElementsPerPageImpl((WCM_NavigatorPageOptions)state$[0],intValue(state$[1]),(JoinPoint)state$[2]);
  			   	return null;
		     }
	    },jp);
    }
}

/**
 * Gets the default number of elements per page that is displayed during
 * the navigation operation. The defaultElementsPerPage is set by the embedded formatter.
 * 
 * Translates to {@link NavigatorCmpnt#getEmbeddedFormatter()} and
 * then {@link com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt#getPagingOptions()}
 * 
 * @return The defaultElementsPerPage value.
 */
public int getDefaultElementsPerPage()
{
	JoinPoint jp = Factory.makeJP(jpGetDefaultElementsPerPage,this,this);
	
	if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
   		return getDefaultElementsPerPageImpl(this,jp);
    else 
   	{
	  	WCMAPIWorkspaceAspect aspect$ = WCMAPIWorkspaceAspect.aspectOf();
	   	
	    return intValue(aspect$.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,jp})
	    {
			public Object run(Object[] state)
  		    {
  			   Object[] state$ = super.state;
  			   return intObject(getDefaultElementsPerPageImpl((WCM_NavigatorPageOptions)state$[0],(JoinPoint)state$[1]));
		    }
	    }, jp));
   	}
}

/************************************************************************************
 * Implementations behind the join points above.
 * The counter is incremented while the body runs; the try/finally decrements it
 * again even when the body returns or throws.
 *************************************************************************************/
static final void setStartPageImpl(WCM_NavigatorPageOptions _self,int p_startPage,JoinPoint jp$)
{
	// The increment happens before the try. This way the finally block only ever decrements a
	// counter this body has incremented, and the counter stays balanced even when the delegated
	// call throws.
	WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	
	try 
	{
		// The chain has no null checks. A null navigator, embedded formatter or paging options
		// throws here, and the finally block still restores the counter.
		_self.m_navigator.getEmbeddedFormatter().getPagingOptions().setStartPage(p_startPage);
	} finally 
	{
	   WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	}
}

static final int getStartPageImpl(WCM_NavigatorPageOptions _self,JoinPoint jp$)
{
	// The counter is raised for the duration of the read, so any API call reached from it bypasses
	// the advice.
	WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	
	try
	{
    	// The value comes straight from the embedded formatter's paging options; nothing is cached
    	// in this object.
    	return _self.m_navigator.getEmbeddedFormatter().getPagingOptions().getStartPage();	
    } finally 
	{
	    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	}
}
	
static final int getDefaultMaxPagesImpl(WCM_NavigatorPageOptions _self,JoinPoint jp$)
{
	WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	
	try
	{
        return _self.m_navigator.getEmbeddedFormatter().getPagingOptions().getDefaultMaxPages();
	} finally 
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	}
}

static final void setDefaultMaxPagesImpl(WCM_NavigatorPageOptions _self,int p_maxPages,JoinPoint jp$)
{
	// This follows the same counter discipline as setStartPageImpl: increment, delegate, then
	// decrement in finally.
	WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	
	try
	{
        // The value is passed through unchanged. Any range rule for it belongs to the paging
        // options, not to this class.
        _self.m_navigator.getEmbeddedFormatter().getPagingOptions().setDefaultMaxPages(p_maxPages);
   	} finally 
	{
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	}
}

static final void setDefaultReadAheadImpl(WCM_NavigatorPageOptions _self,int p_defaultReadAhead,JoinPoint jp$)
{
   WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

   try
   {
   	// The value is passed through unchanged to the embedded formatter's paging options.
   	_self.m_navigator.getEmbeddedFormatter().getPagingOptions().setDefaultReadAhead(p_defaultReadAhead); 
   }	finally
   {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
   }
}

static final int getDefaultReadAheadImpl(WCM_NavigatorPageOptions _self,JoinPoint jp$)
{
	WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

	try
 	{
	    return _self.m_navigator.getEmbeddedFormatter().getPagingOptions().getDefaultReadAhead();
    } finally
    {
	    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
}

static final void setDefaultElementsPerPageImpl(WCM_NavigatorPageOptions _self,int p_defaultElementsPerPage,JoinPoint jp$)
{
	WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	
	try
	{
    	// The value is passed through unchanged to the embedded formatter's paging options.
    	_self.m_navigator.getEmbeddedFormatter().getPagingOptions().setDefaultElementsPerPage(p_defaultElementsPerPage);
 	} finally
    {
	    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
}

static final int getDefaultElementsPerPageImpl(WCM_NavigatorPageOptions _self,JoinPoint jp$)
{
	WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	
	try
	{
		return _self.m_navigator.getEmbeddedFormatter().getPagingOptions().getDefaultElementsPerPage();
	}finally
	{
	   WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	}
}

private static void initJoinPoints()
{
	// The factory is bound to this class, and every static part below is created from it.
	Factory factory = new Factory("WCM_NavigatorPageOptions.java", WCM_NavigatorPageOptions.class);
	
	// Each signature must name the method, its parameter type and name, and its return type
	// exactly as declared. Renaming a public method or changing its parameter requires the
	// matching entry here to change with it.
	jpSetStartPage   = factory.makeSJP("method-execution",
		     factory.makeMethodSig("1", "setStartPage", "com.ibm.workplace.wcm.api.WCM_NavigatorPageOptions", "int", "p_startPage", "", "void"), 49);
  	
  // Getters declare no parameter types or names, only the int return type.
  jpGetStartPage = factory.makeSJP("method-execution",
		     factory.makeMethodSig("1", "getStartPage", "com.ibm.workplace.wcm.api.WCM_NavigatorPageOptions", "", "", "", "int"), 58);
  jpGetDefaultMaxPages = factory.makeSJP("method-execution",
		     factory.makeMethodSig("1", "getDefaultMaxPages", "com.ibm.workplace.wcm.api.WCM_NavigatorPageOptions", "", "", "", "int"), 66);
  jpSetDefaultMaxPages = factory.makeSJP("method-execution",
		     factory.makeMethodSig("1", "setDefaultMaxPages", "com.ibm.workplace.wcm.api.WCM_NavigatorPageOptions", "int", "p_maxPages", "", "void"), 74);
  jpSetDefaultReadAhead = factory.makeSJP("method-execution",
		     factory.makeMethodSig("1", "setDefaultReadAhead", "com.ibm.workplace.wcm.api.WCM_NavigatorPageOptions", "int", "p_defaultReadAhead", "", "void"), 83);
  jpGetDefaultReadAhead = factory.makeSJP("method-execution",
		     factory.makeMethodSig("1", "getDefaultReadAhead", "com.ibm.workplace.wcm.api.WCM_NavigatorPageOptions", "", "", "", "int"), 92);
  jpSetDefaultElementsPerPage = factory.makeSJP("method-execution",
		     factory.makeMethodSig("1", "setDefaultElementsPerPage", "com.ibm.workplace.wcm.api.WCM_NavigatorPageOptions", "int", "p_defaultElementsPerPage", "", "void"), 100);
  jpGetDefaultElementsPerPage = factory.makeSJP("method-execution",
		     factory.makeMethodSig("1", "getDefaultElementsPerPage", "com.ibm.workplace.wcm.api.WCM_NavigatorPageOptions", "", "", "", "int"), 109);	
}
}
