package com.ibm.workplace.wcm.api.custom;

/**
 * What the workflow does after a custom action.
 */
public interface Directive
{
    public DirectiveParams createDirectiveParams();
}
