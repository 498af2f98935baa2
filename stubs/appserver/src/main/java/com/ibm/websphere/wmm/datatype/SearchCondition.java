/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

/** One comparison of an attribute search (operator 0 is equality). */
public interface SearchCondition {
    void setComparisonOperator(short operator);

    void setValue(String value);

    /** A String, or a MemberIdentifier (compared by its DN). */
    void setValue(Object value);

    short getComparisonOperator();

    /** The value, a MemberIdentifier given as its DN. */
    String getValue();
}
