package com.ibm.workplace.wcm.api.extensions.validation;

import com.ibm.portal.Localized;

/**
 * The outcome of an item validation.
 */
public interface ItemValidationResult
{
    public boolean isValid();

    public Localized[] errorMessages();
}
