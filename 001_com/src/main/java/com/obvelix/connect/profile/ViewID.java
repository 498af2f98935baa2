package com.obvelix.connect.profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List of identifiers for content managed views.
 */
public final class ViewID
{
  /**
   * The class only holds constants and static lookups, so it is never instantiated.
   */
  private ViewID() { }

  /**
   * Menu item identifiers of the managed views. <br>
   * A private static map holds each view folder and the views it contains; it is
   * updated through {@link #registerViewFolder(String, List)}. <br>
   * The static methods below return the views contained in each managed view item.
   */
  public static final String CONTENT = "nav_menu_item.child1";
  /**
   * A child identifier is its parent's identifier plus ".childN", so CONTENT_BY_TITLE sits under
   * CONTENT. The numbering need not be contiguous: CONTENT has no child4 here.
   */
  public static final String CONTENT_BY_TITLE = "nav_menu_item.child1.child1";
  public static final String CONTENT_BY_SITE_AREA = "nav_menu_item.child1.child2";
  public static final String CONTENT_BY_CATEGORY = "nav_menu_item.child1.child3";
  public static final String CONTENT_BY_TEMPLATE = "nav_menu_item.child1.child5";
  public static final String DESIGN_AND_DEV = "nav_menu_item.child2";
  public static final String PRESENTATION_TEMPLATE = "nav_menu_item.child2.child1";
  public static final String PRESENTATION_TEMPLATE_BY_WORKFLOW = "nav_menu_item.child2.child2";
  public static final String AUTHORING_TEMPLATES = "nav_menu_item.child2.child3";
  public static final String TEMPLATE_BY_WORKFLOW = "nav_menu_item.child2.child4";
  public static final String COMPONENT_LIBRARY = "nav_menu_item.child2.child5";
  public static final String COMPONENT_BY_WORKFLOW = "nav_menu_item.child2.child6";
  public static final String SEARCH_RULES = "nav_menu_item.child2.child7";
  public static final String SITE_MANAGEMENT = "nav_menu_item.child3";
  public static final String SITE_FRAMEWORK = "nav_menu_item.child3.child1";
  public static final String SITEAREA_BY_TITLE = "nav_menu_item.child3.child2";
  public static final String CATEGORY_MANGEMENT = "nav_menu_item.child3.child3";
  /**
   * This identifier does not follow the nav_menu_item pattern, so its folder cannot be read from
   * its prefix. getUserProfileViews places it under SITE_MANAGEMENT and CATEGORY_MANGEMENT
   * explicitly.
   */
  public static final String USER_PROFILE_MANAGEMENT = "user_profile_management_key";
  public static final String WORKFLOW = "nav_menu_item.child4";
  public static final String WORKFLOWS = "nav_menu_item.child4.child1";
  public static final String WORKFLOW_STAGES = "nav_menu_item.child4.child2";
  public static final String WORKFLOW_ACTIONS = "nav_menu_item.child4.child3";
  public static final String VERSION = "nav_menu_item.child5";
  public static final String VERSION_LIBRARY = "nav_menu_item.child5.child1";

  public static final String ADMINISTRATION = "nav_menu_item.child6";
  public static final String SYNDICATORS = "nav_menu_item.child6.child1";
  public static final String SUBSCRIBERS = "nav_menu_item.child6.child2";
  
  public static final String CACHE_MANAGEMENT = "nav_menu_item.child6.child3";
  /**
   * Cache identifiers nest one level deeper, under CACHE_MANAGEMENT.
   */
  public static final String SITE_DISK_CACHE = "nav_menu_item.child6.child3.child1";
  public static final String SITE_MEMORY_CACHE = "nav_menu_item.child6.child3.child2";
  public static final String MODULE_DISK_CACHE = "nav_menu_item.child6.child3.child3";
  public static final String MODULE_MEMORY_CACHE = "nav_menu_item.child6.child3.child4";
  public static final String CONTENT_DISK_CACHE = "nav_menu_item.child6.child3.child5";
  public static final String CONTENT_MEMORY_CACHE = "nav_menu_item.child6.child3.child6";
  public static final String BLWEBSERVER_DISK_CACHE = "nav_menu_item.child6.child3.child7";
  public static final String BLWEBSERVER_MEMORY_CACHE = "nav_menu_item.child6.child3.child8";

