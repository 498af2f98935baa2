/*
 * Keeps a content item's profile: a list of keywords plus two sets of category references. The
 * explicit set holds categories added directly, and the full set holds those plus categories taken
 * from option selection components. Each mutator marks the control dirty. On save, notifySave
 * rebuilds the full set from the explicit set and the option categories. validate checks each
 * keyword's UTF-8 byte length against a configured maximum and, for each keyword that is too long,
 * suggests a truncated value.
 */
package com.selmevio.pluto.taxonomy;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoLengthConstraints;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.cmpnt.OptionSelectionCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.AbstractControl;
import com.selmevio.pluto.control.ControlSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.control.visitor.Visitor;
import com.selmevio.pluto.presentation.OptionSelectionElementTemplate;
import com.selmevio.pluto.presentation.SelectionPropertyTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProfileControl extends AbstractControl {

	private static Logger s_log = WCMLogger.getLogger(ProfileControl.class);

	/**
	 * Insertion order is kept, and addKeyword keeps out blank and duplicate entries.
	 */
	private List<String> m_keywords = new ArrayList<String>();

	/**
	 * A TreeSet keeps the references sorted and without duplicates, so IdentityReference must be
	 * comparable or adding throws ClassCastException.
	 */
	private Set<IdentityReference> m_categories = new TreeSet<IdentityReference>();

	private Set<IdentityReference> m_explicitCategories = new TreeSet<IdentityReference>();

    public static String KEYWORD_DELIMITER = ",";

    public ProfileControl() {
		super();
	}

	private ProfileControl(PersistencyConstructorArgument argument) {
		super(argument);
	}

	public void addCategory(IdentityReference categoryId) {
		m_categories.add(categoryId);
		setDirty(true);
	}

	/**
	 * Adding here also adds to the full set, so the explicit set stays a subset of it.
	 */
	public void addExplicitCategory(IdentityReference categoryId) {
		m_explicitCategories.add(categoryId);
		addCategory(categoryId);
		setDirty(true);
	}

	public void removeCategory(IdentityReference categoryId) {
		m_categories.remove(categoryId);
		setDirty(true);
	}

	/**
	 * The reference is removed from both sets, even if an option selection component also supplied
	 * it; the next notifySave adds it back in that case.
	 */
	public void removeExplicitCategory(IdentityReference categoryId) {
		m_explicitCategories.remove(categoryId);
		removeCategory(categoryId);
		setDirty(true);
	}

	public boolean containsCategory(IdentityReference categoryId) {
		return m_categories.contains(categoryId);
	}

	public boolean containsExplicitCategory(IdentityReference categoryId) {
		return m_explicitCategories.contains(categoryId);
	}

	public IdentityReference[] getCategories() {
		return m_categories.toArray(new IdentityReference[m_categories.size()]);
	}

	public IdentityReference[] getExplicitCategories() {
		return m_explicitCategories.toArray(new IdentityReference[m_explicitCategories.size()]);
	}

	/**
	 * Returns the live backing set, so a caller's changes alter this control without marking it
	 * dirty.
	 */
	public Collection<IdentityReference> getCategoriesIDs() {
		return m_categories;
	}

	public Collection<IdentityReference> getExplicitCategoriesIDs() {
		return m_explicitCategories;
	}
	
	/**
	 * Only the full set is emptied; explicit categories remain and are restored by notifySave.
	 */
	public void clearCategories() {
		m_categories.clear();
		setDirty(true);
	}

	/**
	 * Each explicit reference is first taken out of the full set, then the explicit set itself is
	 * emptied.
	 */
	public void clearExplicitCategories() {
		for (IdentityReference id : m_explicitCategories)
		{
			removeCategory(id);
		}
		m_explicitCategories.clear();
		setDirty(true);
	}

	public void addKeyword(String keyword) {
		// Surrounding whitespace is trimmed before the duplicate check, so " news" and "news"
		// count as the same keyword; a null argument throws NullPointerException here.
		String newKeyword = keyword.trim();
		if (newKeyword != null && newKeyword.length() != 0 && !m_keywords.contains(newKeyword)) {
			m_keywords.add(newKeyword);
			setDirty(true);
		}
	}

	public boolean containsKeyword(String keyword) {
		return m_keywords.contains(keyword);
	}

	public String[] getKeywords() {
		return m_keywords.toArray(new String[m_keywords.size()]);
	}

	public Collection<String> getKeywordsCollection() {
		return m_keywords;
	}

	public void clearKeywords() {
		m_keywords.clear();
		setDirty(true);
	}

	/**
	 * The summary shares this control's keyword list and a read-only view of the category set
	 * instead of copies.
	 */
	public ControlSummary getControlSummary() {
		return new ProfileControlSummary(m_keywords, m_categories);
	}

	public void getReferences(List references) {
		super.getReferences(references);
		references.addAll(m_categories);
	}

    public MessageContainer notifySave(Controllable controllable) {
		MessageContainer result = super.notifySave(controllable);
		// Rebuilding from scratch drops any category that is neither explicit nor produced by the
		// options. For example, with explicit {A}, full {A,B} and options giving {C}, the result
		// is {A,C}.
		clearCategories();
		m_categories.addAll(m_explicitCategories);
        if (controllable instanceof Content) {
			IdentityReference[] optionRefs = this.aggregrateOptionCategories(controllable);
            for (IdentityReference ref : optionRefs) {
				addCategory(ref);
			}
		}
		return result;
	}

	/**
	 * Processes all option selection components to aggregate categories
	 * 
     * @param controllable
	 * @return an aggregate of all categories from option selection components
	 */
    public IdentityReference[] aggregrateOptionCategories(Controllable controllable) {
		// This stays true for non-prototype items, so only a prototype whose template ID is null
		// or missing from the content service is skipped.
		boolean processedExistingPrototype = true;
        // A LinkedHashSet drops categories repeated across components and keeps them in first-seen
        // order.
        LinkedHashSet<IdentityReference> categories = new LinkedHashSet<IdentityReference>();
        if (controllable instanceof TemplatedControllable) {
            TemplatedControllable tc = (TemplatedControllable) controllable;
            if (tc.isPrototype()) {
					ContentService contentService = WCMServiceManager
						.getService(ContentService.class);
                IdentityReference childTemplateId = tc.getTemplateID();
					AccessContext context = AccessContext.SYSTEM_ACCESS;
					processedExistingPrototype = (childTemplateId != null && contentService.contains(context,
						childTemplateId));
			}
			if (processedExistingPrototype) {
                List<Controllable> cmpnts = controllable.getInlineControllables();
                for (Controllable cmpnt : cmpnts) {
                    // Each inline component that is an OptionSelectionCmpnt is matched to its
                    // element template by key. Its categories are added only if that template has
                    // a selection template, the option type is 1 and add-to-profile is set.
                    if (OptionSelectionCmpnt.class.isAssignableFrom(cmpnt.getClass())) {
                        OptionSelectionCmpnt osc = (OptionSelectionCmpnt) cmpnt;
                        String key = Template.getTemplateMapKeyForElement(cmpnt);
                        SelectionPropertyTemplate selPropertyTemplate = null;
						// Get the control template for the selection cmpnt
                        Template template = ((TemplatedControllable) controllable).getTemplate();
                        if (template != null) {
							Map<?, ?> elementsMap = template.getTemplatesMap();
							OptionSelectionElementTemplate oset = null;
                            oset = (OptionSelectionElementTemplate) elementsMap.get(key);
                            if (oset != null) {
                                selPropertyTemplate = oset.getSelectionTemplate();
                                if (selPropertyTemplate != null && osc.getOptionType() == 1
											&& selPropertyTemplate.isAddToProfile()) {
										categories.addAll(Arrays.asList(osc.getOptionCategories()));
									}
								}
							}
						}
					}
				}
			}
		// Returns an empty array when the controllable is not a TemplatedControllable or has no
		// qualifying components.
		return categories.toArray(new IdentityReference[categories.size()]);
	}

	public MessageContainer validate(Locale locale) {
		if (s_log.isLoggable(Level.FINER)) {
			Object[] parms = { locale };
			s_log.entering(ProfileControl.class.getName(), "validate(Locale)", parms);
		}
		MessageContainer result = super.validate(locale);
		String[] keywords = getKeywords();
		if (keywords != null) {
			if (s_log.isLoggable(Level.FINER)) {
				s_log.finer("keyword = " + keywords.toString());
			}
			for (int i = 0; i < keywords.length; i++) {
				// The limit is counted in bytes, not characters. For example, "café" is 4
				// characters but 5 UTF-8 bytes, so a limit of 4 rejects it.
				int maxLength = PlutoLengthConstraints.getMaxLength(this.getClass(), "m_keywords");
				int bytesLength = 0;
				try {
					bytesLength = keywords[i].getBytes("UTF-8").length;
				} catch (UnsupportedEncodingException e) {
					// If UTF-8 is unavailable, the length falls back to the platform's default
					// encoding.
					bytesLength = keywords[i].getBytes().length;
				}
				if (s_log.isLoggable(Level.FINER)) {
					s_log.finer("length of keyword = " + bytesLength);
					s_log.finer("maximum length for each keyword = " + maxLength);
				}
				// Each keyword that is too long adds two errors: one naming the field and the
				// value, and one giving the value cut to fit the byte limit.
				if (bytesLength > maxLength) {

					String fieldLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
						"CONTROLLABLE_FIELD_LABEL_KEYWORDS", locale);
					String lengthErrorString = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
						"LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_2", new Object[] { fieldLabel, keywords[i] }, locale);
					result.error(lengthErrorString);

					String truncatedFieldValue = CmpntUtils
						.truncatedStringWithByteLength(keywords[i], "UTF-8", maxLength);
					String correctLengthErrorString = ResourceBundleUtils.getFormattedString(
						"com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] { truncatedFieldValue },
						locale);
					result.error(correctLengthErrorString);
				}
			}
		}
		return result;
	}

	public void accept(Visitor visitor) {
		visitor.visit(this);
	}
}
