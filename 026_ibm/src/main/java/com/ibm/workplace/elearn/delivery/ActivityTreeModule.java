package com.ibm.workplace.elearn.delivery;

import java.util.ListIterator;

/**
 *  Interface to service methods that manage the process of initializing and maintaining
 *  the activity tree.
 *  It is expected that this interface will be implemented as a singleton, with 
 *  specific reference retrieved via the ServiceLocator facility.
 */
public interface ActivityTreeModule
{
    /** Service name for Activity tree module: Value == class name */
    String SERVICE_NAME = ActivityTreeModule.class.getName();
    
    /** The type to use to initialize the activity tree: Nothing expanded. */
    int ACTIVITY_TREE_EXPANSION_NONE = 0;
    
    /** The type to use to initialize the activity tree: Root expanded. */
    int ACTIVITY_TREE_EXPANSION_ROOT = 1;
    
    /** The type to use to initialize the activity tree: All nodes expanded. */
    int ACTIVITY_TREE_EXPANSION_ALL = 2;
        
    /**
     * Initialize activity tree.
     * @param context delivery context.
     * @param courseNodeID course node-id.
     * @param enrollmentID current user enrollment ID.
     * @throws DeliveryException
     */
    public void initializeActivityTree(
            DeliveryContext context,
            String courseNodeID,
            String enrollmentID) throws DeliveryException;
    
    /**
     * Return a pre-order traversal of the tree as a list iterator.
     * forward == true: from front to end; forward == false: from end to front.
     * 
     * @param context DeliveryContext.
     * @param stopNodeID node-id at which the iterator should stop.
     * @param forward list-traversal direction as described.
     * @return ListIterator List iterator of nodes.
     */
    public ListIterator getPreorderTreeIterator(
            DeliveryContext context,
            String stopNodeID,
            boolean forward);
    
    /**
     * Get the current expansion type for newly requested activitytrees.
     * @return int expansion type from enumeration of constant values in this module.
     */
    public int getExpansionState();
    
    /**
     * Get the behavior setting for multi-attempt courses: highest satisfied score stays.
     * @return boolean true means higher satisfied score replaces previous satisfied score
     * false means no score is kept.
     */
    public boolean isHighestScoreBehavior();
    
    /**
     * Get the behavior setting for permanent satisfied status.
     * @return boolean true means satisfied status will persist
     * false means no status is kept. 
     */
    public boolean isPermanentSatisfiedBehavior();
    
    /**
     * Get the behavior setting for permanent completed status.
     * @return boolean true means completed status will persist
     * false means no status is kept. 
     */
    public boolean isPermanentCompletedBehavior();

    /**
     * Construct and return an activity tree node whose structure is given by
     * the corresponding static tree node.
     * @param staticID
     * @param context
     * @return the requested tree node or null
     */
    public ActivityTreeNode getTreeNode(String staticID, DeliveryContext context)
        throws DeliveryException;
}
