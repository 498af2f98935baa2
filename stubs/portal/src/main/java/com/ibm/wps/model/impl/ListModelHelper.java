/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.model.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;

public class ListModelHelper {
    public static ListModel emptyList() {
        return new ListModel() {
            public Iterator iterator() {
                return Collections.emptyList().iterator();
            }
        };
    }

    /** A list model over a copy of the collection. */
    public static ListModel from(Collection collection) {
        final List copy = new ArrayList(collection);
        return new ListModel() {
            public Iterator iterator() {
                return copy.iterator();
            }
        };
    }

    /** A list model over a copy of the array. */
    public static ListModel from(Object[] array) {
        return from(Arrays.asList(array));
    }

    /** The elements of a list model, in order. */
    public static List asList(ListModel model) throws ModelException {
        List result = new ArrayList();
        for (Iterator it = model.iterator(); it.hasNext();) {
            result.add(it.next());
        }
        return result;
    }
}
