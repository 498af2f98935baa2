/*
 * Renders one identity property of a chosen item, or the display name of a user, as a text
 * component. During rendering, getTargetCmpnt first resolves a target from the source type. That
 * target is either an item identity from the base class lookup helpers or a user from
 * getTargetUser. The item is then loaded through the render context cache or the content service.
 * The referenced field and the format decide which value becomes text, and the separator is passed
 * on when several principals are joined. A static block registers a factory so the persistence
 * layer can rebuild instances without running the default constructor's setup.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.cmpnt.codec.IDCmpntExtension;
import com.selmevio.pluto.cmpnt.codec.PropertyField;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.addressability.WcmOidURI;
import com.ibm.workplace.wcm.services.addressability.WcmTypeIdURI;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.Locale;

/**
 * Reference component whose target is a single text value, taken from an item's identity data or
 * from a user's principal information.
 */
public class IDCmpnt extends BaseReferenceCmpnt implements PropertyCmpnt
{
	private static final long serialVersionUID = 1L;

	/**
	 * Comma string exposed as the default separator; nothing in this class assigns it to
	 * m_separator, which stays null until setSeparator is called.
	 */
	public static final String DEFAULT_SEPARATOR = ","; //$NON-NLS-1$

   /**
    * The format keyword used to represent that the IDs of an object
    * e.g. user log in names, should be returned in distinguished name format.
    * @see #getFormat()
    * @see #setFormat(String)
    */
   public static final String FORMAT_DISTINGUISHED_NAMES = "dn"; //$NON-NLS-1$

   /**
    * The format keyword used to represent that the ID of this object
    * e.g. a content id, should be returned in ID format rather than URI.
    * @see #getFormat()
    * @see #setFormat(String)
    */
   public static final String FORMAT_KEYWORD_ID = "id"; //$NON-NLS-1$

   /**
    * The format keyword used to represent that the ID of this object
    * e.g. a content id, in a URI format.
    * @see #getFormat()
    * @see #setFormat(String)
    */
   public static final String FORMAT_KEYWORD_URI = "uri"; //$NON-NLS-1$

   /**
    * The format keyword used to represent that the URI/ID of this object
    * e.g. a content id, should be return with the dashes removed.
    * @see #getFormat()
    * @see #setFormat(String)
    */
   public static final String FORMAT_KEYWORD_JSESCAPE = "jsescape"; //$NON-NLS-1$
   
   // Add persistency startup block
   static {
      // Runs once on class load; the registered creator calls the private persistency constructor,
      // so rebuilt objects do not get the defaults set by the public constructor.
      ObjectBuilderFactory.getInstance().registerClass(IDCmpnt.class,
         new ObjectCreator ()
         {
            public Object createObject ()
            {
               return new IDCmpnt (new PersistencyConstructorArgument());
            }
         });
   }

   /**
    * Name of the PropertyField to render; getTargetCmpnt parses it with PropertyField.fromString
    * on every call.
    */
   private String m_referencedField;

   /**
    * Used when several authors or owners are joined into one string; only the Authors and Owners
    * cases read it.
    */
   private String m_separator;

   /**
    * Default constructor;
    */
   public IDCmpnt()
   {
      // The defaults target the Name field of the current site area with no explicit source, and
      // mark the component consumed.
      super();
      setSourceContext ( "current" ); //$NON-NLS-1$
      setSourceType ( "sitearea" ); //$NON-NLS-1$
      setSource ( (String)null ); 
      setReferencedField (
         PropertyField.Name.toString() );
      setConsumed(true);
   }


   /**
    * Persistency constructor.
    * @param arg
    */
   private IDCmpnt (PersistencyConstructorArgument arg)
   {
      // Leaves every setting to the base persistency constructor; source context, source type and
      // referenced field are not defaulted here.
      super(arg);
   }

   /**
    * @see com.selmevio.pluto.cmpnt.PropertyCmpnt#setReferencedField(java.lang.String)
    */
   public void setReferencedField(String referencedField)
   {
      m_referencedField = referencedField;
   }

   /**
    * @see com.selmevio.pluto.cmpnt.PropertyCmpnt#getReferencedField()
    */
   public String getReferencedField()
   {
      return m_referencedField;
   }

   /**
    * @see com.selmevio.pluto.cmpnt.PropertyCmpnt#setSeparator(java.lang.String)
    */
   public void setSeparator(String separator)
   {
      m_separator = separator;
   }

