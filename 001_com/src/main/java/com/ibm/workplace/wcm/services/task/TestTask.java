/*
 * A test task whose doTaskWork counts its calls, sets a schedule delay of 5 and returns a code
 * that callers control through setError and setDone: error wins over done, and the task keeps
 * running until one of them is set.
 */
package com.ibm.workplace.wcm.services.task;

import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TestTask extends AbstractTask
{
   private static final Logger s_log = WCMLogger.getLogger(TestTask.class);
   private static final long serialVersionUID = 1L;

   private final String m_name;

   private boolean m_done;
   private boolean m_error;
   private int m_count;

   public TestTask(String name)
   {
      m_name = name;
   }

   public TestTask()
   {
      // The empty name leaves the name out of the FINE log message in doTaskWork.
      this("");
   }

   public int doTaskWork()
   {
      // Counts every call, even the one that finishes the task, so getCount shows how many times
      // the work ran.
      m_count++;
      // Set on each call, so scheduleTask(Task) uses a delay of 5 whenever it schedules this task.
      setScheduleDelay(5);
      if (s_log.isLoggable(Level.FINE))
      {
         StringBuilder msg = new StringBuilder(getPersistentID());
         String name = getName();
         // The name is added in brackets only when it is not empty, for example "id (try[0]) count
         // = 1".
         if (name.length() > 0)
         {
            msg.append(" (");
            msg.append(name);
            msg.append(")");
         }
         msg.append(" count = ");
         msg.append(m_count);

         s_log.log(Level.FINE, msg.toString());
      }

      // 3 = error, 2 = complete, 1 = still running
      return isError() ? 3 : isDone() ? 2 : 1;
   }

   public String getName()
   {
      return m_name;
   }


  public ReportItemMessage getNameAsReportItemMessage()
  {
    return new ReportItemMessage(m_name);
  }

  public boolean isDone()
   {
      return m_done;
   }

   public void setDone(boolean done)
   {
      m_done = done;
   }

   public boolean isError()
   {
      return m_error;
   }

   public void setError(boolean error)
   {
      m_error = error;
   }

   public int getCount()
   {
      return m_count;
   }

   public String getCategory()
   {
      return "TestTask";
   }
}
