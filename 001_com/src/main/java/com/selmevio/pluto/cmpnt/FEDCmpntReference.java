package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.cmpnt.codec.FEDCmpntExtension;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.resource.FEDProxyURLGenerator;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A reference to a FED component. The referenced FEDCmpnt is rendered either
 * as its content, as its content URL, or as a single attribute in a given
 * format type.
 */
public class FEDCmpntReference extends CmpntReference
{

	// -----------------------------------------------------------------------
	//
	// CONSTANTS
	//
	// -----------------------------------------------------------------------

	private static final long serialVersionUID = 1L;

	/** Render only the content url for the content in the referenced cmpnt */
	public static final int RENDER_TYPE_CONTENT_URL = 1;

	/** Render the resolved content of the referenced cmpnt */
	public static final int RENDER_TYPE_CONTENT = 2;

	/**
	 * Render only the attribute for the content in the referenced cmpnt 
	 * using the format type needed
	 */
	public static final int RENDER_TYPE_ATTRIBUTE = 3;

	private static final Logger s_log = WCMLogger
			.getLogger(FEDCmpntReference.class);

	// -----------------------------------------------------------------------
	//
	// MEMBER VARS
	//
	// -----------------------------------------------------------------------

	/**
	 * Defines how to render this cmpnt, i.e. by the content, the content url
	 * or an attribute. If <code> RENDER_TYPE_ATTRIBUTE </code> is set then the 
	 * <code>m_attribute</code> member variable is used to render the correct
	 * attribute.
	 */
	private int m_renderType = RENDER_TYPE_CONTENT;

	/**
	 * The format type for the attribute, used only if <code>m_renderType</code>
	 * is set to <code>RENDER_TYPE_ATTRIBUTE</code>.
	 */
	private String m_formatType = null;

	/**
	 * The attribute for the fed cmpnt, used only if <code>m_renderType</code>
	 * is set to <code>RENDER_TYPE_ATTRIBUTE</code>.
	 */
	private String m_attribute = null;

	// ----------------------------------------------------------------------
	//
	// CONSTRUCTORS
	//
	// ----------------------------------------------------------------------

	/**
	 * Default blank CCTOR. The render type defaults to
	 * <code> RENDER_TYPE_CONTENT </code>, the attribute field to null and the
	 * format type field to null.
	 */
	public FEDCmpntReference()
	{
		super();
	}

	/**
	 * 'PersistentConstructor' CCTOR. The render type defaults to
	 * <code> RENDER_TYPE_CONTENT </code>, the attribute field to null and the
	 * format type field to null.
	 * <p>
	 * 
	 * @param constructorarg
	 *            The argument required by persistable classes
	 *            see com.selmevio.util.PersistencyConstructorArgument.
	 */
	private FEDCmpntReference(PersistencyConstructorArgument constructorarg)
	{
		super(constructorarg);
	}

	// ----------------------------------------------------------------------
	//
	// Public methods.
	//
	// ----------------------------------------------------------------------

	/**
	 * Sets the render type to <code> RENDER_TYPE_ATTRIBUTE </code> and this
	 * is used when the component should be rendered as a FED attribute.
	 */
	public void setRenderAsAttribute()
	{
		// Switching the render type does not clear m_attribute or m_formatType, so they survive a
		// change back to attribute rendering.
		m_renderType = RENDER_TYPE_ATTRIBUTE;
	}

	/**
	 * Sets the render type to <code> RENDER_TYPE_CONTENT_URL </code>, and
	 * this is used when the component should be rendered as a CONTENT URL.
	 */
	public void setRenderAsContentURL()
	{
		m_renderType = RENDER_TYPE_CONTENT_URL;
	}

	/**
	 * Sets the render type to <code> RENDER_TYPE_CONTENT </code>, and this is
	 * used when this component will be rendered as CONTENT from a referenced FED
	 * cmpnt.
	 */
	public void setRenderAsContent()
	{
		m_renderType = RENDER_TYPE_CONTENT;
	}

