/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

import java.util.ArrayList;
import java.util.List;

public class AttributeSearchConditionsFactory {
    public static AttributeSearchConditions getInstance(final String attributeName) {
        final List conditions = new ArrayList();
        return new AttributeSearchConditions() {
            public void addSearchCondition(SearchCondition condition) {
                conditions.add(condition);
            }

            private short operator = OPERATOR_AND;

            public void addLogicalOperator(short operator) {
                this.operator = operator;
            }

            public String getAttributeName() {
                return attributeName;
            }

            public int size() {
                return conditions.size();
            }

            public Object removeLastElement() {
                return conditions.isEmpty() ? null : conditions.remove(conditions.size() - 1);
            }

            public List getSearchConditions() {
                return conditions;
            }
            public short getLogicalOperator() {
                return operator;
            }
            public String toString() {
                return attributeName + (operator == OPERATOR_OR ? " any of " : " all of ") + conditions;
            }
        };
    }
}
