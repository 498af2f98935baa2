/*
 * Abstract base for MIME payloads: it keeps the content bytes plus filename, extension, encoding,
 * etag and last-retrieved time, and stores its URL as the key of its CacheData. Content enters
 * through load, which copies the array, or setContent, which keeps the caller's array; both keep
 * m_contentSet matched to whether non-null bytes were given. Subclasses decide how the bytes are
 * rendered through output and isText, and clone rebuilds an instance through load.
 */
package com.obvelix.connect.data;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.connector.http.MimeMessageContent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MimeObject extends MimeMessageContent implements Cacheable, Cloneable
{
    public static final Logger s_log =
        WCMLogger.getLogger(MimeObject.class,
                            DataBundleKeyConstants.FRAM_DATA_BUNDLE_NAME);
	protected static final byte[] EMPTY_BYTE_ARRAY = new byte[ 0 ];
	
	private byte[] m_content;
    /**
     * True only once non-null bytes were supplied, so explicitly loading an empty array still
     * counts as set.
     */
    private boolean m_contentSet;
	protected long m_lastRetrieved;
	
	protected int m_etag;
	protected CacheData m_cacheData;
	protected String m_filename = "";
	protected String m_extension;
    
    protected String m_encoding;
	
	public MimeObject()
	{
		m_content = EMPTY_BYTE_ARRAY;
        m_contentSet = false;
		m_etag = -1;
		m_cacheData = new CacheData();
	}
	
	public synchronized Object clone() throws CloneNotSupportedException
	{
        MimeObject obj;
        
        try 
        {
            // The copy is built by reflection, so the concrete class needs an accessible
            // no-argument constructor and a working load; otherwise the failure is logged and
            // clone returns null, as happens for StreamedBinaryData, whose load throws.
            obj = (MimeObject) Class.forName( this.getClass().getName() ).newInstance();
    		obj.load( m_content );
        }
        catch (Exception e)
        {
            s_log.log( Level.INFO, 
                ResourceBundleUtils.getFormattedString(DataBundleKeyConstants.FRAM_DATA_BUNDLE_NAME, 
                    DataBundleKeyConstants.FRAM_ERROR_CLONING_MIME_CONTENT_1, new Object[] { 
                        e.toString()
                    } ) );
            s_log.log(Level.INFO, "", e);//$NON-NLS-1$
            return null;
        }

		if ( m_filename != null )
		{
            obj.m_filename = m_filename;
		}

		if ( m_extension != null )
		{
            obj.m_extension = m_extension;
		}

		// The CacheData object is shared, not copied, so calling setURL on either object changes
		// the key seen by both.
		obj.m_cacheData = m_cacheData;
		obj.setType( getType() );
		obj.setSubType( getSubType() );
		obj.m_lastRetrieved = m_lastRetrieved;
			
		return obj;
	}
	
	// Converts the content into the object
	public void load( byte[] set )
	{
		// Clearing first means load(null) leaves the object empty with isContentSet false.
		this.clear();

		if ( set != null )
		{
			// Copying keeps later edits to the caller's array from reaching this object.
			m_content = set.clone();
            m_contentSet = true;
		}
	}
	
	// Gets the content as set
	public byte[] getContent()
	{
		// setContent(null) can leave the field null, so callers then get the shared empty array.
		return ( m_content == null ) ? EMPTY_BYTE_ARRAY : m_content;
	}
	
	// Sets the content
	public void setContent( byte[] listBytes )
	{
		m_content = listBytes;
        m_contentSet = listBytes != null;
	}
	
	// Clears the byte stream
	public void clear()
	{
		m_content = EMPTY_BYTE_ARRAY;
        m_contentSet = false;
	}
	
	// Outputs the object to a byte array
	public abstract byte[] output();
	
	// Is the type text or binary
	public abstract boolean isText();
	
	// last retrieved
	public long getLastRetrieved()
	{
		return m_lastRetrieved;
	}
	
	// last retrieved set
	public void setLastRetrieved(long time)
	{
		m_lastRetrieved = time;
	}
	
	// Get the url
	public String getURL()
	{
		return ( String ) m_cacheData.getKey();
	}
	
	public URL getURLAsURL()
	{
		try
		{
			return new URL( ( String ) m_cacheData.getKey() );
		}
		catch (MalformedURLException e)
		{
			return null;
		}
	}
	
	// Set the url
    public void setURL( URL url )
    {
        m_cacheData.setKey(url.toString());
    }

	public void setURL( String url )
	{
		m_cacheData.setKey( url );
	}
	
	// Get Cache data
	public CacheData getCacheData()
	{
		return m_cacheData;
	}
	
	// Save the file
	public void saveFile( String location ) throws FileNotFoundException, IOException
	{
		File file = new File( location );

		// getParentFile is null for a bare name such as "out.bin", so no directories are created.
		File parent = file.getParentFile();
		if ( parent != null )
		{
			parent.mkdirs();
		}
		
		FileOutputStream out = new FileOutputStream(file);
		out.write( m_content );
		out.flush();
		out.close();
	}
	
	// Save the file to the filename
	public void saveFile() throws FileNotFoundException, IOException
	{
		saveFile( m_filename );
	}
	
	// Save the content to the given file
	public void saveFile( File dir ) throws FileNotFoundException, IOException
	{
		// Unlike saveFile(String), missing parent directories are not created; the given File is
		// opened as the target file itself.
		FileOutputStream out = new FileOutputStream( dir );
		out.write( m_content );
		out.flush();
		out.close();
	}
	
	// Set the filename
	public void setFilename(String filename)
	{
		m_filename = filename;
		
		if ( m_filename != null )
		{
			int cc = m_filename.lastIndexOf( "." );
			// Only a dot with a character after it updates the extension: "report.tar.gz" gives
			// "gz", while "notes.", a dotless name or null keeps the previous extension.
			if ( cc >= 0 && cc < ( m_filename.length() - 1 ) )
			{
				m_extension = m_filename.substring( cc + 1 );
			}
		}
	}
	
	// Get the filename
	public String getFilename()
	{
		return m_filename;
	}
	
	// Set the file extension
	public void setExtension(String ext)
	{
		m_extension = ext;
	}
	
	// Get the file extension
	public String getExtension()
	{
		return m_extension;
	}
    
    public String getEncoding()
    {
        return m_encoding;    	
    }
    
    public void setEncoding(String encoding) 
    {
        m_encoding = encoding;
    }
	
    public boolean isContentSet()
	{
        return m_contentSet;
	}
    
	public boolean containsDynamicContent()
	{
		return false;
	}
    
	// meta data etag
	public int getEtag()
	{
		return m_etag;
	}
	
	// meta data etag set
	public void setEtag(int etag)
	{
		m_etag = etag;
	}
}
