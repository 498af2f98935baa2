package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.navigation.NavigationControllerBean;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.elearn.view.UIConstants;
import com.ibm.workplace.util.logging.LogMgr;

import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * This class is the base implementation of all of the button tags.
 */
public class ButtonTag extends TagSupport implements UIConstants {

	private static final long serialVersionUID = 1l;

	private static LogMgr _logger = TaglibLogMgr.get();

	/**
	 * The caption key of the button.
	 */
	private String mCaptionKey = "";

	/**
	 * The parameter used by the format/MessageFormat tags/classes.
	 *
	 * This parameter is used to replace {0} token.
	 *
	 */
	private String mMessageParam;

	/**
	 * The href of the button.
	 */
	private String mHref = null;

	/**
	 * The target of the button's link.
	 */
	private String mTarget = null;

	/**
	 * The image file of the button.
	 */
	private String mImage = null;
	/**
	 * The width of the image of the button
	 */
	private String mImageWidth = null;
	
	/**
	 * The height of the image of the button
	 */
	private String mImageHeight = null;
	/**
	 * If disable the button after click
	 */
	private String mDisable = null;

	/**
	 * The class of the Href text.
	 */
	protected String mTextClass = "btnGeneral";

	/**
	 * The id of the Href text
	 */
	protected String mTextId = "btnActive";

	/**
	 * The class of the top left image table cell.
	 */
	protected String mTopLeftClass = "btnSecCornerTopLeft";

	/**
	 * The image URL of the top left image table cell.
	 */
	protected String mTopLeftImage = "images/btnPrimAction_UpperLeft.gif";

	/**
	 * The class of the top image table cell.
	 */
	protected String mTopClass = "btnPrimBorderTop";

	/**
	 * The image URL of the top image table cell.
	 */
	protected String mTopImage = "images/btnPrimAction_TopBorder.gif";

	/**
	 * The class of the top right image table cell.
	 */
	protected String mTopRightClass = "btnSecCornerTopRight";

	/**
	 * The image URL of the top right image table cell.
	 */
	protected String mTopRightImage = "images/btnPrimAction_UpperRight.gif";

	/**
	 * The css class of the left border image table cell.
	 */
	protected String mLeftBorderClass = "btnPrimBorderLeft";

	/**
	 * The image URL of the left border image table cell.
	 */
	protected String mLeftBorderImage = "images/btnPrimAction_LeftBorder.gif";

	/**
	 * The css class of the main image table cell and text anchor.
	 */
	protected String mMainClass = "btnGeneralLable";

	/**
	 * The css id of the main image table cell and text anchor.
	 */
	protected String mMainId = "btnPrimAction";

	/**
	 * The css class of the right border image table cell.
	 */
	protected String mRightBorderClass = "btnPrimBorderRight";

	/**
	 * The image URL of the right border image table cell.
	 */
	protected String mRightBorderImage = "images/btnPrimAction_RightBorder.gif";

	/**
	 * The css class of the bottom left image table cell.
	 */
	protected String mBottomLeftClass = "btnSecCornerBottomLeft";

	/**
	 * The image URL of the bottom left image table cell.
	 */
	protected String mBottomLeftImage = "images/btnPrimAction_BottomLeft.gif";

	/**
	 * The css class of the bottom image table cell.
	 */
	protected String mBottomClass = "btnPrimBorderBottom";

	/**
	 * The image URL of the bottom image table cell.
	 */
	protected String mBottomImage = "images/btnPrimAction_BottomBorder.gif";

	/**
	 * The css class of the bottom right image table cell.
	 */
	protected String mBottomRightClass = "btnSecCornerBottomRight";

	/**
	 * The image URL of the bottom right image table cell.
	 */
	protected String mBottomRightImage = "images/btnPrimAction_BottomRight.gif";

	/**
	 * The onClick event of the button.
	 */
	private String mOnClick = null;

	/**
	 * The nav key of the button, used to look up its url from the
	 * NavigationControllerBean.
	 */
	private String mNav = null;

