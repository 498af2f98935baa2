/*
 * Implements the service-layer operations for user profiles. It manages profile categories,
 * profiles, the links that place profiles in categories, the links that assign profiles to users,
 * and the links that attach catalog entries to profiles. It also starts administrator enrollment
 * when required catalog entries reach users. Persistence goes through the managers fetched in
 * init. Manager failures are generally rewrapped as SystemBusinessException, and many calls first
 * pass a method check named after the class and method. When access control is active, creation
 * adds a manage ACL for the caller and some listings are filtered by the caller's accessible oids,
 * so init must run before any other method.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.DuplicateKeyException;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.acl.ACL;
import com.ibm.workplace.elearn.acl.ACLCriteria;
import com.ibm.workplace.elearn.acl.ACLEngine;
import com.ibm.workplace.elearn.acl.ACLException;
import com.ibm.workplace.elearn.acl.ACLMgr;
import com.ibm.workplace.elearn.audit.AuditData;
import com.ibm.workplace.elearn.audit.AuditManager;
import com.ibm.workplace.elearn.learningapi.beans.SearchCategoriesCriteriaElement;
import com.ibm.workplace.elearn.learningapi.beans.SearchSkillsCriteriaElement;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.manager.OfferingsMgr;
import com.ibm.workplace.elearn.manager.UserProfileCategoryMgr;
import com.ibm.workplace.elearn.manager.UserProfileMgr;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryInProfileBean;
import com.ibm.workplace.elearn.model.UserInProfileBean;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryHelper;
import com.ibm.workplace.elearn.model.UserProfileInCategoryBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.permissions.Permission;
import com.ibm.workplace.elearn.permissions.PermissionManager;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.MatchService;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Implements UserProfileModule on top of BaseModule, whose getMethodChecker supplies the
 * permission checks used by most public methods here.
 */
public class UserProfileModuleImpl extends BaseModule implements UserProfileModule {
	private ArrayList mListeners = new ArrayList();
	// Logging
	static private LogMgr _logger = ModuleLogMgr.get();
	
	/**
	 * These collaborators are static and shared by every instance. Each init call replaces them,
	 * and they stay null until init has run once.
	 */
	private static UserProfileCategoryMgr mUserProfileCategoryMgr;
	private static UserProfileMgr mUserProfileMgr;
	private static AuditManager mAuditManager;
	private static CatalogEntryMgr mCatEntryMgr;
	private static OfferingsMgr mOfferingsMgr;
	private static UserModule mUserModule;
	private static EnrollmentModule mEnrollmentModule;
	private static EnrollmentMgr mEnrollmentMgr;
    private static MatchService mMatchService;
    private static ACLMgr mACLMgr;
    private static ACLEngine mACLEngine;
    private static PermissionManager mPermissionMgr;
	
	/**
	 * ACL domain ids for category beans and profile beans. The ACL engine resolves them in init,
	 * and they are used both to test whether access control is active and to tag the ACLs created
	 * here.
	 */
	private static String CATEGORY_DOMAINID;
	private static String PROFILE_DOMAINID;
	
	/**
	 * Looks up each collaborator by its class name through the service locator, after super.init
	 * has done the base setup.
	 */
	public void init() throws Exception 	{
		super.init();
		
		mUserProfileCategoryMgr = (UserProfileCategoryMgr) ServiceLocator.getService(UserProfileCategoryMgr.class.getName());
		mUserProfileMgr = (UserProfileMgr) ServiceLocator.getService(UserProfileMgr.class.getName());
		mUserModule = (UserModule) ServiceLocator.getService(UserModule.class.getName());
		mEnrollmentModule = (EnrollmentModule) ServiceLocator.getService(EnrollmentModule.class.getName());
		mAuditManager = (AuditManager) ServiceLocator.getService(AuditManager.class.getName());
		mCatEntryMgr = (CatalogEntryMgr) ServiceLocator.getService(CatalogEntryMgr.class.getName());
		mOfferingsMgr = (OfferingsMgr) ServiceLocator.getService(OfferingsMgr.class.getName());
		mEnrollmentMgr = (EnrollmentMgr) ServiceLocator.getService(EnrollmentMgr.class.getName());
        mMatchService = (MatchService) ServiceLocator.getService(MatchService.class.getName());
        mACLMgr = (ACLMgr) ServiceLocator.getService(ACLMgr.class.getName());
        mACLEngine = (ACLEngine) ServiceLocator.getService(ACLEngine.class.getName());
        mPermissionMgr = (PermissionManager) ServiceLocator.getService(PermissionManager.class.getName());
		
        // Needs the ACL engine fetched just above, so these two lines must stay after that lookup
        // or they would dereference a null field.
        CATEGORY_DOMAINID = mACLEngine.getDomainId(UserProfileCategoryBean.class); 
		PROFILE_DOMAINID = mACLEngine.getDomainId(UserProfileBean.class);
	} 	
	
	private void audit(String eventName, String oid) {
		Hashtable properties = new Hashtable(2);
		properties.put("admin_name", mUserModule.getThreadContext().getDistinguishedName());
		properties.put("bean_oid", oid);		
		AuditData data = new AuditData(eventName, "I",  properties);
		mAuditManager.audit(data);
	}
	
