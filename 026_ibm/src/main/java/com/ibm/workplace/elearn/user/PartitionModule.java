/*
 * Declares the business-level partition service: create, update and delete partitions, add and
 * remove their user assignments, and find partitions by type, by user, or by both. Methods pass
 * PartitionHelper objects and report failures as application or system business exceptions. Every
 * method except the two user-based searches also declares MethodCheckException.
 */
package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.util.List;

public abstract interface PartitionModule
{
  /**
   * The registry key is this interface's fully qualified name, resolved lazily through
   * PartitionModuleLoader's cached Class field.
   */
  public static final String SERVICE_NAME = (PartitionModuleLoader.partitionModuleClass == null ? (PartitionModuleLoader.partitionModuleClass = PartitionModuleLoader.classForName("com.ibm.workplace.elearn.user.PartitionModule")) : PartitionModuleLoader.partitionModuleClass).getName();
  
  public abstract void createUserPartition(PartitionHelper partitionHelper)
    throws ApplicationBusinessException, SystemBusinessException, MethodCheckException;
  
  public abstract void deleteUserPartition(PartitionHelper partitionHelper)
    throws ApplicationBusinessException, SystemBusinessException, MethodCheckException;
  
  public abstract List findUserPartitions(int partitionType)
    throws SystemBusinessException, MethodCheckException;
  
  public abstract List findUserPartitions(String userOid, int partitionType)
    throws SystemBusinessException;
  
  public abstract List findUserPartitions(String userOid)
    throws SystemBusinessException;
  
  public abstract void updateUserPartition(PartitionHelper partitionHelper)
    throws ApplicationBusinessException, SystemBusinessException, MethodCheckException;
  
  public abstract void addPartitionAssignments(PartitionHelper partitionHelper)
    throws ApplicationBusinessException, SystemBusinessException, MethodCheckException;
  
  public abstract void removePartitionAssignments(PartitionHelper partitionHelper)
    throws ApplicationBusinessException, SystemBusinessException, MethodCheckException;
}
