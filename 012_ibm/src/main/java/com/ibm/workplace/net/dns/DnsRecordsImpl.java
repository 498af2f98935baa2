package com.ibm.workplace.net.dns;

import java.io.IOException;
import java.util.ArrayList;

/**
 * TODO - ANCOUNT and ARCOUNT may not reflect reality for truncated
 * requests, due to resource sizes.  May need to have an array of Dns
 * records and repackage these records into the appropriate records. 
 */
public class DnsRecordsImpl implements DnsRecords {
  
  // these should come back to us as read in from the response
  // of the DNS server
  private int ttlAnswerCount;
  private int ttlAuthorityCount;
  private int ttlAdditionalCount;

  // the flags in the response header
  private boolean authoritative;
  private boolean truncated;
  private boolean recursive;
  private int rcode;

  private ArrayList _addrList;
  private ArrayList _mxList;
  private ArrayList _nsList;
  private ArrayList _cnameList;

  private DnsDataAuth _authority;
  private DnsDataAddi _additional;

  public DnsRecordsImpl()
  {
    _addrList  = new ArrayList();
    _mxList    = new ArrayList();
    _nsList    = new ArrayList();
    _cnameList = new ArrayList();
    _authority = new DnsDataAuth();
    _additional = new DnsDataAddi();
  }  // end of constructor

  public void setFlags(int flags) throws IOException
  {
    authoritative = (flags >> 10 & 1) != 0;
    truncated     = (flags >>  9 & 1) != 0;
    recursive     = (flags >>  7 & 1) != 0;
    rcode         = flags  >> 0  &   15;
    if (rcode != 0) {
      throw new IOException((new StringBuffer())
              .append(DnsConst.rcodeName(rcode)).append(" (")
              .append(rcode).append(")").toString());
    } 
  }

  public void setCount(int an, int ns, int ar)
  {
    ttlAnswerCount = an;
    ttlAuthorityCount = ns;
    ttlAdditionalCount = ar;
  }

  public boolean isAuthoritative()
  {
    return authoritative;
  } 
  public boolean isTruncated()
  {
    return truncated;
  }
  public boolean isRecursive()
  {
    return recursive;
  }
  public int  getErrorCode( )
  {
    return rcode;
  }

  /**
   * The returned ArrayList is simply a list of MailExchanger records.
   * Note, in addition to preference and mail exchanger, there are many
   * other fields available in the ResourceRecord.
   */
  public ArrayList getMxRecords()
  {
    return _mxList;
  }  // end of getMxRecords().

  public ArrayList getAddressRecords()
  {
    return _addrList;
  }  // end of getAddressRecords().

  public ArrayList getCNameRecords()
  {
    return _cnameList;
  }  // end of getCNameRecords().

  public ArrayList getNSRecords()
  {
    return _nsList;
  }

  // total number of answers from the query
  public int  getTotalNumberOfAnswers()
  {
    return ttlAnswerCount;
  }           

  // total number of authorities that we know of
  public int  getTotalNumberOfAuthorities()
  {
    return ttlAuthorityCount;
  }

  // total number of additional records that we have
  public int  getTotalNumberOfAdditional()
  {
    return ttlAdditionalCount;
  }


  public void addAnswer(DnsInputStream in) throws IOException
  {
    ResourceRecord rr = in.readRr();

    if (rr instanceof MailExchanger) {
      _mxList.add(rr);
    } else if (rr instanceof Address) {
      _addrList.add(rr);
    } else if (rr instanceof AuthorityServer) {
      _nsList.add(rr);
    } else if (rr instanceof CanonicalName) {
      _cnameList.add(rr);
    }
  }

  public void addAuthority(DnsInputStream in) throws IOException
  {
    ResourceRecord rr = in.readRr();

    if (rr instanceof AuthorityServer) {
      _authority._nsList.add(rr);
    }
  }  // end of addAuthority().

  public void addAdditional(DnsInputStream in) throws IOException
  {
    ResourceRecord rr = in.readRr();

    if (rr instanceof Address) {
      _additional._addrList.add(rr);
    }
  }

  // The list of authorities contains information about servers
  // that know additional information about Records
  public Additional getAdditional()
  {
    return _additional;
  }

  public Authority getAuthority()
  {
    return _authority;
  }

  static class DnsDataAuth implements DnsRecords.Authority {
    private ArrayList _nsList = new ArrayList();

    public ArrayList getNSRecords()
    {
      return _nsList;
    }
  }  // end of DnsDataAuth class.

  static class DnsDataAddi implements DnsRecords.Additional {
    private ArrayList _addrList = new ArrayList();

    public ArrayList getAddressRecords()
    {
      return _addrList;
    }
  }  // end of DnsDataAddi class.

}  // end of DnsRecordsImpl class.
