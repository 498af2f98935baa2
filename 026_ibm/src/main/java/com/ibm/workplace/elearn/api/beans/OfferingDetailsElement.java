package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.api.service.OfferingInputElement;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.OfferingHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Object Bean for OfferingDetails element Contains all of the OfferingDetails
 * xml element's sub-elements and provides convenience methods to get/set values
 * 
 */

public class OfferingDetailsElement extends BaseElement {

    private static final long serialVersionUID = 1L;
    
    /**
     * Name of the xml element this class maps to. Useful for when code needs
     * to refer to the element name.
     */
    public static final String ELEMENT_OFFERINGDETAILS = "OfferingDetails";

    public static final String OFFERINGDETAILS_ID = "Id";

    public static final String OFFERINGDETAILS_COURSEID = "CourseId";

    public static final String OFFERINGDETAILS_STARTDATE = "StartDate";

    private static final String OFFERINGDETAILS_ENDDATE = "EndDate";

    private static final String OFFERINGDETAILS_STARTREGISTRATION = "StartRegistration";

    private static final String OFFERINGDETAILS_ENDREGISTRATION = "EndRegistration";

    private static final String OFFERINGDETAILS_ENROLLMENTMIN = "EnrollmentMin";

    private static final String OFFERINGDETAILS_ENROLLMENTMAX = "EnrollmentMax";

    private static final String OFFERINGDETAILS_INSTRUCTORS = "Instructors";

    private static final String OFFERINGDETAILS_STATUS = "Status";
    
    private static final String OFFERINGDETAILS_CITY = "City";

    private static final String OFFERINGDETAILS_STATE = "State";
    
    private static final String OFFERINGDETAILS_COUNTRY = "Country";

    /**
     * The three allowed status names are resolved once, when the class is loaded. They form the
     * domain that checkDomain accepts for Status in both create and update validation.
     */
    private static String AVAILABLE = getResourceString("catalog.attrib.offering.status.available");

    private static String DRAFT = getResourceString("catalog.attrib.offering.status.draft");

    private static String INACTIVE = getResourceString("catalog.attrib.offering.status.inactive");

    /**
     * Construct an OfferingDetails element.
     */
    public OfferingDetailsElement() {
        changeLocalName(ELEMENT_OFFERINGDETAILS);
        // Id is registered as an attribute, while every other field is a child element.
        addAttribute(OFFERINGDETAILS_ID, (stringClass == null ? (stringClass = loadClass("java.lang.String"))
                : stringClass));
        addElement(OFFERINGDETAILS_COURSEID, (stringClass == null ? (stringClass = loadClass("java.lang.String"))
                : stringClass));
        addElement(OFFERINGDETAILS_STARTDATE, (dateClass == null ? (dateClass = loadClass("java.util.Date"))
                : dateClass));
        addElement(OFFERINGDETAILS_ENDDATE, (dateClass == null ? (dateClass = loadClass("java.util.Date"))
                : dateClass));
        addElement(OFFERINGDETAILS_STARTREGISTRATION, (dateClass == null ? (dateClass = loadClass("java.util.Date"))
                : dateClass));
        addElement(OFFERINGDETAILS_ENDREGISTRATION, (dateClass == null ? (dateClass = loadClass("java.util.Date"))
                : dateClass));
        addElement(OFFERINGDETAILS_ENROLLMENTMIN, (integerClass == null ? (integerClass = loadClass("java.lang.Integer"))
                : integerClass));
        addElement(OFFERINGDETAILS_ENROLLMENTMAX, (integerClass == null ? (integerClass = loadClass("java.lang.Integer"))
                : integerClass));
        // The nested class is loaded by its binary name, which uses '$' rather than '.'.
        addElement(OFFERINGDETAILS_INSTRUCTORS, (instructorsClass == null ? (instructorsClass = loadClass("com.ibm.workplace.elearn.api.beans.OfferingDetailsElement$Instructors"))
                : instructorsClass));
        addElement(OFFERINGDETAILS_STATUS, (stringClass == null ? (stringClass = loadClass("java.lang.String"))
                : stringClass));
        addElement(OFFERINGDETAILS_CITY, (stringClass == null ? (stringClass = loadClass("java.lang.String"))
                : stringClass));
        addElement(OFFERINGDETAILS_STATE, (stringClass == null ? (stringClass = loadClass("java.lang.String"))
                : stringClass));
        addElement(OFFERINGDETAILS_COUNTRY, (stringClass == null ? (stringClass = loadClass("java.lang.String"))
                : stringClass));
    }

