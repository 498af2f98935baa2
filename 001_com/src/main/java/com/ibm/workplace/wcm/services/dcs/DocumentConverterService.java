package com.ibm.workplace.wcm.services.dcs;

import com.ibm.workplace.wcm.services.WCMService;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface for the Document Conversion Service.
 * 
 */
public interface DocumentConverterService extends WCMService
{
    /**
     * Interface method to call checks whether a conversion exists between the original
     * document type and the type requested.  It is recommended that you call this method
     * first when performing a conversion to determine whether you have a chance of being 
     * successful. 
     * @param orgType Original document type.
     * @param requestType Requested document type.
     * @return Whether a conversion can be made to the requested type.
     */
    public boolean canConvert(String orgType, String requestType);
    
    /**
     * Interface method to call to convert a document.  This method performs the conversion
     * in a streaming fashion, meaning the original document is accessed as an 
     * <code>InputStream</code> and the converted document are written to the given 
     * <code>OutputStream</code>.  This involves no buffering in memory unless buffering is
     * inherent part of the implementation.
     * 
     * @param originalType Original document type.
     * @param requestType Requested document type.
     * @param in <code>InputStream</code> from which the original document should be read.
     * @param out <code>OutputStream</code> to which the converted document should be written.
     * @param pdmResourceModuleURI The PDM resource module URI for the document, if available
     * @param renderBodyOnly Whether to convert only the 'content' of the document
     * @return The resulting type of the conversion.  Might be the same as the requested type or the original type.
     * @throws DocumentConversionException May result from internal problems performing the document conversion.
     */
    public String convertDocument(String originalType, String requestType, InputStream in, OutputStream out, String pdmResourceModuleURI, boolean renderBodyOnly) throws DocumentConversionException;
}
