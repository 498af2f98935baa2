/*
 * Maps internal repository classes to the names of their public API interfaces, and fills JMS map
 * messages for its subclasses. A static table, built once at class load, pairs each internal class
 * name with an API class name. getAPIType resolves an Identity through that table and falls back
 * on component ancestry when there is no entry. Callers use fillMessage, which stamps the JMS type
 * from the subclass's getMessageType and then lets the subclass add its own fields through
 * populateMessage, so each message carries its type before its properties are written. All
 * instances share the table, and only the static initializer writes to it.
 */
package com.ibm.workplace.wcm.messaging.topics;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.Identity;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.ContentSpotCmpnt;
import com.selmevio.pluto.cmpnt.DateCmpnt;
import com.selmevio.pluto.cmpnt.FileResourceCmpnt;
import com.selmevio.pluto.cmpnt.HTMLCmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.InlineEditCmpnt;
import com.selmevio.pluto.cmpnt.JSPCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.selmevio.pluto.cmpnt.NavigatorCmpnt;
import com.selmevio.pluto.cmpnt.NumericCmpnt;
import com.selmevio.pluto.cmpnt.PagingCmpnt;
import com.selmevio.pluto.cmpnt.SearchCmpnt;
import com.selmevio.pluto.cmpnt.ShortTextCmpnt;
import com.selmevio.pluto.cmpnt.StyleSheetCmpnt;
import com.selmevio.pluto.cmpnt.TaxonomyCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.cmpnt.UserSelectionCmpnt;
import com.selmevio.pluto.cmpnt.UsernameCmpnt;
import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.CustomAction;
import com.selmevio.pluto.workflow.actions.EmailAction;
import com.selmevio.pluto.workflow.actions.ExpireAction;
import com.selmevio.pluto.workflow.actions.PublishAction;
import com.selmevio.pluto.workflow.actions.ScheduledMoveAction;
import com.selmevio.pluto.workflow.actions.VersionAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.api.AuthoringTemplate;
import com.ibm.workplace.wcm.api.CustomWorkflowAction;
import com.ibm.workplace.wcm.api.Editable;
import com.ibm.workplace.wcm.api.LibraryComponent;
import com.ibm.workplace.wcm.api.LibraryDateComponent;
import com.ibm.workplace.wcm.api.LibraryFileComponent;
import com.ibm.workplace.wcm.api.LibraryHTMLComponent;
import com.ibm.workplace.wcm.api.LibraryImageComponent;
import com.ibm.workplace.wcm.api.LibraryLinkComponent;
import com.ibm.workplace.wcm.api.LibraryListPresentationComponent;
import com.ibm.workplace.wcm.api.LibraryNumericComponent;
import com.ibm.workplace.wcm.api.LibraryRichTextComponent;
import com.ibm.workplace.wcm.api.LibraryShortTextComponent;
import com.ibm.workplace.wcm.api.LibraryStyleSheetComponent;
import com.ibm.workplace.wcm.api.LibraryTextComponent;
import com.ibm.workplace.wcm.api.LibraryUserSelectionComponent;
import com.ibm.workplace.wcm.api.PresentationTemplate;
import com.ibm.workplace.wcm.api.RichTextComponent;
import com.ibm.workplace.wcm.api.Subscriber;
import com.ibm.workplace.wcm.api.Syndicator;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.folder.PresetFolder;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectTemplate;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.MapMessage;

/**
 * The base class for all messages.
 */
public abstract class WebContentMessage
{
   /**
    * Class-wide logger. The methods below check for FINER before building log text, so string
    * concatenation and argument arrays are skipped when tracing is off.
    */
   private static Logger s_log = WCMLogger.getLogger(WebContentMessage.class);

   /**
    * Keys are fully qualified internal class names and values are fully qualified API interface
    * names. Lookup is by exact string, so a subclass of a listed class is not found unless it is
    * listed itself. Several keys may share one value.
    */
   private static final Map<String, String> s_types;

