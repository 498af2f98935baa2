package com.obvelix.connect.utils;

import com.selmevio.persistency.xml.MIMECharsetEncoder;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.connector.http.PostParameter;
import com.obvelix.connect.data.MIMEFactory;
import com.obvelix.connect.data.MimeObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * This class provides functions to save the content of an HTTP multipart request into an object.
 * The object can also be saved into a file. You can then 
 * use the object according to your need. You can call getFileNamesHash() to get the
 * names of the uploaded files. 
 */
public class FileUpload
{
   private static MIMEFactory s_factory = new MIMEFactory();
   private ConnectHash m_fileNames = new ConnectHash();
   private ConnectCaseHash m_postParams = new ConnectCaseHash();
   private ConnectHash m_files = new ConnectHash();
   private boolean m_extracted = false;
   
   private static final String CONTENT_TYPE = "Content-Type: ";
   private static final String NAME_FIELD   =  "name=\"";
   private static final String FILENAME     = "filename=\"";
   private final String EOL = "\r\n";
   private static final String BOUNDARY_START = "--";
   private static Logger s_log = WCMLogger.getLogger(ConfigParam.class, "com.obvelix.connect.connector.connector");

  /**
   *  findIndexOfBytes - finds the first occurence of a string of bytes in
   *  another bytes string. This could be an expensive method.
   *
   * @param  preb   The target string
   * @param  subreb The string to search for
   * @param  pos    Start at the following position of the targer string
   * @return int Index position of the subreb string within the preb string. -1 if not found
   */
  
   private int findIndexOfBytes( byte[] preb, byte[] subreb, int pos )
   {
      int p = pos;
      int matchSize = 0;
      int matchStart = -1;
      int subLength = subreb.length;

      while( matchSize != subLength && p < preb.length )
      {
         int s = 0;
         if( matchStart > -1 )
         {
            p = matchStart + 1;
         }
         matchSize = 0;

         // find some starting position
         while( p < preb.length && preb[p] != subreb[s] )
         {
            p++;
         }
         matchStart = p;

         // find longest string matching from that position
         while( p < preb.length && s < subreb.length && preb[p] == subreb[s] )
         {
            p++;
            s++;
            matchSize++;
         }
      }
      if(matchSize == subLength)
      {
         return( matchStart );
      }
      return( -1 );
   }

   /**
    * extractBoundary This method looks for the boundary string in the content mime type of the
    * MimeMessageContent. The mimeType is handled as a plain string of text.
    * 
    * @param content The MimeMessageContent object of the POST request.
    * @return the boundary string.
    */
   private String extractBoundary( MimeMessageContent content )
   {
      String mimeType = content.getMimeType();
      int tempIndex = mimeType.indexOf("boundary=");

      // add length of boundary= to get index of actual boundary string
      String boundary = mimeType.substring(tempIndex + 9);
      if(s_log.isLoggable(Level.FINEST))
      {
         s_log.log(Level.FINEST, "FileUpload.T0006 - tempIndex = " + tempIndex + " boundary after extraction = " + boundary);
      }
      return boundary;
   }

  /**
   * 
   * Returns the encoding for this content object loaded from the "defaultencoding" property
   * of the application configuration. 
   */
  
   private String getEncoding()
   {
      String defEnc = Connect.getAppConfig().getString("defaultencoding", "UTF-8");
      String retVal = MIMECharsetEncoder.convertFromMIME(defEnc);
      if(retVal == null && (MIMECharsetEncoder.convertToMIME(defEnc) == null))
      {
         retVal = "UTF8";
      }
      else
      {
         if(retVal == null && (MIMECharsetEncoder.convertToMIME(defEnc) != null))
         {
            retVal = defEnc;
         }
      }

      return retVal;
   }


   /**
    * Returns the fieldname, uploaded file extension, and content-type of the data to upload
    * from the given chunk header string.
    * return[0] is fieldname, return[1] is the extracted file extension, and return[2] is the content-type.
    * 
    * @param chunkHeader The header string with information to extract
    */
      
