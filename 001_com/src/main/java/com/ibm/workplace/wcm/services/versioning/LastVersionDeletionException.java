/*
 * Signals an attempt to delete the last remaining version of an item. Its message is built from a
 * versioning resource-bundle key with two arguments, the identity and the version name. The
 * version name is also kept so that callers can read it.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.content.ItemStateException;

public class LastVersionDeletionException extends ItemStateException
{
    String m_versionName = null;

    public LastVersionDeletionException(Identity identity, String versionName)
    {
        super(
                identity,
                ResourceBundleUtils
                        .getFormattedString(
                                "com.ibm.workplace.wcm.services.versioning.versioning",
                                "ERROR_CANNOT_DELETE_LAST_VERSION_2", new Object[]{identity,
                                        versionName}));
        // The version name can only be stored after the superclass constructor has run, because
        // that call must come first.
        setVersionName(versionName);
    }

    /**
     * @param m_versionName
     *            The m_versionName to set.
     */
    private void setVersionName(String m_versionName)
    {
        this.m_versionName = m_versionName;
    }

    /**
     * @return Returns the m_versionName.
     */
    public String getVersionName()
    {
        return m_versionName;
    }
}
