/*
 * Keeps a fixed table of maximum text lengths, one per class and attribute pair, filled once when
 * the class is loaded and read through getMaxLength. Each key is a fully qualified class name
 * joined to an attribute name. The table covers identity, profile, component, version, syndicator
 * and library types. A pair that is not in the table gets Integer.MAX_VALUE, so callers see no
 * limit for it. The public attribute constants let callers build the same keys that the table
 * uses.
 */
package com.selmevio.pluto;

import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.cmpnt.AlternateDesignCmpnt;
import com.selmevio.pluto.cmpnt.AttributeReferenceCmpnt;
import com.selmevio.pluto.cmpnt.FEDCmpnt;
import com.selmevio.pluto.cmpnt.FEDCmpntReference;
import com.selmevio.pluto.cmpnt.HistoryCmpnt;
import com.selmevio.pluto.cmpnt.IDCmpnt;
import com.selmevio.pluto.cmpnt.JSPCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.selmevio.pluto.cmpnt.NavigatorCmpnt;
import com.selmevio.pluto.cmpnt.PDMCmpntReference;
import com.selmevio.pluto.cmpnt.PlaceholderCmpnt;
import com.selmevio.pluto.cmpnt.ProfileCmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.cmpnt.SearchCmpnt;
import com.selmevio.pluto.cmpnt.SecurityCmpnt;
import com.selmevio.pluto.cmpnt.ShortTextCmpnt;
import com.selmevio.pluto.cmpnt.StyleSheetCmpnt;
import com.selmevio.pluto.cmpnt.WorkflowCmpnt;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.ibm.workplace.wcm.services.library.Library;

import java.util.HashMap;

import javax.jcr.version.Version;

public class PlutoLengthConstraints {

	/**
	 * Entries are put only in the static initializer below and read only by getMaxLength, so the
	 * map does not change after class loading. The 50 is only the starting capacity, not a cap on
	 * the number of entries.
	 */
	private static HashMap<String, Integer> s_lengthMap = new HashMap<String, Integer>(50);

	/**
	 * Each key is the class name with the attribute name appended and no separator. For example,
	 * IdentityControl with "m_name" gives "com.selmevio.identity.IdentityControlm_name".
	 */
	private static final String ATTRIBUTE_NAME = "m_name";
	/**
	 * This name is public, like the description, text and version-label names, so callers can pass
	 * getMaxLength the same attribute string the table was keyed with.
	 */
	public static final String ATTRIBUTE_TITLE = "m_title";
	private static final String ATTRIBUTE_JSPPATH = "m_jspPath";
	private static final String ATTRIBUTE_TAG = "m_tag";
	private static final String ATTRIBUTE_RESOURCENAME = "m_resourceName";
	private static final String ATTRIBUTE_SEPARATOR = "m_separator";
	private static final String ATTRIBUTE_USERNAME = "m_username";
	private static final String ATTRIBUTE_PASSWORD = "m_password";
	public static final String ATTRIBUTE_DESCRIPTION = "m_description";
	private static final String ATTRIBUTE_TEMPLATEQUERYSTRING = "m_templateQueryString";
	private static final String ATTRIBUTE_SITEAREAQUERYSTRING = "m_siteAreaQueryString";
	private static final String ATTRIBUTE_CATEGORYQUERYSTRING = "m_categoryQueryString";
	private static final String ATTRIBUTE_KEYWORDQUERYSTRING = "m_keywordQueryString";
	private static final String ATTRIBUTE_KEYWORDS = "m_keywords";
	public static final String ATTRIBUTE_TEXT = "m_text";
	private static final String ATTRIBUTE_LINKTARGETNAME = "m_linkTargetName";
	private static final String ATTRIBUTE_ADDITIONALATTRIBUTE = "m_additionalAttribute";
	private static final String ATTRIBUTE_QUERYSTRING = "m_queryString";
	private static final String ATTRIBUTE_URL = "m_url";
	private static final String ATTRIBUTE_ATTRIBUTE = "m_attribute";
	private static final String ATTRIBUTE_FORMATSTRING = "m_formatString";
	private static final String ATTRIBUTE_NORMAL = "m_normal";
	private static final String ATTRIBUTE_HIGHLIGHT = "m_highlight";
	private static final String ATTRIBUTE_FORMATTYPE = "m_formatType";
	private static final String ATTRIBUTE_FORMATFIELD = "m_formatField";
	private static final String ATTRIBUTE_SEARCHCOLLECTION = "m_searchCollection";
	private static final String ATTRIBUTE_KEY = "m_key";
	private static final String ATTRIBUTE_VALUE = "m_value";
	/**
	 * Unlike the other attribute names this one has no m_ prefix, so the Version entry is found
	 * only with the exact string "label".
	 */
	public static final String ATTRIBUTE_VERSIONLABEL = "label";

