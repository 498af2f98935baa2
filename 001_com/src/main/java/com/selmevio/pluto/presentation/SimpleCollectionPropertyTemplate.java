/*
 * Validates a property whose value is an array or collection: validate only enforces that a
 * mandatory value is not empty, and validateTemplate runs that check only for hidden properties,
 * returning an empty container otherwise.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Collection;
import java.util.Locale;

public class SimpleCollectionPropertyTemplate extends AbstractPropertyTemplate {

    public SimpleCollectionPropertyTemplate() {}
    
    public SimpleCollectionPropertyTemplate(PersistencyConstructorArgument persistArg) {
        super(persistArg);
    }
    
    /**
     * Null, a zero-length array and an empty Collection count as empty, and so does any other
     * type, so a mandatory property holding a single String or a Map is reported as missing.
     */
    private boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Object []) {
            return ((Object [])value).length == 0;
        }
        else if (value instanceof Collection<?>) {
            return ((Collection<?>)value).isEmpty();
        }
        
        return true;
        
    }

    @Override
    public MessageContainer validate(Object value, String displayName, Locale locale) {
        
        MessageContainer messageContainer = new MessageContainer();
                
        if (isMandatory() && isEmpty(value)) {
            TemplateUtils.addMandatoryError(this, messageContainer, locale, displayName);
        }
        
        return messageContainer;
        
    }

    @Override
    public MessageContainer validateTemplate(Object value, String displayName, Locale locale) {

        MessageContainer messageContainer = new MessageContainer();
        
        if (this.isHidden()) {
            MessageContainer validationResults = this.validate(value, displayName, locale);
            
            // The hidden-invalid error goes in first, followed by the copied results, and only
            // when validate produced errors.
            if (validationResults.containsErrors()) {
                TemplateUtils.addHiddenInvalidError(messageContainer, locale, displayName);
                messageContainer.addAll(validationResults);
            }
        }

        return messageContainer;

    }

    
}
