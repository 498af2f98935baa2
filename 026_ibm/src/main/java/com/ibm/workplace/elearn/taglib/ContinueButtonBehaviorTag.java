package com.ibm.workplace.elearn.taglib;

/**
 * Custom tag used to create a "continue" button behavior
 */
public class ContinueButtonBehaviorTag extends ButtonBehaviorTag {

	private static final long serialVersionUID = 1L;

	private String mFormName = null;
	
    /**
     * Get the button callback javascript. 
     * @return markup
     */
    public String getHref() {
    	
    	String lHref = null;
    	
    	// With no explicit form name, the enclosing form's name is used for this call only.
    	String lFormName = mFormName;
    	if (lFormName == null) {
    		lFormName = super.getFormName();
    	}
    	
	    if (lFormName != null) {
	    	// The target form needs a userAction field, and the page must define submitForm().
	    	lHref = "javascript:document.forms['" + lFormName + "'].userAction.value='continue';"
	    		  + " submitForm('" + lFormName + "');";
	    } else {
	    	super.setNoBehaviorText(
	    			"The button behavior tag must either specify a form name or be " +
	    			"enclosed by a form tag.");
	    }
	    // Null when no form name could be found; the no-behavior text is set instead.
	    return lHref;
    }
    
    /**
     * Property getter for mFormName
     *
     * @return The value of mFormName 
     */
    public String getFormName( ) {
      return mFormName ; 
    }

   
    /**
     * Property setter for mFormName
     *
     * @param pFormName The value for mFormName
     */
    public void setFormName (String pFormName) {
      mFormName = pFormName ; 
    }


    /**
     * Release any acquired resources.
     */
    public void release() {
        super.release();
        mFormName = null;
    }
}
