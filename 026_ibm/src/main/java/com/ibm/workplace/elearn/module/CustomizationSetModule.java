package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.CustomizationSetBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;

import java.util.Collection;

/**
 * Service contract for storing customization sets and resolving which set applies to a user.
 * SERVICE_NAME is the key for the service lookup, in the same form that CustomFieldModuleImpl.init
 * uses to fetch its collaborators. Per their docs, adminFindCustomizationSetByOID is
 * findCustomizationSetByOID without method checks, and adminFindMatchingSetForUser picks from a
 * caller-supplied collection rather than from all stored sets. createOrUpdateCustomizationSet
 * updates an existing duplicate instead of adding a second entry. The two NLS keys name the
 * messages for mapping and SQL failures.
 */
public interface CustomizationSetModule {

  /** The name of the service */
  public static final String SERVICE_NAME = 
    "com.ibm.workplace.elearn.module.CustomizationSetModule";

  // NLS Constants
  /** The NLS message key for mapping errors */
  public static final String NLSID_MAPPING_ERROR = "error.MAPPING_ERROR";

  /** The NLS message key for sql errors */
  public static final String NLSID_SQL_ERROR = "error.SQL_ERROR";

  /**
   * Creates the specified customization set.
   * 
   * @param customizationSet The customization set to be created.
   * 
   * @throws MethodCheckException
   * @throws SystemBusinessException
   */
  public void createCustomizationSet( CustomizationSetBean customizationSet ) 
  throws MethodCheckException, SystemBusinessException;

  /**
   * Creates or updates the specified customization set. If the customizationSet passed into the
   * method is a new customization set, this method will create the set.  If customizationSet is
   * found to be a duplicate entry, this method will update that duplicate entry.
   * 
   * @param customizationSet The customization set to be created/updated.
   * 
   * @throws SystemBusinessException
   * @throws MethodCheckException
   */
  public void createOrUpdateCustomizationSet( CustomizationSetBean customizationSet ) 
  throws SystemBusinessException, MethodCheckException;

  /**
   * Updates the specified customization set.
   * 
   * @param customizationSet The customization set to be updated.
   * 
   * @throws SystemBusinessException
   * @throws MethodCheckException
   */
  public void updateCustomizationSet( CustomizationSetBean customizationSet ) 
  throws SystemBusinessException, MethodCheckException;

  /**
   * Deletes the specified customization set.
   * @param customizationSet The customization set to be deleted.
   * 
   * @throws SystemBusinessException
   * @throws MethodCheckException
   */
  public void deleteCustomizationSet( CustomizationSetBean customizationSet ) 
  throws SystemBusinessException, MethodCheckException;

  /**
   * Finds the customization set associated with the OID passed in as a parameter to the method.
   * 
   * @param oid The OID of the customization set to be returned.
   * 
   * @return The customization set with the OID passed in.
   * 
   * @throws SystemBusinessException
   * @throws MethodCheckException
   */
  public CustomizationSetBean findCustomizationSetByOID( String oid ) 
  throws SystemBusinessException, MethodCheckException;

  /**
   * Finds the customization set for the user passed in as a parameter to the method.
   * 
   * @param aUser The user for which the customization set should be returned.
   * 
   * @return The customization set applied to the user.
   * 
   * @throws SystemBusinessException
   * @throws MethodCheckException
   */
  public CustomizationSetBean findMatchingSetForUser( User aUser ) 
  throws SystemBusinessException, MethodCheckException;

  /**
   * Finds all customization sets.
   * 
   * @return All the current customization sets available in the system.
   * 
   * @throws MethodCheckException
   */
  public Collection getAllCustomizationSet() 
  throws MethodCheckException;

  /**
   * The same as findCustomizationSetByOID but without method checks.
   * 
   * @param oid The OID of the customization set to be found.
   * 
   * @return The customization set associated with the OID passed in as a parameter of the method.
   * 
   * @throws SystemBusinessException
   * @throws MethodCheckException
   */
  public CustomizationSetBean adminFindCustomizationSetByOID( String oid ) 
  throws SystemBusinessException, MethodCheckException;

  /**
   * Finds the matching customization set for a specified user in a specified Collection of possible
   * customization sets.
   * 
   * @param aUser The user for which the matching customization set is required.
   * @param someOptions The potential customization sets to be checked.
   * 
   * @return The matching customization set for the specified user.
   * 
   * @throws MethodCheckException
   * @throws SystemBusinessException
   */
  public CustomizationSetBean adminFindMatchingSetForUser(User aUser, Collection someOptions) 
  throws MethodCheckException, SystemBusinessException;

  /**
   * Finds all customization sets.
   * 
   * @return All the current customization sets available in the system.
   * 
   * @throws MethodCheckException
   * @throws SystemBusinessException
   */
  public Collection adminGetAllCustomizationSet() 
  throws MethodCheckException, SystemBusinessException;
  
  /**
   * Listeners receive CustomizationSetEvent objects carrying the create, update and delete codes.
   * Unlike addCustomFieldEventListener, registration here may throw SystemBusinessException. This
   * interface declares no way to remove a listener once added.
   */
  public void addCustomizationSetEventListener(CustomizationSetEventListener aListener) throws SystemBusinessException;
}
