package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.ObjectiveMgr;
import com.ibm.workplace.elearn.manager.ProgressMgr;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ObjectiveMapBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.util.BaseModule;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

/**
 * Activity-tree service.
 * <p>
 */
public final class ActivityTreeModuleImpl extends BaseModule implements ActivityTreeModule, SettingsComponent, DeliveryConstants {

    /**
     * The logger uses the interface name and a resource bundle, so messages such as
     * err_prim_ob_n_found are bundle keys, not literal text.
     */
    private static Logger s_logger = Logger.getLogger(ActivityTreeModule.class.getName(), "com.ibm.workplace.elearn.delivery.delivery");

    /**
     * Static tree module.
     */
    private static StaticTreeModule mStaticTreeModule = null;

    /**
     * Progress manager.
     */
    private static ProgressMgr mProgressMgr = null;

    /**
     * Objective manager.
     */
    private static ObjectiveMgr mObjectiveMgr = null;

    /**
     * Permanent-completed-behavior indicator.
     */
    private static boolean mPermanentCompletedBehavior = false;

    /**
     * Permanent-satisfied-behavior indicator.
     */
    private static boolean mPermanentSatisfiedBehavior = false;

    /**
     * Highest-score-behavior indicator.
     */
    private static boolean mHighestScoreBehavior = false;

    /**
     * Expansion state of the activity tree (0: closed, 1: root expanded, 2: all expanded).
     */
    private static int _expansionState = 1;

    // Settings attribute names and values
    private static final String COMPLETION_ELEMENT = "leaf.progress.completionStatus";
    /**
     * These attribute names are read from the settings element in init(Element). The fields they
     * feed are static, so one update changes behavior for every instance.
     */
    private static final String EXPANSION_ELEMENT = "treeExpansionState";
    private static final String SATISFIED_ELEMENT = "leaf.primaryObjective.satisfiedStatus";
    private static final String MEASURE_ELEMENT = "leaf.primaryObjective.normalizedMeasure";
    private static final String PERMANENT_COMPLETED_BEHAVIOR = "permanentWhenComplete";
    private static final String PERMANENT_PASSED_BEHAVIOR = "permanentWhenPassed";
    private static final String HIGHEST_SCORE_BEHAVIOR = "highestScore";
    private static final String ACTIVITY_TREE_EXPANSION_NONE_STR = "closed";
    private static final String ACTIVITY_TREE_EXPANSION_ROOT_STR = "expandRoot";
    private static final String ACTIVITY_TREE_EXPANSION_ALL_STR = "expandAll";

    /**
     * Default constructor.
     */
    public ActivityTreeModuleImpl() {
        super();
    }

    /**
     * Initialize service.
     *
     * @throws ServiceException if service initialization fails.
     */
    public void init()  throws ServiceException {

        // Get the static-tree module.
        mStaticTreeModule = (StaticTreeModule)ServiceLocator.getLocalService(StaticTreeModule.SERVICE_NAME);

        // Get the progress and objective managers.
        mProgressMgr = (ProgressMgr)ServiceLocator.getService(ProgressMgr.SERVICE_NAME);
        // The modules land in static fields shared by all instances. The tree methods dereference
        // them without checks, so init() must run before any of them.
        mObjectiveMgr = (ObjectiveMgr)ServiceLocator.getService(ObjectiveMgr.SERVICE_NAME);

    }

