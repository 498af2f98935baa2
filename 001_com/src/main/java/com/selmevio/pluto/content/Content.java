package com.selmevio.pluto.content;

import com.selmevio.history.HistoryControl;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntMap;
import com.selmevio.pluto.cmpnt.FileResourceCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.LinkableType;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.pluto.util.Validateable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A Content model object. The <code>Content</code> class logically represents a
 * content item, comprising a collection of <code>{@link com.selmevio.pluto.cmpnt.Cmpnt}</code>
 * objects that applies to the <code>Content</code>'s <code>{@link com.selmevio.pluto.presentation.Template}</code>.
 */
public class Content extends TemplatedControllable implements Validateable, ControllableType<Content>
{
	private static final long serialVersionUID = 1L;

	/** Content types. Each type maps onto an optional component class and tells whether it is selectable. */
	public enum ContentType
	{
		/**
		 * Declaration order matters: getContentType returns the first type whose class matches, so
		 * Resource is checked before Link. Content has no class, so it is never returned for a
		 * component.
		 */
		Content(		"SERV_CONTENT_TYPE_CONTENT", 	null, 						false), 
		Resource(		"SERV_CONTENT_TYPE_RESOURCE",	FileResourceCmpnt.class,	true), 
		Link(			"SERV_CONTENT_TYPE_LINK",		LinkCmpnt.class,			true)
		;

		/**
		 * Registers a creator for ContentType with the object builder when the enum is
		 * initialised. The creator delegates to the ContentType factory below.
		 */
		static
		{
			ObjectBuilderFactory.getInstance().registerClass(ContentType.class, new ObjectCreator()
			{
				public Object createObject()
				{
					return ContentType.ContentType(new PersistencyConstructorArgument());
				};
			});
		}		
		
		private String m_key;
		private Class<? extends Cmpnt> m_class;  // project the type onto a class. (Not a 1:1 onto content as some content is 'natural' base content type)
		private boolean m_isSelectable;
		
		ContentType(String key, Class<? extends Cmpnt>clazz, boolean isSelectable)
		{
			m_key = key;
			m_class = clazz;
			m_isSelectable = isSelectable;
		}
		
		/** Factory used by the object builder; always yields <code>null</code>. */
		private static Object ContentType(PersistencyConstructorArgument pca)
		{
			return null;
		}
		
		public String getKey()
		{
			return m_key;
		}
		
		public String toString(Locale locale)
		{
			return ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", m_key, locale);
		}
		
		/**
		 * Returns the names of components whose class is this type's class or a subclass of it, in
		 * the map's name order. The list is always empty for Content, which has no class.
		 */
		public List<String> getSupportedElementNames(CmpntMap set)
		{
			List<String> list = new ArrayList<String>();
			if (m_class != null)
			{
				for (String name : set.getNames())
				{
					Cmpnt cmpnt = set.get(name);
					if (m_class.isAssignableFrom(cmpnt.getClass()))
					{
						list.add(name);
					}
				}
			}
			
			return list;
		}
		
		public boolean isSelectable()
		{
			return m_isSelectable;
		}
		
		/**
		 * Returns the first type, in declaration order, whose class accepts the component's class,
		 * or null when none does. The component must not be null.
		 */
		public static ContentType getContentType(Cmpnt cmpnt)
		{
			for (ContentType contentType : ContentType.values())
			{
				if (contentType.m_class != null)
				{
					if (contentType.m_class.isAssignableFrom(cmpnt.getClass()))
					{
						return contentType;
					}
				}
			}
		
			return null;
		}
	}	
	
	/** Standard logger. */
	public static final Logger s_log = WCMLogger.getLogger(Content.class);
	/** String for this class, for use with object builder. */
	public static final String s_className = Content.class.getName();
	
	////////////////////////////////////////////////////////////////////////////
	//
	//	Fields
	//
	////////////////////////////////////////////////////////////////////////////
		
	/** The Content Type - content by default. */
	private ContentType m_contentType = ContentType.Content;
	
