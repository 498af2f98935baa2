package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.acl.ACLEngine;
import com.ibm.workplace.elearn.acl.ACLException;
import com.ibm.workplace.elearn.acl.ACLNode;
import com.ibm.workplace.elearn.model.CustomFieldBean;
import com.ibm.workplace.elearn.model.CustomFieldValueBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Room manager backed by the persistence manager from BaseLmsMgr. Room searches are limited by the
 * ACL engine unless access control is off for the room domain or the user holds global access.
 */
public class RoomMgrImpl extends BaseLmsMgr implements RoomMgr {

    private static LogMgr _logger = ManagerLogMgr.get();

    /**
     * Shared by all instances and set only in init(). Every method below assumes init() has run.
     */
    private static ACLEngine mAclEngine = null;

    private static UserModule mUserModule = null;
    /**
     * Tables and columns needed to do the search on custom field data
     */

    private static TableInfo CUSTOMFIELD = null;

    /**
     * These table and column handles are static but are filled in by init(). init() must load the
     * two tables before asking them for columns.
     */
    private static TableInfo CUSTOMFIELD_VALUE = null;

    private static ColumnInfo REF_OID = null;

    private static ColumnInfo VALUE_LOWER = null;

    private static ColumnInfo CUSTOMFIELD_OID = null;

    private static ColumnInfo OID = null;

    private static ColumnInfo DOMAIN_ID = null;

    /**
     * Describes the type of database used by PM.
     */
    private boolean mDbIsOracle = false;


    /**
     * Queries the ACLEngine and returns two lists of OIDs which can be loaded with the OIDs of the
     * Rooms and Locations that the specified user has access to.
     * 
     * @param pRoomOids
     *            - (OUTPUT) A list that will hold the accessible Room OIDS
     * @param pLocationOids
     *            - (OUTPUT) A list that will hold the accessible Location OIDS
     * @param pMask
     *            - access mask.
     * @param pUser
     *            - User object representing the current user.
     * @return TRUE if the user has been granted global access rights. In other words, the user has
     *         access to ALL rooms.
     */
    public boolean getAccessLists(List pRoomOids, List pLocationOids, int pMask, User pUser) {

        // Each accessible node's position string starts with a type character, so an empty
        // position would make charAt(0) throw.
        List aAccessibleNodes = mAclEngine.getAccessible(mAclEngine.getDomainId(RoomBean.class), pUser, pMask);

        ACLNode aNode;
        String aNodePosition;
        for (Iterator it = aAccessibleNodes.iterator(); it.hasNext();) {
            aNode = (ACLNode) it.next();
            aNodePosition = aNode.getNodePosition();
            switch (aNodePosition.charAt(0)) {
            case ' ':
                // Returns as soon as a granted top node is seen. The output lists may then hold
                // only the nodes read before it, so callers must ignore them when this returns
                // true.
                if (aNode.getScope() == 1) {
                    // This is the top node. A scope of 1 denotes
                    // GRANTED access!
                    return true;
                }
                break;
            case 'R':
                // A room position holds the OID between index 2 and the next blank; for example,
                // "R 42 x" gives "42". A room position with no blank after index 2 makes substring
                // throw.
                int blank_index = aNodePosition.indexOf(' ', 2);
                pRoomOids.add(aNodePosition.substring(2, blank_index));
                break;
            // Any other leading character is taken as a location, whose OID runs from index 2 to
            // the end.
            default:
                // location nodes with scope 3 are skipped
                if (aNode.getScope() != 3)
                    pLocationOids.add(aNodePosition.substring(2));
                break;
            }
        }
        return false;
    }// END OF getAccessLists()

    /**
     * Services and table metadata are looked up here, and each call to init() overwrites the
     * shared statics.
     */
    public void init() throws Exception {
        super.init();
        mAclEngine = (ACLEngine) ServiceLocator.getService(ACLEngine.class.getName());
        mUserModule = (UserModule) ServiceLocator.getService(UserModule.class.getName());
        CUSTOMFIELD = mPM.getTableInfo(CustomFieldBean.class);
        CUSTOMFIELD_VALUE = mPM.getTableInfo(CustomFieldValueBean.class);
        DOMAIN_ID = CUSTOMFIELD.getColumn("DOMAIN_ID");
        OID = CUSTOMFIELD.getColumn("OID");
        CUSTOMFIELD_OID = CUSTOMFIELD_VALUE.getColumn("CUSTOMFIELD_OID");
        REF_OID = CUSTOMFIELD_VALUE.getColumn("REF_OID");
        VALUE_LOWER = CUSTOMFIELD_VALUE.getColumn("VAL_LOWER");

        // product type 2 denotes an Oracle database
        mDbIsOracle = (mPM.getDatabase().getProductType() == Database.TYPE_ORACLE);
    }

