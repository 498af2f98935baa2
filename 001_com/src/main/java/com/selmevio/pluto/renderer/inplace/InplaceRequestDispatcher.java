/*
 * Routes an inplace edit render request to the handler for its tag type and returns that handler's
 * TextMime output. processRequest first defaults the render context's URL mode to "poc".
 * getHandler then picks the first registered handler whose canHandleTag accepts the TAG_TYPE
 * parameter, and a fresh instance from construct renders the request. dispatch is the entry point
 * and turns SelmevioException into RenderException.
 */
package com.selmevio.pluto.renderer.inplace;

import com.selmevio.pluto.cmpnt.cam.QueryParamKey;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.renderer.RequestProcessor;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.dispatcher.AbstractDispatcher;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.TextMime;

import java.io.IOException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Instance of a RequestProcessor that dispatches inplace editing render
 * requests to the handler for the requested tag type.
 *
 */
public class InplaceRequestDispatcher extends AbstractDispatcher<RenderContext,InplaceRenderRequestHandler,TextMime> implements RequestProcessor {
    private final static Logger s_log = WCMLogger.getLogger(InplaceRequestDispatcher.class);

    public static final String CLASS_NAME = InplaceRequestDispatcher.class.getName();

    //Connect tags are not processed for inplace requests.
    private boolean m_processConnectTags = false;

    /**
     * Registers the inplace edit render handlers.
     */
    public InplaceRequestDispatcher() {
        super();

        // The only registered handler, so only "Element" and "Property" tags can be dispatched;
        // any other tag type makes getHandler throw.
        addHandler(new InplaceEditableTagRenderer());
    }

    /** {@inheritDoc} */
    public TextMime processRequest(RenderContext p_context) throws AuthorisationException, RepositoryException, ItemNotFoundException, IOException, RenderException {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASSNAME, "processRequest", new Object[]{p_context});
        }


        // Set before rendering so URLs written for this request use POC mode; a mode already
        // chosen by the caller is kept, and the change stays on the context afterwards.
        if (p_context.getURLModeOverride() == null) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Inplace rendering. Setting URL override to POC");
            }

            p_context.setURLModeOverride("poc");
        }

        // construct gives a per-request handler, and apply builds the JSON TextMime from its
        // rendered text.
        TextMime reponse = getHandler(p_context).construct(p_context).apply(p_context);

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASSNAME, "processRequest", new Object[]{reponse});
        }

        return reponse;
    }

    /** {@inheritDoc} */
    public TextMime dispatch(RenderContext p_context) throws AuthorisationException, RepositoryException, ItemNotFoundException, IOException, RenderException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASSNAME, "dispatch", new Object[]{p_context});
        }

        try {
            return processRequest(p_context);
        }
        catch (SelmevioException e) {
            // Only the message is carried into the RenderException.
            throw new RenderException(e.getMessage());
        }
    }

    /** {@inheritDoc} */
    public boolean processConnectTags() {
        // Always false, because connect tags are left unprocessed for inplace requests.
        return m_processConnectTags;
    }

    /** {@inheritDoc} */
    public InplaceRenderRequestHandler getHandler(RenderContext p_context) {
        InplaceRenderRequestHandler handler = null;
        String tagName = p_context.getParameter(QueryParamKey.TAG_TYPE.toString(), null);

        // The first handler in the set's iteration order whose canHandleTag accepts the tag wins;
        // a null tag name is passed through, and InplaceEditableTagRenderer rejects it.
        for (InplaceRenderRequestHandler processor : (Set<InplaceRenderRequestHandler>) (Set) getHandlers()) {
            if (processor.canHandleTag(tagName)) {
                handler = processor;
                break;
            }
        }

        // No match is reported as an IllegalArgumentException rather than a RenderException.
        if (handler == null) {
            throw new IllegalArgumentException("No inplace renderer handler found for tag: " + tagName);
        }

        return handler;
    }
}
