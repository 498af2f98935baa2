package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.OptionSelectionElementTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.ui.TextProviderUtils;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This component is used to render EnumOption parameter to the rendering
 * context. The EnumOption parameter can refer to 1 or more options found within
 * an option category or user defined set of custom values. This component can
 * support formatting of the parameter value e.g. using a text supplier to
 * translate to different language versions based on the default language of the
 * server, or based on other techniques.
 *
 */
public class OptionSelectionCmpnt extends Cmpnt<OptionSelectionCmpnt> implements ISelectionCmpnt
{
   private static final long serialVersionUID = 1L;
   public final static Logger s_log = WCMLogger.getLogger(OptionSelectionCmpnt.class);
   
   private final static String LOG_CLASS = OptionSelectionCmpnt.class.getName();
   
   private final static String[] EMPTY_STRING_ARRAY = new String[0];
   
   private String[] m_selections = EMPTY_STRING_ARRAY; // user defined selection array
   /**
    * 0 selects the user-defined values in m_selections; any other value selects
    * m_optionCategories.
    */
   private int      m_optionType = 0; // predefined and/or user defined options
   
   private final static IdentityReference[] EMPTY_ID_ARRAY = new IdentityReference[0];
   
   private IdentityReference m_optionCategories[] = EMPTY_ID_ARRAY; // predefined option selection array
   
   /**
    * Collection of valid formats for this component including NULL or EMPTY.
    */
   private static enum FormatOption
   {
      DEFAULT,
      TEXTPROVIDER,
      VALUE,
      PATH,
      NAME,
      TITLEPATH,
      TITLE,
      ID;
      
      private static Map<String,FormatOption> s_optionSelectFormatKey2id 
                                           = new HashMap<String,FormatOption>(8);
      
      public static FormatOption getFormatForKey(String p_format)
      {
         if ( s_log.isLoggable(Level.FINER))
         {
            s_log.entering(LOG_CLASS, "getFormatForKey(p_format)", new Object[] {p_format});
         }
         
         // The lookup below reads this local reference, so on first use it reads the map just
         // built here rather than the empty one.
         Map<String,FormatOption> formatOptions = s_optionSelectFormatKey2id;
         
         // map should have max of 8 entries
         if (formatOptions.size() == 0)
         {
            // check map once more within synchronisation block
            synchronized (formatOptions)
            {
               if (formatOptions.size() == 0)
               {
                  if (s_log.isLoggable(Level.FINEST))
                  {
                     s_log.finest("First access. Create the format options lookup map.");
                  }
                  
                  FormatOption[] fmtOpts = values();
                  formatOptions = new HashMap<String,FormatOption>(fmtOpts.length);
                  for (FormatOption fmtOpt : fmtOpts)
                  {
                     // Keys are lower-cased with Locale.ENGLISH so the result does not depend on
                     // the server's default locale; in a Turkish locale "TITLE" and "ID" would
                     // otherwise gain a dotless i and never match.
                     formatOptions.put(fmtOpt.name().toLowerCase(Locale.ENGLISH), fmtOpt);
                  }
                  // The field is assigned only after every constant has been put, so the map it
                  // points to is already full.
                  s_optionSelectFormatKey2id = formatOptions;
               }
            }
         }
         
         // A null or unknown format falls back to DEFAULT; for example "Path" gives PATH, and
         // "foo" gives DEFAULT.
         FormatOption selectedFormatOption = FormatOption.DEFAULT;
         if (p_format != null)
         {
            FormatOption optFormat = formatOptions.get(p_format.toLowerCase(Locale.ENGLISH));
            if (optFormat != null)
            {
               selectedFormatOption = optFormat;
            }
         }
         if ( s_log.isLoggable(Level.FINER))
         {
            s_log.exiting(LOG_CLASS, "getFormatForKey(p_format)", selectedFormatOption);
         }
         return selectedFormatOption;
      }
   }   
   
   public OptionSelectionCmpnt()
   {
   }
   
   /**
    * Persistency constructor
    */
   public OptionSelectionCmpnt(PersistencyConstructorArgument p_arg)
   {
      super(p_arg);
   }

