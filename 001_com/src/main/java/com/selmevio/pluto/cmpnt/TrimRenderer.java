package com.selmevio.pluto.cmpnt;

import java.util.Locale;

/**
 * TrimRenderer
 * <p>
 * Interface for rendering ITrimableCmpnts
 *
 */
public interface TrimRenderer
{
    String LENGTH_VALUE = "length";

    /**
     * The characters that open and close a markup tag.
     */
    char TAG_HEAD = '<';
    char TAG_END = '>';


    /**
     * Get characters suitable for trimming to a length. Typically this is the same as rendering
     * the component
     *
     * @param len to trim to
     * @param buff to append to
     * @param locale locale for formatting
     */
    void getChars(int len, StringBuilder buff, Locale locale);

}