	/**
	 * What is shown in the onMouseOver. Known as a tooltip.
	 */
	private String mTooltipKey = null;

	/**
	 * If the button is a submit button.
	 */
	private boolean mIsSubmit = false;

	/**
	 * When true and the locale is bidi, the button image's _rtl variant is used.
	 */
	private boolean mChkBidi = false;

	private boolean mLocaleIsBidi = false;

	/**
	 * the permission name that will control whether the button is displayed.
	 */
	protected String mPermName = null;

	/**
	 * The css class of the input tag.
	 */
	protected String mInputTagClass = "inputButtonGeneral";

	/**
	 * Default ctor.
	 */
	public ButtonTag() {
		super();
	}

	/**
	 * Write the text content for the button (the text label).
	 *
	 * @return Always SKIP_BODY.
	 *
	 * @exception JspException
	 *                If an error occurs.
	 */
	public int doStartTag() throws JspException {

		// user & i18n facade access

		HttpServletRequest request = (HttpServletRequest) pageContext
		.getRequest();

		// The bidi flag comes from the BrowserSniffer request attribute. When that attribute is
		// absent the flag keeps its current value.
		BrowserSnifferBean bsb = (BrowserSnifferBean) pageContext.getRequest().getAttribute("BrowserSniffer");
		if (null != bsb) {
			this.mLocaleIsBidi = bsb.getIsBidiCSS();
		}

		// determine if the user has permission to see the button
		if (!this.checkUserPermission())
			return SKIP_BODY;

		User user = JspUtil.getUser(request);
		I18nFacade facade = JspUtil.getFacade(request);

		// get the caption text
		String caption = facade.getString(request, this.mCaptionKey);

		// Proper encoding of the caption
		caption = ResponseUtils.filter(caption);

		// {0} is replaced only when a non-empty parameter is given. Formatting runs on the already
		// filtered caption.
		if ((this.mMessageParam != null) && (!"".equals(this.mMessageParam))) {
			Object[] formatParam = new Object[1];
			formatParam[0] = this.mMessageParam;

			MessageFormat instance = new MessageFormat(caption);
			caption = instance.format(formatParam);
		}

		StringBuffer buffer = new StringBuffer();

		// get the tooltip text
		if (this.mTooltipKey == null)
			this.mTooltipKey = this.mCaptionKey;
		String tooltipText = facade.getString(
				(HttpServletRequest)pageContext.getRequest(), this.mTooltipKey);

		// Holds the text before escaping. The escaped copy is only for the JavaScript string; the
		// title attribute gets this one.
		String tooltipTextRaw = tooltipText;

		int position = 0;

		// now replacing "\" with "\\"
		for (position = tooltipText.indexOf("\\"); position != -1; position = tooltipText
		.indexOf("\\", position + 2)) {
			// Escape backslashes before quotes. The later loops insert new backslashes, and this
			// loop must not double those. Each insert moves the found character to position+1, so
			// the next search starts at position+2, just past it. Example: a\b becomes a\\b.
			tooltipText = tooltipText.substring(0, position) + "\\"
			+ tooltipText.substring(position, tooltipText.length());
		}

		// now replacing ' with \'
		for (position = tooltipText.indexOf("'"); position != -1; position = tooltipText
		.indexOf("'", position + 2)) {
			// Escapes each single quote so the tooltip stays inside the quoted window.status
			// string in onMouseOver. Example: it's becomes it\'s.
			tooltipText = tooltipText.substring(0, position) + "\\"
			+ tooltipText.substring(position, tooltipText.length());
		}

		// now replacing double quotes with "\" before
		for (position = tooltipText.indexOf("\""); position != -1; position = tooltipText
		.indexOf("\"", position + 2)) {
			tooltipText = tooltipText.substring(0, position) + "\\"
			+ tooltipText.substring(position, tooltipText.length());
		}

		// write stuff for text - this is done regardless of image or not

		String strDisable = "";
		// Only the exact string "true" enables the disable-after-click handler.
		if ("true".equals(this.mDisable)) {
			strDisable = "onClick='if(this.disabled){return false;}else{this.disabled=true;}'";
		}
		buffer.append("<a class=\"" + this.mTextClass + "\" "+strDisable+" id=\""
				+ this.mTextId + "\" onMouseOver=\"");

		buffer.append("window.status='" + tooltipText + "';return true;\"");

		buffer.append(" onMouseOut=\"window.status=''; return true;\"");

		// The title is written when there is no user, or when the user's tooltip preference is on.
		if (user == null || user.getTooltipsPreference()) {
			buffer.append(" title=\"" + tooltipTextRaw + "\"");
		}

		// The branch is chosen by the target set on this tag itself. A target that initBehavior
		// takes from a behavior parent does not select this branch.
		if (this.mTarget != null) {

			// initalize behavior
			this.initBehavior();
			buffer.append(" href=\"" + this.mHref + "\" target=\""
					+ this.mTarget + "\">");

		} else {
			// initalize behavior
			this.initBehavior();

			// Href priority: submit, then onClick, then nav, then the plain href.
			if (this.mIsSubmit) {
				LMSFormTag formTag = (LMSFormTag) findAncestorWithClass(this, 
						(lmsFormTagClass==null?(lmsFormTagClass=classForName("com.ibm.workplace.elearn.taglib.LMSFormTag")):lmsFormTagClass));
				// A submit button must sit inside an LMSFormTag, whose bean name is passed to
				// submitForm.
				if (formTag == null) {
					throw new JspException(_logger
							.getString("err_general_exceptionid1"));
				}

				buffer.append(" href=\"javascript:submitForm('"
						+ formTag.getBeanName() + "');\">");
			} else if (this.mOnClick != null) {
				buffer.append(" href=\"javascript:" + this.mOnClick + "\">");
			} else {
				String href = this.mHref;

				// A nav key replaces any href. The result is the context path plus the item href
				// from the NavControllerBean request attribute.
				if (this.mNav != null) {

					NavigationControllerBean ncb = (NavigationControllerBean) request
					.getAttribute("NavControllerBean");
					// get href
					href = request.getContextPath()
					+ ncb.getItemHRef(this.mNav);

				}
				buffer.append(" href=\"" + href + "\">");

			}

		}

		// The buffer holds an open anchor with no text; writeHtml adds the caption or image and
		// closes it with </a>.
		writeHtml(request, buffer.toString(), caption);

		return SKIP_BODY;

	}

