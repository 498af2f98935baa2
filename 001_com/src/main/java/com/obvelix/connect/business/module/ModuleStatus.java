package com.obvelix.connect.business.module;

import java.util.Date;

/**
 *  This encapsulates the status of a module.
 * It saves keeps track of additional module details such as the number of 
 * requests and errors.
 *
 */
public class ModuleStatus {

  /**
   * Wraps a module with online, initialised and remote-access flags, its load time and request
   * counters; a new instance starts online, uninitialised and open to remote access.
   */
  private Module m_module = null;
  private boolean m_isOnline = true;
  private boolean m_isInitialised = false;
  private boolean m_allowRemoteAccess = true;
  // Load time in milliseconds
  private long m_dateLoaded;

  private int m_numGoodRequests = 0;
  private int m_numBadRequests = 0;
  private int m_numErrors = 0;

  /**
   *Constructors. */
  ModuleStatus() {
    // Leaves the load time at 0, so getDateLoaded returns the epoch until setModule is called.
    ;
  }

  ModuleStatus(Module module) {
    setModule(module);
  }

  /**
   *Returns the module*/
  public Module getModule() {
    return m_module;
  }

  /**
   *Sets the module property.
   * @param module The module to set.*/
  public void setModule(Module module) {
    m_module = module;
    // The load time is reset whenever the module is replaced.
    m_dateLoaded = System.currentTimeMillis();
  }

  /**
   *Tests whether the module is online.
   * @return The is module is online.*/
  public boolean isOnline() {
    return m_isOnline;
  }

  /**
   *Set the online property.
   * @param isOnline Set to true to notify that the module is on line.*/
  public void setOnline(boolean isOnline) {
    m_isOnline = isOnline;
  }

  /**
   *Tests whether a module is initialised or not.
   * @return Returns true if a module is initialised.*/
  public boolean isInitialised() {
    return m_isInitialised;
  }

  /**
   *Sets the initialised property.
   * @param isInit Set to true to notify an initialised module.*/
  public void setInitialised(boolean isInit) {
    m_isInitialised = isInit;
  }

  /**
   *Tells whether the module can be accessed from a remote client.
   * @return Returns true if the module allows remote access.*/
  public boolean allowRemoteAccess() {
    return m_allowRemoteAccess;
  }

  /**
   *Sets the allowed remote access property.
   * @param isAllowed Sets the states to the remote access.*/
  public void setRemoteAccess(boolean isAllowed) {
    m_allowRemoteAccess = isAllowed;
  }

  /**
   *Returns the date when the module was loaded.
   * @return Returns the date when the module was loaded.*/
  public Date getDateLoaded() {
    // A fresh Date is built on each call, so callers cannot alter the stored time.
    return new java.util.Date(m_dateLoaded);
  }

  /**
   *This reinitialise the module.
   * @exception ModuleInitException When the reinitisalisation fails.*/
  public void reinitialise() throws ModuleInitException {
    // The flag is cleared first; otherwise initialise would return at once.
    setInitialised(false);
    initialise();
  }

  /**
   *Initialisation method.
   * @exception ModuleInitException Whenever the initisalisation failed.*/
  public void initialise() throws ModuleInitException {
    // Repeat calls do nothing once init has succeeded.
    if (isInitialised())
      return;

    try {
      getModule().init();
      // The flag is set only after init returns, so a failed init is tried again on the next call.
      setInitialised(true);
    }
    catch (FatalModuleInitException err) {
      // Only a fatal failure takes the module offline; any other exception propagates with the
      // online flag unchanged.
      setOnline(false);
      throw err;
    }
  }

  /**
   * Returns the number of good requests
   */
  public int getNumGoodRequests() {
    return m_numGoodRequests;
  }

  /**
   * Increment the number of good requests
   */
  public void incrementNumGoodRequests() {
    m_numGoodRequests++;
  }

  /**
   * Returns the number of bad requests
   */
  public int getNumBadRequests() {
    return m_numBadRequests;
  }

  /**
   * Increment the number of bad requests
   */
  public void incrementNumBadRequests() {
    m_numBadRequests++;
  }

  /**
   * Returns the number of errors
   */
  public int getNumErrors() {
    return m_numErrors;
  }

  /**
   * Increment the number of errors
   */
  public void incrementNumErrors() {
    m_numErrors++;
  }

}
