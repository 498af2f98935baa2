/*
 * Carries out create, update, delete and lookup of proficiency sets and their levels by delegating
 * to data-layer managers obtained from the ServiceLocator. init must run first, because it fills
 * the static managers and the two ACL domain ids that every other method reads. Each operation
 * except init and findProficiencyLevelByOid passes a method check keyed by its qualified name. It
 * then calls a manager and rewraps MappingException, SQLException and ACLException as
 * SystemBusinessException with an operation-specific error key. While access control is active,
 * creating a new set or level adds a manage ACL for the current user's organization or identity,
 * and deleting one removes the ACLs on its oid.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.acl.ACLCriteria;
import com.ibm.workplace.elearn.acl.ACLEngine;
import com.ibm.workplace.elearn.acl.ACLException;
import com.ibm.workplace.elearn.acl.ACLMgr;
import com.ibm.workplace.elearn.audit.AuditData;
import com.ibm.workplace.elearn.audit.AuditManager;
import com.ibm.workplace.elearn.manager.ProficiencyLevelMgr;
import com.ibm.workplace.elearn.manager.ProficiencySetMgr;
import com.ibm.workplace.elearn.model.ProficiencyLevelBean;
import com.ibm.workplace.elearn.model.ProficiencySetBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * All collaborators live in static fields, so every instance shares the managers and domain ids
 * set by the most recent init call. An instance used before any init has null managers and fails
 * with NullPointerException once it reaches one.
 */
public class ProficiencyModuleImpl extends com.ibm.workplace.elearn.util.BaseModule implements ProficiencyModule, ModuleConstants {

  /**
   * Data-layer manager for set records, assigned in init; mProficiencyLevelMgr plays the same role
   * for level records.
   */
  private static ProficiencySetMgr mProficiencySetMgr = null;
  private static LogMgr _logger = ModuleLogMgr.get();
  private static ProficiencyLevelMgr mProficiencyLevelMgr = null;

  private static ACLMgr mACLMgr;
  private static ACLEngine mACLEngine;
  private static UserModule mUserModule;
  private static AuditManager mAuditManager;
  /**
   * ACL domain id for proficiency set beans, resolved once in init and passed to every
   * access-control check, ACL creation and ACL deletion for sets. PROFLEVEL_DOMAINID does the same
   * for level beans.
   */
  private static String PROFSET_DOMAINID;
  private static String PROFLEVEL_DOMAINID;

