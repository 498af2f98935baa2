package com.selmevio.util;

import static com.selmevio.util.ResourceBundleUtils.getFormattedString;

import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.ws.util.WsObjectInputStream;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Contains utility methods for manipulating files.
 */
public class FileUtils
{
    private static final Logger s_log = WCMLogger.getLogger(FileUtils.class);

    /**
     * A file filter which will pass only directories.
     */
    public final static FileFilter DIR_FILTER = new DirectoryFilter();

    //Retry delete after 1s by default
    public static final String PROP_DELETE_RETRY_TIMEOUT_VALUE = "wcm.delete.retry.timeout.value";
    /**
     * Read once when the class loads; changing the property later has no effect. The value is the
     * delay in milliseconds between retries in deleteDir, 1000 if unset.
     */
    private static int retryInterval =  WCMConfig.getInt(PROP_DELETE_RETRY_TIMEOUT_VALUE,1000);

    /**
     * Deletes all files in a directory that match a particular filter.  By
     * setting recurse = true, it is possible to perform a recursive delete.
     * 
     * @param dir The directory to delete files from.
     * @param filter The filter to apply to files.
     * @param recurse Recursively delete directories.
     * @return A count of how many files were deleted.
     * @throws IOException
     */
    public static int deleteFiles(
        File dir,
        FileFilter filter,
        boolean recurse)
     throws IOException
    {
        // A missing path or a plain file fails here with IllegalArgumentException rather than
        // counting as zero deletions.
        checkDirectory("dir", dir);

        // Loop through all the files using the given filter and delete them
        int count = 0;
        // The filter also sees subdirectories. A matching directory goes to delete(), which
        // succeeds only when it is empty; otherwise the whole call aborts with IOException.
        File[] files = dir.listFiles(filter);
        for(int i = 0; i < files.length; i++)
        {
            File file = files[i];
            // The first failure stops the call. Files already deleted stay deleted, and the count
            // so far is lost.
            if (!file.delete())
            {
                throw new IOException(getFormattedString(
                    "com.selmevio.util.bundle",
                    "CANNOT_DELETE_FILE_1",
                    new Object[] {file}));
            }
            count++;
        }

        // If we're deleting recursively then find all the directories and
        // call deleteFiles() on them.
        if (recurse)
        {
            // Listed after this level's deletions, so directories removed by the filter above are
            // not descended into.
            files = dir.listFiles(DIR_FILTER);
            for(int i = 0; i < files.length; i++)
            {
                File subDir = files[i];
                // A failure in a subdirectory propagates out and discards the totals gathered so
                // far.
                count += deleteFiles(subDir, filter, true);
            }
        }

        return count;
    }

