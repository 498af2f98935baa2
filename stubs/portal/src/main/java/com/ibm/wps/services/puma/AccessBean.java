/* Stand-in for the portal server's internal API (no public artifact): called members only.
   The portal's access to the member directory, answering from the users file of the server's realm
   (com.ibm.ws.security.registry.LdifUserRegistry, the LDIF file that the system property users.file
   names): its entries are the members, users or groups (memberType 0 or 1), named by their DN, with
   their attributes; a group's members are the DNs its member values name. With no users file, the
   directory is empty. The file is not written: members are not updated. */
package com.ibm.wps.services.puma;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import com.ibm.websphere.wmm.datatype.AttributeFactory;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberFactory;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierFactory;
import com.ibm.websphere.wmm.datatype.MemberIdentifierIterator;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSetFactory;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberSetFactory;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.security.registry.LdifUserRegistry;

public class AccessBean {
    /** Member types: a person, a group; any other value asks for both. */
    static final short PERSON = 0;
    static final short GROUP = 1;

    private static final AccessBean INSTANCE = new WMMAccessBean();

    public static AccessBean getAccessBean() {
        return INSTANCE;
    }

    public MemberSet search(short memberType, SearchCriteria criteria, StringSet attributes, short sortType, int limit)
            throws WMMException, RemoteException {
        MemberSet result = MemberSetFactory.getInstance();
        for (Map<String, List<String>> entry : LdifUserRegistry.getInstance().getEntries()) {
            if (limit > 0 && result.size() == limit) {
                break;
            }
            if (isType(entry, memberType) && matches(entry, criteria)) {
                result.add(member(entry, attributes));
            }
        }
        return result;
    }

    /**
     * A query of terms attribute=pattern (the pattern in quotes or not, '*' matching any characters)
     * joined with "or": the members that match any term, each once.
     */
    public MemberSet search(short memberType, StringSet searchBases, String query, StringSet attributes, short sortType,
            int limit) throws WMMException, RemoteException {
        MemberSet result = MemberSetFactory.getInstance();
        List<Map<String, List<String>>> found = new ArrayList<Map<String, List<String>>>();
        String[] terms = query == null ? new String[0] : query.split("(?i)\\s+or\\s+");
        for (int i = 0; i < terms.length; i++) {
            int eq = terms[i].indexOf('=');
            if (eq <= 0) {
                continue;
            }
            for (Map<String, List<String>> entry : LdifUserRegistry.getInstance().search(terms[i].substring(0, eq).trim(),
                    terms[i].substring(eq + 1).trim().replace("\"", ""), memberType != GROUP, memberType != PERSON)) {
                if (!found.contains(entry) && (limit <= 0 || found.size() < limit) && underBases(entry, searchBases)) {
                    found.add(entry);
                    result.add(member(entry, attributes));
                }
            }
        }
        return result;
    }

    public MemberIdentifier getMemberIdentifier(String dn) throws WMMException, RemoteException {
        return MemberIdentifierFactory.getInstance(dn, null);
    }

    public Member getMember(MemberIdentifier id, StringSet attributes) throws WMMException, RemoteException {
        return member(entry(id), attributes);
    }

    public MemberSet getMembers(short memberType, MemberIdentifierSet ids, StringSet attributes)
            throws WMMException, RemoteException {
        MemberSet result = MemberSetFactory.getInstance();
        for (MemberIdentifierIterator it = ids.iterator(); it.hasNext();) {
            Map<String, List<String>> entry = LdifUserRegistry.getInstance().getEntry(it.next().getMemberDN());
            if (entry != null && isType(entry, memberType)) {
                result.add(member(entry, attributes));
            }
        }
        return result;
    }

    public String getExternalDN(MemberIdentifier id) throws WMMException, RemoteException {
        return LdifUserRegistry.getValue(entry(id), "dn");
    }

