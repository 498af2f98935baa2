package com.ibm.workplace.wcm.api;

/**
 * The prototype item of a template.
 */
public interface Prototype extends Document
{
}