	/**
	 * Write special output into the HTML.
	 *
	 * @param request
	 *            servlet request
	 * @param buffer
	 *            the opening anchor markup of the button
	 * @param caption
	 *            the caption text of the button
	 *
	 * @exception JspException
	 *                If an error occurs.
	 */
	public void writeHtml(HttpServletRequest request, String buffer,
			String caption) throws JspException {

		// Mirrors the frame for bidi by swapping the left and right corner and border images. CSS
		// classes are not swapped. The fields stay swapped on this instance until release() or the
		// setters reset them.
		if (this.mLocaleIsBidi) {
			this.mTopLeftImage = "images/btnPrimAction_UpperRight.gif";
			this.mTopRightImage = "images/btnPrimAction_UpperLeft.gif";
			this.mLeftBorderImage = "images/btnPrimAction_RightBorder.gif";
			this.mRightBorderImage = "images/btnPrimAction_LeftBorder.gif";
			this.mBottomLeftImage = "images/btnPrimAction_BottomRight.gif";
			this.mBottomRightImage = "images/btnPrimAction_BottomLeft.gif";

		}

		// write surrounding table border
		ResponseUtils.write(pageContext,
		"<table border=0 cellspacing=0 cellpadding=0>\n");
		// begin table
		ResponseUtils.write(pageContext, "  <tr valign=\"bottom\">\n");

		// write top left corner image
		ResponseUtils.write(pageContext, "    <td class=\""
				+ this.mTopLeftClass
				+ "\" width=1 height=1><img src=\""
				+ getImageSrc(this.mTopLeftImage)
				+ "\" width=2 height=2 alt=''/></td>\n");

		// write top image
		ResponseUtils.write(pageContext, "    <td class=\"" + this.mTopClass
				+ "\" background=\"" + getImageSrc(this.mTopImage)
				+ "\" height=1 colspan=3>"
				+ JspUtil.spacerType(request, "buttonBorder") + "</td>\n");

		// top right corner image
		ResponseUtils.write(pageContext, "    <td class=\""
				+ this.mTopRightClass
				+ "\" width=1 height=1><img src=\""
				+ getImageSrc(this.mTopRightImage)
				+ "\" width=2 height=2 alt=''/></td>\n");
		ResponseUtils.write(pageContext, "  </tr>\n");

		// end first row; begin second row
		ResponseUtils.write(pageContext, "  <tr>\n");

		// write the left border cell
		ResponseUtils.write(pageContext, "   <td class=\""
				+ this.mLeftBorderClass + "\" background=\""
				+ getImageSrc(this.mLeftBorderImage)
				+ "\" align=\"left\" width=1>"
				+ JspUtil.spacerType(request, "buttonBorder") + "</td>\n");

		// The image source is computed before the null check. It is used only when an image is
		// set.
		String imageSrc = this.getImageSrc(this.mImage);
		// Inserts _rtl before the last four characters, so a three-letter extension with its dot
		// is assumed. Example: /ctx/images/go.gif becomes /ctx/images/go_rtl.gif.
		if (this.mChkBidi && this.mLocaleIsBidi) {
			// add '_rtl' to file names
			imageSrc = imageSrc.substring(0, imageSrc.length() - 4)
			+ "_rtl" + imageSrc.substring(imageSrc.length() - 4);
		}

		// if there is an image
		if (this.mImage != null) {
			// create width/height string
			String widthHeightImage = (this.mImageHeight != null) ? " height=\""
					+ this.mImageHeight + "\"":" ";
					// A missing height or width adds a single space instead of the attribute.
					widthHeightImage+=(this.mImageWidth!=null)?" width=\""
							+  this.mImageWidth + "\"":" ";
							// create html of image
							String imageHTML = "<img src=\""
							+ imageSrc
							+ "\" border=\"0\""
							+ " alt=\""
							+ caption
							+ "\""
							+ " title=\""
							+ caption
							+ "\""
							+ widthHeightImage
							+ "/>";

							// write the first main cell for high contrast mode
							ResponseUtils.write(pageContext, "   <td class=\""
									+ this.mMainClass
									+ "\" id=\""
									+ this.mMainId
									+ "\" nowrap><span class=\""
									+ this.mMainClass
									+ "\" id=\""
									+ this.mMainId
									+ "\">"
									+ JspUtil.spacerType(request,
											"buttonPadding") + buffer + caption
											+ "</a></span></td>\n");

							// write spacer for non-high contrast mode
							ResponseUtils.write(pageContext, "   <td class=\""
									+ this.mMainClass
									+ "\" id=\""
									+ this.mMainId
									+ "\" nowrap>"
									+ JspUtil.spacer(request, "5", "1")
									+ "</td>\n");

							// write the second main cell; this is the image
							// cell
							ResponseUtils.write(pageContext, "   <td class=\""
									+ this.mMainClass
									+ "\" id=\""
									+ this.mMainId
									+ "\" nowrap valign=middle>" + buffer
									+ imageHTML + "</a>" + "</td>\n");

		} else {
			// write the first main cell for high contrast mode
			ResponseUtils.write(pageContext, "   <td class=\""
					+ this.mMainClass
					+ "\" id=\""
					+ this.mMainId
					+ "\" colspan=3 nowrap><span class=\""
					+ this.mMainClass + "\" id=\"" + this.mMainId
					+ "\">"
					+ JspUtil.spacerType(request, "buttonPadding") + buffer
					+ caption + "</a>"
					+ JspUtil.spacerType(request, "buttonPadding")
					+ "</span></td>\n");

		}

		// write the right border
		ResponseUtils.write(pageContext, "   <td class=\""
				+ this.mRightBorderClass + "\" background=\""
				+ getImageSrc(this.mRightBorderImage)
				+ "\"  align=\"right\" width=1>"
				+ JspUtil.spacerType(request, "buttonBorder") + "</td>\n");
		// end second row; begin third row
		ResponseUtils.write(pageContext, "  </tr>\n");
		// Each row spans five columns. Top and bottom rows are corner, colspan=3, corner. The
		// middle row is left border, three main cells (or one colspan=3 cell), right border.
		ResponseUtils.write(pageContext, "  <tr valign=\"top\">\n");

		// write the bottom left corner image
		ResponseUtils.write(pageContext, "   <td class=\""
				+ this.mBottomRightClass + "\" width=1 height=1><img src=\""
				+ getImageSrc(this.mBottomLeftImage)
				+ "\" width=2 height=2 alt=''/></td>\n");

		// write the bottom border cell
		ResponseUtils.write(pageContext, "   <td class=\"" + this.mBottomClass
				+ "\" background=\"" + getImageSrc(this.mBottomImage)
				+ "\" height=1 colspan=3>"
				+ JspUtil.spacerType(request, "buttonBorder") + "</td>\n");

		// write the bottom right corner
		ResponseUtils.write(pageContext, "   <td class=\""
				+ this.mBottomLeftClass + "\" width=1 height=1><img src=\""
				+ getImageSrc(this.mBottomRightImage)
				+ "\" width=2 height=2 alt=''/></td>\n");

		// end the third row (the final one); end table
		ResponseUtils.write(pageContext, "  </tr>\n");
		ResponseUtils.write(pageContext, "</table>\n");

	}

