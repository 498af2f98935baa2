package com.ibm.workplace.learning.lms.data.learningplan;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * This class holds data for the link between a user and a job.  A given
 * user can have multiple jobs and it is useful to keep track of the current
 * proficiency level achieved and a target proficiency level for each job.
 *
 *
 */
public class UserInJob extends BaseLearningDataObject {
  /**
   * Every link is held as an OID string. None is checked or resolved here, and each stays null
   * until set.
   */
  private String userInJobOid;
  private String userOid;
  private String jobOid;
  /**
   * Current and target levels are kept for each user-job pair, so a user with several jobs has one
   * pair of levels per job.
   */
  private String currentProfLevelOid;
  private String targetProfLevelOid;
  /**
   * @return  the current proficiency level
   */
  public String getCurrentProfLevelOid() {
    return currentProfLevelOid;
  }
  /**
   * @param currentProfLevelOid  the current proficiency level
   */
  public void setCurrentProfLevelOid(String currentProfLevelOid) {
    this.currentProfLevelOid = currentProfLevelOid;
  }
  /**
   * @return  OID of the job
   */
  public String getJobOid() {
    return jobOid;
  }
  /**
   * @param jobOid  OID of the job
   */
  public void setJobOid(String jobOid) {
    this.jobOid = jobOid;
  }
  /**
   * @return  the target proficiency level
   */
  public String getTargetProfLevelOid() {
    return targetProfLevelOid;
  }
  /**
   * @param targetProfLevelOid  the target proficiency level
   */
  public void setTargetProfLevelOid(String targetProfLevelOid) {
    this.targetProfLevelOid = targetProfLevelOid;
  }
  /**
   * @return  the OID of this object
   */
  public String getUserInJobOid() {
    return userInJobOid;
  }
  /**
   * @param userInJobOid  the OID of this object
   */
  public void setUserInJobOid(String userInJobOid) {
    // Identifies this link itself, separate from the user and job OIDs it joins.
    this.userInJobOid = userInJobOid;
  }
  /**
   * @return  the OID of the user
   */
  public String getUserOid() {
    return userOid;
  }
  /**
   * @param userOid  the OID of the user
   */
  public void setUserOid(String userOid) {
    this.userOid = userOid;
  }

}
