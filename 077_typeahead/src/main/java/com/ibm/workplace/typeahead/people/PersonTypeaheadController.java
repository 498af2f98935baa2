/*
 * Drives a people type-ahead popup. It finds directory search services contributed to the Eclipse
 * extension registry, queries them for the typed name, and merges the hits into one list, which
 * can include a section header. Every person taken from a search goes into a shared list. A
 * live-name listener and a background resolve job read that list to set presence icons, and the
 * popup is redrawn when a status changes. Right-click builds a context menu around the selected
 * person's live-name id, and hovering shows a business card. The constructor registers a registry
 * listener that reloads the remote services, and dispose removes it.
 */
package com.ibm.workplace.typeahead.people;

import com.ibm.rcp.bizcard.api.BusinessCard;
import com.ibm.rcp.bizcard.api.BusinessCardConfig;
import com.ibm.rcp.bizcard.api.BusinessCardService;
import com.ibm.rcp.bizcard.data.BCPersonIDimpl;
import com.ibm.rcp.bizcard.data.IBCPersonId;
import com.ibm.rcp.livename.adapter.LiveNameProxy;
import com.ibm.rcp.livename.service.IMService;
import com.ibm.rcp.realtime.livenames.LiveName;
import com.ibm.rcp.realtime.livenames.LiveNameListener;
import com.ibm.rcp.realtime.livenames.LiveNameResolver;
import com.ibm.rcp.realtime.livenames.LiveNameSelection;
import com.ibm.rcp.realtime.livenames.LiveNameService;
import com.ibm.workplace.typeahead.ITypeaheadService;
import com.ibm.workplace.typeahead.ITypeaheadService2;
import com.ibm.workplace.typeahead.TypeaheadLogger;
import com.ibm.workplace.typeahead.TypeaheadPlugin;
import com.ibm.workplace.typeahead.services.IService;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.strings.ErrorMessages;
import com.ibm.workplace.typeahead.strings.LogMessages;
import com.ibm.workplace.typeahead.strings.Messages;
import com.ibm.workplace.typeahead.ui.CreateContextMenu;
import com.ibm.workplace.typeahead.ui.IPopupLabelProvider;
import com.ibm.workplace.typeahead.ui.ITypeaheadWindowManager;
import com.ibm.workplace.typeahead.ui.MoreEmailAction;
import com.ibm.workplace.typeahead.ui.QueryListController;
import com.ibm.workplace.typeahead.ui.QueryListImageGenerator;
import com.ibm.workplace.typeahead.ui.TypeaheadOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionFilter;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

/**
 * Extension to the {@link QueryListController} which loads the
 * <i>directorySearchService</i> service to search on from the available
 * services in the Eclipse Extension Registry.
 **/
public class PersonTypeaheadController extends QueryListController implements IPersonTypeaheadController {

    /**
     * Handed out by getMaxListSize; the remote limit below, returned by getRemoteMaxListSize, is
     * five entries smaller.
     */
    private static final int MAX_LIST_SIZE = 20;
    private static final int MAX_LIST_SIZE_REMOTE = 15; // reduced for remote search
    /**
     * showBizCard adds this to the x coordinate, not to y, so the card anchor sits 16 pixels to
     * the right of the pointer.
     */
    private static final int MOUSE_VMARGIN = 16; // vertical margin for cursor position
    private static final int BIZCARD_DELAY_TIME = 1000;
    /**
     * Separator that getLivenameId looks for in a display id; the live-name id is the text after
     * its first occurrence.
     */
    private static final String MSG_COMMA_SPACE = ", ";

    /** The ID for the directory search service extension point for this view */
    private static final String TYPEAHEAD_EXTENSION_POINT_ID = "directorySearchService";

    private static final String PROP_SHOW_HOVER_BIZCARD = "showHoverBizCard";

    /** The label provider */
    private PersonTypeaheadLabelProvider provider = null;

    /** The LiveName resolver to check for status icons */
    private LiveNameResolver _liveNameResolver = null;
    
    /** The listener for live name status icon update */
    private LiveNameListener liveNameListener = null;

    /** The status of live names from previous look up as set of LiveName ID's */
    private List _liveNames = new ArrayList();

    /**
     * Persons gathered from getData, setServiceQueryResults and searchDirectory; the live-name
     * listener and hookupLiveName match status updates against it, and closePopUp(true) empties
     * it.
     */
    private List _personList = new ArrayList();
    /** The registered search service to find matches */
    private ITypeaheadService[] registeredSearchServices;

    /** The search service for the domino server defined in the extension registry. */
    private ITypeaheadService remoteDominoService = null;

    /** search services that actually lookup matches */
    private List localSearchServices = null;

    /**
     * This registry change listener allows the registered search services to be
     * reloaded at runtime.
     */
    private IRegistryChangeListener registryChangeListener = null;

    /** The Business Card to show person information on hover */
    private BusinessCard bizCard = null;

    /** The person to create the Business card for */
    private IBCPersonId _person = null;

