/*
 * Gives a library style-sheet component whose read and write methods forward to a
 * WCM_StyleSheetDelegate that the constructor installs. Each public method makes a JoinPoint from
 * its own static part, set up once by ajc$preClinit during class initialization. If neither
 * ajc$cflowCounter$0 nor ajc$cflowCounter$1 on WCMAPIWorkspaceAspect is valid, the method passes
 * the aspect's around method a closure holding the receiver, any arguments and the join point, so
 * the matching static Body method can be run from there; otherwise it calls that body itself.
 * Every body raises ajc$cflowCounter$0 around each call it makes, so re-entry into these public
 * methods from that work takes the direct path.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WCM_LibraryStyleSheetComponent extends WCM_EditableLibraryComponent implements
		LibraryStyleSheetComponent {

	/**
	 * One static part per public method, in order: tjp_0 getStyleSheet, tjp_1
	 * getStyleSheetFileName, tjp_2 setStyleSheet, tjp_3 removeStyleSheet, tjp_4 setType, tjp_5
	 * getType, tjp_6 setMediaType, tjp_7 getMediaType, tjp_8 setStyleSheetTitle, tjp_9
	 * getStyleSheetTitle; they stay null until ajc$preClinit fills them.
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

	static {
		// Runs once before any instance exists, so every static part is set before a public method
		// hands one to Factory.makeJP.
		ajc$preClinit();
	}

	/**
	 * Every new component starts with its own style-sheet delegate, which each body method later
	 * looks up through getStyleSheetComponentDelegate.
	 */
	WCM_LibraryStyleSheetComponent() {
		setComponentDelegate(new WCM_StyleSheetDelegate());
	}

	/**
	 * Returns the inherited component delegate cast to WCM_StyleSheetDelegate; if another type
	 * were stored there, the cast would throw ClassCastException.
	 */
	WCM_StyleSheetDelegate getStyleSheetComponentDelegate() {
		// Calls are counted as inside the workspace aspect's control flow
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final WCM_ComponentDelegate componentDelegate;
		try {
			componentDelegate = getComponentDelegate();
		} finally {
			// The decrement sits in finally so the counter is lowered even when
			// getComponentDelegate throws, keeping later isValid checks right.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		return (WCM_StyleSheetDelegate) componentDelegate;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.workplace.wcm.api.LibraryStyleSheetComponent#getStyleSheet()
	 */
	public byte[] getStyleSheet() throws AuthorizationException,
			PropertyRetrievalException {
		// The join point records this as both the executing object and the target, with no
		// arguments.
		final JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
		// Go through the workspace aspect's advice unless already within its control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// The closure's state order, this then point, is the order AjcClosure1.run reads back;
			// the advice result comes back as Object and is cast to byte[].
			return (byte[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_LibraryStyleSheetComponent$AjcClosure1(new Object[] { this, point }), point);
		}
		// Reached when a counter is already valid, for example when this call comes from inside a
		// body method, so the advice is not entered again.
		return getStyleSheetBody(this, point);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.workplace.wcm.api.LibraryStyleSheetComponent#getStyleSheetFileName
	 * ()
	 */
	public String getStyleSheetFileName() throws AuthorizationException,
			PropertyRetrievalException {
		final JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Same routing as getStyleSheet, with AjcClosure3 reading the component and join point
			// from the same two slots.
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_LibraryStyleSheetComponent$AjcClosure3(new Object[] { this, point }), point);
		}
		return getStyleSheetFileNameBody(this, point);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.workplace.wcm.api.LibraryStyleSheetComponent#setStyleSheet(java
	 * .lang.String, byte[])
	 */
	public void setStyleSheet(String styleSheetFileName, byte[] styleSheet)
			throws OperationFailedException {
		// Both arguments go into the join point so the advice can see them; the closure array
		// order this, file name, bytes, point must match AjcClosure5's slots 0 to 3.
		final JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, styleSheetFileName, styleSheet);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_LibraryStyleSheetComponent$AjcClosure5(new Object[] { this, styleSheetFileName, styleSheet, point }),
					point);
			// Returning here keeps the body from running a second time after the advice; on this
			// path the body runs only through the closure.
			return;
		}
		setStyleSheetBody(this, styleSheetFileName, styleSheet, point);
	}

	public void removeStyleSheet() throws OperationFailedException {
		// No arguments are recorded; AjcClosure7 reads the same two slots as the getters.
		final JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_LibraryStyleSheetComponent$AjcClosure7(new Object[] { this, point }), point);
			return;
		}
		removeStyleSheetBody(this, point);
	}

	public void setType(int type) throws OperationFailedException {
		// The int is boxed with Conversions.intObject because join point arguments and closure
		// state are Object values; setType(5) stores Integer 5 in both places.
		final JoinPoint point = Factory.makeJP(ajc$tjp_4, (Object) this, (Object) this, Conversions.intObject(type));
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_LibraryStyleSheetComponent$AjcClosure9(new Object[] { this, Conversions.intObject(type), point }),
					point);
			// Return after the advice path, as in setStyleSheet, so setTypeBody is not run twice.
			return;
		}
		setTypeBody(this, type, point);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.LibraryStyleSheetComponent#getType()
	 */
	public int getType() {
		final JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// The advice returns Object, so the boxed int from AjcClosure11 is turned back into an
			// int here; a type of 1 travels as Integer 1 and returns as 1.
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_LibraryStyleSheetComponent$AjcClosure11(new Object[] { this, point }), point));
		}
		return getTypeBody(this, point);
	}

	public void setMediaType(int mediaType) throws OperationFailedException {
		// Same boxing as setType; AjcClosure13 reads the media type from slot 1 and the join point
		// from slot 2.
		final JoinPoint point = Factory.makeJP(ajc$tjp_6, (Object) this, (Object) this, Conversions.intObject(mediaType));
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_LibraryStyleSheetComponent$AjcClosure13(new Object[] { this, Conversions.intObject(mediaType), point }),
					point);
			return;
		}
		setMediaTypeBody(this, mediaType, point);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.LibraryStyleSheetComponent#getMediaType()
	 */
	public int getMediaType() {
		final JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Unboxes the result that AjcClosure15 boxed from getMediaTypeBody.
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_LibraryStyleSheetComponent$AjcClosure15(new Object[] { this, point }), point));
		}
		return getMediaTypeBody(this, point);
	}

	public void setStyleSheetTitle(String title) {
		// The title goes into the join point and into closure slot 1, between this and the join
		// point, as AjcClosure17 expects.
		final JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, title);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_LibraryStyleSheetComponent$AjcClosure17(new Object[] { this, title, point }), point);
			return;
		}
		setStyleSheetTitleBody(this, title, point);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.workplace.wcm.api.LibraryStyleSheetComponent#getStyleSheetTitle()
	 */
	public String getStyleSheetTitle() {
		final JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// The advice result is cast back to String; AjcClosure19 returns the delegate's title
			// without change.
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_LibraryStyleSheetComponent$AjcClosure19(new Object[] { this, point }), point);
		}
		return getStyleSheetTitleBody(this, point);
	}

	/**
	 * Looks up the delegate and then reads its bytes, each step in its own inc/dec pair on
	 * ajc$cflowCounter$0. Counting from zero: the lookup raises it to 1,
	 * getStyleSheetComponentDelegate raises it to 2 and back to 1, the finally drops it to 0, then
	 * it is 1 again while the delegate runs and 0 on return or on an exception.
	 */
	static final byte[] getStyleSheetBody(WCM_LibraryStyleSheetComponent component, JoinPoint point) throws AuthorizationException, PropertyRetrievalException {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final WCM_StyleSheetDelegate styleSheetComponentDelegate;
		try {
			styleSheetComponentDelegate = component.getStyleSheetComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return styleSheetComponentDelegate.getStyleSheet();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Needs an access context as well as the delegate: it gets the component's workspace, asks
	 * that workspace for its API access context, and passes that to the delegate, each of the four
	 * calls counted separately. If the lookup of the workspace or the context throws, the delegate
	 * is never asked and the counter is still back to its entry value.
	 */
	static final String getStyleSheetFileNameBody(WCM_LibraryStyleSheetComponent component, JoinPoint point) throws AuthorizationException, PropertyRetrievalException {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final WCM_StyleSheetDelegate styleSheetComponentDelegate;
		try {
			styleSheetComponentDelegate = component.getStyleSheetComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final WCM_Workspace workspace;
		try {
			workspace = component.getWorkspace();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final AccessContext apiAccessContext;
		try {
			apiAccessContext = workspace.getAPIAccessContext();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return styleSheetComponentDelegate.getStyleSheetFileName(apiAccessContext);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Forwards the file name and bytes to the delegate as received, with the lookup and the write
	 * counted separately.
	 */
	static final void setStyleSheetBody(WCM_LibraryStyleSheetComponent component,
                                 String styleSheetFileName,
								 byte[] styleSheet,
								 JoinPoint point) throws OperationFailedException
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final WCM_StyleSheetDelegate styleSheetComponentDelegate;
		try {
			styleSheetComponentDelegate = component.getStyleSheetComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			styleSheetComponentDelegate.setStyleSheet(styleSheetFileName, styleSheet);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Unlike the file-name read, this hands the workspace itself, not its access context, to the
	 * delegate's removeFile.
	 */
	static final void removeStyleSheetBody(WCM_LibraryStyleSheetComponent component, JoinPoint point) throws OperationFailedException
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final WCM_StyleSheetDelegate styleSheetComponentDelegate;
		try {
			styleSheetComponentDelegate = component.getStyleSheetComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final WCM_Workspace workspace;
		try {
			workspace = component.getWorkspace();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			styleSheetComponentDelegate.removeFile(workspace);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Forwards the int type unchanged; any exception from the delegate passes to the caller after
	 * the counter is lowered.
	 */
	static final void setTypeBody(WCM_LibraryStyleSheetComponent component, int type, JoinPoint point) throws OperationFailedException
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final WCM_StyleSheetDelegate styleSheetComponentDelegate;
		try {
			styleSheetComponentDelegate = component.getStyleSheetComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			styleSheetComponentDelegate.setType(type);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Returns the delegate's type, counted the same way as the other reads.
	 */
	static final int getTypeBody(WCM_LibraryStyleSheetComponent component, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final WCM_StyleSheetDelegate styleSheetComponentDelegate;
		try {
			styleSheetComponentDelegate = component.getStyleSheetComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return styleSheetComponentDelegate.getType();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Forwards the media type unchanged, with the counter lowered in finally even when the
	 * delegate throws.
	 */
	static final void setMediaTypeBody(WCM_LibraryStyleSheetComponent component, int mediaType, JoinPoint point) throws OperationFailedException
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final WCM_StyleSheetDelegate styleSheetComponentDelegate;
		try {
			styleSheetComponentDelegate = component.getStyleSheetComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			styleSheetComponentDelegate.setMediaType(mediaType);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Returns the delegate's media type; declares no checked exceptions, matching getMediaType.
	 */
	static final int getMediaTypeBody(WCM_LibraryStyleSheetComponent component, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final WCM_StyleSheetDelegate styleSheetComponentDelegate;
		try {
			styleSheetComponentDelegate = component.getStyleSheetComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return styleSheetComponentDelegate.getMediaType();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Passes the title, null included, straight to the delegate; no check is made here.
	 */
	static final void setStyleSheetTitleBody(WCM_LibraryStyleSheetComponent component, String title, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final WCM_StyleSheetDelegate styleSheetComponentDelegate;
		try {
			styleSheetComponentDelegate = component.getStyleSheetComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			styleSheetComponentDelegate.setStyleSheetTitle(title);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Returns whatever title the delegate holds, with the same two counted steps.
	 */
	static final String getStyleSheetTitleBody(WCM_LibraryStyleSheetComponent component, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		final WCM_StyleSheetDelegate styleSheetComponentDelegate;
		try {
			styleSheetComponentDelegate = component.getStyleSheetComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return styleSheetComponentDelegate.getStyleSheetTitle();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Builds each static part with the kind "method-execution" and a method signature made from
	 * strings: modifiers, name, declaring type, colon-separated parameter types, parameter names
	 * and exception types, and return type. Modifiers "1" is the public bit of
	 * java.lang.reflect.Modifier, and "[B" is the JVM descriptor for byte[].
	 */
	private static void ajc$preClinit() {
		final Factory factory = new Factory("WCM_LibraryStyleSheetComponent.java", WCM_LibraryStyleSheetComponent.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getStyleSheet", "com.ibm.workplace.wcm.api.WCM_LibraryStyleSheetComponent",
				"", "",
				"com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
				"[B"), 70);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getStyleSheetFileName",
				"com.ibm.workplace.wcm.api.WCM_LibraryStyleSheetComponent", "", "",
				"com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
				"java.lang.String"), 88);
		// Parameter types and names are matched by position: java.lang.String with
		// styleSheetFileName and [B with styleSheet.
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setStyleSheet", "com.ibm.workplace.wcm.api.WCM_LibraryStyleSheetComponent",
				"java.lang.String:[B", "styleSheetFileName:styleSheet",
				"com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 108);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "removeStyleSheet",
				"com.ibm.workplace.wcm.api.WCM_LibraryStyleSheetComponent", "", "",
				"com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 120);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setType", "com.ibm.workplace.wcm.api.WCM_LibraryStyleSheetComponent", "int",
				"type", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 140);
		// Empty parameter and exception strings stand for none, as getType declares no arguments
		// and no throws clause.
		ajc$tjp_5 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getType", "com.ibm.workplace.wcm.api.WCM_LibraryStyleSheetComponent", "",
				"", "", "int"), 155);
		ajc$tjp_6 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setMediaType", "com.ibm.workplace.wcm.api.WCM_LibraryStyleSheetComponent",
				"int", "mediaType", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 181);
		ajc$tjp_7 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getMediaType", "com.ibm.workplace.wcm.api.WCM_LibraryStyleSheetComponent",
				"", "", "", "int"), 196);
		// setStyleSheetTitle also has an empty exception string, since it declares no checked
		// exceptions.
		ajc$tjp_8 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setStyleSheetTitle",
				"com.ibm.workplace.wcm.api.WCM_LibraryStyleSheetComponent", "java.lang.String", "title", "", "void"),
				209);
		ajc$tjp_9 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getStyleSheetTitle",
				"com.ibm.workplace.wcm.api.WCM_LibraryStyleSheetComponent", "", "", "", "java.lang.String"), 221);
	}

}
