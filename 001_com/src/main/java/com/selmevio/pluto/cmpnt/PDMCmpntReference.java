package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.cmpnt.codec.PDMCmpntExtension;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.resource.ResourceRetrievalException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A component that references the url of a PDM.
 */
public class PDMCmpntReference extends CmpntReference implements URLEncodable {

	private static final long serialVersionUID = 1L;

	/**
	 * Render type that represents that the URL to the document should be
	 * rendered. The document type is determined by the FORMAT property of the
	 * reference.
	 */
	public static final int RENDER_TYPE_CONTENT_URL = 1;

	/**
	 * Render type that represents that the content of the document should be
	 * rendered. The document type is determined by the FORMAT property of the
	 * reference.
	 */
	public static final int RENDER_TYPE_CONTENT = 2;

	/**
	 * Render type that represents that value of an attribute of the PDM
	 * Component should be rendered. The document type is determined by the
	 * FORMAT property of the reference.
	 */
	public static final int RENDER_TYPE_ATTRIBUTE = 3;

	/**
	 * Shared by all instances. FINE messages are built only after an isLoggable check, so the
	 * bundle lookup is skipped when FINE is off.
	 */
	private static Logger s_log = WCMLogger.getLogger(PDMCmpntReference.class);

	/**
	 * Property for indicating personalisation of source.
	 */
	public static final String TYPE_PZN = "personalization";

	/**
	 * Integer indicator of type of component referred to by this reference.
	 * This type is for personalisation.
	 */
	protected static final int TYPE_PZN_ID = 21;

	static {
		// setup mapping during loading
		s_typekey2id.put(TYPE_PZN.toLowerCase(),
				PDMCmpntReference.TYPE_PZN_ID);
	}

	/**
	 * RENDER_TYPE_CONTENT is the default. setRenderType accepts any int, and resolve turns a value
	 * outside the three constants into an empty result.
	 */
	private int m_renderType = RENDER_TYPE_CONTENT;

	private String m_formatType = null;

	private String m_attribute = null;

	/**
	 * The personalisation source.
	 */
	private ContentInformation m_personalizationSource;

	/**
	 * Need to have public no-args constructor so that the reference can be
	 * persisted and resolved.
	 */
	public PDMCmpntReference() {
		super();
	}

	/**
	 * Constructor used to return uninitialised object.
	 * 
	 * @param localization
	 */
	private PDMCmpntReference(
			final PersistencyConstructorArgument localization) {
		super(localization);
	}

	/**
	 * Set the render type for node to RENDER_TYPE_ATTRIBUTE. Default render
	 * type is RENDER_TYPE_CONTENT.
	 */
	public void setRenderAsAttribute() {
		this.m_renderType = RENDER_TYPE_ATTRIBUTE;
	}

	/**
	 * Set the render type for node to RENDER_TYPE_CONTENT_URL. Default render
	 * type is RENDER_TYPE_CONTENT.
	 */
	public void setRenderAsContentURL() {
		this.m_renderType = RENDER_TYPE_CONTENT_URL;
	}

	/**
	 * Set the render type for node to RENDER_TYPE_CONTENT. Default render
	 * type is RENDER_TYPE_CONTENT.
	 */
	public void setRenderAsContent() {
		this.m_renderType = RENDER_TYPE_CONTENT;
	}

	/**
	 * Return whether node is rendered as an attribute.
	 * 
	 * @return true if node is rendered as an attribute.
	 */
	public boolean isRenderAsAttirbute() {
		return (this.m_renderType == RENDER_TYPE_ATTRIBUTE);
	}

	/**
	 * Return whether node is rendered as a doc url.
	 * 
	 * @return true if node is rendered as a doc url.
	 */
	public boolean isRenderAsContentURL() {
		return (this.m_renderType == RENDER_TYPE_CONTENT_URL);
	}

