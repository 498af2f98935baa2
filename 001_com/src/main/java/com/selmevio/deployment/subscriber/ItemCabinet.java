package com.selmevio.deployment.subscriber;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.PersistencyConstructorArgument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An itemcabinet is a collection of items which can be iterated.
 */
public class ItemCabinet
  implements Serializable
{
  public ItemCabinet()
  {
    m_items = new ArrayList();
  }

  private ItemCabinet(PersistencyConstructorArgument c)
  {
    m_items = new ArrayList();
  }

  public void addItem(Controllable item)
  {
    IdentityReference identityReference = item.extractReference();
    // Duplicate references, as judged by IdentityReference.equals, are ignored, so each one is
    // stored at most once.
    if (!m_items.contains(identityReference))
    {
      m_items.add(identityReference);
    }
  }

  public void removeItem(IdentityReference identityReference)
  {
    m_items.remove(identityReference);
  }

  /*
   * @see java.util.Collection#contains(java.lang.Object)
   */
  public boolean containsItem(IdentityReference identityReference)
  {
    return m_items.contains(identityReference);
  }

  /**
   * Returns a copy of the items in the collection.
   */
  public List getAllItems()
  {
    return new ArrayList(m_items);
  }

  // the items in this collection
  private List m_items;

  public void setItems(List items)
  {
    // Keeps the caller's list itself rather than a copy. Duplicates in it are not removed, and a
    // null list breaks every other method.
    m_items = items;
  }
}
