package com.ibm.workplace.elearn.api.beans;

import java.util.List;

/**
 * Object Bean for Masters element
 * Contains all of the Masters xml element's sub-elements
 * and provides convenience methods to get/set values
 */

public class MastersElement extends BaseElement {
    private static final long serialVersionUID = 1L;

    public static final String ELEMENT_MASTERS = "Masters";
    
    private static final String MASTERS_RESPONSETRUNCATED = "ResponseTruncated";
    
    /**
     * Construct an Masters element.
     */
    public MastersElement() {
    	changeLocalName(ELEMENT_MASTERS);
        // Each element class is resolved with Class.forName only on the first construction and
        // then kept in a static field, so later instances reuse the cached Class. The same pattern
        // repeats for every element registered below.
        addElement("CourseMaster", (courseMasterElementClass 
                        == null ? (courseMasterElementClass 
                            = loadClass(
                                "com.ibm.workplace.elearn.api.beans.CourseMasterElement")) :
                                    courseMasterElementClass));
        addElement("CertificateMaster", (certificateMasterElementClass 
        		== null ? (certificateMasterElementClass = loadClass(
                        "com.ibm.workplace.elearn.api.beans.CertificateMasterElement")) :
                        			certificateMasterElementClass));
        addElement("CurriculumMaster", (curriculumMasterElementClass 
                        == null ? (curriculumMasterElementClass 
                            = loadClass(
                                "com.ibm.workplace.elearn.api.beans.CurriculumMasterElement")) :
                                    curriculumMasterElementClass));
        
        // ResponseTruncated is registered as a String and is only read or written at index 0, so
        // it acts as a single value rather than a list.
        addElement(MASTERS_RESPONSETRUNCATED, (stringClass == null ? (stringClass = loadClass("java.lang.String"))
                : stringClass));
    }
    
    /**
     * Get the value of a CourseMaster element in the CourseMaster list.
     * @return The index-th CourseMaster
     */
    public CourseMasterElement getCourseMasterElement(int index) {
        // The cast relies on CourseMaster having been registered with CourseMasterElement in the
        // constructor.
        return (CourseMasterElement)basicGet("CourseMaster", index);
    }
    
    /**
     * Set the value of a CourseMaster element in the CourseMaster list.
     * @param index Index of the CourseMaster to set.
     * @param element The CourseMaster to set.
     */
    public void setCourseMasterElement(int index, CourseMasterElement element) {
        basicSet("CourseMaster", index, element);
    }
    
    /**
     * Get an array of the values of CourseMaster elements.
     * @return An array containing all of the CourseMaster elements.
     */
    public CourseMasterElement[] getCourseMasterElement() {
        List result = basicGet("CourseMaster");
        // The target array is sized from the current list, so an empty list gives a zero-length
        // array. The same applies to the other list getters.
        return (CourseMasterElement[])basicToArray(result,
                        new CourseMasterElement[result.size()]);
    }
    
    /**
     * Set values of the CourseMaster list.
     * @param elements The list containing CourseMaster values to be set.
     */
    public void setCourseMasterElement(CourseMasterElement[] elements) {
        // Replaces the whole CourseMaster list, not individual entries. The other array setters
        // behave the same way.
        basicSet("CourseMaster", basicToList(elements));
    }
    
    /**
     * Get the number of CourseMaster elements.
     * @return Number of CourseMaster elements.
     */
    public int getCourseMasterElementCount() {
        // The count comes from the same list that the array getter converts, so the two always
        // agree.
        return basicGet("CourseMaster").size();
    }
    
    /**
     * Get the value of a CertificateMaster element in the CertificateMaster list.
     * @return The index-th CertificateMaster
     */
    public CertificateMasterElement getCertificateMasterElement(int index) {
        return (CertificateMasterElement)basicGet("CertificateMaster", index);
    }
    
    /**
     * Set the value of a CertificateMaster element in the CertificateMaster list.
     * @param index Index of the CertificateMaster to set.
     * @param element The CertificateMaster to set.
     */
    public void setCertificateMasterElement(int index, CertificateMasterElement element) {
        basicSet("CertificateMaster", index, element);
    }
    
    /**
     * Get an array of the values of CertificateMaster elements.
     * @return An array containing all of the CertificateMaster elements.
     */
    public CertificateMasterElement[] getCertificateMasterElement() {
        List result = basicGet("CertificateMaster");
        return (CertificateMasterElement[])basicToArray(result,
                        new CertificateMasterElement[result.size()]);
    }
    
    /**
     * Set values of the CertificateMaster list.
     * @param elements The list containing CertificateMaster values to be set.
     */
    public void setCertificateMasterElement(CertificateMasterElement[] elements) {
        basicSet("CertificateMaster", basicToList(elements));
    }
    
    /**
     * Get the number of CertificateMaster elements.
     * @return Number of CertificateMaster elements.
     */
    public int getCertificateMasterElementCount() {
        return basicGet("CertificateMaster").size();
    }
    
    /**
     * Get the value of a CurriculumMaster element in the CurriculumMaster list.
     * @return The index-th CurriculumMaster
     */
    public CurriculumMasterElement getCurriculumMasterElement(int index) {
        return (CurriculumMasterElement)basicGet("CurriculumMaster", index);
    }
    
    /**
     * Set the value of a CurriculumMaster element in the CurriculumMaster list.
     * @param index Index of the CurriculumMaster to set.
     * @param element The CurriculumMaster to set.
     */
    public void setCurriculumMasterElement(int index, CurriculumMasterElement element) {
        basicSet("CurriculumMaster", index, element);
    }
    
    /**
     * Get an array of the values of CurriculumMaster elements.
     * @return An array containing all of the CurriculumMaster elements.
     */
    public CurriculumMasterElement[] getCurriculumMasterElement() {
        List result = basicGet("CurriculumMaster");
        return (CurriculumMasterElement[])basicToArray(result,
                        new CurriculumMasterElement[result.size()]);
    }
    
    /**
     * Set values of the CurriculumMaster list.
     * @param elements The list containing CurriculumMaster values to be set.
     */
    public void setCurriculumMasterElement(CurriculumMasterElement[] elements) {
        basicSet("CurriculumMaster", basicToList(elements));
    }
    
    /**
     * Get the number of CurriculumMaster elements.
     * @return Number of CurriculumMaster elements.
     */
    public int getCurriculumMasterElementCount() {
        return basicGet("CurriculumMaster").size();
    }
    
    /**
     * Get the value of the ResponseTruncated.
     * @return Value of the ResponseTruncated.
     */
    public String getResponseTruncated() {
        // Reads only the first ResponseTruncated value.
        return (String)basicGet(MASTERS_RESPONSETRUNCATED, 0);
    }
    
    /**
     * Set the value of the ResponseTruncated.
     * @param value The value of the ResponseTruncated.
     */
    public void setResponseTruncated(String value) {
        basicSet(MASTERS_RESPONSETRUNCATED, 0, value);
    }

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Wrapping in NoClassDefFoundError, an Error, lets the constructors call this without
            // declaring a checked exception. initCause keeps the original ClassNotFoundException.
            // The cast is needed because initCause returns Throwable.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    /**
     * Class caches for the constructor. They stay null until the first MastersElement is built,
     * and are filled in by the ternaries there.
     */
    static Class courseMasterElementClass;
    
    static Class certificateMasterElementClass;
    
    static Class curriculumMasterElementClass;
    
    static Class stringClass;
}
