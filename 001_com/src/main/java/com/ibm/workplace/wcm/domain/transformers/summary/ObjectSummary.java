package com.ibm.workplace.wcm.domain.transformers.summary;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ItemLocaleHelper;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.ui.TextProviderBean;
import com.selmevio.pluto.ui.TextProviderBeanTransformer;
import com.selmevio.pluto.ui.TextProviderUtils;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.ArrayUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.StringUtils;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.data.PendingState;
import com.ibm.workplace.wcm.data.WorkflowState;
import com.ibm.workplace.wcm.data.project.ProjectState;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.localization.LocalizationService;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.workplace.wcm.util.log.Trace;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

/**
 * Summary representation of any WCM Object.
 * 
 */
public class ObjectSummary implements Serializable, Cloneable, Localized {

	private static final long serialVersionUID = 1L;
    
    private static final String LOG_CLASS = ObjectSummary.class.getName();
    
    /**
     * Constant used to indicate the stage index
     */
    public final static String WORKFLOW_STAGE_INDEX = "WORKFLOW_STAGE_INDEX";
    
    /**
     * The value of this key is a String[] of Authors of the object
     */
    public final static String AUTHORS = "AUTHORS";
    
    /**
     * The value of this key is a String of Author of the object
     */
    public final static String AUTHOR = "AUTHOR";
    
    /**
     * The value of this key is a String of Creator of the object
     */
    public final static String CREATOR = "CREATOR";

    /**
     * The value of this key is a String that is the "name"
     * of the object - that is the JCR localName of the underlying node
     */
    public final static String NAME = "NAME";
    
    /**
     * The value of this key is a String that is the "title"
     * of the object
     */
    public final static String TITLE = "TITLE";
    
    /**
     * The value of this key is a String that is the name of the TextProviderBean
     * for the title of the object.
     */
    public final static String TITLE_TEXT_PROVIDER_NAME = "TITLE_TEXT_PROVIDER_NAME";
    
    /**
     * The value of this key is a String that is the message key of the TextProviderBean
     * for the title of the object.
     */
    public final static String TITLE_TEXT_PROVIDER_KEY = "TITLE_TEXT_PROVIDER_KEY";
    
    /**
     * The value of this key is a int that represents the workflow 
     * (publishing) status of the object.
     */
    public final static String WORKFLOW_STATUS = "WORKFLOW_STATUS";
    
    /**
     * The value of this key is a int that represents the workflow 
     * (publishing) status of the object.
     * This is used only for sorting.
     */
    public final static String WORKFLOW_STATUS_NO_FILTER = "WORKFLOW_STATUS_NO_FILTER";

    /**
     * The value of this key is a WorkflowStatusAndProjectStatus object that contains both the 
     * workflow status and the project status of the object.
     * This is used only for sorting.
     */
    public final static String WORKFLOW_AND_PROJECT_STATUS = "WORKFLOW_AND_PROJECT_STATUS";

    /**
     * The value of this key is a String that is the "description"
     * of the object
     */
    public final static String DESCRIPTION = "DESCRIPTION";
    
    /**
     * The value of this key is a String that is the name of the TextProviderBean
     * for the description of the object.
     */
    public final static String DESC_TEXT_PROVIDER_NAME = "DESC_TEXT_PROVIDER_NAME";
    
    /**
     * The value of this key is a String that is the message key of the TextProviderBean
     * for the description of the object.
     */
    public final static String DESC_TEXT_PROVIDER_KEY = "DESC_TEXT_PROVIDER_KEY";
    
    /**
     * The value of this key is the date/time the node was last modified
     */
    public final static String LAST_MOD_DATE = "LAST_MODIFIED_DATE";
    
    /**
     * The value of this key is a String that is the name of the user 
     * who last modified the object
     */
    public final static String LAST_MODIFIER = "LAST_MODIFIER";

    /**
     * The value of this key is the creation date of the object
     */
    public final static String CREATION_DATE = "CREATION_DATE";

    /**
     * The value of this key is a ProjectState object that is the
	 * project state of the object
     */
    public final static String PROJECT_STATE = "PROJECT_STATE";

