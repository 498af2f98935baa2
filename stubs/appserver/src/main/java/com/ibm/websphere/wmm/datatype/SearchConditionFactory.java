/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

public class SearchConditionFactory {
    public static SearchCondition getInstance() {
        return new SearchCondition() {
            private short operator;
            private String value;

            public void setComparisonOperator(short operator) {
                this.operator = operator;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setValue(Object value) {
                this.value = value instanceof MemberIdentifier ? ((MemberIdentifier) value).getMemberDN() : String.valueOf(value);
            }

            public short getComparisonOperator() {
                return operator;
            }
            public String getValue() {
                return value;
            }
            public String toString() {
                return (operator == 0 ? "= " : "op" + operator + " ") + value;
            }
        };
    }
}
