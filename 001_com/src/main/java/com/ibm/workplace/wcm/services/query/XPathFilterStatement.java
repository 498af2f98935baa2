package com.ibm.workplace.wcm.services.query;

import java.io.Serializable;

/**
 * A XPathFilterStatement defines a filter on a field. It holds a column
 * index, a column name, a comparison expression and a value. Alternatively a
 * custom XPath string can be given.
 * 
 */

public class XPathFilterStatement implements Serializable
{

    /**
     * The logical column index of this field.
     */
    private int m_columnIndex;

    /**
     * The logical column name of this field.
     */
    protected String m_columnName;

    /**
     * The comparison expression used to filter this field.
     */
    private XPathUtil.CmpExpr m_expression;

    /**
     * The value used in the XPath expression.
     */
    private Object m_value;

    /**
     * The custom XPath string for the filter.
     */
    private String m_customXPath = null;

    /**
     * Construct a basic XPathFilterStatement
     */
    public XPathFilterStatement()
    {}

    /**
     * Construct an XPathFilterStatement
     * 
     * @param columnIndex
     *            a column index
     * @param columnName
     *            a propertyName or field
     * @param expression
     *            a comparison expression
     * @param value
     *            a Value
     */
    public XPathFilterStatement(int columnIndex, String columnName,
            XPathUtil.CmpExpr expression, Object value)
    {
        // No argument is checked; value may be any Object, including null.
        m_columnIndex = columnIndex;
        m_columnName = columnName;
        m_expression = expression;
        m_value = value;
    }

    /**
     * Construct an XPathFilterStatement with custom XPath
     * 
     * @param customXPath
     *            a XPath string
     */
    public XPathFilterStatement(String customXPath)
    {
        // Only the custom XPath is set here. The column index stays 0, and the column name,
        // expression and value stay null.
        m_customXPath = customXPath;
    }

    /**
     * @return int the column index
     */
    public int getColumnIndex()
    {
        return m_columnIndex;
    }

    /**
     * @param index
     *            The column index to set
     */
    public void setColumnIndex(int index)
    {
        m_columnIndex = index;
    }

    /**
     * @return XPathUtil.CmpExpr CmpExpr describes the available comparison
     *         expressions
     */
    public XPathUtil.CmpExpr getExpression()
    {
        return m_expression;
    }

    /**
     * @param expression
     *            CmpExpr describes the available comparison expressions
     */
    public void setExpression(XPathUtil.CmpExpr expression)
    {
        m_expression = expression;
    }

    /**
     * @return Object value
     */
    public Object getValue()
    {
        return m_value;
    }

    /**
     * @param obj
     *            value
     */
    public void setValue(Object obj)
    {
        m_value = obj;
    }

    /**
     * @return String column name
     */
    public String getColumnName()
    {
        return m_columnName;
    }

    /**
     * Set the column name field
     * 
     * @param columnName
     *            the fields name
     */
    public void setColumnName(String columnName)
    {
        m_columnName = columnName;
    }

    /**
     * @return String xpath string of this statement
     */
    public String getCustomXPath()
    {
        return m_customXPath;
    }

    /**
     * @param xpathString
     *            String the custom XPath string.
     */
    public void setCustomXPath(String xpathString)
    {
        m_customXPath = xpathString;
    }

}
