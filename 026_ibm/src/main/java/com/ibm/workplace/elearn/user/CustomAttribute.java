package com.ibm.workplace.elearn.user;

/**
 * Used to interface with ID manager for retrieving custom attributes user is 
 * configured to use.
 * 
 * The attribute name corresponds to the key in the Key/Value pair, which 
 * is configurable in the User Config section on admin console.  The attribute 
 * key corresponds to the workflow user variable.  Multiple custom attributes 
 * pair values can be used in the {@link UserModule#rosterUserByMap rosterUserByMap}
 * method.
 * 
 * For information you only need to retrieve:
 * {@link UserModule#getUserAttribute getUserAttribute}
 * 
 */
public class CustomAttribute {

	/**
	 * The name is set only by the constructor; only the key has a setter, so the workflow key can
	 * be remapped while the ID Manager attribute stays fixed.
	 */
	private String mAttributeName   = null;
   	private String mAttributeKey    = null;
   
   
   /**
   * Construct a CustomAttribute instance 
   * @param attribute   - ID Manager user attribute name
   * @param key         - (workflow) data dictionary key name
   */
	public CustomAttribute(String attribute, String key)
   {
      // Neither argument is checked; null values are stored as given.
      mAttributeName = attribute;
      mAttributeKey  = key;
   }
   
	/**
	 * Returns the configured ID Manager user attribute name.
	 * @return attribute name
	 */
	public String getAttributeName()
   {
      return mAttributeName;
   }
   
	/**
	 * Returns the configured associated data dictionary key name.
	 * @return data dictionary key name
	 */
	public String getAttributeKey()
   {
      return mAttributeKey;
   }
 	
	/**
	 * Sets the associated data dictionary key name.
     * @param key - data dictionary key name
	 */
	public void setAttributeKey(String key)
   {
      mAttributeKey = key;
   }

}
