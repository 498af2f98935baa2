/*
 * Creates the session on the server from the session data that STCommand.init prepared, then
 * copies the server's reply into the caller's helper and returns that same helper.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.service;

import com.ibm.workplace.elearn.virtualclassrooms.st.data.STVCSessionHelper;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.SametimeSession;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.SametimeException;
import com.ibm.workplace.elearn.virtualclassrooms.st.utils.STCommandUtils;

/**
 * @see com.ibm.workplace.elearn.virtualclassrooms.st.service.STCommand
 */
public class CreateSessionCommand extends STCommand {

    public CreateSessionCommand( STVCSessionHelper aVCSHelper )
        throws SametimeException
    {
        super.init(aVCSHelper);
    }

    public STVCSessionHelper execute() throws SametimeException
    {
        // The client returns a session built from the server's XML reply, not the object sent;
        // STCommandUtils.updateSession merges it into the helper, so the reply must be applied
        // before returning.
        SametimeSession returnedMeeting = mClient.createSametimeSession(mSametimeSession);
        STCommandUtils.updateSession(mVCSHelper, returnedMeeting);
        return mVCSHelper;
    }
}
