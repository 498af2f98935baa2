/*
 * Contract for creating object IDs for a ResourceType, writing them to a string buffer or a JDBC
 * parameter, and reading them back from a string or a result-set column.
 */
package com.ibm.workplace.util.uuid;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface ObjectIDHelper {
    public ObjectID createObjectID(ResourceType resourceType) throws ObjectIDException;

    public void write(ObjectID oid, StringBuffer sb) throws ObjectIDException;

    public void write(ObjectID oid, PreparedStatement stmt, int paramNumber) throws SQLException;

    public ObjectID read(String raw) throws ObjectIDException;

    public ObjectID read(ResultSet rs, int colNumber, ResourceType rt) throws SQLException;
}
