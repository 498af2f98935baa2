package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Criteria of a search for the users enrolled in an offering; fields left null match any user.
 */
public class EnrolledUserSearchCriteria extends BaseLearningDataObject {

    private String userId;
    private String firstName;
    private String lastName;

    /**
     * Default constructor
     */
    public EnrolledUserSearchCriteria() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
