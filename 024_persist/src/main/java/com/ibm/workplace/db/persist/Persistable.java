package com.ibm.workplace.db.persist;

/**
 * An object the PersistenceManager can store: it has an OID, it knows whether it is new or
 * changed, and it can roll its state back after a failed save. BaseObject implements it.
 */
public interface Persistable extends Resettable
{
    String getOid();

    /**
     * Sets the OID once; an object that gets its OID is new.
     */
    void setOid(String oid);

    /**
     * True until the object has been written; a new object is inserted, a stored one updated.
     */
    boolean isNew();

    boolean isDirty();

    void clearDirty();

    /**
     * Called once the object has been written, before the transaction commits.
     */
    void prepareCommit();

    /**
     * Lets a class give its own mapper in place of the one built from the configuration; null
     * keeps the given one.
     */
    ObjectMapper initObjectMapper(ObjectMapper input);
}
