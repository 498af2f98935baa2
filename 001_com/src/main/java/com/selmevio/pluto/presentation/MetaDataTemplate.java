package com.selmevio.pluto.presentation;

import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowDocumentFields;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Determines how and whether certain meta data and document fields display 
 * in the user interface, and validates user entered values against those settings.
 */
public class MetaDataTemplate extends AbstractSerialisableTemplate 
{
	/**
	 * Changing this value stops previously serialised instances from deserialising.
	 */
	private static final long serialVersionUID = 1L;

	/** Key for storing a position in the section hidden map for the Identity section */
	public static final String IDENTITY_SECTION_KEY = IdentityControl.class.getName();

	/** Key for storing a position in the section hidden map for the mappings section */
	public static final String MAPPING_SECTION_KEY = "MAPPING_SECTION";

	/** Key for storing a position in the section hidden map for the Profile section */
	public static final String PROFILE_SECTION_KEY = ProfileControl.class.getName();

	/** Key for storing a position in the section hidden map for the Workflow section */
	public static final String WORKFLOW_SECTION_KEY = WorkflowControl.class.getName();
	
	/** Key for storing a position in the section hidden map for the security section */
	public static final String SECURITY_SECTION_KEY = SecurityControl.class.getName();
	/** Key for storing a position in the section hidden map for the history section */
	public static final String HISTORY_SECTION_KEY = HistoryControl.class.getName();
	
	/** Logging */
	protected static final Logger s_log = WCMLogger.getLogger(MetaDataTemplate.class);

	/**
	 * Shared and zero-length, so returning it from several getters cannot expose mutable state.
	 */
	public static final IdentityReference[] EMPTY_IDENTITY_REFERENCE_ARRAY = new IdentityReference[0];

	/**
	 * These strings are the attribute keys used in getAttribute and setAttribute. Renaming one
	 * means a template stored under the old key is no longer found.
	 */
	private static final String TOOLBAR_TEMPLATE = "TOOLBAR_TEMPLATE";

	/** Constants for attributes */
	private static final String NAME_TEMPLATE = "NAME_TEMPLATE";
	private static final String TITLE_TEMPLATE = "TITLE_TEMPLATE";
	private static final String DESCRIPTION_TEMPLATE = "DESCRIPTION_TEMPLATE";
	private static final String AUTHORS_TEMPLATE = "AUTHORS_TEMPLATE";
	private static final String OWNERS_TEMPLATE = "OWNERS_TEMPLATE";
	private static final String LIBRARY_TEMPLATE = "LIBRARY_TEMPLATE";
	private static final String TYPE_TEMPLATE = "TYPE_TEMPLATE";
	private static final String LOCALE_TEMPLATE = "LOCALE_TEMPLATE";

	private static final String CATEGORY_SELECTION_TEMPLATE = "CATEGORY_SELECTION_TEMPLATE";
	private static final String ALLOW_ANY_CATEGORY = "ALLOW_ANY_CATEGORY";
	private static final String KEYWORDS_TEMPLATE = "KEYWORDS_TEMPLATE";
	                                           
	private static final String ALLOW_ANY_WORKFLOW = "ALLOW_ANY_WORKFLOW";
	private static final String DISABLE_WORKFLOW = "DISABLE_WORKFLOW";
	private static final String WORKFLOW_TEMPLATE = "WORKFLOW_TEMPLATE";
	private static final String EFFECTIVE_DATE_TEMPLATE = "EFFECTIVE_DATE_TEMPLATE";
	private static final String EXPIRY_DATE_TEMPLATE = "EXPIRY_DATE_TEMPLATE";
	private static final String GENERAL_DATE1_TEMPLATE = "GENERAL_DATE1_TEMPLATE";
	private static final String GENERAL_DATE2_TEMPLATE = "GENERAL_DATE2_TEMPLATE";
	private static final String ADDITIONAL_VIEWERS_TEMPLATE = "ADDITIONAL_VIEWERS_TEMPLATE";
	private static final String ACTIONS_TEMPLATE = "ACTIONS_TEMPLATE";

	private static final String DOC_STATUS_TEMPLATE = "DOC_STATUS_TEMPLATE";
	private static final String CURRENT_STAGE_TEMPLATE = "CURRENT_STAGE_TEMPLATE";
	private static final String NEXT_STAGE_TEMPLATE = "NEXT_STAGE_TEMPLATE";
	private static final String JOINT_APPROVAL_TEMPLATE = "JOINT_APPROVAL_TEMPLATE";
	
	/**
	 * Attribute key for the map of section keys to their hidden flags.
	 */
	private static final String SECTION_HIDDEN_MAP ="SECTION_HIDDEN_MAP";
	
	/**
	 * Attribute key for the additional properties field template.
	 */
	private static final String ADDITIONAL_PROPERTY_TEMPLATE = "ADDITIONAL_PROPERTY_TEMPLATE";
	
	/**
	 * Attribute key for the render behaviour field template.
	 */
	private static final String RENDER_BEHAVIOUR_TEMPLATE = "RENDER_BEHAVIOUR_TEMPLATE";

    /**
     * Attribute key for the search visibility field template.
     */
    private static final String SEARCH_VISIBILITY_TEMPLATE = "SEARCH_VISIBILITY_TEMPLATE";

	/**
	 * Attribute key for the parent template field template.
	 */
	private static final String TEMPLATE_REFERENCE = "PARENT_TEMPLATE";

	/**
	 * Attribute key for the template mapping field template.
	 */
	private static final String TEMPLATE_MAPPING_TEMPLATE = "TEMPLATE_MAPPING_TEMPLATE";

	/**
	 * Attribute key for the default content field template.
	 */
	private static final String DEFAULT_CONTENT_TEMPLATE = "DEFAULT_CONTENT_TEMPLATE";

	/**
	 * Attribute key for the presentation override field template.
	 */
	private static final String PRESENTATION_OVERRIDE_TEMPLATE = "PRESENTATION_OVERRIDE_TEMPLATE";	

	/**
	 * Key used to determine the include in search index flag.
	 */
	private static final String INCLUDE_IN_SEARCH_INDEX = "INCLUDE_IN_SEARCH_INDEX";
	
	public MetaDataTemplate() 
	{
		// Does not call initialize; callers must do so before validating or reading allowed
		// options.
		super();
	}
	
