package com.ibm.workplace.db.persist;

/**
 * A database sequence named in the configuration file: the name the OID generators ask for
 * ("default" or "temp"), its SQL name and its schema.
 */
public class SequenceInfo
{
    private String mName;
    private String mSQLName;
    private String mSchema;

    public SequenceInfo(String name, String sqlName, String schema)
    {
        mName = name;
        mSQLName = sqlName;
        mSchema = schema;
    }

    public String getName()
    {
        return mName;
    }

    /**
     * The Database sets the default schema, or the one of its first table, in place of the
     * configured one.
     */
    void setSchema(String schema)
    {
        mSchema = schema;
    }

    /**
     * The SQL name prefixed by the schema, e.g. "LMS.OIDSEQ"; the bare SQL name without a schema.
     */
    public String getQualifiedSQLName()
    {
        if (mSchema == null || mSchema.length() == 0)
            return mSQLName;
        return new StringBuffer(mSchema).append('.').append(mSQLName).toString();
    }
}
