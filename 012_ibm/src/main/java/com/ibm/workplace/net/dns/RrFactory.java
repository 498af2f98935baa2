package com.ibm.workplace.net.dns;

import java.io.IOException;

public class RrFactory {

  public static ResourceRecord getRr(String rrName, int rrType, int rrClass, 
          long rrTtl, DnsInputStream dnsIn) throws IOException
  {
    if (rrType == 1) {            // A
      return new Address(rrName, rrClass, rrTtl, dnsIn);
    } else if (rrType == 15) {    // MX
      return new MailExchanger(rrName, rrClass, rrTtl, dnsIn);
    } else if (rrType == 2) {     // NS
      return new AuthorityServer(rrName, rrClass, rrTtl, dnsIn);
    } else if (rrType == 5) {     // CNAME
      return new CanonicalName(rrName, rrClass, rrTtl, dnsIn);
    } else return null;    // TODO - Add support for other resource types.
  }  // end of method getRr().
}
