/*
 * Logs each work-manager lifecycle callback (accepted, started, completed, rejected) using the
 * message built by WorkUtils.getWorkEventMessage. All four methods follow one pattern: an event
 * with no exception is logged at FINE, and an event with one is logged at SEVERE with the
 * exception attached. Apart from the static logger the class keeps no state, so one instance can
 * serve any number of work items.
 */
package com.obvelix.connect.utils;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.WorkEvent;
import com.ibm.wps.services.workmanager.WorkListener;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class implements the WorkListener by logging the work events
 */
public class LoggingWorkListener implements WorkListener
{
   /**
    * Being static, it is shared by every instance, and all four callbacks write to it.
    */
   private static Logger s_log = WCMLogger.getLogger(LoggingWorkListener.class);
   
   /* (non-Javadoc)
    * @see com.ibm.wps.services.workmanager.WorkListener#workAccepted(com.ibm.wps.services.workmanager.WorkEvent)
    */
   public void workAccepted(WorkEvent event)
   {
      // A null exception is treated as the normal outcome, so the event text is logged only as
      // FINE detail.
      if(event.getException() == null) {
         // Checking the level first skips building the event message when FINE output is off.
         if (s_log.isLoggable(Level.FINE)) {
            
            String msg = WorkUtils.getWorkEventMessage(event);
            s_log.fine(msg);
         }
      } else {
         // The exception is passed as the log record's throwable so its stack trace is kept.
         if (s_log.isLoggable(Level.SEVERE)) {
            String msg = WorkUtils.getWorkEventMessage(event);
            s_log.log(Level.SEVERE, msg, event.getException());
           
         }
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.services.workmanager.WorkListener#workCompleted(com.ibm.wps.services.workmanager.WorkEvent)
    */
   @Override
   public void workCompleted(WorkEvent event)
   {
      if(event.getException() == null) {
         if (s_log.isLoggable(Level.FINE)) {
            
            String msg = WorkUtils.getWorkEventMessage(event);
            s_log.fine(msg);
         }
      } else {
         if (s_log.isLoggable(Level.SEVERE)) {
            String msg = WorkUtils.getWorkEventMessage(event);
            s_log.log(Level.SEVERE, msg, event.getException());
         }
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.services.workmanager.WorkListener#workRejected(com.ibm.wps.services.workmanager.WorkEvent)
    */
   public void workRejected(WorkEvent event)
   {
      // A rejection without an exception is still logged only at FINE, the same as any other
      // event.
      if(event.getException() == null) {
         if (s_log.isLoggable(Level.FINE)) {
            
            String msg = WorkUtils.getWorkEventMessage(event);
            s_log.fine(msg);
         }
      } else {
         if (s_log.isLoggable(Level.SEVERE)) {
            String msg = WorkUtils.getWorkEventMessage(event);
            s_log.log(Level.SEVERE, msg, event.getException());
         }
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.services.workmanager.WorkListener#workStarted(com.ibm.wps.services.workmanager.WorkEvent)
    */
   public void workStarted(WorkEvent event)
   {
      if(event.getException() == null) {
         if (s_log.isLoggable(Level.FINE)) {
            
            String msg = WorkUtils.getWorkEventMessage(event);
            s_log.fine(msg);
         }
      } else {
         if (s_log.isLoggable(Level.SEVERE)) {
            String msg = WorkUtils.getWorkEventMessage(event);
            s_log.log(Level.SEVERE, msg, event.getException());
         }
      }

   }

}
