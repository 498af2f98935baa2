package com.selmevio.persistency.xml;

/**
 * Marks a class whose state may be written to and read back from XML.
 */
public interface XMLisable
{
}
