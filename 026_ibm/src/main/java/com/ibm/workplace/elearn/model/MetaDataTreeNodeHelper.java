/*
 * Wraps a MetaDataTreeNodeBean in the TreeNodeHelper tree and attaches its metadata, sequencing
 * data, objectives and objective map to that node. resetState clears the wrapped node's position
 * and oid. It then asks the metadata, the sequencing data and every objective to reset their own
 * state. findTitle resolves a localized title through MetaDataTextHelper.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.Resettable;
import com.ibm.workplace.elearn.util.LocaleUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MetaDataTreeNodeHelper extends TreeNodeHelper implements Resettable

{

    private static final long serialVersionUID = 1L;

    private MetaDataBean mMetaDataBean = null;
    
    private SequencingBean mSequencing = null;
    
    /**
     * Both start as empty lists, but the full constructor and the setters can replace them with
     * any list, including null.
     */
    private List mObjectives = new ArrayList();
    
    private List mObjectiveMap = new ArrayList();
    
    public MetaDataTreeNodeHelper()
    {
        super(null, null);
    }

    public MetaDataTreeNodeHelper(MetaDataTreeNodeBean node)

    {
        super(null, node);
    }

    public MetaDataTreeNodeHelper(MetaDataTreeNodeHelper parent, MetaDataTreeNodeBean node,
            MetaDataBean metaDataBean, SequencingBean sequencing,
            List objectives, List objectiveMap)

    {
        super(parent, node);
        mMetaDataBean = metaDataBean;
        mSequencing = sequencing;
        mObjectives = objectives;
        mObjectiveMap = objectiveMap;
    }

    /**
     * Creates a child under the given parent around a new, empty MetaDataTreeNodeBean, with no
     * metadata or sequencing attached.
     */
    public MetaDataTreeNodeHelper(MetaDataTreeNodeHelper parent)
    {
        super(parent, new MetaDataTreeNodeBean());
    }
    
    public void resetState()
    {
        TreeNode tree = super.getTreeNode();
        tree.setPosition(null);
        tree.setOid(null);
        if (null != mMetaDataBean)
        {
            mMetaDataBean.resetState();
        }
        if (null != mSequencing)
        {
            mSequencing.resetState();
        }
        // Each objective is cast to ObjectiveBean, so the list must hold only that type. The
        // objective map list is not reset here.
        if (null != mObjectives)
        {
            Iterator objIt = mObjectives.iterator();
            ObjectiveBean objBean;
            while (objIt.hasNext()) {
                objBean = (ObjectiveBean) objIt.next();
                objBean.resetState();
            }
        }
    }
    
    public String findTitle(String locale) {
        // Returns an empty string, not null, when no metadata is attached. Otherwise a new text
        // helper is built on each call, so nothing is cached between calls.
        if (this.mMetaDataBean != null) {
            MetaDataTextHelper textHelper =
                new MetaDataTextHelper(this.mMetaDataBean, LocaleUtil.createLocale(locale));
            return textHelper.getTitle();
        } else {
            return "";
        }
    }

    public SequencingBean getSequencing() {
        return mSequencing;
    }

    public void setSequencing(SequencingBean sequencing) {
        mSequencing = sequencing;
    }

    public MetaDataBean getMetaData() {
        return mMetaDataBean;
    }

    public void setMetaData(MetaDataBean metaDataBean) {
        mMetaDataBean = metaDataBean;
    }

    public List getObjectives()
    {
    	return mObjectives;
    }
    
    public void setObjectives(List objectives)
    {
    	mObjectives = objectives;
    }
    
    public List getObjectiveMap()
    {
    	return mObjectiveMap;
    }
    
    public void setObjectiveMap(List objectiveMap)
    {
    	mObjectiveMap = objectiveMap;
    }
    
}
