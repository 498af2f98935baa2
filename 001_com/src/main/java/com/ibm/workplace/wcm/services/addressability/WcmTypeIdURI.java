/*
 * Parses and builds identifiers of the form wcm:id:<type>/<item-id>. A static table maps both
 * implementation class names and DocumentTypes names to one of four type tokens. Most builders
 * look the caller's type up in that table and write the token, a slash and the id. The constructor
 * checks that the subscheme is id, then splits the identifier at the slash into the type token and
 * the id, which the two getters return.
 */
package com.ibm.workplace.wcm.services.addressability;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.portal.resolver.exceptions.uri.InvalidURISchemeException;
import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.DocumentTypes;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.wcm.resolver.AbstractWcmURI;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * wcm:id:&lt;type&gt;/&lt;item-id&gt;
 */
public class WcmTypeIdURI extends AbstractWcmURI
{
  private final static Logger LOGGER = WCMLogger.getLogger(WcmTypeIdURI.class);

  // content types
  public static final String TYPE_CATEGORY = "category";
  /**
   * Token values written into the URI; each entry in the table below maps to one of these four.
   */
  public static final String TYPE_AUTHORING_TEMPLATE = "authoringtemplate";
  public static final String TYPE_SITEAREA = "sitearea";
  public static final String TYPE_CONTENT = "content";

  // typename to type-token table
  private static HashMap<String, String> _sClass2Type = new HashMap<String, String>();
  /**
   * Each token can be reached by two kinds of key, a class name and a DocumentTypes string, so the
   * same table serves IdentityControl, IdentityReference and DocumentId inputs. Site, portal page
   * and folder share the sitearea token with site areas, so the URI alone does not tell these
   * kinds apart.
   */
  static
  {
    // category
    _sClass2Type.put(Category.class.getName(), TYPE_CATEGORY);
    _sClass2Type.put(DocumentTypes.Category.toString(), TYPE_CATEGORY);

    // authoringtemplate
    _sClass2Type.put(Template.class.getName(), TYPE_AUTHORING_TEMPLATE);
    _sClass2Type.put(DocumentTypes.AbstractAuthoringTemplate.toString(), TYPE_AUTHORING_TEMPLATE);
    _sClass2Type.put(ContentTemplate.class.getName(), TYPE_AUTHORING_TEMPLATE);
    _sClass2Type.put(DocumentTypes.AuthoringTemplate.toString(), TYPE_AUTHORING_TEMPLATE);
    _sClass2Type.put(SiteAreaTemplate.class.getName(), TYPE_AUTHORING_TEMPLATE);
    _sClass2Type.put(DocumentTypes.SiteAreaTemplate.toString(), TYPE_AUTHORING_TEMPLATE);

    // site, siteArea, portal page and wcm content folder
    _sClass2Type.put(SiteArea.class.getName(), TYPE_SITEAREA);
    _sClass2Type.put(DocumentTypes.SiteArea.toString(), TYPE_SITEAREA);
    
    _sClass2Type.put(DocumentTypes.Site.toString(), TYPE_SITEAREA);
    
    _sClass2Type.put(PortalPage.class.getName(), TYPE_SITEAREA);
    _sClass2Type.put(DocumentTypes.PortalPage.toString(), TYPE_SITEAREA);
    
    _sClass2Type.put(Folder.class.getName(), TYPE_SITEAREA);
    _sClass2Type.put(DocumentTypes.Folder.toString(), TYPE_SITEAREA);

    // content
    _sClass2Type.put(Content.class.getName(), TYPE_CONTENT);
    _sClass2Type.put(DocumentTypes.Content.toString(), TYPE_CONTENT);
  }

  /**
   * Both stay null when the URI has no identifier part.
   */
  private final String type, id;

