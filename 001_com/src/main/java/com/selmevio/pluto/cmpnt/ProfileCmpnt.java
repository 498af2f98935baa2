/*
 * Renders the categories or keywords of a profile as a single separated text component, taken
 * either from a directory user or from the profile control summary of a content item chosen by
 * source type. getTargetCmpnt maps the source type and referenced field to numeric ids, then uses
 * getUserAttribute for type 5 or getControllableAttribute for any other type; both pass the values
 * they find to createCategoriesDisplayCmpnt or createDisplayCmpnt. A category list is first
 * narrowed to the restriction branches, then kept only where the render principal has permission
 * and widened with ancestors or descendants per the include value, and finally shown as titles or
 * as category URIs depending on the format. The referenced field, separator, include, format and
 * restriction are set through the accessors and read only while rendering.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.codec.ProfileCmpntExtension;
import com.selmevio.pluto.control.ControlSummaryUtils;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.taxonomy.ProfileControlSummary;
import com.selmevio.pluto.taxonomy.TaxonomyUtils;
import com.selmevio.util.ArrayUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.addressability.WcmTypeIdURI;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.ac.ACPrincipal;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ProfileCmpnt is a component that obtains values from the item
 * being displayed's property definition
 */
public class ProfileCmpnt extends BaseReferenceCmpnt implements PropertyCmpnt {
	private static final long serialVersionUID = 1L;

	private static final Logger s_log = WCMLogger.getLogger(ProfileCmpnt.class);

	/**
	 * Used by createDisplayCmpnt whenever no separator has been set, so the default output is the
	 * values joined by a comma.
	 */
	public static final String DEFAULT_SEPARATOR = ",";

	/**
	 * Field names are matched case-insensitively through s_fieldkey2id, so "Keywords" selects the
	 * keywords field as well.
	 */
	public static final String FIELD_CATEGORIES = "categories";
	public static final String FIELD_KEYWORDS = "keywords";

	/**
	 * An unrecognised field maps to 0; neither field switch has a case for it, so no value is
	 * produced and getTargetCmpnt falls back to empty text.
	 */
	private static final int FIELD_ID_INVALID = 0;
	private static final int FIELD_CATEGORIES_ID = 1;
	private static final int FIELD_KEYWORDS_ID = 2;

	public static final String INCLUDE_EXACT = "exact";
	public static final String INCLUDE_ANCESTORS = "ancestors";
	public static final String INCLUDE_DESCENDANTS = "descendants";
	public static final String INCLUDE_ALL = "all";

	/**
	 * Only INCLUDE_ANCESTORS_ID, INCLUDE_DESCENDANTS_ID and INCLUDE_ALL_ID change behaviour in
	 * getExpandedCategoryIds; the exact id adds nothing beyond each category itself.
	 */
	public static final int INCLUDE_EXACT_ID = 101;
	public static final int INCLUDE_ANCESTORS_ID = 102;
	public static final int INCLUDE_DESCENDANTS_ID = 103;
	public static final int INCLUDE_ALL_ID = 104;

	public static final String FORMAT_KEYWORD_TITLE = "title";
	public static final String FORMAT_KEYWORD_URI = "uri";

	/**
	 * Keys are stored lower-cased so that toFieldID and toIncludeID can lower-case their input and
	 * get a case-insensitive lookup.
	 */
	private static final Map<String, Integer> s_fieldkey2id = new HashMap<String, Integer>();
	private static final Map<String, Integer> s_includekey2id;
	static {
		s_fieldkey2id.put(FIELD_CATEGORIES.toLowerCase(), Integer.valueOf(FIELD_CATEGORIES_ID));
		s_fieldkey2id.put(FIELD_KEYWORDS.toLowerCase(), Integer.valueOf(FIELD_KEYWORDS_ID));
		
		s_includekey2id = new HashMap<String, Integer>();
		s_includekey2id.put(INCLUDE_EXACT.toLowerCase(), Integer.valueOf(INCLUDE_EXACT_ID));
		s_includekey2id.put(INCLUDE_ANCESTORS.toLowerCase(), Integer.valueOf(INCLUDE_ANCESTORS_ID));
		s_includekey2id.put(INCLUDE_DESCENDANTS.toLowerCase(), Integer.valueOf(INCLUDE_DESCENDANTS_ID));
		s_includekey2id.put(INCLUDE_ALL.toLowerCase(), Integer.valueOf(INCLUDE_ALL_ID));
	}

