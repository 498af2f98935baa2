/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

/** A user or group of the member directory (type 0 person, 1 group) and its attributes. */
public interface Member {
    MemberIdentifier getMemberIdentifier();

    void setMemberIdentifier(MemberIdentifier identifier);

    short getMemberType();

    Attribute getAttribute(String name);

    void addAttribute(Attribute attribute);

    /** All attributes of the member. */
    Attributes getAttributes();
}
