/*
 * Works out a user's permissions by gathering roles from two sources and merging the permissions
 * of each role. The two sources are the automatic role assignments the match service finds for the
 * user and the roles explicitly applied to the user's oid. System users skip this and get every
 * permission from the permission manager. init must run first, because it looks up the role
 * manager, permission manager and match service through the service locator.
 */
package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.MatchService;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.BaseModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class UserPermissionsModuleImpl
   extends BaseModule
   implements UserPermissionsModule, PermissionConstants
{
   private RoleMgr          mRoleMgr;
   private PermissionModule mPermModule;
   private PermissionManager mPermMgr;
   private MatchService     mMatchEngine = null;

   public UserPermissionsModuleImpl()
   {
   }

   public void init() throws Exception
   {
      super.init();
      // try to load other modules
      mRoleMgr = (RoleMgr)ServiceLocator.getService(RoleMgr.SERVICE_NAME);
      mPermModule = (PermissionModule)ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionModule");
      mPermMgr = (PermissionManager)ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionManager");
      mMatchEngine = (MatchService)ServiceLocator.getService("com.ibm.workplace.elearn.user.MatchService");
   }

   public List getPermissionsForUser(User user )
   {
      List list = null;
      // isSystem() is called with no null check, so a null user throws here.
      if (user.isSystem())
      {
         list = mPermMgr.getAllPermissions();
      }
      else
      {
         list = new ArrayList();
         Iterator iter =
            getRoles(user).iterator();

         while(iter.hasNext())
         {
            Role role = (Role)iter.next();
            if (role == null)
            {
               continue;
            }
            // (SLOW)
            List permsForRole = role.getAllPermissions();

            // TODO: really, have some optimization to fetch Perms by id
            Iterator permIter =
               permsForRole.iterator();
            while(permIter.hasNext())
            {
               Permission perm = (Permission)permIter.next();
               if (perm != null)
               {
                  // contains() uses equals and scans linearly, so a permission granted by several
                  // roles is listed once.
                  if (! list.contains(perm))
                  {
                     list.add(perm);
                  }
               }
            }
         }

      }
      return list;
   }

   protected List getRoles(User user)
   {
      ArrayList roles = new ArrayList();
      if (user != null)
      {
         // findMatches gets the cached automatic assignments, and its result is cast to a
         // Collection of AutomaticRoleAssignment; each match adds its role, so one role can appear
         // more than once.
         Object matches =
            mMatchEngine.findMatches(
               mRoleMgr.getCachedAutomaticRoles(),
               user);
         Iterator matchIter =
            ((Collection)matches).iterator();
         
         while(matchIter.hasNext())
         {
            AutomaticRoleAssignment aRA =
               (AutomaticRoleAssignment)matchIter.next();
            roles.add(aRA.getRole());
         }

         // also find explictly applied roles:
         String userOid = user.getOid();
         List explictRoles =
            mRoleMgr.getCachedAppliedRolesForUserOid(userOid);
         // Explicit roles are appended after the automatic ones with no de-duplication, and both
         // callers absorb repeats.
         roles.addAll(explictRoles);
      }
      return roles;
   }

   // below code is taken from getPermissionsForUser(User user)
   public PermissionSet getPermissionSetForUser(User user)
   {
      PermissionSet set = null;
      // A null user takes the else branch, where getRoles returns an empty list, so the result is
      // an empty set from createPermissionSet.
      if ((user != null)
         && (user.isSystem()))
      {
         set = mPermMgr.getAllPermissionSet();
      }
      else 
      {
         set = mPermMgr.createPermissionSet();

         List roles =
            this.getRoles(user);
         
         Iterator roleIter =
            roles.iterator();

         while(roleIter.hasNext())
         {
            Role role = (Role)roleIter.next();
            if (role != null)
            {
               // (SLOW)
               List permsForRole = role.getAllPermissions();

               // TODO: really, have some optimization to fetch Perms by id
               Iterator permIter =
                  permsForRole.iterator();
               while(permIter.hasNext())
               {
                  Permission perm = (Permission)permIter.next();
                  if (perm != null)
                  {
                     // Setting a permission's state to true by id is idempotent, so repeated roles
                     // or permissions need no contains check here.
                     set.setState(perm.getPermId(), true);
                  }
               }
            }
         }
      }
      return set;
   }

}