	/** Whether this cmpnt is to be rendered by its attribute. */
	public boolean isRenderAsAttirbute()
	{
		return m_renderType == RENDER_TYPE_ATTRIBUTE;
	}

	/** Whether this cmpnt is to be rendered by its content url */
	public boolean isRenderAsContentURL()
	{
		return m_renderType == RENDER_TYPE_CONTENT_URL;
	}

	/** whether the cmpnt should be rendered simply by its content. */
	public boolean isRenderAsContent()
	{
		return m_renderType == RENDER_TYPE_CONTENT;
	}

	/**
	 * Set the attribute value, only used if rendering as attribute using
	 * <code> setRenderAsAttribute() </code> see above.
	 * 
	 * @param attribute
	 *            The name of the attribute to render.
	 */
	public void setAttribute(String attribute)
	{
		m_attribute = attribute;
	}

	/**
	 * Get the attribute value.
	 * 
	 * @see #setAttribute(String)
	 */
	public String getAttribute()
	{

		return m_attribute;
	}

	/**
	 * Set the format type of the value, only used if rendering as attribute
	 * using <code> setRenderAsAttribute() </code> see above.
	 * 
	 * @param formatType
	 *            Represents a format type for the attribute.
	 */
	public void setFormatType(String formatType)
	{
		m_formatType = formatType;
	}

	/** Get the format type of the value */
	public String getFormatType()
	{

		return m_formatType;
	}

	/**
	 * Returns the name of the cmpnt type.
	 * 
	 * @return The class name of this cmpnt
	 */
	public String getGuiCmpntName()
	{
		// Uses the runtime class, so a subclass reports its own name.
		return this.getClass().getName();
	}

	// ---------------------------------------------------------------------
	//
	// METHODS
	//
	// ---------------------------------------------------------------------

	/**
	 * Resolves the referenced FED cmpnt according to the render type.
	 * 
	 * @param context
	 *            The context in which the component is being resolved
	 * @return The resolved FED cmpnt, wrapped in the start and end tags
	 */
	@Override
	public Cmpnt[] resolve(RenderContext context)
			throws AuthorisationException, RepositoryException,
			RenderException, ItemNotFoundException
	{
		Cmpnt[] newresolution;

		// Retrieve the cmpnt referenced by this CmpntReference.
		Cmpnt[] resolved = { super.retrieveCmpnt(context) };

		Locale locale = context.getLocale();
		
		if (resolved.length < 1)
		{
			String logmessage = ResourceBundleUtils.getString(
					FEDCmpntBundleKeyConstants.BUNDLE_NAME, 
					FEDCmpntBundleKeyConstants.SERV_FED_NO_CMPNTS_RESOLVED);

			s_log.log(Level.SEVERE, logmessage);

			newresolution = new Cmpnt[0];
		}
		else if ((resolved[0] instanceof FEDCmpnt) == false)
		{
			// A null from retrieveCmpnt also lands here, because instanceof is false for null. The
			// failure is logged and the result is empty.
			String logmessage = ResourceBundleUtils.getString(
					FEDCmpntBundleKeyConstants.BUNDLE_NAME, 
					FEDCmpntBundleKeyConstants.SERV_FED_CMPNT_NOT_RESOLVED);

			s_log.log(Level.SEVERE, logmessage);

			newresolution = new Cmpnt[0];
		}
		else
		{
			FEDCmpnt fedcmpnt = (FEDCmpnt) resolved[0];

			// The URL is built only from the referenced component's fields, and no FED data is
			// fetched. The version is null whenever that component is unlocked.
			if (isRenderAsContentURL())
			{
				FEDProxyURLGenerator urlGenerator = new FEDProxyURLGenerator();

				urlGenerator.setDisplayName(fedcmpnt.getDisplayName());
				// The lock state is passed as the string "true" or "false".
				urlGenerator.setLocked(Boolean.toString(fedcmpnt
						.isLockedToVersion()));
				urlGenerator.setVersion(fedcmpnt.getVersionNumber());
				urlGenerator.setPID(fedcmpnt.getPid());
				urlGenerator.setUserName(fedcmpnt.getUsername());
				urlGenerator.setPassword(fedcmpnt.getPassword());
				urlGenerator.setPreview();
				urlGenerator.setURLRelative();
				
				String url =  urlGenerator.generateURL(); 

				newresolution = new Cmpnt[1];
				newresolution[0] = new TextCmpnt<TextCmpnt>(url);
			}
			else if (isRenderAsContent())
			{
				// Content rendering passes a null attribute and a null format, matching Scope
				// "content" in FEDCmpnt.
				newresolution = fedcmpnt.resolve(context, null, null, locale);
			}
			else if (isRenderAsAttirbute())
			{
				// The attribute and format are passed as set, and either may be null.
				newresolution = fedcmpnt.resolve(context, getAttribute(),
						getFormatType(), locale);
			}
			else
			{
				// Reached only when setRenderType was given a value other than the three
				// constants.
				newresolution = new TextCmpnt[0];
			}
		}

		// Return any tags.
		return CmpntUtils.appendTags(newresolution, getStartTag(), getEndTag());

	}

