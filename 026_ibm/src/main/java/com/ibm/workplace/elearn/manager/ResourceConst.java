/*
 * Holds the character codes for resource tree entry types, plus the fixed root oid and root
 * position strings shared by resource code.
 */
package com.ibm.workplace.elearn.manager;

public class ResourceConst
{
    // Resource tree entry types
    public static final char ROOT_T     = ' ';
    public static final char LOCATION_T = 'L';
    public static final char ROOM_T     = 'R';
    
    // Root oid:
    public static final String ROOTOID = "FOOO0000000000000000";
    public static final String ROOTPOSITION = " resource";
    
        
    private ResourceConst()
    {
        //non-instantiable
    }
    
}
