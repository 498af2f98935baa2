/*
 * Stores, loads and searches instructors and their skill and zone link rows through the inherited
 * mPM persistence layer, and builds paged instructor searches. init resolves table and column
 * metadata once into static fields that every instance shares. The criteria searches and the
 * user-OID lookups call initConsts again themselves, while the other query methods depend on init
 * having run first. The two findInstructorsByCriteria overloads assemble an aliased SQLQuery that
 * joins one skill or zone link table copy per requested OID; for searches that are not user-based,
 * they union instructor-only rows with user-linked rows. The create, update, delete and
 * find-by-OID methods each wrap a single mPM call in optional entry and exit tracing.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.CustomFieldBean;
import com.ibm.workplace.elearn.model.CustomFieldValueBean;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorSkillBean;
import com.ibm.workplace.elearn.model.InstructorZoneBean;
import com.ibm.workplace.elearn.model.SkillBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.VendorBean;
import com.ibm.workplace.elearn.model.ZoneBean;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * InstructorMgrImpl is the manager implementation of InstructorMgr.
 */
public class InstructorMgrImpl extends BaseManager implements InstructorMgr {
    //get the log manager
    private static LogMgr _logger = ManagerLogMgr.get();

    //constants 
    public static boolean _constAvail = false;
    /**
     * Metadata for the instructor table and its two link tables. initConsts fills it and every
     * instance shares it; it is null until initConsts succeeds.
     */
    public static TableInfo INSTR_TABLEINFO;
    public static TableInfo INSTR_SKILL_TABLEINFO;
    public static TableInfo INSTR_ZONE_TABLEINFO;
    
    /**
     * Metadata for the user and vendor tables, which the searches join to match names on the
     * linked user record or on the vendor name.
     */
    public static TableInfo USER_TABLEINFO;
    public static TableInfo VENDOR_TABLEINFO;
    
    /**
     * Metadata for the custom field definition and value tables, joined only by the overload that
     * takes customFieldValues.
     */
    public static TableInfo CUSTOMFIELD_TABLEINFO;
    public static TableInfo CUSTOMFIELDVALUE_TABLEINFO;
    
     
    /**
     * Columns of the instructor table (a_1 in the searches). The name columns come in display and
     * lower-case forms, and LIKE filters are applied only to the lower-case forms.
     */
    public static ColumnInfo OID;
    public static ColumnInfo USER_OID;
    public static ColumnInfo FIRST_NAME;
    public static ColumnInfo LAST_NAME;
    public static ColumnInfo SECOND_NAME;
    public static ColumnInfo SECOND_LAST_NAME;
    public static ColumnInfo FIRST_NAME_LOWER;
    public static ColumnInfo LAST_NAME_LOWER;
    public static ColumnInfo SECOND_NAME_LOWER;
    public static ColumnInfo SECOND_LAST_NAME_LOWER;
    public static ColumnInfo DISPLAY_NAME;
    public static ColumnInfo STATE_TYPE;
    public static ColumnInfo VENDOR_OID;
    /**
     * These two columns belong to the custom field definition table, not the instructor table, as
     * initConsts shows.
     */
    public static ColumnInfo CUSTOMFIELD_OID;
    public static ColumnInfo CUSTOMFIELD_DAMIN_ID;
    /**
     * Despite the name, this holds the value table's CUSTOMFIELD_OID column, which links a stored
     * value to its field definition.
     */
    public static ColumnInfo CUSTOMFIELDVALUE_ID;
    public static ColumnInfo CUSTOMFIELDVALUE_VAL_LOWER;
    /**
     * The value table's REF_OID column, compared with the instructor OID to tie a value to an
     * instructor.
     */
    public static ColumnInfo CUSTOMFIELDVALUE_REF_ID;
    public static ColumnInfo INSTRUCTOR_GROUP_OID;
    /**
     * The searches, findInstructorByUserOid and findInstructorsByUserOid keep only rows whose
     * STATUS equals 0.
     */
    public static ColumnInfo STATUS;
    
    /**
     * INSTRUCTOR_OID and SKILL_OID of the instructor-skill link table. The skill lookups filter on
     * them, and the searches use them as templates that are copied once for each extra requested
     * skill.
     */
    public static ColumnInfo SKILL_INSTRUCTOR_OID;
    public static ColumnInfo SKILL_OID;
    
    /**
     * INSTRUCTOR_OID and ZONE_OID of the instructor-zone link table, used in the same two ways as
     * the skill columns.
     */
    public static ColumnInfo ZONE_INSTRUCTOR_OID;
    public static ColumnInfo ZONE_OID;
    
    /**
     * Columns of the user table (a_2 in the searches). USER_USER_OID is that table's own OID,
     * which is compared with the instructor's USER_OID to join the two tables.
     */
    public static ColumnInfo USER_USER_OID;
    public static ColumnInfo USER_FIRST_NAME;
    public static ColumnInfo USER_LAST_NAME;
    public static ColumnInfo USER_SECOND_NAME;
    public static ColumnInfo USER_SECOND_LAST_NAME;
    public static ColumnInfo USER_FIRST_NAME_LOWER;
    public static ColumnInfo USER_LAST_NAME_LOWER;
    public static ColumnInfo USER_SECOND_NAME_LOWER;
    public static ColumnInfo USER_SECOND_LAST_NAME_LOWER;
    public static ColumnInfo USER_DISPLAY_NAME;
    
    /**
     * Vendor OID and lower-case vendor name. The searches join them under the alias vnd when a
     * vendor name is given without a vendor OID.
     */
    public static ColumnInfo VND_OID;
    public static ColumnInfo VND_NAME_LOWER;
    
    

    /**
     * constructor
     */
    public InstructorMgrImpl() {
    }

    /**
     * Loads every static table and column constant. The flag is set only after the last lookup, so
     * a MappingException partway through leaves it false, and the next call starts again from the
     * top. Fields assigned before the failure keep their values in the meantime.
     */
    private void initConsts() throws MappingException {
        // After the first success, each later call is just this check, so the search methods can
        // call this freely.
        if (_constAvail) {
            return;
        }

        // Tables are resolved before any columns because each getColumn call below reads from one
        // of these TableInfo objects.
        INSTR_TABLEINFO = mPM.getTableInfo(InstructorBean.class);
        INSTR_SKILL_TABLEINFO = mPM.getTableInfo(InstructorSkillBean.class);
        INSTR_ZONE_TABLEINFO = mPM.getTableInfo(InstructorZoneBean.class);
        USER_TABLEINFO = mPM.getTableInfo(UserBean.class);
        VENDOR_TABLEINFO = mPM.getTableInfo(VendorBean.class);
        CUSTOMFIELD_TABLEINFO = mPM.getTableInfo(CustomFieldBean.class);
        CUSTOMFIELDVALUE_TABLEINFO = mPM.getTableInfo(CustomFieldValueBean.class);
       
        // The strings are database column names of the mapped table. A name the table lacks shows
        // up only when the column is used, so check these when the schema changes.
        OID = INSTR_TABLEINFO.getColumn("OID");
        USER_OID = INSTR_TABLEINFO.getColumn("USER_OID");
        FIRST_NAME = INSTR_TABLEINFO.getColumn("FIRST_NAME");       
        LAST_NAME = INSTR_TABLEINFO.getColumn("LAST_NAME");
        SECOND_NAME = INSTR_TABLEINFO.getColumn("SECOND_NAME");
        SECOND_LAST_NAME = INSTR_TABLEINFO.getColumn("SECOND_LAST_NAME");
        FIRST_NAME_LOWER = INSTR_TABLEINFO.getColumn("FIRST_NAME_LOWER");
        LAST_NAME_LOWER = INSTR_TABLEINFO.getColumn("LAST_NAME_LOWER");
        SECOND_NAME_LOWER = INSTR_TABLEINFO.getColumn("SECOND_NAME_LOWER");
        SECOND_LAST_NAME_LOWER = INSTR_TABLEINFO.getColumn("SECOND_LAST_NAME_LOWER");
        DISPLAY_NAME = INSTR_TABLEINFO.getColumn("DISPLAY_NAME");
        STATE_TYPE = INSTR_TABLEINFO.getColumn("STATE_TYPE");
        VENDOR_OID = INSTR_TABLEINFO.getColumn("VENDOR_OID");
        INSTRUCTOR_GROUP_OID = INSTR_TABLEINFO.getColumn("INSTRUCTOR_GROUP_OID");
        STATUS = INSTR_TABLEINFO.getColumn("STATUS");
        
        // Both link tables have an INSTRUCTOR_OID column; separate fields keep the skill and zone
        // versions bound to their own tables.
        SKILL_INSTRUCTOR_OID = INSTR_SKILL_TABLEINFO.getColumn("INSTRUCTOR_OID");
        SKILL_OID = INSTR_SKILL_TABLEINFO.getColumn("SKILL_OID");
        
        ZONE_INSTRUCTOR_OID = INSTR_ZONE_TABLEINFO.getColumn("INSTRUCTOR_OID");
        ZONE_OID = INSTR_ZONE_TABLEINFO.getColumn("ZONE_OID");
        
        // The user table's OID gets its own field so it can stand on the right side of the
        // USER_OID join condition.
        USER_USER_OID = USER_TABLEINFO.getColumn("OID");
        USER_FIRST_NAME= USER_TABLEINFO.getColumn("FIRST_NAME");
        USER_LAST_NAME = USER_TABLEINFO.getColumn("LAST_NAME");
        USER_SECOND_NAME = USER_TABLEINFO.getColumn("SECOND_NAME");
        USER_SECOND_LAST_NAME = USER_TABLEINFO.getColumn("SECOND_LAST_NAME");
        USER_FIRST_NAME_LOWER = USER_TABLEINFO.getColumn("FIRST_NAME_LOWER");
        USER_LAST_NAME_LOWER = USER_TABLEINFO.getColumn("LAST_NAME_LOWER");
        USER_SECOND_NAME_LOWER = USER_TABLEINFO.getColumn("SECOND_NAME_LOWER");
        USER_SECOND_LAST_NAME_LOWER = USER_TABLEINFO.getColumn("SECOND_LAST_NAME_LOWER");
        USER_DISPLAY_NAME = USER_TABLEINFO.getColumn("DISPLAY_NAME");
        
        VND_OID = VENDOR_TABLEINFO.getColumn("OID");
        VND_NAME_LOWER = VENDOR_TABLEINFO.getColumn("NAME_LOWER");
        
        // DOMAIN_ID of the custom field definitions; the custom field search compares it with the
        // literal 6.
        CUSTOMFIELD_DAMIN_ID = CUSTOMFIELD_TABLEINFO.getColumn("DOMAIN_ID");
        CUSTOMFIELD_OID	= CUSTOMFIELD_TABLEINFO.getColumn("OID");
        
        // CUSTOMFIELD_OID and REF_OID of the value table, plus its lower-case value column that
        // the custom field LIKE filter reads.
        CUSTOMFIELDVALUE_ID		 = CUSTOMFIELDVALUE_TABLEINFO.getColumn("CUSTOMFIELD_OID");
        CUSTOMFIELDVALUE_REF_ID = CUSTOMFIELDVALUE_TABLEINFO.getColumn("REF_OID");
        CUSTOMFIELDVALUE_VAL_LOWER = CUSTOMFIELDVALUE_TABLEINFO.getColumn("VAL_LOWER");
      
        // Marks the constants ready only once every assignment above has completed.
        _constAvail = true;
    }
    
