package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Custom tag script handler for generating a function call to
 * <code>window.open()</code> according to the attributes set on this
 * tag.
 */
public class WindowTag extends TagSupport {

	/** 
	 * Serial version unique identifier.
	 */
	private final static long serialVersionUID = 1L;

	/**
	 * To work around a Mozilla bug, the main window's 'status' bar must 
	 * be visible and a 'status' popup window must be at least 432 wide
	 * on Mozilla revisions older than 1.7.
	 */
	private static final int MOZILLA_BUG_MIN_WIDTH = 432;
	/**
	 * Revisions at or above major 1, minor 7 keep their width. For example, rv:1.6 is widened,
	 * while rv:1.7 and rv:2.0 are left alone.
	 */
	private static final int MOZILLA_BUG_FREE_REVISION_MAJOR = 1;
	private static final int MOZILLA_BUG_FREE_REVISION_MINOR = 7;

	/**
	 * Should I prepare to close this window on page reload?
     * #當reload page時，要不要順便close它
	 * <p>
	 * Note the user can use this capability only if all the pages he navigates
	 * through using this window have this capability built in.
	 */
	private boolean mCloseOnReload = true;

	/**
	 * What is the height of this window?
	 */
	private int mHeight = 0; // 單位是像素(pixel)，如果是0表示不設定。

	/**
	 * What is the height key of this window?
	 */
	private String mHeightKey = null;

	/**
	 * What is the href of this window?
	 */
	private String mHref = null; // 開啟的網頁
	/**
	 * 將要開啟新視窗的左端離螢幕左端之間多寬。
	 */
	private int mLeft = 0;

	/**
	 * Should I display the location bar on this window?
	 */
	private boolean mLocation = false;

	/**
	 * Should I display the menu bar on this window?
	 */
	private boolean mMenubar = false;

	/**
	 * Should the user be able to resize this window?
	 */
	private boolean mResizable = false;

	/**
	 * Should I display the scroll bars on this window?
	 */
	private boolean mScrollbars = false;

	/**
	 * Should I display status bar on this window?
	 */
	private boolean mStatus = true;
	/**
	 * What is the title of this window?
	 */
	private String mTitle = null;

	/**
	 * Should I display the tool bar on this window?
	 */
	private boolean mToolbar = false;
	/**
	 * 將要開啟新視窗的上端離螢幕上端之間多高。
	 */
	private int mTop = 0;

	/**
	 * What is the width of this window?
	 */
	private int mWidth = 0;

	/**
	 * What is the width key of this window?
	 */
	private String mWidthKey = null;

	//********************************************************
	// Public Methods
	//********************************************************

