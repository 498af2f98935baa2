/*
 * Wraps DNS failures; DnsLookup raises it, with the cause nested, once the last server fails.
 */
package com.ibm.workplace.net.dns;

import com.ibm.workplace.util.exception.ProductException;

/**
 * The DNS specific exception wrapper.
 */
public class DnsException extends ProductException
{
  public DnsException(String message)
  {
    super(message);
  }

  public DnsException(String message, Throwable nested)
  {
    super(message, nested);
  }
}
