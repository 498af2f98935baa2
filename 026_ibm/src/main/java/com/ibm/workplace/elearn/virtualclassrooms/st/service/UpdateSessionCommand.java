/*
 * Sends the converted session data to the server as an update and returns the helper given at
 * construction unchanged, because an update request yields no session data to merge.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.service;

import com.ibm.workplace.elearn.virtualclassrooms.st.data.STVCSessionHelper;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.SametimeException;

/**
 * @see com.ibm.workplace.elearn.virtualclassrooms.st.service.STCommand
 */
public class UpdateSessionCommand extends STCommand {

    public UpdateSessionCommand( STVCSessionHelper aVCSHelper )
        throws SametimeException
    {
        super.init(aVCSHelper);
    }

    public STVCSessionHelper execute() throws SametimeException
    {
        // Any error the server reports surfaces here as a SametimeException, so the helper is
        // returned only after a successful update.
        mClient.updateSametimeSession(mSametimeSession);
        return mVCSHelper;
    }
}
