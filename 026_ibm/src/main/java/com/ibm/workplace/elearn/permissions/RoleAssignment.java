/*
 * Ties an assignment record to a Role, holding both the Role object and its oid. Changing the oid
 * sets a dirty bit in the BaseObject bits, which isRoleOidDirty reads back.
 */
package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * <p>
 * 
 * Attaches a role object to a particular attribute of a user.
 * </p>
 */
public class RoleAssignment
   extends BaseObject
{
   //****************************************************************************
   //
   // Class Variables
   //
   //****************************************************************************
   
   private static final long serialVersionUID = 1L;
   
   //****************************************************************************
   //
   //  Private Variables
   //
   //****************************************************************************

   private String   mRoleOid;
   /**
    * Held beside mRoleOid, but the two can disagree, because setRole keeps an oid that is already
    * set.
    */
   private Role     mRole;

   //****************************************************************************
   //
   //  Bit Position Constants
   //
   //****************************************************************************

   private static final int ROLE_OID_BITNUM    = 1;

   //****************************************************************************
   //
   //  Public Methods
   //
   //****************************************************************************

   /**
    * Property Group: NV
    */
   public Role getRole()
   {
      return mRole;
   }

   public void setRole(Role role)
   {
      this.mRole = role;
      // An oid already present wins: if mRoleOid is "X" and the role's oid is "Y", mRoleOid stays
      // "X".
      if (mRoleOid == null)
      {
         setRoleOid(mRole.getOid());
      }
   }

   /**
    * Property Group: NV
    */
   public String getRoleOid()
   {
      return mRoleOid;
   }
   
   public void setRoleOid(String roleOid)
   {
      mRoleOid = roleOid;
      // Marks bit 1 as dirty on every call, even when the new oid equals the old one.
      setBit(ROLE_OID_BITNUM, true);
   }

   public boolean isRoleOidDirty()
   {
      return getBit(ROLE_OID_BITNUM);
   }

} // RoleAssignment
