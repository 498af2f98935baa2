/*
 * Mutable holder for one server's settings: a display name and description, a base URL, a type
 * string, a secure flag and a user name and password. Each value is set and read through plain
 * accessors with no validation or defaults beyond Java's own.
 */
package com.ibm.workplace.learning.lms.data.utility;

public class ServerInfo
{
  private String _name;
  private String _description;
  private String _baseUrl;
  private String _type;
  /**
   * Starts as false, so an instance whose setSecure is never called reads as not secure; the
   * string fields start as null.
   */
  private boolean _secure;
  private String _userName;
  private String _password;

  public String getBaseUrl()
  {
    return _baseUrl;
  }

  public String getDescription()
  {
    return _description;
  }

  public String getName()
  {
    return _name;
  }

  public String getPassword()
  {
    return _password;
  }

  public String getType()
  {
    return _type;
  }

  public String getUserName()
  {
    return _userName;
  }

  public boolean isSecure()
  {
    return _secure;
  }

  public void setBaseUrl(String baseurl)
  {
    this._baseUrl = baseurl;
  }

  public void setDescription(String description)
  {
    this._description = description;
  }

  public void setName(String name)
  {
    this._name = name;
  }

  public void setPassword(String password)
  {
    // The password is stored exactly as given and handed back by getPassword; nothing in this
    // class masks or encodes it.
    this._password = password;
  }

  public void setSecure(boolean secure)
  {
    this._secure = secure;
  }

  public void setType(String type)
  {
    this._type = type;
  }

  public void setUserName(String username)
  {
    this._userName = username;
  }
}
