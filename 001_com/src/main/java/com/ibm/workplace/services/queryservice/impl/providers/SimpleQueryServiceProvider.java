/*
 * Answers query-service lookups by turning object IDs into localized objects whose titles describe
 * JCR nodes. For each ID it checks VIEW permission and maps the ID to a reference string used as a
 * node UUID. It then logs in as the current user and searches the root workspace, then every
 * workspace the ticket lists, for that node. The node's type, path and name form the title, the
 * description is empty, and the locale is the first one requested or the default. Tickets opened
 * during the search are logged out, except the one behind the found node, which
 * createLocalizedObject logs out after reading the node.
 */
package com.ibm.workplace.services.queryservice.impl.providers;

import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.icm.jcr.WorkspaceCredentials;
import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceConstants;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.puma.util.PumaHelper;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.queryservice.LocalizedObject;
import com.ibm.wps.services.queryservice.LocalizedObjectProvider;
import com.ibm.wps.services.queryservice.QueryProviderException;
import com.ibm.wps.util.GeneralMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Ticket;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Workspace;

public class SimpleQueryServiceProvider implements LocalizedObjectProvider
{
    Logger cLogger;
    
    /**
     * Backs both the object-type and resource-type accessors; setObjectType casts, so an
     * ObjectType that is not a ResourceType throws ClassCastException.
     */
    private ResourceType resourceType;
 
    public SimpleQueryServiceProvider()
	{
	    cLogger = LogManager.getLogManager().getLogger(SimpleQueryServiceProvider.class);
	}

    /**
     * Returns null when checkAccess denies view or when no workspace holds the node; otherwise
     * returns a LocalizedObjectImpl for the first requested locale.
     */
    public LocalizedObject getLocalizedObject(ACPrincipal actor,
					      Collection currentLocales,
					      ObjectID objectID) throws QueryProviderException
    {
	if (this.cLogger.isLogging(112))
	    {
		this.cLogger.entry(112, "getLocalizedObject", new Object[]{actor, currentLocales, objectID});
	    }
	
	Locale currentLoc = Localizer.getDefault();
	LocalizedObject ret = null; 

	// currentLocales is treated as a collection of locales. Only its first element is used, and it is
	// cast to Locale, so any other type throws ClassCastException. A null or empty collection
	// keeps the default locale.
	if (currentLocales != null && currentLocales.size() > 0)
	    {
		currentLoc = (Locale)currentLocales.iterator().next();
	    }

	// Don't forget to perform authorization checks
	boolean authorized = checkAccess(actor, objectID);

	// Authorization comes before any repository work, so a denied object never causes a login.
	if (authorized == true)
	    {
		String uuid = this.getUUID(objectID);
		ret = this.createLocalizedObject(actor, objectID, currentLoc, uuid);
	    }

	if (this.cLogger.isLogging(112))
	    {
		this.cLogger.exit(112, "getLocalizedObject", ret);
	    }
	
	return ret;
    }

    /**
     * The result has one entry per input, in iteration order, with null entries for objects that
     * are denied or not found. currentObjects must be non-null and hold only ObjectIDs, or this
     * throws NullPointerException or ClassCastException.
     */
    public Collection getLocalizedObjects(ACPrincipal actor,
					  Collection currentLocales,
					  Collection currentObjects) throws QueryProviderException
    {
	if (this.cLogger.isLogging(112))
	    {
		this.cLogger.entry(112, "getLocalizedObjects", new Object[]{actor, currentLocales, currentObjects});
	    }
		
	// Iterate over the queried objects, constructing LocalizedObject instances
	ArrayList<LocalizedObject> ret = new ArrayList<LocalizedObject>(currentObjects.size());
	for (Iterator it = currentObjects.iterator(); it.hasNext();)
	    {
		ObjectID next = (ObjectID)it.next();
		ret.add(this.getLocalizedObject(actor, currentLocales, next));
	    }

	if (this.cLogger.isLogging(112))
	    {
		this.cLogger.exit(112, "getLocalizedObjects", ret);
	    }

	return ret;
    }

    private LocalizedObject createLocalizedObject(ACPrincipal actor, ObjectID oid, Locale loc, String uuid) throws QueryProviderException
    {
	if (this.cLogger.isLogging(112))
	    {
		this.cLogger.entry(112, "createLocalizedObject", new Object[]{actor, loc, uuid});
	    }

	// A null node means getNode has already logged out every ticket it opened, so there is nothing
	// to release here.
	Node node = this.getNode(uuid);
	if (node == null)
	    {
		return null;
	    }

	// Get useful information from the node
	String type;
	String path;
	String name;
	try
	    {
		type = node.getNodeType().getName();
		path = node.getPath();
		name = node.getName();
	    }
	catch (RepositoryException re)
	    {
		throw new QueryProviderExceptionImpl("Item not readable", re);
	    }
	finally
	    {
		// getNode leaves the node's own ticket logged in for the reads above
		this.logout(node.getWorkspace().getTicket(), null);
	    }
       
    	// Example: type "t" and path "/a/b" give "type=[t] path=[/a/b] " with a trailing space;
    	// the name is used only when the path is null.
    	StringBuilder title = new StringBuilder();
	
	if (type != null) {
		title.append("type=[" + type + "] ");
	}
	if (path != null) {
		title.append("path=[" + path + "] ");
	}
	if (path == null && name != null) {
		title.append("name=[" + name + "]");
	}
	
	// The same empty description is returned for every locale passed to getDescription.
	String desc = "";
	return new LocalizedObjectImpl(title.toString(), desc, loc, oid);
    }

