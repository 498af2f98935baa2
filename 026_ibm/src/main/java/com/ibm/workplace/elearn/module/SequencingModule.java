package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.SequencingBean;

/**
 * Persistence of SequencingBeans and their attachment to metadata tree nodes through each bean's
 * refOid.
 */
public interface SequencingModule
{
    /**
     * Equal to this interface's fully qualified name, which is the key SequencingModuleImpl-style
     * lookups pass to ServiceLocator.getService. It is a literal, so keep it in step with any
     * rename.
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.SequencingModule";
    /**
     * Create a SequencingBean.
     *
     * @param sequencing given sequencing bean.
     * @throws com.ibm.workplace.elearn.module.SystemBusinessException
     */
    public void createSequencingBean(SequencingBean sequencing) throws SystemBusinessException;
    
    /**
     * Update a SequencingBean.
     *
     * @param sequencing to be updated.
     * @throws com.ibm.workplace.elearn.module.SystemBusinessException
     */
    public void updateSequencingBean(SequencingBean sequencing) throws SystemBusinessException;
    
    /**
     * Delete a SequencingBean.
     *
     * @param oid of the SequencingBean to be deleted.
     * @throws com.ibm.workplace.elearn.module.SystemBusinessException
     */
    public void deleteSequencingBean(String oid) throws SystemBusinessException;
    
    /**
     * Find sequencing info by oid.
     *
     * @param oid to be found.
     * @return SequencingBean object
     * @see com.ibm.workplace.elearn.model.SequencingBean
     * @throws com.ibm.workplace.elearn.module.SystemBusinessException
     */
    public SequencingBean findSequencingByOid(String oid) throws SystemBusinessException;
    
    /**
     * Find sequencing info by refOid.
     * refOid is oid of node of UserDefinedTree or metadata tree
     *
     * @param refOid to be found.
     * @return SequencingBean object
     * @see com.ibm.workplace.elearn.model.SequencingBean
     * @throws com.ibm.workplace.elearn.module.SystemBusinessException
     */
    public SequencingBean findByRefOid(String refOid) throws SystemBusinessException;

    /**
     * Updates the MetaDataTree with SequencingBeans
     * @param root
     * @param isSubtree
     */
    public void decorateMetaDataTree(MetaDataTreeNodeHelper root, boolean isSubtree) throws SystemBusinessException;

	/**
	 * Saves the SequencingBeans of the given tree.
	 */
	public void saveFromMetaDataTree(MetaDataTreeNodeHelper metaDataRoot) throws SystemBusinessException;

	/**
	 * Deletes the SequencingBeans of the given tree.
	 */
	public void deleteFromMetaDataTree(MetaDataTreeNodeHelper course ) throws SystemBusinessException;

}