	/**
	 * <p>
	 * Render the JavaScript for <code>window.open()</code>.
	 * @exception JspException if a JSP exception has occurred
	 */
	// 此方法只有產出各項設定屬性的function window。
	@Override
	public int doStartTag() throws JspException {
		//利用StringBuffer來產出
		StringBuffer sb = new StringBuffer();
		// The request supplies the resource facade, the locale and the User-Agent header used
		// below.
		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
		//當reload page時，要關閉它
		if (mCloseOnReload && mTitle != null) {
			// Declaring a script variable named after the title lets the registerWindow call at
			// the end pass the opened window. Both steps share the same condition, so the variable
			// exists whenever it is referenced.
			sb.append("var " + mTitle + " = "); // 設定此顯示的視窗title的名字。
		}
		// The href is written exactly as given, so the attribute must carry its own JavaScript
		// quotes, as in the example below.
		sb.append("window.open(" + mHref + "" ); //範例：利用window.open顯示指定的網頁
		// ex: window.open('/lms/common/display_agreement.do',
		// "RegistrationAgreement","resizable=0,scrollbars=1,toolbar=0,menubar=0,location=0,status=1,width=600,top=180,left=180");
		if (mTitle != null) {
			// With no title, neither a window name nor any features are written. Each boolean
			// becomes 1 or 0 in the feature string.
			sb.append(", \"" + mTitle + "\",\"resizable=" + ((mResizable) ? 1 : 0) + ",scrollbars=" + ((mScrollbars) ? 1 : 0));
			sb.append(",toolbar=" + ((mToolbar) ? 1 : 0) + ",menubar=" + ((mMenubar) ? 1 : 0));
			sb.append(",location=" + ((mLocation) ? 1 : 0) + ",status=" + ((mStatus) ? 1 : 0));
			I18nFacade i18n = JspUtil.getFacade(req);
			Locale locale = JspUtil.getLanguage(req);
			String width = Integer.toString(mWidth);
			String height = Integer.toString(mHeight); 
			// A width key overrides the numeric width with a string looked up for the request
			// locale, so a translation can size the window per language.
			if (mWidthKey != null) {
				width = i18n.getString(locale, mWidthKey);
			}
			if (mHeightKey != null) {
				height = i18n.getString(locale, mHeightKey);
			}
			//預防 mozilla bug
			String userAgent = req.getHeader("User-Agent");
			// The revision is read after "rv:". For example, "...; rv:1.6) Gecko/..." leaves "1.6)
			// gecko/..." to be tokenized.
			if (userAgent.indexOf("Mozilla") != -1) {
				String verheader = "rv:";
				userAgent = userAgent.substring(userAgent.indexOf(verheader) + verheader.length()).toLowerCase();
				// Letters, spaces, colons, semicolons and ")" all end the token. So "1.6) gecko"
				// yields "1.6" and "1.7b" yields "1.7".
				String delim = ":; abcdefghijklmnopqrstuvwxyz)";
				StringTokenizer st = new StringTokenizer(userAgent, delim);
				userAgent = st.nextToken();
				// Check if at least Mozilla build 1.7. 
				int majorRevision = MOZILLA_BUG_FREE_REVISION_MAJOR;
				// Starting from the bug-free revision means a missing or unparseable part counts
				// as bug-free. For example, "2" alone gives major 2, minor 7.
				int minorRevision = MOZILLA_BUG_FREE_REVISION_MINOR;
				st = new StringTokenizer(userAgent, ".");
				try {
					if (st.hasMoreTokens())
						majorRevision = Integer.parseInt(st.nextToken());
					if (st.hasMoreTokens())
						minorRevision = Integer.parseInt(st.nextToken());
				} catch (NumberFormatException e) {
					// Ignore it
				}
				// Make sure that the window width is at least 432 pixels.
				if (mStatus && (width != null) && (width.length() > 0)) {
					// Applied only when the status bar is shown and a width is given. Examples:
					// rv:1.6 with width 300 becomes 432, rv:1.6 with 600 stays 600, and rv:1.7
					// with 300 stays 300.
					if (majorRevision < MOZILLA_BUG_FREE_REVISION_MAJOR || 
						(majorRevision == MOZILLA_BUG_FREE_REVISION_MAJOR &&
						 minorRevision < MOZILLA_BUG_FREE_REVISION_MINOR)) {
						int widthNum = Integer.parseInt(width);
						if (widthNum < MOZILLA_BUG_MIN_WIDTH) {
							width = Integer.toString(MOZILLA_BUG_MIN_WIDTH);
						}
					}
				}
			}
			// "0" means unset, so that dimension is left out and the browser chooses it. A
			// localized value of "0" is left out too.
			if (!width.equals("0")) {
				sb.append(",width=" + width);
			}
			if (!height.equals("0")) {
				sb.append(",height=" + height);
			}
			// Position is written only when positive; zero or a negative value leaves placement to
			// the browser.
			if (mTop > 0) {
				sb.append(",top=" + mTop);
			}
			if (mLeft > 0) {
				sb.append(",left=" + mLeft);
			}
		}
		sb.append((mTitle != null) ? "\");\n" : ");\n");
		// The window.registerWindow guard keeps the emitted script from failing on pages that do
		// not define that function.
		if (mCloseOnReload && mTitle != null) { 
			// If the user requests so, register this window's name IF the 
			// registerWindow function is already defined.
			sb.append("\tif (window.registerWindow) registerWindow(");
			sb.append(mTitle);
			sb.append(");\n");
		}
		ResponseUtils.write(pageContext, sb.toString());
		return (SKIP_BODY);
	}
	//********************************************************
	// Accessor Methods
	//********************************************************

	/**
	 * Should I close this window on page reload?
	 */
	public boolean getCloseOnReload() {
		return (this.mCloseOnReload);
	}

	/**
	 * Should I close this window on page reload?
	 * @see #getCloseOnReload()
	 */
	public void setCloseOnReload(boolean mCloseOnReload) {
		this.mCloseOnReload = mCloseOnReload;
	}

	/**
	 * What is the height of this window?
	 */
	public int getHeight() {
		return (this.mHeight);
	}

	/**
	 * What is the height of this window?
	 * @see #getHeight()
	 */
	public void setHeight(int mHeight) {
		this.mHeight = mHeight;
	}

