package com.ibm.workplace.notes.ipc.listener;

public class IpcEvent {

  /**
   * event type
   */
  public int type;
  /**
   * event-specific data
   */
  public Object data;
  /**
   * the key code for a key event
   */
  public int keyCode;
  /**
   * the event specific reference data
   */
  public Object refData;
  /**
   * the time that event was generated
   */
  public long time;

  /**
   * Output looks like [type,,data,keyCode  refData]; time is not included.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer(3);
    sb.append("[" + type + ",");
    sb.append("," + data + "," + keyCode + " " + " " + refData + "]");
    return (sb.toString());
  }
}