    /**
     * Initialize service from settings element.
     *
     * @param element settings element.
     * @throws SettingsException on failure.
     */
    public void init(Element element) throws SettingsException {

        // A null element changes nothing, so update(null) keeps every setting. Otherwise each
        // behavior flag is recomputed. A missing attribute yields null, equalsIgnoreCase(null) is
        // false, and the flag falls back to false instead of keeping its earlier value.
        if (element != null) {

            // Get user-interface behavior settings.
            mPermanentCompletedBehavior = (PERMANENT_COMPLETED_BEHAVIOR.equalsIgnoreCase(
                                              element.getAttributeValue(COMPLETION_ELEMENT)));
            mPermanentSatisfiedBehavior = (PERMANENT_PASSED_BEHAVIOR.equalsIgnoreCase(
                                              element.getAttributeValue(SATISFIED_ELEMENT)));
            mHighestScoreBehavior = (HIGHEST_SCORE_BEHAVIOR.equalsIgnoreCase(
                                              element.getAttributeValue(MEASURE_ELEMENT)));

            // The expansion state changes only on a recognized value, with case ignored. A missing
            // or unknown attribute keeps the previous state, which is 1 until it is first changed.
            String value = element.getAttributeValue(EXPANSION_ELEMENT);
            if (value != null) {
                if (value.equalsIgnoreCase(ACTIVITY_TREE_EXPANSION_NONE_STR)) {
                    _expansionState = 0;
                } else if (value.equalsIgnoreCase(ACTIVITY_TREE_EXPANSION_ROOT_STR)) {
                    _expansionState = 1;
                } else if (value.equalsIgnoreCase(ACTIVITY_TREE_EXPANSION_ALL_STR)) {
                    _expansionState = 2;
                }
            }
        }
    }

    /**
     * Decorate tree node with user-progress information.
     *
     * @param context current delivery context.
     * @param treeNode activity tree node.
     * @param progressBean progress bean.
     */
    private void decorateProgress(DeliveryContext context, ActivityTreeNode treeNode, ProgressBean progressBean) {

        // Got progress or not?
        if (progressBean == null) {

            // Nope ... create empty progress bean.
            progressBean = new ProgressBean();
            // There is no stored progress for this node, so an in-memory one is built, tied to the
            // enrollment and node, with an empty attempt list rather than null. Nothing here saves
            // it.
            progressBean.setEnrollmentOid(context.getEnrollmentID());
            progressBean.setMetadataTreeOid(treeNode.getID());
            progressBean.setAttemptList(new ArrayList(8));
        }

        // Update tree node.
        treeNode.setUserProgress(new UserProgressImpl(progressBean));

    }

