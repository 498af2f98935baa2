/*
 * Starts and stops the WCM runtime once per JVM and offers static helpers for configuration lookup
 * and startup maintenance. init() registers the event-log persistence unit, then checks that the
 * JCR content root and the required node types exist. Only when all three checks pass does it
 * create the singleton, set up the system principal, clear persisted syndication info and build
 * WCMVirtualInstance objects, storing each under its unique instance ID. s_pluto,
 * s_plutoIsInitialised and s_virtualinstances are shared static state read by isReady(), destroy()
 * and isPlutoInitialised(). The maintenance methods log the failures they catch instead of
 * rethrowing them.
 */
package com.selmevio.pluto;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.TemporaryImageResourceCmpnt;
import com.selmevio.pluto.resource.AutosaveUtils;
import com.selmevio.pluto.resource.HoldingDirectoryUtils;
import com.selmevio.pluto.resource.ResourceUtils;
import com.selmevio.util.SelmevioException;
import com.selmevio.version.SelmevioVersion;
import com.ibm.ffdc.config.Formatter;
import com.ibm.icm.jcr.Repository;
import com.ibm.workplace.wcm.data.transaction.WcmPersistence;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.library.DuplicateLibraryNameVPContextException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.services.library.LibraryOperationFailException;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.ProjectLibraryUtils;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.repository.AccessDeniedException;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulableHandle;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerExecutable;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;
import com.obvelix.connect.wmmcomms.PrincipalInformationManager;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.io.File;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.nodetype.NoSuchNodeTypeException;
import javax.jcr.nodetype.NodeType;
import javax.jcr.nodetype.PropertyDef;

import org.apache.openjpa.persistence.OpenJPAEntityManagerFactory;

/**
 * Used in WCM for initializing the components required by selmevio.
 * When managed pages are enabled, a WCMVirtualInstance is initialized for each virtual portal;
 * otherwise a single instance is initialized for the current virtual portal context.
 */
public class Pluto
{
	public static final String CLASS_NAME = Pluto.class.getName();
	
	/**
	 * Built once at class load from the four SelmevioVersion parts, joined with dots after " v".
	 */
	public static String PLUTO_HTML_HEADER = "IBM Web Content Manager" + " v" + SelmevioVersion.getMajorVersion() + "." +
		SelmevioVersion.getMinorVersion() + "." + SelmevioVersion.getMaintenanceVersion() + "." + SelmevioVersion.getMinorMaintenanceVersion();
	
	/**
	 * Extends the HTML header with the build number and build date in parentheses, followed by the
	 * build year.
	 */
	public static String PLUTO_HEADER	= PLUTO_HTML_HEADER + 
			" (bld " + SelmevioVersion.getBuildNum() + " " + SelmevioVersion.getBuildDate() + ")" + " " + SelmevioVersion.getBuildYear();
	
	/**
	 * Non-null once init() has passed the JCR checks. destroy() resets it to null, and isReady()
	 * reports whether it is set.
	 */
	private static Pluto s_pluto = null;
	
    public static String FFDC_FORMMATER_NAME = Formatter.class.getName();
    
    private static final Logger s_log = WCMLogger.getLogger(Pluto.class);
    
    /**
     * Set only at the very end of a complete init(). destroy() does not reset it, so after
     * destroy() isPlutoInitialised() stays true while isReady() returns false.
     */
    private static boolean s_plutoIsInitialised = false;
	
	/**
	 * Held here only for callers of the getter and setter below; nothing else in this class reads
	 * it.
	 */
	private static boolean s_doSessionSerializationCheck = false;

	/**
	 * Keyed by each instance's getUniqueInstanceID(), so a later instance with the same ID
	 * replaces the earlier one. Only init() adds entries.
	 */
	private static Map<PortalObjectIdentifier, WCMVirtualInstance> s_virtualinstances = new HashMap<PortalObjectIdentifier, WCMVirtualInstance>();

	/**
	 * Empty constructor
	 */
	private Pluto()
	{
	}
	
