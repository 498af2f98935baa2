package com.ibm.workplace.elearn.lcms.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FileTransferUtil {

	private static final Logger _logger = Logger.getLogger(FileTransferUtil.class.getName(),
			"com/ibm/workplace/elearn/lcms/util/FileTransferException");
	private static FileTransferUtil _defaultInstance = null;


	private static final String DEFAULT_SSL_KEYSTORE = new StringBuffer().append(System.getProperty("java.home")).append("/lib/security/cacerts").toString();
	private static final String DEFAULT_SSL_PASSPHRASE = "changeit";
	private static final int DEFAULT_PORT = 21;
	private static final char PORT_SEPARATOR = ':';
	
	private ApacheSecureSocketFactory _secureSocketFactory = null;
	

	/**
	 * Returns the default instance which uses the default SSL keystore supplied
	 * with the JRE ($JAVA_HOME/lib/security/cacerts), with the default
	 * passphrase being "changeit"
	 * 
	 * @throws FileTransferException
	 *             if error on initializing the {@link ApacheSecureSocketFactory}
	 */
	public static FileTransferUtil getInstance() throws FileTransferException {
		if (_defaultInstance == null) {
			_defaultInstance = new FileTransferUtil(DEFAULT_SSL_KEYSTORE, DEFAULT_SSL_PASSPHRASE);
		}

		return _defaultInstance;
	}

	/**
	 * Returns an instance using the supplied keystore and passphrase
	 * 
	 * @throws FileTransferException
	 *             if error on initializing the {@link ApacheSecureSocketFactory}
	 */
	public static FileTransferUtil getInstance(String keyStore, String passphrase) throws FileTransferException {
		FileTransferUtil instance = new FileTransferUtil(keyStore, passphrase);
		return instance;
	}

	/**
	 * Sole constructor
	 * 
	 * @param keyStore
	 * @param passphrase
	 */
	private FileTransferUtil(String keyStore, String passphrase) throws FileTransferException {
		try {
			_secureSocketFactory = new ApacheSecureSocketFactory(keyStore, passphrase);
		} catch (KeyManagementException e) {
			throw new FileTransferException(e);
		} catch (KeyStoreException e) {
			throw new FileTransferException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new FileTransferException(e);
		} catch (CertificateException e) {
			throw new FileTransferException(e);
		} catch (FileNotFoundException e) {
			throw new FileTransferException(e);
		} catch (UnrecoverableKeyException e) {
			throw new FileTransferException(e);
		} catch (IOException e) {
			throw new FileTransferException(e);
		}
	}

	/**
	 * Creates unique directory under a specific file location
	 * 
	 * @param directory
	 * @param prefix
	 * @param suffix
	 * @return the created file object
	 * @throws FileTransferException
	 */
	public File createUniqueDirectory(File directory, String prefix, String suffix) throws FileTransferException {
		if (!directory.exists() && !directory.mkdirs()) {
			throw new FileTransferException("error.UNABLE_TO_CREATE", directory.getAbsolutePath());
		}

		File tempDirectory = null;
		try {
			tempDirectory = File.createTempFile(prefix, suffix, directory);

			tempDirectory.delete();
			tempDirectory.mkdirs();
		} catch (IOException e) {
			throw new FileTransferException("error.UNABLE_TO_CREATE", (tempDirectory != null) ? tempDirectory.getAbsolutePath() : "", e);
		}
		return tempDirectory;
	}

	/**
	 * Deletes a file from the filesystem. This works recursively, and if it's a
	 * directory, all files under it are deleted. Make use of this with EXTREME
	 * CARE!
	 * 
	 * @param containingFolderPath
	 * @param filename
	 * @throws FileTransferException
	 */
	public void deleteFromFilesystemLocation(String containingFolderPath, String filename) throws FileTransferException {
		File toDelete = null;
		if (filename == null || filename.equals("")) {
			toDelete = new File(containingFolderPath);
		} else {
			toDelete = new File(containingFolderPath, filename);
		}

		if (!toDelete.canWrite()) {
			throw new FileTransferException("error.DELETE_NOT_WRITEABLE", toDelete.getAbsolutePath());
		}

		deleteFileRecursively(toDelete);
	}

	/**
	 * Deletes file in the specified ftp location (remoteDirectory + "/" +
	 * fileName) from an ftp server.
	 * 
	 * @param host
	 *            the host to connect to which can be:
	 *            1. an ip address in the form of "192.168.123.4"
	 *            2. an ip address with port number "192.168.123.4:2121" (here port 2121 is used)
	 * @param user
	 *            the username
	 * @param password
	 *            the password
	 * @param remoteDirectory
	 *            the ftp server directory
	 * @param fileName
	 *            the name of the file to delete
	 * @throws FileTransferException
	 */
	public void deleteFromFtpLocation(String host, String user, String password, String remoteDirectory, String fileName) throws FileTransferException {
		FTPClient client = null;
		try {
			client = connectAndLogOn(host, user, password);
			StringBuffer buffer = new StringBuffer();
			buffer.append(remoteDirectory).append("/").append(fileName);

			if (!client.deleteFile(buffer.toString())) {
				String replyString = client.getReplyString();
				throw new FileTransferException("error.FTP_DELETE_FAILED", new Object[] { buffer.toString(), new StringBuffer().append(replyString).append(" ").append(host).toString() });
			}

			if (_logger.isLoggable(Level.FINE)) {
				_logger.log(Level.FINE, "info.FTP_DELETE_SUCCESS", new Object[] { host, buffer.toString() });
			}
		} catch (IOException e1) {
			throw new FileTransferException("error.IOEXCEPTION", e1);
		} finally {
			if (client != null) {
				try {
					client.disconnect();
				} catch (IOException e2) {
					// Swallow this exception
				}
			}
		}
	}

	/**
	 * Downloads directories and/or files from the specified filesystem location
	 * into the destination folder.
	 * 
	 * @param pathOfSourceFileOrFolder:
	 *            the absolute, normalized path of the source folder on the
	 *            filesystem
	 * @param destinationFolder
	 * @throws FileTransferException
	 */
	public void downloadFromFilesystemLocation(String pathOfSourceFileOrFolder, File destinationFolder) throws FileTransferException {
		uploadToFilesystemLocation(destinationFolder, new File(pathOfSourceFileOrFolder));
	}

	/**
	 * Downloads directories and/or files from the specified FTP location into
	 * the destination folder.
	 * 
	 * @param host
	 *            the host to connect to which can be:
	 *            1. an ip address in the form of "192.168.123.4"
	 *            2. an ip address with port number "192.168.123.4:2121" (here port 2121 is used)
	 * @param user
	 *            the username
	 * @param password
	 *            the password
	 * @param relativePathsOfFtpSourcesToDownload:
	 *            a list of relative paths to the directories/files to download
	 *            in "user"'s home directory on the FTP location
	 * @param destinationFolder:
	 *            where the FTP content should be downloaded
	 * @throws FileTransferException
	 */
	public void downloadFromFtpLocation(String host, String user, String password, List relativePathsOfFtpSourcesToDownload, File destinationFolder) throws FileTransferException {
		FTPClient client = null;
		try {
			client = connectAndLogOn(host, user, password);
			String homeDir = client.printWorkingDirectory();
			String currentDir = null;
			String currentPath = null;
			File currentPathAsFile = null;
			String currentDirectory = null;
			String currentFileName = null;
			for (Iterator i = relativePathsOfFtpSourcesToDownload.iterator(); i.hasNext();) {
				currentDir = client.printWorkingDirectory();
				if (!currentDir.equals(homeDir)) {
					client.changeWorkingDirectory(homeDir);
				}

				currentPath = (String) i.next();
				while ((currentPath.charAt(0) == '/') || (currentPath.charAt(0) == '\\')) {
					currentPath = currentPath.substring(1);
				}

				currentPathAsFile = new File(currentPath);
				currentDirectory = currentPathAsFile.getParent();
				currentFileName = currentPathAsFile.getName();

				if ((currentDirectory != null) && !"".equals(currentDirectory) && !client.changeWorkingDirectory(currentDirectory)) {
					String replyString = client.getReplyString();
					throw new FileTransferException("error.FTP_CHDIR_FAILED", new Object[] { currentDirectory, host, replyString });
				}

				if (!downloadRecursively(client, currentFileName, destinationFolder)) {
					String replyString2 = client.getReplyString();
					throw new FileTransferException("error.FTP_GET_FAILED", new Object[] { currentFileName, host, replyString2 });
				}
			}
		} catch (IOException e1) {
			throw new FileTransferException("error.IOEXCEPTION", e1);
		} finally {
			if (client != null) {
				try {
					client.disconnect();
				} catch (IOException e2) {
					// Swallow this exception
				}
			}
		}
	}

	/**
	 * Downloads directories and/or files from the specified FTP location into
	 * the destination folder.
	 * 
	 * @param host
	 *            the host to connect to which can be:
	 *            1. an ip address in the form of "192.168.123.4"
	 *            2. an ip address with port number "192.168.123.4:2121" (here port 2121 is used)
	 * @param user
	 *            the username
	 * @param password
	 *            the password
	 * @param relativePathOfOneFtpSourceToDownload
	 *            : the relative path to the directory/file to download in
	 *            "user"'s home directory on the FTP location
	 * @param destinationFolder:
	 *            where the FTP content should be downloaded
	 * @throws FileTransferException
	 */
	public void downloadFromFtpLocation(String host, String user, String password, String relativePathOfOneFtpSourceToDownload, File destinationFolder) throws FileTransferException {
		List singlePathList = new ArrayList(1);
		singlePathList.add(relativePathOfOneFtpSourceToDownload);
		downloadFromFtpLocation(host,user,password,singlePathList,destinationFolder);
	}

	/**
	 * Extracts the contents of the zip file into the specified destination
	 * folder
	 * 
	 * @param zipFile
	 * @param destinationFolder
	 *            if null, same directory as zip file supplied
	 * @throws FileTransferException
	 */
	public void extractZipFile(File zipFile, File destinationFolder) throws FileTransferException {
		if (zipFile == null || !zipFile.exists()) {
			throw new FileTransferException("error.FILE_DOES_NOT_EXIST", (zipFile != null) ? zipFile.getAbsolutePath() : "");
		}

		File destination = destinationFolder;
		if (destination == null) {
			destination = zipFile.getParentFile();
		}

		if (!destination.exists()) {
			throw new FileTransferException("error.FILE_DOES_NOT_EXIST", destination.getAbsolutePath());
		}

		ZipInputStream zipInputStream = null;

		try {
			zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
			OutputStream entryOutput = null;
			ZipEntry zipEntry = null;
			File createdFile = null;
			int BUFFER = 1024;
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				if (zipEntry.isDirectory()) {
					createdFile = zipEntryTarget(destination, zipEntry);
					createdFile.mkdirs();
				} else {
					try {
						File targetFile = zipEntryTarget(destination, zipEntry);
						File parent = targetFile.getParentFile();
						if (!parent.exists()) {
							parent.mkdirs();
						}
						entryOutput = new FileOutputStream(targetFile);

						byte data[] = new byte[BUFFER];
						int count;
						while ((count = zipInputStream.read(data)) != -1) {
							entryOutput.write(data, 0, count);
						}

					} catch (IOException e) {
						throw new FileTransferException("error.ZIP_EXTRACT", (zipEntry != null) ? zipEntry.getName() : "", e);
					} finally {
						if (entryOutput != null) {
							entryOutput.close();
						}
						entryOutput = null;
					}
				}
			}
		} catch (ZipException e1) {
			throw new FileTransferException("error.ZIP_EXTRACT", (zipFile != null) ? zipFile.getName() : "", e1);
		} catch (IOException e2) {
			throw new FileTransferException("error.ZIP_EXTRACT", (zipFile != null) ? zipFile.getName() : "", e2);
		} finally {
			if (zipInputStream != null) {
				try {
					zipInputStream.close();
				} catch (IOException e3) {
					throw new FileTransferException("error.ZIP_EXTRACT", ((zipFile != null) ? zipFile.getName() : ""), e3);
				}
			}
		}
	}

	/**
	 * Resolves a zip entry below the destination folder, rejecting entries
	 * whose names would place them outside of it.
	 */
	private File zipEntryTarget(File destination, ZipEntry zipEntry) throws IOException, FileTransferException {
		File target = new File(destination, zipEntry.getName());
		String destinationPath = destination.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (!targetPath.equals(destinationPath) && !targetPath.startsWith(destinationPath + File.separator)) {
			throw new FileTransferException("error.ZIP_EXTRACT", zipEntry.getName());
		}
		return target;
	}

	/**
	 * Uploads a single file or an entire directory (and all contained
	 * sub-directories and files) to a directory on the filesystem.
	 * 
	 * @param destinationFolder
	 * @param sourceFileOrFolder
	 * @throws FileTransferException
	 */
	public void uploadToFilesystemLocation(File destinationFolder, File sourceFileOrFolder) throws FileTransferException {
		if (!sourceFileOrFolder.canRead()) {
			throw new FileTransferException("error.UPLOAD_NOT_READABLE", sourceFileOrFolder.getAbsolutePath());
		}

		File destination = destinationFolder;
		if (!destination.exists()) {
			boolean result = destination.mkdirs();
			if (!result) {
				throw new FileTransferException("error.UPLOAD_NOT_CREATABLE", destination.getAbsolutePath());
			}
		}

		if (!destination.isDirectory() || !destination.canWrite()) {
			throw new FileTransferException("error.UPLOAD_NOT_WRITEABLE", destination.getAbsolutePath());
		}

		// if directory, recursively create sub directories and files
		if (sourceFileOrFolder.isDirectory()) {
			File subdir = new File(destination, sourceFileOrFolder.getName());
			boolean status = false;

			status = subdir.mkdir() || subdir.exists();
			if (!status) {
				throw new FileTransferException("error.UPLOAD_NOT_CREATABLE", subdir.getAbsolutePath());
			}

			File[] files = sourceFileOrFolder.listFiles();
			for (int i = 0; i < files.length; i++) {
				uploadToFilesystemLocation(subdir, files[i]);
			}

			return;
		}

		// here we assume it's a file
		InputStream input = null;
		OutputStream output = null;
		File filePath = new File(new StringBuffer().append(destination.getAbsolutePath()).append(File.separator).append(sourceFileOrFolder.getName()).toString());
		try {
			input = new FileInputStream(sourceFileOrFolder);
			output = new FileOutputStream(filePath);
			int size = 0;
			int BUFFER = 1024;
			byte[] buffer = new byte[BUFFER];
			do {
				size = input.read(buffer);
				if (size > 0) {
					output.write(buffer, 0, size);
				}
			} while (size > 0);
		} catch (FileNotFoundException fnfe) {
			throw new FileTransferException("error.UPLOAD_NOT_READABLE", filePath.getAbsolutePath(), fnfe);
		} catch (IOException e) {
			throw new FileTransferException("error.IOEXCEPTION", e);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException ioe) {
					// Swallow this exception
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException ioe2) {
					// Swallow this exception
				}
			}
		}
	}

	/**
	 * Uploads directories and/or files under the specified remote ftp folder
	 * 
	 * @param host
	 *            the host to connect to which can be:
	 *            1. an ip address in the form of "192.168.123.4"
	 *            2. an ip address with port number "192.168.123.4:2121" (here port 2121 is used)
	 * @param user
	 *            the username
	 * @param password
	 *            the password
	 * @param remoteTopLevelDirectory:
	 *            the top-level destination directory under the user's home
	 *            directory where content will be uploaded; the top-level
	 *            directory will be created if it doesn't exist
	 * @param pathsOfSourcesLocalToThisMachine:
	 *            a list of paths to the directories/files to upload
	 * @throws FileTransferException
	 */
	public void uploadToFtpLocation(String host, String user, String password, String remoteTopLevelDirectory, List pathsOfSourcesLocalToThisMachine) throws FileTransferException {
		FTPClient client = null;
		try {
			client = connectAndLogOn(host, user, password);
			/*
			 * Create destination path
			 */
			if (!client.changeWorkingDirectory(remoteTopLevelDirectory)) {
				if (_logger.isLoggable(Level.FINE)) {
					String replyString = client.getReplyString();
					_logger
							.logp(
									Level.FINE,
									"FileTransferUtil",
									"uploadToFtpLocation",
									new StringBuffer()
											.append("Error ")
											.append(replyString)
											.append(" changing remote directory; attempting to create destination path.").toString());
				}
				// if it failed, attempt to create the directory
				StringTokenizer tokenizer = new StringTokenizer(remoteTopLevelDirectory, "\\/");
				String currentToken = null;
				while (tokenizer.hasMoreTokens()) {
					currentToken = tokenizer.nextToken();
					client.makeDirectory(currentToken); // OK to ignore return
														// value
					if (!client.changeWorkingDirectory(currentToken)) {
						String replyString = client.getReplyString();
						throw new FileTransferException("error.FTP_CHDIR_FAILED", new Object[] { currentToken, host, replyString });
					}
					if (_logger.isLoggable(Level.FINE)) {
						_logger.log(Level.FINE, "info.FTP_CD_SUCCESS", new Object[] { host, remoteTopLevelDirectory });
					}
				}
			} else if (_logger.isLoggable(Level.FINE)) {
				_logger.log(Level.FINE, "info.FTP_CD_SUCCESS", new Object[] { host, remoteTopLevelDirectory });
			}

			for (Iterator i = pathsOfSourcesLocalToThisMachine.iterator(); i.hasNext();) {
				File currentFile = new File((String) i.next());
				if (!uploadRecursively(client, currentFile)) {
					String replyString = client.getReplyString();
					throw new FileTransferException("error.FTP_PUT_FAILED", new Object[] { currentFile.getName(), host, replyString });
				}
			}

		} catch (IOException e1) {
			throw new FileTransferException("error.IOEXCEPTION", e1);
		} finally {
			if (client != null) {
				try {
					client.disconnect();
				} catch (IOException e2) {
					// Swallow this exception
				}
			}
		}
	}

	/**
	 * Uploads directory and/or file under the specified remote ftp folder
	 * 
	 * @param host
	 *            the host to connect to which can be:
	 *            1. an ip address in the form of "192.168.123.4"
	 *            2. an ip address with port number "192.168.123.4:2121" (here port 2121 is used)
	 * @param user
	 *            the username
	 * @param password
	 *            the password
	 * @param remoteTopLevelDirectory:
	 *            the top-level destination directory under the user's home
	 *            directory where content will be uploaded; the top-level
	 *            directory will be created if it doesn't exist
	 * @param sourceFileOrFolder:
	 *            the file/directory to upload
	 * @throws FileTransferException
	 */
	public void uploadToFtpLocation(String host, String user, String password, String remoteTopLevelDirectory, String sourceFileOrFolder) throws FileTransferException {
		List singlePathList = new ArrayList(1);
		singlePathList.add(sourceFileOrFolder);
		uploadToFtpLocation(host,user,password,remoteTopLevelDirectory,singlePathList);
	}
	
	//----- Private Helpers -----//
	
	private FTPClient connectAndLogOn(String host, String username, String password) throws IOException, FileTransferException {
		// parse host
		String hostPort = host;
		int port = DEFAULT_PORT;		
		int portSeparatorIndex = host.indexOf(PORT_SEPARATOR);
		if (portSeparatorIndex > 0) {
			hostPort = host.substring(0,portSeparatorIndex);
			String portNumberString = host.substring(portSeparatorIndex + 1);
			try {
				port = Integer.parseInt(portNumberString);
			} catch (NumberFormatException e) {
				throw new FileTransferException("error.FTP_INVALID_PORT", e);
			}
		}
		
		if (_logger.isLoggable(Level.FINE)) {
			_logger.log(Level.FINE, "info.FTP_CONNECT_STARTED", new Object[] { hostPort, Integer.toString(port), username });
		}
		// Use FTPS client by default
		FTPClient client = new FTPClient();
		// Time out 2 minutes = 2 * 60 * 1000
		int connectTimeout = 2*60*1000;
		client.setDefaultTimeout(connectTimeout);
		
		boolean useFTPS = true;
		try {
			client.setSocketFactory(_secureSocketFactory);
			try {
				client.connect(hostPort, port);
			} catch (SSLHandshakeException e) {
				// A server that does not take FTPS gets no login over a plain socket
				throw new FileTransferException("error.FTP_CONNECT_FAILED", new Object[] { 
					hostPort,
					Integer.toString(port),
					e.getMessage() });
			}
		} catch (ConnectException ce) {
			if (_logger.isLoggable(Level.FINE)) {
				_logger.log(Level.FINE, "error.FTP_CONNECT_FAILED", new Object[] { 
					hostPort,
					Integer.toString(port),
					ce.getMessage() });
			}
			throw new FileTransferException("error.FTP_CONNECT_FAILED", new Object[] { 
				hostPort,
				Integer.toString(port) });
		}

		if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
			// We have an error
			String replyString = client.getReplyString();
			if (_logger.isLoggable(Level.FINE)) {
				_logger.log(Level.FINE, "error.FTP_CONNECT_FAILED", new Object[] { 
						hostPort,
						Integer.toString(port), 
						replyString });
			}

			throw new FileTransferException("error.FTP_CONNECT_FAILED", new Object[] { 
					hostPort, 
					Integer.toString(port),
					replyString });
		} else {
			if (_logger.isLoggable(Level.FINE)) {
				String infoMsgKey = "info.FTP_CONNECT_REGULAR";
				if (useFTPS) {
					infoMsgKey = "info.FTP_CONNECT_FTPS";
				}
				if (_logger.isLoggable(Level.FINE)) {
					_logger.log(Level.FINE, infoMsgKey, new Object[] { hostPort, Integer.toString(port) });
				}
			}
		}
		
		client.setSoTimeout(connectTimeout);

		if (!client.login(username, password)) {
			String replyString = client.getReplyString();
			if (_logger.isLoggable(Level.FINE)) {
				_logger.log(Level.FINE, "error.FTP_LOGIN_FAILED", new Object[] {    
					hostPort,
					username, 
					replyString });
			}
			throw new FileTransferException("error.FTP_LOGIN_FAILED", new Object[] { 
					hostPort,
					username, 
					replyString });
		} else if (_logger.isLoggable(Level.FINE)) {
			_logger.log(Level.FINE, "info.FTP_LOGIN_SUCCESS", new Object[] { 
					hostPort,
					Integer.toString(port),  
					username });
		}

		client.enterLocalPassiveMode();
		if (!client.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE)) {
			String replyString = client.getReplyString();
			if (_logger.isLoggable(Level.FINE)) {
				_logger.log(Level.FINE, "error.FTP_SET_TYPE", new Object[] { hostPort, replyString });
			}
			throw new FileTransferException("error.FTP_SET_TYPE", new Object[] { hostPort, replyString });
		} else {
			if (_logger.isLoggable(Level.FINE)) {
				_logger.log(Level.FINE, "info.FTP_SET_TYPE_SUCCESS", new Object[] { hostPort });
			}
		}
		
		// If running FTPS, enable protected mode data connection
		int reply = 0;
		if (useFTPS) {
			client.sendCommand("PBSZ 0");
			reply = client.sendCommand("PROT P");
			if (_logger.isLoggable(Level.FINE)) {
				if (!FTPReply.isPositiveCompletion(reply)) {
					String replyString = client.getReplyString();
					_logger.log(Level.FINE, "info.FTP_PROT_P_FAILURE", new Object[] { hostPort, replyString });
				} else {
					_logger.log(Level.FINE, "info.FTP_PROT_P_SUCCESS", new Object[] { hostPort });
				}
			}
		}

		return client;
	}

	/**
	 * Deletes file and recursively deletes its contents if it's a directory
	 * 
	 * @param file
	 * @return boolean indicating success status
	 */
	private boolean deleteFileRecursively(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();

			for (int i = 0; i < children.length; i++) {
				deleteFileRecursively(children[i]);
			}
		}

		return file.delete();
	}

	/**
	 * Downloads directory and/or file. If it's a directory, it downloads all
	 * files and directories under it, i.e. recursively.
	 * 
	 * @param client
	 *            :the active {@link FTPClient}
	 * @param currentPath:
	 *            the path to the currently downloaded item
	 * @param destinationFolder:
	 *            the local folder the item is downloaded into
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	private boolean downloadRecursively(FTPClient client, String currentPath, File destinationFolder) throws IOException, FileNotFoundException {
		// validate destinationFolder
		if (!destinationFolder.exists()) {
			throw new FileNotFoundException(destinationFolder.getAbsolutePath());
		}

		boolean status = false;
		if (client.changeWorkingDirectory(currentPath)) {		
			if (_logger.isLoggable(Level.FINE)) {
				_logger.log(Level.FINE, "info.FTP_CD_SUCCESS", new Object[] { client.getSystemName(), currentPath });
			}
			File newDestination = ftpEntryTarget(destinationFolder, currentPath);
			if (!newDestination.exists()) {
				// Make directory
				status = false;
				status = newDestination.mkdirs();
				if (!status) {
					throw new FileNotFoundException("Permission Denied when creating " + newDestination.getAbsolutePath());
				}
			}

			// get tokens and recurse
			String tokens[] = client.listNames();
			if (tokens == null) {
				return false;
			}
			int i = 0;
			int size = tokens.length;
			boolean success = true;
			for (i = 0; i < size; i++) {
				success = downloadRecursively(client, tokens[i], newDestination);
				if (!success) {
					return false;
				}
			}

			// go back up to the parent directory
			if (client.changeToParentDirectory()) {
				if (_logger.isLoggable(Level.FINE)) {
					_logger.log(Level.FINE, "info.FTP_CD_SUCCESS", new Object[] { client.getSystemName(), ".." });
				}
			} else if (_logger.isLoggable(Level.WARNING)) {
				_logger.log(Level.WARNING, "info.FTP_CD_FAILURE", new Object[] { client.getSystemName(), ".." });
			}
			status = true;

		} else {
			File localFile = ftpEntryTarget(destinationFolder, currentPath);

			FileOutputStream localOutput = new FileOutputStream(localFile);
			boolean retrieved;
			try {
				retrieved = client.retrieveFile(currentPath, localOutput);
			} finally {
				localOutput.close();
			}
			if (retrieved) {
				if (_logger.isLoggable(Level.FINE)) {
					_logger.log(Level.FINE, "info.FTP_DOWNLOAD_SUCCESS", new Object[] { client.getSystemName(), currentPath });
				}
				return true;
			} else {
				String replyString = client.getReplyString();
				if (_logger.isLoggable(Level.WARNING)) {
					_logger.log(Level.WARNING, "info.FTP_DOWNLOAD_FAILURE", new Object[] { client.getSystemName(), currentPath, replyString });
				}
				return false;
			}
		}

		return status;
	}

	/**
	 * Resolves a remote item name below the local destination folder,
	 * rejecting names that would place it outside of that folder.
	 */
	private File ftpEntryTarget(File destinationFolder, String name) throws IOException {
		File target = new File(destinationFolder, name);
		String destinationPath = destinationFolder.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (!targetPath.equals(destinationPath) && !targetPath.startsWith(destinationPath + File.separator)) {
			throw new IOException("Invalid remote name " + name);
		}
		return target;
	}

	/**
	 * Uploads directory and/or file. If it's a directory, it uploads all
	 * contained files and directories.
	 * 
	 * @param client :
	 *            the {@link FTPClient}
	 * @param sourceFile:
	 *            the file/directory to upload
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	private boolean uploadRecursively(FTPClient client, File sourceFile) throws IOException, FileNotFoundException {
		if (!sourceFile.exists()) {
			throw new FileNotFoundException(sourceFile.getAbsolutePath());
		}

		String currentName = sourceFile.getName();
		boolean status = false;
		if (sourceFile.isDirectory()) {
			status = false;
			if (!client.changeWorkingDirectory(currentName)) {

				// create it
				status = client.makeDirectory(currentName);
				if (!status) {
					return false;
				}
				// change into the newly created directory
				status = client.changeWorkingDirectory(currentName);
				if (!status) {
					return false;
				}

			}
			// get list of files under this level and recurse
			File[] files = sourceFile.listFiles();
			for (int i = 0; i < files.length; i++) {
				status = uploadRecursively(client, files[i]);
				if (!status) {
					return false;
				}
			}

			client.changeToParentDirectory();
		} else {
			FileInputStream fis = new FileInputStream(sourceFile);

			status = false;
			try {
				status = client.storeFile(currentName, fis);
			} finally {
				fis.close();
			}
			if (!status) {
				String replyString = client.getReplyString();
				if (_logger.isLoggable(Level.WARNING)) {
					_logger.log(Level.WARNING, "info.FTP_UPLOAD_FAILURE", new Object[] { client.getSystemName(), currentName, replyString });
				}
				return false;
			}
			if (_logger.isLoggable(Level.FINE)) {
				_logger.log(Level.FINE, "info.FTP_UPLOAD_SUCCESS", new Object[] { client.getSystemName(), currentName });
			}
		}
		return true;
	}

}