    /**
     * Validation rules for create
     * 
     */
    public void validateForCreate() {
        // Create requires CourseId and StartDate, and Status must be one of the three allowed
        // names.
        checkField(0, OFFERINGDETAILS_COURSEID);
        checkField(0, OFFERINGDETAILS_STARTDATE);
        checkDomain(OFFERINGDETAILS_STATUS, new String[] { AVAILABLE, DRAFT, INACTIVE });
    }

    /**
     * Validation rules for update
     * 
     * @param offeringHelper
     */
    public void validateForUpdate(OfferingHelper offeringHelper) {
        // Update requires Id and checks StartDate with a different first argument than create
        // does.
        checkField(0, OFFERINGDETAILS_ID);
        // CourseId may not change on update. Its value is checked against the catalog entry oid of
        // the existing offering.
        checkFieldHasNotBeenUpdated(OFFERINGDETAILS_COURSEID, offeringHelper.getCatalogentryOid());
        checkField(1, OFFERINGDETAILS_STARTDATE);
        checkDomain(OFFERINGDETAILS_STATUS, new String[] { AVAILABLE, DRAFT, INACTIVE });
    }

    /**
     * Convenience method to initialize from a OfferingHelper.
     * 
     * @param offeringHelper -
     *            OfferingHelper with data to initialize with
     */
    public OfferingDetailsElement(OfferingHelper offeringHelper) {
        // this() must run first so that every attribute and element is registered before the
        // setters use them.
        this();
        setId(offeringHelper.getOfferingOid());
        setCourseId(offeringHelper.getCatalogentryOid());
        setStartDate(offeringHelper.getStartdate());
        setEndDate(offeringHelper.getEnddate());
        setStartRegistration(offeringHelper.getStartRegPeriod());
        setEndRegistration(offeringHelper.getEndRegPeriod());
        setEnrollmentMin(new Integer(offeringHelper.getEnrollmin()));
        setEnrollmentMax(new Integer(offeringHelper.getEnrollmax()));
        // The helper's instructor list is used without a null check, and only a non-empty list
        // produces an Instructors element.
        List instructorBeans = offeringHelper.getInstructors();
        if (instructorBeans.size() > 0) {
            String[] instructorOids = new String[instructorBeans.size()];
            int counter = 0;
            for (Iterator i = instructorBeans.iterator(); i.hasNext();) {
                InstructorBean instructorBean = (InstructorBean) i.next();
                instructorOids[counter++] = instructorBean.getOid();
            }
            setInstructors(instructorOids);
        }
        // The helper's numeric status is turned into its English display name. A code other than
        // 1, 2 or 3 yields a null status.
        setStatus(getStatusNameFromStatusId(String.valueOf(offeringHelper.getStatus())));
        setCity(notnull(offeringHelper.getCity()));
        setState(notnull(offeringHelper.getState()));
        setCountry(notnull(offeringHelper.getCountry()));
    }

