/*
 * Pairs a folder bean with a list of objects. Both are given to the constructor and returned as
 * the same references by the getters.
 */
package com.ibm.workplace.elearn.model;

import java.util.ArrayList;
import java.util.List;

public class LearningFolderHelper {

	private LearningFolderBean mFolder = null;
	private List mObjects = new ArrayList();
	
	public LearningFolderHelper(final LearningFolderBean folder,
			final List objects) {
		super();
		mFolder = folder;
		mObjects = objects;
	}
	public LearningFolderBean getFolder() {
		return mFolder;
	}
	
	public List getFolderObjects() {
		return mObjects;
	}
	
}
