/*
 * Decides whether a changed content item must be synchronized and, when it must, hands it to the
 * registered item-synchronization extensions. init fills three registries (synchronizable classes,
 * per-class event filters and per-class updaters) and then loads the extensions. Callers go
 * through synchronizeForEventIfRequired or synchronizeForEvent, which check the class list and the
 * filter, force-load the item, wrap it in an API Document bound to a workspace for the current
 * user, and pass it with the event to each extension in turn. A per-thread flag marks an extension
 * run so that a nested synchronization on the same thread is refused. Per-thread test flags swap
 * the loaded extensions for a single supplied one.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.synchronize.Filter;
import com.ibm.workplace.wcm.api.synchronize.PortalPageUpdater;
import com.ibm.workplace.wcm.api.synchronize.Updater;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.extensions.events.Event;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.extensions.events.ItemSynchronizationExtension;
import com.ibm.workplace.wcm.extensions.events.Result;
import com.ibm.workplace.wcm.extensions.message.Message;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceProperties;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.synchronize.EventBuilder;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.util.eclipse.Platform;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

public class ItemSynchronizeServiceImpl extends AbstractWCMService implements ItemSynchronizeService
{
	/**
	 * Class name used as the source class in every trace call and as the source id on rethrown
	 * synchronization exceptions.
	 */
	private static final String LOG_CLASS = ItemSynchronizeServiceImpl.class.getName();
	/**
	 * Extension point id and attribute name that loadExtensions reads to instantiate the
	 * contributed extension classes.
	 */
	private static final String EXTENSION_POINT_ID = "com.ibm.workplace.wcm.extensions.events.ItemSynchronizationExtension";
	private static final String ATTR_CLASS = "class";

	/**
	 * Read once per instance from configuration, default false; when true, synchronizeForEvent
	 * still filters, loads and wraps the item but skips calling the extensions and only logs a
	 * warning.
	 */
	private final boolean s_disableExecution = WCMConfig.getBoolean("disable.itemsynchronization.execution", false);

	/** List of Extensions for the Item Synchronization Extension point */
	private ListModel<ItemSynchronizationExtension> m_pluginList;

	
	/** List of Classes that need synchronization */
	private final List<Class<? extends Controllable>> m_syncableList = new ArrayList<Class<? extends Controllable>>();

	/** Filters for Synchronization */
	private final Map<Class<? extends Controllable>, Filter> m_filters = new HashMap<Class<? extends Controllable>, Filter>();

	/** Updaters that are used*/
	private final Map<Class<?>, Updater<? extends Controllable>> m_updaters = new HashMap<Class<?>, Updater<? extends Controllable>>();
	
    /**
     * Per-thread marker that executeExtension sets to TRUE while extensions run and removes
     * afterwards, so the initial FALSE applies again; synchronizeForEvent reads it through
     * isExtensionExecuting to reject a nested call.
     */
    private static final ThreadLocal<Boolean> s_extensionRunning = new ThreadLocal<Boolean>()
    {
        protected Boolean initialValue()
        {
            return Boolean.FALSE;
        }
    };



    /*
     * test extension and test mode flag, static so that they are shared across all instances of the Service
     */
    private static final ThreadLocal<ItemSynchronizationExtension> s_testExtension = new ThreadLocal<ItemSynchronizationExtension>();

    /**
     * Per-thread switch read by getPlugins; while it is TRUE, the single extension held in
     * s_testExtension replaces the loaded plugin list for that thread only.
     */
    private static final ThreadLocal<Boolean> s_testMode = new ThreadLocal<Boolean>()
    {
        protected Boolean initialValue()
        {
            return Boolean.FALSE;
        }
    };   
    
	
    /**
     * Initialises the service: registers the synchronized classes, filters and updaters and loads the plugins
     * 
     * @param wcmServiceProperties the service properties
     */
    public void init(ServiceProperties wcmServiceProperties)
    {
        Trace.entering(LOG_CLASS, "init()");
        
        super.init(wcmServiceProperties);
        
        // The class list, filters and updaters are filled first and the extensions are loaded
        // last; none of the registries depend on the extensions.
        registerSyncClasses();
        registerFilters();
        registerUpdaters();
               
       
        loadExtensions();
        
        Trace.exiting(LOG_CLASS, "init()");
    }

    /**
     * Register Updaters
     */
    private void registerUpdaters()
    {
        Trace.entering(LOG_CLASS, "registerUpdaters()");
        // Only PortalPage has an updater, keyed by its exact class; isUpdateAllowed and
        // explodeSynchronizedItem look items up by their runtime class, so a subclass of
        // PortalPage finds no updater.
        m_updaters.put(PortalPage.class, new PortalPageUpdater());
        
        Trace.exiting(LOG_CLASS, "registerUpdaters()");
        
    }

    /**
     * Registers classes that the synchronization plugin is interested in
     */
    private void registerSyncClasses()
    {
        Trace.entering(LOG_CLASS, "registerSyncClasses()");
        /* Establish the types we want to synchronize */
        m_syncableList.add(PortalPage.class);
        // This list is matched with isAssignableFrom in isItemSynchronizeRequired, so subclasses
        // of PortalPage or Project also count as synchronizable.
        m_syncableList.add(Project.class);
        
        Trace.exiting(LOG_CLASS, "registerSyncClasses()", m_syncableList);
    }

    /**
     * Registers the event filters for the synchronized types
     */
    private void registerFilters()
    {
        Trace.entering(LOG_CLASS, "registerFilters()");
        // Only Project gets a filter: a Project event passes only for CREATE, UPDATE, PUBLISH or
        // REMOVE, so a MOVE on a Project is dropped by eventSupported, while PortalPage has no
        // filter and every event type passes.
        EventType[] eventTypes = { EventType.CREATE, EventType.UPDATE, EventType.PUBLISH, EventType.REMOVE};
        Filter pageFilter = new Filter(eventTypes);
        m_filters.put(Project.class, pageFilter);
        
        Trace.exiting(LOG_CLASS, "registerFilters()", m_filters);
     
    }

    /**
     * Load all of the plugin extensions for the item synchronization extension point
     */
    private void loadExtensions()
    {
        // Platform instantiates each class named by the class attribute of the contributions; the
        // result is cast unchecked, and executeExtension iterates it in the order the list
        // returns.
        m_pluginList = (ListModel<ItemSynchronizationExtension>) Platform.createInstances(EXTENSION_POINT_ID, ATTR_CLASS, true);
    }

    /**
     *  Package-private setter for the plugin list
     * @param extensions the extensions to use
     */
    void setPlugins(ListModel<ItemSynchronizationExtension> extensions)
    {
        Object[] logParms = { extensions };
        Trace.entering(LOG_CLASS, "setPlugins(extensions)", logParms );
        // Replaces the loaded extensions outright; if test mode is on for the thread, it still
        // takes precedence in getPlugins.
        this.m_pluginList = extensions;
        Trace.exiting(LOG_CLASS, "setPlugins(extensions)");
    }

	public boolean isItemSynchronizeRequired(Class<?> clazz, boolean fullUpdateRequired)
	{
	    Object[] logParms = { clazz, fullUpdateRequired };
	    Trace.entering(LOG_CLASS, "isItemSynchronizeRequired(clazz, fullUpdateRequired)", logParms );
        
        boolean isNeeded = false;
        // A full update forces the check even when event synchronization is off for the current
        // thread; otherwise the thread setting from the repository decides. A null class is never
        // synchronizable.
        boolean eventSynchronizeOn = ( fullUpdateRequired || isEventSynchronizationOn() );
        if (eventSynchronizeOn && clazz != null)
        {
            // Stops at the first registered supertype; for example, a Project subclass matches the
            // Project entry and returns true, whereas String matches neither entry and returns
            // false.
            for (Class<? extends Controllable> syncClass : m_syncableList)
            {
                isNeeded = syncClass.isAssignableFrom(clazz);
                if (isNeeded)
                    break;
            }
        }
        
        Trace.exiting(LOG_CLASS, "isItemSynchronizeRequired(clazz, fullUpdateRequired)", isNeeded);
        
        return isNeeded;
	}
    
    /**
     * Constructs a new Event Builder for the given event type
     * @param eventType the event type to create a builder for
     * @return an event builder specific to the event type
     */
    public EventBuilder getEventBuilder(EventType eventType)
    {        
        EventBuilder builder = null;
        // MOVE gets its own builder and every other type the generic one; a null eventType makes
        // the switch throw NullPointerException.
        switch (eventType)
        {
            case MOVE:
                builder =  new WCM_MoveEventBuilder();
                break;
            default:
                builder = new WCM_EventBuilder();
        }
        
        return builder;
    }
    
    
    
    /**
     * determines if event synchronization is turned on for the current thread.
     * @return true if event synchronization is enabled, false otherwise
     */
    private boolean isEventSynchronizationOn()
    {
        Trace.entering(LOG_CLASS, "isEventSynchronizationOn()");
        
        // Asks the repository singleton whether synchronization is enabled for the calling thread,
        // so the answer can differ between threads.
        WCM_Repository rep = WCM_Repository.getInstance();
        boolean eventSyncOn = rep.isEventSynchronizationEnabledForCurrentThread();
        
        Trace.exiting(LOG_CLASS, "isEventSynchronizationOn()", eventSyncOn);
        
        
        return eventSyncOn;
    }



    public boolean isItemSynchronizeRequired(Object item, boolean fullUpdateRequired)
    {
        Object[] logParms = { item, fullUpdateRequired };
        Trace.entering(LOG_CLASS, "isItemSynchronizeRequired(item, fullUpdateRequired)", logParms );
        
        boolean isNeeded = false;
        
        // Anything that is not a Controllable, including null, is reported as not needing
        // synchronization without consulting the class list.
        if (item instanceof Controllable) 
        {
            Controllable controllable = (Controllable) item;
            isNeeded = isItemSynchronizeRequired(controllable.getClass(), fullUpdateRequired);

        }

        Trace.exiting(LOG_CLASS, "isItemSynchronizeRequired(item, fullUpdateRequired)", isNeeded );
        
        return isNeeded;
    }

    public void synchronizeForEvent(Controllable item, Event event) throws EventSynchronizationException
    {
        assert item != null : "Item should not be null";
        
        // The probe text is built up front because it is only attached, together with the item and
        // the event, to an EventSynchronizationException thrown below.
        final StringBuilder probeIDBuffer = new StringBuilder("synchronizeForEvent()");
        probeIDBuffer.append(" p_item=");
        probeIDBuffer.append(item);
        probeIDBuffer.append(" p_event=");
        probeIDBuffer.append(event);
        
        Object[] logParms = { item, event };
        Trace.entering(LOG_CLASS, "synchronizeForEvent(item, event)", logParms );
        
        // Refuses re-entry: an extension that triggers another synchronization on its own thread
        // gets IllegalStateException instead of a nested run.
        if (isExtensionExecuting())
        {
            throw new IllegalStateException(
                    "ItemSynchronizeExtension already executing cannot perform another sync recursivley");
        }
       
        
        // Items whose event a filter rejects are skipped silently, with no exception.
        if (eventSupported(item, event))
        {
            try
            {
                // force the item and its controls to load before wrapping
                item.forceLoad();
                // Loading happens before wrapping so that the Document and the extensions see the
                // fully loaded item and its controls.
                item.forceLoadControls();
    
                Document doc = wrapControllableinDocument(item);
                if ( !s_disableExecution )
                {
                    executeExtension(doc, event);
                }
                else
                {
                    Trace.warn(LOG_CLASS, "ItemSynchronizationExtension execution disabled");
                }
            }
            catch ( EventSynchronizationException e )
            {
                // Every synchronization failure from wrapping or from the extensions leaves here
                // tagged with this class as source, the probe text, and the item and event for the
                // diagnostic dump, then is rethrown.
                e.setSourceID(LOG_CLASS);
                e.setProbeID(probeIDBuffer.toString());
                final Object[] objectsToDump = { item, event };
                e.addObjectsToDumpInFFDC(objectsToDump);
                throw e;
            }            
        }
        
        Trace.exiting(LOG_CLASS, "synchronizeForEvent(item, event)");
        
        
    }

	public <T extends Controllable> boolean isUpdateAllowed(T item)
	{
	    boolean updateAllowed = false;
	    
	    Object[] logParms = { item };
	    Trace.entering(LOG_CLASS, "isUpdateAllowed(item)", logParms );
	    
	    // Exact runtime-class lookup; with only PortalPage registered, any other item, including a
	    // PortalPage subclass, yields false and a finer trace.
	    if(m_updaters.containsKey(item.getClass())){
	        Updater<Controllable> updater = (Updater<Controllable>) m_updaters.get(item.getClass());
	        updateAllowed = updater.updateAllowed(item);
	    }else{
	        Trace.finer(LOG_CLASS, "No Update for class: {0}", new Object[] { item.getClass() });
	    }
	    
	    Trace.exiting(LOG_CLASS, "isUpdateAllowed(item)", updateAllowed );
	    
		return updateAllowed;
	}

    public <T extends Controllable> Node explodeSynchronizedItem(T item, Node node) throws RepositoryException
    {
        assert item != null : "Item should not be null";
        assert node != null : "node should not be null";
        
        Object[] logParms = { item, node };
        Trace.entering(LOG_CLASS, "explodeSynchronizedItem(item, node)", logParms);
        
        if(m_updaters.containsKey(item.getClass())){
            Updater<Controllable> updater = (Updater<Controllable>) m_updaters.get(item.getClass());
            // The updater may return a different node; that returned node, not the argument, is
            // passed back.
            node = updater.explodeSynchronizedItem(item, node);
        }else{
            // Without an updater, the given node is returned untouched.
            Trace.finer(LOG_CLASS, "No Update found for item with following type {0} ", new Object[] { item.getClass() });
        }

        Trace.exiting(LOG_CLASS, "explodeSynchronizedItem(item, node)");
        
        return node;
    }
	
    /**
     * Checks the filters to see if the action should occur
     * 
     * @param item the item to check
     * @param event the event to check
     * @return false if a filter for the item class rejects the event type, true otherwise
     */
    private boolean eventSupported(Controllable item, Event event)
    {
        Trace.entering(LOG_CLASS, "eventSupported(item, event)");
        
        boolean supported = true;
        
        // we need to check the filters to see if the action should occur
        Class<? extends Controllable> clazz = item.getClass();
        
        // The filter lookup uses the exact runtime class, and a missing filter means the event is
        // allowed.
        if (m_filters.containsKey(clazz))
        {
            Filter f = m_filters.get(clazz);
            supported = f.isSupported(event.getEventType());
        }
        else
        {
            Trace.fine(LOG_CLASS, "No Filter for item class: {0}", new Object[] { clazz });
        }
                
        Trace.exiting(LOG_CLASS, "eventSupported(item, event)");
        
        return supported;
    }

    public void synchronizeForEventIfRequired(Object item, Event event)
            throws EventSynchronizationException
    {
        Trace.entering(LOG_CLASS, "synchronizeForEventIfRequired()");
        
        if (item instanceof Controllable) {
            // The event's own full-update flag is passed through, so such events are checked
            // against the class list even when thread-level synchronization is off.
            boolean updateFull = event.fullUpdateRequired();
            boolean itemSynchronizeNeeded = isItemSynchronizeRequired(item, updateFull);
            if (itemSynchronizeNeeded) {
                synchronizeForEvent((Controllable) item, event);
            }
        }
        
        Trace.exiting(LOG_CLASS, "synchronizeForEventIfRequired()");
    }

    public List<Class<? extends Controllable>> getSynchronizingTypes()
    {
        // Read-only view over the live list; callers cannot change it, but later additions show
        // through.
        return Collections.unmodifiableList(m_syncableList);
    }
    
    public boolean isExtensionExecuting()
    {
        // Reads the flag for the calling thread only; extensions running on other threads do not
        // affect it.
        return s_extensionRunning.get().booleanValue();
    }

    /**
     * Wraps a Controllable in an API document
     * 
     * @param p_controllable the item to wrap
     * @return the API document wrapping the item
     */
    private Document wrapControllableinDocument(Controllable p_controllable)
            throws EventSynchronizationException
    {
        Trace.entering(LOG_CLASS, "wrapControllableinDocument()");

        WCM_ADocument doc = null;
        Class<? extends Document> apiClass = null;
        try
        {
            Class<? extends Controllable> syncClass = p_controllable.getClass();
            // The document type is looked up from the item's runtime class, and its API class is
            // instantiated reflectively; it therefore needs an accessible no-argument constructor,
            // otherwise IllegalAccessException or InstantiationException is wrapped below.
            WCM_DocumentType type = WCM_DocumentType.getTypeForControllableClass(syncClass);
            apiClass =  type.getAPIClass();
            
            Trace.finest(LOG_CLASS, "API Class: {0} found for given item class: {1}", new Object[] { apiClass, syncClass });
            // A type with no API class cannot be wrapped, so this is reported as a synchronization
            // failure rather than left to fail in newInstance.
            if (apiClass == null)
            {
                throw new EventSynchronizationException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", 
                        "EVENT_NO_API_CLASS_FOR_CONTROLLABLE_1",
                        new Object[] { syncClass }));
            }

            doc = (WCM_ADocument) apiClass.newInstance();
            doc.setControllable(p_controllable);
            // A new workspace for the current user is created for each wrapped item.
            WCM_Workspace workspace = getWorkspace();
            doc.setWorkspace(workspace);
            
            if (WCM_Hierarchical.class.isAssignableFrom(apiClass))
            {
                Trace.finest(LOG_CLASS, "Item is hierarchical calculating parentId");
                // hierarchical, need to try and set the parent id if possible.
                com.ibm.workplace.wcm.services.library.Library lib = p_controllable.getLibrary();
                String libRootFolderId = lib.getFolderId(p_controllable.getClass());
                // The parent id may be absent; in that case no parent is set.
                String parentUUID = (p_controllable.getParentId() != null) ? p_controllable.getParentId().getID() : null;

                // The parent is set only when it exists and differs from the library's root folder
                // for this class; for example, an item directly under the root folder, whose
                // parent id equals libRootFolderId, is left without a parent id.
                if ((parentUUID != null) && !libRootFolderId.equals(parentUUID))
                {
                    // the parent is not the root as presented by the library,
                    // set the parent id

                    Trace.finest(LOG_CLASS, "Item is has parent that is not library setting Id to {0}", new Object[] { p_controllable.getParentId() });
                    WCM_Utils utils = APIManager.getWCM_Utils();
                    // The internal identity reference is converted into an API DocumentId in the
                    // same workspace as the document.
                    DocumentId apiParentId = utils.createObjectIdFromIdentityReference(p_controllable.getParentId(), workspace);
                    WCM_Hierarchical hierarchical =  (WCM_Hierarchical) doc;
                    hierarchical.setParentId(apiParentId);
                }
            }
        }
        catch (IllegalAccessException iae)
        {
            throw new EventSynchronizationException(
                    ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", 
                            "EVENT_ERROR_CREATING_API_WRAPPER_1",
                            new Object[] { apiClass }),
                            iae);
        }
        catch (InstantiationException ie)
        {
            throw new EventSynchronizationException(
                    ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", 
                            "EVENT_ERROR_CREATING_API_WRAPPER_1",
                            new Object[] { apiClass }),
                            ie);
        }
        catch ( IllegalTypeChangeException e )
        {
            // A type change rejected while populating the wrapper is reported with both the API
            // class and the item.
            throw new EventSynchronizationException(
                    ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", 
                            "EVENT_ERROR_SETTING_CONTROLLABLE_WRAPPER_2",
                            new Object[] { apiClass, p_controllable }),
                    e);
        }

        Trace.exiting(LOG_CLASS, "wrapControllableinDocument()");
        
        return doc;
    }

    /**
     * Executes the Extension
     * 
     * @param doc the document passed to the extensions
     * @param event the event passed to the extensions
     */
    private void executeExtension(Document doc, Event event) throws EventSynchronizationException
    {
        assert doc != null : "Document should not be null";
        assert event != null : "Event should not be null";
        
        Trace.entering(LOG_CLASS, "executeExtension()");

        // iterator over all of the contributions calling each extension's
        // update for event method
        try
        {
            // Plugins are fetched before the running flag is set, so a ModelException here leaves
            // the flag untouched and is wrapped by the outer catch.
            Iterator<ItemSynchronizationExtension> extensionIterator = getPlugins();
            if (!extensionIterator.hasNext())
            {
                Trace.fine(LOG_CLASS, "No Extension point found");
            }
            
            try
            {
                // The flag is set for the whole loop and cleared in finally, so it returns to
                // FALSE even when an extension throws or returns FAIL.
                s_extensionRunning.set(Boolean.TRUE);
                while (extensionIterator.hasNext())
                {
                    ItemSynchronizationExtension extension = extensionIterator.next();
                    // Each extension gets the same document and event; the loop stops at the first
                    // FAIL or null result, so later extensions are not called.
                    Result result = extension.updateForEvent(doc, event);
                    if (result != null)
                    {
                        switch (result.getDirective())
                        {
                        // nothing to do, continue with the next extension
                            case CONTINUE:
                                Trace.fine(LOG_CLASS, "Extension returned Continue Directive, result: {0}", new Object[] { result });
                                break;
                            case FAIL:
                                Trace.warn(LOG_CLASS, "Extension Returned FAIL directive, throwing Synchronization error");
                                // A FAIL result's message becomes the source of the exception's
                                // message; a null message is logged but still thrown.
                                Message message = result.getResolvableMessage();
                                if (message == null)
                                {
                                    Trace.warn(LOG_CLASS, "Resolvable message for a FAIL directive was null");
                                }

                                throw new EventSynchronizationException(message);
                            default:
                               // Any other directive is only logged, and the loop moves on as for
                               // CONTINUE.
                               Trace.warn(LOG_CLASS, "Unknown Directive", new Object[] { result.getDirective() });
                              
                                
                        }

                        // warn if more than one extension is registered
                        if (extensionIterator.hasNext())
                        {
                           // Logged after each non-null result while more extensions remain, so
                           // with three extensions the warning appears twice.
                           Trace.warn(LOG_CLASS, "More than one Item Synchronize Extension Registered");
                           
                        }
                    }
                    else
                    {
                        // A null result counts as a failure, and the exception names the offending
                        // extension class.
                        throw new EventSynchronizationException(
                                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", 
                                        "EVENT_NULL_DIRECTIVE_1",
                                        new Object[] { extension.getClass() }));
                    }
                }
            }
            finally
            {
                s_extensionRunning.remove();
            }
        }
        catch (ModelException med)
        {
            // A failure to read the extension list ends synchronization with a wrapped exception.
            throw new EventSynchronizationException(
                    ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", 
                            "EVENT_ERROR_RETRIEVING_EXTENSION"), med);
        }
        Trace.exiting(LOG_CLASS, "executeExtension()");
        
    }

    private Iterator<ItemSynchronizationExtension> getPlugins() throws ModelException
    {
        Trace.entering(LOG_CLASS, "getPlugins()");
        
        Iterator<ItemSynchronizationExtension> extensionIterator;
        // In test mode, the thread's test extension is the only one run, as a one-element list;
        // enableTestMode rejects null, so the element is set whenever the flag is on.
        if (s_testMode.get().booleanValue())
        {
            Trace.fine(LOG_CLASS, "Test mode on, returning test extension {0}", new Object[] { s_testExtension.get() });
           
            List<ItemSynchronizationExtension> list = Collections
                    .singletonList(s_testExtension.get());
            extensionIterator = list.iterator();
        }
        else
        {
            extensionIterator = m_pluginList.iterator();
        }

        Trace.exiting(LOG_CLASS, "getPlugins()");
        
        return extensionIterator;
    }

    private WCM_Workspace getWorkspace()
    {
        Trace.entering(LOG_CLASS, "getWorkspace()");
        
        WCM_Workspace workspace;
        User user;
        
        // The current user comes from the user management service, and the workspace built from it
        // scopes the document given to the extensions.
        UserManagementService authn = WCMServiceManager.getService(UserManagementService.class);
        user = authn.getCurrentUser();

        Trace.finest(LOG_CLASS,"user: {0} ,  for wrapper workspace", new Object[] { user });
        
        Trace.exiting(LOG_CLASS, "getWorkspace()");
        
        workspace = new WCM_Workspace(user);
        return workspace;
    }

    // methods for testing
    
    /**
     * Sets a Test extension for testing purpose..
     * 
     * 
     * @param extension -  extension to use
     */
   public void enableTestMode(ItemSynchronizationExtension extension)
   {
       Trace.entering(LOG_CLASS, "enableTestMode()");
       
       // Null is refused so that test mode never runs with a missing extension.
       if ( extension == null )
       {
           throw new IllegalArgumentException("extension is null");
       }
       
       // Both values are per-thread, so test mode affects only the thread that enabled it and must
       // be disabled on that same thread.
       s_testMode.set( true );
       s_testExtension.set(extension);
       
       Trace.exiting(LOG_CLASS, "enableTestMode()");
       
   }

  /**
   *  Disables test mode
   */
   public void disableTestMode()
   {
       Trace.entering(LOG_CLASS, "disableTestMode()");
       
       // Removing the values resets the flag to its initial FALSE and drops the extension, so
       // getPlugins falls back to the loaded list.
       s_testMode.remove();
       s_testExtension.remove();
       
       Trace.exiting(LOG_CLASS, "disableTestMode()");
       
   }
}
