/*
 * Adapts a back-end editions service to the public edition API: each public method hands off to a
 * static package-level "Body" method that receives the service instance as its first argument. A
 * Body method logs entry, rejects null arguments, looks up EditionsService through
 * WCMServiceManager, wraps what comes back in WCM_Edition, WCM_EditionIterator,
 * WCM_EditionPageIterator or WCM_EditionDelta, and logs exit. Back-end failures become
 * EditionException, and authorisation failures become an AuthorizationException built from a
 * resource-bundle message. Create and both deletes also need an administrator access context,
 * reached through the chain getAccessContext, getWorkspace, getUser; each link caches its result
 * on the instance after the first successful call.
 */
package com.ibm.workplace.wcm.api.editions;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityConstants;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.workplace.wcm.api.APIManager;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.Repository;
import com.ibm.workplace.wcm.api.UserProfile;
import com.ibm.workplace.wcm.api.WcmContentService;
import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.editions.query.EditionQuery;
import com.ibm.workplace.wcm.api.editions.query.WCM_EditionIterator;
import com.ibm.workplace.wcm.api.editions.query.WCM_EditionPageIterator;
import com.ibm.workplace.wcm.api.editions.query.WCM_EditionQuery;
import com.ibm.workplace.wcm.api.editions.query.WCM_EditionSelectorsFactory;
import com.ibm.workplace.wcm.api.editions.query.WCM_EditionSortsFactory;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.EditionException;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.workplace.wcm.api.query.PageIterator;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.editions.EditionData;
import com.ibm.workplace.wcm.services.editions.EditionNotFoundException;
import com.ibm.workplace.wcm.services.editions.EditionsException;
import com.ibm.workplace.wcm.services.editions.EditionsService;
import com.ibm.workplace.wcm.services.editions.query.EditionsIterator;
import com.obvelix.connect.profile.AccessProfile;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.PrincipalInformationManager;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract base holding per-instance caches for one caller's workspace and access contexts; the
 * only constructor is package-private and needs a Dependencies supplier.
 */
public abstract class EditionServiceImpl implements EditionService 
{
    /**
     * Services this implementation depends on.
     */
    public interface Dependencies
    {
        /**
         * Read each time getWorkspace builds the workspace; the result is cast to
         * WebContentService there, so an implementation must return an object of that type.
         */
        WcmContentService wcmContentService();
    }

    /**
     * Cached workspace, filled on the first getWorkspace call and reused by every later call on
     * this instance.
     */
    Workspace               m_workspace         = null;
    Context                 m_context           = null;

    /**
     * Set once in the constructor and consulted only when the workspace is first built.
     */
    final Dependencies      dependencies;

    /**
     * Cached context for every non-administrator access type; the first such call decides the
     * access type stored here, and later calls get that same object whatever type they pass.
     */
    private AccessContext   m_editorAccessContext   = null;
    /**
     * Cached context for SecurityConstants.ADMINISTRATOR_ACCESS, kept apart so administrator and
     * editor requests never share a context.
     */
    private AccessContext   m_adminAccessContext    = null;