	/**
	 * The field must not be null, because it is lower-cased before lookup; for example
	 * "Categories" becomes "categories" and maps to 1, while "title" maps to FIELD_ID_INVALID.
	 */
	private static int toFieldID(String field) {
		Integer field_id = s_fieldkey2id.get(field.toLowerCase());
		return ((field_id != null) ? field_id.intValue() : FIELD_ID_INVALID);
	}

	/**
	 * A null include means exact (101); an unknown value such as "siblings" maps to 0, which
	 * matches neither expansion test and so also behaves like exact.
	 */
	private static int toIncludeID(String include) {
		if (include == null) {
			return INCLUDE_EXACT_ID;
		} else {
			Integer include_id = s_includekey2id.get(include.toLowerCase());
			// Unknown include values map to 0
			return ((include_id != null) ? include_id.intValue() : 0);
		}
	}

	private String m_referencedField;
	private String m_separator;
	private String m_include;
	/**
	 * Only the exact string "uri" switches category output to URIs; null or any other value,
	 * including "URI", gives category titles.
	 */
	private String m_format = null;

	private transient Set m_restrictedCategoryNames =
		new HashSet();
	/**
	 * An empty collection means no restriction; it must not be null, since restrictCategories
	 * calls isEmpty on it.
	 */
	private Collection<IdentityReference> m_restrictedCategoryIDs =
		new HashSet<IdentityReference>();

	/**
	 * Constructor
	 */
	public ProfileCmpnt() {
		// Defaults make a new component read the categories of the current content item, with no
		// named source, and mark it as consumed.
		super();

		// Set the default to the current item
		setSourceContext("current");

		setSourceType("content");
		setSource((String)null);

		// By default the referenced field is categories.
		setReferencedField(FIELD_CATEGORIES);

		setConsumed(true);
	}
	
	/**
	 * Private constructor used for persistence
	 * 
	 * @param param Persistent construction argument
	 */
	private ProfileCmpnt(PersistencyConstructorArgument param) {
		// Field initialisers still run here, so a persisted instance starts with an empty
		// restriction set and a null format before its state is restored.
		super(param);
	}
	
	/**
	 * Set the referenced field
	 * 
	 * @param referencedField Referenced field
	 */
	@Override
	public void setReferencedField(String referencedField) {
		m_referencedField = referencedField;
	}

	/**
	 * Get the referenced field
	 * 
	 * @return Referenced field
	 */
	@Override
	public String getReferencedField() {
		return m_referencedField;
	}

	/**
	 * Set the separator name value
	 * 
	 * @param separator separator value
	 */
	@Override
	public void setSeparator(String separator) {
		m_separator = separator;
	}

	/**
	 * Get the Separator
	 * 
	 * @return Separator value
	 */
	@Override
	public String getSeparator() {
		return m_separator;
	}

	/**
	 * Sets the include value
	 * 
	 * @param include Include value
	 */
	public void setInclude(String include) {
		m_include = include;
	}

	/**
	 * Obtains the include value
	 * 
	 * @return Include value
	 */
	public String getInclude() {
		return m_include;
	}

	/**
	 * Set Category Restrictions
	 * 
	 * @param ids List of restricted items
	 */
	public void setRestriction(Collection<IdentityReference> ids) {
		// The given collection is stored as the reference itself, so later changes the caller
		// makes to it affect rendering.
		m_restrictedCategoryIDs = ids;
	}

	/**
	 * Obtain the Set of restrictions
	 * 
	 * @return Set of restrictions
	 */
	public Collection<IdentityReference> getRestriction() {
		return m_restrictedCategoryIDs;
	}