	/**
	 * Copies target, href and isSubmit from an enclosing ButtonBehaviorTag, overwriting this tag's
	 * values even when they are null. It then rejects a button that has a target but no href, or
	 * that has no href, onClick or submit. A nav key excuses both cases. The error text comes from
	 * the behavior tag when there is one.
	 */
	protected void initBehavior() throws JspException {
		String missingBehaviorText = "Button tag must have a defined behavior.";

		Tag parent = getParent();
		ButtonBehaviorTag behaviorTag = null;
		if (parent != null && parent instanceof ButtonBehaviorTag) {
			behaviorTag = (ButtonBehaviorTag) parent;

			// set all the properties of behavior tag here
			setTarget(behaviorTag.getTarget());

		    setHref(behaviorTag.getHref());
		    
			setIsSubmit(behaviorTag.getIsSubmit());
		}

		// invalid behavior
		if (((this.mTarget != null && this.mHref == null)
				|| (this.mHref == null && this.mOnClick == null && !this.mIsSubmit))
				&& (this.mNav==null)) {
			String message = missingBehaviorText;
			if (behaviorTag != null) {
				message = behaviorTag
				.getNoBehaviorText();
			}
			throw new JspException(message);
		}

	}

	/**
	 * Determines if the user is allowed to see this button. Permission is
	 * defined through the permission attribute of the button tag.
	 *
	 * @return Whether the user can see this button.
	 *
	 */
	protected boolean checkUserPermission() {

		// A tag with no permission name is always visible.
		if (this.mPermName != null) {
			return JspUtil.userHasPermission(
					(HttpServletRequest) this.pageContext.getRequest(),
					this.mPermName);
		}

		return true;
	}