	/** The name of the resource type cmpnt. */
	private String m_resourceTypeComponentName = null;

	
	////////////////////////////////////////////////////////////////////////////
	//
	//	Constructors
	//
	////////////////////////////////////////////////////////////////////////////
	
	/** Construct a new instance of <code>Content</code> */
	public Content()
	{		
	}

	protected Content(PersistencyConstructorArgument pca)
	{
		super(pca);
	};

	
	////////////////////////////////////////////////////////////////////////////
	//
	//	Public methods
	//
	////////////////////////////////////////////////////////////////////////////

	public Object clone()
	{
		return PlutoUtils.cloneControllable(this);
	}


	
	////////////////////////////////////////////////////////////////////////////
	//
	//	TemplatedControllable
	//
	////////////////////////////////////////////////////////////////////////////		
	
	@Override
	public MessageContainer notifySave()
	{
		// Component save messages are appended after those of the superclass.
		MessageContainer msgs = super.notifySave();		
		msgs.addAll(getCmpntMap(true).notifySave());

		return msgs;
	}
	
	@Override
	public MessageContainer notifyDelete()
	{
		MessageContainer msgs = super.notifyDelete();
		msgs.addAll(getCmpntMap(true).notifyDelete());
		// Components no longer in the map are also notified of deletion. The field may be null
		// when there are none.
		if (m_unusedCmpnts != null)
		{
			for (Cmpnt unusedCmpnt : m_unusedCmpnts)
			{
				msgs.addAll(unusedCmpnt.notifyDelete());
			}	
		}
		
		return msgs;
	}
	
	/** @see com.selmevio.pluto.control.Controllable#getInlineControllables() */
	@Override
	public List<Controllable> getInlineControllables()
	{
		List<Controllable> inlineControllables = super.getInlineControllables();
		inlineControllables.addAll(PlutoUtils.expandInlineControllables(getCmpntMap(true).getCmpnts()));
		return inlineControllables;
	}

	/**
	 * Get the List of inline all the inline ctrl link cmpnts that are not expanded
	 * 
	 * @return List of inline controllables ctrl link cmpnts
	 **/
	public List<Controllable> getInlineCtrlLinkCmpntNoExpand()
	{
		List<Controllable> inlineControllables = super.getInlineControllables();
		// Same as getInlineControllables, except that inline link components are collected without
		// being expanded.
		inlineControllables.addAll(PlutoUtils.expandInlineCtrlLinkCmpntNoExpand(getCmpntMap(true).getCmpnts()));
		return inlineControllables;
	}
		
	/**
	 * Validate that a <code>Controllable</code> is valid, given the specified <code>Template</code>.
	 * 
	 * @param template The <code>Template</code> describing the validation rules.
	 * @param locale The <code>Locale</code> to render validation messaged in
	 * 
	 * @return {@link MessageContainer} holding any validation errors.
	 */
	public MessageContainer validate(Template template, Locale locale)
	{
		// The cache is read-only for the whole validation. The matching pop in the finally block
		// keeps the flag stack balanced even if validation throws.
		Cache.pushReadOnlyFlag(true);
		
		MessageContainer result = new MessageContainer();
		
		// A set, so a message raised more than once is reported only once. Its iteration order,
		// and so the order of these errors, is not fixed.
		Set<String> resourceTypeMessages = new HashSet<String>(0);
		
		try
		{
			if (!isPrototype())
			{
				// Force the loading of the template with SYSTEM access.
				getTemplate(AccessContext.SYSTEM_ACCESS);				
				
				// Verify that the resource cmpnt type (if any) reflects the resource cmpnt chosen.
				if (isResourceType())
				{
					String resourceTypeCmpntName = getResourceTypeComponentName();
					Cmpnt cmpnt = getCmpnt(resourceTypeCmpntName);
					
					// A null component fails this test too, so a missing resource component is
					// reported as a missing required element.
					if (cmpnt instanceof LinkableType)
					{
						resourceTypeMessages.addAll(((LinkableType)cmpnt).validateLinkType(locale)); 
					}
					else
					{
						resourceTypeMessages.add(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "SERV_CONTENT_MISSING_REQUIRED_RESOURCE_ELEMENT_1", new Object[]{resourceTypeCmpntName}, locale));
					}
				}
			}
			else
			{
				// Prototype specials.
				if (m_contentType.equals(ContentType.Resource))
				{
					// Only a Resource prototype must name its component; a Link prototype is not
					// checked here.
					if (m_resourceTypeComponentName == null)
					{
						resourceTypeMessages.add(ResourceBundleUtils.getString(
								"com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_VALUE_MANDATORY_NO_NAME", locale));
					}
				}
			}
			
			// Runs inside the try so that superclass validation also sees the read-only cache.
			result.addAll(super.validate(template, locale));
		}
		finally
		{
			Cache.popReadOnlyFlag();
		}

