package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MetaDataBean;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Manager interface for metadata analysis data objects.
 * 
 */
public interface MetaDataMgr
{
   /** Manager location. */
   public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.MetaDataMgr";
   
   /** MetaDataBean column name constant */
   public static final String COL_OID                         = "OID";
   /**
    * The language column of the main metadata table is named METADATA_LANG, not LANGUAGE as in the
    * contributor, keyword and requirement tables below. Use this constant rather than a literal,
    * because the strings differ from table to table.
    */
   public static final String COL_LANGUAGE                    = "METADATA_LANG";
   /**
    * Each value in this block is the exact database column name. Renaming a constant only affects
    * Java callers, but changing its string changes which column is addressed.
    */
   public static final String COL_INDENT_LEVEL                = "INDENT_LEVEL";
   public static final String COL_MAXAU                       = "MAXAU";
   public static final String COL_LCY_STATUS                  = "LCY_STATUS";
   public static final String COL_TECH_FORMAT                 = "TECH_FORMAT";
   public static final String COL_TECH_LOCATION               = "TECH_LOCATION";
   public static final String COL_TECH_LOCATION_TYPE          = "TECH_LOCATION_TYPE";
   public static final String COL_TECH_PLATFORM_REQS          = "TECH_PLATFORM_REQS";
   public static final String COL_TECH_INSTALL_REMARKS        = "TECH_INSTALL_REMARKS";
   public static final String COL_TECH_DURATION               = "TECH_DURATION";
   public static final String COL_ED_INTERACTIVITY_TYPE       = "ED_INTERACTIVITY_TYPE";
   public static final String COL_ED_RESOURCE_TYPE            = "ED_RESOURCE_TYPE";
   public static final String COL_ED_INTERACTIVITY_LEVEL      = "ED_INTERACTIVITY_LEVEL";
   public static final String COL_ED_SEMANTIC_DENSITY         = "ED_SEMANTIC_DENSITY";
   public static final String COL_ED_END_USER_ROLE            = "ED_END_USER_ROLE";
   public static final String COL_ED_CONTEXT                  = "ED_CONTEXT";
   public static final String COL_ED_INST_LEVEL               = "ED_INST_LEVEL";
   public static final String COL_ED_AGE_RANGE                = "ED_AGE_RANGE";
   public static final String COL_ED_DIFFICULTY               = "ED_DIFFICULTY";
   public static final String COL_ED_LEARNING_TIME            = "ED_LEARNING_TIME";
   public static final String COL_ED_DEFAULT_LANGUAGE         = "ED_DEFAULT_LANGUAGE";
   public static final String COL_RGTS_COST                   = "RGTS_COST";
   public static final String COL_RGTS_COPYRIGHT              = "RGTS_COPYRIGHT";
   public static final String COL_RGTS_CONDITIONS_OF_USE      = "RGTS_CONDITIONS_OF_USE";
   public static final String COL_ORG_IS_VISIBLE              = "ORG_IS_VISIBLE";
   public static final String COL_ORG_PARAMETERS              = "ORG_PARAMETERS";
   public static final String COL_ORG_MAX_TIME_ALLOWED        = "ORG_MAX_TIME_ALLOWED";
   public static final String COL_ORG_TIME_LIMIT_ACTION       = "ORG_TIME_LIMIT_ACTION";
   public static final String COL_ORG_DATA_FROM_LMS           = "ORG_DATA_FROM_LMS";
   public static final String COL_ORG_MASTERY_SCORE           = "ORG_MASTERY_SCORE";
   public static final String COL_LIS_ANNOUNCEMENT_PAGE       = "LIS_ANNOUNCEMENT_PAGE";
   /**
    * The text table also has a TITLE column (MDTXT_COL_TITLE). The two constants hold the same
    * string but name columns of different tables.
    */
   public static final String COL_TITLE                       = "TITLE";
   public static final String COL_CONTENT_HREF                = "CONTENT_HREF";
   
   /** MetaDataAnnotationBean column name constant */
   public static final String MDANN_COL_OID               = "OID";
   /**
    * Every child table below repeats OID, METADATA_OID and NODE_OID with the same spelling. Each
    * table still keeps its own constants, so one table's column can be renamed without touching
    * the others.
    */
   public static final String MDANN_COL_METADATA_OID      = "METADATA_OID";
   public static final String MDANN_COL_NODE_OID          = "NODE_OID";
   public static final String MDANN_COL_ANN_PERSON        = "ANN_PERSON";
   public static final String MDANN_COL_ANN_DATE          = "ANN_DATE";
   public static final String MDANN_COL_ANN_DESCRIPTION   = "ANN_DESCRIPTION";

   /** MetaDataContributerBean column name constant */
   public static final String MDCBTR_COL_OID                = "OID";
   public static final String MDCBTR_COL_METADATA_OID       = "METADATA_OID";
   public static final String MDCBTR_COL_NODE_OID           = "NODE_OID";
   public static final String MDCBTR_COL_LANGUAGE           = "LANGUAGE";
   public static final String MDCBTR_COL_CONTRIB_ROLE       = "CONTRIB_ROLE";
   public static final String MDCBTR_COL_CONTRIB_DATE       = "CONTRIB_DATE";
   public static final String MDCBTR_COL_CONTRIB_C_ENTITY   = "CONTRIB_C_ENTITY";

