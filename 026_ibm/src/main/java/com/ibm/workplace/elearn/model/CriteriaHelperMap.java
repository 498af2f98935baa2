package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.elearn.action.search.QueryModifier;
import com.ibm.workplace.elearn.module.SearchUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Utility class to make handling of CriteriaHelper objects easier by reducing the need to loop multiple times.
 * 
 */
public class CriteriaHelperMap {

	private Map mCritMap = null;
	/**
	 * The map is kept by reference, so changes made here show in the caller's map and the other
	 * way round.
	 */
	public CriteriaHelperMap(Map pCritMap) {
		this.mCritMap = pCritMap;
	}
	
	/**
	 * Returns true, if at least one value in this map is set. The containing objects are of type CriteriaHelper.
	 * The null check is performed on CriteriaHelper.getValue()
	 * @return true, if any of the values is set, else false
	 */
	public boolean containsValues() {
		boolean result = false;
		CriteriaHelper crit;
		// Every map value must be a CriteriaHelper, or the cast throws ClassCastException.
		for (Iterator iter = mCritMap.values().iterator(); iter.hasNext();) {
			crit = (CriteriaHelper) iter.next();
			// Only null counts as unset, so an empty string makes this true even though that
			// helper is not dirty.
			if(null != crit.getValue()) {
				result = true;
				break;
			}
		}
		return result;
	}
	/**
	 * Returns true, if at least value in this map is dirty.
	 * @return true, if any of the values is dirty, else false
	 */
	public boolean isDirty() {
		boolean result = false;
		CriteriaHelper crit;
		for (Iterator iter = mCritMap.values().iterator(); iter.hasNext();) {
			crit = (CriteriaHelper) iter.next();
			// Stops at the first dirty helper. An empty map gives false.
			result = crit.getIsDirty();
			if(result) {
				break;
			}
		}
		return result;
	}
	
	/**
	 * Method used to retrieve a CriteriaHelper object with the given pKey value from
	 * this objects map.
	 * @param pKey the map key, the criteria is stored with
	 * @return the CriteriaHelper stored with this key, or null
	 * @see java.util.Map#get(java.lang.Object)
	 */
	public CriteriaHelper getCriteria(String pKey) {
		CriteriaHelper result = null;
		result = (CriteriaHelper)mCritMap.get(pKey);
		return result;
	}
	
	/**
	 * Method used to retrieve a CriteriaHelper value with the given pKey value from
	 * this objects map. This is a convencience method for  <br>
	 * "((CriteriaHelper)getCriteria(key)).getValue()"
	 * @param pKey the map key, the criteria is stored with
	 * @return the criteria value associated with this key
	 */
	public Object getCriteriaValue(String pKey) {
		Object result = null;
		// The key must exist in the map, or a NullPointerException follows. The setCriteriaValue
		// methods have the same rule.
		result = ((CriteriaHelper)mCritMap.get(pKey)).getValue();
		return result;
	}
	/**
	 * Method used to set the value of a criteria object within this map. This 
	 * is a convenience method for <br>
	 * "((CriteriaHelper)getCriteria(key)).setValue(value)"
	 * @param pKey the key of the CriteriaHelper object who's value needs to get
	 * set
	 * @param pValue the criteria value associated with this key
	 */
	public void setCriteriaValue(String pKey, Object pValue) {
		((CriteriaHelper)mCritMap.get(pKey)).setValue(pValue);
	}
	/**
	 * Method used to set the value of a criteria object within this map. This 
	 * is a convenience method for <br>
	 * "((CriteriaHelper)getCriteria(key)).setValue(value)" <br>
	 * Furthermore, the joinCollectionWithOR of the CriteriaHelper object
	 * get set to the third argument of this method.
	 * @param pKey the key of the CriteriaHelper object who's value needs to get
	 * set
	 * @param pValue the criteria value associated with this key
	 * @param pJoinCollection the value that should be set to CriteriaHelper.joinCollectionWithOR
	 */
	public void setCriteriaValue(String pKey, Object pValue, boolean pJoinCollection) {
		CriteriaHelper crit = (CriteriaHelper)mCritMap.get(pKey);
		crit.setValue(pValue);
		crit.setJoinCollectionWithOR(pJoinCollection);
	}
	/**
	 * Method used to set the value of a criteria object within this map. This 
	 * is a convenience method for <br>
	 * "((CriteriaHelper)getCriteria(key)).setValue(value)" <br>
	 * Furthermore, the operator of the CriteriaHelper object
	 * get set to the second argument of this method, unless it is null or blank.
	 * @param pKey the key of the CriteriaHelper object who's value needs to get
	 * set
	 * @param pOperator the operator that should be set to the CriteriaHelper
	 * @param pValue the criteria value associated with this key
	 */	
	public void setCriteriaValue(String pKey, String pOperator, Object pValue) {
		CriteriaHelper crit = (CriteriaHelper)mCritMap.get(pKey);
		// A null or whitespace-only operator keeps the helper's current operator.
		if(null != pOperator && !"".equals(pOperator.trim())) {
			crit.setOperator(pOperator);
		}
		crit.setValue(pValue);
	}	
	public CriteriaHelper remove(String pKey) {
		return (CriteriaHelper)mCritMap.remove(pKey);
	}
	public Collection values() {
		return mCritMap.values();
	}	
	
