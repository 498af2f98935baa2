/*
 * Reads and writes a JSP library component's path and error message on a JSPCmpnt object reached
 * through the component delegate's controllable wrapper. Each public accessor builds a join point
 * from a static part set up in the static initializer. If neither workspace-aspect cflow counter
 * is valid, it hands a closure holding {this, argument, joinPoint} to the aspect's around advice.
 * Otherwise it calls the matching static body directly. Each body raises cflowCounter$0 for the
 * length of its work, so accessor calls nested inside a body go straight to their bodies.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Represents a JSP component in an instance of {@link com.ibm.workplace.wcm.api.Library}.
 * Encapsulates information about the JSP component in the underlying data source, such as the path to the JSP component
 * and its error message.
 */
public class WCM_LibraryJSPComponent extends WCM_EditableLibraryComponent implements LibraryJSPComponent
{
    /**
     * Package-private, so instances can only be created from inside com.ibm.workplace.wcm.api.
     */
    WCM_LibraryJSPComponent()
    {
    }
  
    /**
     * Returns the path to the JSP component.
     * 
     * @return Returns the path to the JSP component.
     */ 
    public String getJspPath()
    {
        // Built before the branch so both the advised path and the direct path receive the same
        // join point, with this as both this and target.
        JoinPoint joinPoint = Factory.makeJP(ajc$jp_0, this, this);
        // Run through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // The state order {this, joinPoint} must match the casts in
            // WCM_LibraryJSPComponent$AjcClosure1.run; the advice's Object result is cast back to
            // String.
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryJSPComponent$AjcClosure1(new Object[] {this, joinPoint}), joinPoint);
        }
        // Reached only when a counter is already valid, so the advice is not entered a second
        // time.
        return getJspPathBody(this, joinPoint);
    }
    
    /**
     * Sets the path to the JSP component.
     * 
     * @param jspPath The path to the JSP component.
     */   
    public void setJspPath(String jspPath) 
    {
        // Unlike the getters, the join point also records the jspPath argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$jp_1, this, this, jspPath);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // State order {this, jspPath, joinPoint} must match the casts in
            // WCM_LibraryJSPComponent$AjcClosure3; the advice's return value is discarded.
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryJSPComponent$AjcClosure3(new Object[] {this, jspPath, joinPoint}), joinPoint);
            // Returning here keeps the body from running again after the advice.
            return;
        }
        setJspPathBody(this, jspPath, joinPoint);
    }
    
    /**
     * Returns a message that describes the current state of the JSP component.
     * 
     * @return Returns a message that describes the current state of the JSP component.
     */
    public String getErrorMessage()
    {
        // Uses static part ajc$jp_2, which describes getErrorMessage.
        JoinPoint joinPoint = Factory.makeJP(ajc$jp_2, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // Closure 5 reads slot 0 as the component and slot 1 as the join point.
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryJSPComponent$AjcClosure5(new Object[] {this, joinPoint}), joinPoint);
        }
        return getErrorMessageBody(this, joinPoint);
    }
    /**
     * Sets the current state of the JSP component.
     * 
     * @param errorMessage The current state of the JSP component.
     */
    public void setErrorMessage(String errorMessage) 
    {
        // Uses ajc$jp_3, describing setErrorMessage(String), and records errorMessage in the join
        // point.
        JoinPoint joinPoint = Factory.makeJP(ajc$jp_3, this, this, errorMessage);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // State order {this, errorMessage, joinPoint} matches the casts in
            // WCM_LibraryJSPComponent$AjcClosure7.
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryJSPComponent$AjcClosure7(new Object[] {this, errorMessage, joinPoint}), joinPoint);
            return;
        }
        setErrorMessageBody(this, errorMessage, joinPoint);
    }

    // Calls made from the bodies count as being inside the workspace aspect's control flow
    
    final static String getJspPathBody(WCM_LibraryJSPComponent self, JoinPoint ajc$jp_0)
    {
    // Increment before the try and decrement in finally, so the counter stays balanced even when
    // the lookup or cast throws.
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
    // The controllable must be a JSPCmpnt or the cast throws ClassCastException; a null delegate
    // or wrapper throws NullPointerException.
    final com.selmevio.pluto.cmpnt.JSPCmpnt component = (com.selmevio.pluto.cmpnt.JSPCmpnt) self.getComponentDelegate().getControllableWrapper().getControllable();
		return component.getJspPath();
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    }

    /**
     * Passes jspPath, null included, unchanged to the JSPCmpnt; this layer does no checking.
     */
    final static void setJspPathBody(WCM_LibraryJSPComponent self, String jspPath,  JoinPoint ajc$jp_0)
    {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
	final com.selmevio.pluto.cmpnt.JSPCmpnt component = (com.selmevio.pluto.cmpnt.JSPCmpnt) self.getComponentDelegate().getControllableWrapper().getControllable();
	component.setJspPath(jspPath);
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    }

    /**
     * Same lookup as getJspPathBody, but returns the JSPCmpnt's error message.
     */
    final static String getErrorMessageBody(WCM_LibraryJSPComponent self, JoinPoint ajc$jp_0)
    {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
	final com.selmevio.pluto.cmpnt.JSPCmpnt component = (com.selmevio.pluto.cmpnt.JSPCmpnt) self.getComponentDelegate().getControllableWrapper().getControllable();
	return component.getErrorMessage();
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    }

    /**
     * Stores errorMsg on the JSPCmpnt as given, with the counter raised around the call.
     */
    final static void setErrorMessageBody(WCM_LibraryJSPComponent self, String errorMsg, JoinPoint ajc$jp_0)
    {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
	final com.selmevio.pluto.cmpnt.JSPCmpnt component = (com.selmevio.pluto.cmpnt.JSPCmpnt) self.getComponentDelegate().getControllableWrapper().getControllable();
	component.setErrorMessage(errorMsg);
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    }

    //----------------------------------------------------------------------------
    // AspectJ JOIN POINTS
    //----------------------------------------------------------------------------
    
    private static org.aspectj.lang.JoinPoint.StaticPart
        ajc$jp_0;    
    /**
     * Like ajc$jp_0, each static part is assigned once by ajc$preClinit and only read afterwards.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart
        ajc$jp_1;    
    private static org.aspectj.lang.JoinPoint.StaticPart
        ajc$jp_2;
    private static org.aspectj.lang.JoinPoint.StaticPart
        ajc$jp_3; 


    static { ajc$preClinit(); }
    /**
     * Runs from the static initializer, so all four static parts are set before any accessor can
     * build a join point.
     */
    private static void ajc$preClinit()
    {
    	org.aspectj.runtime.reflect.Factory wcm_librarycomponentFactory
                   = new org.aspectj.runtime.reflect.Factory(
                           "WCM_LibraryJSPComponent.java", WCM_LibraryJSPComponent.class);
               
        // makeMethodSig takes modifiers, name, declaring type, parameter types, parameter names,
        // exception types and return type; empty strings mean none.
        ajc$jp_0 = wcm_librarycomponentFactory.makeSJP("method-execution",
            wcm_librarycomponentFactory.makeMethodSig("1", "getJspPath",
                    "com.ibm.workplace.wcm.api.WCM_LibraryJSPComponent", "", "",
                    "", "java.lang.String"), 50);
                                          
        // The parameter name string "jspPath" sits beside its type, matching the setter's
        // declaration.
        ajc$jp_1 = wcm_librarycomponentFactory.makeSJP("method-execution",
            wcm_librarycomponentFactory.makeMethodSig("1", "setJspPath",
                    "com.ibm.workplace.wcm.api.WCM_LibraryJSPComponent", "java.lang.String", "jspPath",
                    "", "void"), 60);                         
                                  
        // Describes getErrorMessage, which takes no parameters and returns String.
        ajc$jp_2 = wcm_librarycomponentFactory.makeSJP("method-execution",
            wcm_librarycomponentFactory.makeMethodSig("1", "getErrorMessage",
                    "com.ibm.workplace.wcm.api.WCM_LibraryJSPComponent", "", "",
                    "", "java.lang.String"), 70);                         
                                          
        // Describes setErrorMessage(String errorMessage), which declares no exceptions.
        ajc$jp_3 = wcm_librarycomponentFactory.makeSJP("method-execution",
            wcm_librarycomponentFactory.makeMethodSig("1", "setErrorMessage",
                    "com.ibm.workplace.wcm.api.WCM_LibraryJSPComponent", "java.lang.String", "errorMessage",
                    "", "void"), 80);                         
    }
}