    /**
     * Delete a given directory and all of it's contents.
     * 
     * @param dir The directory to delete.
     */
    public static void deleteDir(File dir)
    {
        // This method never throws on a failed delete. It logs a warning and returns, leaving
        // whatever could not be removed.
        checkDirectory("dir", dir);

        // Used as a stack. The head is the directory being emptied, and a directory is removed
        // from the list only once a listing shows it empty, so children always go before their
        // parent.
        LinkedList fileList = new LinkedList();
        fileList.addLast(dir);

        // failedFiles counts failures on the file named in fileName since the last successful
        // delete. Any success clears both.
        int failedFiles = 0;
        String fileName = "";
        while (!fileList.isEmpty())
        {
            File topDir = (File)fileList.getFirst();
            File[] list = topDir.listFiles();

            if (list == null)
            {
                // topDir cannot be listed, so log a warning and return
                s_log.warning("FileUtils: Failed to list directory " + topDir.getName() + ". Will delete on restart. ");
                return;
            }

            // Each pass lists the head directory again, so files that failed earlier show up again
            // on the next pass.
            if (list.length > 0)
            {
                // Delete files backward so that we  end up deleting files
                // before their containing folder.
                // Note that looking at only the last file was not enough
                // as files previously failed to delete are file[0].
                for (int i = list.length - 1; i >= 0; i--)
                {
                    File file = list[i];

                    // If the file is a directory, add it to the list so
                    // that its contents will be deleted on the next pass.
                    if (file.isDirectory())
                    {
                        // Pushed in front of topDir, so its contents are handled on the next pass
                        // and topDir is listed again afterwards.
                        fileList.addFirst(file);
                    }
                    else
                    {
                        // Otherwise, the file is not a directory and can be
                        // deleted
                        if (file.delete())
                        {
                            // Reset the failed files count
                            if (failedFiles > 0 && s_log.isLoggable(Level.FINE))
                                s_log.fine("deleteDir() Deleted temp file " + file.getName() + " in directory " + dir.getName() + " previously failed to delete.");
                            failedFiles = 0;
                            fileName = "";
                        }
                        else
                        {
                            if (s_log.isLoggable(Level.FINE))
                                s_log.fine("deleteDir() Failed to delete file: " + file.getName() + " in directory " + dir.getName());
                            // if file.delete() failed, increase failedFiles
                            // count, then sleep and retry
                            if (fileName == "") fileName = file.getName().trim();

                            // avoid potential ping ponging like a.jpg, a.gif, a.jpg, a.gif, ...
                            if (file.getName().trim().equalsIgnoreCase(fileName))
                            {
                                failedFiles++;
                                // The fourth failure on the same name ends the method, leaving
                                // this file, its directory and all parents in place.
                                if (failedFiles > 3)
                                {
                                    //After more than 3 failed tries just log a warning and return
                                    s_log.warning("deleteDir() Failed to delete temp file " + file.getName() + " in directory " + dir.getName() + ". Will delete on restart. ");
                                    return;
                                }
                            }

                            // Once a streak has started, every failed delete sleeps, even for a
                            // different name. With the default 1000 ms, one stubborn file costs
                            // about 3 seconds before the method gives up.
                            if (failedFiles > 0 && fileName.length() > 0)
                            {
                                try
                                {
                                    s_log.fine("deleteDir() Failed to delete temp file " + file.getName() + " in directory " + dir.getName() + ", Sleep " + retryInterval + " milliseconds and retry.");
                                    Thread.sleep(retryInterval);
                                }
                                catch (Exception e)
                                {
                                    s_log.fine("FileUtils: deleteDir() Exception " + e);
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // list.lengh == 0, topDir is an empty directory
                // try to delete it
                fileList.removeFirst();
                // Already popped from the list. If the delete fails the method returns at once,
                // and the parent directories below it on the list are not attempted.
                if (!topDir.delete())
                {
                    if (s_log.isLoggable(Level.FINE))
                        s_log.fine("FileUtils: Failed to delete directory: " + topDir.getName());
                    s_log.warning("FileUtils: Failed to delete temp directory " + dir.getName() + ". Will delete on restart. ");
                    return;
                }
            }
        }
    }

    /**
     * Checks a file exists.
     *
     * @param name The name to use for the file in error messages.
     * @param file The file to check.
     * @throws IllegalArgumentException If the file does not exist.
     */
    public static void checkExists(
        String name,
        File file)
    {
        // Throws NullPointerException for a null file. The message shows the name argument, not
        // the path.
        if (!file.exists())
        {
            throw new IllegalArgumentException(getFormattedString(
                "com.selmevio.util.bundle",
                "FILE_MUST_EXIST_1",
                new Object[] {name}));
        }                    
    }

    /**
     * Checks a file is a directory and exists.
     *
     * @param name The name to use for the directory in error messages.
     * @param file The directory to check.
     * @throws IllegalArgumentException If the file does not exist or is not
     * a directory.
     */
    public static void checkDirectory(
        String name,
        File file)
    {
        // Existence is checked first, so a missing path reports FILE_MUST_EXIST rather than
        // FILE_MUST_BE_DIRECTORY.
        checkExists(name, file);
        if (!file.isDirectory())
        {
            throw new IllegalArgumentException(getFormattedString(
                "com.selmevio.util.bundle",
                "FILE_MUST_BE_DIRECTORY_1",
                new Object[] {name}));
        }                            
    }

    /**
     * Checks the given file exists and is not a directory.
     */
    public static void checkNotDirectory(
        String name,
        File file)
    {
        checkExists(name, file);
        if (file.isDirectory())
        {
            throw new IllegalArgumentException(getFormattedString(
                "com.selmevio.util.bundle",
                "FILE_CANNOT_BE_DIRECTORY_1",
                new Object[] {name}));
        }                                    
    }

    /**
     * Checks that one file is a child of an other.
     *
     * @throws IllegalArgumentException If parentDir does not exist or is not
     * a directory or if file does not exist or if file is not a child of the
     * parentDir.
     */
    public static void checkIsChild(
        String name,
        File file,
        File parentDir)
    {
        checkDirectory("parentDir", parentDir);
        checkExists(name, file);

        // Both paths are made absolute and normalised, then compared name element by name
        // element.
        if (!file.toPath().toAbsolutePath().normalize().startsWith(parentDir.toPath().toAbsolutePath().normalize()))
        {
            throw new IllegalArgumentException(getFormattedString(
                "com.selmevio.util.bundle",
                "FILE_IS_NOT_CHILD_OF_DIR_2",
                new Object[] {name, parentDir.toString()}));
        }                                                        
    }

    /**
     * only allow ASCII characters in name.
     */
    public static String removeFilenameNonAsciiChar(String filename)
    {
        StringBuilder validname = new StringBuilder(filename.length());

        for (int i = 0; i < filename.length(); i++)
        {
            char ch = filename.charAt(i);
            // The mask keeps only chars below 0x80. Other chars are dropped, not replaced, so
            // "café.txt" becomes "caf.txt".
            if ((ch & 0xFF80) == 0)
            {
                validname.append(ch);
            }
        }

        // folder name, etc.. begin with a period, e.g. .project, .classpath, must not modify these names
        String name = validname.toString().trim();
        // Trimming happens first. A name whose only dot is the leading one, such as ".project",
        // becomes "resource.project". A name that ends up empty, for example one made only of
        // non-ASCII chars, becomes "resource".
        if ( (name.lastIndexOf('.')==0|| name.equalsIgnoreCase("")) )
            name = "resource" + name;

        return name;
    }

    /**
     * Moves the contents of sourceDir into destDir. sourceDir will be deleted.
     * Will cause deletion of destDir if exists
     * 
     * @param sourceDir
     * @param destDir
     * 
     * @return true on success, else false;
     * @throws IOException
     */
    public static boolean renameDir(File sourceDir, File destDir) throws IOException
    {
        boolean success = false;
        FileUtils.checkDirectory("sourceDir", sourceDir);
        // When renaming a directory there are several cases.
        if (destDir.exists()) //if destDir exists
        {
            // If destination exists, delete existing destination directory
            FileUtils.checkDirectory("destDir", destDir);
            // deleteDir gives up silently on files it cannot remove, so destDir may still exist
            // when the rename below runs.
            deleteDir(destDir);
        }

        // Rename the source directory to the destination directory.
        File sourceDirCopy = new File(sourceDir.toString());
        // renameTo reports failure by returning false, not by throwing.
        success = sourceDirCopy.renameTo(destDir);
        if (!success) //if success is still false lets create the destination and try again.
        {
            // The second attempt runs with destDir, and any missing parents, already created.
            destDir.mkdirs();
            success = sourceDirCopy.renameTo(destDir);
            if(!success)
            {
                //if success is still false lets use apache to copy to original location to now location and delete orig
                org.apache.commons.io.FileUtils.copyDirectory(sourceDirCopy, destDir,true);// preserve time stamps
                FileUtils.deleteDir(sourceDirCopy);
            }
            // Every path that completes normally returns true.
            success = true;
        }

        return success;
    }

    /**
     * Get a list of files in a directory.
     *
     * @param srcDir the directory to get folders or files from.
     * @param includeSubDir inlcude files found in subdir's of srcDir
     * @return List of folder file objects.
     */
    public static List<File> getFiles( File srcDir, boolean includeSubDir )
    {
        // Directories are included by default.
        return getFiles( srcDir, includeSubDir, true );
    }

    /**
     * Get a list of files in a directory.
     *
     * @param srcDir the directory to get folders or files from.
     * @param includeSubDir include files found in subdir's of srcDir
     * @param includeDirectories whether to include subdirectories in returned list or not
     * @return List of files found in a subdirectory.
     */
    public static List<File> getFiles( File srcDir, boolean includeSubDir, boolean includeDirectories )
	{
	    FileUtils.checkDirectory( "directory", srcDir );

	    // listFiles returns null on an I/O error, which yields an empty list.
	    File[] files = srcDir.listFiles();
	    List<File> fileDirList = new ArrayList<File>();
	    int numItems;

	    // get folder/files from srcDir
	    if( files != null )
	    {
		    if( !includeSubDir )
		    {
			    // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add
			    // to or remove from it. This mode returns subdirectories whatever
			    // includeDirectories says.
			    fileDirList = Arrays.asList( files );
		    }
		    else
		    {

			    // get folder/files exclusive of srcDir and recurse until complete
			    for( numItems = 0; numItems < files.length; numItems++ )
			    {
				    if( files[numItems] != null )
				    {

					    if( files[numItems].isDirectory() )
					    {
						    if( includeDirectories)
						    {
							fileDirList.add( files[numItems] ); // including folders just by itself
						    }

						    // Depth-first: when directories are included, each one is followed by
						    // everything beneath it.
						    List<File> subList = getFiles( files[numItems], true, includeDirectories );
						    if( subList.isEmpty() )
						    {
							    // An empty directory is still reported when directories are
							    // excluded. A srcDir holding x.txt and an empty folder e yields
							    // both x.txt and e.
							    if( !includeDirectories )
								fileDirList.add( files[numItems] ); // only adding folder files, not including folders
						    }
						    else
						    {
							    fileDirList.addAll( subList ); // adding folder and any folder/files found in any of it's subdirs
						    }
					    }
					    else
					    {
						    fileDirList.add( files[numItems] ); // adding file just by itself
					    }
				    }
			    }
		    }
	    }

	    return fileDirList;
	}

	/**
	 * Delete list of files and folders
	 *
	 * @param delList list of files and directories to delete.
	 */
	public void deleteFiles( List<File> delList )
	{
		for (Iterator<File> deliterator = delList.iterator(); deliterator.hasNext();)
		{
			File nextdelete = deliterator.next();
			// Entries that are already gone are skipped. A directory listed before its own
			// children therefore works: the children no longer exist when they are reached.
			if (nextdelete.exists())
			{
				if (nextdelete.isDirectory())
				{
					deleteDir( nextdelete );
				}
				else
				{
					// A failed delete of a plain file is ignored.
					nextdelete.delete();
				}
			}

		}
	}
    /**
     * Quickly write a text file. Should only be used for small amounts of text.
     */
    public static void writeFile(File file, String text) throws IOException
    {
        // Uses the platform default charset and truncates any existing file.
        FileWriter hookTemplateWriter = new FileWriter(file);
        try
        {
            hookTemplateWriter.write(text);
        }
        finally
        {
            hookTemplateWriter.close();
        }
    }

    /**
     * Quickly write a text file. Should only be used for small amounts of text.
     * 
     * 
     * @param file
     * @param text
     * @param encoding
     * @throws IOException
     */
    public static void writeFile(File file, String text, String encoding)
        throws IOException
    {
       Writer hookTemplateWriter = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(file), encoding));
       try
       {
          hookTemplateWriter.write(text);
       }
       finally
       {
          // Closing flushes the BufferedWriter. Without this close the text may never reach the
          // file.
          hookTemplateWriter.close();
       }
    }

    /**
     * Quickly write a byte[] to a File.
     * 
     * @param file
     * @param bytes
     * @throws IOException
     */
    public static void writeFile(File file, byte[] bytes) throws IOException
    {
        // Overwrites an existing file.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /**
     * Quickly read a text file. Should only be used for small amounts of text.
     */
    public static String readFile(File file) throws IOException
    {
        checkNotDirectory("file", file);

        StringBuilder fileText = new StringBuilder("");
        // Decodes with the platform default charset. Use the charset overload for files written
        // with an explicit encoding.
        FileReader reader = new FileReader(file);
        try
        {
            // 1024 is only the chunk size. The loop reads until end of stream, so any file size
            // works.
            char[] data = new char[1024];
            int len;
            while((len = reader.read(data)) != -1)
            {
                fileText.append(data, 0, len);
            }
        }
        finally
        {
            reader.close();
        }

        return fileText.toString();
    }

    /**
     * Quickly read a text file. Should only be used for small amounts of text.
     * 
     * @param file
     * @param charsetName
     * @return the content of the file
     * @throws IOException
     */
    public static String readFile(File file, String charsetName)
            throws IOException
    {
        checkNotDirectory("file", file);

        StringBuilder fileText = new StringBuilder("");
        Reader reader = new InputStreamReader(new FileInputStream(file),
                charsetName);
        try
        {
            char[] data = new char[1024];
            int len;
            while((len = reader.read(data)) != -1)
            {
                fileText.append(data, 0, len);
            }
        }
        finally
        {
            reader.close();
        }

        return fileText.toString();
    }

    /**
     * Write a Java object to file.
     */
    public static void writeObject(File file, Serializable object) 
     throws IOException
    {
        FileOutputStream fos = new FileOutputStream(file);
        // Overwrites the file. Every object reachable from object must be Serializable, or
        // writeObject throws NotSerializableException.
        ObjectOutputStream out =  new ObjectOutputStream(fos);

        out.writeObject(object);
        out.reset();
        out.close();
        fos.close();
    }

    /**
     * Read a java object from file.
     */
    public static Object readObject(File file)
     throws IOException, ClassNotFoundException
    {
        Object object = null;
        FileInputStream fis = null;
        ObjectInputStream in =  null;

        try
        {
            fis= new FileInputStream(file);
            in = new WsObjectInputStream(fis);
            object = in.readObject();
        }
        finally
        {
            // Closing the object stream also closes fis. fis is closed on its own only when the
            // wrapper was never built.
            if (in != null)
                in.close();
            else if (fis != null)
                fis.close();
        }

        // The caller must cast the result.
        return object;    
    }

    /**
     * Returns the entire content of the given file as a byte array
     *
     * @param file
     * @return A byte array containing the file contents.
     * @throws IOException
     */
    public static byte[] getBytes(File file) throws IOException
    {
        checkNotDirectory("file", file);

        // Create a buffer to hold the file contents
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream((int) file.length());

        // Read in the entire content of the file
        FileInputStream in = new FileInputStream(file);
        try
        {
            // file.length() only presizes the buffer. Reading to end of stream captures what is
            // actually there, even if the size changed.
            byte[] buffer = new byte[1024];
            int len;
            while((len = in.read(buffer)) != -1)
            {
                byteStream.write(buffer, 0, len);
            }
        }
        finally
        {
            in.close();
        }

        return byteStream.toByteArray();
    }

    /**
     * Copies a file
     */
    public static void copyFile(File source, File destination) throws IOException
    {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        byte[] buffer = new byte[1024];

        boolean bFolderCreated = true;
        if(destination.getParentFile() != null && !destination.getParentFile().exists())
        {
            bFolderCreated = destination.getParentFile().mkdirs();
        }
        // mkdirs returning false means the parent could not be created.
        if(!bFolderCreated)
        {
            throw new IOException(getFormattedString(
                "com.selmevio.util.bundle",
                "CANNOT_CREATE_DIRECTORY_1",
                new Object[] {destination}));
        }

        // Copy the entire content of the file
        int len;
        // The source is opened first, so a missing source throws before the destination is created
        // or truncated.
        fis = new FileInputStream(source);
        fos= new FileOutputStream(destination);
        try
        {
            while((len = fis.read(buffer)) != -1)
            {
                fos.write(buffer, 0, len);
            }
        }
        finally
        {
            fis.close();
            fos.close();
        }
    }

    /**
     * A file filter which will pass only directories.
     */
    public static class DirectoryFilter implements FileFilter
    {
        @Override
        public boolean accept(File file)
        {
            return file.isDirectory();
        }
    }

    /**
     * A file filter which will pass on only files with the specified suffix.
     */
    public static class FileSuffixFilter implements FileFilter
    {
        private String m_suffix = null;

        public FileSuffixFilter(String suffix)
        {
            m_suffix = suffix;
        }

        @Override
        public boolean accept(File file)
        {
            // Regular files only, with a case-sensitive suffix match. The dot is not implied: new
            // FileSuffixFilter("xml") also accepts "notxml".
            return file.isFile() && file.getName().endsWith(m_suffix);
        }

    }

    /**
     * Get the extension from a path. If there is no extension, the empty
     * string will be returned.
     * 
     * @param filename
     * @return the extension of the file, without the leading '.'
     */
    public static String getExtension(String filename)
    {
        String extension = "";
        // The last dot wins. "archive.tar.gz" gives "gz", and "name." gives "".
        int i = filename.lastIndexOf('.');
        if(i != -1 && i < filename.length())
        {
            extension = filename.substring(i + 1);
        }
        return extension;
    }

    /**
     * Get the filename from an absolute path
     * 
     * @param filename
     * @return the name of the file, do not return leading '/' or '\'
     */
    public static String getFilename(String filename)
    {
        String file = filename;

        // Both separators are honoured on every platform. "C:\a/b\c.txt" gives "c.txt", and a
        // trailing separator gives "".
        int ibwack = filename.lastIndexOf("\\");
        int iwack = filename.lastIndexOf("/");
        int i;
        if(ibwack> iwack)
            i = ibwack;
        else
            i = iwack;
        if (i >= 0)
        {
            file = filename.substring(i + 1, filename.length());
        }

        return file;
    }

}