  /**
   * @return All content containers.
   */
  public static final List getContentViews()
  {
    // Each getter builds a new mutable list on every call, so a caller may change its result
    // without affecting other callers. The enclosing folder identifiers come first, followed by
    // the views they contain.
    List views = new ArrayList();
    views.add(CONTENT);
    views.add(CONTENT_BY_TITLE);
    views.add(CONTENT_BY_SITE_AREA);
    views.add(CONTENT_BY_CATEGORY);
    views.add(CONTENT_BY_TEMPLATE);
    return views;
  }

  /**
   * @return Content commands handled under contents managed views.
   */
  public static final List getContentCommands()
  {
    List commands = new ArrayList();
    // Commands are fully qualified class names held as plain strings. Nothing checks them when
    // compiling, so a renamed or moved class has to be updated here by hand.
    commands.add("com.selmevio.pluto.content.Content");
    return commands;
  }

  /**
   * @return All authoring template containers.
   */
  public static final List getAuthoringTemplateViews()
  {
    List views = new ArrayList();
    // DESIGN_AND_DEV heads the authoring template, presentation template, search rules and
    // component library lists, so one folder is shared by several groups.
    views.add(DESIGN_AND_DEV);
    views.add(AUTHORING_TEMPLATES);
    views.add(TEMPLATE_BY_WORKFLOW);
    return views;
  }

  /**
   * @return Authoring templates commands handled under authoring template managed views.
   */
  public static final List getAuthoringTemplateCommands()
  {
    List commands = new ArrayList();
    commands.add("com.selmevio.pluto.presentation.Template");
    return commands;
  }

  /**
   * @return All presentation template containers.
   */
  public static final List getPresentationTemplateViews()
  {
    List views = new ArrayList();
    views.add(DESIGN_AND_DEV);
    views.add(PRESENTATION_TEMPLATE);
    views.add(PRESENTATION_TEMPLATE_BY_WORKFLOW);
    return views;
  }

  /**
   * @return Presentation templates commands handled under presentation template managed views.
   */
  public static final List getPresentationTemplateCommands()
  {
    List commands = new ArrayList();
    commands.add("com.selmevio.pluto.presentation.Style");
    return commands;
  }

  /**
   * @return All search rules containers.
   */
  public static final List getSearchRulesViews()
  {
    List views = new ArrayList();
    views.add(DESIGN_AND_DEV);
    views.add(SEARCH_RULES);
    return views;
  }

  /**
   * @return Search rules commands handled under search rules managed views.
   */
  public static final List getSearchRulesCommands()
  {
    List commands = new ArrayList();
    // Search rule commands are several category mapper classes, not a single search rule type.
    commands.add("com.selmevio.pluto.profile.RestrictedCurrentUserCategoriesMapper");
    commands.add("com.selmevio.pluto.profile.RestrictedCurrentContentCategoriesMapper");
    commands.add("com.selmevio.pluto.profile.QueryStringCategoriesMapper");
    return commands;
  }

  /**
   * @return All component library containers.
   */
  public static final List getComponentLibraryViews()
  {
    List views = new ArrayList();
    views.add(DESIGN_AND_DEV);
    views.add(COMPONENT_LIBRARY);
    views.add(COMPONENT_BY_WORKFLOW);
    return views;
  }

  /**
   * @return Component library commands handled under component library managed views.
   */
  public static final List getComponentLibraryCommands()
  {
    List commands = new ArrayList();
    // There is one entry per component class. A component type is handled under the component
    // library views only if its class name is listed here.
    commands.add("com.selmevio.pluto.cmpnt.ShortTextCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.TextCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.FileResourceCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.ImageResourceCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.FEDCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.HTMLCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.ArrayCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.JSPCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.MenuCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.NavigatorCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.UsernameCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.CmpntReference");
    commands.add("com.selmevio.pluto.cmpnt.TaxonomyCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.ContentSpotCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.PDMCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.DateCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.NumericCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.OptionSelectionCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.UserSelectionCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.LinkCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.InlineEditCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.SearchCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.StyleSheetCmpnt");
    commands.add("com.selmevio.pluto.cmpnt.PagingCmpnt");
    return commands;
  }

