/*
 * Ties versioning-strategy settings to item types: string keys name a per-type configuration
 * entry, four string values name the strategies, and int codes stand for the same four strategies.
 * A static block fills two shared maps, one from int code to strategy string and one from item
 * class to configuration key, before any lookup runs. getVersionStrategyKeyForControllable folds
 * subclasses of Template, Cmpnt (except TemporaryImageResourceCmpnt types) and WorkflowAction onto
 * those base classes so that the exact-class map finds them. getVersioningStrategyKeyForInt reads
 * the int map directly.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.TemporaryImageResourceCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.util.asserts.Assert;

import java.util.HashMap;
import java.util.Map;

/**
 * Versioning service constants
 */
public final class VersioningServiceConstants
{
   /**
    * No class in the map below resolves to this key, so neither lookup method returns it; the same
    * holds for the Syndicator and Subscriber keys.
    */
   public static final String VERSIONING_STRATEGY_CONFIG_KEY_DEFAULT = "versioningStrategy.Default";

   public static final String VERSIONING_STRATEGY_CONFIG_KEY_AUTHORING_TEMPLATE = "versioningStrategy.AuthoringTemplate";

   public static final String VERSIONING_STRATEGY_CONFIG_KEY_COMPONENT = "versioningStrategy.Component";

   public static final String VERSIONING_STRATEGY_CONFIG_KEY_CONTENT = "versioningStrategy.Content";

   public static final String VERSIONING_STRATEGY_CONFIG_KEY_PRESENTATION_TEMPLATE = "versioningStrategy.PresentationTemplate";

   public static final String VERSIONING_STRATEGY_CONFIG_KEY_SITEAREA = "versioningStrategy.SiteArea";

   public static final String VERSIONING_STRATEGY_CONFIG_KEY_TAXONOMY = "versioningStrategy.Taxonomy";

   public static final String VERSIONING_STRATEGY_CONFIG_KEY_WORKFLOW = "versioningStrategy.Workflow";

   public static final String VERSIONING_STRATEGY_CONFIG_KEY_PORTALPAGE = "versioningStrategy.PortalPage";

   public static final String VERSIONING_STRATEGY_CONFIG_KEY_SYNDICATOR = "versioningStrategy.Syndicator";

   public static final String VERSIONING_STRATEGY_CONFIG_KEY_SUBSCRIBER = "versioningStrategy.Subscriber";

   public static final String VERSIONING_STRATEGY_CONFIG_KEY_TEMPORARY_IMAGE = "versioningStrategy.TemporaryImage";

   /**
    * Each strategy string is also what getVersioningStrategyKeyForInt returns for the int code of
    * the same name.
    */
   public static final String VERSIONING_STRATEGY_CONFIG_VALUE_NEVER = "never";

   public static final String VERSIONING_STRATEGY_CONFIG_VALUE_ALWAYS = "always";

   public static final String VERSIONING_STRATEGY_CONFIG_VALUE_MANUAL = "manual";

   public static final String VERSIONING_STRATEGY_CONFIG_VALUE_CONFIGURED = "configured";

   /**
    * The codes run from 0 to 3 with no gaps. The static block pairs each code with its string, so
    * 2 resolves to "always".
    */
   public static final int VERSION_STRATEGY_VALUE_CONFIGURED = 0;

   public static final int VERSION_STRATEGY_VALUE_MANUAL = 1;

   public static final int VERSION_STRATEGY_VALUE_ALWAYS = 2;

   public static final int VERSION_STRATEGY_VALUE_NEVER = 3;

   public static final String THREAD_LOCAL_CREATE_VERSION = "create_version";

   public static final Map<Integer, String> s_versioningStrategyIntToKey = new HashMap<Integer, String>();

   /**
    * Looked up by exact class through Class equality, so a subclass finds an entry only if
    * getVersionStrategyKeyForControllable first folds it onto a mapped base type.
    */
   public static final Map<Class<? extends Controllable>, String> s_classToVersionStrategyKey = new HashMap<Class<? extends Controllable>, String>();

