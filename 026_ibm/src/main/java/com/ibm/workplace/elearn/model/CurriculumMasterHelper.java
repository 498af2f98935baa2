package com.ibm.workplace.elearn.model;

public class CurriculumMasterHelper extends BaseMasterHelper 
{
    private static final long serialVersionUID = 1L;
    
	private MetaDataTreeNodeHelper mCourseTree;
	private FlatMetaDataTreeHelper mFlatCourseTree;
	
	/**
	 * Only setCourseListChanged changes this flag within this class.
	 */
	private boolean mCourseListChanged = false;

	/**
	 * Creates the course tree with a new GroupCurriculumTreeNodeHelper root and its flat representation
	 */
	public CurriculumMasterHelper() {
		super();
		// The default root is a group node. The flat view is built from it at once, so the two
		// trees start in step.
		mCourseTree = new GroupCurriculumTreeNodeHelper();
		mFlatCourseTree = new FlatMetaDataTreeHelper(mCourseTree);
	}
	
	/**
	 * Creates the flat representation of the given course tree
	 */
	public CurriculumMasterHelper(MasterBean pMaster, MetaDataTreeNodeHelper pTB) {
    	super(pMaster);
		mCourseTree = pTB;
		mFlatCourseTree = new FlatMetaDataTreeHelper(mCourseTree);
	}

	/**
	 * Indicates whether a course was added or removed from the associated courses
	 * 
	 * @return Returns the mCourseListChanged.
	 */
	public boolean getCourseListChanged() {
		return mCourseListChanged;
	}

	/**
	 * Indicates whether a course was added or removed from the associated courses
	 * 
	 * @param pCourseListChanged The mCourseListChanged to set.
	 */
	public void setCourseListChanged(boolean pCourseListChanged) {
		mCourseListChanged = pCourseListChanged;
	}

	/**
	 * @see BaseMasterHelper#resetState()
	 */
	public void resetState() {
		super.resetState();
		// The tree given to the constructor or to setCourseTree may be null, so it is checked
		// here.
		if(null !=  mCourseTree) {
			mCourseTree.resetState();
		}
	}
	
	/**
	 * Returns the course tree
	 * 
	 * @return Returns the mCourseTree.
	 */
	public MetaDataTreeNodeHelper getCourseTree() {
		return mCourseTree;
	}

	/**
	 * Sets the course tree. The FlatTree gets recreated in this method
	 *  
	 * @param pAffSchoolTree The mCourseTree to set.
	 */
	public void setCourseTree(MetaDataTreeNodeHelper pAffSchoolTree) {
		this.mCourseTree = pAffSchoolTree;
		//the flat tree needs to get recreated whenever the tree structure changed
		mFlatCourseTree = new FlatMetaDataTreeHelper(mCourseTree);
	}

	/**
	 * Returns the flat course tree representation
	 * 
	 * @return Returns the mFlatCourseTree.
	 */
	public FlatMetaDataTreeHelper getFlatCourseTree() {
		return mFlatCourseTree;
	}

	/**
	 * Convenience method to set the flat course tree
	 * 
	 * @param pFlatCourseTree The mFlatCourseTree to set.
	 */
	public void setFlatCourseTree(FlatMetaDataTreeHelper pFlatCourseTree) {
		// A null flat tree throws a NullPointerException on the next line. Each tree setter
		// replaces the other field too, so both stay in step.
		this.mFlatCourseTree = pFlatCourseTree;
		//the course tree is taken from the first node of the flat tree
		mCourseTree = mFlatCourseTree.getNode(0);
	}

}
