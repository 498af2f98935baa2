/*
 * Creates, loads, updates and deletes catalog entries and the offerings scheduled from them,
 * putting each change through permission checks, persistence managers, audit records and listener
 * events. init looks up every collaborator through ServiceLocator and sets the static ACL domain
 * id, so it must run before any other method. Catalog entry helpers load in parts chosen by option
 * bits: loadCatalogEntryOptions records which bits are loaded, and updateCatalogEntryLogic saves
 * only the parts whose bits are present. Offering saves compare the helper's bookings, virtual
 * classroom sessions and instructors with what is stored, then create, update or delete rows to
 * match. Instructor assignment changes go out as InstructorEvents to the registered listeners,
 * this instance among them, and that handler pushes discussion ACL changes to the discussion
 * server.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.catalog.CatalogLimitOfferingsForm;
import com.ibm.workplace.elearn.audit.AuditData;
import com.ibm.workplace.elearn.locale.CalendarStore;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogEntryKeywordBean;
import com.ibm.workplace.elearn.model.CatalogEntryLangBean;
import com.ibm.workplace.elearn.model.CatalogEntryTextBean;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.CollaborationBean;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.EnrollableApproverBean;
import com.ibm.workplace.elearn.model.EnrollableAttendeeBean;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;
import com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.EquipmentRequestBean;
import com.ibm.workplace.elearn.model.InstructorAssignmentBean;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorBookingBean;
import com.ibm.workplace.elearn.model.InstructorBookingHelper;
import com.ibm.workplace.elearn.model.ItemAccessBean;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MasterKeywordBean;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.model.MasterTextBean;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.OfferingTreeNodeBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.UserInProfileBean;
import com.ibm.workplace.elearn.model.VCRequirementBean;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * init registers this instance as a master event listener on the masters module and as an
 * instructor listener on itself, so it both sends and receives instructor events.
 */
public class OfferingsModuleImpl extends com.ibm.workplace.elearn.util.BaseModule
		implements
			com.ibm.workplace.elearn.module.OfferingsModule,
			com.ibm.workplace.elearn.module.MasterEventListener,
			com.ibm.workplace.elearn.module.InstructorListener,
			com.ibm.workplace.elearn.module.ModuleConstants {

	/**
	 * Used only for message lookups when buildNewCatalogEntryFromMaster wraps a metadata lookup
	 * failure; every other method reads messages from LOG_RESOURCE_BUNDLE.
	 */
	private static LogMgr _legacyLogger = ModuleLogMgr.get();

	private static String LOG_RESOURCE_BUNDLE_NAME = "com.ibm.workplace.elearn.module.module";
	private static java.util.ResourceBundle LOG_RESOURCE_BUNDLE = java.util.ResourceBundle.getBundle(LOG_RESOURCE_BUNDLE_NAME);
	private static String LOG_SOURCE_CLASS = OfferingsModuleImpl.class.getName();
	private static java.util.logging.Logger _logger = java.util.logging.Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME);
	/**
	 * Both flags are read once, when the class loads, so changing the logger level later does not
	 * turn FINE or FINER output for this class on or off.
	 */
	private static boolean _isDebugEnabled = _logger.isLoggable(java.util.logging.Level.FINE);
	private static boolean _isTraceExitEntryEnabled = _logger.isLoggable(java.util.logging.Level.FINER);

	/**
	 * Static and null until init runs; the search methods pass it to ACLEngine.getAccessible, so
	 * every instance shares the value set by the last init.
	 */
	private static String ACL_DOMAIN_ID = null;

	/**
	 * Catalog entry and offering listeners are called in the order they were added; this class
	 * offers no way to remove one.
	 */
	private java.util.ArrayList mCatalogEntryListeners = new java.util.ArrayList();
	private java.util.ArrayList mOfferingListeners = new java.util.ArrayList();


	private com.ibm.workplace.elearn.module.MastersModule mMastersModule;
	private com.ibm.workplace.elearn.module.CatalogModule mCatModule;
	private com.ibm.workplace.elearn.module.ResourceModule mResourceModule;
	private com.ibm.workplace.elearn.module.VCModule mVCModule;

	private com.ibm.workplace.elearn.acl.ACLEngine mAclEngine;

	private com.ibm.workplace.elearn.user.UserModule mUserModule;
	private com.ibm.workplace.elearn.user.UserMgr mUserMgr;

	private com.ibm.workplace.elearn.module.EnrollmentModule mEnrollmentModule;
	private com.ibm.workplace.elearn.module.CustomFieldModuleImpl mCstmFldModule;
	private com.ibm.workplace.elearn.user.MatchService mMatchSvc;


	private com.ibm.workplace.elearn.lcms.distribution.ContentServerModule mContentServerModule;
	private com.ibm.workplace.elearn.commandqueue.CommandQueueModule mCommandQueueModule;

	private com.ibm.workplace.elearn.manager.OfferingsMgr mOfferingsMgr;
	private com.ibm.workplace.elearn.manager.CatalogEntryMgr mCatEntryMgr;
	private com.ibm.workplace.elearn.manager.CatalogEntryDeploymentMgr mCatalogEntryDeploymentMgr;
	private com.ibm.workplace.elearn.manager.CatalogTreeMgr mCatTreeMgr;
	private com.ibm.workplace.elearn.manager.MastersMgr mMastersMgr;
	private com.ibm.workplace.elearn.manager.MetaDataMgr mMetaDataMgr;
	private com.ibm.workplace.elearn.manager.EquipmentRequestMgr mEquipmentRequestMgr;
	private com.ibm.workplace.elearn.manager.EnrollableMgr mEnrollableMgr;

	private com.ibm.workplace.elearn.manager.EnrollmentMgr mEnrollmentMgr;
	private com.ibm.workplace.elearn.manager.ApprovalRequestMgr mApprovalRequestMgr;

	private com.ibm.workplace.elearn.manager.ItemAccessMgr mItmAccsMgr;

	private com.ibm.workplace.elearn.manager.CollaborationMgr mCollaborationMgr;

	private com.ibm.workplace.elearn.manager.UserProfileMgr mUserProfileMgr;
	private com.ibm.workplace.elearn.manager.InstructorMgr mInstructorMgr;
	private com.ibm.workplace.elearn.manager.InstructorAssignmentMgr mInstructorAssignmentMgr;

	private com.ibm.workplace.elearn.audit.AuditManager mAuditManager;

	private com.ibm.workplace.elearn.manager.EnrollableApproverMgr mEnrollableApproverMgr;
	private com.ibm.workplace.elearn.manager.EnrollableAttendeeMgr mEnrollableAttendeeMgr;

	private com.ibm.workplace.elearn.manager.TreeManagerFactory mTreeMgrFctry;

	private com.ibm.workplace.elearn.manager.CalendarElementMgr mCalElementMgr;
	private com.ibm.workplace.elearn.manager.RepeatingCalElementMgr mRepeatingCalElementMgr;
	private com.ibm.workplace.elearn.manager.LocationMgr mLocationMgr;

	private com.ibm.workplace.elearn.notification.NotificationAgent mNotificationAgent = null;
	private com.ibm.workplace.elearn.permissions.PermissionModule mPermissionsModule;
	private com.ibm.workplace.elearn.serverlocator.ServerLocator mServerLoc;

	/**
	 * init adds this instance first, so its own onInstructorEvent runs before any listener
	 * registered later.
	 */
	private java.util.List mInstructorListeners = new java.util.ArrayList();

	/**
	 * Appended to the discussion server's base URL in editDominoDiscussion; a base URL B gives the
	 * servlet URL B/servlet/lmsDisc.
	 */
	private final String mExtraPath = "/servlet/lmsDisc";

	/**
	 * Static, so only the first init in this class loader creates and activates the migration
	 * task; later instances reuse it.
	 */
	private static OfferingsMigrationTask mOfferingsMigrationTask = null;

    /**
     * 63 is 1+2+4+8+16+32, the six low bits that count as bean-level options; masking a helper
     * option value gives its bean part, e.g. 1152 & 63 = 0 and 16388 & 63 = 4.
     */
    private static int CEHELPER_BEANONLY_OPTIONS_VAL = 63;

    /**
     * A single shared Options object with value 4, which updateCatalogEntry loads before its item
     * access check; getConsistentBeanOptions calls addOption on any Options it is handed, and this
     * object reaches it through loadCatalogEntryOptions.
     */
    private static int CEHELPER_ITEMACCESS_OPTIONS_VAL = 4;
    private static CatalogEntryHelper.Options CEHELPER_ITEMACCESS_OPTIONS =
	                    new CatalogEntryHelper.Options(CEHELPER_ITEMACCESS_OPTIONS_VAL);

    /**
     * Bean option 2 is passed whenever an offering helper fetches its catalog entry bean to attach
     * to the helper.
     */
    private static int CEBEAN_TEXT_OPTIONS_VAL = 2;
    private static CatalogEntryBean.Options CEBEAN_TEXT_OPTIONS = new CatalogEntryBean.Options(CEBEAN_TEXT_OPTIONS_VAL);

/**
 * Must complete before any other method is used, because every field below is null until this
 * method assigns it.
 */
