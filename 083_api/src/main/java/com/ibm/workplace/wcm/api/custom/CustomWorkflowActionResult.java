package com.ibm.workplace.wcm.api.custom;

/**
 * The outcome of a custom workflow action.
 */
public interface CustomWorkflowActionResult
{
    public Directive getDirective();

    public String getMessage();

    public DirectiveParams getDirectiveParams();
}
