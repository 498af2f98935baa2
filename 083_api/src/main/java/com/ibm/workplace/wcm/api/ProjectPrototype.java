package com.ibm.workplace.wcm.api;

/**
 * The prototype project of a project template.
 */
public interface ProjectPrototype extends Prototype
{
}