public void init() throws
		java.lang.Exception
{
	// The base module initializes first; the lookups below may depend on what it sets up.
	super.init();

	mMastersModule =
		(com.ibm.workplace.elearn.module.MastersModule)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.module.MastersModule");
	mCatModule =
		(com.ibm.workplace.elearn.module.CatalogModule)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			com.ibm.workplace.elearn.module.CatalogModule.SERVICE_NAME);
	mResourceModule =
		(com.ibm.workplace.elearn.module.ResourceModule)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.module.ResourceModule");
	mVCModule =
		(com.ibm.workplace.elearn.module.VCModule)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.module.VCModule");

	mAclEngine =
		(com.ibm.workplace.elearn.acl.ACLEngine)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.acl.ACLEngine");

	mUserModule =
		(com.ibm.workplace.elearn.user.UserModule)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.user.UserModule");
	mUserMgr =
		(com.ibm.workplace.elearn.user.UserMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.user.UserMgr");

	mEnrollmentModule =
		(com.ibm.workplace.elearn.module.EnrollmentModule)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.module.EnrollmentModule");

	mCstmFldModule =
		(com.ibm.workplace.elearn.module.CustomFieldModuleImpl)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.module.CustomFieldModule");
	mMatchSvc =
		(com.ibm.workplace.elearn.user.MatchService)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.user.MatchService");

	mContentServerModule =
		(com.ibm.workplace.elearn.lcms.distribution.ContentServerModule)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			com.ibm.workplace.elearn.lcms.distribution.ContentServerModule.SERVICE_NAME);
	mCommandQueueModule =
		(com.ibm.workplace.elearn.commandqueue.CommandQueueModule)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			com.ibm.workplace.elearn.commandqueue.CommandQueueModule.SERVICE_NAME);

	mCatEntryMgr =
		(com.ibm.workplace.elearn.manager.CatalogEntryMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.CatalogEntryMgr");
	mCatalogEntryDeploymentMgr =
		(com.ibm.workplace.elearn.manager.CatalogEntryDeploymentMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			com.ibm.workplace.elearn.manager.CatalogEntryDeploymentMgr.SERVICE_NAME);
	mCatTreeMgr =
		(com.ibm.workplace.elearn.manager.CatalogTreeMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.CatalogTreeMgr");
	mMastersMgr =
		(com.ibm.workplace.elearn.manager.MastersMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.MastersMgr");
	mMetaDataMgr =
		(com.ibm.workplace.elearn.manager.MetaDataMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.MetaDataMgr");
	mOfferingsMgr =
		(com.ibm.workplace.elearn.manager.OfferingsMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.OfferingsMgr");
	mEquipmentRequestMgr =
		(com.ibm.workplace.elearn.manager.EquipmentRequestMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			com.ibm.workplace.elearn.manager.EquipmentRequestMgr.SERVICE_NAME);
	mEnrollableMgr =
		(com.ibm.workplace.elearn.manager.EnrollableMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.EnrollableMgr");
	mEnrollableApproverMgr =
		(com.ibm.workplace.elearn.manager.EnrollableApproverMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.EnrollableApproverMgr");
	mEnrollableAttendeeMgr =
		(com.ibm.workplace.elearn.manager.EnrollableAttendeeMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.EnrollableAttendeeMgr");

	mApprovalRequestMgr =
		(com.ibm.workplace.elearn.manager.ApprovalRequestMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.ApprovalRequestMgr");

	mItmAccsMgr =
	    (com.ibm.workplace.elearn.manager.ItemAccessMgr)
	    com.ibm.workplace.elearn.service.ServiceLocator.getService(
	        "com.ibm.workplace.elearn.manager.ItemAccessMgr");

	mCollaborationMgr =
		(com.ibm.workplace.elearn.manager.CollaborationMgr)com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.CollaborationMgr");

	mUserProfileMgr =
		(com.ibm.workplace.elearn.manager.UserProfileMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.UserProfileMgr");
	mInstructorMgr =
		(com.ibm.workplace.elearn.manager.InstructorMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.InstructorMgr");
	mInstructorAssignmentMgr =
		(com.ibm.workplace.elearn.manager.InstructorAssignmentMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.InstructorAssignmentMgr");
			
	mRepeatingCalElementMgr =
		(com.ibm.workplace.elearn.manager.RepeatingCalElementMgr)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.RepeatingCalElementMgr");
    mCalElementMgr =
	    (com.ibm.workplace.elearn.manager.CalendarElementMgr)
	    com.ibm.workplace.elearn.service.ServiceLocator.getService(
	     "com.ibm.workplace.elearn.manager.CalendarElementMgr");
  	mLocationMgr=
  	    (com.ibm.workplace.elearn.manager.LocationMgr)
        com.ibm.workplace.elearn.service.ServiceLocator.getService(
            com.ibm.workplace.elearn.manager.LocationMgr.SERVICE_NAME);
		
	mAuditManager =
		(com.ibm.workplace.elearn.audit.AuditManager)
			com.ibm.workplace.elearn.service.ServiceLocator.getService(
				"com.ibm.workplace.elearn.audit.AuditManager");
				
	mEnrollmentMgr =
		(com.ibm.workplace.elearn.manager.EnrollmentMgr)
			com.ibm.workplace.elearn.service.ServiceLocator.getService(
				"com.ibm.workplace.elearn.manager.EnrollmentMgr");

	mNotificationAgent = (com.ibm.workplace.elearn.notification.NotificationAgent)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
		"com.ibm.workplace.elearn.notification.NotificationAgent");

	mPermissionsModule =
		(com.ibm.workplace.elearn.permissions.PermissionModule)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			"com.ibm.workplace.elearn.permissions.PermissionModule");

	mTreeMgrFctry =
		(com.ibm.workplace.elearn.manager.TreeManagerFactory)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			com.ibm.workplace.elearn.manager.TreeManagerFactory.SERVICE_NAME);
			
	mServerLoc =
		(com.ibm.workplace.elearn.serverlocator.ServerLocator)
		com.ibm.workplace.elearn.service.ServiceLocator.getService(
			com.ibm.workplace.elearn.serverlocator.ServerLocator.SERVICE_NAME);


	// Needs mAclEngine, assigned above; the resulting domain id is what the criteria searches pass
	// when asking which nodes the current user may read.
	ACL_DOMAIN_ID = mAclEngine.getDomainId(OfferingTreeNodeBean.class);



	if ( _isDebugEnabled ) {
		_logger.logp(
				java.util.logging.Level.FINE,
				LOG_SOURCE_CLASS,
				"init",
				LOG_RESOURCE_BUNDLE.getString("DebugMessageid1"));
	}

	// Registering itself means every InstructorEvent this class dispatches also reaches its own
	// onInstructorEvent, which edits discussion ACLs for the affected instructor.
	this.addInstructorListener(this);
	// Lets onMasterUpdate repoint this module's catalog entries when a master is replaced.
	mMastersModule.addMasterEventListener(this);

	// The static field stops a second instance from scheduling the task again.
	if (mOfferingsMigrationTask == null) {
		mOfferingsMigrationTask = new OfferingsMigrationTask();
		com.ibm.workplace.elearn.settings.TaskScheduler.getInstance().activateTask(mOfferingsMigrationTask);
	}



}


/**
 * Builds an unsaved catalog entry helper from a master: keywords, texts and languages are copied
 * into new catalog entry beans, and the scalar fields come straight from the master.
 */
private CatalogEntryHelper buildNewCatalogEntryFromMaster(BaseMasterHelper masterHelper) throws
	SystemBusinessException
{

	CatalogEntryHelper ceHelper = new CatalogEntryHelper();
	CatalogEntryBean ceb = ceHelper.getCatalogEntryBean();

	// The three list copies are fresh beans without oids, so saving the entry stores new rows and
	// leaves the master's rows untouched.
	ceb.setCatalogEntryKeywords(getCatEntryKeywordsFromMaster(masterHelper));
	ceb.setCatalogEntryTexts(getCatEntryTextsFromMaster(masterHelper));

	java.util.List ceLangs = this.getCatEntryLangsFromMaster(masterHelper);
	ceb.setCatalogEntryLangs(ceLangs);
	// The display language is the entry's language codes joined with ';', e.g. languages en and fr
	// give "en;fr".
	ceb.setDisplayLang(delimitCatentryLangBeans(ceLangs, ';'));

	ceb.setCode(masterHelper.getCode(), null );
	ceb.setCodeLower(masterHelper.getMasterBean().getCodeLower());
	ceb.setType(masterHelper.getType());
	ceb.setExpiredate(masterHelper.getExpiredate());
	ceb.setLang(masterHelper.getLang());
	ceb.setMasterOid(masterHelper.getOid());
	ceb.setIsSchedulable(masterHelper.getIsSchedulable());
	ceb.setDeliveryMedium(masterHelper.getDeliveryMedium());
	ceb.setHasContent(masterHelper.getHasContent());
	ceb.setServerId("LMM_SELF");

	String tnoid = masterHelper.getMetadataTreeOid();
	// The previewable flag is looked up in metadata only for type 1 masters that have a metadata
	// tree oid; for any other master it keeps the bean's default.
	if ( tnoid != null && masterHelper.getType() == 1 ) {
		try {
			ceb.setPreviewable(mMetaDataMgr.findMetaDataByTreeNodeOid(tnoid).getIbmPreviewable());
		}
		catch (com.ibm.workplace.db.persist.MappingException e) {
			// Lookup failures become SystemBusinessException carrying the original as cause.
			throw new SystemBusinessException(
				_legacyLogger.getString(
					"err_mapping_excep",
					new Object[]{e.toString()}),
				e);
		}
		catch (java.sql.SQLException e) {
			throw new SystemBusinessException(
				_legacyLogger.getString(
					"err_sql_error",
					new Object[]{e.toString()}),
				e);
		}
	}


	// New entries start unregistered, and findCatalogEntryByOid runs its ACL check only on
	// registered entries, so an entry built here can be read before it is registered.
	ceb.setRegistered(false);

	return ceHelper;
}

/**
 * Joins the lang of each bean with the separator and adds none after the last; langs en, de, fr
 * with ';' give "en;de;fr", and an empty list gives "".
 */
private String delimitCatentryLangBeans(java.util.List catEntryLangs, char separator) {
	// The capacity of size times ten is only an initial guess; the buffer grows as needed.
	StringBuffer buf = new StringBuffer(catEntryLangs.size() * 10);
	for (java.util.Iterator iter = catEntryLangs.iterator();
		iter.hasNext();
		) {
		CatalogEntryLangBean bean = (CatalogEntryLangBean) iter.next();
		buf.append(bean.getLang());
		if (iter.hasNext())
			buf.append(separator);
	}
	return buf.toString();
}


/**
 * Builds an unsaved offering helper for a catalog entry: status and collaboration settings come
 * from the entry, and the master's requirements become new bookings and virtual classroom
 * sessions.
 */
private OfferingHelper buildNewOfferingFromCatalogEntry(String catalogentryOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
	com.ibm.workplace.db.persist.MappingException,
	java.sql.SQLException
{
	// Options 1152 is 1024 + 128; getConsistentBeanOptions adds 2 for the 1024 bit, so the bean is
	// fetched with option 2 and the helper ends with 1154. This goes through the public finder, so
	// the method check and the ACL check for registered entries both run.
	CatalogEntryHelper ceHelper = findCatalogEntryByOid(catalogentryOid,
	                                   new CatalogEntryHelper.Options(1152));

	OfferingHelper offeringHelper = new OfferingHelper();

	offeringHelper.setCatalogEntryBean(ceHelper.getCatalogEntryBean());

	OfferingBean ob = offeringHelper.getOfferingBean();

	ob.setCatalogentryOid(ceHelper.getOid());
	ob.setStatus(ceHelper.getStatus());
	ob.setCreatedate(mPM.getDBSystemTime());


    // Settings are copied field by field into the offering's own collaboration bean; its refOid is
    // left unset until createOffering stores it under the new offering oid.
    CollaborationBean cb = offeringHelper.getCollaborationBean();
    CollaborationBean ccb = ceHelper.getCollaborationBean();
    cb.setAllowEmail(ccb.getAllowEmail());
    cb.setAllowStudentEmail(ccb.getAllowStudentEmail());
    cb.setChatServerId(ccb.getChatServerId());
    cb.setDiscussionDbTitle(ccb.getDiscussionDbTitle());
    cb.setDiscussionFileName(ccb.getDiscussionFileName());
    cb.setDiscussionServerId(ccb.getDiscussionServerId());
    cb.setDiscussionTemplate(ccb.getDiscussionTemplate());
    cb.setDiscussionType(ccb.getDiscussionType());
    cb.setDiscussionUrl(ccb.getDiscussionUrl());
    cb.setFullTextIndexing(ccb.getFullTextIndexing());
    cb.setUseDiscussionDbTemplate(ccb.getUseDiscussionDbTemplate());
    if (ceHelper.getDiscussionType() == 5) {
    }
    cb.setCollaborationSpaceTemplateId(ccb.getCollaborationSpaceTemplateId());
    cb.setDiscussionNcsInstanceId(ccb.getDiscussionNcsInstanceId());
    cb.setDiscussionUrl(ccb.getDiscussionUrl());
	
	// copy the master's requirements into new bookings and virtual classroom sessions
	MasterHelper mh = (MasterHelper)mMastersModule.findMasterBypassAcl(ceHelper.getMasterOid());
	java.util.List oldRequirements = mh.getRequirements();
	java.util.Iterator iter = oldRequirements.iterator();

	while(iter.hasNext()){
		com.ibm.workplace.elearn.model.Requirement req = (com.ibm.workplace.elearn.model.Requirement)iter.next();
		// Requirement type 1 becomes a booking and type 2 a virtual classroom session; any other
		// type is dropped from the new offering.
		switch(req.getRequirementType()){
			case 1:
				    // A new requirement bean is filled field by field, so the booking never shares
				    // the master's requirement object.
				    com.ibm.workplace.elearn.model.BookingRequirementBean oldRequirement = (com.ibm.workplace.elearn.model.BookingRequirementBean)req;

					com.ibm.workplace.elearn.model.BookingHelper mb = new BookingHelper();
					BookingRequirementBean newRequirement = new BookingRequirementBean();

					newRequirement.setMetadatatreeOid(oldRequirement.getMetadatatreeOid());
					newRequirement.setDispOrder(oldRequirement.getDispOrder());
					newRequirement.setBlocktype(oldRequirement.getBlocktype());
					newRequirement.setActivitytype(oldRequirement.getActivitytype());
					newRequirement.setHrsperday(oldRequirement.getHrsperday());
					newRequirement.setInstructorCount(oldRequirement.getInstructorCount());
                    newRequirement.setRoomtype(oldRequirement.getRoomtype());
					newRequirement.setComments(oldRequirement.getComments());
					newRequirement.setScheduleOnDay(oldRequirement.getScheduleOnDay());
	
					mb.setBookingRequirement(newRequirement);
					// The requirement's instructor count is also stored on the booking helper as
					// its initial required instructor count.
					mb.setInitialReqInstructorCount(newRequirement.getInstructorCount());
					offeringHelper.getBookingHelpers().add(mb);
					break;
			
			case 2:					
					VCRequirementBean oldVCrequirement = (VCRequirementBean)req;
					// VCSessionHelper.newInstance builds the session from the requirement, and the
					// initial instructor count is copied the same way as for bookings.
					VCSessionHelper newSession = VCSessionHelper.newInstance(oldVCrequirement);
					newSession.setInitialReqInstructorCount(oldVCrequirement.getInstructorCount());
					offeringHelper.getLVCSessionHelpers().add(newSession);
					break;
			
			default:
		}
	}
		

	return offeringHelper;
}




/**
 * Grants access when any item access bean has an access level of at least level and matches the
 * current user in the match service; when none matches, the catalog module decides.
 */
public boolean checkItemAccess(List itemAccess, int level, String itemOid)
	throws com.ibm.workplace.elearn.permissions.MethodCheckException, ItemAccessException
{
	// The method permission check runs before any bean is examined, so a caller without the method
	// permission gets MethodCheckException even if a bean would match.
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.checkItemAccess");
	boolean hasAccess = false;
	User u = mUserModule.getThreadContext();

	if ( _isDebugEnabled ) {
		_logger.logp(
			java.util.logging.Level.FINE,
			LOG_SOURCE_CLASS,
			"checkItemAccess",
				"info_checking_item_access",
				new Object[]{String.valueOf(level), itemOid, u.getDistinguishedName()});
	}
	// With beans at levels 100 and 300 and level 300 requested, only the second is tried against
	// the user; the loop stops at the first match.
	for (Iterator iter = itemAccess.iterator(); iter.hasNext();)
	{
		ItemAccessBean lib = (ItemAccessBean) iter.next();
		if (lib.getAccesslevel() >= level
			&& mMatchSvc.checkMatch(lib, u))

		{
			hasAccess = true;
			break;
		}
	}

	if (!hasAccess )
	{
		try {
			// The fallback asks the catalog module at level 200 whatever level the caller passed,
			// and AccessControlException becomes ItemAccessException with the same message.
			hasAccess = mCatModule.checkAccess(1, itemOid, 200, "checkItemAccess");
		}
		catch (AccessControlException e) {
			throw new ItemAccessException(e.getMessage());
		}
	}

	return hasAccess;
}

/**
 * Stores a new catalog entry with its custom fields, enrollment settings, collaboration bean and
 * instructor assignments, then announces it to catalog entry and instructor listeners.
 */
public void createCatalogEntry(CatalogEntryHelper ceHelper, String folderOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException, ApplicationBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "createCatalogEntry", new Object[]{ceHelper, folderOid});
	}

	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.createCatalogEntry");
	try {
		CatalogEntryBean ceb = ceHelper.getCatalogEntryBean();

		// The creation date comes from the database clock and the creator is the user bound to the
		// current thread.
		ceb.setCreatedate(mCatEntryMgr.getDBTimestamp());
		ceb.setCreatorOid(mUserModule.getThreadContext().getOid());

		MasterBean mb = ceHelper.getMasterBean();
		// The master bean is fetched only when the helper lacks it; its content flag is needed for
		// the creation event below.
		if ( mb == null ) {
			mb = mMastersModule.findMasterByOid(ceb.getMasterOid()).getMasterBean();
		}

		// Every later step reads ceb.getOid() for custom fields, enrollment settings,
		// collaboration refOid and assignments, so the insert must come first.
		mCatEntryMgr.createCatalogEntry(ceb);
		audit("offr_0001",
				new StringBuffer().append("catalogentry ").append(ceb.getOid()).toString());

		List customFields = ceHelper.getCustomFields();
		mCstmFldModule.createCustomFields(customFields, ceb.getOid());

		// With isNew true the enrollment settings are inserted rather than updated, but only if
		// bit 64 is in the helper's current options.
		saveEnrollableItems(ceHelper, true);

		CollaborationBean cb = ceHelper.getCollaborationBean();
		// For discussion type 1 the discussion database is created first; that call sets the
		// discussion URL on cb, and createCollaboration then stores it.
		if (cb.getDiscussionType() == 1)
			editDominoDiscussion(cb, ceHelper.getInstructors(), "creatediscussion");

        cb.setRefOid(ceb.getOid());
        mCollaborationMgr.createCollaboration(cb);

		List instructors = ceHelper.getInstructors();
		// Duplicates are dropped so no instructor is assigned twice.
		removeDupInstructors(instructors);

		Iterator instIt = instructors.iterator();
		String catalogentryOid = ceb.getOid();
        
    	// A type 1 catalog entry event carrying the folder id goes to every catalog entry listener
    	// before instructors are assigned; an exception from any listener stops the creation
    	// there.
    	CatalogEntryEvent event = new CatalogEntryEvent(
							1,
							ceb.getOid(),
							true,
							true,
							mb.getHasContent(),
							cb);

		event.setFolderID(folderOid);
		this.dispatchCatalogEntryEvent(event,0);

		// Each assignment has a null offering oid and this entry's oid; the type 2 InstructorEvent
		// reaches onInstructorEvent, which reads the collaboration bean stored above and may add
		// the instructor to the discussion ACL.
		while (instIt.hasNext()) {
			InstructorBean instructor = (InstructorBean) instIt.next();

			InstructorAssignmentBean iab = new InstructorAssignmentBean();
			iab.setOfferingOid(null);
			iab.setCatalogentryOid(catalogentryOid);
			iab.setInstructorOid(instructor.getOid());

			mInstructorAssignmentMgr.createInstructorAssignment(iab);
			ceb.getAssignedInstructors().add(iab);
			audit("offr_0004",
					instructor.getOid(),
					new StringBuffer().append("catalogentry ").append(catalogentryOid).toString());


			this.dispatchInstructorEvent(
				new InstructorEvent(
					instructor,
					2,
					catalogentryOid,
					null));
		}


	}
	catch (MappingException e) {
		// Mapping and SQL failures both surface as the same catalog entry creation failure
		// message.
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_CREATION_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_CREATION_FAILURE"),
			e);
	}

	if ( _isTraceExitEntryEnabled ) {
		_logger.exiting(LOG_SOURCE_CLASS, "createCatalogEntry");
	}


}

/**
 * Sets the entry's language to "x_none" and keeps only its first text, relabelled "x_none"; texts
 * in en and de become the en text alone with lang "x_none". A null or empty text list changes only
 * the entry's own language.
 */
private void setCatEntryLangsToXNone(CatalogEntryBean ceb) {
	ceb.setLang("x_none");

	List t = ceb.getCatalogEntryTexts();
	if ( null != t && t.size() > 0 ) {
		CatalogEntryTextBean tb = (CatalogEntryTextBean)t.get(0);
		tb.setLang("x_none");
		ArrayList ta = new ArrayList(1);
		ta.add(tb);
		ceb.setCatalogEntryTexts(ta);
	}
}

/**
 * Stores a new offering after access and requirement checks, then its bookings, enrollment helper,
 * collaboration, deployment status, instructor assignments and virtual classroom sessions, sending
 * events along the way.
 */
public void createOffering(OfferingHelper offeringHelper) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
	 ApplicationBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "createOffering", new Object[]{offeringHelper});
	}

	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.createOffering");

	// determine whether the user can create an offering for this catalog entry
	// by checking the item access beans if they exist or using catalog
	// module's access checker.

	// get only item access beans (i.e. don't get any of the other stuff)
	CatalogEntryHelper ceh = findCatalogEntryByOid(
				offeringHelper.getCatalogentryOid(),
				new CatalogEntryHelper.Options(4));

	// When the entry has item access beans they decide access at level 300; otherwise the catalog
	// module checks at level 200.
	List itemAccess = ceh.getItemAccessBeans();
	if ( itemAccess != null && itemAccess.size() > 0 ) {
		checkItemAccess(itemAccess, 300, ceh.getOid());
	}
	else {
		mCatModule.checkAccess(1, offeringHelper.getCatalogentryOid(), 200, "createOffering");
	}

	try {
		MasterBean mb = mMastersMgr.findMasterByOid(ceh.getMasterOid());
		// Whether the master has content selects the rule in checkRequirements; a failing check
		// stops creation before anything is written.
		if ( checkRequirements(offeringHelper, mb.getHasContent()) == false ) {
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
				"err_NLSID_OFFERING_CREATION_FAILURE"));
		}


		OfferingBean ob = offeringHelper.getOfferingBean();

		// Creation time comes from the database clock and the owner is the thread's current user.
		ob.setCreatedate(mOfferingsMgr.getDBTimestamp());
		ob.setOwnerOid(mUserModule.getThreadContext().getOid());
		mOfferingsMgr.createOffering(ob);
		audit("offr_0001",
				new StringBuffer().append("offering ").append(ob.getOid()).toString());

		// A previous status of -1 makes any non-empty requestor comment trigger a notification,
		// and only when the offering status is 2.
		checkEquipmentRequestNotifications(offeringHelper, -1);

		// Runs after the insert because new bookings take the offering oid; for a new offering
		// nothing is stored yet, so nothing is deleted.
		saveBookings(offeringHelper);

		List instructors = offeringHelper.getInstructors();

		// get offering instructors if there are any
		List bookedInstructors = (List) this.getBookingInstructors(offeringHelper);
		// Instructors named on bookings and on virtual classroom instructor bookings join the
		// helper's own; the list getInstructors returned is extended in place before duplicates
		// are removed.
		instructors.addAll(bookedInstructors);
		removeDupInstructors(instructors);

		Iterator instIt = instructors.iterator();
		String offeringOid = ob.getOid();
		String catalogentryOid = ob.getCatalogentryOid();

		// A helper without an enrollable offering helper gets a fresh one, and both oids are
		// always overwritten with this offering's.
		EnrollableOfferingHelperBean eoHelper = offeringHelper.getEOHelper();
		if (eoHelper == null ){
			eoHelper = new EnrollableOfferingHelperBean();
		}
		eoHelper.setOfferingOid(offeringOid);
		eoHelper.setCatalogentryOid(catalogentryOid);

		mEnrollableMgr.createEnrollableOfferingHelper(eoHelper);

		CollaborationBean cb = offeringHelper.getCollaborationBean();
		if (cb != null) {
		    // Offerings create their discussion database for type 2, where catalog entries use
		    // type 1.
		    if (cb.getDiscussionType() == 2)
		    	editDominoDiscussion(cb, offeringHelper.getInstructors(), "creatediscussion");

		    cb.setRefOid(ob.getOid());
		    mCollaborationMgr.createCollaboration(cb);
		}
		
		// The deployment status is worked out after the insert, so the offering is updated once
		// more to store it.
		initializeOfferingDeploymentStatus(offeringHelper);
		mOfferingsMgr.updateOffering(ob);
		// The offering event carries the master's content flag and goes out before any instructor
		// event.
		this.dispatchOfferingEvent(
			new OfferingEvent(
				1,
				ob.getOid(),
				true,
				true,
				true,
				mb.getHasContent(),
				cb),0);

		// Each type 0 InstructorEvent reaches onInstructorEvent, which reloads the offering
		// through findOfferingByOid, so the offering and its collaboration must already be stored.
		while (instIt.hasNext()) {
			InstructorBean instructor = (InstructorBean) instIt.next();

			InstructorAssignmentBean iab = new InstructorAssignmentBean();
			iab.setOfferingOid(offeringOid);
			iab.setCatalogentryOid(catalogentryOid);
			iab.setInstructorOid(instructor.getOid());

			mInstructorAssignmentMgr.createInstructorAssignment(iab);
			ob.getAssignedInstructors().add(iab);
			audit("offr_0004",
					instructor.getOid(),
					new StringBuffer().append("offering ").append(offeringOid).toString());


			this.dispatchInstructorEvent(
				new InstructorEvent(
					instructor,
					0,
					null,
					offeringOid));
		}

		// Virtual classroom sessions are saved last, after all offering and instructor events have
		// gone out.
		saveVCSessions(offeringHelper);
	}
	catch (MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_CREATION_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_CREATION_FAILURE"),
			e);
	}
	catch (com.ibm.workplace.elearn.email.EmailEngineException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_CREATION_FAILURE"),
			e);
	}

	if ( _isTraceExitEntryEnabled ) {
		_logger.exiting(LOG_SOURCE_CLASS, "createOffering");
	}


}

/**
 * Gathers instructors from every booking helper and every virtual classroom instructor booking;
 * two bookings with one instructor each plus one session with two instructor bookings give four
 * entries, possibly repeated, and createOffering removes the duplicates.
 */
private Collection getBookingInstructors(OfferingHelper offeringh) {
	java.util.List bh = offeringh.getBookingHelpers();
	java.util.List vc = offeringh.getLVCSessionHelpers();

	List instructors = new ArrayList(bh.size() + vc.size());

	Iterator it = bh.iterator();
	while(it.hasNext()) {
		com.ibm.workplace.elearn.model.BookingHelper bookingHelper = (com.ibm.workplace.elearn.model.BookingHelper)it.next();
		 Collection bookingInstructors = bookingHelper.getInstructors();
		 instructors.addAll(bookingInstructors);
	}

	Iterator viit = vc.iterator();
	while(viit.hasNext()){
		com.ibm.workplace.elearn.model.VCSessionHelper vcHelper = (com.ibm.workplace.elearn.model.VCSessionHelper)viit.next();
		java.util.List ibhelpers = vcHelper.getInstructorBookings();
		Iterator it4 = ibhelpers.iterator();
		while(it4.hasNext()){
			com.ibm.workplace.elearn.model.InstructorBookingHelper instructorBookingHelper = (com.ibm.workplace.elearn.model.InstructorBookingHelper)it4.next();
			InstructorBean bean = instructorBookingHelper.getInstructorBean();
			instructors.add(bean);
		}
	}
	return instructors;
}

/**
 * Loads the entry with every option so its item access beans and assigned instructors are present,
 * then deletes according to the entry's own type.
 */
public void deleteCatalogEntry(String catalogEntryOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
	ApplicationBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "deleteCatalogEntry", new Object[]{catalogEntryOid});
	}

	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.deleteCatalogEntry");

	CatalogEntryHelper ceHelper = findCatalogEntryByOid(catalogEntryOid,
			CatalogEntryHelper.Options.ALL);
	deleteCatalogEntry(ceHelper, ceHelper.getType());
}


/**
 * Entry types 4, 5, 6 and 10 are only unregistered from their folder; any other type is refused
 * while it has current offerings, and otherwise its offerings, assignments and registration are
 * removed and its status set to 11.
 */
public void deleteCatalogEntry(CatalogEntryHelper ceHelper, int catEntryType) throws
		com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException,
		 ApplicationBusinessException
{

	 if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "deleteCatalogEntry", new Object[]{ceHelper});
	 }

	 getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.deleteCatalogEntry");

	 // first check acl from help info from helper if available. Else use the module accessor func.

	List itemAccess = ceHelper.getItemAccessBeans();
	// Access uses level 300 against the item access beans if any, else the catalog module at level
	// 200.
	if ( itemAccess != null && itemAccess.size() > 0 ) {
		checkItemAccess(itemAccess, 300, ceHelper.getOid());
	}
	else {
		mCatModule.checkAccess(1, ceHelper.getOid(), 200, "deleteCatalogEntry");
	}

	 // types which are only unregistered
	 if ( catEntryType == 4
	 	   || catEntryType == 6
	 	 || catEntryType == 5
		 ||  catEntryType == 10
	 	 )
	 {
		// we only want to unregister the entry from the folder.
		mCatModule.unregisterCatalogEntry(ceHelper, catEntryType);
		 // This early return skips everything below: offerings, programs, assignments, status and
		 // the deletion event are left alone.
		 return;
	 }

	 try {
		 // make sure the catalog entry has no offerings whose end dates are in the future.
		 // allow deletion of cancelled offerings, and offerings with end dates in the past.
		 List offerings = this.mOfferingsMgr.findOfferingsByCatalogEntry(ceHelper.getOid());
		 // now is taken once from the universal calendar and used for every dependency check
		 // below.
		 Date now = CalendarStore.getUniversalCalendar().getTime();
		 for (Iterator oit = offerings.iterator(); oit.hasNext(); )
		 {
			 OfferingBean offering = (OfferingBean)oit.next();
			 // Status 11, the value the delete methods store, never blocks deletion.
			 if (11 == offering.getStatus())
			 	continue;
			 // An offering with no end date counts as still running, so it blocks deletion just
			 // like one ending after now.
			 if ((offering.getEnddate() == null)
			 	|| now.before(offering.getEnddate()))
			 {
			 	throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_CATENTRY_DEPENDENTS"),
			 			LOG_RESOURCE_BUNDLE.getString("err_NLSID_CATENTRY_DEPENDENTS"));
			 }
			 else
			 {
				// An offering whose end date has passed still blocks when any calendar element or
				// repeating calendar element ends after now; an offering that ended yesterday with
				// a session element ending tomorrow throws here.
				List edCalElements = mCalElementMgr.findCalElementByEndTime(offering.getOid(), now);
	     		if (edCalElements.size() > 0)
	     	   	{
	    	   	    throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_CATENTRY_DEPENDENTS"),
			 			LOG_RESOURCE_BUNDLE.getString("err_NLSID_CATENTRY_DEPENDENTS"));
	           	}
	           	List edRepCalElements = mRepeatingCalElementMgr.findRepCalElementByEndTime(offering.getOid(), now);
	     		if (edRepCalElements.size() > 0)
	     	   	{
	    	   	    throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_CATENTRY_DEPENDENTS"),
			 			LOG_RESOURCE_BUNDLE.getString("err_NLSID_CATENTRY_DEPENDENTS"));
	           	}
			 		
			 }		 
		 } // done checking dependents
		
		// Programs are cancelled only after every offering has passed the check, so a refused
		// deletion changes nothing.
		mEnrollmentModule.cancelProgramByCatalogEntryOID(ceHelper.getOid());
		 
		 CatalogEntryBean cb = ceHelper.getCatalogEntryBean();

		// delete the instructor assignments
		List instructorAssignments = cb.getAssignedInstructors();
		// Each assignment row is deleted by oid and audited with the instructor oid.
		for(Iterator iit = instructorAssignments.iterator();iit.hasNext();){
			InstructorAssignmentBean iab = (InstructorAssignmentBean)iit.next();
			mInstructorAssignmentMgr.deleteInstructorAssignmentByOID(iab.getOid());
			audit("offr_0006",
					iab.getInstructorOid(),
					new StringBuffer().append("catalongentry ").append(ceHelper.getOid()).toString());
		}

	 	// Its offerings list is unfiltered, so offerings already at status 11 go through
	 	// deleteOffering again.
	 	deleteOfferingsByCatalogEntry(ceHelper);

		// The entry row is kept: the status is set to 11 and stored, then the entry is
		// unregistered and a type 3 catalog entry event is sent.
		ceHelper.setStatus(11);
		this.mCatEntryMgr.updateCatalogEntry(
			ceHelper.getCatalogEntryBean());

		mCatModule.unregisterCatalogEntry(ceHelper, catEntryType);
		this.dispatchCatalogEntryEvent(
				new CatalogEntryEvent(
					3,
					ceHelper.getOid(),
					false,
					false,
					false),0);
		audit("offr_0002",
				new StringBuffer().append("catalogentry ").append(ceHelper.getOid()).toString());

	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_DELETION_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_DELETION_FAILURE"),
			e);
	}

		if ( _isTraceExitEntryEnabled ) {
		_logger.exiting(LOG_SOURCE_CLASS, "deleteCatalogEntry");
	}
}

