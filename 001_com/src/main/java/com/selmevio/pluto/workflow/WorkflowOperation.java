package com.selmevio.pluto.workflow;

import java.util.Locale;

/**
 * Implemented by workflow operations that supply a label for a locale.
 */
public interface WorkflowOperation
{   
    /**
     * This method gets the friendly label for the workflow operation.
     * @param locale
     * @return the friendly label
     */
    public String getLabel(Locale locale);

}
