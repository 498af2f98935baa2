package com.obvelix.connect.data;

/**
 * Binary data from an inputstream.
 * 
 * Use this type when loading a MimeObject from raw bytes. An instance of 
 * this type will not attempt to unzip or unpack the content in the bytes. 
 * 
 */
public class BinaryMime extends MimeObject
{
    /**
     *  Empty constructor...for use as a base class.
     */
    public BinaryMime()
    {
        
    }
    
    /**
     * Constructor. 
     * @param mimeType Mime Type to associate.
     */
    public BinaryMime( String mimeType )
    {
        this.setMimeType( mimeType );
    }
    
    /**
     * @see com.obvelix.connect.data.BinaryData
     */
    void init( String mimeType )
    {
        this.setMimeType( mimeType );
    }
	
	public byte[] output() 
	{
		return this.getContent();
	}
	
	public boolean isText()
	{
		return false;
	}
    /**
     * @see com.obvelix.connect.data.BinaryData
     */    
    public void load( byte[] content )
    {
        // Clearing first means a null argument leaves empty content with isContentSet false,
        // rather than keeping earlier bytes.
        clear();
        if ( content != null ) {
            // The array is stored without copying, so the caller and this object share it.
            setContent( content );
        }
    }
}
