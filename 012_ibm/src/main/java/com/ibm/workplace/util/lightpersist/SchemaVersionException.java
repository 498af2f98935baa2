/*
 * Unchecked exception for a schema version mismatch; the two-argument constructor puts the
 * database version and the code's version into the message.
 */
package com.ibm.workplace.util.lightpersist;

/**
 * Schema is out of date.  Upgrade Database.
 **/
public class SchemaVersionException extends RuntimeException {

    public SchemaVersionException() {
    }

    public SchemaVersionException(int dbSchemaVersion, int codeSchemaVersion) {
        super("Schema version is out of date.  Schema version in database is "
              + dbSchemaVersion
              + ". Schema version in code is " + codeSchemaVersion);
    }
}
