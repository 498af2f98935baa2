package com.ibm.workplace.elearn.taglib;

public class LMSFileTag 
    extends LMSBaseFieldTag {

    /**
     * use serialVersionUID for interoperability
     */
    private final static long serialVersionUID = 1L;

    /**
     * Rendered by LMSBaseFieldTag as an input of type "file".
     */
    public LMSFileTag() {
        super();
        this.type = "file";
    }

    /**
     * Release all allocated resources.
     */
    public void release() {
        super.release();
    }
}
