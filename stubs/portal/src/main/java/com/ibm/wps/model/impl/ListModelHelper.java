/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.model.impl;

import java.util.Collections;
import java.util.Iterator;

import com.ibm.portal.ListModel;

public class ListModelHelper {
    public static ListModel emptyList() {
        return new ListModel() {
            public Iterator iterator() {
                return Collections.emptyList().iterator();
            }
        };
    }
}