   protected String[] getFileInfo(String chunkHeader)
   {
      String[] retVal = new String[3];
      retVal[0] = getFieldName(chunkHeader);
      retVal[1] = getFileNameExtension(chunkHeader);
      retVal[2] = getContentType(chunkHeader);
      return retVal;
   }


   /**
   * Get the field name from the chunk of data uploaded
   * @param hdrString Content of the header section of a chunk
   * @return field name
   */
   protected String getFieldName(String hdrString)
   {
      int tempIndex = hdrString.indexOf(NAME_FIELD);
      String name = hdrString.substring(tempIndex+6, hdrString.indexOf(";",tempIndex+6) - 1);
      if(s_log.isLoggable(Level.FINEST))
      {
         s_log.log(Level.FINEST, "FileUpload.T0024 - name = " + name);
      }
      return name;
   }

   /**
    * Get the file extension from an uncooked MIME chunk of the hdrString.
    * @param hdrString Uncooked MIME chunk (with header) that contains an
    * uploaded file - like this:
    * -----------------------------7cf1592a197c462
    * Content-Disposition: form-data; name="val00"; filename="C:\downloads\clouds1.gif"
    * Content-Type: text/plain
    * 
    * OR
    * 
    * -----------------------------7d313a11f6080c0
    * Content-Disposition: form-data; name="val01"; filename="top1history2a.gif"
    * Content-Type: image/gif
    * @return The extension of the file name after the last path separator. E.g. for "C:\downloads\x.gif" the result would be ".gif".
    * null if the file name contains no path separator.
    */

    protected String getFileNameExtension(String hdrString)
    {
        String file_name = null;

        int tempIndex = hdrString.indexOf(FILENAME);
        String fileNameString = hdrString.substring(tempIndex, hdrString.indexOf(EOL, tempIndex + FILENAME.length()));

        // position of the last path separator
        int begin = Math.max(fileNameString.lastIndexOf('/'), fileNameString.lastIndexOf('\\'));
        // extension runs from the first '.' after the separator up to the closing quote
        if (begin == -1)
        {
            file_name = null;
        } 
        else
        {
            file_name = fileNameString.substring(fileNameString.indexOf(".",  begin), fileNameString.indexOf("\"",  begin));
        }
        if(s_log.isLoggable(Level.FINEST))
        {
           s_log.log(Level.FINEST, "FileUpload.T0025 - fileExt. = " + file_name);
        }
        return file_name;
    }

   /**
    * Returns the content type of the uploaded chunk of data by reading the hdrString. 
    * Example is text/plain. Returns null if no content type in hdr
    * @param hdrString
    * @return content-type
   */
   protected String getContentType(String hdrString)
   {
      String content_type = null;

      int tempIndex = hdrString.indexOf(CONTENT_TYPE);

      // if we have a content type, get the information.. otherwise, move on
      if(tempIndex >-1)
      {
         int endIndex = hdrString.indexOf(EOL,tempIndex+CONTENT_TYPE.length());
         if(s_log.isLoggable(Level.FINEST))
         {
           s_log.log(Level.FINEST, "FileUpload.T0026 - using start = " + (tempIndex+CONTENT_TYPE.length()) + " and end = " + endIndex);
         }
         content_type =  hdrString.substring(tempIndex+CONTENT_TYPE.length(), endIndex);
         if(s_log.isLoggable(Level.FINEST))
         {
            s_log.log(Level.FINEST, "FileUpload.T0027 - contentType = " + content_type);
         }
      }
      return content_type;
   }

