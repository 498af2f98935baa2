package com.ibm.workplace.wcm.services.query.object.xpath;

/**
 * Expression for a node test on the name and the node type of a node, such as
 * "element(*, ibmcontentwcm:webContent)". Node tests are kept in sorted sets, so they are ordered
 * and compared by their text.
 */
public class NodeTest extends Expression implements Comparable<NodeTest>
{
    /** The node name to match, "*" for any. */
    private String m_name;

    /** The node type to match, or null for any. */
    private String m_type;

    public NodeTest(String name, String type)
    {
        m_name = name;
        m_type = type;
    }

    @Override
    public String getName()
    {
        return "node test";
    }

    @Override
    public StringBuilder append(StringBuilder buffer)
    {
        // Without a node type the test is on the name alone.
        buffer.append("element(");
        buffer.append(m_name == null ? "*" : m_name);
        if (m_type != null)
        {
            buffer.append(", ");
            buffer.append(m_type);
        }
        buffer.append(')');
        return buffer;
    }

    public int compareTo(NodeTest other)
    {
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object other)
    {
        return (other instanceof NodeTest) && toString().equals(other.toString());
    }

    @Override
    public int hashCode()
    {
        return toString().hashCode();
    }
}
