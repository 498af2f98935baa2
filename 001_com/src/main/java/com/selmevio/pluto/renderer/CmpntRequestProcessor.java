/*
 * Serves a request for one component. It reads the source, cmpntname, cmpntid and
 * processConnectTags parameters and builds a CmpntReference from them. It renders that reference
 * through PlutoRenderer.renderCmpnt into a string buffer, encodes the result with the renderer
 * module's encoding, and returns it as a text/html TextMime with cache settings.
 * processConnectTags returns the flag from the most recent processRequest call that completed, so
 * call it only after processRequest.
 */
package com.selmevio.pluto.renderer;

import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.TextMime;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * CmpntRequestProcessor retrieves a specific component for processing.
 */
public class CmpntRequestProcessor implements RequestProcessor {

    /**
     * The log.
     */
    private static final Logger s_log = WCMLogger.getLogger( CmpntRequestProcessor.class );

    /**
     * Updated only when processRequest finishes without throwing, and false before any such call.
     */
    private boolean m_processConnectTags = false;
    
    /**
     * Supplies the output encoding and the cache expiry date for each response.
     */
    private RendererModule m_renderer = null;

    /**
     * CmpntRequestProcessor Constructor
     * @param renderer
     */
    public CmpntRequestProcessor( RendererModule renderer ) {
        m_renderer = renderer;
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.renderer.RequestProcessor#processRequest(com.selmevio.pluto.renderer.RenderContext)
     */
    public TextMime processRequest( RenderContext context )
            throws AuthorisationException, RepositoryException,
            ItemNotFoundException, IOException, RenderException {
        // Buffers the whole rendered output so it can be converted to bytes in one step; 2048 is
        // only the initial capacity.
        StringWriter renderWriter = new StringWriter( 2048 );
        String source = context.getParameter( "source", null );
        String name = context.getParameter( "cmpntname", null );
        String id = context.getParameter( "cmpntid", null );
        // Boolean.valueOf is true only for "true", ignoring case. Any other value, or a missing
        // parameter (which defaults to "false"), gives false.
        boolean processTags = Boolean.valueOf( context.getParameter( "processConnectTags", Boolean.FALSE.toString() ) );
        
        CmpntReference reference = new CmpntReference();
        
        if ( source == null ) {
        	throw new RenderException(
        			ResourceBundleUtils.getString( "com.selmevio.pluto.renderer.render", "SERV_NO_SOURCE" ) );
        }
		else if ( BaseReferenceCmpnt.isTypeContent( source ) ||
		        BaseReferenceCmpnt.isTypeSiteArea( source ) ||
		        BaseReferenceCmpnt.isTypeTop( source ) ) {
			// SiteArea or Content content reference
			reference.setSourceType( source );
			// Content, site area and top sources look the item up by name in the "current"
			// context; a null or empty name is rejected.
			reference.setSourceContext( "current" );
			if ( name != null && name.length() > 0 ) {
				// Specify the item by name
				reference.setReferenceKey( new TextCmpnt( name ) );
			} else {
				// Reject this request since no content name has been specified
				throw new RenderException(
						ResourceBundleUtils.getString( "com.selmevio.pluto.renderer.render", "SERV_NO_NAME" ) );
			}
		} else if ( source.equalsIgnoreCase( "library" ) ) {
    		// Item from Library
    		reference.setSourceType( "manager" );
    		reference.setSourceContext( "selected" );
    		// For a library item, a name takes precedence over an id. Unlike the branch above, an
    		// empty name is accepted here.
    		if ( name != null ) {
    			reference.setReferenceKey( new TextCmpnt( name ) );
    		} else if ( id != null ) {
                try {
                    // A corrupt id becomes a RenderException whose message includes the id and
                    // which keeps the original cause.
                    reference.setSource( IdentityUtils.getIdentityReference( id, Cmpnt.class.getName() ) );
                } catch ( IdentityCorruptException e) {
                	throw new RenderException( 
    						ResourceBundleUtils.getFormattedString( "com.selmevio.pluto.renderer.render", "SERV_BAD_ID_1", new Object[] { id } ), e );
                }
    		} else {
            	throw new RenderException(
            			ResourceBundleUtils.getString( "com.selmevio.pluto.renderer.render", "SERV_NO_NAME_OR_ID" ) );
            } 
    	} else {
    		// Any other source, for example "foo", fails with a message that names the value.
    		throw new RenderException(
        			ResourceBundleUtils.getFormattedString( "com.selmevio.pluto.renderer.render", "SERV_INVALID_SOURCE_1", new Object[] { source } ) );
    	}
		// Mark the component reference as consumed
		reference.setConsumed( true );
		// If rendering throws, no output is built and m_processConnectTags keeps its previous
		// value.
		PlutoRenderer.renderCmpnt( renderWriter, context, reference );
		
		Writer outputWriter = renderWriter;
		// And so, to output!
		byte[] outputData = null;
		String encoding = m_renderer.getEncoding();
		if (encoding == null) {
			if (CmpntRequestProcessor.s_log.isLoggable(Level.FINER))
				CmpntRequestProcessor.s_log.finer("processRequest(): Encoding not specified, using default.");
			
			// With no encoding set, the platform default charset is used, and setEncoding below
			// receives null.
			outputData = outputWriter.toString().getBytes();
		} else {
			if (CmpntRequestProcessor.s_log.isLoggable(Level.FINER))
				CmpntRequestProcessor.s_log.finer("processRequest(): Encoding used: " + encoding);
			
			// An encoding name the JVM does not support throws UnsupportedEncodingException, which
			// is an IOException.
			outputData = outputWriter.toString().getBytes(encoding);
		}

		TextMime mime = new TextMime();
		mime.setMimeType( "text/html" );
		mime.setEncoding(encoding);
		
		// Only the exact, case-sensitive value NONE disables caching. A missing CACHE parameter
		// defaults to SOME and takes the cached branch.
		if (context.getParameter("CACHE", "SOME").equals("NONE")) {
			// Do not cache anything
			mime.getCacheData().setExpiryDate(new Date(0));
		}
		else {
			// Use the response hash keys as etag
			mime.setEtag(context.getResponseHashKeys().hashCode());
			mime.getCacheData().setExpiryDate(m_renderer.getProcessingCacheExpiry());
			mime.getCacheData().setResponseHashKeys(context.getResponseHashKeys());
		}
		
		// The bytes are loaded after the MIME type, encoding and cache data have been set.
		mime.load(outputData);

		m_processConnectTags = processTags;
		return mime;

    }

    public boolean processConnectTags() {
    	return m_processConnectTags;
    }
}
