/*
 * Manages location records: create, update, delete and lookup by OID go straight to the
 * persistence module, while the two searches also filter through the ACL engine's room domain.
 * Column handles sit in static fields that initConsts fills once. init must run before any search,
 * since it also sets the static ACL engine and user module and records whether the database is
 * Oracle. For a user without full access under active access control, getAccessList turns
 * accessible ACL nodes into location OIDs, which become an OID IN condition. Both searches keep
 * only rows with STATUS 0 and sort by NAME.
 */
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
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LocationMgrImpl extends BaseManager implements LocationMgr {

    /**
     * Logger for diagnostics
     */

    private static LogMgr _logger = ManagerLogMgr.get();

    /**
     * The ACL engine and user module are static but assigned on every init call, so all instances
     * share whichever lookup ran last.
     */
    private static ACLEngine mAclEngine = null;

    private static UserModule mUserModule = null;

    /**
     * Guards initConsts; once true, the handles below are never reloaded.
     */
    private static boolean _constAvail = false;

    /**
     * Table and column handles for LocationBean, resolved by initConsts and null until it runs;
     * the *_LOWER columns serve the case-insensitive searches.
     */
    private static TableInfo TABLEINFO = null;

    private static ColumnInfo OID = null;

    private static ColumnInfo NAME = null;

    private static ColumnInfo CITY = null;

    private static ColumnInfo STATE = null;

    private static ColumnInfo COUNTRY = null;

    private static ColumnInfo NAME_LOWER = null;

    private static ColumnInfo CITY_LOWER = null;

    private static ColumnInfo STATE_LOWER = null;

    private static ColumnInfo COUNTRY_LOWER = null;

    private static ColumnInfo STATUS = null;

    /**
     * Set in init; when true, the search leaves out its NOT LIKE '' conditions, because Oracle
     * treats an empty string as NULL and a comparison with NULL matches no row.
     */
    private boolean mDbIsOracle = false;


    /**
     * Loads the table info and ten columns by name, then sets the flag last, so an exception
     * during the lookup leaves the flag false and the next call tries again.
     */
    private void initConsts() throws com.ibm.workplace.db.persist.MappingException {
        if (_constAvail == true) return;
        else {
            //CONSTS
            TABLEINFO = getPersistenceModule().getTableInfo(LocationBean.class);
            OID = TABLEINFO.getColumn("OID");
            NAME = TABLEINFO.getColumn("NAME");
            CITY = TABLEINFO.getColumn("CITY");
            STATE = TABLEINFO.getColumn("STATE");
            COUNTRY = TABLEINFO.getColumn("COUNTRY");
            NAME_LOWER = TABLEINFO.getColumn("NAME_LOWER");
            CITY_LOWER = TABLEINFO.getColumn("CITY_LOWER");
            STATE_LOWER = TABLEINFO.getColumn("STATE_LOWER");
            COUNTRY_LOWER = TABLEINFO.getColumn("COUNTRY_LOWER");
            STATUS = TABLEINFO.getColumn("STATUS");
            _constAvail = true;
            return;
        }
    }

    @Override
    public void init() throws Exception {
        // The base initialization comes first; every step after it reads the persistence module.
        super.init();
        initConsts();
        mAclEngine = (ACLEngine) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLEngine");
        mUserModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");

        // product type 2 is Oracle
        mDbIsOracle = mPM.getDatabase().getProductType() == Database.TYPE_ORACLE;
    }

    /**
     * Appends to oids, rather than returning a list, the OIDs of room-domain nodes the user can
     * reach at accessLevel. Only positions starting with 'L' yield an OID, taken as the position
     * minus its first two characters; a leading space or any other character skips the node. Each
     * position must be non-empty, since its first character is read without a length check.
     */
    private void getAccessList(List oids, int accessLevel, User user) {
        List acList = mAclEngine.getAccessible(mAclEngine.getDomainId(RoomBean.class), user, accessLevel);
        for (Iterator aclIter = acList.iterator(); aclIter.hasNext();) {
            ACLNode node = (ACLNode) aclIter.next();
            String nodePosition = node.getNodePosition();
            switch (nodePosition.charAt(0)) {
            case ' ':
                break;
            case 'L':
                oids.add(nodePosition.substring(2));
                break;
            }
        }
    }


    /**
     * Inserts a new location.
     * 
     * @param locationBean The LocationBean to be inserted
     * @throws MappingException
     * @throws SQLException
     */
    public void createLocation(LocationBean locationBean) throws MappingException, SQLException {
        // The level check comes first so the argument array is built only when entry/exit tracing
        // is on.
        if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry(LocationMgrImpl.class.getName(), "createLocation", new Object[] { locationBean });
        // Same saveObject call as updateLocation; the two methods differ only in their trace
        // names.
        getPersistenceModule().saveObject(locationBean);
        if (_logger.isTraceEntryExitEnabled()) _logger.traceExit(LocationMgrImpl.class.getName(), "createLocation");
    }

    /**
     * Deletes an existing location.
     * 
     * @param oid The OID of the LocationBean to be deleted
     * @throws MappingException
     * @throws SQLException
     */
    public void deleteLocationByOID(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry(LocationMgrImpl.class.getName(), "deleteLocationByOID", new Object[] { oid });
        getPersistenceModule().deleteByOID(LocationBean.class, oid);
        if (_logger.isTraceEntryExitEnabled()) _logger.traceExit(LocationMgrImpl.class.getName(), "deleteLocationByOID");
    }


    /**
     * Updates an existing location from a populated LocationBean.
     * 
     * @param locationBean The LocationBean to be updated
     * @throws MappingException
     * @throws SQLException
     */
    public void updateLocation(LocationBean locationBean) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry(LocationMgrImpl.class.getName(), "updateLocation", new Object[] { locationBean });
        getPersistenceModule().saveObject(locationBean);
        if (_logger.isTraceEntryExitEnabled()) _logger.traceExit(LocationMgrImpl.class.getName(), "updateLocation");
    }


    /**
     * Returns an existing location looked up by its OID.
     * 
     * @param oid The OID of the LocationBean to be found
     * @return LocationBean results
     * @throws MappingException
     * @throws SQLException
     */
    public LocationBean findLocationByOID(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry(LocationMgrImpl.class.getName(), "findLocationByOID", new Object[] { oid });
        LocationBean locationBean = (LocationBean) getPersistenceModule().findByKey(LocationBean.class, oid);
        if (_logger.isTraceEntryExitEnabled()) _logger.traceExit(LocationMgrImpl.class.getName(), "findLocationByOID");
        return locationBean;
    }

    /**
     * Matches NAME exactly and case-sensitively, unlike the search below, which uses NAME_LOWER,
     * and only among STATUS 0 rows, so several locations sharing a name give several OIDs. The
     * column handles must already be set by init.
     */
    public ValueList findLocationOidsByName(String nameStr) throws MappingException, SQLException {

        SQLQuery query = new SQLQuery();
        query.addSelect(OID);

        Criteria c = new Criteria();
        c.addElement(NAME, "=", nameStr);
        c.addElement(STATUS, "=", new Integer(0));

        query.setCriteria(c);

        return getPersistenceModule().getListOfValues(query);

    }

    /**
     * Gets a page iterator over active locations matching the given name, city, state and country patterns.
     * Matches are case insensitive and limited to the locations the current user may access.
     * Returns <code>null</code> when access control leaves no accessible location.
     * 
     * @param name The pattern used to filter location names
     * @param city The pattern used to filter cities
     * @param state The pattern used to filter states
     * @param country The pattern used to filter countries
     * @param accessLevelsActionDELETE The access level checked for the current user
     * @param mLocale The locale used to lower-case the patterns
     * @return PageIterator results
     * @throws MappingException
     * @throws SQLException
     * @throws ACLException
     */
    public PageIterator findLocationsByCriteria(String name, String city, String state, String country, int accessLevelsActionDELETE, java.util.Locale mLocale) throws MappingException, SQLException, ACLException {

        if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry(LocationMgrImpl.class.getName(), "findLocationsByCriteria", new Object[] { name, city, state, country, new Integer(accessLevelsActionDELETE), mLocale });
        initConsts();
        PagedList pl = null;

        User user = mUserModule.getThreadContext();
        List accessList = new ArrayList();
        boolean isActive = mAclEngine.isAccessControlActive(mAclEngine.getDomainId(RoomBean.class));
        // hasAccess asks whether the user holds the given level on a fixed node of the room
        // domain; holding it removes any need for an OID filter.
        boolean hasAccess = mAclEngine.checkAccess(mAclEngine.getDomainId(RoomBean.class), "FOOO0000000000000000", user, accessLevelsActionDELETE);

        // Under active access control without that access, results are limited to OIDs from
        // getAccessList; an empty list makes the method return null before any query is built.
        if (isActive && !hasAccess) getAccessList(accessList, accessLevelsActionDELETE, user);

        if (accessList.isEmpty() == true && isActive == true && hasAccess == false) {
            if (_logger.isTraceEntryExitEnabled()) _logger.traceExit(LocationMgrImpl.class.getName(), "findLocationsByCriteria");
            return pl;
        }


        SQLQuery query = new SQLQuery();
        query.addSelect(OID);
        query.addSelect(NAME);
        query.addSelect(CITY);
        query.addSelect(STATE);
        query.addSelect(COUNTRY);

        Criteria c = new Criteria();

        // With all four patterns null or empty, an unrestricted user gets a paged list filtered on
        // OID IS NULL instead of one over every location; a restricted user falls through and gets
        // every active location in their access list.
        if ((name == null || name.equals(""))
                && (city == null || city.equals(""))
                && (state == null || state.equals(""))
                && (country == null || country.equals(""))) {
            if (isActive == false || hasAccess == true) {
                c.addElement(OID, " IS NULL");
                query.setCriteria(c);
                pl = mPM.getPagedList(query, 10, PMSettings.getMaxRecordsPerPageIterator());
                if (_logger.isTraceEntryExitEnabled())
                    _logger.traceExit(LocationMgrImpl.class.getName(), "findLocationsByCriteria");
                return pl;
            }
        }

        // From here every condition goes into c; STATUS 0 keeps the search to active locations.
        c.addElement(STATUS, "=", new Integer(0));

        if (name != null && !name.equals("")) {
            // The pattern is lower-cased with mLocale and compared to NAME_LOWER, making the match
            // case-insensitive. No wildcards are added: 'ber' matches only a name equal to 'ber',
            // while 'ber%' matches 'Berlin'. mLocale must be non-null whenever a pattern is given,
            // because String.toLowerCase(Locale) throws on null.
            c.addElement(NAME_LOWER, " LIKE ", name.toLowerCase(mLocale));
        }

        if (city != null && !city.equals("")) {
            // A lone '*' or '%' takes this branch and reaches LIKE as given, so '%' matches every
            // non-null city.
            if (city.equals("*") || city.equals("%")) {
                c.addOperator(" AND ( ");
                // Outside Oracle a CITY_LOWER NOT LIKE '' condition is added next to the LIKE; on
                // Oracle it is left out, as explained at mDbIsOracle.
                if (!mDbIsOracle) c.addElement(CITY_LOWER, " NOT LIKE ", "");
                c.addElement(CITY_LOWER, " LIKE ", city.toLowerCase(mLocale));
                c.addOperator(" ) ");
            } else {
                // Other city patterns get the same two conditions, opened with AND but not wrapped
                // in parentheses as in the wildcard branch.
                c.addOperator(" AND ");
                if (!mDbIsOracle) c.addElement(CITY_LOWER, " NOT LIKE ", "");
                c.addElement(CITY_LOWER, " LIKE ", city.toLowerCase(mLocale));
            }
        }

        if (state != null && !state.equals("")) {
            // Both state branches build the same parenthesised group, with the non-Oracle NOT LIKE
            // '' condition as for city.
            if (state.equals("*") || state.equals("%")) {
                c.addOperator(" AND ( ");
                if (!mDbIsOracle) c.addElement(STATE_LOWER, " NOT LIKE ", "");
                c.addElement(STATE_LOWER, " LIKE ", state.toLowerCase(mLocale));
                c.addOperator(" ) ");
            } else {
                c.addOperator(" AND ( ");
                if (!mDbIsOracle) c.addElement(STATE_LOWER, " NOT LIKE ", "");
                c.addElement(STATE_LOWER, " LIKE ", state.toLowerCase(mLocale));
                c.addOperator(" ) ");
            }
        }

        if (country != null && !country.equals("")) {
            // Both country branches build the same parenthesised group as for state.
            if (country.equals("*") || country.equals("%")) {
                c.addOperator(" AND ( ");
                if (!mDbIsOracle) c.addElement(COUNTRY_LOWER, " NOT LIKE ", "");
                c.addElement(COUNTRY_LOWER, " LIKE ", country.toLowerCase(mLocale));
                c.addOperator(" ) ");
            } else {
                c.addOperator(" AND ( ");
                if (!mDbIsOracle) c.addElement(COUNTRY_LOWER, " NOT LIKE ", "");
                c.addElement(COUNTRY_LOWER, " LIKE ", country.toLowerCase(mLocale));
                c.addOperator(" ) ");
            }
        }

        // Only a restricted user gets the OID list; the size test always holds here, since an
        // empty list already returned null above.
        if (isActive == true && hasAccess == false && accessList.size() > 0 ) {
            c.addElement(OID, " IN ", accessList);
        }

        query.setCriteria(c);
        query.addOrderBy(NAME);

        // Pages hold 10 rows each, and the total is capped by the configured maximum records per
        // page iterator.
        pl = mPM.getPagedList(query, 10, PMSettings.getMaxRecordsPerPageIterator());
        pl.toCacheAll();

        if (_logger.isTraceEntryExitEnabled()) _logger.traceExit(LocationMgrImpl.class.getName(), "findLocationsByCriteria");
        return pl;
    }


    /**
     * Gets a list of the active location objects the current user may access, ordered by name.
     * 
     * @return List results
     * @throws MappingException
     * @throws ACLException
     * @throws SQLException
     */
    public List findAllLocations() throws MappingException, ACLException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry(LocationMgrImpl.class.getName(), "findAllLocations");

        SQLQuery query = new SQLQuery();
        // Selects every LocationBean column so getListOfObjects can build full beans rather than
        // value rows.
        query.addSelect(TABLEINFO);
        query.addOrderBy(NAME);

        Criteria c = new Criteria();
        List filteredLocations = null;
        c.addElement(STATUS, "=", new Integer(0));

        User user = mUserModule.getThreadContext();
        List accessList = new ArrayList();
        boolean isActive = mAclEngine.isAccessControlActive(mAclEngine.getDomainId(RoomBean.class));
        // Both the access check and the OID list use the fixed level 100, not a caller-supplied
        // level as in findLocationsByCriteria.
        boolean hasAccess = mAclEngine.checkAccess(mAclEngine.getDomainId(RoomBean.class), "FOOO0000000000000000", user, 100);

        if (isActive && !hasAccess) {
            getAccessList(accessList, 100, user);
            if (accessList.size() > 0) {
                c.addElement(OID, " IN ", accessList);
                query.setCriteria(c);
                filteredLocations = getPersistenceModule().getListOfObjects(LocationBean.class, query);
            } else {
                // A restricted user with no accessible locations gets an empty list here, whereas
                // findLocationsByCriteria returns null in that case.
                filteredLocations = new ArrayList(0);
            }
        } else {
            // When access control is off, or the user holds access at the fixed node, every STATUS
            // 0 location is returned.
            query.setCriteria(c);
            filteredLocations = getPersistenceModule().getListOfObjects(LocationBean.class, query);
        }
        if (_logger.isTraceEntryExitEnabled()) _logger.traceExit(LocationMgrImpl.class.getName(), "findAllLocations");
        return filteredLocations;
    }
}