    /**
     * Decorate tree node with user-objectives.
     *
     * @param context current delivery context.
     * @param treeNode activity tree node.
     * @param userObjectiveBeans user-objective beans (from current enrollment).
     * @param globalUserObjectiveBeans global user-objective beans.
     *
     * @throws DeliveryException if no primary user objective is found for the tree node.
     */
    private void decorateUserObjectives(DeliveryContext context, ActivityTreeNode treeNode, List userObjectiveBeans, List globalUserObjectiveBeans) throws DeliveryException {

        // Get static-tree objectives.
        List nodeObjectives = treeNode.getStaticNode().getObjectives();

        // Get static-tree objective mappings.
        List nodeObjectiveMaps = treeNode.getStaticNode().getObjectiveMaps();

        // Initially have no user-objectives list.
        List userObjectives = null;

        // Need to decorate user-objectives for tree node?
        if (nodeObjectives != null) {

            // Yep ... going to have a user-objectives list.
            Iterator nodeObjectiveIterator = nodeObjectives.iterator();
            while (nodeObjectiveIterator.hasNext()) {

                // Get next objective from node.
                ObjectiveBean nodeObjective = (ObjectiveBean)nodeObjectiveIterator.next();

                // Initially have no user-objective-bean.
                UserObjectiveBean objectiveBean = null;

                // Initially have no (global) objective bean and user-objective-bean.
                ObjectiveBean globalObjectiveBean = null;
                UserObjectiveBean globalObjectiveBeanUser = null;

                // Check if there is a user-objective for the objective and if yes get it.
                if (userObjectiveBeans != null) {

                    Iterator userObjectiveIterator = userObjectiveBeans.iterator();
                    while (userObjectiveIterator.hasNext()) {

                        UserObjectiveBean nextObjectiveBean = (UserObjectiveBean)userObjectiveIterator.next();
                        // The first bean with a matching objective oid wins and later duplicates
                        // are ignored. The same first-match rule applies to the objective maps
                        // below.
                        if (nextObjectiveBean.getObjectiveOid().equals(nodeObjective.getOid())) {

                            objectiveBean = nextObjectiveBean;

                            break;
                        }
                    }
                }

                // Create a new user-objective if there is none yet.
                if (objectiveBean == null) {

                    // An objective with no stored user-objective gets an in-memory bean tied to
                    // user and enrollment; it is not saved here.
                    objectiveBean = new UserObjectiveBean();
                    objectiveBean.setObjectiveOid(nodeObjective.getOid());
                    objectiveBean.setUserOid(context.getUser().getOid());
                    objectiveBean.setEnrollmentOid(context.getEnrollmentID());
                }

                // Find objective mapping if available.
                ObjectiveMapBean objectiveMapBean = null;
                if (nodeObjectiveMaps != null) {

                    Iterator nodeObjectiveMapIterator = nodeObjectiveMaps.iterator();
                    while (nodeObjectiveMapIterator.hasNext()) {

                        ObjectiveMapBean nextObjectiveMapBean = (ObjectiveMapBean)nodeObjectiveMapIterator.next();
                        if (nextObjectiveMapBean.getLocalObjectiveOid().equals(nodeObjective.getOid())) {

                            objectiveMapBean = nextObjectiveMapBean;

                            break;
                        }
                    }
                }

                // Check if there is a mapping with global objective available.
                if (objectiveMapBean != null) {

                    // A map without a global objective oid leaves the global data null for this
                    // objective.
                    String globalObjectiveOid = objectiveMapBean.getGlobalObjectiveOid();

                    if (globalObjectiveOid != null) {

                        // Any exception in this block is swallowed. If it comes after the first
                        // lookup, globalObjectiveBean is already set while globalObjectiveBeanUser
                        // may still be null, and both are passed on as they are.
                        try {

                            String userOid = context.getUser().getOid();

                            // Get the global objective.
                            globalObjectiveBean = mObjectiveMgr.findObjectiveByOid(globalObjectiveOid);

                            // Check if there is a user-objective-bean for the global objective available and if yes get it.
                            Iterator userObjectiveIterator = globalUserObjectiveBeans.iterator();
                            while (userObjectiveIterator.hasNext()) {
                                UserObjectiveBean nextObjectiveBean = (UserObjectiveBean)userObjectiveIterator.next();

                                if (globalObjectiveOid.equals(nextObjectiveBean.getObjectiveOid())) {
                                    globalObjectiveBeanUser = nextObjectiveBean;

                                    break;
                                }
                            }

                            // Create a new user-objective-bean if there is none yet.
                            if (globalObjectiveBeanUser == null) {
                                globalObjectiveBeanUser = mObjectiveMgr.findUserObjectiveByUserOidAndObjectiveOid(userOid, globalObjectiveOid);

                                if (globalObjectiveBeanUser == null) {
                                    // This bean gets no enrollment oid, unlike the local one. It
                                    // is keyed only by user and objective, matching the lookup
                                    // just above.
                                    globalObjectiveBeanUser = new UserObjectiveBean();
                                    globalObjectiveBeanUser.setObjectiveOid(globalObjectiveOid);
                                    globalObjectiveBeanUser.setUserOid(userOid);
                                }

                                // Adding the bean to the shared list lets every later node that
                                // maps to the same global objective reuse this one instance
                                // instead of querying the manager again. Within one
                                // initializeActivityTree call the list is passed down the whole
                                // recursion, so all such nodes share one global user-objective.
                                globalUserObjectiveBeans.add(globalObjectiveBeanUser);
                            }
                        } catch (Exception exc) {

                            // Fail silently and do not have global objective data for the local objective mapped to it.
                        }
                    }
                }

                // Create data in objective list if not yet.
                if (userObjectives == null)
                    userObjectives = new ArrayList(nodeObjectives.size());

                // Append decorated objective.
                UserObjectiveImpl userObjective = new UserObjectiveImpl(context, objectiveBean, globalObjectiveBeanUser, nodeObjective, globalObjectiveBean, objectiveMapBean);

                // The list is created lazily, so a node whose objective list is empty ends up with
                // null user-objectives rather than an empty list.
                userObjectives.add(userObjective);

                // Register the primary user-objective with the tree node automatically if the current objective is primary.
                if (nodeObjective.getIsPrimary())
                    treeNode.setPrimaryUserObjective(userObjective);
            }
        }

        // Update tree node.
        treeNode.setUserObjectives(userObjectives);

        // If no primary user objective has been specified at this point, indicate error.
        if (treeNode.getPrimaryUserObjective() == null) {
            // Nothing in this method sets a primary when no objective is flagged primary, so a
            // node with null, empty or unflagged objectives fails here unless it already had one.
            // setPrimaryUserObjective is called for each flagged objective, so when several are
            // flagged the last call decides.
            s_logger.log(Level.SEVERE, "err_prim_ob_n_found", treeNode.getID());

            throw (new DeliveryException("LS-DEL0037"));
        }
    }

