/*
 * Read-only accessors for one cookie's name, value and attribute fields.
 */
package com.ibm.workplace.elearn.util;

public
interface HttpCookie
{
    String getComment();
    String getDomain();
    int    getMaxAge();
    String getName();
    String getPath();
    String getValue();
    int    getVersion();
}