   /** MetaDataKeywordBean column name constant */
   public static final String MDKW_COL_OID                = "OID";
   public static final String MDKW_COL_METADATA_OID       = "METADATA_OID";
   public static final String MDKW_COL_NODE_OID           = "NODE_OID";
   public static final String MDKW_COL_LANGUAGE           = "LANGUAGE";
   public static final String MDKW_COL_KEYWORD            = "KEYWORD";
   
   /** MetaDataTextBean column name constant */
   public static final String MDTXT_COL_OID                = "OID";
   public static final String MDTXT_COL_METADATA_OID       = "METADATA_OID";
   public static final String MDTXT_COL_NODE_OID           = "NODE_OID";
   /**
    * In the text table the language column is LANG, not LANGUAGE, even though this constant is
    * called MDTXT_COL_LANGUAGE.
    */
   public static final String MDTXT_COL_LANGUAGE           = "LANG";
   public static final String MDTXT_COL_TITLE              = "TITLE";
   public static final String MDTXT_COL_DESCRIPTION        = "DESCRIPTION";
   
   /** MetaDataTechnicalRequirement column name constant */
   public static final String TECHREQ_COL_OID              = "OID";
   public static final String TECHREQ_COL_METADATA_OID     = "METADATA_OID";
   public static final String TECHREQ_COL_NODE_OID         = "NODE_OID";
   public static final String TECHREQ_COL_LANGUAGE         = "LANGUAGE";
   public static final String TECHREQ_COL_REQ_TYPE         = "REQ_TYPE";
   public static final String TECHREQ_COL_REQ_NAME         = "REQ_NAME";
   public static final String TECHREQ_COL_REQ_MIN_VERSION  = "REQ_MIN_VERSION";
   public static final String TECHREQ_COL_REQ_MAX_VERSION  = "REQ_MAX_VERSION";

   /** MetaDataLanguageBean column name constant */
   public static final String MDLANG_COL_OID              = "OID";
   /**
    * The language table lists no NODE_OID column, unlike the other child tables in this interface.
    */
   public static final String MDLANG_COL_METADATA_OID     = "METADATA_OID";
   /**
    * This is the same string as MDTXT_COL_LANGUAGE, and it differs from the LANGUAGE used by the
    * keyword, contributor and requirement tables.
    */
   public static final String MDLANG_COL_LANG             = "LANG";

   /**
    * Create a metadata data object with associated objects.
    * 
    * @param metaData
    * @throws MappingException
    * @throws SQLException
    */
   public void createMetaData(MetaDataBean metaData)
      throws MappingException, SQLException;

   /**
    * Delete a metadata data object specified by its oid with associated
    * languages, keywords, cataloging authorities, and contributors.
    * 
    * @param oid
    * @throws MappingException
    * @throws SQLException
    */
   public void deleteMetaDataByOid(String oid)
      throws MappingException, SQLException;

   /**
    * Returns a List of ItemTitleBeans by MetaDataBean oid.
    * 
    * @param metaDataOids
    * @param isTreeNode
    * @return
    * @throws MappingException
    * @throws SQLException
    */
   public List findItemTitlesByMetaDataOids(List metaDataOids, boolean isTreeNode)
      throws MappingException, SQLException;
   
   /**
    * Returns the MetaDataBean with languages, keywords, and catalog anniotation
    * by the oid.
    * 
    * @param oid 
    * @return the MetadataBean for the oid.
    * @throws MappingException 
    * @throws SQLException 
    */
   public MetaDataBean findMetaDataByOid(String oid)
      throws MappingException, SQLException;

   /**
    * Finds all MetaDataBeans for a MasterBean.  If the MetaDataBean does not
    * exist for a given node null is returned for that node in the list.
    * 
    * @param master
    * @return
    * @throws MappingException
    * @throws SQLException
    * @throws TreeManagerException
    */
   public List findMetaDataBeansByMaster(MasterBean master)
      throws MappingException, SQLException, TreeManagerException;

   /**
    * Finds the OIDs of all the MetaDataBeans for a metadata tree node OID.
    * 
    * @param treeNodeOid
    * @return
    * @throws MappingException
    * @throws SQLException
    * @throws TreeManagerException
    */
   public List findAllMetaDataOidsByMetaDataTreeNodeOid(String treeNodeOid)
    throws MappingException, SQLException, TreeManagerException;

   /**
    * Returns a list of MetaDataBean objects.
    * 
    * @param oids
    * @return
    * @throws MappingException
    * @throws SQLException
    */
   public List findAllMetaDataByOids(Collection oids)
      throws MappingException, SQLException;
   
   /**
    * Finds the MetaDataBean associated with a MetaDataTreeNodeBean.
    * 
    * @param treeNodeOid
    * @return
    * @throws MappingException
    * @throws SQLException
    */
   public MetaDataBean findMetaDataByTreeNodeOid(String treeNodeOid)
      throws MappingException, SQLException;

   /**
    * Finds the title for a MetaDataTextBean.
    * 
    * @param treeNodeOid
    * @param language
    * @return
    * @throws MappingException
    * @throws SQLException
    */
   public String findMetaDataTextTitleByTreeNodeOid(String treeNodeOid, String language)
      throws MappingException, SQLException;
   
   /**
    * Saves the global attributes of the metadata. Does not persist nested objects.
    * 
    * @param metaData
    * @throws MappingException
    * @throws SQLException
    */
   public void updateMetaData(MetaDataBean metaData)
   throws MappingException, SQLException;

   /**
    * Saves the list of name-locale combinations for given metadata.
    * 
    * @param texts
    * @throws MappingException
    * @throws SQLException
    */
   public void saveMetaDataText(List texts)
      throws MappingException, SQLException;
}
