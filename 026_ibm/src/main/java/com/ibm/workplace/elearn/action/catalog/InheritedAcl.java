/*
 * Plain holder that pairs a folder title with a list of ACLs, both starting as null.
 */
package com.ibm.workplace.elearn.action.catalog;

import java.util.List;

public class InheritedAcl {

    private String mFolderTitle = null;
    private List mAcls = null;

    public InheritedAcl() {

    }

    public String getFolderTitle() {
        return mFolderTitle;
    }

    public void setFolderTitle(String p) {
        mFolderTitle = p;
    }

    public List getAcls() {
        return mAcls;
    }

    public void setAcls(List l) {
        mAcls = l;
    }


}
