package com.ibm.wkplc.learning.lms.service.pojo.command;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.commandqueue.command.CommandException;
import com.ibm.workplace.elearn.commandqueue.command.CommandLogMgr;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * What the queued commands look up: the user of a distinguished name, the catalog entry of a
 * course code and the folder of a path. A name or code that the learning server doesn't know ends the command with a
 * CommandException, whose message the command queue keeps as the command's error.
 */
public class CommandUtility {

  private static LogMgr _legacyLogger = CommandLogMgr.get();

  private CommandUtility() {}

  /**
   * The user of the distinguished name, rostered from the directory as the roster does: a user
   * the learning server doesn't hold yet is created from the directory's entry, a known one is
   * brought up to date.
   *
   * @throws CommandException when the directory holds no user of the name
   */
  public static User getUser(String distinguishedName) throws SystemBusinessException,
      MethodCheckException {
    UserModule userModule = (UserModule) getService("com.ibm.workplace.elearn.user.UserModule");
    UserBean userBean = null;
    try {
      if (distinguishedName != null && distinguishedName.length() > 0) {
        userBean = userModule.rosterUserByDistinguishedName(distinguishedName);
      }
    } catch (ApplicationBusinessException e) {
      // the directory refused the name: reported as an unknown user below
    } catch (SystemBusinessException e) {
      // the directory doesn't know the name
    }
    if (userBean == null) {
      throw new CommandException(_legacyLogger.getString("err_user_not_found",
          new Object[] {distinguishedName}));
    }
    return userModule.getUserByOid_unchecked(userBean.getOid());
  }

  /**
   * The catalog entry whose code is the course code and, when a title is given, whose title is
   * the title (case aside).
   *
   * @return the entry's oid and whether it is scheduled, as "true" or "false"
   * @throws CommandException when no catalog entry matches
   */
  public static String[] getCatalogEntry(String courseCode, String courseTitle)
      throws SystemBusinessException, MethodCheckException {
    OfferingsModule offeringsModule = (OfferingsModule) getService(OfferingsModule.SERVICE_NAME);
    CriteriaHelperMap criteria = offeringsModule.getCatalogEntryCriteria();
    criteria.setCriteriaValue(OfferingsModule.CATENTRY_CODE, courseCode);
    try {
      PageIterator pages = offeringsModule.findCatalogEntriesByCriteria(criteria, null, null, null, "en");
      if (pages != null) {
        pages.setCurrentPageNum(-1);
        while (pages.hasNextPage()) {
          RowSet rows = pages.getNextPage();
          while (rows.next()) {
            String title = rows.getString(OfferingsModule.CATENTRY_TITLE);
            if (courseCode.equalsIgnoreCase(rows.getString(OfferingsModule.CATENTRY_CODE))
                && (courseTitle == null || courseTitle.length() == 0 || courseTitle.equalsIgnoreCase(title))) {
              return new String[] {rows.getString(OfferingsModule.CATENTRY_OID),
                  String.valueOf(rows.getBoolean(OfferingsModule.CATENTRY_IS_SCHDBLE))};
            }
          }
        }
      }
    } catch (SQLException e) {
      throw new SystemBusinessException(_legacyLogger.getString("err_sql_ex", new Object[] {
          CommandUtility.class.getName(), e.getMessage()}), e);
    } catch (com.ibm.workplace.db.persist.MappingException e) {
      throw new SystemBusinessException(_legacyLogger.getString("err_mapping", new Object[] {
          CommandUtility.class.getName(), e.getMessage()}), e);
    }
    throw new CommandException(_legacyLogger.getString("err_catalog_not_found", new Object[] {
        courseCode, courseTitle}));
  }

  /**
   * The folder of a catalog at the path (folder names divided by "/") below the catalog's root,
   * made where it doesn't exist yet; no path is the root.
   *
   * @param catalogType 0 for the masters' catalog, 1 for the courses' catalog
   * @return the folder's oid
   */
  public static String getFolder(int catalogType, String folderPath) throws SystemBusinessException,
      MethodCheckException, ApplicationBusinessException {
    CatalogModule catalogModule = (CatalogModule) getService(CatalogModule.SERVICE_NAME);
    List names = new ArrayList();
    for (StringTokenizer tokens = new StringTokenizer(folderPath == null ? "" : folderPath, "/"); tokens.hasMoreTokens();) {
      names.add(tokens.nextToken().trim());
    }
    return catalogModule.createFolderPathFromRoot(catalogType, names).getOid();
  }

  /**
   * @return the learning server's service of the name
   */
  static Object getService(String name) throws SystemBusinessException {
    try {
      return ServiceLocator.getService(name);
    } catch (ServiceException e) {
      throw new SystemBusinessException(_legacyLogger.getString("err_service", new Object[] {
          name, e.getMessage()}), e);
    }
  }
}
