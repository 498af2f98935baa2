/*
 * Turns a failure into an ICE error reply for the payload that caused it, choosing the reply's
 * scope from the exception's ICE code.
 */
package com.selmevio.syndication.business;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.data.xml.IcePayload;
import com.selmevio.syndication.data.xml.IceSender;
import com.selmevio.syndication.messaging.ErrorResponseMsg;

public class ErrorResponseBL
{

	protected Exception m_exception = null;
	protected IcePayload m_badPayload = null;
	protected ErrorResponseMsg m_responseMsg = null;

	public ErrorResponseBL(IceSender sender, IcePayload payload, Exception e)
	{
		m_responseMsg = new ErrorResponseMsg(sender);
		m_badPayload = payload;

		m_exception = e;
	}

	public ErrorResponseMsg process()
	{
		try
		{
			if (m_exception instanceof IceException)
			{

				// IceException codes from 300 to 399, such as 302, are set as a payload error;
				// others, such as 400 or 500, are set as an error for all responses.
				if (((IceException) m_exception).getIceCodeInfo().getErrorNbr() >= 300
						&& ((IceException) m_exception).getIceCodeInfo().getErrorNbr() < 400)
				{
					m_responseMsg.setCodeForPayloadError(
							((IceException) m_exception).getIceCodeInfo(),m_badPayload);
				}
				else
				{
					m_responseMsg.setCodeForAllResponsesError(
							((IceException) m_exception).getIceCodeInfo(),m_badPayload);
				}

			}
			else
			{
				// Any exception that is not an IceException becomes code 500 with its message.
				m_responseMsg.setCodeForAllResponsesError(new IceCodeInfo(
						500, m_exception.getMessage()),m_badPayload);
			}
		}
		catch (Exception e)
		{
			// If classifying the exception fails, process falls back to code 500 with the original
			// exception's message, so it still returns a reply.
			m_responseMsg.setCodeForAllResponsesError(new IceCodeInfo(
					500, m_exception.getMessage()),m_badPayload);
		}

		return m_responseMsg;
	}

}
