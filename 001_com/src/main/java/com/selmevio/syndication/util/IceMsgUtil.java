/*
 * Defines the numeric ICE status codes and maps some of them to the description texts in
 * IceConstants. It also builds IceCode elements from an IceCodeInfo. The three createCodeFor
 * methods share createIceCode for the number, phrase and detail, then each sets its own id fields.
 * decodeErrorNumber turns a number back into its text through a static map filled once when the
 * class loads.
 */
package com.selmevio.syndication.util;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.data.xml.IceCode;

import java.util.HashMap;
import java.util.Map;

public class IceMsgUtil {
    /**
     * 2xx codes report success.
     */
    public static final int ICE_CODE_OK = 200;
    public static final int ICE_CODE_CONFIRMED = 201;
    public static final int ICE_CODE_PKG_SEQ_STATE_CURRENT = 202;

    /**
     * 3xx codes concern the payload as a whole.
     */
    public static final int ICE_CODE_GENERIC_PAYLOAD_ERROR = 300;
    public static final int ICE_CODE_PAYLOAD_INCOMPLETE = 301;
    public static final int ICE_CODE_PAYLOAD_MALFORMED = 302;
    public static final int ICE_CODE_PAYLOAD_VALIDATION_FAILED = 303;
    public static final int ICE_CODE_INCOMPATIBLE_VERSION = 320;
    public static final int ICE_CODE_FAIL_FETCHING_EXT_DATA = 331;
    public static final int ICE_CODE_PAYLOAD_TEMPORY_REDIRECT = 390;
    public static final int ICE_CODE_PAYLOAD_PERMANET_REDIRECT = 391;

    /**
     * 4xx codes concern one request.
     */
    public static final int ICE_CODE_GENERAL_REQUEST_ERROR = 400;
    public static final int ICE_CODE_INCOMPLETE_CANNOT_PARSE = 401;
    public static final int ICE_CODE_NOT_WELL_FORMED_XML = 402;
    public static final int ICE_CODE_VALIDATION_FAILURE = 403;
    public static final int ICE_CODE_UNRECOGNIZED_SENDER = 405;
    public static final int ICE_CODE_UNRECOGNIZED_SUBSCRIPTION = 406;
    public static final int ICE_CODE_UNRECOGNIZED_OPERATION = 407;
    public static final int ICE_CODE_UNRECOGNIZED_OPERATION_ARGS = 408;
    public static final int ICE_CODE_NOT_AVAIL_FOR_SUBSCRIPTION = 409;
    public static final int ICE_CODE_NOT_FOUND = 410;
    /**
     * Listed out of numeric order, between 410 and 411, and has no entry in the description map.
     */
    public static final int ICE_CODE_VERSION_NOT_FOUND = 415;
    public static final int ICE_CODE_UNRECOGNIZED_PKG_SEQ_STATE = 411;
    public static final int ICE_CODE_UNAUTHORIZED = 412;
    public static final int ICE_CODE_FORBIDDEN = 413;
    public static final int ICE_CODE_BUSINESS_TERM_VIOLATION = 414;
    public static final int ICE_CODE_CONSTRAINT_FAILURE = 420;
    public static final int ICE_CODE_SCHEDULE_VIOLATION_TRY_AGAIN_LATER = 422;
    public static final int ICE_CODE_NOT_CONFIRMED = 430;
    public static final int ICE_CODE_FAIL_FETCHING_EXT_DATA_REQ = 431;
    public static final int ICE_CODE_SORRY = 440;

    /**
     * 5xx codes report problems on the responder side.
     */
    public static final int ICE_CODE_GENERIC_INT_RESPONSER_ERROR = 500;
    public static final int ICE_CODE_TEMPORARY_RESPONDER_PROBLEM = 501;
    public static final int ICE_CODE_NOT_IMPLEMENTED = 503;

    /**
     * 6xx codes cover unsolicited messages and confirmations.
     */
    public static final int ICE_CODE_UNSOLIT_MSGS_MUST_PROCESS_NOW = 601;
    public static final int ICE_CODE_EXCESS_CONFIRMATIONS_OUTSTANDING = 602;
    public static final int ICE_CODE_NO_MORE_CONFIRMATIONS_TO_SEND = 603;
    public static final int ICE_CODE_NO_MORE_UNSOLICITED_MESSAGES = 604;

    /**
     * Has no description, so decodeErrorNumber(701) returns null.
     */
    public static final int ICE_CODE_SUBSCRIBER_EXTENSION_FAILED = 701;
    