  /**
   * @return All site management containers.
   */
  public static final List getSiteManagementViews()
  {
    List views = new ArrayList();
    views.add(SITE_MANAGEMENT);
    views.add(SITE_FRAMEWORK);
    views.add(SITEAREA_BY_TITLE);
    return views;
  }

  /**
   * @return Site management commands handled under site management managed views.
   */
  public static final List getSiteManagementCommands()
  {
    List commands = new ArrayList();
    commands.add("com.selmevio.pluto.site.Site");
    commands.add("com.selmevio.pluto.site.SiteArea");
    return commands;
  }

  /**
   * @return All taxonomy containers.
   */
  public static final List getTaxonomyViews()
  {
    List views = new ArrayList();
    // Taxonomy and user profile views share SITE_MANAGEMENT and CATEGORY_MANGEMENT; the user
    // profile list adds USER_PROFILE_MANAGEMENT.
    views.add(SITE_MANAGEMENT);
    views.add(CATEGORY_MANGEMENT);
    return views;
  }

  /**
   * @return Taxonomy commands handled under taxonomy managed views.
   */
  public static final List getTaxonomyCommands()
  {
    List commands = new ArrayList();
    commands.add("com.selmevio.pluto.taxonomy.Taxonomy");
    commands.add("com.selmevio.pluto.taxonomy.Category");
    return commands;
  }

  /**
   * @return All versioning containers.
   */
  public static final List getVersioningView()
  {
    // Versioning has a views getter but no matching commands getter.
    List views = new ArrayList();
    views.add(VERSION);
    views.add(VERSION_LIBRARY);
    return views;
  }

  /**
   * @return All user profile containers.
   */
  public static final List getUserProfileViews()
  {
    List views = new ArrayList();
    views.add(SITE_MANAGEMENT);
    views.add(CATEGORY_MANGEMENT);
    views.add(USER_PROFILE_MANAGEMENT);
    return views;
  }

  /**
   * @return User profile commands handled under user profile managed views.
   */
  public static final List getUserProfileCommands()
  {
    List commands = new ArrayList();
    // Unlike the other commands, this class is outside the com.selmevio.pluto packages.
    commands.add("com.ibm.workplace.wcm.app.ui.portlet.commands.UserProfileCommand");
    return commands;
  }

  /**
   * @return All workflow containers.
   */
  public static final List getWorkflowViews()
  {
    List views = new ArrayList();
    views.add(WORKFLOW);
    views.add(WORKFLOWS);
    views.add(WORKFLOW_STAGES);
    views.add(WORKFLOW_ACTIONS);
    return views;
  }

  /**
   * @return Workflow commands handled under workflow managed views.
   */
  public static final List getWorkflowCommands()
  {
    List commands = new ArrayList();
    // Workflow actions and stages are listed alongside Workflow itself, so all of them are handled
    // under the workflow views.
    commands.add("com.selmevio.pluto.workflow.actions.EmailAction");
    commands.add("com.selmevio.pluto.workflow.actions.ScheduledMoveAction");
    commands.add("com.selmevio.pluto.workflow.Workflow");
    commands.add("com.selmevio.pluto.workflow.stages.WorkflowStage");
    return commands;
  }

  /**
   * Static, so it is shared by every caller and its entries last as long as the class is loaded.
   * Registering the same folder again replaces the earlier list. The list is kept by reference, so
   * later changes the caller makes to it show through getManagedViews.
   */
  private static Map s_viewFolders = new HashMap();

  /**
   * Registers the views contained in a view folder.
   *
   * @param p_viewFolder the view folder identifier
   * @param p_containedViews the views contained in the folder
   */
  public static void registerViewFolder(String p_viewFolder, List p_containedViews)
  {
    s_viewFolders.put(p_viewFolder, p_containedViews);
  }

  /**
   * @param p_viewFolder the view folder identifier
   * @return the views registered for the folder, or null if none
   */
  public static List getManagedViews(String p_viewFolder)
  {
    // Returns null, not an empty list, for a folder that was never registered. A folder registered
    // with a null list also returns null.
    return (List)s_viewFolders.get(p_viewFolder);
  }
}
