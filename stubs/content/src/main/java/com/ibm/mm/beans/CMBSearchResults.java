/* Stand-in for the content repository server's client beans (no public artifact): called members only. */
package com.ibm.mm.beans;

import java.util.ArrayList;
import java.util.List;

public class CMBSearchResults {
    private CMBConnection m_connection;
    private final List<CMBItem> m_items = new ArrayList<CMBItem>();

    public void setConnection(CMBConnection connection) {
        m_connection = connection;
    }

    /** Takes the results of a query service; an unconnected service gives none. */
    public void newResults(Object results) {
        m_items.clear();
    }

    public int getCount() {
        return m_items.size();
    }

    public CMBItem getItem(int index) {
        return m_items.get(index);
    }
}
