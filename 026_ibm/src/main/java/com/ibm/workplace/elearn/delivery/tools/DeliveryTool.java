package com.ibm.workplace.elearn.delivery.tools;

import com.ibm.workplace.elearn.delivery.DeliveryConstants;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

/**
 * The class is a model for delivery tools.  A delivery tool is an item
 * that allows the user to perform actions on the environment.  Delivery
 * tools may open new windows. 
 */
public class DeliveryTool implements DeliveryConstants {

  /**
   * The logger for this class.
   */ 
  protected static final Logger LOGGER = Logger.getLogger(DeliveryTool.class.getName(), "com.ibm.workplace.elearn.delivery.tools.tools"); //$NON-NLS$
  
	/**
	 * The tool element name.
	 */	
	public static final String TOOL_ELEMENT_NAME = "tool"; //$NON-NLS$
	
	/**
	 * The name of the element in the <code>settings.xml</code> that contains the 
	 * tool's class name.
	 */	
	public static final String CLASS_ELEMENT_NAME = "class"; //$NON-NLS$
	
	/**
	 * The name of the element in the <code>settings.xml</code> that contains the 
	 * tool's title key.
	 */	
	public static final String TITLE_ELEMENT_NAME = "title"; //$NON-NLS$
	
	/**
	 * The name of the element in the <code>settings.xml</code> that contains the 
	 * tool's tooltip key.
	 */	
	public static final String TOOLTIP_ELEMENT_NAME = "tooltip"; //$NON-NLS$

	/**
	 * The name of the element in the <code>settings.xml</code> that contains the 
	 * tool's access type.
	 */	
	public static final String ACCESS_ELEMENT_NAME = "access"; //$NON-NLS$

	/**
	 * The name of the element in the <code>settings.xml</code> that contains the 
	 * 'all' access type.
	 */	
	public static final String ACCESS_TYPE_ALL = "all"; //$NON-NLS$

	/**
	 * The name of the element in the <code>settings.xml</code> that contains the 
	 * 'none' access type.
	 */	
	public static final String ACCESS_TYPE_NONE = "none"; //$NON-NLS$
	
	/**
	 * The name of the element in the <code>settings.xml</code> that contains the 
	 * 'enrolled' access type.
	 */	
	public static final String ACCESS_TYPE_ENROLLED = "enrolled"; //$NON-NLS$
	
	/**
	 * The name of the element in the <code>settings.xml</code> that contains the 
	 * 'instructor' access type.
	 */	
	public static final String ACCESS_TYPE_INSTRUCTOR = "instructor"; //$NON-NLS$

	/**
	 * The name of the element in the <code>settings.xml</code> that contains the 
	 * window features used to configure the browser window.
	 */	
	public static final String WINDOW_ELEMENT_NAME = "window"; //$NON-NLS$
	
	/**
	 * The name of the 'URL' element in the <code>settings.xml</code>.
	 */	
	public static final String URL_ELEMENT_NAME = "url"; //$NON-NLS$

	/**
	 * The name of the attribute on the tool element.
	 */	
	public static final String NAME_ATTRIBUTE_NAME = "name";
	
	/**
	 * The url used by delivery.
	 */	
  public static final String DELIVERY_ROOT_URL = "delivery"; //$NON-NLS$
	
	private String mName = null;
	private String mTitleKey = null;
	private String mTooltipKey = null;
	/**
	 * Null until a valid level is added. After initTool it always holds at least one level.
	 */
	private Set mAccess = null;
	private String mWindowFeatures = null;
	private String mURL = null;

	/**
	 * Adds the access level for which this tool is valid.
	 * @param level the access level: 'all', 'enrolled', 'instructor' or 'none'.
	 */
	protected void addAccess(String level) {
		// Invalid or empty names are dropped silently, and the set collapses duplicates.
		if ( validateAccess(level) ) {
			if ( mAccess == null )
				mAccess = new HashSet(5);
			mAccess.add(level);
		}
	}

	/**
	 * Constructs the URL for the tool based on the HTTP context. The url is
	 * taken from <code>getURL()</code>. If that value is <code>null</code>,
	 * the url is set to '#'. If window features are defined, the url is
	 * wrapped in a javascript call that opens a new window.
	 * @param ctx the context.
	 * @return the constructed url.
	 */
	public String constructURL(HttpDeliveryContext ctx) {
		String url = getURL(ctx);
		// A null URL becomes "#" and is never wrapped. With window features, URL
		// "/lms/delivery/chat.do", name "chat" and features "width=400" give javascript: void
		// openWindow('/lms/delivery/chat.do', 'chat', 'width=400').
		if (url == null)
			url = "#"; //$NON-NLS$
		else if (mWindowFeatures != null)
			url = "javascript: void openWindow('" + url + "', '" + mName + "', '" + mWindowFeatures + "')"; //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$
		
		return url;
	}

