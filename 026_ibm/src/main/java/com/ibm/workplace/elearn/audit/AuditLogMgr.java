package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.db.persist.MappingException;

import java.sql.SQLException;
import java.util.Collection;

/**
 * Persistence operations for AuditLog entries. Lookup and delete by oid are declared to report an
 * absent entry with NoSuchObjectException. Database and mapping failures are passed through as
 * SQLException or MappingException.
 */
public interface AuditLogMgr {

  /**
   * SERVICE_NAME
   */
  static final String SERVICE_NAME = "com.ibm.workplace.elearn.audit.AuditLogMgr";

  /**
   * getAllAuditLogEntries
   * 
   * @return Collection
   * @throws MappingException
   * @throws SQLException
   */
  public Collection getAllAuditLogEntries() throws MappingException, SQLException;

  /**
   * createAuditLogEntry
   * 
   * @param auditLog
   * @return Oid
   * @throws MappingException
   * @throws SQLException
   */
  public String createAuditLogEntry(AuditLog auditLog) throws MappingException, SQLException;

  /**
   * deleteAuditEntry
   * 
   * @param oid
   * @throws NoSuchObjectException
   * @throws MappingException
   * @throws SQLException
   */
  public void deleteAuditEntry(String oid) throws NoSuchObjectException, MappingException, SQLException;

  /**
   * findAuditLogByOid
   * 
   * @param oid
   * @return AuditLog
   * @throws NoSuchObjectException
   * @throws MappingException
   * @throws SQLException
   */
  public AuditLog findAuditLogByOid(String oid) throws NoSuchObjectException, MappingException, SQLException;
}