    /**
     * Initializes the manager and the table and column constants.
     */
    public void init() throws Exception {
        // Base initialization runs before the metadata lookup, which calls mPM.getTableInfo for
        // every mapped bean class.
        super.init();
        initConsts();
    }

    /**
     * Create an Instructor
     *
     * @param instr the instructor to create
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public void createInstructor(final InstructorBean instr) 
            throws MappingException, SQLException {

        // The guard avoids building the argument array when entry and exit tracing is off; every
        // traced method in this class uses the same pattern.
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","createInstructor",new Object[] { instr });
        }
        
        // The method delegates entirely to mPM.saveObject, the same call updateInstructor makes.
        // Any exception propagates and skips the exit trace.
        mPM.saveObject(instr);
        
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","createInstructor");
        }
    }

    /**
     * Delete Instructor by OID.
     *
     * @param oid instructor to be deleted
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public void deleteInstructorByOID(final String oid) 
            throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","deleteInstructorByOID",new Object[] {oid});
        }                    
        // This deletes only through the InstructorBean mapping; skill and zone link rows have
        // their own delete methods further down.
        mPM.deleteByOID(InstructorBean.class, oid);
        
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","deleteInstructorByOID");
        }                    
    }
    
    /**
     * Update an Instructor
     *
     * @param instr the instructor to update
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public void updateInstructor(final InstructorBean instr) 
            throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","updateInstructor",new Object[] {instr});
        }
        
        // Same mPM call as createInstructor, so both methods behave identically as far as this
        // class is concerned.
        mPM.saveObject(instr);                        
  
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","updateInstructor");
        }
    }

    /**
     * Find instructor by OID.
     * 
     * @param oid instructor to be found
     * @return the instructor
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public InstructorBean findInstructorByOID(final String oid) 
            throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorByOID",new Object[] {oid});
        }                    
        // A null result is returned at once, before skills and zones are loaded and before the
        // exit trace is written.
        InstructorBean instr = (InstructorBean) 
                mPM.findByKey(InstructorBean.class, oid);  
        if (instr == null) {
            return null;
        }
        // Two more persistence calls fill the bean's skill and zone lists from objects associated
        // with it, so each lookup costs three round trips to mPM.
        instr.setSkills(
            mPM.getAssociatedObjects(SkillBean.class, instr));
        instr.setZones(
            mPM.getAssociatedObjects(ZoneBean.class, instr));
        
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorByOID");
        }
        
        // The returned bean carries both association lists, unlike beans loaded by
        // findInstructorByUserOid, which returns the row alone.
        return instr;
    }
    /**
     * Selects only the OID column of instructors with the given vendor OID, with no STATUS filter.
     * It calls no initConsts, so it depends on init having loaded OID and VENDOR_OID.
     */
    public ValueList findInstructorOidsByVendorOid(String vendorOid) 
    throws MappingException, SQLException{
		SQLQuery sql = new SQLQuery();
		sql.addSelect(OID);
		Criteria cri = new Criteria();
		cri.addElement(VENDOR_OID, "=", vendorOid);
		sql.setCriteria(cri);
		return mPM.getListOfValues(sql);
}
    /**
     * Same shape as the vendor lookup, matching on INSTRUCTOR_GROUP_OID; it also returns rows of
     * any STATUS.
     */
    public ValueList findInstructorOidsByGroupOid(String groupOid) 
    throws MappingException, SQLException{
		SQLQuery sql = new SQLQuery();
		sql.addSelect(OID);
		Criteria cri = new Criteria();
		cri.addElement(INSTRUCTOR_GROUP_OID, "=", groupOid);
		sql.setCriteria(cri);
		return mPM.getListOfValues(sql);
    }

    /**
	 * Find all the Instructors with the given search criteria. User-based
	 * instructors are sorted by first name, the others by lower-case last
	 * name. If no search criteria are given, an empty list is returned.
	 * 
	 * @param firstName
	 *            instructor first name
	 * @param lastName
	 *            instructor last name
	 * @param secondName
	 *            instructor second name
	 * @param secondLastName
	 *            instructor second last name
	 * @param vendorOid
	 * 			  vendor oid of the instructor
	 * @param vendorName
	 * 			  vendor name of the instructor
	 * @param instructorGroupOid
	 * 			  instructor group oid of the instructor
	 * @param skillOids
	 * 			  a list of skill oids for the instructor
	 * @param zoneOids
	 * 			  a list of zone oids for the instructor
	 * @param userBased
	 * 			  user-based instructor or not
	 * @param locale
	 *            locale
	 * @return PagedList containing matched instructors meta information
	 * @throws MappingException
	 * @throws SQLException
	 */
    public PageIterator findInstructorsByCriteria(
        String firstName, String lastName,
        String secondName, String secondLastName,
        String vendorOid, String vendorName,
        String instructorGroupOid,
        List skillOids, List zoneOids,
        boolean userBased, Locale locale) 
        throws MappingException, SQLException {

        // The boolean is boxed because the trace call takes an Object array.
        if (_logger.isTraceEntryExitEnabled()) {        
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorsByCriteria",
                new Object[] {
                    firstName, lastName,
                    secondName, secondLastName,
                    vendorOid, vendorName,
                    instructorGroupOid,
                    skillOids, zoneOids,
                    new Boolean(userBased),
                    locale
                }
            );
        }        

        // Loads the static metadata before any column constant below is used. Once loaded, this is
        // a single flag check.
        initConsts();
        
        SQLQuery sqlQuery = null;
        Object lastAdded = null;
        // This value is the select-list position used for ORDER BY in the user-based branch.
        // Position 1 is OID and position 2 is the user's FIRST_NAME, so results sort by first
        // name.
        int choise = 2;


        sqlQuery = new SQLQuery();
        // With its own FROM clause, the query lists every table explicitly with an alias. a_1 is
        // the instructor table, and the column constants render against it.
        sqlQuery.setUseOwnFromClause(true);
        sqlQuery.addFrom(INSTR_TABLEINFO, "a_1");
        
