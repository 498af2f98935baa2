/*
 * Binds FileResourceCmpnt to the resource-component transformer, leaving all node reading and
 * writing to the superclass.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.FileResourceCmpnt;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * @arch Persistence.Transformation
 * 
 * Transformation from FileResourceCmpnt object to JCR Node and back.
 */
public class FileResourceCmpntTransformer extends ResourceCmpntTransformer<FileResourceCmpnt>
{

    @Override
    public void addControllableFields(Node node, FileResourceCmpnt obj) throws RepositoryException
    {
        // Adds nothing beyond the resource-component fields, so the node layout matches that of
        // the parent transformer.
        super.addControllableFields(node, obj);
    }

    @Override
    public Class<FileResourceCmpnt> getObjectClass(Node node)
    {
        // The result is fixed regardless of the node passed in.
        return FileResourceCmpnt.class;
    }

    @Override
    public void implodeControllable(Node node, FileResourceCmpnt obj)
    {
        super.implodeControllable(node, obj);

    }
}
