/*
 * Static helpers that read attributes from directory Member objects, test member identifiers
 * against special portal principals, and sort member lists. The attribute readers look up one
 * named attribute and return it as a string, a list or a Timestamp, giving null or an empty list
 * when it is absent; getDisplayName instead walks a comma-separated list of names from the Puma
 * properties and keeps the first non-blank value. The identity checks compare a unique id or DN,
 * ignoring case, against the all-authenticated group or anonymous user fetched from Puma, or
 * against a fixed all-user-groups name. A backend lookup failure is logged at trace level and
 * counts as no match. Each public method except sortMemberList brackets its work with entry and
 * exit trace calls. The only shared state is the logger and a lazily cached Class object that
 * these trace calls use.
 */
package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.MemberListFactory;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.DataBackendException;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class PeopleHelper {

    /**
     * The logger is built during class initialisation, so the cached Class field is filled here on
     * first use, through loadClass.
     */
    private static LogMgr _logger = Log.get((PeopleHelper.peopleHelperClass == null) ? PeopleHelper.peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : PeopleHelper.peopleHelperClass);
    /**
     * Fallback lookup order for getDisplayName, used only when the Puma properties do not set
     * display.attribute.names.
     */
    private static final String defaultNames = "displayName,cn,ibm-primaryEmail,sn,uid";
    /**
     * Lazily filled cache of this class's Class object, read by every trace call through the same
     * null-check ternary. The check and the assignment are not synchronised, but every thread that
     * fills it stores an equivalent value.
     */
    static Class peopleHelperClass;

    private PeopleHelper() {
        // Prevent instantiation.
    }

    /**
     * Get the display name attribute for the given member. The attribute
     * can be specified in property
     * <code>display.attribute.names=displayName,cn,ibm-primaryEmail,sn,uid</code>
     * in the Puma properties where attribute names are a comma delimited
     * list. The first non-empty attribute value found in member is taken.
     *
     * @param member
     * @return display name attribute
     */
    public static String getDisplayName(Member member) {
        // The parameter array is built only when entry/exit tracing is on, so the normal path does
        // not allocate it.
        if (_logger.isTraceEntryExitEnabled()) {
            Object parms[] = { member };
            _logger.traceEntry((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "getDisplayName(member)", parms);
        }
        // Read the optional display attributes from the Puma properties
        String displayAttributes = Puma.getProperties().getProperty("display.attribute.names", defaultNames);
        // Null is both the loop's stop signal and the result when no listed attribute gives a
        // non-blank value.
        String dnAttr = null;

        // Because of StringTokenizer, an empty entry such as the one in "cn,,sn" yields no token,
        // but spaces are kept, so " sn" would be looked up with its leading space.
        StringTokenizer st = new StringTokenizer(displayAttributes, ",");
        // Example: with the default list, if displayName is "  " and cn is "Ann", the trimmed
        // displayName is empty and skipped, cn sets dnAttr to "Ann", and the loop ends before
        // ibm-primaryEmail is read.
        while (st.hasMoreTokens() && dnAttr == null) {
            Attribute a = member.getAttribute(st.nextToken().intern());
            if (a != null) {
                // Trimming makes whitespace-only values count as empty, and the value that is
                // returned is the trimmed form.
                String value = a.getValue().toString().trim();
                if ((value != null) && (value.length() > 0))
                    dnAttr = value;
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "getDisplayName(member)");
        }
        // The caller gets null when none of the configured attributes is present with a non-blank
        // value.
        return dnAttr;
    }

    /**
     * @param String
     *            attributeName
     * @param Member
     *            member
     *
     * @return List of attribute values
     */
    public static List getListAttributeValue(String attributeName, Member member) {
        if (_logger.isTraceEntryExitEnabled()) {
            Object parms[] = { attributeName,member };
            _logger.traceEntry((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "getListAttributeValue(attributeName, member)", parms);
        }
        // This empty list is what the caller gets for a missing attribute, so the result is never
        // null on that path.
        List attValues = new ArrayList();

        Attribute a = member.getAttribute(attributeName);
        if (a != null) {
            // When present, the attribute's own getValues() result is returned as is, with no
            // filtering or conversion.
            attValues = a.getValues();
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "getListAttributeValue(attributeName, member)");
        }
        return attValues;
    }

    /**
     * @param String
     *            attributeName
     * @param Member
     *            member
     *
     * @return String representation of attribute value
     */
    public static String getStringAttributeValue(String attributeName, Member member) {
        if (_logger.isTraceEntryExitEnabled()) {
            Object parms[] = { attributeName,member };
            _logger.traceEntry((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "getStringAttributeValue(attributeName, member)", parms);
        }
        String attValue = null;
        // The attribute is looked up twice, first to test for absence and then to read its value.
        // The string is the value's toString(), not trimmed, unlike getDisplayName.
        if (member.getAttribute(attributeName) != null) {
            attValue = member.getAttribute(attributeName).getValue().toString();
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "getStringAttributeValue(attributeName, member)");
        }
        return attValue;
    }

    /**
     * @param String
     *            attributeName
     * @param Member
     *            member
     *
     * @return Timestamp attribute value
     */
    public static Timestamp getTimestampAttributeValue(String attributeName, Member member) {
        if (_logger.isTraceEntryExitEnabled()) {
            Object parms[] = { attributeName,member };
            _logger.traceEntry((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "getTimestampAttributeValue(attributeName, member)", parms);
        }
        Timestamp attValue = null;
        Attribute a = member.getAttribute(attributeName);
        if (a != null) {
        	// The cast raises ClassCastException if the stored value is not a Timestamp. An absent
        	// attribute returns null instead.
        	attValue = (Timestamp) a.getValue();
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "getTimestampAttributeValue(attributeName, member)");
        }
        return attValue;
    }

    /**
     * Check if the MemberIdentifier is All Authenticated User Group
     *
     * @param MemberIdentifier
     *            mi
     *
     * @return boolean
     */
    public static boolean isAllAuth(MemberIdentifier mi) {
        if (_logger.isTraceEntryExitEnabled()) {
            Object parms[] = { mi };
            _logger.traceEntry((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "isAllAuth(mi)", parms);
        }
        boolean isAuth = false;

        try {
            // A match on either the unique id or the DN is enough, and comparison ignores case. A
            // null id or DN skips that side without contacting Puma.
            if (((mi.getMemberUniqueId() != null) && (mi.getMemberUniqueId().equalsIgnoreCase(Puma.getAllAuthenticatedUserGroup().getId())))
                    || ((mi.getMemberDN() != null) && (mi.getMemberDN().equalsIgnoreCase(Puma.getAllAuthenticatedUserGroup().getId()))))
                isAuth = true;
        } catch (DataBackendException e) {
      	   // A DataBackendException is only traced, so a failed group lookup makes the method
      	   // report false rather than propagate.
      	   _logger.trace("PeopleHelper",e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "isAllAuth(mi)");
        }
        return isAuth;
    }

    /**
     * Check if the wmm id is All Authenticated User Group
     *
     * @param wmm
     *            id
     *
     * @return boolean
     */
    public static boolean isAllAuthFromWmmId(String wmmId) {
        if (_logger.isTraceEntryExitEnabled()) {
            Object parms[] = { wmmId };
            _logger.traceEntry((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "isAllAuthFromWmmId(wmmId)", parms);
        }
        boolean isAuth = false;

        try {
            // A null wmmId short-circuits to false before Puma is consulted, so no backend call
            // and no exception can occur for it.
            if (((wmmId != null) && (wmmId.equalsIgnoreCase(Puma.getAllAuthenticatedUserGroup().getId())))
                    || ((wmmId != null) && (wmmId.equalsIgnoreCase(Puma.getAllAuthenticatedUserGroup().getId()))))
                isAuth = true;
        } catch (DataBackendException e) {
     	   // A backend failure is traced and the method returns false.
     	   _logger.trace("PeopleHelper",e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "isAllAuthFromWmmId(wmmId)");
        }
        return isAuth;
    }

    /**
     * Check if the MemberIdentifier is All User Groups
     *
     * @param MemberIdentifier
     *            mi
     *
     * @return boolean
     */
    public static boolean isAllUserGroups(MemberIdentifier mi) {
        if (_logger.isTraceEntryExitEnabled()) {
            Object parms[] = { mi };
            _logger.traceEntry((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "isAllUserGroups(mi)", parms);
        }
        boolean isAllUsr = false;

        // Only a fixed literal name is compared here, ignoring case, so no Puma lookup and no
        // exception handling are needed.
        if ((mi.getMemberUniqueId() != null && (mi.getMemberUniqueId().equalsIgnoreCase("all portal user groups")))
            || ((mi.getMemberDN() != null) && (mi.getMemberDN().equalsIgnoreCase("all portal user groups")))) {
            isAllUsr = true;
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "isAllUserGroups(mi)");
        }
        return isAllUsr;
    }

    /**
     * Check if the wmm id is All User Groups
     *
     * @param wmm
     *            id
     *
     * @return boolean
     */
    public static boolean isAllUserGroupsFromWmmId(String wmmId) {
        if (_logger.isTraceEntryExitEnabled()) {
            Object parms[] = { wmmId };
            _logger.traceEntry((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "isAllUserGroupsFromWmmId(wmmId)", parms);
        }
        boolean isAllUsr = false;

        // A null wmmId returns false. Any other value matches only the literal name, ignoring
        // case.
        if ((wmmId != null) && (wmmId.equalsIgnoreCase("all portal user groups")) || (wmmId != null) && (wmmId.equalsIgnoreCase("all portal user groups"))) {
            isAllUsr = true;
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "isAllUserGroupsFromWmmId(wmmId)");
        }
        return isAllUsr;
    }

    /**
     * Check if the MemberIdentifier is Unauthenticated User
     *
     * @param MemberIdentifier
     *            mi
     *
     * @return boolean
     */
    public static boolean isUnauthenticated(MemberIdentifier mi) {
        if (_logger.isTraceEntryExitEnabled()) {
            Object parms[] = { mi };
            _logger.traceEntry((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "isUnauthenticated(mi)", parms);
        }
        boolean isUnAuth = false;

        try {
            // Same matching rule as isAllAuth, but against the id of Puma's anonymous user.
            if (((mi.getMemberUniqueId() != null) && (mi.getMemberUniqueId().equalsIgnoreCase(Puma.getAnonymousUser().getId())))
                    || ((mi.getMemberDN() != null) && (mi.getMemberDN().equalsIgnoreCase(Puma.getAnonymousUser().getId()))))
                isUnAuth = true;
        } catch (DataBackendException e) {
           // As in the other Puma checks, a lookup failure yields false after a trace entry.
           _logger.trace("PeopleHelper",e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "isUnauthenticated(mi)");
        }
        return isUnAuth;
    }

    /**
     * Check if the wmm id is Unauthenticated User
     *
     * @param wmm
     *            id
     *
     * @return boolean
     */
    public static boolean isUnauthenticatedFromWmmId(String wmmId) {
        if (_logger.isTraceEntryExitEnabled()) {
            Object parms[] = { wmmId };
            _logger.traceEntry((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "isUnauthenticatedFromWmmId(wmmId)", parms);
        }
        boolean isUnAuth = false;

        try {
            // Compares against the anonymous user's value from getID(), ignoring case. A null
            // wmmId returns false without calling Puma.
            if (((wmmId != null) && (wmmId.equalsIgnoreCase(Puma.getAnonymousUser().getID())))
                    || ((wmmId != null) && (wmmId.equalsIgnoreCase(Puma.getAnonymousUser().getID()))))
                isUnAuth = true;
        } catch (DataBackendException e) {
          _logger.trace("PeopleHelper",e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit((peopleHelperClass == null) ? peopleHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleHelper") : peopleHelperClass, "isUnauthenticatedFromWmmId(wmmId)");
        }
        return isUnAuth;
    }

    /**
     * Sort MemberList
     *
     * @param MemberList
     *            ml
     * @param SortControl
     *            sc
     *
     * @return sorted MemberList
     */
    public static MemberList sortMemberList(MemberList ml, SortControl sc) {
        // Unlike the other public methods, this one has no entry/exit tracing.
        MemberList sortedList = null;

        // Without a SortControl the list is returned unsorted
        if (sc == null) {
            // With no SortControl the same list instance is handed back unchanged, not a new list.
            return ml;
        }

        // The ordering comes entirely from MemberComparator built from the given SortControl.
        MemberComparator mc = new MemberComparator(sc);

        Member[] memArray = ml.toArray();
        // Arrays.sort on an object array is stable, so members the comparator ranks equal keep
        // their order from ml.
        Arrays.sort(memArray, mc);

        // The sorted members go into a new list from the factory, and the caller receives that
        // list.
        sortedList = MemberListFactory.getInstance();
        for (int i = 0; i < memArray.length; i++) {
            // Each member is added at index i in ascending order, so each position in the new list
            // matches its place in the sorted array.
            sortedList.add(i, memArray[i]);
        }
        return sortedList;
    }

    /**
     * Resolves a class by name for the trace and logger calls. A ClassNotFoundException is
     * rethrown as an unchecked NoClassDefFoundError with the original exception as its cause, so
     * callers, including the static logger initialiser, need no try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
