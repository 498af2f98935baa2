/*
 * Models an offering-folder XML element as a BaseElement whose named slots are declared in the
 * constructor: an Id attribute, Title and Description text elements, and repeatable child slots
 * for nested folders, courses, curricula and certificates. Every accessor reads or writes through
 * the base class's basicGet and basicSet using the same name string the constructor registered, so
 * a slot must be registered before its accessors are used. Single values live at index 0. Each
 * child list is exposed four ways: by index, as a whole array, as a replacement array and as a
 * count.
 */
package com.ibm.workplace.elearn.api.beans;

import java.util.List;

public class OfferingFolderElement
        extends com.ibm.workplace.elearn.api.beans.BaseElement {
    private static final long serialVersionUID = 1L;

    /**
     * Serves both as this element's own local name and as the name of the child slot for nested
     * folders, so a folder can contain folders.
     */
    public static final String ELEMENT_OFFERINGFOLDER = "OfferingFolder";

    private static final String OFFERINGFOLDER_ID = "Id";
    private static final String OFFERINGFOLDER_TITLE = "Title";
    private static final String OFFERINGFOLDER_DESCRIPTION = "Description";

    public OfferingFolderElement() {
        super();

        super.changeLocalName(ELEMENT_OFFERINGFOLDER);

        // Id is registered as an attribute, not a child element, while Title and Description are
        // child elements; all three hold a String at index 0.
        super.addAttribute(OFFERINGFOLDER_ID, java.lang.String.class);
        super.addElement(OFFERINGFOLDER_TITLE, java.lang.String.class);
        super.addElement(OFFERINGFOLDER_DESCRIPTION, java.lang.String.class);
            
        // The child slot names here are repeated as literals in the accessors below, such as
        // "Course", so renaming one means changing both places.
        addElement(OfferingFolderElement.ELEMENT_OFFERINGFOLDER,
            com.ibm.workplace.elearn.api.beans.OfferingFolderElement.class);
        addElement("Course",
            com.ibm.workplace.elearn.api.beans.CourseElement.class);
        addElement("Curriculum",
            com.ibm.workplace.elearn.api.beans.CurriculumElement.class);
        addElement("Certificate",
            com.ibm.workplace.elearn.api.beans.CertificateElement.class);
    }

    /**
     * Returns the value of Id attribute.
     *
     * @return the value of Id attribute.
     */
    public String getId() {
        // Casts the stored value to String; the index is 0 because Id holds a single value.
        return (String) super.basicGet(OFFERINGFOLDER_ID,0);
    }

    /**
     * Sets the value of Id attribute.
     *
     * @param id the new value of Id attribute.
     */
    public void setId(String id) {
        super.basicSet(OFFERINGFOLDER_ID, 0, id);
    }

    public String getTitle() {
        return (String) super.basicGet(OFFERINGFOLDER_TITLE, 0);
    }

    public void setTitle(String title) {
        super.basicSet(OFFERINGFOLDER_TITLE, 0, title);
    }

    public String getDescription() {
        return (String) super.basicGet(OFFERINGFOLDER_DESCRIPTION, 0);
    }

    public void setDescription(String description) {
        super.basicSet(OFFERINGFOLDER_DESCRIPTION, 0, description);
    }

    // ======== OfferingFolder operations ========
    public OfferingFolderElement getOfferingFolderElement(int index) {
        return (OfferingFolderElement) super.basicGet(ELEMENT_OFFERINGFOLDER, index);
    }

    public void setOfferingFolderElement(int index, OfferingFolderElement elem) {
        super.basicSet(ELEMENT_OFFERINGFOLDER, index, elem);
    }

    /**
     * basicGet with only a name returns the whole list for the slot, and its size fixes the length
     * of the typed array passed to basicToArray, so an empty slot gives a zero-length array.
     */
    public OfferingFolderElement[] getOfferingFolderElement() {
        java.util.List list = 
            super.basicGet(ELEMENT_OFFERINGFOLDER);
        return (OfferingFolderElement[]) super.basicToArray(
            list, new OfferingFolderElement[list.size()]);
    }

    /**
     * Replaces the whole nested-folder list with the list basicToList builds from the array,
     * unlike the indexed setter, which changes one position.
     */
    public void setOfferingFolderElement(OfferingFolderElement[] array) {
        super.basicSet(ELEMENT_OFFERINGFOLDER, super.basicToList(array));
    }

    /**
     * Takes the size of the list basicGet returns, the same size the array getter uses to create
     * its array.
     */
    public int getOfferingFolderElementCount() {
        return super.basicGet(ELEMENT_OFFERINGFOLDER).size();
    }

    // ======== Course operations ========
    public CourseElement getCourseElement(int index) {
        return (CourseElement) super.basicGet("Course", index);
    }

    public void setCourseElement(int index, CourseElement elem) {
        super.basicSet("Course", index, elem);
    }

    public CourseElement[] getCourseElement() {
        java.util.List list = 
            super.basicGet("Course");
        return (CourseElement[]) super.basicToArray(
            list, new CourseElement[list.size()]);
    }

    public void setCourseElement(CourseElement[] array) {
        super.basicSet("Course", super.basicToList(array));
    }

    public int getCourseElementCount() {
        return super.basicGet("Course").size();
    }

    // ======== Curriculum operations ========
    public CurriculumElement getCurriculumElement(int index) {
        return (CurriculumElement) super.basicGet("Curriculum", index);
    }

    public void setCurriculumElement(int index, CurriculumElement elem) {
        super.basicSet("Curriculum", index, elem);
    }

    public CurriculumElement[] getCurriculumElement() {
        java.util.List list = 
            super.basicGet("Curriculum");
        return (CurriculumElement[]) super.basicToArray(
            list, new CurriculumElement[list.size()]);
    }

    public void setCurriculumElement(CurriculumElement[] array) {
        super.basicSet("Curriculum", super.basicToList(array));
    }

    public int getCurriculumElementCount() {
        return super.basicGet("Curriculum").size();
    }

    // ======== Certificate operations ========
    public CertificateElement getCertificateElement(int index) {
        return (CertificateElement) super.basicGet("Certificate", index);
    }

    public void setCertificateElement(int index, CertificateElement elem) {
        super.basicSet("Certificate", index, elem);
    }

    /**
     * Follows the same pattern as the other array getters: the size of the Certificate list sets
     * the typed array's length.
     */
    public CertificateElement[] getCertificateElement() {
        java.util.List list = 
            super.basicGet("Certificate");
        return (CertificateElement[]) super.basicToArray(
            list, new CertificateElement[list.size()]);
    }

    public void setCertificateElement(CertificateElement[] array) {
        super.basicSet("Certificate", super.basicToList(array));
    }

    public int getCertificateElementCount() {
        return super.basicGet("Certificate").size();
    }

}
