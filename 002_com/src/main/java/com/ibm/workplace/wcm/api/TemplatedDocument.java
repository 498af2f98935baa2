package com.ibm.workplace.wcm.api;

/**
 * A document created from a template.
 */
public interface TemplatedDocument extends Document
{
}
