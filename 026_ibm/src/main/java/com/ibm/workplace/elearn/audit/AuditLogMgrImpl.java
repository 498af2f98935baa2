package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.Collection;

/**
 * init() must run before any other method: pm stays null until then, and every operation
 * dereferences it.
 */
public class AuditLogMgrImpl implements AuditLogMgr, Initializable {

  // needed for logging
  private static LogMgr _logger = AuditLmsLogMgr.get();

  // OIDCAPTION
  public static final String OIDCAPTION = "AULG";

  // TABLE NAME
  public static final String TABLENAME = "AUDITLOG";

  /** store the PersistenceModule */
  private PersistenceModule pm = null;

  /**
   * initialize the audit log manager
   * 
   * @see com.ibm.workplace.elearn.service.Initializable#init()
   * @throws ServiceException
   */
  public void init() throws ServiceException {
    this.pm = PMSettings.getPersistenceModule();
  }

  /**
   * retrieve all the audit log entries from the database
   * 
   * @return collection
   * @throws MappingException
   * @throws SQLException
   */
  public Collection getAllAuditLogEntries() throws MappingException, SQLException {

    TableInfo tableInfo = pm.getTableInfo(AuditLog.class);

    SQLQuery query = new SQLQuery();
    // No condition or limit is added, so every row of the audit log table is loaded in one call.
    query.addSelect(tableInfo);

    return pm.getListOfObjects(AuditLog.class, query);

  }

  /**
   * save the entry in the Mapper and in the db
   * 
   * @param auditLog
   * @return Oid
   * @throws MappingException
   * @throws SQLException
   */
  public String createAuditLogEntry(AuditLog auditLog) throws MappingException, SQLException {
    // save the audit log in the mapper and return the oid
    pm.saveObject(auditLog);

    if (_logger.isTraceDebugEnabled()) {
      _logger.traceDebug("AuditLogMgrImpl", "createAuditLogEntry", "audit stream " + auditLog.getOid() + " has been created");
    }

    // The oid is read after saveObject so the value returned belongs to the saved object.
    return auditLog.getOid();

  }

  /**
   * delete the audit log entry from the mapper and the database
   * 
   * @param oid
   * @throws NoSuchObjectException
   * @throws MappingException
   * @throws SQLException
   */
  public void deleteAuditEntry(String oid) throws NoSuchObjectException, MappingException, SQLException {
    // find the audit log based on the oid and get a hold of the object
    AuditLog auditLog = findAuditLogByOid(oid);
    // now get the mapper to delete the object
    pm.deleteObject(auditLog);

    // Reaching here means the lookup found the entry. An unknown oid has already thrown
    // NoSuchObjectException, and nothing was deleted.
    if (_logger.isTraceDebugEnabled()) {
      _logger.traceDebug("log entry " + oid + " has been deleted");
    }

  }

  /**
   * retrieve the audit log by its oid
   * 
   * @param oid
   * @return AuditLog
   * @throws NoSuchObjectException
   * @throws MappingException
   * @throws SQLException
   */
  public AuditLog findAuditLogByOid(String oid) throws NoSuchObjectException, MappingException, SQLException {
    // get a hold on the auditLog
    AuditLog auditLog = (AuditLog) pm.findByKey(AuditLog.class, oid);
    // if the audit log is null throw the exception
    if (auditLog == null) {
      // findByKey returns null for an unknown oid. Turning that into NoSuchObjectException means
      // callers never receive null.
      throw new NoSuchObjectException("AuditLog", oid);
    }
    // return the auditLog
    return auditLog;
  }
}
