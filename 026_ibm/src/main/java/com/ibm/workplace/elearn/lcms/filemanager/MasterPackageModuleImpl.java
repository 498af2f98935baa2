/*
 * Resolves where master content packages live on disk and changes the status of their records when
 * an update is accepted, rejected, or its master is deleted. init(Element) reads the package
 * directory and email MIME type from settings, and init() looks up the managers through
 * ServiceLocator; the status-changing methods depend on the latter and the path methods on the
 * former. All fields are static, so every instance shares the resolved directories, MIME type and
 * collaborators. Accept and reject persist each changed record and then email its recipients, if
 * any, with notification code 102 or 103.
 */
package com.ibm.workplace.elearn.lcms.filemanager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.commandqueue.CommandQueueModule;
import com.ibm.workplace.elearn.contentmanager.CMConstants;
import com.ibm.workplace.elearn.contentmanager.ContentManagerUtils;
import com.ibm.workplace.elearn.contentmanager.ContentMgrLogMgr;
import com.ibm.workplace.elearn.contentmanager.MasterPackageBean;
import com.ibm.workplace.elearn.contentmanager.MasterPackageMgr;
import com.ibm.workplace.elearn.lcms.distribution.ContentLocationModule;
import com.ibm.workplace.elearn.manager.CatalogEntryDeploymentMgr;
import com.ibm.workplace.elearn.manager.MastersMgr;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpSession;

import org.jdom.Element;

public class MasterPackageModuleImpl implements MasterPackageModule, SettingsComponent, Initializable, CMConstants {

	public static User user = null;

	public static HttpSession session = null;
	
	private static LogMgr _logger;
	
	static {
    	_logger = ContentMgrLogMgr.get();
    }

	/**
	 * Attribute names read from the settings element in init(Element); the matching defaults apply
	 * when an attribute is missing or, for the MIME type, not accepted.
	 */
	private static final String	PACKAGE_DIR_SETTING			= "packageDirectory";

	private static final String	DEFAULT_PACKAGE_DIR			= "packages";
	
	private static final String EMAIL_MIME_TYPE_SETTING			= "emailMimeType";
	
	private static final String DEFAULT_EMAIL_MIME_TYPE			= "text/plain";

	/**
	 * The root directory where packages are deployed.
	 */
	private static String mRootPackageDir = null;

	/**
	 * Resolved in init(); they stay null until it runs.
	 */
	private static MasterPackageMgr _masterPackageMgr = null;
	private static MastersMgr _mastersMgr = null;

	private static CommandQueueModule _commandQueueModule = null;
	private static ContentLocationModule _contentLocationModule = null;
	private static CatalogEntryDeploymentMgr _catalogEntryDeploymentMgr = null;
	private static OfferingsModule _offeringsModule = null;

	private static String mWebAppRootDir = null;
	
	private static String mEmailMimeType = null;

	/**
	 * Resolves the package root: a missing attribute gives "packages", and a relative path is
	 * joined to the servlet context's real path, e.g. web root "/srv/app" gives
	 * "/srv/app/packages" on Unix, while an absolute path such as "/data/pkgs" is kept as given.
	 * With no servlet context, mWebAppRootDir keeps its previous value (null on the first call).
	 */
	public void init(Element settings) throws SettingsException {
			
			mRootPackageDir = settings.getAttributeValue(PACKAGE_DIR_SETTING);
			if (mRootPackageDir == null) {
				mRootPackageDir = DEFAULT_PACKAGE_DIR;
			}
			
			SettingsManager settingsManager = SettingsManager.getInstance();
			
		if(settingsManager.getServletContext()!=null){		
			mWebAppRootDir = settingsManager.getServletContext().getRealPath("");
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("ContentManagerModuleImpl", "init", "The servlet context path is" + mWebAppRootDir + "init");
			}
		}
			
			
			File f = new File(mRootPackageDir);
			if(!f.isAbsolute()){
				// resolve a relative package directory against the web app root
				mRootPackageDir = mWebAppRootDir + File.separator + mRootPackageDir;
				if (_logger.isTraceDebugEnabled()) {
					_logger.traceDebug("ContentManagerModuleImpl", "init", "The Root Package Dir is " + mRootPackageDir);
				}
			}
			
			setWebAppRootDir(mWebAppRootDir);
			
