/* Stand-in for the portal server's internal API (no public artifact): called members only.
   The portal's access bean as the member directory's own API sees it: searches by criteria with a
   time limit and a start index, and the members of a group, over the users file as AccessBean is. */
package com.ibm.wps.services.puma;

import java.rmi.RemoteException;

import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.WMMException;

public class WMMAccessBean extends AccessBean {
    /** Users and groups alike, from the startIndex-th match on; the time limit is not needed. */
    public MemberSet search(short dereferenceAlias, SearchCriteria criteria, StringSet attributes, int timeLimit,
            int startIndex) throws WMMException, RemoteException {
        MemberSet all = search((short) -1, criteria, attributes, (short) 0, 0);
        if (startIndex <= 0) {
            return all;
        }
        MemberSet rest = com.ibm.websphere.wmm.datatype.MemberSetFactory.getInstance();
        com.ibm.websphere.wmm.datatype.Member[] members = all.toMemberArray();
        for (int i = startIndex; i < members.length; i++) {
            rest.add(members[i]);
        }
        return rest;
    }

    /** The whole set is read at once: returnedStatus[0] is left 0, which says no more pages follow. */
    public MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier groupId, GroupScope scope, short startIndex,
            short[] returnedStatus) throws WMMException, RemoteException {
        return getGroupMemberIdentifiers(groupId, scope, (short) -1, (StringSet) null);
    }
}
