/*
 * Declares the data-access contract for partitions and their user assignments: creating, updating
 * and deleting a partition, adding and removing assignment rows, and finding partitions by type,
 * by user, or by both. Every operation takes or returns PartitionHelper objects, which pair a
 * partition bean with its assignment beans, and may throw MappingException or SQLException from
 * the persistence layer.
 */
package com.ibm.workplace.elearn.user;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.PartitionHelper;

import java.sql.SQLException;
import java.util.List;

public abstract interface PartitionMgr
{
  /**
   * The service key is this interface's fully qualified name, resolved through the loader's cached
   * Class field.
   */
  public static final String SERVICE_NAME = (PartitionMgrLoader.partitionMgrClass == null ? (PartitionMgrLoader.partitionMgrClass = PartitionMgrLoader.classForName("com.ibm.workplace.elearn.user.PartitionMgr")) : PartitionMgrLoader.partitionMgrClass).getName();
  /**
   * Column names of the partition table, the same strings the implementation passes to getColumn.
   */
  public static final String COL_OID = "OID";
  public static final String COL_TYPE = "PARTITION_TYPE";
  public static final String COL_NAME = "ATTRIBUTE_NAME";
  public static final String COL_OPERATOR = "ATTRIBUTE_OPERATOR";
  public static final String COL_VALUE = "ATTRIBUTE_VALUE";
  public static final String COL_SEARCH_CONTEXT = "SEARCH_CONTEXT";
  public static final String COL_DESCRIPTION = "DESCRIPTION";
  
  /**
   * Column names of the user-to-partition assignment table.
   */
  public static final String ASSIGNMENT_COL_OID = "OID";
  public static final String ASSIGNMENT_COL_USER_OID = "USER_OID";
  public static final String ASSIGNMENT_COL_PARTITION_OID = "PARTITION_OID";
  
  public abstract void createPartition(PartitionHelper partitionHelper)
    throws MappingException, SQLException;
  
  public abstract void assignUsers(PartitionHelper partitionHelper)
    throws MappingException, SQLException;
  
  public abstract void deletePartition(PartitionHelper partitionHelper)
    throws MappingException, SQLException;
  
  public abstract void unassignUsers(PartitionHelper partitionHelper)
    throws MappingException, SQLException;
  
  public abstract List findAssignments(PartitionHelper partitionHelper)
    throws MappingException, SQLException;
  
  public abstract List findPartitions(int partitionType)
    throws MappingException, SQLException;
  
  public abstract List findPartitions(String userOid, int partitionType)
    throws MappingException, SQLException;
  
  public abstract List findPartitions(String userOid)
    throws MappingException, SQLException;
  
  public abstract void updatePartition(PartitionHelper partitionHelper)
    throws MappingException, SQLException;
}
