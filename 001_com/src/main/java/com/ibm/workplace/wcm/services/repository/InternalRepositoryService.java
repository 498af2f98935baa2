/*
 * Adds an explode operation on a JCR node to the repository service.
 */
package com.ibm.workplace.wcm.services.repository;

import javax.jcr.Node;

public interface InternalRepositoryService extends RepositoryService
{
    public void explode(Object p_workspace, Node p_node) throws javax.jcr.RepositoryException;
}