/**
 * Deletes every offering of the entry through deleteOffering; this access check is repeated, and
 * each deleteOffering call checks access again for its own offering.
 */
private void deleteOfferingsByCatalogEntry(CatalogEntryHelper helper) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	 if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "deleteOfferingsByCatalogEntry", new Object[]{helper});
	 }
	 
	 List itemAccess = helper.getItemAccessBeans();
	 if ( itemAccess != null && itemAccess.size() > 0 ) {
		checkItemAccess(itemAccess, 300, helper.getOid());
	 }
	 else {
		mCatModule.checkAccess(1, helper.getOid(), 200, "deleteCatalogEntry");
	 }
	 
	 // Offerings of every status are returned here, status 11 included.
	 List offeringList = findOfferingBeansByCatalogEntry(helper.getOid());
	 for (Iterator oit = offeringList.iterator(); oit.hasNext();)
	 {
	 	OfferingBean ob = (OfferingBean)oit.next();
	 	deleteOffering(ob.getOid());
 	 }
	 	
	 	
	 if ( _isTraceExitEntryEnabled ) {
		_logger.exiting(LOG_SOURCE_CLASS, "deleteOfferingsByCatalogEntry");
	 }
}

/**
 * Cancels the offering's enrollments, deletes its bookings, virtual classroom sessions and
 * instructor assignments, then stores it with status 11 and sends a type 3 offering event.
 */
public void deleteOffering(String offeringOid) throws SystemBusinessException,
	com.ibm.workplace.elearn.permissions.MethodCheckException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "deleteOffering", new Object[]{offeringOid});
	}

	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.deleteOffering");

	// The public finder runs the catalog access check at level 100 before the write check below.
	OfferingHelper offeringh = findOfferingByOid(offeringOid);

	// get only item access beans (i.e. don't get any of the other stuff)
	CatalogEntryHelper ceh = findCatalogEntryByOid(offeringh.getCatalogentryOid(),
			                                               new CatalogEntryHelper.Options(4));

	List itemAccess = ceh.getItemAccessBeans();
	if ( itemAccess != null && itemAccess.size() > 0 ) {
		checkItemAccess(itemAccess, 300, ceh.getOid());
	}
	else {
		mCatModule.checkAccess(1, offeringh.getCatalogentryOid(), 200, "deleteOffering");
	}

	try {
		// cancel all the enrollments for this offering
		mEnrollmentModule.cancelOffering(offeringh);
		
	
		// The status is set on the helper before bookings are deleted but written only by
		// updateOffering further down.
		offeringh.setStatus(11);

		// delete the bookings
		java.util.List bookings = offeringh.getBookingHelpers();
		for(Iterator bookit = bookings.iterator();bookit.hasNext();)
		{
			BookingHelper bookingh = (BookingHelper)bookit.next();
			// The resource module receives the whole helper with each booking to delete.
			mResourceModule.deleteBooking(offeringh, bookingh);
		}

		java.util.List vcsessions = offeringh.getLVCSessionHelpers();
		for(Iterator it = vcsessions.iterator();it.hasNext();)
		{
			VCSessionHelper vcsession = (VCSessionHelper)it.next();
			mVCModule.deleteVCSession(offeringh, vcsession);
		}
		
		// delete the instructor assignments
		OfferingBean ob = offeringh.getOfferingBean();
		List instructorAssignments = ob.getAssignedInstructors();
		for(Iterator iit = instructorAssignments.iterator();iit.hasNext();){
			InstructorAssignmentBean iab = (InstructorAssignmentBean)iit.next();
			mInstructorAssignmentMgr.deleteInstructorAssignmentByOID(iab.getOid());
			audit("offr_0006",
					iab.getInstructorOid(),
					new StringBuffer().append("offering ").append(offeringOid).toString());
		}

		// Stores the status 11 set above; the offering row itself stays.
		this.mOfferingsMgr.updateOffering(offeringh.getOfferingBean());
		this.dispatchOfferingEvent(
            new OfferingEvent(
					3,
					offeringh.getOid(), false, false, false, false),0);
		audit("offr_0002",
				new StringBuffer().append("offering ").append(offeringOid).toString());

	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_DELETION_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_DELETION_FAILURE"),
			e);
	}
	catch (ApplicationBusinessException e) {
		// ApplicationBusinessException from the enrollment or resource modules is wrapped too, so
		// callers see only SystemBusinessException.
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_DELETION_FAILURE"),
			e);
	}
	if ( _isTraceExitEntryEnabled ) {
		_logger.exiting(LOG_SOURCE_CLASS, "deleteOffering");
	}
}

/**
 * Searches catalog entries by three criteria maps, an optional folder and a language. With access
 * control active, a user with no accessible nodes gets null without a query; with it inactive,
 * accessible stays null and the manager applies no node filter.
 */
public PageIterator findCatalogEntriesByCriteria(
	CriteriaHelperMap basicCriteriaHelperMap,
	CriteriaHelperMap catalogResultsCriteriaHelperMap,
	CriteriaHelperMap cstmFldCriteriaHelperMap,
	String folderOid,
	String langOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(
				LOG_SOURCE_CLASS,
				"findCatalogEntriesByCriteria",
				new Object[]{basicCriteriaHelperMap,
											catalogResultsCriteriaHelperMap,
											cstmFldCriteriaHelperMap,
											folderOid,
											langOid});
	}
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.findCatalogEntriesByCriteria");

	PageIterator cit = null;
	List accessible = null;
	boolean checkAccess = true;
	try {
		if ( mAclEngine.isAccessControlActive(OfferingTreeNodeBean.class) ) {
			User u = mUserModule.getThreadContext();
			accessible = mAclEngine.getAccessible(
										ACL_DOMAIN_ID,
										u,
										100);
			// An empty accessible list turns checkAccess off, which skips the search and leaves
			// cit null.
			checkAccess = (accessible.size() > 0);
		}


		if ( checkAccess ) {
			if (  null != basicCriteriaHelperMap ) {
				// A non-empty keyword is filtered for the language and written back into the
				// caller's map, so the caller sees the changed value.
				String keyword = (String)basicCriteriaHelperMap.getCriteriaValue("KEYWORD");
				if ( keyword != null && keyword.length() > 0 ) {
					basicCriteriaHelperMap.setCriteriaValue(
							"KEYWORD",
							SearchUtil.filterKeywordInput(keyword, langOid));
				}
			}

			CatalogTreeNode node = null;
			// A null folder leaves node null and the search is not limited to one folder.
			if ( null != folderOid ) {
				node = (CatalogTreeNode)mCatModule.getFolder(1, folderOid);
			}

			cit =
				mCatEntryMgr.findCatalogEntriesByCriteria(
					basicCriteriaHelperMap,
					catalogResultsCriteriaHelperMap,
					cstmFldCriteriaHelperMap,
					node,
					accessible,
					langOid);
		}
	}
	catch (com.ibm.workplace.elearn.acl.ACLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	return cit;
}

/**
 * Builds a fresh criteria map holding only the keyword and runs the criteria search with no
 * results or custom field criteria.
 */
public PageIterator findCatalogEntriesByKeyword(
	String keyword,
	String folderOid,
	String langOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(
				LOG_SOURCE_CLASS,
				"findCatalogEntriesByKeyword",
				new Object[]{keyword, folderOid, langOid});
	}
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.findCatalogEntriesByKeyword");

	CriteriaHelperMap basicCriteriaHelperMap = this.getCatalogEntryCriteria();
	basicCriteriaHelperMap.setCriteriaValue("KEYWORD", keyword);

	return this.findCatalogEntriesByCriteria(basicCriteriaHelperMap,
																				null /* catalogResultsCriteriaHelperMap */,
																				null /* cstmFldCriteriaHelperMap*/,
																				folderOid,
																				langOid);
}

/**
 * Runs the method permission check but no ACL check on the entry.
 */
public CatalogEntryHelper findCatalogEntryBypassAcl(String catalogEntryOid, CatalogEntryHelper.Options options) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "findCatalogEntryBypassAcl", new Object[]{catalogEntryOid});
	}
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.findCatalogEntryBypassAcl");

	return findCatalogEntryByOid(catalogEntryOid, options, false);
}

/**
 * Runs the method check and, for registered entries, the catalog access check at level 100.
 */
public CatalogEntryHelper findCatalogEntryByOid(String catalogEntryOid, CatalogEntryHelper.Options options) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "findCatalogEntryByOid", new Object[]{catalogEntryOid});
	}
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.findCatalogEntryByOid");
	return findCatalogEntryByOid(catalogEntryOid, options, true);
}

/**
 * Loads only the collaboration part (option 128) with neither method nor ACL check and reports
 * whether the helper has a collaboration space.
 */
public boolean findIsDiscussionNcsFromCatalogEntryOid(String catalogEntryOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "findCatalogEntryByOid", new Object[]{catalogEntryOid});
	}

	int options = 128;

	CatalogEntryHelper helper = findCatalogEntryByOid(catalogEntryOid,
		  new CatalogEntryHelper.Options(options), false);

	return helper.hasCollaborationSpace();
}

/**
 * Runs neither the method check nor the ACL check.
 */
public CatalogEntryHelper findCatalogEntryByOidBypassAcl(String catalogEntryOid, CatalogEntryHelper.Options options) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "findCatalogEntryByOidBypassAcl", new Object[]{catalogEntryOid});
	}
	return findCatalogEntryByOid(catalogEntryOid, options, false);
}


/**
 * Returns the first entry the manager lists for the master, or null when the list is null or
 * empty; which entry comes first depends on the manager's order.
 */
public CatalogEntryBean findCatalogEntryByMasterOid(String masterOid) throws
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "findBareCatalogEntryByMasterOid", new Object[]{masterOid});
	}

	CatalogEntryBean result = null;

	try {
		java.util.List catentryList = mCatEntryMgr.findCatalogEntriesByMasterOID(masterOid);
		if ( null != catentryList && catentryList.isEmpty() == false ) {
			result = (CatalogEntryBean)catentryList.get(0);
		}
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_FIND_OFFERING_FAILURE"),
			e);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_FIND_OFFERING_FAILURE"),
			e);
	}

	return result;
}

/**
 * Same access filtering and keyword handling as findCatalogEntriesByCriteria but returns oids,
 * without a method check; null when the user has no accessible nodes.
 */
public List findCatalogEntryOidsByCriteria(
	CriteriaHelperMap basicCriteriaHelperMap,
	CriteriaHelperMap catalogResultsCriteriaHelperMap,
	CriteriaHelperMap cstmFldCriteriaHelperMap,
	String folderOid,
	String langOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(
				LOG_SOURCE_CLASS,
				"findCatalogEntryOidsByCriteria",
				new Object[]{basicCriteriaHelperMap,
											catalogResultsCriteriaHelperMap,
											cstmFldCriteriaHelperMap,
											folderOid,
											langOid});
	}
	List catEntryOids = null;

	List accessible = null;
	boolean checkAccess = true;
	try {
		if ( mAclEngine.isAccessControlActive(OfferingTreeNodeBean.class) ) {
			User u = mUserModule.getThreadContext();
			accessible = mAclEngine.getAccessible(
										ACL_DOMAIN_ID,
										u,
										100);
			checkAccess = (accessible.size() > 0);
		}


		if ( checkAccess ) {
			if (  null != basicCriteriaHelperMap ) {
				String keyword = (String)basicCriteriaHelperMap.getCriteriaValue("KEYWORD");
				if ( keyword != null && keyword.length() > 0 ) {
					basicCriteriaHelperMap.setCriteriaValue(
							"KEYWORD",
							SearchUtil.filterKeywordInput(keyword, langOid));
				}
			}

			CatalogTreeNode node = null;
			if ( null != folderOid ) {
				node = (CatalogTreeNode)mCatModule.getFolder(1, folderOid);
			}

			catEntryOids =
				mCatEntryMgr.findCatalogEntryOidsByCriteria(
					basicCriteriaHelperMap,
					catalogResultsCriteriaHelperMap,
					cstmFldCriteriaHelperMap,
					node,
					accessible,
					langOid);
		}
	}
	catch (com.ibm.workplace.elearn.acl.ACLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	return catEntryOids;
}

/**
 * Fetches the entry bean with the bean options derived from options, checks access if asked, wraps
 * the bean in a helper and loads the remaining helper-level parts.
 */
private CatalogEntryHelper findCatalogEntryByOid(String catalogEntryOid, CatalogEntryHelper.Options options, boolean performAclCheck) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	CatalogEntryHelper helper = null;
	try {
		// Called first because it adds dependency bits to options, which loadCatalogEntryOptions
		// then reads.
		CatalogEntryBean.Options beanOptions = getConsistentBeanOptions(options);

		CatalogEntryBean ceb = mCatEntryMgr.findCatalogEntryByOid(catalogEntryOid, beanOptions);

		// A missing entry gives null, and no ACL check runs for it.
		if ( null == ceb )
			return null;

		// Only registered entries are checked, so an unregistered entry is returned even when
		// performAclCheck is true.
		if ( performAclCheck ) {
			if (ceb.getRegistered()) {
				mCatModule.checkAccess(
											1,
											catalogEntryOid,
											100,
											"findCatalogEntryByOid");
			}
		}

		helper = new CatalogEntryHelper(ceb, beanOptions);
		// dummy is false because the bean was just fetched with beanOptions, so its associated
		// tables are not loaded a second time.
		loadCatalogEntryOptions(helper, options, beanOptions, false);

	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_RETRIEVAL_FAILURE"),
			e);
	}
	catch (MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_RETRIEVAL_FAILURE"),
			e);
	}
	return helper;
}

/**
 * Sets each item access bean's user display name by reading its match string as a distinguished
 * name; when no user is found that way the display name becomes a row of asterisks.
 */
private void decorateItemAccessBeans(CatalogEntryBean ceb) throws SystemBusinessException
{
	java.util.List ial = ceb.getItemAccessBeans();
	String encryptedName = "********";
	for (  java.util.Iterator iter = ial.iterator();
				iter.hasNext();
				) {
		ItemAccessBean iab = (ItemAccessBean)iter.next();
		try {
			User u = mUserModule.getUserByDistinguishedName_unchecked(iab.getMatchString());
			iab.setUserDisplayName(u.getDisplayName());
		}
		catch (com.ibm.workplace.elearn.user.UserSystemBusinessException e) {
			iab.setUserDisplayName(encryptedName);
		}

	}
}



/**
 * Same access filtering and keyword handling as the catalog entry search, but the offerings
 * manager runs the query and receives skipHelperFilterList unchanged; null when the user has no
 * accessible nodes.
 */
public PageIterator findEnrollableByCriteria(
	CriteriaHelperMap basicCriteriaHelperMap,
	CriteriaHelperMap catalogResultsCriteriaHelperMap,
	CriteriaHelperMap cstmFldCriteriaHelperMap,
	String folderOid,
	String langOid,
	boolean skipHelperFilterList) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(
			LOG_SOURCE_CLASS,
			"findEnrollableByCriteria",
			new Object[]{basicCriteriaHelperMap,
					catalogResultsCriteriaHelperMap,
					cstmFldCriteriaHelperMap,
					folderOid,
					langOid});
	}

	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.findEnrollableByCriteria");

	PageIterator cit = null;
	List accessible = null;
	boolean checkAccess = true;
	try {
		if ( mAclEngine.isAccessControlActive(OfferingTreeNodeBean.class) ) {
			User u = mUserModule.getThreadContext();
			accessible = mAclEngine.getAccessible(
				ACL_DOMAIN_ID,
				u,
				100);
			checkAccess = (accessible.size() > 0);
		}

		if ( checkAccess ) {
			if (  null != basicCriteriaHelperMap ) {
				String keyword = (String)basicCriteriaHelperMap.getCriteriaValue("KEYWORD");
				if ( keyword != null && keyword.length() > 0 ) {
					basicCriteriaHelperMap.setCriteriaValue(
						"KEYWORD",
						SearchUtil.filterKeywordInput(keyword, langOid));
				}
			}
			CatalogTreeNode node = null;
			if ( null != folderOid ) {
				node = (CatalogTreeNode)mCatModule.getFolder(1, folderOid);
			}

			cit =
				mOfferingsMgr.findEnrollableByCriteria(
					basicCriteriaHelperMap,
					catalogResultsCriteriaHelperMap,
					cstmFldCriteriaHelperMap,
					node,
					accessible,
					langOid,
					skipHelperFilterList);
		}
	}
	catch (com.ibm.workplace.elearn.acl.ACLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	return cit;
}

/**
 * Returns the manager's list unfiltered, offerings at status 11 included, turning both persistence
 * exceptions into SystemBusinessException.
 */
private List findOfferingBeansByCatalogEntry(String catalogEntryOid) throws
	SystemBusinessException
{
	try {
		return mOfferingsMgr.findOfferingsByCatalogEntry(catalogEntryOid);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_RETRIEVAL_FAILURE"),
			e);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_RETRIEVAL_FAILURE"),
			e);
	}
}




/**
 * Offering search with the same access filtering and keyword rewrite as the catalog searches but
 * no method check; null when the user has no accessible nodes.
 */
public PageIterator findOfferingsByCriteria(
	CriteriaHelperMap basicCriteriaHelperMap,
	CriteriaHelperMap catalogResultsCriteriaHelperMap,
	CriteriaHelperMap customFieldsCriteriaHelperMap,
	String folderOid,
	String langOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(
				LOG_SOURCE_CLASS,
				"findOfferingsByCriteria",
				new Object[]{basicCriteriaHelperMap,
											catalogResultsCriteriaHelperMap,
											customFieldsCriteriaHelperMap,
											folderOid,
											langOid});
	}
	PageIterator offeringList = null;
	List accessible = null;
	boolean checkAccess = true;
	try {
		if ( mAclEngine.isAccessControlActive(OfferingTreeNodeBean.class) ) {
			User u = mUserModule.getThreadContext();
			accessible = mAclEngine.getAccessible(
										ACL_DOMAIN_ID,
										u,
										100);
			checkAccess = (accessible.size() > 0);
		}

		if ( checkAccess ) {
			if (  null != basicCriteriaHelperMap ) {
				String keyword = (String)basicCriteriaHelperMap.getCriteriaValue("KEYWORD");
				if ( keyword != null && keyword.length() > 0 ) {
					basicCriteriaHelperMap.setCriteriaValue(
							"KEYWORD",
							SearchUtil.filterKeywordInput(keyword, langOid));
				}
			}
			CatalogTreeNode node = null;
			if ( null != folderOid ) {
				node = (CatalogTreeNode)mCatModule.getFolder(1, folderOid);
			}

			offeringList =
				mOfferingsMgr.findOfferingsByCriteria(
					basicCriteriaHelperMap,
					catalogResultsCriteriaHelperMap,
					customFieldsCriteriaHelperMap, node, accessible, langOid);
		}
	}
	catch (com.ibm.workplace.elearn.acl.ACLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}

	if ( _isTraceExitEntryEnabled ) {
		_logger.exiting(
				LOG_SOURCE_CLASS,
				"findOfferingsByCriteria");
	}

	return offeringList;
}

