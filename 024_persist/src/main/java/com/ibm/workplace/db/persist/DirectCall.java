package com.ibm.workplace.db.persist;

/**
 * A callback that is kept in the database context and called directly, with up to four
 * arguments, at the end of a transaction.
 */
public interface DirectCall
{
    Object call(Object arg1, Object arg2, Object arg3, Object arg4) throws Exception;
}