   /**
    * @see com.selmevio.pluto.cmpnt.PropertyCmpnt#getSeparator()
    */
   public String getSeparator()
   {
      return m_separator;
   }

   /**
    * Resolves a user for the user source type and wraps that user's display name. A null context,
    * an unknown context or a non-String source yields null, which getTargetCmpnt then reports as a
    * missing target, since case 5 sets no item identity.
    */
   private TextCmpnt getTargetUser(RenderContext renderContext)
         throws RenderException
   {
      PrincipalInformation targetUser = null;
      if (getSourceContext() != null)
      {
         // All context names are compared with equalsIgnoreCase, so "Current" or "SELECTED" also
         // match.
         if ("current".equalsIgnoreCase(getSourceContext())) //$NON-NLS-1$
         {
            targetUser = renderContext.getUser();
         }
         else if ("selected".equalsIgnoreCase(getSourceContext()) //$NON-NLS-1$
             || "autofill".equalsIgnoreCase(getSourceContext()) ) //$NON-NLS-1$
         {
            if (getSource() instanceof String)
            {
               try
               {
                  UserManagementService ums = 
                     WCMServiceManager.getService(UserManagementService.class);
                  // The source string is used as the user's common name; both lookup failures
                  // below share one message key, with the original exception kept as the cause.
                  targetUser = ums.getPrincipalInfoByCommonName((String)getSource());
               }
               catch (MemberNotFoundException e)
               {
                  throw new RenderException(
                     ResourceBundleUtils.getString (
                        "com.selmevio.pluto.cmpnt.cmpnt", //$NON-NLS-1$
                        "SERV_SELECTED_USER"), e);  //$NON-NLS-1$
               }
               catch (UserManagementRepositoryException e)
               {
                  throw new RenderException(
                     ResourceBundleUtils.getString (
                        "com.selmevio.pluto.cmpnt.cmpnt", //$NON-NLS-1$
                        "SERV_SELECTED_USER"), e); //$NON-NLS-1$
               }
            }
         }
      }
      return targetUser == null ? null : new TextCmpnt (targetUser.getDisplayName());
   }

   /**
    * @see com.selmevio.pluto.cmpnt.IWCMCmpnt#getGuiCmpntName(java.util.Locale)
    */
   public String getGuiCmpntName(Locale locale)
   {
      return ResourceBundleUtils.getString (
         "com.selmevio.pluto.cmpnt.cmpnt", //$NON-NLS-1$
         "SERV_ID_CMPNT_GUI_NAME", locale); //$NON-NLS-1$
   }


