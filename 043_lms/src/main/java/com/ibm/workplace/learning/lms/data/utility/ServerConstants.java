/*
 * Fixed string keys, one per kind of server, for code that stores or compares a server type such
 * as the type field of ServerInfo.
 */
package com.ibm.workplace.learning.lms.data.utility;

public interface ServerConstants
{
  /**
   * The values are all distinct, so comparing with equals tells every pair of kinds apart.
   */
  public static final String SERVER_TYPE_LEARNING = "server-type-learning";
  public static final String SERVER_TYPE_LVC = "server-type-lvc";
  public static final String SERVER_TYPE_DISCUSSION = "server-type-discussion";
  public static final String SERVER_TYPE_CHAT = "server-type-chat";
  public static final String SERVER_TYPE_CONTENT = "server-type-content";
  public static final String SERVER_TYPE_FTP = "server-type-ftp";
  public static final String SERVER_TYPE_QUICKR = "server-type-quickr";
  public static final String SERVER_TYPE_SAMETIME = "server-type-sametime";
}