        // Skill and zone joins take aliases counting up from here. With two skills and one zone,
        // the skills get a_3 and a_4 and the zone gets a_5.
        int idx = 3; /// index of the next table alias 'a_<idx>', 'a_1' and 'a_2' are already used

        
        /******************* no search criteria: empty result *****************/
        Criteria criteria = new Criteria();
        // An empty string counts the same as null. vendorName and userBased are not checked, so a
        // call giving only a vendor name still takes this empty-result path.
        if ((firstName == null || firstName.equals("")) 
                && (lastName == null || lastName.equals(""))
                && (secondName == null || secondName.equals(""))
                && (secondLastName == null || secondLastName.equals(""))
                && (vendorOid == null || vendorOid.equals(""))
                && (instructorGroupOid == null || instructorGroupOid.equals("")) 
                && (skillOids == null || skillOids.size()==0 )  
                && (zoneOids == null || zoneOids.size()==0 )  
                )
        {
        	// OID IS NULL makes the query return the empty list promised by the Javadoc, while
        	// callers still receive a PagedList to iterate.
        	criteria.addElement(OID, " IS NULL");
        	sqlQuery.setCriteria(criteria);
            // The page size is 10 rows, and PMSettings sets the cap on records; unlike the other
            // branches, toCacheAll is not called here.
            PagedList dummySql = mPM.getPagedList(
                    sqlQuery, 10, 
                    PMSettings.getMaxRecordsPerPageIterator());
            if (_logger.isTraceEntryExitEnabled()) {            
                _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorsByCriteria");
            }
            return dummySql;
        	
        }        