	/**
	 * Creates and applies the standard fields
	 */
	public void initialize() 
	{	
		// Replaces any existing map, so initialize clears every section's hidden flag.
		java.util.HashMap map = new java.util.HashMap();
		setSectionHiddenMap((Map)map);

		TextPropertyTemplate nameTemplate = new TextPropertyTemplate();
		// validateIdentity resets this flag to TRUE after each run, so name is mandatory whatever
		// is set later.
		nameTemplate.setMandatory(Boolean.TRUE);
		nameTemplate.setHidden(Boolean.FALSE);
		nameTemplate.setHeight(1);
		nameTemplate.setWidth(50);
		setNameTemplate(nameTemplate);

		TextPropertyTemplate titleTemplate = new TextPropertyTemplate();
		titleTemplate.setMandatory(Boolean.FALSE);
		titleTemplate.setHidden(Boolean.FALSE);
		titleTemplate.setHeight(1);
		titleTemplate.setWidth(50);
		setTitleTemplate(titleTemplate);

		TextPropertyTemplate descriptionTemplate = new TextPropertyTemplate();
		// The mandatory and hidden flags are left at the template defaults, so only height and
		// width are set.
		descriptionTemplate.setHeight(2);
		descriptionTemplate.setWidth(50);
		setDescriptionTemplate(descriptionTemplate);

		setAuthorsTemplate(new SimpleCollectionPropertyTemplate());
		setOwnersTemplate(new SimpleCollectionPropertyTemplate());

		SelectionPropertyTemplate categorySelectionTemplate = new SelectionPropertyTemplate();
		// Starts with no allowed categories. Together with allow-any defaulting to true, this
		// raises no error.
		categorySelectionTemplate.setOptions(EMPTY_IDENTITY_REFERENCE_ARRAY);		
		categorySelectionTemplate.setSingleSelection(Boolean.FALSE);
		categorySelectionTemplate.setLayout(SelectionPropertyTemplate.AUTOMATIC);
		setCategorySelectionTemplate(categorySelectionTemplate);
		
		setKeywordsTemplate(new SimpleCollectionPropertyTemplate());
		
		SelectionPropertyTemplate workflowTemplate = new SelectionPropertyTemplate();
		workflowTemplate.setOptions(EMPTY_IDENTITY_REFERENCE_ARRAY);
		// The workflow template is mandatory, so an unset workflow fails validateTemplate unless
		// the field is hidden.
		workflowTemplate.setMandatory(Boolean.TRUE);
		workflowTemplate.setLayout(SelectionPropertyTemplate.AUTOMATIC);
		setWorkflowTemplate(workflowTemplate);
		DatePropertyTemplate effectiveDateTemplate = new DatePropertyTemplate();
		// The same 0 is used as the dateType in both validation paths.
		effectiveDateTemplate.setStartDateType(0);
		effectiveDateTemplate.setEndDateType(0);
		setEffectiveDateTemplate(effectiveDateTemplate);
		DatePropertyTemplate expiryDateTemplate = new DatePropertyTemplate();
		expiryDateTemplate.setStartDateType(0);
		expiryDateTemplate.setEndDateType(0);
		setExpiryDateTemplate(expiryDateTemplate);
		DatePropertyTemplate generalDate1Template = new DatePropertyTemplate();
		generalDate1Template.setStartDateType(0);
		generalDate1Template.setEndDateType(0);
		setGeneralDate1Template(generalDate1Template);
		DatePropertyTemplate generalDate2Template = new DatePropertyTemplate();
		generalDate2Template.setStartDateType(0);
		generalDate2Template.setEndDateType(0);
		setGeneralDate2Template(generalDate2Template);
		setAdditionalViewersTemplate(new SimpleObjectPropertyTemplate());
	}
	
	/**
	 * Checks whether the section of the given control can be hidden.
	 * Profile and workflow controls are checked against their templates;
	 * any other control can always be hidden.
     *
	 * @param   control     the control to check
     * @return  true if section can be hidden ie contents within section
     *              are not mandatory or have a value filled
	 */
	public boolean canHideControlSection(Control control) 
	{
		// Controls other than profile and workflow are always hideable. Identity has no check
		// here.
		boolean canHide = true;
		if (control instanceof ProfileControl) {
			canHide = canHideProfileSection((ProfileControl) control);
		} else if (control instanceof WorkflowControl) {
			canHide = canHideWorkflowSection((WorkflowControl) control);
		}
		return canHide;
	}
	
	/**
	 * Check to see if the Profile Section of the Metadata can be hidden
     *
	 * @param   control     the control to check
     * @return  true if contents within are not mandatory or have a value filled
	 */
	public boolean canHideProfileSection(ProfileControl control) {
		boolean result = true;
		// Uses getCategories here, whereas validation counts getExplicitCategoriesIDs.
		result = result && (!getCategorySelectionTemplate().isMandatory() || control.getCategories().length != 0);
		result = result && (!getKeywordsTemplate().isMandatory() || control.getKeywords().length != 0);
		return result;
	}
	
	/**
	 * Check to see if the Workflow Section of the Metadata can be hidden
     *
	 * @param   control     the control to check
     * @return  true if a workflow is set and contents within are not mandatory or have a value filled
	 */
	public boolean canHideWorkflowSection(WorkflowControl control) {
		boolean result = true;
		// The section can only be hidden when a workflow has been chosen, regardless of the field
		// settings.
		result = result && (control.getWorkflowReference() != null);
		WorkflowDocumentFields documentFields = control.getDocumentFields();
		// These date keys must match the ones read in validateWorkflow and
		// validateWorkflowTemplates. A key that does not match reads as null and counts as
		// unfilled.
		result = result && (!getEffectiveDateTemplate().isMandatory() || documentFields.getDate("Live Date") != null);
		result = result && (!getExpiryDateTemplate().isMandatory() || documentFields.getDate("Expiry Date") != null);
		result = result && (!getGeneralDate1Template().isMandatory() || documentFields.getDate("General Date One") != null);
		result = result && (!getGeneralDate2Template().isMandatory() || documentFields.getDate("General Date Two") != null);
		result = result && (!getAdditionalViewersTemplate().isMandatory() || !documentFields.getAdditionalViewerList().isEmpty());
		return result;
	}
	
	/**
	 * Sets whether the specified section is hidden in the Metadata.
	 *
	 * @param   controlKey     the section key
     * @param   hidden         whether the section is hidden
	 */
	public void setSectionHidden(String controlKey, boolean hidden) 
	{
		// The flag is autoboxed; an existing entry for the key is overwritten.
		getSectionHiddenMap().put(controlKey, hidden);
	}
	
	/**
	 * Returns true if the specified section is hidden in the Metadata
	 *
	 * @param   sectionKey     the section key
     * @return  true if the section is hidden
	 */
	public boolean isSectionHidden(String sectionKey) 
	{
		// A missing key, or a null value, counts as not hidden.
		Boolean isHidden = getSectionHiddenMap().get(sectionKey);
		return ((isHidden != null) && (isHidden.booleanValue()));
	}
	
	/**
	 * Validates a templated object using this template and the container 
	 * for message translations and results.
     *
  	 * @param   templated     the controller to validate
   	 * @param   locale  The locale to validate in
     * @return  MessageContainer holding any error messaged
	 */
	public MessageContainer validate(TemplatedControllable templated, Locale locale)
	{
		// Messages accumulate in control order: identity, then profile, then workflow. A missing
		// control simply adds nothing.
		MessageContainer container = new MessageContainer();
		
		// Validate the templated object's controls using this template and the container for message translations and results.

		IdentityControl identityControl = templated.getControl(IdentityControl.class);
		if (identityControl != null) 
		{
			validateIdentity(container, identityControl, templated, locale);
		}
		
		ProfileControl profileControl = templated.getControl(ProfileControl.class);
		if (profileControl != null) 
		{
			validateProfile(container, profileControl, templated, locale);
		}

		WorkflowControl workflowControl = templated.getControl(WorkflowControl.class);
		if (workflowControl != null) 
		{
			validateWorkflow(container, workflowControl, templated, locale);
		}
		
		return container;
	}

