/*
 * Implements the image component by forwarding every getter and setter to a
 * WCM_ImageComponentDelegate that the constructor installs, with each public method paired with a
 * static body method that does the forwarding. Every public method first builds an AspectJ
 * JoinPoint from a static part set up once during class initialisation. When neither of the
 * workspace aspect's two control-flow counters is active for the current thread, the call goes to
 * the aspect's around advice through a closure able to run the body; otherwise the body runs
 * directly. The bodies raise counter zero around each call they make, so calls nested inside them
 * take the direct path.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;

import java.io.File;
import java.io.InputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The WCM_API implementation of an image component, the ImageComponent interface.
 */
class WCM_ImageComponent extends WCM_AContentComponent implements ImageComponent {
	/**
	 * Constructor
	 */
	WCM_ImageComponent() {
		super();
		// Installs the delegate that getImageComponentDelegate later casts back to
		// WCM_ImageComponentDelegate; replacing it with a delegate of another type would make that
		// cast, and with it every getter and setter here, throw ClassCastException.
		setComponentDelegate(new WCM_ImageComponentDelegate ());
	}

	/**
	 * @see com.ibm.workplace.wcm.api.WCM_AContentComponent#getDocumentType()
	 */
	@Override
	public WCM_DocumentType getDocumentType() {
		// Binds the shared static part to this call, with this as both the executing object and
		// the target; getDocumentType takes no arguments, so the join point records none.
		JoinPoint point = Factory.makeJP(getDocumentTypeJP, this, this);
		// Outside the workspace aspect's control flow the call is routed through its around advice
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// aspectOf yields the aspect instance whose around advice will wrap this call.
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Slot order must match what WCM_ImageComponent$AjcClosure1.run reads back: the
			// component in slot zero, the join point in slot one.
			Object[] state = new Object[] { this, point };
			// The advice receives a closure able to run getDocumentTypeBody; whatever Object the
			// advice returns is cast to WCM_DocumentType, so advice returning another type would
			// throw ClassCastException here.
			return (WCM_DocumentType) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure1(state), point);
		}
		// Reached when either counter is active, meaning the call is nested inside advised control
		// flow, so the body runs without a second pass through the advice.
		return getDocumentTypeBody(this, point);
	}
	
	/**
	 * @return WCM_ImageComponentDelegate for this component's
	 *         delegate.
	 */
	private WCM_ImageComponentDelegate getImageComponentDelegate() {
		// Raising counter zero while the delegate is fetched keeps any nested method that checks
		// this counter on its direct path; the finally block lowers it again even if
		// getComponentDelegate throws, so the count never drifts upward.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ComponentDelegate componentDelegate;
		try {
			componentDelegate = getComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// The cast relies on the constructor having installed a WCM_ImageComponentDelegate; a null
		// delegate passes the cast and is returned as null.
		return (WCM_ImageComponentDelegate) componentDelegate;
	}

	/**
	 * @see ImageComponent#getImage()
	 */
	public byte[] getImage() throws AuthorizationException, PropertyRetrievalException {
		// Same routing as getDocumentType: the advice path when both counters are idle, the body
		// otherwise; the advice's Object result is cast to byte[].
		JoinPoint point = Factory.makeJP(getImageJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (byte[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure3(state), point);
		}
		return getImageBody(this, point);
	}
	
	/**
	 * Returns a InputStream over the file data for this image component. 
	 * @return an InputStream over the file data
	 * @throws AuthorizationException if the user is not allowed to perform the operation.
	 */
	public InputStream getImageStream() throws AuthorizationException, PropertyRetrievalException {
		// Routed like the other getters; the body additionally needs the parent document's
		// Controllable to produce the stream.
		JoinPoint point = Factory.makeJP(getImageStreamJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (InputStream) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure5(state), point);
		}
		return getImageStreamBody(this, point);
	}	

	/**
	 * @see ImageComponent#getImageFileName()
	 */
	public String getImageFileName() throws AuthorizationException, PropertyRetrievalException {
		// Routed like the other getters; the body also needs the access context of the component's
		// workspace for the lookup.
		JoinPoint point = Factory.makeJP(getImageFileNameJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure7(state), point);
		}
		return getImageFileNameBody(this, point);
	}

	/**
	 * @see ImageComponent#setImage(java.lang.String, byte[])
	 */
	public void setImage(String imageFileName, byte[] image) throws OperationFailedException {
		// The join point records both arguments so advice can see the file name and bytes; the
		// static part setImageBytesJP tells this overload apart from the File one.
		JoinPoint point = Factory.makeJP(setImageBytesJP, this, this, imageFileName, image);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Arguments sit between the component and the join point, in the order
			// WCM_ImageComponent$AjcClosure9.run reads them back.
			Object[] state = new Object[] { this, imageFileName, image, point };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure9(state), point);
			// Returning right after the advice keeps the body from running a second time here; on
			// this path the body runs only if the advice runs the closure.
			return;
		}
		setImageBytesBody(this, imageFileName, image, point);
	}
	
	/**
	 * @see ImageComponent#setImage(java.lang.String, File)
	 */
	public void setImage(String imageFileName, File image) throws OperationFailedException{
		// Uses its own static part, setImageFileJP, so advice can tell which setImage overload was
		// called.
		JoinPoint point = Factory.makeJP(setImageFileJP, this, this, imageFileName, image);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Same slot layout as the byte-array overload, with a File in slot two for
			// WCM_ImageComponent$AjcClosure11 to cast back.
			Object[] state = new Object[] { this, imageFileName, image, point };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure11(state), point);
			return;
		}
		setImageFileBody(this, imageFileName, image, point);
	}
	
	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#removeImage()
	 */
	public void removeImage() throws OperationFailedException {
		// Routed like the setters; no arguments are recorded, and the body fetches the workspace
		// that the delegate needs to remove the file.
		JoinPoint point = Factory.makeJP(removeImageJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure13(state), point);
			return;
		}
		removeImageBody(this, point);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#getBorder()
	 */
	public String getBorder() {
		// Same routing as the other getters; on the advice path WCM_ImageComponent$AjcClosure15
		// runs getBorderBody.
		JoinPoint point = Factory.makeJP(getBorderJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure15(state), point);
		}
		return getBorderBody(this, point);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#setBorder(java.lang.String)
	 */
	public void setBorder(String str) throws OperationFailedException {
		// The new border is recorded in the join point and passed in state slot one to
		// WCM_ImageComponent$AjcClosure17.
		JoinPoint point = Factory.makeJP(setBorderJP, this, this, str);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, str, point };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure17(state), point);
			return;
		}
		setBorderBody(this, str, point);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#getAltText()
	 */
	public String getAltText() {
		// Same routing as the other getters, using WCM_ImageComponent$AjcClosure19 on the advice
		// path.
		JoinPoint point = Factory.makeJP(getAltTextJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure19(state), point);
		}
		return getAltTextBody(this, point);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#setAltText(java.lang.String)
	 */
	public void setAltText(String str) {
		// Unlike setBorder this declares no checked exception, and its closure's run likewise has
		// no throws clause.
		JoinPoint point = Factory.makeJP(setAltTextJP, this, this, str);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, str, point };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure21(state), point);
			return;
		}
		setAltTextBody(this, str, point);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#getNameTag()
	 */
	public String getNameTag() {
		// The body reads the delegate's HTML name tag, which setNameTag writes.
		JoinPoint point = Factory.makeJP(getNameTagJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure23(state), point);
		}
		return getNameTagBody(this, point);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#setNameTag(java.lang.String)
	 */
	public void setNameTag(String str) {
		// The name is recorded in the join point and travels in state slot one to
		// WCM_ImageComponent$AjcClosure25.
		JoinPoint point = Factory.makeJP(setNameTagJP, this, this, str);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, str, point };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure25(state), point);
			return;
		}
		setNameTagBody(this, str, point);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#getWidth()
	 */
	public String getWidth() {
		// Width is handled as a String throughout; nothing here parses or checks it.
		JoinPoint point = Factory.makeJP(getWidthJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure27(state), point);
		}
		return getWidthBody(this, point);
	} 

	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#setWidth(java.lang.String)
	 */
	public void setWidth(String str) throws OperationFailedException {
		// The width string is passed on unchanged; OperationFailedException can come only from the
		// delegate's setter.
		JoinPoint point = Factory.makeJP(setWidthJP, this, this, str);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, str, point };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure29(state), point);
			return;
		}
		setWidthBody(this, str, point);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#getHeight()
	 */
	public String getHeight() {
		// Height is handled as a String throughout, like width.
		JoinPoint point = Factory.makeJP(getHeightJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure31(state), point);
		}
		return getHeightBody(this, point);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#setHeight(java.lang.String)
	 */
	public void setHeight(String str) throws OperationFailedException {
		// The height string is passed on unchanged to the delegate's setter through setHeightBody.
		JoinPoint point = Factory.makeJP(setHeightJP, this, this, str);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, str, point };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure33(state), point);
			return;
		}
		setHeightBody(this, str, point);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#getSize()
	 */
	public long getSize() throws AuthorizationException, PropertyRetrievalException {
		// A primitive long cannot pass through the advice as is, so the closure boxes
		// getSizeBody's result and Conversions.longValue unboxes what the advice returns.
		JoinPoint point = Factory.makeJP(getSizeJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return Conversions.longValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure35(state), point));
		}
		return getSizeBody(this, point);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#getMimeType()
	 */
	public String getMimeType() {
		// Same routing as the other getters; the MIME type comes straight from the delegate.
		JoinPoint point = Factory.makeJP(getMimeTypeJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure37(state), point);
		}
		return getMimeTypeBody(this, point);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#getResourceURL()
	 */
	public String getResourceURL() {
		// Same routing as the other getters; the resource URL comes straight from the delegate.
		JoinPoint point = Factory.makeJP(getResourceURLJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure39(state), point);
		}
		return getResourceURLBody(this, point);
	}
	
	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#getDigitalAssetInfo()
	 */
	public IDigitalAsset getDigitalAssetInfo() {
		// Same routing as the other getters; the advice result is cast to IDigitalAsset.
		JoinPoint point = Factory.makeJP(getDigitalAssetInfoJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (IDigitalAsset) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure41(state), point);
		}
		return getDigitalAssetInfoBody(this, point);
	}
	
	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#isDigitalAssetManaged()
	 */
	public boolean isDigitalAssetManaged() {
		// The boolean goes through Conversions.booleanObject in WCM_ImageComponent$AjcClosure43
		// and comes back through Conversions.booleanValue here.
		JoinPoint point = Factory.makeJP(isDigitalAssetManagedJP, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure43(state), point));
		}
		return isDigitalAssetManagedBody(this, point);
	}
	
	/**
	 * @see com.ibm.workplace.wcm.api.ImageComponent#setDigitalAssetInfo(com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset)
	 */
	public void setDigitalAssetInfo(IDigitalAsset p_daInfo) {
		// The asset is recorded in the join point and sent in state slot one to
		// WCM_ImageComponent$AjcClosure45.
		JoinPoint point = Factory.makeJP(setDigitalAssetInfoJP, this, this, p_daInfo);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, p_daInfo, point };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ImageComponent$AjcClosure45(state), point);
			return;
		}
		setDigitalAssetInfoBody(this, p_daInfo, point);
	}
	
	/** AspectJ join point static parts */
	private static JoinPoint.StaticPart getDocumentTypeJP; 
	/**
	 * One static part per public advised method, shared by all instances and assigned only by
	 * ajc$initJP during class initialisation; each Factory.makeJP call pairs one of them with the
	 * current object and arguments.
	 */
	private static JoinPoint.StaticPart getImageJP; 
	private static JoinPoint.StaticPart getImageStreamJP; 
	private static JoinPoint.StaticPart getImageFileNameJP; 
	private static JoinPoint.StaticPart setImageBytesJP; 
	private static JoinPoint.StaticPart setImageFileJP; 
	private static JoinPoint.StaticPart removeImageJP; 
	private static JoinPoint.StaticPart getBorderJP; 
	private static JoinPoint.StaticPart setBorderJP; 
	private static JoinPoint.StaticPart getAltTextJP; 
	private static JoinPoint.StaticPart setAltTextJP; 
	private static JoinPoint.StaticPart getNameTagJP; 
	private static JoinPoint.StaticPart setNameTagJP; 
	private static JoinPoint.StaticPart getWidthJP; 
	private static JoinPoint.StaticPart setWidthJP; 
	private static JoinPoint.StaticPart getHeightJP; 
	private static JoinPoint.StaticPart setHeightJP; 
	private static JoinPoint.StaticPart getSizeJP; 
	private static JoinPoint.StaticPart getMimeTypeJP; 
	private static JoinPoint.StaticPart getResourceURLJP; 
	private static JoinPoint.StaticPart getDigitalAssetInfoJP; 
	private static JoinPoint.StaticPart isDigitalAssetManagedJP; 
	private static JoinPoint.StaticPart setDigitalAssetInfoJP; 

	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final WCM_DocumentType getDocumentTypeBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) {
		// Returns a fixed document type without touching ajc$this or the delegate; counter zero is
		// still raised for the duration, so the pattern matches every other body.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return WCM_DocumentType.WCM_ImageComponent;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final byte[] getImageBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) throws AuthorizationException, PropertyRetrievalException {
		// Static with the component passed as ajc$this, so the direct path and the closure call
		// the same code; since getImageComponentDelegate raises the counter itself, it goes from
		// zero to one here and to two inside that method, then back to zero once both finally
		// blocks run.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// Any AuthorizationException or PropertyRetrievalException from the delegate
			// propagates only after the finally block has lowered the counter.
			return imageDel.getImage();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final InputStream getImageStreamBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) throws AuthorizationException, PropertyRetrievalException {
		// Fetches the container, the delegate and the container's Controllable in that order, each
		// under its own raised counter.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		ContentComponentContainer container;
		try {
			container = ajc$this.getContainer();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// Requires the container to be a WCM_ADocument; any other container type throws
		// ClassCastException, and a null container passes the cast but then throws
		// NullPointerException at getControllable.
		WCM_ADocument parent = (WCM_ADocument) container;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		Controllable ctrl;
		try {
			// The Controllable is taken from the parent document, not from this component, and
			// handed to the delegate to produce the stream.
			ctrl = parent.getControllable();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return imageDel.getImageStream(ctrl);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final String getImageFileNameBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) throws AuthorizationException, PropertyRetrievalException {
		// The file name lookup needs the API access context of the component's workspace, reached
		// through getWorkspace and then getAPIAccessContext.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_Workspace workspace;
		try {
			workspace = ajc$this.getWorkspace();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		AccessContext accessContext;
		try {
			// A null workspace would throw NullPointerException here before the delegate is asked
			// for anything.
			accessContext = workspace.getAPIAccessContext();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return imageDel.getImageFileName(accessContext);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final void setImageBytesBody(final WCM_ImageComponent ajc$this, String imageFileName, byte[] image, JoinPoint thisJoinPoint) throws OperationFailedException {
		// Passes the name and bytes to the delegate as given; this method checks neither for null
		// nor for an empty array.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			imageDel.setImage(imageFileName, image);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final void setImageFileBody(final WCM_ImageComponent ajc$this, String imageFileName, File image, JoinPoint thisJoinPoint) throws OperationFailedException {
		// Same two steps as setImageBytesBody, but the File argument selects the delegate's File
		// overload of setImage.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			imageDel.setImage(imageFileName, image);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final void removeImageBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) throws OperationFailedException {
		// Removal needs the component's workspace, fetched after the delegate and passed to the
		// delegate's removeFile.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_Workspace workspace;
		try {
			workspace = ajc$this.getWorkspace();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			imageDel.removeFile(workspace);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final String getBorderBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) {
		// Reads the border straight from the delegate, with the usual raised counter around both
		// calls.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return imageDel.getBorder();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final void setBorderBody(final WCM_ImageComponent ajc$this, String border, JoinPoint thisJoinPoint) throws OperationFailedException {
		// Every setter body takes the same two steps: fetch the delegate under the counter, then
		// call its setter under the counter again.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			imageDel.setBorder(border);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final String getAltTextBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) {
		// Reads the alternative text straight from the delegate.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return imageDel.getAltText();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final void setAltTextBody(final WCM_ImageComponent ajc$this, String altText, JoinPoint thisJoinPoint) {
		// Writes the text to the delegate; no checked exception can leave this body.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			imageDel.setAltText(altText);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final String getNameTagBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) {
		// Maps getNameTag to the delegate's getHTMLNameTag, which pairs with setHTMLNameTag in
		// setNameTagBody.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return imageDel.getHTMLNameTag();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final void setNameTagBody(final WCM_ImageComponent ajc$this, String name, JoinPoint thisJoinPoint) {
		// Writes the name through the delegate's setHTMLNameTag.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			imageDel.setHTMLNameTag(name);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final String getWidthBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) {
		// Returns the delegate's width string unchanged.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return imageDel.getWidth();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final void setWidthBody(final WCM_ImageComponent ajc$this, String width, JoinPoint thisJoinPoint) throws OperationFailedException {
		// Writes the width through the delegate, which may throw OperationFailedException.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			imageDel.setWidth(width);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final String getHeightBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) {
		// Returns the delegate's height string unchanged.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return imageDel.getHeight();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final void setHeightBody(final WCM_ImageComponent ajc$this, String height, JoinPoint thisJoinPoint) throws OperationFailedException {
		// Writes the height through the delegate, which may throw OperationFailedException.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			imageDel.setHeight(height);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final long getSizeBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) throws AuthorizationException, PropertyRetrievalException {
		// Returns the delegate's size as a primitive long; boxing happens only on the advice path,
		// in WCM_ImageComponent$AjcClosure35.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return imageDel.getSize();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final String getMimeTypeBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) {
		// Returns the delegate's MIME type unchanged.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return imageDel.getMimeType();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final String getResourceURLBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) {
		// Returns the delegate's resource URL unchanged.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return imageDel.getResourceURL();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final IDigitalAsset getDigitalAssetInfoBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) {
		// Returns the delegate's digital asset as is.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return imageDel.getDigitalAssetInfo();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final boolean isDigitalAssetManagedBody(final WCM_ImageComponent ajc$this, JoinPoint thisJoinPoint) {
		// Returns the delegate's flag as a primitive; boxing happens only in
		// WCM_ImageComponent$AjcClosure43.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return imageDel.isDigitalAssetManaged();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	/** Original method body, run directly or through the workspace aspect's around advice */
	@SuppressWarnings("all")
	static final void setDigitalAssetInfoBody(final WCM_ImageComponent ajc$this, IDigitalAsset p_daInfo, JoinPoint thisJoinPoint) {
		// Hands the asset, null included, straight to the delegate's setter.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ImageComponentDelegate imageDel;
		try {
			imageDel = ajc$this.getImageComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			imageDel.setDigitalAssetInfo(p_daInfo);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/** AspectJ runtime support */
	private static void ajc$initJP() {
		// Runs once, from the static block that follows the field declarations; since those fields
		// have no initialisers, nothing resets them afterwards. Builds one method-execution static
		// part per advised method, each signature giving modifiers, name, declaring type,
		// parameter types, parameter names, declared exceptions and return type.
		Factory makeJP = new Factory("WCM_ImageComponent.java", WCM_ImageComponent.class);
		// The assignment order differs from the field order, which does not matter because each
		// field is set exactly once before any public method can run.
		getDocumentTypeJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getDocumentType", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "", "com.ibm.workplace.wcm.api.WCM_DocumentType"), 59);
		// Signature strings use JVM descriptor style for arrays, so [B denotes byte[], and colons
		// separate several parameter or exception types.
		getImageJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getImage", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException", "[B"), 89);
		setAltTextJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "setAltText", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "java.lang.String", "altText", "", "void"), 237);
		getNameTagJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getNameTag", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "", "java.lang.String"), 251);
		setNameTagJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "setNameTag", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "java.lang.String", "name", "", "void"), 268);
		getWidthJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getWidth", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "", "java.lang.String"), 283);
		setWidthJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "setWidth", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "java.lang.String", "width", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 304);
		getHeightJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getHeight", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "", "java.lang.String"), 319);
		setHeightJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "setHeight", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "java.lang.String", "height", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 339);
		getSizeJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getSize", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException", "long"), 355);
		getMimeTypeJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getMimeType", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "", "java.lang.String"), 363);
		getResourceURLJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getResourceURL", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "", "java.lang.String"), 376);
		getImageStreamJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getImageStream", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException", "java.io.InputStream"), 107);
		getDigitalAssetInfoJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getDigitalAssetInfo", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "", "com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset"), 382);
		isDigitalAssetManagedJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "isDigitalAssetManaged", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "", "boolean"), 388);
		setDigitalAssetInfoJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "setDigitalAssetInfo", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset", "p_daInfo", "", "void"), 394);
		getImageFileNameJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getImageFileName", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException", "java.lang.String"), 125);
		// The two setImage overloads differ only in the parameter type string, java.lang.String:[B
		// here and java.lang.String:java.io.File next, which keeps their static parts distinct.
		setImageBytesJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "setImage", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "java.lang.String:[B", "imageFileName:image", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 146);
		setImageFileJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "setImage", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "java.lang.String:java.io.File", "imageFileName:imageFile", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 166);
		removeImageJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "removeImage", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 176);
		getBorderJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getBorder", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "", "java.lang.String"), 189);
		setBorderJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "setBorder", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "java.lang.String", "border", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 209);
		getAltTextJP = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getAltText", "com.ibm.workplace.wcm.api.WCM_ImageComponent", "", "", "", "java.lang.String"), 223);
	}
	
	static { ajc$initJP(); }
}
