/*
 * Exposes a user selection component whose selections are read and written through a delegate set
 * at construction. Each public method builds a join point and, only when neither of the aspect's
 * two control-flow counters is active, hands a closure to the aspect's around advice; otherwise it
 * runs the plain body directly. The bodies raise counter zero while calling the delegate, so
 * nested API calls made from there skip the advice.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.security.Principal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WCM_UserSelectionComponent extends WCM_AContentComponent implements
		UserSelectionComponent {
    /**
     * Static join point descriptions for getDocumentType, getSelections and setSelections, filled
     * once by ajc$preClinit during class loading and shared by all instances.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        ajc$preClinit();
    }

    /**
     * Installs the delegate that getUserSelectionComponentDelegate later casts back, so that cast
     * relies on this exact delegate type.
     */
    WCM_UserSelectionComponent() {
        this.setComponentDelegate(new WCM_UserSelectionComponentDelegate());
    }

    @Override
    public WCM_DocumentType getDocumentType() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        // isValid is true while a counter is above zero, meaning execution is already inside a
        // counted call; the advice therefore runs only for outermost calls, such as one made
        // directly by client code.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            WCM_UserSelectionComponent$AjcClosure1 wcm_UserSelectionComponent$AjcClosure1 = new WCM_UserSelectionComponent$AjcClosure1(
                    new Object[] { this, joinPoint });
            return (WCM_DocumentType)aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(wcm_UserSelectionComponent$AjcClosure1, joinPoint);
        }
        return WCM_UserSelectionComponent.getDocumentTypeBody(this, joinPoint);
    }

    /**
     * Returns the same document type constant for every instance; the counter raised around it
     * marks the call as inside the API flow.
     */
    static final WCM_DocumentType getDocumentTypeBody(final WCM_UserSelectionComponent wcm_UserSelectionComponent, final JoinPoint joinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return WCM_DocumentType.WCM_UserSelectionComponent;
        }
        finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
  /**
   * Fetches the inherited delegate with counter zero raised, then narrows it to the user selection
   * delegate type set in the constructor.
   */
  WCM_UserSelectionComponentDelegate getUserSelectionComponentDelegate() {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    WCM_ComponentDelegate componentDelegate;
    try {
      componentDelegate = getComponentDelegate();
    }
    finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    return (WCM_UserSelectionComponentDelegate)componentDelegate;
  }
  
  public Principal[] getSelections() {
    JoinPoint joinPoint = Factory.makeJP(WCM_UserSelectionComponent.ajc$tjp_1, this, this);
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
      WCM_UserSelectionComponent$AjcClosure3 wcm_UserSelectionComponent$AjcClosure3 = new WCM_UserSelectionComponent$AjcClosure3(
              new Object[] { this, joinPoint });
      return (Principal[])aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(wcm_UserSelectionComponent$AjcClosure3, joinPoint);
    }
    return getSelectionsBody(this, joinPoint);
  }
  
  /**
   * Fetches the delegate, then queries it, each step inside its own inc/dec pair whose finally
   * restores the counter even if a call throws. Example: entered at counter 0, it goes to 1, then
   * 2 inside getUserSelectionComponentDelegate, back to 0, then 1 during the delegate call.
   */
  static final Principal[] getSelectionsBody(final WCM_UserSelectionComponent wcm_UserSelectionComponent, final JoinPoint joinPoint) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    WCM_UserSelectionComponentDelegate userSelectionComponentDelegate;
    try {
      userSelectionComponentDelegate = wcm_UserSelectionComponent.getUserSelectionComponentDelegate();
    }
    finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      return userSelectionComponentDelegate.getSelections();
    }
    finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }
  
  public void setSelections(Principal[] selections)
    throws OperationFailedException
  {
    // the casts select the single-argument overload instead of the Object[] one
    JoinPoint joinPoint = Factory.makeJP(WCM_UserSelectionComponent.ajc$tjp_2, (Object) this, (Object) this, (Object) selections);
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
      WCM_UserSelectionComponent$AjcClosure5 wcm_UserSelectionComponent$AjcClosure5 = 
              new WCM_UserSelectionComponent$AjcClosure5(new Object[] { this, selections, joinPoint });
      // The advice's return value is ignored since setSelections returns nothing.
      aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(wcm_UserSelectionComponent$AjcClosure5, joinPoint);
      return;
    }
    setSelectionsBody(this, selections, joinPoint);
  }
  
  /**
   * Same two-step pattern as getSelectionsBody: get the delegate, then hand it the array
   * unchanged; an OperationFailedException from the delegate leaves only after the counter is
   * lowered.
   */
  static final void setSelectionsBody(final WCM_UserSelectionComponent wcm_UserSelectionComponent, final Principal[] selections, final JoinPoint joinPoint) throws OperationFailedException {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    WCM_UserSelectionComponentDelegate userSelectionComponentDelegate;
    try {
      userSelectionComponentDelegate = wcm_UserSelectionComponent.getUserSelectionComponentDelegate();
    }
    finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      userSelectionComponentDelegate.setSelections(selections);
    }
    finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }
  
  /**
   * Builds the three method-execution static parts from their signatures, with parameter and
   * return types in JVM form, such as [Ljava.security.Principal; for a Principal array.
   */
  private static void ajc$preClinit() {
    final Factory factory = new Factory("WCM_UserSelectionComponent.java", WCM_UserSelectionComponent.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDocumentType", "com.ibm.workplace.wcm.api.WCM_UserSelectionComponent", "", "", "", "com.ibm.workplace.wcm.api.WCM_DocumentType"), 53);
    WCM_UserSelectionComponent.ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSelections", "com.ibm.workplace.wcm.api.WCM_UserSelectionComponent", "", "", "", "[Ljava.security.Principal;"), 75);
    WCM_UserSelectionComponent.ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSelections", "com.ibm.workplace.wcm.api.WCM_UserSelectionComponent", "[Ljava.security.Principal;", "selections", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 90);
  }
}
