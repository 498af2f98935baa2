package com.ibm.workplace.wcm.jcr.serialization.visitor;

import com.ibm.icm.jcr.serialization.visitor.FixUUIDVisitor;

import java.io.OutputStream;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * This visitor locates properties that need to be modified for Export of WCM data.
 */
public abstract class WCMExportFixUUIDVisitor extends FixUUIDVisitor {
    /** The OutputStream to write, if necessary. */
    protected OutputStream outputStream;

    /**
     * Performs actions on a node. Does nothing with Nodes.
     * 
     * @param node
     *            the current node
     * 
     * @throws RepositoryException
     *             if an error occurs
     */
    protected void visitNode(Node node) throws RepositoryException {
	// Nothing to do for nodes during export
    }

    /**
     * Performs actions on a property. Updates the property if it is fixable.
     * 
     * @param property
     *            the current property
     * 
     * @throws RepositoryException
     *             if an error occurs
     */
    protected void visitProperty(Property property) throws RepositoryException {
	if (isPropertyFixable(property)) {
	    updateProperty(property);
	}
    }

    /**
     * Performs the modification of the property
     * 
     * @param property
     *            the property to be updated
     * @throws RepositoryException
     */
    protected abstract void updateProperty(Property property) throws RepositoryException;
}
