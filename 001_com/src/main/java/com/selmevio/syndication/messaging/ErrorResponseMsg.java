/*
 * Builds an outgoing message made of error responses. It either adds one response coded against a
 * whole payload, or one response per request found in a received payload, using codes built by
 * IceMsgUtil from the given IceCodeInfo.
 */
package com.selmevio.syndication.messaging;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.data.xml.IceCode;
import com.selmevio.syndication.data.xml.IcePayload;
import com.selmevio.syndication.data.xml.IceRequest;
import com.selmevio.syndication.data.xml.IceResponse;
import com.selmevio.syndication.data.xml.IceSender;
import com.selmevio.syndication.util.IceMsgUtil;

public class ErrorResponseMsg extends AbstractMsg
{

   public ErrorResponseMsg(IceSender sender)
   {
      super(sender);
   }

   public void setCodeForPayloadError(IceCodeInfo iceCodeInfo,
      IcePayload payload)
   {
      IceResponse response = new IceResponse();
      IceCode code;
      // A null payload still yields a response; the code is then built with a null payload id.
      if (payload != null)
      {
         code =
            IceMsgUtil.createCodeForPayload(iceCodeInfo, payload.getPayloadId());
      }
      else
      {
         code = IceMsgUtil.createCodeForPayload(iceCodeInfo, null);
      }
      response.setIceCode(code);
      m_icePayload.addIceResponse(response);
   }

   public void setCodeForAllResponsesError(IceCodeInfo iceCodeInfo,
      IcePayload payload)
   {
      // Unlike setCodeForPayloadError, this method reads the payload directly, so payload must not
      // be null.
      IceRequest[] requests = payload.getAllIceRequests();

      // Adds one response per request, each tied to that request's id; three requests give three
      // responses, and zero requests add none.
      for (int i = 0; i < requests.length; i++)
      {
         IceRequest iceReq = requests[i];
         IceResponse response = new IceResponse();
         response.setIceCode(IceMsgUtil.createCodeForRequest(iceCodeInfo,
            iceReq.getRequestId()));
         m_icePayload.addIceResponse(response);
      }
   }

}
