/*
 * Holds one CNAME record, built by RrFactory for type 5; init keeps name, class and TTL and then
 * has getRecord read the target name.
 */
package com.ibm.workplace.net.dns;

import java.io.IOException;

public class CanonicalName extends ResourceRecord {

  private String canonicalName;

  /*
   * The canon name in a CNAME record is represented as a Label_Encoded
   * string.
   */
  public CanonicalName(String name, int iclass, long ttl, DnsInputStream dnsIn) 
      throws IOException
  {
    init(name, iclass, ttl, dnsIn);
  }

  protected void getRecord(DnsInputStream dnsIn) throws IOException
  {
    // The RDATA stream shares the full message buffer, so compressed names resolve.
    canonicalName = dnsIn.readDomainName();
  }

  public String getCanonicalName()
  {
    return canonicalName;
  }

  
  public String toString()
  {
    return (new StringBuffer())
            .append( getRrName() )
            .append( "\tcanonical name = " )
            .append( canonicalName ).toString();
  }
}
