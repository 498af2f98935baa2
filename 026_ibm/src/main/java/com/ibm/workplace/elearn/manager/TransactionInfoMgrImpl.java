package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.TransactionInfoBean;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.settings.TaskOwner;
import com.ibm.workplace.elearn.settings.TaskScheduler;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

////////////////////////////////////////////////////////////////////////////
// Name            :  TransactionInfoMgrImpl.java                         //
//                                                                        //
// Description     : This is the implementation of the                    //
//                   TransactionInfo Manager API that is used to           //
//                   create an identifier to be used for a                //
//                   set of logically consistent information              //
//                   objects in the LMS that need to be committed         //
//                   in a transactionally consistent fashion to           //
//                   the database.                                        //
//                                                                        //
////////////////////////////////////////////////////////////////////////////

public class TransactionInfoMgrImpl
    extends BaseManager
    implements TransactionInfoMgr, TaskOwner
{

  /**
   * Column names are looked up by these exact strings in init, so they must match the mapping of
   * TransactionInfoBean.
   */
  private static final String           COLUMN_OID              = "oid";
  private static final String           COLUMN_EXPIRATION_DATE  = "expiration_date";
  private static final String           COLUMN_TABLE_NAME       = "table_name";
  /**
   * Every class stored in table_name must map a column by this name, or cleanup of that class
   * fails with a mapping error.
   */
  private static final String           COLUMN_TRANSACTION_OID  = "transaction_oid";
  private static LogMgr           _logger                 = ManagerLogMgr.get();
  private static final String    TRANSACTION_INFO_LOGGING_MESSAGES = "com.ibm.workplace.elearn.user.user";

  private TableInfo                     mTxnTableInfo                  = null;
  private ColumnInfo                    mTxnTableOIDColumnInfo         = null;
  private ColumnInfo                    mTxnTableTableNameColumnInfo   = null;
  private ColumnInfo                    mTxnTableExpiredDateColumnInfo = null;
  private final Locale                  mLocale              = Locale.getDefault();
  ResourceBundle bundle = ResourceBundle.getBundle(TRANSACTION_INFO_LOGGING_MESSAGES,mLocale);
  static Class transactionInfoBeanClass;
/**
 * Initilize the manager class.
 *
 * @exception Exception
 */
  public void init()
      throws Exception
  {
    super.init();

    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry(
           "com.ibm.workplace.elearn.manager.TransactionInfoMgrImpl", "init");
    }

    //   Activate the Task Scheduler for deleting the expired entries
    TaskScheduler.getInstance().activateTask(this);

    //  Retrieve the TableInfo and ColumnInfo objects that will be utilized
    //  to manipulate the records.
    mTxnTableInfo = mPM.getTableInfo(transactionInfoBeanClass == null ? (transactionInfoBeanClass = loadClass("com.ibm.workplace.elearn.model.TransactionInfoBean")) : transactionInfoBeanClass);
    // The three column infos are fetched once here and reused by every cleanup run.
    mTxnTableOIDColumnInfo = mTxnTableInfo.getColumn(COLUMN_OID);
    mTxnTableTableNameColumnInfo = mTxnTableInfo.getColumn(COLUMN_TABLE_NAME);
    mTxnTableExpiredDateColumnInfo = mTxnTableInfo
        .getColumn(COLUMN_EXPIRATION_DATE);

    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit(
           "com.ibm.workplace.elearn.manager.TransactionInfoMgrImpl", "init");
    }
  }

