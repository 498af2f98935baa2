/*
 * Extends File with a byte-for-byte copy of the file it names to another path, checking that the
 * number of bytes written equals the source length taken before copying began.
 */
package com.ibm.workplace.elearn.contentmanager;

import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ContentManagerFileCopy extends File {

		
	  //base version of logging mgr
	private static LogMgr _logger = ContentMgrLogMgr.get(); 

	private static final long serialVersionUID = 1L;

	public ContentManagerFileCopy(File parent, String child) {
		super(parent, child);
	}

	public ContentManagerFileCopy(String path) {
		super(path);
	}

	public ContentManagerFileCopy(String parent, String child) {
		super(parent, child);
	}
	
	public void copy(String newFile) throws IOException {
		copy(new File(newFile));
	}
	
	public void copy(File f) throws IOException {

		FileInputStream in = new FileInputStream(this);
		FileOutputStream out = new FileOutputStream(f);
		
		// The length is read before copying, so a source that grows or shrinks during the copy
		// ends in the size-mismatch IOException.
		long srclen = length();
		byte[] buf = new byte[8192];
		int len = 0;
		long totallen = 0;
		
		// len starts at 0 only to enter the loop; read returns -1 at end of stream, which ends it,
		// and a count of 0 writes nothing.
		while (len > -1) {
			len = in.read(buf);
			if (len > 0) {
				out.write(buf, 0, len);
				totallen += len;
			}
		}
		
		if (srclen != totallen) {
			_logger.error(new String("err_File_copy_size_mismatch"), 
					new String("Configure"));
			throw new IOException(_logger.getString(
				new String("err_File_copy_size_mismatch")));
		}

		out.flush();
		out.close();
		in.close();
		
		return;
	}
	
	public static void main(String[] args) throws IOException {
		ContentManagerFileCopy x = new ContentManagerFileCopy("C:\\boot.ini");
		x.copy("C:\\boot_ini.COPY");
	}
}