    /**
     * @return the activity tree expansion state
     * @see com.ibm.workplace.elearn.delivery.ActivityTreeModule#getExpansionState()
     */
    public int getExpansionState() {
        return _expansionState;
    }

    /**
     * Get a list iterator for the preorder-traversal list of nodes that are part of the activity-tree. If a stop node-id is given,
     * the iterator is advanced in the traversal direction past the stop node (or to the end of the traversal if the stop node
     * is not found).
     *
     * @param context delivery context.
     * @param stopNodeID node-id at which the iterator should stop.
     * @param forward list-traversal direction (<CODE>true</CODE>: from front to end).
     *
     * @return preorder-traversal list iterator.
     */
    public ListIterator getPreorderTreeIterator(DeliveryContext context, String stopNodeID, boolean forward) {

        // Initially have no iterator.
        ActivityTreeListIterator activityTreeIterator = null;

        // Get the course node-id.
        String courseNodeID = context.getCourseNodeID();
        // Without a course node-id, or if the static tree module returns no list, the method
        // returns null rather than an empty iterator.
        if (courseNodeID != null) {

            // Initially no static-tree preorder list.
            List staticTreeList = null;

            // Need to get the unmodified tree nodes for the list?
            if (context.isForPreview()) {

                // Yep ... since we want to have the static-tree nodes, we cannot use the modified nodes in the activity-tree.
                staticTreeList = mStaticTreeModule.getPreorderTreeListForPreview(courseNodeID);
            } else {

                // Nope ... so the following list should be fine.
                staticTreeList = mStaticTreeModule.getPreorderTreeList(courseNodeID);
            }

            // Got a list?
            if (staticTreeList != null) {

                // Get list iterator.
                ListIterator staticTreeIterator = null;
                // forward only picks the direction over the same preorder list. Starting at
                // size() places the cursor after the last node so previous() walks backward.
                if (forward) {

                    // Forward traversal ... iterate from front to end.
                    staticTreeIterator = staticTreeList.listIterator(0);
                } else {

                    // Backward traversal ... iterate from end to front.
                    staticTreeIterator = staticTreeList.listIterator(staticTreeList.size());
                }

                // Want a modified iterator?
                if (stopNodeID != null) {

                    // Yep ... so position iterator at the stop node.
                    StaticTreeNode staticTreeNode = null;

                    // After the loop a forward iterator sits just past the stop node and a
                    // backward one just before it. For example, with list [A, B, C] and stop node
                    // B, next() gives C going forward and previous() gives A going backward. If
                    // the stop node is absent the loop runs to the end, so hasNext() or
                    // hasPrevious() is false.
                    if (forward) {

                        while (staticTreeIterator.hasNext()) {

                            staticTreeNode = (StaticTreeNode)staticTreeIterator.next();
                            if (staticTreeNode.getID().equals(stopNodeID))
                                break;
                        }
                    } else {

                        while (staticTreeIterator.hasPrevious()) {

                            staticTreeNode = (StaticTreeNode)staticTreeIterator.previous();
                            if (staticTreeNode.getID().equals(stopNodeID))
                                break;
                        }
                    }
                }

                // Get the activity-tree iterator.
                activityTreeIterator = new ActivityTreeListIterator(context, staticTreeIterator);
            }
        }

        return (activityTreeIterator);
    }

