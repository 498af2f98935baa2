/*
 * Defines the resource bundle path and the message keys that the data workers look up through
 * ResourceBundleUtils, always passing the worker's own class loader. The interface has constants
 * only, no methods.
 */
package com.ibm.workplace.wcm.data.module;

import java.io.Serializable;

public interface DataBundleKeyConstants extends Serializable
{
  /**
   * The base name passed with every key below. It is resolved through the class loader that
   * getClassLoader returns.
   */
  public static final String BUNDLE_NAME = "com/ibm/workplace/wcm/data/module/datamodulebundle";

  public static final String SERV_CANT_CALL_METHOD = "SERV_CANT_CALL_METHOD";
  
  public static final String SERV_FAILED_MIGRATE_DRAFT = "SERV_FAILED_MIGRATE_DRAFT";

  /**
   * The export worker formats this with two arguments: the library name from its id-to-name map
   * and the caught exception's message.
   */
  public static final String SERV_FAILED_EXPORT_DATA = "SERV_FAILED_EXPORT_DATA";

  public static final String SERV_FAILED_IMPORT_DATA = "SERV_FAILED_IMPORT_DATA";

  public static final String INFO_SUCCESS_MIGRATE_DRAFT = "INFO_SUCCESS_MIGRATE_DRAFT";  

  /**
   * The export worker formats this with one argument, the exported library's name.
   */
  public static final String INFO_SUCCESS_EXPORT_DATA = "INFO_SUCCESS_EXPORT_DATA";  

  public static final String INFO_SUCCESS_IMPORT_DATA = "INFO_SUCCESS_IMPORT_DATA";  

  /**
   * Looked up by runNextTask when no iterator exists or no current library id is set. It is then
   * logged and thrown as an IllegalStateException.
   */
  public static final String SERV_NO_TASK_IN_QUEUE = "SERV_NO_TASK_IN_QUEUE";

  public static final String SERV_EMPTY_ITERATOR = "SERV_EMPTY_ITERATOR";

  public static final String SERV_PARAMS_OBJECT_NULL = "SERV_PARAMS_OBJECT_NULL";

  public static final String SERV_TASK_OBJECT_NULL = "SERV_TASK_OBJECT_NULL";

  public static final String SERV_NO_WORKER_FOR_TASK = "SERV_NO_WORKER_FOR_TASK";

  public static final String SERV_OBJECT_NULL = "SERV_OBJECT_NULL";
  
  public static final String INFO_SUCCESS_MIGRATE_OBJECT = "INFO_SUCCESS_MIGRATE_OBJECT";
  
  public static final String INFO_SKIPPING_OBJECT = "INFO_SKIPPING_OBJECT";
}
