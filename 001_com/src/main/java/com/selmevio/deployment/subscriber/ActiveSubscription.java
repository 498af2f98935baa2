/*
 * Keeps per-thread subscription state: configuration values keyed by their class and a payload of
 * deployment references keyed by transform name. Each thread gets fresh state on first access. end
 * discards that state and switches syndication mode off. getPayload exposes the payload only while
 * syndication mode is on, whereas addItem and getItem use it directly.
 */
package com.selmevio.deployment.subscriber;

import com.selmevio.deployment.DeploymentReference;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;

import java.util.HashMap;
import java.util.Map;

/**
 * The ActiveSubscription is a static holder for the current subscription.
 *  
 */
public class ActiveSubscription
{
  private static class SubscriptionState
  {
    private Map<Object, Object> m_configurations;

    private ActivePayload m_subscriptionPayload;
    
    public SubscriptionState()
    {
      m_configurations = new HashMap<Object, Object>();
      m_subscriptionPayload = new ActivePayload();
    }

    public DeploymentReference referenceInPayload(String xformName)
    {
      return m_subscriptionPayload.getReference(xformName);
    }

    public void andAddToPayload(String xformName, DeploymentReference entryReference)
    {
      m_subscriptionPayload.addReference(xformName, entryReference);
    }

    /**
     * Keyed by the Class object itself, so a value stored under a subclass is not found by a
     * lookup with its superclass.
     */
    @SuppressWarnings("unchecked")
    public<T> void set(Class<T> type, T value)
    {
      m_configurations.put(type, value);
    }

    public ActivePayload payload()
    {
      return m_subscriptionPayload;
    }

    @SuppressWarnings("unchecked")
    public <T>T value(Class<T> type)
    {
      // The unchecked cast holds as long as entries only come in through set, which ties each key
      // to its value type.
      return (T) m_configurations.get(type);
    }
  }

  /**
   * The current subscription state
   */
  private static final ThreadLocal<SubscriptionState> m_activeSubscription =
    new ThreadLocal<SubscriptionState>()
  {
    @Override
    protected SubscriptionState initialValue()
    {
      return new SubscriptionState();
    }
  };
  
  public static <T> T get(Class<T> type)
  {
    return m_activeSubscription.get().value(type);
  }

  public static void addItem(String xformName, DeploymentReference item)
  {
    m_activeSubscription.get().andAddToPayload(xformName, item);
  }

  public static<T> void set(Class<T> type, T value)
  {
    m_activeSubscription.get().set(type, value);
  }

  /**
   * When syndication mode is off, callers get the shared empty payload, so references held in this
   * thread's state stay hidden from them.
   */
  public static ActivePayload getPayload()
  {
    if (WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled())
    {
      return m_activeSubscription.get().payload();
    }
    else
    {
      return ActivePayload.EMPTY_PAYLOAD;
    }
  }

  public static DeploymentReference getItem(String xformName)
  {
    return
      m_activeSubscription.get().referenceInPayload(xformName);
  }

  public static void end()
  {
    // Removing the ThreadLocal entry makes the next access on this thread start with new state;
    // without it a reused thread would keep the old configurations and payload.
    m_activeSubscription.remove();
    WCMServiceManager.getService(ContentService.class).setSyndicationMode(false);
  }
}