    /**
     * Get a dynamic activity-tree node.
     *
     * @param nodeID metadata-tree node-id.
     * @param context delivery context of current request.
     *
     * @return dynamic-tree-node.
     * @throws DeliveryException on failure.
     */
    public ActivityTreeNode getTreeNode(String nodeID, DeliveryContext context) throws DeliveryException {

        // First have no activity-tree node.
        ActivityTreeNode activityNode = null;

        // Get the course node-id.
        String courseNodeID = context.getCourseNodeID();
        String enrollmentID = context.getEnrollmentID();

        // Get the static tree node.
        try {

            // Get the activity tree node.
            activityNode = new ActivityTreeNodeImpl(context, mStaticTreeModule.getTreeNode(nodeID, courseNodeID));

            // Need to decorate tree node with user-view-specific info?
            if (context.isEnrolledUser()) {

                // Yep ... get progress for current node.
                ProgressBean progressBean = mProgressMgr.findProgressStructureByEnrollmentOidAndMetaDataTreeOid(nodeID, enrollmentID);

                // Get the user objectives for the current enrollment.
                List userObjectiveBeans = mObjectiveMgr.findUserObjectiveByEnrollmentOidAndNodeOid(enrollmentID, nodeID);

                // Decorate activity-tree node.
                decorateProgress(context, activityNode, progressBean);
                // A fresh global list per call means global user-objectives are not shared with
                // any other node. Any exception in this block, including the missing-primary
                // DeliveryException, is rethrown as LS-DEL0018 wrapping it.
                decorateUserObjectives(context, activityNode, userObjectiveBeans, new ArrayList());
            }
        } catch (Exception exc) {

            // Indicate error.
            throw(new DeliveryException("LS-DEL0018", exc));
        }

        return (activityNode);
    }

    /**
     * Initialize activity tree for given course-node and context.
     *
     * @param context delivery context of current request.
     * @param courseNodeID course node-id.
     * @param enrollmentID current user enrollment ID.
     *
     * @throws DeliveryException on failure.
     */
    public void initializeActivityTree(DeliveryContext context, String courseNodeID, String enrollmentID) throws DeliveryException {

        // Get the static-tree for the course-node.
        StaticTreeNode staticTree = mStaticTreeModule.loadStaticTree(courseNodeID);

        // Initially have no progress and objective data.
        HashMap progressBeanList = new HashMap();
        // Stays null for users who are not enrolled. It is only read when nodes are decorated,
        // which also requires an enrolled user.
        List userObjectiveBeanList = null;

        // Need to initialize dynamic progress and objective structures for an enrolled user?
        if (context.isEnrolledUser()) {

            // Yep ... so get the list of progress beans for the user-enrollment. Use try-block to process SQL exceptions.
            List progressBeans = null;

            // Only SQL and mapping failures are wrapped as LS-DEL0018; any other exception
            // propagates as it is.
            try {

                progressBeans = mProgressMgr.findProgressStructureByEnrollmentOid(enrollmentID);

                // Also get the user objectives
                userObjectiveBeanList = mObjectiveMgr.findUserObjectivesByEnrollmentOid(enrollmentID);
            } catch (SQLException exc) {

                throw(new DeliveryException("LS-DEL0018", exc));
            } catch (MappingException mappingException) {

                throw(new DeliveryException("LS-DEL0018", mappingException));
            }

            // Make a temporary hash map so that we can correlate progress beans to static tree nodes.
            Iterator progressIterator = progressBeans.iterator();
            while (progressIterator.hasNext()) {

                ProgressBean progressBean = (ProgressBean)progressIterator.next();
                // Keyed by metadata-tree oid, so if two beans share an oid the later one replaces
                // the earlier. Nodes without an entry get an in-memory empty progress in
                // decorateProgress.
                progressBeanList.put(progressBean.getMetadataTreeOid(), progressBean);
            }
        }

        // Create the activity-tree nodes starting at this static-tree node.
        initializeActivityTreeNode(context, staticTree, progressBeanList, userObjectiveBeanList, new ArrayList());
    }

