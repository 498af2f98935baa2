package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * Whether syndication goes on after an extension has run.
 */
public enum DirectiveType
{
    CONTINUE, STOP
}
