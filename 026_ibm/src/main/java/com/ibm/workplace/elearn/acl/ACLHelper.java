package com.ibm.workplace.elearn.acl;

import java.util.Hashtable;
import java.util.List;

/**
 * ACLHelper class: A ACL helper class that assists in 
 * the presentation layer and also provides support for
 * form persistance.
 * <p>
 * 
 */

public class ACLHelper {
    // 	 Access control list - or a target assignment for user permissions 
    //   to access(ible) objects.
    private ACL mAcl = null;
    
    /**
     * These strings live only in this helper and are never copied into the ACL here. The ACL's
     * level and scope change only through setAccesslevel and setScope.
     */
    private String mLevelString;
    private String mScopeString;
    private ACLCriteriaHelper mAclCriteriaHelper;
    
    public static final String MATCH_STRING = "match_string";
    public static final boolean MATCH_STRING_REQ = true;
    public static final int MATCH_STRING_LEN = 254;

    /**
     * The no-argument constructor backs a fresh ACL. The other wraps the given ACL without
     * copying, so every setter here changes the caller's object.
     */
    public ACLHelper() {
        mAcl = new ACL();
    }
    
    public ACLHelper(ACL a) {
        mAcl = a;
    }

    /**
     * Returns the backing ACL itself, not a copy.
     */
    public ACL getACL() {
        return mAcl;
    }
    
    // The associated attribute methods serve as a conduit to the Acl class.
    public String getOid() {
        return mAcl.getOid();
    }
    
    public void setOid(String arg) {
        mAcl.setOid(arg);
    }
    
    public String getDomainId() {
    	return mAcl.getDomainId();
    }
    
    public void setDomainId( String arg ) {
    	mAcl.setDomainId(arg);
    }
    
    public String getNodeOid() {
        return mAcl.getNodeOid();
    }
    
    public void setNodeOid( String arg ) {
        mAcl.setNodeOid(arg);
    }
    
    public String getNodePosition() {
    	return mAcl.getNodePosition();
    }
    
    public void setNodePosition( String arg ) {
    	mAcl.setNodePosition(arg);
    }

    public int getAccesslevel() {
        return mAcl.getAccesslevel();
    }
    
    public void setAccesslevel( int arg ) {
        mAcl.setAccesslevel(arg);
    }
    
    public int getScope() {
    	return mAcl.getScope();
    }
    
    public void setScope( int arg ) {
        mAcl.setScope(arg);
    }
    
    public java.util.List getAclCriteria() {
        return mAcl.getAclCriteria();
    }
    
    public void setAclCriteria(java.util.List arg) {
        mAcl.setAclCriteria(arg);
    }
    
    public void setAclCriteria(ACLCriteria arg) {
        mAcl.setAclCriteria(arg);
    }

    /**
	 * @return Returns the mLevelString.
	 */
	public String getLevelString() {
		return mLevelString;
	}
	/**
	 * @param levelstr The mLevelString to set.
	 */
	public void setLevelString(String levelstr) {
		this.mLevelString = levelstr;
	}

    /**
	 * @return Returns the mScopeString.
	 */	
	public String getScopeString() {
		return mScopeString;
	}
	/**
	 * @param scopestr The mScopeString to set.
	 */
	public void setScopeString(String scopestr) {
		this.mScopeString = scopestr;
	}

    /**
	 * @param criteria The mAclCriteriaHelper to set.
	 */
	public void setAclCriteriaHelper(ACLCriteriaHelper criteria) {
		// Besides keeping the helper, this replaces the ACL's criteria with those the helper
		// builds. A null argument throws NullPointerException.
		this.mAclCriteriaHelper = criteria;
		
		// Need to create a valid ACLCriteria from the helper.
		setAclCriteria( criteria.getACLCriteria() );
	}

    /**
	 * @return Returns the mAclCriteriaHelper.
	 */
	public ACLCriteriaHelper getAclCriteriaHelper() 
	{
		return mAclCriteriaHelper;
	}

    /*
     * DB validate form/re-form data. Again, no data checking,
     * just passes need-specific checks on to our criteria object.
     */
    public Hashtable validate() {    
        // Validation is left wholly to the criteria helper. setAclCriteriaHelper must have been
        // called first, or this throws NullPointerException.
        Hashtable errors = null;
        
        errors = new Hashtable();

        // we are letting the criteria validate here
        return getAclCriteriaHelper().validate();
    }
}
