package com.ibm.workplace.wcm.services.query;

/**
 * This class is subclass of {@link XPathFilterStatement} that performs the same XPathFilterStatement
 * but takes the column name as its first constructor argument.
 * 
 *
 */
public class XPathFilterStatementMultiple extends XPathFilterStatement
{
    /**
     * The column name comes first and the column index second, the reverse of the matching parent
     * constructor; the other arguments are passed through unchanged.
     */
    public XPathFilterStatementMultiple(String columnName, int columnIndex, XPathUtil.CmpExpr expression,
            Object value)
    {
        // Call the super class
        super(columnIndex, columnName, expression, value);
        
        // Set the column name
        m_columnName = columnName;
    }
    
    /**
     *
     * @return String the column name
     */
    @Override
    public String getColumnName()
    {
        return m_columnName;
    }
}
