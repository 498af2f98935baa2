/*
 * Holds the outcome of one worker task: a task name, a numeric return value and a message that
 * DataModule logs and adds to the response.
 */
package com.ibm.workplace.wcm.data.module;

import java.io.Serializable;

public class DataResult implements Serializable
{

  public static int SUCCESS = 0;

  public static int ERROR = 1;

  private String m_task = null;

  /**
   * Starts at -1, which is neither SUCCESS nor ERROR, until setReturnValue is called.
   */
  private int m_returnValue = -1;

  /**
   * Stays "N/A" unless setMessage replaces it.
   */
  private String m_message = "N/A";

  public DataResult(String task)
  {
    setTask(task);
  }

  public void setReturnValue(int returnValue)
  {
    m_returnValue = returnValue;
  }

  public int getReturnValue()
  {
    return m_returnValue;
  }

  public void setMessage(String message)
  {
    m_message = message;
  }

  public String getMessage()
  {
    return m_message;
  }

  public void setTask(String task)
  {
    m_task = task;
  }

  public String getTask()
  {
    return m_task;
  }

}
