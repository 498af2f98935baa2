/*
 * Stand-in for the RCP platform's active content filter service
 * (com.ibm.rcp.internal.security.auth.acf): strips scripts and other active content from HTML.
 */
package com.ibm.rcp.internal.security.auth.acf;

public interface ActiveContentFilter
{
    public String filter(String content);

    public String filter(String content, long options);
}
