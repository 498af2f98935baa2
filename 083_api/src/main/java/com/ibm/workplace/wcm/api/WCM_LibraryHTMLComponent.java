package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Library HTML component whose content is held by an array component delegate. Each public
 * accessor passes through the workspace aspect's around advice only on the outermost call.
 */
class WCM_LibraryHTMLComponent extends WCM_EditableLibraryComponent implements LibraryHTMLComponent 
{
    WCM_LibraryHTMLComponent()
    {
        // Initialize the associated delegate - an array component
        setComponentDelegate(new WCM_ArrayComponentDelegate());   
    }

    // Convenience method to get the array component delegate

    WCM_ArrayComponentDelegate getArrayComponentDelegate()
    {
        // Calls made from here count as being inside the workspace aspect's control flow
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Throws ClassCastException if the delegate set in the constructor is replaced by one
            // of another type.
            return (WCM_ArrayComponentDelegate)getComponentDelegate();
        } finally {
            // Decremented in finally so an exception cannot leave the counter raised; a raised
            // counter would make later calls skip the aspect.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns the HTML content for the HTML component.
     * 
     * @return Returns the HTML content for the HTML component.
     */
    public String getHTML()
    {
        // Built on every call, even when the aspect is bypassed, because the body takes it as
        // well.
        JoinPoint joinPoint = Factory.makeJP(ajc$jp_0, this, this);
        // Run through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // The closure's state order {this, joinPoint} must match the indexes AjcClosure1.run
            // reads back.
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryHTMLComponent$AjcClosure1(new Object[] {this, joinPoint}), joinPoint);
        }
        return getHTMLBody(this, joinPoint);
    }    
        
    //
    // setHTML
    //    
    /**
     * Sets the HTML content for the HTML component.
     * 
     * @param html The HTML content for the HTML component.
     */
    public void setHTML(String html) throws OperationFailedException    
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$jp_1, this, this, html);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryHTMLComponent$AjcClosure3(new Object[] {this, html, joinPoint}), joinPoint);
            // Returning here keeps the body from running a second time after the advice has
            // already run it.
            return;
        }
        setHTMLBody(this, html, joinPoint);
    }

    //
    // setHTML
    //             
    /**
     * Sets the HTML content for the HTML component. The map of embedded images is not used.
     * 
     * @param html               The main HTML content.
     * @param images             A map of embedded images associated with the HTML Content
     * @throws com.ibm.workplace.wcm.api.exceptions.OperationFailedException  Thrown if the operation failed
     */
    public void setHTML(String html, EmbeddedImageMap images) throws OperationFailedException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$jp_2, this, this, html, images);
        // Either counter being valid means the call is nested inside the aspect's control flow, so
        // the advice is not applied again.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // State order {this, html, images, joinPoint} must match what AjcClosure5.run unpacks.
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryHTMLComponent$AjcClosure5(new Object[] {this, html, images, joinPoint}), joinPoint);
            return;
        }
        setHTMLWithImagesBody(this, html, images, joinPoint);
    }

    //
    // Static bodies
    // 
       
    final static String getHTMLBody(WCM_LibraryHTMLComponent self, JoinPoint ajc$jp_0)
    {            
        // Raised before the delegate is fetched, so everything reached from here counts as already
        // inside the aspect's control flow.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            WCM_ArrayComponentDelegate arrayDelegate;
            arrayDelegate = self.getArrayComponentDelegate();        
            return arrayDelegate.getHTML(null);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    /**
     * Body of setHTML, reached through AjcClosure3 or directly. If the delegate's setHTML throws,
     * setChanged is never reached and the component is not marked changed.
     */
    final static void setHTMLBody(WCM_LibraryHTMLComponent self, String html, JoinPoint ajc$jp_0) throws OperationFailedException
    {        
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Get the array delegate
            WCM_ArrayComponentDelegate arrayDelegate;
            arrayDelegate = self.getArrayComponentDelegate();
            
            // Set the html
            arrayDelegate.setHTML(html);
                 
            // Mark the model as changed
            self.setChanged();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    /**
     * Body of the two-argument setHTML. The image map is dropped.
     */
    final static void setHTMLWithImagesBody(WCM_LibraryHTMLComponent self, String html, EmbeddedImageMap images, JoinPoint ajc$jp_0)
            throws OperationFailedException
    {
        // Only the HTML is set; the images are ignored
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Because the counter is raised, this setHTML call bypasses the aspect and goes
            // straight to setHTMLBody, so the advice wraps the operation only once.
            self.setHTML(html);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    // Pointcut and join point definitions on this class
    private static org.aspectj.lang.JoinPoint.StaticPart
        ajc$jp_0;    
    private static org.aspectj.lang.JoinPoint.StaticPart
        ajc$jp_1;    
    private static org.aspectj.lang.JoinPoint.StaticPart
        ajc$jp_2;             
    
    static { ajc$preClinit(); }
    /**
     * Runs from the static initializer, so the static parts exist before any method builds a
     * JoinPoint from them.
     */
    private static void ajc$preClinit()
    {
    	org.aspectj.runtime.reflect.Factory wcm_librarycomponentFactory
            = new org.aspectj.runtime.reflect.Factory(
                    "WCM_LibraryHTMLComponent.java", WCM_LibraryHTMLComponent.class);
          
        ajc$jp_0 = wcm_librarycomponentFactory.makeSJP("method-execution",
            wcm_librarycomponentFactory.makeMethodSig("1", "getHTML",
                    "com.ibm.workplace.wcm.api.WCM_LibraryHTMLComponent", "", "",
                    "", "java.lang.String"), 63);
                                 
        ajc$jp_1 = wcm_librarycomponentFactory.makeSJP("method-execution",
            wcm_librarycomponentFactory.makeMethodSig("1", "setHTML",
                    "com.ibm.workplace.wcm.api.WCM_LibraryHTMLComponent", "java.lang.String", "html",
                     "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 
            79);                         
                         
        // Parameter types and names are colon-separated lists matched by position. Keep both in
        // step with the method's signature.
        ajc$jp_2 = wcm_librarycomponentFactory.makeSJP("method-execution",
            wcm_librarycomponentFactory.makeMethodSig("1", "setHTML",
            		"com.ibm.workplace.wcm.api.WCM_LibraryHTMLComponent", "java.lang.String:com.ibm.workplace.wcm.api.EmbeddedImageMap", "html:images",
                         "com.ibm.workplace.wcm.api.exceptions.OperationFailedException","void"),
                97);              
    }
}