   /**
    * Runs once when the class is loaded, before any instance exists, so getAPIType always sees the
    * complete table.
    */
   static
   {
      // A plain HashMap is used. All writes happen here during class initialization, which the JVM
      // completes before other threads can use the class, and afterwards the map is only read.
      s_types = new HashMap<String, String>();

      /*
       * Objects
       */
      s_types.put(Content.class.getName(), com.ibm.workplace.wcm.api.Content.class.getName());
      s_types.put(ContentLink.class.getName(), com.ibm.workplace.wcm.api.ContentLink.class.getName());
      s_types.put(SiteArea.class.getName(), com.ibm.workplace.wcm.api.SiteArea.class.getName());
      s_types.put(PortalPage.class.getName(), com.ibm.workplace.wcm.api.PortalPage.class.getName());

      /*
       * Initial set of pre-built component classes. These have dedicated API's. All component types without 
       * dedicated API's will be mapped to the default: com.ibm.workplace.wcm.api.LibraryComponent.
       */
      s_types.put(FileResourceCmpnt.class.getName(), LibraryFileComponent.class.getName());
      s_types.put(ImageResourceCmpnt.class.getName(), LibraryImageComponent.class.getName());
      s_types.put(TextCmpnt.class.getName(), LibraryTextComponent.class.getName());
      s_types.put(ArrayCmpnt.class.getName(), LibraryRichTextComponent.class.getName());
      s_types.put(ShortTextCmpnt.class.getName(), LibraryShortTextComponent.class.getName());
      s_types.put(HTMLCmpnt.class.getName(), LibraryHTMLComponent.class.getName());
      s_types.put(LinkCmpnt.class.getName(), LibraryLinkComponent.class.getName());
      s_types.put(StyleSheetCmpnt.class.getName(), LibraryStyleSheetComponent.class.getName());
      s_types.put(DateCmpnt.class.getName(), LibraryDateComponent.class.getName());
      s_types.put(NumericCmpnt.class.getName(), LibraryNumericComponent.class.getName());
      s_types.put(UserSelectionCmpnt.class.getName(), LibraryUserSelectionComponent.class.getName());
      // The base Cmpnt class itself maps to the generic LibraryComponent. Component subclasses
      // that have no entry get the same result through the assignability fallback in getAPIType,
      // not through this entry.
      s_types.put(Cmpnt.class.getName(), LibraryComponent.class.getName());
      s_types.put(FormatterCmpnt.class.getName(), LibraryListPresentationComponent.class.getName());

      /*
       * Taxonomy
       */
      s_types.put(Category.class.getName(), com.ibm.workplace.wcm.api.Category.class.getName());
      s_types.put(Taxonomy.class.getName(), com.ibm.workplace.wcm.api.Taxonomy.class.getName());

      /*
       * Template Flavours
       */
      s_types.put(Template.class.getName(), AuthoringTemplate.class.getName());
      // A plain Template and a ContentTemplate both resolve to AuthoringTemplate, so the API type
      // does not tell them apart.
      s_types.put(ContentTemplate.class.getName(), AuthoringTemplate.class.getName());
      s_types.put(SiteAreaTemplate.class.getName(), com.ibm.workplace.wcm.api.SiteAreaTemplate.class.getName());
      s_types.put(Style.class.getName(), PresentationTemplate.class.getName());

      /*
       * Workflows
       */
      s_types.put(Workflow.class.getName(), com.ibm.workplace.wcm.api.Workflow.class.getName());
      s_types.put(WorkflowStage.class.getName(), com.ibm.workplace.wcm.api.WorkflowStage.class.getName());

      /*
       * Syndication
       */
      s_types.put(PlutoSyndicatorImpl.class.getName(), Syndicator.class.getName());
      s_types.put(PlutoSubscriber.class.getName(), Subscriber.class.getName());

      /*
       * Projects
       */
      s_types.put(Project.class.getName(), com.ibm.workplace.wcm.api.Project.class.getName());
      s_types.put(ProjectTemplate.class.getName(), com.ibm.workplace.wcm.api.ProjectTemplate.class.getName());

      /*
       * Folders
       */
      s_types.put(Folder.class.getName(), com.ibm.workplace.wcm.api.Folder.class.getName());
      // PresetFolder needs its own entry because lookup is by exact name. Without it, a
      // PresetFolder would not match the Folder entry and would get whatever the fallback in
      // getAPIType yields.
      s_types.put(PresetFolder.class.getName(), com.ibm.workplace.wcm.api.Folder.class.getName());

      /*
       * Workflow actions
       */
      s_types.put(PublishAction.class.getName(), com.ibm.workplace.wcm.api.PublishAction.class.getName());
      s_types.put(EmailAction.class.getName(), com.ibm.workplace.wcm.api.EmailAction.class.getName());
      s_types.put(ExpireAction.class.getName(), com.ibm.workplace.wcm.api.ExpireAction.class.getName());
      s_types.put(ScheduledMoveAction.class.getName(), com.ibm.workplace.wcm.api.ScheduledMoveAction.class.getName());
      s_types.put(VersionAction.class.getName(), com.ibm.workplace.wcm.api.VersionAction.class.getName());
      // Custom actions map to CustomWorkflowAction, an API name that differs from the internal
      // class, unlike the other actions above.
      s_types
            .put(CustomAction.class.getName(), CustomWorkflowAction.class.getName());

      //Authoring tools component
      s_types.put(InlineEditCmpnt.class.getName(), WebContentMessage.AUTH_TOOLS_CMPNT_API);

      //Component Reference component
      s_types.put(CmpntReference.class.getName(), WebContentMessage.CMPNT_REF_CMPNT_API);

      //JSP component
      s_types.put(JSPCmpnt.class.getName(), WebContentMessage.JSP_CMPNT_API);

      //Menu component
      s_types.put(MenuCmpnt.class.getName(), WebContentMessage.MENU_CMPNT_API);

      //Navigator component
      s_types.put(NavigatorCmpnt.class.getName(), WebContentMessage.NAV_CMPNT_API);

      //Page navigation component
      s_types.put(PagingCmpnt.class.getName(), WebContentMessage.PAGENAV_CMPNT_API);

      //Rich Text component
      s_types.put(RichTextComponent.class.getName(), WebContentMessage.RICH_TEXT_CMPNT_API);

      //Search component
      s_types.put(SearchCmpnt.class.getName(), WebContentMessage.SEARCH_CMPNT_API);

      //Taxonomy component
      s_types.put(TaxonomyCmpnt.class.getName(), WebContentMessage.TAXO_CMPNT_API);

      //Username component
      s_types.put(UsernameCmpnt.class.getName(), WebContentMessage.USERNAME_CMPNT_API);

      //Personalization Component
      s_types.put(ContentSpotCmpnt.class.getName(), WebContentMessage.PERSONALIZATION_CMPNT_API);
   }

