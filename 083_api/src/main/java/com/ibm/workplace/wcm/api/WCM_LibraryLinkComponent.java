/*
 * Provides a library link component whose link settings (external URL, document reference, link
 * text and its image, description, target, query string, HTML body and several flags) live in a
 * WCM_LinkComponentDelegate that the constructor installs. Each public accessor builds an AspectJ
 * JoinPoint from its static descriptor. Unless either of WCMAPIWorkspaceAspect's two cflow
 * counters is valid, it passes a closure holding this object, any argument and that join point to
 * the aspect's around method. Otherwise it calls the matching static body directly. Each body
 * fetches the delegate, and for some getters also the workspace or controllable wrapper, then
 * forwards the call, raising counter 0 around every inner step so that advised calls reached from
 * inside skip the aspect.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Package-private implementation of LibraryLinkComponent that keeps no link state of its own: it
 * stores a link delegate through the inherited setComponentDelegate and reaches it again through
 * getLinkComponentDelegate on every call.
 */
class WCM_LibraryLinkComponent extends WCM_EditableLibraryComponent implements LibraryLinkComponent {
    /**
     * One static join point descriptor per advised public method. Each is assigned exactly once in
     * the static initializer and is read on every call of its method to build that call's
     * JoinPoint.
     */
    private static final JoinPoint.StaticPart setExternalReferenceJp;
    private static final JoinPoint.StaticPart setDocumentReferenceJp;
    /**
     * Declared beside its setter but assigned later in the initializer; the order of assignment
     * there has no effect on which method reads which descriptor.
     */
    private static final JoinPoint.StaticPart getDocumentReferenceJp;
    private static final JoinPoint.StaticPart setHTMLBodyJp;
    private static final JoinPoint.StaticPart getHTMLBodyJp;
    private static final JoinPoint.StaticPart setUseReferenceLinkTextJp;
    private static final JoinPoint.StaticPart isUseReferenceLinkTextJp;
    private static final JoinPoint.StaticPart setUseReferenceDescriptionJp;
    private static final JoinPoint.StaticPart isUseReferenceDescriptionJp;
    private static final JoinPoint.StaticPart setAdditionalAttributeJp;
    private static final JoinPoint.StaticPart getAdditionalAttributeJp;
    private static final JoinPoint.StaticPart setLinkDescriptionJp;
    private static final JoinPoint.StaticPart getLinkDescriptionJp;
    private static final JoinPoint.StaticPart setLinkTextJp;
    private static final JoinPoint.StaticPart getLinkTextJp;
    private static final JoinPoint.StaticPart getLinkTextTypeJp;
    private static final JoinPoint.StaticPart getLinkTypeJp;
    private static final JoinPoint.StaticPart getURLJp;
    private static final JoinPoint.StaticPart setLinkTargetStringJp;
    private static final JoinPoint.StaticPart getLinkTargetStringJp;
    private static final JoinPoint.StaticPart setLinkTargetNameJp;
    private static final JoinPoint.StaticPart getLinkTargetNameJp;
    private static final JoinPoint.StaticPart setAllowClearJp;
    private static final JoinPoint.StaticPart setLinkTextImageJp;
    private static final JoinPoint.StaticPart getLinkTextImageJp;
    private static final JoinPoint.StaticPart getReferenceDisplayNameJp;
    /**
     * isClearable and isReplaceable take no arguments, so their join points carry only the target
     * and this object.
     */
    private static final JoinPoint.StaticPart isClearableJp;
    private static final JoinPoint.StaticPart isReplaceableJp;
    private static final JoinPoint.StaticPart setQueryStringJp;
    private static final JoinPoint.StaticPart getQueryStringJp;

