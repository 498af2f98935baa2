/*
 * Wraps a persistence-layer paged list of UserBean rows so callers can page through users as the
 * objects the user module builds from them. Each constructor asks the persistence module from
 * PMSettings for a paged object list over UserBean, built either from criteria plus optional
 * order-by columns or from a ready SQLQuery. Page fetches go through the wrapped list and then
 * through convert, which swaps each bean for a user object; every other PageIterator call passes
 * straight through. The user module is looked up once and kept in a static field shared by all
 * instances, so init must have run before a page is converted.
 */
package com.ibm.workplace.elearn.user;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedObjectList;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PagedUserList
  implements PageIterator
{
  private static final long serialVersionUID = 1L;
  /**
   * The logger is named after this class, whose Class object is resolved by name and cached in
   * pagedUserListClass.
   */
  private static final Logger LOGGER = Logger.getLogger((PagedUserList.pagedUserListClass == null ? (PagedUserList.pagedUserListClass = classForName("com.ibm.workplace.elearn.user.PagedUserList")) : PagedUserList.pagedUserListClass).getName());
  /**
   * Shared by every instance; stays null until init finds the service, and convert dereferences it
   * for each row.
   */
  private static UserModule mUserModule = null;
  
  private PagedObjectList mUsers;
  /**
   * Lazily filled caches of Class objects resolved by name; once a field is set, the null check at
   * each use skips the lookup.
   */
  static Class pagedUserListClass;
  static Class userBeanClass;
  
  /**
   * Asks ServiceLocator for the user module only while the static field is still null, so repeated
   * calls cost one check. A ServiceException is logged at SEVERE and swallowed, leaving the field
   * null so a later call tries again.
   */
  private static void init()
  {
    try
    {
      if (mUserModule == null) {
        mUserModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
      }
    } catch (ServiceException e) {
      LOGGER.log(Level.SEVERE, "err_usermod_unable_locate_service", new Object[] { "User Module" });
    }
  }
  









  /**
   * Selects the UserBean table's columns under the caller's criteria, then appends the order-by
   * columns in array order, so the first entry is the primary sort key. A null array adds no
   * ordering. The init call here is how the first two constructors get the user module loaded.
   */
  private static SQLQuery getQuery(Criteria pCriteria, ColumnInfo[] pOrderByColumnInfo)
    throws MappingException
  {
    init();
    PersistenceModule pm = PMSettings.getPersistenceModule();
    

    SQLQuery query = new SQLQuery(pCriteria);
    query.addSelect(pm.getTableInfo(userBeanClass == null ? (userBeanClass = classForName("com.ibm.workplace.elearn.model.UserBean")) : userBeanClass));
    if (pOrderByColumnInfo != null) {
      for (int i = 0; i < pOrderByColumnInfo.length; i++) {
        query.addOrderBy(pOrderByColumnInfo[i]);
      }
    }
    return query;
  }
  




  // Replaces each UserBean of the page with the user the user module builds from it.
  private RowSet convert(DomainObjectList pList)
  {
    // Returns the same object it received, after setting each element of the list that getObjects
    // returns; the cast assumes every element is a UserBean.
    List objList = pList.getObjects();
    int l = objList.size();
    for (int i = 0; i < l; i++) {
      objList.set(i, mUserModule.getUserFromUserBean((UserBean)objList.get(i)));
    }
    return pList;
  }
  
  /**
   * Uses a page size of 10 and the per-iterator record cap configured in PMSettings.
   */
  public PagedUserList(Criteria pCriteria, ColumnInfo[] pOrderByColumnInfo)
    throws MappingException
  {
    mUsers = PMSettings.getPersistenceModule().getPagedObjectList(new Class[] { userBeanClass == null ? (userBeanClass = classForName("com.ibm.workplace.elearn.model.UserBean")) : userBeanClass }, getQuery(pCriteria, pOrderByColumnInfo), 10, PMSettings.getMaxRecordsPerPageIterator());
  }
  














  /**
   * Same as the two-argument form, but the caller's page size and record cap go to the persistence
   * module unchanged.
   */
  public PagedUserList(Criteria pCriteria, ColumnInfo[] pOrderByColumnInfo, final int pPageSize, final int pMaxSize)
    throws MappingException
  {
    mUsers = PMSettings.getPersistenceModule().getPagedObjectList(new Class[] { userBeanClass == null ? (userBeanClass = classForName("com.ibm.workplace.elearn.model.UserBean")) : userBeanClass }, getQuery(pCriteria, pOrderByColumnInfo), pPageSize, pMaxSize);
  }
  












  /**
   * Uses the given query as it stands, so its select list and ordering come from the caller; init
   * is called directly because getQuery is not involved.
   */
  public PagedUserList(SQLQuery pQuery)
    throws MappingException
  {
    mUsers = PMSettings.getPersistenceModule().getPagedObjectList(new Class[] { userBeanClass == null ? (userBeanClass = classForName("com.ibm.workplace.elearn.model.UserBean")) : userBeanClass }, pQuery, 10, PMSettings.getMaxRecordsPerPageIterator());
    init();
  }
  
  /**
   * Each of the three page fetches casts the wrapped list's page to DomainObjectList before
   * converting it, so the wrapped list must return that type.
   */
  public RowSet getPageByNumber(int pPageNumber)
    throws MappingException, SQLException
  {
    return convert((DomainObjectList)mUsers.getPageByNumber(pPageNumber));
  }
  
  public RowSet getNextPage()
    throws MappingException, SQLException
  {
    return convert((DomainObjectList)mUsers.getNextPage());
  }
  
  public RowSet getPreviousPage()
    throws MappingException, SQLException
  {
    return convert((DomainObjectList)mUsers.getPreviousPage());
  }
  
  public int getPageSize()
  {
    return mUsers.getPageSize();
  }
  
  public void setPageSize(int pPageSize)
  {
    mUsers.setPageSize(pPageSize);
  }
  
  public int getCurrentPageNum()
  {
    return mUsers.getCurrentPageNum();
  }
  
  public void setCurrentPageNum(int pCurrentPageNum)
  {
    mUsers.setCurrentPageNum(pCurrentPageNum);
  }
  
  public boolean hasNextPage()
  {
    return mUsers.hasNextPage();
  }
  
  public boolean hasPreviousPage()
  {
    return mUsers.hasPreviousPage();
  }
  
  public int getTotalPages()
  {
    return mUsers.getTotalPages();
  }
  
  public int getNumRecs()
  {
    return mUsers.getNumRecs();
  }
  
  public int getMaxSize()
  {
    return mUsers.getMaxSize();
  }
  
  public void setMaxSize(int pMaxSize)
  {
    mUsers.setMaxSize(pMaxSize);
  }
  
  public boolean containsDomainObjects()
  {
    return mUsers.containsDomainObjects();
  }
  
  public boolean isResultBeyondMaxSize()
  {
    return mUsers.isResultBeyondMaxSize();
  }
  
  public void toCacheAll()
  {
    mUsers.toCacheAll();
  }
  
  /**
   * Resolves a class by name and rethrows ClassNotFoundException as NoClassDefFoundError with the
   * original as its cause, so callers need no checked-exception handling.
   */
  static Class classForName(String pClassName)
  {
    try
    {
      return Class.forName(pClassName);
    }
    catch (ClassNotFoundException e)
    {
      throw ((NoClassDefFoundError)new NoClassDefFoundError().initCause(e));
    }
  }
}
