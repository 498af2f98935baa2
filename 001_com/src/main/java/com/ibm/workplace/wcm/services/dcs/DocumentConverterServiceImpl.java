/*
 * Implements the WCM document conversion service on top of one shared convertor service instance,
 * which DocumentConverterContext also queries. Each canConvert or convertDocument call builds a
 * DocumentConverterContext that normalises both MIME types and picks a route. convertDocument then
 * takes one of three paths: it copies the input unchanged when the normalised types match, runs
 * one convertor directly, or chains two convertors through a common intermediate type with an
 * in-memory buffer between them. Conversion failures surface as DocumentConversionException, and
 * the returned string is the type actually produced.
 */
package com.ibm.workplace.wcm.services.dcs;

import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StreamUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.odc.convert.Convertor;
import com.ibm.wps.odc.convert.ConvertorContext;
import com.ibm.wps.odc.convert.DocumentConvertorImpl;
import com.ibm.wps.odc.convert.DocumentConvertorService;
import com.ibm.wps.odc.convert.FragmentedHTMLConvertor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * This is the Document Converter Service implementation for use within WCM.  This class
 * mediates between the internal document conversion service within the portal server
 * and the WCM clients that might require these conversion functions.
 */
public class DocumentConverterServiceImpl implements DocumentConverterService
{

    /** Our logger. */
    private static final Logger s_log = WCMLogger.getLogger(DocumentConverterServiceImpl.class, "com.ibm.workplace.wcm.services.dcs.dcsservice");
	
