/* Stand-in for the portal server's internal API (no public artifact): called members only.
   The portal's access bean as the member directory's own API sees it: searches by criteria with a
   time limit and a start index, and the members of a group read in pages. As with AccessBean, no
   directory is attached to this stand-in portal: searches find nothing and a group has no members. */
package com.ibm.wps.services.puma;

import java.rmi.RemoteException;

import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSetFactory;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberSetFactory;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.WMMException;

public class WMMAccessBean extends AccessBean {
    public MemberSet search(short dereferenceAlias, SearchCriteria criteria, StringSet attributes, int timeLimit,
            int startIndex) throws WMMException, RemoteException {
        return MemberSetFactory.getInstance();
    }

    /** The whole set is read at once: returnedStatus[0] is left 0, which says no more pages follow. */
    public MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier groupId, GroupScope scope, short startIndex,
            short[] returnedStatus) throws WMMException, RemoteException {
        return MemberIdentifierSetFactory.getInstance();
    }
}
