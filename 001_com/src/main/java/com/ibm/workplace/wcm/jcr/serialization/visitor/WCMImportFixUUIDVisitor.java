package com.ibm.workplace.wcm.jcr.serialization.visitor;

import com.ibm.icm.jcr.serialization.visitor.FixUUIDVisitor;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.Workspace;

/**
 * This visitor locates properties that need to be modified for Import of WCM
 * data.
 */
public abstract class WCMImportFixUUIDVisitor extends FixUUIDVisitor {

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
	// Nothing to do for nodes during import
    }

    /**
     * Performs actions on a property. Converts the values of fixable
     * properties.
     * 
     * @param property
     *            the current property
     * 
     * @throws RepositoryException
     *             if an error occurs
     */
    protected void visitProperty(Property property) throws RepositoryException {
	// Only process fixable properties
	if (isPropertyFixable(property)) {

	    Workspace workspace = property.getWorkspace();
	    String propertyPath = property.getPath();
	    // Multi-value properties
	    if (property.getDefinition().isMultiple()) {
		Value[] oldValues = property.getValues();

		Value[] newValues = new Value[oldValues.length];
		for (int i = 0; i < oldValues.length; i++) {
		    newValues[i] = convertValue(workspace, oldValues[i], propertyPath);
		}
		property.setValue(newValues);
	    }
	    // Single-value properties
	    else {
		Value oldValue = property.getValue();
		Value newValue = convertValue(workspace, oldValue, propertyPath);
		property.setValue(newValue);
	    }

	}
    }

    /**
     * Converts a temp UUID to a value that can be used in the property for
     * import
     * 
     * @param workspace
     *            the workspace to use while importing
     * @param oldValue
     *            the old Value
     * @param propertyPath
     *            the path of the property
     * @return the new Value
     * @throws RepositoryException
     *             if an error occurs
     */
    protected abstract Value convertValue(Workspace workspace, Value oldValue, String propertyPath) throws RepositoryException;
}
