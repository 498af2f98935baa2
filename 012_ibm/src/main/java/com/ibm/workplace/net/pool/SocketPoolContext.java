package com.ibm.workplace.net.pool;

import java.net.Socket;
import java.util.List;

/**
 * Callbacks for managing the lifecycle of pooled sockets.
 */
public interface SocketPoolContext
{
  
  /**
   * Returns the socket policies.
   */
  public List getPolicies();
  /**
   * Called when a new connection is created.
   * 
   * @param socket The socket
   */
  public void create(Socket socket);
  
  /**
   * Called when a connection is destroyed.
   * Do any cleanup work here that needs to occur when a connection
   * is being reclaimed by the pool manager.
   * 
   * @param socket The socket
   */

  public void destroy(Socket socket);
  
  /**
   * Called when a connection is activated.
   * 
   * @param socket The socket
   */
  public void activate(Socket socket);
  
  /**
   * Called when a connection is deactivated.
   * 
   * @param socket The socket
   */
  public void passivate(Socket socket);
  
  /**
   * Called when a connection is validated.
   * 
   * @param socket The socket
   */
  public boolean validate(Socket socket);
  
  
}
