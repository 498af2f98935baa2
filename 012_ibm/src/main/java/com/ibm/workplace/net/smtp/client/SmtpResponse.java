/*
 * Holds an SMTP reply code and optional reply text. The codes 30001 to 30003 mark local I/O
 * errors, timeouts and protocol failures, well above the three-digit SMTP codes. OK is a shared
 * 250 with no text.
 */
package com.ibm.workplace.net.smtp.client;

import com.ibm.workplace.util.ByteBlock;
import com.ibm.workplace.util.ByteString;

public class SmtpResponse {
  public static final int EXT_RESPONE_BASE = 30000;
  public static final int IO_ERROR = EXT_RESPONE_BASE + 1;
  public static final int IO_TIMEOUT = EXT_RESPONE_BASE + 2;
  public static final int PROTOCOL_FAILURE = EXT_RESPONE_BASE + 3;
  public static final SmtpResponse OK = new SmtpResponse(250);

  private int _code;
  private String _responseLine;

  public SmtpResponse(int code, ByteString response) {
    _code = code;
    if (null != response) {
      // The cast requires the ByteString to be a ByteBlock; any other kind throws
      // ClassCastException.
      _responseLine = ((ByteBlock)response).toString();
    } else {
      _responseLine = null;
    }
  }

  private SmtpResponse(int code) {
    _code = code;
    _responseLine = null;
  }

  public String getResponse() {
    if (_responseLine == null) {
      // With no reply text, the code is returned as text, for example "250".
      return "" + _code;
    }
    return _responseLine;
  }

  public int getCode() {
    return _code;
  }

  public String toString() {
    return "SmtpResponse: code="
      + _code
      + ", response="
      + ((_responseLine == null) ? "(Not specified)" : _responseLine);
  }
}
