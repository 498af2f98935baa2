package com.ibm.workplace.elearn.module;

/**
 * Extends the catalog entry listener so an implementation can drop cached behaviors when a catalog
 * entry changes. CatalogEntryBehaviorModuleImpl registers itself with the offerings module for
 * these events.
 */
public interface CatalogEntryBehaviorModule extends CatalogEntryEventListener
{
  /**
   * The fully qualified interface name, used as the key for this module in the service locator.
   */
  public static final String SERVICE_NAME = CatalogEntryBehaviorModule.class.getName();

  /**
   * Values returned by getActivityTreeExpansion. The implementation maps the option keys "closed",
   * "expandRoot" and "expandAll" onto them. It falls back to ROOT when no key is found or the key
   * is not recognized, so callers never get a value outside 0 to 2.
   */
  public static final int ACTIVITY_TREE_EXPANSION_NONE = 0;
  public static final int ACTIVITY_TREE_EXPANSION_ROOT = 1;
  public static final int ACTIVITY_TREE_EXPANSION_ALL  = 2;


  /**
   * If the content module determines that suspending the attempt is applicable
   * and to be used, this flag determines if the suspend should take place. Derived
   * from the content adapter linked to the catalog entry.
   * <br/>
   * @param ceOid Catalog entry oid for the content object the attempt is made against.
   * <br/>
   * @return Returns a boolean indicating whether the attempt can be suspended.
   */
  public boolean canContentSuspendAttempt(String ceOid);

  /**
   * The default tree expansion setting for scheduled courses registered with the catalog entry.
   * <br/>
   * @param ceOid Catalog entry oid for the content object the attempt is made against.
   * <br/>
   * @return Returns the degree to which the tree node will be expanded. One of ACTIVITY_TREE_EXPANSION_NONE,
   *         ACTIVITY_TREE_EXPANSION_ROOT, ACTIVITY_TREE_EXPANSION_ALL.
   */
  public int getActivityTreeExpansion(String ceOid);

  /**
   * Content the JavaScript which will be used to launch the content window, including specifying such
   * browser features as size, appearance, etc.
   * <br/>
   * @param ceOid Catalog entry oid for the content object the attempt is made against.
   * <br/>
   * @return A String version of the suggested JavaScript call including rules for window sizing etc.
   */
  public String getContentWindowFeatures(String ceOid);

  /**
   * Get whether the content adapter module uses the applet version of the SCO runtime (as opposed to
   * the JavaScript version.
   *
   * @param ceOid Catalog entry oid for the content object the attempt is made against.
   * <br/>
   * @return A true if the applet version of the SCORM content adapter is to be invoked.
   */
  public boolean isAppletTrackingAdapter(String ceOid);

  /**
   * Get whether the content adapter module allows a review option to be made available
   * to learners for content that has been completed.
   *
   * @param ceOid Catalog entry oid for the content object the user may want to review.
   * <br/>
   * @return A true if the content can be reviewed by a learner after it has been completed.
   */
  public boolean isCourseReviewable(String ceOid);

  /**
   * Query whether the "latest attempt" rollup rule is used to evaluate the
   * completion status of a multiple attempt course.
   *
   * @param ceOid Catalog entry oid for the content which needs review evaluation.
   * <br/>
   * @return A true if the "latest attempt" rollup rule is used.
   */
  public boolean isLatestAttemptCompletionRollup(String ceOid);

  /**
   * Query whether the "latest attempt" rollup rule is used to evaluate the
   * normalized measure of a multiple attempt course.
   *
   * @param ceOid Catalog entry oid for the content which needs review evaluation.
   * <br/>
   * @return A true if the "latest attempt" rollup rule is used.
   */
  public boolean isLatestAttemptNormalizedMeasureRollup(String ceOid);

  /**
   * Query whether the "latest attempt" rollup rule is used to evaluate the
   * satisfied status of a multiple attempt course.
   *
   * @param ceOid Catalog entry oid for the content which needs review evaluation.
   * <br/>
   * @return A true if the "latest attempt" rollup rule is used.
   */
  public boolean isLatestAttemptSatisfiedStatusRollup(String ceOid);

  /**
   * Query whether the "standard" evaluation is used to determine if an
   * attempt is complete.
   *
   * @param ceOid Catalog entry oid for the content which needs review evaluation.
   * <br/>
   * @return A true if the "standard" evaluation is used.
   */
  public boolean isStandardCourseCompletionEvaluation(String ceOid);
}
