/*
 * Declares the persistence service for stored metadata XML records, each linked to a metadata
 * object through METADATA_OID. Callers look it up by SERVICE_NAME, then save records or find and
 * delete them by their own oid, by one or more metadata oids, or for all metadata under a master's
 * tree.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MetaDataXmlBean;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public abstract interface MetaDataXmlMgr
{
	/**
	 * Resolves to this interface's own fully qualified name; the first read loads the class by
	 * name and caches it in the helper's static field, and a missing class surfaces as
	 * NoClassDefFoundError.
	 */
	public static String SERVICE_NAME=
    (
        MetaDataXmlMgrHelper.metaDataXmlMgrClass == null ?
        MetaDataXmlMgrHelper.metaDataXmlMgrClass = MetaDataXmlMgrHelper.loadClass("com.ibm.workplace.elearn.manager.MetaDataXmlMgr") : MetaDataXmlMgrHelper.metaDataXmlMgrClass
    ).getName();
	public static final String COL_OID = "OID";
	public static final String COL_METADATA_OID = "METADATA_OID";
	public static final String COL_METADATA_XML = "METADATA_XML";
	public abstract void deleteMetaDataXml(String oid)
		throws MappingException, SQLException;

	public abstract void deleteMetaDataXmlByMaster(MasterBean master)
		throws MappingException, SQLException, TreeManagerException;

	public abstract List findMetaDataXmlByMaster(MasterBean master)
		throws MappingException, SQLException, TreeManagerException;

	public abstract List findMetaDataXmlByMetaDataOid(String metadataOid)
		throws MappingException, SQLException;

	public abstract List findMetaDataXmlByMetaDataOids(Collection metadataOids)
		throws MappingException, SQLException;

	public abstract void saveMetaDataXml(MetaDataXmlBean metaDataXml)
		throws MappingException, SQLException;
}