	/** 
	 * Validate the Identity Control
     *
   	 * @param   container     the container with any existing messages
  	 * @param   control     the control to validate
  	 * @param   templated     the controller to validate
   	 * @param   locale  The locale to validate in
  	 */
	public void validateIdentity(MessageContainer container, IdentityControl control, TemplatedControllable templated, Locale locale)
	{
		
		if (getNameTemplate() != null) 
		{
			String defaultLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_IDENTITY_NAME", locale);
			String label = getNameTemplate().getAlternateLabel();
			// An alternate label is used only when it is non-empty; null or "" falls back to the
			// bundle string. The same rule applies to every field below.
			label = (label == null || label.length() <= 0 ? defaultLabel : label);
			String value = control.getName();
			// Validate with the mandatory flag temporarily cleared
			getNameTemplate().setMandatory(Boolean.FALSE);
			MessageContainer nameContainer = getNameTemplate().validate(value, label, locale);
			container.addAll(nameContainer);
			// Sets the flag back to TRUE whatever it was before the call, so the name template
			// ends up mandatory after every validation. initialize also sets TRUE. If validate
			// throws, the flag stays FALSE.
			getNameTemplate().setMandatory(Boolean.TRUE);
		}
		
		// Hidden or auto-filled titles are skipped entirely, so no message is produced for them.
		if (getTitleTemplate() != null && !(getTitleTemplate().isHidden()) && !(getTitleTemplate().isAutoFillField())) 
		{
			String defaultLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_DISPLAYTITLE", locale);
			TextPropertyTemplate titleTemplate = getTitleTemplate();
			String label = titleTemplate.getAlternateLabel();
			label = (label == null || label.length() <= 0 ? defaultLabel : label);
			String value = null;
			// A mandatory title is checked against getActualTitle; an optional one against
			// getTitle. The value checked here is also the one written back to the control when
			// validation fails.
			if (!titleTemplate.isMandatory())
			{
				value = control.getTitle();
			} else
			{
				value = control.getActualTitle();
			}
			MessageContainer titleContainer = titleTemplate.validate(value, label, locale);
			if (titleContainer != null && titleContainer.containsErrors()) 
				{
				// Keep the validated title on the control when validation fails
				control.setTitle(value);
				container.addAll(titleContainer);
			}
		}

		if (getDescriptionTemplate() != null) 
		{
			String defaultLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_IDENTITY_DESCRIPTION", locale);
			String label = getDescriptionTemplate().getAlternateLabel();
			label = (label == null || label.length() <= 0 ? defaultLabel : label);
			String value = control.getDescription();
			container.addAll(getDescriptionTemplate().validate(value, label, locale));
		}

		if (getAuthorsTemplate() != null) 
		{
			String defaultLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_AUTHORS", locale);
			String label = getAuthorsTemplate().getAlternateLabel();
			label = (label == null || label.length() <= 0 ? defaultLabel : label);
			Object value = control.getAuthors();
			container.addAll(getAuthorsTemplate().validate(value, label, locale));
		}

		if (getOwnersTemplate() != null) 
		{
			String defaultLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_OWNERS", locale);
			String label = getOwnersTemplate().getAlternateLabel();
			label = (label == null || label.length() <= 0 ? defaultLabel : label);
			Object value = control.getOwners();
			container.addAll(getOwnersTemplate().validate(value, label, locale));
		}
	}
	
	/** 
	 * Validate the Profile Control
     *
   	 * @param   container     the container with any existing messages
  	 * @param   control     the control to validate
  	 * @param   templated     the controller to validate
   	 * @param   locale  The locale to validate in
  	 */
	public void validateProfile(MessageContainer container, ProfileControl control, TemplatedControllable templated, Locale locale)
	{


		if (getCategorySelectionTemplate() != null) 
		{
			String defaultLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_CATEGORIES", locale);			
			String label = getCategorySelectionTemplate().getAlternateLabel();
			label = (label == null || label.length() <= 0 ? defaultLabel : label);
			// Passes the count of explicit categories, as validateProfileTemplates does.
			container.addAll(getCategorySelectionTemplate().validate(control.getExplicitCategoriesIDs().size() ,label, locale));
		}

		if (getKeywordsTemplate() != null) 
		{
			String defaultLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_KEYWORDS", locale);
			String label = getKeywordsTemplate().getAlternateLabel();
			label = (label == null || label.length() <= 0 ? defaultLabel : label);
			Object commaValues = control.getKeywordsCollection();
			container.addAll(getKeywordsTemplate().validate(commaValues, label, locale));
		}
	}
	
	/**
	 * Validate the workflow controller.
     *
   	 * @param   container     the container with any existing messages
  	 * @param   control     the control to validate
  	 * @param   templated     the controller to validate
   	 * @param   locale  The locale to validate in
	 */
	public void validateWorkflow(MessageContainer container, WorkflowControl control, TemplatedControllable templated, Locale locale)
	{
		// One value object is reused for all four dates. Only dateValue changes between checks;
		// dateType and creationDate stay the same for each.
		DatePropertyTemplate.DatePropertyValue dateValue = new DatePropertyTemplate.DatePropertyValue();
		dateValue.dateType = 0;
		dateValue.creationDate = null;
		if (templated != null) 
		{
			// A null templated leaves creationDate null. The date fields themselves always come
			// from the control.
			dateValue.creationDate = templated.getCreationDate();
		}
		
		WorkflowDocumentFields documentFields = control.getDocumentFields();

		if (getEffectiveDateTemplate() != null) 
		{
			String defaultLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_PUBLISH_DATE", locale);
			String label = getEffectiveDateTemplate().getAlternateLabel();
			label = (label == null || label.length() <= 0 ? defaultLabel : label);
			dateValue.dateValue = documentFields.getDate("Live Date");
			container.addAll(getEffectiveDateTemplate().validate(dateValue, label, locale));
		}

		if (getExpiryDateTemplate() != null) 
		{
			String defaultLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_EXPIRY_DATE", locale);
			String label = getExpiryDateTemplate().getAlternateLabel();
			label = (label == null || label.length() <= 0 ? defaultLabel : label);
			dateValue.dateValue = documentFields.getDate("Expiry Date");
			container.addAll(getExpiryDateTemplate().validate(dateValue, label, locale));
		}

		if (getGeneralDate1Template() != null) 
		{
			String defaultLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_GENERAL1_DATE", locale);
			String label = getGeneralDate1Template().getAlternateLabel();
			label = (label == null || label.length() <= 0 ? defaultLabel : label);
			dateValue.dateValue = documentFields.getDate("General Date One");
			container.addAll(getGeneralDate1Template().validate(dateValue, label, locale));
		}

		if (getGeneralDate2Template() != null) 
		{
			String defaultLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_GENERAL2_DATE", locale);
			String label = getGeneralDate2Template().getAlternateLabel();
			label = (label == null || label.length() <= 0 ? defaultLabel : label);
			dateValue.dateValue = documentFields.getDate("General Date Two");
			container.addAll(getGeneralDate2Template().validate(dateValue, label, locale));
		}
		
		if (getAdditionalViewersTemplate() != null) 
		{
			String defaultLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_ADDITIONAL_VIEWERS", locale);
			String label = getAdditionalViewersTemplate().getAlternateLabel();
			label = (label == null || label.length() <= 0 ? defaultLabel : label);
			List identityRefs = documentFields.getAdditionalViewerReferenceList();
			// An empty viewer list is passed as null, so the template treats it as no value.
			// validateWorkflowTemplates passes the list unchanged, even when it is empty.
			identityRefs = (identityRefs.size() == 0 ? null : identityRefs);
			container.addAll(getAdditionalViewersTemplate().validate(identityRefs, label, locale));
		}
	}

