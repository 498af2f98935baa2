/*
 * Declares a utility class that has no fields or methods.
 */
package com.ibm.workplace.wcm.util.teamspace;

public class PortalUtil
{
}
