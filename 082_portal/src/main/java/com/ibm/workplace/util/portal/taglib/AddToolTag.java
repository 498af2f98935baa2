package com.ibm.workplace.util.portal.taglib;

/**
 * Adds a tool to the page.
 */

public class AddToolTag extends AddVerbTag
{
}