  /**
   * Initializes the service by setting up the ProficiencySetMgr and ProficiencyLevelMgr defined in the datalayer ,UserModule, AuditManager , ACLMgr and ACLEngine. 
   */
  public void init() throws Exception {
    // Base-module setup runs before any service lookup, so if it throws, init stops before any
    // static field is changed.
    super.init();

    // Each service is looked up by its fully qualified type name and cast. A service of another
    // type registered under that name fails here with ClassCastException and stops init.
    mProficiencySetMgr = (ProficiencySetMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.ProficiencySetMgr");
    mProficiencyLevelMgr =(ProficiencyLevelMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.ProficiencyLevelMgr");

    mUserModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
    mAuditManager = (AuditManager) ServiceLocator.getService("com.ibm.workplace.elearn.audit.AuditManager");
    mACLMgr = (ACLMgr) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
    mACLEngine = (ACLEngine) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLEngine");
    // Domain ids can only be resolved after mACLEngine is assigned on the line above. They are
    // computed once here and reused by every later call.
    PROFSET_DOMAINID = mACLEngine.getDomainId(ProficiencySetBean.class);
    PROFLEVEL_DOMAINID = mACLEngine.getDomainId(ProficiencyLevelBean.class);
  }

  /**
  * Creates a new ProficiencySet.
  * @param proficiencySetBean  ProficiencySetBean 
  * @throws SystemBusinessException when system cannot perform operation
  */
  public void createProficiencySet(final ProficiencySetBean proficiencySetBean) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {
    // The guard keeps the argument array from being built when entry and exit tracing is off; each
    // operation below opens and closes with the same pair.
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","createProficiencySet", new Object[] { proficiencySetBean });
    }
    
    // The check runs before any data access, so a MethodCheckException leaves the store untouched.
    // The key is a hand-written string, so renaming the method does not change it.
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ProficiencyModuleImpl.createProficiencySet");
    
    try{
        // Read before create so the ACL decision rests on the state the caller passed in, not on
        // whatever state create leaves in the bean. A bean that is not new gets no ACL entry.
        boolean isNew = proficiencySetBean.isNew();
    	  mProficiencySetMgr.create(proficiencySetBean);
        
        if (mACLEngine.isAccessControlActive(PROFSET_DOMAINID) && isNew)
        {
          User user = mUserModule.getThreadContext();

          // The ACL grants manage access on the set's oid, read after create, with all-child scope
          // and status A.
          com.ibm.workplace.elearn.acl.ACL acl = new com.ibm.workplace.elearn.acl.ACL();
          acl.setAccesslevel(com.ibm.workplace.elearn.acl.ACL.ACCESS_MANAGE);
          acl.setDomainId(PROFSET_DOMAINID);
          acl.setNodeOid(proficiencySetBean.getOid());
          acl.setScope(com.ibm.workplace.elearn.acl.ACL.SCOPE_ALLCHILD);
          acl.setStatus("A");

          ACLCriteria criteria = new ACLCriteria();
          // The criteria fall back from organization to user id to LDAP id, taking the first
          // non-null value, all with match type 2. Example: a user with organization sales and
          // user id u1 yields the match string o=sales, not uid=u1.
          if(user.getOrganization() != null)
          {
          criteria.setMatchType(2);
          criteria.setMatchString("o="+user.getOrganization());
          }
          else if(user.getUserId() != null)
          {
          criteria.setMatchType(2);
          criteria.setMatchString("uid="+user.getUserId());
          }
          else
          {
          criteria.setMatchType(2);
          // This branch is reached only when organization and user id are both null. If the LDAP
          // id is also null, string concatenation produces the literal LdapId=null.
          criteria.setMatchString("LdapId="+user.getLdapId());
          }

          java.util.List criteriaList = new ArrayList();
          criteriaList.add(criteria);
          acl.setAclCriteria(criteriaList);
          // The ACL is stored after the set. If this throws, the ACLException is rewrapped below,
          // but the set create call has already returned and nothing here undoes it.
          mACLMgr.create(acl);
        }
      
    }  catch(MappingException me) {
      // Each data-layer exception maps to the same error key, with a message naming the exception
      // type and the original kept as the cause. Callers therefore see only
      // SystemBusinessException.
      throw new SystemBusinessException(
        "error.PROFSET_CREATION_FAILURE",
        "Failed to create a proficiencyset because of MappingException",
        me);
    }
    catch (SQLException se) {
      throw new SystemBusinessException(
        "error.PROFSET_CREATION_FAILURE",
        "Failed to create a proficiencyset because of SQLException",
        se);
    }catch (ACLException ae) {
      throw new SystemBusinessException(
        "error.PROFSET_CREATION_FAILURE",
        "Failed to create a proficiencyset because of ACLException",
        ae);
    }
    
    // Exit is traced only on success, because any rewrapped exception leaves the method before
    // this point.
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","createProficiencySet");
    }

  }

