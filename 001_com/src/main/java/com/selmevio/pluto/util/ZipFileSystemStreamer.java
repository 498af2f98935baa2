package com.selmevio.pluto.util;

import com.selmevio.util.StreamUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Class to manage creation and deletion of various zip files. Zip files are placed in the root directory
 * given to the constructor.
 */
public class ZipFileSystemStreamer {

	private static Logger s_log = WCMLogger.getLogger(ZipFileSystemStreamer.class);

	private final File rootDirectory;
	public static final String EXTENSION_ZIP = ".zip";
	
	public static final String CLASS_NAME = ZipFileSystemStreamer.class.getSimpleName();

	
	public ZipFileSystemStreamer(File rootDirectory){
		this.rootDirectory = rootDirectory;	
	}
	

	/**
	 * Writes the input stream to the zip file named after the given parts, then closes the stream.
	 * 
	 * @param istream
	 * @param parts
	 * @throws IOException
	 */
	public void put(InputStream istream, String... parts) throws IOException{
		// The entry log joins each part with a trailing ", " and is built only when FINER is
		// enabled, so the loop costs nothing at lower levels.
		if (s_log.isLoggable(Level.FINER)) {
			StringBuilder builder = new StringBuilder();
			for (String part : parts) {
				builder.append(part + ", ");
			}

			s_log.entering("ZipFileSystenStreamer", "put", builder);

		}
		// The file name comes only from the parts, so two puts with the same parts write the same
		// file and the second replaces the first.
		String fileName = generateZipFileName(parts);


		File destination = new File(rootDirectory, fileName);

		// A FileNotFoundException or any other IOException is logged and rethrown.
		try {
			FileOutputStream out = new FileOutputStream(destination);
			try {
				StreamUtils.copyStream(istream, out);
			} finally {
				// Both streams are closed here even when the copy throws, so the caller must not
				// reuse istream after put.
				out.close();
				istream.close();
			}
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "finished streaming item to " + rootDirectory + "FileName: "
						+ fileName);
			}
		} catch (FileNotFoundException fe) {
			if (s_log.isLoggable(Level.SEVERE)) {
				s_log.log(Level.SEVERE, fe.getMessage(), fe);
			}
			throw fe;
		} catch (IOException io) {
			if (s_log.isLoggable(Level.SEVERE)) {
				s_log.log(Level.SEVERE, io.getMessage(), io);
			}
			throw io;


		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting("ZipFileSystenStreamer", "put");
		}

	}

	/**
	 * Deletes the zip file named after the given parts, if it exists.
	 * 
	 * @param parts
	 */
	public boolean delete(String... parts) {
		if ((s_log.isLoggable(Level.FINER))) {
			s_log.entering(CLASS_NAME, "delete", parts);
		}
		// Returns false when the file is absent, when File.delete fails, or when any exception is
		// caught.
		String fileName = generateZipFileName(parts);
		boolean status = false;
		try {
			File destination = new File(rootDirectory, fileName);
			if (s_log.isLoggable(Level.FINER)) {
				s_log.finer("File with file name: " + fileName + " exist? "
						+ destination.exists());
			}
			if (destination.exists()) {
				status = destination.delete();
				
			}
		} catch (Exception e) {
			if (s_log.isLoggable(Level.SEVERE)) {
				s_log.log(Level.SEVERE, e.getMessage(), e);
			}
		}
		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, "delete",status);
		}
		return status;
	}

	/**
	 * Gets a targetFile with the form corresponding to parts
	 * @param parts
	 * @return
	 */
	public ZipFile get(String... parts) {
		// Stays null when the file is absent or cannot be opened as a zip; a non-null result is an
		// open ZipFile that the caller must close.
		ZipFile returnZip = null;

		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, "get", parts);
		}
		String fileName = generateZipFileName(parts);
		try {
			File destination = new File(rootDirectory, fileName);
			if (s_log.isLoggable(Level.FINER)) {
				s_log.finer("File with file name: " + fileName + " exist? "
						+ destination.exists());
			}
			if (destination.exists()) {
				returnZip = new ZipFile(destination);	
			}
		} catch (FileNotFoundException fe) {
			if (s_log.isLoggable(Level.SEVERE)) {
				s_log.log(Level.SEVERE, fe.getMessage(), fe);
			}
		} catch(ZipException ze) {
			if (s_log.isLoggable(Level.SEVERE)) {
				s_log.log(Level.SEVERE, ze.getMessage(), ze);
			}
		} catch (IOException io){
			if (s_log.isLoggable(Level.SEVERE)) {
				s_log.log(Level.SEVERE, io.getMessage(), io);
			}
		}
		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, "get",returnZip != null ? returnZip.getName() : null);
		}
		return returnZip;
	}


	/**
	 * For a given set of parts, this generates a zip file name. This can then be used as the filename.
	 * 
	 * @param parts
	 * @return
	 */
	public static String generateZipFileName(String... parts) {
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, "generateZipFileName", parts);
		}
		StringBuilder returnBuilder = new StringBuilder();

		// Null parts are skipped but the separator depends only on position: ("a","b") gives
		// "a-b.zip", ("a",null) gives "a-.zip", and no parts give ".zip".
		for (int i = 0; i < parts.length; i++) {
			if (parts[i] != null) {
				returnBuilder.append(parts[i]);
				if (i != parts.length - 1) {
					returnBuilder.append("-");
				}
			}
		}
		// add zip extension
		returnBuilder.append(ZipFileSystemStreamer.EXTENSION_ZIP);
		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, "generateZipFileName", returnBuilder.toString());
		}
		return returnBuilder.toString();
	}


}
