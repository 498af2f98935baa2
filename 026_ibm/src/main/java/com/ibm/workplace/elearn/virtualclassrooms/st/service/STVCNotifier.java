package com.ibm.workplace.elearn.virtualclassrooms.st.service;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.VCSessionMgr;
import com.ibm.workplace.elearn.model.VCSessionBean;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.module.VCEvent;
import com.ibm.workplace.elearn.module.VCEventListener;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.module.VCNotifier;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.STVCSessionHelper;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.SametimeException;

import java.io.IOException;
import java.sql.SQLException;

import org.apache.commons.httpclient.HttpException;

/**
 * Sametime implementation of the VCNotifier to subscribe and listen for
 * VCEvents being applied to the session.  Changes such as delete, create
 * and update can be made to the session and those events can be detected
 * and then sent to the appropriate service.
 *
 */
public class STVCNotifier extends BaseModule implements VCNotifier, VCEventListener
{
    private VCSessionMgr mVCSessionMgr;
    private VCModule mVCModule;

    /**
     * The listener is registered only after both services are found, so no event can arrive before
     * mVCSessionMgr is set.
     */
    public void init()
        throws Exception
    {
        super.init();

        String className = "com.ibm.workplace.elearn.manager.VCSessionMgr";
        mVCSessionMgr = (VCSessionMgr)ServiceLocator.getService(className);

        className = "com.ibm.workplace.elearn.module.VCModule";
        mVCModule = (VCModule)ServiceLocator.getService(className);

        mVCModule.addVCEventListener(this);
    }

    /**
     * Called by the VC module when any change is made to a virtual classroom
     * session. Then pass those changes onto the Sametime server.
     */
    public void onVCEvent(VCEvent aEvent)
        throws Exception
    {
        // Sessions that aren't Sametime sessions return here, before anything is saved.
        VCSessionHelper sessionHelper = mVCModule.findVCSessionByOid(aEvent.getVCSessionOid());

        // If the virtual classroom isn't of Sametime type ignore it
        if (!(sessionHelper instanceof STVCSessionHelper))
        {
            return;
        }

        // do some casting since we know it must be a STVCSessionHelper
        STVCSessionHelper helper = (STVCSessionHelper)sessionHelper;
        // event types: 1 = added, 2 = updated, 3 = deleted
        switch (aEvent.getEventType())
        {
            // Any other event type runs no command, but the session is still saved. A
            // SametimeException from a command propagates before the save, so a failed call writes
            // nothing.
            case 1:
            {
                createSession(helper);
            } break;

            case 2:
            {
                updateSession(helper);
            } break;

            case 3:
            {
                deleteSession(helper);
            } break;
        }

        // now save our changes to the database
        saveChanges(sessionHelper);
    }

    /**
     * Save the session to the database
     * @param aVCSessionHelper the session to save
     * @throws SQLException
     * @throws MappingException
     */
    private void saveChanges(VCSessionHelper aVCSessionHelper)
        throws SQLException, MappingException
    {
        VCSessionBean bean = aVCSessionHelper.getVCSession();
        mVCSessionMgr.update(bean);
    }

    /**
     * Implements a Create Sametime Session
     * @param aVCSession
     * @throws IOException
     * @throws HttpException
     * @throws SametimeException
     */
    private void createSession(STVCSessionHelper aVCSession)
        throws IOException, HttpException, SametimeException
    {
        STCommand command = new CreateSessionCommand(aVCSession);
        // CreateSessionCommand returns the helper it was given, so newHelper is aVCSession.
        STVCSessionHelper newHelper = command.execute();
        // Records the server now holding the session as its original server.
        newHelper.setOriginalStvcServer(newHelper.getStvcServerId());
    }

    /**
     * Implements an Update Sametime Session
     * @param aVCSession
     * @throws IOException
     * @throws HttpException
     * @throws SametimeException
     */
    private void updateSession(STVCSessionHelper aVCSession)
        throws IOException, HttpException, SametimeException
    {
        /*
        * If the server has changed, the session is first created on the new server.
        * The session is then updated in either case.
        */
        if (aVCSession.getStvcServerChanged())
        {
            // Create runs first so the update below finds the session on the new server.
            createSession(aVCSession);
        }
        UpdateSessionCommand command = new UpdateSessionCommand(aVCSession);
        command.execute();
    }

    /**
     * Implements a Delete Sametime Session
     * @param aVCSession
     * @throws IOException
     * @throws HttpException
     * @throws SametimeException
     */
    private void deleteSession(STVCSessionHelper aVCSession)
        throws IOException, HttpException, SametimeException
    {
        // Delete returns null, so the result is not used.
        STCommand command = new DeleteSessionCommand(aVCSession);
        command.execute();
    }
}
