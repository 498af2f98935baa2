package com.ibm.workplace.wcm.data.report;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.report.ReportClosedException;
import com.ibm.workplace.wcm.services.report.ReportServiceUtils;
import com.ibm.workplace.wcm.services.report.ReportStoreException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryUpdate;
import com.ibm.workplace.wcm.services.transaction.steps.repository.SaveWorkspace;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * Items live in two maps. m_itemsMap holds items merged by a full save, and m_itemsDeltaMap holds
 * items added since then. Both maps are stored on every save, so reads that must see everything go
 * through getAllReportItems.
 */
public class Report implements Serializable
{

  private static Logger s_log = WCMLogger.getLogger(Report.class);
  
  /** The report header, report items and report summary Objects attached to this report. */
  private ReportHeader m_reportHeader = null;
  private ReportSummary m_reportSummary = null;
  private ReportStatus m_reportStatus = null;
  private Map          m_itemsMap = new HashMap(); // Report items Map <String/ReportItems>

  private Map m_itemsDeltaMap = new HashMap();  // Delta Map (not saved yet to the persistence layer)  
  /**
   * Counts changes since the last full save. A value above 10 makes the next save merge the delta
   * map into m_itemsMap.
   */
  private int m_changesCounter = 0;             // Changes counter


  /**
   * boolean that indicates a change occurred on the report, ie
   * a change occurred on the Report Items collection. This should be
   * reset whenever report items are persisted to the database via JCR.
   */
  private boolean m_hasChanged = true;
  
  /**
   * For serialization and deserialization only
   * @param args
   */
  protected Report(PersistencyConstructorArgument args)
  {
  }

  /**
   * This is the default Report constructor 
   */
  public Report(String reportName, String reportCat, Boolean isSystemReport)
  {
    // Preconditions: name and category must be non-empty, and the system flag must be non-null.
    Assert.NOT_EMPTY(reportName);
    Assert.NOT_EMPTY(reportCat);
    Assert.NOT_NULL(isSystemReport);

    // Counter 11 is above the threshold, so the first save of a new report is a full one.
    setSaveAll();

    m_reportStatus = new ReportStatus(this);
    m_reportHeader = new ReportHeader(this);
    m_reportSummary = new ReportSummary(this);
      
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.finer("Report created with name = "+reportName);
    }

    m_reportStatus.setReportName(reportName);
    m_reportStatus.setReportCategory(reportCat);
    m_reportStatus.setIsSystemReport(isSystemReport);

