/*
 * Writes an export into one zip archive: each object or library descriptor becomes a UTF-8 XML
 * entry under the current path, and setCurrentPath first adds the directory entries for that path.
 * Every entry is serialized to memory so its size and CRC can be set before writing. The stream
 * opened in the constructor stays open across calls, so finish must come last.
 */
package com.ibm.workplace.wcm.maintenance.library.exporter;

import com.selmevio.persistency.xml.XMLConverter;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.maintenance.library.LibraryDescriptor;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessorException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ArchiveExportHandler implements ExportHandler 
{
	private ZipOutputStream m_archive = null;
	/**
	 * Entry name prefix; setCurrentPath keeps it ending in a slash with no leading slash, and
	 * until then it is empty, placing entries at the archive root.
	 */
	private String m_currentPath = "";
	/**
	 * Directory entry names already written, each ending in a slash, so no directory is added
	 * twice, which the zip stream would reject as a duplicate entry.
	 */
	private Set m_dirsAdded = new HashSet();

	private XMLConverter m_converter = XMLConverter.newInstance();

	public ArchiveExportHandler(String archiveFileName) throws WCMObjectLibraryProcessorException
	{
		try
		{
			File tempFile = new File(archiveFileName);
			// Creates missing parent directories so the file stream can open; a bare file name has
			// no parent and lands in the working directory.
			if(!tempFile.exists() && tempFile.getParentFile() != null)
				tempFile.getParentFile().mkdirs();
			
			m_archive = new ZipOutputStream(new FileOutputStream(tempFile));
		}catch(IOException e){
			throw new WCMObjectLibraryProcessorException(e);
		}
	}

	public void serializeControllable(Controllable controllable) throws WCMObjectLibraryProcessorException 
	{
		String entryFileName = m_currentPath + controllable.getName() + ".xml";
		ZipEntry entry = new ZipEntry(entryFileName);
		try
		{
			entry.setTime(controllable.getLastModifiedDate().getTime());
			
			// Closing the writer flushes its encoder, so the byte array holds the whole document
			// before its length and CRC are taken.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Writer out = new OutputStreamWriter (baos, "UTF-8");
			m_converter.toXML(out, null, controllable);
			try
			{
				out.close();
				baos.close();
			}
			catch (Exception e){}
			byte[] outBytes = baos.toByteArray();
			entry.setSize(outBytes.length);
			CRC32 crc = new CRC32();
			crc.update(outBytes);
			entry.setCrc(crc.getValue());
			// -1 lets the deflating stream compute the compressed size; the preset size and CRC
			// are checked against the bytes written when the entry closes.
			entry.setCompressedSize(-1);
			entry.setMethod(ZipEntry.DEFLATED);
			
			// Two objects with the same name under one path make putNextEntry throw, which is
			// wrapped below.
			m_archive.putNextEntry(entry);
			m_archive.write(outBytes);
			m_archive.closeEntry();
		}catch(IOException e){
			throw new WCMObjectLibraryProcessorException(e);
		}
	}

	public void serializeLibraryDescriptor(LibraryDescriptor descriptor) throws WCMObjectLibraryProcessorException 
	{
		String entryFileName = m_currentPath + descriptor.getName() + ".xml";
		ZipEntry entry = new ZipEntry(entryFileName);
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Writer out = new OutputStreamWriter (baos, "UTF-8");
			m_converter.toXML(out, null, descriptor);
			try
			{
				out.close();
				baos.close();
				
			}catch(Exception e){}
			byte[] outBytes = baos.toByteArray();
			entry.setSize(outBytes.length);
			CRC32 crc = new CRC32();
			crc.update(outBytes);
			entry.setCrc(crc.getValue());
			entry.setCompressedSize(-1);
			entry.setMethod(ZipEntry.DEFLATED);
			m_archive.putNextEntry(entry);
			m_archive.write(outBytes);
			m_archive.closeEntry();
		}catch(IOException ioe){
			throw new WCMObjectLibraryProcessorException(ioe);
		}
	}

	public void setCurrentPath(String path) throws WCMObjectLibraryProcessorException 
	{
		// Normalises to a relative directory prefix, e.g. "/lib/Sites" becomes "lib/Sites/".
		m_currentPath = path.endsWith("/") ? path : path + "/";
		if(m_currentPath.startsWith("/"))
			m_currentPath = m_currentPath.substring(1);
		try
		{
			ensureDirEntries(m_currentPath);
		}catch(IOException e){
			throw new WCMObjectLibraryProcessorException(e);
		}
	}

	public String getCurrentPath() 
	{
		return m_currentPath;
	}

	public String getPathSeparator() 
	{
		return "/";
	}

	public void finish() throws WCMObjectLibraryProcessorException 
	{
		try
		{
			m_archive.finish();
			m_archive.close();
		}catch(IOException e){
			throw new WCMObjectLibraryProcessorException(e);
		}
	}

	// Writes an empty directory entry for each level of the path not yet in the archive
	private void ensureDirEntries(String dirPath) throws IOException
	{
		// For "lib/Sites/" the loop adds "lib/" then "lib/Sites/", skipping any already recorded.
		String[] dirNames = dirPath.split("/");
		
		String currentPath = "";
		for(int i = 0; i < dirNames.length; i++)
		{
			currentPath += dirNames[i] + "/";
			if(!m_dirsAdded.contains(currentPath))
			{
				JarEntry dir = new JarEntry(currentPath);
				dir.setSize(0);
				dir.setCompressedSize(0);
				// Stored entries need size, compressed size and CRC before putNextEntry; a fresh
				// CRC32 gives the CRC of zero bytes.
				dir.setMethod(ZipEntry.STORED);
				dir.setCrc(new CRC32().getValue());
				m_archive.putNextEntry(dir);
				m_archive.closeEntry();
				m_dirsAdded.add(currentPath);
			}
		}
	}

	public void writeEntry(String entryPath, String entryContent) throws WCMObjectLibraryProcessorException 
	{
		ZipEntry entry = new ZipEntry(entryPath);
		try
		{
			// These entries are stamped with the current time and written at the given path, not
			// under the current path.
			entry.setTime(System.currentTimeMillis());
			byte[] outBytes = entryContent.getBytes("UTF-8");
			entry.setSize(outBytes.length);
			CRC32 crc = new CRC32();
			crc.update(outBytes);
			entry.setCrc(crc.getValue());
			entry.setCompressedSize(-1);
			entry.setMethod(ZipEntry.DEFLATED);

			m_archive.putNextEntry(entry);
			m_archive.write(outBytes);
			m_archive.closeEntry();
		}catch(IOException e){
			throw new WCMObjectLibraryProcessorException(e);
		}
	}
}