   /**
    * @see com.selmevio.pluto.cmpnt.BaseReferenceCmpnt#getTargetCmpnt(com.selmevio.pluto.renderer.RenderContext)
    */
   protected Cmpnt getTargetCmpnt(RenderContext renderContext)
         throws AuthorisationException, RepositoryException, RenderException,
         ItemNotFoundException
   {
      Identity idCmpntTargetIdentity = null;
      TextCmpnt idCmpnt = null;
      TextCmpnt userCmpnt = null;
      IdentityControl targetIdControl = null;
      // The source type string is mapped to a numeric case, and each case runs one lookup. Cases 1
      // and 6 differ only in the boolean passed to getTargetCurrentItemID. Case 5 is the only path
      // that resolves a user instead of an item. Unknown types fall back to the same call as case
      // 1.
      switch (BaseReferenceCmpnt.toTypeID (getSourceType()))
      {
         case 1:
         {
            idCmpntTargetIdentity = getTargetCurrentItemID ( renderContext, true);
            break;
         }
         case 2:
         {
            idCmpntTargetIdentity = getTargetSiteAreaItemID (renderContext);
            break;
         }
         case 3:
         {
            idCmpntTargetIdentity = getTargetTopItemID (renderContext);
            break;
         }
         case 5:
         {
            userCmpnt = getTargetUser(renderContext);
            break;
         }
         case 6:
         {
            idCmpntTargetIdentity = getTargetCurrentItemID ( renderContext, false);
            break;
         }
         case 7:
         {
            idCmpntTargetIdentity = getTargetParentItemID (renderContext);
            break;
         }
         default :
         {
            idCmpntTargetIdentity = getTargetCurrentItemID ( renderContext, true);
         }
      }

      // With neither an item identity nor a user, rendering stops with a message that names the
      // configured source type.
      if ( idCmpntTargetIdentity == null && userCmpnt == null)
      {
         throw new RenderException (
            ResourceBundleUtils.getFormattedString (
               "com.selmevio.pluto.cmpnt.cmpnt", //$NON-NLS-1$
               "SERV_ID_CMPNT_CANT_FIND_TARGET_1", //$NON-NLS-1$
               new Object[] { getSourceType() }));
      }
         
      Controllable targetItem = null;
      if (idCmpntTargetIdentity != null)
      {      
         // Published rendering reuses items from the render context cache, keyed by identity;
         // draft rendering always loads from the content service and never fills the cache.
         if (renderContext.isDraft() == false)
         {
            targetItem =  (Controllable)
               renderContext.getFromCache(idCmpntTargetIdentity);
            if (targetItem == null)
            {
               Cache.pushReadOnlyFlag(true);
               targetItem =
                  ((InternalContentService)WCMServiceManager.getService ( ContentService.class ))
                  .getLazy ( renderContext.getRenderAcessContext(),
                     idCmpntTargetIdentity.getID() );
               Cache.pushReadOnlyFlag(false);
               if (targetItem == null)
               {
                  // A missing item is reported here on the published path; the draft path has its
                  // own check below.
                  throw new ItemNotFoundException ( idCmpntTargetIdentity );
               }
               // The cache holds the item as loaded, so a link is stored as the link itself and is
               // dereferenced again by the check below on every cache hit.
               renderContext.putInCache (idCmpntTargetIdentity, targetItem );
            }
            // A content link stands in for its target, so the identity control is read from the
            // linked content, not from the link.
            if (targetItem instanceof ContentLink)
            {
               targetItem =
                  ((ContentLink)targetItem).getContent(renderContext.getRenderAcessContext());
            }
         }
         else
         {
            targetItem =
               ((InternalContentService)WCMServiceManager.getService ( ContentService.class ))
               .getLazy ( renderContext.getRenderAcessContext(),
                  idCmpntTargetIdentity.getID() );
            if (targetItem == null)
            {
               throw new ItemNotFoundException ( idCmpntTargetIdentity );
            }
            if (targetItem instanceof ContentLink)
            {
               targetItem =
                  ((ContentLink)targetItem).getContent(renderContext.getRenderAcessContext());
            }
         }
         // On both paths, a null load has already thrown ItemNotFoundException before this point.
         targetIdControl = 
            targetItem.getControl ( IdentityControl.class );
      }
      
      // A user target has no item, so its display name is returned as is and the field and format
      // settings are ignored.
      if ( targetIdControl == null  && userCmpnt != null)
      {
         idCmpnt = userCmpnt;
      }
      else
      {
         PropertyField field = PropertyField.fromString(
            getReferencedField() );
         switch ( field )
         {
            case Id :
            {
               // The format picks the id form: "uri" (case-sensitive) builds a URI from the
               // identity control, "jsescape" (any case) strips every dash, and anything else
               // returns the plain id. For example, an id "ab-12-cd" becomes "ab12cd" under
               // jsescape.
               if (FORMAT_KEYWORD_URI.equals ( getFormat() )  )
               {
                  idCmpnt = new TextCmpnt (
                     WcmOidURI.createURIAsString (
                        targetIdControl ));
               }
               else if (FORMAT_KEYWORD_JSESCAPE.equalsIgnoreCase(getFormat()) )
               {
                  idCmpnt = new TextCmpnt((targetIdControl.getID().replaceAll("-", "")));
               }
               else
               {
                  idCmpnt = new TextCmpnt(targetIdControl.getID());
               }
               break;
            }
            // When the field is either authors or owners, the format 
            // determines how the user's names appear.
            case Authors :
            {
               UserManagementService userService = 
                  WCMServiceManager.getService(
                     UserManagementService.class);
               
               // The service builds one string from the principal list, and format, awareness
               // setting, separator and locale are passed to it unchanged, so how they are
               // interpreted lies with the service.
               idCmpnt = new TextCmpnt(userService.generatePrincipalDisplayStr(
                  targetIdControl.getAuthors(), getFormat(), isAwarenessEnabled(renderContext.getServletContext()),
                  getSeparator(), renderContext.getLocale(), true));
               break;
            }
            
            case Owners :
            {
               UserManagementService userService = 
                  WCMServiceManager.getService(
                     UserManagementService.class);
               idCmpnt = new TextCmpnt(userService.generatePrincipalDisplayStr(
                  targetIdControl.getOwners(), getFormat(), isAwarenessEnabled(renderContext.getServletContext()),
                  getSeparator(), renderContext.getLocale(), true));
               break;
            }
            
            case Name :
            {
               // Name, title, description and the template name and title are marked for encoding
               // by isEncode; the id and principal strings are not.
               idCmpnt = new TextCmpnt(targetIdControl.getName());
               idCmpnt.setEncode(isEncode());
               break;
            }
            
            case Title :
            {
               // Title and description are taken in the render locale, not the item's default one.
               String title = targetItem.getTitle(renderContext.getLocale());
               targetItem.getControl(IdentityControl.class).getActualTitle();
               idCmpnt = new TextCmpnt(title);
               idCmpnt.setEncode(isEncode());
               break;
            }
            
            case Description :
            {
               String description = targetItem.getDescription(renderContext.getLocale());
               targetItem.getDescription();
               idCmpnt = new TextCmpnt(description);
               idCmpnt.setEncode(isEncode());
               break;
            }
            case AuthoringTemplateId :
            {
               // For items that are not templated, all three authoring template cases leave
               // idCmpnt null, so the method returns null.
               if (targetItem instanceof TemplatedControllable)
               {
                  IdentityReference reference =
                     ((TemplatedControllable)targetItem).getTemplateID();
                  // Only the exact "uri" keyword yields a type-qualified URI for the template
                  // reference.
                  if (FORMAT_KEYWORD_URI.equals(getFormat()))
                  {
                     idCmpnt = new TextCmpnt(WcmTypeIdURI.createURIAsString (
                        "authoringtemplate", //$NON-NLS-1$
                        reference));
                  }
                  else // Default to the template ID
                  {
                     idCmpnt = new TextCmpnt(reference.getID());
                  }
               }
               break;
            }
   
            case AuthoringTemplateName :
            {
               if (targetItem instanceof TemplatedControllable)
               {
                  InternalContentService contentService = (InternalContentService)
                     WCMServiceManager.getService(ContentService.class);
                  IdentityReference reference = ((TemplatedControllable)
                     targetItem).getTemplateID();
                  // The template is loaded with the render access context on every call, without
                  // going through the render context cache.
                  Controllable template = contentService.getLazy(renderContext.getRenderAcessContext(), reference.getID());
                  idCmpnt = new TextCmpnt(template.getName());
                  idCmpnt.setEncode(isEncode());
               }
               break;
            }
            case AuthoringTemplateTitle :
            {
               if (targetItem instanceof TemplatedControllable)
               {
                  InternalContentService contentService = (InternalContentService)
                     WCMServiceManager.getService(ContentService.class);
                  IdentityReference reference = ((TemplatedControllable)
                     targetItem).getTemplateID();
                  Controllable template = contentService.getLazy(
                     renderContext.getRenderAcessContext(), reference.getID());
                  idCmpnt = new TextCmpnt(template.getTitle());
                  idCmpnt.setEncode(isEncode());
               }
               break;
            }

            // Any other field value renders the item name, just as Name does.
            default :
            {
               idCmpnt = new TextCmpnt(targetIdControl.getName());
               idCmpnt.setEncode(isEncode());
               break;
            }
         }
      }
      return idCmpnt;
   }

   /**
    * @see com.selmevio.pluto.cmpnt.Cmpnt#getTag()
    */
   public String getTag()
   {
      // Delegates to a new IDCmpntExtension so the tag matches the one reported by the codec
      // extension.
      return new IDCmpntExtension().getTag();
   }

   /**
    * @see com.selmevio.pluto.cmpnt.Cmpnt#getConsumableType()
    */
   public ConsumableType getConsumableType()
   {
      return ConsumableType.UNKNOWN;
   }

   /**
    * Determines if the fields of this object are effectively all null.
    * @return <code>true</code> if all fields in this object are null,
    *    <code>false</code> otherwise.
    */
   public boolean checkNull ()
   {
      // True only when the base checkNull holds and both the referenced field and the separator
      // are null or empty. A component built by the default constructor has referencedField set to
      // Name, so it does not count as null.
      return
         super.checkNull() &&
         (m_referencedField == null || m_referencedField.length() == 0) &&
         (m_separator == null || m_separator.length() == 0);
   }
}
