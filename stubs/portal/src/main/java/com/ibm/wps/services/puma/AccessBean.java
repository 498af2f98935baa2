/* Stand-in for the portal server's internal API (no public artifact): called members only.
   The portal's access to the member directory. No directory is attached to this stand-in portal:
   searches find nothing, a member asked for by identifier is not found, and a DN names itself. */
package com.ibm.wps.services.puma;

import java.rmi.RemoteException;

import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierFactory;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSetFactory;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberSetFactory;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;

public class AccessBean {
    private static final AccessBean INSTANCE = new WMMAccessBean();

    public static AccessBean getAccessBean() {
        return INSTANCE;
    }

    public MemberSet search(short memberType, SearchCriteria criteria, StringSet attributes, short sortType, int limit)
            throws WMMException, RemoteException {
        return MemberSetFactory.getInstance();
    }

    public MemberSet search(short memberType, StringSet searchBases, String query, StringSet attributes, short sortType,
            int limit) throws WMMException, RemoteException {
        return MemberSetFactory.getInstance();
    }

    public MemberIdentifier getMemberIdentifier(String dn) throws WMMException, RemoteException {
        return MemberIdentifierFactory.getInstance(dn, null);
    }

    public Member getMember(MemberIdentifier id, StringSet attributes) throws WMMException, RemoteException {
        throw new MemberNotFoundException(String.valueOf(id.getMemberDN() != null ? id.getMemberDN() : id.getMemberUniqueId()));
    }

    public MemberSet getMembers(short memberType, MemberIdentifierSet ids, StringSet attributes)
            throws WMMException, RemoteException {
        return MemberSetFactory.getInstance();
    }

    public String getExternalDN(MemberIdentifier id) throws WMMException, RemoteException {
        throw new MemberNotFoundException(String.valueOf(id.getMemberDN() != null ? id.getMemberDN() : id.getMemberUniqueId()));
    }

    public MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier id, StringSet searchBases, GroupScope scope,
            short memberType) throws WMMException, RemoteException {
        return MemberIdentifierSetFactory.getInstance();
    }

    public MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier groupId, GroupScope scope, short memberType,
            StringSet searchBases) throws WMMException, RemoteException {
        return MemberIdentifierSetFactory.getInstance();
    }

    public MemberSet getGroupMembers(MemberIdentifier groupId, GroupScope scope, MemberTypeAttributeMap attributes)
            throws WMMException, RemoteException {
        return MemberSetFactory.getInstance();
    }

    public void updateMember(Member member) throws WMMException, RemoteException {
        throw new MemberNotFoundException(String.valueOf(member.getMemberIdentifier().getMemberDN()));
    }
}
