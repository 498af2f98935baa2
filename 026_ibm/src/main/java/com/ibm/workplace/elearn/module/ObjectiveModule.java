package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;

import java.util.List;

/**
 * Business services around Objectives.
 *
 */
public interface ObjectiveModule {

    /**
     * Name of the service.
     */
    String SERVICE_NAME = ObjectiveModule.class.getName();
    
    /**
     * Returns a list of ObjectiveHelper objects that corresponds to the current offering provided 
     * in the MetaDataTreeNodeHelper object.
     * @param metaDataTree The MetaDataTreeNodeHelper that contains the offering id from 
     * which to derive current list of objectives.
     * @return The list of all Global Objectives that correspond to this MetaDataTreeNodeHelper
     * @throws SystemBusinessException
     */
    List /*ObjectiveHelper*/ getGlobalObjectives( MetaDataTreeNodeHelper metaDataTree ) 
        throws SystemBusinessException;

    /**
     * Populates the meta data tree with details of objectives
     * @param metaDataTree The MetaDataTreeNodeHelper to decorate
     * @param includeSubTree whether the nodes below are decorated too
     * @throws SystemBusinessException
     */ 
    void decorateMetaDataTree(MetaDataTreeNodeHelper metaDataTree, boolean includeSubTree) 
        throws SystemBusinessException;
    
    /**
     * Saves the details from the meta data tree
     * @param metaDataTree The MetaDataTreeNodeHelper that contains the objective details to be saved                      
     * @throws SystemBusinessException
     */
    void saveFromMetaDataTree(MetaDataTreeNodeHelper metaDataTree) 
        throws SystemBusinessException;
    
}