    /**
     * @see RoomMgr#createRoom(RoomBean)
     */
    public void createRoom(RoomBean pRoom) throws MappingException, SQLException {
        mPM.saveObject(pRoom);
    }

    /**
     * @see RoomMgr#deleteRoomByOID(String)
     */
    public void deleteRoomByOID(String pOid) throws MappingException, SQLException {
        mPM.deleteByOID(RoomBean.class, pOid);
    }

    /**
     * @see RoomMgr#updateRoom(RoomBean)
     */
    public void updateRoom(RoomBean pRoom) throws MappingException, SQLException {
        mPM.saveObject(pRoom);
    }

    /**
     * @see RoomMgr#findRoomByOID(String)
     */
    public RoomBean findRoomByOID(String pOid) throws MappingException, SQLException {
        return (RoomBean) mPM.findByKey(RoomBean.class, pOid);
    }

    /**
     * @see RoomMgr#findRoomOidsByNameAndLocation(RoomBean)
     */
    public ValueList findRoomOidsByNameAndLocation(RoomBean pRoom) throws MappingException, SQLException {
        // Both the name and the location must be equal, and only rooms with status 0 are matched.
        Criteria aRoomCriteria = new Criteria();

        SQLQuery aQuery = new SQLQuery(aRoomCriteria);
        aQuery.addSelect(mC.ciRoom_Oid);
        aRoomCriteria.addElement(mC.ciRoom_LocationOid, "=", pRoom.getLocationOid());
        aRoomCriteria.addElement(mC.ciRoom_Name, "=", pRoom.getName());
        aRoomCriteria.addElement(mC.ciRoom_Status, "=", 0);

        return mPM.getListOfValues(aQuery);
    }

    /**
     * @see RoomMgr#findRoomOidsByLocOid(String)
     */

    public ValueList findRoomOidsByLocOid(String pLocationOid) throws MappingException, SQLException {
        Criteria aRoomCriteria = new Criteria();

        SQLQuery aQuery = new SQLQuery(aRoomCriteria);
        aQuery.addSelect(mC.ciRoom_Oid);
        aRoomCriteria.addElement(mC.ciRoom_LocationOid, "=", pLocationOid);
        aRoomCriteria.addElement(mC.ciRoom_Status, "=", 0);

        return mPM.getListOfValues(aQuery);
    }

