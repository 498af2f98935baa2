package com.ibm.workplace.elearn.model;

/**
 * The TextBean interface extracts a common set of attributes
 * from the various text representations in the persistence layer.
 */
public interface TextBean {

    //-------------------------------------------------
    // Accessors
    //-------------------------------------------------

    /**
     * Get the locale name associated with this bean.
     *
     * @return String The locale name assigned to this bean.
     */
    public String getLang();

}