    /**
     * Convenience method to initialize from a OfferingInputElement.
     * 
     * @param offInput -
     *            OfferingInputElement with data to initialize with
     */
    public OfferingDetailsElement(OfferingInputElement offInput) {
        // Only values that are non-null in the input are copied, so fields missing from the input
        // stay unset here instead of being set to null.
        this();
        if (offInput.getCourseEntryId() != null)
            setCourseId(offInput.getCourseEntryId());
        if (offInput.getStartDate() != null)
            setStartDate(offInput.getStartDate());
        if (offInput.getEndDate() != null)
            setEndDate(offInput.getEndDate());
        if (offInput.getStartRegistration() != null)
            setStartRegistration(offInput.getStartRegistration());
        if (offInput.getEndRegistration() != null)
            setEndRegistration(offInput.getEndRegistration());
        if (offInput.getEnrollMin() != null)
            setEnrollmentMin(offInput.getEnrollMin());
        if (offInput.getEnrollMax() != null)
            setEnrollmentMax(offInput.getEnrollMax());
        List instructors = offInput.getInstructors();
        // The input's instructor list may be null. Its entries are cast to String, so any other
        // element type throws ClassCastException.
        if (instructors != null && instructors.size() > 0) {
            String[] instructorOids = new String[instructors.size()];
            int counter = 0;
            for (Iterator i = instructors.iterator(); i.hasNext();) {
                String instructor = (String) i.next();
                instructorOids[counter++] = instructor;
            }
            setInstructors(instructorOids);
        }
        // Status is converted from its code to its English name, the same way as in the helper
        // constructor.
        if (offInput.getStatus() != null)
            setStatus(getStatusNameFromStatusId(String.valueOf(offInput.getStatus())));
        if (offInput.getCity() != null)
            setCity(offInput.getCity());
        if (offInput.getState() != null)
            setState(offInput.getState());
        if (offInput.getCountry() != null)
            setCountry(offInput.getCountry());
    }

    /**
     * Get the value of the Id attribute.
     * 
     * @return Value of the Id attribute.
     */
    public String getId() {
        return (String) basicGet(OFFERINGDETAILS_ID, 0);
    }

    /**
     * Set the value of the Id attribute.
     * 
     * @param value -
     *            The value of the Id attribute.
     */
    public void setId(String value) {
        basicSet(OFFERINGDETAILS_ID, 0, value);
    }

    /**
     * Get the value of the CourseId element.
     * 
     * @return Value of the CourseId element.
     */
    public String getCourseId() {
        return (String) basicGet(OFFERINGDETAILS_COURSEID, 0);
    }

    /**
     * Set the value of the CourseId element.
     * 
     * @param value -
     *            The value of the CourseId element.
     */
    public void setCourseId(String value) {
        basicSet(OFFERINGDETAILS_COURSEID, 0, value);
    }

    /**
     * Get the value of the StartDate element.
     * 
     * @return Value of the StartDate element.
     */
    public Date getStartDate() {
        return (Date) basicGet(OFFERINGDETAILS_STARTDATE, 0);
    }

    /**
     * Set the value of the StartDate element.
     * 
     * @param value -
     *            The value of the StartDate element.
     */
    public void setStartDate(Date value) {
        basicSet(OFFERINGDETAILS_STARTDATE, 0, value);
    }

    /**
     * Get the value of the EndDate element.
     * 
     * @return Value of the EndDate element.
     */
    public Date getEndDate() {
        return (Date) basicGet(OFFERINGDETAILS_ENDDATE, 0);
    }

    /**
     * Set the value of the EndDate element.
     * 
     * @param value -
     *            The value of the EndDate element.
     */
    public void setEndDate(Date value) {
        basicSet(OFFERINGDETAILS_ENDDATE, 0, value);
    }

    /**
     * Get the value of the StartRegistration element.
     * 
     * @return Value of the StartRegistration element.
     */
    public Date getStartRegistration() {
        return (Date) basicGet(OFFERINGDETAILS_STARTREGISTRATION, 0);
    }

    /**
     * Set the value of the StartRegistration element.
     * 
     * @param value -
     *            The value of the StartRegistration element.
     */
    public void setStartRegistration(Date value) {
        basicSet(OFFERINGDETAILS_STARTREGISTRATION, 0, value);
    }

    /**
     * Get the value of the EndRegistration element.
     * 
     * @return Value of the EndRegistration element.
     */
    public Date getEndRegistration() {
        return (Date) basicGet(OFFERINGDETAILS_ENDREGISTRATION, 0);
    }

    /**
     * Set the value of the EndRegistration element.
     * 
     * @param value -
     *            The value of the EndRegistration element.
     */
    public void setEndRegistration(Date value) {
        basicSet(OFFERINGDETAILS_ENDREGISTRATION, 0, value);
    }

    /**
     * Get the value of the EnrollmentMin element.
     * 
     * @return Value of the EnrollmentMin element.
     */
    public Integer getEnrollmentMin() {
        return (Integer) basicGet(OFFERINGDETAILS_ENROLLMENTMIN, 0);
    }

