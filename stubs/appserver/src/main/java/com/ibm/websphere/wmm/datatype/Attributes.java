/* Stand-in for the member directory's (WMM) data types, read by the learning server's member directory manager: called members only. */
package com.ibm.websphere.wmm.datatype;

/** The attributes of a member, by name. */
public interface Attributes {
    Attribute getAttribute(String name);

    /** Adds the attribute, replacing one of the same name. */
    void addAttribute(Attribute attribute);

    StringSet getAttributeNames();

    int size();
}