/**
 * This method creates an in-use identifier that can be used by
 * all callers of this method in their
 * implementations. This OID is allocated, persisted and the
 * expiration date and creation date set within this method and this
 * same identifier needs to be used when (i) persisting related
 * information such as category-item relationships (ii) item-item
 * relationships (iii) synchronous child components like enrollment
 * methods, learning source requirements. The caller of this API
 * does not need to follow up by setting the <code>transactionOid</code>
 * on these objects explicitly. If no expiration date is given, it
 * defaults to 24 hours from the current time; if no creation date
 * is given, it defaults to the current time.
 *
 * @param creationDate
 * @param expirationDate
 * @param tableName
 * @param description
 * @return String the Object ID
 * @exception MappingException
 * @exception SQLException
 */
  public String createIdentifier(Timestamp creationDate,
                                 Timestamp expirationDate, String tableName,
                                 String description)
      throws
      MappingException,
      SQLException
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry(
           "com.ibm.workplace.elearn.manager.TransactionInfoMgrImpl",
           "createIdentifier",  new Object[]
           {
           creationDate, expirationDate, tableName, description});
    }
    /*
     * These are the minimum required attributes. If they are null,
     * we will default them ourselves.
     */
    long currentTime = System.currentTimeMillis();
    // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int before it is widened for the long
    // addition.
    long tomorrowTime = currentTime + (24 * 60 * 60 * 1000);

    // Both defaults come from the same currentTime. A given creationDate does not move the default
    // expiration: it is always 24 hours after now.
    if (creationDate == null)
    {
      creationDate = new Timestamp( currentTime);
    }
    if (expirationDate == null)
    {
      expirationDate = new Timestamp(tomorrowTime);
    }

    //  Create a new TransactionInfoBean and save it to persistent store.
    // The actual future deletion of
    //  expired entries indicated by the expirationDate field will be
    //  done by the runTask() method of this task
    TransactionInfoBean transactionInfo = new TransactionInfoBean();
    transactionInfo.setCreationDate(creationDate);
    transactionInfo.setExpirationDate(expirationDate);
    transactionInfo.setTableName(tableName);
    transactionInfo.setDescription(description);
    // The OID is set on the bean before saving and returned, so callers can tag their rows'
    // transaction_oid with it.
    String oid = mPM.allocateOID(transactionInfoBeanClass == null ? (transactionInfoBeanClass = loadClass("com.ibm.workplace.elearn.model.TransactionInfoBean")) : transactionInfoBeanClass);
    transactionInfo.setOid(oid);
    mPM.saveObject( transactionInfo);

    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit(
           "com.ibm.workplace.elearn.manager.TransactionInfoMgrImpl",
           "createIdentifier");
    }

    return oid;
  }

