/* Stand-in for the content repository server's client beans (no public artifact): called members only. */
package com.ibm.mm.beans;

public interface CMBSTCriterion {
    String getName();

    String getAttrName();

    short getAttrType();

    short getOperator();

    short getDefaultOperator();

    void setOperator(short operator);

    short[] getValidOperators();

    String getValue();

    String[] getValues();

    String[] getDefaultValue();

    void setValues(String[] values);

    void clearSearchData();
}
