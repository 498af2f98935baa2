package com.ibm.workplace.elearn.contentmanager;

import com.ibm.workplace.db.persist.MappingException;

import java.sql.SQLException;
import java.util.List;

/**
 * Interface MASTER_PACKAGE
 */
public interface MasterPackageMgr 
{
	  /**
	   * Resolves this interface by name once, caches the Class in the helper, and yields its fully
	   * qualified name. If the class cannot be loaded, NoClassDefFoundError is thrown while the
	   * interface initializes.
	   */
	  public static final String SERVICE_NAME = (MasterPackageMgrClassHelper.masterPackageMgrClass == null
		          ? (MasterPackageMgrClassHelper.masterPackageMgrClass = MasterPackageMgrClassHelper.loadClass(
		                  "com.ibm.workplace.elearn.contentmanager.MasterPackageMgr"))
		          : MasterPackageMgrClassHelper.masterPackageMgrClass).getName();
	  
	  /**
	   * Column names of the master package table. The manager implementation passes the same names
	   * as string literals, so renaming a column means changing both places.
	   */
	  public static final String OID= "oid";
	  /**
	   * findActiveMasterPackage expects at most one row with status 0 per master_oid and throws
	   * MappingException when it finds more.
	   */
	  public static final String MASTER_OID="master_oid";
	  /**
	   * package_id alone is not unique; the finders pair it with status, content_version,
	   * structure_version or package_version.
	   */
	  public static final String PACKAGE_ID="package_id";
	  public static final String PACKAGE_VERSION = "package_version";
	  public static final String STRUCTURE_VERSION = "structure_version";
	  public static final String CONTENT_VERSION = "content_version";
	  public static final String DIRECTORY = "directory";
	  public static final String PKG_NAME = "pkg_name";
	  public static final String EMAIL_RECIPIENTS = "email_recipients";
	  /**
	   * 0 is the value the active finders match; any other status value is passed to the query
	   * unchanged.
	   */
	  public static final String STATUS = "status";
	  public static final String Locale="locale"; 
	  /**
	   * The column is pkg_size, not package_size.
	   */
	  public static final String PACKAGE_SIZE = "pkg_size"; 
	  
	  
    /**
     * Creates an MasterPackage object in the database. Caller needs to fill the
     * fields before calling this method
     *
     * @param masterPkgBean MasterPackageBean bean model of the object
     * @throws SQLException
     * @throws MappingException
     */
    void createMasterPackage(MasterPackageBean masterPkgBean) 
    	throws SQLException, MappingException;
    
    /**
     * Update a MasterPackage object in the database. Caller needs to fill the
     * fields before calling this method
     *
     * @param masterPkgBean MasterPackageBean bean model of the object
     * @throws MappingException
     * @throws SQLException
     */    
    void updateMasterPackage(MasterPackageBean masterPkgBean)
             throws SQLException, MappingException;

    /**
     * Find the active MasterPackageBean object with given master oid
     *
     * @param masterOid: the identifier to find a pkg
     * @return masterPackageBean: the model object, null if not found
     * @throws MappingException if more than one active package is found
     * @throws SQLException
     */   
    MasterPackageBean findActiveMasterPackage(String masterOid) 
    		throws MappingException, SQLException;
    
    /**
     * Find MasterPackageBean objects with given master oid and given status
     *
     * @param masterOid: the identifier to find a masterPkg
     * @return List<MasterPackageBean>: the matching packages
     * @throws MappingException
     * @throws SQLException
     */   
    List findMasterPackages(String masterOid, int status) 
    		throws MappingException, SQLException;
    
    /**
     * Find MasterPackageBean objects with given packageId, curVersionOfContent and status
     *
     * @param pkgId, curVersionOfContent, status
     * @return List<MasterPackageBean>: the matching packages
     * @throws MappingException
     * @throws SQLException
     */ 
    List findMasterPackages(String packageId, String curVersionOfContent, int status) 
    		throws MappingException, SQLException;
    
    
    /**
     * returns the active master packages of this packageId
     * @param packageId
     * @return List<MasterPackageBean>
     * @throws MappingException 
     * @throws SQLException 
     */
    List findActiveMasterPackages(String packageId) 
		throws MappingException, SQLException;
    
 
    /**
     * returns the first master package for this packageId and structureVersion
     * @param packageId, structureVersion
     * @return MasterPackageBean, null if not found
     * @throws MappingException 
     * @throws SQLException 
     */
    MasterPackageBean findMasterPackage(String packageId, String structureVersion) 
        throws MappingException, SQLException;
	
    /**
     * finds list of MasterPackageBeans for this packageId  and PackageVersion
     * @param packageId, packageVersion
     * @return List<MasterPackageBean>
     * @throws MappingException 
     * @throws SQLException 
     */
    List findMasterPackages(String pkgId, String pkgVersion) 
        	throws MappingException, SQLException;
    
    /**
     * returns the master packages with this packageId and the specified status
     * @param packageId, status
     * @return List<MasterPackageBean>
     * @throws MappingException 
     * @throws SQLException 
     */
    List findMasterPackagesByPackageId(String packageId, int status) 
    	throws MappingException, SQLException;
    
}
