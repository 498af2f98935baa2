/*
 * Holds a curriculum catalog entry as plain mutable state, where each setter stores its argument
 * unchanged and each getter returns it without checks.
 */
package com.ibm.workplace.learning.lms.data.common;

/**
 * Catalog entry that adds course requirements, group requirements,
 * language and collaboration to {@link CatalogEntry}.
 */
public class Curriculum extends CatalogEntry {

  private Course requirements[];
  private GroupRequirement groupRequirements[];
  private String language;
  private String collaboration;

  public GroupRequirement[] getGroupRequirements() {
    return groupRequirements;
  }

  /**
   * The array is stored without copying and getGroupRequirements returns that same reference, so
   * edits through either side are shared; a null argument stays null.
   */
  public void setGroupRequirements(GroupRequirement[] requirements) {
    groupRequirements = requirements;
  }

  public Course[] getRequirements() {
    return requirements;
  }

  public void setRequirements(Course[] requirements) {
    this.requirements = requirements;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String string) {
    language = string;
  }

  public String getCollaboration() {
    return collaboration;
  }

  public void setCollaboration(String string) {
    collaboration = string;
  }

}