	/**
	 * Return whether node is rendered as a doc.
	 * 
	 * @return true if node is rendered as a source contents.
	 */
	public boolean isRenderAsContent() {
		return (this.m_renderType == RENDER_TYPE_CONTENT);
	}

	/**
	 * Set the attribute to render. Requires the render type to be
	 * RENDER_TYPE_ATTRIBUTE.
	 * 
	 * @param name
	 */
	public void setAttribute(String name) {
		this.m_attribute = name;
	}

	/**
	 * Return the attribute name to render as. Requires the render type to be
	 * RENDER_TYPE_ATTRIBUTE.
	 * 
	 * @return the attribute name
	 */
	public String getAttribute() {
		return this.m_attribute;
	}

	/**
	 * Set the format type to be used when displaying the links url. This
	 * property will be used only if render type is RENDER_TYPE_CONTENT_URL or
	 * RENDER_TYPE_CONTENT
	 * 
	 * @param formatType
	 */
	public void setFormatType(String formatType) {
		this.m_formatType = formatType;
	}

	/**
	 * Gets the format type to be used when displaying the links url. This
	 * property will be used only if render type is RENDER_TYPE_CONTENT_URL or
	 * RENDER_TYPE_CONTENT
	 * 
	 * @return the format type
	 */
	public String getFormatType() {
		return this.m_formatType;
	}

	/**
	 * @return the name of this class
	 */
	public String getGuiCmpntName() {
		return this.getClass().getName();
	}

	/**
	 * Set the personalisation source.
	 * 
	 * @param source
	 */
	public void setSource(ContentInformation source) {
		m_personalizationSource = source;
	}

	/**
	 * @return the personalisation source.
	 */
	public Object getSource() {
		// A personalisation source, once set, takes precedence over the superclass source.
		// Clearing it with null makes the superclass source visible again.
		return (m_personalizationSource == null) ? super.getSource()
				: m_personalizationSource;
	}

	/**
	 * Content information values become the personalisation source and mark
	 * this reference as consumed; any other value is passed to the
	 * superclass's implementation.
	 */
	public void setValue(Object value) {

		if (value instanceof ContentInformation) {
			setSource((ContentInformation) value);
			// Marking the reference consumed records that a decorator has supplied its value. Only
			// ContentInformation values do this here.
			setConsumed(true);
		} else {

			super.setValue(value);
		}
	}

