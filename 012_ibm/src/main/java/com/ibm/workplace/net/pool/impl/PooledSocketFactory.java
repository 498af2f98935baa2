package com.ibm.workplace.net.pool.impl;

import com.ibm.workplace.net.pool.SocketFactory;
import com.ibm.workplace.net.pool.SocketPolicy;
import com.ibm.workplace.net.pool.SocketPoolContext;
import com.ibm.workplace.net.pool.SocketPoolException;
import com.ibm.workplace.util.Assert;
import com.ibm.workplace.util.InetAddressSource;
import com.ibm.workplace.util.logging.Debug;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PooledSocketFactory
  implements SocketFactory
{
  private final static Debug s_debug = Debug.factory(PooledSocketFactory.class.getName());
    
  private SocketPoolContext _ctx;
  
  private List _policies;
  private HashMap _pools;
  private SocketPolicy _def;
  
  public PooledSocketFactory(SocketPoolContext ctx)
  {
    _ctx = ctx;
    List list = _ctx.getPolicies();
    Assert.it(list != null, "Policies list is NULL!");
    _pools = new HashMap();
    // An empty list gives a capacity of -1, which ArrayList rejects with IllegalArgumentException
    // before the default check is reached.
    _policies = new ArrayList(list.size() - 1);
    Iterator itr = list.iterator();
    while (itr.hasNext())
    {
      SocketPolicy p = (SocketPolicy) itr.next();
      // The policy named "default" is the fallback and is not matched; the others keep their list
      // order for classify, and if several are named "default", the last one wins.
      if ("default".equals(p.name()))
      {
        _def = p;
      }
      else
      {
        _policies.add(p);
      }
    }
    // Without a default, classify would have nothing to return for a host that no policy matches.
    Assert.it(_def != null, "A 'default' policy is required");
  }


  /**
   * The cached socket may not have the url/ip we are after.  But one of our 
   * base assumptions is that we are cool with connecting to whatever host provided
   * the system default resolver is setup correctly.
   */
  public Socket open(String domain,int port) throws SocketPoolException
  {
    // The getDomainPool lock covers pool lookup and creation, so two callers never build two pools for
    // one domain.
    SocketPolicy policy = classify(new InetAddressSource.StrongStringType(domain));
    // open may return null: get returns null when the matched policy allows zero connections.
    s_debug.println("PooledSocketFactory.open:"+domain+":"+policy.name());
    Socket rt = null;
    try
      {
      rt = get(policy, domain, port);
      return rt;
      }
    catch (IOException e)
      {throw new SocketPoolException(e);}
    finally
      {
      // Runs on both success and failure, so a failed open logs null.
      s_debug.println("PooledSocketFactory.open->return:"+rt);
      }
  }


  /**
   * Closes all domain pools created by this factory.
   */
  public synchronized void close()
     {
     // Each pool is closed in turn; an error from one is ignored, so the rest are still closed,
     // and the pools stay in the map.
     Collection entries = _pools.values();
     Iterator itr = entries.iterator();
     while (itr.hasNext())
        {
        DomainPool pool = (DomainPool)itr.next();
        try { pool.close(); }
        catch (Exception e) {}
        }
     }
  
  private synchronized DomainPool getDomainPool(String domain, int port,
                                   SocketPolicy policy)
  throws SocketPoolException
  {
    // Pools are keyed by host and port, so "a.example:80" and "a.example:443" get separate pools;
    // the policy takes no part in the key.
    String key = domain + ":" + port;
    DomainPool pool = (DomainPool) _pools.get(key);
    if (pool == null)
    {
      s_debug.println("PooledSocketFactory.create new domain pool:"+domain+":"+policy.name());
      pool = new DomainPool(domain, port, policy, _ctx);
      // The policy is fixed when the pool is first made, so later opens to the same key reuse that
      // pool's limits.
      _pools.put(key, pool);
    }
    return pool;
  }

  private Socket get(SocketPolicy policy, String domain, int port)
                  throws IOException, SocketPoolException
  {
    // Policy says no client connections.
    //
    if (policy.getMaxConnections() == 0) return null;

    if (!policy.isPooled())
    {
    	// An unpooled policy gets a plain Socket, which no pool tracks, so closing it ends the
    	// connection.
    	return new Socket( domain,port);
    }
    DomainPool pool = getDomainPool(domain, port, policy);
    try
    {
      // May wait for a free socket, depending on the policy's blocking setting; any pool error
      // becomes a SocketPoolException.
      return (Socket) pool.checkout();
    }
    catch (Exception e)
    {
      throw new SocketPoolException(e);
    }
  }

  private SocketPolicy classify(InetAddressSource source)
  {
    // The first policy in list order whose applies returns true wins; the default is used only
    // when none match.
    Iterator itr = _policies.iterator();
    while (itr.hasNext())
    {
      SocketPolicy p = (SocketPolicy) itr.next();
      if (p.applies(source)) 
          return p;
    }
    return _def;
  }
}