    /**
     * The value of this key is a Calendar that is the date when the
     * object was deleted
     */
    public final static String DELETED_DATE = "DELETED_DATE";

    /**
     * The value of this key is a String that is the name of the
     * user who deleted the object
     */
    public final static String DELETED_BY = "DELETED_BY";
    
    /**
     * The value of this key is a String that is the path to the SITE
     * that contains the object
     */
    public final static String SITE_PATH = "SITE_PATH";

    /**
     * The value of this key is a String that is the path to the
     * content used by a template or presentation component.
     */
    public final static String CONTENT_PATH = "CONTENT_PATH";

    /**
     * The value of this key is a String[] that is the paths to the
     * content used by a template or presentation component.
     */
    public final static String CONTENT_PATH_LIST = "CONTENT_PATH_LIST";
    
    /**
     * The value of this key is an IdentityReference representing the authoring template for an object.
     */
    public final static String AUTHORING_TEMPLATE = "AUTHORING_TEMPLATE";

    /**
     * The value of this key is a String that is the external
     * link of the object
     */
    public final static String LINK_EXTERNAL_URL = "LINK_EXTERNAL_URL";
    
    /**
     * The value of this key is a boolean which indicating whether the 
     * object is checked out
     */
    public final static String IS_CHECKED_OUT = "IS_CHECKED_OUT";
    
    /**
     * The value of this key is a boolean which indicating whether the 
     * object is deleted
     */
    public final static String IS_DELETED = "IS_DELETED";

    /**
    	 * The value of this key is a boolean which indicating whether the 
    	 * object is locked
    	 */
    public final static String IS_LOCKED = "IS_LOCKED";
    
    /**
	 * The value of this key is the Lock of the object 
	 */
    public final static String LOCK = "LOCK";

    /**
     * The value of this key is a String that is the name of the Lock owner
     */
    public final static String LOCK_OWNER = "LOCK_OWNER";

    public final static String COMPONENT_TYPE = "COMPONENT_TYPE";
    
    public final static String LIB_COMPONENT_TYPE = "LIB_COMPONENT_TYPE";
    
    public final static String PROJECT_COMPONENT_TYPE = "PROJECT_COMPONENT_TYPE";
    
    public final static String COMPONENT_TYPE_NO_FILTER = "COMPONENT_TYPE_NO_FILTER";
    
    public final static String LIBRARY_NAME = "LIBRARY_NAME";
    
    /**
     * The value of this key is a Calendar which represents the last
     * accessed date of the object.
     */
    public final static String LAST_ACCESSED_DATE = "LAST_ACCESSED_DATE";
    
    public final static String ELEMENTS_NAME = "ELEMENTS_NAME";
    
    public final static String ELEMENTS_TITLE = "ELEMENTS_TITLE";
    
    public final static String ABSOLUTE_PATH = "ABSOLUTE_PATH";

    public final static String PUBLISHED_LINK_UUID = "PUBLISHED_LINK_UUID";
    
    public final static String PROJECT_UUID = "PROJECT_UUID";
    
    public final static String CLASSIFICATION = "CLASSIFICATION";
    
    /**
     * The project status of a project object
     */
    public final static String PROJECT_STATUS = "PROJECT_STATUS";
    
    public final static String CURRENT_VERSION = "CURRENT_VERSION";
    
    public final static String PROJECT_VERSION = "PROJECT_VERSION";
    
    /**
     * Error message for project publish failure
     */
    public final static String PROJECT_PUBLISH_ERMSG = "PROJECT_PUBLISH_ERMSG";
    
    public final static String ITEM_NOT_SELECTABLE = "ITEM_NOT_SELECTABLE";

    /**
     * The constant used for repository proxy items for project content.
     * This flag gets set by the services in order to indicate to the UI 
     * what state the project content is in.
     */
    public final static String CURRENT_STATUS = "CURRENT_STATUS";

    public final static String CURRENT_WORKFLOW_STAGE_UUID = "CURRENT_WORKFLOW_STAGE_UUID";
    
