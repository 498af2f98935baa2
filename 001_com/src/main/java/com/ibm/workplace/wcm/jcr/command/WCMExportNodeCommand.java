package com.ibm.workplace.wcm.jcr.command;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.LibraryService;

import javax.jcr.RepositoryException;

public class WCMExportNodeCommand {

	private final static String WEB_LIB_KEY = "selector.doclibs";

	private final static String WEB_LIB_PROPERTY_KEY = "selector.title";

	private final static String LIBRARY_BY_TITLE = "icm:title";

	private final static String LIBRARY_BY_UUID = "jcr:uuid";

	private final static String LIBRARY_SEPARATOR = ",";

	/**
	 * Verifies if the given library exists.
	 * 
	 * @param p_library
	 *            The title/UUID of the library
	 * @param p_library_property
	 *            The property name corresponding to the library id
	 * 
	 * @return true if library exists false otherwise.
	 * 
	 */
	private boolean checkLibraryExist(String p_library, String p_library_property) {

		boolean found = false;

		// The property name is matched ignoring case; any name other than the title or uuid key
		// reports false without a lookup.
		if (p_library_property.equalsIgnoreCase(LIBRARY_BY_TITLE)) {
			if (WCMServiceManager.getService(LibraryService.class).getLibrary(
					p_library) != null) {
				found = true;
			}
		} else if (p_library_property.equalsIgnoreCase(LIBRARY_BY_UUID)) {
			try {
				if (WCMServiceManager.getService(LibraryService.class)
						.getLibraryById(p_library) != null) {
					found = true;
				}
			} catch (RepositoryException e) {
				// A repository failure during the uuid lookup counts as not found; the title
				// lookup has no such catch.
				found = false;
			}
		}
		return found;
	}

}
