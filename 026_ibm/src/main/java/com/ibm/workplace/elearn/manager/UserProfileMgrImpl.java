/*
 * Stores and queries profile records (rows with a name, description, skill id and vendor id) and
 * their link rows to categories, users and catalog entries, all through the persistence manager
 * mPM. Table and column metadata live in static fields that initConsts resolves once; every query
 * builder then reads them. init() runs initConsts, most finders call it again, and a few methods
 * work only after it has run. Most finders build Criteria and SQLQuery objects, where
 * column-to-column elements express joins, while searchProfilesByCriteria assembles raw SQL text.
 * Create and update keep a lowercased description prefix, and the criteria search matches against
 * it.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.PersistenceManager;
import com.ibm.workplace.db.persist.SQLElement;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.acl.ACL;
import com.ibm.workplace.elearn.learningapi.beans.SearchSkillsCriteriaElement;
import com.ibm.workplace.elearn.model.CatalogEntryInProfileBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.UserInProfileBean;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.model.UserProfileInCategoryBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Each public method is a thin unit of work over mPM: an optional entry trace, one or two
 * persistence calls, then an optional exit trace; no results are cached between calls.
 */
public class UserProfileMgrImpl extends BaseLmsMgr implements UserProfileMgr
{
    private static LogMgr _logger = ManagerLogMgr.get();
    /**
     * Guard for initConsts; once it is true, later calls return at once, so the metadata below is
     * resolved once for the whole class, not once per instance.
     */
    private static boolean _constAvail = false;

    /**
     * Table metadata for the profile table and its link tables, null until initConsts fills it;
     * methods that use these without calling initConsts first depend on init() having run.
     */
    private static TableInfo USER_PROFILE_TABLEINFO = null;
    private static TableInfo UP_CATEGORY_TABLEINFO = null;
    private static TableInfo USER_UP_TABLEINFO = null;
    private static TableInfo USER_TABLEINFO = null;
    private static TableInfo CATALOG_PROFILE_TABLEINFO = null;

    /**
     * Metadata for the table linking users to categories; only the NOT EXISTS subquery in
     * findUserProfilesByUserAndNotInJob reads it.
     */
    private static TableInfo tiUserJob = null;
    public static ColumnInfo ciUserJob_Oid = null;
    public static ColumnInfo ciUserJob_UserOid = null;
    public static ColumnInfo ciUserJob_CategoryOid = null;

    /**
     * Column handles shared by the query builders. OID, NAME, DESCRIPTION and IS_SYSTEM belong to
     * the profile table; CATEGORY_OID and UP_CATEGORY_ATTR_OID to the profile-in-category link;
     * USER_OID and USER_UP_ATTR_OID to the user-in-profile link; USR_* to the user table; CA_* to
     * the catalog-entry-in-profile link. Several link tables call their profile column
     * ATTRIBUTE_OID, so the prefix tells them apart.
     */
    public static ColumnInfo OID;
    public static ColumnInfo NAME;
    public static ColumnInfo DESCRIPTION;
    public static ColumnInfo IS_SYSTEM;
    public static ColumnInfo CATEGORY_OID;
    public static ColumnInfo UP_CATEGORY_ATTR_OID;
    public static ColumnInfo USER_OID;
    public static ColumnInfo USER_UP_ATTR_OID;
    public static ColumnInfo USR_OID;
    public static ColumnInfo USR_ACTIVE;
    public static ColumnInfo CA_OID;
    public static ColumnInfo CA_ATTRIBUTE_OID;
    public static ColumnInfo CA_CE_OID;
    public static ColumnInfo ET_OID;
    public static ColumnInfo ET_TITLE;
    public static ColumnInfo ET_DESCRIPTION;
    public static ColumnInfo ET_LANG;
    public static ColumnInfo ET_DEFAULT_LANG;

    /**
     * Profile table columns SKILL_ID, VENDOR_ID and PROF_SET_OID; findProfilesByCategoryAndUser
     * selects them as plain values and searchProfilesByCriteria names them in its raw SQL.
     */
    public static ColumnInfo SKILLID;
    public static ColumnInfo VENDORID;
    public static ColumnInfo PROF_SET_OID;

    /**
     * Column holding the lowercased description prefix that StrRight produces on create and
     * update; the criteria search compares lowercased description terms against it instead of
     * DESCRIPTION.
     */
    public static ColumnInfo COLDESCRIPTIONLOWER;

    /**
     * Resolves every static table and column handle from the bean classes' mappings, fetching each
     * table info before calling getColumn on it. If any lookup throws, _constAvail stays false and
     * the next call starts over, overwriting the handles already assigned.
     */
    private void initConsts() throws MappingException
    {
        if(_constAvail) return;

        // Each bean class is loaded the first time it is needed and cached in its static Class
        // field; later lookups reuse it.
        USER_PROFILE_TABLEINFO = mPM.getTableInfo(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass);
        UP_CATEGORY_TABLEINFO = mPM.getTableInfo(userProfileInCategoryBeanClass==null ? (userProfileInCategoryBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileInCategoryBean")) : userProfileInCategoryBeanClass);
        USER_UP_TABLEINFO = mPM.getTableInfo(userInProfileBeanClass==null ? (userInProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserInProfileBean")) : userInProfileBeanClass);
        USER_TABLEINFO = mPM.getTableInfo(userBeanClass==null ? (userBeanClass=loadClass("com.ibm.workplace.elearn.model.UserBean")) : userBeanClass);
        CATALOG_PROFILE_TABLEINFO = mPM.getTableInfo(catalogEntryInProfileBeanClass==null ? (catalogEntryInProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.CatalogEntryInProfileBean")) : catalogEntryInProfileBeanClass);

        // getColumn takes the mapped database column names, not bean property names.
        OID = USER_PROFILE_TABLEINFO.getColumn("OID");
        NAME = USER_PROFILE_TABLEINFO.getColumn("NAME");
        DESCRIPTION = USER_PROFILE_TABLEINFO.getColumn("DESCRIPTION");
        IS_SYSTEM = USER_PROFILE_TABLEINFO.getColumn("IS_SYSTEM");
        PROF_SET_OID = USER_PROFILE_TABLEINFO.getColumn("PROF_SET_OID");
        SKILLID = USER_PROFILE_TABLEINFO.getColumn("SKILL_ID");
        VENDORID = USER_PROFILE_TABLEINFO.getColumn("VENDOR_ID");
        COLDESCRIPTIONLOWER = USER_PROFILE_TABLEINFO.getColumn("DESCRIPTION_LOWER");

        CATEGORY_OID = UP_CATEGORY_TABLEINFO.getColumn("CATEGORY_OID");
        UP_CATEGORY_ATTR_OID = UP_CATEGORY_TABLEINFO.getColumn("ATTRIBUTE_OID");

        USER_OID = USER_UP_TABLEINFO.getColumn("USER_OID");
        USER_UP_ATTR_OID = USER_UP_TABLEINFO.getColumn("ATTRIBUTE_OID");

        USR_OID = USER_TABLEINFO.getColumn("OID");
        USR_ACTIVE = USER_TABLEINFO.getColumn("ACTIVE");

        CA_OID = CATALOG_PROFILE_TABLEINFO.getColumn("OID");
        CA_CE_OID = CATALOG_PROFILE_TABLEINFO.getColumn("CATALOGENTRY_OID");
        CA_ATTRIBUTE_OID = CATALOG_PROFILE_TABLEINFO.getColumn("ATTRIBUTE_OID");

        // The user-in-category table is resolved last; only the job exclusion subquery needs it.
        tiUserJob = mPM.getTableInfo(userInProfileCategoryBeanClass==null ? (userInProfileCategoryBeanClass=loadClass("com.ibm.workplace.elearn.model.UserInProfileCategoryBean")) : userInProfileCategoryBeanClass);
        ciUserJob_Oid = tiUserJob.getColumn("OID");
        ciUserJob_UserOid = tiUserJob.getColumn("USER_OID");
        ciUserJob_CategoryOid = tiUserJob.getColumn("CATEGORY_OID");
        
        // Set only after every assignment above succeeds, so a partial failure leaves the flag
        // false.
        _constAvail = true;
    }

    public UserProfileMgrImpl()
    {
        super();
    }

    /**
     * Must run before the manager is used: it fetches the CatalogMgrHelper and UserMgr services
     * into static fields and resolves the metadata. findAllUsersBySkillAssigned depends on
     * mUserMgr set here, and methods that never call initConsts depend on the metadata set here.
     */
    public void init() throws Exception
    {
        super.init();
        mCatMgrHelper = (CatalogMgrHelper)ServiceLocator.getService(CatalogMgrHelper.class.getName());
        mUserMgr = (UserMgr)ServiceLocator.getService(UserMgr.class.getName());
        initConsts();
    }

  /**
   * Inserts a new profile; before saving, it refreshes the lowercased description prefix so that
   * description searches match the stored text.
   */
  public void createUserProfile(UserProfileBean aUserProfileBean)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","createUserProfile", new Object [] { aUserProfileBean });

      // Only a non-empty description overwrites descriptionLower; with a null or empty one, the
      // bean keeps whatever value it already carries. Example: "Java Basics" gives "java basics".
      if (aUserProfileBean.getDescription()!= null)
          if (aUserProfileBean.getDescription().length() >0)
          {
             aUserProfileBean.setDescriptionLower(StrRight(aUserProfileBean.getDescription()));
          }

    // The same saveObject call serves createUserProfile and updateUserProfile.
    mPM.saveObject(aUserProfileBean);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "createUserProfile");
  }

  /**
   * Deletes the single profile row with this OID; this method touches no link rows.
   */
  public void deleteUserProfileByOID(String anUserProfileOID)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","deleteUserProfileByOID", new Object [] { anUserProfileOID });

    mPM.deleteByOID(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass, anUserProfileOID);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "deleteUserProfileByOID");
  }


  /**
   * Same steps as createUserProfile: recompute the description prefix, then save. Keep the two
   * methods in step so the search column stays consistent with the description.
   */
  public void updateUserProfile(UserProfileBean aUserProfileBean)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","updateUserProfile", new Object [] { aUserProfileBean });

    // With a null or empty description, the stored descriptionLower is left as the bean already
    // carries it.
    if (aUserProfileBean.getDescription()!= null)
          if (aUserProfileBean.getDescription().length() >0)
          {
              aUserProfileBean.setDescriptionLower(StrRight(aUserProfileBean.getDescription()));
          }

    mPM.saveObject(aUserProfileBean);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "updateUserProfile");
  }

