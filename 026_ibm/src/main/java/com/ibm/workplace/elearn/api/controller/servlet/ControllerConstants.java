/*
 * Holds the message keys and fault texts shared by the web service controller servlets and the API
 * viewer. The ERR_ values are resource-bundle keys that the logger resolves, either to log an
 * error or to build a ServletException message. The FAULT_STR_ values are sent verbatim as the
 * text of SOAP faults. The last three constants name the fault code.
 */
package com.ibm.workplace.elearn.api.controller.servlet;

/**
 * Error message keys for web service controller classes.
 */
class ControllerConstants
{

    /**
     * These are keys, not messages: the text comes from the logger's bundle, with placeholders
     * filled from the arguments, such as the file name and folder.
     */
    static final String ERR_WEB_SRV_MAPPING_FILE_NOT_FOUND                 = "err_webservice_mapping_file_not_found";
    static final String ERR_WEB_SRV_MAPPING_FILE_READ                      = "err_webservice_mapping_file_read";
    static final String ERR_WEB_SRV_CONTROLLER_INIT                        = "err_webservice_controller_init_failed";
    static final String ERR_WEB_SRV_CONTROLLER_INV_REQUEST                 = "err_webservice_controller_invalid_web_service_request";
    static final String ERR_WEB_SRV_CONTROLLER_SRV_NOT_FOUND               = "err_webservice_controller_service_not_found";
    static final String ERR_WEB_SRV_CONTROLLER_BAD_REQUEST                 = "err_webservice_controller_create_soap_mesg_from_req";
    static final String ERR_WEB_SRV_CONTROLLER_INTERNAL_ERR                = "err_webservice_controller_internal_error";
    static final String ERR_WEB_SRV_CONFIG_FILE_API_VIEWER_NOT_FOUND       = "err_webservice_config_file_public_api_viewer_read";
    static final String ERR_WEB_SRV_ERR_API_VIEWER                         = "err_webservice_api_viewer";
    
    /**
     * These strings go to the client unchanged, as the fault string of the SOAP fault.
     */
    static final String FAULT_STR_WEB_SRV_CONTROLLER_BAD_REQUEST           = "Error malformed Web service request.  Could not construct SOAP message from HTTP request.";
    static final String FAULT_STR_WEB_SRV_CONTROLLER_INTERNAL_ERR          = "An Unexpected error has occured if problem persists, please contact a system administrator.";
    static final String FAULT_STR_WEB_SRV_CONTROLLER_INV_REQUEST           = "Error no Web service endpoint could be found for Web service request.";
    
    /**
     * The namespace, local name and prefix together form the fault code name in the fault message;
     * the namespace and local name alone form the QName of the SOAPFaultException thrown when that
     * message cannot be written.
     */
    static final String ERROR_API_NAMESPACE                                 = "http://elearn.lotus.com/lms/api/2002";
    static final String ERROR_SERVER_LOCAL_NAME                             = "ERROR";
    static final String ERROR_SERVER_PREFIX                                 = "SERVER";

    /**
     * Being private, this constructor keeps any instance from being created outside the class.
     */
    private ControllerConstants()
    {
        super();
    }
}