   //API strings for all Components
   public static final String AUTH_TOOLS_CMPNT_API = "com.ibm.workplace.wcm.api.AuthoringToolsComponent";

   /**
    * These API names are held as literals, not taken from class objects, and each one is used as a
    * value in the table. Because a static final String initialized with a literal is a
    * compile-time constant, the static block above can use these names before their declarations.
    */
   public static final String CMPNT_REF_CMPNT_API = "com.ibm.workplace.wcm.api.ComponentReferenceComponent";

   public static final String JSP_CMPNT_API = "com.ibm.workplace.wcm.api.JSPComponent";

   public static final String MENU_CMPNT_API = "com.ibm.workplace.wcm.api.MenuComponent";

   public static final String NAV_CMPNT_API = "com.ibm.workplace.wcm.api.NavigatorComponent";

   public static final String PAGENAV_CMPNT_API = "com.ibm.workplace.wcm.api.PageNavigationComponent";

   public static final String PERSONALIZATION_CMPNT_API = "com.ibm.workplace.wcm.api.ContentSpotComponent";

   public static final String RICH_TEXT_CMPNT_API = "com.ibm.workplace.wcm.api.RichTextComponent";

   public static final String SEARCH_CMPNT_API = "com.ibm.workplace.wcm.api.SearchComponent";

   public static final String TAXO_CMPNT_API = "com.ibm.workplace.wcm.api.TaxonomyComponent";

   public static final String USERNAME_CMPNT_API = "com.ibm.workplace.wcm.api.UsernameComponent";

   /**
    * @return The topic id of this message.
    */
   public abstract MessagingConstants.TopicID getTopicId();

   /**
    * @return The message type of this message.
    */
   public abstract MessagingConstants.MessageUpdateType getMessageType();

   /**
    * Populate this message.  Subclasses should fill out type specific properties for the message.
    *
    * @param message The message to fill.
    * @throws JMSException If there is an error filling the message.
    */
   protected abstract void populateMessage(MapMessage message) throws JMSException;

   /**
    * Public method to fill this message.  It sets the JMS type of the given
    * map message and calls abstract method <code>populateMessage</code> to
    * update specific fields.
    *
    * @param message The message to fill.
    * @throws JMSException If there is an error filling the message.
    */
   public void fillMessage(MapMessage message) throws JMSException
   {
      // The JMS type is the enum constant's name, for example IWKPrerenderUpdate for a prerender
      // message. It is set before populateMessage, so the subclass fills a message that already
      // carries its type.
      message.setJMSType(getMessageType().name());

      // The subclass writes its specific properties and map entries here. A JMSException from it
      // propagates to the caller and skips the log line below.
      populateMessage(message);

      // Logging happens after population, so the trace shows the completed message.
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.log(Level.FINER, "WebContentMessage.fillMessage: Populated message: " + message);
      }
   }

   /**
    * Returns the API class equivalent for the a {@link Identity}
    *
    * @param identity the non null identity object.
    * @return fully qualified API class if object is known, otherwise the generic component or editable API class.
    */
   @SuppressWarnings("unchecked")
   protected String getAPIType(Identity identity)
   {
      // This type string is the map key, so a direct hit needs it to equal one of the fully
      // qualified class names stored in the table.
      String selmevioType = identity.getType();

      // The log level is checked once and the result is reused for both entry and exit tracing.
      boolean bFiner = s_log.isLoggable(Level.FINER);
      if (bFiner)
      {
         s_log.entering("WebContentMessage", "getAPIType", new Object[] {identity, selmevioType});
      }

      // Default for anything that is neither listed nor a component: the generic Editable API
      // name.
      String apiType = Editable.class.getName();
      // The exact-name lookup comes first, so a listed type wins even if it is a component. For
      // example, a TextCmpnt resolves to LibraryTextComponent rather than LibraryComponent.
      if (s_types.containsKey(selmevioType))
      {
         apiType = s_types.get(selmevioType);
      }
      else if (Cmpnt.class.isAssignableFrom(identity.getTypeClass()))
      {
         // Reached for component types without an entry, such as a Cmpnt subclass not in the
         // table. identity.getTypeClass() must be non-null here, or isAssignableFrom throws
         // NullPointerException.
         apiType = LibraryComponent.class.getName();
      }

      if (bFiner)
      {
         s_log.exiting("WebContentMessage", "getAPIType", apiType);
      }

      // Never null: the result is the Editable default, a table value, or LibraryComponent's name.
      return apiType;
   }
}
