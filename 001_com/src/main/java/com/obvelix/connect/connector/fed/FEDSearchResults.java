/*
 * Wraps CMB search results, giving their count and building a new FEDItem wrapper for the item at
 * an index on each getItem call.
 */
package com.obvelix.connect.connector.fed;

import com.ibm.mm.beans.CMBSearchResults;

/**
 * The results of executing a search.
 */
public class FEDSearchResults
{
  public FEDSearchResults(CMBSearchResults results)
  {
    m_cmbSearchResults = results;
  }

  public int countResults()
  {
    return (m_cmbSearchResults.getCount());
  }

  public FEDItem getItem(int nIndex)
  {
    return (new FEDItem(m_cmbSearchResults.getItem(nIndex)));
  }

  CMBSearchResults m_cmbSearchResults;
}
