/*
 * Declares what a store of people and groups offers: look up one member or a set of members by a
 * given attribute, cn, e-mail, external DN, member DN or Wmm id; get the external DN for a Wmm id;
 * get a member's groups and a group's members, with or without nested groups; and update one
 * member. In the store tests, the String[] passed with a lookup names the attributes that the
 * returned member carries.
 */
package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.workplace.people.exception.PeopleException;

/**
 * A store of people and groups: members found by cn, e-mail, DN or directory id, their groups and
 * group members, and updates to them.
 */
public interface PeopleStore
{
    public Member findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray) throws PeopleException;

    public Member findMemberByCn(String userid, String[] attributes) throws PeopleException;

    public Member findMemberByEmail(String userid, String[] attributes) throws PeopleException;

    public Member findMemberByExternalDn(String dn, String[] attributesArray) throws PeopleException;

    public Member findMemberByMemberDn(String dn, String[] attributesArray) throws PeopleException;

    public Member findMemberByWmmId(String uniqueId, String[] attributes) throws PeopleException;

    public MemberSet findMembersByAttribute(short memberType, String[] identifier, String attributeName, String[] attributesArray) throws PeopleException;

    public MemberSet findMembersByCn(String[] cns, String[] attributes) throws PeopleException;

    public MemberSet findMembersByEmail(String[] userids, String[] attributes) throws PeopleException;

    public MemberSet findMembersByExternalDn(String[] externalDns, String[] attributesArray) throws PeopleException;

    public MemberSet findMembersByMemberDn(String[] memberDns, String[] attributesArray) throws PeopleException;

    public MemberSet findMembersByWmmId(String[] wmmIds, String[] attributesArray) throws PeopleException;

    public String getExternalDnByWmmId(String uniqueId, String[] attributes) throws PeopleException;

    /**
     * A call that passes a literal null as the second argument matches both this overload and the
     * String[] one, so it does not compile unless the null is cast.
     */
    public String getExternalDnByWmmId(String uniqueId, String memberDN) throws PeopleException;

    /**
     * In the WmmStore test, with expandNestedGroups false, a member in one group gets a
     * one-element set and a member in no group gets an empty set rather than null.
     */
    public MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier groupIdentifier, boolean expandNestedGroups) throws PeopleException;

    public MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier groupIdentifier, boolean expandNestedGroups) throws PeopleException;

    public MemberSet getGroupMembers(String groupId, boolean expandNestedGroups, String[] attributesForMembers, String[] attributesForSubgroups) throws PeopleException;

    public void updateMember(Member member) throws PeopleException;
}
