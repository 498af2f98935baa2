package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.db.persist.CacheChangeEvent;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * AuditActionMgrImpl is a concrete implementation of AuditActionMgr interface.
 * At initialization, AuditActionMgrImpl caches ALL entries of AuditAction obtained from a database by 
 * executing a 'select all' query on a AUDITACTION table.
 * Create, update and delete only change the underlying db table; the cache
 * is rebuilt when a cache change event is received.
 */

public class AuditActionMgrImpl implements AuditActionMgr, Initializable
{

   /*
    * Logger
    */
   private static LogMgr _logger = AuditLmsLogMgr.get();

   /*
    * Constants
    */
   public static final String OIDCAPTION = "AUAC";
   /**
    * Name of the table the AuditAction rows come from.
    */
   public static final String TABLENAME = "AUDITACTION";

   /**
    * Assigned in init(), which must run before any other method.
    */
   private PersistenceModule pm = null;

   // cached audit actions
   private Collection mActions = null;
   // cached audit actions per component 
   private Hashtable  mActionsPerModule = null;
   // cached audit action oids keyed by actionid
   private Hashtable  mActionsToIDMap = null;
   // error from the last failed load of the actions, null otherwise
   private Exception mLoadError = null;

   /**
    * Default ctor
    */ 
   public AuditActionMgrImpl() {}

   /**
    * init() gets called at initialization time.  Cache all the entries of auditactions table
    * here.  If subsequent requests to get a list of auditactions get issued, we return the cached
    * objects (we dont hit the db every time).
    * @throws ServiceException 
    */
   public void init() throws ServiceException {
      // The persistence module must be set before initCache(), because the cache is loaded through
      // it.
      pm = PMSettings.getPersistenceModule();
      initCache();
   }

   /**
    * Cache ALL auditActions available.
    */
   private void initCache() {
      // Reset first, so a failed load leaves null behind. getAllAuditActions treats null as "not
      // loaded" and tries again.
      mActions = null;
      mLoadError = null;
      try {
         // The query has no conditions, so it selects every mapped row, whatever its status.
         SQLQuery qry = new SQLQuery(pm.getTableInfo(AuditAction.class));

         mActions = pm.getListOfObjects(AuditAction.class, qry);
      }
      catch (Exception e) {
         // the cache stays empty if the actions cannot be loaded
         mLoadError = e;
      }
      // The map is only created when absent. This method adds entries but never removes them, so
      // removed ids stay until cacheChanged drops the map.
      if (mActionsToIDMap == null) mActionsToIDMap = new Hashtable();
      if (mActions != null) {
         Iterator iter = mActions.iterator();
         while (iter.hasNext()) {
            AuditAction action = (AuditAction)iter.next();
            // If two rows share an action id, the row read last wins.
            mActionsToIDMap.put(action.getActionId(), action.getOid());
         }
      }
   }

   /**
    * Returns a list of all AuditAction objects.
    * @return all audit actions
    * @throws MappingException
    * @throws SQLException
    */
   public Collection getAllAuditActions()
   throws MappingException, SQLException {

      // Null means the cache was never loaded or the last load failed. If the retry also fails,
      // the load error is thrown.
      if (mActions == null) {
         if (_logger.isTraceDebugEnabled())
         {
            _logger.traceDebug("AuditActionMgrImpl", "getAllAuditActions",
            "need to initialize local actions cache");
         }
         initCache();
         if (mActions == null) rethrowLoadError();
      }
      
      return mActions;
   }

   /**
    * Throws the error of the last failed load of the actions.
    */
   private void rethrowLoadError() throws MappingException, SQLException {
      if (mLoadError instanceof MappingException) throw (MappingException)mLoadError;
      if (mLoadError instanceof SQLException) throw (SQLException)mLoadError;
      throw new SQLException("audit actions could not be loaded: " + mLoadError);
   }

   /**
    * Returns a list of all AuditAction objects with a component name <code>componentId</code>.
    * @param componentId component name
    * @return actions associated with a particular component.
    * @throws MappingException
    * @throws SQLException
    */
   public Collection getListOfAuditActions(String componentId)
   throws MappingException, SQLException {
      
      // Per-module lists are built on the first request and reused until cacheChanged. A module
      // with no actions caches an empty list. The same list instance is returned on every later
      // call.
      if (mActionsPerModule != null && mActionsPerModule.containsKey(componentId)) {
         if (_logger.isTraceDebugEnabled())
         {
            _logger.traceDebug("AuditActionMgrImpl", "getListOfAuditActions",
            componentId + ": actions from the hashtable");
         }
         return (Collection)mActionsPerModule.get(componentId);
      }
      if (_logger.isTraceDebugEnabled())
      {
         _logger.traceDebug("AuditActionMgrImpl", "getListOfAuditActions",
         componentId + ": actions from the cache");
      }
      // Loads the full cache if it has not been loaded yet.
      if (mActions == null) getAllAuditActions();
      if (mActionsPerModule == null)  mActionsPerModule = new Hashtable();
      Collection localActions = new ArrayList();
      AuditAction anAction;
      // The loop runs over an array copy, so it does not iterate the cached collection directly.
      Object[] entries = mActions.toArray();
      for (int e = 0; e < entries.length; e++) {
         anAction = (AuditAction)entries[e];
         // The match is exact and case-sensitive.
         if (anAction.getModuleName().equals(componentId))
            localActions.add(entries[e]);
      }
      mActionsPerModule.put(componentId, localActions);
      return localActions;
   }

