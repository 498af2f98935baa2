/*
 * Acts as an EntryAction that appends every container handed to process to an in-memory list,
 * keeping call order and duplicates.
 */
package com.selmevio.deployment.query;

import com.ibm.workplace.wcm.eventlog.action.EntryAction;
import com.ibm.workplace.wcm.eventlog.model.EntryContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects every processed entry container.
 */
public class EntryActionCollection implements EntryAction
{
  List<EntryContainer<?>> m_results = new ArrayList<EntryContainer<?>>();
  
  public EntryActionCollection()
  {
    
  }

  public void process(EntryContainer<?> container)
  {
    m_results.add(container);
  }
  
  /**
   * Returns the backing list itself, not a copy, so containers added by later process calls show
   * up in it.
   */
  public List<EntryContainer<?>> getResults()
  {
    return m_results;
  }
  
  public int size()
  {
    return m_results.size();
  }

  @Override
  public String toString()
  {
    return m_results.toString();
  }
}
