/*
 * Carries six values about a learning object, all set once in the constructor and exposed only
 * through getters. Unlike the other beans here, it does not extend BaseObject and keeps no dirty
 * bits.
 */
package com.ibm.workplace.elearn.model;

/**
 * Learning Object bean
 */
public class LearningObjectBean  {

    private String mOid;
    private String mEnrOid;
    private String mTitle;
    private String mCollaboration;
    /**
     * Type and status are boxed Integers, so either may be null.
     */
    private Integer mType;
    private Integer mStatus;

	public LearningObjectBean(final String oid, 
							  final String enrOid, 
							  final String title,
							  final String collaboration,
							  final Integer type,
							  final Integer status) {
		super();
		mOid = oid;
		mEnrOid = enrOid;
		mTitle = title;
		mCollaboration = collaboration;
		mType = type;
		mStatus = status;
	}

	public String getOid() {
		return mOid;
	}

	public String getEnrOid() {
		return mEnrOid;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getCollaboration() {
		return mCollaboration;
	}

	public Integer getType() {
		return mType;
	}

	public Integer getStatus() {
		return mStatus;
	}
    
}