    /**
     * Name of the link
     */
    public final static String LINK_NAME = "LINK_NAME";

    public final static String CONTENTLINK_PUB_UUID = "CONTENTLINK_PUB_UUID";
    
    /**
     * The content language for the item
     */
    public final static String LANGUAGE = "LANGUAGE";
    
    /**
     * Leaves every field at its declared default, the same as the public constructor.
     */
    private ObjectSummary(PersistencyConstructorArgument args) {
    }
    
    public ObjectSummary() {
    }

    /**
     * @param key
     * @param value
     */
    public void setValue(String key, Object value) {
        // HashMap accepts null values. A stored null then looks the same as an absent key to
        // getValue and contains.
        m_nodeProperties.put(key, value);
    }
    
    /**
     * @param key
     * @return the child object for the key specified
     */
    public Object getValue(String key) {
        return m_nodeProperties.get(key);
    }
    
    /**
     * @return the idRef
     */
    public IdentityReference getIdentityReference() {
        return m_idRef;
    }
    
    /**
     * @param idRef the idRef to set
     */
    public void setIdentityReference(IdentityReference idRef) {
        m_idRef = idRef;
    }
    
    /**
     * @return the library
     */
    public Library getLibrary() {
        return m_library;
    }
    
    /**
     * @param library the library to set
     */
    public void setLibrary(Library library) {
        // Passing null clears the library but leaves any earlier LIBRARY_NAME entry in the map.
        m_library = library;
        if ( m_library != null )
        	m_nodeProperties.put(LIBRARY_NAME, m_library.getTitle());
    }
    
    // Workflow status 0 is draft
    public boolean isDraft() {
        return getWorkflowStatus() == WorkflowControl.STATUS_DRAFT;
        
    }

    // Workflow status 1 is published
    public boolean isPublished() {
        return getWorkflowStatus() == WorkflowControl.STATUS_PUBLISHED;
    }
    
    /**
     * True only for a draft. A published item whose pending state is PENDING_DELETED returns
     * false.
     */
    public boolean isMarkedForDeletion() {
        return  ( getWorkflowStatus() == WorkflowControl.STATUS_DRAFT) && ( getPendingState() == PendingState.PENDING_DELETED);
    }
    
    // Workflow status 2 is expired
    public boolean isExpired() {
        return getWorkflowStatus() == WorkflowControl.STATUS_EXPIRED;
    }
    
    /**
     * No range check. The default is 1, so a new summary reports published, and a value outside
     * 0..2 makes isDraft, isPublished and isExpired all false.
     */
    public void setWorkflowStatus(int status) {
        m_workflowStatus  = status;
    }
    
    public int getWorkflowStatus() {
        return m_workflowStatus;
    }
    
	public WorkflowState getWorkflowState() {
		return WorkflowState.getState(m_workflowStatus);
	}
	
	/**
	 * Null when unset. A non-ProjectState value stored under PROJECT_STATE throws
	 * ClassCastException.
	 */
	public ProjectState getProjectState() {
		return (ProjectState)getValue(PROJECT_STATE);
	}
    
    public int getWorkflowStatusPending() {
        return m_pending;
    }
    
	public PendingState getPendingState() {
		return PendingState.getState(m_pending);
	}
	
	/**
	 * Raw int, default -1. getPendingState maps it on each call.
	 */
	public void setWorkflowStatusPending(int pending) {
        m_pending = pending;
	}

	/**
     * @return the isLink
     */
    public boolean isLink() {
        return m_isLink;
    }
    
    /**
     * @param isLink the isLink to set
     */
    public void setLink(boolean isLink) {
        m_isLink = isLink;
    }
    
    /**
     * @param idRef
     */
    public void setLinkIdentityReference(IdentityReference idRef){
        m_linkIdRef = idRef;
    }

    /**
     * @return the linkIdRef
     */
    public IdentityReference getLinkIdentityReference() {
        return m_linkIdRef;
    }

    /**
     * @param linkLibrary the linkLibrary to set
     */
    public void setLinkLibrary(Library linkLibrary) {
        m_linkLibrary = linkLibrary;
    }

