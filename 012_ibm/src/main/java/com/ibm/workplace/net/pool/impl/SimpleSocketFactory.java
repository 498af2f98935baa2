/*
 * Opens a new, unpooled Socket for every call and wraps connection errors in SocketPoolException;
 * close has nothing to release because no sockets are kept.
 */
package com.ibm.workplace.net.pool.impl;

import com.ibm.workplace.net.pool.SocketFactory;
import com.ibm.workplace.net.pool.SocketPoolException;

import java.io.IOException;
import java.net.Socket;

public class SimpleSocketFactory
  implements SocketFactory
{
  public Socket open(String domain,int port) throws SocketPoolException
  {
    try
      {return new Socket(domain,port);}
    catch (IOException e)
      {throw new SocketPoolException(e);}
  }
  public void close() {}
}