	static {

		// Maximum lengths, keyed by class name followed by attribute name
		s_lengthMap.put(IdentityControl.class.getName() + ATTRIBUTE_NAME, 180);
		s_lengthMap.put(IdentityControl.class.getName() + ATTRIBUTE_TITLE, 250);
		s_lengthMap.put(IdentityControl.class.getName() + ATTRIBUTE_DESCRIPTION, 1024);
		s_lengthMap.put(ProfileControl.class.getName() + ATTRIBUTE_KEYWORDS, 250);
		s_lengthMap.put(JSPCmpnt.class.getName() + ATTRIBUTE_JSPPATH, 250);
		s_lengthMap.put(SearchCmpnt.class.getName() + ATTRIBUTE_TITLE, 250);
		s_lengthMap.put(SearchCmpnt.class.getName() + ATTRIBUTE_SEARCHCOLLECTION, 250);
		s_lengthMap.put(LinkCmpnt.class.getName() + ATTRIBUTE_TEXT, 1000);
		s_lengthMap.put(LinkCmpnt.class.getName() + ATTRIBUTE_DESCRIPTION, 1000);
		s_lengthMap.put(LinkCmpnt.class.getName() + ATTRIBUTE_LINKTARGETNAME, 1000);
		s_lengthMap.put(LinkCmpnt.class.getName() + ATTRIBUTE_ADDITIONALATTRIBUTE, 1000);

		// The query string and URL of LinkCmpnt get 2000, the largest limit in the table and
		// double the limit of the other LinkCmpnt fields.
		s_lengthMap.put(LinkCmpnt.class.getName() + ATTRIBUTE_QUERYSTRING, 2000);

		s_lengthMap.put(LinkCmpnt.class.getName() + ATTRIBUTE_URL, 2000);

		s_lengthMap.put(ResourceCmpnt.class.getName() + ATTRIBUTE_KEY, 250);
		s_lengthMap.put(ResourceCmpnt.class.getName() + ATTRIBUTE_VALUE, 250);
		s_lengthMap.put(ResourceCmpnt.class.getName() + ATTRIBUTE_RESOURCENAME, 250);
		s_lengthMap.put(FEDCmpnt.class.getName() + ATTRIBUTE_USERNAME, 250);
		s_lengthMap.put(FEDCmpnt.class.getName() + ATTRIBUTE_PASSWORD, 250);
		s_lengthMap.put(MenuCmpnt.class.getName() + ATTRIBUTE_TEMPLATEQUERYSTRING, 250);
		s_lengthMap.put(MenuCmpnt.class.getName() + ATTRIBUTE_SITEAREAQUERYSTRING, 250);
		s_lengthMap.put(MenuCmpnt.class.getName() + ATTRIBUTE_CATEGORYQUERYSTRING, 250);
		s_lengthMap.put(MenuCmpnt.class.getName() + ATTRIBUTE_KEYWORDQUERYSTRING, 250);
		s_lengthMap.put(NavigatorCmpnt.class.getName() + ATTRIBUTE_QUERYSTRING, 250);
		s_lengthMap.put(AttributeReferenceCmpnt.class.getName() + ATTRIBUTE_ATTRIBUTE, 250);
		s_lengthMap.put(AttributeReferenceCmpnt.class.getName() + ATTRIBUTE_FORMATSTRING, 250);
		s_lengthMap.put(AlternateDesignCmpnt.class.getName() + ATTRIBUTE_NORMAL, 250);
		s_lengthMap.put(AlternateDesignCmpnt.class.getName() + ATTRIBUTE_HIGHLIGHT, 250);
		s_lengthMap.put(FEDCmpntReference.class.getName() + ATTRIBUTE_FORMATTYPE, 250);
		s_lengthMap.put(FEDCmpntReference.class.getName() + ATTRIBUTE_ATTRIBUTE, 250);
		s_lengthMap.put(HistoryCmpnt.class.getName() + ATTRIBUTE_FORMATFIELD, 250);
		s_lengthMap.put(IDCmpnt.class.getName() + ATTRIBUTE_SEPARATOR, 250);
		s_lengthMap.put(PlaceholderCmpnt.class.getName() + ATTRIBUTE_TAG, 250);
		s_lengthMap.put(ProfileCmpnt.class.getName() + ATTRIBUTE_SEPARATOR, 250);
		s_lengthMap.put(SecurityCmpnt.class.getName() + ATTRIBUTE_SEPARATOR, 250);
		s_lengthMap.put(WorkflowCmpnt.class.getName() + ATTRIBUTE_FORMATFIELD, 250);
		s_lengthMap.put(WorkflowCmpnt.class.getName() + ATTRIBUTE_SEPARATOR, 250);
		s_lengthMap.put(PDMCmpntReference.class.getName() + ATTRIBUTE_FORMATTYPE, 250);
		s_lengthMap.put(PDMCmpntReference.class.getName() + ATTRIBUTE_ATTRIBUTE, 250);
		s_lengthMap.put(StyleSheetCmpnt.class.getName() + ATTRIBUTE_TITLE, 250);
		s_lengthMap.put(ShortTextCmpnt.class.getName() + ATTRIBUTE_TEXT, 250);
		// The key uses the name of the JCR Version interface, so a lookup must pass Version.class
		// itself. An implementing class has a different getName and so misses this entry.
		s_lengthMap.put(Version.class.getName() + ATTRIBUTE_VERSIONLABEL, 250);
		s_lengthMap.put(PlutoSyndicatorImpl.class.getName() + ATTRIBUTE_DESCRIPTION, 250);
		s_lengthMap.put(PlutoSyndicatorImpl.class.getName() + ATTRIBUTE_TITLE, 250);
		s_lengthMap.put(Library.class.getName() + ATTRIBUTE_NAME, 250);
		s_lengthMap.put(Library.class.getName() + ATTRIBUTE_TITLE, 250);
		// A library description allows 1000 characters, while its name and title allow 250.
		s_lengthMap.put(Library.class.getName() + ATTRIBUTE_DESCRIPTION, 1000);

	}


	/**
	 * The constructor is private so the class is never instantiated; every member is static.
	 */
	private PlutoLengthConstraints() {
	}


	/**
	 * The lookup matches only the exact class. A subclass of a listed class inherits no limit,
	 * because its getName differs. For example, LinkCmpnt.class with "m_url" builds the key ending
	 * "LinkCmpntm_url" and returns 2000, while LinkCmpnt.class with "m_name" finds nothing and
	 * returns Integer.MAX_VALUE.
	 */
	public static int getMaxLength(Class<?> clazz, String attributeName) {
		// This is the default when no entry matches, which leaves an unlisted attribute
		// effectively unlimited.
		int maxLength = Integer.MAX_VALUE;
		// A null clazz throws NullPointerException here. A null attributeName is joined as the
		// text "null", which matches none of the keys put above, so the default is returned.
		Object value = s_lengthMap.get(clazz.getName() + attributeName);
		if (value != null) {
			maxLength = ((Integer) value).intValue();
		}
		return maxLength;
	}
}
