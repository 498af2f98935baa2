package com.ibm.workplace.db.persist;

/**
 * Marks a persistable class whose objects CacheUtil may keep, keyed by class and OID, while the
 * current database context lives.
 */
public interface Cacheable
{
}