    /** Position of the local directory header in the result list */
    private int _localDataPos = 0;

    /**
     * Selection object handed to the context menu, so menu contributions see the person's
     * live-name id and can filter their actions through the IActionFilter adapter.
     */
    private class TypeaheadLivename implements LiveNameSelection {
        private static final String LIVENAME_TYPEAHEAD_FILTER = "livename_typeahead";
        private LiveNameService svc = null;
        private IActionFilter filter;
        String livename = null;

        public TypeaheadLivename(String livename) {
            this.livename = livename;
        }

        /**
         * Asks the IM service to resolve the id first, then returns whatever resolved live name
         * the live-name service holds for it at that moment.
         */
        public LiveName getLiveName() {
            //add the given livename for resolving
            IMService.resolve(livename);
            return IMService.getLiveNameService().getResolvedLiveName(livename);

        }

        /**
         * Answers only IActionFilter requests; any other adapter class yields null. The live-name
         * service is looked up once and cached in svc. If a live-name service is present, its
         * filter named livename_typeahead is used; if none is present, the local filter is used.
         * Any exception is logged at SEVERE and the method returns null.
         */
        public Object getAdapter(Class adapter) {
            Object result = null;
            if (adapter.equals(IActionFilter.class)) {
                try {
                    if (svc == null)
                        svc = IMService.getLiveNameService();
                    if (svc != null) {
                        result = svc.getLiveNameActionFilter(LIVENAME_TYPEAHEAD_FILTER);
                    } else {
                        result = getFilter();
                    }
                } catch (Exception e) {
                    if (TypeaheadLogger.get().isLoggable(Level.SEVERE))
                        TypeaheadLogger.get().log(Level.SEVERE, LogMessages.livenameServiceAdapter, e);
                }
            }
            return result;
        }

        /**
         * Built lazily and reused; it accepts every attribute test, so with no live-name service
         * the menu filtering lets every action through.
         */
        private IActionFilter getFilter() {
            if (filter == null) {
                filter = new IActionFilter() {
                    @Override
                    public boolean testAttribute(Object target, String name, String value) {
                        return true;
                    }
                };
            }
            return filter;
        }
    }

    /**
     * Keeps the listener in a field so that dispose can remove the same instance from the
     * registry.
     */
    private void init() {
        registryChangeListener = new IRegistryChangeListener() {
            public void registryChanged(IRegistryChangeEvent event) {
                // Looks only at changes to the directorySearchService point in this plugin's
                // namespace; changes to any other extension point leave the services alone.
                IExtensionDelta[] typeAheadDeltas = event.getExtensionDeltas(TypeaheadPlugin.getDefault()
                        .getBundle().getSymbolicName(), TYPEAHEAD_EXTENSION_POINT_ID);

                if (typeAheadDeltas.length == 0) {
                    return;
                }

                // Replaces the whole array; a load that fails leaves null here, and getServices
                // then loads again on its next call.
                registeredSearchServices = loadServices(); // reload configured search services
            }
        };
        Platform.getExtensionRegistry().addRegistryChangeListener(registryChangeListener);
    }

    /**
     * Constructor
     */
    public PersonTypeaheadController(ITypeaheadWindowManager mgr) {
        super(mgr);
        // Registering here means every instance holds a registry listener until dispose is called.
        init();
    }

    public void handlePersonSelection(IPerson person) {
        // default, do nothing
    }

    /**
     * Unwraps a ServiceQueryResult whose data is a person, so handlePersonSelection sees the same
     * type for direct and wrapped entries; any other selection is ignored.
     */
    protected void handleSelection(Object selection) {
        TypeaheadLogger.get().entering(getClass().getName(), "handleSelection");
        try {
            if (selection instanceof IPerson) {
                handlePersonSelection((IPerson)selection);
            } else if (selection instanceof ServiceQueryResult) {
                Object serviceSelection = ((ServiceQueryResult)selection).getData();
                if (serviceSelection instanceof IPerson) {
                    handlePersonSelection((IPerson)serviceSelection);
                }
            }
        } finally {
            TypeaheadLogger.get().exiting(getClass().getName(), "handleSelection");
        }
    }

    protected void searchRemotelyAndShowResults(final String theName, final int type, final String theProvider) {

    }

    /**
     * When a menu is invoked (right-click) select the live name of the person
     * and show the context menu.
     */
    protected void handleMenuDetect(Object person) {
        TypeaheadLogger.get().entering(getClass().getName(), "handleMenuDetect");
        try {
            if (person instanceof IPerson) {
                // The wrapped selection must be set on the image provider before showMenu, because
                // the context menu is built from that provider.
                String lnId = getLivenameId((IPerson)person);
                shellImageProvider.setSelection(new StructuredSelection(new TypeaheadLivename(lnId)));
                showMenu();
            } else if (person instanceof ServiceQueryResult) {
                Object serviceSelection = ((ServiceQueryResult)person).getData();
                if (serviceSelection instanceof IPerson) {
                    String lnId = getLivenameId((IPerson)serviceSelection);
                    shellImageProvider.setSelection(new StructuredSelection(new TypeaheadLivename(lnId)));
                    showMenu();
                }
            }
        } finally {
            TypeaheadLogger.get().exiting(getClass().getName(), "handleMenuDetect");
        }
    }