    /**
     * @return the linkLibrary
     */
    public Library getLinkLibrary() {
        return m_linkLibrary;
    }
    
    public IdentityReference getPublishedLinkIdRef() {
        return m_publishedLinkIdRef;
    }

    public void setPublishedLinkId(IdentityReference publishedLinkIdRef) {
        m_publishedLinkIdRef = publishedLinkIdRef;
    }
    
    public IdentityReference getProjectIdRef() {
        return m_projectIdRef;
    }

    public void setProjectIdRef(IdentityReference projectIdRef) {
        m_projectIdRef = projectIdRef;
    }

    /**
     * For a link this returns the link reference even when that is null. There is no fallback to
     * the item's own reference.
     */
    public IdentityReference getEffectiveIdentityReference(){
    	IdentityReference ret = null;
    	
    	if (this.isLink()) {
    		ret = this.getLinkIdentityReference();
    	}else{
    		ret = this.getIdentityReference();
    	}
    	
    	return ret;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow, so the clone gets its own copy of the property map; setValue
        // on the clone leaves the original unchanged. The values themselves are shared.
        ObjectSummary clone = (ObjectSummary) super.clone();
        clone.m_nodeProperties = new HashMap<String, Object>(m_nodeProperties);
        return clone;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder outputBuffer = new StringBuilder(250);
        
        outputBuffer.append("ObjectSummary - idRef:");
        outputBuffer.append(m_idRef);
        outputBuffer.append(", library = ");
        outputBuffer.append(m_library);
        outputBuffer.append(", isLink = ");
        outputBuffer.append(m_isLink);
        outputBuffer.append(", link idRef = ");
        outputBuffer.append(m_linkIdRef);
        outputBuffer.append(", link library = ");
        outputBuffer.append(m_linkLibrary);
        outputBuffer.append(", summaryId = ");
        outputBuffer.append(m_summaryId);
        outputBuffer.append(", WorkflowStatus = ");
        outputBuffer.append(m_workflowStatus);
        outputBuffer.append(", Published Linked Id = ");
        outputBuffer.append(m_publishedLinkIdRef);
        outputBuffer.append(", properties = {");
        outputBuffer.append(ArrayUtils.toString(m_nodeProperties));
        outputBuffer.append("}");
        
        return outputBuffer.toString();
    }

    /**
     * @param summaryId the m_summaryId to set
     */
    public void setSummaryId(String summaryId) {
        m_summaryId = summaryId;
    }
    
    /**
     * @return the value of m_summaryId
     */
    public String getSummaryId() {
        return m_summaryId;
    }
    
    public boolean isTitleTextProviderDefined() {
    	// Both the bundle name and the key must be non-blank.
    	return contains(TITLE_TEXT_PROVIDER_NAME) && contains(TITLE_TEXT_PROVIDER_KEY);
    }
    
    public boolean isDescriptionTextProviderDefined() {
    	return contains(DESC_TEXT_PROVIDER_NAME) && contains(DESC_TEXT_PROVIDER_KEY);
    }
    
    /**
     * @return true if the there is a value defined for the given key
     */
    private boolean contains(String key) {
        // A value counts only if it is non-null and its toString is not blank. A whitespace-only
        // string is treated as absent.
        Trace.entering(LOG_CLASS,
        				"contains()",
        				new Object[]{key});
    	final Object obj = getValue(key);
    	boolean valueExists = false;
    	
    	if (obj != null && obj.toString().trim().length() > 0) {
    		if (Trace.doTrace(LOG_CLASS, Level.FINER))
                Trace.fine(LOG_CLASS, "ObjectSummary contains value for {0} of {1}", new Object[]{key, obj});
    		valueExists = true;
    	}
    	
        Trace.exiting(LOG_CLASS, "contains()", valueExists);
        return valueExists;
    }
    
    /**
     * Transient, so it is not serialized. After deserialization it is rebuilt on the first
     * getLocalized call.
     */
    private transient Localized m_localized = null; 
    