    // Item action failure codes.
    public static final int ICE_CODE_ACTION_FAIL_ITEM = 1000;
    /**
     * None of the item action codes from 1000 to 1015 is in the description map; each decodes to
     * null.
     */
    public static final int ICE_CODE_ACTION_FAIL_ITEM_REFERENCE = 1001;
    public static final int ICE_CODE_ACTION_FAIL_ITEM_DUPLICATE_PATH = 1002;
    public static final int ICE_CODE_ACTION_FAIL_ITEM_LOCKED = 1003;
    public static final int ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT = 1004;
    public static final int ICE_CODE_ACTION_FAIL_ITEM_MODIFIED = 1005;
    public static final int ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED = 1006;
    public static final int ICE_CODE_ACTION_FAIL_NOT_FOUND = 1007;
    public static final int ICE_CODE_ACTION_FAIL_AUTHORISATION = 1008;
    public static final int ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN = 1009;
    public static final int ICE_CODE_ACTION_FAIL_DRAFT_EXISTS = 1010;
    public static final int ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR = 1011;
    public static final int ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION = 1012;
    public static final int ICE_CODE_ACTION_FAIL_TO_STORE_ITEM = 1013;
    public static final int ICE_CODE_ACTION_FAIL_LIBRARY_NULL = 1014;
    public static final int ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND = 1015;

    /**
     * The keys are decimal strings of the codes, for example "200", not Integer objects, so every
     * lookup must convert in the same way. The map is written only during class initialisation and
     * only read after that.
     */
    private static final Map msgDesc = new HashMap();

    static {
        // Codes 390, 391, 401, 402, 415, 701 and 1000 to 1015 get no entry below, so
        // decodeErrorNumber returns null for them.
        msgDesc.put(Integer.toString(ICE_CODE_OK), IceConstants.SYND_ICE_CODE_OK);
        msgDesc.put(Integer.toString(ICE_CODE_CONFIRMED),
                IceConstants.SYND_ICE_CODE_CONFIRMED);
        msgDesc.put(Integer.toString(ICE_CODE_PKG_SEQ_STATE_CURRENT),
                IceConstants.SYND_ICE_CODE_PKG_SEQ_STATE_CURRENT);

        msgDesc.put(Integer.toString(ICE_CODE_GENERIC_PAYLOAD_ERROR),
                IceConstants.SYND_ICE_CODE_GENERIC_PAYLOAD_ERROR);
        msgDesc.put(Integer.toString(ICE_CODE_PAYLOAD_INCOMPLETE),
                IceConstants.SYND_ICE_CODE_PAYLOAD_INCOMPLETE);
        msgDesc.put(Integer.toString(ICE_CODE_PAYLOAD_MALFORMED),
                IceConstants.SYND_ICE_CODE_PAYLOAD_MALFORMED);
        msgDesc.put(Integer.toString(ICE_CODE_PAYLOAD_VALIDATION_FAILED),
                IceConstants.SYND_ICE_CODE_PAYLOAD_VALIDATION_FAILED);
        msgDesc.put(Integer.toString(ICE_CODE_INCOMPATIBLE_VERSION),
                IceConstants.SYND_ICE_CODE_INCOMPATIBLE_VERSION);
        msgDesc.put(Integer.toString(ICE_CODE_FAIL_FETCHING_EXT_DATA),
                IceConstants.SYND_ICE_CODE_FAIL_FETCHING_EXT_DATA);

        msgDesc.put(Integer.toString(ICE_CODE_GENERAL_REQUEST_ERROR),
                IceConstants.SYND_ICE_CODE_GENERAL_REQUEST_ERROR);
        msgDesc.put(Integer.toString(ICE_CODE_VALIDATION_FAILURE),
                IceConstants.SYND_ICE_CODE_VALIDATION_FAILURE);
        msgDesc.put(Integer.toString(ICE_CODE_UNRECOGNIZED_OPERATION),
                IceConstants.SYND_ICE_CODE_UNRECOGNIZED_OPERATION);
        msgDesc.put(Integer.toString(ICE_CODE_UNRECOGNIZED_OPERATION_ARGS),
                IceConstants.SYND_ICE_CODE_UNRECOGNIZED_OPERATION_ARGS);
        msgDesc.put(Integer.toString(ICE_CODE_UNRECOGNIZED_SUBSCRIPTION),
                IceConstants.SYND_ICE_CODE_UNRECOGNIZED_SUBSCRIPTION);
        msgDesc.put(Integer.toString(ICE_CODE_UNRECOGNIZED_SENDER),
                IceConstants.SYND_ICE_CODE_UNRECOGNIZED_SENDER);
        msgDesc.put(Integer.toString(ICE_CODE_NOT_AVAIL_FOR_SUBSCRIPTION),
                IceConstants.SYND_ICE_CODE_NOT_AVAIL_FOR_SUBSCRIPTION);
        // Code 410 maps to "Not found".
        msgDesc
                .put(Integer.toString(ICE_CODE_NOT_FOUND),
                        IceConstants.SYND_ICE_CODE_NOT_FOUND);
        msgDesc.put(Integer.toString(ICE_CODE_UNRECOGNIZED_PKG_SEQ_STATE),
                IceConstants.SYND_ICE_CODE_UNRECOGNIZED_PKG_SEQ_STATE);
        msgDesc.put(Integer.toString(ICE_CODE_UNAUTHORIZED),
                IceConstants.SYND_ICE_CODE_UNAUTHORIZED);
        msgDesc
                .put(Integer.toString(ICE_CODE_FORBIDDEN),
                        IceConstants.SYND_ICE_CODE_FORBIDDEN);
        msgDesc.put(Integer.toString(ICE_CODE_BUSINESS_TERM_VIOLATION),
                IceConstants.SYND_ICE_CODE_BUSINESS_TERM_VIOLATION);
        msgDesc.put(Integer.toString(ICE_CODE_CONSTRAINT_FAILURE),
                IceConstants.SYND_ICE_CODE_CONSTRAINT_FAILURE);
        msgDesc.put(Integer.toString(ICE_CODE_SCHEDULE_VIOLATION_TRY_AGAIN_LATER),
                IceConstants.SYND_ICE_CODE_SCHEDULE_VIOLATION_TRY_AGAIN_LATER);
        msgDesc.put(Integer.toString(ICE_CODE_NOT_CONFIRMED),
                IceConstants.SYND_ICE_CODE_NOT_CONFIRMED);
        msgDesc.put(Integer.toString(ICE_CODE_FAIL_FETCHING_EXT_DATA_REQ),
                IceConstants.SYND_ICE_CODE_FAIL_FETCHING_EXT_DATA_REQ);
        msgDesc.put(Integer.toString(ICE_CODE_SORRY),
                IceConstants.SYND_ICE_CODE_SORRY);

        msgDesc.put(Integer.toString(ICE_CODE_GENERIC_INT_RESPONSER_ERROR),
                IceConstants.SYND_ICE_CODE_GENERIC_INT_RESPONSER_ERROR);
        msgDesc.put(Integer.toString(ICE_CODE_TEMPORARY_RESPONDER_PROBLEM),
                IceConstants.SYND_ICE_CODE_TEMPORARY_RESPONDER_PROBLEM);
        msgDesc.put(Integer.toString(ICE_CODE_NOT_IMPLEMENTED),
                IceConstants.SYND_ICE_CODE_NOT_IMPLEMENTED);

        msgDesc.put(Integer.toString(ICE_CODE_UNSOLIT_MSGS_MUST_PROCESS_NOW),
                IceConstants.SYND_ICE_CODE_UNSOLIT_MSGS_MUST_PROCESS_NOW);
        msgDesc.put(Integer.toString(ICE_CODE_EXCESS_CONFIRMATIONS_OUTSTANDING),
                IceConstants.SYND_ICE_CODE_EXCESS_CONFIRMATIONS_OUTSTANDING);
        msgDesc.put(Integer.toString(ICE_CODE_NO_MORE_CONFIRMATIONS_TO_SEND),
                IceConstants.SYND_ICE_CODE_NO_MORE_CONFIRMATIONS_TO_SEND);
        msgDesc.put(Integer.toString(ICE_CODE_NO_MORE_UNSOLICITED_MESSAGES),
                IceConstants.SYND_ICE_CODE_NO_MORE_UNSOLICITED_MESSAGES);
    }

