/*
 * Hooks the syndicator into the connect framework, which hands it each incoming request and asks
 * for the logic that will answer it. init adds an ICE content handler to the shared handler list,
 * and getBusinessLogic asks the first handler that accepts the content's MIME type to build the
 * response logic. When processing fails, getErrorBusinessLogic builds an error response whose
 * sender is the syndicator the failed payload was addressed to. m_si is assigned only in init, so
 * both other methods depend on init having run first.
 */
package com.selmevio.syndication.business.syndicator;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.SyndicationException;
import com.selmevio.syndication.business.AbstractConnectModule;
import com.selmevio.syndication.business.AbstractResponseBL;
import com.selmevio.syndication.business.ErrorResponseBL;
import com.selmevio.syndication.business.MimeTypeHandler;
import com.selmevio.syndication.data.InvalidSyndicatorException;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.syndication.data.SyndicatorInterface;
import com.selmevio.syndication.data.xml.IcePayload;
import com.selmevio.syndication.data.xml.IceSender;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.module.FatalModuleInitException;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.data.MimeObject;

import java.util.Iterator;

/**
 * The Syndicator module
 *
 */
public class SyndicatorModule extends AbstractConnectModule
{
    /** The Syndicator Interface. */
    private SyndicatorInterface m_si;

    /**
     * @see ConnectModule#init
     */
    public void init() throws FatalModuleInitException
    {
        super.init();

        m_si = Syndication.getSyndicatorInterface();

        // The handler receives the same data interface held in m_si, so request handling and error
        // handling use one source of syndicators.
        m_handlers.add(new SyndicatorIceHandler(m_si));

    }

    /**
     * @see com.obvelix.connect.business.module.ConnectModule#getName()
     */
    protected String getName()
    {
        return ResourceBundleUtils.getString("com.selmevio.syndication.syndication",
                                             "SYND_SYNDICATOR_MODULE_NAME");
    }

    /**
     * @see AbstractConnectModule#buildInfo()
     */
    protected ModuleInfo buildInfo()
    {
        return new ModuleInfo(getName(),
                              ResourceBundleUtils.getString("com.selmevio.syndication.syndication",
                                                            "SYND_SYNDICATOR_MODULE_DESC"),
                              new Version(0, 0, 0),
                              new Version(0, 0, 0),
                              new Version(0, 0, 0),
                              getConfigurationKey());
    }

    /**
     * @see AbstractConnectServlet#getBusinessLogic
     */
    protected AbstractResponseBL getBusinessLogic(ServletContext context) throws SyndicationException
    {
        MimeObject content = (MimeObject) context.getContent();

        // Only the first handler whose canHandle accepts the MIME type is used, so the order of
        // m_handlers decides which handler wins when several accept the same type.
        Iterator it = m_handlers.iterator();

        // Loop around the handlers looking for one that can handle the mime type.
        while (it.hasNext())
        {
            MimeTypeHandler h = (MimeTypeHandler) it.next();
            if (h.canHandle(content.getMimeType()))
            {
                try
                {
                    return h.handle(content);
                }
                catch (Exception e)
                {
                    // Any failure inside handle is rethrown as a SyndicationException with the
                    // original kept as the cause. This includes the ICE 503 that the handler
                    // raises for a payload with no requests.
                    throw new SyndicationException(e.getMessage(), e);
                }
            }
        }
        // Reached only when no handler accepted the MIME type; it fails with the same ICE code 503
        // that the handler uses for an empty payload.
        throw new IceException(new IceCodeInfo(503));
    }

    /**
     * @see AbstractConnectServlet#getErrorBusinessLogic
     */
    protected ErrorResponseBL getErrorBusinessLogic(IcePayload payload, Exception e) throws IceException
    {
        Syndicator syndicator = null;

        try
        {
            // The receiver of the incoming payload is this side's syndicator. An id that
            // getSyndicator rejects with InvalidSyndicatorException falls back to the default
            // syndicator, while any other failure here propagates to the caller.
            String syndicatorId = payload.getIceHeader().getIceReceiver().getReceiverId();
            syndicator = m_si.getSyndicator(syndicatorId);
        }
        catch (InvalidSyndicatorException ex)
        {
            syndicator = m_si.getDefaultSyndicator();
        }

        // The error reply is sent under the syndicator's name and ICE id with the role
        // "syndicator", matching the sender that RequestBL builds for outgoing requests.
        IceSender sender = new IceSender();
        sender.setName(syndicator.getName());
        sender.setSenderId(syndicator.getIceId());
        sender.setRole("syndicator");

        return new ErrorResponseBL(sender, payload, e);
    }
}
