package com.ibm.workplace.net.pool;

import com.ibm.workplace.util.InetAddressSource;

/**
 * An interface defining a socket connection policy.
 * A policy is the definition of how a socket connection should be managed.
 */
public interface SocketPolicy
{
  
  /**
   * This is the default policy name
   */
  public static final String DEFAULT_POLICY = "default";
  
  /**
   * Return true if the policy applies to the given IP address.
   * 
   * @param source The address to check against
   */
  public boolean applies(InetAddressSource source);

  /**
   * Pooling policy name.
   * 
   */
  public String name();


  /**
   * Is pooling used in this policy?
   * 
   */
  public boolean isPooled();
  
  
  /**
   * Gets the pool timeout in millis. If pooling is not used this value is ignored.
   * 
   */
  public long getTimeout();

  /**
   * 
   * Gets the maximum connections to each domain. 
   * 
   * If pooling is not used this value is ignored.
   */
  public int getDomainMaxConnections();
  
  /**
   * Gets the maximum connections allowed when pooling is used. If pooling
   * is not used this value is ignored.
   * 
   */
  public int getMaxConnections();
  
  /**
   * Checks to see if connection requests should block when the pool is empty 
   * i.e., all connections are currently in use. This value only applies when 
   * pooling is used.
   * @return If true connection requests block, if false they do not.
   */
  public boolean blockWhenEmpty();

}
