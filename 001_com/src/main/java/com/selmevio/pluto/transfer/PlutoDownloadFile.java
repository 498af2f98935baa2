package com.selmevio.pluto.transfer;

import com.selmevio.pluto.Pluto;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.web.BLWebServer;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletResponse;

/**
 * Serves up files from the holding file system area to requesting behaviours.
 * 
 */
public class PlutoDownloadFile extends BLWebServer {

    private static String DOWNLOAD_LOG = "PlutoDownloadFiles T";

    private static final int kBufferSize = 16384;

    private static final Logger wLogger = WCMLogger.getLogger(PlutoDownloadFile.class);

    /*
     * (non-Javadoc)
     * 
     * @see com.obvelix.connect.business.web.BLWebServer#process(com.obvelix.connect.business.ServletContext)
     */
    @Override
    public HttpResponse process (ServletContext p_context) {

        boolean isAuthorised = false;
        PrincipalInformation principal = null;
        
		/*
		 * If the request carries a transfer session id, the current principal
		 * is used; otherwise the user of the context.
		 */
		String holdingPath = null;
		String transferKey = p_context.getRequest().get("PLUTOSESSIONID");

		if (wLogger.isLoggable(Level.FINER)) {
			wLogger.log(Level.FINER, DOWNLOAD_LOG
					+ "001: Handling request with session id - "
					+ transferKey);
		}

		// The PLUTOSESSIONID parameter only selects where the principal comes from. Any non-null
		// principal is treated as authorised.
		if (transferKey != null) {
			principal = WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo();
		}
		else {
			principal = p_context.getUser();
		}
		
		if (principal != null) {
			isAuthorised = true;
		}

        if (isAuthorised == false) {

            HttpResponse response = new HttpResponse(HttpServletResponse.SC_FORBIDDEN);

            if (wLogger.isLoggable(Level.FINER)) {
                wLogger.log(Level.FINER, DOWNLOAD_LOG
                		+ "002: Unauthorised user found. Returning access denied - "
                        + HttpServletResponse.SC_FORBIDDEN);
            }

            // set action to OnUnauthorized

            response.setAction(HttpServletResponse.SC_UNAUTHORIZED);

            response.setContent(createDefaultDoc(ResourceBundleUtils
                    .getFormattedString("com.selmevio.util.bundle", "ERROR", new Object[] {}),
                    ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle",
                            "NOT_AUTHORISED_1", new Object[] { "" })));

            return response;

        }

        if (wLogger.isLoggable(Level.FINER)) {
            wLogger.log(Level.FINER, DOWNLOAD_LOG + "003: User authoriesed");
        }

        File[] files = null;
        try {

            // Each requested file is looked up on the filesystem under the
            // configured 'web.path' so that its contents can be read.
            String webPath = WCMConfig.getString("web.path");

            List<String> fileListToSend = new ArrayList<String>();

            // Need to loop through the request to find the elements called
            // file<n>
            // as they need to be extracted from the context.
            String elementToExtract = "file";
            int elementIndex = 0;
            String elementStringValue = p_context.getRequest().getString(
                    elementToExtract + elementIndex);
            // Reads file0, file1, ... in turn and stops at the first missing or empty index. Given
            // file0, file1 and file3, file3 is never read.
            while (elementStringValue != null && elementStringValue.length() > 0) {

                // Prefix the web path to the requested file, keeping only
                // files that resolve to a location under the web path

                String requestedFile = webPath + elementStringValue;
                // Both paths are decoded before comparison so that encoded ".." segments are
                // resolved by the check. An entry that resolves outside is dropped and the request
                // continues.
                if (isWithin(new File(StringUtils.decode(webPath)),
                        new File(StringUtils.decode(requestedFile)))) {
                    fileListToSend.add(requestedFile);
                }
                else if (wLogger.isLoggable(Level.FINER)) {
                    wLogger.log(Level.FINER, DOWNLOAD_LOG
                            + "012: Ignoring file outside web path - " + elementStringValue);
                }

                // Increment our slot number for the next file

                elementIndex++;

                // Retrieve the next file

                elementStringValue = p_context.getRequest().getString(
                        elementToExtract + elementIndex);

            }

            // now we need to get and send the actual file contents back to the
            // client.

            String fieldName = p_context.getRequest().getString("FIELDNAME");

            String noImages = p_context.getRequest().getString("NOIMAGES");

            String objectId = p_context.getRequest().getString("OBJECTID");

            if (wLogger.isLoggable(Level.FINER)) {
                wLogger.log(Level.FINER, DOWNLOAD_LOG + "004: FIELDNAME - " + fieldName
                        + ", NOIMAGES - " + noImages + ", OBJECTID - " + objectId);
            }

            // Retrieve the configured holdingPath to be looked at for files

            holdingPath = Pluto.getCompulsoryPathProperty("transfer.holdingPath").toString();

            String holdingBase = holdingPath;

            // Both values come straight from the request. A missing value is concatenated as the
            // text "null".
            holdingPath += File.separator + objectId;

            // Now add the field name to this folder location

            holdingPath += File.separator + fieldName + File.separator;

            if (wLogger.isLoggable(Level.FINER)) {
                wLogger.log(Level.FINER, DOWNLOAD_LOG + "006: dirImages - " + holdingPath);
            }

            // Stops objectId or fieldName from stepping out of the holding base with "..". Such a
            // request gets the 404 response.
            if (!isWithin(new File(holdingBase), new File(holdingPath))) {
                files = null;

                return returnResponse(files);
            }

            // If we've been passed the NOIMAGES option, then there are no
            // image files to send, so an empty not-found response is returned.

            if (noImages != null) {

                if (wLogger.isLoggable(Level.FINER)) {
                    wLogger.log(Level.FINER, DOWNLOAD_LOG + "007: No images to send.");
                }

                files = null;

                return returnResponse(files);

            }
            else {

                // Retrieve the filenames on the request and send them back
                // in the response.

                files = getImageFiles(fileListToSend, holdingPath);

                return returnResponse(files);

            }

        }
        catch (Exception e) {
            String errMsg = ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.transfer.transfer",
                    "SERV_ERROR_CREATING_PATHS_TO_FILES", new Object[] {});

