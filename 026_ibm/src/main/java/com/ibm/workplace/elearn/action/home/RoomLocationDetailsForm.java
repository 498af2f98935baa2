/*
 * Adds address lines, city, state, zip code, country, directions and one joined equipment string
 * to the room fields inherited from RoomForm. The equipment setter takes an array and a separator
 * and stores a single display string. prepopulate is empty, so the values come only from setters
 * such as those called by RoomLocationDetailsAction.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.resource.RoomForm;

import javax.servlet.http.HttpServletRequest;

public class RoomLocationDetailsForm extends RoomForm {
    private static final long serialVersionUID = 1L;

    private String mAddrLine1;
    private String mAddrLine2;
    private String mCity;
    private String mState;
    private String mZipCode;
    private String mCountry;
    private String mDirections;
    private String mEquipmentList;

    public String getAddrLine1() {
        return mAddrLine1;
    }

    public String getAddrLine2() {
        return mAddrLine2;
    }

    public String getCity() {
        return mCity;
    }

    public String getState() {
        return mState;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public String getDirections() {
        return mDirections;
    }

    public String getEquipmentList() {
        return mEquipmentList;
    }

    public void setAddrLine1(String addrLine1) {
        mAddrLine1 = addrLine1;
    }

    public void setAddrLine2(String addrLine2) {
        mAddrLine2 = addrLine2;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setState(String state) {
        mState = state;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setZipCode(String zipCode) {
        mZipCode = zipCode;
    }

    public void setDirections(String directions) {
        mDirections = directions;
    }

    public void setEquipmentList(String[] equipment, char separator) {
        // Reset first, so a null or empty array yields an empty string rather than the value from
        // an earlier call.
        mEquipmentList = "";

        if ((equipment != null) && (equipment.length > 0)) {
            StringBuffer sb = new StringBuffer();

            int i;
            int last = equipment.length - 1;
            // The loop stops before the last element, so no trailing separator is written. i is
            // declared outside the loop so the last element can be appended after it. Example: {A,
            // B, C} with ';' gives "A; B; C", and a single element gives just that element.
            for (i = 0; i < last; i++) {
                sb.append(equipment[i]);
                sb.append(separator);
                sb.append(' ');
            }
            sb.append(equipment[i]);

            mEquipmentList = sb.toString();
        }

    }

    /**
     * Empty body: nothing is loaded when the form is prepopulated.
     */
    public void prepopulate(HttpServletRequest request) {
    }

}
