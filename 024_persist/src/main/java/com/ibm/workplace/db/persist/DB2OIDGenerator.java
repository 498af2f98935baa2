/*
 * Hands out numeric object IDs from DB2 sequences, keeping one statement for the sequence
 * registered as "default" and one for "temp". The constructor builds both VALUES NEXTVAL FOR
 * statements once, and getNextOIDNumber picks between them by the requested class name.
 */
package com.ibm.workplace.db.persist;

import java.sql.SQLException;

public class DB2OIDGenerator extends BaseOIDGenerator {

    private _seqgenerator mDefaultGenerator;
    private _seqgenerator mTempGenerator;

    public DB2OIDGenerator(Database db) throws MappingException {
        super(db);

        // If no default sequence is registered, construction stops with MappingException.
        SequenceInfo seqInfo = db.getSequence("default");
        if (seqInfo == null)
            throw new MappingException("TODO : Required table entry for OIDBATCH not found.");
        StringBuffer sql = new StringBuffer("VALUES NEXTVAL FOR ");
        sql.append(seqInfo.getQualifiedSQLName());
        mDefaultGenerator = new _seqgenerator(sql.toString());
        seqInfo = db.getSequence("temp");
        // With no temp sequence, temp requests reuse the default sequence's statement, so both
        // draw numbers from one sequence.
        if (seqInfo == null) {
            mTempGenerator = new _seqgenerator(sql.toString());
        } else {
            sql = new StringBuffer("VALUES NEXTVAL FOR ");
            sql.append(seqInfo.getQualifiedSQLName());
            mTempGenerator = new _seqgenerator(sql.toString());
        }
    }

    /**
     * Only the exact string "temp" selects the temp generator; null or any other value uses the
     * default.
     */
    public long getNextOIDNumber(String oidClass) throws SQLException {
        if ("temp".equals(oidClass)) {
            return mTempGenerator.nextNum();
        } else {
            return mDefaultGenerator.nextNum();
        }
    }
}