/**
 * Method check only; the entry's catalog access is not checked.
 */
public OfferingHelper findOfferingBypassAcl(String offeringOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.findOfferingBypassAcl");

	OfferingHelper offering = findOfferingByOid(offeringOid, false, false);// check acl?, include deleted?
	return offering;
}

public OfferingHelper findOfferingByOid(String offeringOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "findOfferingByOid", new Object[]{offeringOid});
	}
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.findOfferingByOid");

	OfferingHelper offering = findOfferingByOid(offeringOid, true, false); // check acl?, include deleted?

	if ( _isTraceExitEntryEnabled ) {
		_logger.exiting(LOG_SOURCE_CLASS, "findOfferingByOid", offering);
	}
	return offering;
}

public OfferingHelper findOfferingByOidIncludeDeleted(String offeringOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "findOfferingByOid", new Object[]{offeringOid});
	}
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.findOfferingByOid");

	OfferingHelper offering = findOfferingByOid(offeringOid, true, true); // check acl?, include deleted?


	return offering;
}


/**
 * Assembles an offering helper from the offering bean and its bookings, virtual classroom
 * sessions, enrollable offering helper, instructors, collaboration bean and catalog entry bean;
 * null when the offering does not exist.
 */
private OfferingHelper findOfferingByOid(String offeringOid, boolean checkAccess, boolean includeDeleted) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	OfferingHelper oh = null;
	try {
		OfferingBean ob = mOfferingsMgr.findOfferingByOid(offeringOid);
		if ( null != ob ) {
			// Access to an offering is checked at level 100 on its catalog entry.
			if (checkAccess )
				mCatModule.checkAccess(1, ob.getCatalogentryOid(), 100, "findOfferingByOid");

			List bookings = mResourceModule.findBookingByOfferingOID(offeringOid);
			
			List lvcsessions = mVCModule.findVCSessionsByOfferingOid(offeringOid);

			// A missing enrollable offering helper is replaced with an unsaved one carrying both
			// oids, so callers always get a non-null helper.
			EnrollableOfferingHelperBean eoHelper =
				mEnrollableMgr.findEnrollableOfferingHelperByOfferingOID(offeringOid);
			if (eoHelper == null){
			   eoHelper = new EnrollableOfferingHelperBean();
			   eoHelper.setCatalogentryOid(ob.getCatalogentryOid());
			   eoHelper.setOfferingOid(offeringOid);
			}
			
			List instructors = new ArrayList();
			List instructorassignments = ob.getAssignedInstructors();

			Iterator it = instructorassignments.iterator();
			// One instructor lookup per assignment, in assignment order.
			while (it.hasNext()) {
				InstructorAssignmentBean iab = (InstructorAssignmentBean) it.next();
				String instructorOid = iab.getInstructorOid();
				InstructorBean instructor =
					mResourceModule.findInstructorBeanByOID(
						instructorOid);
				instructors.add(instructor);
			}

			// Collaboration beans are stored under the offering oid, as createOffering sets refOid
			// to it.
			CollaborationBean cb = mCollaborationMgr.findCollaborationByOID(offeringOid);

			CatalogEntryBean ceb  = mCatEntryMgr.findCatalogEntryByOid(ob.getCatalogentryOid(), CEBEAN_TEXT_OPTIONS);

			oh = new OfferingHelper(ob, bookings, lvcsessions, instructors, eoHelper, cb, ceb);
			// Records the discussion create and update conditions on the freshly loaded helper;
			// updateOffering later asks the same helper needsDiscussionCreate and
			// needsDiscussionUpdate.
			saveCollaboration(oh);
		}
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_RETRIEVAL_FAILURE"),
			e);
	}
	catch (MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_RETRIEVAL_FAILURE"),
			e);
	}
	return oh;
}


/**
 * Builds a full offering helper for each offering of the entry, skipping status 11; the method
 * check and a level 100 access check on the entry come first.
 */
public List findOfferingsByCatalogEntry(String catalogentryOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "findOfferingsByCatalogEntry", new Object[]{catalogentryOid});
	}
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.findOfferingsByCatalogEntry");
	try {
		List orlist = new ArrayList();

		mCatModule.checkAccess(1, catalogentryOid, 100, "findOfferingsByCatalogEntry");

		List offeringList = mOfferingsMgr.findOfferingsByCatalogEntry(catalogentryOid);
		Iterator offit = offeringList.iterator();
		while (offit.hasNext()) {
			OfferingBean ob = (OfferingBean) offit.next();

			// Offerings at status 11 are left out of the result.
			if ( 11 == ob.getStatus() )
				continue;

			String offeringOid = ob.getOid();

			java.util.List bookings = mResourceModule.findBookingByOfferingOID(offeringOid);
			
			java.util.List lvcsessions = mVCModule.findVCSessionsByOfferingOid(offeringOid);

			List instructors = new ArrayList();
			List instructorassignments = ob.getAssignedInstructors();

			Iterator it = instructorassignments.iterator();
			while (it.hasNext()) {
				InstructorAssignmentBean iab = (InstructorAssignmentBean) it.next();
				String instructorOid = iab.getInstructorOid();
				InstructorBean instructor =
					mResourceModule.findInstructorBeanByOID(
						instructorOid);
				instructors.add(instructor);
			}
			
			EnrollableOfferingHelperBean eoHelper =
				mEnrollableMgr.findEnrollableOfferingHelperByOfferingOID(offeringOid);
			if (eoHelper == null){
			   eoHelper = new EnrollableOfferingHelperBean();
			   eoHelper.setCatalogentryOid(ob.getCatalogentryOid());
			   eoHelper.setOfferingOid(offeringOid);
			}

			CollaborationBean cb = mCollaborationMgr.findCollaborationByOID(offeringOid);
			// The entry bean is fetched again for every offering, so each helper holds its own
			// bean instance.
			CatalogEntryBean ceb = mCatEntryMgr.findCatalogEntryByOid(catalogentryOid, CEBEAN_TEXT_OPTIONS);

			OfferingHelper orelement = new OfferingHelper(ob, bookings, lvcsessions, instructors, eoHelper, cb, ceb);
			orlist.add(orelement);
		}

		return orlist;
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_RETRIEVAL_FAILURE"),
			e);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_RETRIEVAL_FAILURE"),
			e);
	}

}

/**
 * Same assembly as findOfferingsByCatalogEntry but starts from the manager's next offerings list;
 * the method check is registered under the findOfferingsByCatalogEntry name.
 */
public List findNextOfferingsByCatalogEntry(String catalogentryOid) throws
		com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		if ( _isTraceExitEntryEnabled ) {
			_logger.entering(LOG_SOURCE_CLASS, "findNextOfferingsByCatalogEntry", new Object[]{catalogentryOid});
		}
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.findOfferingsByCatalogEntry");
		try {
			List orlist = new ArrayList();

			mCatModule.checkAccess(1, catalogentryOid, 100, "findNextOfferingsByCatalogEntry");

			List offeringList = mOfferingsMgr.findNextOfferingsByCatalogEntry(catalogentryOid);
			Iterator offit = offeringList.iterator();
			while (offit.hasNext()) {
				OfferingBean ob = (OfferingBean) offit.next();

				if ( 11 == ob.getStatus() )
					continue;

				String offeringOid = ob.getOid();

				java.util.List bookings = mResourceModule.findBookingByOfferingOID(offeringOid);
				
				java.util.List lvcsessions = mVCModule.findVCSessionsByOfferingOid(offeringOid);

				List instructors = new ArrayList();
				List instructorassignments = ob.getAssignedInstructors();

				Iterator it = instructorassignments.iterator();
				while (it.hasNext()) {
					InstructorAssignmentBean iab = (InstructorAssignmentBean) it.next();
					String instructorOid = iab.getInstructorOid();
					InstructorBean instructor =
						mResourceModule.findInstructorBeanByOID(
							instructorOid);
					instructors.add(instructor);
				}
				
				EnrollableOfferingHelperBean eoHelper =
					mEnrollableMgr.findEnrollableOfferingHelperByOfferingOID(offeringOid);
				if (eoHelper == null){
				   eoHelper = new EnrollableOfferingHelperBean();
				   eoHelper.setCatalogentryOid(ob.getCatalogentryOid());
				   eoHelper.setOfferingOid(offeringOid);
				}

				CollaborationBean cb = mCollaborationMgr.findCollaborationByOID(offeringOid);
				CatalogEntryBean ceb = mCatEntryMgr.findCatalogEntryByOid(catalogentryOid, CEBEAN_TEXT_OPTIONS);

				OfferingHelper orelement = new OfferingHelper(ob, bookings, lvcsessions, instructors, eoHelper, cb, ceb);
				orlist.add(orelement);
			}

			return orlist;
		}
		catch (java.sql.SQLException e) {
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
				"err_NLSID_OFFERING_RETRIEVAL_FAILURE"),
				e);
		}
		catch (com.ibm.workplace.db.persist.MappingException e) {
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
				"err_NLSID_OFFERING_RETRIEVAL_FAILURE"),
				e);
		}

	}


/**
 * Same assembly as findOfferingsByCatalogEntry, with the offering list narrowed by the form's
 * date, location and status choices.
 */
public List findLimitedOfferingsByCatalogEntry(String catalogentryOid, CatalogLimitOfferingsForm form) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "findLimitedOfferingsByCatalogEntry", new Object[]{catalogentryOid});
	}
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.findOfferingsByCatalogEntry");
	try {
		List orlist = new ArrayList();

		mCatModule.checkAccess(1, catalogentryOid, 100, "findLimitedOfferingsByCatalogEntry");

		List offeringList = null;
		// Only when all three form choices ask for everything (all dates, all locations and status
		// type 0) is the unrestricted list used; any other combination goes to the limited query.
		if(form.getDateType().equals("showOfferingDateAll")&&
			form.getLocationType().equals("showOfferingLocationAll")&&
			form.getStatusType()==0){
				offeringList = mOfferingsMgr.findOfferingsByCatalogEntry(catalogentryOid);
		}
		else{
				offeringList = mOfferingsMgr.findLimitedOfferingsByCatalogEntry(catalogentryOid,form);
		}
		Iterator offit = offeringList.iterator();
		
		while (offit.hasNext()) {
			OfferingBean ob = (OfferingBean) offit.next();

			if ( 11 == ob.getStatus() )
				continue;

			String offeringOid = ob.getOid();

			java.util.List bookings = mResourceModule.findBookingByOfferingOID(offeringOid);
			
			java.util.List lvcsessions = mVCModule.findVCSessionsByOfferingOid(offeringOid);


			List instructors = new ArrayList();
			List instructorassignments = ob.getAssignedInstructors();

			Iterator it = instructorassignments.iterator();
			while (it.hasNext()) {
				InstructorAssignmentBean iab = (InstructorAssignmentBean) it.next();
				String instructorOid = iab.getInstructorOid();
				InstructorBean instructor =
					mResourceModule.findInstructorBeanByOID(
						instructorOid);
				instructors.add(instructor);
			}
			
			EnrollableOfferingHelperBean eoHelper =
				mEnrollableMgr.findEnrollableOfferingHelperByOfferingOID(offeringOid);
			if (eoHelper == null){
			   eoHelper = new EnrollableOfferingHelperBean();
			   eoHelper.setCatalogentryOid(ob.getCatalogentryOid());
			   eoHelper.setOfferingOid(offeringOid);
			}

			CollaborationBean cb = mCollaborationMgr.findCollaborationByOID(offeringOid);
			CatalogEntryBean ceb = mCatEntryMgr.findCatalogEntryByOid(catalogentryOid, CEBEAN_TEXT_OPTIONS);

			OfferingHelper orelement = new OfferingHelper(ob, bookings, lvcsessions, instructors, eoHelper, cb, ceb);
			orlist.add(orelement);
		}

		return orlist;
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_RETRIEVAL_FAILURE"),
			e);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_RETRIEVAL_FAILURE"),
			e);
	}

}

/**
 * Same assembly as findOfferingsByCatalogEntry with no method check and no access check.
 */
public List findOfferingsByCatalogEntryBypassACL(String catalogentryOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "findOfferingsByCatalogEntryBypassACL", new Object[]{catalogentryOid});
	}
	try {
		List orlist = new ArrayList();

		List offeringList = mOfferingsMgr.findOfferingsByCatalogEntry(catalogentryOid);
		Iterator offit = offeringList.iterator();
		while (offit.hasNext()) {
			OfferingBean ob = (OfferingBean) offit.next();

			if ( 11 == ob.getStatus() )
				continue;

			String offeringOid = ob.getOid();

			java.util.List bookings = mResourceModule.findBookingByOfferingOID(offeringOid);
			java.util.List lvcsessions = mVCModule.findVCSessionsByOfferingOid(offeringOid);

			List instructors = new ArrayList();
			List instructorassignments = ob.getAssignedInstructors();

			Iterator it = instructorassignments.iterator();
			while (it.hasNext()) {
				InstructorAssignmentBean iab = (InstructorAssignmentBean) it.next();
				String instructorOid = iab.getInstructorOid();
				InstructorBean instructor =
					mResourceModule.findInstructorBeanByOID(
						instructorOid);
				instructors.add(instructor);
			}

			EnrollableOfferingHelperBean eoHelper =
				mEnrollableMgr.findEnrollableOfferingHelperByOfferingOID(offeringOid);
			if (eoHelper == null){
			   eoHelper = new EnrollableOfferingHelperBean();
			   eoHelper.setCatalogentryOid(ob.getCatalogentryOid());
			   eoHelper.setOfferingOid(offeringOid);
			}

			CollaborationBean cb = mCollaborationMgr.findCollaborationByOID(offeringOid);
			CatalogEntryBean ceb = mCatEntryMgr.findCatalogEntryByOid(catalogentryOid, CEBEAN_TEXT_OPTIONS);

			OfferingHelper orelement = new OfferingHelper(ob, bookings, lvcsessions, instructors, eoHelper, cb, ceb);
			orlist.add(orelement);
		}

		return orlist;
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_RETRIEVAL_FAILURE"),
			e);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_RETRIEVAL_FAILURE"),
			e);
	}

}

/**
 * Reaches the master oid in two lookups, offering to catalog entry to master oid, loading the
 * entry bean with no extra options.
 */
public String findMasterOidByOfferingOid(String offeringOid) throws
			SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "findMasterOidByOfferingOid", new Object[]{offeringOid});
	}

	OfferingBean oh = null;
	try {
		 oh = mOfferingsMgr.findOfferingByOid(offeringOid);
		 CatalogEntryBean ce = mCatEntryMgr.findCatalogEntryByOid(oh.getCatalogentryOid(), CatalogEntryBean.Options.NONE);
		 return ce.getMasterOid();
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_RETRIEVAL_FAILURE"),
			e);
	}
	catch (MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_RETRIEVAL_FAILURE"),
			e);
	}
}

/**
 * Passes the query through, wrapping either persistence exception with an empty message.
 */
public List findCatalogEntriesByContentServerOid(String contentServerOid) throws
			SystemBusinessException
{
	List result = null;

	try {
		result = mCatEntryMgr.findCatalogEntriesByContentServerOid(contentServerOid);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException("", e);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException("", e);
	}

	return result;
}

public List findCatalogEntriesByOids(List catalogEntryOids) throws
			SystemBusinessException
{
	List result = null;

	try {
		result = mCatEntryMgr.findCatalogEntriesByOids(catalogEntryOids);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException("", e);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException("", e);
	}

	return result;
}


public int findCatalogEntryCountByContentServerOid(String contentServerOid) throws
			SystemBusinessException
{
	int result = 0;

	try {
		result = mCatEntryMgr.findCatalogEntryCountByContentServerOid(contentServerOid);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException("", e);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException("", e);
	}

	return result;
}

/**
 * Returns the manager's text rows for the entry, reporting failures with the find offering failure
 * message.
 */
public List findCatalogEntryTextByCatalogEntryOid(String catalogEntryOid) throws
		SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
			_logger.entering(LOG_SOURCE_CLASS, "findCatalogEntryTextByCatalogEntryOid", new Object[] {catalogEntryOid});
		}

	try
	{
		return mCatEntryMgr.findCatalogEntryTextByCatalogEntryOid(catalogEntryOid);
	}

	catch (com.ibm.workplace.db.persist.MappingException e) {

		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_FIND_OFFERING_FAILURE"),
			e);

	}
		catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_FIND_OFFERING_FAILURE"),
			e);
	}

}

/**
 * Loads further parts into an existing helper. Arguments are evaluated left to right, so
 * getConsistentBeanOptions has added its dependency bits to options before the private method
 * reads them; dummy true also loads the bean's associated tables.
 */
public void loadCatalogEntryOptions(CatalogEntryHelper helper, CatalogEntryHelper.Options options) throws
		SystemBusinessException,
		MethodCheckException
{
	loadCatalogEntryOptions(helper, options, getConsistentBeanOptions(options), true);
}

/**
 * Loads only the option bits the helper does not have yet, then adds them to its current options;
 * dummy decides whether bean-level tables are loaded too.
 */
private void loadCatalogEntryOptions(CatalogEntryHelper helper, CatalogEntryHelper.Options options, CatalogEntryBean.Options beanOptions, boolean dummy) throws
		SystemBusinessException,
		MethodCheckException
{
	try {
		int current = helper.getCurrentOptions().getValue();
		current = ~current;
		int desired = options.getValue();

		// only load the options that are not loaded yet
		int mustSet= current & desired;

		// With current options 4 and desired 132 (128 + 4), ~4 & 132 = 128, so only the
		// collaboration part is loaded and bit 4 is left alone.
		CatalogEntryHelper.Options mustSetOptions = new CatalogEntryHelper.Options(mustSet);

		// Bean-level bits (the low six) need the manager to load associated tables; the private
		// finder passes dummy false because its bean already has them.
		int beanOptionsVal = mustSet & CEHELPER_BEANONLY_OPTIONS_VAL;
		if ( dummy && beanOptionsVal > 0) {
			CatalogEntryBean ceb = helper.getCatalogEntryBean();
			mCatEntryMgr.loadAssociatedTableObjects(ceb, beanOptions);
		}

		// Custom fields are loaded only for type 1 entries; for other types the bit is still
		// marked as loaded below.
		if (   mustSetOptions.has(2048)
		    && 1 == helper.getType()
		   )
		{
			List customFields = mCstmFldModule.findCustomFieldsByRefOid(helper.getOid(), 2);
			helper.setCustomFields(customFields);
		}

		// Display names are filled in for the item access beans already on the bean.
		if ( mustSetOptions.has(16384) ) {
			decorateItemAccessBeans(helper.getCatalogEntryBean());
		}

		if ( mustSetOptions.has(64) ) {
			addEnrollableItems(helper, mustSetOptions);
		}

		if ( mustSetOptions.has(128) ) {
			loadCollaborationBean(helper);
		}

		if ( mustSetOptions.has(256) ) {
			if ( helper.getCatalogEntryBean().getServerId() != null ) {
				mServerLoc.findServer(helper.getCatalogEntryBean().getServerId());
			}
		}
		
		if ( mustSetOptions.has(32765) && null != helper.getCatalogEntryBean().getEmailContactOid()) {
			UserBean ub = mUserMgr.findUserByOid(helper.getCatalogEntryBean().getEmailContactOid());
			User u = mUserMgr.getUserFromUserBean(ub);
			// Email contact display name is shown only for a contact in the current user's
			// partition; any other contact is masked with asterisks.
			if (mUserModule.isUserInSamePartition(u)) {
            	helper.setEmailContactDisplayName(u.getDisplayName());
			} else {
				helper.setEmailContactDisplayName("******");
			}			
		}
		
		// Only instructors in the current user's partition are listed; if none pass,
		// setInstructors is not called and the helper keeps its previous list.
		if ( mustSetOptions.has(512)) {
			java.util.List instructorbeans = new ArrayList();
			java.util.List ias = helper.getCatalogEntryBean().getAssignedInstructors();
			Iterator iait = ias.iterator();
			while(iait.hasNext()){
				InstructorAssignmentBean iab = (InstructorAssignmentBean)iait.next();
				String inst_oid = iab.getInstructorOid();
				UserBean ub = mUserMgr.findUserByOid(inst_oid);
				User u = mUserMgr.getUserFromUserBean(ub);
				if (mUserModule.isUserInSamePartition(u)) {
					InstructorBean instr = mResourceModule.findInstructorBeanByOID(inst_oid);
					instructorbeans.add(instr);
				}
			}
			if (!instructorbeans.isEmpty()) { 
				helper.setInstructors(instructorbeans);
			}
		}
		
		if ( mustSetOptions.has(65536)) {
			MasterBean m = mMastersMgr.findMasterByOid(helper.getMasterOid());
			helper.setMasterBean(m);
		}
		
		// The bits loaded now are added to the helper's record, so a later call with the same
		// options loads nothing.
		int newOptions = mustSet | helper.getCurrentOptions().getValue();
		helper.setCurrentOptions(new CatalogEntryHelper.Options(newOptions));
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_RETRIEVAL_FAILURE"),
			e);
	}
	catch (MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_RETRIEVAL_FAILURE"),
			e);
	}

}

