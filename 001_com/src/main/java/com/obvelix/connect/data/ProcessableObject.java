package com.obvelix.connect.data;

import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;

import java.io.Serializable;

/**
 * Container for objects that needed to be processed between cache and send.
 */
public class ProcessableObject implements Cacheable, Serializable
{
    /**
	 * Stored data for processing.
	 */
	private Processable m_data;

    /**
     * Processing Status.
     */
	private ProcessableStatus m_status;

    /**
     * Cacheable data.
     */
	private CacheData m_cacheData;

    /**
     * Constructor
     */
	public ProcessableObject()
	{
		m_data = null;
		m_status = null;
		// Each instance gets its own CacheData, and no method replaces it.
		m_cacheData = new CacheData();
	}

	/**
	 * Constructor that allows initial Processable to be supplied.
	 * 
	 * @param data Object that needs to be processed.
	 */
	public ProcessableObject( Processable data )
	{
		this();
		setProcessable( data );
	}

	/**
	 * Constructor that allows initial Processable and ProcessableStatus to be supplied.
	 * 
	 * @param data Object that needs to be processed.
	 * @param status A status object to start the pipeline.
	 */
	public ProcessableObject( Processable data, ProcessableStatus status )
	{
		// this() runs first, so m_cacheData exists before the setters run.
		this();
		setProcessable( data );
		setStatus( status );
	}

	/**
	 * @see com.obvelix.connect.data.Processable 
	 *  
	 * @return the stored processing object. 
	 */
	public Processable getProcessable()
	{
		return m_data;
	}

    /**
     * @see com.obvelix.connect.data.Processable
     *
     * @param data Object to be processed.
     */
	public void setProcessable( Processable data )
	{
		// Processable and ProcessableStatus do not extend Serializable. Serializing this object
		// throws NotSerializableException unless the stored instances are serializable.
		m_data = data;
	}

	/**
	 * @see com.obvelix.connect.data.ProcessableStatus 
	 * 
	 * @return null if no processing has been done yet, or ProcessableStatus of last processing stage.
	 */
	public ProcessableStatus getStatus()
	{
		return m_status;
	}

    /**
     * @see com.obvelix.connect.data.ProcessableStatus
     *
     * @param status Status object to be set.
     */    
	public void setStatus( ProcessableStatus status )
	{
		m_status = status;
	}

    /**
     *  Returns the Cache Data used for timeout.
     *  @see com.obvelix.connect.cache.Cacheable
     */    
	public CacheData getCacheData()
	{
		return m_cacheData;
	}
}
