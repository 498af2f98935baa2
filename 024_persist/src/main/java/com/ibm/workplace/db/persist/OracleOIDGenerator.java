package com.ibm.workplace.db.persist;

/**
 * Numbers come from Oracle sequences, as with DB2. The "default" sequence is required and the
 * "temp" sequence is optional.
 */
public class OracleOIDGenerator extends BaseOIDGenerator {

    private _seqgenerator mDefaultGenerator;
    private _seqgenerator mTempGenerator;

    public OracleOIDGenerator(Database db) throws MappingException {
        super(db);

        SequenceInfo seqInfo = db.getSequence("default");
        if (seqInfo == null)
            throw new MappingException("Required sequence entry \"default\" not found.");
        String sql = getSQL(seqInfo);
        mDefaultGenerator = new _seqgenerator(sql);
        seqInfo = db.getSequence("temp");
        // Without a "temp" sequence, temp numbers come from the default sequence.
        if (seqInfo != null)
            sql = getSQL(seqInfo);
        mTempGenerator = new _seqgenerator(sql);
    }

    private static String getSQL(SequenceInfo seqInfo) {
        return new StringBuffer("SELECT ").append(seqInfo.getQualifiedSQLName())
            .append(".NEXTVAL FROM DUAL").toString();
    }

    /**
     * Only the exact string "temp" selects the temp sequence.
     */
    public long getNextOIDNumber(String oidClass) throws java.sql.SQLException {
        if ("temp".equals(oidClass)) {
            return mTempGenerator.nextNum();
        } else {
            return mDefaultGenerator.nextNum();
        }
    }
}
