package com.ibm.learning.lcms.metadata.service;

/**
 * An exception for flagging an invalid metadata resource URI string provided to
 * the metadata REST service.
 *
 */
public class InvalidMetadataResourceUriException extends Exception {
    /** An automagically generated serial version UID. */
    private static final long serialVersionUID = -3360673781551564967L;
}
