package com.ibm.workplace.wcm.services.addressability;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.ibm.portal.resolver.exceptions.uri.InvalidURISchemeException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.wcm.resolver.AbstractWcmURI;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * wcm:oid:&lt;item-id&gt;
 */
public class WcmOidURI extends AbstractWcmURI
  {
    private final static Logger LOGGER = WCMLogger.getLogger(WcmOidURI.class);
    
    private final String id;
    
    /**
     * @param uri
     * @throws URISyntaxException
     */
    public WcmOidURI(final URI uri) throws URISyntaxException
    {
      super(uri);
      
      final boolean isFinerLoggable = LOGGER.isLoggable(Level.FINER);
      // The entry, item and exit lines all depend on FINER being loggable, even though the item
      // line itself is logged at FINE.
      if(isFinerLoggable){
    	  LOGGER.entering(LOGGER.getName(), "<init>", new Object[]{uri});
      }
      
      // check subscheme
      if (!"oid".equals(super.getSubSchema())) {
        throw new InvalidURISchemeException("wcm:oid", super.getScheme() + ":" + super.getSubSchema());
      }
      
      // The identifier is stored exactly as returned, with no check for null or empty.
      this.id = super.getIdentifier();
      
      if(isFinerLoggable){
    	  LOGGER.logp(Level.FINE, LOGGER.getName(), "<init>", "Item: {0}", this.id);
      }
      if(isFinerLoggable){
    	  LOGGER.exiting(LOGGER.getName(), "<init>");
      }
    }
    
    /**
     * Create the URI by passing the component
     * 
     * @param control the component
     */
    public static String createURIAsString(final IdentityControl control) {
      
      // Produces "wcm:oid:" followed by the control's id, with no escaping. For example, id "abc"
      // gives "wcm:oid:abc". The colon here is literal, unlike the percent-encoded one in
      // WCM_OID_KEY.
      final StringBuilder builder = new StringBuilder();
      
      builder.append("wcm");
      builder.append(":");
      builder.append("oid");
      builder.append(":");
      builder.append(control.getID());
      
      return builder.toString();
    }
    
    /**
     * Create the URI by passing the id of the component
     * 
     * @param id of the component
     */
    public static String createURIAsString(final String id) {
      
      // A null id is appended as the text "null", giving "wcm:oid:null".
      final StringBuilder builder = new StringBuilder();
      
      builder.append("wcm");
      builder.append(":");
      builder.append("oid");
      builder.append(":");
      builder.append(id);
      
      return builder.toString();
    }
    
    /**
     * Create the URI by passing a reference to the component
     * 
     * @param reference to the component
     */
    public static String createURIAsString(final IdentityReference reference) {
      
      final StringBuilder builder = new StringBuilder();
      
      builder.append("wcm");
      builder.append(":");
      builder.append("oid");
      builder.append(":");
      builder.append(reference.getID());
      
      return builder.toString();
    }
    
    /**
     * @return identity of the component
     */
    public String getItemId() {
      return this.id;
    }
  }
