/*
 * Turns a SocketPolicy into the settings of the generic pool: size limit and blocking come from
 * the policy, and the rest are fixed values.
 */
package com.ibm.workplace.net.pool.impl;

import com.ibm.workplace.net.pool.SocketPolicy;
import com.ibm.workplace.util.pool.PoolConfig;

public class DomianPoolConfig
  implements PoolConfig
{

  private SocketPolicy _policy;
  
  DomianPoolConfig(SocketPolicy policy)
    { _policy = policy; }
  
  public short getExhaustedAction()
    { return _policy.blockWhenEmpty() ? (short) 1 : (short) 0; }
  public int getMaxSize()
    { return _policy.getDomainMaxConnections(); }
  public long getMaxWait()
    { return 30000l; }
  public long getMinIdleTimeForReap()
    {
    long t = _policy.getTimeout();
    // A timeout of zero or less is raised to 1, so a policy with no timeout still gives a positive
    // reap threshold.
    if (t <= 0)
      t = 1;
    return t;
    }
  public int getMinSize()
    { return 0; }
  public int getNumObjectsPerReap()
    { return 1000; }
  public long getReapPeriod()
    { return 1000l; }
  public boolean isValidateOnCheckin()
    { return false; }
  public boolean isValidateOnCheckout()
    { return false; }
  public boolean isValidateWhileIdle()
    { return false; }
  public long getIdleInterval()
    {
    // Idle interval == reaped interval currently.
    //
    long t = _policy.getTimeout();
    if (t <= 0)
      t = 1;
    return t;
    }
  
}
