package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.util.List;

/**
 * Business-level partition service. Its methods report failures as business and method-check
 * exceptions rather than SQL or mapping exceptions.
 */
public abstract interface PartitionModule
{
  /**
   * The service name is the interface's fully qualified name, resolved through
   * PartitionModuleLoader.
   */
  public static final String SERVICE_NAME = (PartitionModuleLoader.partitionModuleClass == null ? (PartitionModuleLoader.partitionModuleClass = PartitionModuleLoader.classForName("com.ibm.workplace.elearn.user.PartitionModule")) : PartitionModuleLoader.partitionModuleClass).getName();
  
  public abstract void createUserPartition(PartitionHelper paramPartitionHelper)
    throws ApplicationBusinessException, SystemBusinessException, MethodCheckException;
  
  public abstract void deleteUserPartition(PartitionHelper paramPartitionHelper)
    throws ApplicationBusinessException, SystemBusinessException, MethodCheckException;
  
  /**
   * Only this lookup and the changing methods declare MethodCheckException; the two lookups by
   * user OID do not.
   */
  public abstract List findUserPartitions(int paramInt)
    throws SystemBusinessException, MethodCheckException;
  
  public abstract List findUserPartitions(String paramString, int paramInt)
    throws SystemBusinessException;
  
  public abstract List findUserPartitions(String paramString)
    throws SystemBusinessException;
  
  public abstract void updateUserPartition(PartitionHelper paramPartitionHelper)
    throws ApplicationBusinessException, SystemBusinessException, MethodCheckException;
  
  public abstract void addPartitionAssignments(PartitionHelper paramPartitionHelper)
    throws ApplicationBusinessException, SystemBusinessException, MethodCheckException;
  
  public abstract void removePartitionAssignments(PartitionHelper paramPartitionHelper)
    throws ApplicationBusinessException, SystemBusinessException, MethodCheckException;
}
