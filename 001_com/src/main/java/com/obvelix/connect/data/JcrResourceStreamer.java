package com.obvelix.connect.data;

import com.ibm.workplace.wcm.domain.transformers.controllable.ArrayCmpntTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ResourceCmpntTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.util.asserts.Assert;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <code>
 * Implementation of <code>LazyResourceStreamer</code> interface,
 * streaming out content from JcrResource.
 * </code>
 */
public class JcrResourceStreamer implements LazyResourceStreamer 
{

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 123L;
    
    
    /**
     * Either a plain ID, or ID/INDEX for one element of an array resource; see getInputStream.
     */
    protected String m_jcrResourceNodeId;
    
    protected long m_size;
    
    /**
     * Start and end are both inclusive, so rangeEnd - rangeStart + 1 bytes are written.
     */
    protected long m_rangeStart;
    
    protected long m_rangeEnd;
    
    public JcrResourceStreamer(String jcrResoureNodeId, long size, long rangeStart, long rangeEnd) {
    	Assert.NOT_NULL(jcrResoureNodeId);
    	
    	m_jcrResourceNodeId = jcrResoureNodeId;
    	m_size = size;
    	
    	m_rangeStart = rangeStart;
    	m_rangeEnd = rangeEnd;
    }
    
    public JcrResourceStreamer(String jcrResoureNodeId, long size) 
    {
    	// Covers the full resource: size 100 gives 0..99. Size 0 gives 0..0, which getBytesServed
    	// counts as one byte.
    	this(jcrResoureNodeId, size, 0, size > 0 ? size - 1 : 0);
    }

	public String getJcrResourceNodeId() 
	{
		return m_jcrResourceNodeId;
	}

	public void setJcrResourceNodeId(String jcrResourceNodeId) 
	{
		m_jcrResourceNodeId = jcrResourceNodeId;
	}

	public InputStream getInputStream() 
	{
		InputStream retVal = null;
		
		/*
		 * Array resources are addressed as ID/INDEX
		 */
		String[] chunks = m_jcrResourceNodeId.split("/");
		// Only the first two parts are used, and the part after the slash must parse as an
		// integer, otherwise NumberFormatException is thrown.
		if(chunks.length > 1)
		{
		
			retVal = ArrayCmpntTransformer.getResourceForIndex(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),chunks[0],Integer.valueOf(chunks[1]));
		}
		else
		{
			retVal = ResourceCmpntTransformer.getStream(m_jcrResourceNodeId);
		}	
		
		return retVal;	
	}

	public void writeTo(OutputStream os) throws IOException 
	{
        InputStream is = getInputStream();

        if (is != null) 
        {
            try 
            {
                byte[] buf = new byte[1024];
                
                // Moves to the start of the requested range before copying.
                is.skip(m_rangeStart);
    			
                long bytesRead = 0;
                long range = getBytesServed();
                
                int read = is.read(buf);
                // Writes at most getBytesServed bytes and trims the last chunk to the remainder.
                // For example, range 0..1499 writes 1024 bytes and then 476.
                while (read >= 0 && bytesRead < range) 
                {
                	long maxDiff = range - bytesRead;
                	if(maxDiff > read)
                	{
                		bytesRead += read;
                		os.write(buf, 0, read);
                	}
                	else
                	{
                		bytesRead += maxDiff;
                		os.write(buf, 0, (int)maxDiff);
                	}                    
                    read = is.read(buf);
                }
            } 
            finally 
            {
                // Only the input is closed; os stays open for the caller.
                is.close();
            }
        }		
	}

    /**
     * Get Size of DataResource
     * Implementation of LazyResourceStreamer.getSize
     *
     * @return long - Size of DataResource
     */
	public long getSize() 
	{
		return m_size;
	}
	
	public long getBytesServed() 
	{
		return m_rangeEnd - m_rangeStart + 1;
	}
}
