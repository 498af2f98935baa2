package com.ibm.workplace.util.portal.bean;

/**
 * A bean to keep all the error messages and the parameters for the lwp:error tag
 * 
 */
public class ErrorMessageDisplayBean
{
  public String endUserMsgHtmlFormatted = null;
  
  public String adminMsgHtmlFormatted = null;
  
  public String stackTraceHtmlFormatted = null;

  /**
   * Stores the three strings as given, nulls included; the fields stay public and can be
   * reassigned later.
   */
  public ErrorMessageDisplayBean(String pEndUserMsgHtmlFormatted, String pAdminMsgHtmlFormatted, String pStackTraceHtmlFormatted){
    endUserMsgHtmlFormatted = pEndUserMsgHtmlFormatted;
    adminMsgHtmlFormatted = pAdminMsgHtmlFormatted;
    stackTraceHtmlFormatted = pStackTraceHtmlFormatted;
  }
  
}
