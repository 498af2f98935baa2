package com.ibm.workplace.wcm.maintenance.library.backup;

import com.selmevio.persistency.xml.XMLConverter;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessor;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessorException;
import com.ibm.workplace.wcm.maintenance.library.fix.WCMObjectLibraryFixException;
import com.ibm.workplace.wcm.maintenance.library.fix.WCMObjectLibraryFixPackage;
import com.ibm.workplace.wcm.maintenance.library.fix.WCMObjectLibraryFixUpdate;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;

import javax.jcr.Workspace;

/**
 * <p>
 * The class <code>WCMObjectLibraryFixBackup</code> does a basic backup of all object annotated for
 * being modified within this library, based on the data in the fix package. This should be done
 * before the fix is applied.
 * </p>
 * <p>
 * This implements a standard <code>WCMObjectLibraryProcessor</code> and will create 1 backup JAR
 * file.
 * </p>
 */
public class WCMObjectLibraryFixBackup extends WCMObjectLibraryProcessor {

	private static Logger s_log = WCMLogger.getLogger(WCMObjectLibraryFixBackup.class);

	/** The path to the fix update file to back up */
	private String m_fixUpdateJarFileName;

	/** The XMlConverter for doing generic Controllable conversion */
	private XMLConverter m_converter = XMLConverter.newInstance();

	/** The <code>WCMObjectLibraryFixPackage</code> being used */
	private WCMObjectLibraryFixPackage m_fixPackage;

	/** The output JAR file to use for the backup */
	private JarOutputStream m_fixUpdateBackupFile;

	/** Keeps track of what directory entries were made so far in the backup, to avoid duplicates */
	private Set m_dirsAdded = new HashSet();

	/**
	 * This is set at the start of every processLibrary() run and read by
	 * backupExistingControllable().
	 */
	private Workspace m_systemWorkspace;

	/**
	 * Default constructor
	 */
	public WCMObjectLibraryFixBackup() {
		super();
	}

	/**
	 * Constructor with a custom export handler
	 * 
	 * @param handler
	 *            The custom <code>ObjectPersistenceHandler</code>
	 */
	public WCMObjectLibraryFixBackup(ObjectPersistenceHandler handler) {
		super(handler);
	}

	/**
	 * Configures an update file to back up
	 * 
	 * @param updateJarFilename
	 *            the path to the JAR file
	 */
	public void setUpdateJarFile(String updateJarFilename) {
		m_fixUpdateJarFileName = updateJarFilename;
	}

	@Override
  public void processLibrary() throws WCMObjectLibraryProcessorException {
		// The work runs as admin; an SelmevioException from runAsAdmin is logged at FINE and
		// rethrown to the caller.
		try {
			WCMServiceManager.getService(PACService.class)
					.runAsAdmin(new PrivilegedAdminExceptionAction() {
						@Override
            public Object runAsAdmin() throws Exception {
							String error = null;
							try {
								notifyStarted(3);

								m_systemWorkspace = ServiceLayerManager.getWorkspaceManager()
										.getSystemWorkspace();

								// These loader settings are reset in the finally block, so they do
								// not outlive this run.
								DataLayerManager.getTransformerUtils().setLazyLoading(false);
								DataLayerManager.getTransformerUtils().setResourcePreLoading(true);

								m_fixPackage = new WCMObjectLibraryFixPackage(
										m_fixUpdateJarFileName);
								Set updSet = m_fixPackage.getUpdates();
								for (Iterator iter = updSet.iterator(); iter.hasNext();) {
									WCMObjectLibraryFixUpdate update = (WCMObjectLibraryFixUpdate) iter.next();
									// Actions 1 and 3 back up the stored object, and action 2
									// writes an empty placeholder entry. Any other action is
									// skipped with only a status message.
									if (update.getAction() == 3
											|| update.getAction() == 1) {
										backupExistingControllable(update);
									} else if (update.getAction() == 2) {
										createEntryforNewObject(update);
									} else {
										notifyStatus(3,
												"Skipping backup for entry " + update.getName());
									}
								}
								if (m_fixUpdateBackupFile != null) {
									m_fixUpdateBackupFile.close();
									m_fixUpdateBackupFile = null;
								}

							} catch (WCMObjectLibraryFixException e) {
								error = e.getMessage();
								throw new WCMObjectLibraryProcessorException(e.getMessage(), e);
							} catch (Exception e) {
								error = e.getMessage();
								throw new WCMObjectLibraryProcessorException(e.getMessage(), e);
							} finally {
								// Nulling both fields lets a later run open a new package and a
								// new backup JAR.
								if (m_fixPackage != null) {
									m_fixPackage.close();
									m_fixPackage = null;
								}
								if (m_fixUpdateBackupFile != null) {
									// Close it if something didn't do that already
									try {
										m_fixUpdateBackupFile.close();
									} catch (IOException e) {
										// Ignore
									}

									m_fixUpdateBackupFile = null;
								}
								DataLayerManager.getTransformerUtils().clearLazyLoading();
								DataLayerManager.getTransformerUtils().clearResourcePreLoading();

								// The completed event carries the message of the failure that ended
								// the backup, else no error.
								notifyCompleted(3,
										error);
							}
							return null;
						}
					});
		} catch (SelmevioException e) {
			s_log.log(Level.FINE, e.getMessage(), e);
			throw new WCMObjectLibraryProcessorException(e.getMessage(), e);
		}
	}

