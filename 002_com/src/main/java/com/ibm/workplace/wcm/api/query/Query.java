package com.ibm.workplace.wcm.api.query;

import java.util.List;

/**
 * A query over items.
 */
public interface Query
{
    public void addSelector(Selector selector);

    public List<Selector> getSelectors();
}