    /**
     * Creates the Context menu
     */
    private void showMenu() {
        // get the menu manager, and create the menu
        CreateContextMenu menuCreator = new CreateContextMenu(shellImageProvider);
        
        Person person = null;
        Menu theMenu = null;
        MenuManager newMgr = null;
        // The menu content comes from the provider's selected item, not from the argument given to
        // handleMenuDetect.
        Object object = ((QueryListImageGenerator)shellImageProvider).getCurrentlySelectedItem();
        IEmail email = null;
        person = null;
        if (object instanceof ServiceQueryResult) {
            // The data is cast straight to Person, so a ServiceQueryResult carrying other data
            // fails here rather than falling through to the plain menu.
            person = (Person)((ServiceQueryResult)object).getData();
        } else if (object instanceof Person) {
            person = (Person)object;
        }
        // A submenu of alternate addresses is added only when the person has at least one other
        // e-mail entry.
        if (person != null && person.getOtherEmails().size() > 0) {
            newMgr = new MenuManager(Messages.otherEmailAddresses);
            List otherEmails = person.getOtherEmails();
            String tempDomain = "";
            int count = otherEmails.size();
            for (int i = 0; i < count; i++) {
                email = (IEmail)otherEmails.get(i);
                tempDomain = email.getEmail();
                // Each action gets the entry's getEmail text followed by '@'; for example an entry
                // returning "jroe" yields "jroe@".
                tempDomain += '@';
                newMgr.add(new MoreEmailAction(this, tempDomain, person));
            }
            // Same call as the plain branch, but with the alternate-address submenu included.
            theMenu = menuCreator.getMenu(getPopup(), newMgr, TypeaheadPlugin.showServerFirst(), isLocalContactSelected());
        } else {
            theMenu = menuCreator.getMenu(getPopup(), TypeaheadPlugin.showServerFirst(), isLocalContactSelected());
        }

        // Position the menu only if arrows are in use.
        if (usingArrowKeys) {
            // Places the menu 5 pixels inside the popup's right edge and 5 pixels below its top,
            // because keyboard use gives no pointer position to open at.
            int x = getPopup().getLocation().x + getPopup().getSize().x - 5;
            int y = getPopup().getLocation().y + 5;
            // If we are close to the bottom, move the menu up so it fits on the display.
            if (y + theMenu.getShell().getSize().y > display.getBounds().height)
                y = display.getBounds().height - theMenu.getShell().getSize().y;
            // With a display 1000 pixels tall, a 300-pixel menu and y of 800, y was clamped above
            // to 700, so the menu ends at the bottom edge of the display.
            theMenu.setLocation(x, y);
            // Cleared after each use, so a later menu opened by mouse keeps the default placement.
            usingArrowKeys = false;
        }

        theMenu.setVisible(true);

    }

