/*
 * Renders a body either as plain text or, when the current user may edit the target item in place,
 * wrapped in editable-region markup carrying a component action menu. resolve finds the target
 * through the inherited lookup, checks rights with InplaceEditAuthorization, then calls one of two
 * private resolvers, both of which resolve the body to text. The element name comes from the
 * reference key. The stored render format, CSS classes, edit mode, identity and parent array id
 * feed the markup and menu parameters. A static initializer registers a creator so the persistency
 * layer can build instances.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityGenerator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.cmpnt.cam.ComponentActionMenuType;
import com.selmevio.pluto.cmpnt.cam.MicroFormat;
import com.selmevio.pluto.cmpnt.cam.QueryParamKey;
import com.selmevio.pluto.cmpnt.codec.InplaceEditMode;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EditableElementCmpnt extends CmpntReference implements EditableCmpnt
{	
	private static final long serialVersionUID = 1L;
	
	private static Logger s_log = WCMLogger.getLogger(EditableElementCmpnt.class);
	private static final String LOG_CLASS = EditableElementCmpnt.class.getName(); 
	
	static
	{
        // Register a creator so the persistency layer can build instances of this class.
        ObjectBuilderFactory.getInstance().registerClass(EditableElementCmpnt.class, new ObjectCreator()
        {
            public Object createObject()
            {
                return new EditableElementCmpnt();
            }
        });
    }
    
	
	/**
	 * Content rendered inside the editable region or on its own; when null it adds nothing to the
	 * inline controllables.
	 */
	private ArrayCmpnt<?> m_body;
	/**
	 * Held as the format's string form and converted back with fromString on each read; when no
	 * format has been set, the wrapper tag defaults to DIV.
	 */
	private String m_markupFormat;
	private String m_cssClasses = null;
	/**
	 * When null, InplaceEditMode.Default is sent as the menu mode.
	 */
	private String m_editMode = null;
	/**
	 * Sent as the EDITABLE_CMPNT_ID menu parameter and returned by getIdentifier.
	 */
	private String m_identity;
	private String m_parentComponentId; // id of the containing array component

	/**
	 * Unlike the other two constructors, this one does not assign an identity.
	 */
	public EditableElementCmpnt(PersistencyConstructorArgument pca)
	{
		super(pca);
	}
	
	/**
	 * Creates a component with the given identity.
	 * @param identity
	 */
	public EditableElementCmpnt(String identity)
	{
		m_identity = identity;
	}
	
	/**
	 * Creates a component with a newly generated identity; used by the registered object creator.
	 */
	public EditableElementCmpnt()
	{
		m_identity = IdentityGenerator.generateUID();
	}

	public void setBody(ArrayCmpnt<?> dc)
	{
		m_body = dc;
	}
	
	public ArrayCmpnt<?> getBody()
	{
		return m_body;
	}
	
	@Override
	public List<Controllable> getInlineControllables()
	{
		// Adds the body's inline controllables to the list from the superclass, so dependencies
		// inside the body are reported along with the reference's own.
		List<Controllable> controllableDeps = super.getInlineControllables();
		
		if (m_body != null) 
		{
			controllableDeps.addAll(m_body.getInlineControllables());
		}
		
		return controllableDeps;
	}
	
	/**
	 * Tells the rendering framework what HTML markup we are going to use.
	 * Stored as a string.
	 * 
	 * @param markupFormat HTML markup to use
	 */
	public void setRenderFormat(InplaceEditRenderFormat markupFormat)
	{ 
		this.m_markupFormat = markupFormat.toString();
	}
	
	public InplaceEditRenderFormat getRenderFormat()
	{
		return InplaceEditRenderFormat.fromString(this.m_markupFormat);
	}
	
	public void setCssClasses(String cssClasses)
	{ 
		this.m_cssClasses = cssClasses;
	}
	
	public String getCssClasses()
	{
		return m_cssClasses;
	}

	/**
	 * Tells the rendering framework what mode to render in.
	 * @param mode
	 */
	public void setEditMode(InplaceEditMode mode)
	{
		if (mode != null)
		{
			m_editMode = mode.toString();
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
	
	public Cmpnt[] resolve(RenderContext cxt) throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException
	{
		if (s_log.isLoggable(Level.FINER))
		{
		    s_log.entering(LOG_CLASS, "resolve(RenderContext)", cxt);
		}
		
		Cmpnt[] resolved;
		
		// A missing target and a denied edit both fall back to the plain body, so users without
		// edit rights see the same content without markup.
		TemplatedControllable targetElement = getTargetTemplatedControllable(cxt);
		
		boolean canEdit;
		
		if (targetElement != null)
		{
		    canEdit = new InplaceEditAuthorization(targetElement, cxt).canEdit();
	    }
	    else
	    {
	        canEdit = false;
	    }
	    
	    if (canEdit)
	    {
	        resolved = resolveInplaceEditable(targetElement, cxt);
	    }
	    else
	    {
	        resolved = resolveBodyOnly(cxt);
	    }
		
		if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(LOG_CLASS, "resolve(RenderContext)", Arrays.toString(resolved));
        }

        return resolved;
	}
	
	private Cmpnt<?>[] resolveBodyOnly(RenderContext cxt) throws AuthorisationException, RenderException, RepositoryException
	{
	    return CmpntUtils.resolveToText(cxt, m_body);
	}

	private Cmpnt<?>[] resolveInplaceEditable(TemplatedControllable controllable, RenderContext cxt) throws AuthorisationException, ItemNotFoundException, RenderException, RepositoryException
	{
	    if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS, "resolveInplaceEditable(TemplatedControllable, RenderContext)", cxt);
        }

	    Cmpnt[] resolved;

		if (controllable == null)
		{
			throw new RenderException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_ID_CMPNT_CANT_FIND_TARGET_1", 
			        new Object[]{getSourceType()}));
		}
		
		// The reference key must be a TextCmpnt holding the element name. A missing key or null
		// text ends rendering with a RenderException rather than falling back.
		TextCmpnt keyCmpnt = (TextCmpnt)getReferenceKey();
		String elementName = (keyCmpnt != null) ? keyCmpnt.getText() : null;

		if(elementName == null)
		{
			throw new RenderException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_EXPECT_KEY",
			        new Object[0]));
		}
		
		Cmpnt cmpnt = controllable.getCmpnt(elementName);
		
		// A target item that lacks the named element is not an error; the body is rendered
		// plainly, as when editing is denied.
		if (cmpnt == null)
		{
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.log(Level.FINER, "Content does not have element of name " + elementName + ". Resolving body only");
			}
			resolved = resolveBodyOnly(cxt);
		}
		else
		{
			// The element's runtime class selects the type text sent as ELEMENT_TYPE.
			EditableElementType elementType = EditableElementType.byElementTypeClass(cmpnt.getClass());

		    Cmpnt[] bodyResolved = CmpntUtils.resolveToText(cxt, m_body);
			
			String cmpntId = controllable.extractReference().getID();
			// Any reference type other than Content is reported as SiteArea.
			String itemType = (controllable.extractReference().getTypeClass().equals(Content.class)) ? 
					MicroFormat.ItemType.Content.toString() : MicroFormat.ItemType.SiteArea.toString();
					
			String htmlTagName = getHtmlElementTagName();

			// Fresh ids are generated on every render, so the same component gets different ids
			// each time. For a UID U, the inner span is U_inplaceEdit and the outer wrapper is
			// U_inplaceEdit_region, and both are passed to the menu.
			String tagUniqueID = IdentityGenerator.generateUID() + "_inplaceEdit";
			String regionId = tagUniqueID + "_region";
	        // Custom classes are trimmed but not checked for emptiness, so only null falls back to
	        // the default class; for example " a b " becomes "a b".
	        String cssClass = ( m_cssClasses != null) ? m_cssClasses.trim() : EditableCmpnt.DEFAULT_CLASS; 
	        StringBuilder sb = new StringBuilder();

	        sb.append("<").append(htmlTagName).append(" id='").append(regionId).append("'");

	        sb.append(" class='").append(cssClass).append("'");
            sb.append(">");
	        
	        String path = cxt.getItemPath().toString();

			String currentProjectID = WPSWCMServiceManager.getProjectIdentificationService().getProjectUUID();
			
			// Optional parameters such as SOURCE and DRAFT_CONTENT_ID receive null when absent.
			// IS_DRAFT is the string true or false, and MODE falls back to
			// InplaceEditMode.Default.
			MicroFormat.Builder b = MicroFormat.builder(ComponentActionMenuType.WcmInplaceEditMenu)
					.addQueryParam(QueryParamKey.CONTENT_REGION_ID, tagUniqueID)
					.addQueryParam(QueryParamKey.ELEMENT_NAME, elementName)
					.addQueryParam(QueryParamKey.TAG_TYPE, "Element") 
					.addQueryParam(QueryParamKey.COMPONENT_ID, cmpntId)
					.addQueryParam(QueryParamKey.ITEM_TYPE, itemType)
					.addQueryParam(QueryParamKey.ARRAY_CMPNT_INTERNAL_ID, m_parentComponentId)
					.addQueryParam(QueryParamKey.SOURCE, getSource()!=null ? getSource().toString() : null)
					.addQueryParam(QueryParamKey.SOURCE_TYPE, getSourceType())
					.addQueryParam(QueryParamKey.SOURCE_CONTEXT, getSourceContext())
					.addQueryParam(QueryParamKey.ELEMENT_TYPE, elementType.getTextValue())
					.addQueryParam(QueryParamKey.EDITABLE_REGION_ID, regionId)
					.addQueryParam(QueryParamKey.PATH, path)
					.addQueryParam(QueryParamKey.EDITABLE_CMPNT_ID, m_identity)
					.addQueryParam(QueryParamKey.MODE, m_editMode != null ? m_editMode : InplaceEditMode.Default.toString())
					.addQueryParam(QueryParamKey.IS_DRAFT, cxt.isDraft() ? Boolean.TRUE.toString() : Boolean.FALSE.toString())
					.addQueryParam(QueryParamKey.DRAFT_CONTENT_ID, cxt.isDraft() ? cxt.getContent().getIdentity().getID() : null)
					.addQueryParam(QueryParamKey.PROJECT_ID, currentProjectID);
            
			// The formatter id is added only when the render context carries a
			// CURRENT_FORMATTER_ITEM entry.
			IdentityReference formatterForeignRef = (IdentityReference) cxt.getFromExtraData("CURRENT_FORMATTER_ITEM");
			if (formatterForeignRef != null)
			{
			    b.addQueryParam(QueryParamKey.FORMATTER_ITEM_ID, formatterForeignRef.getID());
			}

	        UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
	        
			MicroFormat mf = b.build();
			// The menu is rendered with a flag telling whether the current principal is anonymous.
			sb.append(mf.render(ums.isAnonymousUser(ums.getCurrentPrincipalInfo())));
			
			// Markup to wrap the elements that should be in-place editable.
	        sb.append("<span id='").append(tagUniqueID).append("'>");
	        
	        // The full markup is the tag with the region id and CSS class, then the menu, the span
	        // with U_inplaceEdit, the resolved body, a non-breaking space, the closing span and
	        // the closing tag. CmpntUtils.wrapMarkup combines the start and end strings with the
	        // body.
	        StringBuilder end = new StringBuilder();
	        end.append("&nbsp;")
              .append("</span>")
              .append("</").append(htmlTagName).append(">");
			
			resolved = CmpntUtils.wrapMarkup(sb.toString(), bodyResolved, end.toString());  
		}
		
		if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(LOG_CLASS, "resolveInplaceEditable(TemplatedControllable, RenderContext)", Arrays.toString(resolved));
        }
		return resolved;
	}
	
	/**
	 * Returns the HTML element name of the wrapping markup, defaulting to DIV.
	 */
	private String getHtmlElementTagName()
	{
	    // Falls back to DIV when no render format was set.
	    InplaceEditRenderFormat tagToRender = getRenderFormat();
	    if (tagToRender == null)
	        tagToRender = InplaceEditRenderFormat.DIV;
	    
	    return tagToRender.getHtmlElementName();
	}
	
	/**
	 * The identifier decides the match; this component only passes itself in.
	 */
	public boolean isIdentifiedBy(Identifier<String, EditableCmpnt> identifier)
	{
		return identifier.identifies(this);
	}

	public void setParentComponentId(String id)
	{
		this.m_parentComponentId = id;
	}

	public String getParentComponentId()
	{
		return this.m_parentComponentId;
	}

	public String getIdentifier()
	{
		return m_identity;
	}
}
