/*
 * Replaces image references in a piece of HTML with references to newly created image resource
 * components. importImages parses the HTML into a fragment array with SXMLParser and hands the
 * array to a private overload. That overload reads each mapped image file, creates an
 * ImageResourceCmpnt through the content service and rewrites the fragment's src attribute. The
 * array is then printed back to text and stored on the delegate. A static map from src value to
 * component id is shared by all calls, so one src creates at most one component until
 * clearResourceIds discards the map.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.codec.CmpntFragment;
import com.selmevio.pluto.cmpnt.codec.Fragment;
import com.selmevio.pluto.cmpnt.codec.SXMLException;
import com.selmevio.pluto.cmpnt.codec.SXMLParser;
import com.selmevio.pluto.cmpnt.codec.SXMLPrinter;
import com.selmevio.util.CGIUtils;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

class ArrayCmpntUtils 
{

  // Add logging.
  private static Logger s_log = WCMLogger.getLogger(ArrayCmpntUtils.class);

  /**
   * Cache from an original src attribute value to the id of the component created for it. It stays
   * null until the first importImages call creates it, and clearResourceIds resets it to null, so
   * entries carry over between calls until then.
   */
  private static HashMap s_resourceIdMap = null;
  
  public static final String IMG_TAG_TOKEN = "img";
  
  public static final String IMG_TAG_SRC = "src";
  
  public static final String FORWARD_SLASH = "/";
  
  public static final String BACK_SLASH = "\\";
  
  /**
   * Upper bound on the number of bytes getByteContent requests in a single read call.
   */
  public static final int kChunkSize = 16384;
  

  /**
   * importImages
   * 
   * Imports the embedded images referenced by the given HTML and stores the rewritten HTML on the delegate.
   * 
   * @param workspace -
   * @param arrayCmpnt -
   * @param html -
   * @param embeddedImageMap -
   * 
   * @throws OperationFailedException
   */
  static List importImages(WCM_Workspace workspace, WCM_ArrayComponentDelegate arrayCmpnt, String html, 
      EmbeddedImageMap embeddedImageMap) throws OperationFailedException
  {
    // Lazily instantiated.
    if (s_resourceIdMap == null)
    {
      s_resourceIdMap = new HashMap();
    }

    // Store ids of imported components to be returned to WCM_ArrayComponent object.
    List importedIds = new ArrayList();

    // Process Html
    String processedHtml = null;

    // A null or empty string skips parsing entirely: processedHtml stays null, setHTML is not
    // called and an empty list is returned.
    if (html != null && html.length() > 0)
    {
      StringReader reader = null;
      Fragment[] sFTree = null;

      try
      {
        if (s_log.isLoggable(Level.FINEST))
        {
          s_log.finest("Raw HTML: " + html);
        }

        reader = new StringReader(html);

        // A parse failure arrives as SXMLException and is logged and rethrown as
        // OperationFailedException; setHTML runs only after parsing, importing and printing all
        // succeed.
        sFTree = SXMLParser.uncheckedParse(reader);

        // The overload rewrites the fragments in place, so the printer below writes out the new
        // src values.
        importedIds.addAll(importImages(workspace, sFTree, embeddedImageMap));

        StringWriter writer = new StringWriter();

        SXMLPrinter.print(writer, sFTree);

        processedHtml = writer.toString();
      }
      catch (IOException e)
      {
        if (s_log.isLoggable(Level.SEVERE))
        {
          s_log.log(Level.SEVERE, "", e);
        }

        throw new OperationFailedException(e.getMessage(), e);
      }
      catch (SXMLException e)
      {
        if (s_log.isLoggable(Level.SEVERE))
        {
          s_log.log(Level.SEVERE, "", e);
        }

        throw new OperationFailedException(e.getMessage(), e);
      }
      finally
      {
        if (reader != null)
        {
          reader.close();
        }
      }
    }

    if (processedHtml != null)
    {
      arrayCmpnt.setHTML(processedHtml);
    }

    return importedIds;
  }

  /**
   * clearResourceIds
   */
  static void clearResourceIds()
  {
    s_resourceIdMap = null;
  }

  /**
   * @throws OperationFailedException
   */
  private static List importImages(WCM_Workspace workspace, Fragment[] sFTree, EmbeddedImageMap embeddedImageMap)
      throws OperationFailedException
  {
    List componentIds = new ArrayList();

    if (s_log.isLoggable(Level.FINEST))
    {
      s_log.finest((sFTree.length + " fragments to process"));
    }

    for (int i = 0 ; i < sFTree.length ; i++)
    {
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Processing fragment name: " + sFTree[i].getClass().getName());
      }

      // This compares runtime class names, so only fragments whose class is exactly CmpntFragment
      // are handled; subclasses and other fragment types pass through untouched.
      if (sFTree[i].getClass().getName().equalsIgnoreCase(CmpntFragment.class.getName()))
      {
        CmpntFragment cmpnt = (CmpntFragment) sFTree[i];

        String imgLoc = cmpnt.getAttribute(IMG_TAG_SRC);
        
        // Fragments without a src attribute are skipped. A src value missing from embeddedImageMap
        // is only logged at WARNING and keeps its original value.
        if (imgLoc != null)
        {
          if (s_log.isLoggable(Level.FINEST))
          {
            s_log.finest(("Found img tag: src = " + imgLoc));
          }

          // Check to see if we have a corresponding image to be mapped to and process as appropriate.
          if (embeddedImageMap.containsKey(imgLoc))
          {
            if (s_log.isLoggable(Level.FINEST))
            {
              s_log.finest("Embedded image map contains src: " + imgLoc);
            }

            String id = null;
            File file = embeddedImageMap.getImage(imgLoc);

            if (s_log.isLoggable(Level.FINEST))
            {
              s_log.finest("File image object: " + file.getPath());
            }

            // Check resource map.
            if (!s_resourceIdMap.containsKey(imgLoc))
            {
              if (s_log.isLoggable(Level.FINEST))
              {
                s_log.finest("Resource map does not contain src: " + imgLoc);
              }

              long fileLength = file.length();
              byte[] bIMG = null;

              FileInputStream in = null;

              try
              {
                if (s_log.isLoggable(Level.FINEST))
                {
                  s_log.finest("Opening image file: " + file.getPath());
                }

                in = new FileInputStream(file);

                // The file length, cast to int, sizes the buffer, so the whole image is held in
                // memory before the component is created.
                bIMG = getByteContent(in, (int) fileLength);
              }
              catch (FileNotFoundException e)
              {
                if (s_log.isLoggable(Level.SEVERE))
                {
                  s_log.log(Level.SEVERE, "", e);
                }

                throw new OperationFailedException(e.getMessage(), e);
              }
              catch (IOException e)
              {
                if (s_log.isLoggable(Level.SEVERE))
                {
                  s_log.log(Level.SEVERE, "", e);
                }

                e.printStackTrace();

                throw new OperationFailedException(e.getMessage(), e);
              }
              finally
              {
                if (in != null)
                {
                  try
                  {
                    in.close();
                  }
                  catch (IOException e)
                  {
                    // ignore
                  }
                }
              }

              String imgName = null;

              // The name is the text after the last URL path separator, cut at the first '?'; for
              // example "logo.gif?v=2" becomes "logo.gif". With no separator, lastIndexOf returns
              // -1 and the whole src is used.
              int lastSlash = imgLoc.lastIndexOf(CGIUtils.URL_PATH_SEP_STR);

              String possibleImgStr = imgLoc.substring((lastSlash + 1));

              int qmark = possibleImgStr.indexOf('?');

              if (qmark != -1)
              {
                // This is the image name, without the query string.
                imgName = possibleImgStr.substring(0, qmark);
              }
              else
              {
                imgName = possibleImgStr;
              }

              // The component is created with the workspace's editor access context and in that
              // workspace; its id is then both cached and added to the returned list.
              ImageResourceCmpnt image = APIManager.getWCM_APIContentService().createCmpnt(workspace.getEditorAccessContext(),
                  ImageResourceCmpnt.class, workspace);

              image.setImageResourceCmpnt(imgName, bIMG);

              id = image.getIdentity().getID();

              if (s_log.isLoggable(Level.INFO))
              {
                s_log.info("Created resource ... ResourceID is " + id);
              }

              s_resourceIdMap.put(imgLoc, id);

              componentIds.add(id);
            }
            else
            {
              id = (String) s_resourceIdMap.get(imgLoc);
            }

            // Now set mapped src attribute to Def Tag.
            cmpnt.putAttribute(IMG_TAG_SRC, (FORWARD_SLASH + id + FORWARD_SLASH));
            
            if (s_log.isLoggable(Level.FINEST))
            {
              s_log.finest(("CmpntFragment image attribute: " + cmpnt.getAttribute(IMG_TAG_SRC)));
            }
          }
          else
          {
            if (s_log.isLoggable(Level.WARNING))
            {
              s_log
                  .warning("Image source attribute value not found in embedded image map for source " + imgLoc);
            }
          }
        }
      }
    }

    return componentIds;
  }

  /**
   * getByteContent.
   */
  private static byte[] getByteContent(InputStream in, int contentLength) throws IOException
  {
    // Fills an array of exactly contentLength bytes using reads of at most kChunkSize each. For
    // 40000 bytes, reads of 16384, 16384 and 7232 bring offset to 40000; the next request is for
    // zero bytes, returns 0 and ends the loop. A zero-length input makes a single zero-length read
    // and returns an empty array.
    byte[] b = new byte[contentLength];

    int readIn = 0;
    int bufSize = 0;
    int offset = 0;

    bufSize = kChunkSize;

    if (contentLength < bufSize)
    {
      bufSize = contentLength;
    }

    readIn = in.read(b, offset, bufSize);

    offset += readIn;

    int lengthLeft = 0;

    if (readIn < contentLength)
    {
      // The loop stops when a read returns 0 or -1 at end of stream; if the stream ends early, the
      // unread tail of the array stays zero.
      while (readIn > 0)
      {
        lengthLeft = contentLength - offset;

        bufSize = lengthLeft < kChunkSize ? lengthLeft : kChunkSize;

        readIn = in.read(b, offset, bufSize);

        offset += readIn;
      }
    }

    return b;
  }

}
