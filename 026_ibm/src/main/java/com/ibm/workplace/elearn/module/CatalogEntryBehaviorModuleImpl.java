/*
 * Answers questions about how one catalog entry's content behaves: suspend, tree expansion, window
 * features, tracking adapter, review and rollup rules. Each query asks the custom behavior service
 * for the option key (or value) stored under a fixed property name for the entry, and falls back
 * to a built-in default when nothing comes back. init must run first: it fills the static service
 * fields and registers this object as a catalog entry listener. Each catalog entry event then
 * drops the entry's cached behaviors, so the next query reloads them.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;

public class CatalogEntryBehaviorModuleImpl extends BaseModule implements CatalogEntryBehaviorModule
{
  /**
   * Option keys are matched with exact, case-sensitive equals against the key returned for the
   * entry; any other non-null key counts as the opposite choice.
   */
  private static final String KEY_ADAPTER_APPLET          = "applet";
  private static final String KEY_EVALUATION_STANDARD     = "standard";
  private static final String KEY_EXPANSION_ALL           = "expandAll";
  private static final String KEY_EXPANSION_NONE          = "closed";
  private static final String KEY_EXPANSION_ROOT          = "expandRoot";
  private static final String KEY_ROLLUP_LATEST_ATTEMPT   = "latestAttempt";
  private static final String KEY_COURSE_REVIEWABLE       = "reviewable";
  private static final String KEY_CONTENT_CAN_SUSPEND       = "suspend";

  /**
   * Property names passed as the behavior name when looking up an entry's option key or value.
   */
  private static final String PROPERTY_ACTIVITY_COMPLETION_STATUS = "leaf.progress.completionStatus";
  private static final String PROPERTY_ACTIVITY_NORMALIZED_MEASURE = "leaf.primaryObjective.normalizedMeasure";
  private static final String PROPERTY_ACTIVITY_SATISFIED_STATUS = "leaf.primaryObjective.satisfiedStatus";
  private static final String PROPERTY_ACTIVITY_TREE_EXPANSION = "treeExpansionState";
  private static final String PROPERTY_COURSE_COMPLETION_STATUS = "root.progress.completionStatus";

  private static final String PROPERTY_REVIEW_COMPLETED_COURSE = "course.completed.review";
  private static final String PROPERTY_SCORM_TRACKING_ADAPTER  = "scorm.tracking.adapter";
  private static final String PROPERTY_CONTENT_SUSPEND_ATTEMPT = "leaf.attempt.suspend";
  private static final String PROPERTY_CONTENT_WINDOW_FEATURES = "leaf.window.features";

  /**
   * Static and shared by all instances; null until init runs, so any query made before init throws
   * NullPointerException.
   */
  private static CustomBehaviorModule s_customBehaviorModule = null;
  private static OfferingsModule      s_offeringsModule      = null;


  public boolean canContentSuspendAttempt(String ceOid)
  {
    // True when no key is found; the key "suspend" gives true and any other key, such as "none",
    // gives false.
    boolean suspend = true;

    String key = s_customBehaviorModule.getOptionKey(CustomBehaviorModule.TYPE_CATALOG_ENTRY,
                                                     ceOid, PROPERTY_CONTENT_SUSPEND_ATTEMPT);
    if (key != null)
      suspend = key.equals(KEY_CONTENT_CAN_SUSPEND);

    return suspend;
  }

  /**
   * A key that matches none of the three expansion keys leaves the root default. For example,
   * "expandAll" gives 2, "closed" gives 0, and an unknown key gives 1.
   */
  public int getActivityTreeExpansion(String ceOid)
  {
    // Default to expandRoot
    int expansion = CatalogEntryBehaviorModule.ACTIVITY_TREE_EXPANSION_ROOT;

    String key = s_customBehaviorModule.getOptionKey(CustomBehaviorModule.TYPE_CATALOG_ENTRY,
                                                     ceOid, PROPERTY_ACTIVITY_TREE_EXPANSION);
    if (key != null)
    {
      if (key.equals(KEY_EXPANSION_ROOT))
        expansion = CatalogEntryBehaviorModule.ACTIVITY_TREE_EXPANSION_ROOT;
      else if (key.equals(KEY_EXPANSION_ALL))
        expansion = CatalogEntryBehaviorModule.ACTIVITY_TREE_EXPANSION_ALL;
      else if (key.equals(KEY_EXPANSION_NONE))
        expansion = CatalogEntryBehaviorModule.ACTIVITY_TREE_EXPANSION_NONE;
    }

    return expansion;
  }

  public String getContentWindowFeatures(String ceOid)
  {
    // Returns the raw behavior value rather than an option key, with no fallback here; the result
    // is null when neither the entry nor the type defaults define the property.
    return s_customBehaviorModule.getBehaviorValue(CustomBehaviorModule.TYPE_CATALOG_ENTRY,
                                                   ceOid, PROPERTY_CONTENT_WINDOW_FEATURES);
  }

  public void init() throws Exception
  {
    super.init();

    // Be sure we know about new catalog entries and changes
    s_customBehaviorModule = (CustomBehaviorModule)ServiceLocator.getService(CustomBehaviorModule.SERVICE_NAME);
    // The behavior module is assigned before this object registers as a listener, because each
    // event handled afterwards calls removeBehaviors on it.
    s_offeringsModule = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
    s_offeringsModule.addCatalogEntryEventListener(this);
  }

  public boolean isAppletTrackingAdapter(String ceOid)
  {
    // True when no key is found, so the applet adapter is the default; only the key "applet" keeps
    // true once a key exists.
    boolean applet = true;

    String key = s_customBehaviorModule.getOptionKey(CustomBehaviorModule.TYPE_CATALOG_ENTRY,
                                                     ceOid, PROPERTY_SCORM_TRACKING_ADAPTER);
    if (key != null)
      applet = key.equals(KEY_ADAPTER_APPLET);

    return applet;
  }

  public boolean isCourseReviewable(String ceOid)
  {
    boolean reviewable = true;

    String key = s_customBehaviorModule.getOptionKey(CustomBehaviorModule.TYPE_CATALOG_ENTRY,
                                                     ceOid, PROPERTY_REVIEW_COMPLETED_COURSE);
    if (key != null)
      reviewable = key.equals(KEY_COURSE_REVIEWABLE);

    return reviewable;
  }

  public boolean isLatestAttemptCompletionRollup(String ceOid)
  {
    // All three rollup queries compare against the same "latestAttempt" key, but each reads its
    // own property: completion status, normalized measure or satisfied status.
    boolean latestAttempt = true;

    String key = s_customBehaviorModule.getOptionKey(CustomBehaviorModule.TYPE_CATALOG_ENTRY,
                                                     ceOid, PROPERTY_ACTIVITY_COMPLETION_STATUS);
    if (key != null)
      latestAttempt = key.equals(KEY_ROLLUP_LATEST_ATTEMPT);

    return latestAttempt;
  }

  public boolean isLatestAttemptNormalizedMeasureRollup(String ceOid)
  {
    boolean latestAttempt = true;

    String key = s_customBehaviorModule.getOptionKey(CustomBehaviorModule.TYPE_CATALOG_ENTRY,
                                                     ceOid, PROPERTY_ACTIVITY_NORMALIZED_MEASURE);
    if (key != null)
      latestAttempt = key.equals(KEY_ROLLUP_LATEST_ATTEMPT);

    return latestAttempt;
  }

  public boolean isLatestAttemptSatisfiedStatusRollup(String ceOid)
  {
    boolean latestAttempt = true;

    String key = s_customBehaviorModule.getOptionKey(CustomBehaviorModule.TYPE_CATALOG_ENTRY,
                                                     ceOid, PROPERTY_ACTIVITY_SATISFIED_STATUS);
    if (key != null)
      latestAttempt = key.equals(KEY_ROLLUP_LATEST_ATTEMPT);

    return latestAttempt;
  }

  public boolean isStandardCourseCompletionEvaluation(String ceOid)
  {
    // Reads the root-level completion property, unlike the rollup queries, which read leaf-level
    // properties.
    boolean standard = true;

    String key = s_customBehaviorModule.getOptionKey(CustomBehaviorModule.TYPE_CATALOG_ENTRY,
                                                     ceOid, PROPERTY_COURSE_COMPLETION_STATUS);
    if (key != null)
      standard = key.equals(KEY_EVALUATION_STANDARD);

    return standard;
  }

  public void onCatalogEntryEvent(CatalogEntryEvent evt, int major)
  {
    // Flush the cached behaviors of the catalog entry
    String ceOid = evt.getCatalogEntryOid();
    s_customBehaviorModule.removeBehaviors(CustomBehaviorModule.TYPE_CATALOG_ENTRY, ceOid);
  }

}
