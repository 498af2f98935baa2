/*
 * Abstract persistable node of a catalog tree that carries position, title, type, description, a
 * reference oid and a display order, each with a BaseObject change bit, 1 to 6 in that order.
 * Subclasses supply copy(); isFolder reads the type, and validate checks only the title. String
 * setters record a change only when the value really differs, while the int setters also record it
 * whenever isNew() is true, so a fresh node marks even default values as changed.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.Hashtable;

public abstract class CatalogTreeNode extends BaseObject implements Folder,
        TreeNode {

    private static final long serialVersionUID = -9031486219312206713L;

    protected String mPosition;

    protected String mTitle;

    protected int mType;

    protected String mDescription;

    protected String mRefOid;

    protected int mDisplayOrder;
    
    /**
     * One past the highest change bit used here, which is 6.
     */
    public static final int UNUSEDBIT = 7;
    
    public static final int TITLE_LEN = 255;
    
    public static final int DESCRIPTION_LEN = 2000;

    /**
     * Any other type value, including ones set by subclasses, is treated as a non-folder.
     */
    public boolean isFolder() {
        // type 0 marks a folder node
        return (getType() == 0);
    }

    public String getPosition() {
        return mPosition;
    }

    public boolean isPositionDirty() {
        return this.getBit(1);
    }

    public void setPosition(String position) {
        if (position == null && this.mPosition != null || position != null
                && !position.equals(this.mPosition)) {
            this.mPosition = position;
            this.setBit(1, true);
        }
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isTitleDirty() {
        return this.getBit(2);
    }

    public void setTitle(String title) {
        if (title == null && this.mTitle != null || title != null
                && !title.equals(this.mTitle)) {
            this.mTitle = title;
            this.setBit(2, true);
        }
    }

    public int getType() {
        return mType;
    }

    public boolean isTypeDirty() {
        return this.getBit(3);
    }

    /*
     *  A new object accepts the same value again so that the dirty bit gets set.
     */
    public void setType(int type) {
        if (type != this.mType || isNew()) {
            this.mType = type;
            this.setBit(3, true);
        }
    }

    /**
     * Turns a null description into an empty string and keeps it in the field without setting bit
     * 4; after that, setDescription(null) counts as a change.
     */
    public String getDescription() {
        if (null == mDescription)
        	mDescription = "";
        return mDescription;
    }

    public boolean isDescriptionDirty() {
        return this.getBit(4);
    }

    public void setDescription(String description) {
        if (description == null && this.mDescription != null
                || description != null
                && !description.equals(this.mDescription)) {
            this.mDescription = description;
            this.setBit(4, true);
        }
    }

    public String getRefOid() {
        return mRefOid;
    }

    public boolean isRefOidDirty() {
        return this.getBit(5);
    }

    public void setRefOid(String refOid) {
        if (refOid == null && this.mRefOid != null || refOid != null
                && !refOid.equals(this.mRefOid)) {
            this.mRefOid = refOid;
            this.setBit(5, true);
        }
    }

    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    public boolean isDisplayOrderDirty() {
        return this.getBit(6);
    }

    public void setDisplayOrder(int displayOrder) {
        if (displayOrder != this.mDisplayOrder || isNew()) {
            this.mDisplayOrder = displayOrder;
            this.setBit(6, true);
        }
    }
    
    public abstract TreeNode copy();

    /*
     * validate the object. return a hash list. If successful, return an empty 
     * hashlist
     */
    public Hashtable validate() {
        // 25 is only the initial capacity of the error table.
        Hashtable errorList = new Hashtable(25);
        String aString = getTitle();

        // Both the rule check and the length check, limited to TITLE_LEN of 255, report under the
        // label TITLE.
        ValidationUtil.validate(errorList, aString, new String[]{"notNull","required"}, "TITLE");
        ValidationUtil.validateLength(errorList, aString, TITLE_LEN, "TITLE");
        
        return errorList;
    }


}