			// read the Email Mime type to construct email in HTML format or plain Text
			mEmailMimeType = settings.getAttributeValue(EMAIL_MIME_TYPE_SETTING);
			// Only "text/html" or "text/plain" are accepted, ignoring case, and keep the casing
			// they were given, so "TEXT/HTML" stays as is; null, empty or any other value falls
			// back to text/plain.
			if (mEmailMimeType == null || ""
					.equals(mEmailMimeType) || ( !mEmailMimeType.equalsIgnoreCase("text/html") && !mEmailMimeType.equalsIgnoreCase("text/plain"))) {
				mEmailMimeType = DEFAULT_EMAIL_MIME_TYPE;
			}
	}

	/**
	 * Looks up the six collaborators by service name; the manager fields are null until this runs.
	 */
	public void init() throws Exception {

		_masterPackageMgr = (MasterPackageMgr) ServiceLocator.getService(MasterPackageMgr.SERVICE_NAME);
		_mastersMgr = (MastersMgr) ServiceLocator.getService(MastersMgr.class.getName());
		_catalogEntryDeploymentMgr = (CatalogEntryDeploymentMgr) ServiceLocator.getService(CatalogEntryDeploymentMgr.SERVICE_NAME);
		_commandQueueModule = (CommandQueueModule)ServiceLocator.getService(CommandQueueModule.SERVICE_NAME);
		_contentLocationModule = (ContentLocationModule)ServiceLocator.getService(ContentLocationModule.SERVICE_NAME);
		_offeringsModule =  (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
		
	}

	/**
	 * Re-reads the settings, so a root directory set via setRootPackageDirectory is replaced
	 * again; it always returns null.
	 */
	public Hashtable update(Element settings) throws SettingsException {
		init(settings);
		return null;
	}

	public String getRootPackageDirectory() {
		return mRootPackageDir;
	}
	/**
	 * Stores the value as given, without resolving a relative path against the web root; the next
	 * init(Element) or update overwrites it.
	 */
	public void setRootPackageDirectory(final String rootPackageDirectory) {
		MasterPackageModuleImpl.mRootPackageDir = rootPackageDirectory;
	}

	/**
	 * Builds root, separator, package directory and a trailing separator, e.g. "/srv/app/packages"
	 * and "course1" give "/srv/app/packages/course1/"; returns null when no active package exists
	 * for the requested master, and wraps any exception in ContentManagerException.
	 */
	public String getVCPackageDirectory(VCSessionHelper vch) throws BusinessException {

		String packageDir = null;
		// pick up the package associated with this VC.
		try {

			MasterPackageBean packageInfo = 
				_masterPackageMgr.findActiveMasterPackage(vch.getReqMasterOid());

			if (packageInfo != null) {
					packageDir = mRootPackageDir + File.separator + packageInfo.getDirectory() + File.separator;
			}
		} catch (Exception ex) {
			
			throw new ContentManagerException(_logger
					.getString("err_failed_virtual_class_material_transfer"), ex);
		}

		return packageDir;

	}
	
	/**
	 * Both accept variants run the same acceptUpdate, so accepting now and for the future change
	 * the records identically here.
	 */
	public  void acceptContentUpdateNow(String activeMasterOid) throws MethodCheckException, SystemBusinessException {
		acceptUpdate(activeMasterOid);
	}
	public  void acceptContentUpdateForFuture(String activeMasterOid) throws MethodCheckException, SystemBusinessException {
		acceptUpdate(activeMasterOid);
	}
	/**
	 * Passes no list and -1 so rejectUpdate fetches every package of the master itself and
	 * notifies all of them.
	 */
	public void rejectContentUpdate(String masterOid) throws MethodCheckException, SystemBusinessException {
		rejectUpdate(masterOid, null, -1);
	}
	/**
	 * When activeMasters is null or empty, fetches the master's packages and returns quietly if
	 * there are none. Every package is given status 1 and saved; each then gets notification 103
	 * except the one at dudIdx, where -1 skips none. Mapping and SQL errors are logged as
	 * err_db_failure, anything else as err_sys_excep, and all are rethrown as
	 * SystemBusinessException.
	 */
	private void rejectUpdate(String masterOid, List activeMasters, int dudIdx) throws SystemBusinessException {
	try {
		List updatedInfosList = activeMasters;
		if (updatedInfosList == null || updatedInfosList.size() == 0) {
			updatedInfosList = _masterPackageMgr.findMasterPackages(masterOid, -1);
			if (updatedInfosList == null || updatedInfosList.size() == 0) return;
		}
		for (int i=0; i < updatedInfosList.size(); i++) {
			MasterPackageBean updatedInfo= (MasterPackageBean)updatedInfosList.get(i);
			updatedInfo.setStatus(1);			
			_masterPackageMgr.updateMasterPackage(updatedInfo);
			// no notification for the entry at dudIdx
			if (dudIdx != -1 && dudIdx == i) {
				continue;
			}
			
			String mail = updatedInfo.getEmailRecipients();
			Locale locale = ContentManagerUtils.getLocale(updatedInfo.getLocale());
			// Null or empty recipient lists send nothing; the path passed along is root, directory
			// and package name.
			if (mail != null && !"".equals(mail)) {
				ContentManagerUtils.notifyEmailRecipients(mail, 103, 
						  mRootPackageDir + File.separator + updatedInfo.getDirectory() + File.separator + updatedInfo.getPkgName(), "", locale, mEmailMimeType);
			}
		}
	
	} catch (MappingException mfe) {
		_logger.error("err_db_failure", "Connect", 
				new Object[] {mfe.toString()}, mfe);
		throw new SystemBusinessException(_logger
				.getString("err_db_failure", new Object[] {mfe.getMessage()}), mfe);
	} catch (java.sql.SQLException se) {
		_logger.error("err_db_failure", "Connect", 
				new Object[] {se.toString()}, se);
		throw new SystemBusinessException(_logger
				.getString("err_db_failure", new Object[] {se.getMessage()}), se);
	} catch (Exception e) {
		_logger.error("err_sys_excep", "Other", 
					 new Object[] {e.toString()}, e);
		throw new SystemBusinessException(_logger
				.getString("err_sys_excep", new Object[] {e.getMessage()}), e);
	}
  }
	
	public void rejectStructureUpdate(String masterOid) throws MethodCheckException, SystemBusinessException {
		rejectUpdate(masterOid, null, -1);
	}

	/**
	 * Treats the first package found for the master as the update and the single active package
	 * sharing its package id as the current one. The update gets status 0 and the current one
	 * status 2, saved in that order, then notification 102 goes out. The ContentManagerExceptions
	 * thrown inside the try are caught by the final catch, logged again and rethrown as
	 * SystemBusinessException with err_sys_excep.
	 */
	private void acceptUpdate(String masterOid) throws SystemBusinessException {
		List activeMasters = null;
		MasterPackageBean updatedInfo = null;
		MasterPackageBean activeInfo = null;
		List masterList = null;
	try {
		activeMasters = _masterPackageMgr.findMasterPackages(masterOid, -1);
		if (activeMasters == null || activeMasters.size() == 0) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("ContentManagerModuleImpl", "acceptUpdate", 
						SERVICE_NAME + ":The  update requested by the LMM " +
						"doesn't exist for master OID = " + masterOid);
			}
			_logger.error("err_course_structure_id_not_found", "Other");
			throw new ContentManagerException(_logger
						.getString("err_course_structure_id_not_found"));
		}
		updatedInfo = (MasterPackageBean)activeMasters.get(0);
		String packageId = updatedInfo.getPackageId();
		
		masterList = 
		_masterPackageMgr.findActiveMasterPackages(packageId);
		// Exactly one active package is required; zero or several both fail here.
		if (masterList == null || masterList.size() != 1) {
			_logger.error("err_pack_not_found", "Other");
			throw new ContentManagerException(_logger
						.getString("err_pack_not_found"));
		}
		java.util.Iterator masterIter = masterList.iterator();
		activeInfo = (MasterPackageBean)masterIter.next();
		
		updatedInfo.setStatus(0);	
		activeInfo.setStatus(2);
		_masterPackageMgr.updateMasterPackage(updatedInfo);
		_masterPackageMgr.updateMasterPackage(activeInfo);
		
		String mail = updatedInfo.getEmailRecipients();
		Locale locale = ContentManagerUtils.getLocale(updatedInfo.getLocale());
		if (mail != null && !"".equals(mail)) {
			ContentManagerUtils.notifyEmailRecipients(mail, 102, 
					  mRootPackageDir + File.separator + updatedInfo.getDirectory() + File.separator + updatedInfo.getPkgName(), "", locale, mEmailMimeType);
		}

	 } catch (MappingException mfe) {
		_logger.error("err_db_failure", "Connect", 
				new Object[] {mfe.toString()}, mfe);
		throw new SystemBusinessException(_logger
				.getString("err_db_failure", new Object[] {mfe.getMessage()}), mfe);
	} catch (java.sql.SQLException se) {
		_logger.error("err_db_failure", "Connect", 
				new Object[] {se.toString()}, se);
		throw new SystemBusinessException(_logger
				.getString("err_db_failure", new Object[] {se.getMessage()}), se);
	} catch (Exception e) {
		_logger.error("err_sys_excep", "Other", 
					 new Object[] {e.getMessage()}, e);
		throw new SystemBusinessException(_logger
				.getString("err_sys_excep", new Object[] {e.getMessage()}), e);
	 }		 
	}
	
	/**
	 * Copies storage and notification fields from the existing package onto the new one. The
	 * package version is the existing one only when compareVersionNumbers reports the new one as
	 * lower; equal or higher keeps the new version.
	 */
	private void setPackageBean(MasterPackageBean newPackageInfo, 
								MasterPackageBean existingPackageInfo) {
		String packageVersion = null;
		// Get the max version of the package
		if (ContentManagerUtils.compareVersionNumbers(newPackageInfo.getPackageVersion(), existingPackageInfo.getPackageVersion()) < 0) {
			packageVersion = existingPackageInfo.getPackageVersion();
		} else {
			packageVersion = newPackageInfo.getPackageVersion();
		}
		newPackageInfo.setPackageVersion(packageVersion);
		newPackageInfo.setStructureVersion(existingPackageInfo.getStructureVersion());
		newPackageInfo.setContentVersion(existingPackageInfo.getContentVersion());
		newPackageInfo.setDirectory(existingPackageInfo.getDirectory());
		newPackageInfo.setPkgName(existingPackageInfo.getPkgName());
		newPackageInfo.setEmailRecipients(existingPackageInfo.getEmailRecipients());
		newPackageInfo.setLocale(existingPackageInfo.getLocale());
	}
	public void setWebAppRootDir(String inWebAppRootDir){
		mWebAppRootDir = inWebAppRootDir;
	}
	
	public String getEmailMimeType(){
		return mEmailMimeType;
	}

	/**
	 * Marks the single active package of the deleted master with status 3. A null or empty package
	 * id, or zero or several active packages, leaves everything unchanged. Only mapping and SQL
	 * errors are caught and wrapped in ContentManagerException; other exceptions propagate as
	 * thrown.
	 */
	public void cleanUpDeletedMaster(String masterOid) throws MethodCheckException,
			SystemBusinessException {
		try {
			String packageId = _mastersMgr.findMasterByOid(masterOid).getPackageid();
			if (packageId != null && !"".equals(packageId)) {
				List activeMasters = _masterPackageMgr.findActiveMasterPackages(packageId);
				if (activeMasters.size() == 1) {
					MasterPackageBean activeMaster = (MasterPackageBean)activeMasters.get(0);
					activeMaster.setStatus(3);
					_masterPackageMgr.updateMasterPackage(activeMaster);
				}
			}
		} catch (MappingException mfe) {
			_logger.error("err_db_failure", "Feature.NOT AVAILABLE", 
					new Object[] {mfe.toString()}, mfe);
			throw new ContentManagerException(_logger
					.getString("err_db_failure", new Object[] {mfe.getMessage()}), mfe);
		} catch (java.sql.SQLException se) {
			_logger.error("err_db_failure", "Feature.NOT AVAILABLE", 
					new Object[] {se.toString()}, se);
			throw new ContentManagerException(_logger
					.getString("err_db_failure", new Object[] {se.getMessage()}), se);
		}
	}

	/**
	 * Unlike getVCPackageDirectory, adds no trailing separator, e.g. "/srv/app/packages" and
	 * "course1" give "/srv/app/packages/course1".
	 */
	public String getMasterPackageLocation(MasterPackageBean masterPackageBean) {
		StringBuffer masterPackageLocation = new StringBuffer();
		masterPackageLocation.append(getRootPackageDirectory());
		masterPackageLocation.append(File.separator);
		masterPackageLocation.append(masterPackageBean.getDirectory());
		return masterPackageLocation.toString();
	}

}
