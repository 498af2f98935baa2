package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.InstructorGroupBean;

import java.sql.SQLException;
import java.util.List;

/**
 * InstructorGroup manager.
 */
public interface InstructorGroupMgr {

   /** Spring bean definition for home service */
   public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.InstructorGroupMgr";
   
   /**
    * These are compile-time constants whose values are copied into every class that reads them, so
    * a change needs those classes rebuilt. COL_OID here shares the name and value of COL_OID in
    * the other manager interfaces.
    */
   public static final String COL_OID          = "OID";
   public static final String COL_LANG         = "LANG";
   public static final String COL_NAME         = "NAME";
   public static final String COL_DESCRIPTION  = "DESCRIPTION";
    
   /*
    * create InstructorGroup - CRUD method
    */
   public void createInstructorGroup(InstructorGroupBean bean)
   throws MappingException,SQLException;

   /*
    * delete InstructorGroup by its OID - CRUD method
    */
   public void deleteInstructorGroupByOID(String oid)
   throws MappingException,SQLException;

   /*
    * update InstructorGroup - CRUD method
    */
   public void updateInstructorGroup(InstructorGroupBean bean)
   throws MappingException,SQLException;

   /*
    * find InstructorGroup by its OID - CRUD method
    */
   public InstructorGroupBean findInstructorGroupByOID(String oid)
   throws MappingException,SQLException;

   /**
    * Get a List of all instructor groups in the system.
    * @return List of InstructorGroupBeans
    * @throws SQLException
    * @throws MappingException
    */
   public List findAllInstructorGroups() throws SQLException, MappingException;
   
}
