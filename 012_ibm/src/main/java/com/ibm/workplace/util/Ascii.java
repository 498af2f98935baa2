package com.ibm.workplace.util;

/**
 * ASCII control characters and sequences used by the text protocols.
 */
public interface Ascii
{
    byte CR = 13;
    byte LF = 10;
    byte[] CRLF = { CR, LF };
}