    public static IceCode createCodeForRequest(IceCodeInfo codeInfo, String requestId) {
        // The request id becomes the code's message id, which is the field ResponseMsg.getResponse
        // matches against. A null id leaves it unset, so such a response is never found by id.
        IceCode iceCode = createIceCode(codeInfo);
        if (requestId != null)
            iceCode.setMessageId(requestId);
        return iceCode;
    }

    public static IceCode createCodeForPayload(IceCodeInfo codeInfo, String payloadId) {
        // A null payload id leaves the field unset instead of storing null.
        IceCode iceCode = createIceCode(codeInfo);
        if (payloadId != null)
            iceCode.setPayloadId(payloadId);
        return iceCode;
    }

    public static IceCode createCodeForPackage(IceCodeInfo codeInfo, String payloadId,
            String packageId) {
        // Each id is set only when it is non-null, so either one can be left out.
        IceCode iceCode = createIceCode(codeInfo);
        if (payloadId != null)
            iceCode.setMessageId(payloadId);
        if (packageId != null)
            iceCode.setPackageId(packageId);
        return iceCode;
    }

    public static String decodeErrorNumber(int errNum) {
        // Uses the same string form as the map keys. For example, 301 gives "Payload
        // incomplete/cannot parse", and 401 gives null because it has no entry.
        return (String) msgDesc.get(Integer.toString(errNum));
    }

    private static IceCode createIceCode(IceCodeInfo codeInfo) {
        IceCode iceCode = new IceCode();
        // The number is always stored as a decimal string; for example, error number 410 becomes
        // "410".
        iceCode.setNumeric(String.valueOf(codeInfo.getErrorNbr()));
        // The phrase and detail are optional. The detail, when present, becomes the element's
        // character data.
        if (codeInfo.getPhrase() != null)
            iceCode.setPhrase(codeInfo.getPhrase());
        if (codeInfo.getDetail() != null)
            iceCode.setPCData(codeInfo.getDetail());
        return iceCode;
    }
}
