/*
 * Maps a presence service error code to the SIP response code sent to the client.
 */
package com.ibm.workplace.presence.siplets;

import com.ibm.workplace.presence.api.datamodel.PresenceErrorCodes;

import javax.servlet.sip.SipServletResponse;

/**
 * SipErrorCodesTranslator
 * 
 * Translate presence error codes on SIP error codes 
 * 
 */

public class SipErrorCodesTranslator {
    public int translatePresenceToSipError(int err) {
        // Codes without a case are returned unchanged, so a value that is already a SIP status
        // passes through; PS_NO_SUCH_REQUEST becomes 481.
        int responseCode = err;
        switch (err) {
            case PresenceErrorCodes.PS_BAD_REQUEST :
                responseCode = SipServletResponse.SC_BAD_REQUEST;
                break;
            case PresenceErrorCodes.PS_UNAUTHORIZED :
                responseCode = SipServletResponse.SC_UNAUTHORIZED;
            break;
            case PresenceErrorCodes.PS_NO_SUCH_REQUEST :
                responseCode = SipServletResponse.SC_CALL_LEG_DONE;
            break;
            case PresenceErrorCodes.PS_INTERNAL_ERROR :
                responseCode = SipServletResponse.SC_SERVER_INTERNAL_ERROR;
            break;
        }
        return responseCode;
    }
}
