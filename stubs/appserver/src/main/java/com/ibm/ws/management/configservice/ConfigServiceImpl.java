/*
 * Stand-in for the application server's local configuration service (no public artifact): called
 * members only. It reads the configuration documents (XMI files) under the repository root, given
 * by the property "was.repository.root" of the properties or of the system, and writes nothing.
 * A configuration id "cells/c1:admin-authz.xml#AuthorizationTableExt_1" names the element with
 * that xmi:id in the file cells/c1/admin-authz.xml. An attribute of an element is its XML
 * attribute (a reference to another element of the file gives that element's ObjectName) or the
 * list of its child elements of that name, each as an AttributeList, or as its text when it holds
 * only text. The configuration objects are the elements with an xmi:id; the type of one is its
 * xmi:type, else the name of its element when that is qualified, else its id up to the last '_'
 * ("RoleAssignmentExt_1"). Types, their attributes and queries answer from the objects that the
 * documents hold.
 */
package com.ibm.ws.management.configservice;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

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
    private static final String DATA_TYPE = "_Websphere_Config_Data_Type";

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
                // A reference gives an ObjectName that holds only the id key, without the
                // _Websphere_Config_Data_Type key that the real service's names carry and that the
                // names from queryConfigObjects here hold.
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
                list.add(isText((Element) n) ? (Object) n.getTextContent() : attributesOf((Element) n, docId));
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

    private static boolean isText(Element e) {
        if (e.getAttributes().getLength() > 0)
            return false;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element)
                return false;
        }
        return true;
    }

    private static String typeOf(Element e) {
        String type = e.getAttributeNS(XMI_NS, "type");
        if (type.length() > 0)
            return type.substring(type.indexOf(':') + 1);
        if (e.getNamespaceURI() != null)
            return e.getLocalName();
        String id = e.getAttributeNS(XMI_NS, "id");
        return id.lastIndexOf('_') > 0 ? id.substring(0, id.lastIndexOf('_')) : id;
    }

    /** Every configuration object of the documents under the folder (relative to the root), by its ObjectName. */
    private void collect(String folder, ArrayList names, ArrayList elements) throws ConfigServiceException {
        File[] files = new File(root, folder).listFiles();
        if (files == null)
            return;
        for (int i = 0; i < files.length; i++) {
            String path = folder.length() == 0 ? files[i].getName() : folder + "/" + files[i].getName();
            if (files[i].isDirectory())
                collect(path, names, elements);
            else if (path.endsWith(".xml"))
                collect(load(path).getDocumentElement(), folder + ":" + files[i].getName(), names, elements);
        }
    }

    private static void collect(Element e, String docId, ArrayList names, ArrayList elements) throws ConfigServiceException {
        String id = e.getAttributeNS(XMI_NS, "id");
        if (id.length() > 0) {
            try {
                names.add(new ObjectName("Websphere:" + DATA_ID + "=" + ObjectName.quote(docId + "#" + id) + "," + DATA_TYPE + "=" + typeOf(e)));
            } catch (MalformedObjectNameException ex) {
                throw new ConfigServiceException(ex.getMessage());
            }
            elements.add(e);
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element)
                collect((Element) n, docId, names, elements);
        }
    }

    private static String unquoted(String value) {
        return value != null && value.startsWith("\"") ? ObjectName.unquote(value) : value;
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

    /**
     * The objects in the documents at or below the scope's folder whose ObjectName holds every key
     * property of the pattern ("_Websphere_Config_Data_Type=LDAPSettings", or an object's id).
     */
    public ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query) throws ConfigServiceException {
        if (query != null)
            throw unsupported("queryConfigObjects with a query expression");
        String folder = "";
        if (scope != null) {
            String id = unquoted(scope.getKeyProperty(DATA_ID));
            if (id == null || id.indexOf(':') < 0)
                throw new ConfigServiceException("not a configuration object: " + scope);
            folder = id.substring(0, id.indexOf(':'));
        }
        ArrayList names = new ArrayList();
        collect(folder, names, new ArrayList());
        ArrayList found = new ArrayList();
        for (int i = 0; i < names.size(); i++) {
            ObjectName name = (ObjectName) names.get(i);
            boolean match = true;
            if (pattern != null) {
                for (Iterator it = pattern.getKeyPropertyList().entrySet().iterator(); it.hasNext() && match;) {
                    Map.Entry key = (Map.Entry) it.next();
                    String value = unquoted(name.getKeyProperty((String) key.getKey()));
                    match = value != null && value.equals(unquoted((String) key.getValue()));
                }
            }
            if (match)
                found.add(name);
        }
        return (ObjectName[]) found.toArray(new ObjectName[found.size()]);
    }

    public AttributeList getAttributes(Session session, ObjectName configObject, String[] attributeNames, boolean all) throws ConfigServiceException {
        // Always fails here, whereas the real configuration service returns the requested
        // attributes of the object in one AttributeList.
        throw unsupported("getAttributes");
    }

    /**
     * The attributes that the objects of the type hold, each with its meta information: its "type"
     * (String, or the type of the object it names or holds) and whether it is "multiple" (a list of
     * child elements).
     */
    public AttributeList getAttributesMetaInfo(String type) throws ConfigServiceException {
        // Only the attributes that some object in the documents sets are listed, and a type with
        // no object in the repository fails. The real service answers from the type's model
        // definition instead.
        ArrayList elements = new ArrayList();
        collect("", new ArrayList(), elements);
        AttributeList info = new AttributeList();
        for (int i = 0; i < elements.size(); i++) {
            Element e = (Element) elements.get(i);
            if (!typeOf(e).equals(type))
                continue;
            NamedNodeMap attrs = e.getAttributes();
            for (int j = 0; j < attrs.getLength(); j++) {
                Node a = attrs.item(j);
                if (a.getNamespaceURI() == null && !contains(info, a.getNodeName())) {
                    Element target = findById(e.getOwnerDocument().getDocumentElement(), a.getNodeValue());
                    info.add(metaInfo(a.getNodeName(), target != null ? typeOf(target) : "String", false));
                }
            }
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
                if (n instanceof Element && !contains(info, name))
                    info.add(metaInfo(name, isText((Element) n) ? "String" : typeOf((Element) n), true));
            }
        }
        if (info.isEmpty())
            throw new ConfigServiceException("no configuration object of type " + type + " in the repository");
        return info;
    }

    private static Attribute metaInfo(String name, String type, boolean multiple) {
        AttributeList info = new AttributeList();
        info.add(new Attribute("type", type));
        info.add(new Attribute("multiple", Boolean.valueOf(multiple)));
        return new Attribute(name, info);
    }

    /**
     * This and the two relationship methods after it always fail here, while the real service
     * answers them from the model's relationships between objects.
     */
    public ObjectName[] getRelationship(Session session, ObjectName configObject, String relationshipName) throws ConfigServiceException {
        throw unsupported("getRelationship");
    }

    public AttributeList getRelationships(Session session, ObjectName configObject, String[] relationshipNames) throws ConfigServiceException {
        throw unsupported("getRelationships");
    }

    public AttributeList getRelationshipsMetaInfo(String type) throws ConfigServiceException {
        throw unsupported("getRelationshipsMetaInfo");
    }

    /** The types of the objects that the documents hold, in alphabetical order. */
    public String[] getSupportedConfigObjectTypes() throws ConfigServiceException {
        // Only the types that some object in the documents has are listed, where the real service
        // lists every type its model defines.
        ArrayList elements = new ArrayList();
        collect("", new ArrayList(), elements);
        TreeSet types = new TreeSet();
        for (int i = 0; i < elements.size(); i++)
            types.add(typeOf((Element) elements.get(i)));
        return (String[]) types.toArray(new String[types.size()]);
    }

    public ObjectName[] resolve(Session session, String containmentPath) throws ConfigServiceException {
        // Always fails here, whereas the real service resolves a containment path such as
        // Cell=c1:Node=n1 to the matching objects.
        throw unsupported("resolve");
    }

    public void save(Session session, boolean overwriteOnConflict) throws ConfigServiceException {
        // Always fails here, since nothing is ever changed, whereas the real service writes the
        // session's changes to the repository.
        throw unsupported("save");
    }
}
