package com.selmevio.pluto.presentation;

import com.selmevio.children.AbsolutePosition;
import com.selmevio.children.ChildPosition;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntMap;
import com.selmevio.pluto.cmpnt.CmpntValues;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.cmpnt.ShortTextCmpnt;
import com.selmevio.pluto.cmpnt.codec.SXMLException;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.pluto.util.Validateable;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.render.RenderService;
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
 * The abstract base class of all templates.
 */
public abstract class Template<T extends Template<T>> extends AbstractControllable implements DefaultPresentationTemplate, ControllableType<T> {
    private static final long serialVersionUID = 1L;

    /**
     * Values for Form layout types.
     */
    public static final int LAYOUT_SECTIONS = 0;
    public static final int LAYOUT_LABELED = 1;
    public static final int LAYOUT_TABBED_LEGACY = 2;
    public static final int LAYOUT_FLAT = 3;
    public static final int LAYOUT_TABBED = 4;
    public static final int LAYOUT_SIMPLE_LABELED = 5;

    /**
     * Values for Child position types.
     */
    public static final int CHILD_POSITION_UNKNOWN = -1;
    public static final int CHILD_POSITION_START = 0;
    public static final int CHILD_POSITION_END = 1;

    /**
     * Values for Parent selection types.
     */
    public static final int SINGLE_SELECT_PARENT = 0;
    public static final int MULTIPLE_SELECT_PARENT = 1;

    /**
     * Special value to indicate that a content template should allow all of the
     * types of parents that the content type that this template references
     * allows.
     */
    public static final int USE_ALL_ALLOWED_PARENTS = 2;

    private TemplatedControllable m_prototype = null;
    /**
     * The default layout is LAYOUT_TABBED, not the zero value LAYOUT_SECTIONS.
     */
    private int m_formLayout = LAYOUT_TABBED;
    private boolean m_isContentItemAddAllowed = false;
    private boolean m_allowAnyParent = true;
    private int m_parentSelectionMode = SINGLE_SELECT_PARENT;
    /**
     * Starts as an empty array. validate() reports missing sites only when allowAnyParent is false
     * and this array is empty.
     */
    private IdentityReference[] m_allowedParents = new IdentityReference[0];
    private int m_childPosition = CHILD_POSITION_UNKNOWN;
    private Map<String, ElementTemplate> m_elementTemplates = null;
    private MetaDataTemplate m_metaDataTemplate = null;
    private ArrayCmpnt m_helpText = null;
    private IdentityReference m_styleSheet = null;

    private static Logger wLogger = WCMLogger.getLogger(Template.class);

    // These are not persisted
    private Map<String, ElementTemplate> m_savedElementTemplates = null;
    /**
     * Snapshots built by initializedSavedTemplates(). notifySaveComplete() clears the
     * element-template snapshot.
     */
    private MetaDataTemplate m_savedMetaDataTemplate = null;

    /**
     * Constructor for Template.
     */
    public Template() {
        super();

        // New templates are validated. The persistence constructor below does not set this flag.
        setValidationRequired(true);
    }

    public Template(PersistencyConstructorArgument arg) {
        super(arg);
    }

    /**
     * Get the prototype.
     * 
     * @return TemplatedControllable
     */
    public TemplatedControllable getPrototype() {
        return m_prototype;
    }

    /**
     * Set the prototype.
     * 
     * @param prototype
     *            The prototype to set
     */
    public void setPrototype(final TemplatedControllable prototype) {
        m_prototype = prototype;
        // prototype must not be null, because getClass() is called on it. The stored prototype has
        // validation turned off, and clonePrototype() turns it back on for each clone.
        if (Validateable.class.isAssignableFrom(m_prototype.getClass())) {
            ((Validateable) m_prototype).setValidationRequired(false);
        }
    }

