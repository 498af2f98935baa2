package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.module.BusinessException;

import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * The TransactionInfoMgr defines operations used to maintain transaction info
 * entries.
 */
public interface TransactionInfoMgr {

    /**
     * The name of this service.
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.TransactionInfoMgr";

    /**
     * Deletes expired entries from transaction info.
     */
    public void deleteExpiredEntries() throws BusinessException;

    /**
     * Creates an identifier for the given bean.
     * 
     * @param createDate
     *            the creation date of the entry.
     * @param expirationDate
     *            the expiration date of the entry.
     * @param tableName
     *            the table name stored with the entry.
     * @param description
     *            the description stored with the entry.
     * 
     * @return the identifier.
     */
    public String createIdentifier(Timestamp createDate, Timestamp expirationDate, String tableName, String description) throws MappingException, SQLException;
}
