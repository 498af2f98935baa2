package com.ibm.workplace.wcm.api.custom;

/**
 * The parameters of a directive.
 */
public interface DirectiveParams
{
}