    /** shared instance of the document conversion service */
    static final DocumentConvertorService s_dcsService = new DocumentConvertorImpl();

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.WCMService#init(java.util.Map)
     */
    public void init(Map props)
    {
        // The props map is not used here; this initialises the same static instance that
        // DocumentConverterContext.resolve queries through canConvertTo.
        s_dcsService.init(null);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.WCMService#destroy()
     */
    public void destroy()
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.WCMService#isAvailable()
     */
    public boolean isAvailable()
    {
        // Availability is reported as true without consulting the shared convertor service.
        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.dcs.DocumentConverterService#canConvert(java.lang.String, java.lang.String)
     */
    public boolean canConvert(String originalType, String requestType)
    {
        // A new context is built per call and its constructor runs resolve(), so each check
        // queries the convertor service again. For example, text/plain to text/plain maps both
        // sides to application/text and returns true without any lookup.
        return new DocumentConverterContext(originalType, requestType).canConvert();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.dcs.DocumentConverterService#convertDocument(java.lang.String, java.lang.String, java.io.InputStream, java.io.OutputStream, java.lang.String, boolean)
     */
    public String convertDocument(String originalType, String requestType, InputStream in, OutputStream out, String pdmResourceModuleURI, boolean renderBodyOnly) throws DocumentConversionException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "convertDocument(" + originalType + ", " + requestType +") entry");
        }

        // The context rewrites the types: text/html and application/html become application/html,
        // and text/plain becomes application/text. When the types still differ, any image type
        // becomes application/bmp, and the request type may be swapped for a convertible variant
        // such as application/html.zip.
        DocumentConverterContext context = new DocumentConverterContext(originalType, requestType);
        
        // shortcut case if the requested format and the original format are the same
        if (context.getOriginalType().equals(context.getRequestType()))
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINER, "Document already in requested format.  No conversion necessary.");
            }

            // copy directly from in to out
            try
            {
                // Reached when the normalised types match, for example text/html requested as
                // application/html. The bytes are copied unchanged, and neither stream is closed
                // here.
                StreamUtils.copyStream(in, out);
            }
            catch(IOException e)
            {
                // Only the IOException's message goes into the formatted text; the exception
                // itself is not attached as a cause.
                String errorMessage = ResourceBundleUtils.getFormattedString(DocumentConverterBundleKeyConstants.BUNDLE_NAME, 
                                                                             DocumentConverterBundleKeyConstants.SVCS_DCS_UNABLE_TO_CONVERT_3, 
                                                                             new Object[] {originalType, requestType, e.getMessage()});
                throw new DocumentConversionException(errorMessage);
            }
        }
        else 
        {
            // This is false when resolve found neither a direct convertor from the original type
            // nor a two-stage route through one of the common types.
            boolean can = context.canConvert();
            if (can)
            {
                try
                {
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER, "Creating ConvertorContext with renderBodyOnly: "+renderBodyOnly+
                                ", pdmResourceModuleURI "+pdmResourceModuleURI);
                    }
                    // Create the ConvertorContext, so the convertor will render the HTML content if the document is in html
                    ConvertorContext convertorContext = new ConvertorContext(renderBodyOnly, pdmResourceModuleURI);
                    
                    // This is the direct route: one convertor from the normalised original type to
                    // the request type, which the context may have rewritten.
                    if (!context.convertViaCommon())
                    {
                        if (s_log.isLoggable(Level.FINER))
                        {
                            s_log.log(Level.FINER, "Finding convertor to convert "+context.getOriginalType()+" to "+context.getRequestType());
                        }

                        Convertor convertor = s_dcsService.getConvertor(context.getOriginalType(), context.getRequestType());

                        // A missing convertor at this point is thrown here, but the catch below
                        // turns it into the unable-to-convert message.
                        if (convertor == null)
                        {
                            String errorMessage = WCMCoreMessages.UNABLE_TO_ACCESS_DCS_0.formatMessage(Locale.getDefault(), new Object[0]);
                            throw new DocumentConversionException(errorMessage);
                        }

                        if (s_log.isLoggable(Level.FINER))
                        {
                            s_log.log(Level.FINER, "Performing conversion using convertor: "+convertor.toString());
                        }
                        
                        // Only a FragmentedHTMLConvertor receives the ConvertorContext carrying
                        // renderBodyOnly and pdmResourceModuleURI. Other convertors are called
                        // without either value.
                        if (!(convertor instanceof FragmentedHTMLConvertor))
                        {
                        	convertor.doConversion(in, out);
                        }
                        else
                        {
	                        // Pass the (possibly) modified ConvertorContext, so the convertor will render the HTML content if the document is in html
                            ((FragmentedHTMLConvertor)convertor).doConversion(in, out, convertorContext);                            
                        }
                        
                        // The output is flushed but not closed; closing both streams is left to
                        // the caller.
                        out.flush();
                    }
                    else
                    {
                        // This is the two-stage route: from the original type to the chosen common
                        // type, then from the common type to the request type.
                        if (s_log.isLoggable(Level.FINER))
                        {
                            s_log.log(Level.FINER, "Finding convertor to convert "+context.getOriginalType()+" to "+context.getCommonConverterType());
                        }

                        // Get each of the two convertors that will make up the pipeline to the desired output.
                        Convertor convertor1st = s_dcsService.getConvertor(context.getOriginalType(), context.getCommonConverterType());

                        if (s_log.isLoggable(Level.FINER))
                        {
                            s_log.log(Level.FINER, "Finding convertor to convert "+context.getCommonConverterType()+" to "+context.getRequestType());
                        }

                        Convertor convertor2nd = s_dcsService.getConvertor(context.getCommonConverterType(), context.getRequestType());

                        // If either stage is missing, the method stops here before any bytes are
                        // read from the input.
                        if (convertor1st == null || convertor2nd == null)
                        {
                            String errorMessage = ResourceBundleUtils.getFormattedString(DocumentConverterBundleKeyConstants.BUNDLE_NAME, 
                                                                                         DocumentConverterBundleKeyConstants.SVCS_DCS_CONVERTER_NOT_AVAILABLE_2, 
                                                                                         new Object[] {originalType, requestType});
                            throw new DocumentConversionException(errorMessage);
                        }

                        // We need an intermediate buffer as we gradually convert.  This shouldn't be avoided
                        // for performance if we're using the pipelined approach to convert.
                        if (s_log.isLoggable(Level.FINER))
                        {
                            s_log.log(Level.FINER, "Performing first stage conversion.");
                        }

                        // The whole first-stage result is held in memory, so memory use grows with
                        // the size of the intermediate document.
                        ByteArrayOutputStream baosA = new ByteArrayOutputStream();
                        if (!(convertor1st instanceof FragmentedHTMLConvertor))
                        {
                            convertor1st.doConversion(in, baosA);
                        }
                        else
                        {
                            // Pass the (possibly) modified ConvertorContext, so the convertor will render the HTML content if the document is in html
                            ((FragmentedHTMLConvertor)convertor1st).doConversion(in, baosA, convertorContext);
                        }
                            
                        // Closing a ByteArrayOutputStream leaves its buffer readable, so
                        // toByteArray below still works. The empty catch only satisfies the
                        // declared IOException.
                        try
                        {
                            baosA.flush();
                            baosA.close();
                        }
                        catch(IOException e) {}
                        
                        // toByteArray returns a copy. Clearing baosA afterwards leaves only that
                        // copy reachable from this method while the second stage runs.
                        ByteArrayInputStream bais = new ByteArrayInputStream(baosA.toByteArray());
                        baosA = null;

                        if (s_log.isLoggable(Level.FINER))
                        {
                            s_log.log(Level.FINER, "Performing second stage conversion.");
                        }

                        // The same rule applies as in the first stage: only a
                        // FragmentedHTMLConvertor gets the ConvertorContext.
                        if (!(convertor2nd instanceof FragmentedHTMLConvertor))
                        {
                        	convertor2nd.doConversion(bais, out);
                        }
                        else
                        {
	                        // Pass the (possibly) modified ConvertorContext, so the convertor will render the HTML content if the document is in html
                            ((FragmentedHTMLConvertor)convertor2nd).doConversion(bais, out, convertorContext);                            
                        }
                        
                        out.flush();
                    }
                }
                catch(Exception e)
                {
                    // Any exception from the try block is rewrapped here with the caller's
                    // original, un-normalised types and the cause's message. This includes the
                    // DocumentConversionException thrown above for a missing direct convertor.
                    String errorMessage = ResourceBundleUtils.getFormattedString(DocumentConverterBundleKeyConstants.BUNDLE_NAME, 
                                                                                DocumentConverterBundleKeyConstants.SVCS_DCS_UNABLE_TO_CONVERT_3, 
                                                                                new Object[] {originalType, requestType, e.getMessage()});
                    // The full cause is logged only at FINEST. Otherwise it travels only as an
                    // object in the FFDC dump.
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, errorMessage, e);
                    }
                    
                    // attach FFDC details to the exception
                    DocumentConversionException dce = new DocumentConversionException(errorMessage);
                    // The probe ID records the source type, target type and resource URI so a
                    // failure can be matched to its request.
                    dce.setProbeID( "convertDocument(Source type: " + 
                                        originalType + 
                                        ", Target type: " + requestType + 
                                        ", Resource URL: " + pdmResourceModuleURI);
                    dce.setSourceID( "DocumentConvertorServiceImpl");
                    dce.addObjectsToDumpInFFDC( new Object[] {e});
                    throw dce;
                    }
            }
            else
            {
                // Reached when the context found no route. The message is the same generic
                // unavailable-service text used for a missing direct convertor.
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINER, "Cannot convert document." + "Current type is "+originalType+" requested type "+requestType);
                }

                   String errorMessage = WCMCoreMessages.UNABLE_TO_ACCESS_DCS_0.formatMessage(Locale.getDefault(), new Object[0]);
                throw new DocumentConversionException(errorMessage);
            }
        }
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "exiting - Final Document type " + context.getRequestType());
        }
            
        // The returned type can differ from the caller's requestType. For example, a text/html
        // request yields application/html, or application/html.zip when only that variant is
        // convertible.
        return context.getRequestType();
    }
}
