package com.ibm.workplace.elearn.commandqueue;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.persistence.staticsql.SqlQueryExt;
import com.ibm.workplace.elearn.persistence.staticsql.StatementFactory;
import com.ibm.workplace.elearn.persistence.staticsql.StatementNotFoundException;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

/**
 * <p> CommandQueueMgrImpl implements the CommandQueueMgr interface. See the CommandQueueMgr for a 
 * description of the persistence contract for the command queue.</p>
 */
public class CommandQueueMgrImpl extends BaseManager implements CommandQueueMgr
{   /** Name of the query param holding the name prefix of system batches */
	/**
	 * SqlQueryExt binds values by name, so each of these strings must match a parameter name in
	 * the statements the StatementFactory supplies.
	 */
	private static final String BATCH_PREFIX_PARAM = "batchPrefix";
	/** Status of the batch is BATCHREADY */
	private static final String BATCH_READY_PARAM = "batchReady";
	/** Status of the batch is BATCHSTARTED */
    private static final String BATCH_STARTED_PARAM = "batchStarted";
    /** Status of the batch is BATCHCOMPLETED */
    private static final String BATCH_COMPLETED_PARAM = "batchCompleted";
    /** Status of the batch is BATCHERRORS */
    private static final String BATCH_ERRORS_PARAM = "batchErrors";
    /** Name of the query param to find the batch by its OID */
    private static final String BATCH_OID_PARAM = "batchOid";
    /** Name of the query param to find the serializedCommand by its OID */
    private static final String CMD_OID_PARAM = "cmdOid";
    /** Status of the serializedCommand is SERIALIZEDCOMMANDREADY */
    private static final String CMD_READY_PARAM = "cmdReady";
    /** Status of the serializedCommand is SERIALIZEDCOMMANDPROCESSING */
    private static final String CMD_PROCESSING_PARAM = "cmdProcessing";
    /** Status of the serializedCommand is SERIALIZEDCOMMANDFAILED */
    private static final String CMD_FAILED_PARAM = "cmdFailed";
    /** Type of the serializedCommand*/
    private static final String CMD_TYPE_PARAM = "cmdType";
    
    /** Logging manager */
	private static LogMgr _logger = CommandQueueLogMgr.get();
	/** Message used when a statement cannot be retrieved */
	private static String ERR_RETRIEVING_STATEMENT = _logger.getString("err_retrieving_statement");
	
	/** StatementFactory used to access SQL statements for database operations. */
	private StatementFactory _statementFactory = null;
    
    /**
     * Perform startup for this manager - obtain statement factory.
     * @throws Exception If init of BaseManager fails.
     */
    public void init() throws Exception {
    	// The statement factory is bound to this manager and mPM. Until init() has run,
    	// _statementFactory is null and every query method below fails.
    	super.init();
    	_statementFactory = StatementFactory.create(this,mPM);
    }
    
	/**
	 * Persist a command batch bean for the first time.
	 * @param bean The command bath bean
	 * @throws MappingException The bean could not be saved
	 * @throws SQLException The bean could not be saved
	 */
	public void createCommandBatchBean(CommandBatchBean bean) throws MappingException,SQLException {
        // Create and update make the same saveObject call; telling a first save from a later one
        // is left to mPM.
        mPM.saveObject(bean);
	}
	
	/**
	 * Persist an existing commandBatchBean.
	 * @param bean The command bath bean
	 * @throws MappingException The bean could not be updated
	 * @throws SQLException The bean could not be updated
	 */
	public void updateCommandBatchBean(CommandBatchBean bean) throws MappingException, SQLException {
		mPM.saveObject(bean);
	}
	
	/**
	 * Retrieve an existing CommandBatchBean that is locked for update.
	 * @param oid OID of the commandBatchBean to retrieve
	 * @throws MappingException The bean could not be retrieved
	 * @throws SQLException The bean could not be retrieved
	 */
	public CommandBatchBean findCommandBatchBeanByOidForUpdate(String oid) throws MappingException, SQLException {
		SqlQueryExt sql = null;
		try {
			// A missing named statement is rethrown as MappingException, so callers only handle
			// the two declared exception types.
			sql = new SqlQueryExt("findCommandBatchBeanByOidForUpdate", _statementFactory);
		} catch (StatementNotFoundException e) {
			throw new MappingException(ERR_RETRIEVING_STATEMENT,e);
		}

		sql.set(BATCH_OID_PARAM, oid);
		// This is a locking read, so the row stays locked by the caller's transaction until it
		// ends.
		sql.setForUpdate(true);
		CommandBatchBean cb = null;
		List list = mPM.getListOfObjects(CommandBatchBean.class, sql);
		// Returns null when no batch has this OID, and only the first row is used.
		if (!list.isEmpty()) {
			cb = (CommandBatchBean) list.get(0);
		}
		return cb;
	}
	// =================== SerializedCommand Methods =====================================================

