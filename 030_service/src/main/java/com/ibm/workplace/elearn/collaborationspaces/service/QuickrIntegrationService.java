/*
 * Adapts the collaboration-space integration interface to a Quickr server by passing each
 * operation to an AAFClient built from a CollaborationSpaceServer. Each AAFClientException is
 * turned into a matching domain exception that carries context such as the server, the title or
 * the first member pair. The server and client are shared state, set together by the one-argument
 * constructor or by setServer. Member maps are flattened into name/value pairs before adding or
 * removing, and an empty result skips the remote call. Setting the owner and updating an
 * application do nothing.
 */
package com.ibm.workplace.elearn.collaborationspaces.service;

import com.ibm.rcp.aaf.http.AAFClient;
import com.ibm.rcp.aaf.http.exceptions.AAFClientException;
import com.ibm.workplace.elearn.collaborationspaces.data.Application;
import com.ibm.workplace.elearn.collaborationspaces.data.CollaborationSpaceServer;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceCreationException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceDeletionException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceMembershipException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceRetrievalException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.TemplateRetrievalException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.apache.commons.httpclient.NameValuePair;

public class QuickrIntegrationService implements
    CollaborationSpaceIntegrationService
{
    /**
     * The server to do the communication with
     */
    private CollaborationSpaceServer mServer;
    
    /**
     * Client used to talk to Quickr
     */
    private AAFClient mAAFClient;
    
    /**
     * The logger is created with the resource bundle named below, so messages logged through it
     * are looked up in that bundle.
     */
    protected static String QUICKR_LOGGER_NAME = "com.ibm.workplace.elearn.collaborationspaces.Quickr";
    public static final String QUICKR_SA_BUNDLE = "com.ibm.workplace.elearn.collaborationspaces.CollaborationSpacesSAResources";
    public static Logger LOGGER = Logger.getLogger(QUICKR_LOGGER_NAME,
        QUICKR_SA_BUNDLE);
    
    /**
     * Leaves mServer and mAAFClient null, so setServer must be called before any other method, or
     * those methods fail with a NullPointerException.
     */
    public QuickrIntegrationService()
    {
    }
    
    /**
     * Constructor
     * 
     * @param server
     * 
     * @throws ServiceNotAvailableException If the service was not available
     */
    public QuickrIntegrationService(CollaborationSpaceServer server)
        throws ServiceNotAvailableException
    {
        this.mServer = server;
        try
        {
            // The client is built from the whole server object, so connection details come from
            // that server rather than from this class.
            this.mAAFClient = new AAFClient(server);
        }
        catch (AAFClientException e)
        {
            // A failed client creation is reported as the service being unavailable and carries
            // the server that was tried.
            throw new ServiceNotAvailableException(e, server);
        }
    }
    
    /*
     * (non-Javadoc) @see
     * com.ibm.workplace.elearn.collaborationspaces.service.CollaborationSpaceIntegrationService#addApplicationMembers(java.lang.String, java.util.Map)
     */
    public void addApplicationMembers(final String applicationId,
        final Map members) throws CollaborationSpaceMembershipException
    {
        // Each value becomes its own pair; for example {"m": ["a", "b"]} yields the pairs (m, a)
        // and (m, b).
        final NameValuePair[] nameValuePairs = getNVPArray(members);
        // An empty map, or keys with only empty arrays, produce no pairs, and the client is not
        // called at all.
        if (nameValuePairs.length == 0)
        {
            return;
        }
        try
        {
            this.mAAFClient.addMembers(applicationId, nameValuePairs);
        }
        catch (AAFClientException e)
        {
            // The exception names only the first pair of the batch as context, whichever member
            // was being processed when the call failed.
            throw new CollaborationSpaceMembershipException(e,
                nameValuePairs[0].getName(), nameValuePairs[0].getValue());
        }
    }
    
    /**
     * Flattens a map of keys to value arrays into one name/value pair per value.
     * 
     * @param members map of String keys to String[] values
     * @return the name/value pairs
     */
    private NameValuePair[] getNVPArray(final Map members)
    {
        // Pairs follow the map's key iteration order. Every value must be a non-null String[], or
        // the cast or the loop throws.
        List nvpList = new ArrayList();
        Set keys = members.keySet();
        Iterator keyIter = keys.iterator();
        while (keyIter.hasNext())
        {
            String key = (String) keyIter.next();
            String[] values = (String[]) members.get(key);
            // A key mapped to an empty array adds nothing, so it is silently left out of the
            // request.
            for (int i = 0; i < values.length; i++)
            {
                nvpList.add(new NameValuePair(key, values[i]));
            }
        }
        
        // Passing a zero-length typed array lets toArray allocate a NameValuePair[] of the right
        // size.
        final NameValuePair[] nameValuePairs = (NameValuePair[]) nvpList
            .toArray(new NameValuePair[0]);
        return nameValuePairs;
    }
    
    /*
     * (non-Javadoc) @see
     * com.ibm.workplace.elearn.collaborationspaces.service.CollaborationSpaceIntegrationService#getApplication(java.lang.String)
     */
    public Application getApplication(String applicationId)
        throws CollaborationSpaceRetrievalException
    {
        Application application = null;
        
        try
        {
            // Whatever the client returns is handed back unchanged; only client exceptions are
            // translated.
            application = this.mAAFClient.getApplication(applicationId);
        }
        catch (AAFClientException e)
        {
            throw new CollaborationSpaceRetrievalException(e);
        }
        
        return application;
    }
    
    /*
     * (non-Javadoc) @see
     * com.ibm.workplace.elearn.collaborationspaces.service.CollaborationSpaceIntegrationService#getDefaultOwner()
     */
    public String getDefaultOwner()
    {
        // The default owner is the username of the account configured on the server this service
        // talks to.
        return this.mServer.getUsername();
    }
    
    /*
     * (non-Javadoc) @see
     * com.ibm.workplace.elearn.collaborationspaces.service.CollaborationSpaceIntegrationService
     *      #getTemplates(java.lang.String)
     */
    public Collection getTemplates(String type)
        throws TemplateRetrievalException
    {
        List templateList = null;
        // The exiting record is written only on success, because a thrown
        // TemplateRetrievalException skips the exiting call.
        LOGGER.entering("QuickrIntegrationService", "getTemplates", type);
        try
        {
            templateList = this.mAAFClient.getTemplates(type);
        }
        catch (AAFClientException e)
        {
            // The wrapped exception includes the server so callers can report which Quickr
            // instance failed.
            throw new TemplateRetrievalException(e, this.mServer);
        }
        LOGGER.exiting("QuickrIntegrationService", "getTemplates");
        return templateList;
    }
    
    /*
     * (non-Javadoc) @see
     * com.ibm.workplace.elearn.collaborationspaces.service.CollaborationSpaceIntegrationService
     *      #createApplication(java.lang.String, java.lang.String,
     *      java.lang.String, java.util.Locale)
     */
    public Application createApplication(String title, String caption,
        String templateId, Locale locale)
        throws CollaborationSpaceCreationException
    {
        Application app = null;
        
        try
        {
            // The locale argument is not forwarded; only the title, caption and template id reach
            // the client.
            app = this.mAAFClient.createApplication(title, caption, templateId);
        }
        catch (AAFClientException e)
        {
            // Both the caption and the title go into the exception, along with the server, to
            // identify the space that failed.
            throw new CollaborationSpaceCreationException(e, caption, title,
                this.mServer);
        }
        
        return app;
    }
    
    /*
     * (non-Javadoc) @see
     * com.ibm.workplace.elearn.collaborationspaces.service.CollaborationSpaceIntegrationService#removeApplicationMembers(java.lang.String, java.util.Map)
     */
    public void removeApplicationMembers(String applicationId, Map members)
        throws CollaborationSpaceMembershipException
    {
        // Same flattening and empty check as addApplicationMembers, so an empty map is a no-op
        // here too.
        final NameValuePair[] nameValuePairs = getNVPArray(members);
        if (nameValuePairs.length == 0)
        {
            return;
        }
        
        try
        {
            this.mAAFClient.removeMembers(applicationId, nameValuePairs);
        }
        catch (AAFClientException e)
        {
            // As with adding, only the first pair is reported, even when many members were sent in
            // one call.
            throw new CollaborationSpaceMembershipException(e,
                nameValuePairs[0].getName(), nameValuePairs[0].getValue());
        }
    }
    
    /*
     * (non-Javadoc) @see
     * com.ibm.workplace.elearn.collaborationspaces.service.CollaborationSpaceIntegrationService#setApplicationOwner(java.lang.String, java.lang.String)
     */
    public void setApplicationOwner(String applicationId, String ownerEmail)
    {
    // Not supported for Quickr
    }
    
    /*
     * (non-Javadoc) @see
     * com.ibm.workplace.elearn.collaborationspaces.service.CollaborationSpaceIntegrationService#updateApplication(com.ibm.workplace.elearn.collaborationspaces.data.Application)
     */
    public void updateApplication(Application application)
    {
    // Not supported for Quickr
    }
    
    /*
     * (non-Javadoc) @see
     * com.ibm.workplace.elearn.collaborationspaces.service.CollaborationSpaceIntegrationService#deleteApplication(java.lang.String)
     */
    public void deleteApplication(String applicationId)
        throws CollaborationSpaceDeletionException
    {
        try
        {
            // The application is identified only by its id; no local state is touched, whether the
            // call succeeds or fails.
            this.mAAFClient.deleteApplication(applicationId);
        }
        catch (AAFClientException e)
        {
            // The deletion exception carries both the id and the server for context.
            throw new CollaborationSpaceDeletionException(e, applicationId,
                this.mServer);
        }
    }
    
    /**
     * Sets the server and creates a new client for it.
     */
    public void setServer(CollaborationSpaceServer server) throws ServiceNotAvailableException
    {
        // Replaces the server and builds a fresh client for it, so later calls go to the new
        // server.
        this.mServer = server;
        try
        {
            this.mAAFClient = new AAFClient(
                this.mServer);
        }
        catch (AAFClientException e)
        {
            // The failure is reported against the newly assigned server.
            throw new ServiceNotAvailableException(e, this.mServer);
        }
    }
    
}