    /**
     * Clones the prototype and processes settings applicable to the instance
     * and ensures validation occurs.
     * 
     * @return a configured instance of <code>TemplatedControllable</code>
     */
    public TemplatedControllable clonePrototype() {
        TemplatedControllable prototype = null;

        if (m_prototype != null) {
            // The clone is the instance handed out, so validation is turned back on after
            // setPrototype() turned it off on the stored prototype.
            prototype = (TemplatedControllable) m_prototype.clone();

            prototype.setValidationRequired(true);

            IdentityReference templateRef = extractReference();
            RenderService rs = WCMServiceManager.getService(RenderService.class);
            // For a draft template with a registered project, the clone points at the looked-up
            // reference. If the lookup returns null, it keeps this template's own reference.
            if (isDraft()) {
                if (rs.isProjectRegistered()) {
                    IdentityReference lookupFromDraft = rs.lookUpFromDraft(templateRef);
                    if (lookupFromDraft != null) {
                        templateRef = lookupFromDraft;
                    }
                }
            }
            prototype.setTemplateID(templateRef);

            // If this instance is workflow-enabled then remove the
            // "Live Date" from the documentFields
            if (prototype.containsControl(WorkflowControl.class)) {
                WorkflowControl workflowControl = prototype.getControl(WorkflowControl.class);
                workflowControl.getDocumentFields().removeDate("Live Date");
            }

            // Marks the clone as an ordinary instance rather than a prototype.
            prototype.setPrototype(false);
        } else {
            // With no prototype set, null is returned, so callers must handle a null result.
            if (wLogger.isLoggable(Level.FINER)) {
                wLogger.log(Level.FINER, "Template.clonePrototype() : null prototype");
            }
        }

        return prototype;
    }

    /**
     * Notify this component and let it do what it needs to before being saved
     * 
     * @return the messages with appropriate content if there was any processing
     *         to be done prior to save
     */
    @Override
    public MessageContainer notifySave() {
        TemplatedControllable prototype = getPrototype();

        // This template's own messages come first, then the prototype's messages are appended.
        MessageContainer messages = super.notifySave();
        if (prototype != null) {
            messages.addAll(prototype.notifySave());
        }
        return messages;
    }

    /**
     * Save this component so that any temporary save data can be released.
     */
    @Override
    public void notifySaveComplete() {
        TemplatedControllable prototype = getPrototype();

        super.notifySaveComplete();
        if (prototype != null) {
            prototype.notifySaveComplete();
        }
        // Drops the element-template snapshot so the next getSavedTemplatesMap() clones the
        // current map again.
        m_savedElementTemplates = null;
    }

    /**
     * Get all of the controllable objects that are inline to this one.
     * 
     * @return List
     */
    @Override
    public List<Controllable> getInlineControllables() {
        // Help text is expanded and appended first, then the prototype. Each is skipped when null.
        List inlineControllables = super.getInlineControllables();

        List<Controllable> temp = new ArrayList<Controllable>();
        if (getHelpText() != null) {
            temp.add(getHelpText());

            inlineControllables.addAll(PlutoUtils.expandInlineControllables(temp));
        }

        temp = new ArrayList<Controllable>();
        if (getPrototype() != null) {
            temp.add(getPrototype());

            inlineControllables.addAll(PlutoUtils.expandInlineControllables(temp));
        }

        return inlineControllables;
    }

    /**
     * Get the key to use for the template map
     * 
     * @param element
     * @return String the key to the template in the map
     */
    public static String getTemplateMapKeyForElement(final Controllable element) {
        // The key is "name#class", e.g. an element named "Body" of class a.b.Text gives
        // "Body#a.b.Text". A null element or null name gives the literal "null".
        String result = "null";
        if (element != null) {
            if (element.getName() != null) {
                result = ((element.getName()) + '#' + (element.getClass().getName()));
            }
        }
        return result;
    }