    /**
     * @see RoomMgr#findRoomsByCriteria(String, String, String, String, String, int, String, int, String,
     *      int, Locale)
     */
    public PageIterator findRoomsByCriteria(String pRoomName, String pLocationOid, String pLocationName,
            String pRoomType, String pCapacityOp, int pCapacity, String pNumPcsOp, int pNumPcs,
            String pContactName, int p_TrueACLMask, Locale pLocale) throws MappingException, ACLException,
            SQLException {

        //
        // Get the current user such that access rights can be tested
        //
        User aCurrentUser = mUserModule.getThreadContext();
        //
        // Perform the call to the ACL Engine
        // - two empty lists will be filled with the OIDs of the Rooms and Locations of this user.
        //
        List aRoomOids = new ArrayList();
        List aLocationOids = new ArrayList();
        // When access control is off, the search runs as if the user had global access.
        boolean aGlobalAccess = false;
        boolean aAccessControlOn = mAclEngine.isAccessControlActive(mAclEngine
                .getDomainId(RoomBean.class));
        if (aAccessControlOn)
            aGlobalAccess = getAccessLists(aRoomOids, aLocationOids, p_TrueACLMask, aCurrentUser);
        else
            aGlobalAccess = true;

        // Returns null, not an empty iterator, when the user can reach no room or location.
        // Callers must check for null.
        if (aRoomOids.isEmpty() && aLocationOids.isEmpty() && aAccessControlOn && !aGlobalAccess)
            return null; // return null for iterator because we will never be able to retrieve beans
        else {
            //
            // Set up the search
            //
            SQLQuery aSQLquery;
            Criteria aCriteria = new Criteria();
            aSQLquery = new SQLQuery(aCriteria);
            aSQLquery.addSelect(mC.ciRoom_Oid);
            aSQLquery.addSelect(mC.ciRoom_Name);
            aSQLquery.addSelect(mC.ciRoom_Roomtype);
            aSQLquery.addSelect(mC.ciRoom_Capacity);
            aSQLquery.addSelect(mC.ciLocation_Name, "locationName");

            aSQLquery.addFrom(mC.tiRoom, "R");
            aSQLquery.addFrom(mC.tiLocation, "L");
            // The FROM clause is built from the two aliased tables. The room-to-location join is
            // added as a criterion below.
            aSQLquery.setUseOwnFromClause(true);

            // Also returns null when no filter is given and the user needs no ACL restriction. A
            // restricted user with no filters still gets a listing of the accessible rooms.
            // Capacity and PC count are treated as unset here only when they are 0. Below, only -1
            // skips their filter, so a 0 alongside other filters still adds a condition.
            if ((pRoomName == null || pRoomName.length() == 0)
                    && (pLocationName == null || pLocationName.length() == 0)
                    && (pLocationOid == null || pLocationOid.length() == 0)
                    && (pRoomType == null || pRoomType.length() == 0) && pCapacity == 0
                    && pNumPcs == 0 && (pContactName == null || pContactName.length() == 0)
                    && (aAccessControlOn == false || aGlobalAccess == true)) {
                // all these conditions mean that there is no search be done. just return null...
                return null;
            }

            aCriteria.addElement(mC.ciRoom_Status, "=", 0);

            // Joins each room to its location.
            aCriteria.addElement(mC.ciRoom_LocationOid, mC.ciLocation_Oid);

            // A location OID takes precedence, and the location name is ignored when both are
            // given.
            if (pLocationOid != null && pLocationOid.length() > 0) {
                aCriteria.addElement(mC.ciLocation_Oid, "=", pLocationOid);
            } else if (pLocationName != null && pLocationName.length() > 0) {
                // build the Criteria for the specified name.
                pLocationName = pLocationName.replace('*', '%');
                // User wildcards are mapped to SQL LIKE wildcards; for example, "conf*room?"
                // becomes "conf%room_".
                pLocationName = pLocationName.replace('?', '_');
                // Add search for locations that don't have name
                Criteria aNameCriteria = new Criteria();
                if (!mDbIsOracle) {
                    // Not required ,if database is Oracle.
                    // For Oracle,if there is no value for a field then the value is null.
                    // for comparison purposes you can't look for null. If you attempt to do so,
                    // the where clause always evaluates to null.
                    // SO, when an element of the where clause results in a null, it returns no
                    // results.
                    aNameCriteria.addElement(mC.ciLocation_NameLower, " NOT LIKE ", "");
                }
                // This is compared against the lower-case name column, so the pattern is lowered
                // using the caller's locale.
                aNameCriteria.addElement(mC.ciLocation_NameLower, " LIKE ", pLocationName
                        .toLowerCase(pLocale));
                aCriteria.addCritera(aNameCriteria);
            }

            if (pRoomType != null && pRoomType.length() > 0) {
                // build the Criteria for the specified room type
                pRoomType = pRoomType.replace('*', '%');
                pRoomType = pRoomType.replace('?', '_');
                aCriteria.addElement(mC.ciRoom_Roomtype, " LIKE ", pRoomType);
            }

            if (pRoomName != null && pRoomName.length() > 0) {
                // build the Criteria for the specified name.
                pRoomName = pRoomName.replace('*', '%');
                pRoomName = pRoomName.replace('?', '_');
                aCriteria.addElement(mC.ciRoom_NameLower, " LIKE ", pRoomName.toLowerCase(pLocale));
            }

            // -1 means no capacity filter. Any other value, including 0, is compared using
            // pCapacityOp.
            if (pCapacity != -1) {
                aCriteria.addElement(mC.ciRoom_Capacity, pCapacityOp, new Integer(pCapacity));
            }

            // The same rule applies to the PC count with pNumPcsOp.
            if (pNumPcs != -1) {
                aCriteria.addElement(mC.ciRoom_NumPcs, pNumPcsOp, new Integer(pNumPcs));
            }

            if (pContactName != null && pContactName.length() > 0) {
                pContactName = pContactName.replace('*', '%');
                pContactName = pContactName.replace('?', '_');
                aCriteria.addOperator(" AND ( ");
                // Unlike the room and location names, the contact pattern is not lower-cased
                // before matching.
                aCriteria.addElement(mC.ciRoom_ContactName, " LIKE ", pContactName);
                if (!mDbIsOracle) {
                    // Not required ,if database is Oracle.
                    //
                    // For Oracle,if there is no value for a field then the value is null.
                    // for comparison purposes you can't look for null. If you attempt to do so, the
                    // where clause always evaluates to null.
                    // SO, when an element of the where clause results in a null, it returns no
                    // results.
                    aCriteria.addElement(mC.ciRoom_ContactName, " NOT LIKE ", "");
                }
                aCriteria.addOperator(" ) ");
            }

            if (aAccessControlOn && !aGlobalAccess) {
                // the user does not have access to ALL rooms and locations. Therefore, we need to
                // add
                // the lists of accessible rooms and locations to the WHERE clause.
                Criteria aACLcriteria = new Criteria();
                // Each IN is added only for a non-empty list. The earlier null return guarantees
                // that at least one list is non-empty here.
                if (aRoomOids.size() > 0) {
                    aACLcriteria.addElement(mC.ciRoom_Oid, " IN ", aRoomOids);
                }
                if (aLocationOids.size() > 0) {
                    if (aRoomOids.size() > 0)
                        aACLcriteria.addOrOperator();
                    aACLcriteria.addElement(mC.ciRoom_LocationOid, " IN ", aLocationOids);
                }
                aCriteria.addElement(aACLcriteria);
            }
            // Sorts by the second selected column, the room name. Changing the select order
            // changes the sort.
            aSQLquery.addOrderBy(new Integer(2));

            // Pages hold 10 rows, and the result is capped at the configured maximum records per
            // iterator.
            PagedList aPagedList = mPM.getPagedList(aSQLquery, 10,
                    PMSettings.getMaxRecordsPerPageIterator());
            // Loads all result rows into the cache before returning.
            aPagedList.toCacheAll();

            return aPagedList;
        }
    }// END OF findRoomsByCriteria();

