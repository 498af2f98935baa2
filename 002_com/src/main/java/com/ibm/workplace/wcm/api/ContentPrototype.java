package com.ibm.workplace.wcm.api;

/**
 * The prototype content item of an authoring template.
 */
public interface ContentPrototype extends Prototype, ContentComponentContainer
{
}
