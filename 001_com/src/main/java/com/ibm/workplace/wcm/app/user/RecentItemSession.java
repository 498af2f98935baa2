/*
 * Keeps a list of the current user's recently used items in the inherited session storage, using a
 * RecentItemPropertyMapper. getInstance ties a new session to the current user from the user
 * management service. addRecent and removeRecent wrap an identity reference in a RecentItem and
 * pass it to the inherited add and remove operations. getItems merges the lists stored under every
 * recent-item property key into one list, sized by the recentitems.size configuration value.
 */
package com.ibm.workplace.wcm.app.user;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.data.folder.PresetFolder;
import com.ibm.workplace.wcm.data.user.PropertyKey;
import com.ibm.workplace.wcm.domain.user.RecentItem;
import com.ibm.workplace.wcm.domain.user.RecentItemList;
import com.ibm.workplace.wcm.domain.user.RecentItemPropertyMapper;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RecentItemSession extends ControllableItemSession<RecentItem, RecentItemList> implements Serializable
{
   private static Logger s_log = WCMLogger.getLogger(RecentItemSession.class);
   public static final String RECENT_ITEMS_SIZE_PROPERTY = "recentitems.size";

   public static RecentItemSession getInstance()
   {
      User user = WCMServiceManager.getService(UserManagementService.class).getCurrentUser();

      if(user != null)
         return new RecentItemSession(user);

      // When there is no current user, a NullPointerException with a message is thrown instead of
      // returning null, so callers never get a session without a user.
      throw new NullPointerException("current user was null");

   }

   private RecentItemSession(User user)
   {
      super(user, new RecentItemPropertyMapper());
   }

   /**
    * Only types that have a recent-items property key are recorded, and preset folders are skipped
    * even if their type has one. The stored item is stamped with the current time.
    */
   public void addRecent(IdentityReference ir)
   {
      // don't bother adding this to the recent items set if we don't support it
      if(getKey(ir.getTypeClass()) == null) return;

      // don't bother adding this if it's a preset folder
      if (PresetFolder.class.isAssignableFrom(ir.getTypeClass())) return;

      addItem(new RecentItem(ir, new Date()));
   }

   public RecentItemList getItems()
   {
      RecentItemList list = m_mapper.createList(getConfigListSize());

      List<PropertyKey> keys = this.keys();
      Iterator<PropertyKey> iter = keys.iterator();
      // Each key's stored list is loaded on its own and inserted into the merged list, following
      // the order that keys() returns.
      while (iter.hasNext()) {
         RecentItemList rItemList = this.loadFromSession(iter.next());
         list.insert(rItemList);
      }
      return list;
   }

   public void removeRecent(IdentityReference ir)
   {
      removeItem(new RecentItem(ir, new Date()));
   }

   protected List<PropertyKey> keys()
   {
      return PropertyKey.getRecentItemKeys();
   }

   protected PropertyKey getKey(Class<? extends Controllable> clazz)
   {
      return PropertyKey.fromClass(clazz, PropertyKey.PropertySet.RECENT_ITEMS);
   }

   /**
    * A missing value gives 100. A value outside 0..100 is capped to 100, so "250" and "-1" both
    * give 100 while "0" gives 0. A value that is not a number, such as "abc", logs a warning and
    * gives 100.
    */
   protected int getConfigListSize()
   {
      final boolean isDebugging = s_log.isLoggable(Level.FINER);
      if (isDebugging) s_log.entering("RecentItemSession", "getConfigListSize");

      int listSize = 100; // default.
      try {
         String s = WCMConfig.getString(RECENT_ITEMS_SIZE_PROPERTY);
         if (s != null) {
            listSize = Integer.parseInt(s);

            if (listSize < 0 || listSize > 100)
               listSize = 100;
         }
      }
      catch (NumberFormatException e) {
         if (s_log.isLoggable(Level.WARNING)) {
            s_log.log(Level.WARNING,
               "Invalid property value for Recent Items List Size, using default: " + e);
         }
         // If the config property is invalid, just leave listSize at the default value of 100
      }

      if (isDebugging) s_log.exiting("RecentItemSession", "getConfigListSize, size:" + listSize);
      return listSize;
   }

}