   //============================================================================
   // Constructors
   //----------------------------------------------------------------------------
   EditionServiceImpl(Dependencies p_dependencies)
   {
       // No workspace or context is built here; all of that waits for the first call that needs
       // it.
       this.dependencies = p_dependencies;
   }
    
    
   /**
    * Retrieve the current user profile.
    */
   protected User getUser()
   throws PumaException,
          AuthorizationException
   {
       // Either a non-null user is returned, or an exception is thrown.
       User user = null;
       try
       {
           // The current user comes from the profile of the user-management home, looked up anew
           // on each call; getWorkspace is the only caller shown, and it caches the workspace it
           // builds from the result.
           PumaHome home = WPSWCMServiceManager.getPumaHome();
           PumaProfile profile = home.getProfile();
           user = profile.getCurrentUser();
           // A missing current user is treated as an authorisation failure rather than a null
           // return, so callers can rely on a non-null result.
           if (user == null)
           {
               throw new AuthorizationException();
           }
       }
       catch (PumaException pe)
       {
           // The failure is logged only at FINE and then rethrown unchanged, so getWorkspace can
           // wrap it with the original cause intact.
           if (s_log.isLoggable(Level.FINE))
           {
               s_log.log(Level.FINE, pe.getMessage(), pe);
           }

           throw pe;
       }

       return user;

   }

   
    /**
     * Returns the current Editions security access context.
     * 
     * @return The Editions access context.
     */
    protected AccessContext getAccessContext( final int accessType ) throws WCMException, PumaException, AuthorizationException
    {
        // Starts from the editor slot and switches to the administrator slot only for the exact
        // administrator constant; every other value, including unexpected ones, shares the editor
        // slot.
        AccessContext context = m_editorAccessContext;
        // Access type 5 requests the edition administrator context
        if( accessType == SecurityConstants.ADMINISTRATOR_ACCESS )
            context = m_adminAccessContext;
        
        // Building a context costs a workspace lookup, a principal lookup and an access-profile
        // fetch, so it runs only when the chosen slot is still empty.
        if ( context == null )
        {                    
            Workspace workspace = getWorkspace();
            // Assemble the required access information.

            UserProfile userProfile = workspace.getUserProfile();
            // The workspace's user profile supplies the distinguished name that identifies the
            // principal to the user-management layer.
            String principalDN = userProfile.getDistinguishedName();
            
            // Principal information and its access profile together form the AccessContext that
            // the editions back end checks permissions against.
            PrincipalInformation principalInfo = PrincipalInformationManager.get( principalDN );

            UserManagementService wmm = WCMServiceManager.getService( UserManagementService.class );
            // The access profile is fetched for the principal just resolved, so the context
            // reflects that user's rights at the moment it is first built.
            AccessProfile accessProfile = wmm.getAccessProfile( principalInfo );
                            
            // The requested accessType is stored in the context itself, which is why administrator
            // and editor contexts must not be mixed up between slots.
            context = new AccessContext( principalInfo, accessProfile, accessType );
               
            // The new context goes into the slot chosen above; if any earlier step throws, nothing
            // is cached and the next call tries again.
            if( accessType == SecurityConstants.ADMINISTRATOR_ACCESS )
                m_adminAccessContext = context;
            else
                m_editorAccessContext = context;
        }        
        
        return context;
    }      

    /**
     * 
     * @return The current workspace that all edition related work should be 
     *         performed within
     * @throws WCMException
     */
    protected Workspace getWorkspace() throws WCMException
    {
        // We retain the user's workspace so that we need not keep recreating it.
        if ( m_workspace == null )
        {
            try
            {
                // The repository is reached through the injected dependency, and the workspace is
                // then opened for the current user.
                Repository repository = ((WebContentService) dependencies.wcmContentService()).getRepository();
                User user = getUser();
                // Assigned only after getUser succeeds; a failure leaves the cache empty, so a
                // later call retries rather than keeping a broken value.
                m_workspace = repository.getWorkspace(user);
            }
            catch (PumaException pe)
            {
                // A user-management failure becomes an EditionException that keeps the original as
                // its cause; an AuthorizationException for a missing user passes through
                // unwrapped.
                throw new EditionException(pe.getMessage(), pe);
            }
        }
        return m_workspace;
    }


    //===========================================================================
	// Logging items

	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Class to use with Log */
	private static final String LOG_CLASS = "com.ibm.workplace.wcm.api.editions.EditionServiceImpl";

	/** Level to use with Log */
	private static final Level LOG_LEVEL = Level.FINER;

	/** A Logger for this class */
	private static final Logger s_log = Logger.getLogger(LOG_CLASS);

	/**
	 * Runs once when the class loads, so both query factories are initialised before any query
	 * built by createQuery can use them.
	 */
	static
	{
	    WCM_EditionSelectorsFactory.init();
	    WCM_EditionSortsFactory.init();
	}

	//===========================================================================
	// Interface methods

	/**
	 * Creates an edition with default locale
	 * 
	 * @param p_name
	 *            The name of the edition
	 * @return The newly created edition object
	 * @throws IllegalArgumentException
	 */
    public Edition create(String p_name)
    throws EditionException,
		   AuthorizationException,
		   IllegalArgumentException
	{
        // Goes through createBody to the two-argument create on this instance, so an override of
        // create(String, Locale) in a subclass also governs this overload.
        return createBody(this, p_name, null);
	}

	
    /**
     * Creates an edition with the default locale
     * 
     * @param p_name
     *            The name of the edition
     * @return The newly created edition object
     * @throws IllegalArgumentException
     */
    static final Edition createBody(EditionServiceImpl editionService, String p_name, Object ... ignore )
    throws EditionException,
           AuthorizationException
    {
        // Use default locale
        return editionService.create(p_name, Locale.getDefault() );
    }