   /**
    * Depends on both maps already existing, because static initializers run in textual order.
    */
   static
   {
      s_versioningStrategyIntToKey.put(VERSION_STRATEGY_VALUE_CONFIGURED,
            VERSIONING_STRATEGY_CONFIG_VALUE_CONFIGURED);
      s_versioningStrategyIntToKey.put(VERSION_STRATEGY_VALUE_MANUAL, VERSIONING_STRATEGY_CONFIG_VALUE_MANUAL);
      s_versioningStrategyIntToKey.put(VERSION_STRATEGY_VALUE_ALWAYS, VERSIONING_STRATEGY_CONFIG_VALUE_ALWAYS);
      s_versioningStrategyIntToKey.put(VERSION_STRATEGY_VALUE_NEVER, VERSIONING_STRATEGY_CONFIG_VALUE_NEVER);

      s_classToVersionStrategyKey.put(Cmpnt.class, VERSIONING_STRATEGY_CONFIG_KEY_COMPONENT);
      // Category and Taxonomy share one key, so both follow the same configured strategy.
      s_classToVersionStrategyKey.put(Category.class, VERSIONING_STRATEGY_CONFIG_KEY_TAXONOMY);
      s_classToVersionStrategyKey.put(Taxonomy.class, VERSIONING_STRATEGY_CONFIG_KEY_TAXONOMY);
      s_classToVersionStrategyKey.put(Content.class, VERSIONING_STRATEGY_CONFIG_KEY_CONTENT);
      s_classToVersionStrategyKey.put(Style.class, VERSIONING_STRATEGY_CONFIG_KEY_PRESENTATION_TEMPLATE);
      s_classToVersionStrategyKey.put(Template.class, VERSIONING_STRATEGY_CONFIG_KEY_AUTHORING_TEMPLATE);
      s_classToVersionStrategyKey.put(SiteArea.class, VERSIONING_STRATEGY_CONFIG_KEY_SITEAREA);
      s_classToVersionStrategyKey.put(PortalPage.class, VERSIONING_STRATEGY_CONFIG_KEY_PORTALPAGE);
      // Stages, workflows and actions all resolve to the single workflow key.
      s_classToVersionStrategyKey.put(WorkflowStage.class, VERSIONING_STRATEGY_CONFIG_KEY_WORKFLOW);
      s_classToVersionStrategyKey.put(Workflow.class, VERSIONING_STRATEGY_CONFIG_KEY_WORKFLOW);
      s_classToVersionStrategyKey.put(WorkflowAction.class, VERSIONING_STRATEGY_CONFIG_KEY_WORKFLOW);
      s_classToVersionStrategyKey.put(TemporaryImageResourceCmpnt.class, VERSIONING_STRATEGY_CONFIG_KEY_TEMPORARY_IMAGE);
   }

   private VersioningServiceConstants()
   {
      // Do not allow instantiation
   }

   /**
    * Order matters: a class assignable to Template is folded to Template before the Cmpnt check,
    * so a type that is both gets the authoring-template key. Content, SiteArea and the rest are
    * not folded, so their subclasses return null.
    */
   public static String getVersionStrategyKeyForControllable(Class<? extends Controllable> controllableClass)
   {
      // Null is rejected up front; isAssignableFrom below would otherwise throw on it.
      Assert.NOT_NULL(controllableClass);
      Class<? extends Controllable> lookupClass = controllableClass;
      if (Template.class.isAssignableFrom(controllableClass))
      {
         lookupClass = Template.class;
      }
      else if (Cmpnt.class.isAssignableFrom(controllableClass)
            && !TemporaryImageResourceCmpnt.class.isAssignableFrom(controllableClass))
      {
         lookupClass = Cmpnt.class;
      }
      else if (WorkflowAction.class.isAssignableFrom(lookupClass))
         lookupClass = WorkflowAction.class;
 
      // Example: a Template subclass becomes Template and yields
      // "versioningStrategy.AuthoringTemplate"; a class with no entry yields null.
      return s_classToVersionStrategyKey.get(lookupClass);
   }

   public static String getVersioningStrategyKeyForInt(int strategyValue)
   {
      // Codes outside 0 to 3 yield null, while 1 yields "manual".
      return s_versioningStrategyIntToKey.get(strategyValue); 
   }

}
