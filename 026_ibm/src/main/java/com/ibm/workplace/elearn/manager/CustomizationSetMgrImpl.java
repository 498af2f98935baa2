/*
 * Keeps customization sets whose STATUS is "A" in a per-instance list and in a map keyed by OID,
 * and serves lookups and user matching from them. init binds the shared column metadata, fetches
 * MatchService from ServiceLocator and loads the cache. Create saves through mPM and appends to
 * the cache. Update and delete save and then reload the whole cache; delete first marks the set
 * "D" so the reload leaves it out. The admin methods skip the cache: they query storage or match
 * against a collection the caller supplies.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.CustomizationSetBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.MatchService;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.BaseManager;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CustomizationSetMgrImpl extends BaseManager implements CustomizationSetMgr
{
   /**
    * Static guard shared by all instances; initConsts binds the column metadata only while this is
    * false.
    */
   private static boolean _available = false;
   // DBINFO {
   private static TableInfo TABLEINFO;
   private static ColumnInfo ciOID,ciNAME,ciMATCH_TYPE,ciMATCH_VALUE;
   private static ColumnInfo ciMATCH_STRING;
   private static ColumnInfo ciLMM_WEB_DIR,ciLMM_RESOURCE_DIR,ciDS_WEB_DIR,ciDS_RESOURCE_DIR;
   private static ColumnInfo ciLOGO_URL,ciLOGOFF_URL,ciUSE_IMAGES,ciUSE_HELP,ciUSE_CSS,ciUSE_JSP,ciUSE_TEMPLATES,ciUSE_TEXT;
   private static ColumnInfo ciSTATUS,ciUPDATETIME;
   // }
  
   private MatchService mMatchService;
   /**
    * Cache of sets with STATUS "A". initCache fills it, and refresh replaces it as a whole.
    */
   private List mCustomizationSets = null;
   /**
    * Index of the cached list by OID; it is rebuilt together with the list so both hold the same
    * beans.
    */
   private HashMap mSortOID  ;

  private void initConsts() throws MappingException
   {
     if (_available)
     {
       return;
     }

     // DBINFO calling mPM
     TABLEINFO = mPM.getTableInfo(class$com$ibm$workplace$elearn$model$CustomizationSetBean == null ? (class$com$ibm$workplace$elearn$model$CustomizationSetBean = class$("com.ibm.workplace.elearn.model.CustomizationSetBean")) : class$com$ibm$workplace$elearn$model$CustomizationSetBean);
     // DBINFO calling mPM
     ciOID = TABLEINFO.getColumn(OID);
     ciNAME = TABLEINFO.getColumn(NAME);
     ciMATCH_TYPE = TABLEINFO.getColumn(MATCH_TYPE);
     ciMATCH_VALUE = TABLEINFO.getColumn(MATCH_VALUE);
     ciMATCH_STRING = TABLEINFO.getColumn(MATCH_STRING);
     ciLMM_WEB_DIR = TABLEINFO.getColumn(LMM_WEB_DIR);
     ciLMM_RESOURCE_DIR = TABLEINFO.getColumn(LMM_WEB_DIR);
     ciDS_WEB_DIR = TABLEINFO.getColumn(DS_WEB_DIR);
     ciDS_RESOURCE_DIR = TABLEINFO.getColumn(DS_RESOURCE_DIR);
     ciLOGO_URL = TABLEINFO.getColumn(LOGO_URL);
     ciLOGOFF_URL = TABLEINFO.getColumn(LOGOFF_URL);
     ciUSE_IMAGES = TABLEINFO.getColumn(USE_IMAGES);
     ciUSE_HELP = TABLEINFO.getColumn(USE_HELP);
     ciUSE_CSS = TABLEINFO.getColumn(USE_CSS);
     ciUSE_JSP = TABLEINFO.getColumn(USE_JSP);
     ciUSE_TEMPLATES = TABLEINFO.getColumn(USE_TEMPLATES);
     ciUSE_TEXT = TABLEINFO.getColumn(USE_TEXT);
     ciSTATUS = TABLEINFO.getColumn(STATUS);// delete flag
     ciUPDATETIME = TABLEINFO.getColumn(UPDATETIME);
     
     _available = true;
   }
   public void init() throws Exception
   {
      super.init();
      mMatchService = (MatchService) ServiceLocator.getService("com.ibm.workplace.elearn.user.MatchService");
      // initConsts must run before initCache, which filters on ciSTATUS; on the first instance
      // ciSTATUS would otherwise still be null.
      initConsts();
      initCache();
   }


   public void createCustomizationSet(CustomizationSetBean customizationSetBean) throws MappingException, SQLException
   {
      mPM.saveObject(customizationSetBean);
      // After saving, the bean is appended to the cached list and indexed by its OID without a
      // reload from storage.
      mCustomizationSets.add(customizationSetBean);
      mSortOID.put(customizationSetBean.getOid(), customizationSetBean);
   }


   public void updateCustomizationSet(CustomizationSetBean customizationSetBean)
    throws MappingException, SQLException
    {
      mPM.saveObject(customizationSetBean);

      // Reloads the whole cache from storage, so the stored state of the updated bean replaces the
      // old cached copy; a set whose status is no longer "A" leaves the cache.
      refresh(customizationSetBean);
   }



   // soft delete: the set is only marked as deleted
   public void deleteCustomizationSet(CustomizationSetBean customizationSetBean)
    throws MappingException, SQLException
    {
      // Marking the status "D" keeps the row in storage; the refresh that follows drops the set
      // from the cache because only "A" rows are reloaded.
      customizationSetBean.setStatus("D");
      mPM.saveObject(customizationSetBean);
      refresh(customizationSetBean);
    }



    public CustomizationSetBean findCustomizationSetByOID(String oid)
      throws MappingException, SQLException{

    CustomizationSetBean bean = null ;

    bean = (CustomizationSetBean)mSortOID.get(oid);
    // A cache miss, such as an OID whose set is not marked "A", falls back to mPM.findByKey with
    // the same OID.
    if(bean == null) {
        // not in hash map, find it.
        bean = (CustomizationSetBean)mPM.findByKey(class$com$ibm$workplace$elearn$model$CustomizationSetBean == null ? (class$com$ibm$workplace$elearn$model$CustomizationSetBean = class$("com.ibm.workplace.elearn.model.CustomizationSetBean")) : class$com$ibm$workplace$elearn$model$CustomizationSetBean,oid );
    }

    return bean;

  }


    public Collection findMatchingSetForUser(User user)
    {
      
         // Matching runs over the cached active sets, so it sees changes only after create,
         // update, delete or refresh.
         return  mMatchService.findMatches(mCustomizationSets, user);
    }
    public Collection getAllCache() 
    {
      // Returns the cached list itself, so a caller that changes it changes the cache.
      return  mCustomizationSets;
    }

  /**
  *  Loads all active customization sets into the cache.
  */
 public void initCache()
 {


     try
      {
        //get all active rows.
        Criteria criteria = new Criteria();

        criteria.addElement(ciSTATUS, "=", "A");
        mCustomizationSets = mPM.getListOfObjects(class$com$ibm$workplace$elearn$model$CustomizationSetBean == null ? (class$com$ibm$workplace$elearn$model$CustomizationSetBean = class$("com.ibm.workplace.elearn.model.CustomizationSetBean")) : class$com$ibm$workplace$elearn$model$CustomizationSetBean, new SQLQuery(criteria));

      }
      catch (Exception e)
      {
        // Any failure, checked or not, is rethrown as an unchecked exception, so init or refresh
        // ends with it and both cache fields keep their earlier values.
        throw new RuntimeException(e);
      }


   mSortOID = new HashMap() ;
   Iterator em = mCustomizationSets.iterator();
   CustomizationSetBean oneCustomization = null;

   while(em.hasNext())
   {
    oneCustomization = (CustomizationSetBean)em.next();
    // OIDs are the map keys; if two rows share an OID, the one later in the list wins.
    mSortOID.put(oneCustomization.getOid(),oneCustomization);
   }

 }


   /**
    * Rebuilds both cache fields from storage the same way initCache does.
    */
   public void refresh(CustomizationSetBean bean)
   {
    Iterator em;
    CustomizationSetBean oneCustomization;
    try
    {
        // get all active rows.
        Criteria criteria = new Criteria();

        criteria.addElement(ciSTATUS, "=", "A");
        mCustomizationSets = mPM.getListOfObjects(class$com$ibm$workplace$elearn$model$CustomizationSetBean == null ? (class$com$ibm$workplace$elearn$model$CustomizationSetBean = class$("com.ibm.workplace.elearn.model.CustomizationSetBean")) : class$com$ibm$workplace$elearn$model$CustomizationSetBean, new SQLQuery(criteria));

    }
    catch (Exception e)
    {
        throw new RuntimeException(e);
    }


    // The map is replaced rather than cleared, so anyone still holding the old map keeps its
    // earlier contents.
    mSortOID = new HashMap();
    em = mCustomizationSets.iterator();
    oneCustomization = null;

    while (em.hasNext())
    {
        oneCustomization = (CustomizationSetBean)em.next();
        mSortOID.put(oneCustomization.getOid(), oneCustomization);
    }


   }

   /**
    * Find the customization set in the DB for the input OID
    * @param oid of the customization set to match.
    */
    public CustomizationSetBean adminFindCustomizationSetByOID(String oid)
      throws MappingException, SQLException{
	    CustomizationSetBean bean = null ;
      // Asks storage by key every time and never consults the cache.
      bean = (CustomizationSetBean)mPM.findByKey(class$com$ibm$workplace$elearn$model$CustomizationSetBean == null ? (class$com$ibm$workplace$elearn$model$CustomizationSetBean = class$("com.ibm.workplace.elearn.model.CustomizationSetBean")) : class$com$ibm$workplace$elearn$model$CustomizationSetBean,oid );
	    return bean;
    }

    /**
     * Find the customization sets in the given sets for user.
     * @param user the user to match.
     * @param sets the customization sets to search.
     */
    public Collection  adminFindMatchingSetForUser(User user,Collection sets)
      throws MappingException, SQLException{

    // Matches only against the given collection, e.g. one returned by adminGetAllCustomizationSet,
    // not against the cache.
    return mMatchService.findMatches(sets, user);
    }

    /**
     * get all the active CustomizationSets
     *
     */

    public Collection  adminGetAllCustomizationSet()
      throws MappingException, SQLException{
      // Calls initConsts itself so ciSTATUS is bound even when init has not run; the guard makes
      // repeat calls return at once.
      initConsts();

      Criteria criteria = new Criteria();

      criteria.addElement(ciSTATUS, "=", "A");
      // Returns a new query result on each call and leaves the cache unchanged.
      return mPM.getListOfObjects(class$com$ibm$workplace$elearn$model$CustomizationSetBean == null ? (class$com$ibm$workplace$elearn$model$CustomizationSetBean = class$("com.ibm.workplace.elearn.model.CustomizationSetBean")) : class$com$ibm$workplace$elearn$model$CustomizationSetBean, new SQLQuery(criteria));

  }

  /** @throws NoClassDefFoundError */
  static Class class$(String className)
  {
    try
    {
      // Loads the class by name for the static field below; a missing class surfaces as
      // NoClassDefFoundError with the original exception attached as its cause.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
    }
  }

  /**
   * Filled on first use by the ternary at each call site and reused after that.
   */
  static Class class$com$ibm$workplace$elearn$model$CustomizationSetBean;
}