	/**
	 * Initialises the WCM. Calling this method a second time has no effect.
	 * If the JCR is not yet initialised, nothing is initialised.
	 */
	public static synchronized void init()
	{
		// Prefix used in this method's log messages so they can be grouped in the log.
		final String logPrefix = "Pluto.init ";
		
		if  (s_log.isLoggable(Level.FINE))
		{
			s_log.info(logPrefix + "starting. s_pluto != null: " + ( s_pluto != null ) );
		}
		//will avoid reinitialization for the existing instance
		if( s_pluto != null )	return;

		// The persistence unit is registered before the JCR checks. Every init() call that gets
		// past the singleton test registers it, including calls that then return early.
		JPAEventLogService eventLogService = WCMServiceManager.getService(JPAEventLogService.class);
		OpenJPAEntityManagerFactory emf = eventLogService.getEntityManagerFactory();
		WcmPersistence.init();
		WcmPersistence.registerEntityManagerFactory( "com.ibm.workplace.wcm.eventlog.managers.EventLogPersistenceUnit", emf, true  );
		
		//If wcm is not setup just dont do any implementation, returns here.
		if( !isJCRInitialized() || !isNodeTypesFor70Defined() || !isNodeTypesFor80Defined() )
		{
			// Reached when any one of the three checks fails. s_pluto stays null, so a later
			// init() call repeats the whole sequence, registration included.
			if (s_log.isLoggable(Level.INFO))	s_log.info(logPrefix + "JCR initialization is not yet complete. WCM service initialization is not required.");
			return;
		}
		
		// Assigned before the instance setup below. From here on, a repeated init() returns at the
		// singleton test, even if a later step throws.
		s_pluto = new Pluto();

		initSystemUser();

		// Persisted syndication info is cleared before any virtual instance is built.
		ReplicationService service = WCMServiceManager.getService(ReplicationService.class);
		service.clearSyndicationPersistedInfo();
		
        // With managed pages enabled, each virtual portal context gets its own instance. Otherwise
        // only the current mapping context gets one.
        if (WPSWCMServiceManager.getManagedPagesServiceHome().isManagePagesEnabled())
        {
            // per portal
            for (final VirtualPortalContext ctx : WCMVirtualInstanceInitializer.getVirtualPortalContexts())
            {
				try
                {
                    // Runs the initializer chain inside the portal's workspace scope, chosen by
                    // the context's object ID. A PrivilegedActionException for one portal is
                    // logged and the loop moves on, so that portal gets no map entry.
                    ServiceLayerManager.getWorkspaceManager().runInWorkspaceScope(ctx.getObjectID(), new PrivilegedAction<Object>() {

						@Override
						public Object run() {
							// The builder steps run in a fixed order: preload, verify, cleanup,
							// eventlog, replication. virtualize() returns the finished instance.
							WCMVirtualInstance virtualInstance = new WCMVirtualInstance.Initializer( ctx )
								.preload()
								.verify()
								.cleanup()
								.eventlog()
								.replication()
								.virtualize();
				            
				            s_virtualinstances.put(virtualInstance.getUniqueInstanceID(), virtualInstance);

				            return null;
						}
                    	
                    });
                } catch (PrivilegedActionException e)
                {
                    s_log.log(Level.WARNING, "failed durinig initilizing vp: " + ctx);
                    // Unwraps the cause for logging. The null test keeps the log call from calling
                    // getMessage() on a missing cause.
                    Exception exception = e.getException();
                    s_log.log(Level.WARNING, (null != exception) ? exception.getMessage() : null, exception);
                }
            }
        } else
        {
            // Without managed pages, the single context comes from the
            // VirtualPortalMappingService.
            VirtualPortalContext virtualPortalContext =
                WCMServiceManager.getService(VirtualPortalMappingService.class).getVirtualPortalContext();
			WCMVirtualInstance instance = new WCMVirtualInstance.Initializer( virtualPortalContext )
				.preload()
				.verify()
				.cleanup()
				.eventlog()
				.replication()
				.virtualize();
			
            s_virtualinstances.put(instance.getUniqueInstanceID(), instance);            
        }
    
		registerFFDCFormatters();

		//need a way to know whether Pluto has been infact initialized or not
		s_plutoIsInitialised = true;

		if  (s_log.isLoggable(Level.FINEST))
		{
			s_log.finest(logPrefix + "Pluto.s_plutoIsInitialised: " + s_plutoIsInitialised );
		}

    }
    