  /**
  * Updates an existing ProficiencySet.
  * @param proficiencySetBean  ProficiencySetBean 
  * @throws SystemBusinessException when system cannot perform operation
  */
  public void updateProficiencySet(final ProficiencySetBean proficiencySetBean) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","updateProficiencySet", new Object[] { proficiencySetBean });
    }
    
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ProficiencyModuleImpl.updateProficiencySet");
    
    try{
      // Update changes only the set record and leaves its ACL entries as they are, so no
      // ACLException can arise and none is caught.
      mProficiencySetMgr.update(proficiencySetBean);
    }  catch(MappingException me) {
        throw new SystemBusinessException(
        "error.PROFSET_UPDATE_FAILURE",
        "Failed to update a proficiencyset because of MappingException",
        me);
    }
    catch (SQLException se) {
      throw new SystemBusinessException(
      "error.PROFSET_UPDATE_FAILURE",
      "Failed to update a proficiencyset because of SQLException",
      se);
    }
    
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","updateProficiencySet");
    }
  
  }

  /**
  * Removes an existing ProficiencySet.
  * @param proficiencySetBean  ProficiencySetBean 
  * @throws SystemBusinessException when system cannot perform operation
  */
  public void deleteProficiencySet(final ProficiencySetBean proficiencySetBean) throws MethodCheckException, SystemBusinessException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","deleteProficiencySet", new Object[] { proficiencySetBean });
    }
    
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ProficiencyModuleImpl.deleteProficiencySet");
    
    try{
      // The oid is read once and used both for the record deletion and for the ACL cleanup, so
      // both act on the same node.
      String oid = proficiencySetBean.getOid();
      mProficiencySetMgr.deleteByOid(oid);
      
      // ACL cleanup runs whenever access control is active, whether or not an ACL was ever created
      // for this set. It is reached only after the record delete succeeds.
      if (mACLEngine.isAccessControlActive(PROFSET_DOMAINID))
      {
        java.util.List oidList = new ArrayList();
        oidList.add(oid);
        // deleteByNodeOids takes a list, so the single oid is wrapped in a one-element list.
        mACLMgr.deleteByNodeOids(PROFSET_DOMAINID,oidList);
      }
      
    }  catch(MappingException me) {
      throw new SystemBusinessException(
      "error.PROFSET_DELETION_FAILURE",
      "Failed to delete a proficiencyset because of MappingException",
      me);
      }
    catch (SQLException se) {
      throw new SystemBusinessException(
      "error.PROFSET_DELETION_FAILURE",
      "Failed to delete a proficiencyset because of SQLException",
      se);
      }catch (ACLException ae) {
      throw new SystemBusinessException(
      "error.PROFSET_DELETION_FAILURE",
      "Failed to delete a proficiencyset because of ACLException",
      ae);
       }
      
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","deleteProficiencySet");
    }
    
  }

  /**
  * Creates a new ProficiencyLevel.
  * @param proficiencyLevelBean  ProficiencyLevelBean 
  * @throws SystemBusinessException when system cannot perform operation
  */
  public void createProficiencyLevel(final ProficiencyLevelBean proficiencyLevelBean) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","createProficiencyLevel", new Object[] { proficiencyLevelBean });
    }
    
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ProficiencyModuleImpl.createProficiencyLevel");
    
    try{
        // Mirrors createProficiencySet against the level manager and PROFLEVEL_DOMAINID. isNew is
        // read before create, and an ACL is added only for a new bean while level access control
        // is active.
        boolean isNew = proficiencyLevelBean.isNew();
    	  mProficiencyLevelMgr.create(proficiencyLevelBean);
        
        if (mACLEngine.isAccessControlActive(PROFLEVEL_DOMAINID) && isNew)
        {
          User user = mUserModule.getThreadContext();

          com.ibm.workplace.elearn.acl.ACL acl = new com.ibm.workplace.elearn.acl.ACL();
          acl.setAccesslevel(com.ibm.workplace.elearn.acl.ACL.ACCESS_MANAGE);
          acl.setDomainId(PROFLEVEL_DOMAINID);
          acl.setNodeOid(proficiencyLevelBean.getOid());
          acl.setScope(com.ibm.workplace.elearn.acl.ACL.SCOPE_ALLCHILD);
          acl.setStatus("A");

          ACLCriteria criteria = new ACLCriteria();
          // Uses the same organization, then user id, then LDAP id fallback as for sets. A user
          // with organization sales gets o=sales on the level's ACL.
          if(user.getOrganization() != null)
          {
          criteria.setMatchType(2);
          criteria.setMatchString("o="+user.getOrganization());
          }
          else if(user.getUserId() != null)
          {
          criteria.setMatchType(2);
          criteria.setMatchString("uid="+user.getUserId());
          }
          else
          {
          criteria.setMatchType(2);
          criteria.setMatchString("LdapId="+user.getLdapId());
          }

          java.util.List criteriaList = new ArrayList();
          criteriaList.add(criteria);
          acl.setAclCriteria(criteriaList);
          // As with sets, a failure here is rewrapped after the level record has already been
          // created.
          mACLMgr.create(acl);
        }
      
    }  catch(MappingException me) {
      throw new SystemBusinessException(
        "error.PROFLEVEL_CREATION_FAILURE",
        "Failed to create a proficiency level because of MappingException",
        me);
    }
    catch (SQLException se) {
      throw new SystemBusinessException(
        "error.PROFLEVEL_CREATION_FAILURE",
        "Failed to create a proficiency level because of SQLException",
        se);
    }catch (ACLException ae) {
      throw new SystemBusinessException(
        "error.PROFLEVEL_CREATION_FAILURE",
        "Failed to create a proficiency level because of ACLException",
        ae);
    }
    
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","createProficiencyLevel");
    }

  }

  /**
  * Updates an existing ProficiencyLevel.
  * @param proficiencyLevelBean  ProficiencyLevelBean 
  * @throws SystemBusinessException when system cannot perform operation
  */
  public void updateProficiencyLevel(final ProficiencyLevelBean proficiencyLevelBean) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","updateProficiencyLevel", new Object[] { proficiencyLevelBean });
    }
    
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ProficiencyModuleImpl.updateProficiencyLevel");
    
    try{
      // Only the level record changes; its ACL is left alone, so no ACLException handler is
      // needed.
      mProficiencyLevelMgr.update(proficiencyLevelBean);
    }  catch(MappingException me) {
        throw new SystemBusinessException(
        "error.PROFLEVEL_UPDATE_FAILURE",
        "Failed to update a proficiency level because of MappingException",
        me);
    }
    catch (SQLException se) {
      throw new SystemBusinessException(
      "error.PROFLEVEL_UPDATE_FAILURE",
      "Failed to update a proficiency level because of SQLException",
      se);
    }
    
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","updateProficiencyLevel");
    }
  
  }

  /**
  * Removes an existing ProficiencyLevel.
  * @param proficiencyLevelBean  ProficiencyLevelBean 
  * @throws SystemBusinessException when system cannot perform operation
  */
  public void deleteProficiencyLevel(final ProficiencyLevelBean proficiencyLevelBean) throws MethodCheckException, SystemBusinessException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","deleteProficiencyLevel", new Object[] { proficiencyLevelBean });
    }
    
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ProficiencyModuleImpl.deleteProficiencyLevel");
    
    try{
      String oid = proficiencyLevelBean.getOid();
      mProficiencyLevelMgr.deleteByOid(oid);
      
      // Runs after the record delete succeeds and removes ACLs on the level's oid whether or not
      // one was created.
      if (mACLEngine.isAccessControlActive(PROFLEVEL_DOMAINID))
      {
        java.util.List oidList = new ArrayList();
        oidList.add(oid);
        mACLMgr.deleteByNodeOids(PROFLEVEL_DOMAINID,oidList);
      }
      
    }  catch(MappingException me) {
      throw new SystemBusinessException(
      "error.PROFLEVEL_DELETION_FAILURE",
      "Failed to delete a proficiency level because of MappingException",
      me);
      }
    catch (SQLException se) {
      throw new SystemBusinessException(
      "error.PROFLEVEL_DELETION_FAILURE",
      "Failed to delete a proficiency level because of SQLException",
      se);
      }catch (ACLException ae) {
      throw new SystemBusinessException(
      "error.PROFLEVEL_DELETION_FAILURE",
      "Failed to delete a proficiency level because of ACLException",
      ae);
       }
      
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","deleteProficiencyLevel");
    }
    
  }

  /**
  * Removes all ProficiencyLevels belonging to a ProficiencySet.
  * @param proficiencySetOid  oid of the ProficiencySet 
  * @throws SystemBusinessException when system cannot perform operation
  */
  public void deleteProficiencyLevelsByProficiencySetOid(final String proficiencySetOid) throws MethodCheckException, SystemBusinessException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","deleteProficiencyLevelsByProficiencySetOid", new Object[] { proficiencySetOid });
    }
    
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ProficiencyModuleImpl.deleteProficiencyLevelsByProficiencySetOid");
    
    try{
	    // Levels are fetched by set oid and removed one at a time through deleteProficiencyLevel.
	    // Each removal therefore also passes that method's own check and ACL cleanup. A null list
	    // deletes nothing.
	    java.util.List levelList = mProficiencyLevelMgr.findListByProficiencySetOid(proficiencySetOid);
	    if (levelList != null)
	    {
		    java.util.Iterator i = levelList.iterator();
		    while (i.hasNext())
		    {
			    // A failure on one level stops the loop and propagates the exception raised inside
			    // deleteProficiencyLevel, leaving earlier levels deleted and later ones in place.
			    // Each element must be a ProficiencyLevelBean, or the cast throws.
			    deleteProficiencyLevel((ProficiencyLevelBean)i.next());
		    }
	    }
      
    }  catch(MappingException me) {
      // These handlers cover only the lookup, because deleteProficiencyLevel already converts its
      // own failures to SystemBusinessException.
      throw new SystemBusinessException(
      "error.PROFLEVEL_DELETION_FAILURE",
      "Failed to delete a proficiency level because of MappingException",
      me);
      }
    catch (SQLException se) {
      throw new SystemBusinessException(
      "error.PROFLEVEL_DELETION_FAILURE",
      "Failed to delete a proficiency level because of SQLException",
      se);
      }
      
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","deleteProficiencyLevelsByProficiencySetOid");
    }
    
  }

  /**
  * Find all ProficiencySets.
  * @return list of Proficiency Sets
  * @throws SystemBusinessException when system cannot perform operation.
  */
  public List findAllProficiencySets() throws MethodCheckException, SystemBusinessException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","findAllProficiencySets");
    }
    
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ProficiencyModuleImpl.findAllProficiencySets");
    java.util.List returnList = null;
    try{
      // The manager's list is returned as is; this method neither copies nor filters it.
      returnList = mProficiencySetMgr.findAllProficiencySets();
    }  catch(MappingException me) {
    	  throw new SystemBusinessException("error.PROFSET_LOOKUP_FAILURE","Failed to find a proficiency sets because of MappingException",me);
    }
    catch (SQLException se) {
      throw new SystemBusinessException("error.PROFSET_LOOKUP_FAILURE","Failed to find a proficiency sets because of SQLException",se);
    }
    
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","findAllProficiencySets");
    }
    
    return returnList;
    
  }

  /**
  * Find a specific ProficiencySet.
  * @param oid oid of the ProficiencySet 
  * @return Proficiency Set
  * @throws SystemBusinessException when system cannot perform operation.
  */
  public ProficiencySetBean findProficiencySetByOid(final String oid) throws MethodCheckException, SystemBusinessException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","findProficiencySetByOid", new Object[] { oid });
    }
    
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ProficiencyModuleImpl.findProficiencySetByOid");
    ProficiencySetBean bean = null;
    try{
      // Whatever the manager returns, null included, is passed straight back to the caller.
      bean = mProficiencySetMgr.findByOid(oid);
    }  catch(MappingException me) {
    	  throw new SystemBusinessException("error.PROFSET_LOOKUP_FAILURE","Failed to find a proficiency set because of MappingException",me);
    }
    catch (SQLException se) {
      throw new SystemBusinessException("error.PROFSET_LOOKUP_FAILURE","Failed to find a proficiency set because of SQLException",se);
    }
    
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","findProficiencySetByOid");
    }
    return bean;
  }
  
  /**
  * Find a specific ProficiencyLevel.
  * @return ProficiencyLevel
  * @throws SystemBusinessException when system cannot perform operation.
  */
  public ProficiencyLevelBean findProficiencyLevelByOid(final String oid) throws  MethodCheckException, SystemBusinessException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","findProficiencyLevelByOid", new Object[] { oid });
    }
   
    ProficiencyLevelBean bean = null;
    try{
      // The lookup and its error wrapping match findProficiencySetByOid, but use level error keys.
      bean = mProficiencyLevelMgr.findByOid(oid);
    }  catch(MappingException me) {
    	  throw new SystemBusinessException("error.PROFLEVEL_LOOKUP_FAILURE","Failed to find a proficiency level because of MappingException",me);
    }
    catch (SQLException se) {
      throw new SystemBusinessException("error.PROFLEVEL_LOOKUP_FAILURE","Failed to find a proficiency level because of SQLException",se);
    }
    
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","findProficiencyLevelByOid");
    }
    return bean;
  }  

  /**
  * Find a specific Proficiency Levels Based on the Set Oid
  * @param proficiencySetOid oid of the ProficiencySet 
  * @return list of ProficiencyLevels belonging to the Set
  * @throws SystemBusinessException when system cannot perform operation.
  */
  public java.util.List findProficiencyLevelsByProficiencySetOid(final String proficiencySetOid) throws MethodCheckException, SystemBusinessException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","findProficiencyLevelsByProficiencySetOid", new Object[] { proficiencySetOid });
    }
    
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ProficiencyModuleImpl.findProficiencyLevelsByProficiencySetOid");
    java.util.List returnList = null;
    try{
      // This is the same query that deleteProficiencyLevelsByProficiencySetOid uses, and its
      // result is returned without copying.
      returnList = mProficiencyLevelMgr.findListByProficiencySetOid(proficiencySetOid);
    }  catch(MappingException me) {
    	  throw new SystemBusinessException("error.PROFLEVEL_LOOKUP_FAILURE","Failed to find a proficiency levels because of MappingException",me);
    }
    catch (SQLException se) {
      throw new SystemBusinessException("error.PROFLEVEL_LOOKUP_FAILURE","Failed to find a proficiency levels because of SQLException",se);
    }
    
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","findProficiencyLevelsByProficiencySetOid");
    }
    
    return returnList;
  }   
  
  /**
  * Find a ProficiencySet via setId and vendorId
  * @param setId  set id of the ProficiencySet
  * @param vendorId  vendor id of the ProficiencySet
  * @return ProficiencySetBean
  * @throws SystemBusinessException when system cannot perform operation
  */
  public ProficiencySetBean findProficiencySetBySetIdAndVendorId(final String setId, final String vendorId) throws MethodCheckException, SystemBusinessException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","findProficiencySetBySetIdAndVendorId", new Object[] { setId, vendorId });
    }
    
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ProficiencyModuleImpl.findProficiencySetBySetIdAndVendorId");
    ProficiencySetBean bean = null;
    try{
      // The result size picks the outcome: none gives null, exactly one gives that bean, and more
      // than one throws. Example: two sets that both have set id S1 and vendor id V1 make this
      // call fail rather than pick one. A null list would throw NullPointerException at size().
      java.util.List proficiencySetList = mProficiencySetMgr.findBySetIdAndVendorId(setId,vendorId);
      if (proficiencySetList.size() > 1)
      {
      	// Thrown inside the try but not matched by the Mapping or SQL handlers, so it reaches the
      	// caller unchanged and with no cause attached.
      	throw new SystemBusinessException("error.PROFSET_LOOKUP_FAILURE","Failed to find a proficiency set because of multiple sets with the same SetId and VendorId");
      }
      else if (proficiencySetList.size() == 1)
      {
      	bean = (ProficiencySetBean) proficiencySetList.get(0);
      }
    }  catch(MappingException me) {
    	  throw new SystemBusinessException("error.PROFSET_LOOKUP_FAILURE","Failed to find a proficiency set because of MappingException",me);
    }
    catch (SQLException se) {
      throw new SystemBusinessException("error.PROFSET_LOOKUP_FAILURE","Failed to find a proficiency set because of SQLException",se);
    }
    
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit("com.ibm.workplace.elearn.module.ProficiencyModuleImpl","findProficiencySetBySetIdAndVendorId");
    }
    
    return bean;
  }

  /**
   * Builds an audit event with type code I, carrying the thread user's distinguished name and the
   * given bean oid. Hashtable rejects null values, so a null name or oid throws
   * NullPointerException before anything is audited.
   */
  private void audit(String action, String beanOid) {
    Hashtable params = new Hashtable(2);
    params.put("admin_name", mUserModule.getThreadContext().getDistinguishedName());
    params.put("bean_oid", beanOid);

    AuditData auditEvent = new AuditData(action, "I", params);
    mAuditManager.audit(auditEvent);
  }
}
