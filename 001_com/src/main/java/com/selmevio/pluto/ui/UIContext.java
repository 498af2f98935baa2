/*
 * Carries per-request UI state on top of PlutoRequestContext: the target object reference, session
 * wrapper, action, redirect URL, POST parameters and field definitions. Its two parameter lookups
 * turn a missing value into a UIParamMissingException marked as coming from the request, so
 * callers never get null.
 */
package com.selmevio.pluto.ui;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoRequestContext;
import com.obvelix.connect.connector.http.PostParameter;
import com.obvelix.connect.utils.ConnectCaseHash;

import java.util.HashMap;

public class UIContext extends PlutoRequestContext {
    private IdentityReference m_objectIdRef         = null;
    private UISession m_uiSession                   = null;
    private String m_action                         = null;
    private String m_redirectUrl                    = null;

    private ConnectCaseHash m_postParameters        = null;

    private HashMap m_fieldDefs                     = null;

    public UIContext() {
    }

    public HashMap getFieldDefs() {
        return m_fieldDefs;
    }

    public String getRedirectUrl() {
        return m_redirectUrl;
    }

    public String getAction() {
        return m_action;
    }

    public IdentityReference getObjectIdRef() {
        return m_objectIdRef;
    }

    public UISession getUISession() {
        return m_uiSession;
    }

    public PostParameter getPostParameter(String p_name)
    throws UIParamMissingException
    {
        // A null map is treated like an absent entry, so both cases end in the same exception
        // rather than a NullPointerException.
        PostParameter param = (m_postParameters == null) ? null : (PostParameter) m_postParameters.get(p_name);
        if (param == null)
            throw new UIParamMissingException(p_name, false);
        return param;
    }

    public String getParameter(String key)
    throws UIParamMissingException
    {
        // Passing null as the default makes a missing key come back null, which is then reported
        // by the exception.
        String result = getParameter(key, null);
        if (result == null)
            throw new UIParamMissingException(key, false);
        return result;
    }
}
