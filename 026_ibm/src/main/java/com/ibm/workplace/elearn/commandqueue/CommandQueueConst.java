/*
 * Holds string constants that name database tables and columns for the command queue. There is one
 * group for batches and one for individual queued commands, with the oid column name shared by
 * both.
 */
package com.ibm.workplace.elearn.commandqueue;

public abstract class CommandQueueConst {

 public  final static String OID_NAME     = "oid";

  /***  CommandBatchBean Constants ***/
  public final static String      BATCHOIDCAPTION          = "CMDB";
  /**
   * Batch table name. The column names below mirror the CommandBatchBean fields that have
   * dirty-tracked setters.
   */
  public final static String      BATCHTABLENAME           = "COMMAND_BATCH";
  public final static String      BATCHNAME_NAME           = "batch_name";
  public final static String      BATCHINDEX_NAME          = "batch_index";
  public final static String      USEROID_NAME             = "user_oid";
  public final static String      COMMANDCOUNT_NAME        = "command_count";
  public final static String      BATCHPRIORITY_NAME       = "batch_priority";
  public final static String      BATCHDEPENDENCY_NAME     = "batch_dependency";
  public final static String      BATCHSTATUS_NAME         = "batch_status";
  public final static String      SENDNOTIFICATION_NAME    = "send_notification";
  public final static String      EMAILLIST_NAME           = "email_list";
  public final static String      LOCALE_NAME              = "locale";


 /***  CommandBean Constants ***/
 public final static String OIDCAPTION         = "CMDQ";
 /**
  * Queue table name and its columns. The batch_oid and sequence_number names mirror getBatchOid
  * and getSequenceNumber on Command.
  */
 public final static String TABLENAME          = "COMMAND_QUEUE";
 public final static String COMMANDTYPE_NAME   = "command_type";
 public final static String UPDATEINDEX_NAME   = "update_index";
 public final static String CREATEDATE_NAME    = "create_date";
 public final static String LASTRETRYDATE_NAME = "last_retry_date";

 public final static String SERIALIZEDOBJ_NAME = "serialized_obj";
 public final static String BATCHOID_NAME      = "batch_oid";
 public final static String SEQUENCENUMBER_NAME = "sequence_number";
 public final static String COMMANDSTATUS_NAME = "command_status";
 public final static String NOTIFICATIONMSG_NAME = "notification_msg";

}
