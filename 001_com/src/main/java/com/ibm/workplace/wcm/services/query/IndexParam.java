package com.ibm.workplace.wcm.services.query;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * <p><strong>Internal API.  This interface must not be used by third party code.
 * Instead, use the {@link PagingParam} class to support paging.</strong></p>
 *
 * <p>Class to hold the parameters of a result range in order to support
 * retrieval of result ranges. Use {@link PagingParam} to support paging
 * with IBM Web Content Management.</p>
 */
public class IndexParam implements Serializable
{
    /** denotes  serial id */
    private static final long serialVersionUID = 1L;

    /** log class */
    private static Logger s_log = WCMLogger.getLogger(IndexParam.class);

    static final String s_className = IndexParam.class.getName();

    /** Offset. */
    private short m_offset;

    /** startIndex specified for the desired set of data from the <code>Query Results</code> */
    private int m_startIndex;

    /** Number of nodes that the user wants to return */
    private int m_numberOfNodes;

    /** Number of nodes that the query may return */
    private int m_nodeInquiry;

    /** The internal start positions of all the pages all the way up until the last queried page. */
    transient Object m_pagePositions;
        
    /** The actual, unexceeded last index of the query if previous query threw an InvalidRangeException.
     *  This is only supposed to be used internally, so it is retained as private. */
    private int m_actualLastIndex;

    /**
     * Constructor.
     */
    public IndexParam()
    {
        // Defaults: start index 1, one node, no inquiry and zero offset. An actual last index of
        // -1 means no InvalidRangeException has been recorded.
        m_startIndex = 1;
        m_numberOfNodes = 1;
        m_nodeInquiry = 0;
        m_pagePositions = null;
        m_offset = 0;
        m_actualLastIndex = -1;
    }
    
    /**
     * Page positions are transient. A serialized and restored copy returns null from
     * getPagePositions.
     */
    protected void setPagePositions(Object pagePositions) {
        m_pagePositions = pagePositions;
    }
    
    protected Object getPagePositions() {
        return m_pagePositions;
    }
    
    /**
     * Offset of start index in the result set.
     * Used only when re-querying.
     * @return offset
     */
    public short getOffset()
    {
        return m_offset;
    }

    /**
     * Offset of start index in the result set.
     * Used only when re-querying.
     * @param p_offset starting index
     */
    public void setOffset(short p_offset)
    {
        // Stored as a short, so offsets are limited to -32768..32767.
        m_offset = p_offset;
    }

    /**
     * Get the starting index in the result set.
     * @return startIndex
     */
    public int getStartIndex()
    {
        return m_startIndex;
    }

    /**
     * Set the starting index in the result set.
     * @param p_startIndex starting index
     */
    public void setStartIndex(int p_startIndex)
    {
        m_startIndex = p_startIndex;
    }

    /**
     * Get the number of nodes that actually can be returned.
     * @return nodes
     */
    public int getNumberOfNodes()
    {
        return m_numberOfNodes;

    }

    /**
     * Set the number of nodes.
     * @param p_numberOfNodes number of nodes.
     */
    public void setNumberOfNodes(int p_numberOfNodes)
    {
        m_numberOfNodes = p_numberOfNodes;
    }

    /**
     * Get the number of nodes that caller wants to return.  This is the
     * requested rangeSize.
     * @return nodeInquiry
     */
    public int getNodeInquiry()
    {
        return  m_nodeInquiry;
    }

    /**
     * Set the number of nodes to return.
     * @param  p_nodeInquiry number of nodes
     */
    public void setNodeInquiry(int p_nodeInquiry)
    {
        m_nodeInquiry = p_nodeInquiry;
    }   
    
    /**
     * Return the actual, unexceeded last index of the query if previous query threw an
     * InvalidRangeException.  If previous query did not throw an InvalidRangeException or
     * this is the first query ever, then value == -1.
     * @return the index that exceeded the total size/last index of the query
     */
    public int getActualLastIndex() {
        return m_actualLastIndex;
    }
    
    /**
     * Set the parameter's actual, unexceeded last index of the query after InvalidRangeException was thrown.
     * This is only supposed to be used internally.
     * @param actualLastIndex  the actual, unexceeded last index of the query
     */
    protected void setActualLastIndex(int actualLastIndex) {
        m_actualLastIndex = actualLastIndex;
    }

    /** 
     * {@inheritDoc}
     */
    public String toString()
    {
        // Actual last index and page positions are not included.
        return "IndexParam[" + "offset[" + m_offset + "]" + 
                    ", startIndex[" + m_startIndex + "]" + ", numberOfNodes[" + m_numberOfNodes + "]" + 
                    ", nodeInquiry[" + m_nodeInquiry + "]"  + "]";
    }
    
    /**
     * Create a new range with a zero offset.
     * @param pageSize the start index of the range
     * @param prefetchCount the number of nodes in the range
     * @return the new range
     */
    public static IndexParam getQueryParameters(int pageSize, int prefetchCount) {
        // The first argument becomes the start index and the second the node count. For example,
        // (21, 10) gives start 21, 10 nodes and offset 0. Node inquiry stays 0 and actual last
        // index stays -1.
        IndexParam range = new IndexParam();
        range.setOffset((short)0);
        range.setStartIndex(pageSize);
        range.setNumberOfNodes(prefetchCount);
        return range;      
    }
}