    // Static join point descriptors for the method executions advised by the workspace aspect
    static {
        // Class.forName and every Factory call share one try, so any failure, checked or not,
        // leaves through rethrow and aborts class initialization instead of leaving a descriptor
        // unset.
        try {
            // The class is looked up by its full name string. If that string stops matching the
            // real package and class, Class.forName throws ClassNotFoundException, and class
            // initialization fails before any accessor can run.
            Factory factory = new Factory("WCM_LibraryLinkComponent.java",
                    Class.forName("com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent"));
            // Each signature lists, in order, the modifiers string, method name, declaring type,
            // parameter types and parameter names (each ending with a colon), declared exceptions
            // and return type. Advice that inspects the join point sees these strings, so they
            // must change together with the method.
            setExternalReferenceJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setExternalReference",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "java.lang.String:", "url:", "", "void"), 57);
            // Only this descriptor and the one for setHTMLBody list a declared exception, matching
            // the throws clauses of those two public methods.
            setDocumentReferenceJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setDocumentReference",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "com.ibm.workplace.wcm.api.DocumentId:",
                    "id:", "java.lang.IllegalArgumentException:", "void"), 66);
            // Getter descriptors pass empty strings for parameter types, names and exceptions
            // because these methods take no arguments and declare no checked exceptions.
            getAdditionalAttributeJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getAdditionalAttribute",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "", "", "", "java.lang.String"), 148);
            setLinkDescriptionJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setLinkDescription",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "java.lang.String:", "description:", "",
                    "void"), 157);
            getLinkDescriptionJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getLinkDescription",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "", "", "", "java.lang.String"), 166);
            setLinkTextJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setLinkText", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent",
                    "java.lang.String:", "linkText:", "", "void"), 175);
            getLinkTextJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getLinkText", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "",
                    "", "", "java.lang.String"), 184);
            getLinkTextTypeJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getLinkTextType", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent",
                    "", "", "", "int"), 193);
            getLinkTypeJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getLinkType", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "",
                    "", "", "int"), 202);
            getURLJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getURL", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "", "",
                    "", "java.lang.String"), 211);
            setLinkTargetStringJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setLinkTargetString",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "java.lang.String:", "target:", "", "void"),
                    220);
            getLinkTargetStringJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getLinkTargetString",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "", "", "", "java.lang.String"), 229);
            // getDocumentReference returns a DocumentId, so its signature names that type as the
            // return type rather than String.
            getDocumentReferenceJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getDocumentReference",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "", "", "",
                    "com.ibm.workplace.wcm.api.DocumentId"), 75);
            setLinkTargetNameJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setLinkTargetName",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "java.lang.String:", "targetName:", "",
                    "void"), 238);
            getLinkTargetNameJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getLinkTargetName",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "", "", "", "java.lang.String"), 247);
            // Boolean parameters appear here under their primitive name, while the per-call
            // JoinPoint receives the boxed value from Conversions.booleanObject.
            setAllowClearJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setAllowClear", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent",
                    "boolean:", "isAllow:", "", "void"), 256);
            setLinkTextImageJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setLinkTextImage", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent",
                    "com.ibm.workplace.wcm.api.DocumentId:", "id:", "", "void"), 265);
            getLinkTextImageJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getLinkTextImage", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent",
                    "", "", "", "com.ibm.workplace.wcm.api.DocumentId"), 274);
            getReferenceDisplayNameJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getReferenceDisplayName",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "", "", "", "java.lang.String"), 283);
            isClearableJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "isClearable", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "",
                    "", "", "boolean"), 292);
            isReplaceableJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "isReplaceable", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent",
                    "", "", "", "boolean"), 301);
            setQueryStringJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setQueryString", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent",
                    "java.lang.String:", "queryString:", "", "void"), 310);
            getQueryStringJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getQueryString", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent",
                    "", "", "", "java.lang.String"), 319);
            // setHTMLBody is the only advised method whose signature declares a checked exception,
            // OperationFailedException, which its public method and body also declare.
            setHTMLBodyJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setHTMLBody", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent",
                    "java.lang.String:", "HTMLBody:", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException:",
                    "void"), 85);
            getHTMLBodyJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getHTMLBody", "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "",
                    "", "", "java.lang.String"), 94);
            // The parameter is recorded as isDefault, which is also the name the public method and
            // its body use.
            setUseReferenceLinkTextJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setUseReferenceLinkText",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "boolean:", "isDefault:", "", "void"), 103);
            isUseReferenceLinkTextJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "isUseReferenceLinkText",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "", "", "", "boolean"), 112);
            setUseReferenceDescriptionJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setUseReferenceDescription",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "boolean:", "isDefault:", "", "void"), 121);
            isUseReferenceDescriptionJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "isUseReferenceDescription",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "", "", "", "boolean"), 130);
            // This is the last of the thirty assignments; with it, every static field declared
            // above holds a descriptor before the block ends.
            setAdditionalAttributeJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setAdditionalAttribute",
                    "com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent", "java.lang.String:", "attribute:", "", "void"),
                    139);
        } catch (Throwable thrown) {
            // The throw before the call tells Java the catch never completes normally, which keeps
            // every final field definitely assigned. A throwable that is not an Error then
            // surfaces as ExceptionInInitializerError for the first user of the class.
            throw rethrow(thrown);
        }
    }

    /**
     * Package-private, so instances are created only from within this package.
     */
    WCM_LibraryLinkComponent() {
        // Every body later casts the stored delegate back to WCM_LinkComponentDelegate, so storing
        // a delegate of any other type would make each forwarded call fail with
        // ClassCastException.
        setComponentDelegate(new WCM_LinkComponentDelegate());
    }

    /**
     * Returns the inherited delegate as a link delegate. Each static body calls this first, before
     * touching any link setting.
     */
    WCM_LinkComponentDelegate getLinkComponentDelegate() {
        // Raising counter 0 around the inherited read means that, if getComponentDelegate is
        // itself advised, it takes the direct path instead of entering the aspect again.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_ComponentDelegate componentDelegate;
        try {
            componentDelegate = getComponentDelegate();
        } finally {
            // Lowering in finally keeps the inc and dec calls paired even when the read throws, so
            // the counter does not stay raised and silence later advice.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // The cast runs after the counter is lowered; a delegate of another type fails here rather
        // than inside the try.
        return (WCM_LinkComponentDelegate) componentDelegate;
    }

    // Outside an already active workspace control flow, each call is routed through the workspace aspect.
    public void setExternalReference(String url) {
        // The JoinPoint is built before the branch, so both paths receive the same object: the
        // aspect as its second argument, and the body as its last parameter.
        JoinPoint makeJP = Factory.makeJP(setExternalReferenceJp, this, this, url);
        // Both counters must be invalid for the aspect to run. If counter 0 is valid, for example
        // because an enclosing body of this class raised it, the call runs the body directly and
        // is not advised a second time.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // aspectOf supplies the aspect instance whose around method receives the closure.
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            // The closure's Object array holds the target, then the argument, then the join point.
            // Around advice chooses whether the body runs through that closure and with what
            // effect.
            aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure1(new Object[]{this, url, makeJP}), makeJP);
            // Without this return, the body would run a second time after the advice had already
            // handled the call.
            return;
        }
        // Direct path: the setter runs with no aspect involvement, passing the url unchanged,
        // including null.
        setExternalReference_aroundBody0(this, url, makeJP);
    }

    /**
     * IllegalArgumentException is declared but not raised here; any such exception comes from the
     * delegate or the advice, since this method does not inspect id.
     */
    public void setDocumentReference(DocumentId id) throws IllegalArgumentException {
        JoinPoint makeJP = Factory.makeJP(setDocumentReferenceJp, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure3(new Object[]{this, id, makeJP}), makeJP);
            return;
        }
        setDocumentReference_aroundBody2(this, id, makeJP);
    }

    /**
     * The stored reference is read in the component's current workspace; see the body below.
     */
    public DocumentId getDocumentReference() {
        JoinPoint makeJP = Factory.makeJP(getDocumentReferenceJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            // The around method returns Object, so the value is cast back to DocumentId. A null
            // result passes the cast and reaches the caller as null.
            return (DocumentId) aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure5(new Object[]{this, makeJP}), makeJP);
        }
        return getDocumentReference_aroundBody4(this, makeJP);
    }

    /**
     * On the direct path an OperationFailedException from the delegate reaches the caller
     * unchanged. On the advised path it reaches the caller only as far as the around method lets
     * it propagate.
     */
    public void setHTMLBody(String HTMLBody) throws OperationFailedException {
        JoinPoint makeJP = Factory.makeJP(setHTMLBodyJp, this, this, HTMLBody);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure7(new Object[]{this, HTMLBody, makeJP}), makeJP);
            return;
        }
        // The checked exception declared by the body is why this method must itself declare
        // OperationFailedException.
        setHTMLBody_aroundBody6(this, HTMLBody, makeJP);
    }

    /**
     * The HTML body is produced with the component's controllable wrapper; see the body below.
     */
    public String getHTMLBody() {
        JoinPoint makeJP = Factory.makeJP(getHTMLBodyJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return (String) aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure9(new Object[]{this, makeJP}), makeJP);
        }
        return getHTMLBody_aroundBody8(this, makeJP);
    }

    /**
     * The boolean is boxed twice, once for the join point and once for the closure array, so the
     * closure sees a Boolean object rather than the primitive.
     */
    public void setUseReferenceLinkText(boolean isDefault) {
        JoinPoint makeJP = Factory.makeJP(setUseReferenceLinkTextJp, this, this, Conversions.booleanObject(isDefault));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure11(new Object[]{this, Conversions.booleanObject(isDefault), makeJP}), makeJP);
            return;
        }
        // The direct path passes the primitive flag, so no boxed value is involved there.
        setUseReferenceLinkText_aroundBody10(this, isDefault, makeJP);
    }

    /**
     * Reports the flag that setUseReferenceLinkText writes; both go through the same delegate
     * property.
     */
    public boolean isUseReferenceLinkText() {
        JoinPoint makeJP = Factory.makeJP(isUseReferenceLinkTextJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            // Conversions.booleanValue unboxes the advice's Object result. A null result becomes
            // false, and a result that is not a Boolean raises ClassCastException.
            return Conversions.booleanValue(aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure13(new Object[]{this, makeJP}), makeJP));
        }
        return isUseReferenceLinkText_aroundBody12(this, makeJP);
    }

    /**
     * Same shape as setUseReferenceLinkText, but it writes the description flag instead of the
     * link text flag.
     */
    public void setUseReferenceDescription(boolean isDefault) {
        JoinPoint makeJP = Factory.makeJP(setUseReferenceDescriptionJp, this, this, Conversions.booleanObject(isDefault));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure15(new Object[]{this, Conversions.booleanObject(isDefault), makeJP}), makeJP);
            return;
        }
        setUseReferenceDescription_aroundBody14(this, isDefault, makeJP);
    }

    /**
     * Reads back the flag that setUseReferenceDescription writes. The advised path unboxes its
     * result the same way as isUseReferenceLinkText.
     */
    public boolean isUseReferenceDescription() {
        JoinPoint makeJP = Factory.makeJP(isUseReferenceDescriptionJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return Conversions.booleanValue(aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure17(new Object[]{this, makeJP}), makeJP));
        }
        return isUseReferenceDescription_aroundBody16(this, makeJP);
    }

    /**
     * The attribute string is handed to the delegate as given; this method neither checks it nor
     * trims it.
     */
    public void setAdditionalAttribute(String attribute) {
        JoinPoint makeJP = Factory.makeJP(setAdditionalAttributeJp, this, this, attribute);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure19(new Object[]{this, attribute, makeJP}), makeJP);
            return;
        }
        setAdditionalAttribute_aroundBody18(this, attribute, makeJP);
    }

    /**
     * Returns whatever the delegate holds, including null, without any change on the direct path.
     */
    public String getAdditionalAttribute() {
        JoinPoint makeJP = Factory.makeJP(getAdditionalAttributeJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return (String) aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure21(new Object[]{this, makeJP}), makeJP);
        }
        return getAdditionalAttribute_aroundBody20(this, makeJP);
    }

    /**
     * Stores the description through the delegate. The use-reference-description flag is kept
     * separately and is not changed here.
     */
    public void setLinkDescription(String description) {
        JoinPoint makeJP = Factory.makeJP(setLinkDescriptionJp, this, this, description);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure23(new Object[]{this, description, makeJP}), makeJP);
            return;
        }
        setLinkDescription_aroundBody22(this, description, makeJP);
    }

    /**
     * The string cast on the advised path accepts null but fails with ClassCastException if the
     * advice returns a non-string.
     */
    public String getLinkDescription() {
        JoinPoint makeJP = Factory.makeJP(getLinkDescriptionJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return (String) aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure25(new Object[]{this, makeJP}), makeJP);
        }
        return getLinkDescription_aroundBody24(this, makeJP);
    }

    /**
     * Stores the link text through the delegate. The use-reference-link-text flag and the link
     * text image are separate settings and are left untouched.
     */
    public void setLinkText(String linkText) {
        JoinPoint makeJP = Factory.makeJP(setLinkTextJp, this, this, linkText);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure27(new Object[]{this, linkText, makeJP}), makeJP);
            return;
        }
        setLinkText_aroundBody26(this, linkText, makeJP);
    }

    /**
     * Returns the delegate's stored link text; no fallback to a reference's text is applied here.
     */
    public String getLinkText() {
        JoinPoint makeJP = Factory.makeJP(getLinkTextJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return (String) aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure29(new Object[]{this, makeJP}), makeJP);
        }
        return getLinkText_aroundBody28(this, makeJP);
    }

    /**
     * The int comes straight from the delegate on the direct path. On the advised path
     * Conversions.intValue unboxes it, turning a null result into 0.
     */
    public int getLinkTextType() {
        JoinPoint makeJP = Factory.makeJP(getLinkTextTypeJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return Conversions.intValue(aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure31(new Object[]{this, makeJP}), makeJP));
        }
        return getLinkTextType_aroundBody30(this, makeJP);
    }

    /**
     * Same unboxing as getLinkTextType: on the advised path a null result from the advice becomes
     * 0, not an exception.
     */
    public int getLinkType() {
        JoinPoint makeJP = Factory.makeJP(getLinkTypeJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return Conversions.intValue(aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure33(new Object[]{this, makeJP}), makeJP));
        }
        return getLinkType_aroundBody32(this, makeJP);
    }

    /**
     * No setter named setURL appears here; setExternalReference is the public method that passes a
     * url to the delegate.
     */
    public String getURL() {
        JoinPoint makeJP = Factory.makeJP(getURLJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return (String) aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure35(new Object[]{this, makeJP}), makeJP);
        }
        return getURL_aroundBody34(this, makeJP);
    }

    /**
     * Takes the target as a raw string. setLinkTargetName below writes the delegate's separate
     * target-name property.
     */
    public void setLinkTargetString(String target) {
        JoinPoint makeJP = Factory.makeJP(setLinkTargetStringJp, this, this, target);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure37(new Object[]{this, target, makeJP}), makeJP);
            return;
        }
        setLinkTargetString_aroundBody36(this, target, makeJP);
    }

    /**
     * Reads back the raw target string that setLinkTargetString stores.
     */
    public String getLinkTargetString() {
        JoinPoint makeJP = Factory.makeJP(getLinkTargetStringJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return (String) aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure39(new Object[]{this, makeJP}), makeJP);
        }
        return getLinkTargetString_aroundBody38(this, makeJP);
    }

    /**
     * The target name is stored separately from the target string; setting one here does not
     * change the other.
     */
    public void setLinkTargetName(String targetName) {
        JoinPoint makeJP = Factory.makeJP(setLinkTargetNameJp, this, this, targetName);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure41(new Object[]{this, targetName, makeJP}), makeJP);
            return;
        }
        setLinkTargetName_aroundBody40(this, targetName, makeJP);
    }

    /**
     * Returns the delegate's target name unchanged on the direct path.
     */
    public String getLinkTargetName() {
        JoinPoint makeJP = Factory.makeJP(getLinkTargetNameJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return (String) aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure43(new Object[]{this, makeJP}), makeJP);
        }
        return getLinkTargetName_aroundBody42(this, makeJP);
    }

    /**
     * The isAllow flag is boxed for both the join point and the closure, just as in the other
     * boolean setters.
     */
    public void setAllowClear(boolean isAllow) {
        JoinPoint makeJP = Factory.makeJP(setAllowClearJp, this, this, Conversions.booleanObject(isAllow));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure45(new Object[]{this, Conversions.booleanObject(isAllow), makeJP}), makeJP);
            return;
        }
        setAllowClear_aroundBody44(this, isAllow, makeJP);
    }

    /**
     * The image is identified only by DocumentId, and no workspace is involved when it is stored.
     * Only the matching getter needs the workspace.
     */
    public void setLinkTextImage(DocumentId id) {
        JoinPoint makeJP = Factory.makeJP(setLinkTextImageJp, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure47(new Object[]{this, id, makeJP}), makeJP);
            return;
        }
        setLinkTextImage_aroundBody46(this, id, makeJP);
    }

    /**
     * The image reference is read with the component's current workspace and cast from Object on
     * the advised path.
     */
    public DocumentId getLinkTextImage() {
        JoinPoint makeJP = Factory.makeJP(getLinkTextImageJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return (DocumentId) aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure49(new Object[]{this, makeJP}), makeJP);
        }
        return getLinkTextImage_aroundBody48(this, makeJP);
    }

    /**
     * Asks the delegate directly for the display name; no workspace or wrapper is passed, unlike
     * getDocumentReference.
     */
    public String getReferenceDisplayName() {
        JoinPoint makeJP = Factory.makeJP(getReferenceDisplayNameJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return (String) aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure51(new Object[]{this, makeJP}), makeJP);
        }
        return getReferenceDisplayName_aroundBody50(this, makeJP);
    }

    /**
     * The advised path unboxes the result, so a null from the advice reads as false.
     */
    public boolean isClearable() {
        JoinPoint makeJP = Factory.makeJP(isClearableJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return Conversions.booleanValue(aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure53(new Object[]{this, makeJP}), makeJP));
        }
        return isClearable_aroundBody52(this, makeJP);
    }

    /**
     * Same unboxing rule as isClearable: null becomes false, and a non-Boolean raises
     * ClassCastException.
     */
    public boolean isReplaceable() {
        JoinPoint makeJP = Factory.makeJP(isReplaceableJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return Conversions.booleanValue(aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure55(new Object[]{this, makeJP}), makeJP));
        }
        return isReplaceable_aroundBody54(this, makeJP);
    }

    /**
     * The query string goes to the delegate exactly as passed in.
     */
    public void setQueryString(String queryString) {
        JoinPoint makeJP = Factory.makeJP(setQueryStringJp, this, this, queryString);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure57(new Object[]{this, queryString, makeJP}), makeJP);
            return;
        }
        setQueryString_aroundBody56(this, queryString, makeJP);
    }

    /**
     * Returns the stored query string; on the advised path a null result passes the String cast
     * unchanged.
     */
    public String getQueryString() {
        JoinPoint makeJP = Factory.makeJP(getQueryStringJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspectOf = WCMAPIWorkspaceAspect.aspectOf();
            return (String) aspectOf.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryLinkComponent$AjcClosure59(new Object[]{this, makeJP}), makeJP);
        }
        return getQueryString_aroundBody58(this, makeJP);
    }

    /**
     * Body of setExternalReference, run either directly or through the closure. It performs two
     * steps, fetching the delegate and then forwarding url, each with counter 0 raised and lowered
     * in finally.
     */
    static final void setExternalReference_aroundBody0(WCM_LibraryLinkComponent component, String url, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            // Even this internal helper call runs with the counter raised, so it never re-enters
            // the aspect while the body runs.
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // The counter goes back up for the forwarding step because it was lowered in the finally
        // above. The two inc and dec pairs are separate, not nested.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // If the delegate throws, the finally below still lowers the counter, leaving it at
            // the value it had on entry.
            linkComponentDelegate.setExternalReference(url);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Forwards id unchanged; any IllegalArgumentException the delegate raises propagates after the
     * counter is lowered.
     */
    static final void setDocumentReference_aroundBody2(WCM_LibraryLinkComponent component, DocumentId id, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            linkComponentDelegate.setDocumentReference(id);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Three guarded steps in a fixed order: fetch the delegate, read the component's workspace,
     * then ask the delegate for the reference in that workspace.
     */
    static final DocumentId getDocumentReference_aroundBody4(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_Workspace workspace;
        try {
            // The workspace is read from the component at each call rather than kept in the
            // delegate, so the delegate always receives the component's current workspace.
            workspace = component.getWorkspace();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // A return inside try still runs the finally, so the counter is lowered after the
            // value is computed and before the caller receives it.
            return linkComponentDelegate.getDocumentReference(workspace);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Declares OperationFailedException so that a failure from the delegate's setHTMLBody can
     * propagate; the finally lowers the counter on that path too.
     */
    static final void setHTMLBody_aroundBody6(WCM_LibraryLinkComponent component, String HTMLBody, JoinPoint proceedingjoinpoint) throws OperationFailedException {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            linkComponentDelegate.setHTMLBody(HTMLBody);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Like getDocumentReference it needs a second value from the component, here the controllable
     * wrapper, fetched between the delegate lookup and the delegate call.
     */
    static final String getHTMLBody_aroundBody8(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_ControllableWrapper controllableWrapper;
        try {
            // getControllableWrapper is called with the counter raised, so an advised wrapper
            // lookup does not run the aspect from inside this body.
            controllableWrapper = component.getControllableWrapper();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // The wrapper is passed only to this getter; setHTMLBody gives the delegate just the
            // string.
            return linkComponentDelegate.getHTMLBody(controllableWrapper);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The public flag named for reference link text is stored through the delegate's
     * setUseDefaultLinkText, so both names refer to one setting.
     */
    static final void setUseReferenceLinkText_aroundBody10(WCM_LibraryLinkComponent component, boolean isDefault, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            linkComponentDelegate.setUseDefaultLinkText(isDefault);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Reads the same delegate property that setUseReferenceLinkText_aroundBody10 writes, through
     * isUseDefaultLinkText.
     */
    static final boolean isUseReferenceLinkText_aroundBody12(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.isUseDefaultLinkText();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Maps the reference-description flag onto the delegate's setUseDefaultDescription, in the
     * same way the link-text flag is mapped.
     */
    static final void setUseReferenceDescription_aroundBody14(WCM_LibraryLinkComponent component, boolean isDefault, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            linkComponentDelegate.setUseDefaultDescription(isDefault);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Reads the flag back through isUseDefaultDescription under the same guarded two-step pattern.
     */
    static final boolean isUseReferenceDescription_aroundBody16(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.isUseDefaultDescription();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Forwards the attribute string without change, under the standard two-step guard.
     */
    static final void setAdditionalAttribute_aroundBody18(WCM_LibraryLinkComponent component, String attribute, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            linkComponentDelegate.setAdditionalAttribute(attribute);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns the delegate's additional attribute; the value passes through the finally unchanged.
     */
    static final String getAdditionalAttribute_aroundBody20(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.getAdditionalAttribute();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Forwards description to the delegate's setLinkDescription; the name of the delegate method
     * matches the public one.
     */
    static final void setLinkDescription_aroundBody22(WCM_LibraryLinkComponent component, String description, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            linkComponentDelegate.setLinkDescription(description);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Reads the description the delegate holds; nothing here substitutes a reference's description
     * when the flag is set.
     */
    static final String getLinkDescription_aroundBody24(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.getLinkDescription();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Forwards linkText to the delegate's setLinkText under the guarded pattern.
     */
    static final void setLinkText_aroundBody26(WCM_LibraryLinkComponent component, String linkText, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            linkComponentDelegate.setLinkText(linkText);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns the delegate's link text, computed inside the try so that the counter is lowered
     * only after the delegate call finishes.
     */
    static final String getLinkText_aroundBody28(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.getLinkText();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns a primitive int on the direct path, so no unboxing rule applies there.
     */
    static final int getLinkTextType_aroundBody30(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.getLinkTextType();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Same primitive return as getLinkTextType; the value is never boxed unless the call went
     * through the aspect.
     */
    static final int getLinkType_aroundBody32(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.getLinkType();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The url comes from the delegate alone; this body does not combine it with the query string.
     */
    static final String getURL_aroundBody34(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.getURL();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Stores the raw target string through the delegate's setLinkTargetString.
     */
    static final void setLinkTargetString_aroundBody36(WCM_LibraryLinkComponent component, String target, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            linkComponentDelegate.setLinkTargetString(target);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Reads back the raw target string with counter 0 raised during the delegate call.
     */
    static final String getLinkTargetString_aroundBody38(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.getLinkTargetString();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Forwards targetName to the delegate; the target string is a separate property and is not
     * touched.
     */
    static final void setLinkTargetName_aroundBody40(WCM_LibraryLinkComponent component, String targetName, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            linkComponentDelegate.setLinkTargetName(targetName);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns the delegate's target name under the standard two-step guard.
     */
    static final String getLinkTargetName_aroundBody42(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.getLinkTargetName();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Forwards the primitive isAllow flag; on the advised path the closure has already turned the
     * boxed Boolean back into this primitive.
     */
    static final void setAllowClear_aroundBody44(WCM_LibraryLinkComponent component, boolean isAllow, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            linkComponentDelegate.setAllowClear(isAllow);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Passes only the id; unlike the getter below, no workspace lookup occurs when the image is
     * set.
     */
    static final void setLinkTextImage_aroundBody46(WCM_LibraryLinkComponent component, DocumentId id, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            linkComponentDelegate.setLinkTextImage(id);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Follows the same three-step order as getDocumentReference: delegate, then workspace, then
     * the delegate read with that workspace.
     */
    static final DocumentId getLinkTextImage_aroundBody48(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_Workspace workspace;
        try {
            // The workspace read has its own inc and dec pair, so an exception here still leaves
            // counter 0 balanced.
            workspace = component.getWorkspace();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.getLinkTextImage(workspace);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Only the delegate is consulted; no workspace is passed, even though the name concerns a
     * reference.
     */
    static final String getReferenceDisplayName_aroundBody50(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.getReferenceDisplayName();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns the delegate's clearable state. setAllowClear is the setter that writes to the same
     * delegate.
     */
    static final boolean isClearable_aroundBody52(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.isClearable();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns the delegate's replaceable state; no setter for it appears among these methods.
     */
    static final boolean isReplaceable_aroundBody54(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.isReplaceable();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Forwards queryString to the delegate's setQueryString unchanged.
     */
    static final void setQueryString_aroundBody56(WCM_LibraryLinkComponent component, String queryString, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            linkComponentDelegate.setQueryString(queryString);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Last body: it returns the stored query string after the standard guarded delegate lookup.
     */
    static final String getQueryString_aroundBody58(WCM_LibraryLinkComponent component, JoinPoint proceedingjoinpoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_LinkComponentDelegate linkComponentDelegate;
        try {
            linkComponentDelegate = component.getLinkComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return linkComponentDelegate.getQueryString();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // throwable leaves unwrapped. The RuntimeException return type is never produced; it only
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
