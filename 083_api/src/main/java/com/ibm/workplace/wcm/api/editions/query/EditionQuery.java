package com.ibm.workplace.wcm.api.editions.query;

/**
 * A query over editions.
 */
public interface EditionQuery
{
    public void setMaximumResults(long p_maxResults);

    public long getMaximumResults();
}
