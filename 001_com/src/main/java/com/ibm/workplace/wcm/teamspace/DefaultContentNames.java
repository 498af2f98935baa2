/*
 * Gathers fixed names of default sites, welcome pages, templates and component references for
 * blogs, forums, wikis, HTML content and several list kinds, as plain string constants grouped by
 * the block comments. Many constants share a value with others, so changing one string does not
 * change its twins, and a group has to be edited value by value. The values keep their spaces and
 * case exactly as written.
 */
package com.ibm.workplace.wcm.teamspace;

public class DefaultContentNames {

    /**
     * Generic welcome page name, separate from the per-type welcome page names below.
     */
    public static final String DEFAULT_WELCOME_PAGE_NAME = "welcome_page";
    
    /*
     * BLOG TEMPLATES AND REFERENCES
     */
    
    public static final String DEFAULT_BLOG_SITE_NAME = "Blog";
    public static final String DEFAULT_BLOG_NAME = "team_blog";
    public static final String DEFAULT_BLOG_WELCOME_PAGE_NAME = "team_blog_welcome";
    public static final String DEFAULT_BLOG_WELCOME_PAGE_TITLE = "Team Blog";
    
    /**
     * The entry presentation, authoring and archive templates all name blog_entry, and the menu
     * template adds the _view suffix.
     */
    public static final String BASE_BLOG_ENTRY_PRESENTATION_TEMPLATE = "blog_entry";
    public static final String BASE_BLOG_AUTHORING_TEMPLATE = "blog_entry";
    public static final String BLOG_MENU_CMPNT_REFERENCE = "Blog Entry";
    public static final String BASE_BLOG_MENU_TEMPLATE = "blog_entry_view";
    public static final String BASE_BLOG_ARCHIVE_TEMPLATE = "blog_entry";
    /**
     * The comments component value document_posts_show is also used for forums and wikis; the
     * reference that places it in a blog is comment_section.
     */
    public static final String BASE_BLOG_COMMENTS_COMPONENT = "document_posts_show";
    public static final String BLOG_COMMENTS_CMPNT_REFERENCE = "comment_section";
    
    /*
     * FORUMS TEMPLATES AND REFERENCES
     */
    
    public static final String DEFAULT_FORUM_SITE_NAME = "Discussions";
    /**
     * The default forum name All Forums contains a space.
     */
    public static final String DEFAULT_FORUM_NAME = "All Forums";
    public static final String DEFAULT_FORUM_WELCOME_PAGE_NAME = "team_discussion_welcome";
    public static final String DEFAULT_FORUM_WELCOME_PAGE_TITLE = "Welcome";
    
    /**
     * Forum-level templates, where the presentation name is the authoring name plus _main.
     */
    public static final String FORUM_AUTHORING_TEMPLATE = "discussion_forum";
    public static final String FORUM_PRESENTATION_TEMPLATE = "discussion_forum_main";
    /**
     * The forum menu reference and the thread view reference below both hold Forum Entry.
     */
    public static final String FORUM_MENU_CMPNT_REFERENCE = "Forum Entry";
    public static final String FORUM_MENU_TEMPLATE = "discussion_forum_topics_view";
    
    /**
     * Topic and reply templates follow the same pattern: the authoring name plus _main gives the
     * presentation name.
     */
    public static final String FORUM_TOPIC_AUTHORING_TEMPLATE = "discussion_topic";
    public static final String FORUM_TOPIC_PRESENTATION_TEMPLATE = "discussion_topic_main";
    public static final String FORUM_REPLY_AUTHORING_TEMPLATE = "discussion_post";
    public static final String FORUM_REPLY_PRESENTATION_TEMPLATE = "discussion_post_main";
    /**
     * This value has a space between current and topic, unlike the underscore-joined names around
     * it; keep it as written.
     */
    public static final String FORUM_THREAD_VIEW_MENU_TEMPLATE = "posts_in_current topic";
    public static final String FORUM_THREAD_VIEW_CMPNT_REFERENCE = "Forum Entry";
    /**
     * The archive template is discussion_entry, and the comments component is the one shared with
     * blogs and wikis.
     */
    public static final String BASE_FORUM_ARCHIVE_TEMPLATE = "discussion_entry";
    public static final String BASE_FORUM_COMMENTS_COMPONENT = "document_posts_show";
    
