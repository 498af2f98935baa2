/*
 * Implements the metadata XML service on top of the persistence manager mPM inherited from
 * BaseManager. Single-record work goes straight to mPM, while the master-based methods first ask
 * MetaDataMgr for every metadata oid under the master's metadata tree and then filter the XML
 * table on METADATA_OID with an IN clause. The bean class used for table lookups is loaded by name
 * on first use and cached in a static field shared by all methods.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MetaDataXmlBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public class MetaDataXmlMgrImpl extends BaseManager implements MetaDataXmlMgr {
	private static LogMgr _logger = ManagerLogMgr.get();

	private MetaDataMgr mMetaDataMgr;

	public MetaDataXmlMgrImpl() {
	}

	/**
	 * Must run before the master-based methods, because it fetches the MetaDataMgr they call;
	 * until then mMetaDataMgr is null and those methods would fail with NullPointerException.
	 */
	public void init() throws Exception {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(MetaDataXmlMgrImpl.class.getName(), "init");
		}
		super.init();
		mMetaDataMgr = (MetaDataMgr) ServiceLocator
				.getService(MetaDataMgr.SERVICE_NAME);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(MetaDataXmlMgrImpl.class.getName(), "init");
		}
	}

	public void deleteMetaDataXml(String oid) throws MappingException,
			SQLException {
		// Removes the record with the given oid through the persistence manager, with no check on
		// the metadata it belongs to.
		mPM.deleteByOID(
				metaDataXmlBeanClass == null ? metaDataXmlBeanClass = loadClass("com.ibm.workplace.elearn.model.MetaDataXmlBean")
						: metaDataXmlBeanClass, oid);
	}

	/**
	 * Builds one IN criterion from the oids of every metadata object in the master's tree and
	 * hands it to deleteObjects, so a tree with metadata oids a, b and c removes all XML rows
	 * whose METADATA_OID is a, b or c.
	 */
	public void deleteMetaDataXmlByMaster(MasterBean master)
			throws MappingException, SQLException, TreeManagerException {
		List metadataOids = mMetaDataMgr
				.findAllMetaDataOidsByMetaDataTreeNodeOid(master
						.getMetadataTreeOid());
		TableInfo tableInfo = mPM.getTableInfo(
				metaDataXmlBeanClass == null ? metaDataXmlBeanClass = loadClass("com.ibm.workplace.elearn.model.MetaDataXmlBean")
						: metaDataXmlBeanClass);
		Criteria c = new Criteria();
		c.addElement(tableInfo.getColumn(COL_METADATA_OID), " IN ",
				metadataOids);
		mPM.deleteObjects(tableInfo, c);
	}

	/**
	 * Shares the oid lookup with the delete above, then delegates to
	 * findMetaDataXmlByMetaDataOids, so results are loaded the same way as that method's.
	 */
	public List findMetaDataXmlByMaster(MasterBean master)
			throws MappingException, SQLException, TreeManagerException {
		List metaDataXmlBeans = null;

		List metadataOids = mMetaDataMgr
				.findAllMetaDataOidsByMetaDataTreeNodeOid(master
						.getMetadataTreeOid());
		metaDataXmlBeans = findMetaDataXmlByMetaDataOids(metadataOids);

		return metaDataXmlBeans;
	}

	/**
	 * Fetches a plain bean list via getListOfObjects with an equality filter on METADATA_OID,
	 * unlike the collection variant, which uses getRecursiveFullAssociation.
	 */
	public List findMetaDataXmlByMetaDataOid(String metadataOid)
			throws MappingException, SQLException {
		TableInfo tableInfo = mPM.getTableInfo(
				metaDataXmlBeanClass == null ? metaDataXmlBeanClass = loadClass("com.ibm.workplace.elearn.model.MetaDataXmlBean")
						: metaDataXmlBeanClass);
		Criteria c = new Criteria();
		c.addElement(tableInfo.getColumn(COL_METADATA_OID), "=",
				metadataOid);
		return mPM
				.getListOfObjects(
						metaDataXmlBeanClass == null ? metaDataXmlBeanClass = loadClass("com.ibm.workplace.elearn.model.MetaDataXmlBean")
								: metaDataXmlBeanClass, new SQLQuery(c));	}

	/**
	 * Finds MetaDataXmlBeans associated with a collection of MetaDataBean
	 * OIDs.
	 * @param metadataOids
	 * @return
	 * @throws MappingException
	 * @throws SQLException
	 */
	public List findMetaDataXmlByMetaDataOids(Collection metadataOids)
			throws MappingException, SQLException {
		TableInfo tableInfo = mPM.getTableInfo(metaDataXmlBeanClass == null ? metaDataXmlBeanClass = loadClass("com.ibm.workplace.elearn.model.MetaDataXmlBean")
				: metaDataXmlBeanClass);
		Criteria c = new Criteria();
		c.addElement(tableInfo.getColumn(COL_METADATA_OID), " IN ",
				metadataOids);
		List metaDataXmlBeans = mPM.getRecursiveFullAssociation(
				metaDataXmlBeanClass == null ? metaDataXmlBeanClass = loadClass("com.ibm.workplace.elearn.model.MetaDataXmlBean")
						: metaDataXmlBeanClass, c, null);

		return metaDataXmlBeans;
	}
	
	/**
	 * Saves a MetaDataXmlBean.
	 */
	public void saveMetaDataXml(MetaDataXmlBean metaDataXml)
			throws MappingException, SQLException {
		mPM.saveObject(metaDataXml);
	}

	/**
	 * Converts a missing class into NoClassDefFoundError, keeping the ClassNotFoundException as
	 * its cause, so callers need no checked-exception handling.
	 */
	static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }

    /**
     * Filled lazily by whichever method first needs the bean class, then reused by all later
     * calls.
     */
    static Class metaDataXmlBeanClass;
    static Class metaDataBeanClass;
}
