package com.ibm.workplace.util.portal;

/**
 * This class is used for Constants 
 */

public class Constants
{
  /* Bean */
  public static String HELP_CONTEXT_BEAN = "context_jsp_bean";

  public static String HELP_LINK_START = "lwp_help_link";
}
