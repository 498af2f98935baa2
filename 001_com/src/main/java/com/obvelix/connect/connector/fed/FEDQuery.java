/*
 * Copies a search template's name and its FEDSearchCriteria references into an array when
 * constructed. The array's length is fixed then, but it holds the same criterion objects the
 * template holds, so later edits to those objects show here. toString prints the name followed by
 * each shown criterion and ", ".
 */
package com.obvelix.connect.connector.fed;

import com.selmevio.util.PersistencyConstructorArgument;
import com.obvelix.connect.connector.ConnectionException;

import java.io.Serializable;

public class FEDQuery implements Serializable
{
  private String m_searchTemplateName;
  private FEDSearchCriteria[] m_searchCriteria;

  protected FEDQuery(PersistencyConstructorArgument argument)
  {
  }

  public FEDQuery(FEDSearchTemplate searchTemplate)
    throws ConnectionException
  {
    m_searchTemplateName = searchTemplate.getName();
    // The array is sized from the template's count once, and each slot is filled from the
    // template's list in index order.
    m_searchCriteria = new FEDSearchCriteria[searchTemplate.countSearchCriteria()];

    for (int nCndx = 0; nCndx < searchTemplate.countSearchCriteria(); nCndx++)
    {
      m_searchCriteria[nCndx] = searchTemplate.getSearchCriteria(nCndx);
    }

  }

  public int countSearchCriteria()
  {
    return m_searchCriteria.length;
  }

  public FEDSearchCriteria getSearchCriteria(int nIndex)
  {
    return m_searchCriteria[nIndex];
  }

  public String getName()
  {
    return (m_searchTemplateName);
  }

  public String toString()
  {
    // For example, a name Q with criteria shown as "A = 1" and "B = 2" gives "Q: A = 1, B = 2, ".
    String display = getName() + ": ";

    for (int nCntr = 0; nCntr < countSearchCriteria(); ++nCntr)
    {
      // criteria of types 18 and 19 are left out of the display
      if (getSearchCriteria(nCntr).getType() == 18 || getSearchCriteria(nCntr).getType() == 19)
      {
        continue;
      }

      display += getSearchCriteria(nCntr) + ", ";
    }

    return display;
  }
}