    /**
     * Get the key to use for the template map
     * 
     * @param elementTemplateKey
     * @return String the name of the element from the key retrieved from the
     *         template map
     */
    public static String getElementNameFromTemplateMapKey(final String elementTemplateKey) {
        // This is the inverse of getTemplateMapKeyForElement(). It keeps the text before the first
        // '#', so a name containing '#' comes back cut short. A key without '#' is returned whole,
        // and null gives null.
        String result = null;
        if (elementTemplateKey != null) {
            int loc = elementTemplateKey.indexOf('#');
            if (loc >= 0) {
                result = elementTemplateKey.substring(0, loc);
            } else {
                result = elementTemplateKey;
            }
        }

        return result;
    }

    /**
     * Validate the data in this component and any child components.
     * 
     * @param locale
     *            the locale for message lookup.
     * @return messages with appropriate content if data is invalid.
     */
    @Override
    public MessageContainer validate(final Locale locale) {
        Control control;
        MessageContainer result = new MessageContainer();

        List<Controllable> inlineComponents = getInlineControllables();

        // Check the inline components
        for (Controllable inlineComponent : inlineComponents) {
            // ShortTextCmpnt children are checked only when they require validation. ResourceCmpnt
            // children are always checked.
            if ((inlineComponent instanceof ShortTextCmpnt) && (inlineComponent.isValidationRequired())) {
                result.addAll(inlineComponent.validate(locale));
            } else if (inlineComponent instanceof ResourceCmpnt) {
                result.addAll(inlineComponent.validate(locale));
            }
        }

        // Check the controls
        for (Iterator it = controlIterator(); it.hasNext();) {
            control = (Control) it.next();
            if ((control != null) && (control.isValidationRequired())) {
                result.addAll(control.validate(locale));
            }
        }

        // Check to confirm that site(s) have been selected
        if (!getAllowAnyParent()) {
            // With any parent disallowed, at least one allowed parent is required.
            if (getAllowedParents().length == 0) {
                String message = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_NO_SITES_SELECTED", locale);
                result.error(message);
            }
        }

        // A missing prototype is an error, and all template-level checks are skipped because they
        // dereference it.
        if (m_prototype == null) {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_NO_PROTOTYPE", locale);
            result.error(message);
        } else {
            result.addAll(validateTemplate(locale));
        }

        // Workflow validation
        validateExpireDate(getControl(WorkflowControl.class), result, locale);

        return result;
    }

    /**
     * Validate the data in this component and any child components.
     * 
     * @param locale
     *            the locale for message lookup.
     * @return messages with appropriate content if data is invalid.
     */
    public MessageContainer validateTemplate(final Locale locale) {
        MessageContainer result = new MessageContainer();

        // Check the prototype and all its children
        result.addAll(validateTemplatePrototype(locale));

        // Check the metadata templates
        result.addAll(validateTemplateMetaData(locale));

        return result;
    }

    /**
     * Validate the data in the prototype component and any child components.
     * 
     * @param locale
     *            the locale for message lookup.
     * @return messages with appropriate content if data is invalid.
     */
    public MessageContainer validateTemplatePrototype(final Locale locale) {
        ElementTemplate elementTemplate;
        Cmpnt prototypeChild;
        String key;

        // Create the message holder
        MessageContainer result = new MessageContainer();

        // Get the prototype
        TemplatedControllable prototype = m_prototype;

        // First check the name of the prototype to make sure only valid
        // characters are used
        if ((prototype != null) && (prototype.getName() != null) && (prototype.getName().trim().length() > 0)
                && (!IdentityControl.checkValidName(prototype.getName()))) {

            String message = ResourceBundleUtils.getString("com.selmevio.util.miscbundle", "SERV_ERROR_CONTAINS_INVALID_CHAR", locale);

            result.error(message);
        }

        // Check the children
        Iterator iterator = getTemplatesMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            key = (String) entry.getKey();
            elementTemplate = (ElementTemplate) entry.getValue();

            // Get the name from the map key and use that to get the prototype
            // child
            String elementName = getElementNameFromTemplateMapKey(key);
            prototypeChild = prototype.getCmpnt(elementName);

            if (prototypeChild != null) {
                // Set the name on the child so that it can be validated.
                // Validation checks might need to know what the name is.
                prototypeChild.setName(elementName);

                result.addAll(elementTemplate.validateTemplate(prototype, prototypeChild, locale));
            }
        }