    /**
     * Set the value of the EnrollmentMin element.
     * 
     * @param value -
     *            The value of the EnrollmentMin element.
     */
    public void setEnrollmentMin(Integer value) {
        basicSet(OFFERINGDETAILS_ENROLLMENTMIN, 0, value);
    }

    /**
     * Get the value of the EnrollmentMax element.
     * 
     * @return Value of the EnrollmentMax element.
     */
    public Integer getEnrollmentMax() {
        return (Integer) basicGet(OFFERINGDETAILS_ENROLLMENTMAX, 0);
    }

    /**
     * Set the value of the EnrollmentMax element.
     * 
     * @param value -
     *            The value of the EnrollmentMax element.
     */
    public void setEnrollmentMax(Integer value) {
        basicSet(OFFERINGDETAILS_ENROLLMENTMAX, 0, value);
    }

    /**
     * Get the value of the Instructors element.
     * 
     * @return Value of the Instructors element.
     */
    public String[] getInstructors() {
        Instructors instructors = (Instructors) basicGet(OFFERINGDETAILS_INSTRUCTORS, 0);
        // Returns null when no Instructors element has been set, which is different from an empty
        // array.
        return instructors != null ? instructors.getInstructors() : null;
    }

    /**
     * Set the value of the Instructors element.
     * 
     * @param value -
     *            The value of the Instructors element.
     */
    public void setInstructors(String[] value) {
        // Each call wraps the array in a new Instructors element that replaces the previous one at
        // index 0, rather than merging with it.
        Instructors instructors = new Instructors();
        instructors.setInstructors(value);
        basicSet(OFFERINGDETAILS_INSTRUCTORS, 0, instructors);
    }

    /**
     * Get the String value of the Status element.
     * 
     * @return Value of the Status element.
     */
    public String getStatus() {
        return (String) basicGet(OFFERINGDETAILS_STATUS, 0);
    }

    /**
     * Set the String value of the Status element.
     * 
     * @param value -
     *            The value of the Status element.
     */
    public void setStatus(String value) {
        basicSet(OFFERINGDETAILS_STATUS, 0, value);
    }

    /**
     * Get the value of the City element.
     * 
     * @return Value of the City element.
     */
    public String getCity() {
        return (String) basicGet(OFFERINGDETAILS_CITY, 0);
    }

    /**
     * Set the value of the City element.
     * 
     * @param value -
     *            The value of the City element.
     */
    public void setCity(String value) {
        basicSet(OFFERINGDETAILS_CITY, 0, value);
    }

    /**
     * Get the value of the State element.
     * 
     * @return Value of the State element.
     */
    public String getState() {
        return (String) basicGet(OFFERINGDETAILS_STATE, 0);
    }

    /**
     * Set the value of the State element.
     * 
     * @param value -
     *            The value of the State element.
     */
    public void setState(String value) {
        basicSet(OFFERINGDETAILS_STATE, 0, value);
    }

    /**
     * Get the value of the Country element.
     * 
     * @return Value of the Country element.
     */
    public String getCountry() {
        return (String) basicGet(OFFERINGDETAILS_COUNTRY, 0);
    }

    /**
     * Set the value of the Country element.
     * 
     * @param value -
     *            The value of the Country element.
     */
    public void setCountry(String value) {
        basicSet(OFFERINGDETAILS_COUNTRY, 0, value);
    }

    /**
     * Convenience method to get the value of the Status element as an Integer code.
     * @return Integer code value of the Status element.
     */
    public int getStatusCode() {
        // Converts the stored status name back to its code. For example, the English draft name
        // maps to "1", which becomes 1. If the status is unset or matches no English name, the
        // lookup returns null and the Integer constructor throws NumberFormatException.
        return new Integer(getStatusIdFromStatusName(getStatus()));
    }

    /**
     * Matches the code case-insensitively and returns null when no pair matches. A null result
     * makes setStatus store null.
     */
    private String getStatusNameFromStatusId(String status_id) {
        ArrayList options = determineStatusOptions();
        for (Iterator i = options.iterator(); i.hasNext();) {
            String[] pair = (String[]) i.next();    // result = { id, name }
            if (pair[0].equalsIgnoreCase(status_id))
                return pair[1];
        }
        return null;
    }

