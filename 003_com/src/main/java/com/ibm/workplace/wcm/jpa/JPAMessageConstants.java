package com.ibm.workplace.wcm.jpa;

/**
 * 
 * This is the assigned collection of JPA message constants.
 *
 */
public class JPAMessageConstants {

/**
 * The name of resource bundle that this Constants refer to.
 */
public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.jpa.jpamessages";

/**
 * The key used to look up the message when a begin failure occurs
 * because of an illegal state for a new transaction
 */
public static final String JPA_TRANSACTION_ILLEGAL_STATE_BEGIN = "JPA_TRANSACTION_ILLEGAL_STATE_BEGIN";

/**
 * The key used to look up the message when a commit  transaction occurs for a transaction
 * which is in an illegal state.
 */
public static final String JPA_ILLEGAL_STATE_COMMIT = "JPA_ILLEGAL_STATE_COMMIT";

/**
 * The key used to look up the message when we fail to rollback the transaction in the event
 * of transaction failure.
 */
public static final String JPA_FAILED_TO_ROLLBACK = "JPA_FAILED_TO_ROLLBACK";

}
