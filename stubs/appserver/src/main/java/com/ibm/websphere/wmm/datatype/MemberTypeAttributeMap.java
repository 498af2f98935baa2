/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

/** The attributes to fetch for each member type. */
public interface MemberTypeAttributeMap {
    void setAttributeNames(short memberType, StringSet attributeNames);
}