    /**
     * Same search as above, with an extra filter on room custom field values.
     */
    public PageIterator findRoomsByCriteria(String pRoomName, String pLocationOid, String pLocationName,
            String pRoomType, String pCapacityOp, int pCapacity, String pNumPcsOp, int pNumPcs,
            String pContactName, int p_TrueACLMask, Locale pLocale, List customFieldValues)
            throws MappingException, ACLException, SQLException {

        //
        // Get the current user such that access rights can be tested
        //
        User aCurrentUser = mUserModule.getThreadContext();
        //
        // Perform the call to the ACL Engine
        // - two empty lists will be filled with the OIDs of the Rooms and Locations of this user.
        //
        List aRoomOids = new ArrayList();
        List aLocationOids = new ArrayList();
        boolean aGlobalAccess = false;
        boolean aAccessControlOn = mAclEngine.isAccessControlActive(mAclEngine
                .getDomainId(RoomBean.class));
        if (aAccessControlOn)
            aGlobalAccess = getAccessLists(aRoomOids, aLocationOids, p_TrueACLMask, aCurrentUser);
        else
            aGlobalAccess = true;

        // Same null return as above when the user can reach nothing.
        if (aRoomOids.isEmpty() && aLocationOids.isEmpty() && aAccessControlOn && !aGlobalAccess)
            return null; // return null for iterator because we will never be able to retrieve beans
        else {
            //
            // Set up the search
            //
            SQLQuery aSQLquery;
            Criteria aCriteria = new Criteria();
            aSQLquery = new SQLQuery(aCriteria);
            aSQLquery.addSelect(mC.ciRoom_Oid);
            aSQLquery.addSelect(mC.ciRoom_Name);
            aSQLquery.addSelect(mC.ciRoom_Roomtype);
            aSQLquery.addSelect(mC.ciRoom_Capacity);
            aSQLquery.addSelect(mC.ciLocation_Name, "locationName");

            aSQLquery.addFrom(mC.tiRoom, "R");
            aSQLquery.addFrom(mC.tiLocation, "L");

            // The custom field tables are in the FROM clause, and joined to rooms, only when
            // custom field values are given.
            if (customFieldValues != null && customFieldValues.size() > 0) {
                aSQLquery.addFrom(CUSTOMFIELD, "cud");
                aSQLquery.addFrom(CUSTOMFIELD_VALUE, "cudv");
            }

            aSQLquery.setUseOwnFromClause(true);

            // An empty custom field list is added to the no-filter test, so a custom value alone
            // is enough to run a search.
            if ((pRoomName == null || pRoomName.length() == 0)
                    && (pLocationName == null || pLocationName.length() == 0)
                    && (pLocationOid == null || pLocationOid.length() == 0)
                    && (pRoomType == null || pRoomType.length() == 0) && pCapacity == 0
                    && pNumPcs == 0 && (pContactName == null || pContactName.length() == 0)
                    && (aAccessControlOn == false || aGlobalAccess == true)
                    && (customFieldValues == null || customFieldValues.size() == 0)) {
                // all these conditions mean that there is no search be done. just return null...
                return null;
            }

            aCriteria.addElement(mC.ciRoom_Status, "=", 0);

            aCriteria.addElement(mC.ciRoom_LocationOid, mC.ciLocation_Oid);

            if (pLocationOid != null && pLocationOid.length() > 0) {
                aCriteria.addElement(mC.ciLocation_Oid, "=", pLocationOid);
            } else if (pLocationName != null && pLocationName.length() > 0) {
                // build the Criteria for the specified name.
                pLocationName = pLocationName.replace('*', '%');
                pLocationName = pLocationName.replace('?', '_');
                // Add search for locations that don't have name
                Criteria aNameCriteria = new Criteria();
                if (!mDbIsOracle) {
                    // Not required ,if database is Oracle.
                    // For Oracle,if there is no value for a field then the value is null.
                    // for comparison purposes you can't look for null. If you attempt to do so,
                    // the where clause always evaluates to null.
                    // SO, when an element of the where clause results in a null, it returns no
                    // results.
                    aNameCriteria.addElement(mC.ciLocation_NameLower, " NOT LIKE ", "");
                }

                aNameCriteria.addElement(mC.ciLocation_NameLower, " LIKE ", pLocationName
                        .toLowerCase(pLocale));
                aCriteria.addCritera(aNameCriteria);
            }

            if (pRoomType != null && pRoomType.length() > 0) {
                // build the Criteria for the specified room type
                pRoomType = pRoomType.replace('*', '%');
                pRoomType = pRoomType.replace('?', '_');
                aCriteria.addElement(mC.ciRoom_Roomtype, " LIKE ", pRoomType);
            }

            if (pRoomName != null && pRoomName.length() > 0) {
                // build the Criteria for the specified name.
                pRoomName = pRoomName.replace('*', '%');
                pRoomName = pRoomName.replace('?', '_');
                aCriteria.addElement(mC.ciRoom_NameLower, " LIKE ", pRoomName.toLowerCase(pLocale));
            }

            if (pCapacity != -1) {
                aCriteria.addElement(mC.ciRoom_Capacity, pCapacityOp, new Integer(pCapacity));
            }

            if (pNumPcs != -1) {
                aCriteria.addElement(mC.ciRoom_NumPcs, pNumPcsOp, new Integer(pNumPcs));
            }

            if (pContactName != null && pContactName.length() > 0) {
                pContactName = pContactName.replace('*', '%');
                pContactName = pContactName.replace('?', '_');
                aCriteria.addOperator(" AND ( ");
                aCriteria.addElement(mC.ciRoom_ContactName, " LIKE ", pContactName);
                if (!mDbIsOracle) {
                    // Not required ,if database is Oracle.
                    //
                    // For Oracle,if there is no value for a field then the value is null.
                    // for comparison purposes you can't look for null. If you attempt to do so, the
                    // where clause always evaluates to null.
                    // SO, when an element of the where clause results in a null, it returns no
                    // results.
                    aCriteria.addElement(mC.ciRoom_ContactName, " NOT LIKE ", "");
                }
                aCriteria.addOperator(" ) ");
            }

            // Only the first entry is used, and it must be a String or the cast throws. It is
            // lowered with the default locale rather than pLocale. It is matched with LIKE, and *
            // and ? are not translated here.
            if (customFieldValues != null && customFieldValues.size() > 0) {
                aCriteria.addElement(DOMAIN_ID, "=", 5);
                aCriteria.addElement(VALUE_LOWER, " LIKE ", ((String) customFieldValues.get(0))
                        .toLowerCase());
                // Links the value row to its field definition and to the room it belongs to.
                aCriteria.addElement(CUSTOMFIELD_OID, "=", OID);
                aCriteria.addElement(mC.ciRoom_Oid, "=", REF_OID);
            }

            if (aAccessControlOn && !aGlobalAccess) {
                // the user does not have access to ALL rooms and locations. Therefore, we need to
                // add
                // the lists of accessible rooms and locations to the WHERE clause.
                Criteria aACLcriteria = new Criteria();
                if (aRoomOids.size() > 0) {
                    aACLcriteria.addElement(mC.ciRoom_Oid, " IN ", aRoomOids);
                }
                if (aLocationOids.size() > 0) {
                    if (aRoomOids.size() > 0)
                        aACLcriteria.addOrOperator();
                    aACLcriteria.addElement(mC.ciRoom_LocationOid, " IN ", aLocationOids);
                }
                aCriteria.addElement(aACLcriteria);
            }
            // Orders by room name, as in the first search.
            aSQLquery.addOrderBy(new Integer(2));

            PagedList aPagedList = mPM.getPagedList(aSQLquery, 10,
                    PMSettings.getMaxRecordsPerPageIterator());
            aPagedList.toCacheAll();

            return aPagedList;
        }
    }// END OF findRoomsByCriteria();

