/*
 * Builds a compound task with a chosen number of TestTask children in its try, catch and finally
 * lists, each named after its list and its index, and reports the name given to its constructor.
 */
package com.ibm.workplace.wcm.services.task;

import com.ibm.workplace.wcm.data.report.ReportItemMessage;

public class TestCompoundTask extends CompoundTask
{
   private static final long serialVersionUID = 1L;
   
   String m_name;

   public TestCompoundTask(String name, int tryCount, int catchCount, int finallyCount)
   {
      m_name = name;

      for(int i=0; i<tryCount; i++)
      {
         // Names are the inherited list name plus the index, so the first try child is
         // s_listNames[0] + "[0]".
         addTryTask(new TestTask(s_listNames[0] + "[" + i + "]"));
      }

      for(int i=0; i<catchCount; i++)
      {
         addCatchTask(new TestTask(s_listNames[1] + "[" + i + "]"));
      }

      for(int i=0; i<finallyCount; i++)
      {
         addFinallyTask(new TestTask(s_listNames[2] + "[" + i + "]"));
      }
   }

   public String getName()
   {
      return m_name;
   }

  public ReportItemMessage getNameAsReportItemMessage()
  {
    return new ReportItemMessage(m_name);
  }

  public String getCategory()
   {
      return "TestCompoundTask";
   }

}
