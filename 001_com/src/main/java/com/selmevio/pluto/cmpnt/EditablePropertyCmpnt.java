/*
 * Renders one property field of a referenced item, either as an in-place editable region or as its
 * plain resolved body. resolve finds the target identity from the source type and checks edit
 * authorisation. It then turns editing off for date fields when the target uses system workflow,
 * and the result picks resolveInplaceEditable or resolveBodyOnly. The editable path wraps the body
 * text in a tag that holds a component action menu. Its query parameters name the item, field,
 * region IDs, edit mode and draft state. The class registers a creator with ObjectBuilderFactory
 * when it loads, so persisted XML can be rebuilt through the no-argument constructor.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.cmpnt.cam.ComponentActionMenuType;
import com.selmevio.pluto.cmpnt.cam.MicroFormat;
import com.selmevio.pluto.cmpnt.cam.QueryParamKey;
import com.selmevio.pluto.cmpnt.codec.InplaceEditMode;
import com.selmevio.pluto.cmpnt.codec.PropertyField;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EditablePropertyCmpnt extends BaseReferenceCmpnt<EditablePropertyCmpnt> implements EditableCmpnt
{

	private static final long serialVersionUID = 1L;

	private static Logger s_log = WCMLogger.getLogger(EditablePropertyCmpnt.class);

	private static final String LOG_CLASS = EditablePropertyCmpnt.class.getName();

	static
	{
		// Instances built here go through the no-argument constructor, so each one gets a freshly
		// generated UID as its identity.
		ObjectBuilderFactory.getInstance().registerClass(EditablePropertyCmpnt.class, new ObjectCreator()
		{
			@Override
			public Object createObject()
			{
				return new EditablePropertyCmpnt();
			}
		});
	}

	// The property field on the referenced object.
	private String m_field;

	// The body content rendered inside the editable region.
	private ArrayCmpnt<?> m_body;

	// The markup format for the inplace editing control - choose between
	// InplaceEditRenderFormat values.
	private String m_markupFormat;

	// User specified CSS classes.
	private String m_cssClasses = null;

	// Edit mode - one of the InplaceEditMode values.
	private String m_editMode = null;
	
	//The cmpnt internal id.
	private String m_identity;

	//The id of the enclosing array cmpnt.
	private String m_parentComponentId;
	
	/** Field types that have restrictions for system workflow. */
	private static final Set<PropertyField> s_notEditableWithSystemWorkflow;

	/** Fields that are text providers. */
	private static final Set<PropertyField> s_textProviderFields;
	
	/**
	 * resolve makes the four date fields read-only when the target item uses system workflow. For
	 * Title and Description, resolveInplaceEditable forces the Dialog edit mode when a text
	 * provider is configured.
	 */
	static
	{
		s_notEditableWithSystemWorkflow = new HashSet<PropertyField>();
		s_notEditableWithSystemWorkflow.add(PropertyField.PublishDate);
		s_notEditableWithSystemWorkflow.add(PropertyField.ExpiryDate);
		s_notEditableWithSystemWorkflow.add(PropertyField.GeneralDateOne);
		s_notEditableWithSystemWorkflow.add(PropertyField.GeneralDateTwo);

		s_textProviderFields = new HashSet<PropertyField>();
		s_textProviderFields.add(PropertyField.Title);
		s_textProviderFields.add(PropertyField.Description);
	}
	
	/**
	 * This constructor does not set m_identity; only the other two constructors assign it.
	 */
	public EditablePropertyCmpnt(PersistencyConstructorArgument argument)
	{
		super(argument);
	}

	public EditablePropertyCmpnt(String identity)
	{
		this.m_identity = identity;
	}

	/**
	 * getIdentifier returns this UID, and the CAM sends it as EDITABLE_CMPNT_ID.
	 */
	public EditablePropertyCmpnt()
	{
		m_identity = IdentityGenerator.generateUID();
	}
	
	public void setReferencedField(String value)
	{
		m_field = value;
	}

	public String getReferencedField()
	{
		return m_field;
	}

	public void setBody(ArrayCmpnt<?> body)
	{
		m_body = body;
	}

	@Override
	public ArrayCmpnt<?> getBody()
	{
		return m_body;
	}

	/**
	 * Adds the body's inline controllables to the list returned by the base class, so both this
	 * component's and its body's controllables are reported.
	 */
	@Override
	public List<Controllable> getInlineControllables()
	{
		List<Controllable> result = super.getInlineControllables();
		if (m_body != null)
		{
			result.addAll(m_body.getInlineControllables());
		}

		return result;
	}

	/**
	 * The format is kept as its string form and parsed back on each read. getHtmlElementTagName
	 * treats a null parse result as DIV.
	 */
	public void setRenderFormat(InplaceEditRenderFormat markupFormat)
	{
		m_markupFormat = markupFormat.toString();
	}

	public InplaceEditRenderFormat getRenderFormat()
	{
		return InplaceEditRenderFormat.fromString(m_markupFormat);
	}

	public void setCssClasses(String classes)
	{
		m_cssClasses = classes;
	}

	public String getCssClasses()
	{
		return m_cssClasses;
	}

	/**
	 * A null mode clears the stored value. At render time the CAM then sends Default, unless a
	 * text provider forces Dialog.
	 */
	public void setEditMode(InplaceEditMode editMode)
	{
		if (editMode != null)
		{
			m_editMode = editMode.toString();
		}
		else
		{
			m_editMode = null;
		}
	}

	public InplaceEditMode getEditMode()
	{
		return InplaceEditMode.fromString(m_editMode);
	}

	@Override
	public Cmpnt[] resolve(RenderContext inRenderContext) throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException
	{
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering(LOG_CLASS, "resolve(RenderContext)", inRenderContext);
		}

		// If no target is found, canEdit stays false and only the body is rendered.
		Identity target = getTargetItemId(inRenderContext);
		boolean canEdit = false;
		if (target != null)
		{
			InplaceEditAuthorization cmpntAuth = new InplaceEditAuthorization(target.getID(), inRenderContext);
			canEdit = cmpntAuth.canEdit();
		}

		// Get the controllable for checking workflow control settings and
		// populating the cam.
		Controllable controllable = null;
		// getField is evaluated only on this path, so a referenced field that maps to no
		// PropertyField throws UnsupportedOperationException only when the user is allowed to
		// edit.
		if (canEdit)
		{
			// The controllable is needed both for the workflow check and to build the menu. If it
			// is missing while editing is allowed, the method raises a RenderException instead of
			// falling back to the body.
			controllable = getTargetTemplatedControllable(inRenderContext);

			if (controllable == null)
			{
				throw new RenderException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_ID_CMPNT_CANT_FIND_TARGET_1", new Object[] { getSourceType() }));
			}

			// Check if using system workflow for system fields.
			if (s_notEditableWithSystemWorkflow.contains(getField()) && controllable.getControl(WorkflowControl.class).isUsingSystemWorkflow())
			{
				// For example, PublishDate on an item that uses system workflow lands here and is
				// rendered through resolveBodyOnly.
				canEdit = false;
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINER, "Target item is using system workflow. Target field {0} cannot be edited.", new Object[] { getField().toString() });
				}
			}
		}

		Cmpnt rv[] = null;
		if (canEdit)
		{
			rv = resolveInplaceEditable(controllable, inRenderContext);
		}
		else
		{
			rv = resolveBodyOnly(inRenderContext);
		}

		if (s_log.isLoggable(Level.FINER))
		{
			s_log.exiting(LOG_CLASS, "resolve(RenderContext)", Arrays.toString(rv));
		}
		return rv;
	}

	/**
	 * Resolves the body to text and adds no markup, region IDs or menu.
	 */
	private Cmpnt<?>[] resolveBodyOnly(RenderContext inRenderContext) throws AuthorisationException, RenderException, RepositoryException
	{
		return CmpntUtils.resolveToText(inRenderContext, m_body);
	}

	/**
	 * The output is the opening tag with the region ID and CSS classes, then the menu markup, then
	 * a span with the container ID. The body children follow, and the span and tag close after
	 * them. All three parts go to CmpntUtils.wrapMarkup.
	 */
	private Cmpnt<?>[] resolveInplaceEditable(Controllable controllable, RenderContext inRenderContext) throws AuthorisationException, ItemNotFoundException, RenderException, RepositoryException
	{
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering(LOG_CLASS, "resolveInplaceEditable(Identity, RenderContext)", inRenderContext);
		}

		if (controllable == null)
		{
			throw new RenderException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_ID_CMPNT_CANT_FIND_TARGET_1", new Object[] { getSourceType() }));
		}

		// Get the component's content from the body.
		Cmpnt inChildren[] = CmpntUtils.resolveToText(inRenderContext, m_body);

		// Generate the beginning and ending XHTML markup.
		Identity id = controllable.extractReference();
		String referenceID = id.getID();
		// Any target whose type class is not Content is labelled SiteArea.
		String referenceType = id.getTypeClass().equals(Content.class) ? "Content" : "SiteArea";
		String tagName = getHtmlElementTagName();
		// A new UID is generated on every render, so two renders of the same component never share
		// region IDs. For a UID u, the container is "u_inplaceEdit" and the editable region is
		// "u_inplaceEdit_region".
		String containerRegionID = IdentityGenerator.generateUID() + "_inplaceEdit";
		String editableRegionID = containerRegionID + "_region";
		// With no CSS set, a default class is used. User classes are trimmed, so a value of only
		// spaces produces class=''.
		String classes = m_cssClasses != null ? m_cssClasses.trim() : "wcm-default-inplace-editable";
		StringBuilder markupBegin = new StringBuilder();
		markupBegin.append("<").append(tagName).append(" id='").append(editableRegionID).append("'");
		markupBegin.append(" class='").append(classes).append("'").append(">");
		String path = inRenderContext.getItemPath().toString();

		// A local copy, so forcing Dialog below does not overwrite the stored m_editMode.
		String editMode = m_editMode;

		// If this is a text field and the text provider is set to
		// popup dialog, then editMode should be forced to Dialog.
		if (s_textProviderFields.contains(getField()))
		{
			String textProviderName = null;
			String textProviderKey = null;
			if (getField().equals(PropertyField.Title))
			{
				textProviderName = controllable.getTitleTextProviderName();
				textProviderKey = controllable.getTitleTextProviderKey();
			}
			else if (getField().equals(PropertyField.Description))
			{
				textProviderName = controllable.getDescriptionTextProviderName();
				textProviderKey = controllable.getDescriptionTextProviderKey();
			}

			// A provider named "none" in any case, or an empty or null key, keeps the configured
			// mode. A provider name "x" with key "k" forces Dialog.
			if (textProviderName != null && !textProviderName.equalsIgnoreCase("NONE") && textProviderKey != null && textProviderKey.length() > 0)
			{
				editMode = InplaceEditMode.Dialog.toString();
			}
		}

		String projectID = WPSWCMServiceManager.getProjectIdentificationService().getProjectUUID();
		PropertyField field = getField();

		// Also add a cam for the inline editable.
		MicroFormat.Builder camBuilder = MicroFormat.builder(ComponentActionMenuType.WcmInplaceEditMenu);
		// MODE falls back to Default when no mode is set. IS_DRAFT is the string "true" or
		// "false". DRAFT_CONTENT_ID comes from the render context's content only in draft
		// rendering; otherwise null is passed.
		camBuilder.addQueryParam(QueryParamKey.CONTENT_REGION_ID, containerRegionID).addQueryParam(QueryParamKey.TAG_TYPE, "Property").addQueryParam(QueryParamKey.COMPONENT_ID, referenceID).addQueryParam(QueryParamKey.ITEM_TYPE, referenceType).addQueryParam(QueryParamKey.ARRAY_CMPNT_INTERNAL_ID, m_parentComponentId).addQueryParam(QueryParamKey.SOURCE, getSource() != null ? getSource().toString() : null).addQueryParam(QueryParamKey.SOURCE_TYPE, getSourceType()).addQueryParam(QueryParamKey.SOURCE_CONTEXT, getSourceContext()).addQueryParam(QueryParamKey.PROPERTY_TYPE, field.toString()).addQueryParam(QueryParamKey.EDITABLE_REGION_ID, editableRegionID).addQueryParam(QueryParamKey.PATH, path).addQueryParam(QueryParamKey.MODE, editMode != null ? editMode : InplaceEditMode.Default.toString()).addQueryParam(QueryParamKey.EDITABLE_CMPNT_ID, m_identity)
				.addQueryParam(QueryParamKey.IS_DRAFT, inRenderContext.isDraft() ? Boolean.TRUE.toString() : Boolean.FALSE.toString()).addQueryParam(QueryParamKey.DRAFT_CONTENT_ID, inRenderContext.isDraft() ? inRenderContext.getContent().getIdentity().getID() : null).addQueryParam(QueryParamKey.PROJECT_ID, projectID);

		// The formatter item ID is added only when the render context's extra data holds
		// CURRENT_FORMATTER_ITEM. The cast requires that entry to be an IdentityReference.
		IdentityReference formatterItemRef = (IdentityReference) inRenderContext.getFromExtraData("CURRENT_FORMATTER_ITEM");
		if (formatterItemRef != null)
		{
			camBuilder.addQueryParam(QueryParamKey.FORMATTER_ITEM_ID, formatterItemRef.getID());
		}

		UserManagementService userService = WCMServiceManager.getService(UserManagementService.class);
		// The menu is rendered with a flag that tells whether the current principal is anonymous.
		String markup = camBuilder.build().render(userService.isAnonymousUser(userService.getCurrentPrincipalInfo()));
		markupBegin.append(markup);
		// markupEnd closes this container span before the outer tag, so the body children sit
		// inside the span, after the menu markup.
		markupBegin.append("<span id='").append(containerRegionID).append("'>");

		// A non-breaking space placeholder keeps the region span from being empty.
		StringBuilder markupEnd = new StringBuilder();
		markupEnd.append("&nbsp;</span></").append(tagName).append(">");

		// Delegate to CmpntUtils.
		Cmpnt rv[] = CmpntUtils.wrapMarkup(markupBegin.toString(), inChildren, markupEnd.toString());

		if (s_log.isLoggable(Level.FINER))
		{
			s_log.exiting(LOG_CLASS, "resolveInplaceEditable(Identity, RenderContext)", Arrays.toString(rv));
		}
		return rv;
	}

	/**
	 * A format that is unset or cannot be parsed gives the DIV element name.
	 */
	private String getHtmlElementTagName()
	{
		InplaceEditRenderFormat format = getRenderFormat();
		if (format == null)
		{
			format = InplaceEditRenderFormat.DIV;
		}

		return format.getHtmlElementName();
	}

	private Identity getTargetItemId(RenderContext inRenderContext) throws AuthorisationException, RepositoryRetrievalException
	{
		Identity rValue = null;

		// The source type string is turned into a numeric ID by BaseReferenceCmpnt.toTypeID. IDs
		// 3, 7 and 2 go to the top, parent and site-area lookups. ID 1 and any unlisted ID use the
		// current item with the flag true, and 6 uses it with false.
		int sourceType = (BaseReferenceCmpnt.toTypeID(getSourceType()));

		switch (sourceType)
		{
			case 3:
				rValue = getTargetTopItemID(inRenderContext);
				break;

			case 7:
				rValue = getTargetParentItemID(inRenderContext);
				break;

			case 2:
				rValue = getTargetSiteAreaItemID(inRenderContext);
				break;

			// This cmpnt is very much a 'same item' thing so use
			// current as the default.
			case 1:
				rValue = getTargetCurrentItemID(inRenderContext, true);
				break;

			case 6:
				rValue = getTargetCurrentItemID(inRenderContext, false);
				break;

			default:
				rValue = getTargetCurrentItemID(inRenderContext, true);
				break;
		}

		return rValue;
	}

	/**
	 * Fails with UnsupportedOperationException when the referenced field does not map to a
	 * PropertyField.
	 */
	private PropertyField getField()
	{
		PropertyField field = PropertyField.fromString(getReferencedField());
		if (field == null)
		{
			throw new UnsupportedOperationException("Cmpnt does not map to a field type: " + getReferencedField());

		}
		return field;
	}

	@Override
	protected Cmpnt getTargetCmpnt(RenderContext inRenderContext) throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException
	{
		// Not used. Just return null.
		return null;
	}

	@Override
	public String getGuiCmpntName(Locale locale)
	{
		return ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_INPLACE_CMPNT_GUI_NAME", locale);
	}

	/**
	 * The matching rule is left to the identifier, which is given this component.
	 */
	@Override
	public boolean isIdentifiedBy(LocatableComponent.Identifier<String, EditableCmpnt> identifier)
	{
		return identifier.identifies(this);
	}

	/**
	 * This value is sent to the menu as ARRAY_CMPNT_INTERNAL_ID.
	 */
	@Override
	public void setParentComponentId(String parentComponentId)
	{
		this.m_parentComponentId = parentComponentId;
	}
	
	@Override
	public String getParentComponentId()
	{
		return this.m_parentComponentId;		
	}
	
	/**
	 * This is the same value sent to the menu as EDITABLE_CMPNT_ID.
	 */
	@Override
	public String getIdentifier()
	{
		return m_identity;
	}	
}