	/**
	 * What is the height key of this window?
	 */
	public String getHeightKey() {
		return this.mHeightKey;
	}

	/**
	 * What is the height key of this window?
	 * @see #getHeightKey()
	 */
	public void setHeightKey(String heightKey) {
		this.mHeightKey = heightKey;
	}

	/**
	 * What is the href of this window?
	 */
	public String getHref() {
		return (this.mHref);
	}

	/**
	 * What is the href of this window?
	 * @see #getHref()
	 */
	public void setHref(String href) {
		this.mHref = href;
	}

	/**
	 * How far from the left side of the screen to display this window?
	 */
	public int getLeft() {
		return mLeft;
	}

	/**
	 * How far from the left side of the screen to display this window?
	 * @see #getLeft()
	 */
	public void setLeft(int left) {
		this.mLeft = left;
	}

	/**
	 * Should I display the location bar on this window?
	 */
	public boolean getLocation() {
		return (this.mLocation);
	}

	/**
	 * Should I display the location bar on this window?
	 * @see #getLocation()
	 */
	public void setLocation(boolean location) {
		this.mLocation = location;
	}

	/**
	 * Should I display the menu bar on this window?
	 */
	public boolean getMenubar() {
		return (this.mMenubar);
	}

	/**
	 * Should I display the menu bar on this window?
	 * @see #getMenubar()
	 */
	public void setMenubar(boolean menubar) {
		this.mMenubar = menubar;
	}

	/**
	 * Should the user be able to resize this window?
	 */
	public boolean getResizable() {
		return (this.mResizable);
	}

	/**
	 * Should the user be able to resize this window?
	 * @see #getResizable()
	 */
	public void setResizable(boolean resizable) {
		this.mResizable = resizable;
	}

	/**
	 * Should I display the scroll bars on this window?
	 */
	public boolean getScrollbars() {
		return (this.mScrollbars);
	}

	/**
	 * Should I display the scroll bars on this window?
	 * @see #getScrollbars()
	 */
	public void setScrollbars(boolean scrollbars) {
		this.mScrollbars = scrollbars;
	}

	/**
	 * Should I display include the status bar on this window?
	 */
	public boolean getStatus() {
		return (this.mStatus);
	}

	/**
	 * Should I display inlcude the status bar on this window?
	 * @see #getStatus()
	 */
	public void setStatus(boolean status) {
		this.mStatus = status;
	}

	/**
	 * What is the title of this window?
	 */
	public String getTitle() {
		return (this.mTitle);
	}

	/**
	 * What is the title of this window?
	 * @see #getTitle()
	 */
	public void setTitle(String title) {
		this.mTitle = title;
	}

	/**
	 * Should I display the tool bar on this window?
	 */
	public boolean getToolbar() {
		return (this.mToolbar);
	}

	/**
	 * Should I display the tool bar on this window?
	 * @see #getToolbar()
	 */
	public void setToolbar(boolean toolbar) {
		this.mToolbar = toolbar;
	}

	/**
	 * How far from the top of the screen to display this window?
	 */
	public int getTop() {
		return (this.mTop);
	}

	/**
	 * How far from the top of the screen to display this window?
	 * @see #getTop()
	 */
	public void setTop(int top) {
		this.mTop = top;
	}

	/**
	 * What is the width of this window?
	 */
	public int getWidth() {
		return (this.mWidth);
	}

	/**
	 * What is the width of this window?
	 * @see #getWidth()
	 */
	public void setWidth(int width) {
		this.mWidth = width;
	}

	/**
	 * What is the width key of this window?
	 */
	public String getWidthKey() {
		return (this.mWidthKey);
	}

	/**
	 * What is the width key of this window?
	 * @see #getWidthKey()
	 */
	public void setWidthKey(String widthKey) {
		this.mWidthKey = widthKey;
	}

	/**
	 * Release all allocated resources.
	 */
	@Override
	public void release() {
		super.release();
		// The attributes are cleared so a reused handler starts without values from its previous
		// use.
		this.mCloseOnReload = true; // Default
		this.mHeight = 0;
		this.mHeightKey = null;
		this.mHref = null;
		this.mLeft = 0;
		this.mLocation = false;
		this.mMenubar = false;
		this.mResizable = false;
		this.mScrollbars = false;
		this.mStatus = false;
		this.mTitle = null;
		this.mToolbar = false;
		this.mTop = 0;
		this.mWidth = 0;
		this.mWidthKey = null;
	}
	
}