		// This check and the resource messages below run after the flag is popped. Both are added
		// after the superclass messages.
		if (m_templateReference == null)
		{
			result.error(ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_CONTENT_REQUIRES_TEMPLATE", locale));
		}
		
		// Add in any messages from the resource type validation.
		for (String error : resourceTypeMessages)
		{
			result.error(error);
		}

		return result;
	}
	
	/** @return the creation date from the history control, or <code>null</code> if there is none. */
	public Date getCreationDate()
	{
		Date when = null;
		
		HistoryControl historyControl = getControl(HistoryControl.class);
		if (historyControl != null)
		{
			when = historyControl.getCreationDate();
		}

		return when;
	}
	
	@SuppressWarnings("nls")
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("m_templateReference:" + m_templateReference + " \n");
		buffer.append("m_areAllCmpntsLoaded:" + m_areAllCmpntsLoaded);
		buffer.append("m_disableTemplateValidation:" +  m_disableTemplateValidation); 

		buffer.append("m_isCmpnMapInit:" + m_isCmpnMapInit);
		
		buffer.append("m_isPrototype:" + m_isPrototype);
		buffer.append("m_unusedCmpnts:" + m_unusedCmpnts);
		
		return buffer.toString();
	}
	
	/** @see com.ibm.ffdc.IncidentStreamFormattable#formatTo(com.ibm.ffdc.config.IncidentStream) */
	public void formatTo(IncidentStream stream)
	{
		// Writes three delimited sections: this object's toString, each control, and each
		// component. The component section stays empty when m_cmpntMap is null.
		stream.write("<=== BEGIN TO STRING DUMP ===>", this);
		stream.write(toString(), this);
		stream.write("<=== END TO STRING DUMP ===>", this);
		
		stream.write("<=== BEGIN CONTROL DUMP ===>", this);
						
		for (Iterator<Control> iterator = controlIterator(); iterator.hasNext();)
		{
			Control control = iterator.next();
			stream.write(control.getClass().getName(), control);
		}
		stream.write("<=== END CONTROL DUMP ===>", this);

		stream.write("<=== BEGIN COMPONENT DUMP ===>", this);

		if (m_cmpntMap != null)
		{
			for (Iterator<CmpntMap.Entry> iterator = m_cmpntMap.iterator(); iterator.hasNext();)
			{
				Object cmpnt = iterator.next().getValue();
				stream.write(cmpnt.getClass().getName(), cmpnt);
			}			
		}
		
		stream.write("<=== END COMPONENT DUMP ===>", this);
	}

	

	////////////////////////////////////////////////////////////////////////////
	//
	//	Getters and setters
	//
	////////////////////////////////////////////////////////////////////////////
	
	/** @return Returns the contentType. */
	public ContentType getContentType()
	{
		return m_contentType;
	}
	
	/** @param contentType The contentType to set. */
	public void setContentType(ContentType contentType)
	{
		m_contentType = contentType;
	}
	
	/** @return Returns the resourceTypeComponentName. */
	public String getResourceTypeComponentName()
	{
		return m_resourceTypeComponentName;
	}
	
	/** @param resourceTypeComponentName The resourceTypeComponentName to set. */
	public void setResourceTypeComponentName(String resourceTypeComponentName)
	{
		m_resourceTypeComponentName = resourceTypeComponentName;
	}
	
	/**
	 * Both Resource and Link count, but only once a component name is set; the Content type never
	 * counts.
	 */
	public boolean isResourceType()
	{
		// Resource type - the type is set, not content and has a component name.
		boolean isResourceType = m_contentType != null && !m_contentType.equals(ContentType.Content) && m_resourceTypeComponentName != null;
		
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.finest("Content.isResourceType returning " + isResourceType + " content type: " + m_contentType + " Component name: " + m_resourceTypeComponentName);
		}
		return isResourceType;
	}


	
	////////////////////////////////////////////////////////////////////////////
	//
	//	Package methods
	//
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Hook that performs content specific template application functionality. 
	 * 
	 * @param template The template used for apply.
	 * @param prototypeControllable The prototype to use to define rules from.
	 * @param cmpnts The components to use to apply the rules to.
	 * @param refreshMembers <code>true</code> to use the prototype's references as the new controllables. 
	 */
	@SuppressWarnings("unchecked")
	protected void performApplyTemplate(Template template, TemplatedControllable prototypeControllable, CmpntMap cmpnts, boolean refreshMembers)
	{
		// Make sure we have the correct components for the type of content required.
		Content prototype = (Content) template.getPrototype();
		// Type and component name always come from the template's prototype, overwriting whatever
		// this content held. The prototype must be a Content, or the cast above fails.
		setContentType(prototype.getContentType());
		setResourceTypeComponentName(prototype.getResourceTypeComponentName());
	
		// Source of the replacement component when this content lacks a suitable one.
		CmpntMap originalMap = prototype.getCmpntMap(true);
		
		if (isResourceType())
		{
			String name = getResourceTypeComponentName();
			
			// Drop the resource component unless it is a file resource component, or a link component of a Link type.
			Cmpnt cmpnt = cmpnts.get(name);
			// Anything else under this name is dropped and replaced from the prototype below.
			if (!(cmpnt instanceof FileResourceCmpnt) && !(ContentType.Link.equals(getContentType()) && cmpnt instanceof LinkCmpnt))
			{
				cmpnts.remove(name);
			}
			
			if (!cmpnts.contains(name))
			{
				// The prototype must hold a component under this name; a null here fails at the
				// put below.
				cmpnt = originalMap.get(name);

				if (prototypeControllable != null)
				{
					cmpnt = copyHiddenAndMandElements(name, template, prototypeControllable.getCmpnt(name), cmpnt, refreshMembers, true);
				}

				cmpnts.put(name, cmpnt, cmpnt.getTitle(), cmpnt.getTextProviderName(), cmpnt.getTextProviderKey());				
			}
		}		
	}
	
	/**
	 * Hook to decide whether a component may be removed.
	 * 
	 * @param cmpntName The name of the component in question. 
	 * @return <code>false</code> for the resource type component, otherwise <code>true</code>.
	 */
	protected boolean canRemoveCmpnt(String cmpntName)
	{
		// The resource component is protected only while isResourceType holds; every other name
		// may be removed. cmpntName must not be null in that case.
		boolean canRemove = true;
		if (isResourceType())
		{
			// Tests the name.
			if (cmpntName.equals(getResourceTypeComponentName()))
			{
				canRemove = false;
			}
		}

		return canRemove;
	}	

	/** @see com.selmevio.pluto.control.TemplatedControllable#getTemplateType() */
	public Class<? extends Template> getTemplateType()
	{
		return ContentTemplate.class;
	}	
	
	/** @see com.selmevio.pluto.control.Controllable#isLinkable() */
	public boolean isLinkable()
	{
		return true;
	}

	/** @see com.ibm.workplace.wcm.domain.type.ControllableType#getControllableType() */
	public Class<Content> getControllableType()
	{
		return Content.class;
	}
}
