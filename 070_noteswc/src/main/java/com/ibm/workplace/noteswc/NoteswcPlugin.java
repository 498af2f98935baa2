package com.ibm.workplace.noteswc;

import com.ibm.notes.client.ILifecycleService;
import com.ibm.rcp.portal.app.ui.service.CompositeApplicationUIService;
import com.ibm.workplace.notes.ipc.IDispatcherService;
import com.ibm.workplace.noteswc.search.SearchBarHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.themes.ITheme;
import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

/**
 * The activator of the mail client integration plug-in (com.ibm.workplace.noteswc): it finds the
 * native client's dispatcher service and tells the build information handler of event 25.
 */
public class NoteswcPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.workplace.noteswc"; //$NON-NLS-1$

	/** the theme key of the search view's icon URL (platform:/plugin/...) */
	private static final String THEME_SEARCH_VIEW_ICON = "com.ibm.notes.searchview.icon"; //$NON-NLS-1$

	/** the event with the native client's build information */
	private static final int BUILD_INFO_EVENT = 25;

	/**
	 * The event with the messages of the native search bars; the source names no number for it,
	 * so the host's native client sends them with this one.
	 */
	public static final int SEARCH_BAR_EVENT = 81;

	/** the point of the plug-ins told when the native client has started (INotesInitAdapter) */
	public static final String INIT_ADAPTER_POINT = PLUGIN_ID + ".notesInitAdapter"; //$NON-NLS-1$

	public static final Logger s_logger = NotesWcLogger.get();

	private static NoteswcPlugin s_plugin;

	/** the result of the native client's start-up, null until it has run */
	private static IStatus s_initJobStatus;

	private ServiceTracker _dispatcherTracker;

	private ServiceTracker _caUiTracker;

	private ServiceTracker _lifecycleTracker;

	public static final boolean _isMacPlatform = Platform.OS_MACOSX.equals(Platform.getOS());

	/** set once the scratchpad request of the first activation is posted (Mac) */
	public static boolean isHomePageOpened = false;

	/** ids of perspectives that are closed as soon as they open */
	public static final Set _obsoletePerspIds = new HashSet();

	/** ids of the perspectives open in this session */
	public static final List _restoredPerspectives = new ArrayList();

	/** the URL each lazily loaded perspective opens, by perspective id */
	public static final Hashtable<String, String> _lazyLoadUrlTable = new Hashtable<String, String>();

	/** the image of each lazily loaded perspective, by perspective id */
	public static final Hashtable<String, Image> _lazyLoadImageTable = new Hashtable<String, Image>();

	/** ids of the composite application pages launched and not yet handled */
	public static final Set _caPerspIds = new HashSet();

	/** ids of the perspectives of the previous session's tabs */
	public static final List _prevSessionTabs = new ArrayList();

	public NoteswcPlugin() {
		s_plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		_dispatcherTracker = new ServiceTracker(context, IDispatcherService.class.getName(), null) {
			public Object addingService(org.osgi.framework.ServiceReference reference) {
				IDispatcherService service = (IDispatcherService) super.addingService(reference);
				service.addListener(BUILD_INFO_EVENT, new NotesVersionHandler());
				service.addListener(SEARCH_BAR_EVENT, new SearchBarHandler());
				// the native client has started once its dispatcher is there
				set_initJobStatus(Status.OK_STATUS);
				notesInitialized();
				return service;
			}
		};
		_dispatcherTracker.open();
		_caUiTracker = new ServiceTracker(context, CompositeApplicationUIService.class.getName(), null);
		_caUiTracker.open();
		_lifecycleTracker = new ServiceTracker(context, ILifecycleService.class.getName(), null);
		_lifecycleTracker.open();
		if (PlatformUI.isWorkbenchRunning()) {
			addPerspectiveAdapter(PlatformUI.getWorkbench());
		}
	}

	/**
	 * Tells the plug-ins contributed to the init adapter point that the native client has started.
	 */
	private static void notesInitialized() {
		IConfigurationElement[] adapters = Platform.getExtensionRegistry().getConfigurationElementsFor(INIT_ADAPTER_POINT);
		for (int i = 0; i < adapters.length; i++) {
			try {
				((INotesInitAdapter) adapters[i].createExecutableExtension("class")).notesInitialized(); //$NON-NLS-1$
			} catch (CoreException e) {
				s_logger.log(Level.WARNING, "Init adapter of " + adapters[i].getContributor().getName() + " not created", e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/**
	 * Listens to the perspectives of every window, those open now and those opened later.
	 */
	private void addPerspectiveAdapter(IWorkbench workbench) {
		final NoteswcPluginPerspectiveAdapter adapter = new NoteswcPluginPerspectiveAdapter();
		IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			windows[i].addPerspectiveListener(adapter);
		}
		workbench.addWindowListener(new IWindowListener() {
			public void windowOpened(IWorkbenchWindow window) {
				window.addPerspectiveListener(adapter);
			}

			public void windowActivated(IWorkbenchWindow window) {
			}

			public void windowDeactivated(IWorkbenchWindow window) {
			}

			public void windowClosed(IWorkbenchWindow window) {
			}
		});
	}

	public void stop(BundleContext context) throws Exception {
		if (_dispatcherTracker != null) {
			_dispatcherTracker.close();
			_dispatcherTracker = null;
		}
		if (_caUiTracker != null) {
			_caUiTracker.close();
			_caUiTracker = null;
		}
		if (_lifecycleTracker != null) {
			_lifecycleTracker.close();
			_lifecycleTracker = null;
		}
		s_plugin = null;
		super.stop(context);
	}

	public static NoteswcPlugin getDefault() {
		return s_plugin;
	}

	/**
	 * The native client's dispatcher service, or null while it is not registered.
	 */
	public IDispatcherService getDispatcherService() {
		return _dispatcherTracker == null ? null : (IDispatcherService) _dispatcherTracker.getService();
	}

	/**
	 * The platform's composite-application UI service, or null while it is not registered.
	 */
	public CompositeApplicationUIService getCaUiService() {
		return _caUiTracker == null ? null : (CompositeApplicationUIService) _caUiTracker.getService();
	}

	/**
	 * The mail client's lifecycle service, or null while it is not registered.
	 */
	public ILifecycleService getLifecycleService() {
		return _lifecycleTracker == null ? null : (ILifecycleService) _lifecycleTracker.getService();
	}

	/**
	 * The active part of the active window's page, or null.
	 */
	public static IWorkbenchPart getActivePart() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		return page == null ? null : page.getActivePart();
	}

	/**
	 * Whether the view, known by its "view id:title", shows a composite application's page.
	 */
	public static boolean isCAIPortalPage(String viewKey) {
		NoteswcPlugin plugin = getDefault();
		CompositeApplicationUIService service = plugin == null ? null : plugin.getCaUiService();
		return service != null && service.isPortalPage(viewKey);
	}

	/**
	 * Whether the page is one of the composite application pages launched and not yet handled.
	 */
	public static boolean isCaiPortalPageId(String pageId) {
		return _caPerspIds.contains(pageId);
	}

	/**
	 * Opens the composite application's dialog that picks the peer of the page in the part; the
	 * other values go to the platform's service as given.
	 */
	public void openCaiPortalSelectPeerDlg(String url, boolean option1, boolean option2, boolean option3,
			String pageId, IViewPart part, boolean option4) throws Exception {
		CompositeApplicationUIService service = getCaUiService();
		if (service != null) {
			service.openSelectPeerDialog(url, option1, option2, option3, pageId, part, option4);
		}
	}

	public static IStatus get_initJobStatus() {
		return s_initJobStatus;
	}

	public static void set_initJobStatus(IStatus status) {
		s_initJobStatus = status;
	}

	public static String getResourceString(String key) {
		return NotesWcLogger.getResourceString(key);
	}

	/**
	 * The search view icon URL the current theme names, or null.
	 */
	public String getThemeSearchViewIconUrl() {
		if (!org.eclipse.ui.PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		ITheme theme = org.eclipse.ui.PlatformUI.getWorkbench().getThemeManager().getCurrentTheme();
		return theme == null ? null : theme.getString(THEME_SEARCH_VIEW_ICON);
	}

	/**
	 * The search view icon the current theme names, or null.
	 */
	public ImageDescriptor getThemeSearchViewIcon() {
		String url = getThemeSearchViewIconUrl();
		if (url == null) {
			return null;
		}
		try {
			return ImageDescriptor.createFromURL(new java.net.URL(url));
		} catch (java.net.MalformedURLException e) {
			return null;
		}
	}
}