	/**
	 * Sets the captionKey of this button tag.
	 *
	 * @param value
	 *            The captionKey of the button.
	 */
	public void setCaptionKey(String value) {
		mCaptionKey = value;
	}

	/**
	 * Sets the MessageParam of the paragraph.This parameter is used to replace
	 * {0} token,if any in the message.
	 *
	 * @param param
	 *            The MessageParam of the property.
	 */

	public void setMessageParam(String param) {
		this.mMessageParam = param;
	}

	/**
	 * Sets the href of this button tag.
	 *
	 * @param value
	 *            the href of the button.
	 */
	public void setHref(String value) {
		mHref = value;
	}
	
	public void setImage(String value) {
		mImage = value;
	}

	public void setImageHeight(String value) {
		mImageHeight = value;
	}

	public void setImageWidth(String value) {
		mImageWidth = value;
	}

	/**
	 * Sets the chkBidi of this button tag.
	 * Some Button tags need to have their images flipped when
	 * the language is bidi.  But not all buttons need this.
	 * In some cases, we should not look for the 'rtl' string
	 * appended to the image name
	 *
	 * @param bool
	 *            the chkBidi value.
	 */
	public void setChkBidi(boolean bool) {
		mChkBidi = bool;
	}
	
	/**
	 * Sets the isSubmit of this button tag.
	 *
	 * @param isSubmit
	 *            the isSubmit value.
	 */
	public void setIsSubmit(boolean isSubmit) {
		mIsSubmit = isSubmit;
	}

