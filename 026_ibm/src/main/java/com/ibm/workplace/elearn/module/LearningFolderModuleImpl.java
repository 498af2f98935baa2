package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.manager.LearningFolderMgr;
import com.ibm.workplace.elearn.manager.OfferingsMgr;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.InLearningFolderObjectBean;
import com.ibm.workplace.elearn.model.LearningFolderBean;
import com.ibm.workplace.elearn.model.LearningFolderHelper;
import com.ibm.workplace.elearn.model.LearningObjectBean;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.CourseTypeUtil;
import com.ibm.workplace.elearn.util.LSURLEncoder;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Module layer over LearningFolderMgr. It turns MappingException and SQLException into
 * SystemBusinessException and name or content conflicts into ApplicationBusinessException.
 */
public class LearningFolderModuleImpl extends BaseModule implements LearningFolderModule {

  //the log mgr object for this class
  private static LogMgr _logger = ModuleLogMgr.get();
  /**
   * The collaborators are static, so every instance shares them. They stay null until init() has
   * run.
   */
  private static LearningFolderMgr mLearningFolderMgr;
  private static EnrollmentModule mEnrollModule;
  private static OfferingsModule mOfferingsModule;
  private static OfferingsMgr mOfferingsMgr;
  private static UserModule mUserModule;
  private static CatalogEntryMgr mCatalogEntryMgr;

  /**
   * Look up the managers and modules used by this module
   */
  public void init() throws Exception {
    // The base module is set up first, then every collaborator is looked up from the
    // ServiceLocator by its service name.
    super.init();
    mLearningFolderMgr = (LearningFolderMgr) ServiceLocator.getService(
        LearningFolderMgr.SERVICE_NAME);
    mOfferingsMgr = (OfferingsMgr) ServiceLocator.getService(
        "com.ibm.workplace.elearn.manager.OfferingsMgr");
    mEnrollModule = (EnrollmentModule) ServiceLocator.getService(
        "com.ibm.workplace.elearn.module.EnrollmentModule");
    mOfferingsModule = (OfferingsModule) ServiceLocator.getService(
        "com.ibm.workplace.elearn.module.OfferingsModule");
    mUserModule = (UserModule) ServiceLocator.getService(
        "com.ibm.workplace.elearn.user.UserModule");
    mCatalogEntryMgr = (CatalogEntryMgr) ServiceLocator.getService(
        "com.ibm.workplace.elearn.manager.CatalogEntryMgr");
  }

