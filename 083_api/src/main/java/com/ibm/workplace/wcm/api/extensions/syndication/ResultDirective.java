package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * The outcome of a syndication extension that tells syndication whether to go on.
 */
public interface ResultDirective
{
    public DirectiveType getDirectiveType();
}