    private String getUUID(ObjectID oid)
    {
	if (this.cLogger.isLogging(112))
	    {
		this.cLogger.entry(112, "getUUID", new Object[]{oid});
	    }

	// The identification service's reference string for the ID is used as the UUID for
	// getNodeByUuid.
	String ret = IdentificationMgr.getIdentification().getReferenceString(oid);

	if (this.cLogger.isLogging(112))
	    {
		this.cLogger.exit(112, "getUUID", ret);
	    }

	return ret;
    }
    
    /**
     * Tries the root workspace first, then each named workspace in order, and stops at the first
     * hit. Returns null if no workspace has the UUID. The ticket of a returned node stays logged
     * in, and the caller logs it out once it has read the node.
     */
    Node getNode(String uuid) throws QueryProviderException
    {
    	if (this.cLogger.isLogging(112))
    	{
    		this.cLogger.entry(112, "getNode", new Object[]{uuid});
    	}
    	
    	Node node = null;
    	// ticket and wticks hold what the finally block logs out; setting one of them to null
    	// hands that ticket to the caller with the node.
    	Ticket ticket = null;
    	Ticket[] wticks = null;
    	try
    	{
    		// Get the node
    		ticket = this.login();
    		node = this.getNodeNoNotFoundException(ticket.getWorkspace(RepositoryServiceConstants.ROOT_WORKSPACE), uuid);
    		
    		// If the node was not found in root, try looking in the various workspaces
    		if (node == null)
    		{
    			
    			// Each workspace gets its own login, so that only the matching node's ticket needs
    			// to be handed off. Example: for names ["a","b","c"] with a hit in "b", wticks
    			// ends as [t0, null, null], so the root ticket and t0 are logged out, t1 stays
    			// with the node, and "c" is never opened.
    			String[] names = ticket.getWorkspaces();
    			wticks = new Ticket[names.length];
    			for (int i = 0; i < names.length; i++)
    			{
    				wticks[i] = this.login();
    				Node n = this.getNodeNoNotFoundException(wticks[i].getWorkspace(names[i]), uuid);
    				if (n != null)
    				{
    					node = n;
    					// the caller logs out the ticket of the node
    					wticks[i] = null;
    					break;
    				}
    			}
    		}
    		else
    		{
    			// the caller logs out the ticket of the node
    			ticket = null;
    		}
    	}
    	catch (PumaException pe)
    	{
    		if (this.cLogger.isLogging(112))
    		{
    			this.cLogger.message(100, "getLocalizedObject", GeneralMessages.EXCEPTION_0, new Object[0], pe);
    		}
    		// A failure to resolve the current user is reported the same way as a missing item.
    		throw new QueryProviderExceptionImpl("Item not found", pe); 
    	}
    	catch (RepositoryException re)
    	{
    		if (this.cLogger.isLogging(112))
    		{
    			this.cLogger.message(100, "getLocalizedObject", GeneralMessages.EXCEPTION_0, new Object[0], re);
    		}
    		throw new QueryProviderExceptionImpl("Item not found", re);
    	}finally{
    		// This runs on both success and failure, releasing every ticket still held here.
    		this.logout(ticket, wticks);
    	}
    	
		if (this.cLogger.isLogging(112))
		{
			this.cLogger.exit(112, "getNode", node);
		}	
       
		return node;

    }


	/**
	 * Either argument may be null and null array entries are skipped; a failed logout is logged
	 * and rethrown as QueryProviderExceptionImpl.
	 */
	private void logout(Ticket ticket, Ticket[] ticks) throws QueryProviderExceptionImpl
	{
		if (this.cLogger.isLogging(112))
		{
			this.cLogger.entry(112, "logout", new Object[]{ticket, ticks});
		}
		if (ticket != null)
		{
			try
			{
				ticket.logout();
			}
			catch (RepositoryException re)
			{
	    		if (this.cLogger.isLogging(112))
	    		{
	    			this.cLogger.message(100, "getLocalizedObject", GeneralMessages.EXCEPTION_0, new Object[0], re);
	    		}
	    		throw new QueryProviderExceptionImpl("logout failed", re);
			}
		}				
		if (ticks != null)
		{
			for (int i = 0; i < ticks.length; i++)
			{
				if (ticks[i] != null)
				{
					try
					{
						ticks[i].logout();
					}
					catch (RepositoryException re)
					{
			    		if (this.cLogger.isLogging(112))
			    		{
			    			this.cLogger.message(100, "getLocalizedObject", GeneralMessages.EXCEPTION_0, new Object[0], re);
			    		}
			    		throw new QueryProviderExceptionImpl("logout failed", re);
					}
				}
			}
		}
		if (this.cLogger.isLogging(112))
		{
			this.cLogger.exit(112, "logout");
		}
	}


