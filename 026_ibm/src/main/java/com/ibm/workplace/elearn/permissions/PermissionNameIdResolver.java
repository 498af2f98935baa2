package com.ibm.workplace.elearn.permissions;

/**
 * <p>
 *  Implemented by client code to map permission names to ids
 * </p>
 * 
 */
public interface PermissionNameIdResolver
{
   //****************************************************************************
   //
   // Implemented Methods
   //
   //****************************************************************************
   /**
    * @param name The permission name (description) to convert to an id
    * @return The id that correlates to the permission by name
    */
   public int resolveIdByName(String name);
   
} // PermissionNameIdResolver
