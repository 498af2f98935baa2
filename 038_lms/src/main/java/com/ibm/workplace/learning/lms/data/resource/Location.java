/*
 * Groups a location's oid and name with an Address object. The Address is stored by reference, not
 * copied, and every field is null until set.
 */
package com.ibm.workplace.learning.lms.data.resource;

import com.ibm.learning.common.data.BaseLearningDataObject;
import com.ibm.workplace.learning.lms.data.common.Address;

/**
 * A location where rooms are.
 */
public class Location extends BaseLearningDataObject {

    private String locationOid;
    private String name;
    /**
     * getAddress hands back the very instance passed to setAddress.
     */
    private Address address;

    /**
     * Default constructor
     */
    public Location() {
    }

    public String getLocationOid() {
        return locationOid;
    }

    public void setLocationOid(String locationOid) {
        this.locationOid = locationOid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
