package com.ibm.workplace.wcm.data.report;

import com.selmevio.util.PersistencyConstructorArgument;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Detail record of a report: string keys mapped to arbitrary values. The last-modified date is
 * kept as a ReportItemMessage under LAST_MODIFIED_KEY.
 */
public class ReportItem implements Serializable
{

  /**
   * Reports items attributes
   */
  private Map m_itemData = new HashMap();
  
  /**
   * Item date constant
   */
 public static final String LAST_MODIFIED_KEY = "LAST_MODIFIED_KEY";
 
 /**
  * Constructor
  * This object should be constructed through the Report 
  * only and not by clients
  */
 ReportItem()
 {
   super();
 }

  /**
	 * Used by persistent constructor
	 */
	protected ReportItem(PersistencyConstructorArgument persistencyConstructorArgument)
	{	
  }
	
	/**
	 * Get the item's last modification date
	 * @return lastModified Date the item was last modified
	 */
	public Date getLastModified()
	{
		Date lastModified = null;
		
		// Throws ClassCastException if a value other than a ReportItemMessage was stored under
		// this key.
		ReportItemMessage lastModiefiedItem = (ReportItemMessage)getItemData(LAST_MODIFIED_KEY);
		// Returns null when nothing is stored or the message was not built from a Date.
		if (lastModiefiedItem != null && lastModiefiedItem.isDate())
		{
			lastModified = lastModiefiedItem.getDate();
		}
		return lastModified;
	}

	/**
	 * Set the item's last modification date
	 * @param date Date the item was last modified
	 */
	public void setLastModified(Date date)
	{
	  // A null date throws NullPointerException in the ReportItemMessage(Date) constructor.
	  addItemData(LAST_MODIFIED_KEY, new ReportItemMessage(date));
	}

	/**
   * Adds item detail data
   * @param key Identifies the item in storage
   * @param value The data
   */
  public void addItemData(String key, Object value)
  {
    // Replaces any earlier value for the same key.
    m_itemData.put(key, value);
  }

  /**
   * @param key Identifies the item in storage
   * @return The data stored for the key
   */
  public Object getItemData(String key)
  {
    return m_itemData.get(key);
  }

  /**
   * @return All item data as an unmodifiable Map
   */
  public Map getAllItemData()
  {
    // Read-only view that reflects later addItemData calls.
    return Collections.unmodifiableMap(m_itemData);
  }
  
  /**
   * @return String a string representation of this ReportItem
   */
  public String toString()
  {
    int objSize = m_itemData.size();
    StringBuilder sbResults = new StringBuilder(objSize * 25 * 20).append("\n");

    for (Iterator it = m_itemData.keySet().iterator(); it.hasNext(); )
    {
      String key = (String)it.next();

      sbResults.append("KEY=").append(key)
               .append("|VALUE=").append(m_itemData.get(key))
               .append('\n');
    }
    return sbResults.toString();
  }
}