  /**
   * @param uri
   * @throws URISyntaxException
   */
  public WcmTypeIdURI(final URI uri) throws URISyntaxException
  {
    super(uri);

    // Entry, detail and exit logging run only when FINER is enabled; the detail lines inside that
    // check are logged at FINE.
    final boolean isFinerLoggable = LOGGER.isLoggable(Level.FINER);
    if(isFinerLoggable){
    	LOGGER.entering(LOGGER.getName(), "<init>", new Object[]{uri});
    }

    // check subscheme
    if (!"id".equals(super.getSubSchema()))
    {
      // A URI with any other subscheme, such as wcm:oid, is rejected here, and the exception
      // reports the scheme and subscheme it actually had.
      throw new InvalidURISchemeException("wcm:id", super.getScheme() + ":" + super.getSubSchema());
    }

    final String ssp = super.getIdentifier();
    if (ssp != null && ssp.length() > 0)
    {
      // Example: the identifier "content/1234" gives type "content" and id "1234", while
      // "content/12/34" counts three tokens and throws a URISyntaxException whose input text is
      // "3".
      final StringTokenizer tokenizer = new StringTokenizer(ssp, "/");
      if (2 == tokenizer.countTokens())
      {
        this.type = tokenizer.nextToken();
        this.id = tokenizer.nextToken();
      }
      else
        throw new URISyntaxException("" + tokenizer.countTokens(), "unexpected amout of type separators");
    }
    else
    {
      // A null or empty identifier is accepted and leaves both parts null instead of failing.
      this.type = null;
      this.id = null;
    }
    
    if(isFinerLoggable){
    LOGGER.logp(Level.FINE, LOGGER.getName(), "<init>", "Type: {0}", this.type);
    LOGGER.logp(Level.FINE, LOGGER.getName(), "<init>", "Item: {0}", this.id);
    }

    if(isFinerLoggable){
    LOGGER.exiting(LOGGER.getName(), "<init>");
    }
  }

  /**
   * Create the URI as String by passing the target component
   * 
   * @param control
   *          the component
   */
  public static String createURIAsString(final IdentityControl control)
  {
    // Throws IllegalArgumentException for a type the table lacks, so only the mapped kinds can be
    // addressed. For the Content class name and id 1234, the result is wcm:id:content/1234.
    final String type = control.getType();
    if (!_sClass2Type.containsKey(type))
      throw new IllegalArgumentException("invalid type: " + type);

    final StringBuilder builder = new StringBuilder();

    builder.append("wcm");
    builder.append(":");
    builder.append("id");
    builder.append(":");
    builder.append(_sClass2Type.get(type));
    builder.append("/");
    builder.append(control.getID());

    return builder.toString();
  }

  /**
   * Create the URI as String by passing the target component
   * 
   * @param reference
   *          to the component
   */
  public static String createURIAsString(final IdentityReference reference)
  {
    // Same lookup and format as the IdentityControl variant.
    final String type = reference.getType();
    if (!_sClass2Type.containsKey(type))
      throw new IllegalArgumentException("invalid type: " + type);

    final StringBuilder builder = new StringBuilder();

    builder.append("wcm");
    builder.append(":");
    builder.append("id");
    builder.append(":");
    builder.append(_sClass2Type.get(type));
    builder.append("/");
    builder.append(reference.getID());

    return builder.toString();
  }

  /**
   * Create the URI as String by passing the target component
   * 
   * @param id
   *          of the component
   */
  public static String createURIAsString(final DocumentId id)
  {
    // Looks up the DocumentTypes string form of the id's type, which the table holds alongside the
    // class names.
    final String type = id.getType().toString();
    if (!_sClass2Type.containsKey(type))
      throw new IllegalArgumentException("invalid type: " + type);

    final StringBuilder builder = new StringBuilder();

    builder.append("wcm");
    builder.append(":");
    builder.append("id");
    builder.append(":");
    builder.append(_sClass2Type.get(type));
    builder.append("/");
    builder.append(id.getID());

    return builder.toString();
  }

  /**
   * Create the URI as String by passing the target component
   * 
   * @param type
   *          type token of the component
   * @param reference
   *          to the component
   */
  public static String createURIAsString(final String type, final IdentityReference reference)
  {

    // There is no table check here: the given type text is written as is, so getType on the parsed
    // URI returns a known token only if the caller passed one.
    final StringBuilder builder = new StringBuilder();

    builder.append("wcm");
    builder.append(":");
    builder.append("id");
    builder.append(":");
    builder.append(type);
    builder.append("/");
    builder.append(reference.getID());

    return builder.toString();
  }

  /**
   * @return component type
   */
  public String getType()
  {
    // Null when the URI was built without an identifier part; the same holds for getId.
    return this.type;
  }

  /**
   * @return identity of the component
   */
  public String getId()
  {
    return this.id;
  }
}