/**
 * Returns the manager's catalog entry criteria map, which findCatalogEntriesByKeyword fills with a
 * keyword.
 */
public CriteriaHelperMap getCatalogEntryCriteria() throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "getCatalogEntryCriteria");
	}
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.getCatalogEntryCriteria");

	CriteriaHelperMap chm = null;

	try {
		chm = mCatEntryMgr.getCatalogEntryCriteria();
	}
	catch (MappingException e) {
		throw new SystemBusinessException("error.CRITERIA_RETRIEVAL_FAILURE", e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException("error.CRITERIA_RETRIEVAL_FAILURE", e);
	}

	return chm;
}

public CriteriaHelperMap getCatalogEntryResultsCriteria() throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "getCatalogEntryResultsCriteria");
	}
	CriteriaHelperMap chm = null;

	try {
		chm = mCatEntryMgr.getCatalogEntryResultsCriteria();
	}
	catch (MappingException e) {
		throw new SystemBusinessException("error.CRITERIA_RETRIEVAL_FAILURE", e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException("error.CRITERIA_RETRIEVAL_FAILURE", e);
	}

	if ( _isTraceExitEntryEnabled ) {
		_logger.exiting(LOG_SOURCE_CLASS, "getCatalogEntryResultsCriteria");
	}

	return chm;
}

/**
 * Copies each master keyword into a new catalog entry keyword bean with the same keyword,
 * lowercase form and language, in master order.
 */
List getCatEntryKeywordsFromMaster(BaseMasterHelper masterHelper) {
	List masterKeywords = masterHelper.getMasterKeywords();
	CatalogEntryKeywordBean kwBean = null;
	MasterKeywordBean mstBean = null;
	int len = masterKeywords.size();
	List retList = new ArrayList(len);

	for (int i=0; i<len; i++) {
		mstBean = (MasterKeywordBean)masterKeywords.get(i);
		kwBean = new CatalogEntryKeywordBean();
		kwBean.setKeyword(mstBean.getKeyword(), null);
		kwBean.setKeywordLower(mstBean.getKeywordLower());
		kwBean.setLang(mstBean.getLang());
		retList.add(kwBean);
	}

	return retList;
}

/**
 * Copies each master text into a new catalog entry text bean: language, title, description and
 * their lowercase forms.
 */
List getCatEntryTextsFromMaster(BaseMasterHelper masterHelper) {
	List masterTexts = masterHelper.getMasterTexts();
	CatalogEntryTextBean ceBean = null;
	MasterTextBean mstBean = null;
	int len = masterTexts.size();
	List retList = new ArrayList(len);

	for (int j=0; j<len; j++) {
		mstBean = (MasterTextBean)masterTexts.get(j);
		ceBean = new CatalogEntryTextBean();
		ceBean.setLang(mstBean.getLang());
		ceBean.setTitle(mstBean.getTitle(), null);
		ceBean.setTitleLower(mstBean.getTitleLower());
		ceBean.setDescription(mstBean.getDescription(), null);
		ceBean.setDescriptionLower(mstBean.getDescriptionLower());
		retList.add(ceBean);
	}

	return retList;
}

/**
 * One new catalog entry language bean per master language, carrying only the language code.
 */
List getCatEntryLangsFromMaster(BaseMasterHelper masterHelper)
{
	List masterLangs = masterHelper.getMasterLangs();
	CatalogEntryLangBean ceLBean = null;
	MasterLangBean mstLBean = null;
	int len = masterLangs.size();
	List retList = new ArrayList(len);

	for (int k=0; k<len; k++) {
		mstLBean = (MasterLangBean)masterLangs.get(k);
		ceLBean = new CatalogEntryLangBean();
		ceLBean.setLang(mstLBean.getLang());
		retList.add(ceLBean);
	}
	
	return retList;
}

/**
 * Only MappingException is caught here; a SystemBusinessException built from the bundle message
 * wraps it.
 */
public CriteriaHelperMap getOfferingCriteria() throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "getOfferingCriteria");
	}
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.getOfferingCriteria");

	CriteriaHelperMap chm = null;
	try {
		chm = mOfferingsMgr.getOfferingCriteria();
	}
	catch (MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CRITERIA_RETRIEVAL_FAILURE"),
			e);
	}

	return chm;
}

/**
 * True when more than one catalog tree node refers to the entry; two nodes give true, one or none
 * give false.
 */
public boolean hasCopies(String catalogOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	boolean hasCopies = false;
	try {
		List ceTreeNodes = mCatTreeMgr.getNodesByRefOid(1, catalogOid);
		if ( ceTreeNodes != null && ceTreeNodes.size() > 1 ) {
			hasCopies = true;
		}
	}
	catch (MappingException e) {
		throw new SystemBusinessException(e.getMessage());
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(e.getMessage());
	}
	return hasCopies;
}

/**
 * Sends command to the discussion servlet of the server named in cb. The ACL commands post once
 * per instructor, creatediscussion creates the database, stores its URL in cb and then adds the
 * instructors, and any other command posts once.
 */
private void editDominoDiscussion(CollaborationBean cb, List instructors, String command) throws
		ApplicationBusinessException,
		SystemBusinessException {
		
		if (_isTraceExitEntryEnabled) {
			_logger.entering(LOG_SOURCE_CLASS, "editDominoDiscussion", new Object[]{cb, instructors, command});
		}

		// send the command to the discussion servlet of the domino server
		DiscussionServletCommand dto = new DiscussionServletCommand();
		try {
			// The server locator is fetched from ServiceLocator on every call rather than taken
			// from mServerLoc.
			ServerLocator serverLocator = (ServerLocator)ServiceLocator.getService(ServerLocator.SERVICE_NAME);
			ServerBean serverBean = serverLocator.findServer(cb.getDiscussionServerId());
			// When the discussion server id names no server, nothing is sent and no error is
			// raised.
			if (null != serverBean) {
			    dto.setCommand(command);
			    dto.setDDBFilename(cb.getDiscussionFileName());
			    dto.setDDBIndexed(cb.getFullTextIndexing());
			    dto.setDDBTemplate(cb.getDiscussionTemplate());
			    dto.setDDBTitle(cb.getDiscussionDbTitle());
			    dto.setAdminName(serverBean.getUsername());
			    dto.setAdminPassword(serverBean.getPassword());
			    // The admin credentials and servlet URL come from the server bean; mExtraPath is
			    // appended to its base URL.
			    dto.setServletURL(serverBean.getBaseUrl()+mExtraPath);
				
				// ACL changes are sent once per instructor
				if (command.equals("addpersontoacl") || (command.equals("removepersonfromacl") && null != instructors)) {
					Iterator personIt = instructors.iterator();
					InstructorBean instructor = null;
					while (personIt.hasNext()) {
						instructor = (InstructorBean)personIt.next();
						// The same command object is posted again for each instructor, with only
						// the person name changed in between.
						dto.setPersonName(getDominoName(instructor));

						(new DominoServerConnection()).post(dto);
					}
				} else if (command.equals("creatediscussion")) {
					(new DominoServerConnection()).post(dto);
					
					// The discussion URL is the server's base launch URL followed by the file
					// name, with a '/' inserted only if the base lacks one; base L with file f.nsf
					// gives L/f.nsf.
					String launchUrl = serverBean.getBaseLaunchURL().toString();
					
					// make url that points to file
					StringBuffer dominoUrlBuf = new StringBuffer(launchUrl);
					// The buffer holds launchUrl already, so the two appends build base, optional
					// slash, then file name in order.
					launchUrl = dominoUrlBuf.append((launchUrl.endsWith("/")?"":"/")).toString();
					launchUrl = dominoUrlBuf.append(cb.getDiscussionFileName()).toString();

					cb.setDiscussionUrl(launchUrl);
					// After creating the database, the given instructors are added to its ACL by
					// calling this method again with addpersontoacl.
					if ( instructors != null ) {
					   editDominoDiscussion(cb, instructors, "addpersontoacl");
					}
				} else {
					(new DominoServerConnection()).post(dto);
				}
			}

		} catch (ServiceException e) {
			// Lookup, connection and class loading failures all give the same connect failure
			// message.
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DISC_CONNECT_FAILURE"), e);
		} catch (IOException e) {
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DISC_CONNECT_FAILURE"), e);
		} catch (ClassNotFoundException e) {
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DISC_CONNECT_FAILURE"), e);
		}

		if (_isTraceExitEntryEnabled) {
			_logger.exiting(LOG_SOURCE_CLASS, "editDominoDiscussion");
		}
	}

/**
 * Returns an unsaved catalog entry built from the master, found with no ACL check, with the master
 * bean attached for later use by createCatalogEntry.
 */
public CatalogEntryHelper getNewCatalogEntry(String masterOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "getNewCatalogEntry", new Object[]{masterOid});
	}
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.getNewCatalogEntry");

	BaseMasterHelper mh = mMastersModule.findMasterBypassAcl(masterOid);

	CatalogEntryHelper ceHelper = buildNewCatalogEntryFromMaster(mh);
	ceHelper.setMasterBean(mh.getMasterBean());

	if ( _isTraceExitEntryEnabled ) {
		_logger.exiting(LOG_SOURCE_CLASS, "getNewCatalogEntry");
	}

	return ceHelper;
}

/**
 * Returns an unsaved offering helper for the entry; persistence exceptions are rethrown carrying
 * only their message.
 */
public OfferingHelper getNewOffering(String catalogentryOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{

	try {
		if ( _isTraceExitEntryEnabled ) {
			_logger.entering(LOG_SOURCE_CLASS, "getNewOffering", new Object[]{catalogentryOid});
		}
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.getNewOffering");

		OfferingHelper offering = buildNewOfferingFromCatalogEntry(catalogentryOid);

		return offering;
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException(e.getMessage());
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(e.getMessage());
	}
}

/**
 * Brings the entry's stored instructor assignments in line with the helper's instructor list,
 * creating and deleting rows, sending events and replacing the bean's assignment list.
 */
private void updateInstructorAssignmentsInCatalongEntryHelper(CatalogEntryHelper ceh) throws
	com.ibm.workplace.db.persist.MappingException,
	java.sql.SQLException,
	MethodCheckException,
	SystemBusinessException,
	ApplicationBusinessException
{
	// Runs only when bit 512 is in the helper's current options, the bit under which
	// loadCatalogEntryOptions fills the instructor list.
	if (!ceh.getCurrentOptions().has(512)) {
		return;
	}

	// update instructor assignments for catalog entry
	CatalogEntryBean ceb = ceh.getCatalogEntryBean();
	List instructors = ceh.getInstructors();
	removeDupInstructors(instructors);
	List instructorOids = new ArrayList(5);
	List addedInstructorAssignments = null;
	List removedInstructorAssignments = null;

	for (Iterator si = instructors.iterator();
		si.hasNext();
		) {
		InstructorBean ib = (InstructorBean) si.next();
		instructorOids.add(ib.getOid());
	}

	// The assignments held on the bean stand for what is stored; the comparison is by instructor
	// oid.
	List currentInstructorAssignments = ceh.getCatalogEntryBean().getAssignedInstructors();

	List currentOids = new ArrayList(5);

	for (Iterator cii = currentInstructorAssignments.iterator();
		cii.hasNext();
		) {
		InstructorAssignmentBean iab = (InstructorAssignmentBean) cii.next();
		currentOids.add(iab.getInstructorOid());
	}

	// find the new instructors.
	List newInstructorOids = new ArrayList(instructorOids.size());

	for (Iterator nioit = instructorOids.iterator();
		nioit.hasNext();
		) {
		String id = (String) nioit.next();
		if (!currentOids.contains(id))
			newInstructorOids.add(id);
	}

	// save the newly assigned ia's. we need this in order to send events
	// for newly assigned instructors.
	addedInstructorAssignments = new ArrayList(newInstructorOids.size());
	// With stored instructors a and b and wanted b and c, this loop creates an assignment for c
	// only.
	for (java.util.Iterator newIt = newInstructorOids.iterator();
		newIt.hasNext();
		) {
		String newOid = (String) newIt.next();
		InstructorAssignmentBean newInstructor = new InstructorAssignmentBean();
		newInstructor.setInstructorOid(newOid);
		newInstructor.setOfferingOid(null);
		newInstructor.setCatalogentryOid(ceb.getOid());
		mInstructorAssignmentMgr.createInstructorAssignment(newInstructor);
		addedInstructorAssignments.add(newInstructor);
		audit("offr_0004",
				newOid,
				new StringBuffer().append("catalogentry ").append(ceb.getOid()).toString());
	}

	// remove the assignments of instructors that are no longer assigned
	removedInstructorAssignments = new ArrayList(currentInstructorAssignments.size());
	// In the same example the assignment for a is deleted here and b is untouched.
	for (Iterator deliaiIt = currentInstructorAssignments.iterator();
		deliaiIt.hasNext();
		) {
		InstructorAssignmentBean instassign = (InstructorAssignmentBean) deliaiIt.next();
		if (!instructorOids.contains(instassign.getInstructorOid())) {
			mInstructorAssignmentMgr.deleteInstructorAssignmentByOID(instassign.getOid());
			removedInstructorAssignments.add(instassign);
			audit("offr_0006",
					instassign.getInstructorOid(),
					new StringBuffer().append("catalogentry ").append(ceb.getOid()).toString());
		}
	}

	// now merge the current and added ones with the deleted ones.
	List finalInstructorAssignments =
		ceh.getCatalogEntryBean().getAssignedInstructors();
	// The merged list is the old assignments plus the added ones minus the removed ones, so the
	// example ends with b and c.
	List cur = new ArrayList(finalInstructorAssignments.size());
	cur.addAll(finalInstructorAssignments);
	cur.addAll(addedInstructorAssignments);
	cur.removeAll(removedInstructorAssignments);

	// send events
	this.dispatchInstructorUnassignedEvents(removedInstructorAssignments, ceh);
	this.dispatchInstructorAssignedEvents(addedInstructorAssignments, ceh);

	ceh.getCatalogEntryBean().setAssignedInstructors(cur);

}

/**
 * Method check, then the access-checked update without the content flag, then the enrollment
 * module refreshes programs built on this entry.
 */
public void updateCatalogEntry(CatalogEntryHelper ceHelper) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
 	ApplicationBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "updateCatalogEntry", new Object[]{ceHelper});
	}

	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.updateCatalogEntry");

	updateCatalogEntry(ceHelper, false /* do not update content */);
	
	mEnrollmentModule.updateProgramByCatalogEntry(ceHelper);
	
	if ( _isTraceExitEntryEnabled ) {
		_logger.exiting(LOG_SOURCE_CLASS, "updateCatalogEntry");
	}
}

/**
 * Makes sure item access beans are loaded, checks write access (level 300 through them, else level
 * 200 through the catalog module), then runs the shared update logic.
 */
private void updateCatalogEntry(CatalogEntryHelper ceHelper, boolean contentUpdated) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
 	ApplicationBusinessException
{
	// please check acl from help info from helper if available. Else use the module accessor func.
	loadCatalogEntryOptions(ceHelper, CEHELPER_ITEMACCESS_OPTIONS);
	// The item access beans were loaded just before, so this list reflects stored access rules
	// even for a helper built without them.
	List itemAccess = ceHelper.getItemAccessBeans();
	if ( itemAccess != null && itemAccess.size() > 0 ) {
		checkItemAccess(itemAccess, 300, ceHelper.getOid());
	}
	else {
		mCatModule.checkAccess(1, ceHelper.getOid(), 200, "updateCatalogEntry");
	}

	
	try {
		updateCatalogEntryLogic(ceHelper, contentUpdated);
	}
	catch (MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_UPDATE_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_UPDATE_FAILURE"),
			e);
	}

}

/**
 * Writes the bean directly with no method, access or child-table handling; both persistence
 * exceptions are wrapped with an empty message.
 */
public void updateCatalogEntry(CatalogEntryBean ceb) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	try {
		mCatEntryMgr.updateCatalogEntry(ceb);
	}
	catch (MappingException e) {
		throw new SystemBusinessException("", e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException("", e);
	}
}

/**
 * Same update with no ACL check and contentUpdated false; the method check still runs in the
 * private method.
 */
public void updateCatalogEntryBypassAcl(CatalogEntryHelper ceHelper) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	updateCatalogEntryBypassAcl(ceHelper, false);
}

private void updateCatalogEntryBypassAcl(CatalogEntryHelper ceHelper, boolean contentUpdated) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "updateCatalogEntryBypassAcl", new Object[]{ceHelper, new Boolean(contentUpdated)});
	}
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.updateCatalogEntryBypassAcl");
	try {
		updateCatalogEntryLogic(ceHelper, contentUpdated);
	}
	catch (MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_UPDATE_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_UPDATE_FAILURE"),
			e);
	} catch (BusinessException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_UPDATE_FAILURE"),
			e);
	}
	if ( _isTraceExitEntryEnabled ) {
		_logger.exiting(LOG_SOURCE_CLASS, "updateCatalogEntryBypassAcl");
	}
}

/**
 * Deletes the child rows the helper marks as removed, stores the entry, saves the loaded parts,
 * sends catalog entry and offering events and finally reconciles instructor assignments.
 */
private void updateCatalogEntryLogic(CatalogEntryHelper ceHelper, boolean contentUpdated) throws
	MappingException,
	java.sql.SQLException,
	SystemBusinessException,
 ApplicationBusinessException,
 MethodCheckException
{
		// first, delete appropriate subbeans as mandated by the helper object
	List oids = ceHelper.getDeletedTextOids();
	if ( null != oids && oids.size() > 0 ) {
		mCatEntryMgr.deleteCatalogEntryTexts(oids);
	}

	oids = ceHelper.getDeletedKeywordOids();
	if ( null != oids && oids.size() > 0 ) {
		mCatEntryMgr.deleteCatalogEntryKeywords(oids);
	}

	oids = ceHelper.getDeletedItemAccessBeanOids();
	if ( null != oids && oids.size() > 0 ) {
		mItmAccsMgr.deleteItemAccessBeans(oids);
	}

	CatalogEntryBean ceb = ceHelper.getCatalogEntryBean();

	MasterBean masterBean = mMastersMgr.findMasterByOid(ceHelper.getMasterOid());
	// Entries whose master has no content are reduced to the single "x_none" language before they
	// are stored.
	if (!masterBean.getHasContent())
		setCatEntryLangsToXNone(ceb);

	// delete the removed catalog entry deployments
	String deploymentOid = null ;
	List deletedCDOids = ceHelper.getDeletedCatalogEntryDeployments();
	// Removed deployments are deleted by their bean oids, collected here from the helper's bean
	// list.
	if ( null != deletedCDOids && deletedCDOids.size() > 0 ) {
		CatalogEntryDeploymentBean cdb = (CatalogEntryDeploymentBean)deletedCDOids.get(0);
		deploymentOid = cdb.getContentServerOid();
		List deletedCDOidsName = new ArrayList(deletedCDOids.size());
		for(int i=0; i<deletedCDOids.size();i++){
			deletedCDOidsName.add(((CatalogEntryDeploymentBean)deletedCDOids.get(i)).getOid());
		}
		mCatalogEntryDeploymentMgr.deleteCatalogEntryDeploymentBeans(deletedCDOidsName);
	}

	List newCDs = ceHelper.getNewCatalogEntryDeployments();

	// do the real update for the catalog entry.
	mCatEntryMgr.updateCatalogEntry(ceb);

	// Any new deployment counts as a content change for the events below, even when the caller
	// passed false.
	if (newCDs.size() > 0 )
		contentUpdated = true;

	audit("offr_0003",
			new StringBuffer().append("catalogentry ").append(ceb.getOid()).toString());

	// Custom fields, enrollment settings and collaboration are each saved only if their option bit
	// is in the helper's current options.
	saveCustomFields(ceHelper);
	
	saveEnrollableItems(ceHelper, false);

	saveCollaborationDetails(ceHelper);

	// let's fire an event so that we don't have to do this out here.
	boolean isResourceModified = masterBean.getHasContent() && contentUpdated;
    // A type 2 catalog entry event; the resource-modified flag is true only when the master has
    // content and the content changed.
    this.dispatchCatalogEntryEvent(
				new CatalogEntryEvent(
						2,
						ceb.getOid(),
						true,
						contentUpdated,
						isResourceModified,
						ceHelper.getCollaborationBean()),0);

	// now update the offerings of the catalog entry.
	java.util.Date now = mPM.getDBSystemTime();

	// Offerings are read through the public finder, which runs its own method check and level 100
	// access check even on the bypass path, and leaves out status 11.
	List offList = findOfferingsByCatalogEntry(ceHelper.getOid());
	Iterator oit  = offList.iterator();
	while (oit.hasNext()) {
		// Offerings with no start date, or one at or before now, are skipped; only offerings
		// starting later are updated and announced.
		OfferingHelper offeringh = (OfferingHelper) oit.next();
		// only update offerings whose start date is after now.
		if ( null == offeringh.getStartdate() || offeringh.getStartdate().after(now) == false )
			continue;

		OfferingBean ob = offeringh.getOfferingBean();

		// Each future offering is stored again and a type 2 offering event passes the content
		// flags on to offering listeners.
		mOfferingsMgr.updateOffering(ob);

		this.dispatchOfferingEvent(
			new OfferingEvent(
					2,
					offeringh.getOid(),
					true,
					contentUpdated,
					false,
					isResourceModified,
					offeringh.getCollaborationBean()),0);
	} // end while

	
	// Assignments are reconciled last, after all catalog entry and offering events have gone out.
	updateInstructorAssignmentsInCatalongEntryHelper(ceHelper);


}

