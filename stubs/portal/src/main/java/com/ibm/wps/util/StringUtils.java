/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.util;

import java.util.Iterator;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;

public class StringUtils {
    public static String printListModel(ListModel list) throws ModelException {
        StringBuffer out = new StringBuffer("[");
        for (Iterator i = list.iterator(); i.hasNext();) {
            out.append(i.next());
            if (i.hasNext()) {
                out.append(", ");
            }
        }
        return out.append(']').toString();
    }
}
