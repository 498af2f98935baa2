/* Stand-in for the member directory's (WMM) factories in its implementation package, which the learning server's member directory manager calls: called members only. */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.SearchCriteria;

public class SearchCriteriaFactory {
    public static SearchCriteria getInstance() {
        return com.ibm.websphere.wmm.datatype.SearchCriteriaFactory.getInstance();
    }
}
