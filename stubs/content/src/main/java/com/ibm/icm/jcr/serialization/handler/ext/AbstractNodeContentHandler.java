/* Stand-in for the content repository server's JCR implementation (no public artifact): the SAX handler
   that imports a system view file of an export: it adds the node (with the UUID it was exported with)
   under the parent path, sets its properties (binary ones from Base64 text or, as
   "#VALUE[file]", left to the binary value visitor) and runs the item visitors over the node and each
   property. A node whose UUID is already elsewhere in the workspace is a conflict the visitors are
   told of; when they have moved it to the incoming path, its properties are updated in place.
   Called members only. */
package com.ibm.icm.jcr.serialization.handler.ext;

import com.ibm.icm.jcr.NodeInfo;
import com.ibm.icm.jcr.serialization.event.ImportConflictEvent;
import com.ibm.icm.jcr.serialization.event.ImportConflictResult;
import com.ibm.icm.jcr.serialization.event.ImportEvent;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.jcr.BinaryValue;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PropertyIterator;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.StringValue;
import javax.jcr.Value;
import javax.jcr.Workspace;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class AbstractNodeContentHandler extends DefaultHandler {

    protected Map parameters = new HashMap();

    protected ChainableItemVisitor itemVisitor;

    protected Workspace workspace;

    protected String parentPath = "/";

    protected SysViewContentHandler sysViewContentHandler = new SysViewContentHandler(this);

    private String m_currentUUID;

    public Map getParameters() {
        return parameters;
    }

    public void setItemVisitor(ChainableItemVisitor itemVisitor) {
        this.itemVisitor = itemVisitor;
    }

    /** The workspace and the path of the node the next file's node goes under. */
    public void setTarget(Workspace workspace, String parentPath) {
        this.workspace = workspace;
        this.parentPath = parentPath;
    }

    public String getCurrentUUID() {
        return m_currentUUID;
    }

    protected void setCurrentUUID(String uuid) {
        m_currentUUID = uuid;
    }

    protected Node getParentNode(Workspace workspace, String parentPath) throws RepositoryException {
        if (parentPath == null || parentPath.length() == 0 || parentPath.equals("/")) {
            return workspace.getRootNode();
        }
        return workspace.getNodeByAbsPath(parentPath);
    }

    /** Called when a node and its properties are imported. */
    protected void nodeImported(Node node) throws RepositoryException {
    }

    public void startDocument() throws SAXException {
        sysViewContentHandler.start();
    }

    public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
        sysViewContentHandler.startSysViewElement(uri, localName, qName, attrs);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        sysViewContentHandler.endSysViewElement(uri, localName, qName);
    }

    public void characters(char[] ch, int start, int length) {
        sysViewContentHandler.characters(ch, start, length);
    }

    /** Reads the system view elements of one file. */
    public static class SysViewContentHandler {

        private final AbstractNodeContentHandler m_handler;

        private final LinkedList m_nodes = new LinkedList();

        private Node m_importParent;

        private String m_name;

        private String m_uuid;

        private List m_properties;

        private String[] m_property;

        private List m_values;

        private StringBuffer m_text;

        public SysViewContentHandler(AbstractNodeContentHandler handler) {
            m_handler = handler;
        }

        void start() throws SAXException {
            m_nodes.clear();
            try {
                m_importParent = m_handler.getParentNode(m_handler.workspace, m_handler.parentPath);
            } catch (RepositoryException e) {
                throw new SAXException(e);
            }
        }

        protected void startSysViewElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
            if (qName.equals("sv:node")) {
                flush();
                m_name = attrs.getValue("sv:name");
                m_uuid = attrs.getValue("sv:uuid");
                m_properties = new ArrayList();
                m_properties.add(new Object[] { new String[] { "jcr:primaryType", "Name", "false" }, list(attrs.getValue("sv:type")) });
            } else if (qName.equals("sv:property")) {
                m_property = new String[] { attrs.getValue("sv:name"), attrs.getValue("sv:type"), attrs.getValue("sv:multiple") };
                m_values = new ArrayList();
            } else if (qName.equals("sv:value")) {
                m_text = new StringBuffer();
            }
        }

        protected void endSysViewElement(String uri, String localName, String qName) throws SAXException {
            if (qName.equals("sv:value")) {
                m_values.add(m_text.toString());
                m_text = null;
            } else if (qName.equals("sv:property")) {
                m_properties.add(new Object[] { m_property, m_values });
            } else if (qName.equals("sv:node")) {
                flush();
                m_nodes.removeLast();
            }
        }

        void characters(char[] ch, int start, int length) {
            if (m_text != null) {
                m_text.append(ch, start, length);
            }
        }

        private static List list(String value) {
            List values = new ArrayList();
            values.add(value);
            return values;
        }

        private void flush() throws SAXException {
            if (m_name == null) {
                return;
            }
            try {
                String nodeType = (String) ((List) ((Object[]) m_properties.get(0))[1]).get(0);
                createNode(nodeType);
                Node node = getCurrentNode();
                for (int i = 1; i < m_properties.size(); i++) {
                    Object[] property = (Object[]) m_properties.get(i);
                    setProperty(node, (String[]) property[0], (List) property[1]);
                }
                if (m_handler.itemVisitor != null) {
                    m_handler.itemVisitor.visit(node);
                    for (PropertyIterator it = node.getProperties(); it.hasNext();) {
                        m_handler.itemVisitor.visit(it.nextProperty());
                    }
                    m_handler.itemVisitor.importNodeFinished(new ImportEvent(m_handler.workspace, info(node.getPath(), node.getUUID(), nodeType)));
                }
                m_handler.nodeImported(node);
            } catch (RepositoryException e) {
                throw new SAXException(e);
            }
            m_name = null;
        }

        private void setProperty(Node node, String[] property, List values) throws RepositoryException {
            String name = property[0];
            if (name.equals("jcr:uuid") || name.equals("jcr:primaryType")) {
                return;
            }
            if ("Binary".equals(property[1])) {
                Value[] binaries = new Value[values.size()];
                for (int i = 0; i < binaries.length; i++) {
                    String value = (String) values.get(i);
                    binaries[i] = value.startsWith("#VALUE[") ? (Value) new StringValue(value)
                            : new BinaryValue(new ByteArrayInputStream(Base64.getDecoder().decode(value)), null);
                }
                if ("true".equals(property[2]) || binaries.length != 1) {
                    node.setProperty(name, binaries);
                } else {
                    node.setProperty(name, binaries[0]);
                }
                return;
            }
            int type = property[1] == null ? PropertyType.STRING : PropertyType.valueFromName(property[1]);
            if ("true".equals(property[2]) || values.size() != 1) {
                node.setProperty(name, (String[]) values.toArray(new String[values.size()]), type);
            } else {
                node.setProperty(name, (String) values.get(0), type);
            }
        }

        /** Adds the node being read under its parent, or takes the node with its UUID if the visitors moved it there. */
        protected void createNode(String nodeType) throws RepositoryException {
            Node parent = getParentNode();
            Node node = null;
            if (m_uuid != null) {
                try {
                    Node existing = m_handler.workspace.getNodeByUuid(m_uuid);
                    String path = parent.getPath().equals("/") ? "/" + m_name : parent.getPath() + "/" + m_name;
                    if (!existing.getPath().equals(path) && m_handler.itemVisitor != null) {
                        boolean sameName = existing.getName().equals(m_name);
                        boolean sameParent = existing.getParent().getPath().equals(parent.getPath());
                        ImportConflictResult result = sameName ? ImportConflictResult.PARENT
                                : (sameParent ? ImportConflictResult.NAME : ImportConflictResult.NAME_PARENT);
                        result.withExistingNodeInfo(info(existing.getPath(), m_uuid, existing.getNodeType().getName()));
                        m_handler.itemVisitor.importNodeStarted(new ImportConflictEvent(m_handler.workspace,
                                info(path, m_uuid, nodeType), new ImportConflictResult[] { result }));
                        existing = m_handler.workspace.getNodeByUuid(m_uuid);
                    }
                    if (existing.getPath().equals(path)) {
                        node = existing;
                    }
                } catch (ItemNotFoundException e) {
                    // a new node
                }
            }
            if (node == null) {
                node = ((com.ibm.icm.jcr.Node) parent).addNode(m_uuid, m_name, nodeType);
            }
            m_nodes.addLast(node);
        }

        /** The node last added and not yet ended; before the first one, the node the import goes under. */
        protected Node getCurrentNode() {
            return m_nodes.isEmpty() ? m_importParent : (Node) m_nodes.getLast();
        }

        /** The node the node being read goes under. */
        protected Node getParentNode() {
            return getCurrentNode();
        }

        private static NodeInfo info(final String path, final String uuid, final String nodeType) {
            return new NodeInfo() {
                public String getPath() {
                    return path;
                }

                public String getUUID() {
                    return uuid;
                }

                public String getNodeType() {
                    return nodeType;
                }
            };
        }
    }
}