	/**
	 * Validate/checks all fields against the template and ensure they have a valid value.
	 * eg if the field is mandatory it checks that it has not be left blank.
     *
  	 * @param   templated     the controller to validate
  	 * @param   locale  The locale to validate in
	 * @return  MessageContainer Contains any errors in translated messages
	 */
	public MessageContainer validateTemplates(TemplatedControllable templated, Locale locale)
	{
		MessageContainer container = new MessageContainer();
		
		// Validate the templated object's controls using this template and the container for message translations and results.
		IdentityControl identityControl = templated.getControl(IdentityControl.class);
		if (identityControl != null)
		{
			validateIdentityTemplates(container, identityControl, templated, locale);
		}
		
		ProfileControl profileControl = templated.getControl(ProfileControl.class);
		if (profileControl != null)
		{
			validateProfileTemplates(container, profileControl, templated, locale);
		}
		
		WorkflowControl workflowControl = templated.getControl(WorkflowControl.class);
		if (workflowControl != null)
		{
			validateWorkflowTemplates(container, workflowControl, templated, locale);
		}
		
		return container;		
	}
	
	/** 
	 * Validate the Templates against an Identity Control.
     *
   	 * @param   container     the container with any existing messages
  	 * @param   control     the control to validate
  	 * @param   templated     the controller to validate
   	 * @param   locale  The locale to validate in
  	 */
	public void validateIdentityTemplates(MessageContainer container, IdentityControl control, TemplatedControllable templated, Locale locale)
	{
		
		// Unlike validateIdentity, this method does not null-check the templates or skip hidden
		// fields. It expects initialize to have created the name, title, description, authors and
		// owners templates.
		String prefix = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "IDENTITY_CONTROL_DISPLAY", locale);

		
		String name = control.getName();
		String fieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_IDENTITY_NAME", locale);
		// The field name is the section prefix, a space, then the field label. For example, prefix
		// "P" and label "F" give "P F".
		fieldName = prefix + ' ' + fieldName;
		container.addAll(getNameTemplate().validateTemplate(name, fieldName, locale));

		// Always validates the actual title, whether or not the title is mandatory.
		String actualTitle = control.getActualTitle();
		String actualTitleFieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_IDENTITY_TITLE", locale);
		actualTitleFieldName = prefix + ' ' + actualTitleFieldName;
		container.addAll(getTitleTemplate().validateTemplate(actualTitle, actualTitleFieldName, locale));

		String description = control.getDescription();
		String descriptionFieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_IDENTITY_DESCRIPTION", locale);
		descriptionFieldName = prefix + ' ' + descriptionFieldName;
		container.addAll(getDescriptionTemplate().validateTemplate(description, descriptionFieldName, locale));

		Object authors = control.getAuthors();
		String authorsFieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_AUTHORS", locale);
		authorsFieldName = prefix + ' ' + authorsFieldName;
		container.addAll(getAuthorsTemplate().validateTemplate(authors, authorsFieldName, locale));

