/*
 * One sortable mail line, rendered per recipient address, with a status level and a duplicates
 * flag.
 */
package com.ibm.workplace.util.email;

public interface MessageLine extends Comparable
{
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_NOTIFY = 1;
    /* most importance messages */
    public static final int STATUS_ACTIONREQUIRED = 2;
    
    String getLine(String address);

    int getStatus();
    boolean allowDuplicates();
}