    /**
     * Chooses which services to query from the showServerFirst and showDircatFirst settings and
     * the common-name-only option, then merges their person results into one array. Any source
     * after the first gets a header entry, whose index goes to _localDataPos. With type 3, the
     * first non-null service's raw results are returned as they are. When the list holds only one
     * entry, or when nothing was found in either ordering mode, the method returns a single
     * noResults entry. Otherwise it returns an empty array.
     */
    protected Object[] getData(String name, boolean isError, int type, String theProvider,
            boolean isAddServiceID, TypeaheadOptions options) {
        TypeaheadLogger.get().entering(getClass().getName(), "getData");
        ServiceQueryResult[] results = null;
        ServiceQueryResult popUpSelection = null;
        IPerson[] people = null;
        Object[] servicesToQuery = null;
        ITypeaheadService[] loadedServices = null;

        // Loaded once and cached by getLocalServices.
        List services = getLocalServices();
        int size = 0;
        int currentIndex = 0;

        // Reset on every query, so getLocalDataPos reports 0 unless this query adds a header.
        _localDataPos =0;
        // Server-first order: slot 0 holds the remote service and slot 1 the first local service.
        // Either slot can stay null, and the search loop skips null slots.
        if (TypeaheadPlugin.showServerFirst() && !options.isCommonNameOnly()) {
            servicesToQuery = new Object[2];
            servicesToQuery[0] = getRemoteDominoService();
            currentIndex = 1;
            for (int i = 0; i < 1 && i < services.size(); i++) {
                if (services.get(i) != null) {
                    servicesToQuery[currentIndex++] = services.get(i);
                }
            }
        } else if (TypeaheadPlugin.showDircatFirst() && !options.isCommonNameOnly()) {
            // Directory-first order: every local service except the first. With three services
            // this gives a 2-slot array holding services 1 and 2. With one service it gives 2 null
            // slots, so nothing is searched.
            servicesToQuery = new Object[Math.max(2, services.size() - 1)];
            currentIndex = 0;
            // skip the first local service
            for (int i = 1; i < services.size(); i++) {
                if (services.get(i) != null) {
                    servicesToQuery[currentIndex++] = services.get(i);
                }
            }
        } else if (services != null && !services.isEmpty()) {
            // Default: only the first local service is queried.
            servicesToQuery = new Object[1];
            servicesToQuery[0] = services.get(0);
        }
        	
        List searchResults = new ArrayList(); // this is passed back to the GUI.
        
        if (servicesToQuery != null && servicesToQuery.length > 0) {
            loadedServices = new ITypeaheadService[servicesToQuery.length];
            size = servicesToQuery.length;

            for (currentIndex = 0; currentIndex < size; ++currentIndex) {
                loadedServices[currentIndex] = (ITypeaheadService)servicesToQuery[currentIndex];
                if (loadedServices[currentIndex] != null) {
                    // A null options value is replaced by default options for the search call.
                    results = loadedServices[currentIndex].search(name, type, theProvider,  options == null ? new TypeaheadOptions() : options);

                    int len = results.length;
                    // for type 3 the service results are returned unchanged
                    if (type != 3) {
                        // For any type other than 3, the second service's results are placed after
                        // a header row, and _localDataPos records that row's index.
                        if (TypeaheadPlugin.showServerFirst() && currentIndex == 1 && !options.isCommonNameOnly()) {
                            // If the remote service returned 3 people, the header lands at index
                            // 3.
                            _localDataPos = searchResults.size();
                            IPerson header = new Person();
                            header.setDisplayName(Messages.localDirectory);
                            searchResults.add(header);
                        } else if (TypeaheadPlugin.showDircatFirst() && currentIndex == 1 && !options.isCommonNameOnly()) {
                            _localDataPos = searchResults.size();
                            IPerson header = new Person();
                            header.setDisplayName(Messages.otherEmailAddresses);
                            searchResults.add(header);
                        }
                        for (int i = 0; i < len; ++i) {
                            Object aUser = results[i].getData();

                            if (aUser != null) {
                                IPerson userWithDomain = (IPerson)aUser;
                                // Domains are appended in place on the person objects the service
                                // returned.
                                if (isAddServiceID) { //add the domain to the name
                                    appendDomain(userWithDomain, results[i]);
                                }
                                searchResults.add(userWithDomain);
                                // Added without clearing, so the list grows across queries until
                                // closePopUp(true) runs.
                                _personList.add(userWithDomain);
                            }
                        }
                    } else {
                        // don't touch results.
                        break;
                    }
                }
            }

            if (searchResults.size() > 0) {
                people = new IPerson[searchResults.size()];
                size = searchResults.size();
                for (currentIndex = 0; currentIndex < size; ++currentIndex) {
                    people[currentIndex] = (IPerson)searchResults.get(currentIndex);
                }

                // A single entry in the list is shown as "no matches".
                if (TypeaheadPlugin.showServerFirst() && searchResults.size() == 1 && !options.isCommonNameOnly()) {
                    // For example, when the remote and local searches both return nothing, the
                    // list holds only the header, so the user sees the no-results message instead
                    // of a lone header.
                    popUpSelection = new ServiceQueryResult(ErrorMessages.noResults);
                    return new ServiceQueryResult[] { popUpSelection };
                }
                if (TypeaheadPlugin.showDircatFirst() && searchResults.size() == 1 && !options.isCommonNameOnly()) {
                    popUpSelection = new ServiceQueryResult(ErrorMessages.noResults);
                    return new ServiceQueryResult[] { popUpSelection };		
                }
                return people;

            } else if (type == 3 && results != null) { // send the service result info back
                // Only reached for type 3 when nothing was converted; the last service's raw
                // results go back as they are.
                return results;
            } else if (TypeaheadPlugin.showServerFirst()) {
                // An empty search in an ordering mode shows the no-results message; in the default
                // mode an empty array is returned instead.
                popUpSelection = new ServiceQueryResult(ErrorMessages.noResults);
                return new ServiceQueryResult[] { popUpSelection };
            } else if (TypeaheadPlugin.showDircatFirst()) {
            	popUpSelection = new ServiceQueryResult(ErrorMessages.noResults);
                return new ServiceQueryResult[] { popUpSelection };
            }
            people = new IPerson[0];
        } else {
            // just return an empty array;
            people = new IPerson[0];
        }

        return people;

    }