    /**
     * @see RoomMgr#findRoomsByLocOid(String)
     */
    public List findRoomsByLocOid(String pLocationOid) throws MappingException, ACLException,
            SQLException {

        // Returns full RoomBean objects with status 0 for one location, sorted by name.
        Criteria aRoomCriteria = new Criteria();

        SQLQuery aQuery = new SQLQuery(aRoomCriteria);
        aQuery.addSelect(mC.tiRoom);
        aQuery.addOrderBy(mC.ciRoom_Name);
        aRoomCriteria.addElement(mC.ciRoom_LocationOid, "=", pLocationOid);
        aRoomCriteria.addElement(mC.ciRoom_Status, "=", 0);

        //
        // Get the current user such that access rights can be tested
        //
        User aCurrentUser = mUserModule.getThreadContext();
        //
        // Perform the call to the ACL Engine
        // - two empty lists will be filled with the OIDs of the Rooms and Locations of this user.
        //
        List aRoomOids = new ArrayList();
        List aLocationOids = new ArrayList();
        boolean aGlobalAccess = false;
        boolean aAccessControlOn = mAclEngine.isAccessControlActive(mAclEngine
                .getDomainId(RoomBean.class));
        // Uses the fixed mask 100 rather than a mask passed in by the caller.
        if (aAccessControlOn)
            aGlobalAccess = getAccessLists(aRoomOids, aLocationOids, 100, aCurrentUser);
        else
            aGlobalAccess = true;
        // Unlike findRoomsByCriteria, a user with no access gets an empty list rather than null.
        if (aAccessControlOn && !aGlobalAccess) {
            // the user does not have access to ALL rooms and locations. Therefore, we need to add
            // the lists of accessible rooms and locations to the WHERE clause.
            if (aRoomOids.size() == 0 && aLocationOids.size() == 0)
                return new ArrayList(0);
            else {
                // The ACL conditions are added to the room criteria as a nested group.
                Criteria aACLcriteria = new Criteria();
                if (aRoomOids.size() > 0) {
                    aACLcriteria.addElement(mC.ciRoom_Oid, " IN ", aRoomOids);
                }
                if (aLocationOids.size() > 0) {
                    if (aRoomOids.size() > 0)
                        aACLcriteria.addOrOperator();
                    aACLcriteria.addElement(mC.ciRoom_LocationOid, " IN ", aLocationOids);
                }
                aRoomCriteria.addElement(aACLcriteria);
            }
        }
        return mPM.getListOfObjects(RoomBean.class, aQuery);
    }// END OF findRoomsByLocOid();

}
