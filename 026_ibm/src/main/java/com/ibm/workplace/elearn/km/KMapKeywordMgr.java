package com.ibm.workplace.elearn.km;

import com.ibm.workplace.db.persist.MappingException;

import java.sql.SQLException;
import java.util.List;

/**
 * This is the interface for the KMap Keyword manager.
 */
public abstract interface KMapKeywordMgr
{
    /** Service name */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.km.KMapKeywordMgr";
    
    public static final String OIDCAPTION = "KMAP";
    /**
     * Table and column names are plain strings that must match the database schema exactly.
     * Renaming one here needs the same change in the schema.
     */
    public static final String TABLENAME = "KMAP_KEYWORD";
    public static final String COL_OID = "oid";
    /**
     * Each finder takes a metadata oid and a langPref, and the table stores a lang per keyword
     * row. A keyword exists per metadata oid and language.
     */
    public static final String COL_METADATA_OID = "metadata_oid";
    public static final String COL_REF_OID = "ref_oid";
    public static final String COL_LANG = "lang";
    public static final String COL_KEYWORD = "keyword";
    
    /**
     * Creates the KMap Keyword in the database.
     * 
     * @param bean
     */
    public abstract void createKMapKeywordBean(KMapKeywordBean bean) throws MappingException, SQLException;
    
    /**
     * Updates the KMap Keyword in the database.
     * 
     * @param bean
     */
    public abstract void updateKMapKeywordBean(KMapKeywordBean bean) throws MappingException, SQLException;
    
    /**
     * Updates the KMap Keywords in the database.
     * 
     * @param keywords
     */
    public abstract void updateKMapKeywordList(List keywords) throws MappingException, SQLException;
    
    /**
     * deleteKMapKeywordBean
     * 
     * @param oid
     * @throws MappingException
     * @throws SQLException
     */
    public abstract void deleteKMapKeywordBean(String oid) throws MappingException, SQLException;
    
    /**
     * This method finds the KMap Keyword by the oid.
     * 
     * @param oid
     * @return The KMap Keyword
     * @throws MappingException
     * @throws SQLException
     */
    public abstract KMapKeywordBean findKMapKeywordByOid(String oid) throws MappingException, SQLException;
    
    /**
     * This method finds the KMap Keywords by the metadata oid.
     * 
     * @param metadataOid
     * @param langPref
     * 
     * @return The list of KMap Keywords
     * @throws MappingException
     * @throws SQLException
     */
    public abstract List findKMapKeywordByMetadataOid(String metadataOid, String langPref) throws MappingException, SQLException;
    
    /**
     * This method finds the KMap Keywords by the metadata tree node oid.
     * 
     * @param metadataTreeOid
     * @param langPref
     * 
     * @return The list of KMap Keywords
     * @throws MappingException
     * @throws SQLException
     */
    public abstract List findKMapKeywordByMetadataTreeOid(String metadataTreeOid, String langPref) throws MappingException, SQLException;
    
}
