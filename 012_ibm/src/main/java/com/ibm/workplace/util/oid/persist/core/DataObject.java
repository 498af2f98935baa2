package com.ibm.workplace.util.oid.persist.core;

/**
 * The base Data Object.
 */

public class DataObject {
} // end DataObject
