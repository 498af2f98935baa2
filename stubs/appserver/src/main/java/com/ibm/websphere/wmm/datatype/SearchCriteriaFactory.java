/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

import java.util.ArrayList;
import java.util.List;

public class SearchCriteriaFactory {
    public static SearchCriteria getInstance() {
        final List conditions = new ArrayList();
        return new SearchCriteria() {
            private StringSet searchBases;

            public void addAttributeSearchConditions(AttributeSearchConditions c) {
                conditions.add(c);
            }

            public void setSearchBases(StringSet searchBases) {
                this.searchBases = searchBases;
            }
        };
    }
}
