package com.obvelix.connect.business;

import com.obvelix.connect.utils.ConnectRequest;

/**
 * A simple request context built from a request or from another request context.
 *
 */
public class SimpleRequestContext extends RequestContext {
    /**
     * Constructor method that creates a new request context based on an incoming request
     *
     * @param request   the request information
     */
    public SimpleRequestContext(ConnectRequest request) {
        setRequest(request);
    }

    /**
     * Constructor method that creates a new request context based on information from
     * another request context
     *
     * @param context   the request context to copy information from
     */
    public SimpleRequestContext(RequestContext context) {
        super(context);
    }
}
