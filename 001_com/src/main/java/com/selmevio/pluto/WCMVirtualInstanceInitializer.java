package com.selmevio.pluto;

import com.selmevio.util.SelmevioException;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryFolderStructure;
import com.ibm.workplace.wcm.services.library.ProjectLibraryUtils;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * Static helpers that make sure the current virtual portal has its system and project libraries,
 * and that list a context for every virtual portal.
 */
public class WCMVirtualInstanceInitializer {

	private static final Logger s_log = WCMLogger
			.getLogger(WCMVirtualInstanceInitializer.class);

	public static String CLASS_NAME = WCMVirtualInstanceInitializer.class
			.getName();

	/**
	 * This method creates the default system library and/or project library for
	 * the current virtual portal if they do not already exist. If either of the
	 * libraries already exist then they may need to be upgraded as part of this
	 * process.
	 */
	public static void initSystemLibraries() {
		String method = "VirtualPortalInitialiser.recreateSystemLibrary ";

		// If the system library is not found then create it as well.
		Library systemlibrary = SystemLibraryUtils.getSystemLibrary();
		if (s_log.isLoggable(Level.FINEST))
			s_log.finest(method + "System library found "
					+ (systemlibrary != null));
		if (systemlibrary == null) {
			if (s_log.isLoggable(Level.FINE))
				s_log.fine(method + "System library wasn't found. Recreating.");
			// This also populates the project library, so when it succeeds the project library
			// lookup below finds one and is not populated a second time.
			recreateSystemLibrary();
			// Looked up again because the reference taken above was null.
			systemlibrary = SystemLibraryUtils.getSystemLibrary();
		}

		// This lookup runs after any system library recreation, so a project library created by
		// that step is seen here.
		Library projectlibrary = ProjectLibraryUtils.getProjectLibrary();
		if (s_log.isLoggable(Level.FINEST))
			s_log.finest(method + "Project library found "
					+ (projectlibrary != null));
		if (projectlibrary == null) {
			if (s_log.isLoggable(Level.FINE))
				s_log.fine(method + "Project library wasn't found. Recreating.");
			// Populates only the project library; the system library was found or recreated above.
			recreateProjectLibrary();
		}

		// Increase the version of the system library, if necessary
		if (systemLibraryRequiresUpgrade()) {
			if (s_log.isLoggable(Level.FINE))
				s_log.fine(method + "System library being upgraded");
			upgradeSystemLibrary();
		}

		// This getFolderNode method auto-repairs so that libraries that did
		// not have the all library node flag on it get this flag set so that
		// it can be located through JCR query
		if (systemlibrary != null)
			systemlibrary
					.getFolderNode(ServiceLayerManager.getWorkspaceManager()
							.getSystemWorkspace(),
							LibraryFolderStructure.SYSTEM_FOLDER.getName());
	}

	/**
	 * Recreate the project library by running as an admin user so the current
	 * user does not need any roles to run the population.
	 */
	private static void recreateProjectLibrary() {
		try {
			PACService pacService = WCMServiceManager
					.getService(PACService.class);
			// Population runs with admin rights, so the calling user's roles do not matter. Only
			// SelmevioException is caught, logged at FINE, and initialisation carries on.
			pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>() {
				public Object runAsAdmin() throws Exception {
					final Workspace workspace = ServiceLayerManager
							.getWorkspaceManager().getWorkspace();
					ProjectLibraryUtils.populateProjectLibrary(workspace);
					return null;
				}
			});
		} catch (SelmevioException e) {
			/**
			 * Just log this error. It means that the repository is corrupt so
			 * let the administrator handle it.
			 */
			s_log.log(Level.FINE, e.getMessage(), e);
		}
	}

	/**
	 * Recreate the system library by running as an admin user so the current
	 * user does not need any roles to run the population.
	 */
	private static void recreateSystemLibrary() {
		if (s_log.isLoggable(Level.FINEST))
			s_log.finest("Entering VirtualPortalInitialiser.recreateSystemLibrary ");
		try {
			PACService pacService = WCMServiceManager
					.getService(PACService.class);
			pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>() {
				public Object runAsAdmin() throws Exception {
					Workspace workspace = ServiceLayerManager
							.getWorkspaceManager().getWorkspace();
					SystemLibraryUtils.populateSystemLibrary(workspace, false);
					ProjectLibraryUtils.populateProjectLibrary(workspace,
							false);
					if (s_log.isLoggable(Level.FINEST))
						s_log.finest("Done finally in VirtualPortalInitialiser.recreateSystemLibrary ");
					return null;
				}
			});
		} catch (SelmevioException e) {
			/**
			 * Just log this error. It means that the repository is corrupt so
			 * let the administrator handle it.
			 */
			s_log.log(Level.FINE, e.getMessage(), e);
		}
	}

	/**
	 * Runs the system library upgrade method as an administrator. This allows
	 * administrators without the correct roles to run this method.
	 */
	private static void upgradeSystemLibrary() {
		try {
			PACService pacService = WCMServiceManager
					.getService(PACService.class);
			pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>() {
				public Object runAsAdmin() throws Exception {
					// Any upgrade failure is logged and swallowed here, so runAsAdmin returns
					// normally and the caller carries on.
					try {
						SystemLibraryUtils.upgradeSystemLibrary();
					} catch (Exception e) {
						if (s_log.isLoggable(Level.FINE))
							s_log.log(Level.FINE,
									"Exception caught upgrading the system library",
									e);
					}
					return null;
				}
			});
		} catch (SelmevioException e) {
			/**
			 * Just log this error. It means that the repository is corrupt so
			 * let the administrator handle it.
			 */
			s_log.log(Level.FINE, e.getMessage(), e);
		}
	}

	/**
	 * Checks if the system library needs to be upgraded to the latest version.
	 * 
	 * @return Boolean flag indicating if the system library needs to be
	 *         upgraded.
	 */
	private static boolean systemLibraryRequiresUpgrade() {
		String method = "systemLibraryRequiresUpgrade ";

		// Starts as false so that an exception from the check means no upgrade instead of stopping
		// initialisation.
		boolean requiresUpdate = false;
		try {
			requiresUpdate = SystemLibraryUtils.systemLibraryRequiresUpgrade();
			if (s_log.isLoggable(Level.FINE))
				s_log.fine(method + "system library requires update: "
						+ requiresUpdate);
		} catch (Exception e) {
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.FINE, method, e);
		}

		return requiresUpdate;
	}

	/**
	 * Get the contexts of all the virtual portals in the virtual portal
	 * manager.
	 * 
	 * @return List of VirtualPortalContext.
	 */
	public static List<VirtualPortalContext> getVirtualPortalContexts() {
		List<VirtualPortalContext> vpContexts = new ArrayList<VirtualPortalContext>();
		try {
			// The list is read through a raw iterator, so each element is cast to VirtualPortal. A
			// ModelException ends the loop and the contexts gathered so far are returned. The
			// result may be empty but is never null.
			for (Iterator<?> itVp = WPSWCMServiceManager
					.getVirtualPortalListProvider().getVirtualPortalList()
					.iterator(); itVp.hasNext();) {
				VirtualPortal vportal = (VirtualPortal) itVp.next();
				VirtualPortalContext context = VirtualPortalContext
						.createContext(vportal.getObjectID());

				vpContexts.add(context);
			}
		} catch (ModelException e) {
			s_log.log(Level.SEVERE, e.getMessage(), e);
		}

		return vpContexts;
	}
}