	/**
	 * Creates an edition with the specified locale
	 * 
	 * @param p_name
	 *            The name of the new edition
	 * @param p_locale
	 *            The Locale for the new edition
	 * @return The newly created Edition object
	 * @throws IllegalArgumentException
	 */
    public Edition create(String p_name, Locale p_locale)
    throws EditionException,
           AuthorizationException,
           IllegalArgumentException
    {
        // The locale is passed as given; createWithLocaleBody rejects a null locale, so callers
        // wanting the default should use the one-argument overload.
        return createWithLocaleBody(this, p_name, p_locale, null);
    }

    /**
     * Creation needs the administrator context; for example, a caller holding only editor rights
     * gets an AuthorizationException carrying the admin-required message with the method name
     * "create".
     */
    static final Edition createWithLocaleBody(EditionServiceImpl editionService, String p_name, Locale p_locale, Object ... ignore )
    throws EditionException,
           AuthorizationException
    {
        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.entering(LOG_CLASS, "create", p_name);
        }

        // Both arguments are checked before any service lookup, so a null name or locale fails
        // without touching the user or access-context caches.
        APIManager.getWCM_Utils().checkAPIArgumentNotNull("name", p_name);
        APIManager.getWCM_Utils().checkAPIArgumentNotNull("locale", p_locale);

