package com.ibm.workplace.wcm.services.addressability;

/**
 * AddressabilityServiceBundleKeyConstants is a collection of keys used for retrieving localized values of resource bundle 
 * String messages for use within AddressabilityService implementations
 *
 */
public class AddressabilityServiceBundleKeyConstants {
    
    /***
     * BUNDLE_NAME used to for retrieving an AddressabilityService resource bundle from which much of the class error strings are retrieved.
     */
    public final static String BUNDLE_NAME="com.ibm.workplace.wcm.services.addressability.addressability";
    
    /***
     * FAILED_TO_RETRIEVE_POC_SERVICE_HOME key used to access a localized message signifying that
     * the POC service could not be accessed.
     */
    public final static String FAILED_TO_RETRIEVE_POC_SERVICE_HOME="FAILED_TO_RETRIEVE_POC_SERVICE_HOME";
    
    /***
     * FAILED_TO_RETRIEVE_POC_SERVICE key used to access a localized message signifying that
     * the POC service could not be accessed.
     */
    public final static String FAILED_TO_RETRIEVE_POC_SERVICE="FAILED_TO_RETRIEVE_POC_SERVICE";
    
    /*** 
     * FAILED_TO_CREATE_WCM_POC_URI key used to access a localized message signifying that
     * the WCM service was unable to create a POC uri.
     */
    public final static String FAILED_TO_CREATE_WCM_POC_URI="FAILED_TO_CREATE_WCM_POC_URI";
    
    /*** 
     * FAILED_TO_CREATE_POC_URL key used to access a localized message signifying that
     * the WCM service was unable to create a POC url.
     */
    public final static String FAILED_TO_CREATE_POC_URL="FAILED_TO_CREATE_POC_URL";

}
