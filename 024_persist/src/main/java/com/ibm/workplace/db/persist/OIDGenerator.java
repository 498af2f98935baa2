package com.ibm.workplace.db.persist;

import java.sql.SQLException;

/**
 * Allocates the OIDs of new objects; the Database picks the generator that fits its product.
 */
public interface OIDGenerator
{
    /**
     * Returns a new OID for an object mapped by the given mapper.
     */
    String getNextOID(ObjectMapper om) throws SQLException;
}
