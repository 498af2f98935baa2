package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * CatalogEntry JavaBean: the fields every course, curriculum, certificate and offering of the catalog shares.
 */
public class CatalogEntry extends BaseLearningDataObject {

    /**
     * Id of the catalog entry
     */
    private String catalogEntryOid;
    /**
     * Catalog code
     */
    private String code;
    /**
     * Title
     */
    private String title;
    /**
     * Description
     */
    private String description;

    /**
     * Default constructor
     */
    public CatalogEntry() {
    }

    public String getCatalogEntryOid() {
        return catalogEntryOid;
    }

    public void setCatalogEntryOid(String catalogEntryOid) {
        this.catalogEntryOid = catalogEntryOid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