   protected String getFileName(String hdrString)
   {
      String fileNameString = "";
      int tempIndex = hdrString.indexOf(FILENAME);
      if(tempIndex != -1)
      {
         int end = hdrString.indexOf(EOL,tempIndex+FILENAME.length());
         fileNameString = hdrString.substring(tempIndex+FILENAME.length(), end);
         if(s_log.isLoggable(Level.FINEST))
         {
           s_log.log(Level.FINEST, "FileUpload.T0028 - file name at this stage = " + fileNameString + " and length = " + fileNameString.length());
         }
      }

        // IMPORTANT ... if the filename field is empty then we got a blank file upload,
        // which is reported as no file name
        if ( fileNameString.length() > 2 ) {
            return fileNameString;
        } else {
            if(s_log.isLoggable(Level.FINEST))
            {
               s_log.log(Level.FINEST, "returning null");
            }
            return null;
        }
   }

   /**
    * Calculate the start of the data chunk. This is where the
    * actual data portion of the multipart data starts
    * 
    * @param boundary The boundary separator
    * @param pos integer value of where this hdr chunk starts
    * @param hdrString The chunk of header data
    * @param encoding The encoding of the byte string
   */
   private int calcStartOfDataChunk(byte[] boundary, int pos, byte[] hdrString, String encoding)
      throws UnsupportedEncodingException
   {
      // figure out where to start
      int start = pos + boundary.length;
      start = start + EOL.getBytes(encoding).length;
      start = start + hdrString.length;
      start = start + EOL.getBytes(encoding).length;
      return start;
   }

   /**
    * Extracts the header section of a chunk.
    * 
    * @param preb byte array of entire mime type contained in the post-  only multipart content.
    * @param boundary The boundary separator
    * @param pos integer value of where this hdr chunk starts
    * @param end_limit integer value of where the next boundary starts
    * @param encoding Tells us the encoding of the byte string
    * @return The chunk of header data that is up to the end of the "Content-Type: " line of a specific chunk
    * @throws UnsupportedEncodingException
   */
   private String getChunkHeader(byte[] preb, byte[] boundary, int pos, int end_limit, String encoding)
      throws UnsupportedEncodingException
   {

      String hdrString = "";

      int start = pos + boundary.length;
      start = start + EOL.length();
      int end = -1;

      // look for the content type mark after the boundary line
      int endChunkHeaderMark = findIndexOfBytes(preb, CONTENT_TYPE.getBytes(), start);
      if(endChunkHeaderMark ==-1)
      {
         // handle the case where no content type is specified
         end = end_limit - BOUNDARY_START.getBytes().length;
      }
      else
      {
         // find the next EOL after the position of the mark
         end = findIndexOfBytes(preb, EOL.getBytes(), endChunkHeaderMark);
         end = end+EOL.getBytes().length;
      }
      if(start <= end)
      {
         byte[] hdrRange = new byte[(end - start)];
         System.arraycopy(preb, start, hdrRange, 0, (end - start));
         hdrString = new String(hdrRange, encoding);

      }
      return hdrString;
   }
   
   

