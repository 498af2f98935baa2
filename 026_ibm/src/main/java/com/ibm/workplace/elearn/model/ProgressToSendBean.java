/*
 * Copies a ProgressBean's scalar fields in through one constructor, and getBean copies them back
 * out into a new ProgressBean; neither copies the attempt or tracking-remark lists.
 */
package com.ibm.workplace.elearn.model;

public class ProgressToSendBean extends ProgressBean {
  private static final long serialVersionUID = 1L;

  public ProgressToSendBean() {
  }

  public ProgressToSendBean(String oid) {
    super(oid);
  }

  /**
   * The implicit ProgressBean() call runs first and leaves both lists null; modified state is
   * reset to 1, not taken from source.
   */
  public ProgressToSendBean(ProgressBean source) {
    // copy
    setAttemptCount( source.getAttemptCount() );
    setCompletionAmount( source.getCompletionAmount() );
    setDuration( source.getDuration() );
    setEndtime( source.getEndtime() );
    setEnrollmentOid( source.getEnrollmentOid() );
    setMetadataTreeOid( source.getMetadataTreeOid() );
    setModifiedState( (short) 1 );
    setOid( source.getOid() );
    setStarttime( source.getStarttime() ); 
    setTimesAccessed( source.getTimesAccessed() );    
  }
  
  public ProgressBean getBean() {
    ProgressBean target = new ProgressBean();
    
    target.setAttemptCount( getAttemptCount() );
    target.setCompletionAmount( getCompletionAmount() );
    target.setDuration( getDuration() );
    target.setEndtime( getEndtime() );
    target.setEnrollmentOid( getEnrollmentOid() );
    target.setMetadataTreeOid( getMetadataTreeOid() );
    // Unlike the copy constructor, keeps this object's modified state.
    target.setModifiedState( getModifiedState() );
    target.setOid( getOid() );
    target.setStarttime( getStarttime() );
    target.setTimesAccessed( getTimesAccessed() );
    
    return target;
  }
}