  /**
   * Create a new Learning Folder
   * @param lfBean the learning folder bean
   * @throws SystemBusinessException
   *    can be thrown when the database return SQLException or MappingException
   * @throws ApplicationBusinessException throw when the duplicate folder name is found in database
   */
  public void createLearningFolder(LearningFolderBean lfBean) throws
      SystemBusinessException, ApplicationBusinessException {

    // The guard means the Object[] of arguments is built only when entry/exit tracing is on.
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "createLearningFolder", new Object[] { lfBean });
    }
    try {
      ValueList folderOids = mLearningFolderMgr.findFolderOidsByName(lfBean);
      // Creation is refused if any folder already matches the bean's name. The new folder's own
      // oid plays no part in the check.
      if (folderOids.size() > 0) {
        throw new ApplicationBusinessException("error.DUPLICATE_LEARNINGFOLDER_NAME",
            _logger.getString("err_general_exceptionid271"));
      }
      else {
        mLearningFolderMgr.createLearningFolder(lfBean);
      }

    }
    catch (MappingException me) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_CREATION_FAILURE",
          _logger.getString("err_general_exceptionid239"), me);
    }
    catch (SQLException sqle) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_CREATION_FAILURE",
          _logger.getString("err_general_exceptionid240"), sqle);
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "createLearningFolder");
    }

  }

  /**
   * Delete a learning folder
   * @param oid The oid of the learning folder to be deleted.
   * @throws SystemBusinessException can be thrown when the database returns SQLException or
   *                                 MappingException.
   * @throws ApplicationBusinessException throw when the folder contains objects
   */
  public void deleteLearningFolderByOID(String oid) throws SystemBusinessException,
      ApplicationBusinessException {

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "deleteLearningFolderByOID", new Object[] { oid });
    }
    try {
      LearningFolderBean bean = mLearningFolderMgr.findLearningFolderByOID(oid);
      // Only an empty folder can be deleted. The folder is loaded first, so its object list is
      // checked before the delete is issued.
      if (bean.getInLearningFolderObjectBeans().size() > 0) {
        throw new ApplicationBusinessException("error.LEARNINGFOLDER_CONTAINS_OBJECTS",
            _logger.getString("err_general_exceptionid290"));
      }
      else {
        mLearningFolderMgr.deleteLearningFolderByOID(oid);
      }
    }
    catch (MappingException me) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_DELETION_FAILURE",
          _logger.getString("err_general_exceptionid241"), me);
    }
    catch (SQLException sqle) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_DELETION_FAILURE",
          _logger.getString("err_general_exceptionid242"), sqle);
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "deleteLearningFolderByOID");
    }

  }

  /**
   * Update a learning folder
   * @param lfBean The updated value object of the learning folder.
   * @throws SystemBusinessException can be thrown when the database returns SQLException or
   *                                 MappingException.
   * @throws ApplicationBusinessException throw when the duplicate folder name is found in database
   */
  public void updateLearningFolder(LearningFolderBean lfBean) throws SystemBusinessException,
      ApplicationBusinessException {

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "updateLearningFolder", new Object[] { lfBean });
    }
    try {
      ValueList folderOids = mLearningFolderMgr.findFolderOidsByName(lfBean);
      // Two or more matches always count as a conflict. A single match is allowed only when it is
      // this folder itself. For example, saving folder "A1" under its unchanged name finds ["A1"]
      // and passes, but renaming it to a name held by "B7" finds ["B7"] and is refused.
      if (folderOids.size() > 1) {
        throw new ApplicationBusinessException("error.DUPLICATE_LEARNINGFOLDER_NAME",
            _logger.getString("err_general_exceptionid272"));
      }
      else if (folderOids.size() == 1 && !((String) (folderOids.getValues().get(0))).equals(
          lfBean.getOid())) {
        throw new ApplicationBusinessException("error.DUPLICATE_LEARNINGFOLDER_NAME",
            _logger.getString("err_general_exceptionid273"));
      }
      else {
        mLearningFolderMgr.updateLearningFolder(lfBean);
      }
    }
    catch (MappingException me) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_UPDATE_FAILURE",
          _logger.getString("err_general_exceptionid243"), me);
    }
    catch (SQLException sqle) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_UPDATE_FAILURE",
          _logger.getString("err_general_exceptionid244"), sqle);
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "updateLearningFolder");
    }

  }

  /**
   * Find a learning folder by its oid.
   * @param oid The oid of the learning folder to be found.
   * @return The learning folder represented by the oid.
   * @throws SystemBusinessException can be thrown when the database returns SQLException or
   *                                 MappingException.
   */
  public LearningFolderBean findLearningFolderByOID(String oid) throws SystemBusinessException {

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "findLearningFolderByOID", new Object[] { oid });
    }
    LearningFolderBean retVal = null;
    try {
      retVal = mLearningFolderMgr.findLearningFolderByOID(oid);
    }
    catch (MappingException me) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_LOOKUP_FAILURE",
          _logger.getString("err_general_exceptionid245"), me);
    }
    catch (SQLException sqle) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_LOOKUP_FAILURE",
          _logger.getString("err_general_exceptionid246"), sqle);
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "findLearningFolderByOID");
    }
    return retVal;

  }

  /**
   * Find a learning folder index by its oid.
   * @param folderOid The oid of the learning folder to be found.
   * @param userOid The oid of current viewing user.
   * @return The learning folder index represented by the oid.
   * @throws SystemBusinessException can be thrown when the database returns SQLException,
   *                                 MappingException or MethodCheckException.
   */
  public LearningFolderHelper findLearningFolderHelperByOID(String folderOid, String userOid) throws
      SystemBusinessException {

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "findLearningFolderHelperByOID", new Object[] { folderOid, userOid });
    }
    LearningFolderHelper retVal = null;
    try {

      // The folder is read first. Its object list is later matched against the enrollment rows
      // gathered below.
      LearningFolderBean lfBean = mLearningFolderMgr.findLearningFolderByOID(folderOid);
      User userContext = mUserModule.getThreadContext();

      // Enrollments are fetched for userOid, with the thread's current user passed as the calling
      // context.
      PageIterator dataPageIt = mEnrollModule.findAllEnrollmentsForUser(userContext, userOid, -1);
      //set the max size and page size of the page iterator.

      dataPageIt.setMaxSize(10);
      dataPageIt.setPageSize(100);

      //create all the Maps that will hold our data, we will
      //put one value in for each key, as we parse each return row
      //so we don't have more than 1 row having
      //the same key, it will be the main reason how we can avoid
      //the duplicated rows.
      Map descMap = new HashMap();
      Map linkMap = new HashMap();
      Map courseTypeMap = new HashMap();
      Map statusMap = new HashMap();
      Map nameMap = new HashMap();
      Map dateMap = new HashMap();

      // Every page is read. All maps are keyed by the catalog entry oid in column 3, so each
      // catalog entry keeps at most one entry per map.
      while (dataPageIt.hasNextPage()) {
        RowSet rs = dataPageIt.getNextPage();

        while (rs.next()) {

          //get the name,offering_oid,catalogentry_oid, and last_update_time if the
          //hash map already has the same key, then compare the last_update_time
          //first
          //look for the catalogentry oids to see if we try to push the
          //key in the hash map.

          String catalogentryOid = rs.getString(3);
          String offeringOid = rs.getString(2);
          // Only catalog entry oids are keys. A folder object is matched to enrollment data only
          // when its ref oid equals one of these.
          String key = catalogentryOid;

          Date lastupdateTime = rs.getDate(1);
          int status = rs.getInt(5);

          //a row already stored for the catalog entry is only replaced by a
          //more recent row having one of these statuses.
          if ( (dateMap.get(key) == null) || (
              dateMap.get(key) != null && (dateMap != null && lastupdateTime.after( (Date) dateMap.
              get(key))) &&
              (status == 100 ||
              status == 110 ||
              status == 1 ||
              status == 2))) {
            // The first row seen for a key is always stored. A later row replaces it only if its
            // date is strictly later and its status is 100, 110, 1 or 2. On equal dates the
            // earlier row wins.
            dateMap.put(key, lastupdateTime);
            String name = rs.getString(0);

            // The name from the first stored row is kept. A later replacing row overwrites it only
            // when that row's status is 100. The other maps are overwritten on every replacement.
            if (nameMap.get(key) == null) {
              nameMap.put(key, name);
            }
            else if (nameMap.get(key) != null) {
              if (status == 100) {
                nameMap.put(key, name);
              }
            }

            descMap.put(key, rs.getString(28));
            String deployPath = rs.getString(29);

            // A trailing slash is added so the deploy path and entry point join cleanly. For
            // example, "/courses/a" becomes "/courses/a/".
            if (deployPath != null && !deployPath.endsWith("/")) {
              deployPath = deployPath + "/";
            }
            String entryPoint = rs.getString(11);
            // Column 10 is URL-encoded and used with the deploy path. Column 11 is used as it
            // stands.
            String urlEncodedEntryPoint = LSURLEncoder.encode(rs.getString(10));
            int learningType = rs.getInt(8);

            // Learning types 1 and 2 get deployPath plus the encoded column 10. Types 3 to 6 get
            // column 11. Any other type gets "", so a link is stored for every replaced key.
            switch (learningType) {
              case 1:
              case 2:

                linkMap.put(key, deployPath + urlEncodedEntryPoint);
                break;
              case 3:
              case 4:
              case 5:
              case 6:
                linkMap.put(key, entryPoint);
                break;
              default:
                linkMap.put(key, "");
            }

            // The course type must go into courseTypeMap before the status is worked out, because
            // the not-started branch reads it back from the map.
            int objectType = rs.getInt(30);
            int enableImport = rs.getInt(16);
            boolean isResponseEnabled = rs.getBoolean(49);
            courseTypeMap.put(key, new Integer(CourseTypeUtil.databaseToServiceLayer(objectType,
                enableImport, isResponseEnabled)));

            int origStatus = rs.getInt(5);
            //map the enrollment status to the status shown for the learning object

            if (objectType == 2 || objectType == 3) {
              if (origStatus == 110) {
                statusMap.put(key, new Integer(3));

              }
              else if (origStatus != 3 && origStatus != 90) {
                if (origStatus == 1) {
                  statusMap.put(key, new Integer(0));
                }
                else {
                  statusMap.put(key, new Integer(2));
                }

              }
              else {
                statusMap.put(key, new Integer(6));

              }
            }
            else {
              // For other object types, status 3 or 90 maps to 6 and status 1 maps to 0. Any other
              // status is derived from the grade and progress columns.
              if (origStatus != 3 && origStatus != 90) {

                if (origStatus == 1) {
                  statusMap.put(key, new Integer(0));

                }
                else {
                  int finalStatus;
                  boolean testFinalGrade = false;
                  boolean testFinalGradeCompleted = false;
                  boolean testContentCompleted = false;
                  boolean testContentStarted = false;
                  boolean testFinalGradeNotCompleted = false;

                  // getObject separates a missing grade from a false one. Only a present grade
                  // sets either grade flag.
                  if (rs.getObject(33) != null) {
                    testFinalGrade = rs.getBoolean(33);
                    if (testFinalGrade) {
                      testFinalGradeCompleted = true;
                    }
                    else {
                      testFinalGradeNotCompleted = true;
                    }
                  }

                  if (rs.getObject(24) != null) {
                    double reportPercentage = rs.getDouble(24);
                    // A percentage of 0 sets neither flag. Values from .99999 upward count as
                    // complete, which absorbs rounding. For example, 0.5 is started and 0.999995
                    // is completed.
                    if (reportPercentage != 0) {
                      if (reportPercentage >= .99999) {
                        testContentCompleted = true;
                      }
                      else {
                        testContentStarted = true;
                      }
                    }

                  }

                  // Precedence runs: grade true gives 4, grade false gives 5, content complete
                  // gives 3, content started gives 2, otherwise 1.
                  if (testFinalGradeCompleted) {
                    finalStatus = 4;
                  }
                  else if (testFinalGradeNotCompleted) {
                    finalStatus = 5;
                  }
                  else if (testContentCompleted) {
                    finalStatus = 3;
                  }
                  else if (testContentStarted) {
                    finalStatus = 2;
                  }
                  else {
                    finalStatus = 1;

                    //check to see if the offering is not started or expired.
                    int courseType = ((Integer) courseTypeMap.get(key)).intValue();
                    // For course types 3, 4 and 5 with no grade or progress, the offering's dates
                    // decide. A start after now gives 1, an end before now gives 3, and otherwise
                    // the result is 2. A null date skips that test, and a missing offering leaves
                    // 1.
                    if (courseType == 3 || courseType == 5 || courseType == 4) {
                      OfferingBean offeringBean = mOfferingsMgr.findOfferingByOid(rs.getString(2));
                      if (offeringBean != null) {
                        Date startDate = offeringBean.getStartdate();
                        Date endDate = offeringBean.getEnddate();
                        Date now = new Date();
                        if (startDate != null && startDate.after(now)) {
                          finalStatus = 1;
                        }
                        else if (endDate != null && endDate.before(now)) {
                          finalStatus = 3;
                        }
                        else {
                          finalStatus = 2;
                        }
                      }
                    }

                  }
                  statusMap.put(key, new Integer(finalStatus));
                }
              }
              else {
                statusMap.put(key, new Integer(6));

              }
            }

          }
        }

      }
      //dbrows translation is done, now compare the
      //folder's learning objects with the values held in the maps,
      //set them in one value object and put the value object
      //in an arraylist and return.
      List lfLearningObjectBeans = lfBean.getInLearningFolderObjectBeans();
      List resultLearningObjects = new ArrayList();
      for (Iterator i = lfLearningObjectBeans.iterator(); i.hasNext(); ) {
        InLearningFolderObjectBean inBean = (InLearningFolderObjectBean) i.next();

        String learningObjectOid = inBean.getRefOid();
        int objectType = inBean.getObjectType();

        // An object counts as enrollment-backed when descMap holds a non-null value for its oid. A
        // row whose description column was null is therefore handled like a missing enrollment.
        if (descMap.get(learningObjectOid) != null) {

          resultLearningObjects.add(
              new LearningObjectBean(
              learningObjectOid,
              (String) nameMap.get(learningObjectOid),
              (String) descMap.get(learningObjectOid),
              (String) linkMap.get(learningObjectOid),
              (Integer) courseTypeMap.get(learningObjectOid),
              (Integer) statusMap.get(learningObjectOid)
              ));
        }
        else {
          //Maybe the object is cancelled or expired?
          String name = null;

          //Case 1: this object is an offering
          OfferingBean offering = mOfferingsMgr.findOfferingByOid(learningObjectOid);
          // An offering with no matching enrollment row is still listed. It gets status 6, empty
          // strings and its catalog entry's title.
          if (offering != null) {
            String catalogEntryOid = offering.getCatalogentryOid();
            name = getTitle(catalogEntryOid, userOid);
            resultLearningObjects.add(new LearningObjectBean(
                learningObjectOid,
                "",
                name,
                "",
                new Integer(objectType),
                new Integer(6)
                ));
          }
          else {

            //Case 2: This object is a catalog entry now.
            CatalogEntryHelper.Options options = new CatalogEntryHelper.Options(
                CatalogEntryHelper.Options.ALL
                );
            // The catalog entry is read with all options and without an ACL check, so the reading
            // user's permissions do not hide it here.
            CatalogEntryHelper helper = mOfferingsModule.findCatalogEntryByOidBypassAcl(
                learningObjectOid,
                options);
            // An object that is neither enrollment-backed, nor an offering, nor a catalog entry is
            // removed from the folder as a side effect of this lookup. It is also left out of the
            // result.
            if (helper != null) {
              name = helper.getTitleForReadingOnly(userOid);
              resultLearningObjects.add(new LearningObjectBean(
                  learningObjectOid,
                  "",
                  name,
                  "",
                  new Integer(objectType),
                  new Integer(6)
                  ));
            }
            else {  //Case 3: The object is neither a catalog entry nor an offering,
            //so it is removed from the folder.
              removeLearningObjectFromFolder(learningObjectOid, folderOid);
            }
          }
        }
      }
      // The result lists the kept objects in the folder's order. Removed objects are not in it.
      retVal = new LearningFolderHelper(lfBean, resultLearningObjects);

    }
    catch (MappingException me) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_LOOKUP_FAILURE",
          _logger.getString("err_general_exceptionid247"), me);
    }
    catch (MethodCheckException me) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_LOOKUP_FAILURE",
          _logger.getString("err_general_exceptionid247"), me);
    }
    catch (SQLException sqle) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_LOOKUP_FAILURE",
          _logger.getString("err_general_exceptionid248"), sqle);
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "findLearningFolderHelperByOID");
    }
    return retVal;

  }

  /**
   *
   * Find all learning folder indexes viewed by specific user
   *
   * @param userOid The oid of the user of indexes to be found.
   * @param loggedInUserOid The oid of currently logged in user.
   * @return List of learning folder indexes belonging to a user.
   * @throws SystemBusinessException can be thrown when the database returns SQLException or
   *                                 MappingException.
   */
  public List findLearningFolderHelpersByUserOid(String userOid, String loggedInUserOid) throws
      SystemBusinessException {

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "findLearningFolderHelpersByUserOid", new Object[] { userOid, loggedInUserOid });
    }
    List retVal = new ArrayList();
    try {
      List lfEntities = mLearningFolderMgr.findLearningFoldersByUserOid(userOid);
      LearningFolderBean lfBean = null;
      for (Iterator i = lfEntities.iterator(); i.hasNext(); ) {
        lfBean = (LearningFolderBean) i.next();
        // Folders are chosen by userOid, but each folder's statuses come from the enrollments of
        // loggedInUserOid. Each folder repeats the full enrollment scan, and any
        // SystemBusinessException from it passes straight through.
        retVal.add(findLearningFolderHelperByOID(lfBean.getOid(), loggedInUserOid));
      }
    }
    catch (MappingException me) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_LOOKUP_FAILURE",
          _logger.getString("err_general_exceptionid249"), me);
    }
    catch (SQLException sqle) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_LOOKUP_FAILURE",
          _logger.getString("err_general_exceptionid250"), sqle);
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "findLearningFolderHelpersByUserOid");
    }
    return retVal;

  }

  /**
   *
   * this would find the collection of learning folders being created by a specific user,
   * and return only the learning folders that contains no items
   *
   * @param userOid The oid of the user of indexes to be found.
   * @return List of learning folder beans being not used by a user.
   * @throws SystemBusinessException can be thrown when the database returns SQLException or
   *                                 MappingException.
   */
  public List findCanBeDeletedLearningFoldersByUserOid(String userOid) throws
      SystemBusinessException {

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "findCanBeDeletedLearningFoldersByUserOid", new Object[] { userOid });
    }
    List result = new ArrayList();
    try {
      List lfEntities = mLearningFolderMgr.findLearningFoldersByUserOid(userOid);
      LearningFolderBean lfBean = null;
      for (Iterator i = lfEntities.iterator(); i.hasNext(); ) {
        lfBean = (LearningFolderBean) i.next();
        //only add the learning folder that not contains objects
        if (lfBean.getInLearningFolderObjectBeans().size() == 0) {
          result.add(lfBean);
        }
      }
    }

    catch (MappingException me) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_LOOKUP_FAILURE",
          _logger.getString("err_general_exceptionid251"), me);
    }
    catch (SQLException sqle) {
      throw new SystemBusinessException("error.LEARNINGFOLDER_LOOKUP_FAILURE",
          _logger.getString("err_general_exceptionid252"), sqle);
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "findCanBeDeletedLearningFoldersByUserOid");
    }
    return result;

  }

  /**
   * Add the learning object into a specific learning folder
   * @param objOid The oid of the learning object to be added
   * @param objectType The type of the learning object to be added
   * @param folderOid The oid of the folder that the object to be added into.
   * @throws SystemBusinessException can be thrown when the database returns SQLException or
   *                                 MappingException.
   * @throws ApplicationBusinessException throw when the learning object has already been in the folder
   */
  public void addLearningObjectToFolder(String objOid, int objectType, String folderOid) throws
      SystemBusinessException, ApplicationBusinessException {

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "addLearningObjectToFolder", new Object[] { objOid, new Integer(objectType), folderOid });
    }
    try {
      List inLearningFolderObjects = mLearningFolderMgr.
          findInFolderLearningObjectByObjOidAndFolderOid(objOid, folderOid).getValues();
      // Duplicates are checked per object and folder pair. The same object may sit in several
      // folders.
      if (inLearningFolderObjects.size() > 0) {
        throw new ApplicationBusinessException("error.OBJECT_ALREADY_IN_FOLDER",
            _logger.getString("err_general_exceptionid290"));
      }
      else {
        mLearningFolderMgr.addLearningObjectToFolder(objOid, objectType, folderOid);
      }
    }
    catch (MappingException me) {
      throw new SystemBusinessException("error.OBJECT_ADD_FOLDER_FAILURE",
          _logger.getString("err_general_exceptionid253"), me);
    }
    catch (SQLException sqle) {
      throw new SystemBusinessException("error.OBJECT_ADD_FOLDER_FAILURE",
          _logger.getString("err_general_exceptionid254"), sqle);
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "addLearningObjectToFolder");
    }

  }

  /**
   * Delete the learning object in a specific learning folder
   * @param objOid The oid of the learning object to be removed
   * @param folderOid The oid of the folder that the object is removed from.
   * @throws SystemBusinessException can be thrown when the database returns SQLException or
   *                                 MappingException.
   */
  public void removeLearningObjectFromFolder(String objOid, String folderOid) throws
      SystemBusinessException {

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "removeLearningObjectFromFolder", new Object[] { objOid, folderOid });
    }

    try {
      // There is no existence check first, so whatever the manager does for an absent pair decides
      // the outcome.
      mLearningFolderMgr.removeLearningObjectFromFolder(objOid, folderOid);
    }
    catch (MappingException me) {
      throw new SystemBusinessException("error.OBJECT_REMOVE_FOLDER_FAILURE",
          _logger.getString("err_general_exceptionid255"), me);
    }
    catch (SQLException sqle) {
      throw new SystemBusinessException("error.OBJECT_REMOVE_FOLDER_FAILURE",
          _logger.getString("err_general_exceptionid256"), sqle);
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.LearningFolderModuleImpl",
          "removeLearningObjectFromFolder");
    }

  }

  /**
   * Get the title of the catalog entry.
   * @param cEntryOid The oid of the catalog entry to be found.
   * @param userOid The oid of the reading user.
   * @return String The title of the catalog entry.
   */
  private String getTitle(String cEntryOid, String userOid) throws MethodCheckException,
      SystemBusinessException {
    // Reads the catalog entry without an ACL check and returns its title as read for userOid.
    CatalogEntryHelper.Options options = new CatalogEntryHelper.Options(1024);
    CatalogEntryHelper catalogEntryHelper = mOfferingsModule.
        findCatalogEntryByOidBypassAcl(cEntryOid, options);
    return catalogEntryHelper.getTitleForReadingOnly(userOid);
  }

}
