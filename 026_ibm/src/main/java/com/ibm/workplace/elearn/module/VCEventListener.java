package com.ibm.workplace.elearn.module;

/**
 * Interface that must be implemented by classes that want to listen to VC events such
 * as CREATE, UPDATE or DELETE.
 *
 */
public interface VCEventListener
{

  /**
   * Declared to throw any Exception, so code that dispatches events must handle checked failures
   * from each listener.
   */
  void onVCEvent(VCEvent event) throws Exception;

}
