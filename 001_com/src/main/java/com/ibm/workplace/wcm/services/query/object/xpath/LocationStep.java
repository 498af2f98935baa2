/*
 * Renders one XPath step as axis, then node test, then predicate. Node tests are gathered by OR
 * into a Union that is created on first use, and a step without tests falls back to "*". The axis
 * must be set, through the constructor or setAxis, before append, because append calls
 * axis.toString() without a null check. The predicate is written only when one has been set.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

import java.util.List;

public class LocationStep extends Expression
{

    private Axis axis;
    private Union m_nodeTest;
    private PredicateExpression m_predicate;

    private static final String ALL_NODES = "*";

    public LocationStep()
    {}

    public LocationStep(Axis axis)
    {
        setAxis(axis);
    }

    public void setAxis(Axis axis)
    {
        this.axis = axis;
    }

    public void orNodeTest(Expression node)
    {
        // Lazily creates the union, so a step with no tests keeps m_nodeTest null and falls back
        // to "*".
        if (m_nodeTest == null)
            m_nodeTest = new Union();
        m_nodeTest.or(node);
    }

    public void setPredicate(PredicateExpression predicate)
    {
        m_predicate = predicate;
    }

    @Override
    public String getName()
    {
        return "location step";
    }

    public Union getNodeTest()
    {
        return m_nodeTest;
    }

    public void setNodeTest(Union nodeTest)
    {
        m_nodeTest = nodeTest;
    }

    public PredicateExpression getPredicate()
    {
        return m_predicate;
    }

    public StringBuilder append(StringBuilder buffer)
    {
        // Axis.toString gives "/" for CHILD and "//" for DESCENDANT.
        buffer.append(axis.toString());

        if (m_nodeTest != null)
        {
            m_nodeTest.append(buffer);
        }
        else
        {
            buffer.append(ALL_NODES);
        }

        // skip serialization if there are no actual predicates
        if (m_predicate != null)
        {
            m_predicate.append(buffer);
        }

        return buffer;
    }

    /**
     * Adds each test to the same lazily created union as orNodeTest. An empty list still creates
     * the union, which replaces the "*" fallback.
     */
    public void addTests(List<NodeTest> nodeSet)
    {
        if (m_nodeTest == null)
        {
            m_nodeTest = new Union();
        }
        for (NodeTest test : nodeSet)
        {
            m_nodeTest.or(test);
        }
    }

}
