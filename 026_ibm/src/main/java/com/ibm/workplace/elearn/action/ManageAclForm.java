/*
 * Holds the state of an ACL management screen. That state is the ACL, parent and criteria ids, the
 * chosen access level, scope and match type with their string forms, and the own and inherited ACL
 * entry lists. Each choice comes as two lists in the same order: fixed integers from a
 * get...Options method and localized labels from the matching name builder.
 * prepopulate(HttpServletRequest) is the only method here that fills the three label lists, so it
 * must run before a view reads them. The static ...AsString helpers map one stored integer back to
 * its localized label.
 */
package com.ibm.workplace.elearn.action;

import com.ibm.workplace.elearn.acl.ACL;
import com.ibm.workplace.elearn.acl.ACLHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

// base class for the manage acl feature.
public class ManageAclForm extends LMSActionForm
{
	private static final long serialVersionUID = 1L;

	protected String mAclOid;
   	protected String mParentAclOid;
   	protected String mAclCriteriaOid;
   
   	/**
   	 * Starts at -1 until setAclLevel is called. The int and mAclLevelAsString have separate
   	 * setters, and nothing here keeps them in step.
   	 */
   	protected  int mAclLevel = -1;
   	protected  String mAclLevelAsString;
	/**
	 * Starts at -1 until setAclScope is called, and is held apart from mAclScopeAsString in the
	 * same way as the level pair.
	 */
	protected  int mAclScope = -1;
   	protected  String mAclScopeAsString;
   	
   	/**
   	 * These three label lists are null on a new form until prepopulate assigns them.
   	 */
   	protected  List mAclLevelOptionNames;
	protected  List mAclScopeOptionNames;
   	protected  List mMatchTypeOptionNames;
     
   	protected  String mMatchString;
	/**
	 * Starts at -1, which getMatchTypeAsString maps to null because its switch only covers 0, 1
	 * and 2.
	 */
	protected  int mMatchType = -1;
   
   	/**
   	 * Exposed as the acls property. getAcls returns this list itself, not a copy, so callers that
   	 * add to it change the form, and setAcls replaces the reference.
   	 */
   	protected List mAclHelpers = new ArrayList();
   	protected List mInheritedAcls = new ArrayList(); 
   	
   	protected boolean mIsSave;
   	/**
   	 * Starts true and only changes through setHasAccess.
   	 */
   	protected boolean mHasAccess = true;
   	/**
   	 * This flag and the one below are set by callers on their own; nothing here derives them from
   	 * the size of the lists.
   	 */
   	protected boolean mAclsPresent = false;
   	protected boolean mInheritedAclsPresent = false;
   
	public ManageAclForm(){
		super();
		// Records ACLHelper as this form's bean class in the field inherited from LMSActionForm.
		super.mBeanName = ACLHelper.class;		
	}
   
	public String getAclOid() {
		return mAclOid;
	}
		
   	/**
	 * @param pAclOid
	 */
	public void setAclOid(String pAclOid) {
		mAclOid = pAclOid;
	}
		
	public String getParentAclOid() {
		return mParentAclOid;
	}
		
   	/**
	 * @param pParentAclOid
	 */
	public void setParentAclOid(String pParentAclOid) {
		mParentAclOid = pParentAclOid;
	}
		
	public String getAclCriteriaOid() {
		return mAclCriteriaOid;
	}
		
   	/**
	 * @param pAclCriteriaOid
	 */
	public void setAclCriteriaOid(String pAclCriteriaOid) {
		mAclCriteriaOid = pAclCriteriaOid;
	}
		
	public int getAclLevel() {
		return mAclLevel;
	}
		
   	/**
	 * @param pAclLevel
	 */
	public void setAclLevel(int pAclLevel) {
		mAclLevel = pAclLevel;
	}
		
	/**
	 * @return String
	 */
	public String getAclLevelAsString() {
		return mAclLevelAsString;
	}

	/**
	 * @param pAclLevelAsString
	 */
	public void setAclLevelAsString(String pAclLevelAsString) {
		mAclLevelAsString = pAclLevelAsString;
	}
	
	public List getAclLevelOptions() {
		// Builds a fresh list on each call, so a caller may change it. It holds 100, 200 and 300
		// in the same order as the read, write and manage labels.
		List l = new ArrayList(3);
	   	l.add(new Integer( 100 ));
	   	l.add(new Integer( 200 ));
	   	l.add(new Integer( 300 ));
	   	return l;   
	}

	public List getAclLevelOptionNames() { 
		return mAclLevelOptionNames; 
   	} 
   		
	public int getAclScope() {
		return mAclScope;
	}
		
   	/**
	 * @param pAclScope
	 */
	public void setAclScope(int pAclScope) {
		mAclScope = pAclScope;
	}
		
	public String getAclScopeAsString() {
		return mAclScopeAsString;
	}
	
	/**
	 * @param pAclScopeAsString
	 */
	public void setAclScopeAsString(String pAclScopeAsString) {
		mAclScopeAsString = pAclScopeAsString;
	}

	public List getAclScopeOptions() {
		// Two values, in the same order as the two labels from
		// getAclScopeOptionNames(HttpServletRequest).
		List l = new ArrayList(2);
	   	l.add(new Integer( 1 ));
	   	l.add(new Integer( 2 ));
	   	return l;   
	}

	public List getAclScopeOptionNames() { 
		return mAclScopeOptionNames; 
   	} 
   		
	public String getMatchString() {
		return mMatchString;
	}
		
   	/**
	 * @param pMatchString
	 */
	public void setMatchString(String pMatchString) {
		mMatchString = pMatchString;
	}
		
	public int getMatchType() {
		return mMatchType;
	}
		
