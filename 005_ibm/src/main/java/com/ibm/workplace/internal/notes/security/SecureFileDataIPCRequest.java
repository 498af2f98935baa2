/*
 * Builds the XML text of a secure file data request. The constructor creates a request root with
 * one executesecurefdrequest element, the add methods append update or remove children under it,
 * and toString renders the whole tree. Add calls must come before toString to appear in its
 * output.
 */
package com.ibm.workplace.internal.notes.security;

import com.ibm.workplace.notes.ipc.xml.util.XMLElement;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;

/**
 * The SecureFileDataIPCRequest is used to write an XML request to the
 * secure communications layer.
 */
public class SecureFileDataIPCRequest {

    private static String REQUEST_ELEMENT = "request";
    private static String SECUREFD_REQUEST_ELEMENT = "executesecurefdrequest";
    private static String SECUREFD_REQUEST_UPD_ELEMENT = "updatefdsecurity";
    private static String SECUREFD_REQUEST_RM_ELEMENT = "removefdsecurity";

    public static final String FILE_PATH = "FilePath";
    public static final String FILE_HASH = "FileHash";

    private XMLText xmlRequest = null;
    private XMLElement executeSecureFDRequest = null;
    private XMLElement updateFileSecurity = null;
    private XMLElement removeFileSecurity = null;

    /**
     * Constructor
     */
    public SecureFileDataIPCRequest() {
        xmlRequest = new XMLText(REQUEST_ELEMENT);
        executeSecureFDRequest = xmlRequest.addChild(SECUREFD_REQUEST_ELEMENT);
    }


    /**
     * To secure a File
     *
     * @param filePath
     * @param fileHash
     */
    public void addUpdateFileSecurityRequest(String filePath, String fileHash) {
        // Each call appends a new element, so repeated calls queue several operations in one
        // request; the field keeps only the latest.
        updateFileSecurity = executeSecureFDRequest.addChild(SECUREFD_REQUEST_UPD_ELEMENT);
        updateFileSecurity.addAttr(FILE_PATH, filePath);
        updateFileSecurity.addAttr(FILE_HASH, fileHash);
    }

    /**
     * To unsecure a file
     * @param filePath
     */
    public void addRemoveFileSecurityRequest(String filePath) {
        // Removal carries only the path; no hash is sent.
        removeFileSecurity = executeSecureFDRequest.addChild(SECUREFD_REQUEST_RM_ELEMENT);
        removeFileSecurity.addAttr(FILE_PATH, filePath);
    }

    public String toString() {
        return xmlRequest.toString();
    }
}