   /**
    * Upload a file given the file names and paths that came from a multipart request
    * @param ref The reference to the servletcontext; contains request, response and other privately used fields
    * @param path The file/directory path for the file to be created in
    * @param prefix Prefix prepended to the stored file name, or null
    * @param save True if the file should be saved under path
    */
   public void uploadFile(ServletContext ref, String path, String prefix, boolean save) throws IOException
   {
      // get the request object
      MimeMessageContent content = ref.getContent();
      if(content == null || content.output()== null)
      {
         if(s_log.isLoggable(Level.FINEST))
         {
            s_log.log(Level.FINEST, "FileUpload.T0002: No sessionContent in upload.");
         }
         return;
      }

      // Gets the entire block of bytes of the content
      byte[] preb = content.output();
      if(s_log.isLoggable(Level.FINEST))
      {
         s_log.log(Level.FINEST, "FileUpload.T0003 - Content size = " + preb.length);
      }
      // get the encoding of the content
      String encoding = getEncoding();

      // get the boundary string, and find the first boundary occurrence
      String boundary = extractBoundary(content);

      boolean processingReq = true;

      byte[] byt_boundaryString_array = boundary.getBytes(encoding);

      int firstboundaryIndex = findIndexOfBytes(preb, byt_boundaryString_array, 0);
      int secondboundaryIndex = findIndexOfBytes(preb,byt_boundaryString_array,
            firstboundaryIndex+byt_boundaryString_array.length);
      if(s_log.isLoggable(Level.FINEST))
      {
         s_log.log(Level.FINEST, "FileUpload.T0008 - before entering while loop, first = " + firstboundaryIndex +
                 " 2nd = " + secondboundaryIndex);
      }
      while(processingReq == true)
      {
         // if got -1 for either boundcary indices
         if(firstboundaryIndex < 0 || secondboundaryIndex < 0)
         {
           if(s_log.isLoggable(Level.FINEST))
           {
              s_log.log(Level.FINEST, "FileUpload.T0010 - leaving the loop, as an index = -1");
           }
           processingReq = false;
         }
         if(processingReq)
         {
            if(s_log.isLoggable(Level.FINEST))
            {
               s_log.log(Level.FINEST, "FileUpload.T0011 - firstboundaryIndex= " +
                     Integer.toString(firstboundaryIndex) + " and 2nd = " + Integer.toString(secondboundaryIndex));
            }
            String chunkHeader = getChunkHeader(preb,byt_boundaryString_array,firstboundaryIndex,secondboundaryIndex, encoding);
            // get the filename
            String fileNameStr = getFileName(chunkHeader);
            if(s_log.isLoggable(Level.FINEST))
            {
               s_log.log(Level.FINEST, "FileUpload.T0012 - original file name  = " + fileNameStr);
            }
            if(fileNameStr!=null)
            {
                      if(s_log.isLoggable(Level.FINEST))
               {
                 s_log.log(Level.FINEST, "FileUpload.T0013 - Its a file!Get relevant details");
               }
               // get the fieldname, file extension and content-type
               String[] fileInfo = getFileInfo(chunkHeader);

               // returns null if we cannot determine the fileExtension
               if(fileInfo[1] == null)
               {
                  break;
               }
               else
               {
                  if(s_log.isLoggable(Level.FINEST))
                  {
                     s_log.log(Level.FINEST, "FileUpload.T0014 - after calling fileInfo");
                  }

                  // find the beginning of the data block (usually images, etc.)
                  int dataBlockStart = calcStartOfDataChunk(
                        byt_boundaryString_array,
                        firstboundaryIndex,
                        chunkHeader.getBytes(encoding),
                        encoding);

                  // find the length of the data block
                  int dataBlockLength = (secondboundaryIndex - dataBlockStart) - 6;

                  // This will be the actual byte array of data
                  byte[] binaryData = new byte[dataBlockLength];

                  // copy the data block into the byte array
                  for(int j=0;j<dataBlockLength;j++)
                  {
                      binaryData[j] = preb[dataBlockStart+j];
                  }

                  // strip the path and the trailing quote from the filename
                  File fil = new File(fileNameStr);
                  fileNameStr = fil.getName();
                  if (fileNameStr.indexOf("\"")>=0)
                  {
                        fileNameStr = fileNameStr.substring(0,fileNameStr.length()-1);
                  }
                  if(s_log.isLoggable(Level.FINEST))
                  {
                     s_log.log(Level.FINEST, "FileUpload.T0015 - have the sessionContent string, about  to create MimeObject");
                  }

                  MimeObject theMimeObject = s_factory.createFromFilename(fileNameStr);
                  theMimeObject.load(binaryData);
                  // set the mime type with the content type of the chunk
                  theMimeObject.setMimeType(fileInfo[2]); 

                  if(s_log.isLoggable(Level.FINEST))
                  {
                     s_log.log(Level.FINEST, "FileUpload.T0016 - Set the bytes");
                  }
                  if(prefix!=null)
                  {
                     fileNameStr = prefix + fileNameStr;
                  }

                  if(s_log.isLoggable(Level.FINEST))
                  {
                     s_log.log(Level.FINEST, "FileUpload.T0017 -  fileName = " + fileNameStr + " path = " + path);
                  }

                  m_files.put(fileInfo[0], theMimeObject);
                  if(save == true)
                  {
                     File targets = new File(path);
                     File f2 = new File(targets.toString(), fileNameStr);
                     if(s_log.isLoggable(Level.FINEST))
                     {
                        s_log.log(Level.FINEST, "FileUpload.T0018 - tempfile2 = " + f2.toString());
                     }
                     theMimeObject.saveFile(f2.toString());
                  }
                  m_fileNames.put(fileInfo[0],fileNameStr);
               }
            }
            else
            {
                if(getContentType(chunkHeader)== null)
                {

                   int beginIndex = chunkHeader.indexOf("name");
                   if (s_log.isLoggable(Level.FINEST))
                   {
                      s_log.log(Level.FINEST, "FileUpload.T0019 - Hold String = " + chunkHeader + " nameIndex = " + beginIndex);
                   }
                   String postparmName = null;
                   String postparmValue = null;
                   int endIndex = -1;
                   int valueIndex = -1;
                   if(beginIndex > -1)
                   {
                      int firstQuote;
                      firstQuote = chunkHeader.indexOf("\"", beginIndex);
                      if (s_log.isLoggable(Level.FINEST))
                      {
                         s_log.log(Level.FINEST, "FileUpload.T0020 - firstQuote = " +firstQuote);
                      }

                      if(firstQuote > -1)
                      {
                         String tempStr2 = chunkHeader.substring(firstQuote+1);

                         int nextQuote = chunkHeader.indexOf("\"", firstQuote+1);
                         if (s_log.isLoggable(Level.FINEST))
                         {
                            s_log.log(Level.FINEST, "FileUpload.T0021 - secondQuote = " +nextQuote);
                         }

                         endIndex = nextQuote;
                         postparmName = chunkHeader.substring(firstQuote+1,nextQuote);

                         
                      }
                      // the value follows the next EOL after the field name
                      valueIndex = chunkHeader.indexOf(EOL,endIndex);
                      postparmValue = chunkHeader.substring(valueIndex+EOL.length() );
                   }
                   if(s_log.isLoggable(Level.FINEST))
                   {
                      s_log.log(Level.FINEST, "FileUpload.T0022 - fieldName = " + postparmName + " and fieldValue = " + postparmValue);
                   }
                   if(postparmName != null && postparmValue != null)
                   {
                       if (m_postParams.containsKey(postparmName.trim()))
                       {
                         (( PostParameter )m_postParams.get(postparmName.trim())).add(postparmValue.trim());
                       }
                       else
                       {
                         m_postParams.put(postparmName.trim(), new PostParameter(postparmName.trim(), postparmValue.trim()));
                       }
                   }
                }
            }
            // create new values for the next boundary
            if(s_log.isLoggable(Level.FINEST))
            {
              s_log.log(Level.FINEST, "FileUpload.T0023 - Getting new boundary values");
            }
            firstboundaryIndex = secondboundaryIndex;
            int searchIndex = firstboundaryIndex + byt_boundaryString_array.length;
            secondboundaryIndex = findIndexOfBytes(preb, byt_boundaryString_array, searchIndex);
         }
      }
      m_extracted = true;
   }
   
   /** Retrieve the uploaded file names keyed by field name
    * @returns ConnectHash
    */
   public ConnectHash getFileNamesHash()
   {
   	return m_fileNames;
   }
   
   public ConnectCaseHash getPostParamsHash()
   {
   	return m_postParams;
   }
   
   public MimeObject getMimeObject(ServletContext ref, String name)
   {
   	if (!m_extracted)
   	{
   		try
   		{
   			uploadFile(ref, null, null, false);
   		}
   		catch(Exception e)
   		{
   			s_log.log(Level.INFO, "", e );
   		}
   	}
   	return ( MimeObject ) m_files.get( name );
   }
   
}// end of class