	/**
	 * If the render type is RENDER_TYPE_CONTENT_URL then returns the url of the
	 * doc component as text components. This can then be placed in HTML and in
	 * many cases the PDM should retrieve its self from the Portal instance.
	 * Otherwise the source component (PDM) is returned.
	 */
	public Cmpnt[] resolve(RenderContext context) throws AuthorisationException,
			RepositoryException, RenderException, ItemNotFoundException {

		String url = null;
		PDMCmpnt docCmpnt = null;
		// Personalised lookup comes first; see retrieveCmpnt.
		Cmpnt resolvedCmpnt = this.retrieveCmpnt(context);
		if (resolvedCmpnt == null) {
			// Nothing resolved; falls through to the unresolved case below
			s_log.log(Level.SEVERE, ResourceBundleUtils.getString(
					PDMCmpntBundleKeyConstants.BUNDLE_NAME,
					PDMCmpntBundleKeyConstants.SERV_PDM_NO_CMPNTS_RESOLVED));
		}

		// In some cases the source of a reference cmpnt may be
		// another cmpnt. We need to be able mine for a doc component if we can
		Object final_source = resolvedCmpnt;
		// Follows nested references until the source is not a reference, including a null source.
		// A null resolvedCmpnt therefore ends as docCmpnt == null and an empty result.
		while (final_source instanceof CmpntReference) {
			final_source = ((CmpntReference) final_source).getSource();
		}

		if (final_source instanceof IdentityReference
				&& ((IdentityReference) final_source).getTypeClass()
						.isAssignableFrom(PDMCmpnt.class)) {
			// Fetched with SYSTEM_ACCESS rather than an access context taken from the render
			// context.
			ContentService cs = WCMServiceManager
					.getService(ContentService.class);
			// this is an underlying link/identity reference, so attempt
			// to
			// resolve it
			Object temp = cs.get(AccessContext.SYSTEM_ACCESS,
					(IdentityReference) final_source);
			// Set the result as our source instead of the identity
			// reference
			final_source = temp;
		}

		if (final_source instanceof PDMCmpnt) {
			docCmpnt = (PDMCmpnt) final_source;
		}

		Cmpnt[] result;
		if (docCmpnt == null) {
			// No doc cmpnt (source)
			s_log.log(Level.SEVERE, ResourceBundleUtils.getString(
					PDMCmpntBundleKeyConstants.BUNDLE_NAME,
					PDMCmpntBundleKeyConstants.SERV_PDM_CMPNT_NOT_RESOLVED));

			result = new Cmpnt[0];
		} else {

			result = null;
			// An empty format string is treated like an unset one, so "" and null take the same
			// defaults below.
			String formatType = this.getFormatType();

			// Format of ref'd doc not set, so leave null.
			if ((formatType != null) && (formatType.length() == 0))
				formatType = null;

			if (this.isRenderAsContentURL()) {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE, ResourceBundleUtils
							.getFormattedString(
									PDMCmpntBundleKeyConstants.BUNDLE_NAME,
									PDMCmpntBundleKeyConstants.PDM_URL_REQUESTED,
									new Object[] { docCmpnt.getName() }));
				}
				url = docCmpnt.generateDocURL(context);
				// content needs to be inserted inside a link so encode if
				// required.
				Encodable urle = this;
				// An explicit encode flag wins either way. Only when the flag is null does
				// URL_ENCODE_DEFAULT decide whether the URL is HTML-encoded.
				if ((urle.getEncode() != null && urle.getEncode())
						|| (urle.getEncode() == null && URL_ENCODE_DEFAULT)) {
					url = HTMLCodec.encode(url);
				}

				result = new Cmpnt[] { new TextCmpnt(url) };
			} else if (isRenderAsContent()) {
				// get the source type.
				String srcType = null;
				int srcTypeID = PDMCmpntReference.toTypeID(getSourceType());

				// Only for source type IDs 1, 2 and 3 does a missing format fall back, first to
				// the portlet response content type and then to PDMCmpnt.DEFAULT_CONTENT_TYPE.
				// These IDs also pass "" as srcType instead of null.
				if ((srcTypeID == 1) || (srcTypeID == 2) || (srcTypeID == 3)) {

					// this is a link to a resource of some form
					// inline the resource's content
					// we dont allow tag overrides since URL does not allow
					// us to propogate tag attributes (such as class).

					if (formatType == null) {
						if (context.hasPortletResponse()) {
							formatType = context.getPortletResponse()
									.getContentType();
						}
						if ((formatType == null) || (formatType.length() == 0))
							formatType = PDMCmpnt.DEFAULT_CONTENT_TYPE;
					}

					srcType = "";
				}

				// Lookup attribute in doc
				// if not found then go up through the nest to find it.
				result = docCmpnt.resolve(context, null, formatType, srcType);
			} else if (isRenderAsAttirbute()) {
				// An attribute is specified, but the doc has no content yet;
				// no tag is generated for attributes in case the content does
				// eventually get published.
				if (docCmpnt.isTransient()
						&& (docCmpnt.getContentInfo() == null)) {
					// A transient component with no content info returns an empty result instead
					// of failing on missing content.
					result = new TextCmpnt[0];
				} else {
					// get the source type.
					String srcType = null;
					int srcTypeID = PDMCmpntReference.toTypeID(getSourceType());

					// Unlike the content branch, only source type ID 1 passes "" here. The format
					// is passed on unchanged, possibly null.
					if (srcTypeID == 1) {

						// this is a link to a resource of some form
						// inline the resource's content
						// we dont allow tag overrides since URL does not allow
						// us to propogate tag attributes (such as class).
						srcType = "";

					}

					// Lookup attribute in doc
					// if not found then go up through the nest to find it.
					result = docCmpnt.resolve(context, getAttribute(),
							formatType, srcType);
				}
			} else {
				// unsupported mode
				result = new TextCmpnt[0];
			}
		}

		// Start and end tags are applied to every outcome, including the empty arrays from the
		// unresolved and unsupported cases.
		result = CmpntUtils.appendTags(result, this.getStartTag(), this
				.getEndTag());

		return result;
	}

	/**
	 * Override to first look for the personalised PDM component, if it can't be
	 * found then proceed normally.
	 */
	protected Cmpnt retrieveCmpnt(RenderContext context)
			throws AuthorisationException, RepositoryException,
			RenderException, ItemNotFoundException {
		// When no personalised component is found, this falls back to the normal reference
		// resolution of the superclass.
		Cmpnt resolvedCmpnt = this.getTargetPDMCmpnt(context);
		if (resolvedCmpnt == null) {
			resolvedCmpnt = super.retrieveCmpnt(context);
		}
		return resolvedCmpnt;
	}

	/**
	 * Attempts to locate and retrieve a personalised PDM component based on the
	 * source context.
	 * 
	 * @param context the current context.
	 * @return the personalised PDM component or null if not found.
	 */
	protected PDMCmpnt getTargetPDMCmpnt(RenderContext context)
			throws AuthorisationException, RepositoryException,
			ItemNotFoundException {
		PDMCmpnt result = null;
		// Personalisation applies only when the source context is "selected" or "autofill",
		// compared without case. Any other context, or none, returns null.
		if (getSourceContext() != null
				&& ("selected".equalsIgnoreCase(getSourceContext()) || "autofill"
						.equalsIgnoreCase(getSourceContext()))) {

			// This reference type allows the content item that it references to
			// change based on a value supplied by the portal. When the content
			// is rendered, this component will check to see if there is a
			// cached component for the source. If there is then it will use
			// this, if not it will use the source to get the correct component.
			Object s = getSource();
			if (s instanceof IdentityReference) {
				if (((IdentityReference) s).getTypeClass().isAssignableFrom(
						PDMCmpnt.class)) {
					// attempt to get the right type based on its identity
					result = (PDMCmpnt) context
							.getFromCache(((IdentityReference) s)
									.getID());
					if (result == null) {
					    InternalContentService cs = (InternalContentService) WCMServiceManager
						.getService(ContentService.class);
						Object refCmpnt = cs
								.get(AccessContext.SYSTEM_ACCESS,
										((IdentityReference) s)
												.getID());
						// Set the result as our source instead of the identity
						// reference
						result = (PDMCmpnt) refCmpnt;
					}
				}
			} else if (s instanceof ContentInformation) {
				try {
					// For ContentInformation the object itself is the cache key.
					result = (PDMCmpnt) context.getFromCache(s);
					if (result == null) {
						// create a transient PDM component for the content
						result = new PDMCmpnt();
						result.setContentInfo((ContentInformation) s,
								false);
						// Transient marks a component built on the fly from content info, which
						// resolve treats specially when rendering attributes.
						result.setTransient(true);
					}
				} catch (ResourceRetrievalException e) {
					// A ResourceRetrievalException here is only logged, at FINE, and is not passed
					// to the caller.
					if (s_log.isLoggable(Level.FINE)) {
						s_log
								.log(
										Level.FINE,
										"Unable to setup document as a PDM doc, will use a standanrd Resource type.",
										e);
					}
				}
			}
			if (result != null) {
				// The key must match the one used in the lookups above: the ID for identity
				// references, otherwise the source object.
				context.putInCache(
						(s instanceof IdentityReference) ? ((IdentityReference) s)
								.getID()
								: s, result);
			}
		}
		return result;
	}

	/**
	 * Resolves the target of the PDM ref.
	 * 
	 * @param context the current context.
	 * @return the resolved component or null if none.
	 */
	protected Cmpnt getTargetCmpnt(RenderContext context)
			throws AuthorisationException, RepositoryException,
			RenderException, ItemNotFoundException {
		Cmpnt result = null;
		int srcTypeID = BaseReferenceCmpnt.toTypeID(getSourceType());

		// The personalization type ID is registered in the static block at class load. Other
		// source types use the superclass target lookup.
		switch (srcTypeID) {
		case TYPE_PZN_ID: {
			result = this.getTargetPDMCmpnt(context);
			break;
		}
		default: {
			result = super.getTargetCmpnt(context);
		}
		}

		return result;
	}

	/**
	 * Indicate how to display url
	 * 
	 * @param renderType
	 */
	public void setRenderType(int renderType) {
		this.m_renderType = renderType;
	}

	/**
	 * Get render type
	 * 
	 * @return the current render type
	 */
	public int getRenderType() {
		return this.m_renderType;
	}
	
    /**
	 * Returns the tag name of the PDM component extension.
	 * 
	 * @return displayable short tag name.
	 */
	public String getTag() {
		// A new extension is created on each call only to read its tag name.
		return new PDMCmpntExtension().getTag();
	}

    /**
     * Checks the byte lengths of the attribute and format values against the
     * persisted field sizes.
     */
    public MessageContainer validate(Locale locale) {
        // Lengths are checked in UTF-8 bytes, not characters. For example "ü" counts as 2 bytes,
        // so six of them (12 bytes) exceed a 10-byte field.
        MessageContainer mc = super.validate(locale);

 
        // m_attribute
        
        int fieldLength = Pluto.getMaxLength(PDMCmpntReference.class, "m_attribute");
        int attrValByteCount = 0; 
        if (this.getAttribute() != null) {
            try {
                attrValByteCount = this.getAttribute().getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException ex) {
                attrValByteCount = this.getAttribute().getBytes().length ;
            }
        }
        
        
        if (this.getAttribute() != null && attrValByteCount  > fieldLength) {
               String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
                    "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_VALUE_2",new Object[]{"attributeName",this.getTag()},locale);
            // Each oversized field adds two errors: the length error, then a suggested value
            // truncated to fit the field's byte limit.
            mc.addMessage(MessageContainer.MessageType.Error, msg);
            String byteLengthCompatibleVal = CmpntUtils.truncatedStringWithByteLength(this.getAttribute(), "UTF-8", fieldLength);
            msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
                     "ACCEPTABLE_VALUE_1",new Object[]{byteLengthCompatibleVal},locale);
           
            mc.addMessage(MessageContainer.MessageType.Error, msg);
        }
        
        
           //m_formatType       
        
        
        
        fieldLength = Pluto.getMaxLength(PDMCmpntReference.class, "m_formatType");
        // Reset so that a null format type is not compared against the attribute's byte count.
        attrValByteCount = 0; 
        if (this.getFormatType() != null) {
            try {
                attrValByteCount = this.getFormatType().getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException ex) {
                attrValByteCount = this.getFormatType().getBytes().length ;
            }
        }
        
        if (this.getFormatType() != null && attrValByteCount  > fieldLength) {
            
            String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
                    "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_VALUE_2",new Object[]{"format",this.getTag()},locale);
            mc.addMessage(MessageContainer.MessageType.Error, msg);
            String byteLengthCompatibleVal = CmpntUtils.truncatedStringWithByteLength(this.getFormatType(), "UTF-8", fieldLength);
            msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
                    "ACCEPTABLE_VALUE_1",new Object[]{byteLengthCompatibleVal},locale);
          
            
            mc.addMessage(MessageContainer.MessageType.Error, msg);
            
        }
        
        
        
        return mc;
    }

    
}
