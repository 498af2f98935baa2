/*
 * Stores equipment requests through the inherited persistence manager mPM and looks them up by
 * booking. Create and update both hand the bean to saveObject, while delete and fetch-by-key go
 * straight to mPM with the OID. The two booking lookups build an SQLQuery with a Criteria on the
 * booking column. They rely on static table and column metadata that initConsts fills lazily from
 * the table info mapped for EquipmentRequestBean. init fills it at startup, and each query method
 * calls initConsts again so the metadata is present even without init; every public method wraps
 * its work in entry and exit tracing when that level is enabled.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.EquipmentRequestBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

/**
 * Implementation for the manager object.
 * Accepts and returns persistent objects and data structures.
 */
public class EquipmentRequestMgrImpl extends BaseManager
      implements EquipmentRequestMgr {

   private static LogMgr _logger = ManagerLogMgr.get();

   /**
    * Shared by all instances: once it is true, initConsts returns at once and the cached metadata
    * is reused.
    */
   private static boolean  _constAvail    = false;
   
    
   /**
    * Caches the table info and only the three columns the booking queries use. The flag is set
    * last, so if getTableInfo or getColumn throws MappingException the flag stays false and the
    * next call tries again.
    */
   private void initConsts() throws MappingException {
      if (_constAvail) {
         return;
      }
      TABLEINFO      = mPM.getTableInfo(EquipmentRequestBean.class);
      OID            = TABLEINFO.getColumn(COL_OID);
      BOOKING_OID    = TABLEINFO.getColumn(COL_BOOKING_OID);
      COMPLETED      = TABLEINFO.getColumn(COL_COMPLETED); 
      _constAvail = true;
   }

   /** 
    * Configure this service on startup.
    */
   public void init() throws Exception {
      // initConsts reads through mPM, so it runs after the inherited init.
      super.init();
      initConsts();
   }
    
  /** Table info for Equipment Request persistence */
      private static TableInfo   TABLEINFO;

    /** Column info for Equipment Request persistence */
      private static ColumnInfo  OID;
      private static ColumnInfo  BOOKING_OID;
      private static ColumnInfo  COMPLETED;

   /** 
    * Constructor.
    */
   public EquipmentRequestMgrImpl() {
   }
   
   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.manager.EquipmentRequestMgr#createEquipmentRequest(com.ibm.workplace.elearn.model.EquipmentRequestBean)
    */
   public void createEquipmentRequest(EquipmentRequestBean bean) 
      throws MappingException, SQLException {
      if(_logger.isTraceEntryExitEnabled())
         _logger.traceEntry("com.ibm.workplace.elearn.manager.EquipmentRequestMgrImpl","createEquipmentRequest", 
               new Object[]{bean});

      // Creation is a plain saveObject of the caller's bean; no fields are set or checked here.
      mPM.saveObject(bean);

      if(_logger.isTraceEntryExitEnabled())
         _logger.traceExit("com.ibm.workplace.elearn.manager.EquipmentRequestMgrImpl","createEquipmentRequest");               
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.manager.EquipmentRequestMgr#deleteEquipmentRequestByOID(java.lang.String)
    */
   public void deleteEquipmentRequestByOID(String oid)
      throws MappingException, SQLException {
      if(_logger.isTraceEntryExitEnabled())
         _logger.traceEntry("com.ibm.workplace.elearn.manager.EquipmentRequestMgrImpl",
               "deleteEquipmentRequestByOID", new Object[]{oid});

      // Deletes by key without loading the bean first.
      mPM.deleteByOID(EquipmentRequestBean.class, oid);

      if(_logger.isTraceEntryExitEnabled())
         _logger.traceExit("com.ibm.workplace.elearn.manager.EquipmentRequestMgrImpl",
               "deleteEquipmentRequestByOID");               
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.manager.EquipmentRequestMgr#updateEquipmentRequest(com.ibm.workplace.elearn.model.EquipmentRequestBean)
    */
   public void updateEquipmentRequest(EquipmentRequestBean bean)
      throws MappingException, SQLException {
      if(_logger.isTraceEntryExitEnabled())
         _logger.traceEntry("com.ibm.workplace.elearn.manager.EquipmentRequestMgrImpl","updateEquipmentRequest", 
               new Object[]{bean});

      // Same saveObject call as createEquipmentRequest; this method adds nothing beyond tracing.
      mPM.saveObject(bean);

      if(_logger.isTraceEntryExitEnabled())
         _logger.traceExit("com.ibm.workplace.elearn.manager.EquipmentRequestMgrImpl","updateEquipmentRequest");               
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.manager.EquipmentRequestMgr#findEquipmentRequestByOID(java.lang.String)
    */
   public EquipmentRequestBean findEquipmentRequestByOID(String oid) 
      throws MappingException, SQLException{
      if(_logger.isTraceEntryExitEnabled())
         _logger.traceEntry("com.ibm.workplace.elearn.manager.EquipmentRequestMgrImpl",
               "findEquipmentRequestByOID", new Object[]{oid});

      // Looks up by primary key and returns the result unchanged, with no null check here.
      EquipmentRequestBean bean = (EquipmentRequestBean)mPM.findByKey(
                                       EquipmentRequestBean.class,oid);

      if(_logger.isTraceEntryExitEnabled())
         _logger.traceExit("com.ibm.workplace.elearn.manager.EquipmentRequestMgrImpl",
               "findEquipmentRequestByOID");               
      return bean;
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.manager.EquipmentRequestMgr#findEquipmentRequestByBookingOID(java.lang.String)
    */
   public EquipmentRequestBean findEquipmentRequestByBookingOID(String bookingOid)
   throws MappingException, SQLException {
      if(_logger.isTraceEntryExitEnabled())
         _logger.traceEntry("com.ibm.workplace.elearn.manager.EquipmentRequestMgrImpl",
               "findEquipmentRequestByBookingOID", new Object[]{bookingOid});

      // TABLEINFO and BOOKING_OID stay null until initConsts has run, so this must come before the
      // query is built.
      initConsts();

      SQLQuery query = new SQLQuery();
      // Selects the whole table info so that getListOfObjects can map each row back into a full
      // EquipmentRequestBean.
      query.addSelect(TABLEINFO);

      Criteria criteria = new Criteria();
      criteria.addElement(BOOKING_OID, "=", bookingOid);
      query.setCriteria(criteria);

      List listOfObjects = mPM.getListOfObjects(EquipmentRequestBean.class, query);

      if(_logger.isTraceEntryExitEnabled())
         _logger.traceExit("com.ibm.workplace.elearn.manager.EquipmentRequestMgrImpl",
               "findEquipmentRequestByBookingOID");               

      // An empty result gives null, as the interface documents. If several requests share one
      // booking, only the first row is returned. No ordering is set, so which row comes first
      // depends on the database.
      if (listOfObjects.size() == 0) {
         return null;
      } else {
         return (EquipmentRequestBean) listOfObjects.get(0);
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.manager.EquipmentRequestMgr#findEquipmentRequestsByBookingOIDs(java.util.List)
    */
   public ValueList findEquipmentRequestsByBookingOIDs(List bookingOids)
   throws MappingException, SQLException {
      if(_logger.isTraceEntryExitEnabled())
         _logger.traceEntry("com.ibm.workplace.elearn.manager.EquipmentRequestMgrImpl",
               "findEquipmentRequestsByBookingOIDs", new Object[]{bookingOids});

      initConsts();

      SQLQuery query = new SQLQuery();

      // Add select list
      query.addSelect(OID);
      // Only OID, booking OID and COMPLETED are selected, so the rows come back as plain values in
      // a ValueList rather than as beans.
      query.addSelect(BOOKING_OID);
      query.addSelect(COMPLETED);
      
      
      // Limit to OIDs specified
      Criteria criteria = new Criteria();
      // One IN query covers every booking in the list, instead of one lookup per booking as in
      // findEquipmentRequestByBookingOID.
      criteria.addElement(BOOKING_OID," IN ", bookingOids);
      query.setCriteria(criteria);

      ValueList listOfValues = mPM.getListOfValues(query);

      if(_logger.isTraceEntryExitEnabled())
         _logger.traceExit("com.ibm.workplace.elearn.manager.EquipmentRequestMgrImpl",
               "findEquipmentRequestsByBookingOIDs");               
      return listOfValues;
   }

}
