/*
 * Carries one learning folder between layers: its oid, a user oid, a name, a description and the
 * learning objects filed in it; the remote folder API both accepts and returns instances of it.
 */
package com.ibm.workplace.learning.lms.data.learningfolder;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * The Learing Folder VO object
 */

public class LearningFolder extends BaseLearningDataObject {
    private String userOid;
    private String folderOid;
    private String name;
    private String description;

    /**
     * The setter keeps the caller's array itself and the getter hands back that same reference, so
     * changes to its elements show through; it stays null until set.
     */
    private LearningObject[] learningObjects;

    //no-arg constructor
    public LearningFolder() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFolderOid() {
        return folderOid;
    }

    public void setFolderOid(String folderOid) {
        this.folderOid = folderOid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserOid() {
        return userOid;
    }

    public void setUserOid(String userOid) {
        this.userOid = userOid;
    }

    public LearningObject[] getLearningObjects() {
        return learningObjects;
    }

    public void setLearningObjects(LearningObject[] learningObjects) {
        this.learningObjects = learningObjects;
    }
}