	/**
	 * Persist a serialized command for the first time.
	 * @param cmd Serialized command
	 * @throws MappingException Unable to persist
	 * @throws SQLException Unable to persist
	 */
	public void createSerializedCommand(SerializedCommand cmd) throws MappingException, SQLException {
		mPM.saveObject(cmd);
	}

	/**
	 * Persist an existing serialized command.
	 * @param cmd Serialized command
	 * @throws MappingException Unable to persist
	 * @throws SQLException Unable to persist
	 */
	public void updateSerializedCommand(SerializedCommand cmd) throws MappingException, SQLException {
		mPM.saveObject(cmd);
	}
	
	/**
	 * Remove a serialized command from persistent storage.
	 * @param oid OID of the command to remove
	 * @throws MappingException Unable to delete
	 * @throws SQLException Unable to delete
	 * @returns true if a serialized command has been deleted
	 */
	public boolean deleteSerializedCommandByOid(String oid) throws MappingException, SQLException {
		return mPM.deleteByOID(SerializedCommand.class, oid);
	}

	/**
	 * Retrieve a specific serialized command.
	 * @param oid OID of the command to retrieve
	 * @throws MappingException Unable to retrieve
	 * @throws SQLException Unable to retrieve
	 */
	public SerializedCommand findSerializedCommandByOidForUpdate(String oid) throws MappingException, SQLException {
		SqlQueryExt sql = null;
		try {
			sql = new SqlQueryExt("findSerializedCommandByOidForUpdate", _statementFactory);
		} catch (StatementNotFoundException e) {
			throw new MappingException(ERR_RETRIEVING_STATEMENT,e);
		}

		sql.set(CMD_OID_PARAM, oid);
		// The ready status code 1 is bound as well as the OID, unlike the batch lookup by OID.
		sql.set(CMD_READY_PARAM, new Integer(SerializedCommand.CMD_READY));
		sql.setForUpdate(true);
		SerializedCommand cmd = null;
		List list = mPM.getListOfObjects(SerializedCommand.class, sql);
		if (!list.isEmpty()) {
			cmd = (SerializedCommand) list.get(0);
		}
		return cmd;
	}

	// ====================== Query Methods =======================================================================================

	/**
	 * Search for the most recent added command batch bean.
	 * @throws MappingException Unable to retrieve
	 * @throws SQLException Unable to retrieve
	 */
	public CommandBatchBean findLastAddedCommandBatchBean() throws MappingException, SQLException {
		SqlQueryExt sql = null;
		try {
			sql = new SqlQueryExt("findLastAddedCommandBatchBean", _statementFactory);
		} catch (StatementNotFoundException e) {
			throw new MappingException(ERR_RETRIEVING_STATEMENT,e);
		}

		// The trailing % makes this a pattern that matches every system batch name starting with
		// CMDQ_SYSTEM_BATCH_. With max rows 1, the statement's ordering decides which batch counts
		// as last added.
		sql.set(BATCH_PREFIX_PARAM,"CMDQ_SYSTEM_BATCH_%");
		sql.setMaxRows(1);
		CommandBatchBean cb = null;
		List list = mPM.getListOfObjects(CommandBatchBean.class, sql);
		if (!list.isEmpty()) {
			cb = (CommandBatchBean) list.get(0);
		}
		return cb;
	}

	/**
	 * Locate the currently active command batch bean.
	 * @throws MappingException Unable to retrieve
	 * @throws SQLException Unable to retrieve
	 */
	public CommandBatchBean findActiveCommandBatchBean() throws MappingException, SQLException {
		SqlQueryExt sql = null;
		try {
			sql = new SqlQueryExt("findActiveCommandBatchBean", _statementFactory);
		} catch (StatementNotFoundException e) {
			throw new MappingException(ERR_RETRIEVING_STATEMENT,e);
		}

		// Binds the batch started code 4 and the command ready code 1. With max rows 1, at most
		// one batch comes back even if several qualify.
		sql.set(BATCH_STARTED_PARAM, new Integer(CommandBatchBean.BATCH_STARTED));
		sql.set(CMD_READY_PARAM, new Integer(SerializedCommand.CMD_READY));
		sql.setMaxRows(1);
		CommandBatchBean cb = null;
		List list = mPM.getListOfObjects(CommandBatchBean.class, sql);
		if (!list.isEmpty()) {
			cb = (CommandBatchBean) list.get(0);
		}
		return cb;
	}

