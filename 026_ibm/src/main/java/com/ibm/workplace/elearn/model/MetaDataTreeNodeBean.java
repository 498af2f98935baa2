/*
 * Stores one tree node's position, referenced oid and display order, implementing TreeNode.
 * Changes are recorded in bits 1 to 3 of the inherited dirty-bit store. copy produces a fresh bean
 * that holds the same three values.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

public class MetaDataTreeNodeBean extends BaseObject implements TreeNode

{
    private static final long serialVersionUID = 7694939152481284571L;

    private String mPosition;

    private String mRefOid;

    private int mDisplayOrder;

    // Constructors

    public MetaDataTreeNodeBean()

    {

    }

    public MetaDataTreeNodeBean(String oid)

    {
        super(oid);
    }

    // Properties

    public String getPosition()

    {
        return mPosition;
    }

    public boolean isPositionDirty()

    {
        return getBit(1);
    }

    public void setPosition(String position)

    {
        if ((position == null && mPosition != null)
                || (position != null && !position.equals(mPosition)))
        {
            mPosition = position;
            setBit(1, true);
        }
    }

    public String getRefOid()

    {
        return mRefOid;
    }

    public boolean isRefOidDirty()

    {
        return getBit(2);
    }

    public void setRefOid(String refOid)

    {
        if ((refOid == null && mRefOid != null)
                || (refOid != null && !refOid.equals(mRefOid)))
        {
            mRefOid = refOid;
            setBit(2, true);
        }
    }

    public int getDisplayOrder()

    {
        return mDisplayOrder;
    }

    public boolean isDisplayOrderDirty()

    {
        return getBit(3);
    }

    public void setDisplayOrder(int displayOrder)

    {
        // Unlike the string setters, this one also sets bit 3 whenever isNew() is true, even for
        // an unchanged value. Without that, storing the default 0 on a bean that is not new would
        // never mark the field dirty.
        if (displayOrder != mDisplayOrder || isNew())
        {
            mDisplayOrder = displayOrder;
            setBit(3, true);
        }
    }
    
    public TreeNode copy() {
    	// The copy is built with the no-argument constructor, so it does not receive this node's
    	// oid. Its values go through the setters, which set dirty bits only where a copied value
    	// differs from the fresh bean's defaults, or where isNew() allows it for display order.
    	MetaDataTreeNodeBean copiedTreeNode = new MetaDataTreeNodeBean();
    	
    	copiedTreeNode.setRefOid(this.getRefOid());
    	copiedTreeNode.setPosition(this.getPosition());
    	copiedTreeNode.setDisplayOrder(this.getDisplayOrder());
    	
    	return copiedTreeNode;
    }
}
