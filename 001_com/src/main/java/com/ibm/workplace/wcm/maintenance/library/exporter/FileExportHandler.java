/*
 * Writes an export as a directory tree below a root directory: each object or descriptor goes to
 * its own XML file in the current directory, which setCurrentPath creates as needed. Files are
 * opened and closed per call, so finish has nothing to release.
 */
package com.ibm.workplace.wcm.maintenance.library.exporter;

import com.selmevio.persistency.xml.XMLConverter;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.maintenance.library.LibraryDescriptor;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessorException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileExportHandler implements ExportHandler 
{
	private String m_rootDir = null;
	private String m_currentPath = null;

	private XMLConverter m_converter = XMLConverter.newInstance();

	public FileExportHandler(String rootDir) throws WCMObjectLibraryProcessorException
	{
		// The root must be set before setCurrentPath, which compares paths against it; starting at
		// the root creates it and makes it current.
		m_rootDir = rootDir;
		setCurrentPath(m_rootDir);
	}

	public void serializeControllable(Controllable obj) throws WCMObjectLibraryProcessorException 
	{
		File objectFile = new File(m_currentPath, obj.getName() + ".xml");
		FileWriter out = null;
		try
		{
			// FileWriter uses the platform default encoding, unlike the UTF-8 archive output, and
			// overwrites any file of the same name.
			out = new FileWriter(objectFile);
			m_converter.toXML(out, null, obj);
		}catch(IOException ioe){
			throw new WCMObjectLibraryProcessorException(ioe.getMessage(), ioe);
		}finally{
			if(out != null)
				try{out.close();}catch(IOException e){}
		}
	}

	public void serializeLibraryDescriptor(LibraryDescriptor obj) throws WCMObjectLibraryProcessorException 
	{
		File objectFile = new File(m_currentPath, obj.getName() + ".xml");
		FileWriter out = null;
		try
		{
			out = new FileWriter(objectFile);
			m_converter.toXML(out, null, obj);
		}catch(IOException ioe){
			throw new WCMObjectLibraryProcessorException(ioe.getMessage(), ioe);
		}finally{
			if(out != null)
				try{out.close();}catch(IOException e){}
		}
	}

	public void setCurrentPath(String path) throws WCMObjectLibraryProcessorException 
	{
		File pathFile = null;
		
		// Paths already under the root are used as given; others resolve below it, e.g. root
		// "/exp" and "lib/Sites" give "/exp/lib/Sites".
		if(path.startsWith(m_rootDir))
		{
			pathFile = new File(path);
		}else{
			pathFile = new File(m_rootDir, path);
		}
		// The mkdirs result is not checked, so a directory that cannot be created shows up only
		// when a file is written into it.
		pathFile.mkdirs();
		m_currentPath = pathFile.getAbsolutePath();
	}

	public String getCurrentPath() 
	{
		return m_currentPath;
	}

	public String getPathSeparator() 
	{
		return File.separator;
	}

	public void finish() throws WCMObjectLibraryProcessorException 
	{
	}

	public void writeEntry(String entryPath, String entryContent) throws WCMObjectLibraryProcessorException 
	{
		// Resolved against the root, not the current path, with parent directories created first.
		File objectFile = new File(m_rootDir, entryPath);
		File parentDir = objectFile.getParentFile();
		if(parentDir != null)
			parentDir.mkdirs();
		
		FileWriter out = null;
		try
		{
			out = new FileWriter(objectFile);
			out.write(entryContent);
		}catch(IOException ioe){
			throw new WCMObjectLibraryProcessorException(ioe.getMessage(), ioe);
		}finally{
			if(out != null)
				try{out.close();}catch(IOException e){}
		}
	}
}
