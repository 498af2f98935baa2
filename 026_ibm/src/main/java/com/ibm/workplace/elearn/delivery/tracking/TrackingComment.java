package com.ibm.workplace.elearn.delivery.tracking;

import com.ibm.workplace.elearn.delivery.DeliveryException;

/**
 * Represents instructor/administrator comments on the learner.  For example, whether the learner
 * passed or failed the course.
 * <p>Unless otherwise specified, any operations on a <code>TrackingComment</code> should take
 * effect during the duration of the course tracking service request (i.e, over the duration of the
 * callback method).
 * 
 * @see TrackingActivity#getTrackingComment(String)
 * @see TrackingActivity#getLearnerComments()
 */
public interface TrackingComment {
    
    /**
     * Commits any unsaved changes to the database.
     * 
     * @throws DeliveryException when an internal error prevents the changes from being committed.
     */
    public void commit() throws DeliveryException;
    
    /**
     * Returns the location property.
     * 
     * @return the location property
     * @see #setLocation(String)
     */
    public String getLocation();
    
    /**
     * Returns the comment value.
     * 
     * @return the comment value
     * @see #setText(String)
     */
    public String getText();
    
    /**
     * Sets the location property.  The location value is a location in the course that specifies a
     * course-defined location meaning (e.g., a slide number or a module number).
     * 
     * <p><b>NOTE:</b>Specifying an invalid location value might generate a warning if
     * the <code>Send Learner Comment E-mail</code> setting is enabled. Specifically, if you specify
     * a comment's location value to something that is not a valid location, the e-mail will
     * send the following comment:
     * <p>"<i>This is an invalid comment provided by the LMS at location: <em>&lt;comment_location&gt;
     * </em>. Please check this comment for a location name that is unknown to the course.</i>"
     * <p>where <code>comment_location</code> is the location value that is not a valid location value
     * in {@link TrackingActivity TrackingActivity's system values}.
     * 
     * @param location the location property value
     * @see #getLocation()
     */
    public void setLocation(String location);
    
    /**
     * Sets the comment value.
     * 
     * @param comment the comment value
     * @see #getText()
     */
    public void setText(String comment);
    
}
