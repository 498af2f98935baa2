package com.ibm.workplace.wcm.services.pzn;

import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.workplace.wcm.data.pzn.PersonalizationResultSet;
import com.ibm.workplace.wcm.services.WCMService;
import com.obvelix.connect.business.RequestContext;

/**
 * The java interface to WCM's PersonalizationService. This allows people to
 * write java based API against the PZN system.
 */

public interface PersonalizationService extends WCMService
{

    /**
     * Execute the PZN rule using the provided parameters
     * 
     * @param requestContext
     * @param uuid
     * @param isContentSpot
     * @param isEmbedded
     * @return the results of the rule or content spot
     * @throws PersonalizationException
     */
    public PersonalizationResultSet execute(
            RequestContext requestContext, String uuid,
            boolean isContentSpot, boolean isEmbedded)
            throws PersonalizationException;

    /**
     * Execute the PZN rule using the provided parameters.
     * 
     * @param requestContext
     * @param renderContext
     * @param uuid
     * @param isContentSpot
     * @param isEmbedded
     * @param title
     * @return the results of the rule or content spot
     * @throws PersonalizationException
     */
    public PersonalizationResultSet execute(
            RequestContext requestContext,
            RenderContext renderContext, String uuid,
            boolean isContentSpot, boolean isEmbedded, String title)
            throws PersonalizationException;

    /**
     * Execute the PZN rule using the provided parameters
     * 
     * @param requestContext
     * @param renderContext
     * @param uuid
     * @param isContentSpot
     * @param isEmbedded
     * @return the results of the rule or content spot
     * @throws PersonalizationException
     */
    public PersonalizationResultSet execute(
            RequestContext requestContext,
            RenderContext renderContext, String uuid,
            boolean isContentSpot, boolean isEmbedded)
            throws PersonalizationException;
}