	/**
	 * Sets the nav key of this button tag.  When set, the tag will try 
	 * to get the href value from the NavigationControllerBean.
	 *
	 * @param value
	 *            the nav value.
	 */
	public void setNav(String value) {
		mNav = value;
	}
	
	public void setOnClick(String value) {
		mOnClick = value;
	}
	/**
	 * Sets whether this is a secondary button (true) or primary (otherwise).
	 *
	 * @param value
	 *            Whether the button is secondary.
	 */
	public void setSecondary(String value) {

		// Only "true" switches to the secondary look. Any other value leaves the current classes
		// and images, so this does not restore the primary look.
		if ("true".equals(value)) {
			this.mTopLeftClass = "btnSecCornerTopLeft";
			this.mTopLeftImage = "images/btnSecAction_UpperLeft.gif";
			this.mTopClass = "btnSecBorderTop";
			this.mTopImage = "images/btnSecAction_TopBorder.gif";
			this.mTopRightClass = "btnSecCornerTopRight";
			this.mTopRightImage = "images/btnSecAction_UpperRight.gif";
			this.mLeftBorderClass = "btnSecBorderLeft";
			this.mLeftBorderImage = "images/btnSecAction_LeftBorder.gif";
			this.mMainClass = "btnGeneralLable";
			this.mMainId = "btnSecAction";
			this.mRightBorderClass = "btnSecBorderRight";
			this.mRightBorderImage = "images/btnSecAction_RightBorder.gif";
			this.mBottomLeftClass = "btnSecCornerBottomLeft";
			this.mBottomLeftImage = "images/btnSecAction_BottomLeft.gif";
			this.mBottomClass = "btnSecBorderBottom";
			this.mBottomImage = "images/btnSecAction_BottomBorder.gif";
			this.mBottomRightClass = "btnSecCornerBottomRight";
			this.mBottomRightImage = "images/btnSecAction_BottomRight.gif";
		}
	}

	/**
	 * Sets the target of this button tag.
	 *
	 * @param value
	 *            the target of the button.
	 */
	public void setTarget(String value) {
		mTarget = value;
	}

	public void setTextClass(String value) {
		mTextClass = value;
	}

	public void setTextId(String value) {
		mTextId = value;
	}

	/**
	 * Sets the tooltip property key.
	 *
	 * @param value
	 *            The key for the tooltip.
	 */
	public void setTooltipKey(String value) {
		mTooltipKey = value;
	}

	public void setTopLeftClass(String value) {
		mTopLeftClass = value;
	}

	public void setTopLeftImage(String value) {
		mTopLeftImage = value;
	}

	public void setTopClass(String value) {
		mTopClass = value;
	}

	public void setTopImage(String value) {
		mTopImage = value;
	}

	public void setTopRightClass(String value) {
		mTopRightClass = value;
	}

	public void setTopRightImage(String value) {
		mTopRightImage = value;
	}

	public void setLeftBorderClass(String value) {
		mLeftBorderClass = value;
	}

	public void setLeftBorderImage(String value) {
		mLeftBorderImage = value;
	}

	public void setMainClass(String value) {
		mMainClass = value;
	}

	public void setMainId(String value) {
		mMainId = value;
	}

