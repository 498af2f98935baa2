package com.selmevio.pluto.transfer;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers for the holding area. Failures are reported through the return value and FINER
 * logging, never thrown.
 */
public class PlutoDeleteFiles {

	private static String DELETE_LOG = "PlutoDeleteFiles T";
	private static Logger wLogger = WCMLogger.getLogger(PlutoDeleteFiles.class);

	
	/**
	 * This is called by another class when a single folder is to be deleted.
	 * This will empty any existing files from the folder before deleting the
	 * folder itself.
	 * 
	 * @param p_dir
	 *            The folder to be deleted.
	 * @return Success value
	 */
	public static boolean deleteFolder (String p_dir) {
		File temp = new File(p_dir);

		if (temp.exists()) {
			// The folder delete is still attempted when some files remain. File.delete fails on a
			// non-empty directory, so the folder then stays, and false is returned.
			if (!deleteFiles(p_dir)) {
				temp.delete();
				return false;
			}
			else {
				return temp.delete();
			}
		}
		else {
			if (wLogger.isLoggable(Level.FINER)) {
				wLogger
					.log(Level.FINER, DELETE_LOG
							+ "001 - Folder " + p_dir
							+ " does not exist.");
			}
			// A missing folder counts as success.
			return true;
		}
	}

	/**
	 * This only deletes the files from the given directory. The folder is left
	 * in place; subfolders are deleted.
	 * 
	 * @param p_dir
	 *            Directory to delete the files from.
	 * @return Success value
	 */
	public static boolean deleteFiles (String p_dir) {
		File folder = new File(p_dir);
		boolean success = true;

		if (!folder.exists()) {
			return true;
		}

		File[] holding = folder.listFiles();
		if (holding == null) {
			return false;
		}

		for (int i = 0; i < holding.length; i++) {
			if (holding[i].isFile()) {
				if (!holding[i].delete()) {
					if (wLogger.isLoggable(Level.FINER)) {
						wLogger
							.log(Level.FINER,
									DELETE_LOG
											+ "002: File "
											+ holding[i].getName()
											+ " could not be deleted.");
					}
					success = false;
				}
			}
			else {
				// Subfolders are removed recursively. Only file deletions in this folder affect
				// the returned value.
				deleteFolder(holding[i].getAbsolutePath());
			}
		}

		return success;
	}
}
