package com.ibm.workplace.wcm.services.content;

/**
 * An extension of CopyOption that requests a recursive copy.
 */
public class RecursiveCopyOption implements CopyOption
{
}