        WCM_Edition edition = null;
        try
        {
            EditionsService editionService_ = WCMServiceManager.getService(EditionsService.class);
            // getAccessContext may build and cache the administrator context here; its
            // WCMException and user-management failures are turned into EditionException by the
            // catch blocks below.
            EditionData editionData = editionService_.create(editionService.getAccessContext(SecurityConstants.ADMINISTRATOR_ACCESS), p_name, p_locale);
            // The returned edition wraps the back-end data directly, so later rename, delete and
            // compare calls on it can use that data without an ID lookup.
            edition = new WCM_Edition(editionService, editionData);
        }
        catch(EditionsException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(WCMException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(PumaException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(AuthorisationException e)
        {
            // generateAuthException always throws, so control never reaches the exit logging with
            // a null edition from this branch.
            editionService.generateAuthException( "EDITION_ADMIN_AUTH_REQUIRED_EXCEPTION_1" , "create");
        }

        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.exiting(LOG_CLASS, "create", edition);
        }
        // Reached only after the back-end create returned data and the wrapper was built.
        return edition;
    }
	
    /**
     * Is this repository/workspace editions aware?
     */
    public boolean hasEditions()
    {
        // The service is looked up on every call and its answer is returned unchanged; nothing is
        // cached here.
        EditionsService editionService = WCMServiceManager.getService(EditionsService.class);
        return editionService.hasEditions();
    }
    
    /**
     * Returns whether the item exists in an edition
     */
    public boolean existsInEdition(Identity<?> p_idRef)
    throws EditionException, 
           AuthorizationException
    {
        // Stays false unless the service answers true, so a failed lookup reads the same as "not
        // in any edition".
        boolean bRC = false;
        try
        {
            EditionsService service = WCMServiceManager.getService(EditionsService.class);
            // The argument is cast to IdentityReference, so the Identity passed in must also
            // implement that type or a ClassCastException escapes.
            bRC = service.existsInEdition((IdentityReference)p_idRef);
        }
        catch(AuthorisationException e)
        {
            // Authorisation and back-end failures are logged at FINE and swallowed; the caller
            // then receives false rather than an exception.
            s_log.log(Level.FINE,"",e);
        }
        catch(EditionsException e)
        {
            s_log.log(Level.FINE,"",e);
        }
        return bRC;
    }
    
    /**
     * Retrieve specified edition object
     * 
     * @param p_editionId
     *            Id of the edition object
     * @return The located edition object
     * @throws IllegalArgumentException
     */
    public Edition get(Identity<Edition> p_editionId)
    throws EditionException,
           AuthorizationException,
           IllegalArgumentException
    {
        // Passes the identity unchanged; getBody performs the null check and the service lookup.
        return getBody(this, p_editionId, null);
    }

    /**
     * Retrieval uses only the identity's ID string and no access context, so its authorisation
     * failure uses the editor-required message.
     */
    static final Edition getBody(EditionServiceImpl editionService, Identity<Edition> p_editionId, Object ... ignore)
    throws EditionException,
           AuthorizationException
    {
        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.entering(LOG_CLASS, "get", p_editionId);
        }

        // The null check reports the argument as "name" even though it is an identity, which is
        // the text a caller will see in the resulting error.
        APIManager.getWCM_Utils().checkAPIArgumentNotNull("name", p_editionId);

        WCM_Edition edition = null;

        try
        {
            EditionsService editionService_ = WCMServiceManager.getService(EditionsService.class);
            // A missing edition arrives as EditionNotFoundException and is caught first, becoming
            // an EditionException with the back-end message and cause.
            EditionData editionData = editionService_.get(p_editionId.getID());
            edition = new WCM_Edition(editionService, editionData);
        }
        catch(EditionNotFoundException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(EditionsException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(AuthorisationException e)
        {
            // Always throws, so a null edition is never returned after an authorisation failure.
            editionService.generateAuthException( "EDITION_EDITOR_AUTH_REQUIRED_EXCEPTION_1" , "get");
        }

        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.exiting(LOG_CLASS, "get", edition);
        }

        return edition;
    }

    /**
     * Renames the specified edition.
     * 
     * @param p_edition
     *            Edition to rename
     * @param p_newName
     *            New name of edition object
     * @return The newly renamed edition object
     * @throws IllegalArgumentException
     */
	public Edition rename(Edition p_edition, String p_newName)
			throws EditionException, AuthorizationException,
			IllegalArgumentException
	{
        // Renaming without a locale goes through renameBody, which supplies the JVM default
        // locale.
        return renameBody(this, p_edition, p_newName, null);
	}

    static final Edition renameBody(EditionServiceImpl editionService, Edition p_edition, String p_newName, Object ... ignore)
    throws EditionException,
           AuthorizationException
    {
        // Dispatches to the three-argument rename on the instance, so a subclass override of that
        // method is honoured here too.
        return editionService.rename( p_edition, p_newName, Locale.getDefault() );
    }

    /**
     * Renames the specified edition using the given locale.
     * 
     * @param p_edition
     *            Edition to rename
     * @param p_newName
     *            New name of edition object
     * @param p_locale
     *            The locale for the new name
     * @return The newly renamed edition object
     * @throws IllegalArgumentException
     */
	public Edition rename(Edition p_edition, String p_newName, Locale p_locale)
			throws EditionException, AuthorizationException,
			IllegalArgumentException
	{
        return renameWithLocaleBody(this, p_edition, p_newName, p_locale, null);
	}

	/**
	 * All three arguments must be non-null; the result is always a new wrapper around the data the
	 * back end returns, never the edition object passed in.
	 */
	static final Edition renameWithLocaleBody(EditionServiceImpl editionService, Edition p_edition, String p_newName, Locale p_locale, Object ... ignore)
	throws EditionException,
	       AuthorizationException
	{
	    if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.entering(LOG_CLASS, "rename", p_edition);
        }
        APIManager.getWCM_Utils().checkAPIArgumentNotNull("edition", p_edition);
        APIManager.getWCM_Utils().checkAPIArgumentNotNull("newName", p_newName);
        APIManager.getWCM_Utils().checkAPIArgumentNotNull("locale", p_locale);
        
        WCM_Edition edition = null;
        try
        {
            EditionData editionData = null;
            // A WCM_Edition that already carries back-end data is renamed through that data; any
            // other Edition, or one without loaded data, is renamed by the ID from its identity.
            if( p_edition instanceof WCM_Edition && ((WCM_Edition)p_edition).editionData != null )
            {
                EditionsService editionsService = WCMServiceManager.getService(EditionsService.class);                
                editionData = editionsService.rename(((WCM_Edition)p_edition).editionData, p_newName, p_locale );
            }
            else
            {
                EditionsService editionsService = WCMServiceManager.getService(EditionsService.class);
                // This branch depends on p_edition.getIdentity() returning a usable identity; for
                // a foreign Edition implementation that is the only way the back end can find it.
                editionData = editionsService.rename(p_edition.getIdentity().getID(), p_newName, p_locale);
            }
            // Callers should use the returned edition, since its data reflects the new name and
            // locale.
            edition = new WCM_Edition(editionService, editionData);
        }
        catch(EditionNotFoundException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(EditionsException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(AuthorisationException e)
        {
            // Authorisation failures in either branch produce the same editor-required message
            // naming "rename".
            editionService.generateAuthException( "EDITION_EDITOR_AUTH_REQUIRED_EXCEPTION_1" , "rename");
        }

        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.exiting(LOG_CLASS, "rename", edition);
        }
        
        return edition;	    
	}

	/**
	 * Disposes of this service coordinator and releases any resources.
	 */
	public void dispose() {
		disposeBody(this, null);
	}

    static final void disposeBody(EditionServiceImpl editionService, Object... ignore )
    {
    }

	/**
	 * Creates an edition query to interrogate stored objects.
	 * 
	 * @return The newly initialised query object
	 */
    public EditionQuery createQuery()
    throws EditionException
    {
        // Returns a new query on each call; no state of this service is stored in it.
        return createQueryBody(this, null);
    }

    /**
     * The query is built after the exit log entry and has no selectors or sorts, so every
     * condition must be added by the caller before find or count.
     */
    static final EditionQuery createQueryBody(EditionServiceImpl editionService, Object ... ignore )
    throws EditionException
    {
        if(s_log.isLoggable(LOG_LEVEL))
        {
        s_log.entering(LOG_CLASS, "createQuery");
        }
        if(s_log.isLoggable(LOG_LEVEL))
        {
        s_log.exiting(LOG_CLASS, "createQuery");
        }
        
        // Construct an empty query object
        return new WCM_EditionQuery();        
    }
	
	/**
	 * Queries the repository using the given query object.
	 * 
	 * @param p_query
	 *            Query object to intercept with
	 * @return An object with which iteration of the matching elements
	 *         can be constructed.
	 * @throws IllegalArgumentException
	 */
    public ResultIterator<Edition> find(EditionQuery p_query)
    throws EditionException,
		   AuthorizationException
	{
        return findBody(this, p_query, null);
	}

	/**
	 * Returns an iterator over the back-end results without a page size; the back end receives the
	 * query exactly as the caller configured it, including any maximum-results limit.
	 */
	static final ResultIterator findBody(EditionServiceImpl editionService, EditionQuery p_query, Object ... ignore)
	throws EditionException,
	       AuthorizationException
	{
        if(s_log.isLoggable(LOG_LEVEL))
        {
        s_log.entering(LOG_CLASS, "execute", p_query);
        }

        APIManager.getWCM_Utils().checkAPIArgumentNotNull("query", p_query);

        ResultIterator editions = null;
        try
        {
            EditionsService service = WCMServiceManager.getService(EditionsService.class);
            // The query goes to the back end unchanged, and the raw EditionsIterator is kept for
            // lazy wrapping.
            EditionsIterator editionDatas = service.find(p_query);
            // WCM_EditionIterator receives this service instance so that the editions it yields
            // can link back to it.
            editions = new WCM_EditionIterator(editionService, editionDatas);
        }
        catch(EditionsException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(AuthorisationException e)
        {
            // Always throws, so the null iterator is never returned after an authorisation
            // failure.
            editionService.generateAuthException( "EDITION_EDITOR_AUTH_REQUIRED_EXCEPTION_1" , "find");
        }

        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.exiting(LOG_CLASS, "execute", editions);
        }

        return editions;        
	    
	}

	
	/**
	 * Queries the repository using the given query object.
	 * 
	 * @param p_query
	 *            Query object to intercept with
     * @param resultsPerPage The number of results per page
     * @param firstPage The first page to retrieve (numbered from 1) 
	 * @return An object with which multi-page iteration of the matching 
	 *         elements can be constructed.
	 * @throws IllegalArgumentException
	 */
    public PageIterator<Edition> find(EditionQuery p_query, int resultsPerPage, int firstPage)
    throws EditionException,
		   AuthorizationException
	{
        return findPageBody(this, p_query, resultsPerPage, firstPage, null);
	}

	
	/**
	 * Validates paging before touching the back end; for example, 10 results per page with
	 * firstPage 3 passes, while 0 for either value fails at once.
	 */
	static final PageIterator findPageBody(EditionServiceImpl editionService, EditionQuery p_query, int resultsPerPage, int firstPage, Object ... ignore)
	throws EditionException,
	       AuthorizationException
    {
        if(s_log.isLoggable(LOG_LEVEL))
        {
        s_log.entering(LOG_CLASS, "execute", p_query);
        }

        APIManager.getWCM_Utils().checkAPIArgumentNotNull("query", p_query);

        // Pages must hold at least one result; a zero or negative size is rejected with a
        // localised message before any service call.
        if(resultsPerPage < 1)
        {
            String errorMsg =  ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",  
            "ERROR_PARAM_PAGE_SIZE_GREATERTHAN_ZERO") ;
            throw new IllegalArgumentException(errorMsg);
        }

        // Pages are numbered from 1, so firstPage 0 or less is rejected the same way.
        if(firstPage < 1)
        {
            String errorMsg =  ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",  
            "ERROR_PARAM_FIRST_PAGE_GREATERTHAN_ZERO") ;
            throw new IllegalArgumentException(errorMsg);
        }

