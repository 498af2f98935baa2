/*
 * Wraps a tree node that refers to a master, keeps the node's reference oid equal to the master
 * helper's oid, and reads titles through that master's bean.
 */
package com.ibm.workplace.elearn.model;

public class MasterCurriculumTreeNodeHelper extends MetaDataTreeNodeHelper {

	private static final long serialVersionUID = 1L;
	
	/* Master object beans associated with this tree element */
	private BaseMasterHelper mMasterHelper;
		
	public MasterCurriculumTreeNodeHelper( BaseMasterHelper master ) {
		super( new MetaDataTreeNodeBean() );
		mMasterHelper = master;
		this.getTreeNode().setRefOid( mMasterHelper.getOid() );
	}
	
	/**
	 * This constructor leaves the master helper null, so findTitle throws until setMasterHelper is
	 * called.
	 */
	public MasterCurriculumTreeNodeHelper( MetaDataTreeNodeHelper helper,
					 					   MetaDataTreeNodeBean node ) {
		super( helper, node, null, null, null, null);
	}
	
	public String findTitle( String language ) {
		MasterTextHelper mTextHelper = 
				new MasterTextHelper( mMasterHelper.getMasterBean(), language );
		return mTextHelper.getTitle();
	}
	
	public BaseMasterHelper getMasterHelper() {
		return mMasterHelper;
	}
	
	public void setMasterHelper( BaseMasterHelper master ) {
		mMasterHelper = master;
		// Keeps the node's ref oid in step with the new master; a null master throws here.
		getTreeNode().setRefOid( mMasterHelper.getOid() );
	}	
}
