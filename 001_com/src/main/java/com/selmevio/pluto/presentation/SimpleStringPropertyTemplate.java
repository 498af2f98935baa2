/*
 * Validates a string property: a mandatory value must be non-null and non-empty, and
 * validateTemplate applies this check only to hidden properties.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

public class SimpleStringPropertyTemplate extends AbstractPropertyTemplate {

	private static final long serialVersionUID = 1L;

	public SimpleStringPropertyTemplate() {
	}

	public SimpleStringPropertyTemplate(PersistencyConstructorArgument persistArg) {
		super(persistArg);
	}

	@Override
	public MessageContainer validate(Object value, String displayName, Locale locale) {

		MessageContainer messageContainer = new MessageContainer();

		// The value must be a String or null; any other type makes this cast fail.
		String stringValue = (String) value;
		
		// Only length zero counts as empty, so a mandatory value of a single space passes.
		if (isMandatory() && (stringValue == null || stringValue.isEmpty())) {
            TemplateUtils.addMandatoryError(this, messageContainer, locale, displayName);
		}

		return messageContainer;

	}

	@Override
	public MessageContainer validateTemplate(Object value, String displayName, Locale locale) {

		MessageContainer messageContainer = new MessageContainer();

		if (this.isHidden()) {
			MessageContainer validationResults = this.validate(value, displayName, locale);

			// The hidden-invalid error precedes the copied results.
			if (validationResults.containsErrors()) {
                TemplateUtils.addHiddenInvalidError(messageContainer, locale, displayName);
				messageContainer.addAll(validationResults);
			}
		}

		return messageContainer;

	}

}
