package com.obvelix.connect.data;

/**
 * Binary Mime data handler.
 */
public class BinaryData extends MimeObject
{
	/**
	 * Constructor 
	 * 
	 * @param mimeType Mime Type to associate.
	 */
	public BinaryData( String mimeType )
	{
		this.setMimeType( mimeType );
	}
	
	/**
	 * Load a copy of the given content.
	 * 
	 * @param content Content to store.
	 */
	public void load( byte[] content )
	{
		// Stores a clone, so later changes to the caller's array do not reach this object. A null
		// argument throws NullPointerException.
		setContent( content.clone() );
	}
	
	/**
	 * Binary data is not processable.
	 */
	public void process()
	{
	}	

    /**
     * Outputs the stored content.
     */
	public byte[] output() 
	{
		return this.getContent();
	}
	
    /**
     * Returns true if this mime type is text (not binary).
     */
	public boolean isText()
	{
		return false;
	}
}
