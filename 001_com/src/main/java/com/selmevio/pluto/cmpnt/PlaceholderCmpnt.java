package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.cmpnt.codec.PlaceholderExtension;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Placeholder for session specific information (substituted on portlet
 * invocation). becomes a TextCmpnt when substitution takes place
 */
public class PlaceholderCmpnt extends Cmpnt implements Consumable, WrappableCmpnt, Encodable {

	private static final long serialVersionUID = 1L;

	private String m_tag = null;

	private ConsumableType m_consumableType;

	private boolean m_isConsumed = false;

	private String m_start = null;

	private String m_end = null;

	private String m_value = null;

	private String m_format=null;

	private static final String FORMAT_KEYWORD_JSESCAPE="jsEscape";
	
	private Boolean m_encode = null;

	/**
	 * Need to have public no-args constructor so that the type can be persisted
	 * and resolved.
	 */
	public PlaceholderCmpnt() {
		super();
	}

	/**
	 * Constructor used to return uninitialised object.
	 * 
	 * @param localization
	 */
	private PlaceholderCmpnt(
			final PersistencyConstructorArgument localization) {
		super(localization);
	}

	/**
	 * Sets the tag that marks a section of the text as a placeholder item.
	 * Refer to the PlaceholderExtension class for information on supported
	 * values.
	 * 
	 * @param tag Tag name of a {@link PlaceholderExtension} to replace with a
	 * {@link TextCmpnt}.
	 */
	public void setTag(final String tag) {
		m_tag = tag;
		// Recomputed on every tag change so that the consumable type always matches the current
		// tag.
		m_consumableType = ConsumableType.fromString(getTag(),
				ConsumableType.UNKNOWN);
	}

	/**
	 * Returns the currently set tag
	 */
	public String getTag() {
		return m_tag;
	}

	// Consumable methods
	public ConsumableType getConsumableType() {
		return m_consumableType;
	}

    /**
     * Lock this <code>PlaceholderCmpnt</code> from further modification, and
     * set the text to be used as the replacement value for this
     * <code>PlaceholderCmpnt</code>.
     * 
     * @param text the value to set
     */
	public void setText(final String text) {
		// Only the first value is kept while the component is consumed. Later calls are ignored
		// until setConsumed(false) reopens it.
		if (m_isConsumed) {
			return;
		}
		m_isConsumed = true;
		m_value = text;
	}

	public void setValue(final Object value) {
		// String.valueOf turns a null value into the text "null", not a null value.
		setText(String.valueOf(value));
	}

	public Object getValue() {
		return m_value;
	}

	/**
	 * Manually lock this object from further modifications
	 * 
	 * @param isConsumed whether this object should be treated as non-modifiable
	 */
	public void setConsumed(final boolean isConsumed) {
		m_isConsumed = isConsumed;
	}

	// Cmpnt methods
	public Cmpnt[] resolve(final RenderContext context)
			throws AuthorisationException, RepositoryException,
			RenderException {
		// An unconsumed placeholder resolves to itself, so substitution can still take place at a
		// later stage.
		if (isConsumed()) {
			
			TextCmpnt c = null;
			// Hyphens are removed at render time for IDNUM placeholders with the jsEscape format,
			// compared without case. Because setText keeps only the first value, they cannot be
			// stripped there.
			if ( ConsumableType.IDNUM == getConsumableType() &&
					PlaceholderCmpnt.FORMAT_KEYWORD_JSESCAPE.equalsIgnoreCase(m_format)){
				//Remove the hyphen.
				//This has to be done here since it is not possible to do this in setText()
				//It is possible that setText() might be called multiple times.
				if(m_value!=null){
					c = new TextCmpnt(m_value.replaceAll("-",""));
				}else{
					c = new TextCmpnt(m_value);
				}
			}else{
				c = new TextCmpnt(m_value);
			}
			// The encode setting is copied only when set explicitly. Otherwise the TextCmpnt's own
			// default applies.
			if (getEncode() != null) {
				c.setEncode(getEncode());
			}
			return CmpntUtils.appendTags(new Cmpnt[] { c }, getStartTag(),
					getEndTag());
		}
		return new Cmpnt[] { this };
	}

	public boolean isConsumed() {
		return m_isConsumed;
	}

	public String getStartTag() {
		return m_start;
	}

	public String getEndTag() {
		return m_end;
	}

	/**
	 * Returns the format for the placeholder item.
	 * Refer to the PlaceholderExtension class for information on supported
	 * values.
	 * 
	 * @return the format of this PlaceholderCmpnt.
	 */
	public String getFormat() {
		return m_format;
	}

	/**
	 * Sets the format for the placeholder item.
	 * Refer to the PlaceholderExtension class for information on supported
	 * values.
	 * 
	 * @param format format of a {@link PlaceholderExtension} 
	 */
	public void setFormat(final String format) {
		m_format = format;
	}

	public void setStartTag(final String start) {
		m_start = start;
	}

	public void setEndTag(final String end) {
		m_end = end;
	}

    /**
     * Checks the byte length of the tag against the persisted field size.
     * @param locale The locale for the messages.
     * @return The messages as a result of the check.
     */
    public MessageContainer validate(final Locale locale) {

        MessageContainer mc = super.validate(locale);

        // The tag is measured in UTF-8 bytes against the persisted field size. A 3-byte character
        // therefore uses three units of the limit.
        int fieldLength = Pluto.getMaxLength(PlaceholderCmpnt.class, "m_tag");
        int attrValByteCount = 0;
        if (this.getTag() != null) {
            try {
                attrValByteCount = this.getTag().getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException ex) {
                attrValByteCount = this.getTag().getBytes().length;
            }
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Length of text in bytes: "
                        + attrValByteCount);
            }
        }

        if (this.getTag() != null && attrValByteCount > fieldLength) {
            String msg = ResourceBundleUtils
                    .getFormattedString(
                            "com.selmevio.pluto.serverbundle",
                            "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_VALUE_2",
                            new Object[] { "tag",
                                    new PlaceholderExtension().getTag() }, locale);
            mc.addMessage(MessageContainer.MessageType.Error, msg);
            // A second error offers the tag cut down to fit the field's byte limit.
            String byteLengthCompatibleVal = CmpntUtils
                    .truncatedStringWithByteLength(this.getTag(),
                            "UTF-8", fieldLength);
            msg = ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.serverbundle",
                    "ACCEPTABLE_VALUE_1",
                    new Object[] { byteLengthCompatibleVal }, locale);
            mc.addMessage(MessageContainer.MessageType.Error, msg);
        }
    
        return mc;
    }

    /**
     * @see com.selmevio.pluto.cmpnt.Cmpnt#checkNull()
     */
    public boolean checkNull() {
        return false;
    }

	public boolean isEncode() {
		// Falls back to ENCODE_DEFAULT when never set. getEncode returns null in that case, so
		// callers can tell "unset" apart from an explicit false.
		return m_encode == null ? ENCODE_DEFAULT : m_encode;
	}

	public Boolean getEncode() {
		return m_encode;
	}

	public void setEncode(boolean encode) {
		m_encode = encode;
	}

}
