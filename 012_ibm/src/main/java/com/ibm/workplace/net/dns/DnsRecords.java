package com.ibm.workplace.net.dns;

import java.util.ArrayList;

/**
 * DNS records returned after query processing.  Intended merely as a
 * container to manage the retrieved records.
 */
public interface DnsRecords {

  public ArrayList getMxRecords();
  public ArrayList getAddressRecords();
  public ArrayList getCNameRecords();
  public ArrayList getNSRecords();

  Additional getAdditional();
  Authority getAuthority();

  public boolean isAuthoritative();
  public boolean isTruncated();
  public boolean isRecursive();
  public int  getErrorCode( ) ;

  public int  getTotalNumberOfAnswers();
  public int  getTotalNumberOfAuthorities();
  public int  getTotalNumberOfAdditional();

  public interface Authority {
    public ArrayList getNSRecords();
  }

  public interface Additional {
    public ArrayList getAddressRecords();
  }

}  // end of interface DnsRecords.
