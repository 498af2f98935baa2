/*
 * Holds the mapped state and modification times that the event log entries share, and provides an
 * id comparison based on getID. setLastModified always stamps the general time and also stamps the
 * per-mode times picked by the modes it is given; getLastModified with a mode reads the matching
 * field back.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.ibm.workplace.wcm.api.Identity;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;

/**
 * State and modification times shared by the event log entries. Each syndication mode keeps its
 * own last modified time; stamping ALL stamps every mode.
 */
@MappedSuperclass
public abstract class AbstractEntry
{
   /**
    * Stored by enum name; a new entry starts ACTIVE.
    */
   @Enumerated(EnumType.STRING)
   protected ItemState state = ItemState.ACTIVE;

   protected long lastModified;

   protected long lastModifiedAll;

   protected long lastModifiedLive;

   protected long lastModifiedLiveAndProjects;

   public abstract String getID();

   public void setState(ItemState p_state)
   {
      state = p_state;
   }

   public ItemState getState()
   {
      return state;
   }

   /**
    * With no modes given, only lastModified changes. Example: setLastModified(100, LIVE) sets
    * lastModified and lastModifiedLive to 100 and leaves the others alone, while ALL sets all
    * four.
    */
   public void setLastModified(long p_lastModified, SyndicationMode... p_modes)
   {
      lastModified = p_lastModified;
      for (SyndicationMode mode : p_modes)
      {
         if (mode == SyndicationMode.ALL || mode == SyndicationMode.LIVE)
         {
            lastModifiedLive = p_lastModified;
         }
         if (mode == SyndicationMode.ALL || mode == SyndicationMode.LIVE_AND_PROJECTS)
         {
            lastModifiedLiveAndProjects = p_lastModified;
         }
         if (mode == SyndicationMode.ALL)
         {
            lastModifiedAll = p_lastModified;
         }
      }
   }

   public long getLastModified(SyndicationMode p_mode)
   {
      // Any mode other than LIVE or LIVE_AND_PROJECTS, ALL included, reads lastModifiedAll. A null
      // mode throws NullPointerException at the switch.
      switch (p_mode)
      {
         case LIVE:
            return lastModifiedLive;
         case LIVE_AND_PROJECTS:
            return lastModifiedLiveAndProjects;
         default:
            return lastModifiedAll;
      }
   }

   public long getLastModified()
   {
      return lastModified;
   }

   public int compareTo(Object o)
   {
      // String.valueOf turns a null id into the text "null", so it compares as that text. The
      // argument must implement Identity, or a ClassCastException is thrown.
      return String.valueOf(getID()).compareTo(String.valueOf(((Identity) o).getID()));
   }
}
