package com.ibm.workplace.elearn.virtualclassrooms.st.service;

import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.STVCSessionHelper;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.SametimeServer;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.SametimeSession;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.NoSuchSametimeServer;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.SametimeException;
import com.ibm.workplace.elearn.virtualclassrooms.st.utils.STCommandUtils;

import java.util.logging.Logger;

/**
 * Base class for all Sametime commands/actions to perform on the Sametime server
 * This is the base class for Create, Delete and Update
 *
 */
public abstract class STCommand
{
    protected STVCSessionHelper mVCSHelper;
    protected STClient mClient;
    protected SametimeSession mSametimeSession;

    /**
     * Log messages are looked up in the same resource bundle as the exception messages.
     */
    protected static Logger LOGGER =
        Logger.getLogger(STCommand.class.getName(), "com.ibm.workplace.elearn.virtualclassrooms.st.SametimeSAResources");
    private static ServerLocator serverLocator;
    static {
        try {
            serverLocator = (ServerLocator)ServiceLocator.getService(ServerLocator.SERVICE_NAME);
        } catch (ServiceException e) {
            // ignore
        }
    }

    /**
     * Called by the sub class during its constructor.  Client and session
     * are initialized.  All subclasses must call this during their constructor
     * @param aVCSHelper Virtual classroom session helper that is passed into every command
     * @throws SametimeException
     */
    protected void init( STVCSessionHelper aVCSHelper )
        throws SametimeException
    {
        // The helper is stored first, since execute in the subclasses returns or updates it.
        mVCSHelper = aVCSHelper;

        // Look up the Sametime server through the server locator
        String serverId = aVCSHelper.getStvcServerId();
        ServerBean iBean = null;
        // An unknown id gives null, which becomes NoSuchSametimeServer before any client is built.
        iBean = serverLocator.findServer(serverId);
        if (iBean == null)
        {
            throw new NoSuchSametimeServer(serverId);
        }
        SametimeServer sametimeServer = STCommandUtils.convertServer(iBean);
        // Each command builds its own client and HttpClient, so nothing is shared between
        // commands.
        mClient = new STClient(sametimeServer);
        // Built once here. execute sends this session and doesn't convert the helper again.
        mSametimeSession = STCommandUtils.convertSession(mVCSHelper);
    }

    /**
     * Executes the actual action on the Sametime server and does any last minute updates
     * to the aVCSHelper session passed during the constructor
     */
    abstract public STVCSessionHelper execute() throws SametimeException;
}
