package com.ibm.workplace.wcm.services.replication;

import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This class is used to notify the syndicators of an event that affects items so the items can
 * potentially be marked for scheduling.
 * 
 */
public enum AffectedSyndicators
{
   /** Only syndicators in ALL mode affected */
   ALL_ONLY(SyndicationMode.ALL, null),
   /** Syndicators in LIVE_AND_PROJECTS and ALL modes affected */
   PROJECTS_AND_ALL(SyndicationMode.LIVE_AND_PROJECTS, ALL_ONLY),
   /** Syndicators in all modes affected */
   EVERYTHING(SyndicationMode.LIVE, PROJECTS_AND_ALL);

   private SyndicationMode m_oneMode;
   /**
    * The next smaller set. It is null only for ALL_ONLY, so each constant may refer only to a
    * constant declared before it.
    */
   private AffectedSyndicators m_alsoIncludes;

   private AffectedSyndicators(SyndicationMode m_oneMode, AffectedSyndicators m_alsoIncludes)
   {
      this.m_oneMode = m_oneMode;
      this.m_alsoIncludes = m_alsoIncludes;
   }


   /**
    * @param live
    * @param projects
    * @return AffectedSyndicators
    */
   public static AffectedSyndicators forItemStatus(boolean live, boolean projects)
   {
      // live is checked first, so live together with projects gives EVERYTHING.
      if (live)
      {
         return EVERYTHING;
      }
      if (projects)
      {
         return PROJECTS_AND_ALL;
      }
      return ALL_ONLY;
   }

   public Collection<SyndicationMode> getAffectedModes()
   {
      // The recursion stops at ALL_ONLY. Each call builds a new list, so EVERYTHING yields [ALL,
      // LIVE_AND_PROJECTS, LIVE].
      Collection<SyndicationMode> c = (this == ALL_ONLY) ? new ArrayList<SyndicationMode>(3)
            : m_alsoIncludes.getAffectedModes();
      c.add(m_oneMode);
      return c;
   }

   public boolean isAffected(SyndicationMode other)
   {
      return getAffectedModes().contains(other);
   }

   /**
    * @param other
    * @return true if this is not the same as other and affects every mode other affects
    */
   public boolean affectsMore(AffectedSyndicators other)
   {
      // This is a strict superset test, so EVERYTHING.affectsMore(ALL_ONLY) is true and
      // X.affectsMore(X) is false.
      return (this != other) && getAffectedModes().containsAll(other.getAffectedModes());
   }

   /**
    * @param mode
    * @return true if the mode is affected by this notification
    */
   public boolean affects(SyndicationMode mode)
   {
      return getAffectedModes().contains(mode);
   }
}
