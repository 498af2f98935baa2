package com.ibm.workplace.wcm.api.extensions.authoring;

/**
 * The context of the authoring form that a plug-in works in.
 */
public interface FormContext
{
}
