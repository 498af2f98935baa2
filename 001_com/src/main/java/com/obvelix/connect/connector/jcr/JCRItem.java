/*
 * Wraps one javax.jcr Node and exposes its properties as string attributes, along with its name,
 * path, workspace and child nodes, each child wrapped as a new JCRItem. A RepositoryException from
 * a property read becomes an AttributeRetrievalException with a message from the connector's
 * bundle. The two-argument getAttributeValue instead returns the caller's default. A failed child
 * lookup raises ItemDoesNotExistException.
 */
package com.obvelix.connect.connector.jcr;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectionException;

import javax.jcr.Node;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;

/**
 * This is an adaptor class to convert JCR nodes into a structure that the JCRConnector
 * understands. It wraps a generic JCR Node and exposes its properties as attributes.
 */
public class JCRItem {
  private Node m_node = null;

  public JCRItem(Node realNode)
  {
    m_node = realNode;
  }

  public int countAttributes() throws ConnectionException
  {
    try {
      PropertyIterator propIter = m_node.getProperties();
      // JCR getSize returns -1 when the iterator cannot tell its size, so callers can see -1; the
      // long is narrowed to int.
      return (int)propIter.getSize();
    } catch (RepositoryException e) {
        String msg =
                ResourceBundleUtils.getString(JCRConnectorBundleKeyConstants.FRAM_JCRCONNECTOR_BUNDLE_NAME,
                                               JCRConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_COUNT);
      throw new AttributeRetrievalException(msg, e);
    }
  }


    public String getAttributeValue(String attributeName) throws ConnectionException {
        try {
            // A missing property or a multi-valued property both raise RepositoryException
            // subtypes here and end up wrapped below.
            return m_node.getProperty(attributeName).getString();
        } catch (RepositoryException e) {
            String msg =
                    ResourceBundleUtils.getFormattedString(JCRConnectorBundleKeyConstants.FRAM_JCRCONNECTOR_BUNDLE_NAME,
                                                            JCRConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETURN_ATTRIBUTE_VALUE_1,
                                                            new Object[]{attributeName});
            throw new AttributeRetrievalException(msg, e);
        }
    }

    public String getAttributeValue(String attributeName, String defaultText) throws ConnectionException {
        try {
            return m_node.getProperty(attributeName).getString();
        } catch (RepositoryException e) {
            // Any RepositoryException, not only a missing property, yields defaultText; a null
            // default therefore returns null.
            return defaultText;
        }
    }

    public int getAttributeType(String attributeName) throws ConnectionException {
        try {
            // Gives the definition's required type, a PropertyType constant, which is UNDEFINED
            // for properties that accept any type rather than the stored value's type.
            return m_node.getProperty(attributeName).getDefinition().getRequiredType();
        } catch (RepositoryException e) {
            String msg =
                    ResourceBundleUtils.getFormattedString(JCRConnectorBundleKeyConstants.FRAM_JCRCONNECTOR_BUNDLE_NAME,
                                                            JCRConnectorBundleKeyConstants.FRAM_UNABLE_TO_RETURN_ATTRIBUTE_VALUE_1,
                                                            new Object[]{attributeName});
            // Reuses the attribute-value message key, so type and value failures read alike.
            throw new AttributeRetrievalException(msg, e);
        }
    }

    public Node getNode()
  {
    return m_node;
  }

  public String getName() {
    return m_node.getName();
  }

  public String getWorkspaceName() {
      return m_node.getWorkspace().getName();
  }

    public String getPath()   {
      return m_node.getPath();
    }

    public JCRItem getChild(String name) throws ConnectionException
  {
    JCRItem newItem = null;
    try {
      // The catch takes every Exception, runtime ones included, so any failure is reported as a
      // missing child under this name.
      Node realNode = m_node.getNode(name);
      if (realNode != null)
        newItem = new JCRItem(realNode);
    } catch (Exception e) {
      throw new ItemDoesNotExistException(name, e);
    }
    return newItem;
  }

}