	/**
	 * Every call opens a new ticket for the portal's current user, built with the single-argument
	 * WorkspaceCredentials constructor; the caller owns the logout.
	 */
	private Ticket login() throws RepositoryException, PumaException
	{
		if (this.cLogger.isLogging(112))
		{
			this.cLogger.entry(112, "login", new Object[0]);
		}
		com.ibm.icm.jcr.Repository repos = RepositoryFactory.getRepository();
		Ticket ticket = repos.login(new WorkspaceCredentials(PumaHelper.getPumaProfile().getCurrentUser()));
		if (this.cLogger.isLogging(112))
		{
			this.cLogger.exit(112, "login", ticket);
		}
		return ticket;
		
	}

	/**
	 * Only ItemNotFoundException becomes null, so the search can move on to the next workspace;
	 * any other RepositoryException propagates and ends the search.
	 */
	Node getNodeNoNotFoundException(Workspace wspace, String uuid) throws UnsupportedRepositoryOperationException, RepositoryException
	{
		Node node = null;
		try
		{
			node = wspace.getNodeByUuid(uuid);
		}
		catch (ItemNotFoundException infe)
		{			
		}
		return node;
	}

    /**
     * A null actor skips the check and counts as allowed; otherwise the result is whether the
     * actor has VIEW permission on oid. An AuthorizationDataException is wrapped in
     * QueryProviderExceptionImpl.
     */
    private boolean checkAccess(ACPrincipal actor, ObjectID oid) throws QueryProviderException
    {
	if (this.cLogger.isLogging(112))
	    {
		this.cLogger.entry(112, "checkAccess");
	    }

	boolean ret = true;

	if (actor != null)
	    {
		AccessControl ac = ACManager.getAccessControl();
		try
		    {
			ret = ac.hasPermission(actor, ac.createPermission(Action.VIEW, oid));
		    }
		catch (AuthorizationDataException ade)
		    {
			if (this.cLogger.isLogging(112))
			    {
				this.cLogger.message(100, "checkAccess", GeneralMessages.EXCEPTION_0, new Object[0], ade);
			    }
			throw new QueryProviderExceptionImpl("Authorization failed", ade);		    
		    }
	    }

	if (this.cLogger.isLogging(112))
	    {
		this.cLogger.exit(112, "checkAccess", ret);
	    }

	return ret;
    }

    /**
     * Immutable result: it gives the same title and description whatever locale is asked for, and
     * lists exactly one locale.
     */
    private static final class LocalizedObjectImpl implements LocalizedObject
    {
    	
		private final String title;
		private final String desc;
		private final Locale loc;
		private final ObjectID objectID;
		
		
		public LocalizedObjectImpl(String title, String desc, Locale loc, ObjectID objectID)
		{
	    	// A null first element in currentLocales reaches here from getLocalizedObject and ends
	    	// in IllegalArgumentException.
	    	if (loc == null)
	    		throw new IllegalArgumentException("loc must not be null");
	
		    this.title = title;
		    this.desc = desc;
		    this.loc = loc;
		    this.objectID = objectID;
		}

		public String getDescription(Locale currentLocale)
		{
	    	return this.desc;
		}
	
		public ListModel<Locale> getLocales()
		{
	    	return ListModelHelper.from(Collections.singletonList(this.loc));
		}
	
		public String getTitle(Locale currentLocale)
		{
		    return this.title;
		}
	
		public ObjectID getObjectID()
		{
		    return this.objectID;
		}

		/**
		 * The object ID is not included in this text.
		 */
		public String toString()
		{
	    	StringBuilder sb = new StringBuilder();
	
	    	sb.append("LocalizedObjectImpl: ");
	    	sb.append(" title: ").append(this.title);
	    	sb.append(" description: ").append(this.desc);
	    	sb.append(" locale: ").append(this.loc);
	
	    	return sb.toString();
		}
    }
    
    /**
     * The wrapped message serves as the title for every locale, the description is always null,
     * and only the default locale is listed.
     */
    private static final class QueryProviderExceptionImpl extends QueryProviderException
    {
    	private final String message;
    	
    	public QueryProviderExceptionImpl(String title, Exception rootCause)
    	{
    		super(title, rootCause);
    		this.message = title;
    	}

		public String getDescription(Locale currentLocale) {

			return null;
		}

		public ListModel<Locale> getLocales() {
	    	return ListModelHelper.from(Collections.singletonList(Localizer.getDefault()));

		}

		public String getTitle(Locale currentLocale) {

			return this.message;
		}
    	
    	
    }

	/**
	 * Object type and resource type are the same stored value.
	 */
	public ObjectType getObjectType() {
		return getResourceType();
	}

	public void setObjectType(ObjectType objectType) {
		setResourceType((ResourceType) objectType);
		
	}

	public ResourceType getResourceType() {
		return resourceType;
	}

	public void setResourceType(ResourceType resourceType) {
		this.resourceType = resourceType;
	}
}
