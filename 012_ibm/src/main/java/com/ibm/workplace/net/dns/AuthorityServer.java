/*
 * Holds one NS record, built by RrFactory for type 2; init stores name, class and TTL, then calls
 * getRecord to read the RDATA.
 */
package com.ibm.workplace.net.dns;

import java.io.IOException;

public class AuthorityServer extends ResourceRecord {
  private String nameServer;

  public AuthorityServer(String name, int iclass, long ttl, DnsInputStream dnsIn) 
      throws IOException
  {
    init(name, iclass, ttl, dnsIn);
  }

  protected void getRecord(DnsInputStream dnsIn) throws IOException
  {
    // Compression pointers resolve against the whole message buffer.
    nameServer = dnsIn.readDomainName();
  }

  public String getNameServer()
  {
    return nameServer;
  }

  public String toString()
  {
    return (new StringBuffer())
            .append( getRrName() )
            .append( "\tnameserver = " )
            .append( nameServer ).toString();
  }
}
