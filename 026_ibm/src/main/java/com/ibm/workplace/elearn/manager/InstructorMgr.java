package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorSkillBean;
import com.ibm.workplace.elearn.model.InstructorZoneBean;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

/**
 * Interface for the manager implementation of the manager access layer
 * for instructors.
 */

public interface InstructorMgr 
{
    /**
     * The JNDI name for this manager
     */
    public static final String SERVICE_NAME = 
            "com.ibm.workplace.elearn.manager.InstructorMgr";

    /*
     * Columns and joins for InstructorBean criteria selection
     */
    public static final String COL_OID                 = "OID";
    /**
     * Column names used to select instructors. Each value has to equal the mapped column name,
     * because strings like these are passed to TableInfo.getColumn.
     */
    public static final String COL_USER_OID            = "USER_OID";
    public static final String COL_FIRST_NAME          = "FIRST_NAME";
    public static final String COL_LAST_NAME           = "LAST_NAME";
    public static final String COL_SECOND_NAME         = "SECOND_NAME";
    public static final String COL_SECOND_LAST_NAME    = "SECOND_LAST_NAME";
    /**
     * The _LOWER names are separate columns from the plain name columns above, and each has its
     * own constant.
     */
    public static final String COL_FIRST_NAME_LOWER    = "FIRST_NAME_LOWER";
    public static final String COL_LAST_NAME_LOWER     = "LAST_NAME_LOWER";
    public static final String COL_SECOND_NAME_LOWER   = "SECOND_NAME_LOWER";
    public static final String COL_SECOND_LAST_NAME_LOWER   = "SECOND_LAST_NAME_LOWER";
    public static final String COL_DISPLAY_NAME        = "DISPLAY_NAME";
    public static final String COL_INSTRUCTOR_PHONE    = "INSTRUCTOR_PHONE";
    public static final String COL_INSTRUCTOR_EMAIL    = "INSTRUCTOR_EMAIL";
    public static final String COL_STATE_TYPE          = "STATE_TYPE";
    public static final String COL_VENDOR_OID          = "VENDOR_OID";
    /**
     * InstructorGroupMgrImpl looks up this same column name to clear group references when a group
     * is deleted, so the two must stay in step.
     */
    public static final String COL_INSTRUCTOR_GROUP_OID    = "INSTRUCTOR_GROUP_OID";    
    public static final String COL_STATUS              = "STATUS";

    /*
     * Columns and joins for InstructorSkillBean criteria selection
     */
    public static final String COL_SKILL_INSTRUCTOR_OID = "INSTRUCTOR_OID";
    public static final String COL_SKILL_OID            = "SKILL_OID";

    /*
     * Columns and joins for InstructorZoneBean criteria selection
     */
    public static final String COL_ZONE_INSTRUCTOR_OID = "INSTRUCTOR_OID";
    public static final String COL_ZONE_OID            = "ZONE_OID";

    /*
     * Columns and joins for user criteria selection
     */
    public static final String COL_USER_USER_OID           = "OID";
    public static final String COL_USER_FIRST_NAME         = "FIRST_NAME";
    public static final String COL_USER_LAST_NAME          = "LAST_NAME";
    public static final String COL_USER_SECOND_NAME        = "SECOND_NAME";
    public static final String COL_USER_SECOND_LAST_NAME   = "SECOND_LAST_NAME";
    public static final String COL_USER_DISPLAY_NAME       = "DISPLAY_NAME";
    public static final String COL_USER_FIRST_NAME_LOWER   = "FIRST_NAME_LOWER";
    public static final String COL_USER_LAST_NAME_LOWER    = "LAST_NAME_LOWER";    
    public static final String COL_USER_SECOND_NAME_LOWER  = "SECOND_NAME_LOWER";
    public static final String COL_USER_SECOND_LAST_NAME_LOWER  = "SECOND_LAST_NAME_LOWER";
    
    
    /**
     * Creates an <code>InstructorBean</code>
     * @param objectBean InstructorBean
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
      void createInstructor( InstructorBean objectBean )
        throws MappingException, SQLException;

    /**
     * Deletes an <code>InstructorBean</code> by its OID.
     * @param iOID InstructorBean OID
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
      void deleteInstructorByOID( String iOID )
        throws MappingException, SQLException;
        
    /**
     * Updates an <code>InstructorBean</code>
     * @param objectBean InstructorBean
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
      void updateInstructor( InstructorBean objectBean )
        throws MappingException, SQLException;

    /**
     * Finds an <code>InstructorBean</code> by its OID.
     * @return instructor InstructorBean
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    InstructorBean findInstructorByOID(String iOID) 
          throws MappingException, SQLException;

    /**
     * Return the instructor OIDs for the specified vendor.
     * @param vendorOid
     * @return <code>ValueList</code> of instructor OIDs.
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    public ValueList findInstructorOidsByVendorOid(String vendorOid) 
    throws MappingException, SQLException;
    
    
    /**
     * Return the instructor OIDs for the specified Instructor Group.
     * @param groupOid ilt group OID
     * @return <code>ValueList</code> of instructor OIDs.
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    public ValueList findInstructorOidsByGroupOid(String groupOid) 
    throws MappingException, SQLException;
    
    
    /**
     * Returns a <code>PageIterator</code> of InstructorBeans that match the
     * specified criteria.
     *  
     * @param firstName String, containing all or part of a Instructor's
     *                  first name. SQL wildcard patterns are accepted. Can be null.
     * @param lastName  String, containing all or part of a Instructor's
     *                  last name. SQL wildcard patterns are accepted. Can be null.
     * @param secondName  String, containing all or part of a Instructor's
     *                  second name. SQL wildcard patterns are accepted. Can be null.                  
     * @param secondLastName  String, containing all or part of a Instructor's
     *                  second last name. SQL wildcard patterns are accepted. Can be null.   
     * @param vendorOid vendor oid of the instructor
     * @param vendorName vendor name of the instructor
     * @param instructorGroupOid instructor group oid of the instructor
     * @param skillOids a list of skill oids for the instructor
     * @param zoneOids a list of zone oids for the instructor
     * @param userBased user-based instructor or not
     * @param locale   <code>Locale</code> used for the sort results 
     * @return PageIterator of <code>InstructorBean</code> objects
     * @throws MappingException
     * @throws SQLException
     */
    public PageIterator findInstructorsByCriteria(
            String firstName, 
            String lastName, 
            String secondName, 
            String secondLastName,
            String vendorOid, 
            String vendorName, 
            String instructorGroupOid,
            List skillOids,
            List zoneOids,
            boolean userBased, 
            Locale locale)
            throws MappingException, SQLException;
    