            if (wLogger.isLoggable(Level.FINE)) {
                wLogger.log(Level.FINE, errMsg, e);
            }

            files = null;

            return returnResponse(files);

        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The separator is appended so that "/web2/x"
     * is not taken as lying inside "/web". The base itself counts as within. An IOException
     * reaches the catch in process and gives a 404.
     */
    private static boolean isWithin (File p_base, File p_file) throws IOException {
        String base = p_base.getCanonicalPath();
        String path = p_file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    private HttpResponse returnResponse (File[] files) {

        HttpResponse response = new HttpResponse();

        // Get an array of bytes for the file contents

        byte[] bytes = null;

        BinaryMime binaryMime = new BinaryMime();

        // Null files give a 404 with a bare CRLF body. Otherwise the response is marked not to be
        // cached.
        if (files != null) {
            try {
                bytes = getBytesFromFile(files);
            }
            catch (Exception e) {
                bytes = "\r\n".getBytes();
                response.setResponseCode(HttpResponse.HTTP_RESPONSE_FILE_NOT_FOUND);
            }
            response.setResponseCode(HttpResponse.HTTP_RESPONSE_OK);
            response.dontCache();
        }
        else {
            bytes = "\r\n".getBytes();
            response.setResponseCode(HttpResponse.HTTP_RESPONSE_FILE_NOT_FOUND);
        }
        binaryMime.load(bytes);

        response.setContent(binaryMime);

        return response;
    }

    /**
	 * Concatenates an information header and the contents of all the given
	 * files into a single byte array.
	 * 
	 * @param files
	 * @return the bytes to send
	 */
    private byte[] getBytesFromFile (File[] files) {
        Vector<byte[]> allFiles = new Vector<byte[]>();
        int filesLength = 0;
        String infoText = "";

        if (files != null) {
            
        	/*
            construct the information bytes: for each file the length of
            "<foldername>:<filename>" and the file size, separated by '-'
            and enclosed in ';'. This limits the amount of data read back
            for each file.
            */
            
            String infoBuffer = ";";
           
            for (int f = 0; f < files.length; f++) {
                
                if (files[f].isFile()) {
                    // For "img/a.gif" of 120 bytes and "img/bb.png" of 300 bytes, "img:a.gif" is 9
                    // characters and "img:bb.png" is 10, giving ";9-120-10-300-" before the final
                    // dash is replaced.
                    infoBuffer += (files[f].getParentFile().getName() + ":" + files[f].getName()).length() + "-" + files[f].length() + "-" ;    // include the filesize in the info string
                }
            }                

            // With no regular files, the buffer is just ";", the substring is empty and the header
            // becomes ";". trim would not affect the dash, only whitespace.
            infoText = infoBuffer.substring(0,infoBuffer.length()-1) + ";" ;    // remove final - from file block. !!Do not use trim!!
        }
        
        int bufLen = infoText.length();

        bufLen += filesLength;

        // always send the info text in with the file(s)
        
		allFiles.add(infoText.getBytes());

		if (files != null) {

			for (int j = 0; j < files.length; j++) {
				File f = files[j];

				// Each file contributes one block: its "<folder>:<name>" text immediately followed
				// by its content.
				bufLen += getFileByteStream(f).length;

				// add the byte array to the allFiles array list
				allFiles.add(getFileByteStream(f));
			}
		}

		byte[] bufBytes = new byte[bufLen];

		// now concatenate all of the arrays.

		int nCopied = 0;

		for (int i = 0; i < allFiles.size(); i++) {

			byte[] arrayToCopy = allFiles.elementAt(i);

			System.arraycopy(arrayToCopy, 0, bufBytes, nCopied, arrayToCopy.length);

			nCopied += arrayToCopy.length;
		}
		return bufBytes;
	}

    private byte[] getFileByteStream (File p_file) {
        // Needs to get bytes of file
        byte[] getStream = new byte[kBufferSize];
        byte[] datastr = new byte[0];

        Vector<byte[]> result = new Vector<byte[]>();
        int fileLength = 0;          

        try {

            int count;
            
            // No separator follows the name. A reader uses the name length from the header to find
            // where the content starts.
            fileLength += (p_file.getParentFile().getName() + ":" + p_file.getName()).length();            
            
            result.add((p_file.getParentFile().getName() + ":" + p_file.getName()).getBytes());            
            
            DataInputStream dataStream = new DataInputStream(new FileInputStream(p_file));

            // Reads in chunks of kBufferSize (16384 bytes), keeping each chunk at its actual read
            // length.
            count = dataStream.read(getStream);

            while (count > -1) {
                // create an array the size of the data that was read using the
                // (count) variable which contains the number of bytes read.
                byte[] getArray = new byte[count];
                // copy the read data to our array
                System.arraycopy(getStream, 0, getArray, 0, count);

                // add the byte array to our Vector of byte arrays
                result.add(getArray);

                // increase the filelength by the number of bytes read.
                fileLength += count;

                count = dataStream.read(getStream);
            }
            dataStream.close();

            // now that we have all the information from the file we place
            // the data into a single byte array.
            datastr = new byte[fileLength];

            int pos = 0;

            for (int i = 0; i < result.size(); i++) {
                // get each array from our Vector
                byte[] copyArray = result.elementAt(i);

                // copy this array into our single byte array
                System.arraycopy(copyArray, 0, datastr, pos, copyArray.length);

                // create a new position to place our second array
                pos += copyArray.length;
            }

        }
        catch (Exception e) {
            // On any failure, an empty array is returned for this file if the error occurs before
            // the final array is built. The block then contributes no bytes.
            e.printStackTrace();
        }

        return datastr;
    }

    private File[] getImageFiles (List<String> p_fileList, String p_holdingPath) {

        File[] holding = null;

        // Requested files that do not exist are skipped. If none remain, every entry of the
        // holding folder is returned instead.
        if (p_fileList != null && p_fileList.size() > 0) {

            if (wLogger.isLoggable(Level.FINER)) {
                wLogger.log(Level.FINER, DOWNLOAD_LOG + "010: " + p_fileList.size()
                        + " files to retrieve from file system.");
            }

            List<File> fileList = new ArrayList<File>();

            for (Object file : p_fileList) {
            	String encodedFile = (String) file;
            	// Decoded here as in the isWithin check in process, so the file read is the one
            	// that was checked.
            	String decodedFile = StringUtils.decode(encodedFile);
                File f = new File(decodedFile);
                if (f.exists()) {
                    fileList.add(f);
                }
            }

            holding = fileList.toArray(new File[fileList.size()]);

        }

        if (holding == null || holding.length == 0) {

            if (wLogger.isLoggable(Level.FINER)) {
                wLogger.log(Level.FINER, DOWNLOAD_LOG
                        + "011: Checking holding dir for "
                        + "files to download.");
            }
            File dirFile = new File(p_holdingPath);

            if (dirFile.exists()) {
                holding = dirFile.listFiles();
            }
            else {
                // A missing holding folder yields null, which returnResponse turns into a 404.
                return null;
            }
        }

        if (wLogger.isLoggable(Level.FINER)) {
            wLogger.log(Level.FINER, DOWNLOAD_LOG + "010: " + holding.length + " files retrieved.");
        }

        return holding;
    }

}
