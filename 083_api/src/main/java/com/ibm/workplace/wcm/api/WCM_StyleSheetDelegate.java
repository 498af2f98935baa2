/*
 * Reads and writes a style sheet component's file bytes, file name, type, media type and title,
 * reaching the component through the controllable wrapper inherited from WCM_ComponentDelegate.
 * The private lookup, the package-level methods and every static body raise the workspace aspect's
 * first control-flow counter on entry and lower it in a finally block, so nested calls count as
 * inside that flow. Each of the six public accessors first builds a JoinPoint. When neither
 * workspace counter is active, it hands a matching closure to the aspect's around advice;
 * otherwise it calls its static body directly. The static initializer fills the JoinPoint static
 * parts that all six accessors depend on.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.StyleSheetCmpnt;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 StyleSheet Delegate.
 */
class WCM_StyleSheetDelegate extends WCM_ComponentDelegate
{
    /**
     * Logger for missing-component warnings; it is assigned in the static initializer after the
     * JoinPoint static parts are created.
     */
    private static Logger _$log;

/**
 * StyleSheetCmpnt from the Object Model.
 *
 * @return StyleSheetCmpnt
 */
private StyleSheetCmpnt getStyleSheetCmpnt() {
    // The lookup runs inside the counter bracket too; the finally block keeps inc and dec paired
    // even when the wrapper call throws.
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
        WCM_ControllableWrapper wrapper = getControllableWrapper ();
        // A null controllable casts to null, which the getters below test for; a controllable of
        // another type throws ClassCastException.
        StyleSheetCmpnt styleSheetCmpnt = (StyleSheetCmpnt) wrapper.getControllable ();
        return styleSheetCmpnt;
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
}

byte[] getStyleSheet()
    throws AuthorizationException, PropertyRetrievalException {
    // calls made here count as being inside the workspace aspect's control flow
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
        StyleSheetCmpnt styleSheetCmpnt = getStyleSheetCmpnt();
        byte[] returnData;

        // With no component, a warning built from the NO_DATA_OBJECT_SET resource message is
        // logged only if WARNING is enabled, and an empty array is returned rather than null.
        if (styleSheetCmpnt == null) {
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "NO_DATA_OBJECT_SET", new Object[0]);
            if (_$log.isLoggable (Level.WARNING)) {
                _$log.warning(message);
            }
            returnData = new byte[0];
        } else {
            returnData = getStyleSheetCmpnt().getFile();
        }
        return returnData;
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
}

/**
 * Replaces the stored file: it clears the current resource, then stores the new bytes as cached
 * bytes, then sets the resource name, fetching the component through the wrapper again before each
 * step. Any OperationFailedException propagates after the counter is lowered.
 */
void setStyleSheet(String styleSheetFileName, byte[] styleSheet)
    throws OperationFailedException {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
        StyleSheetCmpnt component = getStyleSheetCmpnt();
        component.removeResource();
        component = getStyleSheetCmpnt();
        component.setCachedBytes(styleSheet);
        component = getStyleSheetCmpnt();
        component.setResourceName(styleSheetFileName);
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
}

void removeFile(Workspace workspace)
    throws OperationFailedException {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
        // Removes the component's current resource inside the same counter bracket as the other
        // methods.
        StyleSheetCmpnt textCmpnt = getStyleSheetCmpnt();
        textCmpnt.removeResource();
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
}

String getStyleSheetFileName(AccessContext accessContext)
    throws AuthorizationException, PropertyRetrievalException {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
        StyleSheetCmpnt styleSheetCmpnt = getStyleSheetCmpnt();
        String returnString;
        // Returns the component's resource name, or logs the same NO_DATA_OBJECT_SET warning and
        // returns null when the wrapper holds no component.
        if (styleSheetCmpnt == null) {
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                "NO_DATA_OBJECT_SET", new Object[0]);
            if (_$log.isLoggable (Level.WARNING)) {
                _$log.warning(message);
            }
            returnString = null;
        } else {
            returnString = getStyleSheetCmpnt().getResourceName();
        }
        return returnString;
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
}

    public void setType(int type)
    throws OperationFailedException {
    // The JoinPoint carries the boxed argument, so the around advice can see the value being set.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(type));
    // the workspace aspect wraps the call unless it already runs inside an advised control flow
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
        WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_StyleSheetDelegate$AjcClosure1(new Object[] {this, Conversions.intObject(type), joinPoint}), joinPoint);
        // Returning here means setTypeBody is not also called directly after the advice has been
        // given the closure.
        return;
    }
    // Reached when already inside an advised flow: the body runs directly and the advice is
    // skipped.
    setTypeBody(this, type, joinPoint);
}

/**
 * Static body shared by Closure1 and the direct path; it takes the delegate as a parameter because
 * the closure calls it from outside the instance.
 */
