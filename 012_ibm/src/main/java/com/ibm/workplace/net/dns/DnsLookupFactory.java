/*
 * Builds a DnsLookup whose server list comes from the config's dns.objects list.
 */
package com.ibm.workplace.net.dns;

import com.ibm.workplace.util.ConfigSource;

public class DnsLookupFactory {

  private static final String DNS_OBJECTS  = "dns.objects";

  public static DnsLookup get(ConfigSource config)
  {
    return new DnsLookup(config.getList(DNS_OBJECTS));
  }
}
