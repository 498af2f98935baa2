/*
 * Maps transform names to deployment references for one subscription; adding under a name already
 * present replaces the earlier reference. EMPTY_PAYLOAD is a single shared instance that ignores
 * adds and reports no references.
 */
package com.selmevio.deployment.subscriber;

import com.selmevio.deployment.DeploymentReference;

import java.util.HashMap;
import java.util.Map;

/**
 * The payload for a subscription.
 */
public class ActivePayload
{
  /**
   * references to the entries to be deployed in this payload
   */
  private Map<String ,DeploymentReference> m_deploymentReferences;

  public static final ActivePayload EMPTY_PAYLOAD = new EmptyPayload();

  public ActivePayload()
  {
    m_deploymentReferences = new HashMap<String, DeploymentReference>();
  }
  
  public void addReference(String xformName, DeploymentReference item)
  {
    m_deploymentReferences.put(xformName, item);
  }

  public boolean containsReference(String xformName)
  {
    return m_deploymentReferences.containsKey(xformName);
  }
  
  public DeploymentReference getReference(String xformName)
  {
    return m_deploymentReferences.get(xformName);
  }

  /**
   * Shared by all callers, so it must stay empty: addReference does nothing, containsReference is
   * false, and the inherited getReference finds nothing and returns null.
   */
  private static class EmptyPayload extends ActivePayload
  {
    public boolean containsReference(String xformName)
    {
      return false;
    }
    public void addReference(String xformName, DeploymentReference item)
    {
    }
  }
}