static final void setTypeBody(WCM_StyleSheetDelegate ajc$this_, int type, JoinPoint joinPoint) throws OperationFailedException {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
        try {
            StyleSheetCmpnt component = ajc$this_.getStyleSheetCmpnt();
            component.setType(type);
        } catch (IllegalArgumentException iae) {
            throw new OperationFailedException(iae.getMessage(), iae);
        }
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
}

    public int getType() {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
        // The advice returns Object, so the result is unboxed here; Closure3 boxes getTypeBody's
        // int on the way out.
        return Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_StyleSheetDelegate$AjcClosure3(new Object[] {this, joinPoint}), joinPoint));
    }
    return getTypeBody(this, joinPoint);
}

static final int getTypeBody(WCM_StyleSheetDelegate ajc$this_, JoinPoint joinPoint) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
        StyleSheetCmpnt component = ajc$this_.getStyleSheetCmpnt();
        return component.getType();
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
}

    public void setMediaType(int mediaType)
    throws OperationFailedException {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, Conversions.intObject(mediaType));
    // Same guard and dispatch as setType, using Closure5 and static part ajc$tjp_2.
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
        WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_StyleSheetDelegate$AjcClosure5(new Object[] {this, Conversions.intObject(mediaType), joinPoint}), joinPoint);
        return;
    }
    setMediaTypeBody(this, mediaType, joinPoint);
}

static final void setMediaTypeBody(WCM_StyleSheetDelegate ajc$this_, int mediaType, JoinPoint joinPoint) throws OperationFailedException {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
        try {
            StyleSheetCmpnt component = ajc$this_.getStyleSheetCmpnt();
            component.setMediaType(mediaType);
        } catch (IllegalArgumentException iae) {
            throw new OperationFailedException(iae.getMessage(), iae);
        }
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
}

    public int getMediaType() {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
    // Dispatch as in getType; Closure7 boxes the media type, and it is unboxed here.
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
        return Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_StyleSheetDelegate$AjcClosure7(new Object[] {this, joinPoint}), joinPoint));
    }
    return getMediaTypeBody(this, joinPoint);
}

static final int getMediaTypeBody(WCM_StyleSheetDelegate ajc$this_, JoinPoint joinPoint) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
        StyleSheetCmpnt component = ajc$this_.getStyleSheetCmpnt();
        return component.getMediaType();
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
}

    public void setStyleSheetTitle(String title) {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, title);
    // Same dispatch, but the String title goes into the closure state without boxing, and no
    // checked exception is declared on this path.
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
        WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_StyleSheetDelegate$AjcClosure9(new Object[] {this, title, joinPoint}), joinPoint);
        return;
    }
    setStyleSheetTitleBody(this, title, joinPoint);
}

static final void setStyleSheetTitleBody(WCM_StyleSheetDelegate ajc$this_, String title, JoinPoint joinPoint) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
        StyleSheetCmpnt component = ajc$this_.getStyleSheetCmpnt();
        component.setStyleSheetTitle(title);
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
}

    public String getStyleSheetTitle() {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this);
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
        // The advice's Object result is cast back to String; Closure11 returns the title
        // unchanged.
        return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_StyleSheetDelegate$AjcClosure11(new Object[] {this, joinPoint}), joinPoint);
    }
    return getStyleSheetTitleBody(this, joinPoint);
}

static final String getStyleSheetTitleBody(WCM_StyleSheetDelegate ajc$this_, JoinPoint joinPoint) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
        StyleSheetCmpnt component = ajc$this_.getStyleSheetCmpnt();
        return component.getStyleSheetTitle();
    } finally {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
}
    static {
        // The static parts must exist before any accessor can build a JoinPoint, so they are
        // created first; the logger follows.
        ajc$preClinit();
        _$log = WCMLogger.getLogger(WCM_StyleSheetDelegate.class);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WCM_StyleSheetDelegate.java", WCM_StyleSheetDelegate.class);
        // Each static part describes one public accessor as a method-execution join point: its
        // name, declaring type, parameter types and names, declared exceptions and return type.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setType", "com.ibm.workplace.wcm.api.WCM_StyleSheetDelegate", "int", "type", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 175);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getType", "com.ibm.workplace.wcm.api.WCM_StyleSheetDelegate", "", "", "", "int"), 198);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setMediaType", "com.ibm.workplace.wcm.api.WCM_StyleSheetDelegate", "int", "mediaType", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 211);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMediaType", "com.ibm.workplace.wcm.api.WCM_StyleSheetDelegate", "", "", "", "int"), 234);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setStyleSheetTitle", "com.ibm.workplace.wcm.api.WCM_StyleSheetDelegate", "java.lang.String", "title", "", "void"), 248);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStyleSheetTitle", "com.ibm.workplace.wcm.api.WCM_StyleSheetDelegate", "", "", "", "java.lang.String"), 261);
    }

    /**
     * Static part used by makeJP in setType on every call; ajc$tjp_1 to ajc$tjp_5 serve getType,
     * setMediaType, getMediaType, setStyleSheetTitle and getStyleSheetTitle in that order.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static JoinPoint.StaticPart ajc$tjp_1;

    private static JoinPoint.StaticPart ajc$tjp_2;

    private static JoinPoint.StaticPart ajc$tjp_3;

    private static JoinPoint.StaticPart ajc$tjp_4;

    private static JoinPoint.StaticPart ajc$tjp_5;
}