	public void setRightBorderClass(String value) {
		mRightBorderClass = value;
	}

	public void setRightBorderImage(String value) {
		mRightBorderImage = value;
	}

	public void setBottomLeftClass(String value) {
		mBottomLeftClass = value;
	}

	public void setBottomLeftImage(String value) {
		mBottomLeftImage = value;
	}

	public void setBottomClass(String value) {
		mBottomClass = value;
	}

	public void setBottomImage(String value) {
		mBottomImage = value;
	}

	public void setBottomRightClass(String value) {
		mBottomRightClass = value;
	}

	public void setBottomRightImage(String value) {
		mBottomRightImage = value;
	}

	/**
	 * Sets the permission name of this button tag, used by
	 * checkUserPermission() for default implementation.
	 *
	 * @param value
	 *            the permission name of the button.
	 */
	public void setPermissionName(String value) {
		mPermName = value;
	}

	/**
	 * Restores the attribute defaults. These values must match the field initializers above, or a
	 * reused tag renders differently from a new one.
	 */
	public void release() {
		super.release();

		mCaptionKey = "";

		mHref = null;

		mTarget = null;

		mImage = null;

		mImageWidth = null;

		mImageHeight = null;

		mTextClass = "btnGeneral";

		mTextId = "btnActive";

		mTopLeftClass = "btnSecCornerTopLeft";

		mTopLeftImage = "images/btnPrimAction_UpperLeft.gif";

		mTopClass = "btnPrimBorderTop";

		mTopImage = "images/btnPrimAction_TopBorder.gif";

		mTopRightClass = "btnSecCornerTopRight";

		mTopRightImage = "images/btnPrimAction_UpperRight.gif";

		mLeftBorderClass = "btnPrimBorderLeft";

		mLeftBorderImage = "images/btnPrimAction_LeftBorder.gif";

		mMainClass = "btnGeneralLable";

		mMainId = "btnPrimAction";

		mRightBorderClass = "btnPrimBorderRight";

		mRightBorderImage = "images/btnPrimAction_RightBorder.gif";

		mBottomLeftClass = "btnSecCornerBottomLeft";

		mBottomLeftImage = "images/btnPrimAction_BottomLeft.gif";

		mBottomClass = "btnPrimBorderBottom";

		mBottomImage = "images/btnPrimAction_BottomBorder.gif";

		mBottomRightClass = "btnSecCornerBottomRight";

		mBottomRightImage = "images/btnPrimAction_BottomRight.gif";

		mOnClick = null;

		mIsSubmit = false;

		mNav = null;

		mTooltipKey = null;

	}

	/**
	 * Gets the src of the image for the button.
	 * It will be from the appropriate customization folder
	 * 
	 * @param file The file name (ie. test.gif).
	 * 
	 * @return The src string for the image.
	 */
	private String getImageSrc(String file) {
		// Builds context path + image folder + "/" + file. With a customization set, the DS images
		// path is used when the isDSRequest attribute equals "true" in any case, and the LMM path
		// otherwise. Example: context /lms with file a.gif gives /lms + that folder + /a.gif.
		HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
		CustomizationSet cset = JspUtil.getCustomizationSet(request);
		
		String src = CustomizationSet.IMAGESPATH + "/" + file;
		
		src = request.getContextPath() + src;
		if (cset != null) {
			String tmp = (String)request.getAttribute("isDSRequest");
			if( null != tmp && tmp.equalsIgnoreCase("true") ) {
				src = cset.getDSImagesPath() + "/" + file;
			} else {
				src = cset.getLMMImagesPath() + "/" + file;
			}
			src = request.getContextPath() + src;
		}
		
		return src;
	}
	
	public void setDisableAfterClick(String disableAfterClick){
		this.mDisable = disableAfterClick;
	}

	// cached lookup of the LMSFormTag class
		static 	Class lmsFormTagClass;

		static Class classForName(String className) {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				// Turns the checked lookup failure into an error that keeps the original exception
				// as its cause.
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
			}
		}
}