   /**
    * Returns a Oid of an AuditAction.
    * @param action   action id to be retrieved.
    * @return a Oid of an AuditAction retrieved for specific action if present, null otherwise
    */
   public String getActionOid(String action) {
      // The lookup reflects the cache as of the last load. Ids of actions created since then
      // return null until cacheChanged reloads.
      return (String)mActionsToIDMap.get(action);
   }

   /**
    * Creates an audit action.
    * @param action   AuditAction to be persisted in a database.
    * @return AuditAction Oid if created
    * @throws MappingException
    * @throws SQLException
    */
   public String createAuditAction(AuditAction action)
   throws MappingException, SQLException {
      // Only the database is written here. The cached collections and maps change when a cache
      // change event arrives.
      pm.saveObject(action);
      if (_logger.isTraceDebugEnabled())
      {
         _logger.traceDebug("AuditActionMgrImpl", "createAuditAction",
               "audit action "+action.getOid()+" has been created");
      }
      // The oid is read after saveObject, so it is whatever the object carries once persisted.
      return action.getOid();
   }

   /**
    * Deletes an audit action.
    * @param actionOid   audit action Oid  
    * @throws NoSuchObjectException if no such object in a database
    * @throws MappingException
    * @throws SQLException
    */
   public void deleteAuditAction(String actionOid)
   throws NoSuchObjectException, MappingException, SQLException {
      // The lookup runs first, so an unknown oid raises NoSuchObjectException before anything is
      // deleted.
      AuditAction action = findAuditActionByOid(actionOid);
      pm.deleteObject(action);
      if (_logger.isTraceDebugEnabled())
      {
         _logger.traceDebug("AuditActionMgrImpl", "deleteAuditAction",
               "action "+actionOid+" has been deleted");
      }
   }

   /**
    * Updates an audit action.
    * @param actionOid   primary key of an object to update.
    * @param newAction   AuditAction to be used as a source for update 
    * @throws NoSuchObjectException if no corresponding AuditAction object found in a database
    * @throws MappingException
    * @throws SQLException
    */
   public void updateAuditAction(String actionOid, AuditAction newAction)
   throws NoSuchObjectException, MappingException, SQLException {
      // The stored row is loaded and merged, and that object is saved. Fields left null in
      // newAction keep their stored values.
      AuditAction existingAction = findAuditActionByOid(actionOid);
      updateObject(existingAction, newAction);
      pm.saveObject(existingAction);
      if (_logger.isTraceDebugEnabled())
      {
         _logger.traceDebug("AuditActionMgrImpl", "updateAuditAction",
               "audit action "+actionOid+" has been updated");
      }
   }

   
   /**
    * Finds an audit action based on a Oid as a key.
    * @param key the key of AuditAction 
    * @return AuditAction
    * @throws NoSuchObjectException if no such object in a database
    * @throws MappingException
    * @throws SQLException
    */
   public AuditAction findAuditActionByOid(String key) 
   throws NoSuchObjectException, MappingException, SQLException {
      AuditAction ai = (AuditAction)pm.findByKey(AuditAction.class, key);
      // findByKey reports a missing row as null; callers get an exception instead.
      if (ai == null)  throw new NoSuchObjectException("AuditAction", key);
      return ai;
   }

   /**
    * Copies data elements from newAction (those that are not null, please note)
    * into existingAction.
    * @param existingAction AuditAction to be updated
    * @param newAction AuditAction used as the source of the update
    */
   private void updateObject(final AuditAction existingAction, final AuditAction newAction) {

      // A null field in newAction means "leave unchanged", so update cannot clear a field to null.
      // The update time is never copied.
      if (newAction.getActionId() != null) {
         existingAction.setActionId(newAction.getActionId());
      }
      if (newAction.getDescriptionTemplate() != null) {
         existingAction.setDescriptionTemplate(newAction.getDescriptionTemplate());
      }
      if (newAction.getModuleName() != null) {
         existingAction.setModuleName(newAction.getModuleName());
      }
      if (newAction.getStatus() != null) {
         existingAction.setStatus(newAction.getStatus());
      }

   }

   /**
    * Implementation of callback for cache change discovery
    */
   public void cacheChanged(CacheChangeEvent event) {
      if (_logger.isTraceDebugEnabled())
      {
         _logger.traceDebug("AuditActionMgrImpl", "cacheChanged",
         "AuditAction Cache Listener notified about cache change");
      }
      // All three caches are dropped, not emptied. initCache builds a new id map, and per-module
      // lists are rebuilt on their next request.
      mActionsToIDMap = null;
      mActionsPerModule = null;
      mActions = null;
      // reinit cache
      initCache();
   }
}
