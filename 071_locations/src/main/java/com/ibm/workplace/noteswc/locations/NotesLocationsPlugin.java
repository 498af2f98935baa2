/*
 * Acts as the plug-in activator and the hub of the native Notes location feature. On start it
 * looks up the dispatcher service over OSGi, retrying when that service registers later, and hooks
 * the first perspective activation to schedule a background retrieval job. It holds state shared
 * through static fields: the retrieved location list, the last switch id and an updating flag. It
 * turns the location list into action-set extensions in the Eclipse registry and offers helpers
 * that read attributes from XML responses. start must run before getDispatchService, because the
 * lookup reads the saved bundle context and locks the shared instance.
 */
package com.ibm.workplace.noteswc.locations;

import com.ibm.rcp.security.auth.events.ILoginContextEventListener;
import com.ibm.workplace.notes.ipc.IDispatcherService;
import com.ibm.workplace.notes.ipc.xml.exporter.XMLExporter;
import com.ibm.workplace.notes.ipc.xml.util.XMLElement;
import com.ibm.workplace.notes.ipc.xml.util.XMLTextBuilder;
import com.ibm.workplace.noteswc.locations.jobs.RetrieveLocationsJob;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PerspectiveAdapter;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceListener;
import org.osgi.framework.ServiceReference;

/**
 * The activator class controls the plug-in life cycle
 */
public class NotesLocationsPlugin extends AbstractUIPlugin {

    // The plug-in ID
    public static final String PLUGIN_ID = "com.ibm.notes.client.locations"; //$NON-NLS-1$

    private static final String PKG = NotesLocationsPlugin.class.getPackage().getName(); //$NON-NLS-1$
    
    private static final String CLAZZ_NAME = NotesLocationsPlugin.class.getName();
    // Logging

    private static final String LOG_RB = PKG + "." + PKG.substring(PKG.lastIndexOf('.') + 1); //$NON-NLS-1$

    /**
     * The resource bundle name is the package plus its last segment, so
     * "com.ibm.workplace.noteswc.locations" gives "com.ibm.workplace.noteswc.locations.locations".
     */
    static private Logger _logger = Logger.getLogger(PKG, LOG_RB);
    
    // Messages
    public static final String ERROR_SWITCH_PREFIX = "Error switching locations: "; //$NON-NLS-1$
    public static final String ERROR_RETRIEVE = "Error retrieving available locations: "; //$NON-NLS-1$
    
    public static final String WARNING_CURRENT_LOCATION = "Current location name has a length of 0"; //$NON-NLS-1$
    
    public static final String WARNING_ALL_LOCATIONS = "The locations name list has a size of 0."; //$NON-NLS-1$

    /**
     * These three tokens are placeholders in BODY, swapped out by regex replaceAll in
     * contributeLocations; being plain capitals, they match literally.
     */
    private static final String LOCATION_ID = "LOCATIONID"; //$NON-NLS-1$

    private static final String LOCATION_NAME = "LOCATIONNAME"; //$NON-NLS-1$

    private static final String LOCATION_OFFLINE_STATE = "LOCATIONOFFLINESTATE"; //$NON-NLS-1$

    private static final String UTF8 = "UTF-8"; //$NON-NLS-1$

    /**
     * HEADER, one BODY per location and FOOTER together form a plugin.xml document that is fed to
     * the registry.
     */
    private static final String HEADER = "<plugin> <extension point=\"com.ibm.rcp.locationmanager.locationActionSets\"> "; //$NON-NLS-1$

    /**
     * The id placeholder fills both the action-set id and the suffix of the action id, the name
     * fills the label and tooltip, and the offline placeholder becomes "true" or "false".
     */
    private static final String BODY = "<actionSet automaticStartup=\"false\" id=\"" + LOCATION_ID + "\" class=\"com.ibm.workplace.noteswc.locations.LocationProcessedListener\" label=\"" + LOCATION_NAME + //$NON-NLS-1$ //$NON-NLS-2$
            "\"> <action class=\"com.ibm.workplace.noteswc.locations.actions.LocationSwitchDelegate\" id=\"com.ibm.workplace.noteswc.locations." + LOCATION_ID
            + //$NON-NLS-1$
            "\" label=\"" + LOCATION_NAME + "\" offline=\"" + LOCATION_OFFLINE_STATE + "\" tooltip=\"" + LOCATION_NAME + "\"/> </actionSet> "; //$NON-NLS-1$ //$NON-NLS-2$
    
    private static final String FOOTER = "</extension> </plugin>"; //$NON-NLS-1$
    
    /**
     * Set by the constructor; getDispatchService locks on it and contributeLocations reads the
     * bundle through it.
     */
    private static NotesLocationsPlugin plugin;
    
    private BundleContext _context;

    /**
     * Once non-null, getDispatchService returns it without looking up the service again.
     */
    public static IDispatcherService s_dispService = null;

    private static String LAST_SWITCH_ID = null;