	/**
	 * Fail projects that were publishing but are not any longer since we are restarting
	 */
    protected static void failAllPublishingProjects()
	{
		try
		{
			// Any exception from the lookup or the call is logged as a warning and not rethrown,
			// so the caller continues.
			ProjectService serv = WCMServiceManager.getService(ProjectService.class);
			serv.failAllPublishingProjects();			
		}
		catch (Exception pe)
		{
			s_log.log(Level.WARNING, null, pe);
		}
	}

	/**
	 * Check whether the JCR repository has been initialized.  This is determined by whether an expected component of the libraries feature
	 * is present.
	 * 
	 * @return true if the JCR has been initialized, false otherwise
	 */
    private static boolean isJCRInitialized()
	{		

		try
		{			
			Repository repository = WPSWCMServiceManager.getRepository();
			// Logs in with system credentials and uses that session's workspace for the node
			// lookup.
			Workspace workspace = repository.login(repository.createSystemCredentials()).getWorkspace();
			try
			{
				// A missing node normally raises ItemNotFoundException, handled below. The null
				// test covers a lookup that returns null instead.
				if (null != workspace.getNodeByAbsPath("/contentRoot/icm:taxonomy/.system/webContent"))
				{
					if (s_log.isLoggable(Level.FINE)) s_log.fine( "library category node found");
					return true;
				}
				else
					return false;
			}
			catch (ItemNotFoundException infe)
			{
				if (s_log.isLoggable(Level.FINE)) s_log.log( Level.FINE, "library category node not found", infe);
				return false;
			}
	
		}
		catch (RepositoryException e)
		{
			// Any other repository failure also counts as "not initialised", which makes init()
			// return early.
			s_log.log( Level.WARNING, "could not determine if JCR is initialized", e);
			return false;
		}	
	}
	
	/**
	 * @return true if the node types for 7.0 are defined
	 */
	private static boolean isNodeTypesFor70Defined()
	{
		// Passes only if the node type exists and declares this property.
		return isNodeTypesDefined("ibmcontentwcm:webFolder", "ibmcontentwcm:name");
	}
	
	/**
	 * @return true if the node types for 8.0 are defined
	 */
	private static boolean isNodeTypesFor80Defined()
	{
		// A null property name means only the node type's existence is checked.
		return isNodeTypesDefined("ibmcontentwcm:siteAreaPrototype", null);
	}
	
	/**
	 * Check whether the JCR node type definitions have been deployed.
	 * 
	 * @param p_nodeTypeName the node type name to check
	 * @param p_propertyName the property name to check or null if no need to check
	 * 
	 * @return true if the node type and property have been deployed, false otherwise
	 */
	private static boolean isNodeTypesDefined(final String p_nodeTypeName, final String p_propertyName)
	{		
		if (s_log.isLoggable( Level.FINEST))
		{
			s_log.finest( "isNodeTypesDefined looking for node type: " +
							p_nodeTypeName + " property: " + p_propertyName);
		}
		try
		{

			PACService pacService = WCMServiceManager.getService( PACService.class );
			// The lookup runs with admin rights; an SelmevioException from runAsAdmin is treated as
			// "not defined".
			return pacService.runAsAdmin(
					new PrivilegedAdminExceptionAction<Boolean>()
						{
							public Boolean runAsAdmin()throws Exception 
							{
								// Starts false and becomes true only on a match, so every
								// exception path below yields false.
								boolean isNodeTypesDefined = false;
								
								try
								{
									NodeType nodeType = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace()
										.getNodeTypeManager().getNodeType(p_nodeTypeName);
									if (s_log.isLoggable(Level.FINE))
										s_log.fine("isNodeTypesDefined node type definition: " + nodeType);		
									if (nodeType != null)
									{
										if (p_propertyName != null)
										{
											PropertyDef[] propertyDefs = nodeType.getDeclaredPropertyDefs();
											// The loop ends at the first match because its
											// condition tests !isNodeTypesDefined. A null array
											// yields false. Example: for declared names [a,
											// ibmcontentwcm:name, b], the loop stops after index 1
											// with true. Only declared property definitions are
											// searched, not inherited ones.
											for ( int ii=0;
											(propertyDefs != null) && (ii<propertyDefs.length) && !isNodeTypesDefined;
											ii++)
											{
												if (p_propertyName.equals(propertyDefs[ii].getName()))
												{
													if (s_log.isLoggable( Level.FINEST))	
														s_log.finest(
																"isNodeTypesDefined found property: " + p_propertyName);
													isNodeTypesDefined = true;
												}
											}
										}
										else
										{
											isNodeTypesDefined = true;
										}
									}
								}
								catch (NoSuchNodeTypeException nsnte)
								{
									// An undefined node type is an expected state before
									// deployment, so it is logged only at FINE.
									if (s_log.isLoggable(Level.FINE))
								{
										s_log.fine(
											"isNodeTypesDefined unable to find node type definition " + "for: " + p_nodeTypeName);	
										s_log.fine(
											"isNodeTypesDefined pluto is not ready.");	
									}
								}
								catch (Exception e)
								{
									// Every other exception inside the action is swallowed here.
									// Only exceptions raised by runAsAdmin itself reach the outer
									// catch.
									if (s_log.isLoggable(Level.FINE))
								{
										s_log.log(
											Level.FINE,
											"isNodeTypesDefined ",
											e); 	
								}
							}
							
								return Boolean.valueOf( isNodeTypesDefined );
							}
						}
					)
				.booleanValue();
		}
		catch (SelmevioException ae)
		{
			// A failure of the admin run is treated as "not defined".
			s_log.log( Level.FINE, ae.getMessage(), ae);
			return false;
		}
	}
	
