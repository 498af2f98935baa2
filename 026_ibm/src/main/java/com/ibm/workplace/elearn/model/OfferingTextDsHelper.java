package com.ibm.workplace.elearn.model;

import java.io.Serializable;

/**
 * Plain serializable holder for one language's text of an offering. Setters assign directly and
 * keep no dirty bits.
 */
public class OfferingTextDsHelper implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 6043043273109597082L;

    /** Modelled instance primary key (indirect property <code>oid</code> of bean <code>OfferingText</code>) */
    private String mOid;

    /** Indirect property <code>offeringOid</code> of bean <code>OfferingText</code> */
    private String mOfferingOid;

    /** Indirect property <code>lang</code> of bean <code>OfferingText</code> */
    private String mLang;

    /** Indirect property <code>title</code> of bean <code>OfferingText</code> */
    private String mTitle;

    /** Indirect property <code>description</code> of bean <code>OfferingText</code> */
    private String mDescription;

    public String getOid(){
        return mOid;
    }
    
    public void setOid(String pOid){
        mOid = pOid;
    }
    /**
     * Get the instance of offering.
     *
     */
    public String getOfferingOid() {
        return mOfferingOid;
    }

    public void setOfferingOid(String offeringOid){
        mOfferingOid = offeringOid;
    }

    /**
     * Get the language.
     *
     */
    public String getLang() {
        return mLang;
    }

    public void setLang(String lang){
        mLang = lang;
    }

    /**
     * Get the title of offering.
     *
     */
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title){
        mTitle = title;
    }

    /**
     * Get the description of offering.
     *
     */
    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description){
        mDescription = description;
    }
}