  /**
   * Looks up one profile by primary key; for an unknown key the result is whatever findByKey
   * returns.
   */
  public UserProfileBean findUserProfileByOID(String anUserProfileOID)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","findUserProfileByOID", new Object [] { anUserProfileOID });

    UserProfileBean bean = (UserProfileBean)mPM.findByKey(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass, anUserProfileOID);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findUserProfileByOID");

    return bean;
  }

    /**
     * Matches exact equality on both SKILL_ID and VENDOR_ID. It returns a list because nothing
     * here treats the pair as unique.
     */
    public List findUserProfileByProfileIdAndVendorId(String profileid, String vendorid)
    throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl",
              "findUserProfileByProfileIdAndVendorId", new Object [] {profileid,vendorid});

        // Fetches the table info and columns locally rather than through initConsts, so this
        // finder also works before the static metadata exists.
        TableInfo ti = mPM.getTableInfo(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass);
        Criteria crit = new Criteria();
        crit.addElement(ti.getColumn("SKILL_ID"),"=",profileid);
        crit.addElement(ti.getColumn("VENDOR_ID"),"=",vendorid);

        SQLQuery query = new SQLQuery(crit);
        query.addSelect(ti);
        List list = mPM.getListOfObjects(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass, query);

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findUserProfileByProfileIdAndVendorId");

        return list;
    }

  /**
   * Lists the profiles linked to one category, sorted by name.
   */
  public List findUserProfilesByCategory(String aUserProfileCategoryOID)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","findUserProfilesByCategory", new Object [] { aUserProfileCategoryOID });

    // Called here, as in most finders, so the static column handles exist even if init() was
    // skipped.
    initConsts();
    SQLQuery query = new SQLQuery();
    query.addSelect(USER_PROFILE_TABLEINFO);

    Criteria crit = new Criteria();
    // Column-to-column element that joins the profile OID to the link table's ATTRIBUTE_OID; the
    // next element keeps only links of the requested category.
    crit.addElement(OID, "=", UP_CATEGORY_ATTR_OID);
    crit.addElement(CATEGORY_OID, "=", aUserProfileCategoryOID);

    query.setCriteria(crit);
    query.addOrderBy(NAME);

    List list = mPM.getListOfObjects(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass, query);


    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findUserProfilesByCategory");

    return list;
  }
  
  /**
   * Lists the profiles of a category, outer joined with the given user's
   * assignments (IS_ADMIN_ASSIGN and USER_OID are empty where the user has none).
   */
  public ValueList findProfilesByCategoryAndUser(String categOid, String userOid)
  throws MappingException, SQLException
  {
    // Required here because every column below comes from the static handles.
    initConsts();
    
    Criteria crit = new Criteria();
    SQLQuery subQry = new SQLQuery(crit);
    
    // The user filter sits inside the derived table built from subQry, not in crit1; filtering in
    // the outer query would drop category profiles the user has no row for.
    crit.addElement(USER_OID, "=", userOid);
    
    // Wrapping the query in a TableInfo lets its USER_OID, ATTRIBUTE_OID and IS_ADMIN_ASSIGN be
    // selected and joined like ordinary columns.
    TableInfo subQryTi = new TableInfo(subQry); 
    ColumnInfo uiup_user_oid = subQryTi.getColumn("USER_OID");
    ColumnInfo uiup_attribute_oid = subQryTi.getColumn("ATTRIBUTE_OID");
    ColumnInfo uiup_IS_ADMIN_ASSIGN = subQryTi.getColumn("IS_ADMIN_ASSIGN");
    
    //Create the outer query
    Criteria crit1 = new Criteria();
    SQLQuery subQry1 = new SQLQuery(crit1);
    
    // Each ValueList row carries these seven values in this order: OID, NAME, DESCRIPTION,
    // IS_ADMIN_ASSIGN, USER_OID, PROF_SET_OID, SKILL_ID.
    subQry1.addSelect( OID );
    subQry1.addSelect( NAME );
    subQry1.addSelect( DESCRIPTION );
    subQry1.addSelect( uiup_IS_ADMIN_ASSIGN );
    subQry1.addSelect( uiup_user_oid );
    subQry1.addSelect( PROF_SET_OID );
    subQry1.addSelect( SKILLID );
    
    // An inner join to the category link limits the outer rows to the requested category.
    crit1.addElement(OID, "=", UP_CATEGORY_ATTR_OID);
    crit1.addElement(CATEGORY_OID, "=", categOid);
    
    // Matches each profile OID to the derived table's ATTRIBUTE_OID, which is the profile side of
    // the user's assignments.
    subQry1.addOuterJoin((short) 2, OID, "=", uiup_attribute_oid);
    subQry1.setCriteria(crit1);
    
    subQry1.addOrderBy(NAME);
        
    //execute query
    return mPM.getListOfValues(subQry1);
  }
 
  
  /**
   * ACL-filtered form of findUserProfilesByCategory: same join and ordering, but the profile OID
   * must also be among the ACL node OIDs.
   */
  public List findUserProfilesByCategory(String aUserProfileCategoryOID, List aclList)
    throws MappingException, SQLException
  {
      initConsts();
      List retCourseList = new ArrayList();
      // A null or empty ACL list returns an empty list without querying, so no IN clause is ever
      // built with zero values.
      if(aclList == null || (aclList!= null && aclList.size() == 0)) return retCourseList;
      List oids = new ArrayList();

      // Every element must be an ACL, or the cast throws ClassCastException. Node OIDs are
      // collected in list order, duplicates included.
      for(Iterator iter=aclList.iterator(); iter.hasNext();)
      {
          ACL acl = (ACL) iter.next();
          oids.add(acl.getNodeOid());
      }


    SQLQuery query = new SQLQuery();
    query.addSelect(USER_PROFILE_TABLEINFO);

    Criteria crit = new Criteria();
    crit.addElement(OID, "=", UP_CATEGORY_ATTR_OID);
    crit.addElement(CATEGORY_OID, "=", aUserProfileCategoryOID);
    crit.addElement(OID, " IN ", oids);

    query.setCriteria(crit);
    query.addOrderBy(NAME);


    return mPM.getListOfObjects(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass, query);
  }

  /**
   * Returns the profiles in the category whose NAME equals the given name exactly; no ordering is
   * set.
   */
  public List findUserProfilesByCategoryAndProfileName(String aUserProfileCategoryOID, String aUserProfileName)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","findUserProfilesByCategoryAndProfileName", new Object [] { aUserProfileCategoryOID, aUserProfileName });

    initConsts();
    SQLQuery query = new SQLQuery();
    query.addSelect(USER_PROFILE_TABLEINFO);

    Criteria crit = new Criteria();
    crit.addElement(OID, "=", UP_CATEGORY_ATTR_OID);
    crit.addElement(CATEGORY_OID, "=", aUserProfileCategoryOID);
    crit.addElement(NAME, "=", aUserProfileName);

    query.setCriteria(crit);

    List list = mPM.getListOfObjects(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass, query);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findUserProfilesByCategoryAndProfileName");

    return list;
  }

    /**
     * Returns value rows of profile OID and the assignment's IS_ADMIN_ASSIGN flag for one user,
     * joined through the user-in-profile link.
     */
    public ValueList findUserProfilesForUser(String aUserOID)
    throws MappingException, SQLException
  {
    initConsts();
    SQLQuery query = new SQLQuery();
    query.addSelect(OID);
    // IS_ADMIN_ASSIGN is looked up by name on each call because initConsts keeps no handle for it.
    query.addSelect(USER_UP_TABLEINFO.getColumn("IS_ADMIN_ASSIGN"));
    
    Criteria crit = new Criteria();
    crit.addElement(OID, "=", USER_UP_ATTR_OID);
    crit.addElement(USER_OID, "=", aUserOID);

    query.setCriteria(crit);
    // Rows are sorted by NAME even though NAME is not among the selected values.
    query.addOrderBy(NAME);

    return mPM.getListOfValues(query);
  }
  /**
   * Returns full profile beans directly linked to a user, sorted by name.
   */
  public List findUserProfilesByUser(String aUserOID)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","findUserProfilesByUser", new Object [] { aUserOID });
    initConsts();
    SQLQuery query = new SQLQuery();
    query.addSelect(USER_PROFILE_TABLEINFO);

    Criteria crit = new Criteria();
    crit.addElement(OID, "=", USER_UP_ATTR_OID);
    crit.addElement(USER_OID, "=", aUserOID);

    query.setCriteria(crit);
    query.addOrderBy(NAME);

    List list = mPM.getListOfObjects(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass, query);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findUserProfilesByUser");

    return list;
  }

  /**
   * Same as findUserProfilesByUser, further restricted to rows whose IS_SYSTEM equals the flag.
   */
  public List findUserProfilesByUser(String aUserOID, boolean aIsSystemFlag)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","findUserProfilesByUser", new Object [] { aUserOID, new Boolean(aIsSystemFlag) });

    initConsts();
    SQLQuery query = new SQLQuery();
    query.addSelect(USER_PROFILE_TABLEINFO);

    Criteria crit = new Criteria();
    crit.addElement(OID, "=", USER_UP_ATTR_OID);
    crit.addElement(USER_OID, "=", aUserOID);
    // The flag is passed as a Boolean; the persistence layer maps it to the column's stored form.
    crit.addElement(IS_SYSTEM, "=", new Boolean(aIsSystemFlag));

    query.setCriteria(crit);
    query.addOrderBy(NAME);

    List list = mPM.getListOfObjects(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass, query);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findUserProfilesByUser");

    return list;
  }

  /**
   * Stores a profile-to-category link row as given.
   */
  public void createUserProfileInCategory(UserProfileInCategoryBean aUserProfileInCategoryBean)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","createUserProfileInCategory", new Object [] { aUserProfileInCategoryBean });

    mPM.saveObject(aUserProfileInCategoryBean);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "createUserProfileInCategory");
  }

  /**
   * Deletes one profile-to-category link by its OID.
   */
  public void deleteUserProfileInCategoryByOID(String anUserProfileInCategoryOID)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","deleteUserProfileInCategoryByOID", new Object [] { anUserProfileInCategoryOID });

    mPM.deleteByOID(userProfileInCategoryBeanClass==null ? (userProfileInCategoryBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileInCategoryBean")) : userProfileInCategoryBeanClass, anUserProfileInCategoryOID);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "deleteUserProfileInCategoryByOID");
  }

  /**
   * Saves a user-to-profile link row without looking for an existing pair;
   * createOrUpdateUserInProfile is the variant that updates in place.
   */
  public void createUserInProfile(UserInProfileBean aUserInProfile)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","createUserInProfile", new Object [] { aUserInProfile });

    mPM.saveObject(aUserInProfile);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "createUserInProfile");
  }

  /**
   * Deletes one user-to-profile link by its OID.
   */
  public void deleteUserInProfileByOID(String anUserInProfileOID)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","deleteUserInProfileByOID", new Object [] { anUserInProfileOID });

    mPM.deleteByOID(userInProfileBeanClass==null ? (userInProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserInProfileBean")) : userInProfileBeanClass, anUserInProfileOID);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "deleteUserInProfileByOID");
  }

  /**
   * Finds a category link row for a profile OID.
   */
  public UserProfileInCategoryBean findUserProfileInCategoryByUpOid(String aUserProfileOID)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","findUserProfileInCategoryByUpOid", new Object [] { aUserProfileOID });

    initConsts();
    Criteria crit = new Criteria();
    crit.addElement(UP_CATEGORY_ATTR_OID, "=", aUserProfileOID);

    SQLQuery query = new SQLQuery(crit);
    query.addSelect(UP_CATEGORY_TABLEINFO);

    List list = mPM.getListOfObjects(userProfileInCategoryBeanClass==null ? (userProfileInCategoryBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileInCategoryBean")) : userProfileInCategoryBeanClass, query);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findUserProfileInCategoryByUpOid");

    // A profile may sit in several categories. Only the first row is used, and since no ORDER BY
    // is set, the database decides which row comes first. Returns null when there is none.
    if ( list.size() >0 )
    {
        return (UserProfileInCategoryBean) list.get(0);
    }else
        {
            return null;
        }
  }

  /**
   * Returns every user-to-profile link row of one user, unsorted.
   */
  public List findUserInProfilesByUserOid(String aUserOID)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","findUserInProfilesByUserOid", new Object [] { aUserOID });

    initConsts();
    Criteria crit = new Criteria();
      crit.addElement(USER_OID, "=", aUserOID);

    SQLQuery query = new SQLQuery(crit);
    query.addSelect(USER_UP_TABLEINFO);

    List list = mPM.getListOfObjects(userInProfileBeanClass==null ? (userInProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserInProfileBean")) : userInProfileBeanClass, query);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findUserInProfilesByUserOid");

      return list;
  }


  /**
   * Finds the link for an exact profile and category pair: null when absent, the first row when
   * there are several.
   */
  public UserProfileInCategoryBean findUserProfileInCategoryByProfileAndCategoryOids(String aUserProfileOID, String aUserProfileCategoryOID)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","findUserProfileInCategoryByProfileAndCategoryOids", new Object [] { aUserProfileOID, aUserProfileCategoryOID });

    initConsts();
    Criteria crit = new Criteria();
    crit.addElement(UP_CATEGORY_ATTR_OID, "=", aUserProfileOID);
    crit.addElement(CATEGORY_OID, "=", aUserProfileCategoryOID);

    SQLQuery query = new SQLQuery(crit);
    query.addSelect(UP_CATEGORY_TABLEINFO);

    List list = mPM.getListOfObjects(userProfileInCategoryBeanClass==null ? (userProfileInCategoryBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileInCategoryBean")) : userProfileInCategoryBeanClass, query);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findUserProfileInCategoryByProfileAndCategoryOids");

    if (list.size() >0 )
    {
        return (UserProfileInCategoryBean) list.get(0);
    }
    else
    {
        return null;
    }
  }

  /**
   * Looks up the link between a given user and profile, returning null when none exists. Unlike
   * most finders, it writes no trace.
   */
  public UserInProfileBean findUserInProfile(String aUserOid, String aUserProfileOID)
    throws MappingException, SQLException
  {
    initConsts();
    Criteria crit = new Criteria();
    crit.addElement(USER_OID, "=", aUserOid);
    crit.addElement(USER_UP_ATTR_OID, "=", aUserProfileOID);

    SQLQuery query = new SQLQuery(crit);
    query.addSelect(USER_UP_TABLEINFO);

    List list = mPM.getListOfObjects(userInProfileBeanClass==null ? (userInProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserInProfileBean")) : userInProfileBeanClass, query);

    if(list.size()>0)
      return (UserInProfileBean)list.get(0);
    else
      return null;
  }

  /**
   * Returns profiles that are both in the given category and directly assigned to the user, sorted
   * by name.
   */
  public List findUserProfilesByCategoryAndUser(String aUserProfileCategoryOID, String aUserOID)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","findUserProfilesByCategoryAndUser", new Object [] { aUserProfileCategoryOID, aUserOID });

    initConsts();
    SQLQuery query = new SQLQuery();
    query.addSelect(USER_PROFILE_TABLEINFO);

    Criteria crit = new Criteria();
    crit.addElement(OID, "=", UP_CATEGORY_ATTR_OID);
    crit.addElement(CATEGORY_OID, "=", aUserProfileCategoryOID);
    // There are two joins on OID, one to the category link and one to the user link, so a profile
    // must appear in both.
    crit.addElement(OID, "=", USER_UP_ATTR_OID);
    crit.addElement(USER_OID, "=", aUserOID);

    query.setCriteria(crit);
    query.addOrderBy(NAME);

    List list = mPM.getListOfObjects(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass, query);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findUserProfilesByCategoryAndUser");

    return list;
  }

  /**
   * ACL-filtered form of findUserProfilesByCategoryAndUser.
   */
  public List findUserProfilesByCategoryAndUser(String aUserProfileCategoryOID, String aUserOID, List aclList)
    throws MappingException, SQLException
  {
      initConsts();
      List oids = new ArrayList();
      // The still-empty oids list doubles as the empty result when the ACL list is null or empty.
      if(aclList == null || (aclList!= null && aclList.size() == 0))
          return oids;

      for(Iterator iter=aclList.iterator(); iter.hasNext();)
      {
          ACL acl = (ACL) iter.next();
          oids.add(acl.getNodeOid());
      }


    SQLQuery query = new SQLQuery();
    query.addSelect(USER_PROFILE_TABLEINFO);

    Criteria crit = new Criteria();
    crit.addElement(OID, "=", UP_CATEGORY_ATTR_OID);
    crit.addElement(CATEGORY_OID, "=", aUserProfileCategoryOID);
    crit.addElement(OID, "=", USER_UP_ATTR_OID);
    crit.addElement(USER_OID, "=", aUserOID);
    // Restricts to the ACL node OIDs gathered above; the list is non-empty here because empty ACL
    // input already returned.
    crit.addElement(OID, " IN ", oids);

    query.setCriteria(crit);
    query.addOrderBy(NAME);

    return mPM.getListOfObjects(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass, query);
  }

  /**
   * Stores a catalog-entry-to-profile link as given.
   */
  public void createCatalogEntryInProfile(CatalogEntryInProfileBean aCatalogEntryInProfileBean)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","createCatalogEntryInProfile", new Object [] { aCatalogEntryInProfileBean });

    mPM.saveObject(aCatalogEntryInProfileBean);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "createCatalogEntryInProfile");
  }

  /**
   * Deletes one catalog-entry-to-profile link by its OID.
   */
  public void deleteCatalogEntryInProfileByOID(String anCatalogEntryInProfileOID)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","deleteCatalogEntryInProfileByOID", new Object [] { anCatalogEntryInProfileOID });

    mPM.deleteByOID(catalogEntryInProfileBeanClass==null ? (catalogEntryInProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.CatalogEntryInProfileBean")) : catalogEntryInProfileBeanClass, anCatalogEntryInProfileOID);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "deleteCatalogEntryInProfileByOID");
  }

  /**
   * Deletes every link row matching all three values at once, not just one row. Nothing here calls
   * initConsts, so the static handles must already be set.
   */
  public void deleteCatalogEntryInProfile(String catalogEntryOid, String attributeOid, String profLevelOid)
    throws MappingException, SQLException
  {
      Criteria crit = new Criteria();
      crit.addElement(CA_CE_OID, "=", catalogEntryOid);
      crit.addElement(CA_ATTRIBUTE_OID, "=", attributeOid);
      // PROF_LEVEL_OID has no static handle, so it is looked up on each call.
      ColumnInfo ci = CATALOG_PROFILE_TABLEINFO.getColumn("PROF_LEVEL_OID");
      crit.addElement(ci, "=", profLevelOid);

      mPM.deleteObjects(CATALOG_PROFILE_TABLEINFO, crit);
  }

  /**
   * Saves the link bean with the same saveObject call that createCatalogEntryInProfile uses.
   */
  public void updateCatalogEntryInProfile(CatalogEntryInProfileBean aCatalogEntryInProfileBean)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","updateCatalogEntryInProfile", new Object [] { aCatalogEntryInProfileBean });

    mPM.saveObject(aCatalogEntryInProfileBean);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "updateCatalogEntryInProfile");
  }

  /**
   * Loads one catalog-entry-to-profile link by primary key.
   */
  public CatalogEntryInProfileBean findCatalogEntryInProfileByOID(String anCatalogEntryInProfileOID)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","findCatalogEntryInProfileByOID", new Object [] { anCatalogEntryInProfileOID });

    CatalogEntryInProfileBean bean = (CatalogEntryInProfileBean)mPM.findByKey(catalogEntryInProfileBeanClass==null ? (catalogEntryInProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.CatalogEntryInProfileBean")) : catalogEntryInProfileBeanClass, anCatalogEntryInProfileOID);

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findCatalogEntryInProfileByOID");

    return bean;
  }

    /**
     * Returns value rows of user OID and IS_ADMIN_ASSIGN for active users linked to the profile.
     */
    public ValueList findUsersByProfile(String aUserProfileOid)
        throws MappingException, SQLException
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","findUsersByProfile", new Object [] { aUserProfileOid});

        initConsts();
        SQLQuery q=new SQLQuery();
        q.addSelect(USR_OID);
        q.addSelect(USER_UP_TABLEINFO.getColumn("IS_ADMIN_ASSIGN"));
        Criteria cr=new Criteria();
        // Inactive users are left out.
        cr.addElement(USR_ACTIVE, "=", new Boolean(true));
        // Joins the user OID to the link's USER_OID; the profile filter then applies to the link's
        // ATTRIBUTE_OID.
        cr.addElement(USR_OID, "=", USER_OID);
        cr.addElement(USER_UP_ATTR_OID, "=", aUserProfileOid);
        q.setCriteria(cr);

        ValueList vl=mPM.getListOfValues(q);

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findUsersByProfile");

        return vl;
    }

    /**
     * Pages through the catalog entries linked to a profile, each with its title and description
     * in the best language available for the locale. One SELECT is built per candidate language,
     * plus one for the entry's default language, and they are chained with UNION. The result is at
     * most one text row per entry, from the highest-ranked language that has text.
     */
    public PageIterator findCatalogEntryPageItrByProfileOID(String profileOid,String locale)
        throws MappingException, SQLException
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","findCatalogEntryPageItrByProfileOID", new Object [] { profileOid, locale });

        initConsts();

        // Catalog entry and entry text metadata are resolved on each call; initConsts does not
        // hold them.
        TableInfo catalogEntryTableInfo = mPM.getTableInfo(catalogEntryBeanClass==null ? (catalogEntryBeanClass=loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
        TableInfo catalogEntryTextTableInfo = mPM.getTableInfo(catalogEntryTextBeanClass==null ? (catalogEntryTextBeanClass=loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass);

        ColumnInfo catalogEntryOID = catalogEntryTableInfo.getColumn("OID");
        ColumnInfo catalogCODE = catalogEntryTableInfo.getColumn("CODE");
        ColumnInfo catalogTITLE = catalogEntryTextTableInfo.getColumn("TITLE");
        ColumnInfo catalogDESC = catalogEntryTextTableInfo.getColumn("DESCRIPTION");
        ColumnInfo catalogISRQD = CATALOG_PROFILE_TABLEINFO.getColumn("IS_REQUIRED");
        ColumnInfo IS_SCHEDULABLE = catalogEntryTableInfo.getColumn("IS_SCHEDULABLE");
        ColumnInfo catalogTextLanguage = catalogEntryTextTableInfo.getColumn("LANG");
        ColumnInfo catalogEntryDefultLanguage = catalogEntryTableInfo.getColumn("LANG");

        // Constant column "1", used as the select list of the NOT EXISTS subqueries, where only
        // the existence of a row matters.
        ColumnInfo ceTextone = new ColumnInfo(catalogEntryTableInfo,"1",Types.INTEGER);

        PagedList pagedList=null;

        // select cp.oid, cp.attribute_oid, ce.oid,ca.code,ct.title,ct.description,cp.is_required from CATALOG.CATALOGENTRYPROFILE cp, CATALOG.CATALOGENTRYTEXT ct, CATALOG.CATALOGENTRY ce where cp.attribute_oid=8664 and cp.catalogentry_oid = ct.catalogentry_oid and ct.catalogentry_oid = ce.oid and ct.lang=ce.lang;

        //We want to write a query for all the languages that matches all the language - country combinations in all the
        //ways possible

        List languagesToMatch = LocaleUtil.getLanguagesToMatch(locale);

        // queries has one slot per language plus a final slot for the default-language fallback;
        // desiredLangs has one slot per language.
        int nLanguages = languagesToMatch.size();
        SQLQuery queries[] = new SQLQuery[nLanguages+1];
        ArrayList desiredLangs[] = new ArrayList[nLanguages];

        for(int i=0;i<nLanguages;i++)
            desiredLangs[i] = new ArrayList();

        // desiredLangs[j] collects languages 0 through j. Example with languages [a, b, c]:
        // desiredLangs[0] = [a], desiredLangs[1] = [a, b], desiredLangs[2] = [a, b, c].
        for(int i=0;i<nLanguages;i++)
        {
            for(int j=i;j<nLanguages;j++)
            {
                String okLanguage = (String)languagesToMatch.get(i);
                desiredLangs[j].add(okLanguage);
            }
        }

        // Built from the last slot down so that each query can append the already built
        // queries[i+1] behind a UNION. With [a, b, c]: queries[3] wants ct.lang = ce.lang and no
        // text in [a, b, c]; queries[2] wants c and no text in [a, b]; queries[1] wants b and no
        // text in [a]; queries[0] wants a with no exclusion.
        for(int i=nLanguages;i>=0;i--)
        {
            Criteria crit = new Criteria();
            crit.addElement(CA_ATTRIBUTE_OID, "=", profileOid);
            crit.addElement(CA_CE_OID, "=", catalogEntryOID);
            // The join element is kept in sqle so the NOT EXISTS subquery can reuse it and stay
            // tied to the same catalog entry.
            SQLElement sqle = crit.addElement(catalogEntryOID,"=",
                            catalogEntryTextTableInfo.getColumn("catalogentry_oid"));
            //Need to specify the default language only if it is the last one

            if(i==nLanguages)
                crit.addElement(catalogTextLanguage,"=",catalogEntryDefultLanguage);
            else
                crit.addElement(catalogTextLanguage,"=",(String)languagesToMatch.get(i));


            //Need to add the extra criteria for all the languages earlier to it - ANDed together
            if(i>0)
            {
                // Query i excludes entries that already have text in a higher-ranked language, the
                // ones in desiredLangs[i-1]; query 0 needs no such check.
                Criteria crit1 = new Criteria();
                crit1.addElement(sqle);
                crit1.addElement(catalogTextLanguage," IN ",desiredLangs[i-1]);
                SQLQuery existsQuery = new SQLQuery(crit1);
                existsQuery.addSelect(ceTextone);
                // The subquery declares its own alias and FROM clause, so its text table is
                // separate from the outer ct.
                existsQuery.addFrom(catalogEntryTextTableInfo,"cattext1"); //the catalog entry text table is aliased as cattext1
                existsQuery.setUseOwnFromClause(true);
                crit.addOperator(" AND NOT EXISTS (");
                crit.addElement(existsQuery);
                crit.addOperator(" ) ");
            }
            // The outer queries use the fixed aliases cp, ct and ce through their own FROM clause.
            queries[i] = new SQLQuery();
            queries[i].setUseOwnFromClause(true);


            // This select order fixes the column positions: 1 link OID, 2 profile OID, 3 entry
            // OID, 4 code, 5 title, 6 description, 7 required flag, 8 schedulable flag.
            queries[i].addSelect(CA_OID);
            queries[i].addSelect(CA_ATTRIBUTE_OID);
            queries[i].addSelect(CA_CE_OID);
            queries[i].addSelect(catalogCODE);
            queries[i].addSelect(catalogTITLE);
            queries[i].addSelect(catalogDESC);
            queries[i].addSelect(catalogISRQD);
            queries[i].addSelect(IS_SCHEDULABLE);
            queries[i].addFrom(CATALOG_PROFILE_TABLEINFO, "cp"); //this is also a dependency that cp is used
            queries[i].addFrom(catalogEntryTextTableInfo, "ct"); //the same as above
            queries[i].addFrom(catalogEntryTableInfo, "ce");     //The same as above

            queries[i].setCriteria(crit);

            // Every query except the default-language one chains its successor, so queries[0] ends
            // up holding the whole union. With no languages at all, queries[0] is the
            // default-language query alone.
            if(i<nLanguages)
            {
                crit.addOperator(Criteria.UNION);
                crit.addElement(queries[i+1]);
            }
        }


        // Position 5 is the title, so the union is ordered by title; a position is used because
        // the ordering applies to the result of the whole union.
        queries[0].addOrderBy(Integer.valueOf(5));

        // Only queries[0] is run, since it already chains all the others through UNION.
        pagedList = mPM.getPagedList (queries[0], 10, 100);
        pagedList.toCacheAll();

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findCatalogEntryPageItrByProfileOID");

        return pagedList;
    }

    /**
     * Returns every catalog-entry link row of one profile, unsorted.
     */
    public List findCatalogEntryInProfilesByProfileOID(String profileOid)
        throws MappingException, SQLException
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","findCatalogEntryInProfilesByProfileOID", new Object [] { profileOid });

        initConsts();
        SQLQuery query = new SQLQuery();
        query.addSelect(CATALOG_PROFILE_TABLEINFO);

        Criteria crit = new Criteria();
        crit.addElement(CA_ATTRIBUTE_OID, "=", profileOid);

        query.setCriteria(crit);

        List list = mPM.getListOfObjects(catalogEntryInProfileBeanClass==null ? (catalogEntryInProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.CatalogEntryInProfileBean")) : catalogEntryInProfileBeanClass, query);

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "findCatalogEntryInProfilesByProfileOID");

        return list;
    }

    /**
     * Matches the pattern against NAME or DESCRIPTION. When the search name is null or empty it
     * returns null rather than an empty list, and writes no exit trace.
     */
    public List searchProfilesByName(String aSearchName)
        throws MappingException, SQLException
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","searchProfilesByName", new Object [] { aSearchName });

        List list = null;

        if(aSearchName!=null && aSearchName.length()>0)
        {
            // User wildcards become SQL ones: * becomes % and ? becomes _. Example: "Jav*" becomes
            // "Jav%" and matches names starting with "Jav". No % is added, so a pattern without
            // wildcards must match the whole value.
            aSearchName=aSearchName.replace('*','%').replace('?','_');
            initConsts();
            Criteria crit = new Criteria();
            SQLQuery query = new SQLQuery(crit);

            query.addSelect(USER_PROFILE_TABLEINFO);
            // The OR sits between the two LIKE elements, so a match in either column is enough.
            crit.addElement(NAME," LIKE ",aSearchName);
            crit.addOrOperator();
            crit.addElement(DESCRIPTION," LIKE ",aSearchName);
            query.addOrderBy(NAME);
            list = mPM.getListOfObjects(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass, query);

            if(_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "searchProfilesByName");
        }

        return list;
    }

    /**
     * Builds a SELECT over the profile table as raw SQL text from the fields of the criteria
     * element. Each set field (name, description, OID, skill id, vendor id) adds a condition to
     * attrbuffer, joined with AND. When name, description, skill id or vendor id is absent and a
     * for-all value is present, an OR alternative on that column goes into maatrbuffer instead.
     * The two groups are combined at the end, and rows are ordered by upper-cased name.
     */
    public List searchProfilesByCriteria(SearchSkillsCriteriaElement aSearchSkillsCriteriaElement)
        throws MappingException, SQLException
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","searchProfilesByCriteria", new Object [] {  aSearchSkillsCriteriaElement });

        List list = null;

        initConsts();
        Criteria crit = new Criteria();
        SQLQuery query1 = new SQLQuery(crit);
        Criteria crit2 = new Criteria();
        SQLQuery query2 = new SQLQuery();
        String ForAll=null;

        // Supplies the schema and table name for the FROM clause.
        TableInfo ti = mPM.getTableInfo(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass);


        // attrbuffer holds the SELECT and the ANDed field conditions; maatrbuffer holds the ORed
        // for-all alternatives.
        StringBuffer attrbuffer=new StringBuffer();
        StringBuffer maatrbuffer=new StringBuffer();

        // UPPER(NAME) AS un1 is selected only to give the final ORDER BY a case-insensitive key.
        attrbuffer.append(
                        new StringBuffer()
                        .append("Select ")
                        .append(NAME.getColumnName())
                        .append(",")
                        .append(DESCRIPTION.getColumnName())
                        .append(",")
                        .append(OID.getColumnName())
                        .append(",")
                        .append(SKILLID.getColumnName())
                        .append(",")
                        .append(VENDORID.getColumnName())
                        .append(",")
                        .append(PROF_SET_OID.getColumnName())
                        .append(",")
                        .append(IS_SYSTEM.getColumnName())
                        .append(",")
 	                    .append(COLDESCRIPTIONLOWER.getColumnName())
 	                    .append(",")
                        .append("UPPER(")
                        .append(NAME.getColumnName())
                        .append(")")
                        .append(" AS un1 FROM ")
                        .append(ti.getSchemaName())
                        .append(".")
                        .append(ti.getTableName())
                        .append(" WHERE ")
                        .toString());


        // The for-all value is prepared once and reused for every column it is tried on.
        if(aSearchSkillsCriteriaElement.getMValueForAll()!=null)
        {
            ForAll=aSearchSkillsCriteriaElement.getMValueForAll();

            // Wildcards are mapped and single quotes doubled, because the value is embedded
            // between quotes in the SQL text. Example: "o'brien" becomes "o''brien".
            ForAll=ForAll.replace('*','%').replace('?','_').replace("'", "''");

            // Wrapped in % on both sides unless the user already put one at either end. Example:
            // "java" becomes "%java%", while "java*" becomes "java%" and stays a prefix match.
            if(!(ForAll.endsWith("%") || ForAll.startsWith("%")))
                ForAll= new StringBuffer().append("%").append(ForAll).append("%").toString();

        }//end of all values in for All.

        // attributeSearch tells whether attrbuffer already has a condition and so needs AND before
        // the next one; maAttributeSearch does the same, with OR, for maatrbuffer.
        boolean attributeSearch=false;
        boolean maAttributeSearch=false;

        //for profile name........
        if(aSearchSkillsCriteriaElement.getMName()!=null)
        {
            // The name value gets the same wildcard and quote treatment as the for-all value.
            String mName = aSearchSkillsCriteriaElement.getMName();
            mName = mName.replace('*','%').replace('?','_').replace("'", "''");

            boolean singleValueSearch = false;
            // set once a '+' or '-' term list was applied; both lists may apply
            boolean tokenSearch = false;
            ArrayList tokenList = new ArrayList();
            //parsing the string for "" and +
            if ((mName.startsWith("\"")) && (mName.endsWith("\"")))
            {
                //exact search, no need for % wildcard
                mName = mName.substring(1,mName.length()-1);
                // A value wrapped in double quotes is matched case-insensitively as it stands,
                // with no % added. Example: Java in double quotes yields UPPER(NAME) LIKE
                // UPPER('Java').
                attrbuffer.append(new StringBuffer().append(" UPPER(").append(NAME.getColumnName()).append(")").toString());
                attrbuffer.append(new StringBuffer().append(" LIKE UPPER('").append(mName).append("')").toString());
                singleValueSearch = true;
                attributeSearch=true;

            }

            // For an unquoted name, '+' separates required terms, '-' separates excluded terms,
            // and a plain value becomes a contains match.
            StringTokenizer st = null;
            if (singleValueSearch == false)
            {
                String arr[] = null;
                boolean bPlus = false;

                // The scan checks only that no '+' directly follows another '+'. Example:
                // "java++web" sets invalidCond, so the '+' list is skipped; with no '-', the whole
                // string falls through to a contains match on '%java++web%'.
                if (mName.lastIndexOf("+") > -1)
                {
                    char[] tmpChars = new char[mName.length()];
                    mName.getChars(0, mName.length(), tmpChars, 0);
                    int currentLen = 0;
                    boolean invalidCond = false;

                    for (int i = 0; i < tmpChars.length; i++)
                    {
                        if (tmpChars[i] == '+')
                        {

                            if (i <= 0 || (i > 0 && tmpChars[i - 1] != '+'))
                                bPlus = true;
                            else
                                invalidCond = true;
                        }
                        else
                            currentLen = 0;
                    }

                    // Example: "java+web" gives UPPER(NAME) LIKE UPPER('%java%') AND UPPER(NAME)
                    // LIKE UPPER('%web%').
                    if (invalidCond == false)
                    {
                        tokenList.clear();
                        // The tokenizer starts with whitespace delimiters, but each nextToken("+")
                        // switches them to '+', so tokens keep their inner spaces: "web dev+java"
                        // gives "web dev" and "java".
                        st = new StringTokenizer(mName);
                        while (st.hasMoreElements())
                        {
                            arr = null;
                            tokenList.add(st.nextToken("+"));
                        }

                        arr = (String[])tokenList.toArray(new String[0]);

                        for (int i = 0; i < arr.length; i++)
                        {
                            attrbuffer.append(new StringBuffer().append(" UPPER(").append(NAME.getColumnName()).append(")").toString());
                            attrbuffer.append(new StringBuffer().append(" LIKE UPPER('%").append(arr[i]).append("%')").toString());
                            // AND goes between terms but not after the last one.
                            if (tokenList.size() - i > 1)
                            {
                                attrbuffer.append(" AND");
                            }
                        }
                        tokenSearch = true;
                        attributeSearch=true;
                    }
                }

                // Every token split on '-' is excluded, the first one included. Example:
                // "java-script" gives NOT LIKE '%java%' AND NOT LIKE '%script%' on UPPER(NAME).
                // When both signs occur, the string is split separately each way: "a+b-c" first
                // yields LIKE '%a%' AND LIKE '%b-c%', then NOT LIKE '%a+b%' AND NOT LIKE '%c%'.
                if (mName.lastIndexOf("-") > -1)
                {
                    // This AND joins the '-' list to the '+' list appended just before it.
                    if (tokenSearch == true)
                        attrbuffer.append(" AND");
                    tokenList.clear();
                    st = new StringTokenizer(mName);
                    while (st.hasMoreElements())
                    {
                        arr = null;
                        tokenList.add(st.nextToken("-"));
                    }

                    arr = (String[])tokenList.toArray(new String[0]);

                    for (int i = 0; i < arr.length; i++)
                    {
                        attrbuffer.append(new StringBuffer().append(" UPPER(").append(NAME.getColumnName()).append(")").toString());
                        attrbuffer.append(new StringBuffer().append("NOT LIKE UPPER('%").append(arr[i]).append("%')").toString());
                        if (tokenList.size() - i > 1)
                        {
                            attrbuffer.append(" AND");
                        }
                    }
                    tokenSearch = true;
                    attributeSearch=true;
                }

                // With no '+' or '-' list applied, the name is wrapped in % unless it already
                // starts or ends with one, then compared case-insensitively.
                if (tokenSearch == false)
                {
                    if(!(mName.endsWith("%") || mName.startsWith("%")))
                       mName= new StringBuffer().append("%").append(mName).append("%").toString();

                    attrbuffer.append(new StringBuffer().append(" UPPER(").append(NAME.getColumnName()).append(")").toString());
                    attrbuffer.append(new StringBuffer().append(" LIKE UPPER('").append(mName).append("')").toString());

                    attributeSearch=true;
                }//end of for... string.
            }

            // Set unconditionally, so any later field condition is preceded by AND.
            attributeSearch=true;
        }//end of string....
        else if(ForAll!=null)
        {
            // Reached only when no name was given: the for-all value is tried against the name as
            // the first OR alternative.
            maatrbuffer.append(new StringBuffer().append(" UPPER(").append(NAME.getColumnName()).append(")").toString());
            maatrbuffer.append(new StringBuffer().append(" LIKE UPPER('").append(ForAll).append("')").toString());

            maAttributeSearch=true;
        }
        //for Description
        if(aSearchSkillsCriteriaElement.getMDescription()!=null)
        {
            // Description conditions follow the name conditions with AND.
            if(attributeSearch==true)
                 attrbuffer.append(" AND ");


            String mDescription = aSearchSkillsCriteriaElement.getMDescription();
            // Lowercased because the compared column holds a lowercased copy, so neither side
            // needs UPPER.
            mDescription = mDescription.replace('*','%').replace('?','_').replace("'", "''");

            //Converting the mDescription string to lowercase..

            mDescription=mDescription.toLowerCase();

            boolean singleValueSearch = false;
            // set once a '+' or '-' term list was applied; both lists may apply
            boolean tokenSearch = false;
            ArrayList tokenList = new ArrayList();
            //parsing the string for "" and +
            if ((mDescription.startsWith("\"")) && (mDescription.endsWith("\"")))
            {
                //exact search, no need for % wildcard
                mDescription = mDescription.substring(1,mDescription.length()-1);
                // Quoted form: an exact LIKE against the lowercase column, with no % added. That
                // column keeps only the first 127 characters, so longer descriptions are matched
                // on their prefix.
                attrbuffer.append(new StringBuffer().append(" ").append(COLDESCRIPTIONLOWER.getColumnName()).append(" LIKE ").toString());
                attrbuffer.append(new StringBuffer().append("'").append(mDescription).append("'").toString());
                singleValueSearch = true;
                attributeSearch=true;

            }

            StringTokenizer st = null;
            if (singleValueSearch == false)
            {
                String arr[] = null;
                boolean bPlus = false;

                // Same '+' rules as for the name, applied to the lowercase description column
                // without UPPER.
                if (mDescription.lastIndexOf("+") > -1)
                {
                    char[] tmpChars = new char[mDescription.length()];
                    mDescription.getChars(0, mDescription.length(), tmpChars, 0);
                    int currentLen = 0;
                    boolean invalidCond = false;

                    for (int i = 0; i < tmpChars.length; i++)
                    {
                        if (tmpChars[i] == '+')
                        {

                            if (i <= 0 || (i > 0 && tmpChars[i - 1] != '+'))
                                bPlus = true;
                            else
                                invalidCond = true;
                        }
                        else
                            currentLen = 0;
                    }

                    if (invalidCond == false)
                    {
                        tokenList.clear();
                        st = new StringTokenizer(mDescription);
                        while (st.hasMoreElements())
                        {
                            arr = null;
                            tokenList.add(st.nextToken("+"));
                        }

                        arr = (String[])tokenList.toArray(new String[0]);

                        for (int i = 0; i < arr.length; i++)
                        {
                            // Unlike the name clauses, these have no leading space; they rely on
                            // the preceding " AND " or " WHERE " for separation.
                            attrbuffer.append(new StringBuffer().append(COLDESCRIPTIONLOWER.getColumnName()).append(" LIKE ").toString());
                            attrbuffer.append(new StringBuffer().append("'%").append(arr[i]).append("%'").toString());
                            if (tokenList.size() - i > 1)
                            {
                               attrbuffer.append(" AND ");
                            }
                        }
                        tokenSearch = true;
                        attributeSearch=true;
                    }
                }

                // Same '-' rules as for the name: each token, the first one included, gives a NOT
                // LIKE on the lowercase column.
                if (mDescription.lastIndexOf("-") > -1)
                {
                    if (tokenSearch == true)
                        attrbuffer.append(" AND ");
                    tokenList.clear();
                    st = new StringTokenizer(mDescription);
                    while (st.hasMoreElements())
                    {
                        arr = null;
                        tokenList.add(st.nextToken("-"));
                    }

                    arr = (String[])tokenList.toArray(new String[0]);

                    for (int i = 0; i < arr.length; i++)
                    {
                        attrbuffer.append(new StringBuffer().append(COLDESCRIPTIONLOWER.getColumnName()).append(" NOT LIKE ").toString());
                        attrbuffer.append(new StringBuffer().append("'%").append(arr[i]).append("%'").toString());

                        if (tokenList.size() - i > 1)
                        {
                            attrbuffer.append(" AND ");
                        }
                    }
                    tokenSearch = true;
                    attributeSearch=true;
                }

                // A plain description becomes a contains match; for example, "Intro" becomes
                // '%intro%'.
                if (tokenSearch == false)
                {
                    if(!(mDescription.endsWith("%") || mDescription.startsWith("%")))
                        mDescription= new StringBuffer().append("%").append(mDescription).append("%").toString();

                    attrbuffer.append(new StringBuffer().append(COLDESCRIPTIONLOWER.getColumnName()).append(" LIKE ").toString());
                    attrbuffer.append(new StringBuffer().append("'").append(mDescription).append("'").toString());
                    attributeSearch=true;
                }
            }//end of for descrip.

            attributeSearch=true;
        }
        else if(ForAll!=null)
        {
            // Without a description, the for-all value is tried against the lowercase description
            // column, ORed after the name alternative.
            if(maAttributeSearch==true)
                maatrbuffer.append(" OR ");

            maatrbuffer.append("(");
            // This alternative requires a stored lowercase description and lowercases the for-all
            // value to match it.
            maatrbuffer.append(new StringBuffer().append(COLDESCRIPTIONLOWER.getColumnName()).append(" IS NOT NULL").toString());
            maatrbuffer.append(" AND ");
            maatrbuffer.append(new StringBuffer().append(COLDESCRIPTIONLOWER.getColumnName()).append(" LIKE ").append("'").append(ForAll.toLowerCase()).append("'").toString());
            
            maatrbuffer.append(")");

            maAttributeSearch=true;
        }
        // The OID condition has no for-all counterpart and is not wrapped in %, so without
        // wildcards it must match the whole OID. Example: "12*" becomes '12%'.
        if(aSearchSkillsCriteriaElement.getMOid()!=null)
        {

            if(attributeSearch==true)
                attrbuffer.append(" AND ");

           String mOid = aSearchSkillsCriteriaElement.getMOid();
           mOid=mOid.replace('*','%').replace('?','_').replace("'", "''");

           attrbuffer.append(new StringBuffer().append(" UPPER(").append(OID.getColumnName()).append(")").toString());
           attrbuffer.append(new StringBuffer().append(" LIKE UPPER('").append(mOid).append("')").toString());

           attributeSearch=true;
        }



        // The skill id is wrapped in % like the name, unless the user put % at either end, so
        // "abc" matches any skill id containing it.
        if(aSearchSkillsCriteriaElement.getMSkillId()!=null)
        {

            if(attributeSearch==true)
                attrbuffer.append(" AND ");


            String mSkillId=aSearchSkillsCriteriaElement.getMSkillId();
            mSkillId=mSkillId.replace('*','%').replace('?','_').replace("'", "''");

            if(!(mSkillId.endsWith("%") || mSkillId.startsWith("%")))
                      mSkillId= new StringBuffer().append("%").append(mSkillId).append("%").toString();

           attrbuffer.append(new StringBuffer().append(" UPPER(").append(SKILLID.getColumnName()).append(")").toString());
           attrbuffer.append(new StringBuffer().append(" LIKE UPPER('").append(mSkillId).append("')").toString());
           attributeSearch=true;

        }
        else if(ForAll!=null)
        {

            // Without a skill id, the for-all value is tried on that column as another OR
            // alternative.
            if(maAttributeSearch==true)
                 maatrbuffer.append(" OR ");

            maatrbuffer.append(new StringBuffer().append(" UPPER(").append(SKILLID.getColumnName()).append(")").toString());
            maatrbuffer.append(new StringBuffer().append(" LIKE UPPER('").append(ForAll).append("')").toString());

             maAttributeSearch=true;


        }//ending value for all query conditio for skill id.....


        //for vendorid....

        if(aSearchSkillsCriteriaElement.getMVendorId()!=null)
        {
            if(attributeSearch==true)
                 attrbuffer.append(" AND ");


            // Like the OID, the vendor id is not wrapped in %, so it must match as a whole unless
            // it carries wildcards.
            String mVendorId=aSearchSkillsCriteriaElement.getMVendorId();

            mVendorId = mVendorId.replace('*','%').replace('?','_').replace("'", "''");

           attrbuffer.append(new StringBuffer().append(" UPPER(").append(VENDORID.getColumnName()).append(")").toString());
           attrbuffer.append(new StringBuffer().append(" LIKE UPPER('").append(mVendorId).append("')").toString());

           attributeSearch=true;
        }
        else if(ForAll!=null)
        {
            // Without a vendor id, the for-all value is tried on that column as the last OR
            // alternative.
            if(maAttributeSearch==true)
                 maatrbuffer.append(" OR ");


           maatrbuffer.append(new StringBuffer().append(" UPPER(").append(VENDORID.getColumnName()).append(")").toString());
           maatrbuffer.append(new StringBuffer().append(" LIKE UPPER('").append(ForAll).append("')").toString());
           maAttributeSearch=true;
        }//end of all value for vendor id.


        // When both groups exist, the OR group is parenthesized and ANDed, so a profile must meet
        // every explicit field condition and at least one for-all alternative. Example: name
        // "java" plus for-all "dev" with no other fields gives UPPER(NAME) LIKE UPPER('%java%')
        // AND ((description alternative) OR skill alternative OR vendor alternative).
        if(attributeSearch==true && maAttributeSearch==true)
            attrbuffer.append(new StringBuffer().append(" AND (").append(maatrbuffer.toString()).append(")").toString());
        else
        {
            // With only for-all alternatives, they follow WHERE directly, without parentheses.
            if(attributeSearch==false && maAttributeSearch==true)
                 attrbuffer.append(maatrbuffer.toString());
        }

        // Orders by the upper-cased name alias selected at the top.
        attrbuffer.append(" ORDER BY un1 ASC");


        // At debug level the complete statement is logged before it runs.
        if(_logger.isTraceDebugEnabled())
          _logger.traceDebug("com.ibm.workplace.elearn.manager.UserProfileMgrImpl",
                                       "searchProfilesByCriteria(sce)", new StringBuffer().append("Query on Attributes is -> ").append(attrbuffer.toString()).toString());
         // The full SQL string, not an SQLQuery, is handed over here, and the selected columns are
         // mapped onto UserProfileBean.
         list=mPM.getListOfObjects(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass, attrbuffer.toString(), null);

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "searchProfilesByCriteria");

        return list;
    }

  /**
   * Returns the profiles directly assigned to the user, minus those also reachable through a
   * category the user belongs to in the user-in-category table.
   */
  public List findUserProfilesByUserAndNotInJob(String anUserOID) throws MappingException, SQLException
  {
      initConsts();

      Criteria crit = new Criteria();
      SQLQuery query = new SQLQuery(crit);

      query.addSelect(USER_PROFILE_TABLEINFO);

      // A custom FROM clause with aliases P and U, so the NOT EXISTS subquery can refer to the
      // outer U row.
      query.addFrom(USER_PROFILE_TABLEINFO, "P");  // alias 'P'
      query.addFrom(USER_UP_TABLEINFO, "U");       // alias 'U'
      query.setUseOwnFromClause(true);

      //((U.USER_OID = <userOID>) AND (P.OID = U.ATTRIBUTE_OID)
      //     AND NOT EXISTS
      //     (SELECT 1
      //         FROM USERPROFILEINCATEGORY C, USERINJOB J
      //         WHERE (J.USER_OID = <userOID>)
      //           AND (C.CATEGORY_OID = J.CATEGORY_OID)
      //       AND (C.ATTRIBUTE_OID = U.ATTRIBUTE_OID))
            crit.addElement(USER_OID, "=", anUserOID);
            // The two-argument addElement joins the link's ATTRIBUTE_OID to the profile OID.
            crit.addElement(USER_UP_ATTR_OID, OID);
            // This operator opens the parenthesis that the operator after the subquery closes; the
            // two must stay paired.
            crit.addOperator(" AND NOT EXISTS (");

        Criteria subCriteria = new Criteria();
        SQLQuery subQuery = new SQLQuery(subCriteria);
        // The subquery selects a constant, because only the existence of a matching row counts.
        subQuery.addCustomSelect("1", 4, UP_CATEGORY_TABLEINFO);

        // A category counts only if this user is in it and it holds the same profile as the outer
        // link row.
        subCriteria.addElement(ciUserJob_UserOid, "=", anUserOID);
        subCriteria.addElement(ciUserJob_CategoryOid, CATEGORY_OID);
        subCriteria.addElement(UP_CATEGORY_ATTR_OID, USER_UP_ATTR_OID);

        subQuery.addFrom(UP_CATEGORY_TABLEINFO, "C");  // alias 'C'
        subQuery.addFrom(tiUserJob, "J");              // alias 'J'
        subQuery.setUseOwnFromClause(true);
        crit.addElement(subQuery);
        crit.addOperator(")");

      return mPM.getListOfObjects(userProfileBeanClass==null ? (userProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass, query);
  }

  /**
   * Inserts when the bean has no OID; otherwise copies the bean's fields onto the stored row and
   * saves that row.
   */
  public void createOrUpdateUserInProfile(UserInProfileBean aUserInProfile)
    throws MappingException, SQLException
  {
    if(_logger.isTraceEntryExitEnabled())
      _logger.traceEntry("com.ibm.workplace.elearn.manager.UserProfileMgrImpl","createOrUpdateUserInProfile", new Object [] { aUserInProfile });

    String uipOid = aUserInProfile.getOid();
    // A null or blank OID is treated as a new link.
    if (uipOid == null || uipOid.trim().equals("")) {
        mPM.saveObject(aUserInProfile);
    }
    else {
        // The stored row is loaded and updated instead of saving the incoming bean, so any stored
        // fields not copied below keep their values.
        UserInProfileBean uiporig = (UserInProfileBean) mPM.findByKey(userInProfileBeanClass==null ? (userInProfileBeanClass=loadClass("com.ibm.workplace.elearn.model.UserInProfileBean")) : userInProfileBeanClass, uipOid);
        // When no stored row has this OID, nothing is written.
        if (uiporig != null) {
            // All five link fields are copied, the user and profile OIDs included, so this can
            // also move a link to another user or profile.
            uiporig.setAttributeOid(aUserInProfile.getAttributeOid());
            uiporig.setIsAdminAssign(aUserInProfile.getIsAdminAssign());
            uiporig.setProfLevelOid(aUserInProfile.getProfLevelOid());
            uiporig.setTargetProfLevelOid(aUserInProfile.getTargetProfLevelOid());
            uiporig.setUserOid(aUserInProfile.getUserOid());
            mPM.saveObject(uiporig);
        }
    }

    if(_logger.isTraceEntryExitEnabled())
      _logger.traceExit("com.ibm.workplace.elearn.manager.UserProfileMgrImpl", "createOrUpdateUserInProfile");
  }



/**
 * Collects users assigned any of the given skill OIDs, either directly through the user-in-profile
 * link (query1) or through a category that holds the skill and that the user belongs to (query2).
 * Each resulting UserBean is converted through mUserMgr.
 */
public List findAllUsersBySkillAssigned(List skillIds) throws MappingException, SQLException {
    
// query1 selects users joined to their direct profile links whose ATTRIBUTE_OID is in skillIds.
Criteria crit1 = new Criteria();
    crit1.addElement(mC.ciUserInProfile_AttributeOid," IN ",skillIds);
    crit1.addElement(mC.ciUserInProfile_UserOid,mCC.ciUser_Oid);
    SQLQuery query1 =new SQLQuery(crit1);
    query1.addSelect(mCC.tiUser);
    query1.addFrom(mCC.tiUser, "U");
    query1.addFrom(mC.tiUserInProfile, "U_S");
    query1.setUseOwnFromClause(true);

// query2 selects users whose category contains one of the skills.
Criteria crit2=new Criteria();
    crit2.addElement(mC.ciUserProfileInCategory_AttributeOid," IN ",skillIds);
    crit2.addElement(mC.ciUserInProfileCategory_CategoryOid,mC.ciUserProfileInCategory_CategoryOid);
    crit2.addElement(mC.ciUserInProfileCategory_UserOid,mCC.ciUser_Oid);
    // On databases other than TYPE_SQLSRV, query1 is appended to crit2 behind a UNION before
    // query2 is built, so query2 alone returns both sets, with the database removing duplicates.
    if(mPM.getDatabase().getProductType()!=Database.TYPE_SQLSRV)
    {
         crit2.addOperator(Criteria.UNION);
         crit2.addElement(query1);
    }   
    SQLQuery query2 =new SQLQuery(crit2);
    query2.addSelect(mCC.tiUser);
    query2.addFrom(mCC.tiUser, "U");
    query2.addFrom(mC.tiUserInProfileCategory, "U_J");
    query2.addFrom(mC.tiUserProfileInCategory, "J_S");
    query2.setUseOwnFromClause(true);    

List userList=null;
// The same product check decides how the combined result is obtained.
if(mPM.getDatabase().getProductType()!=Database.TYPE_SQLSRV)
{
userList = mPM.getListOfObjects(userBeanClass==null ? (userBeanClass=loadClass("com.ibm.workplace.elearn.model.UserBean")) : userBeanClass, query2);
}
else{//product type 3: run both queries separately and merge the results in a set
// Duplicates across the two lists are dropped according to UserBean's equals and hashCode, and the
// HashSet gives no defined order.
Set userSet=new HashSet();
userSet.addAll(mPM.getListOfObjects(userBeanClass==null ? (userBeanClass=loadClass("com.ibm.workplace.elearn.model.UserBean")) : userBeanClass, query1));        
userSet.addAll(mPM.getListOfObjects(userBeanClass==null ? (userBeanClass=loadClass("com.ibm.workplace.elearn.model.UserBean")) : userBeanClass, query2));            
userList=new ArrayList(userSet);
}

// Each bean becomes the user object returned by mUserMgr, and the result keeps the order of
// userList.
Iterator iterator = userList.iterator();
UserBean bean = null;
List userlist=new ArrayList();

while(iterator.hasNext())
{
    bean = (UserBean) iterator.next();
    userlist.add(mUserMgr.getUserFromUserBean(bean));
}
return userlist;
    
 }        
	  
  /**
   * Retrieves the OIDs of the catalog entries assigned to the given job profiles
   * that are marked as required (IS_REQUIRED = 1) and are not schedulable.
   * It queries CATALOGENTRYPROFILE, joined to the catalog entry on
   * CATALOGENTRY_OID = OID and to USERPROFILEINCATEGORY on matching
   * ATTRIBUTE_OID and PROF_LEVEL_OID.
   * @param jobids the list of category oids on which the query will be restricted to
   * @return list of catalog entry oids that has automatic enrollment
   * @exception MappingException
   * @exception SQLException
   */
  public List findAutoEnrollCatalogEntriesForJobs(List jobids) throws MappingException, SQLException
  {
    // Catalog entry metadata is looked up on each call. The link table handles come from
    // initConsts, which this method does not call, so init() must have run.
    TableInfo catalogEntryTableInfo = mPM.getTableInfo(catalogEntryBeanClass==null ? (catalogEntryBeanClass=loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
    ColumnInfo catalogEntryOID = catalogEntryTableInfo.getColumn("OID");
    ColumnInfo catalogIsSchedulable = catalogEntryTableInfo.getColumn("IS_SCHEDULABLE");
    ColumnInfo catalogCatentRequired = CATALOG_PROFILE_TABLEINFO.getColumn("IS_REQUIRED");

    Criteria crit = new Criteria();
    crit.addElement(CATEGORY_OID, " IN ", jobids);
    crit.addElement(UP_CATEGORY_ATTR_OID, CA_ATTRIBUTE_OID);
    // Only catalog links with the same PROF_LEVEL_OID as the job's category link count.
    crit.addElement(UP_CATEGORY_TABLEINFO.getColumn("PROF_LEVEL_OID"), CATALOG_PROFILE_TABLEINFO.getColumn("PROF_LEVEL_OID"));
    crit.addElement(CA_CE_OID, catalogEntryOID);
    // Required is compared to the short value 1, and schedulable is compared with <> against true.
    crit.addElement(catalogCatentRequired, "=", (short)1);
    crit.addElement(catalogIsSchedulable, "<>", true);

    SQLQuery query = new SQLQuery(crit);
    query.addSelect(catalogEntryOID);

    // The single selected column makes each value row one catalog entry OID, and getValues exposes
    // them as the returned list.
    ValueList vl = mPM.getListOfValues(query);
    return vl.getValues();
  }

  /**
   * Determines if a skill is still associated to a job or course.
   * If it is still associated it will return true, if it is not it will return false.
   *
   * @param skillOid the skill oid.
   * @return true if skill is still associated to a job or course, otherwise false.
   * @exception MappingException
   * @exception SQLException
   */
  public boolean isSkillAssociatedToJobAndCourse(String skillOid)
    throws MappingException, SQLException
  {

    // The category link table is checked first. Like the methods above, this relies on initConsts
    // having run.
    Criteria crit = new Criteria();
    crit.addElement(UP_CATEGORY_ATTR_OID, "=", skillOid);
    SQLQuery query = new SQLQuery(crit);
    query.addSelect(UP_CATEGORY_ATTR_OID);
    ValueList list = mPM.getListOfValues(query);
    boolean ret = (list.getValues().size() > 0);
    // The catalog link table is queried only when no category link exists.
    if (!ret)
    {
      crit = new Criteria();
      crit.addElement(CA_ATTRIBUTE_OID, "=", skillOid);
      query = new SQLQuery(crit);
      query.addSelect(CA_ATTRIBUTE_OID);
      list = mPM.getListOfValues(query);
      ret = (list.getValues().size() > 0);
    }

    return ret;
  }

    /**
     * Returns the first OFFSET characters of aStr, lowercased with the persistence manager's
     * locale. Example: a 200-character description keeps characters 0 to 126, and "ABC" becomes
     * "abc". The caller must pass a non-null string.
     */
    private String StrRight(String aStr)
    {
        // end is capped at the string's length so substring never runs past a short string.
        int end = OFFSET;
        if (end > aStr.length())
            end = aStr.length();

        // The persistence manager's locale is used here, while searchProfilesByCriteria lowercases
        // its terms with the default locale.
        String temp = aStr.substring (0, end).toLowerCase(PersistenceManager.getLocale());
        return temp;
    }

    /**
     * Static service references set by init(); all instances share the last values set.
     */
    private static UserMgr mUserMgr ;
    private static CatalogMgrHelper mCatMgrHelper ;
    /**
     * Maximum length of the lowercase description prefix that StrRight keeps.
     */
    private static int OFFSET=127;

	// cached class objects
	static Class userProfileBeanClass;
	static Class userProfileInCategoryBeanClass;
	static Class userInProfileBeanClass;
	static Class userBeanClass;
	static Class catalogEntryInProfileBeanClass;
	static Class userInProfileCategoryBeanClass;
	static Class catalogEntryBeanClass;
	static Class catalogEntryTextBeanClass;

	/**
	 * Resolves a class by name through Class.forName; the callers cache the result in the static
	 * fields above.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError with the
			// original as its cause, so callers need no extra throws clause.
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
}