   @Override
   public Cmpnt[] resolve(RenderContext p_context) throws AuthorisationException,
         RepositoryException, RenderException
   {
      boolean isFine = s_log.isLoggable(Level.FINER);
      
      if (isFine) 
      {
         s_log.entering("OptionSelectionCmpnt","resolve",new Object[] { p_context });
      }
      
      StringBuilder sb = new StringBuilder();
      String[] selections = null;
      
      // get the separator value from the context
      String separator = (String) p_context.getFromExtraData("SEPARATOR_STRING");

      // if the value was not set use the default value of ","
      if ((separator == null) || (((separator != null)) && (separator.length() < 0)))
      {
         separator = ",";
      }

      String format = (String) p_context.getFromExtraData("FORMAT_STRING");
      FormatOption optionFormat = FormatOption.getFormatForKey(format);

      // Retrieve the suppliers Path or Name for each Option Category.
      if (m_optionType == 0) 
      {
         // Option type 0 means user-defined values. Only VALUE and TEXTPROVIDER translate them;
         // every other format, PATH, NAME and ID included, outputs the raw user values.
         switch (optionFormat)
         {
            default:
               // direct setting by user
               selections = m_selections;
               break;
            case VALUE:
            case TEXTPROVIDER:
               // text provider
               selections = resolveUserDefinedOptionsToText(getTextProviderName(p_context), p_context.getLocale());
               break;
         }
         
      } 
      else if ((m_optionCategories != null) && (m_optionCategories.length > 0)) 
      {
         // This branch runs only for a non-zero option type with at least one category. With no
         // categories, selections stays null and the result is an empty text component.
         switch (optionFormat)
         {
            // DEFAULT, TITLE, TITLEPATH, VALUE and TEXTPROVIDER all end up here and produce title
            // paths in the render locale.
            default:
               // use CMS default item path util for title paths
               selections = ServiceLayerManager.getItemPathUtil().getAssociatedItemPathString(
                     m_optionCategories, p_context.getLocale());
               break;
            case NAME:
            case PATH:
               // use specialised logic for paths and names
               ContentService cs = WCMServiceManager.getService(ContentService.class);
               // The result array is sized from the returned paths, not from the number of
               // categories.
               ItemPath[] paths = cs.getItemPaths(m_optionCategories);
               selections = new String[paths.length];
               for (int index=0; index<paths.length; index++)
               {
                  // always path, never title-path!!
                  selections[index] = paths[index].toString(CGIUtils.URL_PATH_SEP_STR, false);
               }
               break;
            case ID:
               // specialised for retrieving IDs
               selections = new String[m_optionCategories.length];
               for (int index=0; index<m_optionCategories.length; index++)
               {
                  // IDs are read straight from the references, with no repository lookup.
                  selections[index] = m_optionCategories[index].getID();
               }
               break;
         }
      }
      
      // build delimited string
      if (selections != null) 
      {
         for (int index=0; index<selections.length; index++)
         {
            // delimit the selection values with the separator string defined
            // by the context passed in.
            if (index > 0) 
            {
               sb.append(separator);
            }
            sb.append(selections[index]);
         }
      }

      if (isFine) 
      {
         s_log.exiting("OptionSelectionCmpnt","resolve",sb.toString());
      }
      
      // Exactly one text component is always returned, even when the text is empty.
      return new Cmpnt[] { new TextCmpnt<Cmpnt>(sb.toString()) };
   }

   /**
    * Utility method to retrieve the appropriate text provider for user-defined
    * options.
    * By default return null if cannot get instruction from controlling container.
    * @param p_context
    * @return the text provider for user-defined options or null.
    */
   private String getTextProviderName(RenderContext p_context)
   {
      if ( s_log.isLoggable(Level.FINER))
      {
         s_log.entering(LOG_CLASS, "getTextProviderForContainer(p_context)", new Object[] {p_context});
      }
      
      // Without a parent, no lookup is made and null is returned.
      IdentityReference parentId = getParentId();
      
      String textProvider = null;
      
      if (parentId != null)
      {
         try
         {
            ContentService cs = WCMServiceManager.getService(ContentService.class);
            
            // retrieve container controllable
            Controllable control = cs.get(AccessContext.SYSTEM_ACCESS, parentId);
            
            if (control instanceof TemplatedControllable)
            {
               Template tmpltContainer = ((TemplatedControllable)control).getTemplate(AccessContext.SYSTEM_ACCESS);
               
               // retrieve container given id
               String key = Template.getTemplateMapKeyForElement(this);
               
               // The provider is read only when the entry for this element is an
               // OptionSelectionElementTemplate; any other entry, or none, leaves it null.
               Object obj = tmpltContainer.getTemplatesMap().get(key);
               if (obj instanceof OptionSelectionElementTemplate)
               {
                  textProvider = 
                     ((OptionSelectionElementTemplate)obj).getSelectionTemplate().getOptionTextProvider();
               }
            }
         }
         // unexpected ... log and return no text provider
         catch (WCMServiceUnavailableException wmsuex)
         {
            // The failure is logged but null is still returned, so the values render untranslated
            // instead of the render failing.
            if (s_log.isLoggable(Level.SEVERE))
            {
               s_log.log(Level.SEVERE, wmsuex.getMessage(), wmsuex);
            }
         }
         // expected exception
         catch (SelmevioException selmevioEx)
         {
            // These failures give the same null result as an absent provider.
            if (s_log.isLoggable(Level.FINE))
            {
               s_log.log(Level.FINE, "", selmevioEx);
            }
         }
      }
      
      if ( s_log.isLoggable(Level.FINER))
      {
         s_log.exiting(LOG_CLASS, "getTextProviderForContainer(p_context)", textProvider);
      }
      return textProvider;
   }
   
