package com.ibm.workplace.net.smtp.client;

import com.ibm.workplace.net.smtp.SmtpLogger;
import com.ibm.workplace.util.StringHelper;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * MX records are put in the cache by calling addMx() <br>
 * DomainNames that are unable to deliver a message to are put in the cache by calling
 * addUnreachableDomain()
 */
public class MxCache
{
  /**
   * Hashtable synchronizes each call, as the purge thread works on this map alongside callers.
   */
  private Hashtable _mXRecords;
  private ArrayList _unreachableDomains;
  private int _mXCacheSize;
  private int _domainCacheSize;
  
  private static final LogMgr _logger = SmtpLogger.get();

  public MxCache(int mXCacheSize, int domainCacheSize)
  {
    _mXCacheSize = mXCacheSize;
    _mXRecords = new Hashtable(_mXCacheSize);
    _domainCacheSize = domainCacheSize;
    _unreachableDomains = new ArrayList(_domainCacheSize);
    // Each cache starts its own daemon purge thread, which does not keep the JVM alive; it purges
    // at once and then hourly.
    PurgeCache pC = new PurgeCache(this);
    pC.start();
  }

  private static final class PurgeCache extends Thread
  {
    private final MxCache cache;

    PurgeCache(MxCache cac)
    {
      cache = cac;
      setDaemon(true);
    }

    public void run()
    {
      while (true)
      {
        cache.purgeCache();
        try
        {
          // One hour, 3600000 ms.
          Thread.sleep(60 * 60 * 1000);
        }
        catch (Exception e)
        {
          // An interruption is printed and the loop continues; the thread never exits.
          e.printStackTrace();
        }
      }
    }
  }

  public boolean addMx(MxMap m)
  {
    String domainName = m.getDomain();
    try
    {
      // The first map stored for a domain wins; a later one is ignored and false returned. A null
      // domain makes Hashtable throw NullPointerException, also reported as false.
      if (!_mXRecords.containsKey(domainName))
      {
        _mXRecords.put(domainName, m);
        return true;
      }
      else
        return false;
    }
    catch (NullPointerException e)
    {
      return false;
    }
  }

  /**
   * addUnreachableDomain will add the given domain to the cache of unreachable domains.
   * 
   * @param domainName
   *          The name of the domain.
   * @return Will return true if the domain was added to the Unreachable Domain Cache
   */
  public synchronized boolean addUnreachableDomain(String domainName)
  {
    try
    {
      // Once the list reaches its size limit, new domains are refused until the next purge empties
      // it.
      if (_unreachableDomains.size() < _domainCacheSize)
        if (!isInUnreachableCache(domainName))
        {
          _unreachableDomains.add(domainName);
          return true;
        }
      return false;
    }
    catch (NullPointerException e)
    {
      return false;
    }
  }

  /**
   * @return true if the domain is stored in the unreachable Domain Cache
   */
  public synchronized boolean isInUnreachableCache(String domainName)
  {
    return StringHelper.contains(_unreachableDomains, domainName);
  }

  /**
   * delUnreachableDomain will remove the given domain from the unreachable Domain Cache.
   * 
   * @param domainName
   *          The name of the domain.
   * @return Will return true if the domain was removed from the Unreachable Domain Cache
   */
  public synchronized boolean delUnreachableDomain(String domainName)
  {
    if (_unreachableDomains.isEmpty())
      return false;
    else
      return _unreachableDomains.remove(domainName);
  }

  /**
   * ClearDomainCache will clear the Unreachable Domain Cache of all entries and return it to empty.
   */
  synchronized void clearDomainCache()
  {
    _unreachableDomains.clear();
  }

  public boolean delMxRecord(MxMap m)
  {
    if (_mXRecords.isEmpty())
      return false;
    else
    {
      String dName = m.getDomain();
      Object rem = _mXRecords.remove(dName);
      if (rem == null)
        return false;
    }
    return true;
  }

  /**
   * ClearMxCache will clear the MX Cache of all entries
   */
  void clearMxCache()
  {
    _mXRecords.clear();
  }

  public MxMap getMX(String domain)
  {
    // A hit refreshes the entry's last-access time; a miss creates and caches a new map, so this
    // never returns null.
    Object mx = _mXRecords.get(domain);
    if (mx != null)
    {
      MxMap casted = (MxMap) mx;
      casted.setLastAccessed();
      return (MxMap) mx;
    }
    else
    {
      MxMap dns = new MxMap(domain);
      addMx(dns);
      return dns;
    }
  }

  public int mXCacheSize()
  {
    int size = _mXRecords.size();
    return size;
  }

  public void purgeCache()
  {
    if (_mXRecords != null)
    {
      Enumeration ele = null;
      for (int i = 0; i < _mXRecords.size(); i++)
      {
        ele = _mXRecords.elements();
        while (ele.hasMoreElements())
        {
          MxMap temp = (MxMap) ele.nextElement();
          if (temp.isExpired())
            delMxRecord(temp);
        }
      }
    }

    // The whole unreachable list is emptied on every purge regardless of age, so a domain stays
    // listed at most about an hour.
    synchronized (this)
    {
      if (!_unreachableDomains.isEmpty())
        _unreachableDomains.clear();
    }
  }

}
