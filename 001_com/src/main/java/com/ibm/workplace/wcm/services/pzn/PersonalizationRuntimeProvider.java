package com.ibm.workplace.wcm.services.pzn;

import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.workplace.wcm.data.pzn.PersonalizationResultSet;

/**
 * This is the provider interface that is run to execute the personalization
 * service.
 */

public interface PersonalizationRuntimeProvider
{
    /**
     * Run the rule specified in the input context.
     * 
     * @param context
     *            Identifies the rule
     * @return The results of the rule.
     * @throws PersonalizationException
     *             If an exception occurs whilst processing the rule.
     */
    public PersonalizationResultSet runTrigger(
            PersonalizationRuntimeContext context)
            throws PersonalizationException;

    /**
     * Run the rule specified in the input context. If the render context is not
     * null, it will be associated with the HTTP request before running the
     * personalization rule.
     * 
     * @param context
     *            Identifies the rule
     * @param renderContext
     *            Identifies the render context
     * @return The results of the rule.
     * @throws PersonalizationException
     *             If an exception occurs whilst processing the rule.
     */
    public PersonalizationResultSet runTrigger(
            PersonalizationRuntimeContext context,
            RenderContext renderContext)
            throws PersonalizationException;
}