   /**
    * For the user defined options supplied, retrieve the text provider responsible for 
    * translating the User Value to display value and return values as string array.
    * If no text provider is supplied, just return the user values, i.e., <code>m_selections</code>.
    * 
    * @param p_textProviderName the name of the Text Provider (can be null)
    * @param p_locale the locale to display the values in
    * @return String[] the text provider translated user defined values
    */
   public String[] resolveUserDefinedOptionsToText(String p_textProviderName, Locale p_locale)
   {
      if ( s_log.isLoggable(Level.FINER))
      {
         s_log.entering(LOG_CLASS, "resolveUserDefinedOptionsToText(p_textProviderName, p_locale)", 
               new Object[] {p_textProviderName, p_locale});
      }
      
      // With no provider, the field array itself is returned rather than a copy, so changing the
      // result changes this component's selections.
      String[] selVals = m_selections;
      if (p_textProviderName != null)
      {
         // With a provider, a new array of the same length is filled, one translated value per
         // user value and in the same order.
         selVals = new String[m_selections.length];
         
         // support multivalue - use a loop
         for (int ii = 0; ii < m_selections.length; ++ii)
         {
            // use the static call which resolves text provider
            selVals[ii] = TextProviderUtils.getTextProviderValue(
                  p_textProviderName, m_selections[ii], m_selections[ii], null, p_locale);
         }
      }
      
      if ( s_log.isLoggable(Level.FINER))
      {
         s_log.exiting(LOG_CLASS, "resolveUserDefinedOptionsToText(p_textProviderName, p_locale)", 
               Arrays.toString(selVals));
      }
      return selVals;
   }
   
   /**
    * @return the selections
    */
   public String[] getSelections()
   {
      return m_selections;
   }

   /**
    * @param p_selections the selections to set
    */
   public void setSelections(String[] p_selections)
   {
      // p_selections must not be null, because getSelectionCount, checkNull and the translation
      // loop read its length.
      m_selections = p_selections;
   }

   /**
    * @return the number of user defined selections or option categories,
    *         depending on the option type
    */
   @Override
   public int getSelectionCount()
   {
      int numSelects = 0;
      // Counts the user values for option type 0, or the categories for any other type.
      if (getOptionType() == 0)
      {
         numSelects = m_selections.length;
      }
      else
      {
         numSelects = m_optionCategories.length;
      }
      return numSelects;
   }

   @Override
   public boolean checkNull()
   {
      // The same selections as getSelectionCount are checked, depending on the option type.
      return getSelectionCount() == 0;
   }

   /**
    * @return the optionType
    */
   public int getOptionType()
   {
      return m_optionType;
   }

   /**
    * @param p_optionType the optionType to set
    */
   public void setOptionType(int p_optionType)
   {
      m_optionType = p_optionType;
   }

   /**
    * @return the optionCategories as IdentityReference array.
    */
   public IdentityReference[] getOptionCategories()
   {
      return m_optionCategories;
   }

   /**
    * @param p_optionCategories the optionCategories to set
    */
   public void setOptionCategories(IdentityReference[] p_optionCategories)
   {
      // p_optionCategories must not be null when the option type is non-zero, because
      // getSelectionCount reads its length.
      m_optionCategories = p_optionCategories;
   }

   /**
    * Given the selections this component is configured to render return these 
    * as text values.  This may include a combination of user defined options
    * and predefined supplier values.  The values can optionally be text provider
    * translated for different language locales.
    * @param p_locale the language locale to return the text value in
    * @param p_textProviderName the optional name of the text Provider - may be null
    * @return the text values
    */
   public String[] resolveSelectionsToText(Locale p_locale, String p_textProviderName)
   {
      boolean isFiner = s_log.isLoggable(Level.FINER);
      if ( isFiner) {
         s_log.entering(LOG_CLASS, "resolveSelectionsToText(p_locale, p_textProviderName)", new Object[] { 
               p_locale, p_textProviderName } );
      }
      
      String[] selVals = EMPTY_STRING_ARRAY;
      // Unlike resolve, no format is consulted: type 0 goes through the optional text provider,
      // and any other type always yields title-path strings.
      if (m_optionType == 0) {
         selVals = resolveUserDefinedOptionsToText(p_textProviderName, p_locale);
      } else {
         selVals = ServiceLayerManager.getItemPathUtil().getAssociatedItemPathString(
               m_optionCategories, p_locale);
      }
      
      if ( isFiner) {
         s_log.exiting(LOG_CLASS, "resolveSelectionsToText(p_locale, p_textProviderName)", 
               Arrays.toString(selVals) );
      }
      return selVals;
   }
}
