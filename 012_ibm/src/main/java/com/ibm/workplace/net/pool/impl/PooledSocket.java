/*
 * A Socket whose close returns it to its DomainPool instead of closing the connection. Its streams
 * are wrapped so that closing them does nothing either. Only destroy, called by the pool's
 * factory, closes the wrapped streams and the real socket, and once destroyed, close does nothing.
 */
package com.ibm.workplace.net.pool.impl;

import com.ibm.workplace.util.Assert;
import com.ibm.workplace.util.logging.Debug;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class PooledSocket extends Socket
{
  private final static Debug s_debug = Debug.factory(PooledSocket.class.getName());
    
  private DomainPool _pool;
  private boolean _destroyed;
  private UnclosableInputStream _in ;
  private UnclosableOutputStream _out ;
  
  PooledSocket(DomainPool pool) throws IOException
    {
    // The connection is opened here, to the pool's domain and port, and an IOException goes back
    // to the factory's create.
    super(pool.getDomain(),pool.getPort());
    s_debug.println("**** PooledSocket.open*****:" + this);
    _pool = pool;
    _destroyed = false;
    _in = null;
    _out = null;
    }
  
  public synchronized void close() throws IOException
    {
    s_debug.println("**** PooledSocket.close*****:" + this);
    try
      {
      // After destroy, close must not check the socket back into a pool that has already discarded
      // it.
      if (!_destroyed) // if already destroyed, do nothing!
        {
        _pool.checkin(this);
        }
      }
    catch (Exception e)
      {
      e.printStackTrace();
      // A checkin failure surfaces as an IOException, which is the only checked exception close
      // may throw; the cause is printed but not chained.
      throw new IOException("PooledSocket.close()");
      }
    }
  
  void destroy()
    {
    // destroy may run only once; a second call fails this check.
    Assert.it(!_destroyed, "Invalid pooled socket destroy sequence");
    _destroyed = true; // disable invocations of close()

    try
      {
      s_debug.println("**** PooledSocket.destroy!!!*****:" + this);
      // The streams exist only if a caller asked for them, so each is closed only when it was
      // created.
      if (_in != null) _in.finalClose();
      if (_out != null) _out.finalClose();
      super.close();
      }
    catch (Exception e)
      { /* ignore */}
    }
 

  public InputStream getInputStream() throws IOException
    {
    // Created lazily and then reused, so every caller gets the same wrapper, and that wrapper can
    // later be closed by destroy.
    if (_in == null)
    _in = new UnclosableInputStream (super.getInputStream());
    return _in;
    }
    
  
  public OutputStream  getOutputStream() throws IOException
    {
    if (_out == null)
    _out = new UnclosableOutputStream (super.getOutputStream());
    return _out;
    }


 /**
  * Keeps callers who close the socket's stream from ending a connection that the pool will hand
  * out again.
  */
 static private class UnclosableInputStream extends FilterInputStream
 {
    
 
    UnclosableInputStream(InputStream in)
      { super(in); }
    
     public void close() throws IOException
      { /* no-op; the stream is closed when the socket is destroyed */ }
    
    /*package*/ void finalClose()
      {
      try { super.close(); }
      catch (Exception ee) {}
      }

 }
 
  static private class UnclosableOutputStream extends FilterOutputStream
 {
    
 
    UnclosableOutputStream(OutputStream out)
      { super(out); }
    
     public void close() throws IOException
      { /* no-op; the stream is closed when the socket is destroyed */ }
    
    /*package*/ void finalClose()
      {
      try { super.close(); }
      catch (Exception ee) {}
      }

 }
 
}
