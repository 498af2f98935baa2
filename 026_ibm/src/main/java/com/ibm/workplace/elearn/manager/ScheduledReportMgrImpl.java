/*
 * Persists scheduled reports together with three levels of child rows: recipients, selections, and
 * the items under each selection. Create and update save the parent bean, then reconcile each
 * child list against what is stored, saving the current children and deleting stored rows that are
 * no longer listed. Delete removes items, selections and recipients before the parent row, and
 * each read loads the parents and then looks up their associated children. All database access
 * goes through the inherited mPM, and every public method is wrapped in guarded entry and exit
 * tracing.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.ReportRecipientBean;
import com.ibm.workplace.elearn.model.ReportSelectionBean;
import com.ibm.workplace.elearn.model.ReportSelectionItemBean;
import com.ibm.workplace.elearn.model.ScheduledReportBean;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ScheduledReportMgrImpl extends com.ibm.workplace.elearn.util.BaseManager implements ScheduledReportMgr
{
  /**
   * Shared by all instances; each trace call is guarded by isTraceEntryExitEnabled, so the
   * argument arrays are only built when tracing is on.
   */
  private static LogMgr _logger=ManagerLogMgr.get();

  public void createScheduledReport(ScheduledReportBean bean) throws MappingException, java.sql.SQLException
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl","createScheduledReport",new Object[]{bean});
    }
    
    // The parent is saved before its children, because saveChildrenObjects copies bean.getOid()
    // into every child as its scheduled report reference.
    mPM.saveObject(bean);
    saveChildrenObjects(bean);
    
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl","createScheduledReport");
    }
  }

  public void deleteScheduledReportByOid(String oid) throws MappingException, java.sql.SQLException
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl","deleteScheduledReportByOid",new Object[]{oid});
    }
    
    // Child rows go first so that no recipient, selection or item row is left referring to a
    // scheduled report OID whose row has been removed.
    deleteChildrenObjects(oid);
    mPM.deleteByOID(ScheduledReportBean.class, oid);
    
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl", "deleteScheduledReportByOid");
    }
  }

  public ScheduledReportBean findScheduledReportByOid(String oid) throws MappingException, java.sql.SQLException
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl","findScheduledReportByOid",new Object[]{oid});
    }
    ScheduledReportBean result = null;
    
    // A missing key leaves result null, and no children are looked up for it.
    Object object = mPM.findByKey(ScheduledReportBean.class, oid);
    if (object != null)
    {
      result = (ScheduledReportBean) object;
      getChildrenObjects(result);
    }
    
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl","findScheduledReportByOid");
    }

    return result;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.workplace.elearn.manager.ScheduledReportMgr#findScheduledReportsByOwner(java.lang.String)
   */
  public List findScheduledReportsByOwner(String ownerOid) throws MappingException, java.sql.SQLException
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl","findScheduledReportsByOwner",new Object[]{ownerOid});
    }
    List result = null;
    
    TableInfo scheduledreportTableInfo = mPM.getTableInfo(ScheduledReportBean.class);
    SQLQuery query = new SQLQuery();
    query.addSelect(scheduledreportTableInfo);
    // Restricts the select to rows whose OWNER_OID equals ownerOid.
    ColumnInfo ownedByColumn = scheduledreportTableInfo.getColumn("OWNER_OID");
    Criteria criteria = new Criteria();
    criteria.addElement(ownedByColumn,"=",ownerOid);
    query.setCriteria(criteria);
    result = mPM.getListOfObjects(ScheduledReportBean.class,query);
    // Looks up children for each returned bean; an empty list does no further queries.
    getChildrenObjects(result);
    
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl","findScheduledReportsByOwner");
    }

    return result;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.workplace.elearn.manager.ScheduledReportMgr#getAllScheduledReports(boolean)
   */
  public List getAllScheduledReports(boolean ownedOnly) throws MappingException, java.sql.SQLException
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl","getAllScheduledReports",new Object[]{new Boolean(ownedOnly)});
    }
    List result = null;
    
    TableInfo scheduledreportTableInfo = mPM.getTableInfo(ScheduledReportBean.class);
    SQLQuery query = new SQLQuery();
    query.addSelect(scheduledreportTableInfo);
    // With ownedOnly false no criteria are set, so every scheduled report row is returned.
    if (ownedOnly)
    {
      ColumnInfo ownedByColumn = scheduledreportTableInfo.getColumn("OWNER_OID");
      Criteria criteria = new Criteria();
      criteria.addElement(ownedByColumn," IS NOT NULL");
      query.setCriteria(criteria);
    }
    result = mPM.getListOfObjects(ScheduledReportBean.class,query);
    getChildrenObjects(result);
    
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl","getAllScheduledReports");
    }

    return result;
  }

  /**
   * @see com.ibm.workplace.elearn.util.BaseManager#init()
   */
  public void init() throws Exception    
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl","init");
    }
    
    super.init();
    
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl","init");
    }
  }
  
  /**
   * Same steps as createScheduledReport; saveChildrenObjects also deletes stored children that are
   * missing from the bean's lists.
   */
  public void updateScheduledReport(ScheduledReportBean bean) throws MappingException, java.sql.SQLException {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl","updateScheduledReport",new Object[]{bean});
    }
    
    mPM.saveObject(bean);
    saveChildrenObjects(bean);
    
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledReportMgrImpl","updateScheduledReport");
    }
  }
  
  /**
   * All three criteria are built up front, and the deletes then run in a fixed order: items, then
   * selections, then recipients.
   */
  private void deleteChildrenObjects(String scheduledReportOid) throws MappingException, java.sql.SQLException
  {
    //reportrecipient
    TableInfo rTableInfo = mPM.getTableInfo(ReportRecipientBean.class);
    ColumnInfo rScheduledReportColumn = rTableInfo.getColumn("SCHEDULEDREPORT_OID");
    Criteria rCriteria = new Criteria();
    rCriteria.addElement(rScheduledReportColumn,"=",scheduledReportOid);
    
    //reportselection
    TableInfo sTableInfo = mPM.getTableInfo(ReportSelectionBean.class);
    ColumnInfo sOidColumn = sTableInfo.getColumn("OID");
    ColumnInfo sScheduledReportColumn = sTableInfo.getColumn("SCHEDULEDREPORT_OID");
    Criteria sCriteria = new Criteria();
    sCriteria.addElement(sScheduledReportColumn,"=",scheduledReportOid);
    
    //reportselectionitem
    TableInfo siTableInfo = mPM.getTableInfo(ReportSelectionItemBean.class);
    // Item rows carry no scheduled report column, so they are matched through their selection:
    // REPORTSELECTION_OID IN (SELECT OID FROM the selection table WHERE SCHEDULEDREPORT_OID =
    // scheduledReportOid).
    ColumnInfo siReportSelectionOidColumn = siTableInfo.getColumn("REPORTSELECTION_OID");
    Criteria siCriteria = new Criteria();
    // The subquery gets its own Criteria rather than reusing sCriteria, though both hold the same
    // condition.
    Criteria sAreaSelectCriteria = new Criteria();
    sAreaSelectCriteria.addElement(sScheduledReportColumn,"=",scheduledReportOid);
    SQLQuery areaSelectQuery = new SQLQuery(sAreaSelectCriteria);
    areaSelectQuery.addSelect(sOidColumn);
    siCriteria.addElement(siReportSelectionOidColumn," IN ",areaSelectQuery);

    //reportselectionitem
    mPM.deleteObjects(siTableInfo,siCriteria);
    
    //reportselection
    mPM.deleteObjects(sTableInfo,sCriteria);
    
    //reportrecipient
    mPM.deleteObjects(rTableInfo,rCriteria);
  }
  
  /**
   * Get all objects that are children of the passed in list.
   * @param list
   * @throws MappingException
   * @throws java.sql.SQLException
   */
  private void getChildrenObjects(List list) throws MappingException, java.sql.SQLException
  {
    ScheduledReportBean bean;

    // Delegates to the single-bean overload once per element, in list order.
    for (Iterator iter = list.iterator(); iter.hasNext(); )
    {
      bean = (ScheduledReportBean) iter.next();
      getChildrenObjects(bean);
    }
  }
  
  /**
   * Get all objects that are children of the passed in bean.
   * @param bean
   * @throws MappingException
   * @throws java.sql.SQLException
   */
  private void getChildrenObjects(ScheduledReportBean bean) throws MappingException, java.sql.SQLException
  {
    // The returned recipient list is not used here.
    mPM.getAssociatedObjects(ReportRecipientBean.class,bean);
    
    // For each selection, its items are looked up in turn, which gives one item query per
    // selection.
    List selections = mPM.getAssociatedObjects(ReportSelectionBean.class,bean);
    for (Iterator iter = selections.iterator(); iter.hasNext(); )
    {
      mPM.getAssociatedObjects(ReportSelectionItemBean.class,(ReportSelectionBean)iter.next());
    }
  }
  
  /**
   * Reconciles each child list with the stored rows. Example: stored recipients A, B, C and bean
   * recipients A, D. Then A and D are saved with the parent's OID, and B and C are deleted by OID.
   */
  private void saveChildrenObjects(ScheduledReportBean bean) throws MappingException, java.sql.SQLException
  {
    List currentChildren = null;

    //reportrecipients
    currentChildren = bean.getReportRecipients();
    // The stored children are fetched before the current ones are saved, so this list reflects the
    // database as it was before this call.
    List existingReportRecipients = mPM.getAssociatedObjects(ReportRecipientBean.class,bean);
    // Used as a set of OIDs to keep; the values are always null.
    HashMap currentReportRecipients = new HashMap();
    // A null recipient list counts as no current recipients, so every stored recipient is deleted
    // below.
    if (currentChildren != null)
    {
      ReportRecipientBean childObj = null;
      int size = currentChildren.size();
      for (int i = 0; i < size ; i++)
      {
        childObj = (ReportRecipientBean)currentChildren.get(i);
        childObj.setScheduledreportOid(bean.getOid());
        mPM.saveObject(childObj);
        // The OID is read after saveObject, so the key is whatever OID the saved child holds at
        // that point.
        currentReportRecipients.put(childObj.getOid(),null);
      }
    }
    if (existingReportRecipients != null)
    {
      String oid = null;
      int size = existingReportRecipients.size();
      for (int i = 0; i < size ; i++)
      {
        oid = ((ReportRecipientBean)existingReportRecipients.get(i)).getOid();
        // Any stored recipient whose OID was not just saved is deleted by its OID.
        if (!currentReportRecipients.containsKey(oid))
        {
          //delete table row
          TableInfo tableInfo = mPM.getTableInfo(ReportRecipientBean.class);
          ColumnInfo oidColumn = tableInfo.getColumn("OID");
          Criteria criteria = new Criteria();
          criteria.addElement(oidColumn,"=",oid);
          mPM.deleteObjects(tableInfo,criteria);
        }
      }
    }
    // Puts the same list reference back on the bean, including when it is null.
    bean.setReportRecipients(currentChildren);

    //reportselections
    currentChildren = bean.getReportSelections();
    // The selections follow the same reconciliation, with a nested pass for the items of each
    // current selection.
    List existingReportSelections = mPM.getAssociatedObjects(ReportSelectionBean.class,bean);
    HashMap currentReportSelections = new HashMap();
    if (currentChildren != null)
    {
      ReportSelectionBean childObj = null;
      int size = currentChildren.size();
      for (int i = 0; i < size ; i++)
      {
        childObj = (ReportSelectionBean)currentChildren.get(i);
        // The selection is stamped and saved before its items, so childObj.getOid() can be copied
        // into each item.
        childObj.setScheduledreportOid(bean.getOid());
        mPM.saveObject(childObj);
        currentReportSelections.put(childObj.getOid(),null);
        
        List childChildren = null;
        
        //reportselectionitems
        childChildren = childObj.getReportSelectionItems();
        // This is looked up per selection, which gives one item query for each current selection.
        List existingReportSelectionItems = mPM.getAssociatedObjects(ReportSelectionItemBean.class,childObj);
        HashMap currentReportSelectionItems = new HashMap();
        if (childChildren != null)
        {
          ReportSelectionItemBean childChildObj = null;
          for (Iterator iter = childChildren.iterator(); iter.hasNext(); )
          {
            childChildObj = (ReportSelectionItemBean)iter.next();
            childChildObj.setReportselectionOid(childObj.getOid());
            mPM.saveObject(childChildObj);
            currentReportSelectionItems.put(childChildObj.getOid(),null);
          }
        }
        if (existingReportSelectionItems != null)
        {
          String oid = null;
          for (Iterator iter = existingReportSelectionItems.iterator(); iter.hasNext(); )
          {
            oid = ((ReportSelectionItemBean)iter.next()).getOid();
            // Only items belonging to this selection are compared, so the items of other
            // selections are never removed here.
            if (!currentReportSelectionItems.containsKey(oid))
            {
              //delete table row
              TableInfo tableInfo = mPM.getTableInfo(ReportSelectionItemBean.class);
              ColumnInfo oidColumn = tableInfo.getColumn("OID");
              Criteria criteria = new Criteria();
              criteria.addElement(oidColumn,"=",oid);
              mPM.deleteObjects(tableInfo,criteria);
            }
          }
        }
        childObj.setReportSelectionItems(childChildren);
      }
    }
    // A stored selection that is no longer listed loses its item rows first and then its own row.
    if (existingReportSelections != null)
    {
      String oid = null;
      for (Iterator iter = existingReportSelections.iterator(); iter.hasNext(); )
      {
        oid = ((ReportSelectionBean)iter.next()).getOid();
        if (!currentReportSelections.containsKey(oid))
        {
          //delete children table Rows
          
          //reportselectionitem
          TableInfo siTableInfo = mPM.getTableInfo(ReportSelectionItemBean.class);
          ColumnInfo siReportSelectionOidColumn = siTableInfo.getColumn("REPORTSELECTION_OID");
          Criteria siCriteria = new Criteria();
          // Matches every item of the removed selection by REPORTSELECTION_OID, whether or not
          // those items were loaded.
          siCriteria.addElement(siReportSelectionOidColumn,"=",oid);
          mPM.deleteObjects(siTableInfo,siCriteria);
          
          //delete parent table row
          TableInfo tableInfo = mPM.getTableInfo(ReportSelectionBean.class);
          ColumnInfo siOidColumn = tableInfo.getColumn("OID");
          Criteria criteria = new Criteria();
          criteria.addElement(siOidColumn,"=",oid);
          mPM.deleteObjects(tableInfo,criteria);
        }
      }
    }
    // As with the recipients, the bean keeps the list it came in with, now saved.
    bean.setReportSelections(currentChildren);
  }
}