	/**
	 * Return the render type for this instance.
	 * 
	 * @return The renderType value. This corresponds to one of the constants in
	 *         this class.
	 * @see #RENDER_TYPE_CONTENT
	 * @see #RENDER_TYPE_CONTENT_URL
	 * @see #RENDER_TYPE_ATTRIBUTE
	 */
	public int getRenderType()
	{

		return m_renderType;

	}

	/**
	 * Sets the type of rendering that is needed.
	 */
	public void setRenderType(int renderType)
	{
		// No range check is made. A value outside 1 to 3 makes all three isRenderAs checks false,
		// so resolve returns an empty result.
		m_renderType = renderType;
	}

	/**
	 * Returns the tag associated with this type.
	 * 
	 * @return The tag for this FED cmpnt.
	 * @see com.selmevio.pluto.cmpnt.codec.FEDCmpntExtension#getTag()
	 */
	@Override
	public String getTag()
	{
		// A new codec is created on every call.
		FEDCmpntExtension codec = new FEDCmpntExtension();

		return codec.getTag();
	}
	
	/**
	 * Validation of the attribute length
	 */
	@Override
	public MessageContainer validate(Locale locale)
	{
		MessageContainer mc = super.validate(locale);

		// The limit is measured in UTF-8 bytes, as in FEDCmpnt.validate.
		int length = Pluto.getMaxLength(FEDCmpntReference.class,
				"m_attribute");
		
		int mlength = 0;
		
		if(getAttribute() != null)
		{
			try {
				mlength = getAttribute().getBytes(FEDCmpnt.DEFAULT_ENCODING).length;
			} catch (UnsupportedEncodingException cannotHappen) {
				mlength = getAttribute().getBytes().length;
			}
		}
		
		// A null attribute skips the length check entirely.
		if (getAttribute() != null && mlength > length)
		{
			// The literal "attributeName" is used as the field name, with this reference's tag as
			// the element.
			String message = ResourceBundleUtils.getFormattedString(
					"com.selmevio.pluto.serverbundle",
					"LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_VALUE_2",
					new Object[]
					{
						"attributeName", getTag()
					}, locale);
			mc.addMessage(MessageContainer.MessageType.Error, message);
			  
			// The attribute is cut to at most length UTF-8 bytes and offered as an acceptable
			// value.
			String acceptableString = CmpntUtils.truncatedStringWithByteLength(getAttribute(), FEDCmpnt.DEFAULT_ENCODING, length);
			
			message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] { acceptableString} , locale);
  	
			mc.addMessage(MessageContainer.MessageType.Error, message);
		}

		return mc;
	}

}