	/**
	 * Returns the tool name.
	 * @return the name.
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Returns the tool's title key.
	 * @return the title key.
	 */
	public String getTitleKey() {
		return mTitleKey;
	}	
		
	/**
	 * Returns the tool's tooltip key.
	 * @return the tooltip key
	 */
	public String getTooltipKey() {
		return mTooltipKey;
	}	
		
	/**
	 * Returns the tool's url.
	 * @param ctx the context.
	 * @return the URL.
	 */
	public String getURL(HttpDeliveryContext ctx) {
		// Base tools return the configured url element as is. Subclasses build the URL per
		// request.
		return mURL;
	}	

	/**
	 * Returns the window features.
	 * @return the window features.
	 */
	public String getWindowFeatures() {
		return mWindowFeatures;
	}	

	/**
	 * Initializes the <code>DeliveryTool</code> object with values from the 
	 * <code>DeliveryTool</code>'s <code>settings.xml</code> file fragment.
	 * @param name the tool name.
	 * @param toolDecl the element representing the tool declaration.
	 */	
	protected void initTool(String name, Element toolDecl) {
		Element titleElem = toolDecl.getChild(TITLE_ELEMENT_NAME);
		Element tooltipElem = toolDecl.getChild(TOOLTIP_ELEMENT_NAME);
		List accessElems = toolDecl.getChildren(ACCESS_ELEMENT_NAME);
		Element windowElem = toolDecl.getChild(WINDOW_ELEMENT_NAME);
		Element urlElem = toolDecl.getChild(URL_ELEMENT_NAME);

		mName = name;
		// A missing title is logged but not fatal, and the title key stays null.
		if ( titleElem != null )
			mTitleKey = titleElem.getTextTrim();
		else
			LOGGER.log(Level.WARNING, "warn_tool_title_not_defined", name); //$NON-NLS$
			
		if ( tooltipElem != null )
			mTooltipKey = tooltipElem.getTextTrim();
		
		// Each access element adds one level. Unknown names are skipped by addAccess.
		if ( accessElems != null && accessElems.size() > 0 ) {
			for (Iterator i = accessElems.iterator(); i.hasNext();) {
				Element curElem = (Element) i.next();
				String levelName = curElem.getTextTrim();
				addAccess(levelName);
			} //for
		} 

		//if there is no access value, set to the default value
		if (mAccess == null || mAccess.size() == 0) {
			// Falls back to 'all' when no access element gave a valid level, so a tool declared
			// with only invalid levels is shown to everyone.
			addAccess(ACCESS_TYPE_ALL);
			LOGGER.log(Level.WARNING, "warn_DeliveryTool_initTool", name); //$NON-NLS$
		}
			
		// Only a present window element makes constructURL open a new window. An empty element
		// yields an empty string, which is not null, so the URL is still wrapped.
		if ( windowElem != null ) 
			mWindowFeatures = windowElem.getTextTrim();
			
		if (urlElem != null)
			mURL = urlElem.getTextTrim();
	}	

	/**
	 * Called to determine if the tool is accessible given the HTTP 
	 * context and the configured access types. Child classes should 
	 * override this method if the tool is not always accessible.
	 * @param hctx the HTTP delivery context.
	 * @return <code>true</code> if the tool is accessible; <code>false</code>
	 * otherwise.
	 */	
	public boolean isAccessible(HttpDeliveryContext hctx) {
		boolean accessible = false;
		
		if ( mAccess != null ) {
			// 'all' takes precedence over every other level, including 'none'.
			if ( mAccess.contains(ACCESS_TYPE_ALL) ) {
				accessible = true;
			} else {
				// Enrolment is tested before instructor status, so an enrolled instructor is
				// judged only by the 'enrolled' level. Users who are neither, and tools limited to
				// 'none', get false.
				if (hctx.isEnrolledUser() )
					accessible = mAccess.contains(ACCESS_TYPE_ENROLLED);
				else if (hctx.isInstructor())
					accessible = mAccess.contains(ACCESS_TYPE_INSTRUCTOR);
			} //if
		} //if
		
		return accessible;	
	} 

	/**
	 * Called during the designation of access to validate the access value.
	 * @param access the access name.
	 * @return <code>true</code> if the name is valid; <code>false</code>
	 * otherwise.
	 */	
	protected boolean validateAccess(String access) {
		boolean result = false;
		if ( access != null && access.length() > 0) {
			// The comparison is exact and case-sensitive, so "All" is rejected.
			if ( (access.equals(ACCESS_TYPE_ALL) || 
					 access.equals(ACCESS_TYPE_ENROLLED)) ||
					 access.equals(ACCESS_TYPE_INSTRUCTOR) ||
					 access.equals(ACCESS_TYPE_NONE) )
				result = true;
		} //if 
		
		return result;
	}
		
}