	/**
	 * Obtain the target user
	 * 
	 * @param rendercntx Render Context
	 * @return Located Principal
	 */
	private PrincipalInformation getTargetUser(RenderContext rendercntx) {
		// Context names are compared ignoring case; "current" takes the user from the render
		// context, while "selected" and "autofill" look the source up by name only when it is a
		// String, and any other context or source gives null.
		PrincipalInformation user = null;
		if (getSourceContext() != null) {
			if ("current".equalsIgnoreCase(getSourceContext())) {
				user = rendercntx.getUser();
			} else if ("selected".equalsIgnoreCase(getSourceContext()) ||
						"autofill".equalsIgnoreCase(getSourceContext())) {
				if (getSource() instanceof String) {
					String dirname = (String)getSource();
					try {
						// Look up the principal by name.
						UserManagementService usersrv = WCMServiceManager.getService(UserManagementService.class);
						user = usersrv.getPrincipalInfoByName(dirname);
					} catch (MemberNotFoundException ex) {
						// A missing member or a directory connection failure is logged as a
						// warning and turned into a null user, so the caller renders empty text
						// instead of failing.
						String error = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[] { dirname, ex.getMessage() });
						s_log.log(Level.WARNING, error);
						user = null;
					} catch (UserManagementRepositoryException ex) {
						// Problems connecting to the directory.
						String error = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement",
																						"ERROR_CONNECTING_TO_REPOSITORY_2",
																						new Object[] { ex.getMessage(), dirname });
						s_log.log(Level.WARNING, error);
						user = null;
					}
				}
			}
		}
		return user;
	}

	@Override
	public String getGuiCmpntName(Locale locale) {
		// The display name is read from the component resource bundle in the requested locale.
		return ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
				"SERV_PROFILE_CMPNT_GUI_NAME", locale);
	}

	/**
	 * Given a list of category ids, expand the list according
	 * to this component's include attribute's value.
	 */
	private Collection<IdentityReference> getExpandedCategoryIds(Collection<IdentityReference> categoryIDs)
				throws RepositoryException {
		// A List is used, so duplicates are kept; with include "all", a selected category C whose
		// parent is also selected yields the parent twice, once directly and once as C's ancestor.
		List<IdentityReference> result = new ArrayList<IdentityReference>();
		int include_id = toIncludeID(getInclude());
		PACService pacsrv = WCMServiceManager.getService(PACService.class);
		// The principal is fetched once outside the loop; each reference is resolved through
		// RenderService before its permission check, and a category that fails the check is
		// dropped together with its ancestors and descendants.
		ACPrincipal principal = pacsrv.getRenderableACPrincipal();
		for (IdentityReference categoryID : categoryIDs) {
			IdentityReference resolvedID =
					WCMServiceManager.getService(RenderService.class).resolveReference(categoryID);
			PACService pserv = WCMServiceManager.getService(PACService.class);
			if (pserv.hasPermission(resolvedID.getID(), principal, pserv.getUserActionSet())) {
				result.add(resolvedID);
				if ((include_id == INCLUDE_ALL_ID) ||
					(include_id == INCLUDE_ANCESTORS_ID)) {
					// Ancestors and descendants are added straight from the core queries without a
					// permission check of their own.
					result.addAll(
						ServiceLayerManager.getCoreQueries().findCategoryAncestorIds(
							ServiceLayerManager.getWorkspaceManager().getWorkspace(), resolvedID));
				}
				if ((include_id == INCLUDE_ALL_ID) ||
					(include_id == INCLUDE_DESCENDANTS_ID)) {
					for (Iterator iter = ServiceLayerManager.getCoreQueries().
							findCategoryAllChildren(
								ServiceLayerManager.getWorkspaceManager().getWorkspace(), resolvedID,
								new IdentityReferenceTransformer());
							iter.hasNext(); ) {
						result.add((IdentityReference)iter.next());
					}
				}
			}
		}
		return result;
	}

	private Collection<IdentityReference> restrictCategories(Collection<IdentityReference> data)
				throws RepositoryException {
		// With no restriction set, the input collection is passed through unchanged rather than
		// copied.
		if (m_restrictedCategoryIDs.isEmpty()) {
				return data;
		}
		ContentService conserv = WCMServiceManager.getService(ContentService.class);
		// Filtering is delegated to ContentService.restrictByBranches, given the restriction ids
		// and the candidate categories.
		Collection<IdentityReference> restrictedCatIDs =
				conserv.restrictByBranches(m_restrictedCategoryIDs, data);
			return restrictedCatIDs;
	}

	/**
	 * Obtains the target component from the RenderContext
	 * given the state of this component.
	 *
	 * @throws AuthorisationException
	 * @throws RepositoryException
	 * @throws RenderException
	 */
	@Override
	protected Cmpnt getTargetCmpnt(RenderContext rendercntx) throws 
				AuthorisationException,
				RepositoryException,
				RenderException {
		// toTypeID comes from the base class; type id 5 routes to the directory user, every other
		// id to a content item's profile control.
		int type_id = toTypeID(getSourceType());
		int field_id = toFieldID(getReferencedField());
		TextCmpnt propcmpnt;
		if (type_id == 5) {
				propcmpnt = getUserAttribute(rendercntx, field_id);
		} else {
				propcmpnt = getControllableAttribute(rendercntx,
																type_id,
																field_id);
		}
		// A null result arises when no user is found or the field is unrecognised; replacing it
		// with empty text means a component is always returned.
		if (propcmpnt == null) {
			propcmpnt = new TextCmpnt("");
		}
		// The encode flag is copied onto the produced text so output encoding follows this
		// component's setting.
		propcmpnt.setEncode(isEncode());

		return propcmpnt;
	}

	private TextCmpnt getUserAttribute(RenderContext rendercntx, int field_id) 
				throws RepositoryException {
		// Without a user, or for an unrecognised field, the result stays null and getTargetCmpnt
		// substitutes empty text.
		TextCmpnt result = null;
		PrincipalInformation user = getTargetUser(rendercntx);
		switch (field_id) {
			case FIELD_CATEGORIES_ID:
				if (user != null) {
					result = createCategoriesDisplayCmpnt(TaxonomyUtils.getCategoriesForUser(user));
				}
				break;
			case FIELD_KEYWORDS_ID:
				if (user != null) {
					result = createDisplayCmpnt(user.getKeywords());
				}
				break;
		}
		return result;
	}

	private TextCmpnt getControllableAttribute(RenderContext rendercntx,
					int type_id, int field_id) throws AuthorisationException, RepositoryRetrievalException,
					RenderException, RepositoryException {
		TextCmpnt profile_cmpnt = null;
		Identity target_id = null;
		// Ids 1 and any unlisted type both call getTargetCurrentItemID with true, while 6 calls it
		// with false; 2, 3 and 7 pick the site area, top and parent items.
		switch (type_id) {
			case 1:
				target_id = getTargetCurrentItemID(rendercntx, true);
				break;
			case 2:
				target_id = getTargetSiteAreaItemID(rendercntx);
				break;
			case 3:
				target_id = getTargetTopItemID(rendercntx);
				break;
			case 6:
				target_id = getTargetCurrentItemID(rendercntx, false);
				break;
			case 7:
				target_id = getTargetParentItemID(rendercntx);
				break;
			default:
				target_id = getTargetCurrentItemID(rendercntx, true);
				break;
		}
		// Unlike a missing user, a missing target item or profile control raises a RenderException
		// naming the source type or target instead of rendering empty text.
		if (target_id == null) {
			throw new RenderException(ResourceBundleUtils.getFormattedString(
				"com.selmevio.pluto.cmpnt.cmpnt",
				"SERV_PROFILE_CMPNT_CANT_FIND_TARGET_1",
				new Object[] { getSourceType() }));
		}
		ProfileControlSummary profile_control =
			ControlSummaryUtils.getProfileControlSummary(target_id);
		if (profile_control == null) {
			throw new RenderException(ResourceBundleUtils.getFormattedString(
				"com.selmevio.pluto.cmpnt.cmpnt",
				"SERV_NO_PROFILE_CONTROL_1",
				new Object[] { target_id }));
		}
		switch (field_id) {
			case FIELD_CATEGORIES_ID:
				// The categories are copied into a new ArrayList because
				// createCategoriesDisplayCmpnt takes a List.
				profile_cmpnt = createCategoriesDisplayCmpnt(
					new ArrayList<IdentityReference>(profile_control.getCategories()));
				break;
			case FIELD_KEYWORDS_ID:
				profile_cmpnt = createDisplayCmpnt(profile_control.getKeywords());
				break;
		}
		return profile_cmpnt;
	}

	private TextCmpnt createCategoriesDisplayCmpnt(List<IdentityReference> categories) 
				throws RepositoryException {
		TextCmpnt result = null;
		List<String> catname_list = null;
		// Restriction runs before expansion, so ancestors and descendants added for the include
		// value are not themselves limited to the restriction branches.
		Collection unrestricted_catid_col = getExpandedCategoryIds(
			(restrictCategories(categories)));
		// The comparison is case-sensitive, with the constant first so that a null format simply
		// falls through to titles.
		if (FORMAT_KEYWORD_URI.equals(getFormat())) {
			String[] urlarr = new String[unrestricted_catid_col.size()];
			int arr_idx = 0;
			for (Iterator iter = unrestricted_catid_col.iterator(); iter.hasNext();) {
				IdentityReference catid = (IdentityReference)iter.next();
				// Each id becomes a category URI string built by WcmTypeIdURI, in the same order
				// as the expanded collection.
				urlarr[arr_idx++] =
						WcmTypeIdURI.createURIAsString("category", catid);
			}
			catname_list = ArrayUtils.toList(urlarr);
			result = createDisplayCmpnt(catname_list);
		} else {
			IdentityReference[] catidarr = (IdentityReference[])
				unrestricted_catid_col.toArray(new IdentityReference[unrestricted_catid_col.size()]);
			UserManagementService umserv = 
				WCMServiceManager.getService(UserManagementService.class);
			// Titles are looked up in the locale of the current principal, not of the target user
			// whose profile is shown.
			String[] catname_arr = ServiceLayerManager.getCoreQueries().getTitlesFromIdReferences(
				ServiceLayerManager.getWorkspaceManager().getWorkspace(), catidarr,
				umserv.getCurrentPrincipalInfo().getLocale());
			catname_list = ArrayUtils.toList(catname_arr);
			result = createDisplayCmpnt(catname_list);
		}
		return result;
	}

	private TextCmpnt createDisplayCmpnt(List values) {
		TextCmpnt result = null;
		// A separator of null uses DEFAULT_SEPARATOR; an empty string set by the caller is kept as
		// is.
		String separator = ((m_separator != null) ? m_separator : DEFAULT_SEPARATOR);
		String display_text = StringUtils.toString(values, separator);
		result = new TextCmpnt(display_text);
		return result;
	}
	private TextCmpnt createDisplayCmpnt(List values, String prefix, String suffix) {
		TextCmpnt result = null;
		String separator = ((m_separator != null) ?
							(prefix + m_separator + suffix) : prefix + DEFAULT_SEPARATOR + suffix);
		String display_text = prefix + StringUtils.toString(values, separator) + suffix;
		result = new TextCmpnt(display_text);
		return result;
	}

	/**
	 * Identifies the Tag that this component represents
	 * 
	 * @return Tag name
	 */
	@Override
	public String getTag() {
		// A new ProfileCmpntExtension is created on each call just to read its tag.
		return new ProfileCmpntExtension().getTag();
	}

	/**
	 * Resolve the component
	 * 
	 * @param rendercntx Render context
	 * @return Resolved components
	 */
	@Override
	public Cmpnt[] resolve(RenderContext rendercntx) throws
			AuthorisationException,
			RepositoryException,
			RenderException,
			ItemNotFoundException {

		// Add a "non-cacheable" constraint
		rendercntx.addResponseHashKey(new Date());

		// Delegate to super-class
		return super.resolve(rendercntx);
	}

	/**
	 * Check if the component has NULL values for all parameters
	 * 
	 * @return TRUE if the component has NULL values
	 */
	@Override
	public boolean checkNull() {
		// True only when the base class reports null and the referenced field, separator and
		// include are each null or empty; format and restriction are not considered.
		return super.checkNull() &&
			(m_referencedField == null || m_referencedField.length() == 0) &&
			(m_separator == null || m_separator.length() == 0) &&
			(m_include == null || m_include.length() == 0);
	}

	/**
	 * Set the source format
	 * 
	 * @param format Format style
	 */
	@Override
	public void setFormat(String format) {
		m_format = format;
	}
	
	/**
	 * Get the source format
	 * 
	 * @return Format style
	 */
	@Override
	public String getFormat() {
		return m_format;
	}

}
