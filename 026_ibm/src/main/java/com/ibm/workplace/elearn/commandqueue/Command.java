package com.ibm.workplace.elearn.commandqueue;

import com.ibm.workplace.elearn.module.SystemBusinessException;

import java.io.Serializable;

/**
 * Class that represents a command queued for execution.
 */
public interface Command extends Serializable {

   /**
    * Notification method that the command is now being processed.
    */
   public abstract void execute()
      throws EnvironmentalBusinessException, SystemBusinessException;

   /**
    * Notification method that the command encountered an environmental exception while processing.
    */
   public abstract boolean onEnvironmentalException(EnvironmentalBusinessException e);

   /**
    * Notification method that the command encountered an exception while processing.
    */
   public abstract boolean onException(SystemBusinessException e);

   /**
    * Assign this command to a batch of commands.
    */
   public abstract void setBatchOid(String batchOid);

   /**
    * Returns the command batch to which this command belongs.
    */
   public abstract String getBatchOid();

   /**
    * Sequence number carried alongside the batch oid. BaseCommand starts it at 1.
    */
   public abstract long getSequenceNumber();

   /**
    * Set to true if this command is going to handle its own transaction(s).
    */
   public abstract void setManageOwnTransactions(boolean manageOwnTransactions);

   /**
    * Returns the value last passed to setManageOwnTransactions. BaseCommand starts it as false.
    */
   public abstract boolean managesOwnTransactions();

}
