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

            public StringSet getSearchBases() {
                return searchBases;
            }
            public StringSet getSearchAttributes() {
                StringSet names = StringSetFactory.getInstance();
                for (int i = 0; i < conditions.size(); i++) {
                    names.add(((AttributeSearchConditions) conditions.get(i)).getAttributeName());
                }
                return names;
            }

            public AttributeSearchConditions getAttributeSearchConditions(String attributeName) {
                for (int i = 0; i < conditions.size(); i++) {
                    AttributeSearchConditions c = (AttributeSearchConditions) conditions.get(i);
                    if (attributeName.equals(c.getAttributeName())) {
                        return c;
                    }
                }
                return null;
            }
        };
    }
}
