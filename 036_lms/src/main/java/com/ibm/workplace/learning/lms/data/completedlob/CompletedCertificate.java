/*
 * Extends the shared certificate data with an enrollmentOid string and acquired and expiration
 * dates. Each is held in a plain field that its getter returns and its setter replaces.
 */
package com.ibm.workplace.learning.lms.data.completedlob;

import com.ibm.workplace.learning.lms.data.common.Certificate;

import java.util.Date;

public class CompletedCertificate extends Certificate {

  private static final long serialVersionUID = 1L;

  private String enrollmentOid;
  /**
   * The getters and setters pass Date references through without copying, so changing a Date after
   * passing it in or reading it back also changes the value held here.
   */
  private Date acquiredDate;
  private Date expirationDate;
  
  public String getEnrollmentOid() {
    return enrollmentOid;
  }
  public void setEnrollmentOid(String _enrollmentOid) {
    enrollmentOid = _enrollmentOid;
  }
  
  public Date getAcquiredDate() {
    return acquiredDate;
  }
  
  public void setAcquiredDate(Date _acquiredDate) {
    acquiredDate = _acquiredDate;
  }
  
  public Date getExpirationDate() {
    return expirationDate;
  }
  
  public void setExpirationDate(Date _expirationDate) {
    expirationDate = _expirationDate;
  }
}