/**
 * Saves the entry's collaboration bean, runs discussion server commands for type 1, and copies the
 * settings to the entry's offerings when the discussion type, URL, create need or updated fields
 * changed.
 */
private void saveCollaborationDetails(CatalogEntryHelper ceh) throws
	com.ibm.workplace.db.persist.MappingException,
	java.sql.SQLException,
	SystemBusinessException,
 ApplicationBusinessException
{
	// Bit 128 is the part loadCollaborationBean fills; without it the helper's collaboration bean
	// is not saved.
	if ( ! ceh.getCurrentOptions().has(128)) {
		return;
	}

    CollaborationBean cb = ceh.getCollaborationBean();

	// check for content changes in the case of a domino dbs
	int type = cb.getDiscussionType();
	if (type == 1) {

		if ( ceh.needsDiscussionCreate() ) {
			editDominoDiscussion(cb, ceh.getInstructors(), "creatediscussion");
		}
		else {
			// needsDiscussionUpdate returns a string searched for the words indexing and title;
			// each one found sends its own command.
			String updateflds = ceh.needsDiscussionUpdate();
			if (updateflds.indexOf("indexing") != -1) {
				editDominoDiscussion(cb, null, "createindex");
			}
			if (updateflds.indexOf("title") != -1) {
				editDominoDiscussion(cb, null, "settitle");
			}
		}
	}

	// if the new type is the same as the old type, no update to copies required.
	Map updateConditionsMap = ceh.getDiscussionUpdateConditionsMap();
	if ( null != updateConditionsMap ) {
		// The conditions map must hold an Integer under "type" and the URL under "url", as
		// recorded when the bean was loaded.
		int oldType = ((Integer)updateConditionsMap.get("type")).intValue();
		String oldUrl = (String)updateConditionsMap.get("url");

		String updateflds = ceh.needsDiscussionUpdate();

		String newUrl = cb.getDiscussionUrl();

		// The URL counts as changed when exactly one of old and new is null or both are set and
		// differ: old a with new null is a change, null with null is not, null with a is.
		boolean urlChanged = (null == newUrl && null != oldUrl);
		if ( urlChanged == false )
			urlChanged = ( null != newUrl && newUrl.equals(oldUrl) == false);



		if ( ( oldType != type)
				 || urlChanged
				 || ceh.needsDiscussionCreate()
				 || ( null != updateflds && "".equals(updateflds.trim()) == false ) ) {


			// With discussion type 5 the settings stay on the entry and are not copied to
			// offerings.
			if ( type != 5 ) {
				List offerings = this.findOfferingBeansByCatalogEntry(ceh.getOid());
				for (Iterator offit = offerings.iterator(); offit.hasNext(); ) {
					OfferingBean ob = (OfferingBean) offit.next();
					if ( 11 == ob.getStatus() ) {
						continue;
					}

					String offeringOid = ob.getOid();

					// An offering without a collaboration bean gets a new one pointing at it, and
					// that bean is passed to updateCollaboration rather than createCollaboration.
					CollaborationBean ccb = mCollaborationMgr.findCollaborationByOID(offeringOid);
					if ( null == ccb ) {
					    ccb = new CollaborationBean();
					    ccb.setRefOid(offeringOid);
					}
					copyCollabBean(ccb, cb);
					mCollaborationMgr.updateCollaboration(ccb);
				}
			}
		}
	}

	
	mCollaborationMgr.updateCollaboration(cb);
	
	// Reloading replaces the helper's bean and records fresh create and update conditions, so the
	// next save compares against what was just stored.
	loadCollaborationBean(ceh);

}

/**
 * Copies eleven collaboration settings from ceb into ccb; refOid is not copied, so ccb stays
 * attached to its own offering.
 */
private void copyCollabBean(CollaborationBean ccb, CollaborationBean ceb) {
	CollaborationBean from = new CollaborationBean();

    ccb.setAllowEmail(ceb.getAllowEmail());
    ccb.setAllowStudentEmail(ceb.getAllowStudentEmail());
    ccb.setChatServerId(ceb.getChatServerId());
    ccb.setDiscussionDbTitle(ceb.getDiscussionDbTitle());
    ccb.setDiscussionFileName(ceb.getDiscussionFileName());
    ccb.setDiscussionServerId(ceb.getDiscussionServerId());
    ccb.setDiscussionTemplate(ceb.getDiscussionTemplate());
    ccb.setDiscussionType(ceb.getDiscussionType());
    ccb.setDiscussionUrl(ceb.getDiscussionUrl());
    ccb.setFullTextIndexing(ceb.getFullTextIndexing());
    ccb.setUseDiscussionDbTemplate(ceb.getUseDiscussionDbTemplate());
}

/**
 * Duplicates are judged by InstructorBean equals and hashCode; when any are found the list is
 * rebuilt from the set and loses its order, and with none the list is left untouched.
 */
private void removeDupInstructors(List instructors) {
		Set uniques = new HashSet();
		uniques.addAll(instructors);
		if (uniques.size() < instructors.size()) {
			instructors.clear();
			instructors.addAll(uniques);
		}
	}

/**
 * Makes the stored bookings match the helper: new ones are created, existing ones updated, and
 * stored ones missing from the helper deleted.
 */
private void saveBookings(OfferingHelper offeringHelper) throws MethodCheckException, SystemBusinessException {
	java.util.List newBookings = offeringHelper.getBookingHelpers();
	// Stored bookings are read before any create, so bookings created below never land in the
	// delete set.
	java.util.List oldBookings = this.mResourceModule.findBookingByOfferingOID(offeringHelper.getOid());

	java.util.List updatedOids = new ArrayList(newBookings.size());

	if ( newBookings.size() > 0 ) {
		Iterator bit = newBookings.iterator();
		while(bit.hasNext()) {
			BookingHelper bh = (BookingHelper) bit.next();
			// A booking is new or existing according to its own isNew flag; new ones get the
			// offering oid first.
			if ( bh.getBooking().isNew() ) {
				bh.setOfferingOid(offeringHelper.getOid());
				this.mResourceModule.createBooking(offeringHelper, bh);
			}
			else {
				mResourceModule.updateBooking(offeringHelper, bh);
				updatedOids.add(bh.getOid());
			}
		}
	}

	if (oldBookings.size() > 0) {
		java.util.Map oldBookingMap = new HashMap(oldBookings.size());
		for (java.util.Iterator oldit = oldBookings.iterator();
			oldit.hasNext();
			) {
			BookingHelper oldbh = (BookingHelper) oldit.next();
			oldBookingMap.put(oldbh.getOid(), oldbh);
		}

		// Stored b1 and b2 with the helper holding b1 and one new booking: the new one is created,
		// b1 updated and b2 deleted.
		Set deletedBOids = new HashSet(oldBookingMap.keySet());
		deletedBOids.removeAll(updatedOids);
		BookingHelper b = null;

		for (java.util.Iterator delit = deletedBOids.iterator();
			delit.hasNext();
			) {
			String deloid = (String) delit.next();
			b = (BookingHelper) oldBookingMap.get(deloid);
			this.mResourceModule.deleteBooking(offeringHelper, b);
		}
	}
}

/**
 * Sends equipment request notifications for bookings that have both a room and a repeating
 * calendar element, and only when the offering status is 2.
 */
private void checkEquipmentRequestNotifications(OfferingHelper offeringHelper, int prevStatus) throws MappingException, java.sql.SQLException, com.ibm.workplace.elearn.email.EmailEngineException, SystemBusinessException, com.ibm.workplace.elearn.permissions.MethodCheckException {
	if ( 2 != offeringHelper.getStatus() )
		return;

	List bookingHelpers = offeringHelper.getBookingHelpers();
	for (java.util.Iterator bhit = bookingHelpers.iterator();
		bhit.hasNext();
		) {
		BookingHelper bh = (BookingHelper) bhit.next();

		// Bookings without a room or without a repeating calendar element are skipped.
		if ( null == bh.getRoom() || null == bh.getRepeatingCalElement() )
			continue;

		// A missing location is taken from the room's location oid; when that finds nothing the
		// booking is skipped, but a room without a location oid leaves the booking's location null
		// and it goes on.
		if ( null == bh.getLocation() ) { // try room to get bean
			RoomBean rb = bh.getRoom();
			if ( rb.getLocationOid() != null ) {
				LocationBean lb = this.mLocationMgr.findLocationByOID(rb.getLocationOid());
				// if there is no location, continue
				if (lb == null )
					continue;
				// else set it.
				bh.setLocation(lb);
			}
		}

		EquipmentRequestBean erb = bh.getEquipmentRequest();
		if ( equipmentRequestRequiresNotification(erb, prevStatus) ) {
			// The location text is city, state and country separated by single spaces, with a null
			// part replaced by ""; city Paris, no state and country FR give "Paris  FR".
			StringBuffer locbuf = new StringBuffer();
			String str = offeringHelper.getCity();
			locbuf.append( str != null ? str : "");
			locbuf.append(" ");
			str = offeringHelper.getState();
			locbuf.append(str != null ? str : "");
			locbuf.append(" ");
			str = offeringHelper.getCountry();
			locbuf.append(str != null ? str : "");
			
			mResourceModule.sendEquipmentRequestNotification(erb, bh, locbuf.toString());
		}
	}
}

// only a reschedule notification is sent
private void checkAndSendRescheduleNotifications(OfferingHelper offeringHelper, OfferingBean oldOffering) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
    
	
	// check if dates were changed
	if ( this.haveDatesChanged(offeringHelper.getOfferingBean(), oldOffering) ) {
		// The sender is the notification agent's from user; instructors and enrolled users are
		// collected below as the recipients.
		User from = this.mNotificationAgent.getFromUser();
		User[] to = null;

		// send notifications to instructors
		List instructors = offeringHelper.getInstructors();
		List targetUsers = new ArrayList();
		for (java.util.Iterator instit = instructors.iterator();
			instit.hasNext();
			) {
			InstructorBean ib = (InstructorBean) instit.next();
			// Instructors are turned into users through the resource module, one per instructor
			// listed on the helper.
			User u = mResourceModule.getUserFromInstructorBean(ib);
			targetUsers.add(u);
		}
		
		// send notifications to enrollees
		java.util.List enrollments = mEnrollmentModule.findEnrollmentsByOfferingOid(offeringHelper.getOid());
		for ( java.util.Iterator enrollit = enrollments.iterator();
		      enrollit.hasNext();
		      ) {
			EnrollmentBean enrollBean = (EnrollmentBean)enrollit.next();
			// Only enrollments whose isEnrolled is true add a recipient.
			if ( enrollBean.isEnrolled() ) {
				String userOid = enrollBean.getUserOid();
				User u = mUserModule.getUserByOid(userOid);
				targetUsers.add(u);
			}
		}

		// A user who is both instructor and enrollee appears twice in the array.
		to = new User[targetUsers.size()];
		to = (User[])targetUsers.toArray(to);

      
		int msgType = com.ibm.workplace.elearn.notification.NotificationAgent.MSGTYPE_COURSES_RESCHED;
		String filename = "notificationCourseCourseRescheduled";
		// use offering helper so that can get offering date periods as well
		Hashtable m = NotificationConstants.getOfferingDetailArguments(
			offeringHelper,
			new Hashtable(),
			true);

		try {
			this.mNotificationAgent.notifyUser(msgType, to, filename, m, from);
		}
		catch(com.ibm.workplace.elearn.email.EmailEngineException e) {
			// An email engine failure becomes SystemBusinessException with an empty message.
			throw new SystemBusinessException("", e);
		}
	}
}

/**
 * True when the start or end timestamp differs between the two beans, treating null as a value of
 * its own.
 */
private boolean haveDatesChanged(OfferingBean newOffering, OfferingBean oldOffering) {
	Timestamp stDate = newOffering.getStartdate();
	Timestamp edDate = newOffering.getEnddate();

	Timestamp oldStDate = oldOffering.getStartdate();
	Timestamp oldEdDate = oldOffering.getEnddate();

	// Old start null with new start set gives true, old set with new null gives true through
	// equals(null), and both null moves on to the end dates.
	if (oldStDate != null && false ==  oldStDate.equals(stDate) )
		return true;
	else if ( oldStDate == null && stDate != null )
		return true;

	if ( oldEdDate != null && false == oldEdDate.equals(edDate) )
		return true;
	else if ( oldEdDate == null && edDate != null )
		return true;

	return false;
}

/**
 * Returns the instructors on the booking helper that the booking does not already list as booked,
 * compared by instructor oid, after dropping duplicates from the helper's list.
 */
private List getNewInstructors(BookingHelper bookingHelper) {
	List retInstructors = new ArrayList();

	List instructors = bookingHelper.getInstructors();
	removeDupInstructors(instructors);

	List bookedInstructors = bookingHelper.getBooking().getBookedInstructors();

	List bookedOids = new ArrayList(bookedInstructors.size());

	for (java.util.Iterator bit = bookedInstructors.iterator();
		bit.hasNext();
		) {
		InstructorBookingBean ibkb = (InstructorBookingBean) bit.next();
		bookedOids.add(ibkb.getInstructorOid());
	}

	for (java.util.Iterator insit = instructors.iterator();
		insit.hasNext();
		) {
		InstructorBean ib = (InstructorBean) insit.next();
		if (!bookedOids.contains(ib.getOid()))
			retInstructors.add(ib);
	}
	return retInstructors;
}


/**
 * For each non-primary entry, every later entry with the same instructor oid after its first match
 * is collected and removed; with a primary for a followed by a non-primary for a, the non-primary
 * goes. Entries that are all primary are never compared, so duplicated primaries stay.
 */
private void removeDupInstructorBookings( List instructors) {
		List duplicates = new ArrayList();
		for (Iterator it = instructors.iterator(); it.hasNext();) {
			boolean dup = false;
			InstructorBookingHelper helper = (InstructorBookingHelper)it.next();
			if (helper.getIsPrimaryInstructor())
				continue;
			Iterator it2 = instructors.iterator();
			while(it2.hasNext()) {
			   InstructorBookingHelper helper2 = (InstructorBookingHelper)it2.next();
				if (helper2.getInstructorBean().getOid().equals(helper.getInstructorBean().getOid()) )
					if (dup == true)
						duplicates.add(helper2);	
					else
						dup = true;
			}
		}
		instructors.removeAll(duplicates);
	}

/**
 * Returns the instructors whose instructor booking is new, after duplicates are removed from the
 * session's booking list in place.
 */
private List getNewInstructors(VCSessionHelper vcHelper) {
	java.util.List ibHelpers = vcHelper.getInstructorBookings();

    	removeDupInstructorBookings(ibHelpers);

	List retins = new ArrayList(ibHelpers.size());
	if ( ibHelpers.size() > 0 ) {
		for (java.util.Iterator aibit = ibHelpers.iterator();
			aibit.hasNext();
			) {
			InstructorBookingHelper aibh = (InstructorBookingHelper) aibit.next();
			if ( aibh.getInstructorBookingBean().isNew() ) {
				retins.add(aibh.getInstructorBean());
			}
		}
	}
	return retins;
}


/**
 * Decides whether an equipment request needs a notification. A missing request or empty requestor
 * comment gives false; a previous status other than 2 gives true; otherwise the comment is
 * compared, ignoring case, with the stored one, and a change or missing stored request gives true.
 */
private boolean equipmentRequestRequiresNotification(EquipmentRequestBean erb, int prevStatus) throws
	MappingException,
	java.sql.SQLException,
	SystemBusinessException
{
	if ( null == erb )
		return false;

	String reqComment = erb.getRequestorComment();
	if ( null == reqComment || reqComment.length() == 0 ) {
		return false;
	}

	if ( 2 != prevStatus ) {
		return true;
	}

	EquipmentRequestBean oldequipBean = this.mEquipmentRequestMgr.findEquipmentRequestByOID(erb.getOid());
	String oldComment = null;
	if ( null != oldequipBean ) {
		oldComment = oldequipBean.getRequestorComment();
	}

	if ( false == reqComment.equalsIgnoreCase(oldComment) )
		return true;

	return false;
}

/**
 * Same create, update and delete pass as saveBookings, for virtual classroom sessions, with the
 * stored sessions read before any are created.
 */
private void saveVCSessions(OfferingHelper offH) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, MappingException, java.sql.SQLException {

	java.util.List newVCs = offH.getLVCSessionHelpers();
	java.util.List oldVCs = this.mVCModule.findVCSessionsByOfferingOid(offH.getOid());

	List updatedOids = new ArrayList(newVCs.size());

	if ( newVCs.size() > 0 ) {
		Iterator bit = newVCs.iterator();
		while(bit.hasNext()) {
			VCSessionHelper bh = (VCSessionHelper) bit.next();
			if ( bh.getVCSession().isNew() ) {
				bh.setOfferingOid(offH.getOid());
				this.mVCModule.createVCSession(offH, bh);
			}
			else {
				this.mVCModule.updateVCSession(offH, bh);
				updatedOids.add(bh.getOid());
			}
		}
	}

	int oldsize = oldVCs.size();
	if ( oldsize > 0 ) {
		java.util.Map oldMap = new HashMap(oldsize);
		for (java.util.Iterator oldit = oldVCs.iterator();
			oldit.hasNext();
			) {
			VCSessionHelper oldvc = (VCSessionHelper) oldit.next();
			oldMap.put(oldvc.getOid(), oldvc);
		}

		Set deletedBOids = new HashSet(oldMap.keySet());
		deletedBOids.removeAll(updatedOids);
		VCSessionHelper b = null;

		for (java.util.Iterator delit = deletedBOids.iterator();
			delit.hasNext();
			) {
			String deloid = (String) delit.next();
			b = (VCSessionHelper) oldMap.get(deloid);
			this.mVCModule.deleteVCSession(offH, b);
		}
	}
}

/**
 * Offering version of the assignment reconciliation; it has no option bit gate, so it always
 * compares the helper's instructors with the assignments on the offering bean.
 */
private void updateInstructorAssignmentsInOfferingHelper(OfferingHelper oh) throws
	com.ibm.workplace.db.persist.MappingException,
	java.sql.SQLException,
	MethodCheckException,
	SystemBusinessException,
	ApplicationBusinessException
{
	// update instructor assignments for offering
	List instructors = oh.getInstructors();
	removeDupInstructors(instructors);
	List instructorOids = new ArrayList(instructors.size());
	List addedInstructorAssignments = null;
	List removedInstructorAssignments = null;

	for (Iterator si = instructors.iterator();
		si.hasNext();
		) {
		InstructorBean ib = (InstructorBean) si.next();
		instructorOids.add(ib.getOid());
	}

	List currentInstructorAssignments = oh.getOfferingBean().getAssignedInstructors();

	List currentOids = new ArrayList(currentInstructorAssignments.size());

	for (Iterator cii = currentInstructorAssignments.iterator();
		cii.hasNext();
		) {
		InstructorAssignmentBean iab = (InstructorAssignmentBean) cii.next();
		currentOids.add(iab.getInstructorOid());
	}

	// find the new instructors.
	List newInstructorOids = new ArrayList(instructorOids.size());
	for (Iterator it = instructorOids.iterator(); it.hasNext();) {
		String oid = (String)it.next();
		// With stored a and b and wanted b and c, only c is new; a is removed below and b kept.
		if ( currentOids.contains(oid) == false ) {
			newInstructorOids.add(oid);
		}
	}

	// save the newly assigned ia's. we need this in order to send events
	// for newly assigned instructors.
	addedInstructorAssignments = new ArrayList(newInstructorOids.size());
	for (java.util.Iterator newIt = newInstructorOids.iterator();
		newIt.hasNext();
		) {
		String newOid = (String) newIt.next();
		InstructorAssignmentBean newInstructor = new InstructorAssignmentBean();
		newInstructor.setInstructorOid(newOid);
		// New offering assignments carry both the offering oid and its catalog entry oid.
		newInstructor.setOfferingOid(oh.getOid());
		newInstructor.setCatalogentryOid(oh.getCatalogentryOid());
		mInstructorAssignmentMgr.createInstructorAssignment(newInstructor);
		addedInstructorAssignments.add(newInstructor);
		audit("offr_0004",
				newOid,
				new StringBuffer().append("offering ").append(oh.getOid()).toString());
	}

	// remove the assignments of instructors that are no longer assigned
	removedInstructorAssignments = new ArrayList(currentInstructorAssignments.size());
	for (Iterator deliaiIt = currentInstructorAssignments.iterator();
		deliaiIt.hasNext();
		) {
		InstructorAssignmentBean instassign = (InstructorAssignmentBean) deliaiIt.next();
		if (!instructorOids.contains(instassign.getInstructorOid())) {
			mInstructorAssignmentMgr.deleteInstructorAssignmentByOID(instassign.getOid());
			removedInstructorAssignments.add(instassign);
			audit("offr_0006",
					instassign.getInstructorOid(),
					new StringBuffer().append("offering ").append(oh.getOid()).toString());
		}
	}

	// now merge the current and added ones with the deleted ones.
	List finalInstructorAssignments =
		oh.getOfferingBean().getAssignedInstructors();
	List cur = new ArrayList(finalInstructorAssignments.size());
	cur.addAll(finalInstructorAssignments);
	cur.addAll(addedInstructorAssignments);
	cur.removeAll(removedInstructorAssignments);

	// send events
	this.dispatchInstructorUnassignedEvents(removedInstructorAssignments, oh);
	this.dispatchInstructorAssignedEvents(addedInstructorAssignments, oh);

	oh.getOfferingBean().setAssignedInstructors(cur);
}