        /*******************************************************************
         * 
         * userBased
         * 
         ******************************************************************/
        if(userBased) {
            // OID comes from the instructor row, but the name columns come from the user row under
            // the same labels the other branch uses, so callers read identical column names in
            // both modes.
            sqlQuery.addSelect(OID);
            sqlQuery.addSelect(USER_FIRST_NAME, "FIRST_NAME");
            sqlQuery.addSelect(USER_LAST_NAME, "LAST_NAME");
            sqlQuery.addSelect(USER_SECOND_NAME, "SECOND_NAME");
            sqlQuery.addSelect(USER_SECOND_LAST_NAME, "SECOND_LAST_NAME");
            sqlQuery.addSelect(USER_DISPLAY_NAME, "DISPLAY_NAME"); 
            
            // The user table joins as a_2, the alias the comment on idx reserves.
            sqlQuery.addFrom(USER_TABLEINFO, "a_2");
            
            // STATUS must be 0 and the instructor's USER_OID must equal a user OID, so this branch
            // returns only active instructors linked to a user.
            criteria.addElement(STATUS, "=", new Integer(0));            
            criteria.addElement(USER_OID, "=", USER_USER_OID);   
            
            // Names match with LIKE against the user's lower-case columns, and the value is
            // lowered with the caller's locale. No wildcards are added, so "ann" matches only
            // "ann" while "ann%" also matches "anna".
            if (firstName != null && !firstName.equals("")) {
                lastAdded = criteria.addElement(USER_FIRST_NAME_LOWER, 
                                          " LIKE ", 
                                          firstName.toLowerCase(locale));
            }
            
            // Every name filter adds its own AND condition, so giving both a first and a last name
            // narrows the result to rows matching both.
            if (lastName != null && !lastName.equals("")) {
                lastAdded = criteria.addElement(USER_LAST_NAME_LOWER, 
                                          " LIKE ", 
                                          lastName.toLowerCase(locale));
            }

            if (secondName != null && !secondName.equals("")) {
                lastAdded = criteria.addElement(USER_SECOND_NAME_LOWER, 
                                          " LIKE ", 
                                          secondName.toLowerCase(locale));
            }

            if (secondLastName != null && !secondLastName.equals("")) {
                lastAdded = criteria.addElement(USER_SECOND_LAST_NAME_LOWER, 
                                          " LIKE ", 
                                          secondLastName.toLowerCase(locale));
            }

            
            // A vendor OID takes precedence: when both vendorOid and vendorName are given, the
            // name is ignored and no vendor join is made.
            if(vendorOid != null && !vendorOid.equals("")){
                lastAdded = criteria.addElement(VENDOR_OID,"=",vendorOid);
            }else if( vendorName != null && !vendorName.equals("")){
                // The vendor table joins only in this case, linked through the instructor's
                // VENDOR_OID and filtered by the lower-case vendor name.
                sqlQuery.addFrom(VENDOR_TABLEINFO, "vnd");
                
                lastAdded = criteria.addElement(VENDOR_OID, "=", VND_OID);
                lastAdded = criteria.addElement(VND_NAME_LOWER," LIKE ",vendorName.toLowerCase(locale));
            }
            
                        
            // The group filter compares the instructor row's INSTRUCTOR_GROUP_OID exactly, with no
            // LIKE.
            if(instructorGroupOid != null && !instructorGroupOid.equals("")){
                lastAdded = criteria.addElement(INSTRUCTOR_GROUP_OID,"=",instructorGroupOid);
            }
            
            // skills
            if (skillOids != null && skillOids.size() > 0) {
                /* instructor skill table */

                TableInfo table = null;
                // Although named for the skill, this variable holds the link table's
                // INSTRUCTOR_OID column, because it is assigned from SKILL_INSTRUCTOR_OID.
                ColumnInfo skillOidColumn = null;
                // Likewise, this holds the link table's SKILL_OID column, the one compared with
                // each requested skill OID.
                ColumnInfo instructorOidColumn = null;
                String oid = null;
                boolean isNotFirstTime = false;

                // The first requested skill joins through the shared static table and columns;
                // every later one gets fresh copies.
                table = INSTR_SKILL_TABLEINFO;
                skillOidColumn = SKILL_INSTRUCTOR_OID;
                instructorOidColumn = SKILL_OID;
                
                // Each skill adds its own join, so the conditions are ANDed. For ["s1","s2"], a_3
                // and a_4 each link a_1.OID to a row whose SKILL_OID is s1 and s2 respectively, so
                // only instructors holding both skills match.
                for (Iterator it = skillOids.iterator(); it.hasNext(); ) {
                    // From the second skill on, a shallow copy of the table, with columns rebound
                    // to it by newCopy, gives each alias its own table object for the conditions
                    // below to reference.
                    if (isNotFirstTime) {
                        //in other time,use copy
                        table = INSTR_SKILL_TABLEINFO.shallowCopy();
                        skillOidColumn = 
                                SKILL_INSTRUCTOR_OID.newCopy(table);
                        instructorOidColumn = 
                                SKILL_OID.newCopy(table);
                    }
                    // The alias comes from the running idx, which the zone loop continues, so
                    // skill and zone aliases never repeat within one query.
                    String aliasName = "a_" + String.valueOf(idx);
                    idx++;         
                    
                    // The table joins under its alias before its columns are used in criteria.
                    sqlQuery.addFrom(table, aliasName);

                    // get skill oid
                    oid = (String)it.next();
                    
                    // The first condition ties the link row's INSTRUCTOR_OID to the instructor.
                    // The second pins its SKILL_OID to the requested OID, which must be a String
                    // or the cast above throws ClassCastException.
                    lastAdded = criteria.addElement(OID, "=", skillOidColumn);       
                    lastAdded = criteria.addElement(instructorOidColumn, "=", oid);
                    
                    
                    // Set after the first pass so that only the first skill reuses the static
                    // table object.
                    isNotFirstTime = true;
                }
                
            }
            
            // zones
            if (zoneOids != null && zoneOids.size() > 0) {
                /* instructor zone table */

                TableInfo table = null;
                // As in the skill loop, this holds the link table's INSTRUCTOR_OID column, and the
                // next variable holds its ZONE_OID column.
                ColumnInfo zoneOidColumn = null;
                ColumnInfo instructorOidColumn = null;
                String oid = null;
                boolean isNotFirstTime = false;

                // The first zone uses the static zone table; later zones use copies, as with
                // skills.
                table = INSTR_ZONE_TABLEINFO;
                zoneOidColumn = ZONE_INSTRUCTOR_OID;
                instructorOidColumn = ZONE_OID;
                
                // Zones are ANDed the same way: an instructor must have a link row for every
                // listed zone, and also for every listed skill.
                for (Iterator it = zoneOids.iterator(); it.hasNext(); ) {
                    // Each zone after the first gets its own copied table and rebound columns,
                    // matching the skill loop.
                    if (isNotFirstTime) {
                        //in other time,use copy
                        table = INSTR_ZONE_TABLEINFO.shallowCopy();
                        zoneOidColumn = 
                                ZONE_INSTRUCTOR_OID.newCopy(table);
                        instructorOidColumn = 
                                ZONE_OID.newCopy(table);
                    }
                    // The inline post-increment yields the same numbering as the two-step form
                    // used for skills.
                    String aliasName = "a_" + String.valueOf(idx++);
                            
                    
                    // Zone tables join under the aliases that continue after the skill aliases.
                    sqlQuery.addFrom(table, aliasName);

                    // get zone oid
                    oid = (String)it.next();
                    
                    // These two conditions link the zone row to the instructor and require its
                    // ZONE_OID to equal the requested OID.
                    lastAdded = criteria.addElement(OID, "=", zoneOidColumn);       
                    lastAdded = criteria.addElement(instructorOidColumn, "=", oid);
                    
                    
                    // Later iterations switch to copies.
                    isNotFirstTime = true;
                }
            }

            // order by FIRST_NAME
            
            sqlQuery.addOrderBy(new Integer(choise));
            // All criteria are attached only after every element has been added. The ORDER BY uses
            // position 2, the user's first name.
            sqlQuery.setCriteria(criteria);
            // The result is paged 10 rows at a time, with the record cap taken from PMSettings, as
            // in the empty case.
            PagedList is = mPM.getPagedList(
                sqlQuery, 10, 
                PMSettings.getMaxRecordsPerPageIterator());
            // toCacheAll is called on this result before it is returned.
            is.toCacheAll();

            if (_logger.isTraceEntryExitEnabled()) {            
                _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorsByCriteria");
            }
            return is;
        }
        /*******************************************************************
         * 
         * non-userBased
         * 
         ******************************************************************/
        else {
               
            // The outer half selects the instructor row's own names. The seventh column,
            // LAST_NAME_LOWER, is the sort key for the combined result.
            sqlQuery.addSelect(OID);
            sqlQuery.addSelect(FIRST_NAME, "FIRST_NAME");
            sqlQuery.addSelect(LAST_NAME, "LAST_NAME");
            sqlQuery.addSelect(SECOND_NAME, "SECOND_NAME");
            sqlQuery.addSelect(SECOND_LAST_NAME, "SECOND_LAST_NAME");
            sqlQuery.addSelect(DISPLAY_NAME, "DISPLAY_NAME");
            sqlQuery.addSelect(LAST_NAME_LOWER, "LAST_NAME_LOWER");
       
                        
            // The subquery forms the second half of a UNION, so its select list must match the
            // outer one in count and order: seven columns, ending with the lower-case last name.
            SQLQuery subSQLQuery = new SQLQuery();
            subSQLQuery.setUseOwnFromClause(true);
            // The subquery reuses alias a_1 for the instructor table, so shared criteria elements
            // that refer to instructor columns read correctly in both halves.
            subSQLQuery.addFrom(INSTR_TABLEINFO, "a_1");
            subSQLQuery.addSelect(OID);
            subSQLQuery.addSelect(USER_FIRST_NAME, "FIRST_NAME");
            subSQLQuery.addSelect(USER_LAST_NAME, "LAST_NAME");
            subSQLQuery.addSelect(USER_SECOND_NAME, "SECOND_NAME");
            subSQLQuery.addSelect(USER_SECOND_LAST_NAME, "SECOND_LAST_NAME");
            subSQLQuery.addSelect(USER_DISPLAY_NAME, "DISPLAY_NAME"); 
            subSQLQuery.addSelect(USER_LAST_NAME_LOWER, "LAST_NAME_LOWER");

            // Conditions that belong to both halves are added to criteria and then passed into
            // this object. Conditions for the user-linked half alone go only here.
            Criteria subCriteria = new Criteria();
            
            // The outer half is limited to instructors that have no linked user.
            criteria.addElement(USER_OID, " IS NULL");
            
            
            
            // criteria.addElement returns the element it added, and passing it to subCriteria puts
            // the same STATUS = 0 condition into both halves.
            subCriteria.addElement(criteria.addElement(STATUS, "=", new Integer(0)));


            // Instructors without a user are matched on their own lower-case name columns, with
            // the same LIKE semantics as the user-based branch.
            if (firstName != null && !firstName.equals("")) {
                lastAdded = criteria.addElement(FIRST_NAME_LOWER," LIKE ",
                        firstName.toLowerCase(locale));
            }
            
            if (lastName != null && !lastName.equals("")) {
                lastAdded = criteria.addElement(LAST_NAME_LOWER, " LIKE ",
                        lastName.toLowerCase(locale));
            }

            if (secondName != null && !secondName.equals("")) {
                lastAdded = criteria.addElement(SECOND_NAME_LOWER, " LIKE ", 
                        secondName.toLowerCase(locale));
            }

            if (secondLastName != null && !secondLastName.equals("")) {
                lastAdded = criteria.addElement(SECOND_LAST_NAME_LOWER, " LIKE ",
                        secondLastName.toLowerCase(locale));
            }
            
            // Only the subquery joins the user table, as a_2.
            subSQLQuery.addFrom(USER_TABLEINFO, "a_2");            
            // The subquery is limited to instructors linked to a user, complementing the USER_OID
            // IS NULL half.
            subCriteria.addElement(USER_OID, "=", USER_USER_OID);  
            
            // User-linked instructors are matched on their user record's lower-case names, not on
            // the names stored in the instructor row.
            if (firstName != null && !firstName.equals("")) {
                lastAdded = subCriteria.addElement(USER_FIRST_NAME_LOWER, " LIKE ", 
                                          firstName.toLowerCase(locale));
            }
            
            if (lastName != null && !lastName.equals("")) {
                lastAdded = subCriteria.addElement(USER_LAST_NAME_LOWER, " LIKE ", 
                                          lastName.toLowerCase(locale));
            }

            if (secondName != null && !secondName.equals("")) {
                lastAdded = subCriteria.addElement(USER_SECOND_NAME_LOWER, " LIKE ", 
                                          secondName.toLowerCase(locale));
            }

            if (secondLastName != null && !secondLastName.equals("")) {
                lastAdded = subCriteria.addElement(USER_SECOND_LAST_NAME_LOWER, " LIKE ", 
                                          secondLastName.toLowerCase(locale));
            }            
  
            // Vendor and group conditions are shared by both halves. A vendor OID again wins over
            // a vendor name.
            if(vendorOid != null && !vendorOid.equals("")){
                subCriteria.addElement(criteria.addElement(VENDOR_OID,"=", vendorOid));
            }else if(vendorName != null && !vendorName.equals("")){
                // The vendor table joins as vnd in each query, so the shared conditions that
                // reference VND_OID and VND_NAME_LOWER resolve in both.
                sqlQuery.addFrom(VENDOR_TABLEINFO, "vnd");
                
                subSQLQuery.addFrom(VENDOR_TABLEINFO, "vnd");
                subCriteria.addElement(criteria.addElement(VENDOR_OID, "=", VND_OID));
                subCriteria.addElement(criteria.addElement(
                		VND_NAME_LOWER," LIKE ", vendorName.toLowerCase(locale)));
            }
            
            // The group filter joins both halves through the shared element.
            if(instructorGroupOid != null && !instructorGroupOid.equals("")){
                subCriteria.addElement(criteria.addElement(INSTRUCTOR_GROUP_OID,"=",instructorGroupOid));
            }
           
                        
            // skills     
            if (skillOids != null && skillOids.size() > 0) {
                /* instructor skill table */
                TableInfo table = null;
                // This holds the link table's INSTRUCTOR_OID column, and the next variable holds
                // its SKILL_OID column, as in the user-based branch.
                ColumnInfo skillOidColumn = null;
                ColumnInfo instructorOidColumn = null;
                String oid = null;
                boolean isNotFirstTime = false;

                // The starting table and columns are the static ones; copies follow for later
                // skills.
                table = INSTR_SKILL_TABLEINFO;
                skillOidColumn = SKILL_INSTRUCTOR_OID;
                instructorOidColumn = SKILL_OID;
                
                // The same table object and alias go into both FROM lists, so one set of shared
                // conditions serves both halves.
                for (Iterator it = skillOids.iterator(); it.hasNext(); ) {
                    // Each skill after the first gets a fresh table copy and rebound columns.
                    if (isNotFirstTime) {
                        table = INSTR_SKILL_TABLEINFO.shallowCopy();
                        skillOidColumn = 
                                SKILL_INSTRUCTOR_OID.newCopy(table);
                        instructorOidColumn = 
                                SKILL_OID.newCopy(table);
                    }
                    // Aliases continue from idx, starting at a_3.
                    String aliasName = "a_" + String.valueOf(idx);
                    idx++;         
                    
                    sqlQuery.addFrom(table, aliasName);
                    // The subquery needs the join too, or its copy of the shared skill conditions
                    // would reference a table missing from its FROM clause.
                    subSQLQuery.addFrom(table, aliasName);

                    // get skill oid
                    oid = (String)it.next();
                    
                    // Both conditions go to the outer criteria and, through the returned elements,
                    // to the subquery.
                    lastAdded = subCriteria.addElement(criteria.addElement(OID, "=", skillOidColumn));       
                    lastAdded = subCriteria.addElement(criteria.addElement(instructorOidColumn, "=", oid));
                    
                    
                    // Later skills use copies.
                    isNotFirstTime = true;
                }
            }

            // zones   
            if (zoneOids != null && zoneOids.size() > 0) {
                /* instructor zone table */
                TableInfo table = null;
                // This holds the zone link table's INSTRUCTOR_OID column, and the next variable
                // holds its ZONE_OID column.
                ColumnInfo zoneOidColumn = null;
                ColumnInfo instructorOidColumn = null;
                String oid = null;
                boolean isNotFirstTime = false;

                // The zone joins start from the static table, like the skills.
                table = INSTR_ZONE_TABLEINFO;
                zoneOidColumn = ZONE_INSTRUCTOR_OID;
                instructorOidColumn = ZONE_OID;
                
                // Zone joins are added to both halves, with aliases numbered after the skill
                // aliases.
                for (Iterator it = zoneOids.iterator(); it.hasNext(); ) {
                    // Each zone after the first gets its own table copy.
                    if (isNotFirstTime) {
                        table = INSTR_ZONE_TABLEINFO.shallowCopy();
                        zoneOidColumn = 
                                ZONE_INSTRUCTOR_OID.newCopy(table);
                        instructorOidColumn = 
                                ZONE_OID.newCopy(table);
                    }
                    // The alias is taken and idx advanced in one step.
                    String aliasName = "a_" + String.valueOf(idx++);
                    
                    sqlQuery.addFrom(table, aliasName);
                    // The zone table joins the subquery FROM list so the shared conditions resolve
                    // there.
                    subSQLQuery.addFrom(table, aliasName);

                    // get zone oid
                    oid = (String)it.next();
                    
                    // The shared zone link conditions apply to both halves.
                    lastAdded = subCriteria.addElement(criteria.addElement(OID, "=", zoneOidColumn));       
                    lastAdded = subCriteria.addElement(criteria.addElement(instructorOidColumn, "=", oid));
                                        
                    // Later zones use copies.
                    isNotFirstTime = true;
                }
            
            }
            // The UNION operator is appended after all outer conditions, and the subquery added
            // next becomes the second operand. In SQL, UNION drops duplicate rows across the
            // halves.
            criteria.addOperator(Criteria.UNION);            

            // The subquery needs its finished criteria before it is embedded as the element after
            // UNION.
            subSQLQuery.setCriteria(subCriteria);
            criteria.addElement(subSQLQuery);
            
            // order by LAST_NAME_LOWER
            // order criteria
            sqlQuery.addOrderBy(new Integer(7));
            // ORDER BY position 7, the lower-case last name, sorts the combined rows of both
            // halves.
            sqlQuery.setCriteria(criteria);

            // The combined result is paged 10 rows at a time, like the user-based branch.
            PagedList is = mPM.getPagedList(
                sqlQuery, 10, 
                PMSettings.getMaxRecordsPerPageIterator());
            // toCacheAll is called before returning, as in the user-based branch.
            is.toCacheAll();
            if (_logger.isTraceEntryExitEnabled()) {            
                _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorsByCriteria");
            }
            return is;
        }
        
    }
    
    /**
     * Runs the same search as the overload above, with one extra filter. When customFieldValues is
     * non-empty, its first element, lowered with the default locale, is LIKE-matched against
     * custom field values whose definition has DOMAIN_ID 6 and whose REF_OID is the instructor
     * OID. Later elements are not read, and a non-empty list also counts as a criterion in the
     * empty-result check.
     */
    public PageIterator findInstructorsByCriteria(
            String firstName, String lastName,
            String secondName, String secondLastName,
            String vendorOid, String vendorName,
            String instructorGroupOid,
            List skillOids, List zoneOids,
            boolean userBased, Locale locale,
            List customFieldValues) 
    throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {        
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorsByCriteria",
                new Object[] {
                    firstName, lastName,
                    secondName, secondLastName,
                    vendorOid, vendorName,
                    instructorGroupOid,
                    skillOids, zoneOids,
                    new Boolean(userBased),
                    locale,
                    customFieldValues
                }
            );
        }        

        // The metadata, including the custom field columns, must be loaded before the branches
        // below use them.
        initConsts();
        
        SQLQuery sqlQuery = null;
        Object lastAdded = null;
        // ORDER BY position 2 for the user-based branch, the user's first name.
        int choise = 2;


        sqlQuery = new SQLQuery();
        sqlQuery.setUseOwnFromClause(true);
        // a_1 is the instructor table here as well; custom field tables use the aliases cud and
        // cuvd, so they do not collide with the a_<idx> series.
        sqlQuery.addFrom(INSTR_TABLEINFO, "a_1");
        
        // Skill and zone aliases start at a_3, as in the other overload.
        int idx = 3; /// index of the next table alias 'a_<idx>', 'a_1' and 'a_2' are already used

        
        /******************* no search criteria: empty result *****************/
        Criteria criteria = new Criteria();
        // Same empty check as the other overload, plus customFieldValues; vendorName alone still
        // yields the empty result.
        if ((firstName == null || firstName.equals("")) 
                && (lastName == null || lastName.equals(""))
                && (secondName == null || secondName.equals(""))
                && (secondLastName == null || secondLastName.equals(""))
                && (vendorOid == null || vendorOid.equals(""))
                && (instructorGroupOid == null || instructorGroupOid.equals("")) 
                && (skillOids == null || skillOids.size()==0 )  
                && (zoneOids == null || zoneOids.size()==0 )  
                && (customFieldValues == null || customFieldValues.size()==0)
                ) 
        {
        	// OID IS NULL produces the documented empty list.
        	criteria.addElement(OID, " IS NULL");
        	sqlQuery.setCriteria(criteria);
            // The empty result uses the same paging settings as the populated results.
            PagedList dummySql = mPM.getPagedList(
                    sqlQuery, 10, 
                    PMSettings.getMaxRecordsPerPageIterator());
            if (_logger.isTraceEntryExitEnabled()) {            
                _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorsByCriteria");
            }
            return dummySql;
        	
        }        

        /*******************************************************************
         * 
         * userBased
         * 
         ******************************************************************/
        if(userBased) {
            // The user-based select list matches the other overload, so results carry the same
            // labels.
            sqlQuery.addSelect(OID);
            sqlQuery.addSelect(USER_FIRST_NAME, "FIRST_NAME");
            sqlQuery.addSelect(USER_LAST_NAME, "LAST_NAME");
            sqlQuery.addSelect(USER_SECOND_NAME, "SECOND_NAME");
            sqlQuery.addSelect(USER_SECOND_LAST_NAME, "SECOND_LAST_NAME");
            sqlQuery.addSelect(USER_DISPLAY_NAME, "DISPLAY_NAME"); 
            
            // The user table joins as a_2.
            sqlQuery.addFrom(USER_TABLEINFO, "a_2");
            
            // Only active instructors linked to a user.
            criteria.addElement(STATUS, "=", new Integer(0));            
            criteria.addElement(USER_OID, "=", USER_USER_OID);   
            
            // The same lower-case LIKE name filters as the other overload, with locale-aware
            // lowering.
            if (firstName != null && !firstName.equals("")) {
                lastAdded = criteria.addElement(USER_FIRST_NAME_LOWER, 
                                          " LIKE ", 
                                          firstName.toLowerCase(locale));
            }
            
            if (lastName != null && !lastName.equals("")) {
                lastAdded = criteria.addElement(USER_LAST_NAME_LOWER, 
                                          " LIKE ", 
                                          lastName.toLowerCase(locale));
            }

            if (secondName != null && !secondName.equals("")) {
                lastAdded = criteria.addElement(USER_SECOND_NAME_LOWER, 
                                          " LIKE ", 
                                          secondName.toLowerCase(locale));
            }

            if (secondLastName != null && !secondLastName.equals("")) {
                lastAdded = criteria.addElement(USER_SECOND_LAST_NAME_LOWER, 
                                          " LIKE ", 
                                          secondLastName.toLowerCase(locale));
            }
            
            // A vendor OID wins over a vendor name here too.
            if(vendorOid != null && !vendorOid.equals("")){
                lastAdded = criteria.addElement(VENDOR_OID,"=",vendorOid);
            }else if( vendorName != null && !vendorName.equals("")){
                // The vendor join is made only for a name match.
                sqlQuery.addFrom(VENDOR_TABLEINFO, "vnd");
                
                lastAdded = criteria.addElement(VENDOR_OID, "=", VND_OID);
                lastAdded = criteria.addElement(VND_NAME_LOWER," LIKE ",
                        vendorName.toLowerCase(locale));
            }
            //customFields
            if(customFieldValues!=null && customFieldValues.size() > 0){
            	// The custom field definition table joins as cud.
            	sqlQuery.addFrom(CUSTOMFIELD_TABLEINFO, "cud");
                
                // Only definitions whose DOMAIN_ID equals 6 take part; this branch passes the
                // literal as an int, while the other branch passes an Integer.
                criteria.addElement(CUSTOMFIELD_DAMIN_ID,"=",6);
                
                // The value table joins as cuvd and is linked to its definition through its
                // CUSTOMFIELD_OID column.
                sqlQuery.addFrom(CUSTOMFIELDVALUE_TABLEINFO, "cuvd");
                criteria.addElement(CUSTOMFIELDVALUE_ID,"=",CUSTOMFIELD_OID);
                // Only get(0) is read, and it must be a String. toLowerCase() without an argument
                // uses the JVM default locale, unlike the name filters, which use the caller's
                // locale.
                criteria.addElement(CUSTOMFIELDVALUE_VAL_LOWER,
                		" LIKE ",((String)customFieldValues.get(0)).toLowerCase());
                // REF_OID ties the matched value to the instructor, so an instructor matches only
                // if one of its values in a DOMAIN_ID 6 field fits the pattern.
                criteria.addElement(OID,"=",CUSTOMFIELDVALUE_REF_ID);

            }
            
            // The group filter goes to the same AND list; the order of conditions does not change
            // the result.
            if(instructorGroupOid != null && !instructorGroupOid.equals("")){
                lastAdded = criteria.addElement(INSTRUCTOR_GROUP_OID,"=",instructorGroupOid);
            }
            
            // skills
            if (skillOids != null && skillOids.size() > 0) {
                /* instructor skill table */

                TableInfo table = null;
                // This holds the skill link table's INSTRUCTOR_OID column, and the next variable
                // holds its SKILL_OID column.
                ColumnInfo skillOidColumn = null;
                ColumnInfo instructorOidColumn = null;
                String oid = null;
                boolean isNotFirstTime = false;

                // The first skill uses the static table, and later skills use copies.
                table = INSTR_SKILL_TABLEINFO;
                skillOidColumn = SKILL_INSTRUCTOR_OID;
                instructorOidColumn = SKILL_OID;
                
                // One join per skill, so all listed skills are required.
                for (Iterator it = skillOids.iterator(); it.hasNext(); ) {
                    // From the second skill on, the table and its columns are copies.
                    if (isNotFirstTime) {
                        //in other time,use copy
                        table = INSTR_SKILL_TABLEINFO.shallowCopy();
                        skillOidColumn = 
                                SKILL_INSTRUCTOR_OID.newCopy(table);
                        instructorOidColumn = 
                                SKILL_OID.newCopy(table);
                    }
                    // The alias counts up from a_3.
                    String aliasName = "a_" + String.valueOf(idx);
                    idx++;         
                    
                    // The table joins before its columns are used.
                    sqlQuery.addFrom(table, aliasName);

                    // get skill oid
                    oid = (String)it.next();
                    
                    // This links the link row to the instructor and pins its SKILL_OID.
                    lastAdded = criteria.addElement(OID, "=", skillOidColumn);       
                    lastAdded = criteria.addElement(instructorOidColumn, "=", oid);
                    
                    
                    // Later iterations use copies.
                    isNotFirstTime = true;
                }
                
            }
            
            // zones
            if (zoneOids != null && zoneOids.size() > 0) {
                /* instructor zone table */

                TableInfo table = null;
                // This holds the zone link table's INSTRUCTOR_OID column, and the next variable
                // holds its ZONE_OID column.
                ColumnInfo zoneOidColumn = null;
                ColumnInfo instructorOidColumn = null;
                String oid = null;
                boolean isNotFirstTime = false;

                // The first zone uses the static zone table.
                table = INSTR_ZONE_TABLEINFO;
                zoneOidColumn = ZONE_INSTRUCTOR_OID;
                instructorOidColumn = ZONE_OID;
                
                // One join per zone, continuing the alias numbering after the skills.
                for (Iterator it = zoneOids.iterator(); it.hasNext(); ) {
                    // Copies are used for every zone after the first.
                    if (isNotFirstTime) {
                        //in other time,use copy
                        table = INSTR_ZONE_TABLEINFO.shallowCopy();
                        zoneOidColumn = 
                                ZONE_INSTRUCTOR_OID.newCopy(table);
                        instructorOidColumn = 
                                ZONE_OID.newCopy(table);
                    }
                    // The alias is taken and idx advanced.
                    String aliasName = "a_" + String.valueOf(idx++);
                            
                    
                    // The zone table joins under its alias.
                    sqlQuery.addFrom(table, aliasName);

                    // get zone oid
                    oid = (String)it.next();
                    
                    // This links the zone row to the instructor and pins its ZONE_OID.
                    lastAdded = criteria.addElement(OID, "=", zoneOidColumn);       
                    lastAdded = criteria.addElement(instructorOidColumn, "=", oid);
                    
                    
                    // Later iterations use copies.
                    isNotFirstTime = true;
                }
                
             

            }

            // order by FIRST_NAME
            
            sqlQuery.addOrderBy(new Integer(choise));
            // The criteria are attached after all joins; the ORDER BY position 2 sorts by the
            // user's first name.
            sqlQuery.setCriteria(criteria);
            // The result is paged 10 rows at a time.
            PagedList is = mPM.getPagedList(
                sqlQuery, 10, 
                PMSettings.getMaxRecordsPerPageIterator());
            // toCacheAll is called on the result before it is returned.
            is.toCacheAll();

            if (_logger.isTraceEntryExitEnabled()) {            
                _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorsByCriteria");
            }
            return is;
        }
        /*******************************************************************
         * 
         * non-userBased
         * 
         ******************************************************************/
        else {
               
            // The outer half selects seven instructor columns; the seventh is the sort key.
            sqlQuery.addSelect(OID);
            sqlQuery.addSelect(FIRST_NAME, "FIRST_NAME");
            sqlQuery.addSelect(LAST_NAME, "LAST_NAME");
            sqlQuery.addSelect(SECOND_NAME, "SECOND_NAME");
            sqlQuery.addSelect(SECOND_LAST_NAME, "SECOND_LAST_NAME");
            sqlQuery.addSelect(DISPLAY_NAME, "DISPLAY_NAME");
            sqlQuery.addSelect(LAST_NAME_LOWER, "LAST_NAME_LOWER");
       
                        
            // The subquery's select list mirrors the outer one column for column, as UNION
            // requires.
            SQLQuery subSQLQuery = new SQLQuery();
            subSQLQuery.setUseOwnFromClause(true);
            // The shared alias a_1 lets shared conditions on instructor columns work in both
            // halves.
            subSQLQuery.addFrom(INSTR_TABLEINFO, "a_1");
            subSQLQuery.addSelect(OID);
            subSQLQuery.addSelect(USER_FIRST_NAME, "FIRST_NAME");
            subSQLQuery.addSelect(USER_LAST_NAME, "LAST_NAME");
            subSQLQuery.addSelect(USER_SECOND_NAME, "SECOND_NAME");
            subSQLQuery.addSelect(USER_SECOND_LAST_NAME, "SECOND_LAST_NAME");
            subSQLQuery.addSelect(USER_DISPLAY_NAME, "DISPLAY_NAME"); 
            subSQLQuery.addSelect(USER_LAST_NAME_LOWER, "LAST_NAME_LOWER");

            // This collects the subquery's conditions, both the shared and the user-only ones.
            Criteria subCriteria = new Criteria();
            
            // The outer half holds instructors without a linked user.
            criteria.addElement(USER_OID, " IS NULL");
            
            
            
            // STATUS = 0 is applied to both halves through the returned element.
            subCriteria.addElement(criteria.addElement(STATUS, "=", new Integer(0)));


            // The outer half matches on the instructor row's own lower-case names.
            if (firstName != null && !firstName.equals("")) {
                lastAdded = criteria.addElement(FIRST_NAME_LOWER," LIKE ",
                        firstName.toLowerCase(locale));
            }
            
            if (lastName != null && !lastName.equals("")) {
                lastAdded = criteria.addElement(LAST_NAME_LOWER, " LIKE ",
                        lastName.toLowerCase(locale));
            }

            if (secondName != null && !secondName.equals("")) {
                lastAdded = criteria.addElement(SECOND_NAME_LOWER, " LIKE ", 
                        secondName.toLowerCase(locale));
            }

            if (secondLastName != null && !secondLastName.equals("")) {
                lastAdded = criteria.addElement(SECOND_LAST_NAME_LOWER, " LIKE ",
                        secondLastName.toLowerCase(locale));
            }
            
            // Only the subquery joins the user table.
            subSQLQuery.addFrom(USER_TABLEINFO, "a_2");            
            // The subquery holds only user-linked instructors.
            subCriteria.addElement(USER_OID, "=", USER_USER_OID);  
            
            // The subquery matches on the linked user's lower-case names.
            if (firstName != null && !firstName.equals("")) {
                lastAdded = subCriteria.addElement(USER_FIRST_NAME_LOWER, " LIKE ", 
                                          firstName.toLowerCase(locale));
            }
            
            if (lastName != null && !lastName.equals("")) {
                lastAdded = subCriteria.addElement(USER_LAST_NAME_LOWER, " LIKE ", 
                                          lastName.toLowerCase(locale));
            }

            if (secondName != null && !secondName.equals("")) {
                lastAdded = subCriteria.addElement(USER_SECOND_NAME_LOWER, " LIKE ", 
                                          secondName.toLowerCase(locale));
            }

            if (secondLastName != null && !secondLastName.equals("")) {
                lastAdded = subCriteria.addElement(USER_SECOND_LAST_NAME_LOWER, " LIKE ", 
                                          secondLastName.toLowerCase(locale));
            }            
  
            // Vendor filters are shared by both halves, and a vendor OID takes precedence over a
            // vendor name.
            if(vendorOid != null && !vendorOid.equals("")){
                subCriteria.addElement(criteria.addElement(VENDOR_OID,"=", vendorOid));
            }else if(vendorName != null && !vendorName.equals("")){
                // The vnd alias is added to both FROM lists for the shared vendor conditions.
                sqlQuery.addFrom(VENDOR_TABLEINFO, "vnd");
                
                subSQLQuery.addFrom(VENDOR_TABLEINFO, "vnd");
                subCriteria.addElement(criteria.addElement(VENDOR_OID, "=", VND_OID));
                subCriteria.addElement(criteria.addElement(
                		VND_NAME_LOWER," LIKE ", vendorName.toLowerCase(locale)));
            }
            
            //customFields
            if(customFieldValues!=null && customFieldValues.size() > 0){
            	// Both halves join the custom field tables, so the custom field match filters
            	// the user-linked half and the instructor-only half alike.
            	sqlQuery.addFrom(CUSTOMFIELD_TABLEINFO, "cud");
            	subSQLQuery.addFrom(CUSTOMFIELD_TABLEINFO, "cud");
                
            	// The DOMAIN_ID = 6 condition is shared into the subquery through the returned
            	// element.
            	subCriteria.addElement(criteria.addElement(CUSTOMFIELD_DAMIN_ID,"=",new Integer(6)));
                
            	sqlQuery.addFrom(CUSTOMFIELDVALUE_TABLEINFO, "cuvd");
            	subSQLQuery.addFrom(CUSTOMFIELDVALUE_TABLEINFO, "cuvd");
            	// Both halves link the value row to its definition.
            	subCriteria.addElement(criteria.addElement(CUSTOMFIELDVALUE_ID,"=",CUSTOMFIELD_OID));
            	// Only the first list element is used, lowered with the default locale; a
            	// non-String element throws ClassCastException.
            	subCriteria.addElement(criteria.addElement(CUSTOMFIELDVALUE_VAL_LOWER,
                		" LIKE ",((String)customFieldValues.get(0)).toLowerCase()));
            	// The value row is tied to the instructor of whichever half is being evaluated.
            	subCriteria.addElement(criteria.addElement(OID,"=",CUSTOMFIELDVALUE_REF_ID));

            }
            
            // The group filter applies to both halves.
            if(instructorGroupOid != null && !instructorGroupOid.equals("")){
                subCriteria.addElement(criteria.addElement(INSTRUCTOR_GROUP_OID,"=",instructorGroupOid));
            }
           
                        
            // skills     
            if (skillOids != null && skillOids.size() > 0) {
                /* instructor skill table */
                TableInfo table = null;
                // This holds the skill link table's INSTRUCTOR_OID column, and the next variable
                // holds its SKILL_OID column.
                ColumnInfo skillOidColumn = null;
                ColumnInfo instructorOidColumn = null;
                String oid = null;
                boolean isNotFirstTime = false;

                // The first skill uses the static table, and later skills use copies.
                table = INSTR_SKILL_TABLEINFO;
                skillOidColumn = SKILL_INSTRUCTOR_OID;
                instructorOidColumn = SKILL_OID;
                
                // Each skill joins both queries under one alias, and its conditions are shared.
                for (Iterator it = skillOids.iterator(); it.hasNext(); ) {
                    // A fresh table copy is made for every skill after the first.
                    if (isNotFirstTime) {
                        table = INSTR_SKILL_TABLEINFO.shallowCopy();
                        skillOidColumn = 
                                SKILL_INSTRUCTOR_OID.newCopy(table);
                        instructorOidColumn = 
                                SKILL_OID.newCopy(table);
                    }
                    // The alias counts up from a_3.
                    String aliasName = "a_" + String.valueOf(idx);
                    idx++;         
                    
                    sqlQuery.addFrom(table, aliasName);
                    // The same table object joins the subquery so the shared conditions resolve.
                    subSQLQuery.addFrom(table, aliasName);

                    // get skill oid
                    oid = (String)it.next();
                    
                    // These are the shared link and skill-OID conditions.
                    lastAdded = subCriteria.addElement(criteria.addElement(OID, "=", skillOidColumn));       
                    lastAdded = subCriteria.addElement(criteria.addElement(instructorOidColumn, "=", oid));
                    
                    
                    // Later skills use copies.
                    isNotFirstTime = true;
                }
            }

            // zones   
            if (zoneOids != null && zoneOids.size() > 0) {
                /* instructor zone table */
                TableInfo table = null;
                // This holds the zone link table's INSTRUCTOR_OID column, and the next variable
                // holds its ZONE_OID column.
                ColumnInfo zoneOidColumn = null;
                ColumnInfo instructorOidColumn = null;
                String oid = null;
                boolean isNotFirstTime = false;

                // The first zone uses the static zone table.
                table = INSTR_ZONE_TABLEINFO;
                zoneOidColumn = ZONE_INSTRUCTOR_OID;
                instructorOidColumn = ZONE_OID;
                
                // Each zone joins both halves, continuing the alias numbering after the skills.
                for (Iterator it = zoneOids.iterator(); it.hasNext(); ) {
                    // Copies are used for every zone after the first.
                    if (isNotFirstTime) {
                        table = INSTR_ZONE_TABLEINFO.shallowCopy();
                        zoneOidColumn = 
                                ZONE_INSTRUCTOR_OID.newCopy(table);
                        instructorOidColumn = 
                                ZONE_OID.newCopy(table);
                    }
                    // The alias is taken and idx advanced.
                    String aliasName = "a_" + String.valueOf(idx++);
                    
                    sqlQuery.addFrom(table, aliasName);
                    // The zone table joins the subquery too.
                    subSQLQuery.addFrom(table, aliasName);

                    // get zone oid
                    oid = (String)it.next();
                    
                    // These are the shared zone link conditions.
                    lastAdded = subCriteria.addElement(criteria.addElement(OID, "=", zoneOidColumn));       
                    lastAdded = subCriteria.addElement(criteria.addElement(instructorOidColumn, "=", oid));
                                        
                    // Later zones use copies.
                    isNotFirstTime = true;
                }
            
            }
            // The UNION is appended after all outer conditions; the subquery follows as its second
            // operand.
            criteria.addOperator(Criteria.UNION);            

            // The subquery receives its full criteria before it is embedded.
            subSQLQuery.setCriteria(subCriteria);
            criteria.addElement(subSQLQuery);
            
            // order by LAST_NAME_LOWER
            // order criteria
            sqlQuery.addOrderBy(new Integer(7));
            // The combined result is sorted by column 7, the lower-case last name.
            sqlQuery.setCriteria(criteria);

            // The result is paged 10 rows at a time with the PMSettings record cap.
            PagedList is = mPM.getPagedList(
                sqlQuery, 10, 
                PMSettings.getMaxRecordsPerPageIterator());
            // toCacheAll is called before returning, matching the other branches that have
            // criteria.
            is.toCacheAll();
            if (_logger.isTraceEntryExitEnabled()) {            
                _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorsByCriteria");
            }
            return is;
        }
        
    }

    /**
     * Create an InstructorSkill
     */
    public void createInstructorSkill(final InstructorSkillBean instrSkill) 
            throws MappingException, SQLException {

        // The link bean appears in the trace arguments, as with the other create methods.
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","createInstructorSkill",new Object[] { instrSkill });
        }
        
        // Saving a skill link is a single mPM.saveObject call, the same one updateInstructorSkill
        // makes.
        mPM.saveObject(instrSkill);
        
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","createInstructorSkill");
        }
    }

    /**
     * Delete InstructorSkill by OID.
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public void deleteInstructorSkillByOID(final String oid) 
            throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","deleteInstructorSkillByOID",new Object[] {oid});
        }                    
        // This deletes one instructor-skill link row by its own OID, not by instructor or skill
        // OID.
        mPM.deleteByOID(InstructorSkillBean.class, oid);
        
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","deleteInstructorSkillByOID");
        }                    
    }
    
    /**
     * Update an InstructorSkill
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public void updateInstructorSkill(final InstructorSkillBean instrSkill) 
            throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","updateInstructorSkill",new Object[] {instrSkill});
        }
        
        // Same persistence call as createInstructorSkill.
        mPM.saveObject(instrSkill);                        
  
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","updateInstructorSkill");
        }
    }

    /**
     * Find InstructorSkill by OID.
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public InstructorSkillBean findInstructorSkillByOID(final String oid) 
            throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorSkillByOID",new Object[] {oid});
        }                    
        // The lookup result is returned as-is, so it may be null; unlike findInstructorByOID,
        // nothing extra is loaded.
        InstructorSkillBean instrSkill = (InstructorSkillBean) 
                mPM.findByKey(InstructorSkillBean.class, oid);  
        
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorSkillByOID");
        }                    
        return instrSkill;
    }

    /**
     * Find instructor's skills by instructor OID.
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public List findInstructorSkillsByInstOID(String instrOid) 
            throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorSkillsByInstOID",new Object[] {instrOid});
        }                    
        // This selects every mapped column of the skill link table and filters on its
        // INSTRUCTOR_OID. It calls no initConsts, so it depends on init.
        SQLQuery sql = new SQLQuery();
        sql.addSelect(INSTR_SKILL_TABLEINFO);
        Criteria criteria = new Criteria();
        criteria.addElement(SKILL_INSTRUCTOR_OID, "=", instrOid);
        sql.setCriteria(criteria);

        // The rows map to InstructorSkillBean objects; an instructor with no skills gives an empty
        // list.
        List instrSkills = mPM.getListOfObjects(InstructorSkillBean.class, sql);  
        
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorSkillsByInstOID");
        }                    
        return instrSkills;
    }


    /**
     * Find instructor's skill by instructor OID and skill OID.
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public InstructorSkillBean findInstructorSkillByInstOidAndSkillOid(
            String instrOid, String skillOid) 
            throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorSkillByInstOidAndSkillOid",new Object[] {instrOid,skillOid});
        }                    
        // Both conditions together identify a single instructor-skill pair.
        SQLQuery sql = new SQLQuery();
        sql.addSelect(INSTR_SKILL_TABLEINFO);
        Criteria criteria = new Criteria();
        criteria.addElement(SKILL_INSTRUCTOR_OID, "=", instrOid);
        criteria.addElement(SKILL_OID, "=", skillOid);
        sql.setCriteria(criteria);

        List instrSkills = mPM.getListOfObjects(InstructorSkillBean.class, sql);  
        
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorSkillByInstOidAndSkillOid");
        }                    
        // List.get(0) throws IndexOutOfBoundsException when no row matches. With duplicate pairs,
        // the first row returned wins, and with no ORDER BY that order is up to the database.
        return (InstructorSkillBean)instrSkills.get(0);
    }

    /**
     * Create an InstructorZone
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public void createInstructorZone(final InstructorZoneBean instrZone) 
            throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","createInstructorZone",new Object[] { instrZone });
        }
        
        // Saving a zone link is a single mPM.saveObject call, shared with updateInstructorZone.
        mPM.saveObject(instrZone);
        
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","createInstructorZone");
        }
    }

    /**
     * Delete InstructorZone by OID.
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public void deleteInstructorZoneByOID(final String oid) 
            throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","deleteInstructorZoneByOID",new Object[] {oid});
        }                    
        // This deletes one instructor-zone link row by its own OID.
        mPM.deleteByOID(InstructorZoneBean.class, oid);
        
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","deleteInstructorZoneByOID");
        }                    
    }
    
    /**
     * Update an InstructorZone
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public void updateInstructorZone(final InstructorZoneBean instrZone) 
            throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","updateInstructorZone",new Object[] {instrZone});
        }
        
        // Same persistence call as createInstructorZone.
        mPM.saveObject(instrZone);                        
  
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","updateInstructorZone");
        }
    }

    /**
     * Find InstructorZone by OID.
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public InstructorZoneBean findInstructorZoneByOID(final String oid) 
            throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorZoneByOID",new Object[] {oid});
        }                    
        // The result may be null, and no association lists are loaded.
        InstructorZoneBean instrZone = (InstructorZoneBean) 
                mPM.findByKey(InstructorZoneBean.class, oid);  
        
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorZoneByOID");
        }                    
        return instrZone;
    }

    /**
     * Find instructor's zones by instructor OID.
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public List findInstructorZonesByInstOID(String instrOid) 
            throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorZonesByInstOID",new Object[] {instrOid});
        }                    
        // This selects every column of the zone link table for one instructor; it depends on init
        // having loaded the zone constants.
        SQLQuery sql = new SQLQuery();
        sql.addSelect(INSTR_ZONE_TABLEINFO);
        Criteria criteria = new Criteria();
        criteria.addElement(ZONE_INSTRUCTOR_OID, "=", instrOid);
        sql.setCriteria(criteria);

        // The rows map to InstructorZoneBean objects, giving an empty list when the instructor has
        // no zones.
        List instrZones = mPM.getListOfObjects(InstructorZoneBean.class, sql);  
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorZonesByInstOID");
        }                    
        return instrZones;
    }
    
    /**
     * Find instructor's zone by instructor OID and zone OID.
     * @throws MappingException when mapping of the database cannot be done
     * @throws SQLException for problems in JDBC while talking to the database
     */
    public InstructorZoneBean findInstructorZoneByInstOidAndZoneOid(
            String instrOid, String zoneOid) 
            throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorZoneByInstOidAndZoneOid",new Object[] {instrOid,zoneOid});
        }                    
        // Both conditions together identify a single instructor-zone pair.
        SQLQuery sql = new SQLQuery();
        sql.addSelect(INSTR_ZONE_TABLEINFO);
        Criteria criteria = new Criteria();
        criteria.addElement(ZONE_INSTRUCTOR_OID, "=", instrOid);
        criteria.addElement(ZONE_OID, "=", zoneOid);
        sql.setCriteria(criteria);

        List instrZones = mPM.getListOfObjects(InstructorZoneBean.class, sql);        
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorZoneByInstOidAndZoneOid");
        }                    
        // An empty result makes List.get(0) throw IndexOutOfBoundsException; with several matches,
        // the first in database order is returned.
        return (InstructorZoneBean)instrZones.get(0);
    }

  
    
    /**
     * Returns one active instructor (STATUS 0) linked to the given user, or null when none exists.
     * Unlike findInstructorByOID, skills and zones are not loaded.
     */
    public InstructorBean findInstructorByUserOid(String oid)
            throws SQLException, MappingException {
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorByUserOid",new Object[] {oid});
        }                    

        initConsts();
        
        Criteria cri = new Criteria();
        cri.addElement(USER_OID , "=", oid);
        cri.addElement(STATUS, "=", new Integer(0));
        // The query is built from criteria alone; mPM maps the selected rows to InstructorBean.
        SQLQuery sql = new SQLQuery(cri);
        
        
        List l = mPM.getListOfObjects(InstructorBean.class, sql);
        
        // A null return happens before the exit trace.
        if ( l.size() == 0) {
            return null;
        }
        // When several active instructors share the user, only the first is returned. Without an
        // ORDER BY, which one comes first is up to the database.
        InstructorBean bean = (InstructorBean) l.get(0);
        
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorByUserOid");
        }                    
        
        return bean;
    }

    /**
     * Returns every active instructor linked to the given user, using the same criteria as
     * findInstructorByUserOid.
     */
    public List findInstructorsByUserOid(String oid)
            throws SQLException, MappingException {
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorsByUserOid",new Object[] {oid});
        }                    

        initConsts();
        
        Criteria cri = new Criteria();
        cri.addElement(USER_OID , "=", oid);
        cri.addElement(STATUS, "=", new Integer(0));
        SQLQuery sql = new SQLQuery(cri);
        
        
        List l = mPM.getListOfObjects(InstructorBean.class, sql);
        
       
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceExit("com.ibm.workplace.elearn.manager.InstructorMgrImpl","findInstructorsByUserOid");
        }
        // The list comes straight from mPM and is empty when nothing matches; callers needing a
        // single bean can use findInstructorByUserOid.
        return l;
    }

}
