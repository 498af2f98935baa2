/*
 * Declares create, update, delete and lookup operations for proficiency sets and for the
 * proficiency levels that belong to a set, with levels reached through their set's OID. Every
 * method declares MethodCheckException and SystemBusinessException, while only the create and
 * update methods also declare ApplicationBusinessException.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.ProficiencyLevelBean;
import com.ibm.workplace.elearn.model.ProficiencySetBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.util.List;

public interface ProficiencyModule
{
  /**
   * Equal to this interface's fully qualified name; it is the key to pass to
   * ServiceLocator.getService to obtain the implementation, as other modules here do with their
   * own SERVICE_NAME.
   */
  public final static String SERVICE_NAME = "com.ibm.workplace.elearn.module.ProficiencyModule";
  
  public void createProficiencySet(ProficiencySetBean proficiencySet)
    throws MethodCheckException, SystemBusinessException, 
      ApplicationBusinessException;

  
  public void updateProficiencySet(ProficiencySetBean proficiencySet)
    throws MethodCheckException, SystemBusinessException, 
      ApplicationBusinessException;

  
  public void deleteProficiencySet(ProficiencySetBean proficiencySet)
    throws MethodCheckException, SystemBusinessException;


  public void createProficiencyLevel(ProficiencyLevelBean proficiencyLevel)
    throws MethodCheckException, SystemBusinessException, 
      ApplicationBusinessException;

  
  public void updateProficiencyLevel(ProficiencyLevelBean proficiencyLevel)
    throws MethodCheckException, SystemBusinessException, 
      ApplicationBusinessException;

  
  public void deleteProficiencyLevel(ProficiencyLevelBean proficiencyLevel)
    throws MethodCheckException, SystemBusinessException;


  /**
   * Removes every level of one set in a single call, keyed by the set's OID rather than by a set
   * bean.
   */
  public void deleteProficiencyLevelsByProficiencySetOid(String proficiencySetOid )
    throws MethodCheckException, SystemBusinessException;
  
  
  public List findAllProficiencySets()
    throws MethodCheckException, SystemBusinessException;


  public ProficiencySetBean findProficiencySetByOid( String oid )
    throws MethodCheckException, SystemBusinessException;


  public ProficiencyLevelBean findProficiencyLevelByOid( String oid )
    throws MethodCheckException, SystemBusinessException;


  public List findProficiencyLevelsByProficiencySetOid( String proficiencySetOid)
    throws MethodCheckException, SystemBusinessException;


  /**
   * Picks a set by the pair of set id and vendor id instead of by OID.
   */
  public ProficiencySetBean findProficiencySetBySetIdAndVendorId( String setId, String vendorId)
    throws MethodCheckException, SystemBusinessException;

}
