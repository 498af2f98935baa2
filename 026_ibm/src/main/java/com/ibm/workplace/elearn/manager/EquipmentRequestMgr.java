package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.EquipmentRequestBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Interface definition for EquipmentRequest manager.
 */
public interface EquipmentRequestMgr {

   /** Spring bean definition for home service */
   public static final String SERVICE_NAME = 
      EquipmentRequestMgr.class.getName();
 
   /**  
    * Defined column names for persistence.
    */
   public static final String COL_OID               = "OID";
   /**
    * The implementation resolves columns by passing these strings to TableInfo.getColumn for
    * EquipmentRequestBean. A value here must therefore match that mapping's column name.
    */
   public static final String COL_REQUESTOR_OID     = "REQUESTOR_OID";
   /**
    * Both booking lookups filter on this column: the single one with "=", the list one with IN.
    */
   public static final String COL_BOOKING_OID       = "BOOKING_OID";
   public static final String COL_REQUESTOR_COMMENT = "REQUESTOR_COMMENT";
   public static final String COL_SETUP_COMMENT     = "SETUP_COMMENT";
   /**
    * findEquipmentRequestsByBookingOIDs returns this column together with OID and BOOKING_OID.
    */
   public static final String COL_COMPLETED         = "COMPLETED";
   
   /** 
    * Given a valid non-persistent home object, create it.
    * @param bean
    * @exception SQLException
    * @exception MappingException
    */
   public void createEquipmentRequest(EquipmentRequestBean bean) throws MappingException, SQLException;
   
   /** 
    * Given a valid oid for a home object, delete it.
    * @param oid
    * @exception SQLException
    * @exception MappingException
    */
   public void deleteEquipmentRequestByOID(String oid) throws MappingException, SQLException;
  
    /** 
    * Given a valid persistent home object, update it.
    * @param bean
    * @exception SQLException
    * @exception MappingException
    */
   public void updateEquipmentRequest(EquipmentRequestBean bean) throws MappingException, SQLException;
  
    /** 
    * Given a valid oid for a home object, return it.
    * @param oid
    * @exception SQLException
    * @exception MappingException
    */
   public EquipmentRequestBean findEquipmentRequestByOID(String oid) throws MappingException, SQLException;

   /**
    * Given a booking, find the equipment request made for it.
    * @param bookingOid
    * @return the equipment request, or null if there is none
    * @throws MappingException
    * @throws SQLException
    */
   EquipmentRequestBean findEquipmentRequestByBookingOID(String bookingOid) 
   throws MappingException, SQLException; 
   
   /**
    * @param bookingOids
    * @return
    * @throws MappingException
    * @throws SQLException
    */
   ValueList findEquipmentRequestsByBookingOIDs(List bookingOids) 
   throws MappingException, SQLException; 
}
