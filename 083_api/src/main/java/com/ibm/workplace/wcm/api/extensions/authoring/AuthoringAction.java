package com.ibm.workplace.wcm.api.extensions.authoring;

/**
 * An action that an authoring plug-in offers in the authoring form.
 */
public interface AuthoringAction
{
}
