/*
 * Creates MimeObject instances by type name, file extension, filename or File, with each entry
 * point narrowing to the next: createFromFile, createFromFilename, createFromExt, then create.
 * init must run before extension lookups because it builds the extension-to-type table. Each
 * method turns a NullPointerException into a null result.
 */
package com.obvelix.connect.data;

import com.obvelix.connect.Connect;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ObjectFactory;

import java.io.File;

public class MIMEFactory extends ObjectFactory
{
	protected ConnectHash m_extTypes;
	
	public void init()
	{
		super.init();
		
		m_extTypes = new ConnectHash();

		String name;
		Config config;

		try
		{
            // The table comes from getConfigLocation() plus "/FileExtensions", here
            // "MimeType/FileExtensions"; a NullPointerException while reading it is ignored and
            // leaves the table empty.
            name = getConfigLocation() + "/" + "FileExtensions";
			config = Connect.getAppConfig().getChildByPath( name );
			m_extTypes.putAll( config.getValues() );
		}
		catch ( NullPointerException ignored )
		{
		}
	}
	
	public MimeObject create(String type)
	{
		MimeObject obj = null;

		try
		{
			obj = (MimeObject) createObject(type);

			// An unregistered type falls back to the "Default" entry but still receives the
			// requested type name through setType.
			if (obj == null)
			{
				obj = 
                    (MimeObject) createObject("Default");
			}
			
			obj.setType(type);
		}
		catch (NullPointerException e)
		{
		}
		
		return obj;
	}
	
	public MimeObject createFromExt(String ext)
	{
		MimeObject obj = null;
		
		try
		{
			obj = create( m_extTypes.getString(ext) );
			obj.setExtension( ext );
		}
		catch (NullPointerException e)
		{
		}
		
		return obj;
	}
	
	public MimeObject createFromFilename(String filename)
	{
		MimeObject obj = null;
		String ln;
		String ext = null;
		int cc;
		
		try
		{
			ln = filename;
			cc = ln.lastIndexOf(".");
			
			// cc > 0 skips a leading dot: "report.pdf" gives "pdf", while ".profile" or a name
			// without a dot gives null; setFilename then still derives "profile" for the former.
			if (cc > 0)
			{
				ext = ln.substring(cc + 1, ln.length());
			}
			
			obj = createFromExt(ext);
			obj.setFilename(filename);
		}
		catch (NullPointerException e)
		{
		}
		
		return obj;
	}
	
	public MimeObject createFromFile(File file)
	{
		MimeObject obj = null;
		
		try
		{
			obj = createFromFilename( file.getName() );
		}
		catch (NullPointerException e)
		{
		}
		
		return obj;
	}
	
	public String getConfigLocation()
	{
		return "MimeType";
	}
	
}
