package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.db.persist.MappingException;

import java.sql.SQLException;
import java.util.List;

/**
 * Interface for audit stream management
 */
public interface AuditStreamMgr {
    /**
     * Name under which AuditManagerImpl looks this service up through ServiceLocator.
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.audit.AuditStreamMgr";

    /**
     * Streams that are not active are returned too.
     */
    public List getAllAuditStreams() 
        throws MappingException, SQLException;
    
    /**
     * Create AuditStream
     * 
     * @param stream
     * @return Returns AuditStream object's oid
     * @throws MappingException
     * @throws SQLException
     */
    public String createAuditStream(AuditStream stream) 
        throws MappingException, SQLException;

    /**
     * Update AuditStream
     * 
     * @param oid
     * @param stream
     * @throws NoSuchObjectException
     * @throws MappingException
     * @throws SQLException
     */
    public void updateAuditStream(String oid, AuditStream stream) 
        throws NoSuchObjectException, MappingException, SQLException;

    /**
     * Delete AuditStream
     * 
     * @param oid
     * @throws NoSuchObjectException
     * @throws MappingException
     * @throws SQLException
     */
    public void deleteAuditStream(String oid) 
        throws NoSuchObjectException, MappingException, SQLException;

    /**
     * Find audit stream by oid
     * 
     * @param oid
     * @throws NoSuchObjectException
     * @throws MappingException
     * @throws SQLException
     */
    public AuditStream findAuditStreamByOid(String oid) 
        throws NoSuchObjectException, MappingException, SQLException;
}
