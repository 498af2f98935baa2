package com.ibm.workplace.elearn.permissions;

/**
 * A PermissionSet is a set of permissions. It uses a bit array with a bit for each possible permission
 * where each set bit means that the permission corresponding to the index of this bit is in the set.
 */
public class PermissionSet 
   extends com.ibm.workplace.elearn.util.BitVector 
   implements PermissionConstants
{
   private static final long serialVersionUID = 1L;

   //****************************************************************************
   //
   // Constructors
   //
   //****************************************************************************

   /**
    * A constructor that creates a permission set big enough to store all of the permissions.
    */
   public PermissionSet(int numPermissions)
   {
      // One bit per permission id, so valid ids run from 0 to numPermissions-1.
      super(numPermissions);
   }
   
   //****************************************************************************
   //
   // Public methods
   //
   //****************************************************************************
   
   /**
    * Add the specified permission to the permission set.
    */
   public void add(int permission)
   {
      // Adding a permission already present, or removing one that is absent, leaves the set
      // unchanged.
      setState(permission, true);
   }
   
   /**
    * Determines whether the specified permission is contained in the permission set.
    */
   public boolean contains(int permission)
   {
      return getState(permission);
   }
   
   /**
    * Remove the specified permission from the permission set.
    */
   public void remove(int permission)
   {
      setState(permission, false);
   }
   
   /**
    * Returns the size of the permission set, so that it can be used for iteration.
    * Specifically, it can be used like this:
    * 
    *  int numPermissions = permset.getSize();
    *  for (int i = 0; i < numPermissions; i++) {
    *     if (permset.contains(i)) {
    *        // ... do something with i (permission id)
    *     }
    *  }
    */
   public int getSize()
   {
      // Returns the underlying bit vector's size, which is the upper bound for iterating
      // permission ids.
      return super.getSize();
   }

} // PermissionSet