    public MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier id, StringSet searchBases, GroupScope scope,
            short memberType) throws WMMException, RemoteException {
        return identifiers(LdifUserRegistry.getInstance().getGroups(LdifUserRegistry.getValue(entry(id), "dn")), searchBases);
    }

    public MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier groupId, GroupScope scope, short memberType,
            StringSet searchBases) throws WMMException, RemoteException {
        List<Map<String, List<String>>> members = new ArrayList<Map<String, List<String>>>();
        for (Map<String, List<String>> m : groupMembers(groupId)) {
            if (isType(m, memberType)) {
                members.add(m);
            }
        }
        return identifiers(members, searchBases);
    }

    public MemberSet getGroupMembers(MemberIdentifier groupId, GroupScope scope, MemberTypeAttributeMap attributes)
            throws WMMException, RemoteException {
        MemberSet result = MemberSetFactory.getInstance();
        for (Map<String, List<String>> m : groupMembers(groupId)) {
            result.add(member(m, null));
        }
        return result;
    }

    public void updateMember(Member member) throws WMMException, RemoteException {
        throw new WMMException("the users file is read only: " + member.getMemberIdentifier().getMemberDN());
    }

    /** The entries that the group's member values name. */
    List<Map<String, List<String>>> groupMembers(MemberIdentifier groupId) throws MemberNotFoundException {
        return LdifUserRegistry.getInstance().getMembers(LdifUserRegistry.getValue(entry(groupId), "dn"));
    }

    static Map<String, List<String>> entry(MemberIdentifier id) throws MemberNotFoundException {
        String dn = id.getMemberDN() != null ? id.getMemberDN() : id.getMemberUniqueId();
        Map<String, List<String>> entry = dn == null ? null : LdifUserRegistry.getInstance().getEntry(dn);
        if (entry == null) {
            throw new MemberNotFoundException(String.valueOf(dn));
        }
        return entry;
    }

    static boolean isType(Map<String, List<String>> entry, short memberType) {
        boolean group = LdifUserRegistry.isGroup(entry);
        return memberType == PERSON ? !group : memberType != GROUP || group;
    }

    /** The member of an entry with the attributes asked for that it has, or all of them if none are named. */
    static Member member(Map<String, List<String>> entry, StringSet attributes) {
        String dn = LdifUserRegistry.getValue(entry, "dn");
        Member member = MemberFactory.getInstance(LdifUserRegistry.isGroup(entry) ? GROUP : PERSON,
                MemberIdentifierFactory.getInstance(dn, dn));
        if (attributes == null) {
            for (Map.Entry<String, List<String>> a : entry.entrySet()) {
                if (!a.getKey().equals("dn") && !a.getKey().equals("userpassword")) {
                    member.addAttribute(AttributeFactory.getInstance(a.getKey(), a.getValue()));
                }
            }
        } else {
            for (StringIterator it = attributes.iterator(); it.hasNext();) {
                String name = it.next();
                List<String> values = LdifUserRegistry.getValues(entry, name);
                if (!values.isEmpty() && !name.equalsIgnoreCase("userPassword")) {
                    member.addAttribute(AttributeFactory.getInstance(name, values));
                }
            }
        }
        return member;
    }

    static MemberIdentifierSet identifiers(List<Map<String, List<String>>> entries, StringSet searchBases) {
        MemberIdentifierSet ids = MemberIdentifierSetFactory.getInstance();
        for (Map<String, List<String>> e : entries) {
            if (underBases(e, searchBases)) {
                String dn = LdifUserRegistry.getValue(e, "dn");
                ids.add(MemberIdentifierFactory.getInstance(dn, dn));
            }
        }
        return ids;
    }

    static boolean underBases(Map<String, List<String>> entry, StringSet bases) {
        if (bases == null || !bases.iterator().hasNext()) {
            return true;
        }
        String dn = LdifUserRegistry.getValue(entry, "dn").replaceAll("\\s*,\\s*", ",").toLowerCase();
        for (StringIterator it = bases.iterator(); it.hasNext();) {
            String base = it.next().replaceAll("\\s*,\\s*", ",").toLowerCase();
            if (dn.equals(base) || dn.endsWith("," + base)) {
                return true;
            }
        }
        return false;
    }

    /** True if the entry is under the criteria's search bases and meets the conditions of every attribute. */
    static boolean matches(Map<String, List<String>> entry, SearchCriteria criteria) {
        if (!underBases(entry, criteria.getSearchBases())) {
            return false;
        }
        for (StringIterator names = criteria.getSearchAttributes().iterator(); names.hasNext();) {
            AttributeSearchConditions conditions = criteria.getAttributeSearchConditions(names.next());
            boolean any = conditions.getLogicalOperator() == AttributeSearchConditions.OPERATOR_OR;
            boolean met = !any;
            for (Iterator it = conditions.getSearchConditions().iterator(); it.hasNext();) {
                boolean m = meets(LdifUserRegistry.getValues(entry, conditions.getAttributeName()), (SearchCondition) it.next());
                met = any ? met || m : met && m;
            }
            if (!met) {
                return false;
            }
        }
        return true;
    }

    /** Operators: 0 equal, 1 not equal, 2 not greater, 3 not less, 4 less, 5 greater, 6 like ('*' any characters). */
    static boolean meets(List<String> values, SearchCondition condition) {
        String wanted = condition.getValue() == null ? "" : condition.getValue();
        short op = condition.getComparisonOperator();
        Pattern like = Pattern.compile(("\\Q" + wanted + "\\E").replace("*", "\\E.*\\Q"), Pattern.CASE_INSENSITIVE);
        boolean found = false;
        for (String v : values) {
            int c = v.compareToIgnoreCase(wanted);
            found |= op == 2 ? c <= 0 : op == 3 ? c >= 0 : op == 4 ? c < 0 : op == 5 ? c > 0 : like.matcher(v).matches();
        }
        return op == 1 ? !found : found;
    }
}
