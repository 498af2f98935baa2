package com.ibm.workplace.wcm.services.query.object;

/**
 * Query options that select a number of nodes starting from a specific
 * index of the query's results.
 * <p>
 * The startIndex is 1-based.
 */
public class IndexOptions implements QueryOptions 
{
    /**
     * Indexing is 1-based: the first result is 1, not 0.
     */
    private int m_startIndex = 1;
    /**
     * This defaults to zero nodes, and neither setter validates its value.
     */
    private int m_numberOfNodes = 0;

    /**
     * Returns an index into a collection of entries, will be 1-based.
     * 
     * @return index into a collection of entries
     */
    public int getStartIndex() 
    {
       return m_startIndex;
    }
        
    /**
     * Sets an index into collection of entries, with 1-based indexing. 
     * 
     * @param num index into a collection of entries.
     */
    public void setStartIndex(final int num) 
    {
        m_startIndex = num;
    }

    /**
     * Returns the number of nodes to retrieve from the query's results,
     * starting at the start index. 
     * 
     * @return the number of nodes to return from the query's results.
     */
    public int getNumberOfNodes() 
    {
       return m_numberOfNodes;
    }
        
    /**
     * Sets the number of nodes to retrieve from the query's result,
     * starting at the starting index. 
     * 
     * @param numberOfNodes of nodes to retrieve from the query's result,
     * starting at the start index.
     */
    public void setNumberOfNodes(final int numberOfNodes) 
    {
        m_numberOfNodes = numberOfNodes;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return "IndexOptions [m_numberOfNodes=" + m_numberOfNodes + ", m_startIndex=" + m_startIndex + "]";
    }
}
