/*
 * Holds the English text for the ICE status codes and a few processing messages for syndication.
 * IceMsgUtil maps its numeric codes to the texts in the first group.
 */
package com.selmevio.syndication.util;

public final class IceConstants
{
  /**
   * IceMsgUtil maps code 200 to this text, and each SYND_ICE_CODE_ constant below to the code with
   * the same suffix.
   */
  public static final String SYND_ICE_CODE_OK = "OK";
  public static final String SYND_ICE_CODE_CONFIRMED = "Confirmed";
  public static final String SYND_ICE_CODE_PKG_SEQ_STATE_CURRENT =
      "Package sequence state already current";
  public static final String SYND_ICE_CODE_GENERIC_PAYLOAD_ERROR = "Generic payload error";
  /**
   * Mapped from code 301; the 4xx parse codes in IceMsgUtil have no text here.
   */
  public static final String SYND_ICE_CODE_PAYLOAD_INCOMPLETE = "Payload incomplete/cannot parse";
  public static final String SYND_ICE_CODE_PAYLOAD_MALFORMED = "Payload not well formed XML";
  public static final String SYND_ICE_CODE_PAYLOAD_VALIDATION_FAILED =
      "Payload validation failed";
  public static final String SYND_ICE_CODE_INCOMPATIBLE_VERSION = "Incompatible version";
  /**
   * Same text as SYND_ICE_CODE_FAIL_FETCHING_EXT_DATA_REQ. Codes 331 and 431 therefore decode to
   * identical strings, so the text alone does not tell them apart.
   */
  public static final String SYND_ICE_CODE_FAIL_FETCHING_EXT_DATA =
      "Failure fetching external data";
  public static final String SYND_ICE_CODE_GENERAL_REQUEST_ERROR = "Generic request error";
  public static final String SYND_ICE_CODE_VALIDATION_FAILURE = "Validation failure";
  public static final String SYND_ICE_CODE_UNRECOGNIZED_OPERATION = "Unrecognized operation";
  public static final String SYND_ICE_CODE_UNRECOGNIZED_OPERATION_ARGS =
      "Unrecognized operation arguments";
  public static final String SYND_ICE_CODE_UNRECOGNIZED_SUBSCRIPTION =
      "Unrecognized subscription";
  public static final String SYND_ICE_CODE_UNRECOGNIZED_SENDER = "Unrecognized sender";
  public static final String SYND_ICE_CODE_NOT_AVAIL_FOR_SUBSCRIPTION =
      "Not available under this subscription";
  public static final String SYND_ICE_CODE_NOT_FOUND = "Not found";
  public static final String SYND_ICE_CODE_UNRECOGNIZED_PKG_SEQ_STATE =
      "Unrecognized package sequence state";
  public static final String SYND_ICE_CODE_UNAUTHORIZED = "Unauthorized";
  public static final String SYND_ICE_CODE_FORBIDDEN = "Forbidden";
  public static final String SYND_ICE_CODE_BUSINESS_TERM_VIOLATION =
      "Business term violation";
  public static final String SYND_ICE_CODE_CONSTRAINT_FAILURE = "Constraint failure";
  public static final String SYND_ICE_CODE_SCHEDULE_VIOLATION_TRY_AGAIN_LATER =
      "Schedule violation, try again later";
  public static final String SYND_ICE_CODE_NOT_CONFIRMED = "Not confirmed";
  public static final String SYND_ICE_CODE_FAIL_FETCHING_EXT_DATA_REQ =
      "Failure fetching external data";
  public static final String SYND_ICE_CODE_GENERIC_INT_RESPONSER_ERROR =
      "Generic internal responder error";
  public static final String SYND_ICE_CODE_TEMPORARY_RESPONDER_PROBLEM =
      "Tempory responder problem";
  /**
   * The text for code 440.
   */
  public static final String SYND_ICE_CODE_SORRY = "Sorry. Syndication is disabled.";
  public static final String SYND_ICE_CODE_NOT_IMPLEMENTED = "Not implemented";
  public static final String SYND_ICE_CODE_UNSOLIT_MSGS_MUST_PROCESS_NOW =
      "Unsolicited messages must be processed now";
  public static final String SYND_ICE_CODE_EXCESS_CONFIRMATIONS_OUTSTANDING =
      "Excessive confirmations outstanding";
  public static final String SYND_ICE_CODE_NO_MORE_CONFIRMATIONS_TO_SEND =
      "No more conformations to send";
  public static final String SYND_ICE_CODE_NO_MORE_UNSOLICITED_MESSAGES =
      "No more unsolicited messages";

  /**
   * Ends in a colon and a space, so it reads as a prefix that is followed by further text.
   */
  public static final String SYND_UNEXPECTED_ERROR_1 = "Unexpected exception thrown: ";
  /**
   * The two literals are joined at compile time into one constant.
   */
  public static final String SYND_CURRENTLY_PROCESSING_UPDATE = "Currently processing an "
      + "update for this subscription already.";
  /**
   * This and the next constant have no numeric code in IceMsgUtil and are not reachable through
   * decodeErrorNumber.
   */
  public static final String SYND_PROCESSING_UPDATE = "Processing update, confirmation "
      + "notification will follow...";
  public static final String SYND_PING_SUCCESSFUL = "Ping sucessful.";
}
