/*
 * Implements an editable library image component whose image data, display attributes (border, alt
 * text, HTML name, width, height), size, MIME type, resource URL and digital asset details are all
 * read from or written to a WCM_ImageComponentDelegate installed by the constructor. Each public
 * method builds an AspectJ join point and, unless the current thread is already inside the
 * workspace aspect's tracked control flow, hands a closure to the aspect's around advice; either
 * the closure or the direct path then runs a static body method. Every body raises the aspect's
 * first cflow counter while it calls the delegate and lowers it in a finally block, so nested API
 * calls bypass the advice.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;

import java.io.File;
import java.io.InputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WCM_LibraryImageComponent extends WCM_EditableLibraryComponent implements
        LibraryImageComponent {
    /**
     * One static join point part per public method, all filled once by ajc$preClinit: 0 getImage,
     * 1 getImageStream, 2 getImageFileName, 3 and 4 the two setImage overloads, 5 removeImage,
     * then 6 to 21 follow declaration order from getBorder through setDigitalAssetInfo.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;

    static {
        // Runs at class initialisation so every ajc$tjp field is set before any public method
        // passes one to Factory.makeJP.
        ajc$preClinit();
    }

    /**
     * Installs a fresh image delegate through the parent's setComponentDelegate;
     * getImageComponentDelegate casts back to this type, so replacing it later with a delegate of
     * another class would make every method here fail with a ClassCastException.
     */
    WCM_LibraryImageComponent() {
        super.setComponentDelegate(new WCM_ImageComponentDelegate());
    }

    /**
     * Returns the parent's delegate cast to WCM_ImageComponentDelegate, with the aspect's first
     * cflow counter raised for the duration of the lookup so anything advised that it reaches runs
     * directly.
     */
    WCM_ImageComponentDelegate getImageComponentDelegate() {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return (WCM_ImageComponentDelegate) getComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /*
     * Each public method runs through the workspace aspect's around advice,
     * unless the call is already inside the aspect's control flow.
     */
    public byte[] getImage() throws AuthorizationException,
            PropertyRetrievalException {
        // Records this call as a method-execution join point, with this object as both the
        // executing object and the target, using the static part prepared for getImage.
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        // The advice runs only when neither cflow counter is active on this thread. For example,
        // an outside caller with both counters at zero goes through the advice, while a call made
        // from inside any body method here, where counter 0 is at least 1, takes the direct path
        // below.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // The closure captures this object and the join point in the order AjcClosure1.run
            // reads them; the advice decides whether and when to proceed, and its Object result is
            // cast back to byte[].
            return (byte[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure1(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint);
        }
        // Already inside the tracked flow: run the body straight away, so nested API calls are not
        // wrapped a second time.
        return getImage_aroundBody0(this, thisJoinPoint);
    }

    /**
     * Same dispatch as getImage, using static part 1 and AjcClosure3; the body asks the delegate
     * for a stream, passing this component's getControllable() value.
     */
    public InputStream getImageStream() throws AuthorizationException,
            PropertyRetrievalException {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return (InputStream) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure3(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint);
        }
        return getImageStream_aroundBody2(this, thisJoinPoint);
    }

    /**
     * Same dispatch with static part 2 and AjcClosure5; the file name lookup needs the workspace's
     * API access context, which the body fetches.
     */
    public String getImageFileName() throws AuthorizationException,
            PropertyRetrievalException {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_2, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure5(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint);
        }
        return getImageFileName_aroundBody4(this, thisJoinPoint);
    }

    /**
     * The join point here also carries imageFileName and image, so the advice can read the
     * arguments; the closure stores them in slots 1 and 2, between the component and the join
     * point.
     */
    public void setImage(String imageFileName, byte[] image)
            throws OperationFailedException {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_3, this, this, imageFileName, image);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure7(new Object[] { this, imageFileName, image, thisJoinPoint }),
                    thisJoinPoint);
            // For a void method the advice's result is ignored; returning here stops the body from
            // running a second time after the advice has proceeded.
            return;
        }
        setImage_aroundBody6(this, imageFileName, image, thisJoinPoint);
    }

    /**
     * Overload taking a File; dispatch mirrors the byte-array version but uses static part 4 and
     * AjcClosure9, whose run casts slot 2 to File.
     */
    public void setImage(String imageFileName, File image)
            throws OperationFailedException {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_4, this, this, imageFileName, image);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure9(new Object[] { this, imageFileName, image, thisJoinPoint }),
                    thisJoinPoint);
            return;
        }
        setImage_aroundBody8(this, imageFileName, image, thisJoinPoint);
    }

    /**
     * Uses static part 5 and AjcClosure11; the body has the delegate remove the file using this
     * component's workspace, then marks the component changed.
     */
    public void removeImage() throws OperationFailedException {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_5, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure11(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint);
            return;
        }
        removeImage_aroundBody10(this, thisJoinPoint);
    }

    /**
     * Declares no checked exceptions, so AjcClosure13.run is declared without throws Throwable;
     * dispatch otherwise matches getImage, with static part 6.
     */
    public String getBorder() {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_6, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure13(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint);
        }
        return getBorder_aroundBody12(this, thisJoinPoint);
    }

    /**
     * Static part 7 and AjcClosure15 carry the new border as the join point's single argument.
     */
    public void setBorder(String border) throws OperationFailedException {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_7, this, this, border);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure15(new Object[] { this, border, thisJoinPoint }),
                    thisJoinPoint);
            return;
        }
        setBorder_aroundBody14(this, border, thisJoinPoint);
    }

    /**
     * Static part 8 with AjcClosure17; returns the delegate's alt text through the same advice
     * check.
     */
    public String getAltText() {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_8, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure17(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint);
        }
        return getAltText_aroundBody16(this, thisJoinPoint);
    }

    /**
     * Static part 9 with AjcClosure19; declares no checked exceptions, unlike setBorder, and
     * passes altText as the join point argument.
     */
    public void setAltText(String altText) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_9, this, this, altText);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure19(new Object[] { this, altText, thisJoinPoint }),
                    thisJoinPoint);
            return;
        }
        setAltText_aroundBody18(this, altText, thisJoinPoint);
    }

    /**
     * Static part 10 with AjcClosure21; the result is the delegate's HTML name tag.
     */
    public String getHTMLNameTag() {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_10, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure21(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint);
        }
        return getHTMLNameTag_aroundBody20(this, thisJoinPoint);
    }

    /**
     * Static part 11 with AjcClosure23; the name argument travels in closure slot 1.
     */
    public void setHTMLNameTag(String name) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_11, this, this, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure23(new Object[] { this, name, thisJoinPoint }),
                    thisJoinPoint);
            return;
        }
        setHTMLNameTag_aroundBody22(this, name, thisJoinPoint);
    }

    /**
     * Static part 12 with AjcClosure25; the delegate holds width as a String, not a number.
     */
    public String getWidth() {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_12, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure25(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint);
        }
        return getWidth_aroundBody24(this, thisJoinPoint);
    }

    /**
     * Static part 13 with AjcClosure27; if the delegate throws OperationFailedException,
     * setChanged in the body is skipped and the exception reaches the caller.
     */
    public void setWidth(String width) throws OperationFailedException {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_13, this, this, width);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure27(new Object[] { this, width, thisJoinPoint }),
                    thisJoinPoint);
            return;
        }
        setWidth_aroundBody26(this, width, thisJoinPoint);
    }

    /**
     * Static part 14 with AjcClosure29; returns the delegate's height string.
     */
    public String getHeight() {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_14, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure29(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint);
        }
        return getHeight_aroundBody28(this, thisJoinPoint);
    }

    /**
     * Static part 15 with AjcClosure31; the new height travels in closure slot 1.
     */
    public void setHeight(String height) throws OperationFailedException {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_15, this, this, height);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure31(new Object[] { this, height, thisJoinPoint }),
                    thisJoinPoint);
            return;
        }
        setHeight_aroundBody30(this, height, thisJoinPoint);
    }

    /**
     * Static part 16 with AjcClosure33. The advice hands back an Object, so the primitive long
     * travels boxed: the closure boxes the body's value and Conversions.longValue unboxes it here,
     * so a size of 2048 comes back as a Long and leaves as 2048L.
     */
    public long getSize() throws AuthorizationException,
            PropertyRetrievalException {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_16, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // Unboxing is needed because the advice method returns Object for every method it
            // wraps.
            return Conversions.longValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure33(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint));
        }
        return getSize_aroundBody32(this, thisJoinPoint);
    }

    /**
     * Static part 17 with AjcClosure35; returns the delegate's MIME type.
     */
    public String getMimeType() {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_17, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure35(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint);
        }
        return getMimeType_aroundBody34(this, thisJoinPoint);
    }

    /**
     * Static part 18 with AjcClosure37; returns the delegate's resource URL string.
     */
    public String getResourceURL() {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_18, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure37(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint);
        }
        return getResourceURL_aroundBody36(this, thisJoinPoint);
    }

    /**
     * Static part 19 with AjcClosure39; the advice result is cast back to IDigitalAsset.
     */
    public IDigitalAsset getDigitalAssetInfo() {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_19, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return (IDigitalAsset) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure39(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint);
        }
        return getDigitalAssetInfo_aroundBody38(this, thisJoinPoint);
    }

    /**
     * Static part 20 with AjcClosure41; the boolean is boxed by the closure and unboxed here with
     * Conversions.booleanValue, the same way getSize handles its long.
     */
    public boolean isDigitalAssetManaged() {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_20, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure41(new Object[] { this, thisJoinPoint }),
                    thisJoinPoint));
        }
        return isDigitalAssetManaged_aroundBody40(this, thisJoinPoint);
    }

    /**
     * Static part 21 with AjcClosure43; the asset argument travels in closure slot 1.
     */
    public void setDigitalAssetInfo(IDigitalAsset p_daInfo) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_21, this, this, p_daInfo);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryImageComponent$AjcClosure43(new Object[] { this, p_daInfo, thisJoinPoint }),
                    thisJoinPoint);
            return;
        }
        setDigitalAssetInfo_aroundBody42(this, p_daInfo, thisJoinPoint);
    }

    /**
     * Real work of getImage, reached from either the closure or the direct path. Raising counter 0
     * first means any public method of this class called while the delegate works sees a valid
     * counter and skips the advice; for example the count goes 0 to 1 here, 1 to 2 inside
     * getImageComponentDelegate, back to 1, then 0 on exit.
     */
    static final byte[] getImage_aroundBody0(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) throws AuthorizationException,
            PropertyRetrievalException {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return component.getImageComponentDelegate().getImage();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Passes the component's getControllable() value to the delegate when asking for the stream; a
     * delegate exception propagates to the caller after the counter is lowered.
     */
    static final InputStream getImageStream_aroundBody2(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) throws AuthorizationException,
            PropertyRetrievalException {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return component.getImageComponentDelegate().getImageStream(component.getControllable());
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Needs the workspace's API access context; getWorkspace is called while the counter is
     * raised, so any advised method it reaches runs directly.
     */
    static final String getImageFileName_aroundBody4(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) throws AuthorizationException,
            PropertyRetrievalException {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return component.getImageComponentDelegate()
                    .getImageFileName(component.getWorkspace().getAPIAccessContext());
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Stores the new bytes in the delegate and only then calls setChanged; if the delegate throws
     * OperationFailedException, the component is left unmarked and the exception reaches the
     * caller.
     */
    static final void setImage_aroundBody6(WCM_LibraryImageComponent component,
            String imageFileName, byte[] image, JoinPoint thisJoinPoint)
            throws OperationFailedException {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            component.getImageComponentDelegate().setImage(imageFileName, image);
            component.setChanged();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * File variant with the same order, delegate update then setChanged, so a failing delegate
     * call leaves the component unmarked.
     */
    static final void setImage_aroundBody8(WCM_LibraryImageComponent component,
            String imageFileName, File image, JoinPoint thisJoinPoint)
            throws OperationFailedException {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            component.getImageComponentDelegate().setImage(imageFileName, image);
            component.setChanged();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Removes the stored file through the delegate using this component's workspace, then marks
     * the component changed.
     */
    static final void removeImage_aroundBody10(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) throws OperationFailedException {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            component.getImageComponentDelegate().removeFile(component.getWorkspace());
            component.setChanged();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Plain read of the border from the delegate; nothing is marked changed.
     */
    static final String getBorder_aroundBody12(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return component.getImageComponentDelegate().getBorder();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Updates the border, then marks the component changed; a throw from the delegate skips the
     * marking.
     */
    static final void setBorder_aroundBody14(WCM_LibraryImageComponent component,
            String border, JoinPoint thisJoinPoint) throws OperationFailedException {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            component.getImageComponentDelegate().setBorder(border);
            component.setChanged();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Plain read of the alt text from the delegate.
     */
    static final String getAltText_aroundBody16(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return component.getImageComponentDelegate().getAltText();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Sets the alt text and marks the change; neither step declares a checked exception.
     */
    static final void setAltText_aroundBody18(WCM_LibraryImageComponent component,
            String altText, JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            component.getImageComponentDelegate().setAltText(altText);
            component.setChanged();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Plain read of the HTML name tag from the delegate.
     */
    static final String getHTMLNameTag_aroundBody20(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return component.getImageComponentDelegate().getHTMLNameTag();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Sets the HTML name tag, then marks the component changed.
     */
    static final void setHTMLNameTag_aroundBody22(WCM_LibraryImageComponent component,
            String name, JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            component.getImageComponentDelegate().setHTMLNameTag(name);
            component.setChanged();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Plain read of the width string from the delegate.
     */
    static final String getWidth_aroundBody24(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return component.getImageComponentDelegate().getWidth();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Updates the width, then marks the change; a delegate throw skips setChanged.
     */
    static final void setWidth_aroundBody26(WCM_LibraryImageComponent component,
            String width, JoinPoint thisJoinPoint) throws OperationFailedException {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            component.getImageComponentDelegate().setWidth(width);
            component.setChanged();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Plain read of the height string from the delegate.
     */
    static final String getHeight_aroundBody28(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return component.getImageComponentDelegate().getHeight();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Updates the height, then marks the change; a delegate throw skips setChanged.
     */
    static final void setHeight_aroundBody30(WCM_LibraryImageComponent component,
            String height, JoinPoint thisJoinPoint) throws OperationFailedException {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            component.getImageComponentDelegate().setHeight(height);
            component.setChanged();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns the delegate's size as a primitive long; boxing happens only on the closure path.
     */
    static final long getSize_aroundBody32(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) throws AuthorizationException,
            PropertyRetrievalException {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return component.getImageComponentDelegate().getSize();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Plain read of the MIME type from the delegate.
     */
    static final String getMimeType_aroundBody34(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return component.getImageComponentDelegate().getMimeType();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Plain read of the resource URL from the delegate.
     */
    static final String getResourceURL_aroundBody36(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return component.getImageComponentDelegate().getResourceURL();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns the delegate's digital asset details unchanged.
     */
    static final IDigitalAsset getDigitalAssetInfo_aroundBody38(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return component.getImageComponentDelegate().getDigitalAssetInfo();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns the delegate's managed flag as a primitive boolean; boxing happens only on the
     * closure path.
     */
    static final boolean isDigitalAssetManaged_aroundBody40(WCM_LibraryImageComponent component,
            JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return component.getImageComponentDelegate().isDigitalAssetManaged();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Hands the asset details to the delegate while the counter is raised.
     */
    static final void setDigitalAssetInfo_aroundBody42(WCM_LibraryImageComponent component,
            IDigitalAsset p_daInfo, JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            component.getImageComponentDelegate().setDigitalAssetInfo(p_daInfo);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Builds every static join point part from one Factory tied to this class. Each makeMethodSig
     * call takes, in order, the modifier flags ("1" is the public bit of
     * java.lang.reflect.Modifier), method name, declaring type, parameter types, parameter names,
     * declared exceptions, and return type, with lists separated by colons; the trailing int
     * passed to makeSJP is a source position stored in the join point.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("WCM_LibraryImageComponent.java", WCM_LibraryImageComponent.class);
        // "[B" is the JVM descriptor for byte[], getImage's return type; the empty parameter
        // strings mean the method takes no arguments.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getImage", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent", "", "",
                "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
                "[B"), 76);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getImageStream", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent", "",
                "",
                "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
                "java.io.InputStream"), 94);
        // Assignments follow the string order of the field names (0, 1, 10, 11, and so on) rather
        // than numeric order, which is harmless because all of them finish before the static block
        // returns.
        ajc$tjp_10 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getHTMLNameTag", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent", "",
                "", "", "java.lang.String"), 242);
        ajc$tjp_11 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setHTMLNameTag", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent",
                "java.lang.String", "name", "", "void"), 258);
        ajc$tjp_12 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getWidth", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent", "", "",
                "", "java.lang.String"), 273);
        ajc$tjp_13 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setWidth", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent",
                "java.lang.String", "width", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"),
                293);
        ajc$tjp_14 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getHeight", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent", "", "",
                "", "java.lang.String"), 308);
        ajc$tjp_15 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setHeight", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent",
                "java.lang.String", "height", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"),
                327);
        ajc$tjp_16 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSize", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent", "", "",
                "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
                "long"), 344);
        ajc$tjp_17 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMimeType", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent", "", "",
                "", "java.lang.String"), 352);
        ajc$tjp_18 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getResourceURL", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent", "",
                "", "", "java.lang.String"), 365);
        ajc$tjp_19 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDigitalAssetInfo", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent",
                "", "", "", "com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset"), 371);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getImageFileName", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent",
                "", "",
                "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
                "java.lang.String"), 111);
        ajc$tjp_20 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isDigitalAssetManaged",
                "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent", "", "", "", "boolean"), 377);
        ajc$tjp_21 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setDigitalAssetInfo", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent",
                "com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset", "p_daInfo", "", "void"), 383);
        // The two setImage overloads differ only in their colon-separated parameter type lists,
        // which keeps static parts 3 and 4 distinct.
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setImage", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent",
                "java.lang.String:[B", "imageFileName:image",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 131);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setImage", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent",
                "java.lang.String:java.io.File", "imageFileName:image",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 154);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "removeImage", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent", "", "",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 168);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getBorder", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent", "", "",
                "", "java.lang.String"), 182);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setBorder", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent",
                "java.lang.String", "border", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"),
                201);
        ajc$tjp_8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAltText", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent", "", "",
                "", "java.lang.String"), 215);
        ajc$tjp_9 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setAltText", "com.ibm.workplace.wcm.api.WCM_LibraryImageComponent",
                "java.lang.String", "altText", "", "void"), 228);
    }
}
