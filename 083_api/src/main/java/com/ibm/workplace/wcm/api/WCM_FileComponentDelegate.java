/*
 * Adapts a file resource component, held by a controllable wrapper, to the file operations of the
 * content API. It reads the file's bytes, stream, name, size, MIME type and resource URL, and it
 * replaces or removes the stored file. Every read first fetches the component through the wrapper.
 * When the component is absent, the read logs a localized warning and returns an empty or sentinel
 * value instead of throwing. The write methods call the component directly, and the two setters
 * remove the old resource before storing the new one.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.FileResourceCmpnt;
import com.selmevio.pluto.resource.ResourceUtils;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

class WCM_FileComponentDelegate extends WCM_DigitalAssetComponentDelegate
{
    private static Logger s_log =
        WCMLogger.getLogger(WCM_FileComponentDelegate.class);

    /**
     * The component is re-fetched from the wrapper on each call, so every method sees the
     * controllable that is current at that moment. A null controllable casts to null, which the
     * read methods test for.
     */
    FileResourceCmpnt getFileResourceCmpnt()
    {
        return (FileResourceCmpnt)(getControllableWrapper().getControllable());
    }

    byte[] getFile(WCM_Workspace ws) 
        throws AuthorizationException, PropertyRetrievalException
    {
        byte[] file;

        if (getFileResourceCmpnt() == null)
        {
            String message = 
                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api","NO_DATA_OBJECT_SET", new Object[0]);
            if (s_log.isLoggable(Level.WARNING)) 
            {
                s_log.warning(message);
            }
            // With no component, the result is an empty array rather than null.
            file = new byte[0];
        }
        else
        {
            file = getFileResourceCmpnt().getFile();
        }

        return file;
    }

    InputStream getFileStream(WCM_Workspace ws) 
        throws AuthorizationException, PropertyRetrievalException
    {
        InputStream fileStream = null;
        if (getFileResourceCmpnt() == null)
        {
            String message = 
                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api","NO_DATA_OBJECT_SET", new Object[0]);
            if (s_log.isLoggable(Level.WARNING)) 
            {
                s_log.warning(message);
            }
        }
        else
        {   
    		// The stream is null when no component is set; otherwise it is whatever stream the
    		// component loads.
    		fileStream = getFileResourceCmpnt().loadByteStream();
        }

        return fileStream;
    }


    void setFile(String fileName, byte[] newFile) throws OperationFailedException
    {
        // The old resource is removed before the new bytes are stored under the given name. There
        // is no null check here, so a component must already be set or the call throws
        // NullPointerException.
        getFileResourceCmpnt().removeResource();
        getFileResourceCmpnt().setFileResourceCmpnt(fileName, newFile);
    }
    
    
    void setFile(String fileName, File newFile) throws OperationFailedException
    {
        getFileResourceCmpnt().removeResource();
        // This follows the same remove-then-store order as the byte-array variant, but takes the
        // content from a File. It carries the same requirement that a component is present.
        getFileResourceCmpnt().setResourceCmpnt(fileName, newFile);
    }


    void removeFile() throws OperationFailedException
    {
        getFileResourceCmpnt().removeResource();
    }
    
    String getFileName() throws AuthorizationException, PropertyRetrievalException
    {
        String fileName = null;
        if (getFileResourceCmpnt() == null)
        {
            String message = 
                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api","NO_DATA_OBJECT_SET", new Object[0]);
            if (s_log.isLoggable(Level.WARNING)) 
            {
                s_log.warning(message);
            }
        }
        else
        {
            fileName = getFileResourceCmpnt().getFileName();
        }
        return fileName;
    }
    
    long getSize() throws AuthorizationException, PropertyRetrievalException
    {
        // The value -1 marks an unknown size. A component reporting 0 is also mapped to -1, so an
        // empty file and a missing component both return -1.
        long size = -1L;
        if (getFileResourceCmpnt() == null)
        {
            String message = 
                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api","NO_DATA_OBJECT_SET", new Object[0]);
            if (s_log.isLoggable(Level.WARNING)) 
            {
                s_log.warning(message);
            }
        }
        else
        {
            size = getFileResourceCmpnt().getSize();
            if( size == 0 )
            {
            	size = -1;
            }
        }
        return size;
    }
    
    String getMimeType()
    {
        String mimeType = null;
        if (getFileResourceCmpnt() == null)
        {
            String message = 
                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api","NO_DATA_OBJECT_SET", new Object[0]);
            if (s_log.isLoggable(Level.WARNING)) 
            {
                s_log.warning(message);
            }
        }
        else
        {
        	// The MIME type is asked for only when a file name is set. With no name, the result
        	// stays null even though a component exists.
        	if (getFileResourceCmpnt().getFileName() != null)
        	{
        		mimeType = getFileResourceCmpnt().getMimeType();
        	}
        }
        return mimeType;
    }
    
    String getResourceURL()
    {
        // The published URL and the asset information are read from the component, so a missing
        // one is reported here, before either.
        if (getFileResourceCmpnt() == null)
        {
            String message = 
                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api","NO_DATA_OBJECT_SET", new Object[0]);
            if (s_log.isLoggable(Level.WARNING)) 
            {
                s_log.warning(message);
            }
            return null;
        }

        // The URL is chosen in order. A published URL comes first. Next is a URL from the digital
        // asset service, when that service is enabled and the asset is managed externally. Last is
        // a server-relative URL, used when a file name exists. If none of these applies, the
        // result is null.
        String resourceURL = getPublishedURL();

        if (resourceURL == null)
        {
            IDigitalAsset assetInfo = getDigitalAssetInfo();
            if ( damService.isEnabled() && assetInfo != null && 
                 assetInfo.isManagedExternally() )
            {
                resourceURL = 
                    damService.getDigitalAssetURL( assetInfo );
            }
            else if (getFileResourceCmpnt().getFileName() != null)
            {
                resourceURL = 
                    ResourceUtils.getServerRelativeResourceURL(
                       null, getFileResourceCmpnt(), getFileResourceCmpnt());
            }
        }
        
        // Any URL found is HTML-encoded before it is returned; a null result passes through
        // without encoding.
        if (resourceURL != null)
            resourceURL = HTMLCodec.encode(resourceURL);
        
        return resourceURL;
    }
}
