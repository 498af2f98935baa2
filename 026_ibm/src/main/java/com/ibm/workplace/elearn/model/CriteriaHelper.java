package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.ColumnInfo;

/**
 * A class to help building criteria objects.
 * 
 */
public class CriteriaHelper {

	//business properties
	private String mOperator;
	/**
	 * For a joined collection this column is used only for items that are not CriteriaHelper
	 * objects.
	 */
	private ColumnInfo mColumnInfo;
	private Object mValue;
	//whether a Collection object should be joined with OR
	private boolean mJoinCollectionWithOR = false;
	//whether the values set for the particular criterion object should be converted
	//to lower case before adding it to the criteria object
	private boolean mLowerCaseValue = false;
	
	//private variable for this object's state
	private boolean mIsDirty = false;	
	/**
	 * Read by CriteriaHelperMap.buildCriteria only for non-collection String values, and "%" is
	 * appended after any lower-case conversion.
	 */
	private boolean mAppendWildcard = false;
	private String mName;
	
	/**
	 * Holds the information whether a wildcard should be append to a criteria.
	 * This is only applied to String values
	 * @param pAppendWildcard if set to true, the wildcard is appended
	 */
	public void setAppendWildcard(boolean pAppendWildcard) {
		mAppendWildcard = pAppendWildcard;
	}
	public boolean getAppendWildcard() {
		return mAppendWildcard;
	}

	/**
	 * The Name of the Search field used by the User.
	 * @return the name of the search field
	 */
	public String getName() {
		return mName;
	}
	public void setName(String pName) {
		mName = pName;
	}	
	
	//Accessor methods
	public ColumnInfo getColumnInfo() {
		return mColumnInfo;
	}
	
	public void setColumnInfo(ColumnInfo pColumnInfo) {
		mColumnInfo = pColumnInfo;
	}
	
	public String getOperator() {
		return mOperator;
	}
	
	public void setOperator(String pOperator) {
		mOperator = pOperator;
	}
	
	public Object getValue() {
		return mValue;
	}
	public void setValue(Object pValue) {
		// The value is stored even when null or empty, so getValue can return "" while getIsDirty
		// stays false.
		mValue = pValue;
		//the dirty state gets set only if value != null and != ""
		if(null != pValue && !pValue.toString().equals("")) {		
			// setValue never clears the flag; only setIsDirty(false) does. An empty standard
			// collection also sets it, since its toString() gives "[]", not "".
			mIsDirty = true;
		}
	}
	
	/**
	 * Method to set the behaviour of this helper with respect to how a Collection element should
	 * be joined to the criteria object. This field - if true - will also define how the values
	 * in the collection of the criteria are joined together. The collection's items must be 
	 * of type Object or CriteriaHelper. If the collection contains an object of type CriteriaHelper,
	 * then the columnInfo and operator values of the criteriaHelper object in the collection
	 * are used for the OR critiera. The columnInfo and operator values of the current criteriaHelper object
	 * are ignored.
	 * @param pJoinCollectionWithOR if true, the collection of the criteria helper object is joined with an
	 * OR statement.
	 */
	public void setJoinCollectionWithOR(boolean pJoinCollectionWithOR) {
		mJoinCollectionWithOR = pJoinCollectionWithOR;
	}
	
	public boolean getJoinCollectionWithOR() {
		return mJoinCollectionWithOR;
	}
	
	public void setIsDirty(boolean pIsDirty) {
		this.mIsDirty = pIsDirty;
	}
	public boolean getIsDirty() {
		return mIsDirty;
	}
	
	/**
	 * Method to set the behaviour with respect to whether the particular value
	 * should be converted to lower case.
	 * @param pLowerCaseValue if set to true, the value is converted to lower case
	 * before adding it to the criteria object. Values that are not of type String
	 * are left unchanged.
	 */
	public void setLowerCaseValue(boolean pLowerCaseValue) {
		mLowerCaseValue = pLowerCaseValue;
	}
	public boolean getLowerCaseValue() {
		return mLowerCaseValue;
	}
}
