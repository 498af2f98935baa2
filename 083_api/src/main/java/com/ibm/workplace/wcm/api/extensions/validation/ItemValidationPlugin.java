package com.ibm.workplace.wcm.api.extensions.validation;

import com.ibm.workplace.wcm.api.DocumentId;

/**
 * A plug-in that validates items before they are saved.
 */
public interface ItemValidationPlugin
{
    public ItemValidationResult validate(ItemContext context);

    public DocumentId[] validationScope();
}
