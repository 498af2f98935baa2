package com.ibm.workplace.net.dns;

import java.io.IOException;

public class MailExchanger extends ResourceRecord {

  private int preference;
  private String mx;

  /*
   * In an MX record, the RDATA section contains a preference field and an
   * Label_Encoded mail exchanger field.  The preference is represented as a
   * 16 bit unsigned int in network byte order.  Strings inside of RDATA elements
   * are stored in Label_Encoded_String format.
   */
  public MailExchanger(String name, int iclass, long ttl, DnsInputStream dnsIn) 
      throws IOException
  {
    init(name, iclass, ttl, dnsIn);
  }

  protected void getRecord(DnsInputStream dnsIn) throws IOException
  {
    // mail preference
    preference = dnsIn.readUnsignedShort();

    // mail exchange host domain name
    mx = dnsIn.readDomainName();
  }

  public String getMx()
  {
    return mx;
  }

  public int getPreference()
  {
    return preference;
  }

  public String toString()
  {
    return (new StringBuffer())
            .append( getRrName() ).append( "\tpreference = " )
            .append( preference ).append( ", mail exchanger = " )
            .append( mx ).toString();
  }  // end of toString().
}
