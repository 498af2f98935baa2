/*
 * Implements partition storage on top of the persistence module inherited from BaseManager. init
 * loads the table and column metadata for the partition, assignment and user tables into public
 * static fields, guarded by the _constAvail flag; the find methods use these column objects, so
 * init must run before them. Writes save or delete single beans by OID. Each find method first
 * loads the matching partition beans, then runs one extra query per partition to load its
 * assignments, and wraps both in a PartitionHelper.
 */
package com.ibm.workplace.elearn.user;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.PartitionAssignmentBean;
import com.ibm.workplace.elearn.model.PartitionBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.util.BaseManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PartitionMgrImpl
  extends BaseManager
  implements PartitionMgr
{
  /**
   * Set once the metadata has been fully loaded; while it is true, initConsts returns at once. The
   * flag and every metadata field are static, so all instances share them.
   */
  public static boolean _constAvail = false;
  public static TableInfo LRNPARTITION_TABLEINFO;
  public static TableInfo LRNUSERPARTITION_TABLEINFO;
  public static TableInfo USER_TABLEINFO;
  public static ColumnInfo LRNPARTITION_OID;
  public static ColumnInfo LRNPARTITION_PARTITION_TYPE;
  public static ColumnInfo LRNPARTITION_ATTRIBUTE_NAME;
  public static ColumnInfo LRNPARTITION_ATTRIBUTE_OPERATOR;
  public static ColumnInfo LRNPARTITION_ATTRIBUTE_VALUE;
  public static ColumnInfo LRNPARTITION_SEARCH_CONTEXT;
  public static ColumnInfo LRNPARTITION_DESCRIPTION;
  public static ColumnInfo LRNUSERPARTITION_OID;
  public static ColumnInfo LRNUSERPARTITION_USER_OID;
  public static ColumnInfo LRNUSERPARTITION_PARTITION_OID;
  public static ColumnInfo USER_OID;
  static Class partitionBeanClass;
  static Class partitionAssignmentBeanClass;
  static Class userBeanClass;
  
  /**
   * Fetches TableInfo for the three bean classes, then each column by name. The flag is set only
   * at the end, so a MappingException partway through leaves it false and the next call starts
   * over.
   */
  private void initConsts()
    throws MappingException
  {
    if (_constAvail) {
      return;
    }
    LRNPARTITION_TABLEINFO = getPersistenceModule().getTableInfo(partitionBeanClass == null ? (partitionBeanClass = classForName("com.ibm.workplace.elearn.model.PartitionBean")) : partitionBeanClass);
    LRNUSERPARTITION_TABLEINFO = getPersistenceModule().getTableInfo(partitionAssignmentBeanClass == null ? (partitionAssignmentBeanClass = classForName("com.ibm.workplace.elearn.model.PartitionAssignmentBean")) : partitionAssignmentBeanClass);
    
    USER_TABLEINFO = getPersistenceModule().getTableInfo(userBeanClass == null ? (userBeanClass = classForName("com.ibm.workplace.elearn.model.UserBean")) : userBeanClass);
    
    LRNPARTITION_OID = LRNPARTITION_TABLEINFO.getColumn("OID");
    LRNPARTITION_PARTITION_TYPE = LRNPARTITION_TABLEINFO.getColumn("PARTITION_TYPE");
    LRNPARTITION_ATTRIBUTE_NAME = LRNPARTITION_TABLEINFO.getColumn("ATTRIBUTE_NAME");
    LRNPARTITION_ATTRIBUTE_OPERATOR = LRNPARTITION_TABLEINFO.getColumn("ATTRIBUTE_OPERATOR");
    LRNPARTITION_ATTRIBUTE_VALUE = LRNPARTITION_TABLEINFO.getColumn("ATTRIBUTE_VALUE");
    LRNPARTITION_SEARCH_CONTEXT = LRNPARTITION_TABLEINFO.getColumn("SEARCH_CONTEXT");
    LRNPARTITION_DESCRIPTION = LRNPARTITION_TABLEINFO.getColumn("DESCRIPTION");
    
    LRNUSERPARTITION_OID = LRNUSERPARTITION_TABLEINFO.getColumn("OID");
    LRNUSERPARTITION_USER_OID = LRNUSERPARTITION_TABLEINFO.getColumn("USER_OID");
    LRNUSERPARTITION_PARTITION_OID = LRNUSERPARTITION_TABLEINFO.getColumn("PARTITION_OID");
    
    USER_OID = USER_TABLEINFO.getColumn("OID");
    _constAvail = true;
  }
  







  /**
   * The base manager's setup runs first because initConsts reads tables through
   * getPersistenceModule.
   */
  public void init()
    throws Exception
  {
    super.init();
    initConsts();
  }
  


  /**
   * A null helper is ignored; otherwise only the partition bean is saved, not its assignments.
   */
  public void createPartition(PartitionHelper pHelper)
    throws MappingException, SQLException
  {
    if (pHelper != null) {
      getPersistenceModule().saveObject(pHelper.getPartitionBean());
    }
  }
  


  /**
   * Does nothing unless the helper is non-null, holds at least one assignment bean and its
   * partition already has an OID, so the partition must be created first. Each assignment is
   * stamped with that OID before it is saved, replacing any partition OID it held.
   */
  public void assignUsers(PartitionHelper pHelper)
    throws MappingException, SQLException
  {
    if ((pHelper != null) && (pHelper.getPartitionAssignmentBeans().size() > 0) && (pHelper.getPartitionBean().getOid() != null))
    {
      Iterator items = pHelper.getPartitionAssignmentBeans().iterator();
      while (items.hasNext()) {
        PartitionAssignmentBean userPartition = (PartitionAssignmentBean)items.next();
        userPartition.setPartitionOid(pHelper.getPartitionBean().getOid());
        getPersistenceModule().saveObject(userPartition);
      }
    }
  }
  


  /**
   * Deletes only the partition row by its OID and skips when the bean or its OID is null; the
   * helper itself is dereferenced, so it must not be null.
   */
  public void deletePartition(PartitionHelper pHelper)
    throws MappingException, SQLException
  {
    if ((pHelper.getPartitionBean() != null) && (pHelper.getPartitionBean().getOid() != null)) {
      getPersistenceModule().deleteByOID(partitionBeanClass == null ? (partitionBeanClass = classForName("com.ibm.workplace.elearn.model.PartitionBean")) : partitionBeanClass, pHelper.getPartitionBean().getOid());
    }
  }
  


  /**
   * Returns every assignment row whose partition OID equals the helper's partition OID; the helper
   * and its partition bean must be non-null.
   */
  public List findAssignments(PartitionHelper pHelper)
    throws MappingException, SQLException
  {
    Criteria criteria = new Criteria();
    criteria.addElement(LRNUSERPARTITION_PARTITION_OID, "=", pHelper.getPartitionBean().getOid());
    SQLQuery query = new SQLQuery(criteria);
    return getPersistenceModule().getListOfObjects(partitionAssignmentBeanClass == null ? (partitionAssignmentBeanClass = classForName("com.ibm.workplace.elearn.model.PartitionAssignmentBean")) : partitionAssignmentBeanClass, query);
  }
  


  /**
   * Runs only when the helper's user OID list is non-empty and a partition bean is present. It
   * then deletes each assignment bean the helper holds, by that bean's own OID; the user OIDs
   * serve only for the emptiness check.
   */
  public void unassignUsers(PartitionHelper pHelper)
    throws MappingException, SQLException
  {
    if ((pHelper.getUserOids().size() > 0) && (pHelper.getPartitionBean() != null)) {
      Iterator items = pHelper.getPartitionAssignmentBeans().iterator();
      while (items.hasNext()) {
        PartitionAssignmentBean userPartition = (PartitionAssignmentBean)items.next();
        getPersistenceModule().deleteByOID(partitionAssignmentBeanClass == null ? (partitionAssignmentBeanClass = classForName("com.ibm.workplace.elearn.model.PartitionAssignmentBean")) : partitionAssignmentBeanClass, userPartition.getOid());
      }
    }
  }
  
  /**
   * Loads all partitions of the given type, then queries each one's assignments, so n partitions
   * cost n+1 queries; for example, 3 partitions mean 4 queries. A type with no partitions yields
   * an empty list.
   */
  public List findPartitions(int pPartitionType)
    throws MappingException, SQLException
  {
    List partitions = new ArrayList();
    PartitionHelper result = null;
    PartitionBean partitionBean = null;
    Criteria criteria = new Criteria();
    criteria.addElement(LRNPARTITION_PARTITION_TYPE, "=", pPartitionType);
    SQLQuery query = new SQLQuery(criteria);
    List partA = getPersistenceModule().getListOfObjects(partitionBeanClass == null ? (partitionBeanClass = classForName("com.ibm.workplace.elearn.model.PartitionBean")) : partitionBeanClass, query);
    Iterator items = partA.iterator();
    while (items.hasNext()) {
      partitionBean = (PartitionBean)items.next();
      
      Criteria criteria2 = new Criteria();
      criteria2.addElement(LRNUSERPARTITION_PARTITION_OID, "=", partitionBean.getOid());
      SQLQuery query2 = new SQLQuery(criteria2);
      List assgnmntA = getPersistenceModule().getListOfObjects(partitionAssignmentBeanClass == null ? (partitionAssignmentBeanClass = classForName("com.ibm.workplace.elearn.model.PartitionAssignmentBean")) : partitionAssignmentBeanClass, query2);
      
      result = new PartitionHelper(assgnmntA, partitionBean);
      partitions.add(result);
    }
    return partitions;
  }
  
  /**
   * Like the type-only search, but keeps a partition only if one of its assignments has a user OID
   * equal to pUserOid, ignoring case.
   */
  public List findPartitions(String pUserOid, int pPartitionType)
    throws MappingException, SQLException
  {
    List partitions = new ArrayList();
    
    Criteria criteria = new Criteria();
    criteria.addElement(LRNPARTITION_PARTITION_TYPE, "=", pPartitionType);
    SQLQuery query = new SQLQuery(criteria);
    List partA = getPersistenceModule().getListOfObjects(partitionBeanClass == null ? (partitionBeanClass = classForName("com.ibm.workplace.elearn.model.PartitionBean")) : partitionBeanClass, query);
    
    Iterator items = partA.iterator();
    while (items.hasNext()) {
      PartitionBean partitionBean = (PartitionBean)items.next();
      

      Criteria criteria2 = new Criteria();
      criteria2.addElement(LRNUSERPARTITION_PARTITION_OID, "=", partitionBean.getOid());
      SQLQuery query2 = new SQLQuery(criteria2);
      List assgnmntA = getPersistenceModule().getListOfObjects(partitionAssignmentBeanClass == null ? (partitionAssignmentBeanClass = classForName("com.ibm.workplace.elearn.model.PartitionAssignmentBean")) : partitionAssignmentBeanClass, query2);
      

      Iterator items2 = assgnmntA.iterator();
      while (items2.hasNext()) {
        PartitionAssignmentBean assignmentBean = (PartitionAssignmentBean)items2.next();
        if (assignmentBean.getUserOid().equalsIgnoreCase(pUserOid)) {
          // The helper gets the partition's full assignment list, not only the matching row; the
          // break adds each partition at most once even if the user appears in several
          // assignments.
          PartitionHelper helper = new PartitionHelper(assgnmntA, partitionBean);
          partitions.add(helper);
          break;
        }
      }
    }
    return partitions;
  }
  

  /**
   * Same per-user match as the two-argument search, but over partitions whose type is 0 or 1,
   * joined by OR in a single criteria.
   */
  public List findPartitions(String pUserOid)
    throws MappingException, SQLException
  {
    List partitions = new ArrayList();
    
    Criteria criteria = new Criteria();
    criteria.addElement(LRNPARTITION_PARTITION_TYPE, "=", 0);
    criteria.addOrOperator();
    criteria.addElement(LRNPARTITION_PARTITION_TYPE, "=", 1);
    SQLQuery query = new SQLQuery(criteria);
    List partA = getPersistenceModule().getListOfObjects(partitionBeanClass == null ? (partitionBeanClass = classForName("com.ibm.workplace.elearn.model.PartitionBean")) : partitionBeanClass, query);
    
    Iterator items = partA.iterator();
    while (items.hasNext()) {
      PartitionBean partitionBean = (PartitionBean)items.next();
      

      Criteria criteria2 = new Criteria();
      criteria2.addElement(LRNUSERPARTITION_PARTITION_OID, "=", partitionBean.getOid());
      SQLQuery query2 = new SQLQuery(criteria2);
      List assgnmntA = getPersistenceModule().getListOfObjects(partitionAssignmentBeanClass == null ? (partitionAssignmentBeanClass = classForName("com.ibm.workplace.elearn.model.PartitionAssignmentBean")) : partitionAssignmentBeanClass, query2);
      

      Iterator items2 = assgnmntA.iterator();
      while (items2.hasNext()) {
        PartitionAssignmentBean assignmentBean = (PartitionAssignmentBean)items2.next();
        if (assignmentBean.getUserOid().equalsIgnoreCase(pUserOid)) {
          PartitionHelper helper = new PartitionHelper(assgnmntA, partitionBean);
          partitions.add(helper);
          break;
        }
      }
    }
    return partitions;
  }
  


  /**
   * Saves the partition bean just as createPartition does; whether that inserts or updates is
   * decided by the persistence module's saveObject.
   */
  public void updatePartition(PartitionHelper pHelper)
    throws MappingException, SQLException
  {
    if (pHelper != null) {
      getPersistenceModule().saveObject(pHelper.getPartitionBean());
    }
  }
  
  /**
   * Resolves a class by name, rethrowing ClassNotFoundException as NoClassDefFoundError with the
   * original as its cause.
   */
  static Class classForName(String pClassName)
  {
    try
    {
      return Class.forName(pClassName);
    }
    catch (ClassNotFoundException e)
    {
      throw ((NoClassDefFoundError)new NoClassDefFoundError().initCause(e));
    }
  }
}