        PageIterator editions = null;
        try
        {
            // This changes the caller's query in place, so a query reused after a paged find keeps
            // a maximum-results value of -1.
            p_query.setMaximumResults(-1);
            EditionsService service = WCMServiceManager.getService(EditionsService.class);
            EditionsIterator editionDatas = service.find(p_query);
            // The full back-end iterator is handed to the page iterator together with the page
            // size and starting page, and paging is done over that iterator.
            editions =  new WCM_EditionPageIterator(editionService, editionDatas, resultsPerPage, firstPage);
        }
        catch(EditionsException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(AuthorisationException e)
        {
            editionService.generateAuthException( "EDITION_EDITOR_AUTH_REQUIRED_EXCEPTION_1" , "execute");
        }

        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.exiting(LOG_CLASS, "execute", editions);
        }

        return editions;        
    }
    
    
    /**
     * Count number of editions that match the supplied query
     * 
     * @param p_query
     *            Query object to intercept with
     * @return number of matching elements
     * @throws IllegalArgumentException
     */
    public long count(EditionQuery p_query)
    throws EditionException,
           AuthorizationException
    {
        return countBody(this, p_query, null);
    }
    
    /**
     * Counting runs the query in the back end without building wrappers; the query itself is not
     * changed here, unlike in the paged find.
     */
    static final long countBody(EditionServiceImpl editionService, EditionQuery p_query, Object ... ignore)
    throws EditionException,
           AuthorizationException
    {
        if(s_log.isLoggable(LOG_LEVEL))
        {
        s_log.entering(LOG_CLASS, "count", p_query);
        }

        APIManager.getWCM_Utils().checkAPIArgumentNotNull("query", p_query);

        long editionsCount = 0;
        try
        {
            EditionsService service = WCMServiceManager.getService(EditionsService.class);
            // A null query never reaches this call because of the argument check above.
            editionsCount = service.count(p_query);
        }
        catch(EditionsException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(AuthorisationException e)
        {
            editionService.generateAuthException( "EDITION_EDITOR_AUTH_REQUIRED_EXCEPTION_1" , "find");
        }

        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.exiting(LOG_CLASS, "count", Long.valueOf(editionsCount));
        }

        // Stays 0 only if the service reports 0, since every failure path above throws instead of
        // falling through.
        return editionsCount;        
        
    }
	
	/**
	 * Deletes an edition object
	 * 
	 * @param p_edition
	 *            The edition object to delete
	 * @throws IllegalArgumentException
	 */
    public void delete(Edition p_edition)
    throws EditionException,
		   AuthorizationException,
		   IllegalArgumentException
	{
        deleteEditionBody(this, p_edition, null);
	}

	/**
	 * Deletion needs the administrator context whichever branch is taken, so editor-only callers
	 * get the admin-required message naming "delete".
	 */
	static final void deleteEditionBody(EditionServiceImpl editionService, Edition p_edition, Object ... ignore)
	throws EditionException,
	       AuthorizationException
	{
        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.entering(LOG_CLASS, "delete", p_edition);
        }

        APIManager.getWCM_Utils().checkAPIArgumentNotNull("edition", p_edition);

        try
        {
            // An edition wrapper that holds back-end data is deleted through that data; any other
            // Edition is deleted by the ID from its identity.
            if( p_edition instanceof WCM_Edition && ((WCM_Edition)p_edition).editionData != null )
            {
                EditionsService editionService_ = WCMServiceManager.getService(EditionsService.class);                
                editionService_.delete(editionService.getAccessContext(SecurityConstants.ADMINISTRATOR_ACCESS), ((WCM_Edition)p_edition).editionData);
            }
            else
            {
                EditionsService editionService_ = WCMServiceManager.getService(EditionsService.class);                
                // getAccessContext may build the administrator context here for the first time;
                // its failures are caught below and wrapped as EditionException.
                editionService_.delete(editionService.getAccessContext(SecurityConstants.ADMINISTRATOR_ACCESS), p_edition.getIdentity().getID());
            }
        }
        catch(EditionsException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch (WCMException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch (PumaException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(AuthorisationException e)
        {
            editionService.generateAuthException( "EDITION_ADMIN_AUTH_REQUIRED_EXCEPTION_1" , "delete");
        }

        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.exiting(LOG_CLASS, "delete");
        }
	}

    
    /**
     * Deletes an edition object by its Identity.
     * 
     * @param p_editionId
     *            The id of the edition object to delete
     * @throws IllegalArgumentException
     */
    public void delete(Identity<Edition> p_editionId)
    throws EditionException,
           AuthorizationException,
           IllegalArgumentException
    {
        deleteByIdBody(this, p_editionId, null);
    }
    
    
    /**
     * Same administrator-only deletion as deleteEditionBody, but always by ID, so no Edition
     * object has to be fetched first.
     */
    static final void deleteByIdBody(EditionServiceImpl editionService, Identity<Edition> p_editionId, Object ... ignore)
    throws EditionException,
           AuthorizationException
    {
        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.entering(LOG_CLASS, "delete", p_editionId);
        }

        APIManager.getWCM_Utils().checkAPIArgumentNotNull("name", p_editionId);

        try
        {
            EditionsService editionService_ = WCMServiceManager.getService(EditionsService.class);
            // The context is built before the service's delete runs, so a user or workspace
            // failure stops the call before anything is deleted.
            editionService_.delete(editionService.getAccessContext(SecurityConstants.ADMINISTRATOR_ACCESS), p_editionId.getID());
        }
        catch(EditionsException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch (WCMException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch (PumaException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(AuthorisationException e)
        {
            editionService.generateAuthException( "EDITION_ADMIN_AUTH_REQUIRED_EXCEPTION_1" , "delete");
        }

        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.exiting(LOG_CLASS, "delete");
        }
    }
    
    /**
     * Compares two editions and returns an object that describes any differences
     * between them. 
     * 
     * @param p_start
     *            The earlier edition
     * @param p_end
     *            The later edition
     * @return An edition delta object
     * @throws IllegalArgumentException
     */
	public EditionDelta compare(Edition p_start, Edition p_end)
			throws EditionException, AuthorizationException,
			IllegalArgumentException
	{
	    return compareEditionsBody(this, p_start, p_end, null);
	}

	
    /**
     * Both editions must be non-null; the result wraps the back-end delta together with this
     * service instance.
     */
    static final EditionDelta compareEditionsBody(EditionServiceImpl editionService, Edition p_start, Edition p_end, Object ... ignore)
    throws EditionException,
           AuthorizationException
    {
        final String LOG_METHOD = "compare";
        if(s_log.isLoggable(LOG_LEVEL))
        {
        s_log.entering(LOG_CLASS, LOG_METHOD, new Object[]{
                                                            p_start,
                                                            p_end
                                                          }
        );
        }

        APIManager.getWCM_Utils().checkAPIArgumentNotNull("start", p_start);
        APIManager.getWCM_Utils().checkAPIArgumentNotNull("end", p_end);

        WCM_EditionDelta delta = null;

        try
        {
            com.ibm.workplace.wcm.services.editions.EditionDelta editionDelta = null;
            // Back-end data is used only when both editions are wrappers with loaded data; if
            // either is not, both are compared by ID.
            if( p_start instanceof WCM_Edition && ((WCM_Edition)p_start).editionData != null &&  
                p_end instanceof WCM_Edition   && ((WCM_Edition)p_end).editionData != null )
            {
                EditionsService service = WCMServiceManager.getService(EditionsService.class);
                editionDelta = service.compare(((WCM_Edition)p_start).editionData, ((WCM_Edition)p_end).editionData);
            }
            else
            {
                EditionsService service = WCMServiceManager.getService(EditionsService.class);
                // Mixed inputs, such as one loaded wrapper and one foreign Edition, take this
                // branch, so both identities must resolve in the back end.
                editionDelta =   service.compare(p_start.getIdentity().getID(), p_end.getIdentity().getID());
            }
            // A null delta from the back end is turned into an EditionException with a localised
            // message instead of being wrapped.
            if(editionDelta == null)
            {
                String msg =  ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",  
                "EDITION_INVALID_FOR_COMPARE_0") ;
                
                throw new EditionException(msg);
            }
            // Reached only with a non-null delta, so the wrapper always has back-end data behind
            // it.
            delta = new WCM_EditionDelta(editionService, editionDelta);
        }
        catch(EditionsException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(AuthorisationException e)
        {
            editionService.generateAuthException( "EDITION_EDITOR_AUTH_REQUIRED_EXCEPTION_1" , "compare");
        }
        
        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.exiting(LOG_CLASS, LOG_METHOD, delta);
        }

        return delta;        
    }
	
    
    /**
     * Compares two editions, identified by their Identity, and returns 
     * an object that describes any differences between them. 
     * 
     * @param p_startEditionId
     *            The Identity of the earlier edition
     * @param p_endEditionId
     *            The Identity of the later edition
     * @return An edition delta object
     * @throws IllegalArgumentException
     */
    public EditionDelta compare(Identity<Edition> p_startEditionId, Identity<Edition> p_endEditionId)
    throws EditionException,
           AuthorizationException,
           IllegalArgumentException
    {
        return compareIdentitiesBody(this, p_startEditionId, p_endEditionId, null);
    }
    
    
    /**
     * Compares by identity only, with no null check on the back-end delta, so whatever the service
     * returns is wrapped as is.
     */
    static final EditionDelta compareIdentitiesBody(EditionServiceImpl editionService, Identity<Edition> p_startEditionId, Identity<Edition> p_endEditionId, Object ... ignore)
    throws EditionException,
           AuthorizationException
    {
        final String LOG_METHOD = "compare";
        if(s_log.isLoggable(LOG_LEVEL))
        {
        s_log.entering(LOG_CLASS, LOG_METHOD, new Object[]{ p_startEditionId,  p_endEditionId });
        }

        APIManager.getWCM_Utils().checkAPIArgumentNotNull("startEditionName", p_startEditionId);
        APIManager.getWCM_Utils().checkAPIArgumentNotNull("endEditionName", p_endEditionId);

        WCM_EditionDelta delta = null;

        try
        {
            EditionsService service = WCMServiceManager.getService(EditionsService.class);
            com.ibm.workplace.wcm.services.editions.EditionDelta 
                editionDelta = service.compare(p_startEditionId.getID(), p_endEditionId.getID());
            
            // The wrapper receives this service instance so that items reached from the delta can
            // use the same service.
            delta = new WCM_EditionDelta(editionService, editionDelta);
        }
        catch(EditionsException e)
        {
            throw new EditionException(e.getMessage(),e);
        }
        catch(AuthorisationException e)
        {
            editionService.generateAuthException( "EDITION_EDITOR_AUTH_REQUIRED_EXCEPTION_1" , "compare");
        }

        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.exiting(LOG_CLASS, LOG_METHOD, delta);
        }
        
        return delta;        
    }
    
    
    /**
     * Gets a reference to an edition using its String reference.
     * 
     * @param editionId
     *            The String id of an edition.
     * @return Identity of the edition.
     * @throws IllegalArgumentException
     */
    public Identity<Edition> getIdentity(String editionId)
    throws EditionException
    {
        return getIdentityBody(this, editionId, null);
    }

    /**
     * Builds an identity locally after a format check, without asking the back end whether such an
     * edition exists.
     */
    static final Identity<Edition> getIdentityBody(EditionServiceImpl editionService, String editionId, Object ... ignore)
    throws EditionException
    {
        if(s_log.isLoggable(LOG_LEVEL))
        {
        s_log.entering(LOG_CLASS, "getIdentity", editionId );
        }

        APIManager.getWCM_Utils().checkAPIArgumentNotNull("editionId", editionId);

        // The parsed value is discarded; only the check matters. "42" and "-5" pass, while "abc",
        // " 42" and "99999999999999999999" (too large for a long) all fail.
        try
        {
            // Edition ids must be numeric.
            Long.parseLong (editionId);
        }
        catch (NumberFormatException e)
        {
            // The offending text is put into the localised message, and the parse failure is kept
            // as the cause.
            String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                                 "EDITION_INVALID_ID_EXCEPTION_1",
                                                                 new Object[] {editionId});
            throw new EditionException(msg, e);
        }

        // The identity keeps the original string, so "007" stays "007" rather than becoming "7".
        Identity<Edition> id = new WCM_Edition.EditionIdentity(editionId);
        
        if(s_log.isLoggable(LOG_LEVEL))
        {
            s_log.exiting(LOG_CLASS, "getIdentity", id);
        }

        return id;
    }
    
    /**
     * Resolves the given message key with the method name as its only parameter; every caller
     * passes either the admin-required or the editor-required key.
     */
    private void generateAuthException(String p_key, String p_method) throws AuthorizationException
    {
        String params[] = new String[] { p_method };
        String msg =  ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",  
                                                             p_key, 
                                                             params);
        // Always throws and never returns normally, which the calling catch blocks rely on so
        // their methods do not go on to return null.
        throw new AuthorizationException(msg);
    }
}