    /**
     * Gets all local services contributed by plugins
     */
    public List getLocalServices() {
        // Builds the list once from extensions whose service element has a remote attribute equal
        // to "false", ignoring case. Each such element creates a new service object through its
        // class attribute. Services implementing ITypeaheadService2 also receive their id
        // attribute. Later calls return the cached list.
        TypeaheadLogger.get().entering(getClass().getName(), "getLocalServices");

        if (localSearchServices == null) {
            localSearchServices = new ArrayList();
            try {
                // pull in the extension from the registry
                IExtensionRegistry registry = Platform.getExtensionRegistry();
                IExtensionPoint point = registry.getExtensionPoint("com.ibm.rcp.pim.typeahead",
                        TYPEAHEAD_EXTENSION_POINT_ID);
                if (point != null) {
                    IExtension[] extensions = point.getExtensions();
                    for (IExtension ext : extensions) {
                        String label = ext.getLabel();
                        if ("".equals(label))
                            label = "Local Service";
                        IConfigurationElement[] configs = ext.getConfigurationElements();
                        for (IConfigurationElement cfg : configs) {
                            if ("service".equalsIgnoreCase(cfg.getName())
                                    && "false".equalsIgnoreCase(cfg.getAttribute("remote"))) {
                                Object obj = cfg.createExecutableExtension("class");
                                if (obj instanceof ITypeaheadService2) {
                                    ((ITypeaheadService2)obj).setServiceId(cfg.getAttribute("id"));
                                }
                                // Objects are added without a type check; getData later casts them
                                // to ITypeaheadService.
                                localSearchServices.add(obj);
                            }
                        }
                    }
                }
            } catch (CoreException ce) {
                // After a failure the list keeps whatever was added before it and stays cached, so
                // the load is not retried.
                TypeaheadLogger.get().info(ce.getMessage());
            } finally {
                TypeaheadLogger.get().exiting(getClass().getName(), "getLocalServices");
            }
        }
        return localSearchServices;
    }

    @Override
    public LiveName getLiveName(String id) {
        // Returns the resolved live name only; unlike TypeaheadLivename, this does not request a
        // resolve first.
        LiveNameService liveNameSvc = IMService.getLiveNameService();
        return liveNameSvc.getResolvedLiveName(id);
    }

    /**
     * Unwraps the superclass selection to the person inside a ServiceQueryResult when there is
     * one. Otherwise it returns the selection unchanged, or null when nothing is selected.
     */
    public Object getCurrentSelection() {
        // get the currently selected name
        TypeaheadLogger.get().entering(getClass().getName(), "getCurrentSelection");

        try {
            // get generic object
            Object theSelection = super.getCurrentSelection();
            ServiceQueryResult results = null;
            IPerson person = null;

            if (theSelection != null) {
                if (theSelection instanceof ServiceQueryResult) {
                    // get the name and return it

                    results = (ServiceQueryResult)theSelection;
                    Object selection = results.getData();
                    if (selection instanceof IPerson) {
                        person = (IPerson)selection;
                        return person;
                    }
                    // otherwise return the service query result
                    return theSelection;
                } else if (theSelection instanceof IPerson) {
                    person = (IPerson)theSelection;
                    return person;
                }
                // last resort return the object
                return theSelection;
            }
            return null;
        } finally {
            TypeaheadLogger.get().exiting(getClass().getName(), "getCurrentSelection");
        }
    }

    /**
     * Created on first call and kept, so the comparator below returns this same instance.
     */
    protected IPopupLabelProvider getSelectabilityProvider() {
        if (provider == null)
            provider = new PersonTypeaheadLabelProvider();
        return provider;
    }

    /**
     * Returns null until getSelectabilityProvider has created the provider.
     */
    protected Comparator getObjectComparator() {
        return provider;
    }

    protected int getMaxListSize() {
        return MAX_LIST_SIZE;
    }

    protected int getRemoteMaxListSize() {
        return MAX_LIST_SIZE_REMOTE;
    }

    /**
     * Get all services, loads if needed
     */
    public ITypeaheadService[] getServices() {
        // Lazy; a failed load returns null, and the next call tries again.
        if (registeredSearchServices == null) {
            registeredSearchServices = loadServices();
        }
        return registeredSearchServices;
    }

    /**
     * Get services remote domino server, loads if needed
     */
    public ITypeaheadService getRemoteDominoService() {
        // loadServices is called only for its side effect of setting remoteDominoService; its
        // returned array is discarded. If no service has order "1", every call loads the registry
        // again.
        if (remoteDominoService == null) {
            loadServices();
        }
        return remoteDominoService;
    }

