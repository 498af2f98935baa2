/*
 * Validates a property holding any object: validate flags only a null value on a mandatory
 * property, and validateTemplate applies that check only when the property is hidden.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

public class SimpleObjectPropertyTemplate extends AbstractPropertyTemplate {

    private static final long serialVersionUID = 1L;

    public SimpleObjectPropertyTemplate() {}

    public SimpleObjectPropertyTemplate(PersistencyConstructorArgument persistArg) {
        super(persistArg);
    }

    @Override
    public MessageContainer validate(Object value, String displayName, Locale locale) {
        
        MessageContainer messageContainer = new MessageContainer();
                
        // Any non-null value passes, including an empty string or an empty array.
        if (isMandatory() && value == null) {
            TemplateUtils.addMandatoryError(this, messageContainer, locale, displayName);
        }
        
        return messageContainer;
        
    }

    @Override
    public MessageContainer validateTemplate(Object value, String displayName, Locale locale) {

        MessageContainer messageContainer = new MessageContainer();
        
        if (this.isHidden()) {
            MessageContainer validationResults = this.validate(value, displayName, locale);
            
            // A non-hidden template, or a hidden one whose value passes, yields an empty
            // container.
            if (validationResults.containsErrors()) {
                TemplateUtils.addHiddenInvalidError(messageContainer, locale, displayName);
                messageContainer.addAll(validationResults);
            }
        }

        return messageContainer;

    }

}
