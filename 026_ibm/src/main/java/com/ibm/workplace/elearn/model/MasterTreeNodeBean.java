package com.ibm.workplace.elearn.model;

/**
 * A node in the master catalog tree.
 */
public class MasterTreeNodeBean extends CatalogTreeNode {

	private static final long serialVersionUID = 1L;

	public MasterTreeNodeBean()
	{
		super();
	}

	/**
	 * Nodes built from text start with type 0.
	 */
	public MasterTreeNodeBean(String title, String description) {
		setTitle(title);
		setDescription(description);
		setType(0);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object) Tests equality of the states of
	 * this and another MasterTreeNodeBean instance. The dirty bits are not part of this test.
	 */
	public boolean equals(Object obj)
	{

		boolean retVal = false;

		if ( ! (obj instanceof MasterTreeNodeBean) )
			retVal = false;
		else {
			// Oid and position are compared with equals directly, so both must be non-null on this
			// bean. Ref oid, title and description may be null on either side.
			MasterTreeNodeBean thatBean = (MasterTreeNodeBean) obj;

			// Test all the instance data fields in this class.
			if ( this.getOid().equals(thatBean.getOid())                                        &&
					this.getPosition().equals(thatBean.getPosition())                           &&
					
					(this.getRefOid() == null ? 
							thatBean.getRefOid() == null : this.getRefOid().equals(thatBean.getRefOid())) &&
					
					(this.getTitle() == null ?
							thatBean.getTitle() == null : this.getTitle().equals(thatBean.getTitle()))    &&
					
							(this.getDescription() == null ?
									thatBean.getDescription() == null : this.getDescription().equals(thatBean.getDescription())) &&
									this.getType() == thatBean.getType() )
			{
				retVal = true;
			}
		}
		return retVal;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Null fields are skipped rather than hashed, so equal beans still get equal codes. For
		// example, all fields null with type 0 gives 37 * 17 + 0 = 629.
		int code = 17;

		// Incorporate the hash information in all the instance data fields
		// in this class
		if ( null != this.mOid )
			code = 37 * code + this.mOid.hashCode();

		if ( null != this.mPosition )
			code = 37 * code + this.mPosition.hashCode();

		if ( null != this.mRefOid )
			code = 37 * code + this.mRefOid.hashCode();

		if ( null != this.mTitle )
			code = 37 * code + this.mTitle.hashCode();

		if ( null != this.mDescription )
			code = 37 * code + this.mDescription.hashCode();

		code = 37 * code + this.mType;

		return code;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.model.CatalogTreeNode#copy()
	 */
	public TreeNode copy()
	{
		// The copy takes ref oid, position, title, description and type. Its oid is whatever the
		// no-argument constructor leaves.
		MasterTreeNodeBean copyBean = new MasterTreeNodeBean();
		copyBean.setRefOid( this.getRefOid() );
		copyBean.setPosition( this.getPosition() );
		copyBean.setTitle( this.getTitle() );
		copyBean.setDescription( this.getDescription() );
		copyBean.setType( this.getType() );

		return copyBean;
	}

}
