package com.selmevio.pluto.presentation;

import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitialAssetChooserModel;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.services.digitalasset.DigitalAsset;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides static methods to read and store the digital asset resource settings of a property template.
 * 
 */
public class DigitalAssetResourcePropertyTemplateHelper {
    
    	static final Logger s_log = WCMLogger.getLogger(DigitalAssetResourcePropertyTemplateHelper.class);
        
        /**
         * Return the chooser name stored in the template.
         * The value return may be null or an empty string - this means we should use the default chooser behaviour.
         * @param template the property template
         * @return String representing the chooser name to use.
         */
        public static String getPreferredDigitalAssetChooser(AbstractPropertyTemplate template) {
        
            // This must be the same key as in setPreferredDigitalAssetChooser. The stored value is
            // returned unchanged, so both null and empty reach the caller.
            String attrName = "RESOURCE_PREFERRED_CHOOSER_NAME";
            String value = (String)template.getAttribute(attrName);
            return value;
        }
                
        /**
         * Store the chooser name to use when launching the resource chooser.
         * @param template the property template
         * @param chooserName the chooser name
         */
        public static void setPreferredDigitalAssetChooser(AbstractPropertyTemplate template, String chooserName) {
            String attrName = "RESOURCE_PREFERRED_CHOOSER_NAME";
            template.setAttribute(attrName, chooserName);
        }
    
    
    /**
     * Get the selection model that will be used when launching the resource chooser.
     * Falls back to the default model if the attribute is missing or not a valid model name.
     * @param  object the property template
     * @return DigitialAssetChooserModel.ResourceSelectionModel
     */
    public static DigitialAssetChooserModel.ResourceSelectionModel getResourceSelectionModel(AbstractPropertyTemplate object) {
	    // Trace calls are guarded so no arguments are built unless FINER is enabled.
	    if (s_log.isLoggable(Level.FINER)) s_log.entering("DigitalAssetResourcePropertyTemplateHelper", "getResourceSelectionModel");

	    // The result is never null. Default is kept when the attribute is missing or is not an
	    // exact constant name.
	    DigitialAssetChooserModel.ResourceSelectionModel selectionModel = DigitialAssetChooserModel.ResourceSelectionModel.Default;
            String name = "RESOURCE_SELECTION_MODEL";
            
	    String value = (String) object.getAttribute(name);
	    if (value != null) {
		    DigitialAssetChooserModel.ResourceSelectionModel objectSelectionModel = null;
		    try {
			// valueOf matches the constant name exactly and case-sensitively, which is what the
			// setter stores through name(). A renamed constant makes older stored names fall back
			// to Default.
			objectSelectionModel = DigitialAssetChooserModel.ResourceSelectionModel.valueOf(value);
		    }
		    catch (IllegalArgumentException ae) { 
		    	// assume the value passed in is not valid and use the default as a fallback
		    }
		    if (objectSelectionModel != null)
			selectionModel = objectSelectionModel;
	    } else {
        	    if (s_log.isLoggable(Level.FINER)) s_log.finer("Attribute " + name + " is not deifned in the template, using default value");
	    }
            
	    if (s_log.isLoggable(Level.FINER)) s_log.exiting("DigitalAssetResourcePropertyTemplateHelper", "getResourceSelectionModel", selectionModel);
	    
	    return selectionModel;
    }

    /**
     * This method sets a specific selection model to the component
     * @param object the property template
     * @param selectionModel the selection model, or null to clear it
     */
    public static void setResourceSelectionModel(AbstractPropertyTemplate object, DigitialAssetChooserModel.ResourceSelectionModel selectionModel) {
    	
	    if (s_log.isLoggable(Level.FINER)) s_log.entering("DigitalAssetResourcePropertyTemplateHelper", "setResourceSelectionModel", selectionModel);

        // A null model stores null, which getResourceSelectionModel reads back as Default.
        String value = null;
        
	    if (selectionModel != null) {
	        value = selectionModel.name();
	    }
        object.setAttribute("RESOURCE_SELECTION_MODEL", value);
    }
	    
    public static boolean isResourceSelectionModel(AbstractPropertyTemplate object, DigitialAssetChooserModel.ResourceSelectionModel selectionModel) {
    	    boolean flag = false;
            DigitialAssetChooserModel.ResourceSelectionModel objSelectionModel = getResourceSelectionModel(object);
	    // A null argument always gives false.
	    if (selectionModel != null && objSelectionModel != null)
	    	flag = selectionModel.equals(objSelectionModel);
	    return flag;
    }

    /**
     * This method stores the resource management option in the template.
     * @param object the property template
     * @param rm the resource management option
     */
    public static void setResourceManagementOption(AbstractPropertyTemplate object, IDigitalAsset.ResourceManagementOption rm) {
    	
	    if (s_log.isLoggable(Level.FINER)) s_log.entering("DigitalAssetResourcePropertyTemplateHelper", "setResourceManagementOption", rm);

	    // rm must not be null, since name() is called unchecked. This method therefore cannot
	    // clear the attribute.
	    object.setAttribute("RESOURCE_MANAGEMENT_OPTION", rm.name());
    }
    
    public static IDigitalAsset.ResourceManagementOption getResourceManagementOption(AbstractPropertyTemplate object) {
    	
	    // This is the fallback for a missing or unrecognised stored name. Unknown names are
	    // dropped by the empty catch below.
	    IDigitalAsset.ResourceManagementOption rmOption = DigitalAsset.DEFAULT_OPTION;
	
	    if (s_log.isLoggable(Level.FINER)) s_log.entering("DigitalAssetResourcePropertyTemplateHelper", "getResourceManagementOption");

	    String value = (String) object.getAttribute("RESOURCE_MANAGEMENT_OPTION");
	    if (value != null) {
		    IDigitalAsset.ResourceManagementOption localRmOption = null;
		    try {
				localRmOption = IDigitalAsset.ResourceManagementOption.valueOf(value);
		    }
		    catch (IllegalArgumentException ae) { }
		    if (localRmOption != null)
		    	rmOption = localRmOption;
	    } else {
	        	if (s_log.isLoggable(Level.FINER)) s_log.finer("Attribute RESOURCE_MANAGEMENT_OPTION is not deifned in the template, using default value");
	    }
	    if (s_log.isLoggable(Level.FINER)) s_log.exiting("DigitalAssetResourcePropertyTemplateHelper", "getResourceManagementOption", rmOption);
	    
	    return rmOption;
    }
    
}
