package com.ibm.workplace.net.dns;

import java.io.IOException;

public abstract class ResourceRecord {
  
  private String _name  = null;
  private int    _class = 0;
  private long   _ttl   = 0L;

  protected void init(String name, int iclass, long ttl, DnsInputStream dnsIn)
      throws IOException
  {
    _name  = name;
    _class = iclass;
    _ttl   = ttl;
        
    getRecord(dnsIn);
  }

  /*
   * RR Format from RFC 1035:
   * 
   * The answer, authority, and additional sections all share the same
   * format: a variable number of resource records, where the number of
   * records is specified in the corresponding count field in the header.
   * Each resource record has the following format:
   *                                  1  1  1  1  1  1
   *    0  1  2  3  4  5  6  7  8  9  0  1  2  3  4  5
   *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
   *  |                                               |
   *  /                                               /
   *  /                     NAME                      /
   *  |                                               |
   *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
   *  |                     TYPE                      |
   *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
   *  |                    CLASS                      |
   *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
   *  |                     TTL                       |
   *  |                                               |
   *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
   *  |                   RDLENGTH                    |
   *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
   *  /                     RDATA                     /
   *  /                                               /
   *  +--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+--+
   */
  protected abstract void getRecord(DnsInputStream dnsIn) throws IOException;

  /**
   * The common resource record name section.
   */
  public String getRrName()
  {
    return _name;
  }

  /**
   * The common resource record class section.
   */
  public int getRrClass()
  {
    return _class;
  }

  /**
   * The common resource record ttl section.
   */
  public long getRrTtl()
  {
    return _ttl;
  }
}
