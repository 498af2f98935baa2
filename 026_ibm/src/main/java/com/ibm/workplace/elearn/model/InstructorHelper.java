/*
 * Gathers what an instructor edit needs into one serializable object. It holds the instructor
 * bean, the skills and zones assigned to it, the full skill, zone and group lists to choose from,
 * and the instructor's group and vendor. Instructor fields pass straight through to the bean.
 * Skills and zones are kept here as lists whose setters raise a dirty flag, so a caller can tell
 * whether the assignments were replaced.
 */
package com.ibm.workplace.elearn.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InstructorHelper implements Serializable {
    private static final long serialVersionUID = -5889892432118240361L;

    private InstructorBean mInstructor;
    private List mSkills;
    private List mZones;
    private List mAllSkills;
    private List mAllZones;
    private List mInstructorGroups;
    private InstructorGroupBean mGroup;
    private VendorBean mVendor;
    /**
     * Set to true by the list setters and never cleared in this class; the constructors leave them
     * false even when lists are passed in.
     */
    private boolean mSkillsDirty;
    private boolean mZonesDirty;

    /**
     * Starts with an empty instructor and empty assigned lists; the choice lists, group and vendor
     * stay null until set.
     */
    public InstructorHelper() {
        mInstructor = new InstructorBean();
        mSkills = new ArrayList();
        mZones = new ArrayList();
    }

    /**
     * Keeps the given references without copying, so later changes to the caller's lists show
     * here. None of the arguments is checked for null.
     */
    public InstructorHelper(
        InstructorBean instructor,
        List skills,
        List zones,
        VendorBean vendor,
        InstructorGroupBean group) {
        this.mInstructor = instructor;
        this.mSkills = skills;
        this.mZones = zones;
        this.mVendor = vendor;
        this.mGroup = group;
    }

    // instructor (InstructorBean)
    public InstructorBean getInstructor() {
        return mInstructor;
    }

    public void setInstructor(InstructorBean instructor) {
        this.mInstructor = instructor;
    }

    /**
     * Like every instructor pass-through below, this calls the bean directly and throws
     * NullPointerException if the instructor was set to null.
     */
    public String getDisplayName() {
        return mInstructor.getDisplayName();
    }

    // skills (List)
    public List getSkills() {
        return mSkills;
    }

    /**
     * Marks the skills dirty on every call, even when the same list or an equal one is passed
     * back.
     */
    public void setSkills(List skills) {
        this.mSkills = skills;
        this.mSkillsDirty = true;
    }

    public boolean isSkillsDirty() {
        return mSkillsDirty;
    }

    // zones (List)
    public List getZones() {
        return mZones;
    }

    public void setZones(List zones) {
        this.mZones = zones;
        this.mZonesDirty = true;

    }

    public boolean isZonesDirty() {
        return mZonesDirty;
    }

    // group (InstructorGroupBean)
    public InstructorGroupBean getGroup() {
        return mGroup;
    }

    public void setGroup(InstructorGroupBean group) {
        this.mGroup = group;
    }

    // vendor (VendorBean)
    public VendorBean getVendor() {
        return mVendor;
    }

    public void setVendor(VendorBean vendor) {
        this.mVendor = vendor;
    }

    // getters and setters

    public String getOid() {
        return mInstructor.getOid();
    }

    public void setOid(String oid) {
        mInstructor.setOid(oid);
    }

    public String getUserOid() {
        return mInstructor.getUserOid();
    }

    public void setUserOid(String userOid) {
        mInstructor.setUserOid(userOid);
    }

    public String getVendorOid() {
        return mInstructor.getVendorOid();
    }

    public void setVendorOid(String vendorOid) {
        mInstructor.setVendorOid(vendorOid);
    }

    public String getFirstName() {
        return mInstructor.getFirstName();
    }

    /**
     * The name setters forward a locale along with the value; the helper itself does nothing with
     * it.
     */
    public void setFirstName(String firstName, Locale locale) {
        mInstructor.setFirstName(firstName, locale);
    }

    public String getLastName() {
        return mInstructor.getLastName();
    }

    public void setLastName(String lastName, Locale locale) {
        mInstructor.setLastName(lastName, locale);
    }

    public String getSecondName() {
        return mInstructor.getSecondName();
    }

    public void setSecondName(String secondName, Locale locale) {
        mInstructor.setSecondName(secondName, locale);
    }

    public String getSecondLastName() {
        return mInstructor.getSecondLastName();
    }

    public void setSecondLastName(String secondLastName, Locale locale) {
        mInstructor.setSecondLastName(secondLastName, locale);
    }

    public String getInstructorPhone() {
        return mInstructor.getInstructorPhone();
    }

    public void setInstructorPhone(String instructorPhone) {
        mInstructor.setInstructorPhone(instructorPhone);
    }

    public String getInstructorEmail() {
        return mInstructor.getInstructorEmail();
    }

    public void setInstructorEmail(String instructorEmail) {
        mInstructor.setInstructorEmail(instructorEmail);
    }

    public boolean getStateType() {
        return mInstructor.getStateType();
    }

    public void setStateType(boolean stateType) {
        mInstructor.setStateType(stateType);
    }

    public String getInstructorGroupOid() {
        return mInstructor.getInstructorGroupOid();
    }

    public void setInstructorGroupOid(String instructorGroupOid) {
        mInstructor.setInstructorGroupOid(instructorGroupOid);
    }

    public void setDisplayName(String displayName) {
        mInstructor.setDisplayName(displayName);
    }

    /**
     * The full list of skills to choose from. It is kept apart from the instructor's own skills in
     * getSkills and is not tracked by any dirty flag.
     */
    public List getAllSkills() {
        return mAllSkills;
    }

    public void setAllSkills(List allSkills) {
        this.mAllSkills = allSkills;
    }

    public List getAllZones() {
        return mAllZones;
    }

    public void setAllZones(List allZones) {
        this.mAllZones = allZones;
    }

    public List getInstructorGroups() {
        return mInstructorGroups;
    }

    public void setInstructorGroups(List instructorGroups) {
        this.mInstructorGroups = instructorGroups;
    }

}
