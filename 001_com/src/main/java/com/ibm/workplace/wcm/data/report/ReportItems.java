package com.ibm.workplace.wcm.data.report;

import com.selmevio.util.PersistencyConstructorArgument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This class aggregates ReportItem objects.
 */
public class ReportItems implements Serializable
{

  /**
   * Reports items attributes
   */
  private List m_items = new ArrayList();

  /**
   * Used by persistent constructor
   */
  protected ReportItems(PersistencyConstructorArgument persistencyConstructorArgument)
  {
    super();
  }

  /**
   * Constructor
   */ 
  ReportItems()
  {
    super();
  }

	/**
	 * Copy constructor
	 * @param items
	 */
	public ReportItems(ReportItems items)
	{
		this();
		
		// Copies only the references: the two lists are independent, but the ReportItem objects
		// are shared.
		m_items.addAll(items.getItems());
	}

  /**
   * Add a ReportItem to the item aggregator
   * @param item
   */
  public void addItem(ReportItem item)
  {
    m_items.add(item);
  }
  
  /**
   * Add a a list of ReportItem to the item aggregator
   * @param items
   */
  public void addItems(List items)
  {
	// A non-ReportItem element throws ClassCastException; items added before it remain.
	for (Iterator it = items.iterator(); it.hasNext();)
	{
	  ReportItem item = (ReportItem) it.next();
		addItem(item);
	}
  }
  
  public int getItemCount()
  {
  	return m_items.size();
  }
  
  /**
   * Get the list of contained ReportItems
   * @return List
   */
  public List getItems()
  {
  	// Read-only view that reflects later addItem calls.
  	return Collections.unmodifiableList(m_items);
  }
  
  
  public String toString()
  {
    StringBuilder sbResults = new StringBuilder(200);

    for (Iterator it = m_items.iterator(); it.hasNext(); )
    {
      Object object = it.next();
			// Uses each item's own toString, one item per line; a null element prints "null".
			sbResults.append(object).toString();
			sbResults.append('\n');
    }
    return sbResults.toString();
  }
}
