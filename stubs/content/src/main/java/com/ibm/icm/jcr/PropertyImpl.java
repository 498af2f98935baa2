/* Stand-in for the content repository server (no public artifact): a property of a node of the in-memory
   repository, named by its node and name. Its definition is the one its node type declares, or else a
   residual one that is multiple as the property was set. */
package com.ibm.icm.jcr;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.jcr.BooleanValue;
import javax.jcr.DoubleValue;
import javax.jcr.Item;
import javax.jcr.LongValue;
import javax.jcr.NodeIterator;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.StringValue;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;
import javax.jcr.nodetype.PropertyDef;

final class PropertyImpl implements Property {
    private final NodeImpl m_node;
    private final String m_name;

    PropertyImpl(NodeImpl node, String name) {
        m_node = node;
        m_name = name;
    }

    private PropertyState state() throws RepositoryException {
        return m_node.propertyState(m_name);
    }

    public String getPath() throws RepositoryException {
        String path = m_node.getPath();
        return (path.equals("/") ? "" : path) + "/" + m_name;
    }

    public String getName() throws RepositoryException {
        return m_name;
    }

    public javax.jcr.Node getParent() throws RepositoryException {
        return m_node;
    }

    public Item getAncestor(int depth) throws RepositoryException {
        return depth == getDepth() ? this : m_node.getAncestor(depth);
    }

    public int getDepth() throws RepositoryException {
        return m_node.getDepth() + 1;
    }

    public void save() throws RepositoryException {
        m_node.save();
    }

    public javax.jcr.Workspace getWorkspace() {
        return m_node.getWorkspace();
    }

    public int getType() throws RepositoryException {
        return state().type;
    }

    public PropertyDef getDefinition() throws RepositoryException {
        PropertyDef declared = ((NodeTypeManagerImpl.NodeTypeImpl) m_node.getNodeType()).findPropertyDef(m_name);
        if (declared != null && declared.isMultiple() == state().multiple) {
            return declared;
        }
        return new NodeTypeManagerImpl.PropertyDefImpl(m_name, state().type, state().multiple);
    }

    // ---- values

    public boolean hasValue() throws RepositoryException {
        return state().values.length > 0;
    }

    /** The value, of a multiple property its first one; null for a property without a value, as the draft API keeps it. */
    public Value getValue() throws RepositoryException {
        return hasValue() ? state().single() : null;
    }

    /** The values of a multiple property; null for a single one, as the draft API has it. */
    public Value[] getValues() throws RepositoryException {
        return state().multiple ? state().values() : null;
    }

    /** The text of the value; empty for a property without a value (one that the node type declares). */
    public String getString() throws RepositoryException {
        Value value = getValue();
        return value != null ? value.getString() : "";
    }

    public InputStream getStream() throws RepositoryException {
        return getValue().getStream();
    }

    public long getLength() throws RepositoryException {
        PropertyState state = state();
        if (state.multiple) {
            throw new ValueFormatException("The property " + m_name + " holds several values");
        }
        return state.length(0);
    }

    public boolean getBoolean() throws RepositoryException {
        return getValue().getBoolean();
    }

    public long getLong() throws RepositoryException {
        return getValue().getLong();
    }

    public Calendar getDate() throws RepositoryException {
        return getValue().getDate();
    }

    public double getDouble() throws RepositoryException {
        return getValue().getDouble();
    }

    private Value[] all() throws RepositoryException {
        return state().values();
    }

    public String[] getStrings() throws RepositoryException {
        Value[] values = all();
        String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            strings[i] = values[i].getString();
        }
        return strings;
    }

    public long[] getLongs() throws RepositoryException {
        Value[] values = all();
        long[] longs = new long[values.length];
        for (int i = 0; i < values.length; i++) {
            longs[i] = values[i].getLong();
        }
        return longs;
    }

    public double[] getDoubles() throws RepositoryException {
        Value[] values = all();
        double[] doubles = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            doubles[i] = values[i].getDouble();
        }
        return doubles;
    }

    public boolean[] getBooleans() throws RepositoryException {
        Value[] values = all();
        boolean[] booleans = new boolean[values.length];
        for (int i = 0; i < values.length; i++) {
            booleans[i] = values[i].getBoolean();
        }
        return booleans;
    }

    public Calendar[] getDates() throws RepositoryException {
        Value[] values = all();
        Calendar[] dates = new Calendar[values.length];
        for (int i = 0; i < values.length; i++) {
            dates[i] = values[i].getDate();
        }
        return dates;
    }

    /** The node the reference points to. */
    public javax.jcr.Node getNode() throws RepositoryException {
        return m_node.getWorkspace().getNodeByUuid(getString());
    }

    /** The nodes the references point to. */
    public NodeIterator getNodes() throws RepositoryException {
        List<javax.jcr.Node> nodes = new ArrayList<javax.jcr.Node>();
        for (String uuid : getStrings()) {
            nodes.add(m_node.getWorkspace().getNodeByUuid(uuid));
        }
        return new NodeIteratorImpl(nodes);
    }

    // ---- changes

    private void set(Value value) throws RepositoryException {
        m_node.set(m_name, new Value[] { value }, value == null ? 0 : value.getType(), false);
    }

    public void setValue(String value) throws RepositoryException {
        set(value == null ? null : new StringValue(value));
    }

    public void setValue(long value) throws RepositoryException {
        set(new LongValue(value));
    }

    public void setValue(double value) throws RepositoryException {
        set(new DoubleValue(value));
    }

    public void setValue(boolean value) throws RepositoryException {
        set(new BooleanValue(value));
    }

    public void setValue(Value value) throws RepositoryException {
        set(value);
    }

    public void setValue(Value[] values) throws RepositoryException {
        m_node.set(m_name, values, values != null && values.length > 0 && values[0] != null ? 0 : state().type, true);
    }
}
