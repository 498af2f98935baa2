package com.ibm.workplace.wcm.data.report;

import com.selmevio.util.PersistencyConstructorArgument;

import java.io.Serializable;

/**
 * This class represents a part of the Report data model attached to a report.
 */
public class ReportComponent implements Serializable 
{
/** The report to which the component is attached. */
  private Report m_report = null;
  
  /** 
   * Changes counter; whenever this counter is > 0 the component is considered changed.
   */
  private int m_changesCounter = 1;
  
  /**
   * Until this is set, changes are counted but never trigger a save of the report.
   */
  private boolean m_isInitialized = false;
  
  private boolean m_isVisible = true;

  /**
   * For use by the persistence layer only
   */
  protected ReportComponent(PersistencyConstructorArgument args)
  {
  }
    
  /**
   * Constructor 
   */
  public ReportComponent(Report report)
  {
    m_report = report;
  }
 
  /**
   * This method checks if the Component has changed
   * @return true if the Component has changed from what has previously been fetched, false otherwise.
   */ 
  public boolean hasChanged()
  {
    // The counter starts at 1, so a new component counts as changed, and Report.save() writes it,
    // until clearChanged() is called.
    return (m_changesCounter > 0);
  }
  
  /**
   * This method allows clearing out all the changes. Call this method
   * very carefully!
   */
  public void clearChanged()
  {
    // Report.save() does not call this. Whoever persists the component must call it, or
    // hasChanged() stays true.
    m_changesCounter = 0;  
  }
  
  /**
   * See {@link Report#notifyChanged()}
   */
  protected void setChanged()
  {
    m_changesCounter++;
    if (isInitialized())
      m_report.save();
  }

  /**
   * See {@link Report#notifyChanged()}
   */
  protected void setChanged(boolean hasChanged)
  {
    // With false the change is still counted, so hasChanged() sees it, but no save is triggered.
    if (hasChanged)
      setChanged();
    else
      m_changesCounter++;
  }
  
  /**
   * Returns the changes counter; must be used in
   * addition to hasChanged() method.
   * @see Report#notifyChanged()
   * @return the 'changed' counter
   */
  public int getChangesCounter()
  {
    return m_changesCounter;
  }
  
  /**
   * If the component is initialized, saves the report it is attached to.
   */
  protected void save()
  {
    if (m_isInitialized)
      m_report.save();
  }
    
  /**
   * Indicates whether the Component is initialized.
   * @return true if the Component has been initialized, false otherwise.
   */
  public boolean isInitialized()
  {
    return m_isInitialized;
  }
    
  /**
   * Marks this component as initialized.
   */
  public void setInitialized()
  {
    m_isInitialized = true;
  }
  
  /**
   * Returns the report to which this component is attached
   * @return The Report to which this component is attached.
   */
  public Report getReport()
  {
    return m_report;  
  }

  /**
   * Set this component visibility flag. This allows the report GUI viewers to
   * not display such components
   * @param visible   component visible flag
   */
  public void setVisible(boolean visible)
  {
    m_isVisible = visible;
  }
  
  /**
   * Returns the visible flag for this component
   * 
   * @return component visible flag
   */
  public boolean isVisible()
  {
    return m_isVisible;
  }  
  
}
