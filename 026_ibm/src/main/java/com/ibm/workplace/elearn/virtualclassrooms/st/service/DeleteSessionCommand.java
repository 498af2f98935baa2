/*
 * Deletes the server-side session named by the id in the converted session data; execute returns
 * null, so callers get no helper back after a delete.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.service;

import com.ibm.workplace.elearn.virtualclassrooms.st.data.STVCSessionHelper;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.SametimeException;

public class DeleteSessionCommand extends STCommand {

    public DeleteSessionCommand(STVCSessionHelper aVCSHelper )
        throws SametimeException
    {
        super.init(aVCSHelper);
    }

    public STVCSessionHelper execute() throws SametimeException
    {
        String id = mSametimeSession.getId();
        mClient.deleteSametimeSession(id);
        return null;
    }
}
