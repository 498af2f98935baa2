package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.service.ServiceException;

import java.sql.SQLException;
import java.util.Collection;

/**
 * AuditManager is an API for the audit framework. Each of the AuditManager
 * methods represent a set of functions for persisting and managing the data
 * that audit needs to work.
 * 
 */
public interface AuditManager {

  /**
   * SERVICE_NAME
   */
  static final String SERVICE_NAME = "com.ibm.workplace.elearn.audit.AuditManager";

  /**
   * AUDITMANAGER_DB_NAME_ERROR
   */
  public static final String AUDITMANAGER_DB_NAME_ERROR = "error.AUDITMANAGER_DB_NAME_ERROR";

  /**
   * AUDITMANAGER_THREAD_COUNT_ERROR
   */
  public static final String AUDITMANAGER_THREAD_COUNT_ERROR = "error.AUDITMANAGER_THREAD_COUNT_ERROR";

  // AUDITACTIONS

  /**
   * getAllAuditActions
   * 
   * @return Collection
   * @throws ServiceException On system error
   * @throws MappingException On system error
   * @throws SQLException On system error
   */
  public Collection getAllAuditActions() throws ServiceException, MappingException, SQLException;

  /**
   * getListOfAuditActions
   * 
   * @param name
   * @return Collection
   * @throws ServiceException On system error
   * @throws SQLException On system error
   * @throws MappingException On system error
   */
  public Collection getListOfAuditActions(String name) throws ServiceException, SQLException, MappingException;

  /**
   * createAuditAction
   * 
   * @param auditActionName
   * @param auditActionDescription
   * @param componentId
   * @return Oid
   * @throws AuditManagerException
   * @throws ServiceException On system error
   * @throws SQLException On system error
   * @throws MappingException On system error
   */
  public String createAuditAction(String auditActionName, String auditActionDescription, String componentId) throws AuditManagerException, ServiceException,
      SQLException, MappingException;

  /**
   * updateAuditAction
   * 
   * @param oid
   * @param auditActionName
   * @param auditActionDescription
   * @param componentId
   * @throws NoSuchObjectException
   * @throws ServiceException On system error
   * @throws SQLException On system error
   * @throws MappingException On system error
   */
  public void updateAuditAction(String oid, String auditActionName, String auditActionDescription, String componentId) throws NoSuchObjectException,
      ServiceException, SQLException, MappingException;

  /**
   * deleteAuditAction
   * 
   * @param oid
   * @throws NoSuchObjectException
   * @throws ServiceException On system error
   * @throws SQLException On system error
   * @throws MappingException On system error
   */
  public void deleteAuditAction(String oid) throws NoSuchObjectException, ServiceException, SQLException, MappingException;

  // AUDITSTREAMS
  /**
   * getAllAuditStreams
   * 
   * @return Collection
   * @throws ServiceException On system error
   * @throws SQLException On system error
   * @throws MappingException On system error
   */
  public Collection getAllAuditStreams() throws ServiceException, SQLException, MappingException;

  /**
   * createAuditStream
   * 
   * @param matchString
   * @param matchType
   * @param matchValue
   * @param code
   * @return Oid
   * @throws AuditManagerException
   * @throws ServiceException On system error
   * @throws SQLException On system error
   * @throws MappingException On system error
   */
  public String createAuditStream(String matchString, int matchType, String matchValue, String code) throws AuditManagerException, ServiceException,
      SQLException, MappingException;

  /**
   * updateAuditStream
   * 
   * @param oid
   * @param matchString
   * @param matchType
   * @param matchValue
   * @param code
   * @throws NoSuchObjectException
   * @throws ServiceException On system error
   * @throws SQLException On system error
   * @throws MappingException On system error
   */
  public void updateAuditStream(String oid, String matchString, int matchType, String matchValue, String code) throws NoSuchObjectException,
      ServiceException, SQLException, MappingException;

  /**
   * deleteAuditStream
   * 
   * @param oid
   * @throws NoSuchObjectException
   * @throws ServiceException On system error
   * @throws SQLException On system error
   * @throws MappingException On system error
   */
  public void deleteAuditStream(String oid) throws NoSuchObjectException, ServiceException, SQLException, MappingException;

  // AUDITLOGS
  /**
   * audit
   * 
   * @param auditData
   */
  public void audit(AuditData auditData);
}
