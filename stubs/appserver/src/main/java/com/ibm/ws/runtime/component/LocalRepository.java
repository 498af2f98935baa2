/* Stand-in for the application server's configuration repository service (no public artifact): the
   repository of this one server, in the folder that the system property was.repository.root names.
   The cell and the node are the system properties local.cell and local.node, the server server.name
   (default server1). A scope's documents are read from cells/<cell> (CELL), cells/<cell>/nodes/<node>
   (NODE) or .../servers/<server> (SERVER). The JDBC providers of a document come back as the resources
   model (their data sources and custom properties), its other objects as plain EMF objects. */
package com.ibm.ws.runtime.component;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class LocalRepository implements Repository, ConfigRoot {
    private static final String XMI_NS = "http://www.omg.org/XMI";

    private final File root;

    private LocalRepository(File root) {
        this.root = root;
    }

    /** The repository of the folder was.repository.root, or null when it is not set. */
    static Repository get() {
        String dir = System.getProperty("was.repository.root");
        return dir != null ? new LocalRepository(new File(dir)) : null;
    }

    public ConfigRoot getConfigRoot() {
        return this;
    }

    public String getCellName() {
        return System.getProperty("local.cell");
    }

    public String getNodeName() {
        return System.getProperty("local.node");
    }

    public String getServerName() {
        return System.getProperty("server.name", "server1");
    }

    public String getRootURI() {
        return root.toURI().toString();
    }

    public Resource getResource(int scope, String name) throws Exception {
        String folder = "cells/" + getCellName();
        if (scope == NODE || scope == SERVER)
            folder += "/nodes/" + getNodeName();
        if (scope == SERVER)
            folder += "/servers/" + getServerName();
        File file = new File(new File(root, folder), name);
        if ((scope != CELL && scope != NODE && scope != SERVER) || !file.isFile())
            throw new FileNotFoundException(folder + "/" + name + " (scope " + scope + ")");
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element document = f.newDocumentBuilder().parse(file).getDocumentElement();
        Resource resource = new ResourceImpl(URI.createFileURI(file.getPath()));
        if (XMI_NS.equals(document.getNamespaceURI()) && "XMI".equals(document.getLocalName()))
            resource.getContents().addAll(children(document, null));
        else
            resource.getContents().add(objectOf(document));
        return resource;
    }

    /** The child elements of the name (all when null), as objects. */
    private static List children(Element e, String name) {
        List list = new ArrayList();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(n.getLocalName())))
                list.add(objectOf((Element) n));
        }
        return list;
    }

    private static EObject objectOf(Element e) {
        String type = e.getAttributeNS(XMI_NS, "type");
        type = type.length() > 0 ? type.substring(type.indexOf(':') + 1) : e.getLocalName();
        if (type.equals("JDBCProvider"))
            return new Provider(e);
        if (type.equals("DataSource"))
            return new Source(e);
        return new XmiObject(e);
    }

    /**
     * A plain EObjectImpl reports EcorePackage's EObject as its eClass, so reflective eGet and
     * eSet find none of the XML attributes, unlike the objects of the generated resources model.
     */
    private static class XmiObject extends EObjectImpl {
        final Element element;

        XmiObject(Element element) {
            this.element = element;
        }
    }

    private static class Provider extends XmiObject implements JDBCProvider {
        Provider(Element element) {
            super(element);
        }

        public List getFactories() {
            return children(element, "factories");
        }
    }

    private static class Source extends XmiObject implements DataSource {
        Source(Element element) {
            super(element);
        }

        public String getJndiName() {
            return element.hasAttribute("jndiName") ? element.getAttribute("jndiName") : null;
        }

        public J2EEResourcePropertySet getPropertySet() {
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && "propertySet".equals(n.getLocalName()))
                    return new PropertySet((Element) n);
            }
            return null;
        }
    }

    private static class PropertySet extends XmiObject implements J2EEResourcePropertySet {
        PropertySet(Element element) {
            super(element);
        }

        /**
         * Each call builds a new list of new objects, as getFactories and getPropertySet also do,
         * so changes to it are lost, unlike EMF's live containment lists.
         */
        public List getResourceProperties() {
            List list = new ArrayList();
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && "resourceProperties".equals(n.getLocalName()))
                    list.add(new Property((Element) n));
            }
            return list;
        }
    }

    private static class Property extends XmiObject implements J2EEResourceProperty {
        Property(Element element) {
            super(element);
        }

        public String getName() {
            // An absent name gives an empty string here, where a generated EMF getter of an unset
            // attribute gives null.
            return element.getAttribute("name");
        }

        public String getValue() {
            return element.hasAttribute("value") ? element.getAttribute("value") : null;
        }
    }
}
