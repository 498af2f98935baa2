package com.ibm.workplace.elearn.model;

import java.util.Hashtable;

/**
 * Interface that declares some of the properties of the bean associated with the <code>Folder</code> 
 * class. Classes that wish to behave as Folders need to implement this interface.
 */
public interface Folder {


    /** Folder attributes */
    /** Title */
    static final String TITLE                   = "TITLE";
    /**
     * Interface fields are implicitly public static final. TITLE is required; DESCRIPTION has no
     * required flag.
     */
    static final boolean TITLE_REQ               = true;

    /** Description */
    static final String DESCRIPTION             = "DESCRIPTION";

    public String getOid();

    public void setOid(String oid);

    public String getDescription();

    public void setDescription(String description);

    public String getTitle();

    public void setTitle(String title);

    public Hashtable validate();
}
