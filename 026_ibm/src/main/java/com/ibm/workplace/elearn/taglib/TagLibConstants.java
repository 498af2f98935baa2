/*
 * Shared constants for the tag library: the resource bundle name for its messages, four message
 * identifiers, and the literal "yes" used for a time zone setting.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.settings.LoggingConstants;

public interface TagLibConstants extends LoggingConstants
{

	public static final String MESSAGE_FILE_NAME = "com.ibm.workplace.elearn.taglib.TaglibResources";

    public static final String NOT_DATE = "LS-TAG0001";
    public static final String OBJECT_NULL = "LS-TAG0002";
    public static final String NOT_NUMBER = "LS-TAG0003";
    public static final String NOT_STRING = "LS-TAG0004";

    public static final String TIMEZONE_YES = "yes";
    
}
