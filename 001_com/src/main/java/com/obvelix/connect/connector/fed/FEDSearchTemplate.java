/*
 * Wraps a CMBSearchTemplate, building one FEDSearchCriteria per template criterion at construction
 * and keeping them in a list that the index accessors, FEDQuery and toString read. executeSearch
 * clears the connection's query, sets a result limit and a synchronous run, then wraps the results
 * in FEDSearchResults, turning CMB exceptions into connector exceptions. The criteria list is
 * built only in the constructor, so clearTemplate and setUnderlyingConnection act on the wrapped
 * template without rebuilding it.
 */
package com.obvelix.connect.connector.fed;

import com.ibm.mm.beans.CMBConnectFailedException;
import com.ibm.mm.beans.CMBException;
import com.ibm.mm.beans.CMBNoConnectionException;
import com.ibm.mm.beans.CMBSTCriterion;
import com.ibm.mm.beans.CMBSearchResults;
import com.ibm.mm.beans.CMBSearchTemplate;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.ConnectionException;

import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FEDSearchTemplate
{
  public static final int DEFAULT_MAX_SEARCH_RESULTS = 500;

  private static Logger s_log = WCMLogger.getLogger(FEDSearchTemplate.class, "com.obvelix.connect.connector.fed.fed");

  /**
   * A null criteria vector leaves the list empty. A no-connection failure becomes
   * NoConnectionException, and any other CMBException becomes SearchCriteriaRetrievalException.
   */
  public FEDSearchTemplate(CMBSearchTemplate cmbSearchTemplate) throws ConnectionException
  {
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.finer("Server Name: " + cmbSearchTemplate.getConnection().getServerName());
    }
    m_cmbSearchTemplate = cmbSearchTemplate;
    m_searchCriteria = new ArrayList();
    try
    {
      Vector sc = m_cmbSearchTemplate.getSearchCriteria();
      if (sc != null)
      {
        for (int i = 0; i < sc.size(); i++)
        {
          CMBSTCriterion cmbcrit = (CMBSTCriterion) sc.get(i);
          FEDSearchCriteria crit = new FEDSearchCriteria(cmbcrit);
          m_searchCriteria.add(crit);
        }
      }
    }
    catch (CMBNoConnectionException nce)
    {
      throw new NoConnectionException(nce);
    }
    catch (CMBException e)
    {
      throw new SearchCriteriaRetrievalException(e);
    }
  }

  public String getName()
  {
    return (m_cmbSearchTemplate.getName());
  }

  /**
   * The cast relies on the list holding only FEDSearchCriteria, as the constructor fills it; an
   * out-of-range index throws from ArrayList.get.
   */
  public FEDSearchCriteria getSearchCriteria(int nIndex) throws ConnectionException
  {
    return ((FEDSearchCriteria) getSearchCriteria().get(nIndex));
  }

  protected ArrayList getSearchCriteria()
  {
    return (m_searchCriteria);
  }

  public int countSearchCriteria() throws ConnectionException
  {
    return (getSearchCriteria().size());
  }

  public FEDSearchResults executeSearch()
      throws ConnectionException
  {
    return (executeSearch(DEFAULT_MAX_SEARCH_RESULTS));
  }

  public FEDSearchResults executeSearch(int nMaxResults)
      throws ConnectionException
  {
    // clear out the query in the connection before searching
    m_cmbSearchTemplate.getConnection().getQueryService().clearQuery();

    // A limit of zero or below falls back to 500; for example, executeSearch(0) and
    // executeSearch(-1) both cap at 500, while executeSearch(50) caps at 50.
    if (nMaxResults > 0)
      m_cmbSearchTemplate.setMaxResults(nMaxResults);
    else
      m_cmbSearchTemplate.setMaxResults(DEFAULT_MAX_SEARCH_RESULTS);
    m_cmbSearchTemplate.setAsynchSearch(false);
    try
    {
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.logp(Level.FINEST, getClass().getName(), "executeSearch", "START");
      }
      CMBSearchResults results = m_cmbSearchTemplate.runQueryAndGetResults();
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.logp(Level.FINEST, getClass().getName(), "executeSearch", "END");
      }
      FEDSearchResults fedResults = new FEDSearchResults(results);
      return (fedResults);
    }
    catch (CMBConnectFailedException e)
    {
      // A failed connect keeps the CMB message text; catches are tried in order, so the
      // connect-failed and no-connection cases are handled before the general CMBException.
      throw new ConnectionException(e.getMessage(), e);
    }
    catch (CMBNoConnectionException nce)
    {
      throw new NoConnectionException(nce);
    }
    catch (CMBException e)
    {
      throw new QueryExecutionException(e);
    }
  }

  public FEDQuery getFederatedQuery()
  {
    // Returns null when FEDQuery cannot be built; the failure is only logged at WARNING with a
    // message key, so callers must check for null.
    FEDQuery q = null;
    try
    {
      q = new FEDQuery(this);
    }
    catch (ConnectionException ce)
    {
      s_log.logp(Level.WARNING, this.getClass().getName(), "getFederatedQuery", "FRAM_UNABLE_TO_CREATE_QUERY", ce);
    }
    return (q);
  }

  public CMBSearchTemplate getUnderlyingTemplate()
  {
    return (m_cmbSearchTemplate);
  }

  public void clearTemplate()
  {
    m_cmbSearchTemplate.clearQuery();
  }

  public void setUnderlyingConnection(FEDConnector connector)
  {
    FEDConnection conn = connector.getUnderlyingConnection();
    m_cmbSearchTemplate.setConnection(conn.getUnderlyingConnection());
  }

  public String toString()
  {
    String display = getName() + ": ";
    try
    {
      // Builds the same text as FEDQuery.toString; a ConnectionException ends the loop, and the
      // text built so far is returned.
      for (int nCntr = 0; nCntr < countSearchCriteria(); ++nCntr)
      {
        if (getSearchCriteria(nCntr).getType() == 18
            || getSearchCriteria(nCntr).getType() == 19)
        {
          // criteria of types 18 and 19 are left out of the display
          continue;
        }

        display += getSearchCriteria(nCntr) + ", ";
      }
    }
    catch (ConnectionException ce)
    {
    }
    return (display);
  }

  CMBSearchTemplate m_cmbSearchTemplate;
  ArrayList m_searchCriteria;
}