    /**
     * Gets the loaded services defined in the extension registry.
     */
    private ITypeaheadService[] loadServices() {
        // Collects extensions whose service element has a remote attribute exactly equal to "true"
        // and builds an array of them. The one with order "1" also becomes remoteDominoService, as
        // a second instance created from the same class attribute. Returns an empty array when
        // none exist and null when creating a service throws CoreException.
        TypeaheadLogger.get().entering(getClass().getName(), "getServices");

        try {
            // pull in the extension from the registry
            IExtensionRegistry registry = Platform.getExtensionRegistry();
            IExtensionPoint point = registry.getExtensionPoint("com.ibm.rcp.pim.typeahead",
                    TYPEAHEAD_EXTENSION_POINT_ID);
            List serviceList = new ArrayList();
            String label;

            if (point != null) {
                IExtension[] extensions = point.getExtensions();
                for (IExtension ext : extensions) {
                    label = ext.getLabel();
                    if ("".equals(label))
                        label = "Directory Service";

                    IConfigurationElement[] configs = ext.getConfigurationElements();
                    for (IConfigurationElement cfg : configs) {
                        if ("service".equalsIgnoreCase(cfg.getName())
                                && "true".equals(cfg.getAttribute("remote"))) {
                            Object obj = cfg.createExecutableExtension("class");
                            if (obj instanceof ITypeaheadService2) {
                                ((ITypeaheadService2)obj).setServiceId(cfg.getAttribute("id"));
                            }
                            serviceList.add(obj);
                            // A later element with order "1" replaces an earlier one.
                            if ("1".equals(cfg.getAttribute("order"))) {
                                remoteDominoService = (ITypeaheadService)cfg
                                        .createExecutableExtension("class");
                            }
                        }
                    }
                }
            }

            int size = serviceList.size();
            if (size > 0) {
                int i = 0;
                ITypeaheadService[] services = new ITypeaheadService[size];
                for (i = 0; i < size; ++i) {
                    services[i] = (ITypeaheadService)serviceList.get(i);
                }
                return services;
            } else {
                return new ITypeaheadService[0];
            }

        } catch (CoreException ce) {
            // a service could not be created
        } finally {
            TypeaheadLogger.get().exiting(getClass().getName(), "getServices");
        }

        // if we get here then there was a problem
        return null;
    }

    /**
     * This method returns the name provider that the known search services
     * should use in the pop up. Do not need to return the provider that
     * supports the dragging however, that is done elsewhere.
     */
    protected IPopupLabelProvider getServiceResultProvider() {
        // Gives each caller a new provider, unlike getSelectabilityProvider, which reuses one
        // instance.
        return new PersonTypeaheadLabelProvider();
    }

    /**
     * Create any default listeners that should be provided
     */
    protected void createShellListeners(Shell shell) {
        // Adds the live-name listener after the superclass listeners and then starts resolving
        // presence for the current person list.
        TypeaheadLogger.get().entering(getClass().getName(), "createShellListeners");

        try {
            super.createShellListeners(shell);
            
            liveNameListener = new LiveNameListener() {  // listener for live name status icon update
                @Override
                public void statusChanged(String id, LiveName ln) {
                    // since we can find the item by searching for the persons LNID, set the image for that item.
                    boolean anyChange = false;
                    // An update that carries no status image changes nothing and causes no redraw.
                    Image img = ln.getStatusImage();
                    IPerson person = null;
                    if (img != null) {
                        int count = _personList.size();
                        for (int i = 0; i < count; ++i) {
                            person = (IPerson)_personList.get(i);
                            // Several list entries can share one id, and all of them are updated;
                            // the ids are compared without regard to case.
                            if (id.compareToIgnoreCase(getLivenameId(person)) == 0) {
                                person.setLiveNameIcon(img);
                                person.setLiveNameController(ln);
                                // It's possible that we have a change of status here so respond accordingly
                                int status = ln.getStatus();
                                // The icon and controller are always refreshed, but only a status
                                // change triggers the redraw below.
                                if (status != person.getLiveNameStatus()) {
                                    anyChange = true;
                                    person.setLiveNameStatus(status);
                                }
                            }
                        }
                    }
                    if (!anyChange)
                        return;
                    if (thePopup != null && !thePopup.isDisposed()) {
                            // The redraw runs synchronously on the UI thread, because status
                            // updates can arrive on other threads.
                            Display.getDefault().syncExec(new Runnable() {
                                public void run() {
                                if (shellImageProvider != null) {
                                    // The cached popup image is refreshed only when the shell is
                                    // not double-buffered; the redraw follows in either case.
                                    if ((thePopup.getStyle() & SWT.DOUBLE_BUFFERED) == 0)
                                        shellImageProvider.refreshImage();
                                    thePopup.redraw();
                                    TypeaheadLogger.get().finest(Messages.liveNameRefreshed);
                                }
                                }
                             });
                        }
                }

                @Override
                public void resolveFailed(String lnid, String message) {
                    // don't respond to failed attempts
                }

            };
            // Must come after the listener above is created, because it registers that listener
            // with the resolver.
            hookupLiveName();
        } finally {
            TypeaheadLogger.get().exiting(getClass().getName(), "createShellListeners");
        }
    }

