/*
 * Maps a numeric DNS response code to its name through a fixed table indexed by the code.
 */
package com.ibm.workplace.net.dns;

/**
 * Names of the DNS response codes (RFC 1035, 4.1.1).
 */
public class DnsConst
{
  private static final String[] RCODE_NAMES = {
    "No error",
    "Format error",
    "Server failure",
    "Name error",
    "Not implemented",
    "Refused"
  };

  private DnsConst() { }

  public static String rcodeName(int rcode)
  {
    // Negative codes and codes past the table's end get a generic name.
    if (rcode >= 0 && rcode < RCODE_NAMES.length)
      return RCODE_NAMES[rcode];
    return "Unknown response code";
  }
}
