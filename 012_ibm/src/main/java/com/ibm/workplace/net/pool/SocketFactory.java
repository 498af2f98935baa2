package com.ibm.workplace.net.pool;

import java.net.Socket;

/**
 * Interface for creating sockets.
 */
public interface SocketFactory
{
  /**
   * Open a socket.
   * 
   * @param name Host name to connect to
   * @param port Port to connect to
   */
  public Socket open(String name, int port)
    throws SocketPoolException;
  
  /**
   * Close this factory.
   */
  public void close();
}
