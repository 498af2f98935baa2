/*
 * Declares the operations for an object that holds named components. Its methods look up, title,
 * insert, remove and test components by name, iterate over them in order as CmpntMap entries, and
 * reorder them by key. The interface also forces component data to load and reports whether its
 * component map is lazily loaded.
 */
package com.selmevio.pluto.cmpnt;

import java.util.Iterator;
import java.util.LinkedList;

public abstract interface CmpntMapper
{

  public abstract String[] getCmpntNames();

  public abstract Cmpnt getCmpnt(String name);

  public abstract String getCmpntTitle(String name);

  public abstract Cmpnt putCmpnt(String name, Cmpnt cmpnt);

  public abstract Cmpnt putCmpnt(String name, Cmpnt cmpnt, String textProviderName, String textProviderKey);

  /**
   * The predecessor's name comes first, before the new component's own name.
   */
  public abstract Cmpnt putCmpnt(String previousName, String name, Cmpnt cmpnt);

  public abstract Cmpnt putCmpnt(String name, Cmpnt cmpnt, String title);

  public abstract Cmpnt putCmpnt(String name, Cmpnt cmpnt, String title, String textProviderName, String textProviderKey);

  public abstract Cmpnt putCmpnt(String previousName, String name, Cmpnt cmpnt, String title);

  public abstract Cmpnt removeCmpnt(String name);

  public abstract boolean containsCmpnt(String name);

  public abstract Iterator<CmpntMap.Entry> cmpntIterator();

  /**
   * The new order is given as CmpntMap keys, not plain name strings.
   */
  public abstract void reorderCmpnts(LinkedList<CmpntMap.Key> cmpntOrder);

  public abstract void forceLoad();

  public abstract boolean isCmpntMapLazyLoaded();
}