	/**
	 * Creates a dummy JAR entry in the backup JAR for the specified update. This is used if a new
	 * object stored in the fix package is there.
	 * 
	 * @param update
	 *            The update to do the fake backup for
	 */
	private void createEntryforNewObject(WCMObjectLibraryFixUpdate update) throws IOException,
			WCMObjectLibraryProcessorException {
		// The JAR must be open before directory entries are written, and parent directories must
		// precede the file entry.
		ensureJarFile();
		ensureDirEntries(update);
		JarEntry rollbackEntry = new JarEntry(update.getName());
		// A STORED entry needs its size, compressed size and CRC set before putNextEntry(); here
		// they describe zero bytes.
		rollbackEntry.setTime(System.currentTimeMillis());
		rollbackEntry.setSize(0L);
		rollbackEntry.setCompressedSize(0L);
		rollbackEntry.setMethod(JarEntry.STORED);
		rollbackEntry.setCrc(new CRC32().getValue());
		m_fixUpdateBackupFile.putNextEntry(rollbackEntry);
		m_fixUpdateBackupFile.closeEntry();
		notifyStatus(3, "Added dummy entry for new object " + update.getName());
	}

	/**
	 * Backs up the currently stored <code>Controllable</code> for the update
	 * 
	 * @param update
	 *            The current <code>WCMObjectLibraryFixUpdate</code>
	 * @throws IOException
	 * @throws WCMObjectLibraryProcessorException
	 */
	private void backupExistingControllable(WCMObjectLibraryFixUpdate update) throws IOException,
			WCMObjectLibraryProcessorException {
		ensureJarFile();
		ensureDirEntries(update);
		String uuid = update.getObjectUUID();
		try {
			Object controllable = WCMServiceManager
					.getService(RepositoryService.class).getByUUID(m_systemWorkspace, uuid);
			// Objects that are not found or are not a Controllable get no entry at all.
			if (controllable instanceof Controllable) {
				JarEntry backupEntry = update.getJarEntry();
				// The entry is copied from the fix package, so the backup uses the same path the
				// fix will overwrite.
				JarEntry rollbackEntry = new JarEntry(backupEntry);
				rollbackEntry.setTime(((Controllable) controllable).getLastModifiedDate().getTime());

				// Serialize the controllable to XML
				((Controllable) controllable).forceLoadControls();
				((Controllable) controllable).forceLoad();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				Writer writer = new OutputStreamWriter(baos, "UTF-8");
				WCMObjectLibraryFixBackup.this.m_converter.toXML(writer, null, controllable);
				try {
					// Closing the writer flushes its buffered characters into baos; this must
					// happen before toByteArray().
					writer.close();
					baos.close();
				} catch (Exception e) {
					// Ignore errors
				}

				byte[] buf = baos.toByteArray();
				rollbackEntry.setSize(buf.length);
				CRC32 crcCalc = new CRC32();
				crcCalc.update(buf);
				rollbackEntry.setCrc(crcCalc.getValue());
				// The copied entry may carry the source's compressed size, which would not match
				// this data. A value of -1 lets JarOutputStream compute it while deflating.
				rollbackEntry.setCompressedSize(-1L);
				rollbackEntry.setMethod(JarEntry.DEFLATED);
				m_fixUpdateBackupFile.putNextEntry(rollbackEntry);
				m_fixUpdateBackupFile.write(buf);
				m_fixUpdateBackupFile.closeEntry();
				notifyStatus(3, "Added Controllable entry " + rollbackEntry.getName());
			}
		} catch (Exception e) {
			// Any failure, including JAR write errors, is wrapped, which ends the whole backup
			// loop.
			throw new WCMObjectLibraryProcessorException(e.getMessage(), e);
		}
	}

	/**
	 * Makes sure that the directories that are supposed to be added in the Jar have been added, if
	 * not, add them.
	 * 
	 * @return String
	 */
	private String ensureDirEntries(WCMObjectLibraryFixUpdate update) throws IOException {
		// export dir1/dir2/dir3/filename.ext
		String entryName = update.getName();
		// For example, "Components/a/x.xml" yields the directory entries "Components/" and
		// "Components/a/", and a libName of "x". A file name shorter than 4 characters makes
		// substring() throw.
		String parts[] = entryName.split("/");
		int len = parts.length;
		String targetFileName = parts[len - 1];
		String libName = targetFileName.substring(0, targetFileName.length() - 4);
		String currentPath = "";
		for (int i = 0; i < len - 1; i++) {
			currentPath += parts[i] + "/";
			// JarOutputStream rejects duplicate entry names with a ZipException, so each directory
			// is written only once per run.
			if (!m_dirsAdded.contains(currentPath)) {
				JarEntry dirEntry = new JarEntry(currentPath);
				dirEntry.setSize(0L);
				dirEntry.setCompressedSize(0L);
				dirEntry.setMethod(JarEntry.STORED);
				dirEntry.setCrc(new CRC32().getValue());
				m_fixUpdateBackupFile.putNextEntry(dirEntry);
				m_fixUpdateBackupFile.closeEntry();
				notifyStatus(3, "Added directory  entry " + currentPath);
				m_dirsAdded.add(currentPath);
			}
		}
		return libName;
	}

	/**
	 * Makes sure that we have an update jar file open for export
	 */
	private void ensureJarFile() throws IOException {
		// The JAR is opened lazily, so no backup file is created when every update is skipped.
		if (m_fixUpdateBackupFile == null) {
			File origFile = new File(m_fixUpdateJarFileName);
			// For example, "/tmp/fix.jar" is backed up to "/tmp/backup_fix.jar". With no directory
			// part, the parent is null and the file resolves against the current directory.
			File backupFile = new File(origFile.getParent(), "backup_" + origFile.getName());
			m_fixUpdateBackupFile = new JarOutputStream(new FileOutputStream(backupFile),
					m_fixPackage.getFixPackageManifest());
			notifyStatus(3, "Will backup to file " + backupFile);
		}
	}

}
