/*
 * Session helper that installs the subclass beans, reads and sets the server id through the
 * session bean, and remembers the first server id set so it can tell whether the id has since
 * changed.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.data;

import com.ibm.workplace.elearn.model.VCSessionHelper;

public class STVCSessionHelper extends VCSessionHelper
{

    private static final long serialVersionUID = 1L;
    private String mOriginalStvcServerId;
    public static final String STVC_SERVER_ID = "SametimeServerLabel";

    public STVCSessionHelper()
    {
        super();
        mVCRequirement = new STVCRequirementBean();
        mVCSession = new STVCSessionBean();
        mOriginalStvcServerId = null;
    }

    /**
     * @return the STVC server label
     */
    public String getStvcServerId()
    {
        return ((STVCSessionBean) mVCSession).getStvcServerId();
    }

    /**
     * Sets the server label; the first value set is remembered as the original.
     * 
     * @param stvcServerId
     */
    public void setStvcServerId(String stvcServerId)
    {
        ((STVCSessionBean) mVCSession).setStvcServerId(stvcServerId);
        // Only the first non-null value is kept as the original; setting A then B keeps A, so a
        // change is reported.
        if (mOriginalStvcServerId == null)
        {
            mOriginalStvcServerId = stvcServerId;
        }
    }

    public void setOriginalStvcServer(String stvcServerId)
    {
        mOriginalStvcServerId = stvcServerId;
    }

    public boolean getStvcServerChanged()
    {
        // With no original recorded it reports no change; a null current id counts as different
        // from the original.
        return (null == mOriginalStvcServerId) ? false
            : (!mOriginalStvcServerId.equals(this.getStvcServerId()));
    }
}