    private Localized getLocalized()
    {
    	// Only portal pages are localized through LocalizationService. For every other type this
    	// stays null, so the callers fall back to text providers. A non-null result is cached and
    	// never refreshed, even if the reference, project or IS_DELETED changes later.
    	if ( m_localized == null && getIdentityReference() != null && PortalPage.class.isAssignableFrom(getIdentityReference().getTypeClass()) )
    	{
    	    	// If the page has been deleted then we don't have a project state any more
    			if ( Boolean.TRUE.equals(getValue(IS_DELETED)) )
    			{
    				LocalizationService l10n = WCMServiceManager.getService(LocalizationService.class);
    				m_localized = l10n.getLocalizedDataForLatestPortalPageVersion(getIdentityReference());
    			}
    			else
    			{
    				// Inside a project that has a published link, the published link's ID is
    				// looked up instead of the item's own ID.
    				String uuid = getIdentityReference().getID();
    				IdentityReference project =  getProjectIdRef();
    				if ( project != null && getPublishedLinkIdRef() != null )
    					uuid = getPublishedLinkIdRef().getID();
    				LocalizationService l10n = WCMServiceManager.getService(LocalizationService.class);
    				m_localized = l10n.getLocalizedDataForPortalPage(uuid, project);
    			}
    	}
		return m_localized;
    }
    
    /**
     * Sets the content language of the item
     * @param locale
     * 			The locale item language
     */
	public void setItemLocale(Locale locale) {
		// Stores locale.toString(), which getLocale parses back into language, country and
		// variant. A null locale throws NullPointerException.
		setValue(LANGUAGE, locale.toString());
	}

	public String getDescription(Locale locale)
	{
		String desc = null;
		Localized localized = getLocalized();
		if ( localized != null )
			desc = localized.getDescription(locale);
		else
			desc = getTextProviderDescription(this, locale);
		return desc;
	}

	public String getTitle(Locale locale)
	{
		String title = null;
		Localized localized = getLocalized();
		if ( localized != null )
		{
			title = localized.getTitle(locale);
			// Falls back to the language-only locale, e.g. fr_CA is retried as fr. This happens
			// only for localized pages.
			if ( title == null )
				title = localized.getTitle(new Locale(locale.getLanguage()));
		}
		else
			title = getTextProviderTitle(this, locale);
		return title;
	}
    
	public ListModel<Locale> getLocales()
	{
		ListModel<Locale> locales = null;
		Localized localized = getLocalized();
		if ( localized != null )
			locales = localized.getLocales();
		else
		{
			TextProviderBeanTransformer transformer = TextProviderBeanTransformer.getInstance();
			TextProviderBean textProviderBean = null;
			
			// Get the text provider bean
			if (isLibrary() && m_library != null) {
				textProviderBean = transformer.libraryToTextProviderBean(m_library);
			} else {
				textProviderBean = transformer.objectSummaryToTextProviderBean(this);
			}
			// getLocale() returns null when LANGUAGE is unset or empty.
			locales = new ItemLocaleHelper().getLocalesForItem(textProviderBean,getLocale());
		}
		return locales;
	}
	
	/**
     * Gets the title from the text provider of this {@link ObjectSummary}
     *
     * @param objectSummary
     *                The ObjectSummary that needs to have the text provider info
     * @param locale
     *                The locale that is used to retrieve the text provider title value
     * @return A title based on the input parameters
     */
    private static String getTextProviderTitle(final ObjectSummary objectSummary, final Locale locale) {
        // For a library, the Library object's localized title wins. Without a Library object,
        // TITLE is cast to String, so a non-String value throws ClassCastException. For other
        // types, TITLE is the default that a text provider lookup may replace.
        String textProviderTitle = null;
		
        if (objectSummary.isLibrary()) {
			final Library library = objectSummary.getLibrary();
			if (library != null) {
				textProviderTitle = library.getLocalizedTitle(locale);
			} else {
    			textProviderTitle = (String)objectSummary.getValue(TITLE);
            }
		}
		else {
			final Object defaultTitle = objectSummary.getValue(TITLE);
	        if (defaultTitle != null) textProviderTitle = defaultTitle.toString();
	
	        final Object textProviderBundleName = objectSummary.getValue(TITLE_TEXT_PROVIDER_NAME);
	        final Object textProviderKeyObj = objectSummary.getValue(TITLE_TEXT_PROVIDER_KEY);
	
	        // If there is a text provider defined then use it for the title
			if (textProviderBundleName != null
					&& textProviderKeyObj != null) {
				// trimSpaceToNull turns a blank name or key into null. Only non-null is checked
				// above, unlike contains().
				textProviderTitle = TextProviderUtils.getTextProviderValue(
						StringUtils.trimSpaceToNull(textProviderBundleName
								.toString()), StringUtils
								.trimSpaceToNull(textProviderKeyObj.toString()),
						null, textProviderTitle, locale);
			}
		}
        
        return textProviderTitle;
    }
    