    /**
     * Returns a <code>PageIterator</code> of InstructorBeans that match the
     * specified criteria.
     *  
     * Same as the overload without customFieldValues, plus an optional custom field match. Only
     * customFieldValues.get(0) is used, and it must be a String.
     * 
     * @param firstName String, containing all or part of a Instructor's
     *                  first name. SQL wildcard patterns are accepted. Can be null.
     * @param lastName  String, containing all or part of a Instructor's
     *                  last name. SQL wildcard patterns are accepted. Can be null.
     * @param secondName  String, containing all or part of a Instructor's
     *                  second name. SQL wildcard patterns are accepted. Can be null.                  
     * @param secondLastName  String, containing all or part of a Instructor's
     *                  second last name. SQL wildcard patterns are accepted. Can be null.   
     * @param vendorOid vendor oid of the instructor
     * @param vendorName vendor name of the instructor
     * @param instructorGroupOid instructor group oid of the instructor
     * @param skillOids a list of skill oids for the instructor
     * @param zoneOids a list of zone oids for the instructor
     * @param userBased user-based instructor or not
     * @param locale   <code>Locale</code> used for the sort results 
     * @param customFieldValues the custom field values to match
     * @return PageIterator of <code>InstructorBean</code> objects
     * @throws MappingException
     * @throws SQLException
     */
    public PageIterator findInstructorsByCriteria(
            String firstName, 
            String lastName, 
            String secondName, 
            String secondLastName,
            String vendorOid, 
            String vendorName, 
            String instructorGroupOid,
            List skillOids,
            List zoneOids,
            boolean userBased, 
            Locale locale,
            List customFieldValues)
            throws MappingException, SQLException;
    

    ////////////////////////////////////////////////////
    // InstructorSkillBean create, delete, update, findBy
    ////////////////////////////////////////////////////
    void createInstructorSkill( InstructorSkillBean objectBean )
            throws MappingException, SQLException;

    /**
     * Deletes an <code>InstructorSkillBean</code> by its OID.
     * @param iOID InstructorSkillBean OID
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    void deleteInstructorSkillByOID( String iOID )
            throws MappingException, SQLException;

    /**
     * Updates an existing InstructorSkillBean.
     */
    void updateInstructorSkill( InstructorSkillBean objectBean )
            throws MappingException, SQLException;

    /**
     * Finds one InstructorSkillBean by its own OID.
     */
    InstructorSkillBean findInstructorSkillByOID(String iOID)
            throws MappingException, SQLException;

    /**
     * Returns every skill record of the instructor with the given OID.
     */
    List findInstructorSkillsByInstOID( String instOID )
            throws  MappingException, SQLException;

    /**
     * Finds the skill record that links the given instructor OID to the given skill OID. Both keys
     * are needed.
     */
    InstructorSkillBean findInstructorSkillByInstOidAndSkillOid( String instOID, String skillOID)
            throws  MappingException, SQLException;

    ////////////////////////////////////////////////////
    // InstructorZoneBean create, delete, update, findBy
    ////////////////////////////////////////////////////
    void createInstructorZone( InstructorZoneBean objectBean )
            throws MappingException, SQLException;

    /**
     * Deletes an InstructorZoneBean by its OID.
     */
    void deleteInstructorZoneByOID( String iOID )
            throws MappingException, SQLException;

    /**
     * Updates an existing InstructorZoneBean.
     */
    void updateInstructorZone( InstructorZoneBean objectBean ) 
            throws MappingException, SQLException;

    /**
     * Finds one InstructorZoneBean by its own OID.
     */
    InstructorZoneBean findInstructorZoneByOID(String iOID) 
          throws MappingException, SQLException;

    /**
     * Returns every zone record of the instructor with the given OID.
     */
    List findInstructorZonesByInstOID( String instOID )
            throws  MappingException, SQLException;

    /**
     * Finds the zone record that links the given instructor OID to the given zone OID. Both keys
     * are needed.
     */
    InstructorZoneBean findInstructorZoneByInstOidAndZoneOid( String instOID, String zoneOID)
            throws  MappingException, SQLException;

    
    ////////////////////
    // Usersync related
    ////////////////////
    
    /**
     * find instructors 
     */
    InstructorBean findInstructorByUserOid(String userOid) 
        throws MappingException, SQLException;
    
    /**
     * Finds the instructors for the specified user.
     * @param userOid OID of the user.
     * @return List of instructors
     * @throws MappingException 
     * @throws SQLException 
     */
    List findInstructorsByUserOid(String userOid) 
        throws MappingException, SQLException;
    
    
}
