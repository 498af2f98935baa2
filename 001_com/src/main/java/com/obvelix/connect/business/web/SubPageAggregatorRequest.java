package com.obvelix.connect.business.web;

import com.obvelix.connect.business.module.ModuleRequest;

/**
 * Request for the subpage aggregator module; setHTMLRequest can also carry a start
 * and an end tag.
 */
public class SubPageAggregatorRequest extends ModuleRequest
{
    /**
     * These names must match the request parameters that SubPageAggregator reads with getString.
     */
    private final static String HTML_PARAM = "HTML";
    private final static String ACTION_PARAM = "ACTION";
    private final static String START_PARAM = "START";
    private final static String END_PARAM = "END";

    /**
     * Sets an <code>HTML</code> request as the service, with the given text as the
     * <code>ACTION</code> parameter.
     *
     * @param p_webAction The value of the ACTION parameter.
     */
    public void setHTMLRequest(String p_webAction)
    {
        // The service is set to HTML, not to the AGGREGATE name registered in
        // SubPageAggregator.buildInfo.
        setService(HTML_PARAM);
        setParameter(ACTION_PARAM, p_webAction);
    }

    /**
     * Sets an <code>HTML</code> request with a start tag and an end tag as the
     * service, with the given text as the <code>ACTION</code> parameter.
     *
     * @param p_webAction The value of the ACTION parameter.
     * @param p_start     The value of the START parameter.
     * @param p_end       The value of the END parameter.
     */
    public void setHTMLRequest(String p_webAction, String p_start, String p_end)
    {
        setService(HTML_PARAM);
        setParameter(ACTION_PARAM, p_webAction);
        // START and END are set together with ACTION and are never checked here.
        setParameter(START_PARAM, p_start);
        setParameter(END_PARAM, p_end);
    }

    @Override
    protected String getModuleName()
    {
        // This module name addresses the request to the aggregator.
        return "AGGREGATOR";
    }
}