    public boolean isLibrary() {
        // Decided by the reference type alone. A library summary may still have no Library object.
        return m_idRef != null && m_idRef.isType(Library.class);
    }
	
    /**
     * Gets the description from the text provider of this {@link ObjectSummary}
     *
     * @param objectSummary
     *                The ObjectSummary that needs to have the text provider info
     * @param locale
     *                The locale that is used to retrieve the text provider description value
     * @return A description based on the input parameters
     */
    private static String getTextProviderDescription(final ObjectSummary objectSummary, final Locale locale) {
        final Object defaultDescription = objectSummary.getValue(DESCRIPTION);
        String description = null;
        
        if (defaultDescription != null) description = defaultDescription.toString();

        final Object textProviderBundleName = objectSummary.getValue(DESC_TEXT_PROVIDER_NAME);
        final Object textProviderKeyObj = objectSummary.getValue(DESC_TEXT_PROVIDER_KEY);
        
        // If there is a text provider defined then use it for the description
        if (textProviderBundleName != null && textProviderKeyObj != null && locale != null) {
            description = TextProviderUtils.getTextProviderValue(
            		StringUtils.trimSpaceToNull(textProviderBundleName.toString()),
            		StringUtils.trimSpaceToNull(textProviderKeyObj.toString()),
    				null,
    				description,
    				locale);
        }
        
        return description;
    }  
	
	public Locale getLocale()
	{
		Locale locale = null;
		// An empty string counts as unset. A whitespace-only value still reaches the Locale
		// constructor.
		if (getValue(LANGUAGE)!=null &&
				!(getValue(LANGUAGE).equals("")))
		{
			locale = LocaleUtils.parseLocale((String)getValue(LANGUAGE));
		}
		return locale;
	}
	
	/**
     * Library this {@link Object} belongs to
     */
    private Library m_library = null;
    
    /**
     * Identity reference of the <code>ObjectSummary's</code> element
     */
    private IdentityReference m_idRef = null;
    
    /**
     * Boolean flag indicating if <code>ObjectSummary's</code> element is a link
     */
    private boolean m_isLink = false;
    
    /**
     * Identity reference of the links <code>ObjectSummary's</code> element
     */
    private IdentityReference m_linkIdRef = null;
    
    /**
     * Library the links <code>ObjectSummary's</code> element belongs to
     */
    private Library m_linkLibrary = null;

    /**
     * Id for the <code>ObjectSummary</code> object
     */
    private String m_summaryId = null;
    
    /**
     * Map for properties held by this object, identified by key value
     */
    private Map<String, Object> m_nodeProperties = new HashMap<String, Object>();
    
    /**
     * Workflow status of the <code>ObjectSummary's</code> element, published by default
     */
    private int m_workflowStatus = 1;

    /**
     * Workflow status pending of the <code>ObjectSummary's</code> element
     */
    private int m_pending = -1;
    
    /**
     * The identity reference of the link to current item
     * for the published content
     */
    private IdentityReference m_publishedLinkIdRef = null;
    
    /**
     * The identity reference of the project to which the item belongs
     *
     */
    private IdentityReference m_projectIdRef = null;
    
}
