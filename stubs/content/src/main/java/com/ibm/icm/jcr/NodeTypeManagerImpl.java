/* Stand-in for the content repository server (no public artifact): the node types of the in-memory
   repository, read from every com/ibm/icm/jcr/nodetypes.cnd on the class path. The files are written in
   the plain part of the compact node type notation: "[type] > supertype, ..." starts a type and
   "- property (Type) multiple" declares one of its properties; "//" starts a comment. A property that no
   type declares is residual: it is multiple as it was set. */
package com.ibm.icm.jcr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

import com.ibm.icm.jcr.nodetype.NodeType;
import com.ibm.icm.jcr.nodetype.NodeTypeManager;
import com.ibm.icm.jcr.nodetype.PropertyDef;

final class NodeTypeManagerImpl implements NodeTypeManager {
    static final String DEFINITIONS = "com/ibm/icm/jcr/nodetypes.cnd";

    private final Map<String, NodeTypeImpl> m_types = new HashMap<String, NodeTypeImpl>();
    private final Set<ClassLoader> m_loaded = new LinkedHashSet<ClassLoader>();

    public synchronized NodeType getNodeType(String nodeTypeName) throws RepositoryException {
        load(Thread.currentThread().getContextClassLoader());
        load(NodeTypeManagerImpl.class.getClassLoader());
        NodeTypeImpl type = m_types.get(nodeTypeName);
        if (type == null) {
            throw new NoSuchNodeTypeException("No node type " + nodeTypeName);
        }
        return type;
    }

    /** Reads the definitions that the class loader finds and that were not read before. */
    private void load(ClassLoader loader) {
        if (loader == null || !m_loaded.add(loader)) {
            return;
        }
        try {
            for (Enumeration<URL> urls = loader.getResources(DEFINITIONS); urls.hasMoreElements();) {
                URL url = urls.nextElement();
                BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
                try {
                    read(in);
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            throw new RepositoryException("The node types could not be read", e);
        }
    }

    private void read(BufferedReader in) throws IOException {
        NodeTypeImpl current = null;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            int comment = line.indexOf("//");
            line = (comment >= 0 ? line.substring(0, comment) : line).trim();
            if (line.startsWith("[")) {
                String name = line.substring(1, line.indexOf(']')).trim();
                List<String> supertypes = new ArrayList<String>();
                int arrow = line.indexOf('>');
                if (arrow >= 0) {
                    for (String supertype : line.substring(arrow + 1).split(",")) {
                        supertypes.add(supertype.trim());
                    }
                }
                current = m_types.get(name);
                if (current == null) {
                    current = new NodeTypeImpl(name);
                    m_types.put(name, current);
                }
                current.supertypes.addAll(supertypes);
            } else if (line.startsWith("-") && current != null) {
                String definition = line.substring(1).trim();
                int open = definition.indexOf('(');
                String propertyName = (open >= 0 ? definition.substring(0, open) : definition.split("\\s+")[0]).trim();
                int type = open >= 0
                        ? PropertyType.valueFromName(definition.substring(open + 1, definition.indexOf(')', open)).trim())
                        : PropertyType.STRING;
                boolean multiple = definition.matches(".*\\s(multiple|\\*)\\s*$");
                current.declared.put(propertyName, new PropertyDefImpl(propertyName, type, multiple));
            }
        }
    }

    /**
     * One node type: its supertypes and the properties it declares. It travels by its name (a node sent
     * to another server carries its type), and is read back as the type of that name in the
     * repository of the server that reads it.
     */
    final class NodeTypeImpl implements NodeType, java.io.Serializable {
        final String name;
        final List<String> supertypes = new ArrayList<String>();
        final Map<String, PropertyDef> declared = new LinkedHashMap<String, PropertyDef>();

        NodeTypeImpl(String name) {
            this.name = name;
        }

        Object writeReplace() {
            return new SerializedNodeType(name);
        }

        public String getName() {
            return name;
        }

        public javax.jcr.nodetype.PropertyDef[] getDeclaredPropertyDefs() {
            return declared.values().toArray(new PropertyDef[declared.size()]);
        }

        public javax.jcr.nodetype.PropertyDef[] getPropertyDefs() {
            Map<String, PropertyDef> all = new LinkedHashMap<String, PropertyDef>();
            collect(all);
            return all.values().toArray(new PropertyDef[all.size()]);
        }

        private void collect(Map<String, PropertyDef> all) {
            for (String supertype : supertypes) {
                NodeTypeImpl type = m_types.get(supertype);
                if (type != null) {
                    type.collect(all);
                }
            }
            all.putAll(declared);
        }

        /** The definition of the property; a residual one, single and of any type, if no type declares it. */
        public PropertyDef getPropertyDef(String propertyName) {
            PropertyDef definition = findPropertyDef(propertyName);
            return definition != null ? definition : new PropertyDefImpl(propertyName, 0, false);
        }

        PropertyDef findPropertyDef(String propertyName) {
            PropertyDef definition = declared.get(propertyName);
            for (int i = 0; definition == null && i < supertypes.size(); i++) {
                NodeTypeImpl type = m_types.get(supertypes.get(i));
                definition = type != null ? type.findPropertyDef(propertyName) : null;
            }
            return definition;
        }

        public boolean instanceOfNodeType(String nodeTypeName) {
            if (name.equals(nodeTypeName)) {
                return true;
            }
            for (String supertype : supertypes) {
                NodeTypeImpl type = m_types.get(supertype);
                if (type != null ? type.instanceOfNodeType(nodeTypeName) : supertype.equals(nodeTypeName)) {
                    return true;
                }
            }
            return false;
        }

        public String toString() {
            return name;
        }
    }

    /** The definition of one property: its name, type and whether it holds several values. */
    /** A node type as it travels: its name. */
    private static final class SerializedNodeType implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        private final String m_name;

        SerializedNodeType(String name) {
            m_name = name;
        }

        Object readResolve() throws java.io.ObjectStreamException {
            try {
                return RepositoryImpl.getInstance().getNodeTypes().getNodeType(m_name);
            } catch (RepositoryException e) {
                throw new java.io.InvalidObjectException(e.getMessage());
            }
        }
    }

    static final class PropertyDefImpl implements PropertyDef {
        private final String m_name;
        private final int m_type;
        private final boolean m_multiple;

        PropertyDefImpl(String name, int type, boolean multiple) {
            m_name = name;
            m_type = type;
            m_multiple = multiple;
        }

        public String getName() {
            return m_name;
        }

        public boolean isMultiple() {
            return m_multiple;
        }

        public int getRequiredType() {
            return m_type;
        }
    }
}
