/* Stand-in for the portal server's utilities (no public artifact): a read-only list that is also a
   list model. Called members only. */
package com.ibm.wps.util.collections;

import com.ibm.portal.ListModel;
import java.util.AbstractList;
import java.util.List;

public class UnmodifiableList extends AbstractList implements ListModel {
    private final List m_list;

    public UnmodifiableList(List list) {
        m_list = list;
    }

    public Object get(int index) {
        return m_list.get(index);
    }

    public int size() {
        return m_list.size();
    }
}
