/*
 * Holds a learning folder's owner oid, name and description, plus a list of the folder's contained
 * object beans, on top of BaseObject. Each string setter stores the value and sets that property's
 * dirty bit (1 user oid, 2 name, 3 description) only when the value really changes, with null
 * counted as its own value. The contained-object list has no dirty bit.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Learning Folder bean
 */
public class LearningFolderBean extends BaseObject {
    private static final long serialVersionUID = 1L;

    private String mUserOid;
    private String mName;
    private String mDescription;


    /**
     * Starts as an empty list rather than null. The setter below replaces it by reference with
     * whatever list is passed.
     */
    private List mInLearningFolderObjectBeans = new ArrayList();

    // first dirty bit not used by any property
    public static final int UNUSEDBIT = 4;

    public LearningFolderBean() {
    }

    public LearningFolderBean(String oid) {
        super(oid);
    }

    public String getUserOid() {
        return mUserOid;
    }

    public boolean isUserOidDirty() {
        return getBit(1);
    }

    public void setUserOid(String new_userOid) {
        // Example: if mUserOid is "A", setUserOid("A") does nothing, while setUserOid(null) stores
        // null and sets bit 1.
        if ((new_userOid == null && mUserOid != null) || (new_userOid != null && !new_userOid.equals(mUserOid))) {
            mUserOid = new_userOid;
            setBit(1, true);
        }
    }

    public String getName() {
        return mName;
    }

    public boolean isNameDirty() {
        return getBit(2);
    }

    public void setName(String new_name) {
        if ((new_name == null && mName != null) || (new_name != null && !new_name.equals(mName))) {
            mName = new_name;
            setBit(2, true);
        }
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean isDescriptionDirty() {
        return getBit(3);
    }

    public void setDescription(String new_description) {
        if ((new_description == null && mDescription != null) || (new_description != null && !new_description.equals(mDescription))) {
            mDescription = new_description;
            setBit(3, true);
        }
    }

    public List getInLearningFolderObjectBeans() {
        return mInLearningFolderObjectBeans;
    }

    public void setInLearningFolderObjectBeans(List new_beans) {
        mInLearningFolderObjectBeans = new_beans;
    }
}
