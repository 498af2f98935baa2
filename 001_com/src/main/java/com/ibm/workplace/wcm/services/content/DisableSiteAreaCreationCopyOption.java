package com.ibm.workplace.wcm.services.content;

/**
 * Marker copy option that disables the automatic creation of site areas.
 */
public class DisableSiteAreaCreationCopyOption implements CopyOption
{
}
