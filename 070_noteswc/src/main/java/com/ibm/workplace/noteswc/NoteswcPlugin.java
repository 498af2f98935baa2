package com.ibm.workplace.noteswc;

import com.ibm.workplace.notes.ipc.IDispatcherService;

import java.util.logging.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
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

	public static final Logger s_logger = NotesWcLogger.get();

	private static NoteswcPlugin s_plugin;

	/** the result of the native client's start-up, null until it has run */
	private static IStatus s_initJobStatus;

	private ServiceTracker _dispatcherTracker;

	public NoteswcPlugin() {
		s_plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		_dispatcherTracker = new ServiceTracker(context, IDispatcherService.class.getName(), null) {
			public Object addingService(org.osgi.framework.ServiceReference reference) {
				IDispatcherService service = (IDispatcherService) super.addingService(reference);
				service.addListener(BUILD_INFO_EVENT, new NotesVersionHandler());
				return service;
			}
		};
		_dispatcherTracker.open();
	}

	public void stop(BundleContext context) throws Exception {
		if (_dispatcherTracker != null) {
			_dispatcherTracker.close();
			_dispatcherTracker = null;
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
