/*
 * Handles an upload request by checking that a principal is present, building a target path under
 * a configured holding directory from request parameters, and saving either the uploaded content
 * or a placeholder text file there. The path is objectId, then fieldName, then a part derived from
 * the HTML source of the file; it is checked against the holding directory twice, once for the
 * directory and once for the full file path. Every outcome is turned into an HTTP response by
 * returnResponse, and any exception on the way becomes a generic error response. The separator
 * conversion in process depends on the static field set by the constructor.
 */
package com.selmevio.pluto.transfer;

import com.selmevio.pluto.Pluto;
import com.selmevio.util.FileUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.web.BLWebServer;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.data.TextMime;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PlutoUploadFile extends BLWebServer 
{    
    
    /**
     * Prefix for every log message; a numbered step code follows it.
     */
    private static String UPLOAD_LOG = "PlutoUploadFile T";
    private static String RELATIVE_PATH_SRC = "relative";
    /**
     * Static but assigned in the constructor, so it holds the char default until the first
     * instance is built.
     */
    private static char OPPOSITE_SLASH_TO_FILE_SEPARATOR;
    
    private static Logger wLogger = 
        WCMLogger.getLogger(PlutoUploadFile.class);
    
    public PlutoUploadFile() 
    {

        // On '/' platforms backslashes in the source are converted to '/'; elsewhere forward
        // slashes are converted to the platform separator.
        if (File.separatorChar == '/') 
        {
        	OPPOSITE_SLASH_TO_FILE_SEPARATOR = '\\';
        } else 
        {
        	OPPOSITE_SLASH_TO_FILE_SEPARATOR = '/';
        }
        
    }
       

    /**
     * Save an uploaded file below the transfer holding path.
     */
    public HttpResponse process(final ServletContext p_context) 
    {  
        PrincipalInformation pPrincipal = null;
        boolean userAuthorised = false;
        String plutoID = null;
        
        // Whether PLUTOSESSIONID is present only chooses where the principal comes from, not
        // whether one is required.
        plutoID = p_context.getRequest().get("PLUTOSESSIONID");

        // If a session was found
        if (plutoID != null)
        {
            //  Get the current principal information based on an existing session
            pPrincipal = 
                WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo();
        }
        else
        {
            // Otherwise get the current principal information from the uploader
            pPrincipal = p_context.getUser();
        }    
        
        // Authorisation here means only that some principal was found.
        if (pPrincipal  != null)
        {
            userAuthorised = true;
        }
        
        if (!userAuthorised)
        {
            // No user
            if (wLogger.isLoggable(Level.FINER))
            {
                wLogger.log(Level.FINER, UPLOAD_LOG+"002: Unauthorised user found. " +
                        "Returning access denied - "+
                        403);    
            }
            

            // Authentication action is a 401 return code
            HttpResponse response = 
                new HttpResponse(HttpResponse.HTTP_RESPONSE_ACCESS_DENIED);
            
            response.setAction(401);
            response.setContent(createDefaultDoc(
                ResourceBundleUtils.getFormattedString(
                "com.selmevio.util.bundle",
                "ERROR"), 
                ResourceBundleUtils.getFormattedString(
                "com.selmevio.util.bundle",
                "NOT_AUTHORISED_1",""))); 
            
            return response;
        }   
        
        // User authorised
        if (wLogger.isLoggable(Level.FINER))
        {
            wLogger.log(Level.FINER, UPLOAD_LOG+"003: User authorised");    
        }
         
        
        try 
        {
            StringBuilder builder = new StringBuilder(75);

            if (wLogger.isLoggable(Level.FINER))
            {
                wLogger.log(Level.FINER, UPLOAD_LOG+"004: Image found." +
                        " Saving to file system.");   
            }
            
            String filename = 
                p_context.getRequest().getString("FILENAME");
            String fieldName = 
                p_context.getRequest().getString("FIELDNAME");
            if(fieldName != null)
            {
            	// Decoded and lowercased because it becomes a path segment, e.g. "Main%20Image"
            	// becomes "main image"; a null value is later appended as the text "null".
            	fieldName = URLDecoder.decode(fieldName).toLowerCase();
            }
            String objectId = 
                p_context.getRequest().getString("OBJECTID"); 
            if(objectId != null)
            {
            	objectId = objectId.toLowerCase();
            }
            String htmlSrc = 
                p_context.getRequest().getString("HTMLSRC");
            // Only the text "true" in any case gives true; a missing parameter defaults to
            // "false".
            boolean fileOversize = 
                Boolean.valueOf(
            		p_context.getRequest().
            		getString("FILE_OVERSIZE","false")).booleanValue();
            // Use the platform file separator and replace '.' with "dot"
            htmlSrc =
            	StringUtils.replaceSubstring(
              htmlSrc.replace(
              OPPOSITE_SLASH_TO_FILE_SEPARATOR, File.separatorChar), ".","dot");
            
            // A missing HTMLSRC fails at the conversion above with an exception, which ends in the
            // catch block's error response.
            if (wLogger.isLoggable(Level.FINER))
            {
                wLogger.log(Level.FINER, 
                UPLOAD_LOG+"005: Filename - "+filename+
                ", Html Src - "+htmlSrc+
                ", Fieldname - "+fieldName);   
            }
            
            // The holding path comes from the "transfer.holdingPath" property, with the WCM home
            // directory passed as the base.
            String holdingPath = Pluto.getPathProperty(
              "transfer.holdingPath",
              new File(WCMConfig.getWCMHome()),
              null).toString();
            File holdingDir = new File(holdingPath);
            // Layout so far: holdingPath/objectId/fieldName/ with a trailing separator; the part
            // taken from the source is appended next.
            builder.append(holdingPath);
            builder.append(File.separator).append(objectId);
            builder.append(File.separator).append(fieldName);
            builder.append(File.separator);
            
            // An empty or all-blank source makes charAt(0) throw, which also ends in the error
            // response.
            String editedHTMLSrc = htmlSrc.toLowerCase().trim();
            // Page based images
            if (editedHTMLSrc.charAt(0) == '/' ||
            	editedHTMLSrc.charAt(0) == '\\')
            {
            	// Since the source already starts with a separator, "/images/a" gives
            	// .../fieldname/relative/images/a.
            	builder.append(RELATIVE_PATH_SRC).append(editedHTMLSrc);
            }
            
            // File based Images
            else
            {
            	// A source that neither starts with a slash nor with "file:" adds nothing, so the
            	// directory is just holdingPath/objectId/fieldName/.
            	if (editedHTMLSrc.startsWith("file:"))
            	{

            		// Drops the five characters of "file:".
            		String editedHtmlSrc = editedHTMLSrc.substring(5);
            		char[] srcAsCharArray = editedHtmlSrc.toCharArray();
            		char currentChar = ' ';
      
            		int i = 0;
      
            		// Remove leading slashes if any
            		while (srcAsCharArray[i] == '/' || srcAsCharArray[i] == '\\')
            		{
            			// This loop has no length check, so a source of only slashes after "file:"
            			// throws and ends in the error response.
            			i++;
            		}
      
            		// Retrieve drive letter
            		int objOffset = i;
            		// Scans the first segment up to a separator or colon, keeping its last
            		// character as the drive letter.
            		while (i < srcAsCharArray.length &&
            		srcAsCharArray[i] != '/'  &&
            		srcAsCharArray[i] != '\\' &&
            		srcAsCharArray[i] != ':'  )
            		{
            			currentChar = srcAsCharArray[i];
            			i++;
            		}
      
            		// Directory location under drive
            		if (i < srcAsCharArray.length &&
            		srcAsCharArray[i] == ':')
            		{
            			builder.append(currentChar).append(editedHtmlSrc.substring(i + 1));
            		}
            		// No drive letter
          	  else
          	  {
          		  builder.append(editedHtmlSrc.substring(objOffset));
          	  }  
            }
          }

            
              
            // Create path to file
            String dirPath = builder.toString();
            File dir = new File(dirPath);
            

 
            if (wLogger.isLoggable(Level.FINER)) 
            {
            	wLogger.log(Level.FINER,
                UPLOAD_LOG + "007: File dir - " +
                dir.getAbsolutePath());
              }
            
            // Canonical comparison rejects a directory that resolves outside the holding
            // directory, such as an objectId of "..".
            if (!isWithinDirectory(holdingDir, dir))
            {
                return (returnResponse(false, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.util.bundle","ERROR")));
            }
            
            boolean success = true;
            
            if (!dir.exists()) 
            {
                  // mkdirs returns false when any part of the path could not be created.
                  success = dir.mkdirs();    
            }
            
            // Unable to create path due to malformed htmlSrc
            if (!success) 
            {
                // dirPath never changes in this loop; pos only counts its '.' characters, so
                // mkdirs is retried once per dot until it succeeds.
                int pos = dirPath.indexOf('.');
              
                while (pos > -1) 
                {
                    // Paths containing '.' may result in incorrect dir creation
              
                    // If the directory does not exist yet
                    if (!(new File(dirPath)).exists()) 
                    {                                           
                        success = (new File(dirPath)).mkdirs();  
                    }
                          
                    pos = dirPath.indexOf('.', pos + 1);

                    if (success) 
                    {
                        break;
                    }
              }
            }
            
            // Holding directory could not be created
            if (!success)
            {
                String message = ResourceBundleUtils.getFormattedString(
                    TransferBundleKeyConstants.BUNDLE_NAME,
                    TransferBundleKeyConstants.SERV_ERROR_CREATION_IMAGES_DIR_FAILED);
            
                if (wLogger.isLoggable(Level.FINER)) 
                {
                    wLogger.log(Level.FINER, UPLOAD_LOG+"009: Creation of image holding directory failed.");
                  }
          
                return (returnResponse(false, message));     
            }
          
            // The filename is appended as received, not decoded or lowercased.
            builder.append(File.separator).append(filename);
            
            if(fileOversize)
            {
            	// Example: "a.png" becomes "a.png_fileOverSizeError.txt".
            	builder.append("_fileOverSizeError.txt");
            }	
               
            File uploadedFile = new File(builder.toString());
            
            // Checked again because the filename may itself contain separators or "..", which the
            // directory check could not see.
            if (!isWithinDirectory(holdingDir, uploadedFile))
            {
                return (returnResponse(false, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.util.bundle","ERROR")));
            }
          
            // Delete file if it exists 
            if (uploadedFile.exists() && !uploadedFile.delete()) 
            {
              
                // A file that exists but cannot be deleted stops the upload before anything is
                // written.
                String message = ResourceBundleUtils.getFormattedString(
                    TransferBundleKeyConstants.BUNDLE_NAME,
                    TransferBundleKeyConstants.SERV_ERROR_SAVING_FILE);
                
	            if (wLogger.isLoggable(Level.FINER)) 
	            {
	                wLogger.log(Level.FINER, UPLOAD_LOG+"010: Creation of image file failed.");
	            }
	            
	            return (returnResponse(false, message));     
            }
            
            // Save FileOverSizeError placeholder txt file
            if(fileOversize)
            {
            	// For oversize uploads only the placeholder text is written and success returned;
            	// the request content is never read.
            	FileUtils.writeFile(uploadedFile, "File Oversize Error");

            	if (wLogger.isLoggable(Level.FINER)) 
            	{
            		wLogger.log(Level.FINER,UPLOAD_LOG+
                    "011: FileOverSizeError Placeholder file successfully saved.");
            	}
          
            	return (returnResponse(true,
            	ResourceBundleUtils.getFormattedString(
            	"com.selmevio.util.bundle","SUCCESS")));
            }	
              
            // Uploaded file content
            BinaryMime mime = 
                (BinaryMime) p_context.getContent();
                
            // Save Uploaded file
            if (mime != null) 
            {
                
                // The content must be a BinaryMime; any other type fails the cast above and ends
                // in the catch block.
                mime.saveFile(uploadedFile);             
                
                if (wLogger.isLoggable(Level.FINER)) 
                {
                    wLogger.log(Level.FINER,UPLOAD_LOG+
                        "011: File successfully saved.");
                }
                
                
                return (returnResponse(true, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.util.bundle","SUCCESS")));              
            } 
            
            // Reached when the request carried no content.
            return (returnResponse(false, ResourceBundleUtils.getFormattedString(
                "com.selmevio.util.bundle","ERROR"))); 

        }
        catch (Exception e) 
        {
            // Parameter, path, I/O and cast failures all end here with the same generic message;
            // the stack trace goes to standard error.
            String msg =  ResourceBundleUtils.getFormattedString(
                    "com.selmevio.util.bundle","ERROR");
            
            e.printStackTrace();
            
            return (returnResponse(false, msg));   
        }
    }
    
    
    /**
     * Check that a file lies at or below the given base directory
     */
    private static boolean isWithinDirectory(final File p_base, final File p_file)
        throws IOException
    {
        // Canonical paths resolve "." and ".." segments, so the comparison is on the resolved
        // location.
        String base = p_base.getCanonicalPath();
        String path = p_file.getCanonicalPath();
        // The trailing separator stops a sibling sharing the prefix from matching, e.g. base
        // "/hold" does not accept "/holding2/x".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // The base directory itself also counts as within.
        return path.equals(base) || path.startsWith(prefix);
    }
    
    
    /**
     * Return the HTML response to the browser
     */
    private HttpResponse returnResponse(final boolean p_success, 
        final String p_message) 
    {
            
        HttpResponse httpResponse = new HttpResponse();
        String message = null;
        
        // Construct the response
        TextMime mime = new TextMime();
        
        if (p_success) 
        { 
            // On success the body is the literal text "p_success"; the message argument is
            // ignored.
            message = "p_success";
            httpResponse.setResponseCode(HttpResponse.HTTP_RESPONSE_OK);
            // Only success responses are marked not to be cached.
            httpResponse.dontCache();
        }
        else
        {
            message = p_message;
            // Every failure, whatever its cause, uses the file-not-found response code with the
            // given message as body.
            httpResponse.setResponseCode(HttpResponse.HTTP_RESPONSE_FILE_NOT_FOUND);
        }

        
        // getBytes uses the platform default charset.
        mime.load(message.getBytes());
        
        // Set the message content
        httpResponse.setContent(mime);

        return httpResponse;

    }    
}
