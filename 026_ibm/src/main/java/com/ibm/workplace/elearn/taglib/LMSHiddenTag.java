package com.ibm.workplace.elearn.taglib;

public class LMSHiddenTag 
    extends LMSBaseFieldTag {

    /**
     * use serialVersionUID for interoperability
     */
    private final static long serialVersionUID = 1L;

    /**
     * Rendered by LMSBaseFieldTag as an input of type "hidden".
     */
    public LMSHiddenTag() {
        super();
        this.type = "hidden";
    }
    /**
     * Release all allocated resources.
     */
    public void release() {
        super.release();
    }
}