/**
 * This method deletes all entities in the various tables of the
 * LMS that have associated with them an expired transaction
 * object identified by the expirationDate field in the
 *  TransactionInfoBean table object
 *
 * @exception BusinessException
 */
  public void deleteExpiredEntries()
      throws BusinessException
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry(
           "com.ibm.workplace.elearn.manager.TransactionInfoMgrImpl",
           "deleteExpiredEntries");
    }
    /*
     * Take the current date and time. This will be used as the
     * selection criteria for selecting the TransactionInfo objects
     * identified by the 'expiration_date' column and the
     * corresponding persistence objects that are affected
     */
    long currentTime = System.currentTimeMillis();
    // One timestamp serves both the table-name query and every per-table query, so both select the
    // same expired set. An entry that expires in between waits for the next run.
    Timestamp todayDate = new Timestamp( currentTime);

    /*
     * First select the distinct table names for the expired
     * transactions. Then go table by table and delete all
     * records that are linked to the associated transaction Ids
     * using the association between the 'transaction_oid' column in
     * each table that points back to the 'oid' column in the
     * 'TRANSACTION_INFO' table
     */
    SQLQuery tableNameQuery = new SQLQuery();
    Criteria tableNameCriteria = new Criteria();
    // "<=" counts an entry that expires exactly at this instant as expired.
    tableNameCriteria.addElement( mTxnTableExpiredDateColumnInfo,
                                  "<=",
                                  todayDate);
    // The distinct select gives each table once, however many expired transactions point at it.
    tableNameQuery.addDistinctSelect( mTxnTableTableNameColumnInfo);
    tableNameQuery.addFrom( mTxnTableInfo);
    tableNameQuery.setCriteria(tableNameCriteria);

    ValueList tableNameList = null;

    //   Get the list of table names with expired transactions
    try
    {
      tableNameList = mPM.getListOfValues(tableNameQuery);
    }
    catch (MappingException e)
    {
      if (_logger.isErrorEnabled())
      {
        _logger.error("err_fatal_get_tblnames_trans_info", "Configure", new Object[]{e.toString()}, e);
      }
      throw new SystemBusinessException( _logger.getString("err_fatal_get_tblnames_trans_info", new Object[]{e.toString()}),e);

    }
    catch (SQLException e)
    {
      if (_logger.isErrorEnabled())
      {
        _logger.error("err_fatal_get_tblnames_trans_info", "Configure", new Object[]{e.toString()}, e);
      }
      throw new SystemBusinessException( _logger.getString("err_fatal_get_tblnames_trans_info", new Object[]{e.toString()}),e);
    }

    List tableNameValues = tableNameList.getValues();

    int numDistinctTables = tableNameValues.size();
    // A failure on one table is logged and the loop goes on, so one bad table does not block
    // cleanup of the others.
    for (int i = 0; i < numDistinctTables; ++i)
    {
      String tableName = (String) tableNameValues.get(i);
      /*
       * Obtain a list of 'oid's of the TransactionInfo objects and
       * then use this list of 'oid' values to delete all records in
       * the table where the 'transaction_oid' value matches this
       * list.
       */

      SQLQuery query = new SQLQuery();
      query.addSelect( mTxnTableOIDColumnInfo);
      query.addFrom( mTxnTableInfo);

      Criteria criteria = new Criteria();
      criteria.addElement( mTxnTableExpiredDateColumnInfo,
                           "<=",
                           todayDate);
      // The same expiry test as the first query, narrowed to this table, so only this table's
      // expired oids are passed on.
      criteria.addElement( mTxnTableTableNameColumnInfo, "=",
                           tableName);
      query.setCriteria(criteria);

      try
      {
        ValueList valueList = mPM.getListOfValues(query);
        Object[] values = valueList.getValues().toArray();

        // convert the object array to String array.
        String[] values2 = new String[values.length];
        // arraycopy checks each element's type at run time; a value that is not a String raises
        // ArrayStoreException.
        System.arraycopy(values, 0, values2, 0, values.length);

        try
        {
          // BusinessException is ignored here because the callee logs before throwing; the
          // remaining tables are still processed.
          deleteExpiredEntriesInSpecificTable( tableName, values2);
        }
        catch (BusinessException ex)
        {
        	// ignore the exception because the exceptions have been logged.
        }
      }
      catch (MappingException persistMgrEx)
      {
        if (_logger.isErrorEnabled())
        {
          _logger.error("err_start_ldif_processing", "Configure", new Object[]{tableName}, persistMgrEx);
        }

        // no need to throw an exception because it won't help to delete other records
      }
      catch (SQLException sqlEx)
      {
        if (_logger.isErrorEnabled())
        {
          _logger.error("err_start_ldif_processing", "Configure", new Object[]{tableName}, sqlEx);
        }

        // no need to throw an exception because it won't help to delete other records
      }
    }

    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit(
           "com.ibm.workplace.elearn.manager.TransactionInfoMgrImpl",
           "deleteExpiredEntries");
    }
  }


  /**
   * This method actually deletes the matched records for the TransactionInfo
   * table and the specific record filter expression given a particular table
   * name.
   *
   * @param tableName
   * @param oids
   * @exception BusinessException
   */
  private void deleteExpiredEntriesInSpecificTable(
										  String tableName,
										  String [] oids ) throws BusinessException
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry("TransactionInfoMgrImpl", "deleteExpiredEntriesInSpecificTable");
    }

    Criteria tableNameCriteria = null;

    Class tableClass = null;
    TableInfo tableInfo = null;
    try {
      // table_name holds a fully qualified class name, not a SQL table name, because it is
      // resolved with Class.forName. If the class is unknown, the method throws before anything is
      // deleted.
      tableClass = Class.forName(tableName);
    } catch (ClassNotFoundException e1) {

	    if (_logger.isErrorEnabled())
	        {
	          _logger.error("err_cant_find_tbl", "Dependency.MET", new Object[]{tableName}, e1);
	        }
	    throw new SystemBusinessException ( _logger.getString("err_cant_find_tbl", new Object[]{tableName}),e1);

	}

    // Dependent rows are deleted before the TRANSACTION_INFO rows. If this phase throws, the
    // transaction rows stay and are selected again on the next run.
    try
    {
      tableInfo = mPM.getTableInfo(tableClass);
      ColumnInfo tmpTxnTableTransactionOidColumnInfo = tableInfo.getColumn(COLUMN_TRANSACTION_OID);

	  // One delete per oid; an empty oids array deletes nothing.
	  for(int i = 0, length = oids.length; i <length; ++i)
	  {
	  	tableNameCriteria = new Criteria();
	  	tableNameCriteria.addElement( tmpTxnTableTransactionOidColumnInfo,
										  "=",
										  oids [i]);
		mPM.deleteObjects(tableInfo, tableNameCriteria);
	  }
    }
    catch (MappingException persistMgrEx)
    {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_persist_mgr_tbl_col_info", "Configure", new Object[]{tableName}, persistMgrEx);
      }
      throw new SystemBusinessException(_logger.getString("err_persist_mgr_tbl_col_info", new Object[]{tableName}) , persistMgrEx);

    }
	catch (SQLException sqlEx)
	{
	  if (_logger.isErrorEnabled()) {
		_logger.error("err_delete_failed", "Destroy", new Object[]{tableInfo.getTableName()}, sqlEx);
	  }
	  throw new SystemBusinessException(_logger.getString("err_delete_failed", new Object[]{tableInfo.getTableName()}) , sqlEx);

	}

    //Delete rows in the table TRANSACTION_INFO
    try
    {
    	// Reached only after the dependent rows for every oid were deleted without an exception.
    	for(int i = 0, length = oids.length; i <length; ++i)
    	{
    		tableNameCriteria = new Criteria();
    		tableNameCriteria.addElement( mTxnTableOIDColumnInfo,
											  "=",
											  oids [i]);
			mPM.deleteObjects( mTxnTableInfo, tableNameCriteria);
    	}
    }
    catch (MappingException persistMgrEx2)
    {
      if (_logger.isErrorEnabled())
      {
        _logger.error("err_persist_mgr_tbl_col_info", "Configure", new Object[]{"TransactionInfoBean"}, persistMgrEx2);
      }

      throw new SystemBusinessException( _logger.getString("err_persist_mgr_tbl_col_info", new Object[]{"TransactionInfoBean"}) , persistMgrEx2);

    }
	catch (SQLException sqlEx2)
	{
	  if (_logger.isErrorEnabled()) {
		_logger.error("err_delete_failed", "Destroy", new Object[]{"TransactionInfo"}, sqlEx2);
	  }
	  throw new SystemBusinessException( _logger.getString("err_delete_failed", new Object[]{"TransactionInfo"}) , sqlEx2);

	}

    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("TransactionInfoMgrImpl", "deleteExpiredEntriesInSpecificTable");
    }

  }


/**
 * Return the unique owner id to be used when registered with
 * the Task Scheduler.
 *
 * @return String
 */
  public String getOwnerId()
  {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.manager.TransactionInfoMgrImpl", "getOwnerId");
      _logger.traceExit("com.ibm.workplace.elearn.manager.TransactionInfoMgrImpl", "getOwnerId");
    }

    return "TS_manager.TransactionInfoMgrImpl";
  }

/**
 * This method runs when invoked by the Task Scheduler.
 */
  public void runTask()
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry(
           "com.ibm.workplace.elearn.manager.TransactionInfoMgrImpl",
           "runTask");
    }

    try
    {
      // BusinessException is logged rather than passed to the scheduler; runtime exceptions still
      // propagate.
      deleteExpiredEntries();
    }
    catch (BusinessException e)
    {
		if (_logger.isErrorEnabled())
		{
			_logger.error("err_delete_expired_entries", "Destroy", null, e);
		}
    }

     if (_logger.isTraceEntryExitEnabled())
     {
       _logger.traceExit(
            "com.ibm.workplace.elearn.manager.TransactionInfoMgrImpl",
            "runTask");
     }
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the cause attached,
   * so callers need not declare it. The result is cached in transactionInfoBeanClass.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
