package com.selmevio.pluto.util;

import com.selmevio.util.ResourceBundleUtils;

import java.io.IOException;

/**
 * This is an exception that occurs when an object is LARGER than the space available in the
 * table so that it can never be stored.
 */
public class FileTooLargeException extends IOException {

    /**
     * Creates a new exception.
     */
    public FileTooLargeException() {
        // Being an IOException, it passes through methods that declare IOException. The message
        // comes from the util resource bundle.
        super(ResourceBundleUtils.getString("com.selmevio.pluto.util.util",
                "SERV_OBJECT_LARGER_THAN_SPACE_IN_TABLE"));
    }
}
