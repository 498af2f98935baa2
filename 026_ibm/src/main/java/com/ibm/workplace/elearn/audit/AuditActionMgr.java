package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.db.persist.MappingException;

import java.sql.SQLException;
import java.util.Collection;

/**
 * AuditActionMgr is a manager (interface) for handling creation, deletion and updating of 
 * audit actions, wherein each action stands for a significant interaction (event) 
 * which is rendered as a natural language text message in the auditing user interface.
 */
public interface AuditActionMgr
{
   /**
    * This is the fully qualified name of this interface. Action ids passed to getActionOid are the
    * values defined in AuditConstants, such as "perm_0001". The create, update and delete methods
    * write to the database; whether lookups see those changes at once depends on the
    * implementation.
    */
   public static final String SERVICE_NAME = "com.ibm.workplace.elearn.audit.AuditActionMgr";
   
   
   /**
    * Returns a list of all AuditAction objects.
    * @return all audit actions
    */
   public Collection getAllAuditActions() throws MappingException, SQLException;

   
   /**
    * Returns a list of all AuditAction objects with a module name <code>moduleName</code>.
    * @param moduleName module name
    * @return actions associated with a particular module.
    */
   public Collection getListOfAuditActions(String moduleName) throws MappingException, SQLException;

   
   /**
    * Returns a Oid of an AuditAction.
    * @param action   action id to be retrieved.
    * @return a Oid of an AuditAction retrieved for specific action if present, null otherwise
    */
   public String getActionOid(String action);

      
   /**
    * Creates an audit action.
    * @param action   AuditAction to be persisted in a database.
    * @return AuditAction Oid if created
    */
   public String createAuditAction(AuditAction action) throws MappingException, SQLException;

   
   /**
    * Updates an audit action.
    * @param actionOid   primary key of an object to update.
    * @param newAction   AuditAction to be used as a source for update 
    * @throws NoSuchObjectException if no corresponding AuditAction object found in a database
    */
   public void updateAuditAction(String actionOid, AuditAction newAction) throws NoSuchObjectException, MappingException, SQLException;

   
   /**
    * Deletes an audit action.
    * @param actionOid   audit action Oid  
    * @throws NoSuchObjectException if no such object in a database
    */
   public void deleteAuditAction (String actionOid) throws NoSuchObjectException, MappingException, SQLException;


   /**
    * Finds an audit action based on a Oid as a key.
    * @param key the key of AuditAction 
    * @return AuditAction
    * @throws NoSuchObjectException if no such object in a database
    */
   public AuditAction  findAuditActionByOid(String key) throws NoSuchObjectException, MappingException, SQLException;

}
