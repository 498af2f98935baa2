/*
 * Work-manager event signalling that processing of a piece of work finished, optionally with the
 * failure that ended it; the exception can be given at construction or attached later through
 * setException.
 */
package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkEvent;
import com.ibm.wps.services.workmanager.WorkException;

import java.util.logging.Logger;

/**
 * Work event to feedback completion of processing.
 */
public class WorkCompleteEvent implements WorkEvent
{   
   private static Logger s_log = WCMLogger.getLogger(WorkCompleteEvent.class);
   
   private Work m_work = null;
   private WorkException m_exception = null;
   
   /**
    * Leaves the exception null until setException is called.
    */
   public WorkCompleteEvent(Work work){
      m_work = work;    
   }
   
   public WorkCompleteEvent(Work work, WorkException e){
      m_work = work;
      m_exception = e;
   }
   
   public void setException(WorkException e){
      m_exception = e;  
   }
   
   public WorkException getException()
   {
      return m_exception;  
   }
   
   /**
    * @return the event type
    */
   public int getType() 
   {
      // The type code for completion, one above the accepted event's 1000.
      return 1001;
   }   
   
   public Work getWork(){
      return m_work;   
   }
}
