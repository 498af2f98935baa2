/*
 * Keeps a pool of connected sockets for one domain and port, built by PoolFactory from a
 * DomianPoolConfig that is derived from the SocketPolicy. The nested factory makes each
 * PooledSocket with a reference back to this pool, and it passes every create, destroy, validate,
 * activate and passivate step to the shared SocketPoolContext. A PooledSocket returns itself
 * through checkin when its caller closes it, and the factory's destroy is what really closes it.
 * Every public method except the getters delegates to the inner pool, which close sets to null, so
 * close must be the last call.
 */
package com.ibm.workplace.net.pool.impl;

import com.ibm.workplace.net.pool.SocketPolicy;
import com.ibm.workplace.net.pool.SocketPoolContext;
import com.ibm.workplace.net.pool.SocketPoolException;
import com.ibm.workplace.util.Assert;
import com.ibm.workplace.util.logging.Debug;
import com.ibm.workplace.util.pool.ObjectPool;
import com.ibm.workplace.util.pool.PoolFactory;
import com.ibm.workplace.util.pool.PooledObjectFactory;

import java.net.Socket;

public class DomainPool implements ObjectPool
{
  private final static Debug s_debug = Debug.factory(DomainPool.class.getName());
    
  private ObjectPool _pool;
  private int _port;
  private SocketPolicy _policy;
  private String _domain;
  private long _birthday;

  private DomainSocketFactory _domSocFac;

  private SocketPoolContext _ctx;
  public DomainPool(String domain, int port, SocketPolicy policy,
                    SocketPoolContext ctx)
    throws SocketPoolException
  {
    _birthday = System.currentTimeMillis();
    _domain = domain;
    _port = port;
    _policy = policy;
    _ctx = ctx;
    // The factory is built first because PoolFactory.get needs it, and it holds this pool so that
    // each socket it makes can check itself back in here.
    _domSocFac = new DomainSocketFactory(this, _domain, _port, _ctx);
    try
    {
      // Any failure in building the inner pool is wrapped, so the constructor only throws
      // SocketPoolException.
      _pool = PoolFactory.get(new DomianPoolConfig(policy), _domSocFac);
    }
    catch (Exception e)
    {
      throw new SocketPoolException(e);
    }
  } //DomainPool

  public int getPort()
  {
    return _port;
  }

  public String getDomain()
  {
    return _domain;
  }
  
  public void checkin(Object obj)
    throws Exception
    {
    s_debug.println("DomainPool.checkin:"+_domain);
    s_debug.printStack(2);
    // This is reached from PooledSocket.close and does not take this object's lock, unlike
    // checkout and close.
    _pool.checkin(obj);
    }

  public synchronized Object checkout()
    throws Exception
    {
    s_debug.println("DomainPool.checkout:"+_domain);
    s_debug.printStack(2);
    return _pool.checkout();
    }

  public synchronized void close()
    throws Exception
    {
    s_debug.println("DomainPool.close:"+_domain);
    _pool.close();
    // Dropping the reference means that any later call on this pool throws NullPointerException.
    _pool = null;
    }
  
  public boolean hasBlockedClients() { return _pool.hasBlockedClients(); }
  public int getNumIdle() throws UnsupportedOperationException 
    { return _pool.getNumIdle(); }
  public int getNumInPool() throws UnsupportedOperationException
    { return _pool.getNumInPool(); }
  public void reap() throws Exception, UnsupportedOperationException {
    s_debug.println("DomainPool.reap:"+_domain);
    _pool.reap();
  }

  /**
   * Connects the generic pool's lifecycle to sockets: the pool decides when to create, activate,
   * passivate or destroy, and each step is passed to the SocketPoolContext.
   */
  private static class DomainSocketFactory implements PooledObjectFactory
    {
    private final static Debug s_debug = Debug.factory(DomainPool.class.getName());
    
    private String _domain;
    private int _port;
    private SocketPoolContext _ctx;
    private DomainPool _pool;

    DomainSocketFactory(DomainPool pool, String domain, int port,
                        SocketPoolContext ctx)
    {
      _pool = pool;
      _domain = domain;
      _port = port;
      _ctx = ctx;
    }

    /**
     * Constructs a PooledObject version of a Socket. 
     */
    public Object create()
      throws Exception
    {
      s_debug.println("DomainSocketFactory.create:"+_domain);
      // The PooledSocket constructor opens the TCP connection, so a refused or unreachable host
      // fails here with an IOException before the context sees the socket.
      PooledSocket socket = new PooledSocket(_pool);
      _ctx.create(socket);
      return socket;
    }

    public void destroy(Object obj)
    throws Exception
    {
      s_debug.println("DomainSocketFactory.destroy:"+_domain+":"+obj);
      // The context is told first, while the socket is still open, and then ps.destroy closes its
      // streams and the socket for good.
      Assert.it(obj instanceof PooledSocket,"Not a pooled socket!");
      PooledSocket ps = (PooledSocket) obj;
      _ctx.destroy(ps);
      ps.destroy();
    } //destroy

    public String getName()
    {
      // Gives the same "domain:port" string that PooledSocketFactory uses as its map key.
      return _domain + ":" + _port;
    }

    /**
    * Validate client object.
    *
    * return (boolean) true if object is valid
    */
    public boolean validate(Object obj)
    {
      // Any object that is not a Socket fails the cast with ClassCastException instead of
      // returning false.
      return _ctx.validate((Socket)obj);
    }                                                              // -- validate

    /**
    * Prepare object for re-use.
    */
    public void activate(Object obj)
    throws Exception
    {
      s_debug.println("DomainSocketFactory.activate:"+_domain+":"+obj);
      _ctx.activate((Socket)obj);
    }                                                             // -- activate

    /**
    * Prepare to return object to pool.
    */
    public void passivate(Object obj)
    throws Exception
    {
      s_debug.println("DomainSocketFactory.passivate:"+_domain+":"+obj);
      _ctx.passivate((Socket)obj);
    }                                                             // -- passivate

  } //DomainSocketFactory
}
