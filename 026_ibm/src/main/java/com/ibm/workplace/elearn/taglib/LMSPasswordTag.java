package com.ibm.workplace.elearn.taglib;

public class LMSPasswordTag extends LMSBaseFieldTag{
    /**
         * Serial Version UID needed for Serializable
         * objects which extend Action{Form,Servlet}
         */
        private static final long serialVersionUID = 1L;
    /**
     * Construct a password field with default type
     */
    public LMSPasswordTag() {

        super();
        // Only the input type differs from LMSBaseFieldTag.
        this.type = "password";

    }

    
    /**
     * Release resources allocated by this tag.
     */
    public void release() {

        super.release();
    }
}
