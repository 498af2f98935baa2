package com.ibm.workplace.elearn.service;

/**
 * Modules implementing this interface can start anything
 */
public interface Startable
      extends Initializable
{
   /**
    * Start the module
    */
   public void start()
      throws Exception;
}
