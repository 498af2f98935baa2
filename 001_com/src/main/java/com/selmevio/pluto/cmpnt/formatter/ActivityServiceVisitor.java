package com.selmevio.pluto.cmpnt.formatter;

import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.tree.TreeVisitor;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.activity.ActivityService;

/**
 * Provides a visitor to perform the wrapping of a RenderTree
 * visitor in an activity monitoring block
 */
class ActivityServiceVisitor implements TreeVisitor, TreeVisitor.Finishable {

	/**
	 * Opens a monitoring block for each visited node. finish closes it, so every visit needs a
	 * matching finish.
	 */
	public void visit(SelmevioTreeNode c_treeNode, int index) {
		ActivityService activityService = 
			WCMServiceManager.getService(ActivityService.class);
		activityService.startMonitoring("NODENAME_DESIGN");
	}

	/**
	 * Closes the block opened in visit, so the tree walk must call it once per visited node.
	 */
	public void finish(SelmevioTreeNode node, int index) {
		ActivityService activityService = 
			WCMServiceManager.getService(ActivityService.class);
		activityService.finishMonitoring();
	}
	
}
