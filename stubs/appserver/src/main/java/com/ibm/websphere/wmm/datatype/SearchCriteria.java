/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

/** The attribute conditions and the search bases of a member search. */
public interface SearchCriteria {
    void addAttributeSearchConditions(AttributeSearchConditions conditions);

    void setSearchBases(StringSet searchBases);

    /** The names of the attributes that have conditions. */
    StringSet getSearchAttributes();

    /** The DNs under which members are searched; none or null: everywhere. */
    StringSet getSearchBases();

    /** The conditions on the attribute, or null. */
    AttributeSearchConditions getAttributeSearchConditions(String attributeName);
}
