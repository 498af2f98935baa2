package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A consumable that, once it receives an item reference, resolves either the normal or the
 * highlight reference depending on where that item sits in the render context. The result is
 * wrapped in optional start and end tags.
 */
public class AlternateDesignCmpnt extends Cmpnt implements Consumable,
		WrappableCmpnt, ReferenceReplacable {

	private static final long serialVersionUID = 1L;

	public static final Logger s_log = WCMLogger
			.getLogger(AlternateDesignCmpnt.class);

	/**
	 * The selections possible for the type field. This decides what type of
	 * objects will have the normal or highlight treatment applied.
	 *
	 */
	public static final String TYPE_ANY  = "any";

	/**
	 * No key in s_key2id maps to ID_AUTO, so toID never returns it and resolve has no case for it.
	 */
	public static final int ID_INVALID = 0,
	                        ID_ANY = 1,
	                        ID_SITE_AREA = 2,
	                        ID_CURRENT = 3,
	                        ID_AUTO = 4;

	private static final Map<String, Integer> s_key2id = new HashMap<String, Integer>();

	static {
		// Keys are stored in lower case and toID lower-cases its input, so matching ignores case.
		// For example, "SiteArea" maps to 2.
		s_key2id.put(TYPE_ANY.toLowerCase(), ID_ANY);
		s_key2id.put("sitearea", ID_SITE_AREA);
		// "parent" is accepted as an alias for "sitearea"
		s_key2id.put("parent", ID_SITE_AREA);
		s_key2id.put("content", ID_CURRENT);
	}

	/**
	 * The tag which starts the tag set in a start and end tag pair.
	 */
	private String m_start = null,

	/**
	 * The tag which ends the tag set in a start and end tag pair.
	 */
	m_end = null,

	/**
	 * The name of or reference key to the item to be resolved
	 * in the normal state when the item is consumed.
	 */
	m_normal = null;

	/**
	 * Id of Content Item / SiteArea to be rendered in the normal way.
	 */
	private IdentityReference m_normalID = null;

	/**
	 * The name of or reference key to the item to be resolved
	 * in the highlight state when the item is consumed.
	 */
	private String m_highlight = null;

	/**
	 * Id of Content Item / SiteArea to be rendered in a highlighted fashion.
	 */
	private IdentityReference m_highlightID = null;

	/**
	 * The objects that this component applies to. Once consumed,
	 * the highlight tag substitution may or may not be applied based
	 * on these conditions.
	 */
	private String m_type = TYPE_ANY;

	/**
	 * Flag indicating whether this consumable has been consumed or not.
	 */
	private boolean m_isConsumed = false;

	/**
	 * Consumer Id to resolve to when called upon.
	 */
	private IdentityReference m_idref = null;

	/**
	 * Default constructor
	 */
	public AlternateDesignCmpnt() {
		super();
	}

	/**
	 * Method used by the persistency service while re-creating this object. It
	 * is not intended to be called from user code.
	 *
	 */
	private AlternateDesignCmpnt(PersistencyConstructorArgument arg) {
		super(arg);
	}

	/*
	 * Class methods
	 */

	/**
	 * Internal mapping method.
	 *
	 * @param key
	 *            a key identifying a radio button for the type field.
	 * @return an internally understandable constant identifying the type of the
	 *         tag set.
	 * @see #TYPE_ANY
	 * @see #ID_ANY
	 * @see #ID_SITE_AREA
	 * @see #ID_CURRENT
	 */
	public static int toID(String key) {
		// A null key throws NullPointerException. An unknown key returns ID_INVALID (0).
		Integer id = s_key2id.get(key.toLowerCase());
		return (id != null ? id.intValue() : ID_INVALID);
	}

	/* Getters and setters */

	/**
	 * Returns the item's path when in the normal state.
	 *
	 * @return the display path.
	 */
	public String getNormal() {
		return m_normal;
	}

	/**
	 * Get the reference of the Item when in the normal state.
	 *
	 * @return ID reference
	 */
	public IdentityReference getNormalID() {
		return m_normalID;
	}

	/**
	 * Sets the item's path for the normal state.
	 *
	 * @param name the path.
	 */
	public void setNormal(String name) {
		m_normal = name;
	}

	/**
	 * Set the reference of the displayed item when in the normal state.
	 *
	 * @param ref
	 *            ID reference
	 */
	public void setNormalID(IdentityReference ref) {
		m_normalID = ref;
	}

	/**
	 * Returns the item's path when in the highlighted state.
	 *
	 * @return the display path.
	 */
	public String getHighlight() {
		return m_highlight;
	}

	/**
	 * Get the reference of the Item when in the highlighted state.
	 *
	 * @return ID reference
	 */
	public IdentityReference getHighlightID() {
		return m_highlightID;
	}

	/**
	 * Sets the item's path for the highlighted state.
	 *
	 * @param name
	 *            the path.
	 */
	public void setHighlight(String name) {
		m_highlight = name;
	}

	/**
	 * Set the reference of the displayed item when in the highlighted state.
	 *
	 * @param ref
	 *            ID reference
	 */
	public void setHighlightID(IdentityReference ref) {
		m_highlightID = ref;
	}

	/**
	 * Returns the type that this consumable will be applied to.
	 *
	 * @return the type .
	 */
	public String getType() {
		return m_type;
	}

	/**
	 * Sets the type of the tag set.
	 *
	 * @param type
	 *            the type to set.
	 */
	public void setType(String type) {
		// The type is stored as given, in its original case. resolve maps it again through toID,
		// so any stored value is valid there.
		if (toID(type) != ID_INVALID) {
			m_type = type;
		} else {
			throw new IllegalArgumentException(ResourceBundleUtils.getString(
					"com.selmevio.pluto.cmpnt.cmpnt", "SERV_UNRECOGNISED_TYPE"));
		}
	}

	/**
	 * Sets the consumed state of this component.
	 *
	 * @param isConsumed
	 *            a flag indicating whether this consumable is marked for
	 *            substitution.
	 * @see com.selmevio.pluto.cmpnt.Consumable#setConsumed(boolean)
	 */
	@Override
	public void setConsumed(boolean isConsumed) {
		m_isConsumed = isConsumed;
	}

	/**
	 * Returns whether this component is marked for substitution and has
	 * therefore been consumed.
	 *
	 * @return <tt>true</tt> if substitution has been performed on this
	 *         component.
	 * @see com.selmevio.pluto.cmpnt.Consumable#isConsumed()
	 */
	@Override
	public boolean isConsumed() {
		return m_isConsumed;
	}

	/**
	 * Sets the calling consumable's ID.
	 *
	 * @param object
	 *            recipient ID for this consumable.
	 * @see com.selmevio.pluto.cmpnt.Consumable#setValue(Object)
	 */
	@Override
	public void setValue(Object object) {
		// Only the first IdentityReference is taken; later values are ignored until
		// setConsumed(false). A value of any other type is ignored and does not mark the component
		// consumed.
		if (!m_isConsumed && object instanceof IdentityReference) {
			m_idref = (IdentityReference) object;
			// Flag it as consumed
			m_isConsumed = true;
		}
	}

	/**
	 * Clears the calling consumable's ID.
	 */
	public void clearValue() {
		// Clear
		m_idref = null;
	}

	/**
	 * Returns the calling consumable's ID.
	 *
	 * @return calling consumable's ID.
	 */
	@Override
	public Object getValue() {
		return m_idref;
	}

	/**
	 * Returns the tag for this consumable.
	 *
	 * @see com.selmevio.pluto.cmpnt.Consumable#getTag()
	 */
	@Override
	public String getTag() {
		return getConsumableType().toString();
	}

	/**
	 * Returns the type of the Consumable.
	 *
	 * @return the type of consumable.
	 */
	@Override
	public ConsumableType getConsumableType() {

		return ConsumableType.IDREF;
	}

	@Override
	public Cmpnt[] resolve(RenderContext context)
			throws AuthorisationException, RepositoryException,
			RenderException, ItemNotFoundException {

		final boolean bLogFiner = s_log.isLoggable(Level.FINER);

		if (bLogFiner) {
			s_log.entering("AlternateDesignCmpnt", "resolve", context);
		}

		Cmpnt[] out = null;
		boolean validType = false, highlight = false;
		final int typeID = toID(m_type);
		s_log.finest("Resolving AlternateDesignCmpnt wihter RenderContext=" 
				+ context.getItemPath());
		s_log.finest("Type=" + m_type + " highlight=" + m_highlight + " highlightId=" 
				+ m_highlightID + "ApplyToId=" + typeID);
		if(m_idref!=null){
			s_log.finest("IdRef=" + m_idref + "IdRefClass=" + m_idref.getClass());
		} else {
			s_log.finest("IdRef=null!");
		}
		// Without a consumed reference or a valid type, validType stays false and out stays null,
		// so only the start and end tags are returned.
		if (m_idref != null && typeID != ID_INVALID) {

			// A highlight needs either a path or an ID. If both are set, the ID wins when
			// resolving.
			final boolean hasHighlight = (m_highlight != null || m_highlightID != null);
			
			switch (typeID) {
			case ID_ANY:
				s_log.finest("case ID_ANY");
				validType = true;
				// Any type counts as valid here. A reference that is not a site area, content or
				// content link can never be highlighted, so it renders in the normal form.
				if (SiteArea.class.isAssignableFrom(m_idref.getTypeClass())
						|| Content.class
								.isAssignableFrom(m_idref.getTypeClass())
						|| ContentLink.class.isAssignableFrom(m_idref
								.getTypeClass())) {
					// we have to know where we are located
					highlight = hasHighlight
							&& (siteInContext(context)
									|| siteAreaInContext(context)
									|| isCurrentContent(context) || isCurrentContentLink(context));
					s_log.finest("hasHighlight=" + hasHighlight);
					s_log.finest("doHighlight=" + highlight);
					s_log.finest("SiteInContext=" + siteInContext(context));
					s_log.finest("SiteAreaInContext=" + siteAreaInContext(context));
					s_log.finest("isCurrentContent=" + isCurrentContent(context));
					s_log.finest("isCurrentContentLink=" + isCurrentContentLink(context));
                }
				break;
			// Only site area references are valid for this type. They are highlighted when they
			// are the current site or any entry on the current site path.
			case ID_SITE_AREA:
				s_log.finest("ID_SITE_AREA");
				if (SiteArea.class.isAssignableFrom(m_idref.getTypeClass())) {
					validType = true;
					highlight = hasHighlight
							&& (siteInContext(context) || siteAreaInContext(context));
				}
				break;
			// Content and content links are valid for this type. They are highlighted through
			// isCurrentContent or isCurrentContentLink.
			case ID_CURRENT:
				s_log.finest("ID_CONTENT");
				if (ContentLink.class.isAssignableFrom(m_idref.getTypeClass())
						|| Content.class.isAssignableFrom(m_idref
								.getTypeClass())) {
					validType = true;
					// highlight present and current item is the one consumed
					highlight = hasHighlight
							&& (isCurrentContent(context) || isCurrentContentLink(context));
				}
				break;
			default:
			}
		}
		
		s_log.finest("doHighlight" + highlight);
		// If validType is false, for example a content reference under the "sitearea" type,
		// nothing is resolved and only the tags remain.
		if (validType) {
			if (highlight) {
				// Set just the reference
				final CmpntReference cmpntRef = new CmpntReference();
				cmpntRef.setSourceType("manager");
				// The ID takes precedence over the reference key path.
				if (m_highlightID != null) {
					cmpntRef.setSource(m_highlightID);
				} else {
					cmpntRef.setReferenceKey(new TextCmpnt<>(m_highlight));
				}

				out = cmpntRef.resolve(context);
			} else {
				// Set just the reference
				CmpntReference cmpntRef = null;
				// The ID takes precedence over the path, as for the highlight. If neither is set,
				// cmpntRef stays null and out stays null.
				if (m_normalID != null) {
					cmpntRef = new CmpntReference();
					cmpntRef.setSource(m_normalID);
				} else if (m_normal != null) {
					cmpntRef = new CmpntReference();
					cmpntRef.setReferenceKey(new TextCmpnt<>(m_normal));
				}

				if (cmpntRef != null) {
					cmpntRef.setSourceType("manager");
					out = cmpntRef.resolve(context);
				}
			}
		}

		if (bLogFiner) {
			s_log.exiting("AlternateDesignCmpnt", "resolve", out);
		}
		// append any start and end tags at the beginning/end of the list
		return CmpntUtils.appendTags(out, getStartTag(), getEndTag());
	}

	/**
	 * Checks if the current site in the context 
	 * matches the item in this consumable.
	 *
	 * @param context
	 *            the rendering context
	 * @return <tt>true</tt> if the site represented by the
	 *         RenderContext is same as the item in Consumable.
	 */
	private boolean siteInContext(RenderContext context) {
		boolean valid = false;

		// Matches only when the consumed reference is the site itself. Descendants are handled by
		// siteAreaInContext.
		if (context.getSite().extractReference().equals(m_idref)) {
			valid = true;
		}

		return valid;
	}

	/**
	 * Checks if the current site area in the context is or descends form the
	 * siteArea in this component.
	 *
	 * @param context
	 *            the rendering context
	 * @return <tt>true</tt> if the site area represented by the
	 *         RenderContext is or descends from the parent in Consumable.
	 *
	 */
	private boolean siteAreaInContext(RenderContext context) {

		boolean valid = false;
		// A match anywhere on the site path means the current site area is the referenced area or
		// lies below it.
		final HierarchicalTemplatedControllable[] path = context.getSitePath();
		for (int i = 0; i < path.length; i++) {
			if (path[i].extractReference().equals(m_idref)) {
				valid = true;
				break;
			}
		}

		return valid;
	}

	/**
	 * Checks if the current content in the context is the current context.
	 *
	 * @param context
	 *            the rendering context
	 * @return <tt>true</tt> if the current content Id in RenderContext and
	 *         Consumable match.
	 */
	private boolean isCurrentContent(RenderContext context) {
		// False while a content link is being rendered, even if the rendered item's reference
		// matches.
		final boolean match = (m_idref.equals(context.getRenderedItem()
				.extractReference()) && !context.isContentLink());
		return match;
	}

	/**
	 * Checks if the current content link in the context is the current context.
	 *
	 * @param context
	 *            the rendering context
	 * @return <tt>true</tt> if the current content link Id in RenderContext
	 *         and Consumable match.
	 */
	private boolean isCurrentContentLink(RenderContext context) {
		if (context.getContentLink() != null) {
			context.isContentLink();
			// Compares the reference of the content link itself, not of the item it points to.
			final boolean match = (m_idref.equals(context.getContentLink().extractReference() ) );
			return match;
		} else {
			return false;
		}
	}

	/**
	 * Returns the tag at the start of this component
	 *
	 * @return the start tag for this component.
	 * @see com.selmevio.pluto.cmpnt.WrappableCmpnt#getStartTag()
	 */
	@Override
	public String getStartTag() {
		return m_start;
	}

	/**
	 * Returns the tag at the end of this component
	 *
	 * @return the end tag for this component.
	 * @see com.selmevio.pluto.cmpnt.WrappableCmpnt#getEndTag()
	 */
	@Override
	public String getEndTag() {
		return m_end;
	}

	/**
	 * Sets the tag at the start of this component
	 *
	 * @param tag the start tag for this component.
	 * @see com.selmevio.pluto.cmpnt.WrappableCmpnt#setStartTag(String)
	 */
	@Override
	public void setStartTag(String tag) {
		m_start = tag;
	}

	/**
	 * Sets the tag at the end of this component
	 *
	 * @param tag the end tag for this component.
	 * @see com.selmevio.pluto.cmpnt.WrappableCmpnt#setEndTag(java.lang.String)
	 */
	@Override
	public void setEndTag(String tag) {
		m_end = tag;
	}

	/**
	 * Validates the component.
	 *
	 * @return MessageContainer containing the messages from the set values
	 *         within this component.
	 * @see com.selmevio.pluto.cmpnt.Cmpnt#validate(java.util.Locale)
	 */
	@Override
	public MessageContainer validate(Locale locale) {
		MessageContainer messages = new MessageContainer();
		messages.addAll(super.validate(locale));

		// ensure that the normal field is not too big
		final int normalFieldSize = Pluto.getMaxLength(
				AlternateDesignCmpnt.class, "m_normal");
		// The limit from Pluto.getMaxLength is compared with the UTF-8 byte count, not the
		// character count. For example, 100 copies of "é" come to 200 bytes.
		int normalFieldSizeAcutalBytes = 0;
		if (getNormal() != null) {
			try {
				normalFieldSizeAcutalBytes = getNormal().getBytes("UTF-8").length;
			} catch (UnsupportedEncodingException uee) {
				// Fall back to the platform default encoding
				normalFieldSizeAcutalBytes = getNormal().getBytes().length;
			}
		}
		if (getNormal() != null
				&& normalFieldSizeAcutalBytes > normalFieldSize) {
			String longerMessage = ResourceBundleUtils.getFormattedString(
					"com.selmevio.pluto.serverbundle",
					"LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_VALUE_2",
					new Object[] { "normal", getTag() }, locale);
			messages.addMessage(MessageContainer.MessageType.Error, longerMessage);
			// The suggested acceptable value is cut to fit the byte limit in UTF-8.
			String truncated = CmpntUtils.truncatedStringWithByteLength(
					getNormal(), "UTF-8", normalFieldSize);
			String acceptableMessage = ResourceBundleUtils.getFormattedString(
					"com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1",
					new Object[] { truncated }, locale);
			messages.addMessage(MessageContainer.MessageType.Error, acceptableMessage);
		}

		// ensure that the highlight field is not too big
		final int highlightFieldSize = Pluto.getMaxLength(
				AlternateDesignCmpnt.class, "m_highlight");
		int highlightFieldSizeActualBytes = 0;
		if (getHighlight() != null) {
			try {
				highlightFieldSizeActualBytes = getHighlight().getBytes("UTF-8").length;
			} catch (UnsupportedEncodingException uee) {
				// Fall back to the platform default encoding
				highlightFieldSizeActualBytes = getHighlight().getBytes().length;
			}
		}
		if (getHighlight() != null
				&& highlightFieldSizeActualBytes > highlightFieldSize) {
			String longerMessage = ResourceBundleUtils.getFormattedString(
					"com.selmevio.pluto.serverbundle",
					"LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_VALUE_2",
					new Object[] { "highlight", getTag() }, locale);
			messages.addMessage(MessageContainer.MessageType.Error, longerMessage);
			String truncated = CmpntUtils.truncatedStringWithByteLength(
					getHighlight(), "UTF-8", highlightFieldSize);
			String acceptableMessage = ResourceBundleUtils.getFormattedString(
					"com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1",
					new Object[] { truncated }, locale);
			messages.addMessage(MessageContainer.MessageType.Error, acceptableMessage);
		}

		return messages;
	}

	@Override
	public boolean checkNull()
	{
		// True only when every reference, path and tag is empty. The type and the consumed state
		// are not considered.
		return (
			m_normalID == null && m_highlightID == null &&
			(m_start == null || m_start.length() == 0) &&
			(m_end == null || m_end.length() == 0) && 
			(m_normal == null || m_normal.length() == 0) &&
			(m_highlight == null || m_highlight.length() == 0)
		);
	}

	/**
	 * This component never clears a reference and always reports that nothing was cleared.
	 */
	@Override
	public boolean clearReference(String strID) {

		// Return clear status
		return false;
	}

	/**
	 * Attempt to replace an old component reference with a new one.
	 *
	 * @param strOldRef
	 *            Old reference.
	 * @param newRef
	 *            New reference.
	 * @see com.selmevio.pluto.cmpnt.ReferenceReplacable#replaceReference(String,
	 *      IdentityReference)
	 */
	@Override
	public boolean replaceReference(String strOldRef, IdentityReference newRef) {

		final boolean bFinerLog = s_log.isLoggable(Level.FINER);

		if (bFinerLog) {
			s_log.entering("AlternateDesignCmpnt", "replaceReference",
					"Old ref : " + strOldRef + " New Reference : " + newRef);
		}

		String strNewItemPath = null;
		boolean bReturnStatus = false;
		boolean bFailed = false;
		try {
			ContentService contentService = WCMServiceManager.getService(ContentService.class);
			// The new path is looked up in the system workspace before any field changes. If the
			// lookup fails, the component is left unchanged and false is returned.
			strNewItemPath = contentService.getItemPath(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), newRef).toString();
			s_log.finest("Itempath determined for  new Reference : " + strNewItemPath);
		} catch (ItemNotFoundException pe) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, ResourceBundleUtils.getString(
						"com.selmevio.pluto.cmpnt.cmpnt",
						"FAILED_TO_REPLACE_REFERENCE"), pe);
			}
			bFailed = true;
		} catch (IllegalArgumentException iae) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, ResourceBundleUtils.getString(
						"com.selmevio.pluto.cmpnt.cmpnt",
						"FAILED_TO_REPLACE_REFERENCE"), iae);
			}
			bFailed = true;
		} catch (RepositoryException pae) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, ResourceBundleUtils.getString(
						"com.selmevio.pluto.cmpnt.cmpnt",
						"FAILED_TO_REPLACE_REFERENCE"), pae);
			}
			bFailed = true;
		}
		// Path and ID are replaced together so they stay consistent. If both the normal and
		// highlight fields hold the old ID, both are updated.
		if (!bFailed) {
			// Check the normal field
			if (this.getNormalID() != null
					&& this.getNormalID().getID().equals(strOldRef)) {
				// Set the new item path
				this.setNormal(strNewItemPath);

				// Set the new reference
				this.setNormalID(newRef);

				// return code has been set
				bReturnStatus = true;
			}
			// check the highlight field
			if (this.getHighlightID() != null
					&& this.getHighlightID().getID().equals(strOldRef)) {
				// Set the new item path
				this.setHighlight(strNewItemPath);

				// Set the new reference
				this.setHighlightID(newRef);

				// return code has been set
				bReturnStatus = true;
			}
		}

		if (bFinerLog) {
			s_log.exiting("AlternateDesignCmpnt", "replaceReference",
					"Return code  : " + bReturnStatus);
		}

		return bReturnStatus;
	}

}