    /**
     * setLocations replaces this reference wholesale, and getLocations hands out the same list
     * object.
     */
    private static List locations = new ArrayList();
    
    /**
     * When true, the perspective listener does not schedule a retrieval job.
     */
    public static boolean UPDATING = false;
    
    private ILoginContextEventListener _loginListener;

    // listen for the first perspective activated on the Application Window, then
    // initiate a location retrieve job
    private IPerspectiveListener perspectiveListener = new PerspectiveAdapter() {
        // After scheduling, the listener detaches itself from every open window so later
        // activations do not start another retrieval.
        public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
            // Calling getDispatchService here also retries the service lookup if the dispatcher
            // was not yet available at start.
            if (getDispatchService() != null && !UPDATING) {
                RetrieveLocationsJob job = new RetrieveLocationsJob("Retrieve Notes Locations"); //$NON-NLS-1$
                job.setUser(false);
                // A system job is kept out of the progress UI.
                job.setSystem(true);
                job.schedule();
            }
            IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
            for (int i = 0; i < windows.length; i++) {
                IWorkbenchWindow window = windows[i];
                if (window != null) {
                    window.removePerspectiveListener(perspectiveListener);
                }
            }
        }
    };

    /**
     * The constructor
     */
    public NotesLocationsPlugin() {
        plugin = this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Must be stored before getDispatchService below, which reads _context.
        _context = context;
        // the native client's dispatcher may come after this plug-in
        context.addServiceListener(new ServiceListener() {
            public void serviceChanged(ServiceEvent event) {
                if (event.getType() == ServiceEvent.REGISTERED) {
                    getDispatchService();
                }
            }
        }, "(objectClass=" + IDispatcherService.class.getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        // Covers the case where the dispatcher was already registered before this plug-in started.
        getDispatchService();
        // the first perspective activated on a window of the workbench starts the retrieval
        if (PlatformUI.isWorkbenchRunning()) {
            IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
            for (int i = 0; i < windows.length; i++) {
                windows[i].addPerspectiveListener(perspectiveListener);
            }
            // Attaches the perspective listener to the first window opened after start, then
            // removes this window listener.
            PlatformUI.getWorkbench().addWindowListener(new IWindowListener() {
                public void windowOpened(IWorkbenchWindow window) {
                    window.addPerspectiveListener(perspectiveListener);
                    PlatformUI.getWorkbench().removeWindowListener(this);
                }

                public void windowActivated(IWorkbenchWindow window) {
                }

                public void windowDeactivated(IWorkbenchWindow window) {
                }

                public void windowClosed(IWorkbenchWindow window) {
                }
            });
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        super.stop(context);
    }

    /**
     * Returns the shared instance
     * 
     * @return the shared instance
     */
    public static NotesLocationsPlugin getDefault() {
        return plugin;
    }

    /**
     * Returns null while no service reference exists. On the first successful lookup it caches the
     * service and registers listeners for two message ids under a lock on the shared instance.
     */
    public IDispatcherService getDispatchService() {
        if (null == s_dispService) {
            synchronized(plugin) {
                ServiceReference serviceRef = _context.getServiceReference("com.ibm.workplace.notes.ipc.IDispatcherService"); //$NON-NLS-1$
                if (serviceRef != null) {
                    s_dispService = (IDispatcherService) _context.getService(serviceRef);
                    // 74 is the location switch message
                    s_dispService.addListener(74, 
                            new NotesLocationSwitchListener());
                    // 61 is the authentication message
                    s_dispService.addListener(61, new LocationsListener());
                } 
            }
        }
        return s_dispService;
    }
    
    /**
     * Static synchronized accessors lock the class, so reads and writes of the list reference and
     * of the last switch id are seen across threads.
     */
    public static synchronized List getLocations() {
        return locations;
    }

    public static synchronized void setLocations(List lst) {
        NotesLocationsPlugin.locations = lst;
    }

    public static synchronized String getLastSwitchId() {
        return LAST_SWITCH_ID;
    }

    public static synchronized void setLastSwitchId(String id) {
        LAST_SWITCH_ID = id;
    }
    
    /**
     * Returns the integer error code by parsing an xml response. If the xml string is null, cannot
     * be parsed or holds an invalid error code the return value is -1.
     * 
     * @param xml
     * @return returns the integer error code of an xml response
     */
    public int getErrorCode(String xml) {
        // Returns -1 for null input, unparsable XML, or an error attribute that is absent or not
        // numeric. For example, error="5" gives 5, while error="abc" makes the Integer constructor
        // throw, so -1 is returned.
        int err = -1;
        if (xml == null) {
            return err;
        }
        XMLTextBuilder builder = null;
        try {
            builder = new XMLTextBuilder(xml, null, true);
        } catch (Exception e) {
            return err;
        }
        // Only the attributes of the root element are read.
        HashMap attrs = builder.getXMLText().getAttrMap();
        try {
            err = (new Integer((String) attrs.get("error"))).intValue(); //$NON-NLS-1$
        } catch (Exception e) {
            return err;
        }
        return err;
    }

    /**
     * Returns the string error message by parsing an xml response. If there is an error parsing the
     * xml string the return value is null. If there is no status message the return value is null.
     * 
     * @param xml
     * @return the string status message of an xml response
     */
    public String getStatusMessage(String xml) {
        // There is no null check here: the xml is passed straight to the builder, and any
        // exception it throws yields null.
        XMLTextBuilder builder = null;
        try {
            builder = new XMLTextBuilder(xml, null, true);
        } catch (Exception e) {
            return null;
        }
        HashMap attrs = builder.getXMLText().getAttrMap();
        String err = null;
        try {
            err = (String) attrs.get("statusmsg"); //$NON-NLS-1$
        } catch (Exception e) {
            return null;
        }
        return err;
    }

    /**
     * Gets the proxy setting values based on the key name passed.
     * 
     * @param xml
     * @return
     */
    public String getProxySetting(String xml, String key) {
        XMLTextBuilder builder = null;
        try {
            builder = new XMLTextBuilder(xml, null, true);
        } catch (Exception e) {
            return null;
        }
        // Reads the key from the "getproxy" child element; the result is null when that child or
        // the key is absent.
        XMLElement el = builder.getXMLText().getChild("getproxy"); //$NON-NLS-1$
        String err = null;
        if (el != null) {
            HashMap attrs = el.getAttrMap();
            try {
                err = (String) attrs.get(key);
            } catch (Exception e) {
                return null;
            }
        }
        return err;
    }
    
    /**
     * Get the Logger for this Plugin
     * 
     * @return
     */
    public static Logger getLogger() {
        return _logger;
    }
    
    /**
     * Contribute the notes locations to the extension registry to create location actions and sets.
     */
    public static synchronized void contributeLocations() {
        // This local shadows the static field but refers to the same list object.
        List locations = getLocations();
        IExtensionRegistry registry = RegistryFactory.getRegistry();
        long id = NotesLocationsPlugin.getDefault().getBundle().getBundleId();
        String symId = NotesLocationsPlugin.getDefault().getBundle().getSymbolicName();
        // The contributor is built from this bundle's id and symbolic name, and the new extensions
        // are added under it.
        RegistryContributor contributor = new RegistryContributor(Long.toString(id), symId, Long
                .toString(id), symId);
        // Every existing extension on the point is removed first, so each call replaces the
        // previous set instead of appending to it. Failures are ignored or logged at FINEST, and
        // the loop continues.
        IExtension[] oldExts = registry.getExtensionPoint(
                "com.ibm.rcp.locationmanager.locationActionSets").getExtensions(); //$NON-NLS-1$
        for (int i = 0; i < oldExts.length; i++) {
            if (oldExts[i] != null) {
                try {
                    registry.removeExtension(oldExts[i], null);
                } catch (IllegalArgumentException iae) {
                    // ignore
                } catch (InvalidRegistryObjectException iroe) {
                    if (getLogger().isLoggable(Level.FINEST))
                        getLogger().log(Level.FINEST, 
                                "InvalidRegistryObjectException when removing locations from the registry"); //$NON-NLS-1$
                }
            }
        }

        // With an empty list, the old extensions are removed and nothing new is added.
        if (locations.size() > 0) {
            StringBuffer locationString = new StringBuffer();
            locationString.append(HEADER);
            for (Iterator it = locations.iterator(); it.hasNext();) {
                Object curLoc = it.next();
                // Elements that are not Location are skipped.
                if (curLoc instanceof Location) {
                    Location userloc = (Location) curLoc;
                    // In JFace labels "&" marks a mnemonic, so it is doubled to show a literal
                    // ampersand; "R&D" becomes "R&&D".
                    String locName = userloc.getName().replaceAll("&", "&&"); //$NON-NLS-1$ //$NON-NLS-2$
                    locName=Matcher.quoteReplacement(locName); // escapes $ and \ for the replaceAll below
                    // XML encoding keeps quotes and angle brackets in the name from breaking the
                    // attribute values of the generated document.
                    locName=XMLExporter.encodeXML(locName);
                    // The offline attribute is the negation of isOnline, so an online location
                    // gets offline="false".
                    locationString.append(BODY.replaceAll(LOCATION_ID, userloc.getId()).replaceAll(LOCATION_NAME,
                            locName).replaceAll(LOCATION_OFFLINE_STATE,
                            new Boolean(!userloc.isOnline()).toString()));
                }
            }
            locationString.append(FOOTER);

            ByteArrayInputStream bais = null;
            try {
                // The third argument, false, means the contribution is not persisted; it lasts
                // only for this session.
                bais = new ByteArrayInputStream(locationString.toString().getBytes(UTF8));
                registry.addContribution(bais, contributor, false, null, null, null);
            } catch (UnsupportedEncodingException e) {
            } finally {
                try {
                    bais.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
