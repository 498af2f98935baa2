package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.util.List;

/**
 * Interface for the services provided by
 * the Custom Field Module
 *
 */
public interface CustomFieldModule {
	
	/**
	 * A standard name for the services that's the same as this interface name
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.CustomFieldModule";
	
	/**
	 * Constant (value) used to identify elements that represent
	 * custom fields inside the custom fields value map
	 */
	public static final String CSTMFLD_NAME = "NAME";
	
	
	/**
	 * Constant (value) used to identify elements that represent
	 * the values of a custom fields inside the custom fields value map
	 */
	public static final String CSTMFLD_VALUE ="VAL";
	
	/**
	 * Creates a custom field
	 * @param customField
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public void createCustomField(CustomFieldHelper customField) throws MethodCheckException,SystemBusinessException,ApplicationBusinessException;
	
	/**
	 * Creates a list of custom fields
	 * @param customFields List of CustomFieldHelpers
	 * @param refOid
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 * @throws ApplicationBusinessException
	 */
	public void createCustomFields(List customFields,String refOid) throws MethodCheckException,SystemBusinessException,ApplicationBusinessException;
	
	/**
	 * Updates a custom field
	 * @param customField
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public void updateCustomField(CustomFieldHelper customField) throws MethodCheckException,SystemBusinessException;
	
	/**
	 * Updates a list of custom fields
	 * @param customFields
	 * @param refOid
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public void updateCustomFields(List customFields,String refOid) throws MethodCheckException,SystemBusinessException;
	
	/**
	 * Deletes a custom field
	 * @param oid
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public void deleteCustomFieldByOid(String oid) throws MethodCheckException,SystemBusinessException;
	
	
	/**
	 * Deletes the custom field values of a reference object id
	 * @param refOid
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public void deleteCustomFieldValuesByRefOid(String refOid) throws MethodCheckException,SystemBusinessException;
	
	/**
	 * Finds a custom field by its oid
	 * @param customFieldOid
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public CustomFieldHelper findCustomFieldByOid(String customFieldOid) throws MethodCheckException,SystemBusinessException;
	
	/**
	 * Finds all custom fields in the system
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public List findAllCustomFields() throws MethodCheckException,SystemBusinessException;
	
	/**
	 * Returns all custom fields of a given domain
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public List findCustomFieldsByDomain(int domain) throws MethodCheckException,SystemBusinessException;
	
	/**
	 * Checks whether a custom field with the same name already exists
	 */
	public boolean checkCustomFieldName(String name,String customFieldOid,int domain)  throws MethodCheckException,SystemBusinessException;
	
	/**
	 * Returns all custom fields of a given reference object id
	 * @param refOid
	 * @param domain
	 * @return
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public List findCustomFieldsByRefOid(String refOid,int domain) throws MethodCheckException,SystemBusinessException;
	
	/**
	 * Returns all custom fields of a given reference object id, even inactive ones
	 * @param refOid
	 * @param domain
	 * @return
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public List findCustomFieldsByRefOidIncludingInactive(String refOid,int domain) throws MethodCheckException,SystemBusinessException;
	
	/**
	 * Returns all searchable custom fields of a given domain
	 * @param domain
	 * @return
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public List findSearchableCustomFields(int domain) throws MethodCheckException,SystemBusinessException;
	
	/**
	 * Returns a map of custom fields that can be searched against
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public CriteriaHelperMap getCustomFieldCriteria() throws MethodCheckException,SystemBusinessException;
	

	/**
	 * Registers an event listener
	 * @param cfel
	 */
	public void addCustomFieldEventListener(CustomFieldEventListener cfel);
	
	/**
	 * Removes an event listener
	 * @param cfel
	 */
	public void removeCustomFieldEventListener(CustomFieldEventListener cfel);
	
	/**
	 * Returns the ref oids the custom field with
	 * the given oid is assigned to
	 * @param customFieldOid
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public String[] getRefOidsForCustomField(String customFieldOid) throws MethodCheckException, SystemBusinessException;
	
}