	/**
	 * Determine if there is another CommandBatchBean ready for processing.
	 * @throws MappingException Unable to retrieve
	 * @throws SQLException Unable to retrieve
	 */
	public CommandBatchBean findNextReadyCommandBatchBean() throws MappingException, SQLException {
		SqlQueryExt sql = null;
		try {
			sql = new SqlQueryExt("findNextReadyCommandBatchBean", _statementFactory);
		} catch (StatementNotFoundException e) {
			throw new MappingException(ERR_RETRIEVING_STATEMENT,e);
		}
		// Binds codes 3, 5 and 6 for ready, completed and errors. Only the first row in the
		// statement's order is returned, or null if there are none.
		sql.set(BATCH_READY_PARAM, new Integer(CommandBatchBean.BATCH_READY));
		sql.set(BATCH_COMPLETED_PARAM, new Integer(CommandBatchBean.BATCH_COMPLETED));
		sql.set(BATCH_ERRORS_PARAM,new Integer(CommandBatchBean.BATCH_ERRORS));
		sql.setMaxRows(1);
		CommandBatchBean cb = null;
		List list = mPM.getListOfObjects(CommandBatchBean.class, sql);
		if (!list.isEmpty()) {
			cb = (CommandBatchBean) list.get(0);
		}
		return cb;
	}

	/**
	 * Retrieve the next SerializedCommand ready for processing that belongs to a batch.
	 * @param batchOid OID of the batch
	 * @throws MappingException Unable to retrieve
	 * @throws SQLException Unable to retrieve
	 */
	public SerializedCommand findNextReadySerializedCommand(String batchOid) throws MappingException, SQLException {
		SqlQueryExt sql = null;
		try {
			sql = new SqlQueryExt("findNextReadySerializedCommand", _statementFactory);
		} catch (StatementNotFoundException e) {
			throw new MappingException(ERR_RETRIEVING_STATEMENT, e);
		}
		sql.set(BATCH_OID_PARAM, batchOid);
		sql.set(CMD_READY_PARAM, new Integer(SerializedCommand.CMD_READY));
		// One command per call. The order of commands within a batch is set by the statement.
		sql.setMaxRows(1);
		SerializedCommand cmd = null;
		List list = mPM.getListOfObjects(SerializedCommand.class, sql);
		if (!list.isEmpty()) {
			cmd = (SerializedCommand) list.get(0);
		}
		return cmd;
	}

	/**
	 * Retrieve the number of serialized commands associated with a batch that are either ready or processing.
     * @param batchOid  OID of the batch
	 * @throws MappingException Unable to retrieve
	 * @throws SQLException Unable to retrieve
	 */
	public int getCountOfReadyOrProcessingSerializedCommandsByBatchOid(String batchOid) throws MappingException, SQLException {
		SqlQueryExt sql = null;
		try {
			sql = new SqlQueryExt("getCountOfReadyOrProcessingSerializedCommandsByBatchOid", _statementFactory);
		} catch (StatementNotFoundException e) {
			throw new MappingException(ERR_RETRIEVING_STATEMENT, e);
		}
		sql.set(BATCH_OID_PARAM, batchOid);
		sql.set(CMD_READY_PARAM, new Integer(SerializedCommand.CMD_READY));
		sql.set(CMD_PROCESSING_PARAM, new Integer(SerializedCommand.CMD_PROCESSING));
		// The count is read as a Number because the driver may return Integer, Long or BigDecimal
		// for it. An empty result counts as 0.
		ValueList values = mPM.getListOfValues(sql);
		if (values.first())
			return ((Number) values.getObject(0)).intValue();
		else
			return 0;
	}

	/**
	 * Retrieve a list of serialized commands associated with a batch that have failed.
	 * Such a command has status of SERIALIZEDCOMMANDFAILED.
	 * @param batchOid OID of the batch
	 * @throws MappingException Unable to retrieve
	 * @throws SQLException Unable to retrieve
	 */
	public List findFailedSerializedCommandsByBatchOid(String batchOid) throws MappingException, SQLException {
		SqlQueryExt sql = null;
		try {
			sql = new SqlQueryExt("findFailedSerializedCommandsByBatchOid", _statementFactory);
		} catch (StatementNotFoundException e) {
			throw new MappingException(ERR_RETRIEVING_STATEMENT, e);
		}
		sql.set(BATCH_OID_PARAM, batchOid);
		// Every matching command is returned with no row limit, possibly as an empty list.
		sql.set(CMD_FAILED_PARAM, new Integer(SerializedCommand.CMD_FAILED));
		return mPM.getListOfObjects(SerializedCommand.class, sql);
	}

	/**
	 * Retrieve a list of serialized commands that are of a specified command type. 
	 * @param commandType Type of the serialized commands
	 * @throws MappingException Unable to retrieve
	 * @throws SQLException Unable to retrieve
	 */
	public List findSerializedCommandsByCommandType(String commandType) throws MappingException, SQLException {
		SqlQueryExt sql = null;
		try {
			sql = new SqlQueryExt("findSerializedCommandsByCommandType", _statementFactory);
		} catch (StatementNotFoundException e) {
			throw new MappingException(ERR_RETRIEVING_STATEMENT, e);
		}
		// No max rows is set, so all commands of this type come back in one list.
		sql.set(CMD_TYPE_PARAM, commandType);
		return mPM.getListOfObjects(SerializedCommand.class, sql);
	}
    
}
