/*
 * Base for answering an incoming ICE payload. The constructor parses the payload into a
 * RequestMsg, and process walks its requests in order, adding one IceResponse per request to
 * m_responseMsg. Nop requests succeed with code 200, get-status requests are left to the subclass,
 * and any other request type gets code 407.
 */
package com.selmevio.syndication.business;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.data.xml.IceGetStatus;
import com.selmevio.syndication.data.xml.IceNop;
import com.selmevio.syndication.data.xml.IcePayload;
import com.selmevio.syndication.data.xml.IceRequest;
import com.selmevio.syndication.data.xml.IceResponse;
import com.selmevio.syndication.messaging.RequestMsg;
import com.selmevio.syndication.messaging.ResponseMsg;
import com.selmevio.syndication.util.IceMsgUtil;
import com.selmevio.syndication.util.Identifiers;

public abstract class AbstractResponseBL
{

	/**
	 * Not assigned in this class; a subclass must set it before process runs, because every
	 * processed request is added to it.
	 */
	protected ResponseMsg m_responseMsg;
	protected RequestMsg m_requestMsg;

	public AbstractResponseBL(IcePayload payload)
			throws IceException
	{
		m_requestMsg = new RequestMsg(payload);
	}

	public RequestMsg getRequestMsg()
	{
		return m_requestMsg;
	}

	public ResponseMsg process()
			throws IceException
	{
		// Rewinding first means process always starts at the first request, even if the cursor was
		// moved earlier.
		m_requestMsg.moveCursorBeforeFirstRequest();
		while (m_requestMsg.moveCursorToNextRequest())
		{
			processRequest();
		}
		return m_responseMsg;
	}

	private void processRequest() throws IceException
	{
		IceResponse iceResponse = new IceResponse();
		IceRequest request = m_requestMsg.getCurrentRequest();

		iceResponse.setResponseId(Identifiers.getResponseId());
		// The code info from the processor is built together with this request's id into the
		// response's ICE code.
		iceResponse.setIceCode(IceMsgUtil.createCodeForRequest(callProcessor(iceResponse, request), request.getRequestId()));
		m_responseMsg.addResponse(iceResponse);
	}

	protected IceCodeInfo callProcessor(IceResponse response, IceRequest request) throws IceException
	{
		IceCodeInfo codeInfo = null;
		if (m_requestMsg.isNop(request))
			codeInfo = processNop(request.getIceNop(), response);
		else if (m_requestMsg.isGetStatus(request))
			codeInfo = processGetStatus(request.getIceGetStatus(), response);
		else
			codeInfo = processRequestUnkown(response);
		return codeInfo;
	}
	private IceCodeInfo processNop(IceNop nop, IceResponse response) 
	{
		return new IceCodeInfo(200,"Ping sucessful.");
	}
	protected abstract IceCodeInfo processGetStatus(IceGetStatus getStatus, IceResponse response) throws IceException;
	
	private IceCodeInfo processRequestUnkown(IceResponse response) 
	{
		return new IceCodeInfo(407);
	}
}
