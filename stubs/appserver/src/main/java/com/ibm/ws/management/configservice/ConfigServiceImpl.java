/*
 * Stand-in for the application server's local configuration service (no public artifact): called
 * members only. It reads the configuration documents (XMI files) under the repository root, given
 * by the property "was.repository.root" of the properties or of the system, and writes nothing.
 * A configuration id "cells/c1:admin-authz.xml#AuthorizationTableExt_1" names the element with
 * that xmi:id in the file cells/c1/admin-authz.xml. An attribute of an element is its XML
 * attribute (a reference to another element of the file gives that element's ObjectName) or the
 * list of its child elements of that name, each as an AttributeList.
 */
package com.ibm.ws.management.configservice;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConfigServiceException;

public class ConfigServiceImpl implements ConfigService {
    private static final String XMI_NS = "http://www.omg.org/XMI";
    private static final String DATA_ID = "_Websphere_Config_Data_Id";

    private final File root;

    public ConfigServiceImpl(Properties props) throws ConfigServiceException {
        String dir = props != null ? props.getProperty("was.repository.root") : null;
        if (dir == null)
            dir = System.getProperty("was.repository.root");
        if (dir == null)
            throw new ConfigServiceException("no configuration repository (was.repository.root is not set)");
        root = new File(dir);
    }

    public Object getAttribute(Session session, ObjectName configObject, String attributeName) throws ConfigServiceException {
        if (configObject == null)
            throw new ConfigServiceException("no configuration object");
        String id = configObject.getKeyProperty(DATA_ID);
        if (id != null && id.startsWith("\""))
            id = ObjectName.unquote(id);
        if (id == null)
            throw new ConfigServiceException("not a configuration object: " + configObject);
        int colon = id.indexOf(':');
        int hash = id.indexOf('#');
        if (colon < 0 || hash < colon)
            throw new ConfigServiceException("not a configuration id: " + id);
        String doc = id.substring(0, colon) + "/" + id.substring(colon + 1, hash);
        Element element = findById(load(doc).getDocumentElement(), id.substring(hash + 1));
        if (element == null)
            throw new ConfigServiceException("no object " + id);
        return attributeOf(element, attributeName, id.substring(0, hash));
    }

    private Document load(String doc) throws ConfigServiceException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            return f.newDocumentBuilder().parse(new File(root, doc));
        } catch (Exception e) {
            throw new ConfigServiceException("cannot read " + doc + ": " + e);
        }
    }

    private static Element findById(Element e, String xmiId) {
        if (xmiId.equals(e.getAttributeNS(XMI_NS, "id")))
            return e;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element found = findById((Element) n, xmiId);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static Object attributeOf(Element e, String name, String docId) throws ConfigServiceException {
        if (e.hasAttribute(name)) {
            String value = e.getAttribute(name);
            if (findById(e.getOwnerDocument().getDocumentElement(), value) == null)
                return value;
            try {
                return new ObjectName("Websphere", DATA_ID, ObjectName.quote(docId + "#" + value));
            } catch (MalformedObjectNameException ex) {
                throw new ConfigServiceException(ex.getMessage());
            }
        }
        ArrayList list = new ArrayList();
        NodeList children = e.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName()))
                list.add(attributesOf((Element) n, docId));
        }
        return list;
    }

    private static AttributeList attributesOf(Element e, String docId) throws ConfigServiceException {
        AttributeList list = new AttributeList();
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            if (a.getNamespaceURI() == null)
                list.add(new Attribute(a.getNodeName(), attributeOf(e, a.getNodeName(), docId)));
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
            if (n instanceof Element && !e.hasAttribute(name) && !contains(list, name))
                list.add(new Attribute(name, attributeOf(e, name, docId)));
        }
        return list;
    }

    private static boolean contains(AttributeList list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (((Attribute) list.get(i)).getName().equals(name))
                return true;
        }
        return false;
    }

    /** Nothing is held per session. */
    public void discard(Session session) {
    }

    private static ConfigServiceException unsupported(String operation) {
        return new ConfigServiceException(operation + " is not supported by the local configuration reader");
    }

    public ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query) throws ConfigServiceException {
        throw unsupported("queryConfigObjects");
    }

    public AttributeList getAttributes(Session session, ObjectName configObject, String[] attributeNames, boolean all) throws ConfigServiceException {
        throw unsupported("getAttributes");
    }

    public AttributeList getAttributesMetaInfo(String type) throws ConfigServiceException {
        throw unsupported("getAttributesMetaInfo");
    }

    public ObjectName[] getRelationship(Session session, ObjectName configObject, String relationshipName) throws ConfigServiceException {
        throw unsupported("getRelationship");
    }

    public AttributeList getRelationships(Session session, ObjectName configObject, String[] relationshipNames) throws ConfigServiceException {
        throw unsupported("getRelationships");
    }

    public AttributeList getRelationshipsMetaInfo(String type) throws ConfigServiceException {
        throw unsupported("getRelationshipsMetaInfo");
    }

    public String[] getSupportedConfigObjectTypes() throws ConfigServiceException {
        throw unsupported("getSupportedConfigObjectTypes");
    }

    public ObjectName[] resolve(Session session, String containmentPath) throws ConfigServiceException {
        throw unsupported("resolve");
    }

    public void save(Session session, boolean overwriteOnConflict) throws ConfigServiceException {
        throw unsupported("save");
    }
}
