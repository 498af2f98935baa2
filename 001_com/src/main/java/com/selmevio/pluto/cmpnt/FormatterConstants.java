package com.selmevio.pluto.cmpnt;

/**
 * Constant definitions used by formatter cmpnts.
 */
public interface FormatterConstants
{

    /** Index to use to append all elements to the end of the output array */
    public int ELEMENTS_END = 0;

    /** No prefix or postfix */
    public String DEFAULT_NOTHING = "";

    /**
     * Key string referencing the object which holds the current element of the
     * formatter.
     */
    public String CURRENT_FORMATTER_ITEM = "CURRENT_FORMATTER_ITEM";

}
