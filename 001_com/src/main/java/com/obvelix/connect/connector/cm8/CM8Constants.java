/*
 * Shared constants for the Content Manager connector: configuration file keys, request type names,
 * and progress codes paired with their message texts. Because the interface extends DKConstantICM,
 * any implementer also inherits that library's constants.
 */
package com.obvelix.connect.connector.cm8;

import com.ibm.mm.sdk.common.DKConstantICM;

/**
 * Constants used by the IBM Content Manager Connector
 * 
 */
public interface CM8Constants extends DKConstantICM
{
    public static final String CM8 = "CM8";
    
    /** 
     * Datastore configuration file constants
     */
    public static final String PID = "PID";
    public static final String ITEMTYPE = "ITEMTYPE";
    
    /** 
     * descriptions of the different kinds of CM8 Content Classes
     */
    public static final String PART = "PART";

    /**
     * CM8 configuration file keys and values
     */
    public static final String CM8_CONNECTOR_CONFIG = "CM8Connector";
    /**
     * Keys read from the CM8Connector configuration branch; the connector name itself also appears
     * as CM8Connector.CM8_CONNECTOR_CONFIG.
     */
    public static final String CM8_CONTENT_CLASSES = "CM8ContentClasses";
    public static final String CM8_DEBUG = "Debug";
    public static final String CM8_DEBUG_FILE_PATH = "DebugFilePath";
    
    /**
     * Message Types
     */
    public static final String REQUEST_TYPE = "REQUEST_TYPE";
    /**
     * Plain string names for request kinds, separate from the CM8MessageType objects that
     * CM8Connector uses to tag its messages.
     */
    public static final String CONTENT_KEY = "CONTENT_KEY";
    public static final String RETRIEVE = "RETRIEVE";
    public static final String CREATE = "CREATE";
    public static final String UPDATE = "UPDATE";
    public static final String UPDATE_ATTRIBUTES = "UPDATE_ATTRIBUTES";
    public static final String DELETE = "DELETE";
    public static final String RETRIEVE_PART = "RETRIEVE_PART";
    public static final String ADD_PART = "ADD_PART";
    public static final String REMOVE_PART = "REMOVE_PART";
    public static final String CHECK_OUT = "CHECK_OUT";
    public static final String CHECK_IN = "CHECK_IN";
    
    /**
     * Codes 100 to 103 each pair with the _MSG text of the same name below, e.g.
     * COMMIT_TRANSACTION 102 with "Committing transaction.".
     */
    public static final int CONNECTING_TO_CM8 = 100;
    public static final int START_TRANSACTION = 101;
    public static final int COMMIT_TRANSACTION = 102;
    public static final int ROLLBACK_TRANSACTION = 103;
    
    public static final String CONNECTING_TO_CM8_MSG = "Connecting to CM8.";
    public static final String START_TRANSACTION_MSG = "Beginning new transaction.";
    public static final String COMMIT_TRANSACTION_MSG = "Committing transaction.";
    public static final String ROLLBACK_TRANSACTION_MSG = "Rolling Back transaction.";
    
}
