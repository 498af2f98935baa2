/*
 * Static helpers for building and inspecting identity references. They parse the text form
 * "{hexId, className}", turn trimmed hex id strings into references, test a collection for a
 * matching identity and look up localized display names. Both string paths go through
 * getIdentityReference(String, String), which rethrows constructor rejections as
 * IdentityCorruptException with a localized message.
 */
package com.selmevio.identity;

import com.selmevio.pluto.ui.gui.GuiBundleKeyConstants;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.library.LibraryFolderStructure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class IdentityUtils {
	/**
	 * Delimiters of the text form parsed by stringToIdRef.
	 */
	private static final String STR_PREFIX = "{";

	private static final String STR_DELIM = ", ";

	private static final String STR_SUFFIX = "}";

	private IdentityUtils() {
		// to prevent instances.
	}

	/**
	 * Stops at the first item for which element.matches returns true. A null element gives false
	 * without touching the collection. Each item is cast to Identity.
	 */
	public static boolean containsMatching(Collection coll, Identity element) {
		boolean contains = false;
		if (element != null) { // fail fast.
			Iterator itr = coll.iterator();
			while (!contains && itr.hasNext()) {
				Identity id = (Identity) itr.next();
				contains = element.matches(id);
			}
		}
		return contains;
	}

	/**
	 * An IllegalArgumentException from the constructor becomes IdentityCorruptException, with the
	 * original as its cause.
	 */
	public static IdentityReference getIdentityReference(String hexId, String className)
			throws IdentityCorruptException {
		IdentityReference ref = null;
		try {
			ref = new IdentityReference(hexId, className);
		} catch (IllegalArgumentException e) {
			throw new IdentityCorruptException(ResourceBundleUtils.getFormattedString(
					"com.selmevio.servermisc", "SERV_COULD_NOT_CONVERT_HEX_ID_1",
					new Object[] { hexId }), e);
		}
		return ref;
	}

	public static String getDisplayNameForType(String type, Locale locale) {
		return ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.gui", GuiBundleKeyConstants
				.getKeyForType(type), locale);
	}

	public static String getDisplayNameForPresetFolder(String folderType, Locale locale) {
		return LibraryFolderStructure.getDisplayNameForPresetFolder(folderType, locale);
	}

	public static String getHexId(Identity id) {
		return id.getID();
	}

	public static IdentityReference stringToIdRef(String idAsString)
			throws IdentityCorruptException {
		final int prefixPos = idAsString.indexOf(STR_PREFIX);
		final int commaPos = idAsString.indexOf(STR_DELIM, prefixPos);
		final int suffixPos = idAsString.lastIndexOf(STR_SUFFIX);

		IdentityReference ref;
		// Worked case: for "{abc, com.x.Foo}", prefixPos is 0, commaPos is 4 and suffixPos is 15,
		// the last index. The check passes, hexId becomes "abc" and className becomes "com.x.Foo".
		// Text that does not start with "{" and end with "}" is rejected.
		if ((prefixPos != 0) || (commaPos <= 0)
				|| (suffixPos != (idAsString.length() - STR_SUFFIX.length()))) {
			throw new IdentityCorruptException(ResourceBundleUtils.getFormattedString(
					"com.selmevio.servermisc", "SERV_ID_NOT_IN_CORRECT_FORMAT_1",
					new Object[] { idAsString }));
		}
		String hexId = idAsString.substring(1, commaPos);
		String className = idAsString.substring(commaPos + STR_DELIM.length(), suffixPos);
		ref = getIdentityReference(hexId, className);

		return ref;
	}

	public static Collection hexIdsToIdRefs(final String[] hexIds, final Class classType)
			throws IdentityCorruptException {
		Collection result = new ArrayList();
		for (int i = 0; i < hexIds.length; i++) {
			// Entries are trimmed and blank ones skipped, so {" a1 ", "", "b2"} yields two
			// references. One bad id aborts the whole call with IdentityCorruptException.
			String curHexId = hexIds[i].trim();
			if (curHexId.length() != 0) {
				result.add(getIdentityReference(curHexId, classType.getName()));
			}
		}
		return result;
	}

	public static Identity[] getIdentitiesAsArray(final Collection collection) {
		return (Identity[]) collection.toArray(new Identity[collection.size()]);
	}

	public static IdentityReference getIdentityReference(final Identity id) {
		IdentityReference result;
		// An IdentityReference is returned as is; any other identity is rebuilt from its id, type
		// and type class.
		if (id instanceof IdentityReference) {
			result = (IdentityReference) id;
		} else {
			result = new IdentityReference(id.getID(), id.getType(), id.getTypeClass());
		}
		return result;
	}
}