    /*
     * WIKI TEMPLATES AND REFERENCES
     */
    
    public static final String DEFAULT_WIKI_SITE_NAME = "wiki";
    /**
     * Wiki names use the same team_ prefix as the blog names.
     */
    public static final String DEFAULT_WIKI_NAME = "team_wiki";
    public static final String DEFAULT_WIKI_WELCOME_PAGE_NAME = "team_wiki_welcome";
    public static final String DEFAULT_WIKI_WELCOME_PAGE_TITLE = "Team Wiki";
    /**
     * Wiki area templates: the authoring template is named welcome, and the area menu template is
     * the same wiki_pages as the page menu template.
     */
    public static final String WIKI_AREA_PRESENTATION_TEMPLATE = "wiki_main";
    public static final String WIKI_AREA_AUTHORING_TEMPLATE = "welcome";
    public static final String WIKI_AREA_MENU_TEMPLATE = "wiki_pages";
    /**
     * The area, wiki and page menu references all hold Wiki Entry.
     */
    public static final String WIKI_AREA_MENU_CMPNT_REFERENCE = "Wiki Entry";
    public static final String WIKI_MENU_CMPNT_REFERENCE = "Wiki Entry";
    
    /**
     * Page authoring and presentation templates share the name wiki_page.
     */
    public static final String WIKI_PAGE_AUTHORING_TEMPLATE = "wiki_page";
    public static final String WIKI_PAGE_PRESENTATION_TEMPLATE = "wiki_page";
    public static final String WIKI_PAGE_MENU_TEMPLATE = "wiki_pages";
    public static final String WIKI_PAGE_MENU_CMPNT_REFERENCE = "Wiki Entry";
    /**
     * Archive template wiki_entry, plus the comments component shared with blogs and forums.
     */
    public static final String BASE_WIKI_ARCHIVE_TEMPLATE = "wiki_entry";
    public static final String BASE_WIKI_COMMENTS_COMPONENT = "document_posts_show";
    
    
    /*
     * HTML TEMPLATES AND REFERENCES
     */
    
   public static final String DEFAULT_HTML_SITE_NAME = "Html";
   /**
    * HTML content defaults: the item name is Component and the welcome page name is HtmlContent,
    * under the site name Html above.
    */
   public static final String DEFAULT_HTML_NAME = "Component";
   public static final String DEFAULT_HTML_WELCOME_PAGE_NAME = "HtmlContent";
   public static final String DEFAULT_HTML_WELCOME_PAGE_TITLE = "Html Content";

   /*
    * LISTS TEMPLATES AND REFERENCES
    */
   
    public static final String BASE_LIST_ENTRY_PRESENTATION_TEMPLATE = "list_view_content";
    public static final String BASE_LIST_MENU_CMPNT_REFERENCE = "menu";
   public static final String BASE_LIST_WELCOME_PAGE_NAME = "team_list_welcome";
   public static final String BASE_LIST_NAME = "items";
    
    // AGENDAS
    public static final String DEFAULT_AGENDAS_LIST_SITE_NAME = "agendas";
    /**
     * Each list kind has a lower-case site name, a title-case welcome title, a list_ authoring
     * template, a _list menu template and the shared list_entry archive template.
     */
    public static final String DEFAULT_AGENDAS_LIST_WELCOME_PAGE_TITLE = "Agendas";
    public static final String BASE_AGENDAS_LIST_AUTHORING_TEMPLATE = "list_agenda";
    public static final String BASE_AGENDAS_LIST_MENU_TEMPLATE = "agenda_list";
    public static final String BASE_AGENDAS_LIST_ARCHIVE_TEMPLATE = "list_entry";

