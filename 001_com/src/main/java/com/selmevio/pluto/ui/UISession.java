package com.selmevio.pluto.ui;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.ResourceBundleUtils;

import javax.servlet.http.HttpSession;

/**
 * <p>This class represents a translation into the UI layer from
 * a HttpSession object, allowing lookups of stored data based
 * on the IDs of IdentityReferences.</p>
 * 
 */
public class UISession {
    private HttpSession m_session           = null;

    public UISession(HttpSession p_session) {
        m_session = p_session;
    }

    /**
     * A null attribute counts as missing, so this never returns null. An absent key and a stored
     * null look the same.
     */
    protected Object getParameter(String p_key)
    throws UIParamMissingException
    {
        Object result = m_session.getAttribute(p_key);
        if (result == null) {
            throw new UIParamMissingException(p_key, true);
        } else {
            return result;
        }
    }

    /**
     * <p>Gets the controllable associated with the IdentityReference
     * object passed as an argument to this method.</p>
     *
     * @param p_identityReference IdentityReference
     * @return Controllable
     * @throws UIException
     */
    public Controllable getControllable(IdentityReference p_identityReference)
            throws UIException
    {
        // Controllables are keyed by the reference's ID alone. A non-Controllable under that key
        // causes a ClassCastException.
        String key = p_identityReference.getID();

        Controllable result = (Controllable) m_session.getAttribute(key);

        if (result == null) {
            String errorString = ResourceBundleUtils.getString(UIBundleKeyConstants.SERV_UI_BUNDLE_NAME,
                UIBundleKeyConstants.SERV_CANNOT_FIND_FORMLISABLE_FOR_CONTEXT_IN_SESSION);
            // Unlike a missing parameter, a missing controllable is raised as a user-facing
            // message exception.
            throw new UIMessageException(errorString);
        }

        return result;
    }

    public Object getControllableData(Controllable p_formable, String p_fieldName)
    throws UIParamMissingException {
        // The key is the controllable's ID joined directly to the field name with no separator. ID
        // "ab12" and field "title" give "ab12title".
        String id = getHexId(p_formable);
        return getParameter(id + p_fieldName);
    }

    // Internal implementation
    private static String getHexId(Controllable p_formable) {
        // Get the ID from the controllable's reference
        return p_formable.extractReference().getID();
    }
}
