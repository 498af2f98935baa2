package com.ibm.workplace.elearn.model;

import java.io.Serializable;

/**
 * This interface describes a tree node.
 */
public interface TreeNode extends Serializable {
	/**
	 * Get the oid for this node
	 *
	 * @return String oid of this node.
	 */
	public String getOid();

	/**
	 * Set the oid for this node
	 *
	 * @param oid The oid of this node.
	 */
	public void setOid(String oid);

	/**
	 * Get the position of this node
	 *
	 * @return String position of this node.
	 */
	public String getPosition();

	/**
	 * Set the position of this node
	 *
	 * @param position The position of this node.
	 */
	public void setPosition(String position);

	/**
	 * Get the display order for this node.
	 *
	 * @return Display order for this node.
	 */
	public int getDisplayOrder();

	/**
	 * Set the display order for this node.
	 *
	 * @param order The order for this node.
	 */
	public void setDisplayOrder(int order);

	/**
	 * Gets the reference oid of this node
	 *
	 * @return The reference oid of this node
	 */
	public String getRefOid();

	/**
	 * Sets the reference oid of this node
	 *
	 * @param refOid The reference oid of this node
	 */
	public void setRefOid(String refOid);
	
	/**
	 * Creates a copy of this object
	 *
	 * @return TreeNode A copy of this object
	 */
	public TreeNode copy();
}