    /**
     * Sets up the search results to also contain a live name id string and
     * attempt to resolve them.
     */
    private void hookupLiveName() {
        // The resolver is looked up once; with no live-name service it stays null, and no listener
        // or resolve work happens.
        if (_liveNameResolver==null){
            LiveNameService liveNameSvc=IMService.getLiveNameService();
            _liveNameResolver = liveNameSvc==null ? null : liveNameSvc.getLiveNameResolver();
        }
        // closePopUp removes this listener again, so each popup session adds it afresh.
        if (_liveNameResolver != null)
            _liveNameResolver.addLiveNameListener(liveNameListener);

        // Create a unique set of IDs to resolve and look up any persons in our
        // results
        List ids = new ArrayList();
        int count = _personList.size();
        for (int i = 0; i < count; ++i) {
            IPerson person = (IPerson)_personList.get(i);
            String id = getLivenameId(person);
            // Ids already in _liveNames get their icon right away from the resolved live name; all
            // other ids are queued for resolving.
            if (!_liveNames.contains(id)) {
                ids.add(id);
            } else {
                LiveName ln = getLiveName(id);
                if (ln != null) {
                    person.setLiveNameIcon(ln.getStatusImage());
                    person.setLiveNameController(ln);
                }
            }
        }
        int size = ids.size();
        // Copied into a final array so the background job holds a fixed snapshot of the ids.
        final String[] lookupNames=new String[size];
        for (int i=0; i<size; i++) {
        	lookupNames[i]=(String)ids.get(i);
        }
        // Now in the background, let's try and resolve them to get some status
        // icons for those that have them.
        Job job = new Job("TypeAheadResolveName") {

            // Runs off the UI thread; results reach the popup through the listener's statusChanged
            // callback.
            protected IStatus run(IProgressMonitor inMonitor) {
                if (_liveNameResolver!= null)
                    _liveNameResolver.resolve(lookupNames);
                return Status.OK_STATUS;
            }
        };
        // Marked as a system job, so it runs without a progress indication in the UI.
        job.setSystem(true);
        job.schedule();
    }

    /**
     * @see com.ibm.workplace.typeahead.ui.QueryListController#searchDirectory(com.ibm.workplace.typeahead.services.IService,
     *      int, boolean, boolean)
     */
    public void searchDirectory(IService service, int entryType, boolean isError, boolean isAddservice) {
        TypeaheadLogger.get().entering(getClass().getName(), "searchDirectory");
        try {
            super.searchDirectory(service, entryType, isError, isAddservice);
            // Runs after the superclass search so that the new serviceQueryResults are added to
            // the person list and get their domain.
            createLivenameListAndAddDomain(isAddservice);
        } finally {
            TypeaheadLogger.get().exiting(getClass().getName(), "searchDirectory");
        }

    }

    public void closePopUp() {
        closePopUp(true);
    }

    /**
     * A true argument clears _personList, and closePopUp() always passes true. _liveNames is
     * cleared and the live-name listener is detached in every case.
     */
    public void closePopUp(boolean retainPersonList) {
        TypeaheadLogger.get().entering(getClass().getName(), "closePopUp");
        try {
            super.closePopUp();
            if (retainPersonList) {
                _personList.clear();
            }
            _liveNames.clear();
            if (_liveNameResolver != null) {
                _liveNameResolver.removeLiveNameListener(liveNameListener);
            }
        } finally {
            TypeaheadLogger.get().exiting(getClass().getName(), "closePopUp");
        }
    }

    public boolean isBizCardActive() {
        boolean result = false;
        // True only when the card exists, is not disposed, is visible, and its shell is the active
        // shell of the current display; off the UI thread Display.getCurrent is null, so the
        // result is false.
        if (bizCard != null && !bizCard.isDisposed() && bizCard.isVisible() && Display.getCurrent() != null && bizCard.getShell().equals(Display.getCurrent().getActiveShell())) {
            result = true;
        }
        return result;
    }

    /**
     * The check is deferred to a UI job rather than done inside the deactivation event. Moving
     * focus into the business card therefore does not close the popup.
     */
    protected void doShellDeactivated() {
        /**
         * Close the pop up later in a UI job, unless the business card is
         * the active shell.
         */
        UIJob deactivate = new UIJob("Shell Deactivated Job") {

            @Override
            public IStatus runInUIThread(IProgressMonitor monitor) {

                if (!isBizCardActive()) {
                    closePopUp();
                }
                return Status.OK_STATUS;
            }
        };
        deactivate.setSystem(true);
        deactivate.schedule();
    }

    protected void showHoverInfo(Point cursor, Object item) {
        // Any card already showing is hidden before the new selection is examined.
        hideBizCard();
        // The hovered item argument is not used; the card follows the current selection.
        Object object = getCurrentSelection();
        if (object instanceof Person) {
            Person person = (Person)object;
            if (person.getDisplayName() != null) {
                // The lookup name comes from the display name, so a display name that already has
                // a domain appended gives a different lookup name.
                String notesId = LiveNameProxy.prepareLookupName(person.getDisplayName());
                BCPersonIDimpl usr = new BCPersonIDimpl();
                usr.set("notesId", notesId);

                // A new card is created when there was no earlier person or notesId, when the
                // notesId changed, or when the card is missing or disposed; otherwise the existing
                // card is shown again.
                if (_person == null || _person.get("notesId") == null
                        || !(_person.get("notesId").equals(notesId)) || (bizCard == null || bizCard.isDisposed())) {
                    bizCard = BusinessCardService.getCard(thePopup.getShell(), usr, new BusinessCardConfig(329));
                }
                // Stored after the comparison, so the next hover compares against this person.
                _person = usr;
                showBizCard(cursor);
            }
        }
    }

