package com.ibm.workplace.util.oid;

/**
 * Descriptor for a GUPID.
 */
public class GupidDesc {
}
