/*
 * One folder of course masters: oid, name, description and a depth. The depth is a plain int with
 * no checks, and a folder holds no reference to its parent or children.
 */
package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A folder of course masters; level 0 is the root.
 */
public class MasterFolder extends BaseLearningDataObject {

    private String folderOid;
    private String folderName;
    private String description;
    /**
     * Reads 0, the root value, until setLevel runs, so an unset folder looks like a root.
     */
    private int level;

    /**
     * Default constructor
     */
    public MasterFolder() {
    }

    public String getFolderOid() {
        return folderOid;
    }

    public void setFolderOid(String folderOid) {
        this.folderOid = folderOid;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