    /**
     * 
     * @param cursor
     *            provide cursor relative to the pop up display to show BizCard
     *            next to the mouse position.
     */
    private void showBizCard(Point cursor) {
        // The cursor arrives relative to the popup and is converted to display coordinates. With
        // the popup at display (100,200) and a cursor at (10,20), this gives (110,220), and the
        // 1x1 anchor below sits at x 126.
        Point updCursor = thePopup.toDisplay(cursor.x, cursor.y);
        Rectangle lastCursor = new Rectangle(updCursor.x + MOUSE_VMARGIN, updCursor.y, 1, 1);
        if (bizCard != null && !bizCard.isDisposed()) {
            // Placement is worked out from the card shell's current size around the anchor
            // rectangle.
            Point pt = calculateOptimumPopUpLocation(lastCursor, new Point(bizCard.getShell().getBounds().width,
                    bizCard.getShell().getBounds().height));
            bizCard.setLocation(pt);
            bizCard.open();
            bizCard.getShell().setVisible(true);
        }
    }

    private void hideBizCard() {
        if (bizCard != null && !bizCard.isDisposed()) {
            // Both the card and its shell are hidden, so the shell does not stay visible after
            // hideNow.
            bizCard.hideNow();
            bizCard.getShell().setVisible(false);
        }
    }

    /**
     * Returns the text after the first ", " when that separator is past index 0. Otherwise it
     * returns the whole display id. Returns null for a null person or a null display id. For
     * example "abc, xyz" gives "xyz", and ", xyz" is returned whole because the separator is at
     * index 0.
     */
    private String getLivenameId(IPerson person) {
        String id = null;
        if (person != null && person.getDisplayId() != null) {
            int idx = person.getDisplayId().indexOf(MSG_COMMA_SPACE);
            if (idx > 0) {
                id = person.getDisplayId().substring(idx + MSG_COMMA_SPACE.length());
            } else {
                return person.getDisplayId();
            }
        }
        return id;
    }

    /**
     * Extends the superclass so that results set from outside also reach the person list used for
     * presence updates.
     */
    public void setServiceQueryResults(ServiceQueryResult[] results, boolean isAddService) {
        super.setServiceQueryResults(results, isAddService);
        createLivenameListAndAddDomain(isAddService);
    }

    /**
     * A function to create a livename list and add the domain
     * 
     * @param isAddService
     *            whether the domain is appended to the display names
     */
    public void createLivenameListAndAddDomain(boolean isAddService) {
        // Reads the serviceQueryResults field. Each call adds persons again without checking for
        // duplicates and appends the domain again when isAddService is true.
        if (serviceQueryResults != null) {
            int count = serviceQueryResults.length;
            ServiceQueryResult serviceResult = null;
            for (int i = 0; i < count; ++i) {
                serviceResult = serviceQueryResults[i];
                Object user = serviceResult.getData();
                if (user instanceof IPerson) {
                    IPerson tempPerson = (IPerson)user;
                    if (isAddService)
                        appendDomain(tempPerson, serviceResult);
                    _personList.add(tempPerson);
                }
            }
        }
    }

    /**
     * Runs only when the domain is non-empty. It rewrites the display name and, when a result is
     * given, the result's text too. For example a name "Jane Roe" with domain "sales" becomes
     * "Jane Roe@sales".
     */
    private void appendDomain(IPerson person, ServiceQueryResult incomingResult) {
        if (person != null && person.getDomain() != null
                && person.getDomain().length() > 0) {
            String fullName = person.getDisplayName() + '@' + person.getDomain();
            person.setDisplayName(fullName);
            if (incomingResult != null)
                incomingResult.setResults(fullName);
        }
    }

    @Override
    public void dispose() {
        // Disposes the card and detaches the registry listener that the constructor attached.
        if (bizCard != null && !bizCard.isDisposed()) {
            // dispose the bizCard
            bizCard.dispose();
        }
        Platform.getExtensionRegistry().removeRegistryChangeListener(registryChangeListener);
    }

    /**
     * Keeps the card open while the pointer is over it, so the user can move onto the card without
     * it vanishing.
     */
    protected void hideHoverInfo() {
        if (bizCard != null && !bizCard.isDisposed()) {
            // hide the bizcard unless we're over its shell
            Rectangle bizCardBounds = bizCard.getShell().getBounds();
            Point cursor = PlatformUI.getWorkbench().getDisplay().getCursorLocation();
            // The bounds test is half-open: for a card at x 300 with width 200, pointer x values
            // from 300 through 499 count as inside.
            if (!(cursor.x >= bizCardBounds.x && cursor.x < bizCardBounds.x + bizCardBounds.width
                    && cursor.y >= bizCardBounds.y && cursor.y < bizCardBounds.y + bizCardBounds.height)) {
                hideBizCard();
            }
        }
    }
    
	/**
	 * Index of the header row added by the most recent getData call, or 0 when that call added no
	 * header.
	 */
	@Override
	protected int getLocalDataPos() {
		return _localDataPos;
	}
}
