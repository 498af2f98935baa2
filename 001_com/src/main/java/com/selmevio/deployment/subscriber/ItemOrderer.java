package com.selmevio.deployment.subscriber;

import com.selmevio.pluto.util.MultipleIterator;
import com.selmevio.util.ResourceBundleUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Order is:
 *
 * based on order in 'add order'
 *    entries not ordered
 *    entries ordered first (in order)
 *
 */
public class ItemOrderer
{
  /**
   * The keys to the items.
   */
  private List m_itemsKey;

  /**
   * List of itemcollections.
   * Collections correspond to elements in m_itemsKey and should be treated as matching maps.
   * eg. m_itemsKey.get(0) corresponds to m_itemsValues.get(0) etc.
   */
  private List m_itemsValues;

  /**
   * Items which arent in the order.
   */
  private List m_otherItems;

  public ItemOrderer()
  {
    m_itemsKey = new ArrayList();
    m_itemsValues = new ArrayList();
    m_otherItems = new ArrayList();
  }

  public void addOrder(Class order)
  {
    if (!m_itemsKey.contains(order))
    {
      m_itemsKey.add(order);
      // Keeps m_itemsValues index-aligned with m_itemsKey.
      m_itemsValues.add(new ArrayList());
    }
    else
    {
      // Each order class may be registered only once.
      throw new IllegalArgumentException(
        ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_ORDER_ALREADY_EXISTS_FOR_1", new Object[]{order.getName()}));
    }
  }

  /**
   * Adds an item to be ordered.
   *
   * @param order
   * @param item
   */
  public void addItem(Class order, Object item)
  {
    Iterator itr = m_itemsKey.iterator();
    int counter = 0;

    // compare by is assignableFrom - see if item is assignable to one of our ordered elements.
    while (itr.hasNext() && !(((Class)itr.next()).isAssignableFrom(order)))
    {
      counter++;
    }

    // assume everything is ok if we get stopped
    List collection = null;
    // The loop stops at the first registered class that is the same as, or a supertype of, order,
    // so earlier registrations win. If nothing matches, counter equals the size and the item is
    // unordered.
    if (counter < m_itemsKey.size())
    {
      collection = (List)m_itemsValues.get(counter);
    }
    else
    {
      collection = m_otherItems;
    }

    collection.add(item);
  }

  public Iterator iterator()
  {
    List itrlist = new ArrayList();
    Iterator itr = m_itemsValues.iterator();

    // Unordered items come first, then each order group in registration order; within a group,
    // items keep insertion order.
    itrlist.add(m_otherItems.iterator());
    while (itr.hasNext())
    {
      // This cast holds because addOrder only ever adds ArrayLists.
      itrlist.add(((ArrayList)itr.next()).iterator());
    }

    return new MultipleIterator(itrlist);
  }

  /**
   *
   * @return list
   */
  public List getAllItems()
  {
    Iterator iter = iterator();
    List list = new ArrayList();
    while (iter.hasNext())
    {
      list.add(iter.next());
    }
    return list;
  }

  public int size()
  {
    int size = m_otherItems.size();

    Iterator itr = m_itemsValues.iterator();
    while (itr.hasNext())
    {
      List collection = (List)itr.next();
      size += collection.size();
    }

    return size;
  }

}