    m_reportSummary.updateLastUpdatedTimestamp();    

  }

  /**
   * Sets the UUID of this report
   * @param uuid of this report
   */
  public void setReportUUID(String uuid)
  {
    m_reportStatus.setUUID(uuid);
  }

  
  /**
   * Null-safe because the persistence constructor leaves m_reportStatus unset; isInitialized() and
   * save() depend on this.
   */
  public String getReportUUID()
  {
    if (m_reportStatus == null)
    {
      return null;
    }
    else 
    {
      return m_reportStatus.getUUID();
    }
  }

  /**
   * Get the report name for this report
   * @return The report name
   */
  public String getReportName()
  {
    return m_reportStatus.getReportName();
  }

  /**
   * Get this report category
   * @return the report category
   */
  public String getReportCategory()
  {
    return m_reportStatus.getReportCategory();
  }

  /**
   * Checks that the report is still open and updates its last updated timestamp.
   */
  public void init() throws ReportClosedException
  {
    checkClosed();

    if (s_log.isLoggable(Level.FINER))
    {
      s_log.finer("Report.init() called for report = "+getReportName());
    }

    m_reportSummary.updateLastUpdatedTimestamp();
  }

  /**
   * Set the report as being finished and store it
   * 
   * @throws ReportClosedException if Report is already closed.
   */
  public void close() throws ReportClosedException
  {
    checkClosed();

    // The report is marked closed before saving, so later add or remove calls fail in checkClosed.
    m_reportStatus.setClosed();

    m_reportHeader.setReportClosureDate(new Date(System.currentTimeMillis()));

    if (s_log.isLoggable(Level.FINER))
    {
      s_log.finer("Report summary information for report = "+getReportName()+": "+m_reportSummary.toString()+"Report "+getReportName()+" closed.");
    }

    m_reportSummary.updateLastUpdatedTimestamp(false);

    // Force save to now save the whole memory.
    setSaveAll();
    m_hasChanged = true;        
    save();
  }


  /**
   * Get the report's header attached to this report
   * @return the ReportHeader attatched to this report
   */
  public ReportHeader getReportHeader()
  {
    return m_reportHeader;  
  }

  /**
   * Get the report items for a given key.
   * @param key: The key to obtain the items.
   */
  public ReportItems getReportItems(String key)
  {
    return (ReportItems) (m_itemsMap.get(key));
  }

  /**
   * Get the delta report items for a given key (e.g. Object Type)
   * @param key: The key to obtain the items.
   */
  private ReportItems getDeltaReportItems(String key)
  {
    return (ReportItems) (m_itemsDeltaMap.get(key));
  }
  
  /**
   * Combines saved and unsaved items for one key; either part may be absent.
   */
  public ReportItems getAllReportItems(String key)
  {
	  ReportItems reportItems = getReportItems(key);
	  ReportItems tmp = getDeltaReportItems(key);
	  return ReportServiceUtils.mergeReportItems(reportItems, tmp);
  }
  
  public Map getAllReportItems()
  {
	  return ReportServiceUtils.mergeReportItemsMaps(m_itemsMap, m_itemsDeltaMap);
  }

  /**
   * Return the Map of items added since last save.
   * <Object type> -> ReportItems 
   * @return delta (unsaved) report items Map
   */
  public Map getDeltaReportItems()
  {
    return m_itemsDeltaMap;
  }
  
 /**
  * 
  * Return the map of all saved report items.
  * <Object type> -> ReportItems 
  * @return all saved report items Map
  */
  public Map getReportItems()
  {
    return m_itemsMap;
  }

  /**
   * Create a new list of Report Items for a given key.
   * @param key: The key to create the items. This method creates an empty <CODE>ReportItems</CODE> 
   * @throws ReportClosedException if the report has already been closed.
   */
  public void createDeltaReportItems(String key) throws ReportClosedException
  {
    checkClosed();
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.finer("Report.createReportItems():Report item '"+key+"' created for report = "+getReportName());
    }

    ReportItems items = new ReportItems();
    m_itemsDeltaMap.put(key, items);
  }

  /**
   * Add a Parameter to this report. 
   * @param parameter A ParameterItem to be added to the report
   */
  public void addReportParameter(ParameterItem parameter) 
  {
    m_reportHeader.addParameter(parameter);

    m_reportSummary.updateLastUpdatedTimestamp();

    if (s_log.isLoggable(Level.FINEST))
    {
      s_log.finest("Added parameter(KEY="+parameter.getKey()+"/VALUE="+parameter.getValue()+") to report="+toString());
    }
  }

  /**
   * A convenience method that calls addReportParameter(ParameterItem)
   * @param key of the parameter
   * @param value of the parameter
   */

  public void addReportParameter(
    ReportItemMessage key, 
    ReportItemMessage value)
  {
    addReportParameter(new ParameterItem(key, value));
  }


  /**
   * List of Parameters for this report
   * @return list of ParameterItem's 
   */
  public List getReportParameters()
  {
    return getReportHeader().getParameters();
  }

  /**
   * Add a Report Item into the report
   * @param key
   * @param reportItem
   * @see com.ibm.workplace.wcm.data.report.ReportItem
   * @throws ReportClosedException if the report has already been closed.
   */
  public void addReportItem(String key, ReportItem reportItem) throws ReportClosedException
  {
    checkClosed();

    if (s_log.isLoggable(Level.FINER))
    {
      s_log.finer("Report.addReportItem():Report item with data=["+reportItem.toString()+"] has been added with key='"+key+"' to report = "+getReportName());
    }

    // New items always go to the delta map. They reach m_itemsMap only when a save sees more than
    // 10 pending changes.
    ReportItems items = getDeltaReportItems(key);

    if (items == null)
    {
      createDeltaReportItems(key);
      items= getDeltaReportItems(key);
    }
    
    items.addItem(reportItem);
    
    // Every added item triggers a save. With 10 or fewer changes, the delta map is stored as is,
    // without merging.
    notifyChanged();      
  }
  
  /**
   * Remove the list (map) of items for a given key
   *  
   * @param  key
   *         for which the list/map of items will be removed
   * @return true if the removal succeeded, false otherwise.
   * @throws ReportClosedException if the report has already been closed.  
   */
  public boolean removeReportItem(String key) throws ReportClosedException
  {
    // Removes the key from both maps. The result reflects only the saved map, so a key held only
    // in the delta map returns false. No change is recorded and no save happens.
    checkClosed();
    
    m_itemsDeltaMap.remove(key);
    
    return (m_itemsMap.remove(key) != null);

  }

  /**
   * Return the Report Summary
   * @return the Report's summary object
   */
  public ReportSummary getReportSummary()
  {
    return m_reportSummary;
  }

  /**
   * Verify if a Report is in close state
   * @throws ReportClosedException if the report has already been closed.
   */
  protected void checkClosed() throws ReportClosedException
  {
    if (m_reportStatus.isClosed())
    {
      if (s_log.isLoggable(Level.FINER))
      {
        s_log.finer("Report "+getReportName()+" has already been closed.");
      }

      throw new ReportClosedException(this);     
    }
  }
  
  /**
   * @return the Report Status
   */
  public ReportStatus getReportStatus()
  {
    return m_reportStatus;
  }

  /*************************************************************************** 
   * Additional methods required for report creation from populated data
   * coming from persistence layer, i.e. from JCR Content 
   ***************************************************************************/
  
  /**
   * Populates this report with data coming from the persistence layer.
   */
  public void forcePopulateReport(
    ReportHeader    reportHeader,
    ReportSummary reportSummary,
    ReportStatus    reportStatus,
    Map             itemsMap,
    Map             itemsDeltaMap,
    String createdByAuthor,
    String markForDeletionAuthor)
  {
    Assert.NOT_NULL(reportHeader);
    Assert.NOT_NULL(reportSummary);
    Assert.NOT_NULL(reportStatus);
    Assert.NOT_NULL(itemsMap);

    // Set all Report attributes.
    m_reportHeader = reportHeader;
    m_reportSummary = reportSummary;
    m_reportStatus = reportStatus;
    m_itemsMap = itemsMap;  
    // itemsDeltaMap may be null; in that case the counter keeps its current value.
    m_itemsDeltaMap = (itemsDeltaMap != null) ? itemsDeltaMap : new HashMap();
    
    // The counter becomes the number of pending delta items. Example: 12 loaded items gives 12,
    // which is above 10, so the next save merges.
    if (itemsDeltaMap != null)
      m_changesCounter = ReportServiceUtils.getNumberOfReportItemsInMap(itemsDeltaMap);
    
    m_hasChanged = false;  // Report has NO changes since it is forcedPopulated.


    if (s_log.isLoggable(Level.FINER))
    {
      s_log.finer("Report.forcePopulateReport():Report '"+getReportName()+"' populated with header='"+reportHeader+"' summary='"+reportSummary+"' status='"+reportStatus+"'");
    }
  }

  public long getReportCreationTimeStamp()
  {
    return m_reportHeader.getReportCreationTimestamp();
  }

  /**
   * Set the timestamp of the report's creation date.
   * @param timestamp: Report's creation date
   */
  public void setReportCreationTimeStamp(long timestamp)
  {
    m_reportHeader.setReportCreationTimestamp(timestamp);
  }

  /**
   * This method checks if the report is a system report
   * @return true if the report is a system report, false otherwise
   */
  public boolean isSystemReport()
  {
    return m_reportStatus.isSystemReport();
  } 

  /**
   * This method is used to reset the changed flag after a save has been performed.
   */
  public void clearChanged(boolean doResetSaveAll)
  {
    // The counter is reset only after a full save. Otherwise it keeps counting toward the
    // threshold.
    if (doResetSaveAll)
    {
      m_changesCounter = 0;
    }
    
    m_hasChanged = false;
  }

  /**
   * This method allows to check if a change has occured that puts the report in "dirty" state.
   * @return true if the report has changed state, false otherwise.
   */
  public boolean hasChanged()
  {
    return m_hasChanged;
  }
  

  /**
   * This method allows to notify the Report that a change occurred on it.
   */
  protected void notifyChanged()
  {
    // The counter is incremented before save(), so the 11th change since the last full save is the
    // one that merges.
    m_hasChanged = true;
    m_changesCounter++;
    m_reportSummary.updateLastUpdatedTimestamp(false);
    save();    
  }

  public int getChangesCounter()
  {
    return m_changesCounter;
  }

  public boolean isSaveAll()
  {
    // Example: after 10 partial saves the counter is 10 and this returns false. The 11th change
    // makes it 11, and that save merges and then resets the counter to 0.
    return (m_changesCounter > 10);
  }
  
  public void setSaveAll()
  {
    m_changesCounter = 11;
  }
 
  
  /**
   * This method allows to save report to JCR Content where reports are stored.
   */  
  public void save()
  {
    // Only save when the report or one of its components has changed.
    boolean needSave = hasChanged() || getReportHeader().hasChanged() || getReportStatus().hasChanged()|| getReportSummary().hasChanged(); 
             
    if (!needSave) return;  

    boolean loggable = s_log.isLoggable(Level.FINEST);
    // A report that needs saving must already have a UUID.
    Assert.NOT_NULL(getReportUUID());
    
    if (loggable)
      s_log.entering("Report",  "save()");
    
    if (isInitialized())
    {      
      try
      {
        // The delta map is emptied, not replaced, because its size feeds the counter after a
        // reload.
        if (isSaveAll())     
        {

          // Merge with delta map
          m_itemsMap = ReportServiceUtils.mergeReportItemsMaps(m_itemsMap, m_itemsDeltaMap);
          
          // Clear delta map, need to really empty it because used to compute changes counter later.
          m_itemsDeltaMap.clear();            
        }
        
        try
        {
          PACService pacSvc = WCMServiceManager.getService(PACService.class);
     
          // The repository update and the workspace save run as one unit of work under admin
          // rights. Any failure is rethrown as ReportStoreException.
          pacSvc.runAsAdmin(new PrivilegedAdminExceptionAction<Object>()
          {
            public Object runAsAdmin() throws Exception
            {
              try
              {
                
                Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
                UnitOfWork uow = UOWManager.createUnitOfWork();
                uow.add(RepositoryUpdate.getStep(workspace,
                    new IdentityReference(getReportUUID(), Report.this.getClass()), Report.this));
    
                uow.add(SaveWorkspace.getStep(workspace));
                uow.run();
              }
              catch (Exception e)
              {
				throw new ReportStoreException(e);
              }
             return null;
            }
          });        
        }
        catch (SelmevioException e)
        {
          throw new ReportStoreException(e);
        }

        if (loggable)
        {
          s_log.finer("Report "+getReportName()+" has been successfully saved to JCR.");        
          s_log.exiting("Report",  "save()");
        }
        
        // Reset the changed marker of the report to indicate the data has been saved to JCR now.
        clearChanged(isSaveAll());
      }
      catch (ReportStoreException e1)
      {
        // The failure is logged and swallowed. Change flags stay set, so the next save() tries
        // again.
        s_log.warning(ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.report.report", "REPORT_COULD_NOT_BE_STORED"));
        s_log.log(Level.SEVERE, e1.getMessage(), e1);
      }        
      
      if (loggable)
        s_log.exiting("Report",  "save()");
    }

  }
  /**
   * This method allows to open a closed report,
   * i.e. to allow new items to be added to it.
   * Call this method only if you know what you are doing!
   */
  public void open()
  {
    // Only clears the closed flag; nothing is saved and no change is recorded.
    setClosed(false);
  }

  /**Return true if the report has been closed, false otherwise.
   * @return true if the report has been closed, false otherwise.
   */
  public boolean isClosed()
  {
    return m_reportStatus.isClosed();
  }

  /**
   * Use this method to explicitely mark this report as closed in case
   * you are using the Report service (not closing yourself your reports!)
   *
   * @param isClosed boolean to set the closed flag
   */
  public void setClosed(boolean isClosed)
  {
    m_reportStatus.setClosed(isClosed);
  }
  
  /**
   * Sets the report library title in the report header.
   * @param libraryTitle
   *        the title of the current library
   */
  public void setReportLibraryTitle(String libraryTitle)
  {
    m_reportHeader.setHeaderItem("HEADER_TASK_LIBRARY_KEY", libraryTitle);
  }
  
  /**
   * Returns the report library title
   * @return 
   *      the report library title store in the report header
   */
  public String getReportLibraryTitle()
  {
   return (String) m_reportHeader.getHeaderItem("HEADER_TASK_LIBRARY_KEY");
  }
  
 
  /**
   * Check if report has a UUID assigned
   * @return true if the report UUID is set
   */
  public boolean isInitialized()
  {
    return (getReportUUID() != null);
  }
   
  /**
   * Counts saved and pending items together across all keys.
   */
  public int getTotalItemsCount()
  {
    Iterator keyIt = getAllReportItems().keySet().iterator();
    String key = null; 
    int countItems = 0;
    
    while (keyIt.hasNext())
    {
      key = (String)keyIt.next();
      countItems += getAllReportItems(key).getItems().size(); 
    }
    return countItems;
  }

  /**
   * Returns a string representation of this report.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder(500);

    // An exception in the middle of the dump is appended to the partial text rather than thrown.
    try
    {
      sb.append("Report dump start:");
      sb.append("\n UUID="+getReportUUID());
      sb.append("\n Name="+getReportName());
      sb.append("\n Category="+getReportCategory());
      sb.append("\n Creation Date="+new Date(getReportCreationTimeStamp()));
      sb.append("\n Header="+getReportHeader());
      sb.append("\n Items="+m_itemsMap); 
      sb.append("\n DeltaItems="+m_itemsDeltaMap);
      sb.append("\n Summary="+getReportSummary());
      sb.append("\n Status="+getReportStatus());
      sb.append("\n #Parameter="+getReportParameters().size());
      sb.append("\n Report dump end.");            
    }
    catch (Exception e) 
    {
      if (sb == null)
        sb = new StringBuilder(100); 
      
      sb.append("Exception occured during Report.toString()="+e.getMessage());
    }

    return sb.toString();
  }
}