    // ANNOUNCEMENTS
    public static final String DEFAULT_ANNOUNCEMENTS_LIST_SITE_NAME = "announcements";
    public static final String DEFAULT_ANNOUNCEMENTS_LIST_WELCOME_PAGE_TITLE = "Announcements";
    public static final String BASE_ANNOUNCEMENTS_LIST_AUTHORING_TEMPLATE = "list_announcement";
    public static final String BASE_ANNOUNCEMENTS_LIST_MENU_TEMPLATE = "announcement_list";
    public static final String BASE_ANNOUNCEMENTS_LIST_ARCHIVE_TEMPLATE = "list_entry";
    
    // CONTACTS
    public static final String DEFAULT_CONTACTS_LIST_SITE_NAME = "contacts";
    public static final String DEFAULT_CONTACTS_LIST_WELCOME_PAGE_TITLE = "Contacts";
    public static final String BASE_CONTACTS_LIST_AUTHORING_TEMPLATE = "list_contact";
    public static final String BASE_CONTACTS_LIST_MENU_TEMPLATE = "contact_list";
    public static final String BASE_CONTACTS_LIST_ARCHIVE_TEMPLATE = "list_entry";
    
    // FAQs
    public static final String DEFAULT_FAQs_LIST_SITE_NAME = "faqs";
    public static final String DEFAULT_FAQs_LIST_WELCOME_PAGE_TITLE = "FAQs";
    public static final String BASE_FAQs_LIST_AUTHORING_TEMPLATE = "list_faq";
    public static final String BASE_FAQs_LIST_MENU_TEMPLATE = "faq_list";
    public static final String BASE_FAQs_LIST_ARCHIVE_TEMPLATE = "list_entry";

    // LINKS
    public static final String DEFAULT_LINKS_LIST_SITE_NAME = "links";
    public static final String DEFAULT_LINKS_LIST_WELCOME_PAGE_TITLE = "Links";
    public static final String BASE_LINKS_LIST_AUTHORING_TEMPLATE = "list_link";
    public static final String BASE_LINKS_LIST_MENU_TEMPLATE = "link_list";
    public static final String BASE_LINKS_LIST_ARCHIVE_TEMPLATE = "list_entry";

    // ISSUES
    public static final String DEFAULT_ISSUES_LIST_SITE_NAME = "issues";
    public static final String DEFAULT_ISSUES_LIST_WELCOME_PAGE_TITLE = "Issues";
    public static final String BASE_ISSUES_LIST_AUTHORING_TEMPLATE = "list_issue";
    public static final String BASE_ISSUES_LIST_MENU_TEMPLATE = "issue_list";
    public static final String BASE_ISSUES_LIST_ARCHIVE_TEMPLATE = "list_entry";
    
    // PROJECT TASKS
    public static final String DEFAULT_PROJECT_TASKS_LIST_SITE_NAME = "project_tasks";
    /**
     * Project tasks has a two-word title, and its names join the words with underscores, as in
     * project_tasks and list_project_task.
     */
    public static final String DEFAULT_PROJECT_TASKS_LIST_WELCOME_PAGE_TITLE = "Project Tasks";
    public static final String BASE_PROJECT_TASKS_LIST_AUTHORING_TEMPLATE = "list_project_task";
    public static final String BASE_PROJECT_TASKS_LIST_MENU_TEMPLATE = "project_task_list";
    public static final String BASE_PROJECT_TASKS_LIST_ARCHIVE_TEMPLATE = "list_entry";
    
    // VACATIONS
    public static final String DEFAULT_VACATIONS_LIST_SITE_NAME = "vacations";
    public static final String DEFAULT_VACATIONS_LIST_WELCOME_PAGE_TITLE = "Vacations";
    /**
     * Vacations templates use the plural, list_vacations and vacations_list, while the other list
     * kinds use the singular.
     */
    public static final String BASE_VACATIONS_LIST_AUTHORING_TEMPLATE = "list_vacations";
    public static final String BASE_VACATIONS_LIST_MENU_TEMPLATE = "vacations_list";
    /**
     * The archive template is list_entry, as for every other list kind.
     */
    public static final String BASE_VACATIONS_LIST_ARCHIVE_TEMPLATE = "list_entry";
    
}
