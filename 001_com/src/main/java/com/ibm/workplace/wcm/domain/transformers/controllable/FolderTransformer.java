package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.ibm.workplace.wcm.data.folder.Folder;

import javax.jcr.Node;

/**
 * @arch Persistence.Transformation
 *
 * Transformation from Folder object to JCR Node and back.
 */

public class FolderTransformer extends AbstractFolderTransformer<Folder>
{
    public  Class<Folder> getObjectClass(Node objectNode)
    {
        return Folder.class;
    }  
}
