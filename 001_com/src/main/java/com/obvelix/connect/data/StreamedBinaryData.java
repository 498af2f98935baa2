package com.obvelix.connect.data;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Data for streaming binary data.
 * 
 */
public class StreamedBinaryData extends BinaryMime 
{

    /**
     * Streamer for the content.
     */
	private LazyResourceStreamer m_lazyStreamer;

    /**
     * Constructor
     * 
     * @param streamer Streamer to save.
     */
	public StreamedBinaryData(LazyResourceStreamer streamer) 
    {
		m_lazyStreamer = streamer;
	}
	
	/**
	 * This constructor and the type constructor set no streamer. size and writeTo throw
	 * NullPointerException until setLazyStreamer is called.
	 */
	public StreamedBinaryData() 
    {
        
    }
	
	public StreamedBinaryData(String type) 
    {
		setMimeType(type);
	}

	public void load(byte[] content) 
    {
		// Content comes only from the streamer. Because MimeObject.clone calls load, cloning this
		// class returns null.
		throw new UnsupportedOperationException();
	}
	
    /**
     * Streaming data can't be output to a byte array.
     */
	public byte[] output() 
    {
		throw new UnsupportedOperationException();
	}
	
    /**
     * Streaming data is binary.
     * 
     * @return false 
     */
	public boolean isText() 
    {
		return false;
	}
	
	/**
	 * Get the stream size.
	 */
	public long size() 
	{
		// Passes on the streamer's value, so 0 may mean the size is unknown, as with FileStreamer
		// and ObjectStreamer.
		return m_lazyStreamer.getSize();
	}

    /**
     * Writes the stored stream to the given OutputStream.
     * 
     * @param os OutputStream to write to.
     * 
     * @throws IOException Thrown from container IOException.
     */
	public void writeTo(OutputStream os) throws IOException 
	{
		m_lazyStreamer.writeTo(os);
	}

	/**
     * Get the binary LazyResourceStreamer.
     * 
	 * @return the content streamer. 
	 */
	public LazyResourceStreamer getLazyStreamer() 
	{
		return m_lazyStreamer;
	}
	
	/**
     * Set the binary LazyResourceStreamer.
     * 
	 * @param streamedContent the content to set
	 */
	public void setLazyStreamer(LazyResourceStreamer streamedContent) 
	{
		m_lazyStreamer = streamedContent;
	}
}