        // Return the errors
        return result;
    }

    /**
     * Validate the data in this component and any child components.
     * 
     * @param locale
     *            the locale for message lookup.
     * @return messages with appropriate content if data is invalid.
     */
    public MessageContainer validateTemplateMetaData(final Locale locale) {
        // Get the prototype
        TemplatedControllable prototype = m_prototype;

        // Validate the metadata
        return getMetaDataTemplate().validateTemplates(prototype, locale);
    }

    /**
     * Determine if prototype property values are valid.
     * 
     * @param prototype
     *            the prototype CMP (not the template) to check.
     * @param locale
     *            the locale under which to validate.
     * @return the <code>MessageContainer</code> containing error messages (if
     *         any).
     */
    public MessageContainer validatePrototype(final TemplatedControllable prototype, final Locale locale) {
        String elementName;
        String elementTemplateKey;
        Cmpnt protoCmp;
        Object contextChild;
        ElementTemplate elementTemplate;

        MessageContainer result = new MessageContainer();

        // Validate the Meta data
        result.addAll(getMetaDataTemplate().validate(prototype, locale));

        // Iterate over the children validating.
        Iterator iter = prototype.cmpntIterator();
        while (iter.hasNext()) {
            CmpntMap.Entry cmpntMapEntry = (CmpntMap.Entry) iter.next();
            elementName = cmpntMapEntry.getKey();
            contextChild = cmpntMapEntry.getValue();

            // Children are either CmpntValues wrappers or bare Cmpnt. A non-empty wrapper title is
            // copied onto the wrapped component.
            if (contextChild instanceof CmpntValues) {
                CmpntValues protoCmpValues = (CmpntValues) contextChild;
                protoCmp = protoCmpValues.getCmpnt();
                String tempCmpName = protoCmpValues.getTitle();
                if (tempCmpName != null && tempCmpName.length() > 0) {
                    protoCmp.setCmpntTitle(tempCmpName);
                }
            } else {
                protoCmp = (Cmpnt) contextChild;
            }

            if (protoCmp != null) {
                // The name must be set before building the key, since the key is derived from it.
                protoCmp.setName(elementName);
                elementTemplateKey = Template.getTemplateMapKeyForElement(protoCmp);

                elementTemplate = getTemplatesMap().get(elementTemplateKey);
                // Children with no matching element template are not validated.
                if (elementTemplate != null) {
                    result.addAll(elementTemplate.validate(prototype, protoCmp, locale));
                }
            }
        }

        return result;
    }

    /**
     * Gets a TemplateAddedEvent
     * 
     * @param source
     *            the source of the event
     */
    public AddedEvent createAddedEvent(Object source) {
        return new TemplateAddedEvent(source, this);
    }

    /**
     * Gets a TemplateRemovedEvent
     * 
     * @param source
     *            the source of the event
     */
    public RemovedEvent createRemovedEvent(Object source) {
        return new TemplateRemovedEvent(source, this);
    }

    /**
     * Gets a TemplateUpdatedEvent
     * 
     * @param source
     *            the source of the event
     * @param oldData
     *            the data existing before the change
     */
    public UpdatedEvent createUpdatedEvent(Object source, Controllable oldData) {
        // oldData must be a Template, or the cast fails.
        return new TemplateUpdatedEvent(source, (Template) oldData, this);
    }

    /**
     * Get a reference to the CSS being used for this Template. Can be null.
     * 
     * @return
     */
    public IdentityReference getStyleSheet() {
        return m_styleSheet;
    }

    /**
     * Set the CSS being used for this Template.
     * 
     * @param styleSheet
     *            - a reference to the CSS being used for this Template. Can be
     *            null.
     */
    public void setStyleSheet(IdentityReference styleSheet) {
        m_styleSheet = styleSheet;
    }

    /**
     * Gets the map of templates for the children of this instance.
     * 
     * @return a Map.
     */
    public Map<String, ElementTemplate> getTemplatesMap() {
        // Created lazily, so this never returns null.
        if (m_elementTemplates == null) {
            // Initialize an instance variable
            m_elementTemplates = new HashMap<String, ElementTemplate>();
        }

        return m_elementTemplates;
    }

    /**
     * Sets the map of child templates for this instance.
     * 
     * @param elementTemplates
     *            a Map.
     */
    public void setTemplatesMap(Map<String, ElementTemplate> elementTemplates) {
        m_elementTemplates = elementTemplates;
    }

    /**
     * Get the MetaData templates.
     * 
     * @return MetaDataTemplate
     */
    public MetaDataTemplate getMetaDataTemplate() {
        // Created and initialized lazily, so this never returns null.
        if (m_metaDataTemplate == null) {
            m_metaDataTemplate = new MetaDataTemplate();
            m_metaDataTemplate.initialize();
        }

        return m_metaDataTemplate;
    }

    /**
     * Set the metadata template.
     * 
     * @param metaDataTemplate
     *            The metaDataTemplate to set
     */
    public void setMetaDataTemplate(MetaDataTemplate metaDataTemplate) {
        m_metaDataTemplate = metaDataTemplate;
    }

    /**
     * Sets the identity of the default presentation template for content items
     * that use this template.
     * 
     * @param presentationTemplate
     *            the ID of a <code>PresentationTemplate</code>
     */
    @Override
    public void setDefaultPresentationTemplate(IdentityReference presentationTemplate) {
        // Stored on the metadata template's additional properties. This creates the metadata
        // template if absent.
        getMetaDataTemplate().getAdditionalPropertyTemplate().setDefaultPresentationTemplate(presentationTemplate);
    }

    /**
     * Gets the identity of the default presentation template for the content
     * item. If none is present, then null is returned.
     * 
     * @return an <code>IdentityReference</code> or null.
     */
    @Override
    public IdentityReference getDefaultPresentationTemplate() {
        return getMetaDataTemplate().getAdditionalPropertyTemplate().getDefaultPresentationTemplate();
    }

    public boolean isContentItemAddAllowed() {
        return m_isContentItemAddAllowed;
    }

    public void setContentItemAddAllowed(boolean isContentItemAddAllowed) {
        m_isContentItemAddAllowed = isContentItemAddAllowed;
    }

    /**
     * Gets the array of allowed parents for the template
     * 
     * @return
     */
    public IdentityReference[] getAllowedParents() {
        return m_allowedParents;
    }

    /**
     * Sets the array of allowed parents for the template.
     * 
     * @param allowedParents
     *            - an IdentityReference[]
     */
    public void setAllowedParents(IdentityReference[] allowedParents) {
        m_allowedParents = allowedParents;
    }

    /**
     * Get the childPosition.
     * 
     * @return int
     */
    public int getChildPosition() {
        return m_childPosition;
    }

    /**
     * Set the childPosition.
     * 
     * @param childPosition
     *            The childPosition to set
     */
    public void setChildPosition(int childPosition) {
        m_childPosition = childPosition;
    }

    /**
     * Get the AbsolutePosition in accordance with the current childPosition
     * setting. Returns null for an unrecognized setting.
     * 
     * @return AbsolutePosition
     */
    public AbsolutePosition getChildPositionObject() {
        AbsolutePosition result = null;
        // Any value other than the three CHILD_POSITION constants gives null.
        switch (m_childPosition) {
        case CHILD_POSITION_UNKNOWN:
            result = AbsolutePosition.NONE;
            break;
        case CHILD_POSITION_START:
            result = AbsolutePosition.START;
            break;
        case CHILD_POSITION_END:
            result = AbsolutePosition.END;
            break;
        }

        return result;
    }

    /**
     * Get the child position as an API value: 0 for start, 1 for end, and
     * the value matching the default position otherwise.
     * 
     * @return 0 or 1
     */
    public int getAPIChildPosition() {
        // Unknown or unset positions follow ChildPosition.DEFAULT_POSITION, so the result is
        // always 0 or 1.
        int result = 0;
        switch (m_childPosition) {
        case CHILD_POSITION_START:
            result = 0;
            break;
        case CHILD_POSITION_END:
            result = 1;
            break;
        default:
            if (ChildPosition.DEFAULT_POSITION.equals(AbsolutePosition.START)) {
                result = 0;
            } else {
                result = 1;
            }
        }

        return result;
    }

    /**
     * Set the AbsolutePosition. This sets the internal representation in
     * accordance with the int value set for the childPosition.
     * 
     * @param childPosition
     *            AbsolutePosition to set
     */
    public void setChildPositionObject(AbsolutePosition childPosition) {
        // childPosition must not be null. Any value other than START, END or NONE leaves the
        // setting unchanged.
        if (childPosition.equals(AbsolutePosition.START)) {
            m_childPosition = CHILD_POSITION_START;
        } else if (childPosition.equals(AbsolutePosition.END)) {
            m_childPosition = CHILD_POSITION_END;
        } else if (childPosition.equals(AbsolutePosition.NONE)) {
            m_childPosition = CHILD_POSITION_UNKNOWN;
        }
    }

    /**
     * Get the allowAnyParent.
     * 
     * @return boolean
     */
    public boolean getAllowAnyParent() {
        return m_allowAnyParent;
    }

    /**
     * Set the allowAnyParent.
     * 
     * @param allowAnyParent
     *            The allowAnyParent to set
     */
    public void setAllowAnyParent(boolean allowAnyParent) {
        m_allowAnyParent = allowAnyParent;
    }

    /**
     * Get the parentSelectionMode.
     * 
     * @return int
     */
    public int getParentSelectionMode() {
        return m_parentSelectionMode;
    }

    /**
     * Set the parentSelectionMode.
     * 
     * @param parentSelectionMode
     *            The parentSelectionMode to set
     */
    public void setParentSelectionMode(int parentSelectionMode) {
        m_parentSelectionMode = parentSelectionMode;
    }

    /**
     * Get the formLayout.
     * 
     * @return int
     */
    public int getFormLayout() {
        return m_formLayout;
    }

    /**
     * Set the formLayout.
     * 
     * @param formLayout
     *            The formLayout to set
     */
    public void setFormLayout(int formLayout) {
        m_formLayout = formLayout;
    }

    /**
     * Get the helpText.
     * 
     * @return ArrayCmpnt
     */
    public ArrayCmpnt getHelpText() {
        return m_helpText;
    }

    /**
     * Get the helpText as a string.
     * 
     * @return String
     */
    public String getHelpTextString() {
        String result = "";

        try {
            if (m_helpText != null) {
                result = m_helpText.getStringForComponent(this);
            }
        } catch (SXMLException e) {
            if (wLogger.isLoggable(Level.FINE)) {
                wLogger.logp(Level.FINE, Template.class.getName(), "getHelpText", e.getLocalizedMessage(), e);
            }
        }

        return result;
    }

    /**
     * Set the helpText.
     * 
     * @param helpText
     *            The helpText to set
     */
    public void setHelpText(ArrayCmpnt helpText) {
        m_helpText = helpText;
    }

    /**
     * Initializes the saved copies of the element and metadata templates.
     */
    public void initializedSavedTemplates() {
        // Initialize the map
        if (m_savedElementTemplates == null) {
            // Each element template is cloned, so later edits to the live map do not alter the
            // snapshot. The map is read through the getter, so an empty map is created first if
            // none exists.
            m_savedElementTemplates = new HashMap<String, ElementTemplate>();

            Iterator iter = getTemplatesMap().entrySet().iterator();
            ElementTemplate elementTemplate;
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();

                elementTemplate = ((ElementTemplate) entry.getValue());
                ((Map) m_savedElementTemplates).put(entry.getKey(), (ElementTemplate) elementTemplate.clone());
            }
        }

        // Initialize the MetaData template
        if (m_savedMetaDataTemplate == null) {
            // Read through the getter, so a default metadata template is created first if none
            // exists.
            m_savedMetaDataTemplate = (MetaDataTemplate) getMetaDataTemplate().clone();
        }
    }

    /**
     * Gets the saved map of templates for the children.
     * 
     * @return a Map.
     */
    public Map<String, ElementTemplate> getSavedTemplatesMap() {
        // Initialize if necessary
        if (m_savedElementTemplates == null) {
            // Builds both snapshots if this one is missing. A snapshot that already exists is left
            // as it is.
            initializedSavedTemplates();
        }

        return m_savedElementTemplates;
    }

    /**
     * Sets the saved map of templates for the children of this instance.
     * 
     * @param savedElementTemplates
     *            a HashMap.
     */
    public void setSavedTemplatesMap(Map<String, ElementTemplate> savedElementTemplates) {
        m_savedElementTemplates = savedElementTemplates;
    }

    /**
     * Get the saved MetaData template.
     * 
     * @return MetaDataTemplate
     */
    public MetaDataTemplate getSavedMetaDataTemplate() {
        // Ensure the saved templates are initialized
        if (m_savedMetaDataTemplate == null) {
            initializedSavedTemplates();
        }

        return m_savedMetaDataTemplate;
    }

    /**
     * Set the saved metadata template.
     * 
     * @param savedMetaDataTemplate
     *            The saved metaDataTemplate to set
     */
    public void setSavedMetaDataTemplate(MetaDataTemplate savedMetaDataTemplate) {
        m_savedMetaDataTemplate = savedMetaDataTemplate;
    }

    /**
     * Has a default location for this instance.
     * 
     * @return
     */
    public boolean hasDefaultLocation() {
        boolean result = false;

        // When any parent is allowed there is no default location. USE_ALL_ALLOWED_PARENTS always
        // has one. Single selection has one only with exactly one allowed parent. Multiple
        // selection never has one.
        if (!getAllowAnyParent()) {
            if (getParentSelectionMode() == USE_ALL_ALLOWED_PARENTS) {
                result = true;
            } else if (getParentSelectionMode() == SINGLE_SELECT_PARENT) {
                if (getAllowedParents() != null && getAllowedParents().length == 1) {
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public void notifyCopy() {
        super.notifyCopy();
        TemplatedControllable prototype = getPrototype();
        if (prototype != null) {
            IdentityControl ic = prototype.getControl(IdentityControl.class);
            if (ic != null) {
                // The copy's prototype gets a freshly generated ID so it does not share identity
                // with the source prototype.
                ic.setID(IdentityGenerator.generateUID(TemplatedControllable.class));
            }
        }
    }

    @Override
    public void forceLoad() {
        super.forceLoad();
        // The help text and the prototype are loaded along with this template.
        forceLoadControllable(m_helpText);
        forceLoadControllable(m_prototype);
    }

    @Override
    public void persistAllResourcesToDisk(boolean alsoPersistChildren, String baseUri) {
        // The prototype is used without a null check, so it must be set before persisting. Help
        // text is optional.
        m_prototype.persistAllResourcesToDisk(alsoPersistChildren, baseUri);
        if (m_helpText != null) {
            m_helpText.persistAllResourcesToDisk(alsoPersistChildren, baseUri);
        }
    }

    @Override
    public void setDirty(boolean b) {
        super.setDirty(b);

        // The dirty flag is pushed down to every control of the prototype.
        if (m_prototype != null) {
            Iterator it = m_prototype.controlIterator();
            while (it.hasNext()) {
                Control c = (Control) it.next();
                c.setDirty(b);
            }
        }
    }
}
