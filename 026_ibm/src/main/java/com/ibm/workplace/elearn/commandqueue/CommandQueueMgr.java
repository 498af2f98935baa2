package com.ibm.workplace.elearn.commandqueue;

import com.ibm.workplace.db.persist.MappingException;

import java.sql.SQLException;
import java.util.List;

/**
 * This service is used to manage the CommandBatchBean, SerializedCommand beans.
 */

public interface CommandQueueMgr{
   /**
    * SERVICE_NAME is this interface's fully qualified name,
    * "com.ibm.workplace.elearn.commandqueue.CommandQueueMgr". The Class is loaded by name through
    * CommandQueueMgrClassHelper and cached in its static field. A failed load surfaces as
    * NoClassDefFoundError when this interface is initialized.
    */
   public static final String SERVICE_NAME = (CommandQueueMgrClassHelper.commandQueueMgrClass != null ? CommandQueueMgrClassHelper.commandQueueMgrClass : (CommandQueueMgrClassHelper.commandQueueMgrClass = CommandQueueMgrClassHelper.loadClass("com.ibm.workplace.elearn.commandqueue.CommandQueueMgr"))).getName();

   // ---------------------------- CommandBatch Methods -----------------------------------------

   public abstract void createCommandBatchBean(CommandBatchBean bean)
      throws MappingException, SQLException;

   public abstract void updateCommandBatchBean(CommandBatchBean bean)
      throws MappingException, SQLException;

   /**
    * Used to retrieve a CommandBatchBean with an exclusive update lock.
    * The user must commit or rollback the transaction as soon as
    * possible in order to release the locks.
    */
   public abstract CommandBatchBean findCommandBatchBeanByOidForUpdate(String oid)
      throws MappingException, SQLException;

   // ---------------------------- SerializedCommand Methods -----------------------------------------

   public abstract void createSerializedCommand(SerializedCommand command)
      throws MappingException, SQLException;

   public abstract void updateSerializedCommand(SerializedCommand command)
      throws MappingException, SQLException;

   /**
    * Delete by primary key. If the object is not found, false is returned.
    * @return true if delete is successful, false if object doesn't exist.
    */
   public abstract boolean deleteSerializedCommandByOid(String oid)
      throws MappingException, SQLException;

   /**
    * Looks up a serialized command by oid. The ForUpdate naming follows
    * findCommandBatchBeanByOidForUpdate, whose contract asks the caller to commit or roll back
    * promptly to release the lock.
    */
   public abstract SerializedCommand findSerializedCommandByOidForUpdate(String oid)
      throws MappingException, SQLException;

   // ---------------------------- Queue Methods -----------------------------------------

   /**
    * Returns the latest added CommandBatch.
    * @return null if no CommandBatch exists
    */
   public abstract CommandBatchBean findLastAddedCommandBatchBean()
      throws MappingException, SQLException;

   /**
    * Returns the CommandBatch, if any, that is STARTED or likely to be STARTED.
    * @return null if no such CommandBatch exists
    */
   public abstract CommandBatchBean findActiveCommandBatchBean()
      throws MappingException, SQLException;

   /**
    * Finds a CommandBatch that is in the READY state, in order of priority, creation date.
    * @return null if no such CommandBatch exists
    */
   public abstract CommandBatchBean findNextReadyCommandBatchBean()
      throws MappingException, SQLException;

   /**
    * Returns the next ready serialized command of the given batch.
    * @return null if no such command exists.
    */
   public abstract SerializedCommand findNextReadySerializedCommand(String batchOid)
      throws MappingException, SQLException;

   /**
    * Return the number of Ready/Processing SerializedCommands that belong to a give BatchOid
    * @param batchOid
    * @return number of such commands
    * @throws MappingException
    * @throws SQLException
    */
   public abstract int getCountOfReadyOrProcessingSerializedCommandsByBatchOid(String batchOid)
	      throws MappingException, SQLException ;
   
   /*
    * Return all failed serialized commands associated with a Batch Oid
    */
   public abstract List findFailedSerializedCommandsByBatchOid(String batchOid)
   		throws MappingException, SQLException;

   /*
    * Return all serialized commands of given a command type
    */
   public abstract List findSerializedCommandsByCommandType(String commandType)
	  throws MappingException, SQLException;


}