/**
 * Updates with the method check and the entry access check.
 */
public void updateOffering(OfferingHelper offeringHelper) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
 	ApplicationBusinessException
{
	updateOffering(offeringHelper, true);
}

/**
 * Updates an offering: checks access and requirements, stores the bean, reconciles instructors,
 * sends equipment and reschedule notifications, saves bookings, sessions, enrollment helper and
 * collaboration, then sends an offering event.
 */
private void updateOffering(OfferingHelper offeringHelper, boolean performAcl) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
 	ApplicationBusinessException
{

	 if ( _isTraceExitEntryEnabled ) {
		_logger.entering(LOG_SOURCE_CLASS, "updateOffering", new Object[]{offeringHelper});
	 }

	CatalogEntryHelper ceh = null;
	// With performAcl false, findCatalogEntryBypassAcl still runs its own method check, so only
	// the access check is skipped.
	if ( performAcl ) {
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.updateOffering");
		// get only item access beans (i.e. don't get any of the other stuff)

		// please check permission using the help info from helper if available. Else use the module accessor func
		ceh = findCatalogEntryByOid(offeringHelper.getCatalogentryOid(),
				new CatalogEntryHelper.Options(4));
		List itemAccess = ceh.getItemAccessBeans();

		if ( itemAccess != null && itemAccess.size() > 0 ) {
			checkItemAccess(itemAccess, 300, ceh.getOid());
		}
		else {
			mCatModule.checkAccess(1, offeringHelper.getCatalogentryOid(), 200, "updateOffering");
		}
	}
	else {
		ceh = findCatalogEntryBypassAcl(offeringHelper.getCatalogentryOid(),
			new CatalogEntryHelper.Options(4));
	}

	try {
		MasterBean mb = mMastersMgr.findMasterByOid(ceh.getMasterOid());
		// A failing requirement check throws with the creation failure message even though this is
		// an update.
		if ( checkRequirements(offeringHelper, mb.getHasContent()) == false ) {
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
				"err_NLSID_OFFERING_CREATION_FAILURE"));
		}



		OfferingBean oldOfferingBean = null;
		int prevStatus = -1;
		// The stored bean is read before the update below so its status and dates still hold the
		// old values for the notification checks.
		oldOfferingBean = mOfferingsMgr.findOfferingByOid(offeringHelper.getOid());
		if ( null != oldOfferingBean) {
		   prevStatus = oldOfferingBean.getStatus();
		}

		OfferingBean ob = offeringHelper.getOfferingBean();
		this.mOfferingsMgr.updateOffering(ob);
		audit("offr_0003",
				new StringBuffer().append("offering ").append(ob.getOid()).toString());


		// Assignments are reconciled before notifications, so the reschedule notice goes to the
		// instructors now on the helper.
		updateInstructorAssignmentsInOfferingHelper(offeringHelper);

		// check equipment request - if 'active' then send email if
		// equipment request updated.
		checkEquipmentRequestNotifications(offeringHelper, prevStatus);

		// notify for reschedules
		checkAndSendRescheduleNotifications(offeringHelper, oldOfferingBean);

		// Bookings and sessions are saved after the offering row and the notifications.
		saveBookings(offeringHelper);
		
		saveVCSessions(offeringHelper);

		EnrollableOfferingHelperBean eoHelper = offeringHelper.getEOHelper();
		// Unlike createOffering, a missing enrollable offering helper is not created here.
		if ( null != eoHelper ) {
			mEnrollableMgr.updateEnrollableOfferingHelper(eoHelper);
		}

		CollaborationBean cb = offeringHelper.getCollaborationBean();
		if ( null != cb ){
		  // handle domino interface
		  if (cb.getDiscussionType() == 2) {
					// For discussion type 2 the database is created when needed; otherwise the
					// indexing and title commands run for the fields that changed.
					if ( offeringHelper.needsDiscussionCreate() ) {
						editDominoDiscussion(cb, offeringHelper.getInstructors(), "creatediscussion");
					}
					else {
						String updateflds = offeringHelper.needsDiscussionUpdate();
						if (updateflds.indexOf("indexing") != -1) {
							editDominoDiscussion(cb, null, "createindex");
						}
						if (updateflds.indexOf("title") != -1) {
							editDominoDiscussion(cb, null, "settitle");
						}
					}
			}
		    // The collaboration bean is stored, then its conditions are recorded again so the next
		    // update compares against these values.
		    mCollaborationMgr.updateCollaboration(cb);
		
		    saveCollaboration(offeringHelper);
		}

		// A type 2 offering event with the collaboration bean, which may be null.
		this.dispatchOfferingEvent(
				new OfferingEvent(
						2,
						ob.getOid(),
						true,
						false,
						true,
						false,
						cb),0);
	}

	catch (MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_UPDATE_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_UPDATE_FAILURE"),
			e);
	}
	catch (com.ibm.workplace.elearn.email.EmailEngineException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_OFFERING_UPDATE_FAILURE"),
			e);
	}
	if ( _isTraceExitEntryEnabled ) {
		_logger.exiting(LOG_SOURCE_CLASS, "updateOffering");
	}

}

/**
 * Records the helper's current discussion create and update conditions; later
 * needsDiscussionCreate and needsDiscussionUpdate calls on the helper are judged against them.
 */
private void saveCollaboration (OfferingHelper oh)
{
   oh.setDiscussionCreateConditions();
   oh.setDiscussionUpdateConditions();
}

/**
 * No method or access check on the offering path; findCatalogEntryBypassAcl still runs its method
 * check.
 */
public void updateOfferingBypassAcl(OfferingHelper offeringHelper) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
 	ApplicationBusinessException
{
	updateOffering(offeringHelper, false);
}

public void addCatalogEntryEventListener(CatalogEntryEventListener lis)
{
	this.mCatalogEntryListeners.add(lis);
}

/**
 * Calls each listener in order with the same event; an exception from one stops the rest. Every
 * call in this class passes action 0.
 */
private void dispatchCatalogEntryEvent(CatalogEntryEvent evt, int action) throws
	ApplicationBusinessException,
 SystemBusinessException
{
	int size = mCatalogEntryListeners.size();
	for (int i=0; i<size; i++) {
		CatalogEntryEventListener l = (CatalogEntryEventListener)mCatalogEntryListeners.get(i);
		l.onCatalogEntryEvent(evt, action);
	}
}

public void addOfferingEventListener(OfferingEventListener lis)
{
	this.mOfferingListeners.add(lis);
}

/**
 * Same order and stopping rule as the catalog entry dispatch, for offering listeners.
 */
private void dispatchOfferingEvent(OfferingEvent evt, int action) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	ApplicationBusinessException,
 	SystemBusinessException
{
	int size = mOfferingListeners.size();
	for (int i=0; i<size; i++) {
		OfferingEventListener l = (OfferingEventListener)mOfferingListeners.get(i);
		l.onOfferingEvent(evt, action);
	}
}

/**
 * Changes the deployment status only when the entry's current status is 1 and the new one is 2 or
 * 3; any other combination does nothing. The entry is read with no ACL check.
 */
public void updateCatalogEntryDeploymentStatus(String catalogEntryOid, int status)
throws SystemBusinessException, MethodCheckException {
	CatalogEntryHelper ce = findCatalogEntryByOid(catalogEntryOid, CatalogEntryHelper.Options.NONE, false);
	
	// only a catalog entry that is webcasting is updated
	if (ce.getDeploymentStatus() == 1) {
		switch(status){
			case 2:
			case 3:
				try {
					ce.setDeploymentStatus(status);
					mCatEntryMgr.updateCatalogEntry(ce.getCatalogEntryBean());
				}
				catch (Exception e) {
					// Any failure, including a runtime one, becomes SystemBusinessException
					// without the cause attached.
					throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_UPDATE_OFFERING_FAILURE"));
				}
				
				break;
			default:
				break;
		}
	}
}

/**
 * Offerings with at least one virtual classroom session start at deployment status 1, all others
 * at 4.
 */
private void initializeOfferingDeploymentStatus(OfferingHelper offferingHelper) {

	if (offferingHelper.getLVCSessionHelpers().size() > 0 )
			offferingHelper.setDeploymentStatus(1);
		else
			offferingHelper.setDeploymentStatus(4);
	return;
}

/**
 * Moves status 1 to 2 when every stored session of the offering is in state 2; an offering with no
 * stored sessions also moves to 2. Only the helper changes; nothing is stored here.
 */
public void updateOfferingDeploymentStatus(OfferingHelper offHelper)
throws MethodCheckException, SystemBusinessException {
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.updateOfferingDeploymentStatus");
	
	switch(offHelper.getDeploymentStatus()) {
		case 1:
			boolean complete = true;
			java.util.List webcasts = mVCModule.findVCSessionsByOfferingOid(offHelper.getOid());
			for (java.util.Iterator webcastIt = webcasts.iterator();
			    	webcastIt.hasNext();
				    ) {
				VCSessionHelper vch = (VCSessionHelper) webcastIt.next();
				if (vch.getState() != 2) {
					complete = false;
					break;
				}
			}
			if (complete)
			  offHelper.setDeploymentStatus(2);

			break;
		default:
			break;
	}
}

/**
 * Collects the attribute oid of every profile the user belongs to and searches enrollable items
 * for those attributes.
 */
public PageIterator findEnrollableByUser(
	String userOid,
	String displayLanguage,
	boolean strictMatch) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.findEnrollableByUser");

	try {
		List userprofiles = mUserProfileMgr.findUserInProfilesByUserOid(userOid);
		Iterator litit = userprofiles.iterator();
		List userProfileAttributeOids = new ArrayList();
		while (litit.hasNext()) {
			UserInProfileBean libean = (UserInProfileBean) litit.next();
			String userProfileAttributeOid = libean.getAttributeOid();
			mUserProfileMgr.findUserProfileByOID(userProfileAttributeOid);
			userProfileAttributeOids.add(userProfileAttributeOid);
		}

		return mOfferingsMgr.findEnrollableByUser(userOid, userProfileAttributeOids, displayLanguage, strictMatch);
	}
	catch (MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
}


/**
 * Recommendations from all of the user's profiles, admin-assigned ones included.
 */
public PageIterator getRecommendedCoursesLintAndLplan(
	String userOid,
	String displayLanguage) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.getRecommendedCoursesLintAndLplan");

	return findRecommendedByUser(userOid, displayLanguage, true);
}

/**
 * Recommendations only from profiles the user added, leaving out admin-assigned ones.
 */
public PageIterator getRecommendedCoursesAdditionalSkillsByUser(
	String userOid,
	String displayLanguage) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.getRecommendedCoursesAdditionalSkillsByUser");

	return findRecommendedByUser(userOid, displayLanguage, false);
}

/**
 * The enrollable entries of the user's profiles: all of them, or only those the user added.
 */
private PageIterator findRecommendedByUser(String userOid, String displayLanguage, boolean withAdminAssigned)
	throws SystemBusinessException
{
	try {
		List userprofiles = mUserProfileMgr.findUserInProfilesByUserOid(userOid);
		Iterator litit = userprofiles.iterator();
		List userProfileAttributeOids = new ArrayList();
		while (litit.hasNext()) {
			UserInProfileBean libean = (UserInProfileBean) litit.next();
			if (withAdminAssigned || !libean.getIsAdminAssign()) {
				userProfileAttributeOids.add(libean.getAttributeOid());
			}
		}

		return mOfferingsMgr.findEnrollableByUser(userOid, userProfileAttributeOids, displayLanguage, false);
	}
	catch (MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
}

/**
 * Finds offerings for a master and language; with access control active, the user's accessible
 * list is passed even when empty, and with it inactive the list stays null.
 */
public PageIterator findOfferingsByMasterOID(
			String masterOid,
			String lang) throws
		SystemBusinessException
{
	try {
		PageIterator offeringCollection = null;

		List accessible = null;
		boolean checkAccess = true;
		checkAccess = mAclEngine.isAccessControlActive(OfferingTreeNodeBean.class);

		if ( checkAccess ) {
			User u = mUserModule.getThreadContext();
			accessible = mAclEngine.getAccessible(
										ACL_DOMAIN_ID,
										u,
										100);
		}

		offeringCollection = mOfferingsMgr.findOfferingsByMasterOID(masterOid, lang, accessible);
		return offeringCollection;
	}
	catch (com.ibm.workplace.elearn.acl.ACLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_NLSID_CATENTRY_SEARCH_FAILURE"),
			e);
	}
}



// turns the distinguished name into a domino name: component separators become '/'
private String getDominoName(InstructorBean instructor) throws SystemBusinessException {

	String user_ldapId = "";
	// A missing user or empty distinguished name makes the method return "" or the raw value
	// unchanged.
	User u = mUserModule.getUserByOid_unchecked(instructor.getUserOid());
	if (null != u)
		user_ldapId = u.getDistinguishedName();


	if ((null != user_ldapId) && (user_ldapId.length() > 0)) {
		StringBuffer dominoName = new StringBuffer(user_ldapId.length());
		StringTokenizer st = new StringTokenizer(user_ldapId, ",");
		// Components split on ',' are rejoined with '/', but a piece without '=' is rejoined with
		// ','; "CN=A,OU=B,O=C" gives "CN=A/OU=B/O=C" and "CN=A,B,O=C" gives "CN=A,B/O=C".
		if (st.countTokens() > 0) {
			dominoName.append(st.nextToken());
			while (st.hasMoreTokens()) {
				String nextToken = st.nextToken();
				if (nextToken.indexOf('=') < 0) {
					dominoName.append(",");
        		} else {
        			dominoName.append("/");
        		}
				dominoName.append(nextToken);
        	}
        	user_ldapId = dominoName.toString();
        }
	}

	return user_ldapId;
}

public void addInstructorListener(InstructorListener l) {
	mInstructorListeners.add(l);
}

/**
 * Handles instructor events by changing the discussion ACL: types 0 and 1 refer to an offering, 2
 * and 3 to a catalog entry, and only discussion types 1 or 2 with the database template flag set
 * lead to a command.
 */
public void onInstructorEvent(InstructorEvent e) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
 ApplicationBusinessException
{
	if (e.getEventType() == 0
		|| e.getEventType() == 1) {
		// The offering is reloaded through the access-checked finder, so it must already be stored
		// when the event is sent.
		OfferingHelper offering = findOfferingByOid(e.getOfferingOid());
		CollaborationBean cb = offering.getCollaborationBean();

		if (null != cb) {
		   int type = cb.getDiscussionType();
		    // we check whether editdominodiscussions should be called
			if (type == 1 ||
			      type == 2) {
			   if (cb.getUseDiscussionDbTemplate()) {
					List instructors = new ArrayList();
					instructors.add(e.getInstructor());
					// Type 0 adds the instructor to the ACL and type 1 removes them.
					if (e.getEventType() == 0) {
						editDominoDiscussion(cb, instructors, "addpersontoacl");
					} else {
						editDominoDiscussion(cb, instructors, "removepersonfromacl");
					}
				}
			}
		}
	}
	else if (e.getEventType() == 2
		|| e.getEventType() == 3) {
		// Only the collaboration part (option 128) of the entry is loaded, through the
		// access-checked finder.
		CatalogEntryHelper ceh =
			findCatalogEntryByOid(
				e.getCatalogentryOid(),
				new CatalogEntryHelper.Options(
					128));
		CollaborationBean cb = ceh.getCollaborationBean();

		if (cb != null) {
		   int type = cb.getDiscussionType();
		   // we check whether editdominodiscussions should be called
		  if (type == 1 ||
		         type == 2) {
			if (cb.getUseDiscussionDbTemplate()) {
				List instructors = new ArrayList();
				instructors.add(e.getInstructor());
				// Type 2 adds the instructor to the ACL and type 3 removes them.
				if (e.getEventType() == 2) {
					editDominoDiscussion(cb, instructors, "addpersontoacl");
				} else {
					editDominoDiscussion(cb, instructors, "removepersonfromacl");
				} 
			}
		}
	}
}

}

/**
 * Sends a type 0 event per added offering assignment, looking up each instructor bean by oid.
 */
private void dispatchInstructorAssignedEvents(List assignedInstructorAssignments, OfferingHelper oh) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
 ApplicationBusinessException
{
	for (Iterator iait = assignedInstructorAssignments.iterator();
		iait.hasNext();
		) {
		InstructorAssignmentBean instructorAssignment = (InstructorAssignmentBean) iait.next();
		InstructorBean ib =
			mResourceModule.findInstructorBeanByOID(instructorAssignment.getInstructorOid());
		this.dispatchInstructorEvent(
			new InstructorEvent(
				ib,
				0,
				null,
				oh.getOfferingOid()));
	}
}

/**
 * Sends a type 1 event per removed offering assignment.
 */
private void dispatchInstructorUnassignedEvents(List unassignedInstructorAssignments, OfferingHelper oh) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
 ApplicationBusinessException
{
	for (Iterator iait = unassignedInstructorAssignments.iterator();
		iait.hasNext();
		) {
		InstructorAssignmentBean instructorAssignment = (InstructorAssignmentBean) iait.next();
		InstructorBean ib =
			mResourceModule.findInstructorBeanByOID(instructorAssignment.getInstructorOid());
		this.dispatchInstructorEvent(
			new InstructorEvent(
				ib,
				1,
				null,
				oh.getOfferingOid()));
	}
}

/**
 * Sends a type 2 event per added catalog entry assignment, carrying the entry oid and no offering
 * oid.
 */
private void dispatchInstructorAssignedEvents(List assignedInstructorAssignments, CatalogEntryHelper ceh) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
 ApplicationBusinessException
{
	for (Iterator iait = assignedInstructorAssignments.iterator();
		iait.hasNext();
		) {
		InstructorAssignmentBean instructorAssignment = (InstructorAssignmentBean) iait.next();
		InstructorBean ib =
			mResourceModule.findInstructorBeanByOID(instructorAssignment.getInstructorOid());
		this.dispatchInstructorEvent(
			new InstructorEvent(
				ib,
				2,
				ceh.getOid(),
				null));
	}
}

/**
 * Sends a type 3 event per removed catalog entry assignment.
 */
private void dispatchInstructorUnassignedEvents(List unassignedInstructorAssignments, CatalogEntryHelper ceh) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
 ApplicationBusinessException
{
	for (Iterator iait = unassignedInstructorAssignments.iterator();
		iait.hasNext();
		) {
		InstructorAssignmentBean instructorAssignment = (InstructorAssignmentBean) iait.next();
		InstructorBean ib =
			mResourceModule.findInstructorBeanByOID(instructorAssignment.getInstructorOid());
		this.dispatchInstructorEvent(
			new InstructorEvent(
				ib,
				3,
				ceh.getOid(),
				null));
	}
}

/**
 * Calls every instructor listener in order, this instance first; an exception from one stops the
 * rest and reaches the caller.
 */
private void dispatchInstructorEvent(InstructorEvent e) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException,
 ApplicationBusinessException
{
	for (Iterator liit = mInstructorListeners.iterator();
		liit.hasNext();
		) {
		InstructorListener l = (InstructorListener) liit.next();
		l.onInstructorEvent(e);
	}
}