    /**
     * Initialize activity-tree node starting from given static-tree node.
     *
     * @param context current delivery context.
     * @param staticNode start static-tree node.
     * @param progressBeanList progress beans for the current user-enrollment, keyed by metadata-tree node-id.
     * @param userObjectiveBeanList list of user-objective beans for the current user-enrollment.
     * @param globalUserObjectiveBeanList list of global user-objective beans.
     *
     * @throws DeliveryException on failure.
     */
    private void initializeActivityTreeNode(DeliveryContext context, StaticTreeNode staticNode, Map progressBeanList, List userObjectiveBeanList, List globalUserObjectiveBeanList) throws DeliveryException {

        ActivityTreeNodeImpl treeNode = new ActivityTreeNodeImpl(context, staticNode);

        // Need to decorate tree node?
        if (context.isEnrolledUser()) {

            // Yep ... decorate tree node with progress and user-objective details.
            ProgressBean progressBean = (ProgressBean)progressBeanList.get(staticNode.getID());
            decorateProgress(context, treeNode, progressBean);

            // Decoration runs before the node is added to the context, so a node that fails
            // decoration is never added. The exception still stops the recursion with that node's
            // ancestors and earlier siblings already added. Parents are added before their
            // children, so the context receives nodes in preorder.
            decorateUserObjectives(context, treeNode, userObjectiveBeanList, globalUserObjectiveBeanList);
        }

        // Make the current tree node known to context.
        context.addActivityTreeNode(treeNode);

        // Process descendents of the static-tree node ... we are doing depth-first traversal of the tree.
        Iterator childIterator = staticNode.getChildren().iterator();
        while (childIterator.hasNext()) {

            StaticTreeNode staticChildNode = (StaticTreeNode)childIterator.next();
            // Recursion depth equals tree depth; the same progress map and both objective lists go
            // to every node.
            initializeActivityTreeNode(context, staticChildNode, progressBeanList, userObjectiveBeanList, globalUserObjectiveBeanList);
        }
    }

    /**
     * Has permanent highest-score behavior?
     *
     * @return <CODE>true</CODE> if setting is enabled, else <CODE>false</CODE>.
     */
    public boolean isHighestScoreBehavior() {
        return (mHighestScoreBehavior);
    }

    /**
     * Has permanent completion-status behavior?
     *
     * @return <CODE>true</CODE> if setting is enabled, else <CODE>false</CODE>.
     */
    public boolean isPermanentCompletedBehavior() {
        return(mPermanentCompletedBehavior);
    }

    /**
     * Has permanent satisfied-status behavior?
     *
     * @return <CODE>true</CODE> if setting is enabled, else <CODE>false</CODE>.
     */
    public boolean isPermanentSatisfiedBehavior() {
        return(mPermanentSatisfiedBehavior);
    }

    /**
     * Update settings element.
     *
     * @param element settings element.
     * @return always <CODE>null</CODE>.
     * @throws SettingsException on failure.
     */
    public Hashtable update(Element element) throws SettingsException {

        // Update configuration settings.
        init(element);

        // Always null, so no table of changed settings is reported to the caller.
        return(null);
    }
}
