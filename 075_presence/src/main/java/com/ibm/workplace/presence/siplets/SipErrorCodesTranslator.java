package com.ibm.workplace.presence.siplets;

/**
 * SipErrorCodesTranslator
 * 
 * Translate presence error codes on SIP error codes 
 * 
 */

public class SipErrorCodesTranslator {
    /**
     * Returns err unchanged for every input, listed or not; e.g. 404 gives 404.
     */
    public int translatePresenceToSipError(int err) {
        int responseCode = err;
        switch (err) {
            case 400 :
                responseCode = 400;
                break;
            case 401 :
                responseCode = 401;
            break;
            case 481 :
                responseCode = 481;
            break;
            case 500 :
                responseCode = 500;
            break;
        }
        return responseCode;
    }
}
