/*
 * Plugs the subscriber side of syndication into the connect framework. init obtains the subscriber
 * interface and registers one SubscriberIceHandler. For each request, getBusinessLogic picks the
 * first handler that accepts the content's MIME type and returns the response logic it builds.
 * getErrorBusinessLogic builds an error reply sent as the subscriber, and destroy tears down every
 * task in the SubscriberTaskManager after the superclass cleanup.
 */
package com.selmevio.syndication.business.subscriber;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.SyndicationException;
import com.selmevio.syndication.business.AbstractConnectModule;
import com.selmevio.syndication.business.AbstractResponseBL;
import com.selmevio.syndication.business.ErrorResponseBL;
import com.selmevio.syndication.business.MimeTypeHandler;
import com.selmevio.syndication.data.InvalidSubscriberException;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.SubscriberInterface;
import com.selmevio.syndication.data.xml.IcePayload;
import com.selmevio.syndication.data.xml.IceSender;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.module.FatalModuleInitException;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.data.MimeObject;

import java.util.Iterator;

public class SubscriberModule extends AbstractConnectModule {
	/**
	 * Null until init runs, so getBusinessLogic's handler and getErrorBusinessLogic both depend on
	 * init having been called first.
	 */
	private SubscriberInterface m_si;

	/** {@inheritDoc} */
	@Override
	protected String getName() {
		return ResourceBundleUtils.getString(
			"com.selmevio.syndication.syndication",
			"SYND_SUBSCRIBER_MODULE_NAME"); //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	@Override
	protected ModuleInfo buildInfo() {
		return new ModuleInfo(
			getName(),
			ResourceBundleUtils.getString(
				"com.selmevio.syndication.syndication",
				"SYND_SUBSCRIBER_MODULE_DESC"), //$NON-NLS-1$
			new Version(0, 0, 0),
			new Version(0, 0, 0),
			new Version(0, 0, 0),
			getConfigurationKey());
	}

	/** {@inheritDoc} */
	@Override
	public void init() throws FatalModuleInitException {
		super.init();

		m_si = Syndication.getSubscriberInterface();

		// The handler receives the same subscriber interface instance that this module keeps for
		// error replies.
		m_handlers.add(new SubscriberIceHandler(m_si));
	}

	/** {@inheritDoc} */
	@Override
	protected AbstractResponseBL getBusinessLogic(ServletContext servletCxt)
		throws SyndicationException {
		MimeObject mimeObject = (MimeObject)servletCxt.getContent();

		// The first handler whose canHandle accepts the MIME type wins. Any exception from its
		// handle method, including an IceException, is rewrapped as a SyndicationException with
		// the same message. When no handler matches, an IceException with code 503 is thrown.
		for (Iterator it = m_handlers.iterator();it.hasNext();) {
		    MimeTypeHandler handler = (MimeTypeHandler) it.next();
		    if (handler.canHandle(mimeObject.getMimeType())) {
		        try{
		            return handler.handle(mimeObject);
		        }catch(Exception e){
		            throw new SyndicationException(e.getMessage(),e);
		        }
		    }
		}

		throw new IceException(new IceCodeInfo(503));
	}

	@Override
	protected ErrorResponseBL getErrorBusinessLogic(IcePayload request, Exception exception) throws IceException {
		/** Retrieve the subscriber if available */
		Subscriber subscriber = null;
		try{
			// If the receiver id does not resolve to a subscriber, the default subscriber is used
			// instead, so the error reply still has a sender. Other exceptions from this lookup
			// are not caught here.
			subscriber = m_si.getSubscriber(request.getIceHeader().getIceReceiver().getReceiverId());
		}catch(InvalidSubscriberException ise){
			subscriber = m_si.getDefaultSubscriber();
		}

		/** Create the sender */
		IceSender sender = new IceSender();
		sender.setName(subscriber.getName());
		sender.setSenderId(subscriber.getIceId());
		sender.setRole("subscriber");

		return new ErrorResponseBL(sender, request, exception);
	}
	
	@Override
	public void destroy(){
	    super.destroy();
	    // Runs after the superclass cleanup so that all subscriber update tasks are torn down when
	    // the module stops.
	    SubscriberTaskManager.destroyAll();
	}
}