		Object owners = control.getOwners();
		String ownersFieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_OWNERS", locale);
		ownersFieldName = prefix + ' ' + ownersFieldName;
		container.addAll(getOwnersTemplate().validateTemplate(owners, ownersFieldName, locale));

	}
	
	/** 
	 * Validate the Templates against a Profile Control.
     *
   	 * @param   container     the container with any existing messages
  	 * @param   control     the control to validate
  	 * @param   templated     the controller to validate
   	 * @param   locale  The locale to validate in
  	 */
	public void validateProfileTemplates(MessageContainer container, ProfileControl control, TemplatedControllable templated, Locale locale)
	{

		String prefix = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "PROFILE_CONTROL_DISPLAY", locale);

		boolean hidden;

		// Determine if the section is hidden in the Metadata
		boolean sectionHidden = isSectionHidden(MetaDataTemplate.PROFILE_SECTION_KEY);

		String categoryFieldName = "";
		// The empty-options error applies only when allow-any is off. An unset allow-any attribute
		// counts as true, so a fresh template never reports it. The message names only the section
		// prefix, not a field.
		if (!getAllowAnyCategory() && getCategorySelectionTemplate().getOptions().length == 0) 
		{
			categoryFieldName =  prefix;
			container.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_ALLOWED_CATEGORIES_EMPTY",
			 new Object[]{categoryFieldName}, locale));
		}
		// Temporarily hide visible fields while the section is hidden
		hidden = (sectionHidden && !(getCategorySelectionTemplate().isHidden()));
		if (hidden)
		{
			getCategorySelectionTemplate().setHidden(Boolean.TRUE);
		}
		String categoriesFieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_CATEGORIES", locale);
		categoriesFieldName =  prefix + ' ' + categoriesFieldName;
		// The count of explicit category IDs is validated, not the IDs themselves. For example,
		// three explicit categories are passed as 3. This matches validateProfile.
		container.addAll(getCategorySelectionTemplate().validateTemplate(control.getExplicitCategoriesIDs().size(), categoriesFieldName, locale));
		if (hidden)
		{
			getCategorySelectionTemplate().setHidden(Boolean.FALSE);
		}

		hidden = (sectionHidden && !(getKeywordsTemplate().isHidden()));
		if (hidden)
		{
			getKeywordsTemplate().setHidden(Boolean.TRUE);
		}
		Object commaValues = control.getKeywordsCollection();		
		String keywordsFieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_KEYWORDS", locale);
		keywordsFieldName =  prefix + ' ' + keywordsFieldName;		
		container.addAll(getKeywordsTemplate().validateTemplate(commaValues, keywordsFieldName, locale));
		if (hidden)
		{
			getKeywordsTemplate().setHidden(Boolean.FALSE);
		}
	}
	
	/** 
	 * Validate the Templates against a WorkflowControl.
     *
   	 * @param   container     the container with any existing messages
  	 * @param   control     the control to validate
  	 * @param   templated     the controller to validate
   	 * @param   locale  The locale to validate in
  	 */
	public void validateWorkflowTemplates(MessageContainer container, WorkflowControl control, TemplatedControllable templated, Locale locale)
	{
				
		String prefix = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "WORKFLOW_CONTROL_DISPLAY", locale);

		boolean hidden;
		// creationDate stays null here. validateWorkflow fills it from the templated object, so a
		// date rule that depends on the creation date can give different results in the two paths.
		DatePropertyTemplate.DatePropertyValue dateValue = new DatePropertyTemplate.DatePropertyValue();
		dateValue.dateType = 0;
		dateValue.creationDate = null;

		// Determine if the section is hidden in the Metadata
		boolean sectionHidden = isSectionHidden(MetaDataTemplate.WORKFLOW_SECTION_KEY);

		String workflowFieldName = "";
		// Same rule as for categories: this error appears only when allow-any-workflow has been
		// explicitly set to false and the option list is empty.
		if (!getAllowAnyWorkflow() && getWorkflowTemplate().getOptions().length == 0) {
			workflowFieldName = prefix;
			container.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_ALLOWED_WORKFLOWS_EMPTY",
			 new Object[]{workflowFieldName}, locale));
		}
		// Read once and shared by all the date and viewer checks below.
		WorkflowDocumentFields documentFields = control.getDocumentFields();
		// Temporarily hide visible fields while the section is hidden
		hidden = (sectionHidden && !(getWorkflowTemplate().isHidden()));
		if (hidden)
		{
			getWorkflowTemplate().setHidden(Boolean.TRUE);
		}
		String defaultWorkflowFieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_DEFAULT_WORKFLOW", locale);
		defaultWorkflowFieldName = prefix + ' ' + defaultWorkflowFieldName;
		// Only the presence of a workflow is validated, encoded as a count. A set reference gives
		// 1 and none gives 0. The allowed workflow list plays no part here.
		container.addAll(getWorkflowTemplate().validateTemplate((control.getWorkflowReference() != null ? Integer.valueOf(1) : Integer.valueOf(0)), defaultWorkflowFieldName, locale));
		if (hidden)
		{
			getWorkflowTemplate().setHidden(Boolean.FALSE);
		}

		hidden = (sectionHidden && !(getEffectiveDateTemplate().isHidden()));
		if (hidden)
		{
			getEffectiveDateTemplate().setHidden(Boolean.TRUE);
		}
		dateValue.dateValue = documentFields.getDate("Live Date");
		String publishFieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_PUBLISH_DATE", locale);
		publishFieldName = prefix + ' ' + publishFieldName;
		container.addAll(getEffectiveDateTemplate().validateTemplate(dateValue, publishFieldName, locale));
		if (hidden)
		{
			getEffectiveDateTemplate().setHidden(Boolean.FALSE);
		}

		hidden = (sectionHidden && !(getExpiryDateTemplate().isHidden()));
		if (hidden)
		{
			getExpiryDateTemplate().setHidden(Boolean.TRUE);
		}
		dateValue.dateValue = documentFields.getDate("Expiry Date");
		String expiryFieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_EXPIRY_DATE", locale);
		expiryFieldName = prefix + ' ' + expiryFieldName;
		container.addAll(getExpiryDateTemplate().validateTemplate(dateValue, expiryFieldName, locale));
		if (hidden)
		{
			getExpiryDateTemplate().setHidden(Boolean.FALSE);
		}

		hidden = (sectionHidden && !(getGeneralDate1Template().isHidden()));
		if (hidden)
		{
			getGeneralDate1Template().setHidden(Boolean.TRUE);
		}
		dateValue.dateValue = documentFields.getDate("General Date One");
		String general1FieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_GENERAL1_DATE", locale);
		general1FieldName = prefix + ' ' + general1FieldName;
		container.addAll(getGeneralDate1Template().validateTemplate(dateValue, general1FieldName, locale));
		if (hidden)
		{
			getGeneralDate1Template().setHidden(Boolean.FALSE);
		}

		hidden = (sectionHidden && !(getGeneralDate2Template().isHidden()));
		if (hidden)
		{
			getGeneralDate2Template().setHidden(Boolean.TRUE);
		}
		dateValue.dateValue = documentFields.getDate("General Date Two");
		String general2FieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_GENERAL2_DATE", locale);
		general2FieldName = prefix + ' ' + general2FieldName;
		container.addAll(getGeneralDate2Template().validateTemplate(dateValue, general2FieldName, locale));
		if (hidden)
		{
			getGeneralDate2Template().setHidden(Boolean.FALSE);
		}

		hidden = (sectionHidden && !(getAdditionalViewersTemplate().isHidden()));
		if (hidden)
		{
			getAdditionalViewersTemplate().setHidden(Boolean.TRUE);
		}
		List identityRefs = documentFields.getAdditionalViewerReferenceList();
		String viewersFieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_ADDITIONAL_VIEWERS", locale);
		viewersFieldName = prefix + ' ' + viewersFieldName;
		container.addAll(getAdditionalViewersTemplate().validateTemplate(identityRefs, viewersFieldName, locale));
		if (hidden)
		{
			getAdditionalViewersTemplate().setHidden(Boolean.FALSE);
		}
	}

	/**
	 * Get the Description template
     *
  	 * @return The description template
	 */
	public TextPropertyTemplate getDescriptionTemplate()
	{
		return (TextPropertyTemplate) getAttribute(DESCRIPTION_TEMPLATE);
	}
	
	/**
	 * Sets the description template 
     *
   	 * @param   template  The description template to use
	 */
	public void setDescriptionTemplate(TextPropertyTemplate template)
	{
		setAttribute(DESCRIPTION_TEMPLATE, template);
	}
	
	/**
	 * Get the title template 
     *
   	 * @return returns The Text title template
	 */
	public TextPropertyTemplate getTitleTemplate()
	{
		return (TextPropertyTemplate) getAttribute(TITLE_TEMPLATE);
	}
	
	/**
	 * Set the title template 
     *
   	 * @param   template  The title template
	 */
	public void setTitleTemplate(TextPropertyTemplate template)
	{
		setAttribute(TITLE_TEMPLATE, template);
	}
	
	/**
	 * Get the Name template 
  	 * @return returns The Text name template
	 */
	public TextPropertyTemplate getNameTemplate()
	{
		return (TextPropertyTemplate) getAttribute(NAME_TEMPLATE);
	}
	
	/**
	 * Set the name template
   	 * @param   template  The Text Property Name template
	 */
	public void setNameTemplate(TextPropertyTemplate template)
	{
		setAttribute(NAME_TEMPLATE, template);
	}

	/**
	 * Get the authors template
  	 * @return The Property Template that displays the  author 
	 */
	public PropertyTemplate getAuthorsTemplate()
	{
		return (PropertyTemplate) getAttribute(AUTHORS_TEMPLATE);
	}
	
	/**
	 * Set the authors template
   	 * @param   template  The Property Template that displays the  author
	 */
	public void setAuthorsTemplate(PropertyTemplate template)
	{
		setAttribute(AUTHORS_TEMPLATE, template);
	}

	/**
	 * Get the owners template
  	 * @return The Property template that displays the owner
	 */
	public PropertyTemplate getOwnersTemplate()
	{
		return (PropertyTemplate) getAttribute(OWNERS_TEMPLATE);
	}
	
	/**
	 * Set the owners template
   	 * @param   template  The Property template that displays the owner
	 */
	public void setOwnersTemplate(PropertyTemplate template)
	{
		setAttribute(OWNERS_TEMPLATE, template);
	}

	/**
	 * Get the category selection template
  	 * @return The category selection template
	 */
	public SelectionPropertyTemplate getCategorySelectionTemplate()
	{
		return (SelectionPropertyTemplate) getAttribute(CATEGORY_SELECTION_TEMPLATE);
	}
	
	/**
	 * Set the category selection template
   	 * @param   template  The category selection template
	 */
	public void setCategorySelectionTemplate(SelectionPropertyTemplate template)
	{
		setAttribute(CATEGORY_SELECTION_TEMPLATE, template);
	}
	
	/**
	 * Get the allowed category
  	 * @return The array with the allowed category
	 */
	public IdentityReference[] getAllowedCategories()
	{
		// Requires the category selection template to be set, which initialize does; otherwise
		// this cast-and-call throws a NullPointerException.
		IdentityReference[] options = (IdentityReference[]) ((SelectionPropertyTemplate) getAttribute(CATEGORY_SELECTION_TEMPLATE)).getOptions();
		
		if (options == null) 
		{		
			options = EMPTY_IDENTITY_REFERENCE_ARRAY;
		}
		return options;
	}

	/**
	 * Returns a list of selectable categories including any child/decendents categories if
	 * the layout for the CATEGORY_SELECTION_TEMPLATE is set to PAGINGTABLE_WITH_DESCENDENTS
	 * @param    includeThisCategory     true to add all descendants of each allowed category together with the
	 *                                   category itself; false to replace taxonomies by their direct children
     *
   	 * @return  array The allowed category and/or descendants categories of those allowed
	 */
	public IdentityReference[] getAllowedDescendantsCategories(boolean includeThisCategory) 
	{
		IdentityReference[] options = (IdentityReference[]) ((SelectionPropertyTemplate) getAttribute(CATEGORY_SELECTION_TEMPLATE)).getOptions();
		SelectionPropertyTemplate catTemplate = getCategorySelectionTemplate();
		// Descendants mode: every descendant of each allowed option is added, followed by the
		// option itself. For example, options [T, C], where T has descendants A and B and C has
		// none, give [A, B, T, C]. Results are concatenated in option order, without
		// de-duplication.
		if (options != null && catTemplate.calculateLayout() == SelectionPropertyTemplate.PAGINGTABLE_WITH_DESCENDENTS && includeThisCategory) 
		{
			if (s_log.isLoggable(Level.FINER)) s_log.finer(" getAllowedCategories() We have a PAGINGTABLE_WITH_DESCENDENTS get and add DESCENDENTS");
			List cats = new ArrayList();
			for (int i = 0; i < options.length; i++) 
			{
				IdentityReference idReg = options[i];
				if (s_log.isLoggable(Level.FINER)) s_log.finer("getAllowedCategories() get DESCENDENTS for "+idReg.getID());
				Iterator it = ServiceLayerManager.getCoreQueries().findCategoryAllChildren(
					ServiceLayerManager.getWorkspaceManager().getWorkspace(), 
					idReg, 
					new IdentityReferenceTransformer());
				
				while (it.hasNext())
				{
					cats.add(it.next());
				}
				// include the allowed category itself in the list
				cats.add(idReg);
			}
			options = (IdentityReference[]) cats.toArray(new IdentityReference[cats.size()]);
		} 
		else if (options != null && catTemplate.calculateLayout() == SelectionPropertyTemplate.PAGINGTABLE_WITH_DESCENDENTS)
		{
			if (s_log.isLoggable(Level.FINER)) s_log.finer(" getAllowedCategories() We have a PAGINGTABLE_WITH_DESCENDENTS get and add DESCENDENTS");
			List cats = new ArrayList();
			for (int i = 0; i < options.length; i++) 
			{
				IdentityReference idReg = options[i];
				if (idReg.isType(Taxonomy.class)) 
				{
					if (s_log.isLoggable(Level.FINER)) s_log.finer("getAllowedCategories() get DESCENDENTS for "+idReg.getID());
					Iterator it = ServiceLayerManager.getCoreQueries().findCategoryChildren(
						ServiceLayerManager.getWorkspaceManager().getWorkspace(), 
						idReg, 
						new IdentityReferenceTransformer(), 
						WorkflowStatusSelector.selectPublishOnly(),
						Locale.ENGLISH);
					
					while (it.hasNext())
					{
						cats.add(it.next());
					}
				} 
				else 
				{
					cats.add(idReg);
				}
			}
			options = (IdentityReference[]) cats.toArray(new IdentityReference[cats.size()]);			
		}
		
		// Any layout other than PAGINGTABLE_WITH_DESCENDENTS returns the stored options unchanged.
		// Null options become the shared zero-length array.
		if (options == null) 
		{		
			options = EMPTY_IDENTITY_REFERENCE_ARRAY;
		}
		return options;
	}
	
	/**
	 * Set the allowable category list
   	 * @param   options  Allowable category list
	 */
	public void setAllowedCategories(IdentityReference[] options)
	{
		((SelectionPropertyTemplate) getAttribute(CATEGORY_SELECTION_TEMPLATE)).setOptions(options);
	}
	
	/**
	 * Get the allow any category attribute
  	 * @return Boolean describing the allow any category status
	 */
	public boolean getAllowAnyCategory()
	{
		Boolean allow = (Boolean) getAttribute(ALLOW_ANY_CATEGORY);
		// An unset attribute means any category is allowed.
		return allow == null ? true : allow.booleanValue();
	}

	/**
	 * Set the allow any category attribute
   	 * @param   allow  Does the eltemplate allow any category to be used?
	 */
	public void setAllowAnyCategory(boolean allow)
	{
		setAttribute(ALLOW_ANY_CATEGORY, allow);
	}

	/**
	 * Get the key word template
  	 * @return The key word template
	 */
	public PropertyTemplate getKeywordsTemplate()
	{
		return (PropertyTemplate) getAttribute(KEYWORDS_TEMPLATE);
	}
	
	/**
	 * Set the key word template
   	 * @param   template  Key word template
	 */
	public void setKeywordsTemplate(PropertyTemplate template)
	{
		setAttribute(KEYWORDS_TEMPLATE, template);
	}

	/**
	 * Get the effective date template
  	 * @return The key effective date template
	 */
	public DatePropertyTemplate getEffectiveDateTemplate()
	{
		return (DatePropertyTemplate) getAttribute(EFFECTIVE_DATE_TEMPLATE);
	}
	
	/**
	 * Set the effective date template
   	 * @param   template  The effective date template
	 */
	public void setEffectiveDateTemplate(DatePropertyTemplate template)
	{
		setAttribute(EFFECTIVE_DATE_TEMPLATE, template);
	}

	/**
	 * Get the Expiry Date template
   	 * @return The Expiry Date template
	 */
	public DatePropertyTemplate getExpiryDateTemplate()
	{
		return (DatePropertyTemplate) getAttribute(EXPIRY_DATE_TEMPLATE);
	}
	
	/**
	 * Set the Expiry Date template
   	 * @param   template  The Expiry Date template
	 */
	public void setExpiryDateTemplate(DatePropertyTemplate template)
	{
		setAttribute(EXPIRY_DATE_TEMPLATE, template);
	}

	/**
	 * Get the additional view template
  	 * @return The additional view template
	 */
	public PropertyTemplate getAdditionalViewersTemplate()
	{
		return (PropertyTemplate) getAttribute(ADDITIONAL_VIEWERS_TEMPLATE);
	}
	
	/**
	 * Set the additional view template
   	 * @param   template  The additional view template
	 */
	public void setAdditionalViewersTemplate(PropertyTemplate template)
	{
		setAttribute(ADDITIONAL_VIEWERS_TEMPLATE, template);
	}

	/**
	 * Get the action template
  	 * @return The action template
	 */
	public SimpleObjectPropertyTemplate getActionsTemplate()
	{
		// Create the template when it is missing
		SimpleObjectPropertyTemplate result = (SimpleObjectPropertyTemplate) getAttribute(ACTIONS_TEMPLATE);
		// Lazy getters store a new template on first read, so calling a getter can add an
		// attribute.
		if (result == null) {
			result = new SimpleObjectPropertyTemplate();
			setActionsTemplate(result);
		}
		return result;
	}
	
	/**
	 * Set the action template
   	 * @param   template  The action template
	 */
	public void setActionsTemplate(SimpleObjectPropertyTemplate template)
	{
		setAttribute(ACTIONS_TEMPLATE, template);
	}

	/**
	 * Get the general date 1 template
  	 * @return The general date 1 template
	 */
	public DatePropertyTemplate getGeneralDate1Template()
	{
		return (DatePropertyTemplate) getAttribute(GENERAL_DATE1_TEMPLATE);
	}
	
	/**
	 * Set the  general date 1 template
   	 * @param   template  The general date 1 template
	 */
	public void setGeneralDate1Template(DatePropertyTemplate template)
	{
		setAttribute(GENERAL_DATE1_TEMPLATE, template);
	}

	/**
	 * Get general date 2 template
  	 * @return The general date 2 template
	 */
	public DatePropertyTemplate getGeneralDate2Template()
	{
		return (DatePropertyTemplate) getAttribute(GENERAL_DATE2_TEMPLATE);
	}
	
	/**
	 * Set the  general date 2 template
   	 * @param   template  The general date 2 template
	 */
	public void setGeneralDate2Template(DatePropertyTemplate template)
	{
		setAttribute(GENERAL_DATE2_TEMPLATE, template);
	}
	
	/**
	 * Get the workflow template
  	 * @return The workflow template
	 */
	public SelectionPropertyTemplate getWorkflowTemplate()
	{
		return (SelectionPropertyTemplate) getAttribute(WORKFLOW_TEMPLATE);
	}
	
	/**
	 * Set the workflow template
   	 * @param   template  The workflow template
	 */
	public void setWorkflowTemplate(SelectionPropertyTemplate template)
	{
		setAttribute(WORKFLOW_TEMPLATE, template);
	}


	/**
	 *	Returns an IdentityReference[] containing allowed workflows
  	 * @return IdentityReference[] 
	 */
	public IdentityReference[] getAllowedWorkflows()
	{
		// Requires the workflow template to be set, which initialize does. Null options become the
		// shared zero-length array.
		IdentityReference[] options = (IdentityReference[]) ((SelectionPropertyTemplate) getAttribute(WORKFLOW_TEMPLATE)).getOptions();
		if (options == null) 
		{
			options = EMPTY_IDENTITY_REFERENCE_ARRAY;
		}
		return (options);
	}

	public void setAllowedWorkflows(IdentityReference[] options)
	{
		((SelectionPropertyTemplate) getAttribute(WORKFLOW_TEMPLATE)).setOptions(options);
	}

	public boolean getAllowAnyWorkflow()
	{
		Boolean allow = (Boolean) getAttribute(ALLOW_ANY_WORKFLOW);
		// An unset attribute means any workflow is allowed.
		return allow == null ? true : allow.booleanValue();
	}
	
	public void setAllowAnyWorkflow(boolean allow)
	{	
		setAttribute(ALLOW_ANY_WORKFLOW, allow);
	}
	
	public boolean isWorkflowDisabled()
	{
		Boolean disable = (Boolean) getAttribute(DISABLE_WORKFLOW);
		// An unset attribute means workflow is enabled.
		return disable == null ? false : disable.booleanValue();
	}

	public void setWorkflowDisabled(boolean disable)
	{
		setAttribute(DISABLE_WORKFLOW, disable);
	}
	
	/**
	 * Get a map containing keys to section names and values indicating if they are to be hidden.
	 * Index names are specified as static properties of the MetaDataTemplate class e.g. IDENTITY_SECTION_KEY.
	 * @return A map of section names and boolean values.
	 */
	public Map<String, Boolean> getSectionHiddenMap()
	{
		// Created lazily when absent, so this getter never returns null. The capacity of 20
		// comfortably exceeds the six section keys.
		Map<String, Boolean> result = (Map) getAttribute(SECTION_HIDDEN_MAP);
		if (result == null) 
		{
			int initialCapacity = 20; 
			// A map typed String to Boolean; isSectionHidden casts each value to Boolean.
			result = new HashMap<String,  Boolean>(initialCapacity);
			setAttribute(SECTION_HIDDEN_MAP, result);
		}
		return result;
	}

	/**
	 * Contains info about which Metadata sections are hidden
	 *
	 * @param	map map of hidden section hashed by property key section names
	 */
	public void setSectionHiddenMap(Map<String, Boolean> map)
	{
		setAttribute(SECTION_HIDDEN_MAP, map);
	}

	/**
	 * Constructor that takes a persistency constructor argument.
	 */
	public MetaDataTemplate(PersistencyConstructorArgument arg)
	{
		// Does not call initialize. Templates with lazy getters are created on first read, but the
		// name, title, description, authors, owners, category, keyword, workflow, date and viewer
		// getters return null until set.
		super();
	}

	
	/**
	 * Get the type Template
  	 * @return The type template
	 */
	public SimpleObjectPropertyTemplate getTypeTemplate()
	{
		// Create the template when it is missing
		SimpleObjectPropertyTemplate result = (SimpleObjectPropertyTemplate) getAttribute(TYPE_TEMPLATE);
		if (result == null) {
			result = new SimpleObjectPropertyTemplate();
			setTypeTemplate(result);
		}
		return result;
	}

	/**
	 * Set the Type Template
   	 * @param   template  Set on Type template
	 */
	public void setTypeTemplate(SimpleObjectPropertyTemplate template)
	{
		setAttribute(TYPE_TEMPLATE, template);
	}

	/**
	 * Get the Library Template
  	 * @return the library template
	 */
	public SimpleObjectPropertyTemplate getLibraryTemplate()
	{
		// Create the template when it is missing
		SimpleObjectPropertyTemplate result = 
			(SimpleObjectPropertyTemplate) getAttribute(LIBRARY_TEMPLATE);
		if (result == null) {
			result = new SimpleObjectPropertyTemplate();
			setLibraryTemplate(result);
		}
		return result;
	}

	/**
	 * Set the Library Template
   	 * @param   template  Set the Library Template
	 */
	public void setLibraryTemplate(SimpleObjectPropertyTemplate template)
	{
		setAttribute(LIBRARY_TEMPLATE, template);
	}

	/**
	 * Get the locale property template
  	 * @return The locale property template
	 */
	public SimpleObjectPropertyTemplate getLocaleTemplate()
	{
		// Create the template when it is missing
		SimpleObjectPropertyTemplate result = 
			(SimpleObjectPropertyTemplate) getAttribute(LOCALE_TEMPLATE);
		if (result == null) {
			result = new SimpleObjectPropertyTemplate();
			setLocaleTemplate(result);
		}
		return result;
	}

	/**
	 * Set the locale property template 
   	 * @param   template  The locale property template
	 */
	public void setLocaleTemplate(SimpleObjectPropertyTemplate template)
	{
		setAttribute(LOCALE_TEMPLATE, template);
	}

	/**
	 * Get the toolbar template
  	 * @return The toolbar template
	 */
	public ToolbarPropertyTemplate getToolbarTemplate()
	{
		// Create the template when it is missing
		ToolbarPropertyTemplate result = (ToolbarPropertyTemplate) getAttribute(TOOLBAR_TEMPLATE);
		if (result == null) {
			result = new ToolbarPropertyTemplate();
			setToolbarTemplate(result);
		}
		return result;
	}

	/**
	 * Set the toolbar template
   	 * @param   template  The toolbar template
	 */
	public void setToolbarTemplate(ToolbarPropertyTemplate template)
	{
		setAttribute(TOOLBAR_TEMPLATE, template);
	}	
	
	/**
	 * Get the addition property template
  	 * @return Get the additional property template
	 */
	public AdditionalTemplatePropertyTemplate getAdditionalPropertyTemplate()
	{
		// Create the template when it is missing
		AdditionalTemplatePropertyTemplate result = (AdditionalTemplatePropertyTemplate) getAttribute(ADDITIONAL_PROPERTY_TEMPLATE);
		if (result == null) {
			result = new AdditionalTemplatePropertyTemplate();
			setAdditionalPropertyTemplate(result);
		}
		return result;
	}

	/**
	 * Set the Additional Property Template
   	 * @param   template  Set the Additional Property Template.
	 */
	public void setAdditionalPropertyTemplate(AdditionalTemplatePropertyTemplate template)
	{
		setAttribute(ADDITIONAL_PROPERTY_TEMPLATE, template);
	}

	/**
	 * Get the document status template
  	 * @return The document status template
	 */
	public SimpleObjectPropertyTemplate getDocStatusTemplate()
	{
		return getSimplePropertyTemplate(DOC_STATUS_TEMPLATE);
	}

	/**
	 * Set the template for the Document status
   	 * @param   template The simple object property template
	 */
	public void setDocStatusTemplate(SimpleObjectPropertyTemplate template)
	{
		setAttribute(DOC_STATUS_TEMPLATE, template);
	}
	
	/**
	 * Get the current stage status template
  	 * @return returns the template
	 */
	public SimpleObjectPropertyTemplate getCurrentStageTemplate()
	{
		return getSimplePropertyTemplate(CURRENT_STAGE_TEMPLATE);
	}
	
	/**
	 * Sets the template for displaying the current stage/step of the workflow
   	 * @param   template The current stage status template
	 */
	public void setCurrentStageTemplate(SimpleObjectPropertyTemplate template)
	{
		setAttribute(CURRENT_STAGE_TEMPLATE, template);
	}
	
	/**
	 * Get the next stage template.
   	 * @return  returns The template from the attribute.
	 */
	public SimpleObjectPropertyTemplate getNextStageTemplate()
	{
		return getSimplePropertyTemplate(NEXT_STAGE_TEMPLATE);
	}

	/**
	 * Sets the next stage template.
   	 * @param   template The template to set.
	 */
	public void setNextStageTemplate(SimpleObjectPropertyTemplate template)
	{
		setAttribute(NEXT_STAGE_TEMPLATE, template);
	}

	/**
	 * Returns the Joint Approval Template stored in this template
  	 * @return Returns the Joint Approval Template stored in this template
	 */
	public SimpleObjectPropertyTemplate getJointApprovalTemplate()
	{
		return getSimplePropertyTemplate(JOINT_APPROVAL_TEMPLATE);
	}

	/**
	 * Sets the Joint Approval content template.
   	 * @param   template The Joint Approval template
	 */
	public void setJointApprovalTemplate(SimpleObjectPropertyTemplate template)
	{
		setAttribute(JOINT_APPROVAL_TEMPLATE, template);
	}

	/**
	 * Get template reference
  	 * @return the Template reference
	 */
	public SimpleObjectPropertyTemplate getTemplateReference()
	{
		return getSimplePropertyTemplate(TEMPLATE_REFERENCE);
	}

	/**
	 * Set the template reference 
   	 * @param   template The template reference
	 */
	public void setTemplateReference(SimpleObjectPropertyTemplate template)
	{
		setAttribute(TEMPLATE_REFERENCE, template);
	}

	/**
	 * Returns the Render behaviour template stored in this template
  	 * @return Returns the Render behaviour template stored in this template
	 */
	public SimpleObjectPropertyTemplate getRenderBehaviorTemplate()
	{
		return getSimplePropertyTemplate(RENDER_BEHAVIOUR_TEMPLATE);
	}

	/**
	 * Sets the Render Behaviour content template.
   	 * @param   template The Render Behaviour template
	 */
	public void setRenderBehaviorTemplate(SimpleObjectPropertyTemplate template)
	{
		setAttribute(RENDER_BEHAVIOUR_TEMPLATE, template);
	}

    /**
     * Returns the Search visibility template stored in this template.
     * A newly created template is hidden.
     *
     * @return  Returns the Search visibility template stored in this template
     */
    public SimpleObjectPropertyTemplate getSearchVisibilityTemplate()
    {
        SimpleObjectPropertyTemplate template = 
            ((SimpleObjectPropertyTemplate) this.getAttribute(SEARCH_VISIBILITY_TEMPLATE));

        if (template == null)
        {
            // Stored first and then hidden. The stored object is the same instance, so a newly
            // created template is kept hidden.
            template = new SimpleObjectPropertyTemplate();
            this.setAttribute(SEARCH_VISIBILITY_TEMPLATE, template); 
            template.setHidden(true);
        }
        
        return template;
    }

    /**
     * Sets the Search Visibility content template.
     *
     * @param   template The Search Visibility template
     */
    public void setSearchVisibilityTemplate(SimpleObjectPropertyTemplate template)
    {
        setAttribute(SEARCH_VISIBILITY_TEMPLATE, template);
    }
    
    /** 
     * Returns the Template Mapping template stored in this template
     *
     * @return Returns the Template Mapping template stored in this template
     */
	public SimpleObjectPropertyTemplate getTemplateMappingTemplate()
	{
		return getSimplePropertyTemplate(TEMPLATE_MAPPING_TEMPLATE);
	}

    /** 
     * Sets the Template Mapping content template.
     *
     * @param   template The Template Mapping template
     */
	public void setTemplateMappingTemplate(SimpleObjectPropertyTemplate template)
	{
		setAttribute(TEMPLATE_MAPPING_TEMPLATE, template);
	}

    /** 
     * Returns the Default Content template stored in this template
     * 
     * @return Returns the Default Content template stored in this template
     */
	public SimpleObjectPropertyTemplate getDefaultContentTemplate()
	{
		return getSimplePropertyTemplate(DEFAULT_CONTENT_TEMPLATE);
	}

    /** 
     * Sets the Default Content content template.
     * 
     * @param   template The Default Content template
     */
	public void setDefaultContentTemplate(SimpleObjectPropertyTemplate template)
	{
		setAttribute(DEFAULT_CONTENT_TEMPLATE, template);
	}

    /** 
     * Returns the Presentation Override template stored in this template
     * 
     * @return Returns the Presentation Override template stored in this template
     */
	public SimpleObjectPropertyTemplate getPresentationOverrideTemplate()
	{
		return getSimplePropertyTemplate(PRESENTATION_OVERRIDE_TEMPLATE);
	}


    /**
     * Sets the Presentation Override content template.
     * 
     * @param   template The Presentation Override template
     */
	public void setPresentationOverrideTemplate(SimpleObjectPropertyTemplate template)
	{
		setAttribute(PRESENTATION_OVERRIDE_TEMPLATE, template);
	}

	
	/**
	 * Shared lazy creation for the SimpleObjectPropertyTemplate attributes. A non-null result is
	 * always stored under the given key.
	 */
	private SimpleObjectPropertyTemplate getSimplePropertyTemplate(String name) {
		SimpleObjectPropertyTemplate result = 
			(SimpleObjectPropertyTemplate) getAttribute(name);
		if (result == null) {
			result = new SimpleObjectPropertyTemplate();
			setAttribute(name, result);
		}
		return result;
	} 
	
	/**
	 * Find if it should be included in the search index.
	 * 
	 * @return if it is to be included, <code>true</code>, otherwise <code>false</code>.
	 */
	public boolean isIncludedInSearchIndex()
	{
		Boolean include = (Boolean)getAttribute(INCLUDE_IN_SEARCH_INDEX);
		// An unset attribute means the object is included in the search index.
		return (include == null ? true : include.booleanValue());
	}

	/**
	 * Indicates, if the <code>TemplatedControllable</code> is to be excluded from the search index.
	 * 
	 * @param include if it is to be excluded, <code>false</code>, otherwise <code>true</code>.
	 */
	public void includeInSearchIndex(boolean include)
	{
		// true includes the object and false excludes it, which is the opposite sense of the
		// javadoc wording above.
		setAttribute(INCLUDE_IN_SEARCH_INDEX, include);		
	} 
}
