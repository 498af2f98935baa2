package com.ibm.workplace.elearn.delivery.tools;

import java.util.logging.Level;

import org.jdom.Element;

/**
 * The class is an abstract class for activity related tools. It adds the concept of a 
 * mode, which selects the forward name passed to the delivery actions.
 * 
 */
public abstract class ActivityTool extends DeliveryTool {
	
	private static final String MODE_ELEMENT_NAME = "mode";
	private static final String MODE_NAME_FRAME = "frame";
	private static final String MODE_NAME_WINDOW = "window";
	
	/**
	 * The mode is undefined. This can be used as an error condition.
	 */
	protected static final int MODE_UNDEFINED = 0;
	/**
	 * For tools in the frame.
	 */
	protected static final int MODE_FRAME = 1;
	/**
	 * For tools in the popup window.
	 */
	protected static final int MODE_WINDOW = 2;
	
	/**
	 * Stays undefined unless initTool reads exactly "frame" or "window".
	 */
	private int mMode = MODE_UNDEFINED;
		
		
	/**
	 * A helper method for subclasses to retrieve the forward name appropriate 
	 * for the mode. Returns <code>null</code> if the mode is undefined.
	 * @return the forward name.
	 */
	protected final String getForwardName() {
		// An undefined mode matches neither case and leaves the name null.
		String forwardName = null;
		switch ( getMode() ) {
			case MODE_FRAME:
				forwardName = MODE_NAME_FRAME;
				break;
			case MODE_WINDOW:
				forwardName = MODE_NAME_WINDOW;
				break;		
		} //switch

		return forwardName;
	}
	
	/**
	 * A helper method for subclasses to retrieve the tool mode.
	 * @return the mode.
	 */
	protected final int getMode() {
				return mMode;
	}	
	
	/**
	 * Overrides <code>DeliveryTool.initTool()</code> and looks for settings
	 * that are activity tool specific after calling the <code>initTool</code>
	 * method in <code>DeliveryTool</code>.
	 * @param name the tool name.
	 * @param toolDecl the element representing the tool declaration.
	 */		
  protected void initTool(String name, Element toolDecl) {
  	// The base settings are read first, so the tool name is set before the warning below uses it.
  	super.initTool(name, toolDecl);

		Element modeElem = toolDecl.getChild(MODE_ELEMENT_NAME);
		if ( modeElem != null ) {
			// After trimming, the match is exact and case-sensitive, so "Frame" or an empty
			// element leaves the mode undefined.
			String value = modeElem.getTextTrim();
			if ( value.equals(MODE_NAME_FRAME) ) {
				mMode = MODE_FRAME;
			} else if ( value.equals(MODE_NAME_WINDOW)) {
				mMode = MODE_WINDOW;
			}	
		} //if
	
		// An undefined mode is only logged, not rejected, so the tool is still created and
		// registered.
		if (mMode == MODE_UNDEFINED)
			LOGGER.log(Level.WARNING, "warn_tool_mode_not_defined", name); //$NON_NLS$

	} 		  		 		

}
