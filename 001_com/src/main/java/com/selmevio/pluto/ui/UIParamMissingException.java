/*
 * Builds a localized message naming the missing parameter, picking the session or request key by
 * p_fromSession; UIContext passes false, UISession passes true.
 */
package com.selmevio.pluto.ui;

import com.selmevio.util.ResourceBundleUtils;

/**
 * Thrown when a required request or session parameter is missing.
 */
public class UIParamMissingException extends UIParamException
{
    public UIParamMissingException(String p_paramName, boolean p_fromSession)
    {
        // The key is chosen inside the super call because a constructor must call super first.
        super(p_fromSession ?
            ResourceBundleUtils.getFormattedString(UIBundleKeyConstants.SERV_UI_BUNDLE_NAME, UIBundleKeyConstants.SERV_SESSION_PARAMETER_MISSING_1,
                new Object[]{p_paramName}) :
            ResourceBundleUtils.getFormattedString(UIBundleKeyConstants.SERV_UI_BUNDLE_NAME, UIBundleKeyConstants.SERV_REQUEST_PARAMETER_MISSING_1,
                new Object[]{p_paramName}));
    }
}
