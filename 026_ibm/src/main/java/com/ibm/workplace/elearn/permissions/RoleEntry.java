/*
 * Links one role to one permission by their oids as a persistent row, with each setter recording
 * the change in a dirty bit of the base object. The constructor fills both oids through those
 * setters and keeps the permission object in a list beside them.
 */
package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.ArrayList;
import java.util.List;

public class RoleEntry extends BaseObject
{
   private static final long serialVersionUID = 1L;

   private String  mRoleOid;
   private String  mPermOid;
   private List    mPermissions = null;



   // For persistent object interface:
   public static final int        UNUSEDBIT       = 3;
   public static final String     OIDCAPTION      = "RPRM";
   public static final String     TABLENAME       = "ROLE_PERMISSION";
   public static final String     ROLE_OID_COLUMN = "role_oid";



   public RoleEntry()
   {
   }

   public RoleEntry(Role role, Permission perm)
   {
      super();
      // Both oids come from getOid(), so a null role or permission throws NullPointerException;
      // going through the setters marks bits 1 and 2 dirty.
      setRoleOid(role.getOid());
      setPermOid(perm.getOid());
      
      // The list starts with only the permission that was passed in.
      List list = new ArrayList();
      list.add(perm);
      this.setPermissions(list);
   }

   //
   // Permissions is a convenience list of the permission objects
   // on this entry. It has no dirty bit of its own.
   //
   public synchronized List getPermissions()
   {
      return mPermissions;
   }

   synchronized void setPermissions(List list)
   {
      mPermissions = list;
   }


   //
   // ROLE FIELD
   //
   public String getRoleOid()
   {
      return mRoleOid;
   }

   public void setRoleOid(String role)
   {
      mRoleOid = role;
      // Bit 1 is the role oid's flag, and isRoleOidDirty reads it back.
      setBit(1, true);
   }

   public boolean isRoleOidDirty()
   {
      return getBit(1);
   }


   //
   // PERM FIELD
   //
   public String getPermOid()
   {
      return mPermOid;
   }

   public void setPermOid(String perm_oid)
   {
      mPermOid = perm_oid;
      // Bit 2 is the permission oid's flag, and isPermOidDirty reads it back.
      setBit(2, true);
   }

   public boolean isPermOidDirty()
   {
      return getBit(2);
   }

   public void markAsNew()
   {
      // Marks every dirty bit at once rather than one field at a time.
      setAllBitsDirty();
   }
}
