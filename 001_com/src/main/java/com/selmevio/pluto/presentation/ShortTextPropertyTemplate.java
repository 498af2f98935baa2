/*
 * Narrows a text property to short text by overriding its size getters: the character limit is
 * capped at 250, and width and height get defaults when the parent has none. validateTemplate puts
 * its own maximum-length check ahead of the parent's results.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

/**
 * Property specification for a short text attribute.
 */
public class ShortTextPropertyTemplate extends TextPropertyTemplate {
    
    private static final long serialVersionUID = 1L;
    
    public ShortTextPropertyTemplate() {}
    
    protected ShortTextPropertyTemplate(PersistencyConstructorArgument persistArg) {
        super(persistArg);
    }
    
    @Override
    public MessageContainer validateTemplate(Object value, String displayName, Locale locale) {
        
        MessageContainer messageContainer = new MessageContainer();

        Object [] formatterValues = new Object [] { displayName };

        if (getMaxChars() != null && getMaxChars().intValue() > 250) {
            messageContainer.warning(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_SHORT_TEXT_MAX_CHARS", formatterValues, locale));
        }
        
        // Messages from this class come before the parent's in the returned container.
        messageContainer.addAll(super.validateTemplate(value, displayName, locale));

        return messageContainer;
        
    }

	@Override
	public Integer getMaxChars() {
		// Null or anything above 250 becomes 250, so 400 reads as 250 and 80 stays 80; every
		// caller of getMaxChars sees this cap.
		Integer maxChars = super.getMaxChars();
		// Short text is capped at 250 characters.
		if (maxChars == null || maxChars > 250) {
			maxChars = 250;
		}
		return maxChars;
	}

	@Override
	public Integer getWidth() {
		Integer width = super.getWidth();
		// Only a missing width is defaulted; a stored width is returned unchanged, and getHeight
		// treats height the same way.
		if (width == null) {
			//Set default width (for plain text) to 100.
			width = 100;
		}
		return width;
	}

	@Override
	public Integer getHeight() {
		Integer height = super.getHeight();
		if (height == null) {
			//Set default height (for plain text) to 1.
			height = 1;
		}
		return height;
	}
}
