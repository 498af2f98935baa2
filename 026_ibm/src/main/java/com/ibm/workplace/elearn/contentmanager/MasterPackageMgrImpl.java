/*
 * Stores master package beans through the persistence module and looks them up with equality
 * filters on the master package table. init must run first, because it fills the static table
 * metadata that every finder reads column definitions from. Each finder builds a Criteria of
 * column matches and wraps it in an SQLQuery that selects the table's columns. It then asks the
 * persistence module for a list of MasterPackageBean objects. The bean class is loaded on first
 * use and cached in a static field that the finders and init share.
 */
package com.ibm.workplace.elearn.contentmanager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

public class MasterPackageMgrImpl extends BaseManager 
	implements MasterPackageMgr, CMConstants
{
    /**
     * Used only for the entry and exit traces in the finders; each trace is guarded by
     * isTraceEntryExitEnabled, so the argument arrays are built only when tracing is on.
     */
    private static LogMgr _logger = ContentMgrLogMgr.get();
    
    /**
     * Static, so one init call serves every instance. A finder called before init dereferences
     * null here and throws NullPointerException.
     */
    private static TableInfo mPackageTblInfo;
           
    public void init()  throws Exception{
        super.init();
        // The ternary loads the bean class only when the cache is still null and stores it. Every
        // later lookup reuses the cached Class, and each finder repeats this same pattern.
        mPackageTblInfo = getPersistenceModule().getTableInfo(
        		masterPackageBeanClass == null ? masterPackageBeanClass =
                loadClass("com.ibm.workplace.elearn.contentmanager.MasterPackageBean") : masterPackageBeanClass );
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.contentmanager.MasterPackageMgr#createMasterPackage(com.ibm.workplace.elearn.contentmanager.MasterPackageBean)
	 */
	public void createMasterPackage(MasterPackageBean masterPkgBean)
			throws SQLException, MappingException {
        // Create and update pass the bean to the same saveObject call, so the two methods do the
        // same thing here.
        getPersistenceModule().saveObject(masterPkgBean);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.contentmanager.MasterPackageMgr#updateMasterPackage(com.ibm.workplace.elearn.contentmanager.MasterPackageBean)
	 */
	public void updateMasterPackage(MasterPackageBean masterPkgBean)
			throws MappingException, SQLException {
        getPersistenceModule().saveObject(masterPkgBean);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.contentmanager.MasterPackageMgr#findActiveMasterPackage(java.lang.String)
	 */
	public MasterPackageBean findActiveMasterPackage(String masterOid)
			throws MappingException, SQLException {

		Criteria criteria = new Criteria();
		// The match is on master oid together with a fixed status of 0, rather than a status
		// supplied by the caller.
		criteria.addElement(mPackageTblInfo.getColumn("master_oid"), "=", masterOid);
		// status 0 marks an active package
		criteria.addElement(mPackageTblInfo.getColumn("status"), "=", new Integer(0) );
		SQLQuery query = new SQLQuery(criteria);
		// Adding the table's select makes the rows carry that table's columns, which the
		// persistence module maps onto MasterPackageBean.
		query.addSelect(mPackageTblInfo);
		List lPackageList = getPersistenceModule().getListOfObjects(
				masterPackageBeanClass == null ? masterPackageBeanClass = loadClass("com.ibm.workplace.elearn.contentmanager.MasterPackageBean") : masterPackageBeanClass , query);
		
		// Exactly one match returns that bean and no match returns null. Two or more matches throw
		// a MappingException keyed err_more_than_one_pack_found, so callers never receive an
		// arbitrary choice among duplicates.
		if (lPackageList.size() == 1) {
			return (MasterPackageBean)lPackageList.get(0);
		}
		else if (lPackageList.size() < 1) {
			return null;
		}
		else {
			//should never happen, integrity issue with package table
			throw new MappingException("err_more_than_one_pack_found"); 
		}
	
	}

    
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.contentmanager.MasterPackageMgr#findMasterPackages(java.lang.String, int)
	 */
	public List findMasterPackages(String masterOid, int status)
			throws MappingException, SQLException {
		
		Criteria criteria = new Criteria();
		criteria.addElement(mPackageTblInfo.getColumn("master_oid"), "=", masterOid);
		// The int status is boxed to an Integer because the criteria element takes an object
		// value.
		criteria.addElement(mPackageTblInfo.getColumn("status"), "=", new Integer(status) );
		SQLQuery query = new SQLQuery(criteria);
		query.addSelect(mPackageTblInfo);
		List lPackageList = getPersistenceModule().getListOfObjects(
				masterPackageBeanClass == null ? masterPackageBeanClass = loadClass("com.ibm.workplace.elearn.contentmanager.MasterPackageBean") : masterPackageBeanClass , query);
		 
		return lPackageList;
	}

    
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.contentmanager.MasterPackageMgr#findMasterPackages(java.lang.String, java.lang.String, int)
	 */
	public List findMasterPackages(String packageId, String curVersionOfContent,
			int status) throws MappingException, SQLException {
		
		if( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceEntry("com.ibm.workplace.elearn.contentmanager.ContentManagerMgrImpl",
							   "findPkgByPkgIdContVerStatus",
							   new Object[] { packageId, curVersionOfContent, new Integer(status)} );
		}

		Criteria criteria = new Criteria();
		criteria.addElement(mPackageTblInfo.getColumn("package_id"), "=", packageId);
		// Adds the caller's current content version to the package id and status filters, so a
		// package only matches on all three.
		criteria.addElement(mPackageTblInfo.getColumn("content_version"), "=", curVersionOfContent);
		criteria.addElement(mPackageTblInfo.getColumn("status"), "=", new Integer(status) );		
		SQLQuery query = new SQLQuery(criteria);
		query.addSelect(mPackageTblInfo);
		List lPackageList = getPersistenceModule().getListOfObjects(
				masterPackageBeanClass == null ? masterPackageBeanClass = loadClass("com.ibm.workplace.elearn.contentmanager.MasterPackageBean") : masterPackageBeanClass , query);
		
		if( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceExit("com.ibm.workplace.elearn.contentmanager.ContentManagerMgrImpl",
							   "findPkgByPkgIdContVerStatus");
		}
		
		return lPackageList;

	}

	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.contentmanager.MasterPackageMgr#findActiveMasterPackages(java.lang.String)
	 */
	public List findActiveMasterPackages(String packageId)
			throws MappingException, SQLException {
		
		if( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceEntry("com.ibm.workplace.elearn.contentmanager.ContentManagerMgrImpl",
							   "findPackageByPackageId",
							   new Object[] { packageId} );
		}
		
		Criteria criteria = new Criteria();
		criteria.addElement(mPackageTblInfo.getColumn("package_id"), "=", packageId);
		// status 0 marks an active package
		criteria.addElement(mPackageTblInfo.getColumn("status"), "=", new Integer(0) );
		SQLQuery query = new SQLQuery(criteria);
		query.addSelect(mPackageTblInfo);
		List lPackageList = getPersistenceModule().getListOfObjects(
				masterPackageBeanClass == null ? masterPackageBeanClass = loadClass("com.ibm.workplace.elearn.contentmanager.MasterPackageBean") : masterPackageBeanClass, query);
		
		if( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceExit("com.ibm.workplace.elearn.contentmanager.ContentManagerMgrImpl",
							   "findPackageByPackageId");
		}
		
		return lPackageList;

	}

	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.contentmanager.MasterPackageMgr#findMasterPackage(java.lang.String, java.lang.String)
	 */
	public MasterPackageBean findMasterPackage(String pkgId, String structVersion)
			throws MappingException, SQLException {
		
		if( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceEntry("com.ibm.workplace.elearn.contentmanager.ContentManagerMgrImpl",
							   "findPkgByPkgIdSrctVrsn",
							   new Object[] { pkgId, structVersion} );
		}
		
		// Stays null when the query returns no rows, which is how a caller learns that no package
		// matched.
		MasterPackageBean masterPackageBean=null;
		
		Criteria criteria = new Criteria();
		criteria.addElement(mPackageTblInfo.getColumn("package_id"), "=", pkgId);
		// Status is not filtered here, so a match can be a package in any status.
		criteria.addElement(mPackageTblInfo.getColumn("structure_version"), "=", structVersion);
		SQLQuery query = new SQLQuery(criteria);
	    query.addSelect(mPackageTblInfo);
		List lPackageList = getPersistenceModule().getListOfObjects(
			masterPackageBeanClass == null ? masterPackageBeanClass = loadClass("com.ibm.workplace.elearn.contentmanager.MasterPackageBean") : masterPackageBeanClass , query);
		// When several rows match, the first one in the list is returned; the query sets no
		// ordering, so which row that is depends on what the persistence module returns.
		if(lPackageList.size() > 0)
			masterPackageBean =(MasterPackageBean)lPackageList.get(0);
		
		if( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceExit("com.ibm.workplace.elearn.contentmanager.ContentManagerMgrImpl",
							   "findPkgByPkgIdSrctVrsn");
		}
		
		return masterPackageBean;
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.contentmanager.MasterPackageMgr#findMasterPackages(java.lang.String, java.lang.String)
	 */
	public List findMasterPackages(String pkgId, String pkgVersion)
			throws MappingException, SQLException {
		
		if( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceEntry("com.ibm.workplace.elearn.contentmanager.ContentManagerMgrImpl",
							   "findPkgByPkgIdPkgVers",
							   new Object[] { pkgId, pkgVersion} );
		}
		
		Criteria criteria = new Criteria();
		criteria.addElement(mPackageTblInfo.getColumn("package_id"), "=", pkgId);
		// Matches on package version, not on structure or content version, and returns every match
		// in any status.
		criteria.addElement(mPackageTblInfo.getColumn("package_version"), "=", pkgVersion);
		SQLQuery query = new SQLQuery(criteria);
	    query.addSelect(mPackageTblInfo);
		List lPackageList = getPersistenceModule().getListOfObjects(
				masterPackageBeanClass == null ? masterPackageBeanClass = loadClass("com.ibm.workplace.elearn.contentmanager.MasterPackageBean") : masterPackageBeanClass , query);
		
		if( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceExit("com.ibm.workplace.elearn.contentmanager.ContentManagerMgrImpl",
							   "findPkgByPkgIdPkgVers");
		}
		
		return lPackageList;
		
	}
 

    /*
	 * @see com.ibm.workplace.elearn.contentmanager.MasterPackageMgr#findMasterPackagesByPackageId(java.lang.String, int)
	 */
	public List findMasterPackagesByPackageId(String packageId, int status)
			throws MappingException, SQLException {

		if( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceEntry("com.ibm.workplace.elearn.contentmanager.ContentManagerMgrImpl",
							   "findPackageByPackageIdStatus",
							   new Object[] { packageId, new Integer(status)} );
		}
		
		Criteria criteria = new Criteria();
		criteria.addElement(mPackageTblInfo.getColumn("package_id"), "=", packageId);
		// The caller chooses the status; with status 0 the rows match those from
		// findActiveMasterPackages.
		criteria.addElement(mPackageTblInfo.getColumn("status"), "=", new Integer(status) );
		SQLQuery query = new SQLQuery(criteria);
		query.addSelect(mPackageTblInfo);
		List lPackageList = getPersistenceModule().getListOfObjects(
				masterPackageBeanClass == null ? masterPackageBeanClass = loadClass("com.ibm.workplace.elearn.contentmanager.MasterPackageBean") : masterPackageBeanClass, query);
		
		if( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceExit("com.ibm.workplace.elearn.contentmanager.ContentManagerMgrImpl",
							   "findPackageByPackageIdStatus");
		}
		
		return lPackageList;
	}

    /**
     * Same lookup as MasterPackageMgrClassHelper.loadClass: a ClassNotFoundException is kept as
     * the cause of the NoClassDefFoundError that is thrown.
     */
    static Class loadClass(String pClassName)
    {
        try
        {
            return (Class.forName(pClassName));
        }
        catch (ClassNotFoundException lEx)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(lEx);
        }
    }
  
    /**
     * Filled by the first call to init or to any finder and reused afterwards; both the create and
     * update paths leave it untouched.
     */
    static Class masterPackageBeanClass;
}