    /** 
     * see if the system library requires upgrade
     * 
     * @return true if the system library requires upgrade and false otherwise
     */
    private static boolean systemLibraryRequiresUpgrade()
    {
		final String METHODNAME = "systemLibraryRequiresUpgrade ";
        boolean result = false;
        try
        {
            // Any exception leaves result false, so a failed check reads as "no upgrade required".
            result = SystemLibraryUtils.systemLibraryRequiresUpgrade();
            if (s_log.isLoggable(Level.FINE))
                s_log.fine(METHODNAME + "system library requires update: " + result);
        } catch (Exception e)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, METHODNAME, e);
        }
		return result;
	}
	
	/**
	 * @return true if init() has completed the WCM initialisation
	 */
	public static boolean isPlutoInitialised()
	{
		return s_plutoIsInitialised;
	}

	/**
	 * Shuts down the WCM and frees the associated resources.
	 */
	public static synchronized void destroy()
	{	
		// Acts only when the singleton exists. s_virtualinstances and s_plutoIsInitialised are
		// left as they are.
		if ( s_pluto != null)
		{		
            WCMServiceManager.destroy();
			s_pluto = null;
		}
	}

	/**
	 * Checks if the wcm is running.
	 * 
	 * @return true if the wcm is running, false otherwise.
	 */
	public static boolean isReady()
	{
		return (s_pluto != null);
	}
	
    
	public static String getCompulsoryProperty(String name) throws PropertyMissingException
	{
		// Only a null value counts as missing. An empty string is returned unchanged.
		String val = WCMConfig.getString(name);
		if (val == null)
		{
			throw new PropertyMissingException(name);
		}
		return val;
	}

	public static File getPathProperty(String name, File relativeTo, File defaultValue)
	{
		// A missing property returns defaultValue, which may itself be null.
		String path = WCMConfig.getString(name);
		if (path == null)
		{
			return defaultValue;
		}
		else
		{
			File val = new File(path);
			// Absolute paths are returned as is. A relative one is resolved against relativeTo;
			// for example, "logs" with relativeTo /opt/wcm gives /opt/wcm/logs.
			if (val.isAbsolute())
			{
				return val;
			}
			else
			{
				return new File(relativeTo, path);
			}
		}
	}
	
	public static File getCompulsoryPathProperty(String name, File relativeTo) throws PropertyMissingException
	{
		// Same resolution as getPathProperty, except that a missing property throws instead of
		// falling back to a default.
		String path = WCMConfig.getString(name);
		if (path == null)
		{
			throw new PropertyMissingException(name);
		}
		else
		{
			File val = new File(path);
			if (val.isAbsolute())
			{
				return val;
			}
			else
			{
				return new File(relativeTo, path);
			}
		}
	}

	public static File getCompulsoryPathProperty(String name) throws PropertyMissingException
	{
		// Relative paths are resolved against the WCM home directory from WCMConfig.
		return getCompulsoryPathProperty(name, new File(WCMConfig.getWCMHome()));
	}

    /**
     * Start the ItemChanged task.
     */
    public static void startItemChangedTask()
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "startItemChangedTask()");
        }

        // Both flags come from configuration. Init tasks default to on, and subscriber-only
        // defaults to off.
        boolean syndicationInitTasks = WCMConfig.getBoolean("connect.moduleconfig.syndication.inittasks", true);
        boolean subscriberOnly =  WCMConfig.getBoolean("deployment.subscriberOnly", false);

        // Default of 5*60 = 300. It is kept when the property is missing, or unparseable: for
        // example, "abc" raises NumberFormatException, which is logged SEVERE, and 300 remains.
        int itemChangedTaskDelay = 5*60;
        try
        {
            String itemChangedTaskDelayStr = getCompulsoryProperty("deployment.itemChangedTaskDelay");
            itemChangedTaskDelay = Integer.parseInt(itemChangedTaskDelayStr);
        }
        catch (PropertyMissingException pme)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
            	s_log.logp(Level.WARNING, Pluto.class.getName(), 
												"startItemChangedTask", "SERV_PROPERTY_MISSING_FOR_ITEM_CHANGED_1", 
												new Object[] { pme.getMessage() });
            }
        }
        catch (NumberFormatException nfe)
        {
            s_log.logp(Level.SEVERE, Pluto.class.getName(), "startItemChangedTask", 
					"Cannot parse: " + nfe);
        }
        

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("startItemChangedTask() - itemChangedTaskDelay = "+itemChangedTaskDelay);
        }

        try
        {                    
            // The existing task is cancelled under its class name before the check below. On a
            // subscriber-only server, or with init tasks turned off, the task therefore ends up
            // not scheduled at all.
            SchedulerService schedulerService = WCMServiceManager.getService(SchedulerService.class);

            // cancel and uninstall the task
            schedulerService.cancel(com.selmevio.deployment.itemgatherer.ItemChangedTask.class.getName(), com.selmevio.deployment.itemgatherer.ItemChangedTask.class.getName());
            
            // install the task if we are not a Subscriber
            if (syndicationInitTasks && !subscriberOnly)
            {
	            // The callback receives all current handles for this task name and trims them to
	            // the most recent one.
	            schedulerService.execute(com.selmevio.deployment.itemgatherer.ItemChangedTask.class.getName(), new SchedulerExecutable()
				{
					private static final long serialVersionUID = 1;

					public void execute(SchedulableHandle[] schedulableHandles) 
					{
						// With zero or one handle there is nothing to trim.
						if (schedulableHandles.length > 1)
						{
							if (s_log.isLoggable(Level.FINEST))
							{
								s_log.finest("startItemChangedTask() - Schedulable handles is greater than one still");
							}

							// cancel all but the last handle, ordered by timestamp
							Set<SchedulableHandle> sh = new TreeSet<SchedulableHandle>(new Comparator()
								{
									public int compare(Object obj1, Object obj2)
									{
										// Orders handles by schedulable timestamp, ascending, so
										// the iterator yields the oldest first. Cancelling the
										// first length-1 handles keeps the newest. Example:
										// timestamps 10, 30, 20 sort to 10, 20, 30; 10 and 20 are
										// cancelled and 30 remains.
										return Long.valueOf(((SchedulableHandle)obj1).getSchedulable().getTimestamp()).compareTo(Long.valueOf(((SchedulableHandle)obj2).getSchedulable().getTimestamp()));
									}
								}
							);
							sh.addAll(Arrays.asList(schedulableHandles));
							Iterator<SchedulableHandle> shIterator = sh.iterator();
							for (int i=0; i<schedulableHandles.length-1; i++)
							{
								if (s_log.isLoggable(Level.FINEST))
								{
									s_log.finest("startItemChangedTask() - Extra schedulable handle cancelled");
								}
								shIterator.next().cancel();
							}
						}
					}
				}
	            );
            }
        }
        catch (WCMServiceUnavailableException e)
        {
            // Scheduler failures are logged SEVERE and not rethrown, including the
            // RuntimeException case below, so startup continues without the task.
            s_log.log(Level.SEVERE,
                "Unable to access Scheduler service while initializing ItemChanged task", 
                e);
        }
        catch (SchedulerException e)
        {
            s_log.log(Level.SEVERE,"Unable to schedule ItemChangedTask as part of Pluto initialization.", e);
        }
        catch (RuntimeException re)
        {
            s_log.log(Level.SEVERE, "Unable to schedule ItemChangedTask as part of Pluto initialization.", re);
        }
       
    }
    
	private static void initSystemUser()
	{
		// Called by init() before syndication info is cleared and before any virtual instance is
		// built.
		PrincipalInformationManager.initSystemPrincipalInformation();
	}
	
	
	/**
	 * Remove any images embedded in HTML in the syndication temporary resources library.
	 */
	protected static void clearTemporaryResources()
	{ 
		try
		{
			PACService pacService = WCMServiceManager.getService( PACService.class );
			// The removal runs with admin rights; an SelmevioException is logged only at FINE and
			// the cleanup is skipped.
			pacService.runAsAdmin(
				new PrivilegedAdminExceptionAction<Object>()
				{
					public Object runAsAdmin()throws Exception 
					{ 
						Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

						// The temporary resources searched here live in the system library.
						Library tempLibrary = SystemLibraryUtils.getSystemLibrary();
						//to get all components regardless of the workflow.
						Iterator iterator = ServiceLayerManager.getCoreQueries().findByType(workspace, tempLibrary,
								TemporaryImageResourceCmpnt.class, new IdentityReferenceTransformer(),
								WorkflowStatusSelector.selectAll());
						// WorkflowStatusSelector.selectAll() returns matches in any workflow
						// state. The transformer makes each result an IdentityReference, which is
						// removed from the system workspace.
						while (iterator.hasNext())
						{
							IdentityReference idr = (IdentityReference)iterator.next();
							// The repository service is looked up again for every removed item.
							RepositoryService m_repositoryService = WCMServiceManager.getService(RepositoryService.class);
							m_repositoryService.remove(workspace, idr);
							if (s_log.isLoggable(Level.FINEST))
							{
								s_log.log(Level.FINEST, "Removed embedded image from syndication temporary resources folder with idr: " + idr);
							}
						}
						return null;
					}
				}
			); 
		} 
		catch (SelmevioException e)
		{
			// A failed admin run is logged only at FINE, and the remaining items are not removed.
			s_log.log(Level.FINE, e.getMessage(), e);		
		}

	}

	
	public static void registerFFDCFormatters()
	{
	}	
	
	/**
	 * Clears any temporary holding directories left behind from previous sessions
	 */
	protected static void clearHoldingDirs()
	{ 
		try
		{
			// Any exception is logged as a warning, so startup continues with leftover
			// directories.
			HoldingDirectoryUtils.deleteAllHoldingDirs();			
		}
		catch( Exception e )
		{
			// log the exception as a warning
			s_log.log( Level.WARNING, "Exception caught whilst clearing temporary holding directories.", e );
		}
	}	
	
	protected static void clearTempConversionFileDir()
	{
		// Clear additional temporary holding directories left behind from previous sessions
		
		try
		{
			// Any exception is logged as a warning and not rethrown.
			ResourceUtils.deleteAllTempConversionFilesDir();
		}
		catch( Exception e )
		{
			s_log.log( Level.WARNING, "Exception caught whilst clearing temporary " +
					"conversion file directories.", e );
		}
	}
	
	protected static void clearAutosaveText()
	{
		// Cleanup runs only when AutosaveUtils.CLEAR_AUTOSAVE_ON_SERVER_STARTUP is set; otherwise
		// autosave text survives a restart.
		if( AutosaveUtils.CLEAR_AUTOSAVE_ON_SERVER_STARTUP )
		{	
			try
			{
				AutosaveUtils.deleteAllAutosaveText();			
			}
			catch( Exception e )
			{
				// log the exception as a warning
				s_log.log( Level.WARNING, "Exception caught whilst clearing auto save text.", e );
			}
		}
	}
	
	/**
	 * Get the session serialization check flag
	 * @return the session serialization check flag
	 */
	public static boolean getDoSessionSerializationCheck() {
		return s_doSessionSerializationCheck;
	}

	/**
	 * Set the session serialization check flag
	 * @param doSessionSerializationCheck
	 */
	public static void setDoSessionSerializationCheck(
			boolean doSessionSerializationCheck) {
		s_doSessionSerializationCheck = doSessionSerializationCheck;
	}
	/**
	 * Recreates the system library and the project library, and creates the
	 * "Web Content" library if it does not exist yet.
	 */
	protected static void recreateSystemLibrary()
	{
		if  (s_log.isLoggable(Level.FINEST))
		{
			s_log.finest("Entering Pluto.recreateSystemLibrary ");
		}
		
		try
		{
			PACService pacService = WCMServiceManager.getService(PACService.class);
			pacService.runAsAdmin(
				new PrivilegedAdminExceptionAction<Object>()
				{
					public Object runAsAdmin()throws Exception 
					{ 
						try
						{
							// Uses the workspace from getWorkspace(), unlike the other admin
							// actions here, which use the system workspace.
							Workspace ws = ServiceLayerManager.getWorkspaceManager().getWorkspace();
							// The system library is populated first, then the project library,
							// then the "Web Content" library is created if absent. A failure in
							// either populate step skips everything after it.
							SystemLibraryUtils.populateSystemLibrary(ws);
							
							ProjectLibraryUtils.populateProjectLibrary(ws);
							
							try
							{
								LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
								String name = "Web Content";
								// Existence is checked by name, so the library is created only
								// once.
								if (!libraryService.libraryExists(name))
								{
									LibraryImpl libraryPOJO = new LibraryImpl("", name, name, new String[0], null);
        	        			    
									UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
									// The new library is created on behalf of the portal
									// administrator principal.
									libraryService.createPrePopulatedLibrary(ws, ums.getPortalAdministratorPrincipal(), libraryPOJO);
								}
		    				}
							catch(DuplicatePathException dpe)
							{
		    					// ignored
							}
							catch (DuplicateLibraryNameVPContextException dpe)
							{
								// A DuplicatePathException above is swallowed without logging. A
								// duplicate name in the virtual portal context and a failed
								// library operation are logged SEVERE.
								s_log.log(Level.SEVERE, dpe.getMessage(), dpe);
							}
							catch (LibraryOperationFailException lofe)
							{
								s_log.log(Level.SEVERE, lofe.getMessage(), lofe);
							}
							
						}
						catch (AccessDeniedException ade)
						{			
							// These catches cover the populate steps and principal lookup. Each is
							// logged SEVERE, and the action still returns null.
							s_log.log(Level.SEVERE, ade.getMessage(), ade);
						}
						catch (RepositoryException re)
						{
							s_log.log(Level.SEVERE, "", re);
						} catch (MemberNotFoundException e)
						{
							s_log.log(Level.SEVERE, "", e);
						} catch (UserManagementRepositoryException e)
						{
							s_log.log(Level.SEVERE, "", e);
						} catch (CompositeRepositoryException e)
						{
							s_log.log(Level.SEVERE, "", e);
						}
						finally
						{
							if  (s_log.isLoggable(Level.FINEST))
							{
								s_log.finest("Done finally in Pluto.recreateSystemLibrary ");
							}
						}
						return null;
					}
				}
				
			);
		}
		catch (SelmevioException ae)
		{
			s_log.log( Level.FINE, ae.getMessage(), ae);
		}		
	}
    
    /**
     * Upgrades the system library with administrator rights.
     */
    protected static void upgradeSystemLibrary()
    {
        try
        {
        	PACService pacService = WCMServiceManager.getService(PACService.class);
			pacService.runAsAdmin(
				new PrivilegedAdminExceptionAction<Object>()
				{
					public Object runAsAdmin()throws Exception 
					{ 
						try
						{					
					    	// Any exception from the upgrade is logged only at FINE, so a failed
					    	// upgrade leaves no warning.
					    	SystemLibraryUtils.upgradeSystemLibrary();
						}
						catch (Exception e)
						{
							if (s_log.isLoggable(Level.FINE))
							{
								s_log.log(Level.FINE, "Exception caught upgrading the system library", e);
							}
						}

						return null;
					}
				}				
			);
        } 
        catch (SelmevioException ae)
        {
			// A failure of the admin run itself is likewise logged only at FINE.
			s_log.log( Level.FINE, ae.getMessage(), ae);
        }
    }

    
    /**
     * Gets max length constraint information for a bean identified by a bean class and a property name.
     */
    @Deprecated
    public static int getMaxLength(Class<?> className, String propertyName)
    {
    	// Delegates unchanged to PlutoLengthConstraints.
    	return PlutoLengthConstraints.getMaxLength(className, propertyName);
    }
}
