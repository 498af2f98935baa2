package com.ibm.workplace.wcm.services.dcs;

/**
 * This class includes constants containing resource bundle keys used by the Document Conversion Service implementation.
 */
public final class DocumentConverterBundleKeyConstants
{
    /**
     * Base name of resource bundle.
     */
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.services.dcs.dcsservice";

    /**
     * Message key for a failed conversion (source type, target type, reason).
     */
    public static final String SVCS_DCS_UNABLE_TO_CONVERT_3 = "SVCS_DCS_UNABLE_TO_CONVERT_3";
    
    /**
     * Message key for a missing converter (source type, target type).
     */
    public static final String SVCS_DCS_CONVERTER_NOT_AVAILABLE_2 = "SVCS_DCS_CONVERTER_NOT_AVAILABLE_2";

}