	 /**************************
	 * createUserProfileCategory
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#createUserProfileCategory(UserProfileCategoryHelper)
	 **************************/		
    public void createUserProfileCategory(UserProfileCategoryHelper helper) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) {	
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
					   "createUserProfileCategory",
					   new Object[]{helper});
		}

		// The check name is the class name plus the method name, so both createUserProfileCategory
		// overloads share one permission entry.
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".createUserProfileCategory");

		try
		{			
			UserProfileCategoryBean userProfileCategoryBean = helper.getUserProfileCategory();
			// Read before the manager call. The ACL below is added only when the bean arrived
			// marked new, so passing an already persisted category does not add a manage ACL.
			boolean newCategory = userProfileCategoryBean.isNew();
			// create category first
			mUserProfileCategoryMgr.createUserProfileCategory(userProfileCategoryBean);
			
			//set ACL
			if(mACLEngine.isAccessControlActive(CATEGORY_DOMAINID) && newCategory)
			{
				// Grants manage access, over the new category and all of its children, to the
				// creator's organization, or failing that their user id, or failing that their
				// LDAP id. Match type 2 is used in every branch.
				User loginUser = mUserModule.getThreadContext();					
				ACL acl = new ACL();
				acl.setAccesslevel(ACL.ACCESS_MANAGE);
				acl.setDomainId(CATEGORY_DOMAINID);
				// The node oid is read from the bean after the create call has run.
				acl.setNodeOid(userProfileCategoryBean.getOid());
				acl.setScope(ACL.SCOPE_ALLCHILD);
				acl.setStatus("A");
				ArrayList acs = new ArrayList();
				ACLCriteria ac = new ACLCriteria();
				
				// Organization wins over user id. Example: a caller with no organization and user
				// id u1 gets the match string uid=u1, and a caller with neither gets LdapId=
				// followed by their LDAP id.
				if (loginUser.getOrganization() != null) {
					ac.setMatchType(2);
					ac.setMatchString("o="+loginUser.getOrganization());
				} else if (loginUser.getUserId() != null) {
					ac.setMatchType(2);
					ac.setMatchString("uid="+loginUser.getUserId());
				} else {
					ac.setMatchType(2);
					ac.setMatchString("LdapId=" + loginUser.getLdapId());
				}
				
				acs.add(ac);				
				acl.setAclCriteria(acs);				
				mACLMgr.create(acl);
			}
			
			// The category is audited before any of the helper's profiles are created, so a
			// failure in the profile loop comes after the category's audit record has been
			// written.
			audit("usrp_0001",
					 new StringBuffer().append("userProfileCategory:").append(userProfileCategoryBean.getOid()).toString());

			// create all the userProfile using user select
			List userProfiles = helper.getUserProfiles();
			// Each helper profile is saved, audited as usrp_0001, and then linked to the new
			// category through a UserProfileInCategoryBean that pairs the profile oid (attribute
			// oid) with the category oid. An empty profile list creates just the category.
			for (Iterator i = userProfiles.iterator(); i.hasNext();) {
				UserProfileBean userProfile = (UserProfileBean)i.next();
				mUserProfileMgr.createUserProfile(userProfile);
				audit("usrp_0001",
						new StringBuffer().append("userProfile:").append(userProfile.getOid()).toString());			
			
				// create the UserProfileInCategory
				UserProfileInCategoryBean userProfileInCategoryBean = new UserProfileInCategoryBean();
				userProfileInCategoryBean.setAttributeOid(userProfile.getOid());
				userProfileInCategoryBean.setCategoryOid(userProfileCategoryBean.getOid());
				mUserProfileMgr.createUserProfileInCategory(userProfileInCategoryBean);				
			}
		}
		catch(DuplicateKeyException dke)
		{
			// A duplicate key anywhere in the try, whether on the category, a profile or a link,
			// is reported to the caller as a duplicate category name.
			throw new ApplicationBusinessException(_logger.getString("err_NLSID_DUPLICATE_CATEGORY_NAME"),
												   _logger.getString("err_general_exceptionid279")) ;
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_CREATION_FAILURE"),
											  _logger.getString("err_general_exceptionid180"),
											  me) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_CREATION_FAILURE"),
											  _logger.getString("err_general_exceptionid181"),
											  sqe) ;
		}
        catch (ACLException ae) {
            throw new SystemBusinessException(
                _logger.getString("err_NLSID_PROFILE_CATEGORY_CREATION_FAILURE"),
                _logger.getString("err_general_exceptionid182"),
                ae);
        }
        
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceExit(UserProfileModuleImpl.class.getName(),
						 "createUserProfileCategory");
		}
    }
    
	 /**************************
	 * createUserProfileCategory
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#createUserProfileCategory(UserProfileCategoryBean)
	 **************************/		
    public void createUserProfileCategory(UserProfileCategoryBean userProfileCategory) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		// Unlike the helper overload, this one saves only the category and its ACL, writes no
		// audit record and no trace, and maps a duplicate key to the creation-failure message
		// rather than the duplicate-name one.
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".createUserProfileCategory");

		try
		{			
			// create category first
			boolean newCategory = userProfileCategory.isNew();
			mUserProfileCategoryMgr.createUserProfileCategory(userProfileCategory);
			
			//set ACL
			if(mACLEngine.isAccessControlActive(CATEGORY_DOMAINID) && newCategory)
			{
				// Builds the same manage ACL as the helper overload: keyed by organization, then
				// user id, then LDAP id, with all-child scope and status A.
				User loginUser = mUserModule.getThreadContext();					
				ACL acl = new ACL();
				acl.setAccesslevel(ACL.ACCESS_MANAGE);
				acl.setDomainId(CATEGORY_DOMAINID);
				acl.setNodeOid(userProfileCategory.getOid());
				acl.setScope(ACL.SCOPE_ALLCHILD);
				acl.setStatus("A");
				ArrayList acs = new ArrayList();
				ACLCriteria ac = new ACLCriteria();
				
				if (loginUser.getOrganization() != null) {
					ac.setMatchType(2);
					ac.setMatchString("o="+loginUser.getOrganization());
				} else if (loginUser.getUserId() != null) {
					ac.setMatchType(2);
					ac.setMatchString("uid="+loginUser.getUserId());
				} else {
					ac.setMatchType(2);
					ac.setMatchString("LdapId=" + loginUser.getLdapId());
				}
				
				acs.add(ac);				
				acl.setAclCriteria(acs);				
				mACLMgr.create(acl);
			}
		}
		catch(DuplicateKeyException dke)
		{
			throw new ApplicationBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_CREATION_FAILURE"),
					_logger.getString("err_general_exceptionid279")) ;
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_CREATION_FAILURE"),
					_logger.getString("err_general_exceptionid180=CLQAH1172E")) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_CREATION_FAILURE"),
					_logger.getString("err_general_exceptionid181")) ;
		}
        catch (ACLException ae) {
            throw new SystemBusinessException(
                _logger.getString("err_NLSID_PROFILE_CATEGORY_CREATION_FAILURE"),
                _logger.getString("err_general_exceptionid182"));
        }
	}

	/**************************
	  * updateUserProfileCategory
	  * @see com.ibm.workplace.elearn.module.UserProfileModule#updateUserProfileCategory(UserProfileCategoryBean)
	  **************************/	
	 public void updateUserProfileCategory(UserProfileCategoryBean userProfileCategoryBean) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	 {
		// Saves the bean as given and writes no audit record, unlike the oid, name and description
		// overload below, which audits usrp_0003.
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".updateUserProfileCategory");

		try
		{
			mUserProfileCategoryMgr.updateUserProfileCategory(userProfileCategoryBean);
		}
		catch(DuplicateKeyException dke)
		{
			throw new ApplicationBusinessException(_logger.getString("err_NLSID_DUPLICATE_CATEGORY_NAME"),
												   _logger.getString("err_general_exceptionid279")) ;
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_DUPLICATE_CATEGORY_NAME"),
											  _logger.getString("err_general_exceptionid186")) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_DUPLICATE_CATEGORY_NAME"),
											  _logger.getString("err_general_exceptionid187")) ;
		}
	  } 

	  /**************************
	  * deleteUserProfileCategoryByOID
	  * @see com.ibm.workplace.elearn.module.UserProfileModule#deleteUserProfileCategoryByOID(String)
	  **************************/	
	 public void deleteUserProfileCategoryByOID(String oid) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	 {
		
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "deleteUserProfileCategoryByOID",
						   new Object[]{oid});
		}
		

		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".deleteUserProfileCategoryByOID");

		try
		{	//check whether category contains profiles
			// A category that still holds any profile cannot be deleted. The check runs before any
			// delete, so nothing changes when it fails, and the ApplicationBusinessException is
			// not caught by the handlers below, so it reaches the caller unchanged.
			if(mUserProfileMgr.findUserProfilesByCategory(oid).size()>0){
				throw new ApplicationBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_CONTAINS_PROFILE"),
													   _logger.getString("err_general_exceptionid280"));
			}
			
			mUserProfileCategoryMgr.deleteUserProfileCategoryByOID(oid);
            
            //Remove the ACL's set for this category
            if(mACLEngine.isAccessControlActive(CATEGORY_DOMAINID))
            {
              // ACLs are removed only when access control is active for the category domain at the
              // time of deletion, using the category oid as the node.
              ArrayList alist = new ArrayList(); 
              alist.add(oid);
              mACLMgr.deleteByNodeOids(CATEGORY_DOMAINID, alist);
            }
			
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_DELETION_FAILURE"),
											  _logger.getString("err_general_exceptionid183"),
											  me) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_DELETION_FAILURE"),
											  _logger.getString("err_general_exceptionid184"),
											  sqe) ;
		}
        catch (ACLException ae) {
            throw new SystemBusinessException(
                _logger.getString("err_NLSID_PROFILE_CATEGORY_DELETION_FAILURE"),
                _logger.getString("err_general_exceptionid185"),
                ae);
        }


		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceExit(UserProfileModuleImpl.class.getName(),
						 "deleteUserProfileCategoryByOID");
		}
		// The deletion audit comes after the trace exit and runs only when every step succeeded,
		// since each failure path throws first.
		audit("usrp_0002",
					new StringBuffer().append("userProfileCategory:").append(oid).toString());
	 } 
	 
	 public void updateUserProfileCategory(String oid,
				                              String name,
				                              String desc) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	 {
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "updateUserProfileCategory",
						   new Object[]{oid,name,desc});
		}
		 
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".updateUserProfileCategory");

		 try
		 {
			 // A fresh bean carries only the oid, name and description, so the manager receives no
			 // other category values from the caller.
			 UserProfileCategoryBean category = new UserProfileCategoryBean();
			 category.setOid(oid);
			 category.setName(name);
			 category.setDescription(desc);
			 category.setNew(false);//call update
			 
			 mUserProfileCategoryMgr.updateUserProfileCategory(category);
			 audit("usrp_0003",
						 new StringBuffer().append("userProfileCategory:").append(category.getOid()).toString());
			 }
		catch(DuplicateKeyException dke)
		{
			// A duplicate key on update is reported as a duplicate category name, with its own
			// message id.
			throw new ApplicationBusinessException(_logger.getString("err_NLSID_DUPLICATE_CATEGORY_NAME"),
												   _logger.getString("err_general_exceptionid281")) ;
		}			
		 catch(MappingException me)
		 {
			 throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_UPDATE_FAILURE"),
										   _logger.getString("err_general_exceptionid186"),
										   me) ;
		 }
		 catch(SQLException sqe)
		 {
			 throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_UPDATE_FAILURE"),
										   _logger.getString("err_general_exceptionid187"),
										   sqe) ;
		 }
		 
		 if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceExit(UserProfileModuleImpl.class.getName(),
						 "updateUserProfileCategory");
		}
		 
	 }
	 /**************************
	 * createUserProfileInCategory
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#createUserProfileInCategory(UserProfileInCategoryBean)
	 **************************/	
	public void createUserProfileInCategory(UserProfileInCategoryBean userProfileInCategoryBean) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "createUserProfileInCategory",
						   new Object[]{userProfileInCategoryBean});
		}
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".createUserProfileInCategory");

		try{
			// Saves the link bean directly. Unlike createUserProfile, it does not check for a
			// duplicate profile name in the category, and a duplicate key is reported with the
			// duplicate-category-name message.
			mUserProfileMgr.createUserProfileInCategory(userProfileInCategoryBean);
		}
		catch(DuplicateKeyException dke)
		{
			throw new ApplicationBusinessException(_logger.getString("err_NLSID_DUPLICATE_CATEGORY_NAME"),
												   _logger.getString("err_general_exceptionid279")) ;
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_CREATION_FAILURE"),
											  _logger.getString("err_general_exceptionid180")) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_CREATION_FAILURE"),
											  _logger.getString("err_general_exceptionid181")) ;
		}
			
	    if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceExit(UserProfileModuleImpl.class.getName(),
						 "createUserProfileInCategory");
		}
			
	}	

	public void deleteUserProfileInCategory(String userProfileInCategoryOid) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".deleteUserProfileInCategory");
		try
		{
			// Deletes the link row by its own oid, not by a profile oid or category oid.
			mUserProfileMgr.deleteUserProfileInCategoryByOID(userProfileInCategoryOid);
		}
		catch(DuplicateKeyException dke)
		{
			throw new ApplicationBusinessException(_logger.getString("err_NLSID_DUPLICATE_CATEGORY_NAME"),
												   _logger.getString("err_general_exceptionid279")) ;
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_DELETION_FAILURE"),
											  _logger.getString("err_general_exceptionid180")) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_DELETION_FAILURE"),
											  _logger.getString("err_general_exceptionid181")) ;
		}
	}

	 /**************************
	 * findUserProfileCategoryByOID
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#findUserProfileCategoryByOID(String)
	 **************************/	
	public UserProfileCategoryHelper findUserProfileCategoryByOID(String oid) throws MethodCheckException, SystemBusinessException
	{
				
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "findUserProfileCategoryByOID",
						   new Object[]{oid});
		}
		
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".findUserProfileCategoryByOID");

		try
			{
				// A missing category returns null before the trace exit is logged, so callers must
				// handle null.
				UserProfileCategoryBean userProfileCategoryBean = mUserProfileCategoryMgr.findUserProfileCategoryByOID(oid);
						
			    if (userProfileCategoryBean == null)
			    {
				    // this may at this time be a valid path
				    return null ;
			    }

			    // fetch profiles in this category
			    List userProfiles = userProfileCategoryBean.getUserProfiles();
			    // Each profile is copied into a new bean holding the oid, system flag, name,
			    // description, profile set oid, skill id and vendor id. clearDirty marks each copy
			    // unchanged, so the helper hands out new objects rather than the category's own
			    // profile beans.
			    ArrayList<UserProfileBean> only_profile = new ArrayList<UserProfileBean>();								

			    // go through profiles and add to new object
			    for (Iterator i = userProfiles.iterator(); i.hasNext();) {
			        UserProfileBean profile = (UserProfileBean)i.next();
			        UserProfileBean p = new UserProfileBean(profile.getOid());
				    p.setIsSystem(profile.getIsSystem());
				    p.setName(profile.getName());
				    p.setDescription(profile.getDescription());				    
				    p.setOid(profile.getOid());
				    p.setProfSetOid(profile.getProfSetOid());
				    p.setSkillId(profile.getSkillId());
				    p.setVendorId(profile.getVendorId());
				    p.clearDirty();
				    only_profile.add(p);    				
		        }
		
			    // now create the wrapper/helper object
			    UserProfileCategoryHelper categoryHelper = new UserProfileCategoryHelper(userProfileCategoryBean, only_profile) ;

			    if (_logger.isTraceEntryExitEnabled()) 	{
				    _logger.traceExit(UserProfileModuleImpl.class.getName(),
							      "findUserProfileCategoryByOID") ;
			    }
			    return categoryHelper;
		
		}
		catch(MappingException me)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											_logger.getString("err_general_exceptionid188"),
											me) ;
			}
		catch(SQLException sqe)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											_logger.getString("err_general_exceptionid189"),
											sqe) ;
			}

	}
	
	/**************************
	 * findAllUserProfileCategories
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#findAllUserProfileCategories(int)
	 **************************/ 
	public List findAllUserProfileCategories(int include_system) throws MethodCheckException, SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "findAllUserProfileCategories",
						   new Object[]{Integer.valueOf(include_system)});
		}
		// No method check and no ACL filtering. include_system is passed through unchanged to the
		// manager.
		List returnList = null;

		try
			{
				returnList = mUserProfileCategoryMgr.findAllUserProfileCategories(include_system);
				if (_logger.isTraceEntryExitEnabled()) 	{
					_logger.traceExit(UserProfileModuleImpl.class.getName(),
							"findAllUserProfileCategories");
				}
			}
		catch(MappingException me)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											_logger.getString("err_general_exceptionid190"),
											me) ;
			}
		catch(SQLException sqe)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											_logger.getString("err_general_exceptionid191"),
											sqe) ;
			}
		return returnList;
	}	
	
	
	
	/**
	 * Returns every category from the manager with no ACL filtering and no method check, in
	 * contrast with findAllProfileCategories, which filters by the caller's access when access
	 * control is active.
	 */
	public List findAllProfileCategoriesBypassACL() throws MethodCheckException, SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "findAllProfileCategoriesBypassACL");
		}
		List returnList = null;

		try
			{
				returnList = mUserProfileCategoryMgr.findAllProfileCategories();
				if (_logger.isTraceEntryExitEnabled()) 	{
					_logger.traceExit(UserProfileModuleImpl.class.getName(),
							"findAllProfileCategoriesBypassACL");
				}
			}
		catch(MappingException me)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											_logger.getString("err_general_exceptionid189"),
											me) ;
			}
		catch(SQLException sqe)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											_logger.getString("err_general_exceptionid190"),
											sqe) ;
			}
		return returnList;
	}
	
	public List findAllProfileCategories() throws MethodCheckException, SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "findAllProfileCategories");
		}
		List returnList = null;

		try
			{
				// When access control is active, all categories are loaded and only those whose
				// oid is in the caller's accessible set at level 100 are kept, in the manager's
				// order. Example: categories A, B, C with accessible oids {C, A} return A then C.
				// A null accessible set yields an empty list rather than an error.
				if(mACLEngine.isAccessControlActive(CATEGORY_DOMAINID)){
					User loginUser = mUserModule.getThreadContext();
					// only the categories the user can access are returned
					Collection accessibleOids = mACLEngine.getAccessible(mACLEngine.getDomainId(UserProfileCategoryBean.class), loginUser, 100);
                    List allCategories = mUserProfileCategoryMgr.findAllProfileCategories();
                    returnList = new ArrayList();
                    for (Iterator i = allCategories.iterator(); i.hasNext();) {
                        UserProfileCategoryBean category = (UserProfileCategoryBean) i.next();
                        if (accessibleOids != null && accessibleOids.contains(category.getOid())) {
                            returnList.add(category);
                        }
                    }
				}else{
					// With access control inactive, the full list is returned as the manager
					// produced it.
					returnList = mUserProfileCategoryMgr.findAllProfileCategories();
				}
				
				if (_logger.isTraceEntryExitEnabled()) 	{
					_logger.traceExit(UserProfileModuleImpl.class.getName(),
							"findAllProfileCategories");
				}
			}
		catch(MappingException me)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											_logger.getString("err_general_exceptionid189"),
											me) ;
			}
		catch(SQLException sqe)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											_logger.getString("err_general_exceptionid190"),
											sqe) ;
			}
		catch(ACLException ame)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											_logger.getString("err_general_exceptionid192"),
											ame) ;
			}
		return returnList;
	}
	
	public List findProfileCategoriesForWrite() throws MethodCheckException, SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "findProfileCategoriesForWrite");
		}
		List returnList = null;

		try
			{
				// Filters the same way as findAllProfileCategories but asks for access level 200
				// instead of 100, so the two lists can differ for the same caller.
				if(mACLEngine.isAccessControlActive(CATEGORY_DOMAINID)){
					User loginUser = mUserModule.getThreadContext();
					// only the categories the user can write are returned
					Collection accessibleOids = mACLEngine.getAccessible(mACLEngine.getDomainId(UserProfileCategoryBean.class), loginUser, 200);
                    List allCategories = mUserProfileCategoryMgr.findAllProfileCategories();
                    returnList = new ArrayList();
                    for (Iterator i = allCategories.iterator(); i.hasNext();) {
                        UserProfileCategoryBean category = (UserProfileCategoryBean) i.next();
                        if (accessibleOids != null && accessibleOids.contains(category.getOid())) {
                            returnList.add(category);
                        }
                    }
				}else{
					returnList = mUserProfileCategoryMgr.findAllProfileCategories();
				}
				
				if (_logger.isTraceEntryExitEnabled()) 	{
					_logger.traceExit(UserProfileModuleImpl.class.getName(),
							"findProfileCategoriesForWrite");
				}
			}
		catch(MappingException me)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											_logger.getString("err_general_exceptionid189"),
											me) ;
			}
		catch(SQLException sqe)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											_logger.getString("err_general_exceptionid190"),
											sqe) ;
			}
		catch(ACLException ame)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											_logger.getString("err_general_exceptionid191"),
											ame) ;
			}
		return returnList;
	}	

	/**
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#findUserProfileCategoryByCategoryIdAndVendorId(String, String)
	 * @param categoryId
	 * @param vendorId
	 * @return UserProfileCategoryBean
	 */
	public UserProfileCategoryBean findUserProfileCategoryByCategoryIdAndVendorId(String categoryId, String vendorId) throws MethodCheckException, SystemBusinessException {
				
		// Zero matches return null, one match returns that bean, and more than one is a system
		// error. That SystemBusinessException is thrown inside the try but is neither a
		// MappingException nor an SQLException, so it passes straight out.
		UserProfileCategoryBean category = null;
		try {
			List results = mUserProfileCategoryMgr.findUserProfileCategoryByCategoryIdAndVendorId(categoryId, vendorId);			
			if (results.size() > 1) {
				// This is a larger problem
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
					   					_logger.getString("err_general_exceptionid999"));
			} else if (results.size() == 1) {
				category = (UserProfileCategoryBean) results.get(0);
			}
		} catch (MappingException me) {
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid178"));
		} catch (SQLException sqe) {
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid179"));
		}
		return category;
	}

	/**************************
	 * createUserProfile
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#createUserProfile(UserProfileBean, String)
	 **************************/		
	public void createUserProfile(UserProfileBean userProfileBean, String categoryOid) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "createUserProfile",
						   new Object[]{userProfileBean, categoryOid});
		}
			
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".createUserProfile");

		try{
			// The name must be unused within the target category before anything is written. A
			// clash throws ApplicationBusinessException, which the handlers below do not catch.
			if(mUserProfileMgr.findUserProfilesByCategoryAndProfileName(categoryOid,userProfileBean.getName()).size()>0){
				throw new ApplicationBusinessException(_logger.getString("err_NLSID_DUPLICATE_PROFILE_NAME"),
													   _logger.getString("err_general_exceptionid282"));
			}
			//set isSystem property to true if it is in system category
			UserProfileCategoryBean category = mUserProfileCategoryMgr.findUserProfileCategoryByOID(categoryOid);
			userProfileBean.setIsSystem(category.getIsSystem());
			// Captured before the save, so the ACL step below reflects whether the caller passed a
			// new bean.
			boolean newProfile = userProfileBean.isNew();
			mUserProfileMgr.createUserProfile(userProfileBean);
			
			// create the UserProfileInCategory
			UserProfileInCategoryBean userProfileInCategoryBean = new UserProfileInCategoryBean();
			// The link is written after the profile is saved because it needs the profile's oid.
			// The ACL, when one is added, comes after the link.
			userProfileInCategoryBean.setCategoryOid(categoryOid);
			userProfileInCategoryBean.setAttributeOid(userProfileBean.getOid());
			mUserProfileMgr.createUserProfileInCategory(userProfileInCategoryBean);
			
			//set ACL
			if(mACLEngine.isAccessControlActive(PROFILE_DOMAINID) && newProfile)
			{
				User loginUser = mUserModule.getThreadContext();					
				ACL acl = new ACL();
				acl.setAccesslevel(ACL.ACCESS_MANAGE);
				acl.setDomainId(PROFILE_DOMAINID);
				acl.setNodeOid(userProfileBean.getOid());
				acl.setScope(ACL.SCOPE_ALLCHILD);
				acl.setStatus("A");
				ArrayList acs = new ArrayList();
				ACLCriteria ac = new ACLCriteria();
				
				if (loginUser.getOrganization() != null) {
					ac.setMatchType(2);
					ac.setMatchString("o="+loginUser.getOrganization());
				} else if (loginUser.getUserId() != null) {
					ac.setMatchType(2);
					ac.setMatchString("uid="+loginUser.getUserId());
				} else {
					ac.setMatchType(2);
					ac.setMatchString("LdapId=" + loginUser.getLdapId());
				}
				
				acs.add(ac);				
				acl.setAclCriteria(acs);				
				mACLMgr.create(acl);
			}
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CREATION_FAILURE"),
											  _logger.getString("err_general_exceptionid193"),
											  me) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CREATION_FAILURE"),
											  _logger.getString("err_general_exceptionid194"),
											  sqe) ;
		}
        catch (ACLException ae) {
            throw new SystemBusinessException(
                _logger.getString("err_NLSID_PROFILE_CREATION_FAILURE"),
                _logger.getString("err_general_exceptionid195"),
                ae);
        }

		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceExit(UserProfileModuleImpl.class.getName(),
						 "createUserProfile");
		}
		// The creation audit follows the trace exit and runs only on success.
		audit("usrp_0001",
					 new StringBuffer().append("userProfile:").append(userProfileBean.getOid()).toString());		 

	}
	/**
	 * Saves a profile without placing it in a category, without the duplicate-name check and
	 * without copying the system flag. The ACL and audit steps match the other overload, but
	 * failures are rewrapped without their cause.
	 */
	public void createUserProfile(UserProfileBean userProfileBean) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".createUserProfile");

		try{
			boolean newProfile = userProfileBean.isNew();
			mUserProfileMgr.createUserProfile(userProfileBean);
			//set ACL
			if(mACLEngine.isAccessControlActive(PROFILE_DOMAINID) && newProfile)
			{
				User loginUser = mUserModule.getThreadContext();					
				ACL acl = new ACL();
				acl.setAccesslevel(ACL.ACCESS_MANAGE);
				acl.setDomainId(PROFILE_DOMAINID);
				acl.setNodeOid(userProfileBean.getOid());
				acl.setScope(ACL.SCOPE_ALLCHILD);
				acl.setStatus("A");
				ArrayList acs = new ArrayList();
				ACLCriteria ac = new ACLCriteria();
				
				if (loginUser.getOrganization() != null) {
					ac.setMatchType(2);
					ac.setMatchString("o="+loginUser.getOrganization());
				} else if (loginUser.getUserId() != null) {
					ac.setMatchType(2);
					ac.setMatchString("uid="+loginUser.getUserId());
				} else {
					ac.setMatchType(2);
					ac.setMatchString("LdapId=" + loginUser.getLdapId());
				}
				
				acs.add(ac);				
				acl.setAclCriteria(acs);				
				mACLMgr.create(acl);
			}
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CREATION_FAILURE"),
											  _logger.getString("err_general_exceptionid193")) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_CREATION_FAILURE"),
											  _logger.getString("err_general_exceptionid194")) ;
		}
        catch (ACLException ae) {
            throw new SystemBusinessException(
                _logger.getString("err_NLSID_PROFILE_CREATION_FAILURE"),
                _logger.getString("err_general_exceptionid195"));
        }

		
		audit("usrp_0001",
					 new StringBuffer().append("userProfile:").append(userProfileBean.getOid()).toString());		 

	}

	/**************************
	 * updateUserProfile
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#updateUserProfile(UserProfileBean)
	 **************************/		
	public void updateUserProfile(UserProfileBean userProfileBean) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		// Saves the bean as given and audits usrp_0003 on success. No duplicate-name check is
		// made, unlike the oid, name and description overload.
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".updateUserProfile");

		try{
			mUserProfileMgr.updateUserProfile(userProfileBean);
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_UPDATE_FAILURE"),
											  _logger.getString("err_general_exceptionid196")) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_UPDATE_FAILURE"),
											  _logger.getString("err_general_exceptionid197")) ;
		}
			audit("usrp_0003",
					 new StringBuffer().append("userProfile:").append(userProfileBean.getOid()).toString());		
	}
	
	public void updateUserProfile(String oid,
					              String name,
					              String desc) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException

    {

		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "updateUserProfile",
						   new Object[]{oid,name,desc});
		}
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".updateUserProfile");

		try{			
			// The profile's category is found through its category link, and the new name is
			// looked up within that category. More than one match is always a clash; exactly one
			// is allowed only when it is this same profile, so keeping a profile's current name
			// passes. Example: renaming P1 to Safety, where only P1 is named Safety, succeeds,
			// while renaming P2 to it fails with message id 282.
			UserProfileInCategoryBean upicBean = mUserProfileMgr.findUserProfileInCategoryByUpOid(oid);
			List allUserProfilesInCategory = mUserProfileMgr.findUserProfilesByCategoryAndProfileName(upicBean.getCategoryOid(),name);
			if(allUserProfilesInCategory.size()>1){
				throw new ApplicationBusinessException(_logger.getString("err_NLSID_DUPLICATE_PROFILE_NAME"),
													   _logger.getString("err_general_exceptionid283"));
			}
			else if(allUserProfilesInCategory.size()==1){
				//check whether duplicate profile has the same oid with profile oid in the argument
				UserProfileBean upBean = (UserProfileBean)allUserProfilesInCategory.get(0);
				if(!upBean.getOid().equals(oid)){
						throw new ApplicationBusinessException(_logger.getString("err_NLSID_DUPLICATE_PROFILE_NAME"),
															   _logger.getString("err_general_exceptionid282"));
				}
			}
	
			 // As with the category update, a fresh bean holding only the oid, name and
			 // description is sent, marked not new.
			 UserProfileBean profileBean = new UserProfileBean();
			 profileBean.setOid(oid);
			 profileBean.setName(name);
			 profileBean.setDescription(desc);
			 profileBean.setNew(false);//call update
			 
			 mUserProfileMgr.updateUserProfile(profileBean);
			 audit("usrp_0003",
					 new StringBuffer().append("userProfile:").append(profileBean.getOid()).toString());
		
			 }
		 catch(MappingException me)
		 {
			 throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_UPDATE_FAILURE"),
										   _logger.getString("err_general_exceptionid196"),
										   me) ;
		 }
		 catch(SQLException sqe)
		 {
			 throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_UPDATE_FAILURE"),
										   _logger.getString("err_general_exceptionid197"),
										   sqe) ;
		 }
		 
		 if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceExit(UserProfileModuleImpl.class.getName(),
						 "updateUserProfile");
		}
		 
	 }
 
	 /**************************
	 * deleteUserProfileByOID
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#deleteUserProfileByOID(String)
	 **************************/	 
	 public void deleteUserProfileByOID(String oid) throws MethodCheckException, SystemBusinessException
	 {
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "deleteUserProfileByOID",
						   new Object[]{oid});
		}
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".deleteUserProfileByOID");

		try{
			// Delegates the delete to the manager. No ACL rows are removed here, unlike category
			// deletion, and the usrp_0002 audit follows only on success.
			mUserProfileMgr.deleteUserProfileByOID(oid);
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_DELETION_FAILURE"),
											  _logger.getString("err_general_exceptionid198"),
											  me) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_DELETION_FAILURE"),
											  _logger.getString("err_general_exceptionid199"),
											  sqe) ;
		}
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceExit(UserProfileModuleImpl.class.getName(),
						 "deleteUserProfileByOID");
		}
		
		audit("usrp_0002",
					new StringBuffer().append("userProfile:").append(oid).toString());
	 }

	 /**************************
	 * findUserProfileByOID
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#findUserProfileByOID(String)
	 **************************/	  
	// The following method finds a single profile
	public UserProfileBean findUserProfileByOID(String oid) throws MethodCheckException, SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "findUserProfileByOID",
						   new Object[]{oid});
		}

		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".findUserProfileByOID");

		UserProfileBean userProfileBean = null;

		try{
             userProfileBean = mUserProfileMgr.findUserProfileByOID(oid);
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid200"),
											  me) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid201"),
											  sqe) ;
		}
		if (_logger.isTraceEntryExitEnabled()) 	{
				_logger.traceExit(UserProfileModuleImpl.class.getName(),
							 "findUserProfileByOID");
			}
		return userProfileBean;
	}
	
	/**
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#findUserProfileByProfileIdAndVendorId(String, String)
	 * @param profileId
	 * @param vendorId
	 * @return UserProfileBean
	 */
	public UserProfileBean findUserProfileByProfileIdAndVendorId(String profileId, String vendorId) throws MethodCheckException, SystemBusinessException {
				
		// Applies the same zero, one or many rule as the category lookup by id and vendor: null,
		// the single bean, or a SystemBusinessException that passes straight out of the catch
		// blocks.
		UserProfileBean profile = null;
		try {
			List results = mUserProfileMgr.findUserProfileByProfileIdAndVendorId(profileId, vendorId);			
			if (results.size() > 1) {
				// This is a larger problem
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
					   					_logger.getString("err_general_exceptionid998"));
			} else if (results.size() == 1) {
				profile = (UserProfileBean) results.get(0);
			}
		} catch (MappingException me) {
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid200"));
		} catch (SQLException sqe) {
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid201"));
		}
		return profile;
	}


	 /**************************
	 * findUserProfilesByCategoryBypassACL
	 **************************/	  
	public List findUserProfilesByCategoryBypassACL(String category_oid) throws MethodCheckException, SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "findUserProfilesByCategoryBypassACL",
						   new Object[]{category_oid});
		}
		List returnList = null;
		try{
			// Returns the manager's list unfiltered even when access control is active;
			// findUserProfilesByCategory is the filtered variant.
			returnList = mUserProfileMgr.findUserProfilesByCategory(category_oid);
			if (_logger.isTraceEntryExitEnabled()) 	{
				_logger.traceExit(UserProfileModuleImpl.class.getName(),
							 "findUserProfilesByCategoryBypassACL");
			}
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid202"),
											  me) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid203"),
											  sqe) ;
		}

		return returnList;
	}
	
	public List findUserProfilesByCategory(String category_oid) throws MethodCheckException, SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "findUserProfilesByCategory",
						   new Object[]{category_oid});
		}
		List returnList = null;
		try{
			// Keeps only profiles whose oid is in the caller's level-100 accessible set for the
			// profile domain, in manager order. A null accessible set gives an empty list.
			// Example: profiles P1 and P2 with accessible {P2} return only P2.
			if(mACLEngine.isAccessControlActive(PROFILE_DOMAINID)){
				User loginUser = mUserModule.getThreadContext();
				// only the profiles the user can access are returned
				Collection accessibleOids = mACLEngine.getAccessible(PROFILE_DOMAINID, loginUser, 100);
                List allProfiles = mUserProfileMgr.findUserProfilesByCategory(category_oid);
                returnList = new ArrayList();
                for (Iterator i = allProfiles.iterator(); i.hasNext();) {
                    UserProfileBean profile = (UserProfileBean) i.next();
                    if (accessibleOids != null && accessibleOids.contains(profile.getOid())) {
                        returnList.add(profile);
                    }
                }
                
			}else{
				returnList = mUserProfileMgr.findUserProfilesByCategory(category_oid);
			}
			
			if (_logger.isTraceEntryExitEnabled()) 	{
				_logger.traceExit(UserProfileModuleImpl.class.getName(),
							 "findUserProfilesByCategory");
			}
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid202"),
											  me) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid203"),
											  sqe) ;
		}catch(ACLException ae)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid204"),
											  ae) ;
        }

		return returnList;
	}	
	

	 /**************************
	 * getUserSelectedProfiles
	 * Returns the oids of the profiles of the user and sets the admin flag
	 * on the matching beans of allProfiles that were assigned by an administrator.
	 **************************/	  
	
	public String[] getUserSelectedProfiles(String userOid, List allProfiles)
		throws SystemBusinessException {
		try {
			// Each row holds the profile oid in column 0 and an administrator flag in column 1.
			// The array is sized from profiles.size() before iterating, so its length matches the
			// row count the value list reports.
			ValueList profiles = mUserProfileMgr.findUserProfilesForUser(userOid);
			String[] profileOids = new String[profiles.size()];
			int count = 0;
			while (profiles.next()) {
				String oid = profiles.getString(0);
				profileOids[count++] = oid;
				// For an administrator-assigned row, every bean in allProfiles with that oid gets
				// its admin flag set, so the caller's list is changed in place; other beans keep
				// whatever flag they already had. Example: rows (P1, true) and (P2, false) return
				// [P1, P2] and flag only the P1 bean.
				if (profiles.getBoolean(1)) {
					for (Iterator i = allProfiles.iterator(); i.hasNext();) {
						UserProfileBean profile = (UserProfileBean) i.next();
						if (profile.getOid().equals(oid)) {
							profile.setAdminFlag(true);
						}
					}
				}
			}
			
			return profileOids;
		} catch (MappingException me) {
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
				 							  _logger.getString("err_general_exceptionid202"),
				 							  me) ;
		} catch (SQLException sqe) {
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
				 							  _logger.getString("err_general_exceptionid203"),
				 							  sqe) ;
		}
	}
	
	public List findUserProfilesByUser(String user_oid) throws MethodCheckException, SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "findUserProfilesByUser",
						   new Object[]{user_oid});
		}
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".findUserProfilesByUser");
		
		List returnList = null;

		try{
			// Returns the manager's list for the user with no ACL filtering.
			returnList = mUserProfileMgr.findUserProfilesByUser(user_oid);
			if (_logger.isTraceEntryExitEnabled()) 	{
				_logger.traceExit(UserProfileModuleImpl.class.getName(),
							 "findUserProfilesByUser");
			}
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid202"),
											  me) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid203"),
											  sqe) ;
		}

		return returnList;
	}
    
	/**
	 * Passes the isJaeUser flag through to the manager. Being private, it makes no method check of
	 * its own.
	 */
	private List findUserProfilesByUser(String user_oid, boolean isJaeUser)
        throws SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "findUserProfilesByUser",
						   new Object[]{user_oid, new Boolean(isJaeUser)});
		}
		List returnList = null;

		try{
			returnList = mUserProfileMgr.findUserProfilesByUser(user_oid, isJaeUser);
			if (_logger.isTraceEntryExitEnabled()) 	{
				_logger.traceExit(UserProfileModuleImpl.class.getName(),
							 "findUserProfilesByUser");
			}
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid202"),
											  me) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid203"),
											  sqe) ;
		}
        
		return returnList;
	}
 
	public UserProfileCategoryHelper findUserProfilesByCategoryAndUser(UserProfileCategoryBean profileCategory, String userOid)
		throws MethodCheckException, SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "findUserProfilesByCategoryAndUser",
						   new Object[]{profileCategory, userOid});
		}
		
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".findUserProfilesByCategoryAndUser");
		
		try {
			String categoryOid = profileCategory.getOid();
			List profiles = mUserProfileMgr.findUserProfilesByCategoryAndUser(categoryOid, userOid);
			// The full profile list from the manager is stored on the caller's category bean,
			// changing it in place. The helper receives copies carrying only the oid, system flag,
			// name and description, which is fewer fields than findUserProfileCategoryByOID
			// copies.
			profileCategory.setUserProfiles(profiles);

			ArrayList<UserProfileBean> profileList = new ArrayList<UserProfileBean>(5);					
			for (Iterator i = profiles.iterator(); i.hasNext();) {
		     	UserProfileBean profile = (UserProfileBean)i.next();
		        UserProfileBean p = new UserProfileBean(profile.getOid());
			    p.setIsSystem(profile.getIsSystem());
			    p.setName(profile.getName());
			    p.setDescription(profile.getDescription());
			    p.clearDirty();
				profileList.add(p);    				
		    }
	
    		UserProfileCategoryHelper categoryHelper = new UserProfileCategoryHelper(profileCategory, profileList);

			if (_logger.isTraceEntryExitEnabled()) {	
				_logger.traceExit(UserProfileModuleImpl.class.getName(),
								  "findUserProfilesByCategoryAndUser");
			}
			return categoryHelper;
		} catch(MappingException me) {
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid202"),
											  me) ;
		} catch(SQLException sqe) {
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
											  _logger.getString("err_general_exceptionid203"),
											  sqe) ;
		}

	}

	 /**************************
	 * addProfilesToUsers
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#addProfilesToUsers(List, List, boolean)
	 **************************/	 	 
	 public void addProfilesToUsers(List userOids, List profileOids, boolean isAdminAssign) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	 {
		// The oids are Strings. Both lists are
		// changed in place by the duplicate removal below, so callers must pass lists that support
		// removal and must expect them to change. Every user in userOids is paired with every profile
		// in profileOids.
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "addProfilesToUsers",
						   new Object[]{userOids,profileOids,new Boolean(isAdminAssign)});
		}
		
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".addProfilesToUsers");
		
		//filter out the duplicate profile oids and user oids
		Iterator it1 = profileOids.iterator();
		// Duplicates are only recorded during the nested scan and removed afterwards, because
		// removing from profileOids while it1 and it2 iterate over it would break those iterators.
		// A value is recorded once for each later copy, on every outer pass over it, so deleteOids
		// can hold repeats, which removeExtraCopies tolerates. Example: [a, b, a] records a twice
		// and ends as [a, b].
		List deleteOids = new ArrayList();
		while(it1.hasNext()){
			boolean seen = false;
			String profileOid1 = (String) it1.next();
			Iterator it2 = profileOids.iterator();
			while(it2.hasNext()){
				String profileOid2 = (String) it2.next();
				if(profileOid1.equals(profileOid2)){
					if(seen==true){
						deleteOids.add(profileOid2);
					}else {
						seen = true;
					}
				} 
			}
		}
		removeExtraCopies(profileOids, deleteOids);
		
		Iterator it3 = userOids.iterator();
		// The same scan and removal run over the user oids. deleteOids is replaced with a new
		// list, since the profile pass is finished with it.
		deleteOids = new ArrayList();
		while(it3.hasNext()){
			boolean seen = false;
			String userOid1 = (String) it3.next();
			Iterator it4 = userOids.iterator();
			while(it4.hasNext()){
				String userOid2 = (String) it4.next();
				if(userOid1.equals(userOid2)){
					if(seen==true){
						deleteOids.add(userOid2);
					}else{
						seen = true;
					}
				}
			}
		}
		removeExtraCopies(userOids, deleteOids);
		
		mUserModule.getThreadContext().getPermissions();
		Permission perm = mPermissionMgr.getPermissionByName("Manage_User_Profiles");
		if(perm!=null && perm.getPermId() != -1){
		}
		//	next go through the list and add all the (user, profile) pairs
		Iterator userIt = userOids.iterator();
		try{			
			// Every remaining user is paired with every remaining profile. Example: users U1 and
			// U2 with profiles P1 and P2 give up to four new links, minus any pair that already
			// exists.
			while (userIt.hasNext()) {
				String useroid = (String)userIt.next();		
				// The user's existing links are loaded once per user, before any profile in profileOids
				// is added.
				List profilesToAdd = mUserProfileMgr.findUserInProfilesByUserOid(useroid);
				Iterator profileIt = profileOids.iterator();
				while (profileIt.hasNext()) {
					String profileoid = (String)profileIt.next();
					mUserProfileMgr.findUserProfileByOID(profileoid);
					// needToAdd turns false as soon as the user already has a link to this
					// profile, ending the scan early. Existing links are left untouched, including
					// their admin flag.
					boolean needToAdd = true;
					Iterator it = profilesToAdd.iterator();
					while (it.hasNext() && needToAdd == true) {
						// A link's attribute oid is the profile oid, matching how new links are
						// built below.
						UserInProfileBean temp = (UserInProfileBean)it.next();
						String tempOid = temp.getAttributeOid();
						if (tempOid.equals(profileoid)) {
							needToAdd = false;
						}
					}
					if (needToAdd == true) {
						UserInProfileBean userProfile = new UserInProfileBean();
						userProfile.setUserOid(useroid);
						userProfile.setAttributeOid(profileoid);
						userProfile.setIsAdminAssign(isAdminAssign);
						mUserProfileMgr.createUserInProfile(userProfile);
						// For an administrator assignment, the profile's required catalog entries
						// (isRequired equal to 1) are collected when they are not schedulable and
						// have not expired, meaning they have no expiry date or one not before
						// now. Example: a required, non-schedulable entry that expired yesterday
						// is skipped, while one expiring tomorrow is enrolled.
						if (isAdminAssign){
							List catalogOids = new ArrayList();
							List entries = mUserProfileMgr.findCatalogEntryInProfilesByProfileOID(profileoid);
							Iterator entryIt = entries.iterator();
							while (entryIt.hasNext()){
								CatalogEntryInProfileBean ce = (CatalogEntryInProfileBean)entryIt.next();				
								if (ce.getIsRequired() == 1){
									CatalogEntryBean catalogEntry = mCatEntryMgr.findCatalogEntryByOid(ce.getCatalogentryOid(), CatalogEntryBean.Options.NONE);
									// An expiry date equal to the current instant is not before
									// it, so that entry still counts as current.
									if (!catalogEntry.getIsSchedulable() && (catalogEntry.getExpiredate() == null || !catalogEntry.getExpiredate().before(new Date()))) catalogOids.add(catalogEntry.getOid());	
								}
							}
							if (catalogOids.size() > 0){
								// Enrollment happens only when at least one entry qualifies, using
								// the user loaded by oid through the unchecked lookup.
								User user = mUserModule.getUserByOid_unchecked(useroid);
								mEnrollmentModule.adminEnrollIntoNonScheduledEntry(user,
		                                                                            catalogOids, 
		                                                                            true);
							}
						}
						Hashtable properties = new Hashtable(2);
						User loginUser = mUserModule.getThreadContext();
						properties.put("userprofile_oid", profileoid);
						properties.put("user_oid", useroid);
						// Each new link is audited as usrp_0004 with type P, naming the acting
						// user by LDAP id and by first and last name. Pairs that already existed
						// produce no audit record.
						AuditData data = new AuditData("usrp_0004", "P", loginUser.getLdapId(), loginUser.getFirstName(), loginUser.getLastName(), properties);
						mAuditManager.audit(data);
					}
				}
			}
		}
		catch(MappingException me)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_ADD_FAILURE"),
											  _logger.getString("err_general_exceptionid205"),
											  me) ;
			}
		catch(SQLException sqe)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_ADD_FAILURE"),
											  _logger.getString("err_general_exceptionid206"),
											  sqe) ;
			}
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceExit(UserProfileModuleImpl.class.getName(),
						 "addProfilesToUsers");
		}
	 }
	 

	 /**
	  * Removes later copies of each value in dups from list, so that one copy of each stays.
	  */
	 private void removeExtraCopies(List list, List dups) {
		// Each dup value is trimmed from the end until its first and last positions match.
		// Example: list [a, b, a, a] with dups [a, a] removes index 3 and then index 2, leaving
		// [a, b]; the second a in dups finds nothing left to remove. Because lastIndexOf returns
		// an int, List.remove(int) is the overload chosen.
		for (Iterator d = dups.iterator(); d.hasNext();) {
			Object dup = d.next();
			while (list.indexOf(dup) != list.lastIndexOf(dup)) {
				list.remove(list.lastIndexOf(dup));
			}
		}
	 }

	 /**************************
	 * removeProfilesFromUsers
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#removeProfilesFromUsers(List, List, boolean)
	 **************************/	 
		 public void removeProfilesFromUsers(List userOids, List profileOids, boolean isAdminAssign) throws MethodCheckException, SystemBusinessException
		 {			
			// Every user in userOids is checked
			// against every profile in profileOids.
			if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "removeProfilesFromUsers",
						   new Object[]{userOids,profileOids,new Boolean(isAdminAssign)});
			}
			
			getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".removeProfilesFromUsers");

			// next go through the list and remove all the (user, profile) pairs
			Iterator userIt = userOids.iterator();
		
			try{
				while (userIt.hasNext()) {
					String useroid = (String)userIt.next();		
					// Each user's links are loaded once. The scan stops at the first link whose
					// attribute oid matches the profile, so when pass is true, bean holds that
					// link. Only that one link is deleted per profile, and profiles the user does
					// not have are skipped without an audit.
					List profilesToDelete = mUserProfileMgr.findUserInProfilesByUserOid(useroid);
					Iterator profileIt = profileOids.iterator();
					while (profileIt.hasNext()) {
						String profileoid = (String)profileIt.next();
			
						boolean pass = false;
						UserInProfileBean bean = null;
						Iterator it = profilesToDelete.iterator();
						while (it.hasNext() && pass != true) {
							bean = (UserInProfileBean)it.next();
							String tempOid = bean.getAttributeOid();
							if (tempOid.equals(profileoid)) {
								pass = true;
							}
						}
						if (pass == true) {
							// The delete uses the link's own oid, and each removal is audited as
							// usrp_0005 in the same format as additions.
							mUserProfileMgr.deleteUserInProfileByOID(bean.getOid());
			
							Hashtable properties = new Hashtable(2);
							User loginUser = mUserModule.getThreadContext();
							properties.put("userprofile_oid", profileoid);
							properties.put("user_oid", useroid);
							AuditData data = new AuditData("usrp_0005", "P", loginUser.getLdapId(), loginUser.getFirstName(), loginUser.getLastName(), properties);
							mAuditManager.audit(data);
						}
					}
				}
			}
			catch(MappingException me)
				{
					throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_REMOVE_FAILURE"),
											  _logger.getString("err_general_exceptionid207"),
											  me) ;
				}
			catch(SQLException sqe)
				{
					throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_REMOVE_FAILURE"),
											  _logger.getString("err_general_exceptionid208"),
											  sqe) ;
				}


			if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceExit(UserProfileModuleImpl.class.getName(),
						 "removeProfilesFromUsers");
			}
	 } 
	 
     /**
      * Makes the user's profile set within one category match profileOids. Example: current P1 and
      * P2 with profileOids [P2, P3] removes P1 and adds P3, while P2 is kept because
      * addProfilesToUsers skips existing links.
      */
     public void overwriteProfilesToUsers(String userOid, List profileOids, String categoryOid, boolean isAdmin)
         throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {
         
         getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
                            ".overwriteProfilesToUsers");
         List allUserProfiles;
         try {
             // Only the user's profiles inside the given category are considered, so links in
             // other categories survive. Lookup failures are rewrapped before anything is removed
             // or added.
             allUserProfiles = mUserProfileMgr.findUserProfilesByCategoryAndUser(categoryOid, userOid);
         } catch(MappingException me) {
             throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
                                               _logger.getString("err_general_exceptionid201"),
                                               me);
         } catch(SQLException sqe) {
             throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_LOOKUP_FAILURE"),
                                               _logger.getString("err_general_exceptionid202"),
                                               sqe);
         }

         List profilesToDelete = new ArrayList();
         for( Iterator i = allUserProfiles.iterator(); i.hasNext(); ) {
             UserProfileBean checkProfile = (UserProfileBean) i.next();
             String checkOid = checkProfile.getOid();
             if( !profileOids.contains(checkOid) ) {
                 profilesToDelete.add(checkOid);
             }
         }

         List userOids = new ArrayList();
         userOids.add(userOid);
         // Removal runs before addition, and both calls make their own method checks. The addition
         // is always an administrator assignment, and addProfilesToUsers may remove duplicates
         // from the caller's profileOids in place.
         removeProfilesFromUsers(userOids, profilesToDelete, true);
         addProfilesToUsers(userOids, profileOids, true);
     }

	 /**************************
	 * addProfileToCatalogEntries
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#addProfileToCatalogEntries(String, List)
	 **************************/	 
	 public void addProfileToCatalogEntries(String profileOid, List catidList) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	 {		
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						    "addProfileToCatalogEntries",
						    new Object[]{profileOid, catidList});
		}
		
		try{
			// first go through and add profiles to courses
			
			List profileInEntryList = mUserProfileMgr.findCatalogEntryInProfilesByProfileOID(profileOid);
		
			Iterator i = catidList.iterator();
			while (i.hasNext()) {
				boolean needToAdd = true;
				String catidOid = (String)i.next();
			
				Iterator it = profileInEntryList.iterator();
				while (it.hasNext() && needToAdd == true) {
					CatalogEntryInProfileBean bean = (CatalogEntryInProfileBean)it.next();
					if (catidOid.equals(bean.getCatalogentryOid())) needToAdd = false;
				}
			
				if (needToAdd == true) {
					// New links carry only the profile oid and catalog entry oid. The required
					// flag is left at the bean's default, to be set through saveRequiredFields or
					// updateCatalogEntryInProfile.
					CatalogEntryInProfileBean bean = new CatalogEntryInProfileBean();
					bean.setAttributeOid(profileOid);
					bean.setCatalogentryOid(catidOid);
					mUserProfileMgr.createCatalogEntryInProfile(bean);
					
					Hashtable properties = new Hashtable(2);
					User loginUser = mUserModule.getThreadContext();
					properties.put("userprofile_oid", profileOid);
					properties.put("catalogentry_oid", catidOid);
					AuditData data = new AuditData("usrp_0006", "P", loginUser.getLdapId(), loginUser.getFirstName(), loginUser.getLastName(), properties);
					mAuditManager.audit(data);
				}
			}
			mUserProfileMgr.findUserProfileByOID(profileOid);
			
			// schedulable entries are not enrolled into here
			List skipRequired = new ArrayList();
			i = catidList.iterator();
			while (i.hasNext()){
				String catidOid = (String)i.next();
				// Each entry in catidList is looked up again to read its schedulable flag, after
				// all the links have been added.
				CatalogEntryBean bean = mCatEntryMgr.findCatalogEntryByOid(catidOid, CatalogEntryBean.Options.NONE);
				if (bean.getIsSchedulable()) skipRequired.add(catidOid);
			}
			catidList.removeAll(skipRequired);
			
			// look at all users who have this profile assigned to them by an administrator
			ValueList returnList = mUserProfileMgr.findUsersByProfile(profileOid);
				
			while (returnList.next()) {
				String useroid = returnList.getString(0);
				boolean isAdmin = returnList.getBoolean(1);
				if (!isAdmin) continue;
				User user = mUserModule.getUserByOid_unchecked(useroid);
				
				// skip the catalog entries this user is already enrolled in
				List enrollOids = new ArrayList(catidList);
				// skipRequired is reused as a scratch list and cleared for each user. Any existing
				// enrollment in an entry excludes it. Example: remaining [c1, c3] with the user
				// already enrolled in c1 enrolls only in c3. Every remaining entry is considered,
				// whether or not its link is marked required.
				skipRequired.clear();
				i = catidList.iterator();
				while (i.hasNext()){
					String catidOid = (String)i.next();
					if (!mEnrollmentMgr.findEnrollments(user.getOid(), catidOid).isEmpty()) skipRequired.add(catidOid);
				}
				enrollOids.removeAll(skipRequired);
				// The enrollment call is made for each administrator row, even when nothing is
				// left to enroll.
				mEnrollmentModule.adminEnrollIntoNonScheduledEntry(user, enrollOids, true);
			}
			
			
		}
		
		catch(MappingException me)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_COURSE_ADD_PROFILE_FAILURE"),
											  _logger.getString("err_general_exceptionid209"),
											  me) ;
			}
		catch(SQLException sqe)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_COURSE_ADD_PROFILE_FAILURE"),
											  _logger.getString("err_general_exceptionid210"),
											  sqe) ;
			}
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceExit(UserProfileModuleImpl.class.getName(),
						 "addProfileToCatalogEntries");
		}
	 } 

	 /**************************
	 * removeProfileFromEnrollable
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#removeProfileFromEnrollable(String)
	 **************************/	 
	 public void removeProfileFromEnrollable(String profileOid) throws SystemBusinessException
	 {
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						    "removeProfileFromEnrollable",
						    new Object[]{profileOid});
		}
		
		try{
			
			// Deletes every catalog-entry link of the profile and audits each one as usrp_0007
			// with the profile oid and catalog entry oid. Existing enrollments are not touched, no
			// method check is made, and a profile with no links changes nothing.
			List entryInProfileList = mUserProfileMgr.findCatalogEntryInProfilesByProfileOID(profileOid);
			
			Iterator i = entryInProfileList.iterator();
			while (i.hasNext()) {
				CatalogEntryInProfileBean bean = (CatalogEntryInProfileBean)i.next();
				String oid = bean.getOid();
				String catentryBean = bean.getCatalogentryOid();

				mUserProfileMgr.deleteCatalogEntryInProfileByOID(oid);
				
				Hashtable properties = new Hashtable(2);
				User loginUser = mUserModule.getThreadContext();
				properties.put("userprofile_oid", profileOid);
				properties.put("catalogentry_oid", catentryBean);
				AuditData data = new AuditData("usrp_0007", "P", loginUser.getLdapId(), loginUser.getFirstName(), loginUser.getLastName(), properties);
				mAuditManager.audit(data);
			}	
		}
		catch(MappingException me)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_COURSE_REMOVE_PROFILE_FAILURE"),
											  _logger.getString("err_general_exceptionid211"),
											  me) ;
			}
		catch(SQLException sqe)
			{
				throw new SystemBusinessException(_logger.getString("err_NLSID_COURSE_REMOVE_PROFILE_FAILURE"),
											  _logger.getString("err_general_exceptionid212"),
											  sqe) ;
			}
		
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceExit(UserProfileModuleImpl.class.getName(),
						 "removeProfileFromEnrollable");
		}
	 } 

	 /**************************
	 * createCatalogEntryInProfile
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#createCatalogEntryInProfile(CatalogEntryInProfileBean)
	 **************************/		
	public void createCatalogEntryInProfile(CatalogEntryInProfileBean catalogEntryInProfileBean) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "createCatalogEntryInProfile",
						   new Object[]{catalogEntryInProfileBean});
		}
			
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".createCatalogEntryInProfile");

		try{
			// The single catalog entry goes into a fresh list, so the in-place removal of
			// schedulable entries in addProfileToCatalogEntries affects only this local list. The
			// link, if not already present, is created there with its usrp_0006 audit and any
			// administrator enrollment, before this method's own usrp_0001 audit.
			List oids = new ArrayList();
			oids.add(catalogEntryInProfileBean.getCatalogentryOid());
			addProfileToCatalogEntries(catalogEntryInProfileBean.getAttributeOid(), oids);
			
			if (_logger.isTraceEntryExitEnabled()) 	{
				_logger.traceExit(UserProfileModuleImpl.class.getName(),
							 "createCatalogEntryInProfile");
			}
			
			audit("usrp_0001",
					 new StringBuffer().append("catalogEntryInProfile:").append(catalogEntryInProfileBean.getOid()).toString());		 

		}
		catch(SystemBusinessException sbe)
			{
				throw sbe;
			}
		catch(ApplicationBusinessException abe)
			{
				throw abe;
			}
	}

	 /**************************
	 * updateCatalogEntryInProfile
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#updateCatalogEntryInProfile(CatalogEntryInProfileBean)
	 **************************/		
	public void updateCatalogEntryInProfile(CatalogEntryInProfileBean catalogEntryInProfileBean) throws MethodCheckException, SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "updateCatalogEntryInProfile",
						   new Object[]{catalogEntryInProfileBean});
		}
			
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".updateCatalogEntryInProfile");

		try{
			// Saves the link as given, for example with a changed required flag, without enrolling
			// anyone; saveRequiredFields is the path that enrolls users.
			mUserProfileMgr.updateCatalogEntryInProfile(catalogEntryInProfileBean);
			audit("usrp_0003",
					 new StringBuffer().append("catalogEntryInProfile:").append(catalogEntryInProfileBean.getOid()).toString());
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_UPDATE_FAILURE"),
											  _logger.getString("err_general_exceptionid213"),
											  me) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_UPDATE_FAILURE"),
											  _logger.getString("err_general_exceptionid214"),
											  sqe) ;
		}


			
	    if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceExit(UserProfileModuleImpl.class.getName(),
						 "updateCatalogEntryInProfile");
		}
			
	}

	 /**************************
	 * deleteCatalogEntryInProfileByOID
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#deleteCatalogEntryInProfileByOID(String)
	 **************************/	 
	 public void deleteCatalogEntryInProfileByOID(String oid) throws MethodCheckException, SystemBusinessException
	 {
	    if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
						   "deleteCatalogEntryInProfileByOID",
						   new Object[]{oid});
		}
			
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".deleteCatalogEntryInProfileByOID");

		try{
			// The link is read before deletion so that its profile oid and catalog entry oid are
			// still available for the usrp_0007 audit record. A second audit, usrp_0002, follows
			// after the trace exit.
			CatalogEntryInProfileBean oldBean = mUserProfileMgr.findCatalogEntryInProfileByOID(oid);
			mUserProfileMgr.deleteCatalogEntryInProfileByOID(oid);
			
			Hashtable properties = new Hashtable(2);
			User loginUser = mUserModule.getThreadContext();
			properties.put("userprofile_oid", oldBean.getAttributeOid());
			properties.put("catalogentry_oid", oldBean.getCatalogentryOid());
			AuditData data = new AuditData("usrp_0007", "P", loginUser.getLdapId(), loginUser.getFirstName(), loginUser.getLastName(), properties);
			mAuditManager.audit(data);
		}
		catch(MappingException me)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_UPDATE_FAILURE"),
											  _logger.getString("err_general_exceptionid215"),
											  me) ;
		}
		catch(SQLException sqe)
		{
			throw new SystemBusinessException(_logger.getString("err_NLSID_PROFILE_UPDATE_FAILURE"),
											  _logger.getString("err_general_exceptionid216"),
											  sqe) ;
		}
			
	    if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceExit(UserProfileModuleImpl.class.getName(),
						 "deleteCatalogEntryInProfileByOID");
		}
			
		audit("usrp_0002",
					new StringBuffer().append("catalogEntryInProfile:").append(oid).toString());

	 } 

	 /**************************
	 * findCatalogEntryPageItrByProfileOID
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#findCatalogEntryPageItrByProfileOID(String, String)
	 **************************/	 
	 
	 public PageIterator findCatalogEntryPageItrByProfileOID(String oid, String locale) throws MethodCheckException, SystemBusinessException 
	 {
	 
	 	// The page iterator comes straight from the manager. locale is passed through
	 	// unchanged.
	 	if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
				 				"findCatalogEntryPageItrByProfileOID",
				 				new Object[]{oid, locale});
		}
		
		getMethodChecker().doCheck(UserProfileModuleImpl.class.getName()+
								   ".findCatalogEntryPageItrByProfileOID");
		
		try {
			
			PageIterator catalogEntryPageItrList = null;
			
			catalogEntryPageItrList = mUserProfileMgr.findCatalogEntryPageItrByProfileOID(oid, locale);
			
			if (_logger.isTraceEntryExitEnabled()) 	{
				_logger.traceExit(UserProfileModuleImpl.class.getName(),
									"findCatalogEntryPageItrByProfileOID");
			}
		
			return catalogEntryPageItrList;
			
		} catch(MappingException me) {
	        throw new SystemBusinessException(_logger.getString("err_NLSID_CATENTRY_SEARCH_FAILURE"), _logger.getString("err_general_exceptionid217"), me) ;
  		}catch(SQLException sqe) {
  			throw new SystemBusinessException(_logger.getString("err_NLSID_CATENTRY_SEARCH_FAILURE"), _logger.getString("err_general_exceptionid218"), sqe) ;       
        }
	}

    /**
     * No method check is made. Every link of the profile is rewritten with its required flag set
     * to 1 when its own link oid appears in requiredOids, or 0 otherwise; a null or empty array
     * clears every flag.
     */
    public void saveRequiredFields(String profileOid, String[] requiredOids)
        throws SystemBusinessException, MethodCheckException {

        try {
            List updateOids = new ArrayList();
            List entries = mUserProfileMgr.findCatalogEntryInProfilesByProfileOID(profileOid);
            for (Iterator i = entries.iterator(); i.hasNext();) {
                CatalogEntryInProfileBean cpBean = (CatalogEntryInProfileBean) i.next();                
                boolean found = false;
                if (requiredOids != null && requiredOids.length>0) {
                	for (int loop=0; loop<requiredOids.length; loop++) {
                        // requiredOids holds link oids, compared with cpBean.getOid(), while
                        // updateOids collects catalog entry oids for enrollment. Example: required
                        // [L1], where link L1 joins the profile to catalog entry C7, marks L1
                        // required and, if that changed the flag, enrolls the profile's users in
                        // C7.
                        if (requiredOids[loop].equals(cpBean.getOid())) {
                            found = true;
                            break;
                        }
                	}
                }
                cpBean.setIsRequired(found ? (short)1 : (short)0);
                // The dirty check runs before the update so that updateOids holds only the catalog
                // entry oids that became required in this call. The update itself is
                // issued for every link, changed or not.
                if (found && cpBean.isIsRequiredDirty())
                    updateOids.add(cpBean.getCatalogentryOid());
                mUserProfileMgr.updateCatalogEntryInProfile(cpBean);
            }
            
			// Users are enrolled only when at least one entry became required in this call;
			// clearing flags does not unenroll anyone here.
			if (updateOids.size()>0){
                           
				// Every user row returned for the profile is enrolled, with no check of the
				// administrator column used in addProfileToCatalogEntries. The enrollment covers
				// the newly required entries only.
				ValueList returnList = mUserProfileMgr.findUsersByProfile(profileOid);				
				while (returnList.next()) {
					String useroid = returnList.getString(0);
					// An ApplicationBusinessException from enrollment is rewrapped below as a
					// system error, which ends the loop for the remaining users.
					User user = mUserModule.getUserByOid_unchecked(useroid);
					mEnrollmentModule.adminEnrollIntoNonScheduledEntry(user, updateOids, true);
				}						
			}            

        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid268"), me);
        } catch (SQLException sqe) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid268"), sqe);
        } catch (ApplicationBusinessException abe) {
		throw new SystemBusinessException(_logger.getString("err_general_exceptionid269"), abe);
        }
   }

	 /**************************
	 * searchCategoriesByName
	 * @see com.ibm.workplace.elearn.module.UserProfileModule#searchCategoriesByName(String)
	 **************************/	 
	 
	 public List searchCategoriesByName(String searchCriteria) throws MethodCheckException, SystemBusinessException 
	 {
	 
	 	if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
				 				"searchCategoriesByName",
				 				new Object[]{searchCriteria});
		}
		
		try {
			
			// Passes the criteria straight to the category manager, with no method check or ACL
			// filtering. Failures reuse the catalog-entry search messages.
			List toReturn = mUserProfileCategoryMgr.searchCategoriesByName(searchCriteria); 
			
			if (_logger.isTraceEntryExitEnabled()) 	{
				_logger.traceExit(UserProfileModuleImpl.class.getName(),
									"searchCategoriesByName");
			}
		
			return toReturn;
			
		} catch(MappingException me) {
	        throw new SystemBusinessException(_logger.getString("err_NLSID_CATENTRY_SEARCH_FAILURE"), _logger.getString("err_general_exceptionid219"), me) ;
  		}catch(SQLException sqe) {
  			throw new SystemBusinessException(_logger.getString("err_NLSID_CATENTRY_SEARCH_FAILURE"), _logger.getString("err_general_exceptionid220"), sqe) ;       
        }
	}
	 public List searchProfilesByName(String searchCriteria) throws MethodCheckException, SystemBusinessException 
	 {
	 
	 	if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
				 				"searchProfilesByName",
				 				new Object[]{searchCriteria});
		}
		
		try {
			if (_logger.isTraceEntryExitEnabled()) 	{
				_logger.traceEntry(UserProfileModuleImpl.class.getName(),
					 				"searchProfilesByName",
					 				new Object[]{searchCriteria});
			}
			// Runs an unfiltered profile name search through the profile manager, with no method
			// check.
			List toReturn = mUserProfileMgr.searchProfilesByName(searchCriteria); 
			
			if (_logger.isTraceEntryExitEnabled()) 	{
				_logger.traceExit(UserProfileModuleImpl.class.getName(),
									"searchProfilesByName");
			}
		
			return toReturn;
			
		} catch(MappingException me) {
	        throw new SystemBusinessException(_logger.getString("err_NLSID_CATENTRY_SEARCH_FAILURE"), _logger.getString("err_general_exceptionid219"), me) ;
  		}catch(SQLException sqe) {
  			throw new SystemBusinessException(_logger.getString("err_NLSID_CATENTRY_SEARCH_FAILURE"), _logger.getString("err_general_exceptionid220"), sqe) ;       
        }
	}
	
	public List searchProfilesByCriteria(SearchSkillsCriteriaElement searchCriteria) throws MethodCheckException, SystemBusinessException 
	 {
	 
	 	if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
				 				"searchProfilesByCriteria",
				 				new Object[]{searchCriteria});
		}
		
		try {
			
			// Passes the skills criteria element unchanged to the profile manager. Failures carry
			// fixed English texts instead of message ids looked up through the logger.
			List toReturn = mUserProfileMgr.searchProfilesByCriteria(searchCriteria); 
			if (_logger.isTraceEntryExitEnabled()) 	{
				_logger.traceExit(UserProfileModuleImpl.class.getName(),
									"searchProfilesByCriteria");
			}
		
			return toReturn;
			
		} catch(MappingException me) {
	        throw new SystemBusinessException("error.CATENTRY_SEARCH_FAILURE", "Failed to find category based on search criteria because of MappingException", me) ;
  		}catch(SQLException sqe) {
  			throw new SystemBusinessException("error.CATENTRY_SEARCH_FAILURE", "Failed to find category based on search criteria because of SQLException", sqe) ;       
        }
	}
	
	public List searchCategoriesByCriteria(SearchCategoriesCriteriaElement searchCriteria) throws MethodCheckException, SystemBusinessException 
	 {
	 
	 	if (_logger.isTraceEntryExitEnabled()) 	{
			_logger.traceEntry(UserProfileModuleImpl.class.getName(),
				 				"searchCategoriesByCriteria",
				 				new Object[]{searchCriteria});
		}
		
		try {
			
			// Works like the skills search, but passes category criteria to the category manager.
			List toReturn = mUserProfileCategoryMgr.searchCategoriesByCriteria(searchCriteria); 
			if (_logger.isTraceEntryExitEnabled()) 	{
				_logger.traceExit(UserProfileModuleImpl.class.getName(),
									"searchCategoriesByCriteria");
			}
		
			return toReturn;
			
		} catch(MappingException me) {
	        throw new SystemBusinessException("error.CATENTRY_SEARCH_FAILURE", "Failed to find category based on search criteria because of MappingException", me) ;
  		}catch(SQLException sqe) {
  			throw new SystemBusinessException("error.CATENTRY_SEARCH_FAILURE", "Failed to find category based on search criteria because of SQLException", sqe) ;       
        }
	}
}
