/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

import java.util.List;

/** The conditions on one attribute of a search. */
public interface AttributeSearchConditions {
    short OPERATOR_AND = 0;
    short OPERATOR_OR = 1;

    void addSearchCondition(SearchCondition condition);

    /** How the conditions are joined. */
    void addLogicalOperator(short operator);

    String getAttributeName();

    /** The number of conditions. */
    int size();

    /** Removes and returns the condition added last, or null when there is none. */
    Object removeLastElement();

    /** The conditions, as SearchCondition, in the order they were added. */
    List getSearchConditions();

    /** OPERATOR_AND or OPERATOR_OR. */
    short getLogicalOperator();
}
