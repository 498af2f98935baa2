package com.ibm.workplace.wcm.api;

/**
 * The prototype site area of a site area template.
 */
public interface SiteAreaPrototype extends Prototype
{
}
