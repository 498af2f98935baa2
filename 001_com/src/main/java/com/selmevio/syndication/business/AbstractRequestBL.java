/*
 * Base for outgoing ICE requests. Subclasses pass a target address and a request message to
 * sendRequest, which posts the payload through HttpMessaging and wraps the reply in a ResponseMsg.
 * A failed send may be retried in the background: the caller still gets the exception at once,
 * while a scheduled RetryWork resends the same message later with one fewer retry left. Retry
 * behaviour comes from three WCMConfig settings read once when the class loads. checkResponse lets
 * callers turn a non-200 ICE code into an IceException.
 */
package com.selmevio.syndication.business;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.data.xml.IcePayload;
import com.selmevio.syndication.data.xml.IceResponse;
import com.selmevio.syndication.messaging.GenericPayloadException;
import com.selmevio.syndication.messaging.HttpMessaging;
import com.selmevio.syndication.messaging.RequestMsg;
import com.selmevio.syndication.messaging.ResponseMsg;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.AbstractSchedulable;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractRequestBL
{
	private static final Logger s_log = WCMLogger.getLogger(AbstractRequestBL.class);

	/**
	 * Should we retry on failed server send request
	 */
	private static final boolean RETRY_ENABLED = WCMConfig.getBoolean("ice.request.retry.enabled", true);
	/**
	 * Number of seconds to wait before retrying
	 */
	private static final int RETRY_SECONDS = WCMConfig.getInt("ice.request.retry.seconds", 300);//5 minutes
	/**
	 * Max number of retries 
	 */
	private static final int MAX_RETRIES = WCMConfig.getInt("ice.request.max.retries", 5);//5 retries
	
	private HttpMessaging m_httpMessaging = new HttpMessaging();

	protected AbstractRequestBL()
	{
	}

	/**
	 * Send message and do not retry on failure
	 * @param connectAddr
	 * @param requestMsg
	 * @return
	 * @throws IceException
	 */
	protected ResponseMsg sendRequest(String connectAddr, RequestMsg requestMsg)
            throws IceException
	{
		return sendRequest(connectAddr, requestMsg, false);
	}

	/**
	 * Send message and retry on failure if told to
	 * @param connectAddr
	 * @param requestMsg
	 * @return
	 * @throws IceException
	 */
	protected ResponseMsg sendRequest(String connectAddr, RequestMsg requestMsg, boolean retry)
			throws IceException
	{
		// With retry=true the first attempt gets the whole MAX_RETRIES budget (default 5); with
		// false it gets 0, so a failure is never rescheduled.
		return sendRequest(connectAddr, requestMsg, retry ? MAX_RETRIES : 0);
	}
	
	/**
	 * Makes one attempt and returns the wrapped reply, where retries is the number of scheduled
	 * resends still allowed. Example with 5: the first failure schedules a resend with 4 left, and
	 * so on until a send with 0 fails, giving at most six sends in all.
	 */
	private ResponseMsg sendRequest(String connectAddr, RequestMsg requestMsg, int retries)
            throws GenericPayloadException
	{
		if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("sendRequest() - Sending request with url [" + connectAddr + "] and requestMsg " + requestMsg + " (retries=" + retries +")");

			// The payload is serialised to XML here only for the FINEST log, so this cost is paid
			// only when that level is on.
			IcePayload payload = requestMsg.getIcePayload();
            s_log.finest("sendRequest() - Sending ice payload: \n" + ((payload==null) ? "NULL" : new String(payload.toXML())) );
		}

            try {
            	IcePayload responsePayload = m_httpMessaging.sendIceHttpRequest(requestMsg.getIcePayload(), connectAddr);
				
            	if (s_log.isLoggable(Level.FINEST)) {
					s_log.finest("sendRequest() - Received response: \n" + ((responsePayload==null) ? "NULL" : new String(responsePayload.toXML())) );
				}
				
				return new ResponseMsg(responsePayload);
			} catch (GenericPayloadException e) {
            	/*
            	 * Schedule a retry if allowed, then fail
            	 */
            	if (RETRY_ENABLED && retries > 0) {
                	// The retry is scheduled before the rethrow, so the caller sees the failure
                	// immediately while the resend runs later. If scheduling itself fails, a
                	// WCMServiceUnavailableException propagates in place of e.
                	scheduleRetry(connectAddr, requestMsg, retries);
                }
                throw e;
            }
	}

	private void scheduleRetry(String connectAddr, RequestMsg requestMsg, int retries)
	{
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("sendRequest() failed - retry in " + RETRY_SECONDS + " seconds" );
		}
		RetryWork retryWork = new RetryWork(this, connectAddr, requestMsg, retries);
		try {
			WCMServiceManager.getService(SchedulerService.class).schedule(retryWork);
		} catch (SchedulerException e) {
			throw new WCMServiceUnavailableException(e.getMessage(), e);
		}
	}

	protected void checkResponse(IceResponse response)
			throws IceException
	{
		IceCodeInfo codeInfo = new IceCodeInfo(response.getIceCode());
		// Any ICE code other than 200 counts as failure, and the IceException carries the parsed
		// code info to the caller.
		if (codeInfo.getErrorNbr() != 200)
		{
			throw new IceException(codeInfo);
		}
	}
	
	/**
	 * Scheduled job holding everything needed to repeat one send. Its scheduler key is the request
	 * id of the message's current request, within a per-virtual-portal namespace.
	 */
	private static class RetryWork extends AbstractSchedulable {
		private final AbstractRequestBL m_bl;
		private final String m_url;
		private final RequestMsg m_requestMsg;
		private final int m_retries;
		
		public RetryWork(AbstractRequestBL bl, String url, RequestMsg requestMsg, int retries) {
			// Due time is RETRY_SECONDS after creation; with the default 300, that is now plus
			// 300000 ms.
			super(generateNamespace(), requestMsg.getCurrentRequest().getRequestId(), new Date(System.currentTimeMillis() + RETRY_SECONDS*1000));
			m_bl = bl;
			m_url = url;
			m_requestMsg = requestMsg;
			m_retries = retries;
		}
		
	    // class name followed by the virtual portal's unique id
		private static String generateNamespace() {
	    	VirtualPortalMappingService vms = WCMServiceManager.getService(VirtualPortalMappingService.class);
        	int portalId = vms.getVirtualPortalContext().getUniqueID();
        	return AbstractRequestBL.class.getName() + portalId;
	    }
	    
		/* 
		 * @see com.ibm.workplace.wcm.util.scheduler.AbstractSchedulable#runWork()
		 */
		protected void runWork() {
			// Turns the remaining budget into an attempt number for the log: with MAX_RETRIES 5,
			// m_retries 5 gives retry 1 and m_retries 1 gives retry 5.
			int retry = MAX_RETRIES - m_retries + 1;
			if (s_log.isLoggable(Level.FINE)) {
				s_log.fine("sendRequest() retry " + retry);
			}
			try {
				// Resending with one fewer retry lets a further failure schedule the next job
				// itself. Any reply returned here is discarded.
				m_bl.sendRequest(m_url, m_requestMsg, m_retries - 1);
			} catch (IceException e) {
				// A failed retry is only logged at FINE. The chain stops when a send succeeds or
				// when a send with 0 retries left fails.
				if (s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE, "sendRequest() retry " + retry + " failed", e);
				}
			}
		}
				
	}
}
