package com.ibm.workplace.wcm.data.module;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Drives one utility run: preExecute, then runNextTask while hasNextTask is true, then
 * postExecute. Subclasses keep their own position in the task list between calls.
 */
public abstract class AbstractDataWorker
{

  private static Logger s_log = WCMLogger.getLogger(AbstractDataWorker.class);
  private static final long serialVersionUID = 1;

  /** Map containing the task parameters. */
  protected Map m_taskMap = null;

  /**
   * AbstractDataWorker constructor.
   */
  public AbstractDataWorker()
  {
  }

  /**
   * Called by subclasses to store the parameters that were passed to the calling utility.
   */
  public void setTaskParameters(Map taskMap)
  {
    // The map is stored as given, not copied, so later changes made by the caller are visible to
    // the worker.
    m_taskMap = taskMap;
  }

  /**
   * Returns the task name the subclasses are to use when creating a <code>DataResult</code>.
   */
  public String getTaskName()
  {
    // Every result created by subclasses carries this same task name unless a subclass overrides
    // this method.
    return "MIGRATION_TASK";
  }

  /**
   * Performs any pre-execution processing necessary before the worker starts processing the list of assets and
   * folders. This method should not perform any pre-processing on the list of assets and folders as that is the
   * responsibility of the <code>prefetch()</code> method.
   */
  public void preExecute() throws Exception
  {
    if (s_log.isLoggable(Level.FINEST))
      s_log.finest("preExecute ===>");
    // initialize the worker
    init();
    // Runs after init because prefetch relies on state that init sets up. The export worker, for
    // example, throws IllegalStateException if its iterator is missing. prefetch loads the first
    // task, so hasNextTask stays false until it has run.
    prefetch();
    if (s_log.isLoggable(Level.FINEST))
      s_log.finest("preExecute <===");
  }

  /**
   * Performs any post-execution processing necessary after all assets and folders have been processed.
   */
  public void postExecute() throws Exception
  {
  }


  /**
   * Gets the classloader to use when calling <code>ResourceBundleUtils</code> to access the resource bundles.
   * 
   * @return The classloader to use when calling <code>ResourceBundleUtils</code> to access the resource bundles.
   */
  protected ClassLoader getClassLoader()
  {
    // Uses the loader of the concrete subclass, so bundle lookups resolve from wherever that
    // subclass was loaded.
    return this.getClass().getClassLoader();
  }

  /** This method is called before the first task is performed. */
  protected abstract void init() throws Exception;

  /**
   * Performs any pre-processing necessary to prepare to process the next task. This method is called before the first
   * task is processed and just before each task thereafter.
   */
  protected abstract void prefetch();

  /**
   * Process the next task in the list and return a <code>DataResult</code> indicating the success/failure of the
   * migration.
   */
  protected abstract DataResult runNextTask() throws Exception;

  /**
   * This method is used to determine when to stop processing tasks.
   * 
   * @return true if <code>runNextTask()</code> should be called, false otherwise.
   */
  protected abstract boolean hasNextTask();

}
