package com.ibm.workplace.util.io;

/**
 * Constants shared by the encoding streams.
 */
public interface IoConstants
{
    /**
     * Upper-case hexadecimal digits, indexed by their value.
     */
    byte[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
}
