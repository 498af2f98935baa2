package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.workplace.people.exception.MaxResultsExceededException;
import com.ibm.workplace.people.exception.PeopleException;

/**
 * Name searches over people (member type 0), groups (1) or both (9899), in the whole directory or
 * within a set of members.
 */
public interface PeopleView
{
    public MemberSet nameSearch(short searchMemberType, String nameSearchExpression, String[] groupAttributesArray,
            String[] peopleAttributesArray, int maxSearchResults) throws PeopleException, MaxResultsExceededException;

    public MemberSet nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString,
            String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)
            throws PeopleException, MaxResultsExceededException;
}