	/**
	 * Static Method to help with the creation of the Criteria object using the Criteria Helper.
	 * @param pBaseCriteria the Criteria object the elements of the passed in CriteriaHelperMap objects
	 * are added to
	 * @param pLocale (optional - null if not available) the locale used for lower case conversion
	 * @param pMapArray the CriteriaHelperMap objects that should be added to the Criteria object
	 */
	public static void buildCriteria(Criteria pBaseCriteria, Locale pLocale,
		CriteriaHelperMap[] pMapArray) {
			
		if(null !=  pMapArray && 0 != pMapArray.length ) {
			// True right after an OR group was closed, so the next scalar or group gets an
			// explicit AND in front. It spans all maps in the array, so groups from different maps
			// are joined as well.
			boolean addOperator = false;
			for (int i = 0; i < pMapArray.length; i++) {
				
				CriteriaHelperMap critHelperMap = pMapArray[i];
				if(null != critHelperMap) {
					for (Iterator iterator = critHelperMap.values().iterator(); iterator.hasNext();) {
						CriteriaHelper critHelper = (CriteriaHelper) iterator.next();
						Object critValue = critHelper.getValue();
						// Only null is skipped, so an empty string is still added as an element.
						if(null != critValue) {						
							//check if we are dealing with a Collection value
							if(critValue instanceof Collection) {
								// A collection whose joinCollectionWithOR is false adds nothing to
								// the criteria.
								if(critHelper.getJoinCollectionWithOR()) {
									Collection c = (Collection)critValue;
									int cCount = 0;
									// An empty collection writes no parentheses and leaves
									// addOperator unchanged.
									for (Iterator iter = c.iterator(); iter.hasNext();) {
										
										Object cVal = iter.next();
										ColumnInfo columnInfo;
										String operator;
										Object value;
										
										//two cases
										if(cVal instanceof CriteriaHelper) {
											CriteriaHelper collCrit = (CriteriaHelper)cVal;
											columnInfo = collCrit.getColumnInfo();
											operator = collCrit.getOperator();
											value = collCrit.getValue();
											//check if we need to convert the value to lower case											
											if(collCrit.getLowerCaseValue()) {
												if(value instanceof String) {
													value = lowerCaseValue((String)value, pLocale); 
												}
											}
										} else {
											columnInfo = critHelper.getColumnInfo();
											operator = critHelper.getOperator();
											value = cVal;
											//check if we need to convert the value to lower case											
											if(critHelper.getLowerCaseValue()) {
												if(value instanceof String) {
													value = lowerCaseValue((String)value, pLocale); 
												}
											}											
										}
										if(cCount > 0) {
											//not first entry
											pBaseCriteria.addOrOperator();
										} else {
											//first entry
											//check if we have already some other entries in the criteria
											//if yes, use addAnd
											//an AND is also needed if a collection was added before
											if(pBaseCriteria.getAddAnd() || addOperator) {
												pBaseCriteria.addOperator(" AND ");
											}
											pBaseCriteria.addOperator(" ( ");
										}
										
										pBaseCriteria.addElement(columnInfo, operator, value);
										++cCount;
										
										// The group closes after the last item. For example, items
										// a and b give an optional " AND ", then " ( ", a, OR, b,
										// " ) ".
										if(!iter.hasNext()) {
											pBaseCriteria.addOperator(" ) ");
											//define the AND operator, so that the next elements can be added proper
											addOperator = true;
										}
									}			
								}
							} else {
								//check if we need to convert the value to lower case
								if(critHelper.getLowerCaseValue()) {
									if(critValue instanceof String) {
										critValue = lowerCaseValue((String)critValue, pLocale);
									}
								}
								// Runs after lower-casing, so "Abc" with both flags set becomes
								// "abc%" before filtering.
								if(critHelper.getAppendWildcard()) {
									if(critValue instanceof String) {
										critValue = critValue.toString()+"%";
									}
								}
								//always filter the user input of String values
								if(critValue instanceof String) {
									critValue = SearchUtil.filterUserInput(critValue.toString());				
								}
								// Only a closed group inserts AND here, and the flag is cleared so
								// that one AND serves one scalar.
								if(addOperator) {
									pBaseCriteria.addOperator(" AND ");
									addOperator = false;
								}
								pBaseCriteria.addElement(critHelper.getColumnInfo(), critHelper.getOperator(), critValue);
							}
						}
					}					
				}
			}
		}
	}
	
	private static String lowerCaseValue(String pValue, Locale pLocale) {
		String value;
		if(null != pLocale) {
			// Without a locale the JVM default locale is used, so results can differ between
			// machines.
			value = pValue.toString().toLowerCase(pLocale);
		} else {
			value = pValue.toString().toLowerCase();	
		}
		return value;
	}
	/**
	 * QueryModifier held together with this map
	 */
	private QueryModifier mQueryModifier = null;
	public void setQueryModifier(QueryModifier pQueryModifier) {
		mQueryModifier = pQueryModifier;
	}
	public QueryModifier getQueryModifier() {
		return mQueryModifier;
	}
	private boolean bFlag = false;
	public boolean isBFlag() {
		return bFlag;
	}
	public void setBFlag(boolean flag) {
		bFlag = flag;
	}
}