public void updateMasterOIDForCatalogEntries(
	String oldMasterOid,
	String newMasterOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.updateMasterOIDForCatalogEntries");
}

public void cancelCatalogEntry(String catalogEntryOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.cancelCatalogEntry");
}

public void cancelOffering(String offeringOid) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.OfferingsModuleImpl.cancelOffering");
}

/**
 * Moves every catalog entry of the updated master, except those at status 11, to the replacement
 * master, replacing their languages with the new master's and updating them as content changes.
 */
public void onMasterUpdate(UpdateMasterEvent e) throws
com.ibm.workplace.elearn.permissions.MethodCheckException,
SystemBusinessException,
com.ibm.workplace.elearn.module.ApplicationBusinessException
{
	try {
		// get all catalog entries for master oid (except for cancelled ones)
		List catEntryBeans = mCatEntryMgr.findCatalogEntriesByMasterOID(e.getIDOfUpdatedMaster());

		for ( Iterator iter = catEntryBeans.iterator(); iter.hasNext(); ) {
			CatalogEntryBean ceBean = (CatalogEntryBean)iter.next();
			// Entries at status 11 keep pointing at the old master.
			if ( ceBean.getStatus() == 11 ) {
				continue;
			}

			// point the catalog entry at the replacement master
			CatalogEntryHelper ceh = findCatalogEntryBypassAcl(
				ceBean.getOid(),
				new CatalogEntryHelper.Options(16));

			// Only option 16 is loaded, and the new master oid is set on the helper before its
			// languages are rebuilt.
			ceh.setMasterOid(e.getIDOfReplacementMaster());

			MasterBean mh = mMastersMgr.findMasterByOid(e.getIDOfReplacementMaster());

			assignNewLangsToEntry(mh, ceh);

			// The bypass update with contentUpdated true runs without ACL checks and marks the
			// resource as modified when the new master has content.
			updateCatalogEntryBypassAcl(ceh, true /*update content */);
		}
	}
	catch(com.ibm.workplace.db.persist.MappingException exc) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_mapping_excep"),
			exc);
	}
	catch(java.sql.SQLException exc) {
		throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString(
			"err_sql_error"),
			exc);
	}
}

/**
 * Deletes the entry's stored language rows at once, then, if the master has languages, gives the
 * helper new language beans and a ';' joined display language.
 */
private void assignNewLangsToEntry(MasterBean mh, CatalogEntryHelper ceh) throws
	com.ibm.workplace.db.persist.MappingException,
	java.sql.SQLException
{
	// first get rid of old langs
	List langs = ceh.getCatalogEntryLangs();
	if (null != langs && langs.size() > 0) {
		List oldOids = new ArrayList(langs.size());
		for ( Iterator langIt = langs.iterator(); langIt.hasNext();) {
			CatalogEntryLangBean lb = (CatalogEntryLangBean)langIt.next();
			oldOids.add(lb.getOid());
		}
		// The deletion is written immediately, before the catalog entry itself is updated.
		mCatEntryMgr.deleteCatalogEntryLangs(oldOids);
	}
	
	// add new langs to catalog entry
	langs = mh.getMasterLangs();
	if ( null != langs && langs.size() > 0 ) {
		CatalogEntryLangBean newCeLangBean = null;
		List retList = new ArrayList(langs.size());
		for ( Iterator langit = langs.iterator(); langit.hasNext();) {
			MasterLangBean mlb = (MasterLangBean)langit.next();
			newCeLangBean = new CatalogEntryLangBean();
			newCeLangBean.setLang(mlb.getLang());
			retList.add(newCeLangBean);
		}
		ceh.setCatalogEntryLangs(retList);
		ceh.setDisplayLang(this.delimitCatentryLangBeans(retList, ';'));
	}

}

/**
 * Loads the entry's collaboration bean by entry oid and records its discussion conditions; when
 * none is stored, the helper keeps its current bean.
 */
private void loadCollaborationBean(CatalogEntryHelper ceHelper) throws
	MappingException,
	java.sql.SQLException
{
	CollaborationBean cb = mCollaborationMgr.findCollaborationByOID(ceHelper.getOid());

	if ( null != cb ) {
		ceHelper.setCollaborationBean(cb);

		ceHelper.setDiscussionCreateConditions();
		ceHelper.setDiscussionUpdateConditions();
	}
}

/**
 * Loads the entry's enrollment settings, plus allowed attendees (bit 4096) and approvers (bit
 * 8192) as users, keeping only users in the current user's partition.
 */
private void addEnrollableItems(CatalogEntryHelper ceHelper, CatalogEntryHelper.Options options) throws
	MappingException,
	java.sql.SQLException,
	SystemBusinessException
{
	EnrollableHelperBean ehb =
		mEnrollableMgr.findEnrollableHelperByCatalogEntryOID(ceHelper.getOid());

	ceHelper.setEnrollableHelperBean(ehb);

	UserBean aub = null;
	User auser = null;

	// add allowed attendees.
	if ( options.has(4096) ) {
		java.util.List allowedAttendees = ehb.getAllowedAttendees();
		if (null != allowedAttendees && allowedAttendees.size() > 0) {
			List users = new ArrayList(allowedAttendees.size());
			for (Iterator si = allowedAttendees.iterator(); si.hasNext(); ) {
				EnrollableAttendeeBean eab = (EnrollableAttendeeBean) si.next();

				aub = mUserMgr.findUserByOid(eab.getUserOid());

				auser = mUserMgr.getUserFromUserBean(aub);
				if (mUserModule.isUserInSamePartition(auser)) {
					users.add(auser);
				}				

			}
			// If every attendee is filtered out, the setter is not called and the helper keeps
			// whatever list it had.
			if (!users.isEmpty()) {
				ceHelper.setAllowedAttendeesAsUsers(users);
			}
		}
	}

	// add approvers.
	if ( options.has(8192) ) {
		List approvers = ehb.getApprovers();
		if (null != approvers && approvers.size() > 0) {
			List users = new ArrayList(approvers.size());
			for (Iterator si = approvers.iterator(); si.hasNext(); ) {
				EnrollableApproverBean eab = (EnrollableApproverBean) si.next();

				aub = mUserMgr.findUserByOid(eab.getUserOid());
				auser = mUserMgr.getUserFromUserBean(aub);
				if (mUserModule.isUserInSamePartition(auser)) {
					users.add(auser);
				}

			}
			if (!users.isEmpty()) {
				ceHelper.setApproversAsUsers(users);
			}
		}
	}
}

/**
 * Saves the enrollment settings only when bit 64 is loaded; approvers and attendees are compared
 * first, then the settings are inserted for a new entry or updated for an existing one.
 */
private void saveEnrollableItems(CatalogEntryHelper helper, boolean isNew) throws
	com.ibm.workplace.db.persist.MappingException,
	java.sql.SQLException
{
	if(helper.getCurrentOptions().has(64)) {
	  EnrollableHelperBean ceHelperBean = helper.getEnrollableHelperBean();
	  ceHelperBean.setCatalogentryOid(helper.getOid());

	  // find out which approvers and attendees need to be removed, which need to be added.
	  saveEnrollableApprovers(helper, ceHelperBean);

	  saveEnrollableAttendees(helper, ceHelperBean);

	  if (isNew) {
		mEnrollableMgr.createEnrollableHelper(ceHelperBean);
	  }
	  else {
		mEnrollableMgr.updateEnrollableHelper(ceHelperBean);

		// delete approval requests if approvals are not necessary anymore.
		if (ceHelperBean.getRequiresmanagerapproval() == false &&
			ceHelperBean.getRequiresapproverapproval() == false) {
		  mApprovalRequestMgr.deleteApprovalRequest(helper.getOid());
		}
	  }
	}
}

/**
 * Compares stored approvers with the helper's approver users by user oid: new users are appended
 * to the settings bean's approver list, and stored approvers no longer wanted are deleted at once.
 */
private void saveEnrollableApprovers(CatalogEntryHelper helper, EnrollableHelperBean ehb) throws
	com.ibm.workplace.db.persist.MappingException,
java.sql.SQLException
{
	// get existing map
	List enrollableApprovers = mEnrollableApproverMgr.getEnrollableApprovers(ehb.getOid());

	Map approverMap = new HashMap(enrollableApprovers.size());
	for ( Iterator iter = enrollableApprovers.iterator(); iter.hasNext(); ) {
		EnrollableApproverBean eab = (EnrollableApproverBean)iter.next();
		approverMap.put(eab.getUserOid(), eab);
	}

	// create new map
	List approverUsers = helper.getApproversAsUsers();
	Map newMap = new HashMap(approverUsers.size());
	for ( Iterator iter = approverUsers.iterator(); iter.hasNext(); ) {
		newMap.put(((User)iter.next()).getOid(), null);
	}

	// find out what are the new users
	Set newUserOids = new HashSet(newMap.keySet());
	newUserOids.removeAll(approverMap.keySet());

	// create new ebs
	for ( Iterator iter = newUserOids.iterator(); iter.hasNext(); ) {
		EnrollableApproverBean eab = new EnrollableApproverBean();
		String newUserOid = (String)iter.next();
		eab.setUserOid(newUserOid);

		List ebApprovers = ehb.getApprovers();
		boolean addToApprovers = true;
		// A new approver already in the bean's list is not appended a second time.
		for ( Iterator si = ebApprovers.iterator(); si.hasNext(); ) {
			EnrollableApproverBean anapprover = (EnrollableApproverBean) si.next();

			if (newUserOid.equals(anapprover.getUserOid()) ) {
				addToApprovers = false;
				break;
			}
		}
		// lets make sure the new approver is not in the helper bean's approver's list already
		if ( addToApprovers ) {
			ebApprovers.add(eab);
		}
	}

	// delete removed users
	Set deletedUserOids = new HashSet(approverMap.keySet());
	deletedUserOids.removeAll(newMap.keySet());

	for ( Iterator iter = deletedUserOids.iterator(); iter.hasNext(); ) {
	  EnrollableApproverBean delab =
		(EnrollableApproverBean) approverMap.get((String)iter.next());

			mEnrollableApproverMgr.deleteEnrollableApproverByOID(delab.getOid());
	}
}

/**
 * Same comparison as saveEnrollableApprovers, for allowed attendees.
 */
private void saveEnrollableAttendees(CatalogEntryHelper ceHelper, EnrollableHelperBean ehb) throws
	com.ibm.workplace.db.persist.MappingException,
java.sql.SQLException
{
	// get existing map
	List enrollableAttendees = mEnrollableAttendeeMgr.getEnrollableAttendees(ehb);

	Map attendeeMap = new HashMap(enrollableAttendees.size());
	for ( Iterator iter = enrollableAttendees.iterator(); iter.hasNext(); ) {
		EnrollableAttendeeBean eab = (EnrollableAttendeeBean)iter.next();
		attendeeMap.put(eab.getUserOid(), eab);
	}

	// create new map
	List allowedAttendeesUsers = ceHelper.getAllowedAttendeesAsUsers();
	Map newMap = new HashMap(allowedAttendeesUsers.size());
	for ( Iterator iter = allowedAttendeesUsers.iterator(); iter.hasNext(); ) {
		newMap.put(((User)iter.next()).getOid(), null);
	}

	// find out what are the new users
	Set newUserOids = new HashSet(newMap.keySet());
	newUserOids.removeAll(attendeeMap.keySet());

	// create new ebs
	for ( Iterator iter = newUserOids.iterator(); iter.hasNext(); ) {
		EnrollableAttendeeBean eab = new EnrollableAttendeeBean();
		String newUserOid = (String)iter.next();
		eab.setUserOid(newUserOid);
		
		List ebAttendees = ehb.getAllowedAttendees();
		boolean addToAttendees = true;
		for ( Iterator si = ebAttendees.iterator(); si.hasNext(); ) {
			EnrollableAttendeeBean anattendee = (EnrollableAttendeeBean) si.next();

			if (newUserOid.equals(anattendee.getUserOid()) ) {
				addToAttendees = false;
				break;
			}
		}
		// lets make sure the new attendee is not in the helper bean's attendee's list already
		if ( addToAttendees ) {
			ebAttendees.add(eab);
		}
	}

	// delete removed users
	Set deletedUserOids = new HashSet(attendeeMap.keySet());
	deletedUserOids.removeAll(newMap.keySet());

	for ( Iterator iter = deletedUserOids.iterator(); iter.hasNext(); ) {
		EnrollableAttendeeBean delab =
			(EnrollableAttendeeBean) attendeeMap.get((String)iter.next());
		mEnrollableAttendeeMgr.deleteEnrollableAttendeeByOID(delab.getOid());
	}
}


/**
 * Custom fields are written only when bit 2048 is loaded, the bit under which
 * loadCatalogEntryOptions reads them.
 */
private void saveCustomFields(CatalogEntryHelper ceHelper) throws
	com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
{
	if(ceHelper.getCurrentOptions().has(2048)) {
    	List customFields = ceHelper.getCustomFields();
    	mCstmFldModule.updateCustomFields(customFields, ceHelper.getOid());
	}
}


/**
 * Sends an audit event with the acting user's distinguished name and the affected bean oid,
 * filling missing user fields with "anonymous" values first.
 */
private void audit(String auditId, String oid)
{
	Hashtable map = new Hashtable(2);
	User u = mUserModule.getCopyOfThreadContext();
	if (u == null)
		u = new User();
		
	// A user with no oid gets placeholder oid, id and names; the checks below fill any single
	// field still empty.
	if (u.getOid() == null || u.getOid().equals("")) {
		u.setOid("anonymous_user_oid");
		u.setLdapId("anonymous");
		u.setLastName("anonymous");
		u.setFirstName("anonymous");
	}
	if (u.getLastName() == null || u.getLastName().equals("")) {
		u.setLastName("anonymous");	
	}
	if (u.getFirstName() == null || u.getFirstName().equals("")) {
		u.setFirstName("anonymous");	
	}
	if (u.getLdapId() == null || u.getLdapId().equals("")) {
		u.setLdapId("anonymous");		
	}

	map.put("admin_name", u.getDistinguishedName());
	map.put("bean_oid", oid);
	AuditData event = new AuditData(auditId, "I", map);
	mAuditManager.audit(event);
}

/**
 * Same as the two-argument audit, also recording the instructor oid.
 */
private void audit(String auditId, String instructorOid, String beanOID)
{
	Hashtable map = new Hashtable(3);
	User u = mUserModule.getCopyOfThreadContext();
	if (u == null)
		u = new User();

	if (u.getOid() == null || u.getOid().equals("")) {
		u.setOid("anonymous_user_oid");
		u.setLdapId("anonymous");
		u.setLastName("anonymous");
		u.setFirstName("anonymous");
	}
	if (u.getLastName() == null || u.getLastName().equals("")) {
		u.setLastName("anonymous");	
	}
	if (u.getFirstName() == null || u.getFirstName().equals("")) {
		u.setFirstName("anonymous");	
	}
	if (u.getLdapId() == null || u.getLdapId().equals("")) {
		u.setLdapId("anonymous");		
	}

    map.put("admin_name", u.getDistinguishedName());
	map.put("instr_oid", instructorOid);
    map.put("bean_oid", beanOID);
	AuditData event = new AuditData(auditId, "I", map);
	mAuditManager.audit(event);
}

/**
 * For masters with content, fails when any booking requirement or session has a master oid but no
 * metadata tree oid; for other masters, fails when there is more than one virtual classroom
 * session. Two sessions on a master without content give false.
 */
private boolean checkRequirements(OfferingHelper ofh, boolean isMediaCO) {
	if ( isMediaCO ) {
		java.util.List bhs = ofh.getBookingHelpers();
		for (java.util.Iterator bit = bhs.iterator();
			bit.hasNext();
			) {
			BookingHelper bh = (BookingHelper) bit.next();
			if (bh.getBookingRequirement().getMetadatatreeOid() == null
				&& bh.getBookingRequirement().getMasterOid() != null) {
				return false;
			}
		}
		java.util.List lvcs = ofh.getLVCSessionHelpers();
		for (java.util.Iterator lvcit = lvcs.iterator();
			lvcit.hasNext();
			) {
			VCSessionHelper vcsh = (VCSessionHelper) lvcit.next();
			if (vcsh.getReqMetadatatreeOid() == null
				&& vcsh.getReqMasterOid() != null) {
				return false;
			}
		}
	}
	else {
		if ( ofh.getLVCSessionHelpers().size() > 1 ) {
			return false;
		}
	}
	return true;
}

/**
 * Derives the bean options from the low six helper bits and adds dependency bits to both; options
 * is changed in place. Options 16384 gains 4 in both, 1024 gains 2, 512 gains 8, and 4096 or 8192
 * add 64 to the helper options only.
 */
private CatalogEntryBean.Options getConsistentBeanOptions(CatalogEntryHelper.Options options) {
		int beanOptions = options.getValue() & CEHELPER_BEANONLY_OPTIONS_VAL;
		CatalogEntryBean.Options beanOptionsObj = new CatalogEntryBean.Options(beanOptions);

		// ensure that dependencies are met.
		if ( options.has(16384)) {
			options.addOption(4);
			beanOptionsObj.addOption(4);
		}

		if (options.has(1024)) {
			options.addOption(2);
			beanOptionsObj.addOption(2);
		}

		if ( options.has(512)) {
			options.addOption(8);
			beanOptionsObj.addOption(8);
		}

		if ( options.has(32765) ) {
			options.addOption(32765);
		}

		//add enrollable derived info from ehb options
		if (options.has(4096))
			options.addOption(64);

		if (options.has(8192))
			options.addOption(64);
		return beanOptionsObj;
	}

/**
 * Wraps each persistence exception with a fixed message key; the same pattern holds for the
 * deployment methods below.
 */
public java.util.List findCatalogEntryDeployments(String catalogEntryOid)
		throws SystemBusinessException
{
	java.util.List result = null;

	try {
		result = mCatalogEntryDeploymentMgr.findCatalogEntryDeploymentBeans(catalogEntryOid);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException("err_mapping_excep", e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException("err_sql_error", e);
	}
	return result;
}

public java.util.List findCatalogEntryDeployments(List catalogEntryOids)
		throws SystemBusinessException
	{
		java.util.List result = null;

		try {
			result = mCatalogEntryDeploymentMgr.findCatalogEntryDeploymentBeans(catalogEntryOids);
		}
		catch (com.ibm.workplace.db.persist.MappingException e) {
			throw new SystemBusinessException("err_mapping_excep", e);
		}
		catch (java.sql.SQLException e) {
			throw new SystemBusinessException("err_sql_error", e);
		}
		return result;
	}

public java.util.List findCatalogEntryDeploymentsByContentServerOid(String contentServerOid)
		throws SystemBusinessException
{
	java.util.List result = null;

	try {
		result = mCatalogEntryDeploymentMgr.findCatalogEntryDeploymentBeansByContentServerOid(contentServerOid);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException("err_mapping_excep", e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException("err_sql_error", e);
	}
	return result;
}

public void deleteCatalogEntryDeployment(String oid) throws SystemBusinessException
{
	try {
		mCatalogEntryDeploymentMgr.deleteCatalogEntryDeploymentBean(oid);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException("err_mapping_excep", e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException("err_sql_error", e);
	}
}

public void createCatalogEntryDeployment(CatalogEntryDeploymentBean cdb) throws SystemBusinessException
{
	try {
		mCatalogEntryDeploymentMgr.createCatalogEntryDeploymentBean(cdb);
	}
	catch (com.ibm.workplace.db.persist.MappingException e) {
		throw new SystemBusinessException("err_mapping_excep", e);
	}
	catch (java.sql.SQLException e) {
		throw new SystemBusinessException("err_sql_error", e);
	}
}

	/**
	 * Returns every catalog entry oid the offerings manager reports, with both persistence
	 * exceptions wrapped.
	 */
	public String[] findAllCatalogEntryOids() throws SystemBusinessException
	{
		String[] result = null;

		try {
			result = mOfferingsMgr.findAllCatalogEntryOids();
		}
		catch (com.ibm.workplace.db.persist.MappingException e) {
			throw new SystemBusinessException("err_mapping_excep", e);
		}
		catch (java.sql.SQLException e) {
			throw new SystemBusinessException("err_sql_error", e);
		}
		return result;
	}

	/**
	 * Asks the offerings manager whether the user is an instructor of the offering.
	 */
	public boolean isUserOfferingInstructor(String offeringOid, User u) throws SystemBusinessException
	{
		boolean result = false;

		try {
			result = mOfferingsMgr.isInstructorOfferingInstructor(offeringOid, u);
		}
		catch (com.ibm.workplace.db.persist.MappingException e) {
			throw new SystemBusinessException("err_mapping_excep", e);
		}
		catch (java.sql.SQLException e) {
			throw new SystemBusinessException("err_sql_error", e);
		}
		return result;
	}

}