    /**
     * Unlike the reverse lookup, this compares names exactly and is case-sensitive.
     */
    private String getStatusIdFromStatusName(String status_name) {
        ArrayList options = determineStatusOptions();
        for (Iterator i = options.iterator(); i.hasNext();) {
            String[] pair = (String[]) i.next();    // result = { id, name }
            if (pair[1].equals(status_name))
                return pair[0];
        }
        return null;
    }

    /**
     * Builds a fresh list of {code, English name} pairs on every call: available is 2, draft is 1,
     * inactive is 3. Names are always looked up for Locale.ENGLISH, so stored status names are
     * English whatever the caller's locale. Changing a code here changes both directions of the
     * status mapping.
     */
    private ArrayList determineStatusOptions() {
        //String[]{ tool_status_code, page_display_text }
        ArrayList result = new ArrayList(5);
        // The resource path is "resources" followed by CustomizationSet.TEXTPATH.
        String locale = new StringBuffer("resources").append(CustomizationSet.TEXTPATH).toString();
        I18nFacade i18nFacade = new I18nFacade(locale, "ApplicationResources");
        // available
        String name = i18nFacade.getString(Locale.ENGLISH,
            "catalog.attrib.offering.status.available");
        result.add(new String[] { String.valueOf(2), name });
        // draft
        name = i18nFacade.getString(Locale.ENGLISH, "catalog.attrib.offering.status.draft");
        result.add(new String[] { String.valueOf(1), name });
        // inactive
        name = i18nFacade.getString(Locale.ENGLISH, "catalog.attrib.offering.status.inactive");
        result.add(new String[] { String.valueOf(3), name });

        return result;
    }

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Sub-element in the OfferingDetailsElement
     * Object Bean for Instructors element
     * Contains all of the OfferingDetails Instructors xml element's sub-elements
     * and provides convenience methods to get/set values
     */
    public static class Instructors extends BaseElement {
        private static final long serialVersionUID = 1L;
        /**
         * Name of the xml element this class maps to. Useful for when code needs
         * to refer to the element name.
         */
        public static final String ELEMENT_INSTRUCTORS = "Instructors";

        private static final String INSTRUCTORS_INSTRUCTOR = "Instructor";

        /**
         * Construct an Instructors element.
         */
        public Instructors() {
            changeLocalName(ELEMENT_INSTRUCTORS);
            // This nested class shares the outer class's stringClass cache and loadClass.
            addElement(INSTRUCTORS_INSTRUCTOR, (stringClass == null ? (stringClass = loadClass("java.lang.String"))
                    : stringClass), -1);
        }

        /**
         * Get the value of a Instructor element in the Instructor list.
         * 
         * @return The index-th Instructor
         */
        public String getInstructor(int index) {
            return (String) basicGet(INSTRUCTORS_INSTRUCTOR, index);
        }

        /**
         * Set the value of a Instructor element in the Instructor list.
         * 
         * @param index -
         *            Index of the Instructor to set.
         * @param element -
         *            The Instructor to set.
         */
        public void setInstructor(int index, String element) {
            basicSet(INSTRUCTORS_INSTRUCTOR, index, element);
        }

        /**
         * Get an array of the values of Instructor elements.
         * 
         * @return An array containing all of the Instructor elements.
         */
        public String[] getInstructors() {
            List result = basicGet(INSTRUCTORS_INSTRUCTOR);
            // The array is sized from the list, so no instructors gives a zero-length array.
            return (String[])basicToArray(result, new String[result.size()]);
        }

        /**
         * Set values of the Instructor list.
         * 
         * @param elements -
         *            The list containing Instructor values to be set.
         */
        public void setInstructors(String[] elements) {
            // Replaces the whole Instructor list with the given array.
            basicSet(INSTRUCTORS_INSTRUCTOR, basicToList(elements));
        }

        /**
         * Get the number of Instructor elements.
         * 
         * @return Number of Instructor elements.
         */
        public int getInstructorCount() {
            return basicGet(INSTRUCTORS_INSTRUCTOR).size();
        }
    }

    /**
     * Class caches shared by the outer constructor and the nested Instructors. They stay null
     * until first needed.
     */
    static Class stringClass;

    static Class dateClass;

    static Class integerClass;

    static Class instructorsClass;
}