	public List getMatchTypeOptions() {
	   	// Holds 0, 1 and 2 in the order of the name, group and attribute labels;
	   	// getMatchTypeAsString uses the same literals.
	   	List l = new ArrayList(3);
	   	l.add(new Integer( 0 ));
	   	l.add(new Integer( 1 ));
	   	l.add(new Integer( 2 ));
	   	return l;
   	}

	public List getMatchTypeOptionNames() { 
		return mMatchTypeOptionNames; 
   	} 

   	/**
	 * @param pMatchType
	 */
	public void setMatchType(int pMatchType) {
		mMatchType = pMatchType;
	}
		
	public List getAcls() {
		return mAclHelpers;
	}
		
   	/**
	 * @param pAcls
	 */
	public void setAcls(List pAcls) {
		mAclHelpers = pAcls;
	}

	public List getInheritedAcls() {
		return mInheritedAcls;
	}
		
   	/**
	 * @param pInheritedAcls
	 */
	public void setInheritedAcls(List pInheritedAcls) {
		mInheritedAcls = pInheritedAcls;
	}
		
	public boolean getHasAccess() {
		return mHasAccess;
	}
		
   	/**
	 * @param pHasAccess
	 */
	public void setHasAccess(boolean pHasAccess) {
		mHasAccess = pHasAccess;
	}
		
	public boolean getAclsPresent() {
		return mAclsPresent;
	}
		
   	/**
	 * @param pAclsPresent
	 */
	public void setAclsPresent(boolean pAclsPresent) {
		mAclsPresent = pAclsPresent;
	}
		
	public boolean getInheritedAclsPresent() {
		return mInheritedAclsPresent;
	}
		
   	/**
	 * @param pInheritedAclsPresent
	 */
	public void setInheritedAclsPresent(boolean pInheritedAclsPresent) {
		mInheritedAclsPresent = pInheritedAclsPresent;
	}

	/**
	 * @param pRequest
	 */
	public void prepopulate(HttpServletRequest pRequest){
		// Each call rebuilds all three label lists, so calling it again refreshes them for the
		// current request.
		mAclLevelOptionNames = getAclLevelOptionNames(pRequest);
	   	mAclScopeOptionNames = getAclScopeOptionNames(pRequest);
		mMatchTypeOptionNames = getMatchTypeNames(pRequest);
	}

   /**
    * @param request 
	* @return 'Internationalized' names of the acl level options.
	*/
   	protected List getAclLevelOptionNames(HttpServletRequest request) { 
		// Returns a fresh list, with each label resolved through JspUtil for this request, in the
		// same order as getAclLevelOptions.
		List l = new ArrayList(3);
		l.add(JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.level.read"));
		l.add(JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.level.write"));
		l.add(JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.level.manage"));
		return l; 
   	} 

   	/**
     * @param request  
	 * @return 'Internationalized' names of the acl scoping options.
	 */
   	protected List getAclScopeOptionNames(HttpServletRequest request) { 
		// Holds the all-children and immediate-children labels only, matching the two values from
		// getAclScopeOptions.
		List l = new ArrayList(2);
	   	l.add(JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.scope.allChildren"));
	   	l.add(JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.scope.immediateChildren"));
		return l; 
   	} 

   	/**
     * @param request  
	 * @return 'Internationalized' names of the acl match type options.
	 */
   	protected List getMatchTypeNames(HttpServletRequest request) { 
		// Uses the same keys as getMatchTypeAsString, so a list label and the single-value label
		// agree.
		List l = new ArrayList(3);
	   	l.add(JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.matchType.name"));
	   	l.add(JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.matchType.group"));
	   	l.add(JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.matchType.attribute"));
	   	return l; 
   	} 

   	/**
     * @param accessLevel
	 * @param request  
	 * @return localized name of the level, or null if unknown
	 */
	protected static String getAclLevelAsString(int accessLevel, HttpServletRequest request) {
      	String label = null;
      	// The label stays null when accessLevel matches none of the three ACL constants; for
      	// example, ACL.ACCESS_WRITE gives the write label.
      	switch (accessLevel) {
	 		case ACL.ACCESS_READ: 
				label = JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.level.read"); break;
	 		case ACL.ACCESS_WRITE: 
				label = JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.level.write"); break;
	 		case ACL.ACCESS_MANAGE: 
				label = JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.level.manage"); break;
      	}
      	return label; 
   	} 

   	/**
     * @param accessScope
	 * @param request  
	 * @return localized name of the scope, or null if unknown
	 */
	protected static String getAclScopeAsString(int accessScope, HttpServletRequest request) {
      	String label = null;
      	// Covers three constants, including ACL.SCOPE_THISONLY, which has a label here but no
      	// entry in the option lists. Any other value returns null.
      	switch (accessScope) {
	 		case ACL.SCOPE_ALLCHILD: 
				label = JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.scope.allChildren"); break;
	 		case ACL.SCOPE_IMMEDCHILD: 
				label = JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.scope.immediateChildren"); break;
	 		case ACL.SCOPE_THISONLY: 
				label = JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.scope.thisOnly"); break;
      	}
      	return label; 
   	} 

   	/**
     * @param matchType
	 * @param request  
	 * @return localized name of the match type, or null if unknown
	 */
	protected static String getMatchTypeAsString(int matchType, HttpServletRequest request) {
      	String label = null;
      	// For example, 2 gives the attribute label, while the initial -1 or a 3 falls through and
      	// returns null.
      	switch (matchType) {
   		 	case 0: 
				label = JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.matchType.name"); break;
 		 	case 1: 
				label = JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.matchType.group"); break;
 		 	case 2: 
				label = JspUtil.getLocalizedString(request, "catalog.shared.folder.acl.matchType.attribute"); break;
      	}
      	return label; 
	}   		
}
