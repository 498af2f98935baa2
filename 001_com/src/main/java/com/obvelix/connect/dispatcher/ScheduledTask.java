package com.obvelix.connect.dispatcher;

import java.util.Date;

/**
 * Task holding an executable with its execution date and optional recurring period.
 */
public class ScheduledTask
{
   private Date m_executionDate = null;
   private Integer m_recurringPeriod = null;
   private Executable m_executable = null;
   private String m_name = null;

   /**
    * Latest date a Date can hold.
    */
   public static final Date MAX_DATE = new Date(Long.MAX_VALUE);
   private boolean cancelled = false;

   public ScheduledTask(Executable p_executable)
   {
      m_executable = p_executable;
   }

   public boolean isCancelled()
   {
      return cancelled;
   }

   public void cancel()
   {
      // Only sets the flag; nothing in this class stops the executable from running.
      cancelled = true;
   }

   public final Executable getExecutable()
   {
      return m_executable;
   }

   public final void setName(String p_name)
   {
      m_name = p_name;
   }

   public final String getName()
   {
      return m_name;
   }

   /**
    * @param date when due date
    */
   public void setExecutionDate(Date date)
   {
      m_executionDate = date;
   }

   /**
    * Set recurring task.
    *
    * @param date start date
    * @param period in seconds
    */
   public void setRecurring(Date date, int period)
   {
      m_executionDate = date;
      // The period is stored boxed; a non-null period is what makes the task recurring.
      m_recurringPeriod = period;
   }

   /**
    * Set one-shot execution.
    *
    * @param secondsFromNow from now
    */
   public void setOnceOnly(int secondsFromNow)
   {
      // Multiplying by 1000L keeps the arithmetic in long, so large second counts do not overflow
      // int; 3600 gives now plus 3,600,000 ms.
      setExecutionDate(new Date(System.currentTimeMillis() + (secondsFromNow * 1000L)));
   }

   /**
    * Set recurring task to start now.
    *
    * @param period in seconds
    */
   public void setRecurring(int period)
   {
      setRecurring(new Date(), period);
   }

   public boolean isRecurring()
   {
      // Nothing clears the period, so setOnceOnly after setRecurring moves the date but the task
      // stays recurring.
      return m_recurringPeriod != null;
   }

   public Date getExecutionDate()
   {
      return m_executionDate;
   }

   public Integer getRecurringPeriod()
   {
      return m_recurringPeriod;
   }

   public String toString()
   {
      return "ScheduledTask[name='" + getName() + "']";
   }
}
