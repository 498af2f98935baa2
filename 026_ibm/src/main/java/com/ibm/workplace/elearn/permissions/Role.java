package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.elearn.util.ValidationUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Collects a set of permissions together under a common label.
 * </p>
 */
public class Role
      extends com.ibm.workplace.db.persist.BaseObject
      implements com.ibm.workplace.db.persist.Cacheable,
                 java.lang.Cloneable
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

   private String         mName;
   private String         mDescription;
   /**
    * Never null: the constructor creates the list, and setRoleEntries replaces null with an empty
    * list. setRoleEntries keeps the caller's list itself and getRoleEntries returns it, so edits
    * made through either alias change the role.
    */
   private List           mRoleEntries; // List of RoleEntry objects
   private Timestamp      mUpdatetime;
   private String         mActive;             // status field
   /**
    * Stays -1 until set by the package-private setters. clone() does not copy these counts, so a
    * clone reports -1.
    */
   private int            mExplicitRefCount = -1;
   private int            mAutoRefCount = -1;

   //****************************************************************************
   //
   //  Public Constants
   //
   //****************************************************************************

   public static final String OIDCAPTION = "ROLE";

   public final static String TABLENAME = "LSROLE";

   public static final boolean ROLE_NAME_REQ = true;

   //****************************************************************************
   //
   //  Bit Position Constants
   //
   //****************************************************************************

   private final static int NAME_BITNUM   = 1;
   private final static int DESC_BITNUM   = 2;
   private final static int STATUS_BITNUM = 3;
   private final static int UPDT_BITNUM   = 4;

   //****************************************************************************
   //
   // Validation Rules
   //
   //****************************************************************************

   private String[] nameRules = { "notNull",
                                  "required"
                                  };

   //****************************************************************************
   //
   //  Constructor(s)
   //
   //****************************************************************************

   public Role()
   {
      mRoleEntries = new ArrayList();
   }

   public Role(String roleName)
   {
      this();
      setName(roleName);
   }

   /**
    * Returns all role entries
    */
   public List getRoleEntries()
   {
      return mRoleEntries;
   }

   /** 
    * Returns a clone of this object 
    */
   public Object clone() throws CloneNotSupportedException
   {
      // Built with new Role() rather than super.clone(). The clone gets its own entry list holding
      // the same RoleEntry objects. Adding or removing entries on one does not affect the other,
      // but changes to a shared entry show in both.
      Role role = new Role();
      copyTo(role);

      role.mName = mName;
      role.mDescription = mDescription;
      role.mUpdatetime = mUpdatetime;
      role.mActive = mActive;
      role.mRoleEntries.addAll(mRoleEntries);  // won't clone contents

      return role;
   }

   /**
    * Returns the list of permissions
    */
   public List getAllPermissions()
   {
      // creates a size based on number of permissions contained,
      // this does not determine real permission count, but adds overkill
      List permissions = new ArrayList(mRoleEntries.size());
      // run list one by one and add permissions to permission list
      RoleEntry entry;
      Iterator iter = mRoleEntries.iterator();
      while (iter.hasNext())
      {
         entry = (RoleEntry) iter.next();
         // Permissions are concatenated without deduplication, so a permission reached through two
         // entries appears twice.
         permissions.addAll(entry.getPermissions());
      }

      return permissions;
   }


   /**
    * Returns a list of permissions in a given category
    */
   public List getAllPermissionsInCategory(int category)
   {
      List permissions = new ArrayList(mRoleEntries.size());
      List tempList;
      RoleEntry entry;
      Permission permission;
      Iterator iter = mRoleEntries.iterator();
      Iterator iter2;
      while (iter.hasNext())
      {
         entry = (RoleEntry) iter.next();
         tempList = entry.getPermissions();
         iter2 = tempList.iterator();
         while (iter2.hasNext())
         {
            permission = (Permission) iter2.next();
            if (permission.getCategory() == category)
               permissions.add(permission);
         }
      }
      return permissions;
   }

   /**
    * Adds a set of role entries to the role
    */
   public void setRoleEntries(List roleEntries)
   {
      this.mRoleEntries = roleEntries;
      if (mRoleEntries == null)
      {
         this.mRoleEntries = new ArrayList();
      }
   }

   /** 
    * Adds a role entry
    */
   public void addRoleEntry(RoleEntry entry)
   {
      mRoleEntries.add(entry);
   }

   /**
    * Deletes a role entry
    */
   public void deleteRoleEntry(RoleEntry entry)
   {
      mRoleEntries.remove(entry);
   }
   
   /**
    * Sets all role entries to new
    */
   public void markRoleEntriesNew()
   {
      if (mRoleEntries != null)
      {
         Iterator iter = mRoleEntries.iterator();
         while (iter.hasNext())
            ((RoleEntry) iter.next()).markAsNew();
      }
   }

   //****************************************************************************
   //
   //  Implemented Methods
   //
   //****************************************************************************

   /**
    * Property Group: NV
    */
   public Hashtable validate()
   {
      Hashtable errorList = new Hashtable();

      // The name must be non-null and present, and errors are keyed under role_name.
      errorList = ValidationUtil.validate(errorList, mName, nameRules, "role_name");

      return errorList;
   }

   public boolean isActive()
   {
      // Status "A" in either case counts as active, and a null status counts as inactive.
      return ("A".equalsIgnoreCase(mActive));
   }

   //****************************************************************************
   //
   //  Public Methods
   //
   //****************************************************************************

   /**
    * Property Group: NV
    */
   public String getName()
   {
      return this.mName;
   }

   public void setName(String name)
   {
      this.mName = name;
      // Each setter marks its field dirty even when the value is unchanged. The matching
      // isXxxDirty methods read these bits.
      setBit(NAME_BITNUM, true);
   }

   public boolean isNameDirty()
   {
      return getBit(NAME_BITNUM);
   }

   public String getDescription()
   {
      return this.mDescription;
   }

   public void setDescription(String description)
   {
      this.mDescription = description;
      setBit(DESC_BITNUM, true);
   }

   public boolean isDescriptionDirty()
   {
      return getBit(DESC_BITNUM);
   }

   public String getStatus()
   {
      return this.mActive;
   }

   public void setStatus(String status)
   {
      this.mActive = status;
      setBit(STATUS_BITNUM, true);
   }

   public boolean isStatusDirty()
   {
      return getBit(STATUS_BITNUM);
   }

   /**
    * Property Group: SYS
    */
   public Timestamp getUpdatetime()
   {
      return this.mUpdatetime;
   }

   public void setUpdatetime(Timestamp updatetime)
   {
      this.mUpdatetime = updatetime;
      setBit(UPDT_BITNUM, true);
   }

   public boolean isUpdatetimeDirty()
   {
      return getBit(UPDT_BITNUM);
   }


   /**
    * Returns the number of explicit assignments on the role
    */
   public int getNumExplicitAssignments()
   {
      return mExplicitRefCount;
   }

   void setNumExplicitAssignments(int count)
   {
      this.mExplicitRefCount = count;
   }


   /**
    * Returns the number of automatic assignments on the role
    */
   public int getNumAutoAssignments()
   {
      return mAutoRefCount;
   }

   void setNumAutoAssignments(int count)
   {
      this.mAutoRefCount = count;
   }


} // Role
