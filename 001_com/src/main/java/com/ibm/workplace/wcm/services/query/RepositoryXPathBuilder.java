package com.ibm.workplace.wcm.services.query;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.AlternateDesignCmpnt;
import com.selmevio.pluto.cmpnt.AlternateLinkCmpnt;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.AttributeReferenceCmpnt;
import com.selmevio.pluto.cmpnt.BasePathCmpnt;
import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.ConfigParamCmpnt;
import com.selmevio.pluto.cmpnt.ContentSpotCmpnt;
import com.selmevio.pluto.cmpnt.ContextPathCmpnt;
import com.selmevio.pluto.cmpnt.DateCmpnt;
import com.selmevio.pluto.cmpnt.FEDCmpnt;
import com.selmevio.pluto.cmpnt.FEDCmpntReference;
import com.selmevio.pluto.cmpnt.FileResourceCmpnt;
import com.selmevio.pluto.cmpnt.HTMLCmpnt;
import com.selmevio.pluto.cmpnt.HistoryCmpnt;
import com.selmevio.pluto.cmpnt.IDCmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.IndentCmpnt;
import com.selmevio.pluto.cmpnt.IndexCmpnt;
import com.selmevio.pluto.cmpnt.InlineEditCmpnt;
import com.selmevio.pluto.cmpnt.InlineEditCmpntReference;
import com.selmevio.pluto.cmpnt.JSPCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.selmevio.pluto.cmpnt.NavigatorCmpnt;
import com.selmevio.pluto.cmpnt.NoPrefixBasePathCmpnt;
import com.selmevio.pluto.cmpnt.NoPrefixServletPathCmpnt;
import com.selmevio.pluto.cmpnt.NumericCmpnt;
import com.selmevio.pluto.cmpnt.OptionSelectionCmpnt;
import com.selmevio.pluto.cmpnt.PDMCmpnt;
import com.selmevio.pluto.cmpnt.PDMCmpntReference;
import com.selmevio.pluto.cmpnt.PageInfoCmpnt;
import com.selmevio.pluto.cmpnt.PagingCmpnt;
import com.selmevio.pluto.cmpnt.PlaceholderCmpnt;
import com.selmevio.pluto.cmpnt.PrefixPathCmpnt;
import com.selmevio.pluto.cmpnt.ProfileCmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.cmpnt.SearchCmpnt;
import com.selmevio.pluto.cmpnt.SecurityCmpnt;
import com.selmevio.pluto.cmpnt.ServletPathCmpnt;
import com.selmevio.pluto.cmpnt.ShortTextCmpnt;
import com.selmevio.pluto.cmpnt.StyleSheetCmpnt;
import com.selmevio.pluto.cmpnt.StyleSheetCmpntReference;
import com.selmevio.pluto.cmpnt.TaxonomyCmpnt;
import com.selmevio.pluto.cmpnt.TemporaryImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.cmpnt.UserSelectionCmpnt;
import com.selmevio.pluto.cmpnt.UsernameCmpnt;
import com.selmevio.pluto.cmpnt.WCMURLCmpnt;
import com.selmevio.pluto.cmpnt.WorkflowCmpnt;
import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.HierarchicalAreaTemplate;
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
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Property;
import com.ibm.portal.um.Group;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectItemSummary;
import com.ibm.workplace.wcm.data.project.ProjectState;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

public final class RepositoryXPathBuilder {

    private static Logger s_logger = 
        WCMLogger.getLogger(RepositoryXPathBuilder.class);
    
    private final static String VERTICAL_BAR = " | ";
    public final static String ASC = "ascending";
    public final static String DESC = "descending";
    
    public final static String CONDITION_SEP = ",";

    /**
     * Resolved during class initialisation, as are the static blocks below, so DataLayerManager
     * must already provide its transformer utilities when this class loads.
     */
    private static final String FOLDER_CLASSIFICATION = DataLayerManager.getTransformerUtils()
            .getClassificationForWCMClass(Folder.class);
    public static final String FOLDER_PREDICATE = XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
            "ibmcontentwcm:classification", FOLDER_CLASSIFICATION);
    
    public static final String ALL_WORKFLOW_ACTION_TYPES =
        XPathUtil.elementByType("*", "ibmcontentwcm:workflowAction") +
        "|" +
        XPathUtil.elementByType("*", "ibmcontentwcm:scheduledMoveAction") +
        "|" +
        XPathUtil.elementByType("*", "ibmcontentwcm:publishAction") +
        "|" +
        XPathUtil.elementByType("*", "ibmcontentwcm:emailAction") +
        "|" +
        XPathUtil.elementByType("*", "ibmcontentwcm:expireAction") +
        "|" +
        XPathUtil.elementByType("*", "ibmcontentwcm:customAction");

    /**
     * All types that are organized within the content tree.
     */
    public static final String ALL_CONTROLLABLE_TYPES =
        XPathUtil.elementByType("*", "ibmcontentwcm:authoringTemplate")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:webCategory")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:siteArea")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:webContent")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:webContentLink")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:presentationTemplate")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:workflow")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:workflowStage")
        + "|"
        + ALL_WORKFLOW_ACTION_TYPES;

    /**
     * Types whose items can be approved; content links and workflow
     * objects are not included.
     */
    public static final String ALL_APPROVABLE_CONTROLLABLES = 
    	    XPathUtil.elementByType("*", "ibmcontentwcm:authoringTemplate")
    	    + "|"
    	    + XPathUtil.elementByType("*", "ibmcontentwcm:webCategory")
    	    + "|"
    	    + XPathUtil.elementByType("*", "ibmcontentwcm:siteArea")
    	    + "|"
    	    + XPathUtil.elementByType("*", "ibmcontentwcm:webContent")
    	    + "|"
    	    + XPathUtil.elementByType("*", "ibmcontentwcm:presentationTemplate");
    
    /**
     * All types that can be included in a project.
     */
    public static final String ALL_PROJECT_CONTROLLABLE_TYPES =
        XPathUtil.elementByType("*", "ibmcontentwcm:authoringTemplate")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:webCategory")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:siteArea")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:webContent")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:webContentLink")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:presentationTemplate");
    
    /**
     * All types that can be located within web folder
     */
    public static final String ALL_CONTROLLABLE_TYPES_IN_FODLER =
        XPathUtil.elementByType("*", "ibmcontentwcm:webFolder")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:authoringTemplate")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:webContent")
        + "|"
        + XPathUtil.elementByType("*", "ibmcontentwcm:presentationTemplate");
    
    /**
     * All types that can be queried via the API.  Currently this is the set of
     * controllables
     */
    public static final String ALL_API_QUERYABLE_TYPES = ALL_CONTROLLABLE_TYPES;
    
    private static final String[] ALL_TEMPLATE_CLASSIFICATIONS;
    private static final String[] ALL_HIERARCHICAL_TEMPLATE_CLASSIFICATIONS;
    private static final String[] ALL_TEMPLATED_TYPES_CLASSIFICATIONS;
    private static final String[] ALL_HIERARCHICAL_TEMPLATED_TYPES_CLASSIFICATIONS;
    private static final String[] ALL_CMPNT_CLASSIFICATIONS;
    private static final String[] ALL_WORKFLOW_ACTION_CLASSIFICATIONS;
    /**
     * Parenthesised form of the union, so that a following predicate applies to every controllable
     * type rather than only to the last member.
     */
    private static final String ALL_CONTROLLABLES = "(" + ALL_CONTROLLABLE_TYPES + ")";
    private static final String ALL_APPROVABLE_CONTROLLABLE_TYPES = "(" + ALL_APPROVABLE_CONTROLLABLES + ")";
    
    /**
     * Map of abstract Controllable types to the non-abstract types that extend
     * them.
     */
    public static final Map<Class<? extends Controllable>, Class<? extends Controllable>[]> 
        ABSTRACT_CONTROLLABLE_TO_CHILDREN;
    static
    {
        // Keys are looked up by exact class, both below and in relativePathByType, so a subclass
        // of a key is not expanded.
        ABSTRACT_CONTROLLABLE_TO_CHILDREN = 
                new HashMap<Class<? extends Controllable>, Class<? extends Controllable>[]>();
        
        ABSTRACT_CONTROLLABLE_TO_CHILDREN.put(Template.class,
                new Class[] { ContentTemplate.class, SiteAreaTemplate.class, });
        ABSTRACT_CONTROLLABLE_TO_CHILDREN.put(HierarchicalAreaTemplate.class,
                new Class[] { SiteAreaTemplate.class });
        ABSTRACT_CONTROLLABLE_TO_CHILDREN.put(TemplatedControllable.class,
                new Class[] { Content.class, SiteArea.class });
        ABSTRACT_CONTROLLABLE_TO_CHILDREN.put(HierarchicalTemplatedControllable.class,
                new Class[] { SiteArea.class });
        ABSTRACT_CONTROLLABLE_TO_CHILDREN.put(WorkflowAction.class,
                new Class[] { PublishAction.class, ExpireAction.class,
                              EmailAction.class, ScheduledMoveAction.class,
                              VersionAction.class, CustomAction.class });
        ABSTRACT_CONTROLLABLE_TO_CHILDREN.put(Cmpnt.class,
                new Class[] {
                        AlternateDesignCmpnt.class,
                        AlternateLinkCmpnt.class,
                        ArrayCmpnt.class,
                        HTMLCmpnt.class,
                        AttributeReferenceCmpnt.class,
                        BasePathCmpnt.class,
                        ConfigParamCmpnt.class,
                        ContextPathCmpnt.class,
                        FEDCmpnt.class,
                        FormatterCmpnt.class,
                        IndentCmpnt.class,
                        IndexCmpnt.class,
                        ContentSpotCmpnt.class,
                        MenuCmpnt.class,
                        NavigatorCmpnt.class,
                        PagingCmpnt.class,
                        SearchCmpnt.class,
                        JSPCmpnt.class,
                        LinkCmpnt.class,
                        NoPrefixBasePathCmpnt.class,
                        NoPrefixServletPathCmpnt.class,
                        NumericCmpnt.class,
                        OptionSelectionCmpnt.class,
                        PageInfoCmpnt.class,
                        PDMCmpnt.class,
                        PrefixPathCmpnt.class,
                        ResourceCmpnt.class,
                        FileResourceCmpnt.class,
                        StyleSheetCmpnt.class,
                        ImageResourceCmpnt.class,
                        TemporaryImageResourceCmpnt.class,
                        ServletPathCmpnt.class,
                        TaxonomyCmpnt.class,
                        TextCmpnt.class,
                        ShortTextCmpnt.class,
                        InlineEditCmpnt.class,
                        PlaceholderCmpnt.class,
                        UsernameCmpnt.class,
                        UserSelectionCmpnt.class,
                        WCMURLCmpnt.class,
                        BaseReferenceCmpnt.class,
                        CmpntReference.class,
                        FEDCmpntReference.class,
                        InlineEditCmpntReference.class,
                        PDMCmpntReference.class,
                        StyleSheetCmpntReference.class,
                        HistoryCmpnt.class,
                        IDCmpnt.class,
                        ProfileCmpnt.class,
                        SecurityCmpnt.class,
                        WorkflowCmpnt.class,
                        DateCmpnt.class });

        // Each abstract type's children are turned into classifications at class load. Children
        // without a classification are dropped, so an array can be shorter than its child list.
        // Order follows the child arrays in the map.
        List controllableList = new ArrayList();
        for (Class controllableType : ABSTRACT_CONTROLLABLE_TO_CHILDREN.get(Template.class))
        {
            String value = DataLayerManager.getTransformerUtils()
                    .getClassificationForWCMClass(controllableType);
            if (value != null)
            {
                controllableList.add(value);
            }
        }
        ALL_TEMPLATE_CLASSIFICATIONS = (String[])controllableList.toArray(
                new String[controllableList.size()]);
        
        controllableList = new ArrayList();

        for (Class controllableType : ABSTRACT_CONTROLLABLE_TO_CHILDREN.get(HierarchicalAreaTemplate.class))
        {
            String value = DataLayerManager.getTransformerUtils()
                    .getClassificationForWCMClass(controllableType);
            if (value != null)
            {
                controllableList.add(value);
            }
        }
        ALL_HIERARCHICAL_TEMPLATE_CLASSIFICATIONS = (String[])controllableList.toArray(
                new String[controllableList.size()]);        
        
        controllableList = new ArrayList();

        for (Class controllableType : ABSTRACT_CONTROLLABLE_TO_CHILDREN.get(TemplatedControllable.class))
        {
            String value = DataLayerManager.getTransformerUtils()
                    .getClassificationForWCMClass(controllableType);
            if (value != null)
            {
                controllableList.add(value);
            }
        }
        ALL_TEMPLATED_TYPES_CLASSIFICATIONS = (String[])controllableList.toArray(
                new String[controllableList.size()]);    
        
        
        controllableList = new ArrayList();

        for (Class controllableType : ABSTRACT_CONTROLLABLE_TO_CHILDREN.get(HierarchicalTemplatedControllable.class))
        {
            String value = DataLayerManager.getTransformerUtils()
                    .getClassificationForWCMClass(controllableType);
            if (value != null)
            {
                controllableList.add(value);
            }
        }
        ALL_HIERARCHICAL_TEMPLATED_TYPES_CLASSIFICATIONS = 
                (String[])controllableList.toArray(new String[controllableList.size()]);   
        
        
        controllableList = new ArrayList();
        for (Class controllableType : ABSTRACT_CONTROLLABLE_TO_CHILDREN.get(Cmpnt.class))
        {
            String value = DataLayerManager.getTransformerUtils()
                    .getClassificationForWCMClass(controllableType);
            if (value != null)
            {
                controllableList.add(value);
            }
        }
        ALL_CMPNT_CLASSIFICATIONS = (String[])controllableList.toArray(
                new String[controllableList.size()]);  
        
        
        controllableList = new ArrayList();
        for (Class controllableType : ABSTRACT_CONTROLLABLE_TO_CHILDREN.get(WorkflowAction.class))
        {
            String value = DataLayerManager.getTransformerUtils()
                    .getClassificationForWCMClass(controllableType);
            if (value != null)
            {
                controllableList.add(value);
            }
        }
        ALL_WORKFLOW_ACTION_CLASSIFICATIONS = (String[])controllableList.toArray(
                new String[controllableList.size()]); 
    }
    
    /**
     * Map of sort key names to the property names used to sort the results.
     */
    private static Map<String, String> s_sortKeyNames;
    static
    {
        s_sortKeyNames = new HashMap<String,String>(10);
        s_sortKeyNames.put("name", "@ibmcontentwcm:name");
        s_sortKeyNames.put("title", "@icm:title");
        s_sortKeyNames.put("description", "@icm:description");
        s_sortKeyNames.put("expiryDate", "@icm:expirationDate");
        s_sortKeyNames.put("lastModifiedDate", "@jcr:lastModified");
        s_sortKeyNames.put("generalDateOne", "@ibmcontentwcm:generalDateOne");
        s_sortKeyNames.put("generalDateTwo", "@ibmcontentwcm:generalDateTwo");
        s_sortKeyNames.put("publishDate", "@icm:effectiveDate");
        s_sortKeyNames.put("creationDate", "@jcr:created");
     
    }
    
    /**
     * Types whose node type alone identifies them in a recursive query,
     * so no classification predicate is needed.
     */
    private final static Set<Class<? extends Controllable>> SINGLE_CLASSIFICATION_TYPES_WITH_RECURSE;
    static
    {
        SINGLE_CLASSIFICATION_TYPES_WITH_RECURSE = new HashSet<Class<? extends Controllable>>(6);
        SINGLE_CLASSIFICATION_TYPES_WITH_RECURSE.add(Style.class);
        SINGLE_CLASSIFICATION_TYPES_WITH_RECURSE.add(Workflow.class);
        SINGLE_CLASSIFICATION_TYPES_WITH_RECURSE.add(WorkflowStage.class);
        SINGLE_CLASSIFICATION_TYPES_WITH_RECURSE.add(WorkflowAction.class);
        SINGLE_CLASSIFICATION_TYPES_WITH_RECURSE.add(Project.class);
        SINGLE_CLASSIFICATION_TYPES_WITH_RECURSE.add(Folder.class);
    }
    
    /**
     * {@link Controllable} types that can be positioned.
     */
    private final static Class<? extends Controllable>[] POSITIONABLE_NODE_TYPE_CLASSES =
        new Class[] { Content.class, ContentLink.class, PortalPage.class, SiteArea.class };

    /**
     * Array of all {@link Controllable} types that can be positioned.
     */
    public final static String[] POSITIONABLE_NODE_TYPES;
    static {
        POSITIONABLE_NODE_TYPES = new String[] {
                "ibmcontentwcm:siteArea",
                "ibmcontentwcm:webContent",
                "ibmcontentwcm:webContentLink"
        };
    }
    
    public final static String[] POSITIONABLE_NODE_TYPES_LINKS_DISABLED;
    static {
        POSITIONABLE_NODE_TYPES_LINKS_DISABLED = new String[] {
                "ibmcontentwcm:siteArea",
                "ibmcontentwcm:webContent",
        };
    }
    
    /**
     * Array of all {@link Controllable} types that can be sized.
     */
    private final static Class<? extends Controllable>[] SIZABLE_ELEMENTS = new Class[] { 
            ArrayCmpnt.class, ImageResourceCmpnt.class, FileResourceCmpnt.class, TextCmpnt.class };

    /**
     * Used by getContentSearchString: the two-element array when content links are included in the
     * search, the single-element one otherwise.
     */
    private final static Class<? extends Controllable>[] s_contentClassTypes = new Class[] { Content.class,
            ContentLink.class };
    private final static Class<? extends Controllable>[] s_contentClassType = new Class[] { Content.class };

    /**
     * Types whose node type alone identifies them in a non-recursive query,
     * so no classification predicate is needed.
     */
    private final static Set<Class<? extends Controllable>> SINGLE_CLASSIFICATION_TYPES_WITHOUT_RECURSE;
    static
    {
        SINGLE_CLASSIFICATION_TYPES_WITHOUT_RECURSE = new HashSet<Class<? extends Controllable>>(10);
        // Copies the recursive set, so this static block must stay after the one that fills
        // SINGLE_CLASSIFICATION_TYPES_WITH_RECURSE.
        SINGLE_CLASSIFICATION_TYPES_WITHOUT_RECURSE.addAll(SINGLE_CLASSIFICATION_TYPES_WITH_RECURSE);
        SINGLE_CLASSIFICATION_TYPES_WITHOUT_RECURSE.add(Taxonomy.class);
        SINGLE_CLASSIFICATION_TYPES_WITHOUT_RECURSE.add(Category.class);
    }
    
    /**
     * XPath query to find draft items
     */
    public static final String DRAFT_PREDICATE = 
        "(" + 
        XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "ibmcontentwcm:workflowStatus", 0L) +
        " )";

    /**
     * XPath query to find live published items
     */
    public static final String PUBLISHED_PREDICATE = 
        "(" + 
        XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "ibmcontentwcm:workflowStatus", 1L) +
        " )";
    
    /**
     * XPath predicate to match items that have no workflow status
     */
    public static final String NOT_DEFINED_WORKFLOW_PREDICATE =
        XPathUtil.notDefinedPredicate("ibmcontentwcm:workflowStatus");
    
    /**
     * XPath query to find expired items
     */
    public static final String EXPIRED_PREDICATE = 
        "(" + 
        XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "ibmcontentwcm:workflowStatus", 2L) +
        " )";
    
    /**
     * XPath query to find deleted items
     */
    public static final String DELETED_PREDICATE =
        "(" +
        XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "ibmcontentwcm:workflowStatus", 3L) +
        " )";
    
    /**
     * Properties listed here are sorted on their raw value in evaluateSortColumn, not through
     * sortkey with a locale.
     */
    private static final Set<String> s_nonSortKeyProperties;
    
    static
    {
        s_nonSortKeyProperties = new HashSet<String>();
        s_nonSortKeyProperties.add("ibmcontentwcm:position");
        s_nonSortKeyProperties.add("jcr:lastModified");
        s_nonSortKeyProperties.add("jcr:created");
        s_nonSortKeyProperties.add("ibmcontentwcm:deletionDate");
        s_nonSortKeyProperties.add("ibmcontentwcm:projectState");
        s_nonSortKeyProperties.add("ibmcontentwcm:projectPublishDate");
    }

    /**
     * Passed as p_source to evaluateSortColumn. Only SOURCE_DELETED changes behaviour, switching
     * the component type column to deletionClassification.
     */
    public static final int SOURCE_STANDARD = 1;
    public static final int SOURCE_DELETED = 256;
    
    
    /**
     * Private constructor, this is a utility class.
     */
    private RepositoryXPathBuilder()
    {
        super();
    }

    /**
     * Doubles single quotes so the value can be placed inside a quoted XPath string literal.
     */
    private static String quoteLiteral(String p_value)
    {
        // Example: O'Neil becomes O''Neil, which the XPath parser reads back as one quote. A null
        // value stays null, and StringBuilder.append then writes the text null into the query.
        return (p_value == null) ? null : p_value.replace("'", "''");
    }
    /**
     * Appends sort terms only, without "order by". Several terms are separated by CONDITION_SEP.
     * p_columnName must not be null, while locale is used only by the sortkey branch.
     */
    public static void evaluateSortColumn(StringBuilder p_buffer, int p_source, String p_propertyName, String p_columnName, boolean p_ascending, Locale locale)
    {
        if (s_logger.isLoggable(Level.FINER))
        	s_logger.finer("evaluateSortColumn: p_propertyName: " + p_propertyName
                               + ", p_columnName: " + p_columnName);

    	
        String order = (p_ascending) ? ASC : DESC;
        
        if (p_columnName.equals("WORKFLOW_STATUS"))
        {
            // Two columns: workflow status and pending status.
            p_buffer.append(" @").append("ibmcontentwcm:workflowStatus").append(" ").append(order)
                    .append(CONDITION_SEP)
                    .append(" @").append("ibmcontentwcm:workflowPending").append(" ").append(order);
        }
        else if (p_columnName.equals("IS_CHECKED_OUT"))
        {
            // Checked-out sorting groups by classification first, then by jcr:isCheckedOut within
            // each group.
            p_buffer.append(" @").append("ibmcontentwcm:classification").append(" ").append(order)
                    .append(CONDITION_SEP)
                    .append(" @").append("jcr:isCheckedOut").append(" ").append(order);
        }
        else if (p_columnName.equals("COMPONENT_TYPE")
            || p_columnName.equals("LIB_COMPONENT_TYPE"))
        {
            // Deleted items are deletion summaries, whose type is held in deletionClassification
            // instead of classification.
            if ( p_source != SOURCE_DELETED )
            {
                p_buffer.append(" @").append("ibmcontentwcm:classification").append(" ").append(order);
            }
            else
            {
                p_buffer.append(" @").append("ibmcontentwcm:deletionClassification").append(" ").append(order);           
            }
            p_buffer.append(CONDITION_SEP)
                    .append(" @").append("jcr:isCheckedOut").append(" ").append(order);
        }
        else if (s_nonSortKeyProperties.contains(p_propertyName))
        {
            // If it requested to be sorted by properties that are not provided for sort key,
            // just add the property with its value.
            p_buffer.append(" @").append(p_propertyName).append(" ").append(order);
        }
        else
        {
            // Other properties are sorted through sortkey with the locale string, so text is
            // ordered per locale. For Locale.US this gives sortkey(@icm:title, 'en_US') ascending.
            p_buffer.append(" sortkey(@").append(p_propertyName).append(", '")
            .append(locale.toString()).append("') ").append(order);
        }
        
        if (s_logger.isLoggable(Level.FINER))
        	s_logger.finer("evaluateSortColumn: buffer=" + p_buffer.toString());
    }

    /**
     * Utility method to format the Library predicate.
     * 
     * @param p_libraries An array of libraries.
     * @return A predicate matching items in any of the libraries.
     */
    public static String getLibraryPredicate(Library[] p_libraries)
    {
        Library lib;
        // One id per library, in array order. The predicate matches an item whose libraryUuid
        // equals any of them. A null library element throws NullPointerException.
        String[] values = new String[p_libraries.length];
        for (int i = 0; i < p_libraries.length; i++)
        {
            lib = p_libraries[i];
            values[i] = lib.getId();
        }
        return XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                "ibmcontentwcm:libraryUuid", values);
    }

    public static void getPrototypePredicate(boolean prototype, StringBuilder buffer)
    {
        // Appends the bare equality test without brackets. Callers supply the brackets or the
        // joining operators.
        buffer
                .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "ibmcontentwcm:isPrototype",
                        prototype));
    }
    /**
     * Build a predicate query portion to limit results based on the
     * Workflow Status values. This supports all available status type values.
     *
     * @param buffer The StringBuilder object to append to.
     * @param workflowStatusSelector The selected workflow statuses.
     */
    public static void addWorkflowStatusPredicate(StringBuilder buffer, 
                                            WorkflowStatusSelector workflowStatusSelector)
    {
    	// A null selector, or one with all statuses selected, adds nothing. Otherwise a selector
    	// that reports none selected throws IllegalArgumentException before anything is appended.
    	if ((workflowStatusSelector != null)
    		&& (!workflowStatusSelector.isAllSelected()))
    	{
	    	if (workflowStatusSelector.isNoneSelected())
	    	{	    	
	    		throw new IllegalArgumentException("Need to specify publish or expired to enable workflow status predicate");    	
	    	}
	    	else
	    	{
	            appendWorkflowStatus(buffer, workflowStatusSelector);
	    	}
    	}
    }
    
    /**
     * Convert a content path to the associated XPath expression.
     * 
     * @param p_path The path to process
     * @return An XPath expression
     */
    public static String contentPathToXPath(List<String> p_path)
    {
        String contentName = null;
        
        // Works on a copy, so removing the last element never changes the caller's list.
        List<String> path = new ArrayList<String>(p_path);
        
        // Very fast check to see if this query is for a site area or other
        // component content
        if (path.size() > 3)
        {
            // More than three elements means library, site area, at least one nested site area and
            // a final item name. With exactly three, the last name is treated as a nested site
            // area. Example: [lib, news, sport, match] builds the path to lib/news/sport and then
            // matches match by name.
            contentName = path.remove(path.size() - 1);
        }

        // Throws IllegalArgumentException if fewer than two names remain, which can only happen
        // when the input itself was that short.
        String basePath = siteAreaPathToXPath(path);
        
        // If we have a name, we are querying for a component
        if (contentName != null)
        {
            StringBuilder newPath = new StringBuilder(basePath.length() + 64);
            newPath.append(basePath);

            // Content is in a folder under the siteArea
            newPath.append("/(");
            
            // Add site area precidate for if query is for SiteArea
            newPath.append(XPathUtil.elementByType("*", "ibmcontentwcm:siteArea"));
            
            // The final element may be a site area or a content item, so both are in the union and
            // the name predicate applies to every member.
            newPath.append(VERTICAL_BAR);

            // Add content precidate
            newPath.append(XPathUtil.elementByType("*", "ibmcontentwcm:webContent"));
            
            LibraryService libService = 
                WCMServiceManager.getService(LibraryService.class);
            // The library is looked up by the name at position 0 of the original path. Content
            // links join the union only for libraries that have them enabled.
            Library lib = libService.getLibrary(p_path.get(0));
            if (LibraryServiceUtils.isContentLinkEnabledLibrary(lib))
            {
                newPath.append(" | ");
                // Add content link precidate for if query is for ContentLink
                newPath.append(XPathUtil.elementByType("*", "ibmcontentwcm:webContentLink"));
            }
            
            // Single quotes in the name are doubled by quoteLiteral before the name goes inside
            // the quoted literal.
            newPath.append(")[");
            
            // Add new name name predicate for the component name.
            newPath.append("@").append("ibmcontentwcm:name").append(" = '")
                    .append(quoteLiteral(contentName)).append("']");
            return newPath.toString();
        }
        return basePath;
    }
    
    /**
     * Convert a SiteArea path to the associated XPath expression.
     * 
     * @param p_path The path of site area nodes.
     * 
     * @return An XPath expression
     */
    public static String siteAreaPathToXPath(String p_path)
    {
        // StringTokenizer skips empty tokens, so leading, trailing and doubled slashes are
        // ignored: /lib//news/ yields [lib, news].
        StringTokenizer st = new StringTokenizer(p_path, "/");
        List<String> path = new ArrayList<String>(st.countTokens());
        
        while (st.hasMoreTokens())
        {
            path.add(st.nextToken());
        }
        return siteAreaPathToXPath(path);

    }

    /**
     * Convert a SiteArea path to the associated XPath expression.
     * 
     * @param p_path An ordered list of each site area node in the path
     * 
     * @return An XPath expression
     */
    private static String siteAreaPathToXPath(List<String> p_path)
    {
        // Needs a library name and at least one site area name. Anything shorter is logged at
        // WARNING and rejected with IllegalArgumentException.
        if (p_path.size() < 2)
        {
            String message = ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.query.query", //$NON-NLS-1$
                    "INVALID_PATH_FORMAT", new Object[] { p_path }); //$NON-NLS-1$
            s_logger.log(Level.WARNING, message);
            throw new IllegalArgumentException(message);
        }
        Iterator<String> it = p_path.iterator();
        // The first element is the library label and the second the top site area. Each further
        // element adds one nested site area step with a single slash, so only direct children
        // match.
        String libraryName = it.next();
        String siteAreaName = it.next();
        
        StringBuilder newPath = new StringBuilder(256);
        // Workspace
        newPath.append("/").append("contentRoot");
        // Libraries
        newPath.append("//(");
        newPath.append(XPathUtil.elementByType("icm:libraries", "icm:documentLibrary"));
        newPath.append(")");
        // libname
        newPath.append("[@").append("icm:label").append("='")
               .append(quoteLiteral(libraryName)).append("']");
        // content
        newPath.append("/").append("Content");
        
        // sitearea
        newPath.append("/").append(XPathUtil.elementByType("*", "ibmcontentwcm:siteArea"));
        newPath.append("[@").append("ibmcontentwcm:name").append("= '").append(quoteLiteral(siteAreaName)).append("']");
        // Additional site areas must be nested
        while (it.hasNext())
        {
            newPath.append("/").append(XPathUtil.elementByType("*", "ibmcontentwcm:siteArea"));
            newPath.append("[@").append("ibmcontentwcm:name").append("='").append(quoteLiteral(it.next())).append("']");
        }
        
        return newPath.toString();
    }
    
    /**
     * Create a query string to retrieve all the site areas in the library,
     * excluding those that are decendents.
     * 
     * @param p_libraryName The name of the library to find all site areas from.
     * @return An XPath expression to find all the root site areas for a library.
     */
    public static String queryLibraryAllDirectSiteAreas(String p_libraryName)
    {
        // Uses a single slash after Content, so only top-level site areas of the library match,
        // not nested ones.
        StringBuilder newPath = new StringBuilder(256);
        // Workspace
        newPath.append("/").append("contentRoot");
        // Libraries
        newPath.append("//(");
        newPath.append(XPathUtil.elementByType("icm:libraries", "icm:documentLibrary"));
        newPath.append(")");
        // libname
        newPath.append("[@").append("icm:label").append("='")
               .append(quoteLiteral(p_libraryName)).append("']");
                
        // content
        newPath.append("/").append("Content");
        // sitearea
        newPath.append("/").append(XPathUtil.elementByType("*", "ibmcontentwcm:siteArea"));
        
        return newPath.toString();
    }

    /**
     * Create an xpath query string to retrieve a category by a forward-slash separated path.
     * 
     * @param libraryName The name of the library
     * @param p_path A forward-slash-delimited path of the category to query
     * @return Query string for an xpath query for the category
     */
    public static String categoryPathToXPath(String libraryName, String p_path)
    {
        StringTokenizer st = new StringTokenizer(p_path, "/");
        List<String> path = new ArrayList<String>(st.countTokens());
        
        while (st.hasMoreTokens())
        {
            path.add(st.nextToken());
        }
        
        return categoryPathToXPath(libraryName, path);
    }
    
    /**
     * Create an xpath query string to retrieve a category by a list of category names.
     * @param libraryName The name of the library
     * @param p_path An ordered list of each category name in the path
     * @return XPath expression to find a category
     */
    private static String categoryPathToXPath(String libraryName, List<String> p_path)
    {
        // At least two category names are required. The library is passed separately, so a single
        // top-level category name is rejected.
        if (p_path.size() < 2)
        {
            String message = ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.query.query", //$NON-NLS-1$
                    "INVALID_PATH_FORMAT", new Object[] { p_path }); //$NON-NLS-1$
            s_logger.log(Level.WARNING, message);
            throw new IllegalArgumentException(message);
        }
        Iterator<String> it = p_path.iterator();
        // The first name selects a category directly under Taxonomies, and each later name must be
        // a direct child of the one before it.
        String categoryName = it.next();
        
        StringBuilder newPath = new StringBuilder(256);
        // Workspace
        newPath.append("/").append("contentRoot");
        // Libraries
        newPath.append("//(");
        newPath.append(XPathUtil.elementByType("icm:libraries", "icm:documentLibrary"));
        newPath.append(")");
        // libname
        newPath.append("[@").append("icm:label").append("='")
               .append(quoteLiteral(libraryName)).append("']");
        // categories
        newPath.append("/").append("Taxonomies");
        
        // category
        newPath.append("/").append(XPathUtil.elementByType("*", "ibmcontentwcm:webCategory"));
        newPath.append("[@").append("ibmcontentwcm:name").append("= '").append(quoteLiteral(categoryName)).append("']");
        // Additional categories must be nested
        while (it.hasNext())
        {
            newPath.append("/").append(XPathUtil.elementByType("*", "ibmcontentwcm:webCategory"));
            newPath.append("[@").append("ibmcontentwcm:name").append("='").append(quoteLiteral(it.next())).append("']");
        }
        
        return newPath.toString();
    }
    /**
     * 
     * @param p_class The type of {@link Controllable} objects to select from the
     *                 repository.
     * @param p_deep Whether descendants are searched as well.
     * @param buff Builder object to add XPath relative path statement to.
     */
    public static void relativePathByType(Class<?> p_class, boolean p_deep, StringBuilder buff)
    {
        // Wraps the single class. See the array overload for how abstract and component types are
        // expanded.
        relativePathByType(new Class[] { p_class }, p_deep, buff);
    }
    
    /**
     * 
     * @param p_classes The type of {@link Controllable} objects to select from the
     *                  repository.
     * @param p_deep Whether heiarchal controllables should search siteareas that are
     *                decendents as well.
     * @param buff Builder object to add XPath relative path statement to. 
     */
    public static void relativePathByType(Class<?>[] p_classes, 
                                           boolean p_deep, StringBuilder buff)
    {
        // Keeps the classification predicate in place.
        relativePathByType(p_classes, p_deep, buff, false);
    }
    /**
     * 
     * @param p_classes The type of {@link Controllable} objects to select from the
     *                  repository.
     * @param p_deep Whether heiarchal controllables should search siteareas that are
     *                decendents as well.
     * @param buff Builder object to add XPath relative path statement to.
     * @param p_isRestrictedToLibrary If true then no classification predicate is added, so the
     * first predicate of the query can be the library id.
     */
    public static void relativePathByType(Class<?>[] p_classes, 
                                           boolean p_deep, StringBuilder buff, boolean p_isRestrictedToLibrary)
    {
        // Any exception raised while the path is built is logged at WARNING and swallowed. buff
        // keeps whatever was appended before the failure, and callers receive no error signal.
        try
        {
            buff.append("/");
            
            // It goes deep.
            if (p_deep)
            {
                buff.append("/");
            }
             
            List<Class<?>> classes = Arrays.asList(p_classes);
            
            Set<String> classifications = new HashSet<String>(classes.size());
            Set<Class<?>> checkedClasses = new HashSet<Class<?>>(classes.size() + 10);
            // Abstract types add their precomputed classification arrays, and concrete types add
            // their own classification when one is known. This set becomes the filter predicate,
            // so it must cover every concrete type that shares a node type with the others.
            for (Class<?> curClass : classes)
            {
                String type = DataLayerManager.
                        getTransformerUtils().getNodetypeForWCMClass( curClass);

                // If the class passed in is a general type instead of specific check what specific types make this up and
                // add those to the list of specific types to query for. Also add the classification for the general
                // type as well so that the sub-query against the classification property will yield results.
                if (Template.class.equals(curClass))
                {
                    classifications.addAll(Arrays.asList(ALL_TEMPLATE_CLASSIFICATIONS));
                }
                else if (HierarchicalAreaTemplate.class.equals(curClass))
                {
                    classifications.addAll(Arrays.asList(ALL_HIERARCHICAL_TEMPLATE_CLASSIFICATIONS));
                }
                else if (TemplatedControllable.class.equals(curClass))
                {
                    classifications.addAll(Arrays.asList(ALL_TEMPLATED_TYPES_CLASSIFICATIONS));
                }
                else if (HierarchicalTemplatedControllable.class.equals(curClass))
                {
                    classifications.addAll(Arrays.asList(ALL_HIERARCHICAL_TEMPLATED_TYPES_CLASSIFICATIONS));
                }
                else if (Cmpnt.class.equals(curClass))
                {
                    classifications.addAll(Arrays.asList(ALL_CMPNT_CLASSIFICATIONS));
                }
                else
                {
                    String classification = DataLayerManager.
                            getTransformerUtils().getClassificationForWCMClass(curClass);
                    if (classification != null)
                    {
                        classifications.add(classification);
                    }
                }
                
                // If the type couldn't be found and it is not and abstract controllable 
                if (type == null && !typeIsAbstractType(curClass.getName()))
                {
                    // Try to get the list of types that would make up the requested type.
                    Class<? extends Controllable>[] subTypes = ABSTRACT_CONTROLLABLE_TO_CHILDREN.get(curClass);
                    // Reached only when the class has no node type and is not Template,
                    // TemplatedControllable or Cmpnt. HierarchicalAreaTemplate and
                    // HierarchicalTemplatedControllable land here and are replaced by their
                    // concrete children from the map. A class with neither a node type nor a map
                    // entry is dropped from the path but keeps the classification added above, if
                    // it had one.
                    if (subTypes == null)
                    {
                        // Neither type nor a sub-type could be found, skip this type
                        if(s_logger.isLoggable(Level.FINE))
                            s_logger.fine("Skipping this unkown node type of the class (" + curClass.getName() + ").");
                        continue;
                    }
                    else
                    {
                        // Sub types were found, add them to the list to process.
                        checkedClasses.addAll(Arrays.asList(subTypes));
                    }
                }
                else
                {
                    // Every component subtype collapses to Cmpnt, so any number of component
                    // classes yields the single webContent node type below.
                    Class<?> mappedClass = null;
                    if (Cmpnt.class.isAssignableFrom(curClass))
                    {
                        mappedClass = Cmpnt.class;
                    } else {
                        mappedClass = curClass;
                    }
                    // Add the type to the list of checked
                    checkedClasses.add(mappedClass);
                }
            }
            
            // Fill in the base node types
            Set<String> nodeTypes = new HashSet<String>();
            // checkedClasses is a set, so repeated or collapsed classes produce each node type
            // once. Abstract template types map to authoringTemplate, and only the classification
            // predicate narrows them to the requested template kinds.
            for (Class<?> curClass : checkedClasses)
            {
                if (Template.class.equals(curClass) || HierarchicalAreaTemplate.class.equals(curClass))
                {
                    nodeTypes.add("ibmcontentwcm:authoringTemplate");
                }
                else if (TemplatedControllable.class.equals(curClass))
                {
                    nodeTypes.add("ibmcontentwcm:webContent");
                    nodeTypes.add("ibmcontentwcm:siteArea");
                }
                else if (HierarchicalTemplatedControllable.class.equals(curClass))
                {
                    nodeTypes.add("ibmcontentwcm:siteArea");
                }
                else if (Cmpnt.class.isAssignableFrom(curClass))
                {
                    nodeTypes.add("ibmcontentwcm:webContent");
                }
                else
                {
                    nodeTypes.add(DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(curClass));
                }
            }

            
            int numTypes = nodeTypes.size();
            // Parentheses are needed only for a union, so that a predicate appended here or by the
            // caller applies to every member. A single element stays bare.
            if (numTypes > 1)
            {
                buff.append("(");
            }
            
            // Build the type selection
            for (Iterator<String> i = nodeTypes.iterator(); i.hasNext();)
            {
                // Members are written in HashSet iteration order, not in the order the classes
                // were passed.
                String type = i.next();
                buff.append(XPathUtil.elementByType("*", type));
                
                // Add the union operator if any more are left
                if (i.hasNext())
                {
                    buff.append(VERTICAL_BAR);
                }
            }
            
            if (numTypes > 1)
            {
                buff.append(")");
            }
        
            if (!classifications.isEmpty() )
            {
                // The classification predicate is added when several classes were requested, or
                // when the single class is not in the set for the current depth. The && binds
                // tighter than ||, so with p_deep the WITH_RECURSE set decides, and without it the
                // WITHOUT_RECURSE set decides, which also exempts Taxonomy and Category. The size
                // check is on the classes passed in, not on the expanded set.
                boolean addPredicate = false;
                
                // If we have one node type or complex types, we need to add the predicate
                if (classes.size() == 1)
                {
                    Class<?> curType = classes.iterator().next();
                    
                    // Only types not identified by their node type alone need the predicate
                    if (p_deep && !SINGLE_CLASSIFICATION_TYPES_WITH_RECURSE.contains(curType)
                            || (!p_deep && !SINGLE_CLASSIFICATION_TYPES_WITHOUT_RECURSE.contains(curType)))
                    {
                        addPredicate = true;
                    }
                }
                else // More complex classes types to retrieve
                {
                    addPredicate = true;
                }
                
                // Add the predicate if we should add it, else the class was simple and classification already done.
                if (addPredicate && !p_isRestrictedToLibrary)
                {
                    // With p_isRestrictedToLibrary the classification predicate is left out even
                    // when it is needed, so a library predicate appended by the caller becomes the
                    // first predicate on the path.
                    buff.append("[");
                    buff.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "ibmcontentwcm:classification", 
                            classifications.toArray(new String[classifications.size()])));
                    buff.append("]");
                }
            }
        }
        catch (Exception exc)
        {
            s_logger.log(Level.WARNING, "Error building XPath for Query", exc);
        }
    }
    
    /**
     * Determine if the type passed in is an abstract controllable type that will have
     * additional subtypes we need to query for.
     * 
     * @param className
     *            The class name of the {@link Controllable} objects to be queried for.
     */
    public static boolean typeIsAbstractType(String className)
    {
        // Only Template, TemplatedControllable and Cmpnt count here. When the hierarchical
        // variants have no node type, relativePathByType expands them through
        // ABSTRACT_CONTROLLABLE_TO_CHILDREN instead.
        boolean result = false;
        if (className.equals(Template.class.getName())
            || className.equals(TemplatedControllable.class.getName())
            || className.equals(Cmpnt.class.getName()))
        {
            result = true;
        }
        
        return result;
    }
    
    
    /**
     * Query for&nbsp;a set of managed content model types.
     * 
     * @param p_class The type of {@link Controllable} objects to select from the
     *                 repository.
     * @param p_deep Whether heiarchal controllables should search siteareas that are
     *                decendents as well.
     * @param p_query Buffer to add restrictions to this query
     */
    public static void queryNodeByType(Class<?> p_class, 
                                       boolean p_deep, StringBuilder p_query)
    {
        p_query.append("/");
        // It goes deep.
        if (p_deep)
        {
            p_query.append("/");
        }
        
        String type = null;
        Set<String> nodeTypes = new HashSet<String>(10);
        
        // Need to provide support for all component types in one add statement here.
        if (p_class.getName().equals(Cmpnt.class.getName()))
        {
            // All component classes live in webContent nodes, so Cmpnt maps to that node type and
            // the LIKE predicate below selects components.
            nodeTypes.add("ibmcontentwcm:webContent");
        }
        else if (p_class.getName().equals(WorkflowAction.class.getName()))
        {
            // WorkflowAction is expanded to the node types of its concrete actions. Actions
            // without a node type are skipped.
            for (Class<? extends Controllable> curClass : ABSTRACT_CONTROLLABLE_TO_CHILDREN.get(p_class))
            {
                type = DataLayerManager.
                    getTransformerUtils().getNodetypeForWCMClass(curClass);
                if (type != null)
                {
                    nodeTypes.add(type);
                }
            }
        }
        else
        {
            type = DataLayerManager.
                    getTransformerUtils().getNodetypeForWCMClass( p_class );
            if (type != null)
            {
                nodeTypes.add(type);
            }
        }
        
        int numTypes = nodeTypes.size();
        if (numTypes > 1)
        {
            p_query.append("(");
        }
        
        for (Iterator<String> i = nodeTypes.iterator(); i.hasNext();)
        {
            type = i.next();
            XPathUtil.elementByType("*", type, p_query);
            
            // Add the union operator if any more are left
            if (i.hasNext())
            {
                p_query.append(VERTICAL_BAR);
            }
        }
        
        if (numTypes > 1)
        {
            p_query.append(")");
        }
    
        // If a content query includes components then just add a predicate to resrict the query to just content
	    // Otherwise we need to add the predicate
	    if (p_class.isAssignableFrom(Cmpnt.class))
	    {
	    	// Reached when p_class is Cmpnt or one of its supertypes. The % matches any prefix, so
	    	// every classification ending in a space followed by Component matches.
	    	p_query.append("[");
		    // Add ending wildcard in case more component categories are added in the future.
		    p_query.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_LIKE, 
		    		"ibmcontentwcm:classification", "% Component"));
		    p_query.append("]"); 
	    }
	    // If the query is against web content then just query against the content classificateion.
	    else if (type.equals("ibmcontentwcm:webContent"))
	    {
	    	// type holds the last node type assigned above. A webContent query not reached through
	    	// Cmpnt is narrowed to the Content classification, which excludes components stored in
	    	// the same node type.
	    	p_query.append("[");
		    p_query.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
		    		"ibmcontentwcm:classification", 
		    		DataLayerManager.getTransformerUtils().
		    		getClassificationForWCMClass(Content.class)));
		    p_query.append("]"); 
	    }
    }
    
    public static String queryAllStandard(String[] p_parentIds, String p_parentType)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
        
        // Without parent ids the query starts with //, so the whole workspace is searched.
        if (p_parentIds != null)
        {
            XPathUtil.pathByIds(p_parentIds, p_parentType, XPathQuery);
        }
        
        // ALL_CONTROLLABLES is already parenthesised, so callers can append a predicate straight
        // after it.
        XPathQuery.append("//").append(ALL_CONTROLLABLES);
        
        return XPathQuery.toString();
    }
    
    /**
     * A utility method to construct an xpath query for all content
     * that matches a set of filter statements
     * 
     * @param libraries the libraries interested in
     * @param filterStatements the statement making up this query
     * @param p_isRestrictedToLibrary If true then no classification predicate is added to the
     * type path, so the first predicate of the query is the library id.
     * @return an xpath query
     */
    public static String queryAll(Library[] libraries, List<XPathFilterStatement> filterStatements, boolean p_isRestrictedToLibrary)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        
        Class<?> curComponent = null;
        Set<Class<?>> componentTypes = new HashSet<Class<?>>();
        Set<XPathFilterStatement> typeFilters = new HashSet<XPathFilterStatement>();
        boolean cotifyPredicateAdded = false;
        boolean isPrototypePredicateAdded = false;
        // This loop collects the requested types and records which filters may be dropped. Once
        // any filter carries a String[] of classifications, typeFilters becomes null, and every
        // type filter then stays in the caller's list.
        for(XPathFilterStatement curFS : filterStatements)
        {
            if ("ibmcontentwcm:classification".equals( curFS.getColumnName())
                      || "ibmcontentwcm:deletionClassification".equals( curFS.getColumnName()) )
            {
                try
                {
                    if (curFS.getValue() instanceof String[])
                    {
                        // Generate the list of valid types
                        for (String curCategory : (String[])curFS.getValue())
                        {
                        	// Each classification is resolved to a class by name. An unknown class
                        	// name raises ClassNotFoundException, which is logged below, and the
                        	// rest of that array is skipped.
                        	curComponent = Class.forName(DataLayerManager.getTransformerUtils().
                        				getClassNameForNodeClassification(curCategory));
                            componentTypes.add(curComponent);
                            typeFilters = null;
                        }
                        
                    }
                    else
                    {
                        String componentClassName = DataLayerManager.getTransformerUtils().
                                getClassNameForNodeClassification( (String) curFS.getValue());
                        if (Content.class.getName().equals(componentClassName))
                        {
                            // A filter on the Content classification keeps the single-type filters
                            // in the list and enables the prototype predicate below.
                            cotifyPredicateAdded = true;
                        }
                        curComponent = Class.forName(componentClassName);
                        componentTypes.add(curComponent);
                        if (typeFilters != null)
                        {
                            typeFilters.add(curFS);
                        }
                    }
                }
                catch (ClassNotFoundException e)
                {
                    if (s_logger.isLoggable(Level.WARNING))
                    {
                        s_logger.log(Level.WARNING, "", e);
                    }
                }
            }
            else if ("ibmcontentwcm:isPrototype".equals(curFS.getColumnName()))
            {
                isPrototypePredicateAdded = true;
            }

        }
        
        // This removes entries from the caller's filterStatements list. Single-valued
        // classification filters are covered by the type path that relativePathByType builds.
        // Removal is skipped if a Content filter was seen or any filter was multi-valued.
        if (typeFilters != null && !typeFilters.isEmpty() && !cotifyPredicateAdded )
        {
            // Remove all filters on types, any just below we will be constrained by 
            // the type.
            filterStatements.removeAll(typeFilters);
        }


        // With no type filter, every controllable type is searched, and the library predicate
        // below is the only restriction this method adds.
        if (componentTypes.isEmpty())
        {
            // We have no restrictions on component types so it can
            // grovel all nodes with any content type
            XPathQuery.append("//").append(ALL_CONTROLLABLES);
        }
        else
        {
            // Add the explicit type this query is looking for
            relativePathByType(
                componentTypes.toArray(new Class[componentTypes.size()]), true, XPathQuery, p_isRestrictedToLibrary);
        }
        
        // The library predicate always follows the type path. With p_isRestrictedToLibrary it is
        // the first predicate, because relativePathByType left out the classification predicate.
        XPathQuery.append("[");
        XPathQuery.append(getLibraryPredicate(libraries));
        XPathQuery.append("]");
        // Prototype filtering applies when no types were requested. It also applies when Content
        // was requested and either several types were requested or the caller gave no isPrototype
        // filter of its own.
        if ( componentTypes.isEmpty() || (cotifyPredicateAdded && (componentTypes.size() > 1 || !isPrototypePredicateAdded)) )
        {
            XPathQuery.append("[");
            // With no types or several types, items other than content have no isPrototype value,
            // so undefined and null values must also pass. With Content alone, the isPrototype =
            // false test stands by itself.
            if (componentTypes.isEmpty() || componentTypes.size() > 1)
            {//New object can only be content, the OR is needed for non-content object
                XPathQuery.append(XPathUtil.notDefinedPredicate("ibmcontentwcm:isPrototype"));//IS_PROTOTYPE is not defined
                XPathQuery.append(" or ");
                XPathQuery.append(XPathUtil.isNullPredicate("ibmcontentwcm:isPrototype"));//IS_PROTOTYPE is null
                XPathQuery.append(" or ");
            }
            if (!isPrototypePredicateAdded)//Only show non-prototype 
                getPrototypePredicate(false, XPathQuery);
            XPathQuery.append("]");
        }
        
        return XPathQuery.toString();
    }
    
    /**
     * A utility method to construct an xpath query for all items
     * that have a workflow.
     * 
     * @param p_parentIds the ids of the parents to search under
     * @param p_parentType the type of the parents
     * @return an xpath query
     */
    public static String queryAllWorkflowedItems(String[] p_parentIds, String p_parentType)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
        XPathUtil.pathByIds(p_parentIds, p_parentType, XPathQuery);
        XPathQuery.append("//").append(ALL_CONTROLLABLES);
        XPathQuery.append("[");
        
        // Only items that have a workflow
        XPathQuery.append(XPathUtil.isNotNullPredicate("ibmcontentwcm:workflow"));

        XPathQuery.append("]");
        
        return XPathQuery.toString();
    }
    
    /**
     * Create query for objects that match the given author.
     * 
     * @param p_parentId The uuid of a Folder, null for the root of library.
     * @param p_parentType The type of the Id passed in, Folder, SiteArea, or Library.
     * @param p_author The author settings to query on.
     * @return An XPath query for the results.
     */
    public static String queryStandardByAuthor(String p_parentId, String p_parentType, 
            PrincipalInformation p_author)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
        XPathUtil.pathById(p_parentId, p_parentType, XPathQuery);
        XPathQuery.append("//").append(ALL_CONTROLLABLES);
        XPathQuery.append("[");
        
        // Get all objects that have this authors information 
        XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
                "icm:authors", 
        DataLayerManager.getTransformerUtils().explodePrincipalInformation(p_author)));
        
        XPathQuery.append("]");
        
        return XPathQuery.toString();
    }
    
    /**
     * Create an XPath query for all previously deleted nodes in the system.
     * 
     * @return A query String for an xpath query.
     */
    public static String queryAllDeleted(String[] p_parentIds)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        // Only deletion summaries directly under the folders are matched.
        XPathUtil.pathByIds(p_parentIds, "ibmcontentwcm:webFolder", XPathQuery);
        XPathQuery.append("/")
        	.append(XPathUtil.elementByType("*", "ibmcontentwcm:deletionSummary"));
        return XPathQuery.toString();
    }
    
    /**
     * Create an XPath query for deleted nodes in the system by who deleted them.
     * 
     * @param p_deleter The deleter of the nodes.
     * @return A query String for an XPath query.
     */
    public static String queryDeletedByDeleter(String[] p_parentIds, PrincipalInformation p_deleter)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        XPathUtil.pathByIds(p_parentIds, "ibmcontentwcm:webFolder", XPathQuery);
        XPathQuery.append("/")
        	.append(XPathUtil.elementByType("*", "ibmcontentwcm:deletionSummary"))
        	.append("[")
        	.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
        			"ibmcontentwcm:deleter",
        			DataLayerManager.getTransformerUtils().explodePrincipalInformation(p_deleter))) 
        	.append("]");
        		
        return XPathQuery.toString();
    }
    
    /**
     * Create an XPath query for deleted nodes in the system by its type.
     * 
     * @param p_node_type The type of deleted nodes to query for.
     * @return A query String for an XPath query.
     */
    public static String queryDeletedByType(String[] p_parentId, Class<?> p_node_type)
    {
        return queryDeletedByTypes(p_parentId, new Class[] { p_node_type });
    }
    
    public static String queryDeletedByTypes(String[] p_parentId, Class<?>[] p_node_types)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        // One classification per type, in order. Abstract types are not expanded here, unlike in
        // queryAllDeletedBetween.
        String[] classifications = new String[p_node_types.length];
        for (int i=0;i<p_node_types.length;++i)
            classifications[i] = DataLayerManager.
            getTransformerUtils().getClassificationForWCMClass(p_node_types[i]);
        
        XPathUtil.pathByIds(p_parentId, "ibmcontentwcm:webFolder", XPathQuery);
        XPathQuery.append("/")
        	.append(XPathUtil.elementByType("*", "ibmcontentwcm:deletionSummary"))
        	.append("[")
        	.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN,
        			"ibmcontentwcm:deletionClassification",
        			classifications)) 
        	.append("]");
        return XPathQuery.toString();
    }
    
    public static String queryItemsByAuthoringTemplate(String p_templateUuid)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
        relativePathByType(
                new Class[] { Content.class, SiteArea.class, PortalPage.class }, true, XPathQuery);
        
        XPathQuery.append("[");
        
        // Get all objects based on this authoring template
        XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
                "ibmcontentwcm:authoringTemplate", p_templateUuid));
        
        XPathQuery.append("]");
        
        return XPathQuery.toString();
    }

    public static String queryPositionableContent(String p_siteAreaUuid, boolean p_ascending, 
                            WorkflowStatusSelector workflowStatusSelector, boolean isRootQuery)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        // A root query lists only the site areas directly under the folder. Otherwise the direct
        // children of the site area, including content, site areas and links, are listed. Both are
        // filtered by workflow status and ordered by position.
        if (isRootQuery)
        {
            XPathUtil.pathById(p_siteAreaUuid, "ibmcontentwcm:webFolder", XPathQuery);
            XPathQuery.append("/")
                .append(XPathUtil.elementByType("*",  "ibmcontentwcm:siteArea"));           
            appendWorkflowStatus(XPathQuery, workflowStatusSelector);
        }
        else
        {
            querySiteAreaChildren(XPathQuery, p_siteAreaUuid, false, true, true, true, workflowStatusSelector);
        }
        XPathQuery.append(" order by @").append("ibmcontentwcm:position");
        XPathQuery.append(p_ascending ? " ascending" : " descending");
        return XPathQuery.toString();
    }
    
    /**
     * Query the repository to find any siblings after or before this node as
     * by the position of the component.
     * 
     * @param p_component The component to get siblings of.
     * @param p_after Whether to find those afer this node.
     * @param p_position The position of the node.
     * @param p_query The buffer to produce the query in.
     */
    public static void querySibling(Node p_component, boolean p_after, double p_position, StringBuilder p_query)
    {
        // Positionable types are matched one level under the node given by p_component's uuid and
        // node type. p_position is written with Double.toString: 3.0 gives (3.0), and 15000000.0
        // gives (1.5E7). After-queries sort ascending and before-queries sort descending, so the
        // first row is the nearest sibling.
        queryByType(p_query, p_component.getUUID(),
          p_component.getNodeType().getName(), POSITIONABLE_NODE_TYPE_CLASSES, false);
        
        // Add position predicate
        p_query.append("[")
                .append("@")
                .append("ibmcontentwcm:position")
                .append(" ")
                .append(p_after ? ">" : "<")
                .append(" (")
                .append(p_position)
                .append(")")
                .append("]");
        
        // Add ordering
        p_query.append(" order by @")
                .append("ibmcontentwcm:position")
                .append(p_after ? " ascending" : " descending"); 
    }
    
    /**
     * Create an XPath query for nodes in the system by its type.
     * 
     * @param p_parent_id The parent node to search under.
     * @param p_type_node The type of parent node uuid specified.
     * @param p_node_type The type of nodes to query under the parent.
     * @return A query String for a XPath query.
     */
    public static String queryByTypeAndAuthor(String p_parent_id, String p_type_node, Class<?> p_node_type, 
            PrincipalInformation p_author, boolean p_deep)
    {        
        StringBuilder XPathQuery = new StringBuilder(512);
        XPathUtil.pathById(p_parent_id, p_type_node, XPathQuery);
        relativePathByType(p_node_type, p_deep, XPathQuery);
        
        XPathQuery.append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
                    "icm:authors", 
            DataLayerManager.getTransformerUtils().explodePrincipalInformation(p_author)))
            .append("]");
        
        return XPathQuery.toString();
    }
    
    /**
     * Append a query to locate children in a container based on a name.
     * 
     * @param p_parent_id The uuid of the site area.
     * @param p_parent_type The type of parent node uuid specified.
     * @param p_type A {@link Controllable} type to find the query of.
     * @param p_name The name of the {@link Controllable} to find within the
     *               {@link SiteArea}.
     * @param p_deep Whether or not to return deeply.
     */
    public static void queryByTypeAndName(StringBuilder buff, String p_parent_id, 
                                            String p_parent_type, Class<?> p_type, 
                                            String p_name, boolean p_deep)
    {
        queryByTypeAndNamePattern(buff, p_parent_id, p_parent_type, p_type, p_name, XPathUtil.EXPR_EQ, p_deep);
    }
    
    /**
     * Append a query to find children whose lowercase name equals the given name.
     * 
     * @param p_parent_id The uuid of the site area.
     * @param p_parent_type The type of parent node uuid specified.
     * @param p_type A {@link Controllable} type to find the query of.
     * @param p_name The name to find the {@link SiteArea} by.
     * @param p_expr Not used; the name is always compared for equality.
     * @param p_deep Whether or not to return deeply.
     */
    public static void queryByTypeAndNamePattern(StringBuilder buff, String p_parent_id, 
                                                    String p_parent_type, Class<?> p_type, String p_name,
                                                    XPathUtil.CmpExpr p_expr, boolean p_deep)
    {
        // The match is on the lowercased icm:label, not on ibmcontentwcm:name.
        XPathUtil.pathById(p_parent_id, p_parent_type, buff);
        relativePathByType(p_type, p_deep, buff);
        getNamePredicateLowercase(buff, p_name);
    }
    
    /**
     * Adds a recursive search to the query buffer.
     * 
     * @param buff Buffer to append the query to.
     * @param p_type The type of node to look for.
     * @param p_name The name to look for (lowercase is added).
     * @param p_libraries The list of libraries to check it in.
     */
    public static void queryByTypeAndNamePatternRecursive(StringBuilder buff, Class<?> p_type, 
            String p_name, Library... p_libraries)
    {
        // Searches from the root with //, then narrows by name and by library in separate
        // brackets, both of which must hold.
        relativePathByType(p_type, true, buff);
        getNamePredicateLowercase(buff, p_name);
        
        buff.append('[');
        buff.append(getLibraryPredicate(p_libraries));
        buff.append(']');
    }
    
    private static void getNamePredicateLowercase(StringBuilder p_buff, String p_name)
    {
        // Lowercased with Locale.ENGLISH so the result does not depend on the default locale; in a
        // Turkish locale, TITLE would otherwise lower to a dotless ı. The value is compared
        // against icm:label, so MyPage matches the label mypage. A null name throws
        // NullPointerException.
        p_buff.append('[');
        p_buff.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                "icm:label", p_name.toLowerCase(Locale.ENGLISH)));
        p_buff.append(']');
    }
    
    /**
     * Append a query to locate children in a container based on their names.
     * 
     * @param p_parent_id The uuid of the site area.
     * @param p_parent_type The type of parent node uuid specified.
     * @param p_types The {@link Controllable} types to find the query of.
     * @param p_names The name of the {@link Controllable}s to find within 
     *                 the {@link SiteArea}.
     * @param p_deep Whether or not to return deeply.
     */
    public static void  queryByTypesAndNames(StringBuilder buff, String p_parent_id, 
                                             String p_parent_type, Class<?>[] p_types, 
                                             String[] p_names, boolean p_deep)
    {
        XPathUtil.pathById(p_parent_id, p_parent_type, buff);
        relativePathByType(p_types, p_deep, buff);
        
        // Matches exact ibmcontentwcm:name values without lowercasing, unlike the name-pattern
        // queries, which use icm:label.
        buff.append('[')
        .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "ibmcontentwcm:name", p_names))
        .append(']');
    }
    
    /**
     * Append a query to locate children in a container based on their names.
     * 
     * @param p_parent_id The uuid of the site area.
     * @param p_parent_type The type of parent node uuid specified.
     * @param p_type A {@link Controllable} type to find the query of.
     * @param p_names The names of the {@link Controllable}s to find within 
     *                 the {@link SiteArea}.
     * @param p_deep Whether or not to return deeply.
     */
    public static void  queryByTypeAndNames(StringBuilder buff, String p_parent_id, 
                                             String p_parent_type, Class<?> p_type, 
                                             String[] p_names, boolean p_deep)
    {
        XPathUtil.pathById(p_parent_id, p_parent_type, buff);
        relativePathByType(p_type, p_deep, buff);
        
        buff.append('[')
        .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "ibmcontentwcm:name", p_names))
        .append(']');
    }
    
    /**
     * Append a relative path selecting nodes of the given type.
     * 
     * @param p_type A {@link Controllable} type to find the query of.
     * @param p_deep Whether or not to return deeply.
     */
    public static void  queryByType(StringBuilder buff, Class<?> p_type, boolean p_deep)
    {
        relativePathByType(p_type, p_deep, buff );
    }
    
    
    /**
     * Create an XPath query for nodes in the system by its type.
     * 
     * @param buff Buffer where XPathQuery will be appended to.
     * @param p_parent_ids The parent node to search under.
     * @param p_type_node The type of parent node uuid specified.
     * @param p_node_type The type of nodes to query under the parent.
     * @param p_deep Whether to search deeply of directly under the parent.
     */
    public static void queryByType(StringBuilder buff, String p_parent_ids, String p_type_node, 
                                Class<?> p_node_type, boolean p_deep)
    {
        // A null id becomes a null array, which the String[] overload treats as no parent.
        queryByType(buff, (p_parent_ids == null? null : new String[]{p_parent_ids}), 
                        p_type_node, new Class[]{p_node_type}, p_deep);
    }
    
    /**
     * Create an XPath query for nodes in the system by its type.
     * 
     * @param buff Buffer where XPathQuery will be appended to.
     * @param p_parent_id The parent node to search under.
     * @param p_type_node The type of parent node uuid specified.
     * @param p_node_types The type of nodes to query under the parent.
     * @param p_deep Whether to search deeply of directly under the parent.
     */
    public static void queryByType(StringBuilder buff, String p_parent_id, String p_type_node, 
                                   Class<?>[] p_node_types, boolean p_deep)
    {
        // Unlike the single-class overload above, a null id is wrapped into a one-element array,
        // so XPathUtil.pathByIds is always called.
        queryByType(buff, new String[]{p_parent_id}, p_type_node, p_node_types, p_deep);
    }
    
    /**
     * Create an XPath query for nodes in the system by its type.
     * 
     * @param buff Buffer where XPathQuery will be appended to.
     * @param p_parent_id The parent node to search under.
     * @param p_type_node The type of parent node uuid specified.
     * @param p_node_types The type of nodes to query under the parent.
     * @param p_deep Whether to search deeply of directly under the parent.
     * @param p_orderByUuid Whether to order the results by the jcr:uuid.
     */
    public static void queryByType(StringBuilder buff, String p_parent_id, String p_type_node, 
            Class<?>[] p_node_types, boolean p_deep, boolean p_orderByUuid)
    {
        queryByType(buff, new String[]{p_parent_id}, p_type_node, p_node_types, p_deep);
        
        // Ordering by jcr:uuid gives a repeatable result order.
        if (p_orderByUuid)
        {
            // Add ordering
            buff.append(" order by @")
                .append("jcr:uuid")
                .append(" ascending");             
        }
    }
    
    /**
     * Create an XPath query for nodes in the system by its type.
     * 
     * @param buff Buffer where XPathQuery will be appended to.
     * @param p_parent_ids The parent nodes to search under.
     * @param p_type_node The type of parent nodes uuid specified.
     * @param p_node_types The type of nodes to query under the parents.
     * @param p_deep Whether to search deeply of directly under the parent.
     */
    public static void queryByType(StringBuilder buff, String[] p_parent_ids, String p_type_node, 
            Class<?>[] p_node_types, boolean p_deep)
    {
            // Null or empty parent ids skip the parent path, so the relative path starts at the
            // root.
            if (p_parent_ids != null && p_parent_ids.length > 0)
            {
                buff.append(XPathUtil.pathByIds(p_parent_ids, p_type_node));
            }

            relativePathByType(p_node_types, p_deep, buff);
        }
    
    /**
     * Create an XPath query for nodes in the system by its type.
     * 
     * @param p_parent_id The parent node to search under.
     * @param p_type_node The type of parent node uuid specified.
     * @param p_node_type The JCR nodetype of node to search for in the parent.
     * @param sort_field The property to sort by, or null for no sorting.
     * @param p_deep Whether to search deeply of directly under the parent.
     * @param ascending Whether to sort ascending.
     */
    public static String queryByJCRType(String p_parent_id, String p_type_node, String p_node_type,
                                        String sort_field, boolean p_deep, boolean ascending)
    {
        // sort_field and p_node_type are inserted as given. sort_field must be a property name
        // without the @.
        StringBuilder XPathQuery = new StringBuilder(256);
        XPathUtil.pathById(p_parent_id, p_type_node, XPathQuery);
        
        // It goes deep.
        XPathQuery.append("/");
        if (p_deep)
        {
            XPathQuery.append("/");
        }
        XPathQuery.append(XPathUtil.elementByType("*", p_node_type));
        
        // Only add sort if it is specified
        if (sort_field != null)
        {
            XPathQuery.append(" order by @")
                .append(sort_field);
            XPathQuery.append(ascending ? " ascending" : " descending"); 
        }
            
        return XPathQuery.toString();
    }
    
    /**
     * Create an XPath query to find nodes by the jcr:uuid property in the system by its type.
     * 
     * @param p_parent_id The parent node to search under.
     * @param p_type_node The type of parent node uuid specified.
     * @param p_uuid The nodes jcr:uuid property to search for.
     * @param p_node_type The JCR nodetype of the node to search for.
     * @param p_deep Whether to search deeply of directly under the parent.
     */
    public static String queryById(String p_parent_id, String p_type_node, 
                                           String p_uuid, String p_node_type, boolean p_deep)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
        XPathUtil.pathById(p_parent_id, p_type_node, XPathQuery);
        
        // It goes deep.
        XPathQuery.append("/");
        if (p_deep)
        {
            XPathQuery.append("/");
        }
        XPathQuery.append(XPathUtil.elementByType("*", p_node_type));
        
        XPathQuery.append('[')
                .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "jcr:uuid", p_uuid))
                .append(']');
        
        return XPathQuery.toString();
    }
    
    
    public static void querySiteAreaChildren(StringBuilder buff, String p_siteAreaUuid, boolean p_deep,
            boolean p_includeContent, boolean p_includeSiteAreas, boolean p_includeContentLinks,
            WorkflowStatusSelector workflowStatusSelector)
    {
        // The union contains only the kinds requested, with a separator only between members that
        // are present. The workflow status predicate follows the closing parenthesis.
        XPathUtil.pathById(p_siteAreaUuid, "ibmcontentwcm:siteArea", buff);
        
        if (p_deep)
        {
            buff.append('/');
        }
        
        buff.append("/(");
        // Add site area precidate for if query is for SiteArea
        if (p_includeSiteAreas)
        {
            buff.append(XPathUtil.elementByType("*", "ibmcontentwcm:siteArea"));
            
            if (p_includeContent || p_includeContentLinks)
                buff.append(VERTICAL_BAR);
        }
    
        if (p_includeContent)
        {
            // Add content precidate
            buff.append(XPathUtil.elementByType("*", "ibmcontentwcm:webContent"));
            
            if (p_includeContentLinks)
                buff.append(VERTICAL_BAR);
        }
        
        if (p_includeContentLinks)
        {
            // Add content link precidate for if query is for ContentLink
            buff.append(XPathUtil.elementByType("*", "ibmcontentwcm:webContentLink"));
        }
        
        buff.append(")");
        
        appendWorkflowStatus(buff, workflowStatusSelector);
    }
    

    /**
     * 
     * @param buff
     * @param p_folderUUID
     * @param p_deep
     * @param workflowStatusSelector
     */
    public static void queryFolderAllChildren(StringBuilder buff,
            String p_folderUUID, boolean p_deep,
            WorkflowStatusSelector workflowStatusSelector)
    {
        XPathUtil.pathById(p_folderUUID, "ibmcontentwcm:webFolder", buff);
        
        if (p_deep)
        {
            buff.append('/');
        }
        
        buff.append("/(");
        // ALL_CONTROLLABLE_TYPES_IN_FODLER includes webFolder itself, so sub-folders are returned
        // along with the items.
        buff.append(ALL_CONTROLLABLE_TYPES_IN_FODLER);
        buff.append(")");
        
        appendWorkflowStatus(buff, workflowStatusSelector);
    }
    
    /**
     * Query the repository to find any objects in a distinct workflow stage.
     * 
     * @param p_parent_id The id of the containing siteare or folder.
     * @param p_parent_type The type of parent node uuid specified.
     * @param p_type The types of {@link Controllable} to search for.
     * @param p_workflowStage The distinct workflow stage.
     * 
     * @return An xpath query to find objects in a distinct workflow stage.
     */
    public static String queryByWorkflowStage(String p_parent_id, String p_parent_type, 
                                               Class<?>[] p_type, String p_workflowStage)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
        
        // Without a parent the search runs deep from the root; with one it runs deep below that
        // parent.
        if (p_parent_id != null)
        {
            queryByType(XPathQuery, p_parent_id, p_parent_type, p_type, true);
        }
        else
        {
            // No parent given, search deeply from the root
            relativePathByType(p_type, true, XPathQuery);
        }
        
        XPathQuery.append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                "ibmcontentwcm:workflowStage", p_workflowStage))
            .append("]");
        
        return XPathQuery.toString();
    }
    
    /**
     * Append a query to find objects of a type in the given workflow stages.
     * 
     * @param p_workspaceId The id of the folder to search under.
     * @param p_class The type of objects to search for.
     * @param p_workflowStages The workflow stage uuids.
     * @param p_users The list of user/group informations, or null.
     * @param p_property The property to match the users against, or null.
     */
    public static void queryContentInWorkflowStagesByUsers(StringBuilder queryBuff,
                                               String p_workspaceId,
                                               Class<?> p_class,
                                               String[] p_workflowStages, 
                                               List<PrincipalInformation> p_users,
                                               String p_property)
    {
        queryByType(queryBuff, p_workspaceId, 
                "ibmcontentwcm:webFolder", p_class, true);
        queryBuff.append('[');
        
        // The user test is added only when both users and property are given, and it is joined to
        // the stage test with "and".
        if (p_users != null && p_property != null)
        {
            queryBuff.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, p_property, DataLayerManager.
            getTransformerUtils().explodePrincipalInformationSet(p_users)));
            queryBuff.append(' ').append("and").append(' ');
        }
        
        queryBuff.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
                "ibmcontentwcm:workflowStage", p_workflowStages));
        
        queryBuff.append(']');
    }
    
    /**
     * Query to find a {@link com.selmevio.pluto.workflow.stages.WorkflowStage}s
     * utilizing a specific {@link WorkflowAction}.
     * 
     * @param p_workflowActionClassification The workflow action to look for.
     * 
     * @return An XPath query to find a {@link com.selmevio.pluto.workflow.stages.WorkflowStage}s
     *          utilizing a specific {@link WorkflowAction}.
     */
    public static String queryWorkflowStagesByPreWorkflowAction(String p_workflowActionClassification)
    {
        StringBuilder XPathQuery = new StringBuilder(512);

        XPathQuery.append("//")
            .append(XPathUtil.elementByType("*", "ibmcontentwcm:workflowStage"))
            .append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
                    "ibmcontentwcm:preActions", p_workflowActionClassification))
            .append("]");
        
        return XPathQuery.toString();
    }
    
    /**
     * Query the repository to find any documents in a workflow and/or workflow stage.
     * 
     * @param p_parent_id The ids of the containing siteares or folders.
     * @param p_parent_type The type of parent node uuid specified.
     * @param p_workflow The workflow, or null.
     * @param p_stage The workflow stage, or null.
     * 
     * @return An xpath query to find documents in a workflow stage.
     */
    public static String queryByWorkflowAndStage(String[] p_parent_id, String p_parent_type,
    		String p_workflow, String p_stage)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
        boolean andNeeded = false;

        XPathUtil.pathByIds(p_parent_id, p_parent_type, XPathQuery);
        XPathQuery.append("//").append(ALL_CONTROLLABLES).append("[");

        // The workflow and stage tests are joined with "and" when both are given.
        if (p_workflow != null)
        {
        	andNeeded = true;
        	XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,  
        			"ibmcontentwcm:workflow", p_workflow));
        }

        if (p_stage != null)
        {
        	if (andNeeded)
        	{
        		XPathQuery.append(" ").append("and").append(" ");
        	}
        	XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
        			"ibmcontentwcm:workflowStage",
                                p_stage));
        }

        XPathQuery.append("]");

        return XPathQuery.toString();
    }

    
    /**
     * Query the repository to find any objects referencing a authoringTemplate.
     * 
     * @param libraryId The id of the parent to search underneath, or null.
     * @param nodetype The type of the parent node.
     * @param templateId The authoring template uuid.
     * @param workflowStatusSelector The selected workflow statuses.
     * 
     * @return An xpath query to find the items based on the authoring template.
     */
    public static String queryItemsByAuthoringTemplate(String libraryId, String nodetype,
            String templateId, WorkflowStatusSelector workflowStatusSelector)
    {
        return queryItemsByAuthTemplate((libraryId == null ? null : new String[] { libraryId }), 
                nodetype, templateId, workflowStatusSelector);
    }
    
    public static String queryItemsByAuthTemplate(String[] libGroupIds, String nodetype,
            String templateId, WorkflowStatusSelector workflowStatusSelector)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        // TemplatedControllable expands to content and site areas. The template test and then the
        // workflow status predicate are appended as separate brackets.
        queryByType(XPathQuery, libGroupIds, nodetype, new Class[] {TemplatedControllable.class}, true);
        XPathQuery.append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:authoringTemplate", templateId))
            .append("]");
        appendWorkflowStatus(XPathQuery, workflowStatusSelector);
        return XPathQuery.toString();
    }

    /**
     * Wrapped in parentheses so it can follow "and" directly inside appendWorkflowStatus.
     */
    private static void appendProjectID(StringBuilder xPathQuery, String p_projectUuid)
    {
        xPathQuery.append("(")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:projectUuid", p_projectUuid))
            .append(")");    
    }
    
    public static void appendWorkflowStatus(StringBuilder XPathQuery, WorkflowStatusSelector workflowStatusSelector)
    {
    	// A null selector adds nothing. A project selection takes priority over the individual
    	// status flags and selects drafts of that project plus published items that are not in the
    	// avoid list.
    	if (workflowStatusSelector != null)
    	{
	    	if (workflowStatusSelector.isProjectSelected())
	        {
	        	// Shape of the project case: [((DRAFT_PREDICATE)and(projectUuid = id)) or
	        	// (PUBLISHED_PREDICATE and not(jcr:uuid = ...))]. The predicate constants end in "
	        	// )", so "and" can follow without a space.
	        	XPathQuery.append("[(");
	            
	            // Case draft and is in this project
	            XPathQuery.append(DRAFT_PREDICATE)
		            .append("and");
	            appendProjectID(XPathQuery, workflowStatusSelector.getProjectUUID());
	            	
	            XPathQuery.append(") or (");
	            // Any items from another project published
	            XPathQuery.append(PUBLISHED_PREDICATE);
	            
	            Collection publishedItemsToAvoid = workflowStatusSelector.getPublishedItemsToAvoid();
	            // A null or empty avoid list adds no exclusion, so every published item matches.
	            if (publishedItemsToAvoid != null && publishedItemsToAvoid.size() > 0)
	            {
	            	XPathQuery.append("and ").append("not").append("(")
	            		.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
	                            "jcr:uuid", (String[]) publishedItemsToAvoid.toArray(new String[publishedItemsToAvoid.size()])))
	            		.append(")");
	            }
	            
	            XPathQuery.append(")").append("]");
	        }
    		// We only need to apply attributes that need filter items
    		// if not all of the status types are included in the query
	    	else if (!workflowStatusSelector.isAllSelected())
	    	{
	    		// When not all statuses are selected but none is selected either, nothing is
	    		// appended and the query is not filtered by status.
	    		if (workflowStatusSelector.isAnySelected())
	    		{
		    		Collection<String> predicates = new ArrayList<String>();
		    		if (workflowStatusSelector.isDraftSelected())
		    		{
		    			predicates.add(DRAFT_PREDICATE);
		    		}
		    		if (workflowStatusSelector.isPublishedSelected())
		    		{
		    			predicates.add(PUBLISHED_PREDICATE);
		    		}
		    		if (workflowStatusSelector.isExpiredSelected())
		    		{
		    			predicates.add(EXPIRED_PREDICATE);
		    		}
		    		if (workflowStatusSelector.isDeletedSelected())
		    		{
		    			predicates.add(DELETED_PREDICATE);
		    		}
		    		
	    			// The selected status predicates are joined with "or" inside one bracket. For
	    			// example, draft and expired give [DRAFT_PREDICATE or EXPIRED_PREDICATE].
	    			XPathQuery.append("[");
				    for (Iterator<String> i = predicates.iterator(); i.hasNext();)
				    {
				        XPathQuery.append(i.next());
				        
				        // Add the union operator if any more are left
				        if (i.hasNext())
				        {
				            XPathQuery.append(" or ");
				        }
				    }
				    XPathQuery.append("]");
	    		}
	    	}
    	}
    }
    public static String queryExpiredByAuthTemplate (String libGroupId, String nodetype,
            String templateId)
    {
        return queryExpiredByAuthTemplate(new String[] { libGroupId }, nodetype, templateId);
    }
    public static String queryExpiredByAuthTemplate (String[] libGroupIds, String nodetype,
            String templateId)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        queryByType(XPathQuery, libGroupIds, nodetype, new Class[] {Content.class}, true);
        XPathQuery.append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
                    "ibmcontentwcm:authoringTemplate", templateId))
            .append(" and ").append(EXPIRED_PREDICATE)
            .append("]");
        return XPathQuery.toString();
    }
    
    public static void queryItemsByCategory(StringBuilder queryBuff,
            String p_categoryId, boolean includePrototypes)
    {
        queryItemsByCategories(queryBuff, new String[] {p_categoryId}, includePrototypes);
    }
    
    public static void queryItemsByCategories(StringBuilder queryBuff,
            String[] p_categoryIds, boolean includePrototypes)
    {
        // With includePrototypes true, the search is limited to Content and items whose
        // isPrototype is true are excluded. With false, it spans the TemplatedControllable types
        // with no prototype test.
        queryByType(queryBuff, includePrototypes ? Content.class : TemplatedControllable.class, true);
        
        queryBuff.append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
                    "icm:categories", p_categoryIds));
        
        if (includePrototypes)
        {
            queryBuff.append(' ')
                .append("and")
                .append(' ')
                .append("(");
            queryBuff.append(XPathUtil.notDefinedPredicate("ibmcontentwcm:isPrototype"));
            queryBuff.append(' ')
            .append("or")
            .append(' ')
                .append("not")
                .append("(")
                .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "ibmcontentwcm:isPrototype", true))
                .append(")");
            queryBuff.append(")");
        }
        
        queryBuff.append("]");
    }
    
    /**
     * Query for the Library objects of a set of ids.
     * 
     * @param p_ids The ids of the {@link Library}s.
     * @return An XPath query to find the libraries.
     */
    public static String queryLibrariesById(String[] p_ids)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        // Libraries are matched anywhere in the workspace by uuid, whereas queryLibrariesByName
        // anchors at /contentRoot and matches the label.
        XPathQuery.append("//")
            .append(XPathUtil.elementByType("*", "icm:documentLibrary"))
            .append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "jcr:uuid", p_ids))
            .append("]");
        
        return XPathQuery.toString();
    }
    
    /**
     * Query for the Library objects with a name.
     * 
     * @param p_name The name of the {@link Library}s.
     * @return An XPath query to find the libraries.
     */
    public static String queryLibrariesByName(String p_name)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        XPathQuery.append("/").append("contentRoot")
            .append("//(").append(XPathUtil.elementByType("icm:libraries", "icm:documentLibrary"))
            .append(")");
        appendPredicate(XPathQuery, "icm:label", p_name);
        
        return XPathQuery.toString();
    }
    
    public static void appendPredicate(StringBuilder queryBuff, String p_propName, String p_propValue)
    {
        queryBuff.append('[')
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, p_propName, p_propValue))
            .append(']');
    }
    
    public static void appendCustomPredicate(StringBuilder queryBuff, String p_propError)
    {
        // The text is inserted verbatim, so the caller must supply a complete predicate with any
        // literals already quoted.
        queryBuff.append('[')
            .append(p_propError)
            .append(']');
    }
    
    /**
     * Query for content items under the given parents.
     * 
     * @param p_workspaceId the parents of interest
     * @param nodetype the type of the parents
     * @param workflowStatusSelector type of content for draft/published selection.
     * @return An xpath query string.
     */
    public static String queryUncategorisedContent(String[] p_workspaceId, String nodetype, 
                                            WorkflowStatusSelector workflowStatusSelector)
    {
        StringBuilder queryBuff = new StringBuilder(256);
        
        queryByType(queryBuff, p_workspaceId, nodetype, new Class[]{Content.class}, true);

        appendWorkflowStatus(queryBuff, workflowStatusSelector);
        
        return queryBuff.toString();
    }
    public static String queryByAuthor(String[] pp_ids, String nodetype, 
                                                PrincipalInformation author, boolean p_deep)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        XPathUtil.pathByIds(pp_ids, nodetype, XPathQuery);
        XPathQuery.append("/");
        if (p_deep)
        {
            XPathQuery.append("/");
        }
        
        XPathQuery.append(ALL_CONTROLLABLES).append("[");
        XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
                "icm:authors", 
                DataLayerManager.getTransformerUtils().explodePrincipalInformation(author)));
        XPathQuery.append("]");
        
        return XPathQuery.toString();
    }
    
    public static String queryByAuthorAndStatus(String[] pp_ids, String nodetype, 
            PrincipalInformation author, int status, boolean p_deep)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        XPathUtil.pathByIds(pp_ids, nodetype, XPathQuery);
        XPathQuery.append("/");
        if (p_deep)
        {
            XPathQuery.append("/");
        }
        
        XPathQuery.append(ALL_CONTROLLABLES).append("[");
        XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
                "icm:authors", 
                DataLayerManager.getTransformerUtils().explodePrincipalInformation(author)));
        XPathQuery.append(" ")
            .append("and")
            .append(" ");
        // 1 is the published status
        if (status == 1)
        {
            XPathQuery.append(PUBLISHED_PREDICATE);
        }
        else
        {
            XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                "ibmcontentwcm:workflowStatus", status));
        }
        XPathQuery.append("]");
        
        return XPathQuery.toString();
    }
    
    public static String queryByStatus(String[] pp_ids, String nodetype,
            int status, boolean p_deep)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        XPathUtil.pathByIds(pp_ids, nodetype, XPathQuery);
        XPathQuery.append("/");
        if (p_deep)
        {
            XPathQuery.append("/");
        }
        
        XPathQuery.append(ALL_CONTROLLABLES).append("[");
        // 1 is the published status
        if (status == 1)
        {
            XPathQuery.append(PUBLISHED_PREDICATE);
        }
        else
        {
            XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                "ibmcontentwcm:workflowStatus", status));
        }
        XPathQuery.append("]");
        
        return XPathQuery.toString();
    }
    
    /**
     * Query for draft items awaiting approval and projects in review,
     * without a parent path.
     * 
     * @param p_ids Libraries to search.
     * @param p_nodeType Not used.
     * @param p_approvers Approvers.
     * @param p_classFilter Classification filter, or null.
     * @return An xpath query string.
     */
    public static String queryByApprovalsNonRecursive(String[] p_ids, String p_nodeType, 
                                               PrincipalInformation[] p_approvers, String p_classFilter)
    {
        StringBuilder XPathQuery = new StringBuilder(800);


        // The outer parentheses wrap the whole union, so the approver predicate appended at the
        // end applies to both the items and the projects.
        XPathQuery.append("((//")
        	.append(p_classFilter == null ? ALL_APPROVABLE_CONTROLLABLE_TYPES : getXPathByFilterClassification(p_classFilter))
            .append("[").append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
            "ibmcontentwcm:libraryUuid", p_ids)).append("]")
            ;

        // If a filter is specified only pick objects of the specified type.
        if (p_classFilter != null)
        {
            XPathQuery.append(XPathUtil.predicateByPropertyWithBrackets(XPathUtil.EXPR_EQ, 
                "ibmcontentwcm:classification", p_classFilter));
        }
        

        // Each condition is a separate bracket, and all must hold: isPrototype equal to false,
        // workflowStatus 0 as in DRAFT_PREDICATE, and workflowPending below 0.
        XPathQuery.append("[@").append("ibmcontentwcm:isPrototype").append(" = ").append(
                "fn:false()").append("]");

        XPathQuery.append(XPathUtil.predicateByPropertyWithBrackets(
            XPathUtil.EXPR_EQ, "ibmcontentwcm:workflowStatus", Integer.valueOf(0)));
        
        XPathQuery.append(XPathUtil.predicateByPropertyWithBrackets(
                XPathUtil.EXPR_LT, "ibmcontentwcm:workflowPending", Integer.valueOf(0)));
        
        XPathQuery.append(")");
        
        
        // Include projects in review unless filtering on another type
        if (p_classFilter == null || p_classFilter.equals(DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Project.class)))
        {
            // Projects in review state are joined with | only when no filter is given or the
            // filter is the Project classification.
            XPathQuery.append("|(");
            queryProjectsByState(XPathQuery, ProjectState.REVIEW);
            XPathQuery.append(")");       
        }
        
        XPathQuery.append(")");  
        
        appendApproverPredicate(XPathQuery, p_approvers);
        
        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.log(Level.FINER, "non recursive query string = " + XPathQuery);
        }

        return XPathQuery.toString();
    }
    
    public static String queryByApprovals(String[] pp_ids, String nodetype, 
            PrincipalInformation[] p_approvers, boolean p_deep)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        XPathUtil.pathByIds(pp_ids, nodetype, XPathQuery);
        XPathQuery.append("//").append(ALL_CONTROLLABLES);
        
        appendApproverPredicate(XPathQuery, p_approvers);
       
        addWorkflowStatusPredicate(XPathQuery, WorkflowStatusSelector.select(true, false, false));
        
        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.log(Level.FINER, "query string = " + XPathQuery);
        }

        return XPathQuery.toString();
    }
    
    public static String queryByApprovalsAndStage(String p_parentId, String p_type, 
    		PrincipalInformation[] p_approvers, boolean p_deep,
    		String[] p_wfStageUuids, Class<?> p_class,
    		WorkflowStatusSelector workflowStatusSelector)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        XPathUtil.pathById(p_parentId, p_type, XPathQuery);
        XPathQuery.append("//").append(ALL_CONTROLLABLES)
        .append("[");
        
        if (p_class != null)
        {
        	XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
        			"ibmcontentwcm:classification",
        			DataLayerManager.getTransformerUtils().getClassificationForWCMClass(p_class)));
        	
        	XPathQuery.append(" ").append("and").append(" ");
        }
        
        // Approvers are expanded to their groups plus themselves, and one of them must appear in
        // approvalRequired. The stage must be one of p_wfStageUuids.
        String[] approvers = expandPrincipalArray(p_approvers);
        
        XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
                "ibmcontentwcm:approvalRequired", 
                approvers));
        
        XPathQuery.append(" ").append("and").append(" ")
        	.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
                    "ibmcontentwcm:workflowStage",
                    p_wfStageUuids));
        
        XPathQuery.append("]");
        
        addWorkflowStatusPredicate(XPathQuery, workflowStatusSelector);

        return XPathQuery.toString();
    }
    
    /**
     * Append a query to find documents in the given workflow stages
     * that match the given users.
     * 
     * @param p_parent_id The id of the containing siteare or folder.
     * @param p_parent_type The type of parent node uuid specified.
     * @param p_workflowStages The workflow stage uuids.
     * @param p_users The list of user/group informations.
     * @param p_property The property to match the users against.
     */
    public static void queryDocumentsInWorkflowStagesByUsers(StringBuilder queryBuff, 
            String p_parent_id, 
            String p_parent_type,
            String[] p_workflowStages, 
            List<PrincipalInformation> p_users,
            String p_property)
    {
        // queryAllStandard returns the parenthesised controllable union, so this single bracket
        // applies to every member. p_users and p_property are both required here.
        queryBuff.append(queryAllStandard(new String[]{p_parent_id}, p_parent_type) );
        queryBuff.append("[");
        
        queryBuff.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, p_property, DataLayerManager.
            getTransformerUtils().explodePrincipalInformationSet(p_users)));
        
        queryBuff.append(' ')
            .append("and").append(' ');
        queryBuff.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
                "ibmcontentwcm:workflowStage", p_workflowStages));
        
        queryBuff.append("]");
    }
    
    /**
     * Returns the groups of all principals first, each group once because they are gathered in a
     * set, followed by one exploded entry per principal in input order. Single quotes are doubled
     * in every entry. The length is the number of distinct groups plus principals.length.
     */
    public static String[] expandPrincipalArray(PrincipalInformation[] principals)
    {
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.entering(RepositoryXPathBuilder.class.getName(), "expandPrincipalArray", principals);
        }

        Collection<Group> allGroups = new HashSet<Group>();

        for (PrincipalInformation pi : principals)
        {
            try
            {
                // If the lookup fails for one principal, the failure is logged and that
                // principal's groups are skipped, but its own entry is still added below.
                allGroups.addAll(WCMServiceManager
                        .getService(UserManagementService.class).getGroupsForPrincipalInformation(pi, true));
            }
            catch (MemberNotFoundException mnfe)
            {
                s_logger.log(Level.WARNING, mnfe.getMessage(), mnfe);
            }
            catch (UserManagementRepositoryException mre)
            {
                s_logger.log(Level.WARNING, mre.getMessage(), mre);
            }
        }

        // Build an array
        String[] groups = new String[principals.length];
        // i runs across both loops, filling the group entries first and then the user entries.
        int i=0;
        
        // Create final array to be used in the query
        String[] allPrincipals = new String[allGroups.size() + groups.length];
        
        // Add groups
        for (Group group : allGroups) {
            if (s_logger.isLoggable(Level.FINEST))
                s_logger.log(Level.FINEST, "Adding group - " + group.getObjectID());
            allPrincipals[i++] = WCMServiceManager
        			.getService(UserManagementService.class).getPrincipalDN(group).replaceAll("'", "''");
        }

        // Add users
        for (PrincipalInformation pi : principals)
        {
            allPrincipals[i++] = DataLayerManager.getTransformerUtils().explodePrincipalInformation(pi).replaceAll("'", "''");
        }

        if (s_logger.isLoggable(Level.FINEST))
        {
            s_logger.exiting(RepositoryXPathBuilder.class.getName(), "expandPrincipalArray",
                    allPrincipals);
        }

        return allPrincipals;
    }
    
    /**
     * Add a restriction on content objects by ones in the list of 
     * principals should approve them.
     * 
     * @param queryBuff the query to add the restriction 
     * @param approvers the list of users to allow approval
     */
    public static void appendApproverPredicate(StringBuilder queryBuff, PrincipalInformation[] approvers)
    {
        // Matches an item when approval is open to all authenticated portal users, or when
        // approval is limited to owner, author or creator and one of the expanded ids holds that
        // role, or when one of the ids is listed directly in approvalRequired. approvers must not
        // be null.
        String[] ids = expandPrincipalArray(approvers);

        queryBuff.append("[");
        
        queryBuff.append("(")
        	.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
                "ibmcontentwcm:approvalRequired", 
                "all_auth_portal_users"))
            .append(") or (")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
        	"ibmcontentwcm:approvalRequired", "owner_user"))
            .append(" ").append("and").append(" ").append(
                    XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "icm:owners", ids))
        .append(") or (")
        .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
        	"ibmcontentwcm:approvalRequired", "author_user"))
            .append(" ").append("and").append(" ").append(
                   XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "icm:authors", ids))
        .append(") or (")
        .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
    	"ibmcontentwcm:approvalRequired", "creator_user"))
            .append(" ").append("and").append(" ").append(
                   XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "icm:creator", ids))
        .append(") or (")
        .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
        	"ibmcontentwcm:approvalRequired", ids))
        .append(")");
            
        queryBuff.append("]");
    }

    public static String queryWorkflowStagesByWorkflow(Workspace p_workspace, String p_workflowId)
    {
        StringBuilder XPathQuery = new StringBuilder(128);
        
        Node workflowNode;
        try
        {
            RepositoryService repService = 
                WCMServiceManager.getService(RepositoryService.class);
            // Stage uuids are read from the workflow node's workflowStages property when the query
            // is built, so the query reflects the stages the workflow holds at that time.
            workflowNode = repService.getNodeByUUID(p_workspace, p_workflowId);
            Property wfStagesProp = (Property) workflowNode.getProperty("ibmcontentwcm:workflowStages");
            String[] stageUuids = wfStagesProp.getStrings();
            
            if (stageUuids != null && stageUuids.length > 0)
            {
                XPathQuery.append("//").append(XPathUtil.elementByType("*", 
                        "ibmcontentwcm:workflowStage"))
                    .append("[")
                    .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                            "jcr:uuid", stageUuids))
                    .append("]");
            }
            else
            {
                // No results can be found from the empty set.
                XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                        "jcr:uuid", "nomatching_uuid")); 
            }
        }
        catch (ItemNotFoundException e)
        {
            // If the workflow node or its property cannot be read, the error is logged at FINER
            // and an empty string is returned.
            if (s_logger.isLoggable(Level.FINER))
                s_logger.log(Level.FINER, null, e);
        }
        catch (RepositoryException e) 
        {
            if (s_logger.isLoggable(Level.FINER))
                s_logger.log(Level.FINER, null, e);
        }
        
        return XPathQuery.toString();
    }
    
    public static String queryAllLibrariesDeletionsForDeletedUUID(String p_deletionUUID)
    {
        StringBuilder XPathQuery = new StringBuilder(256);

        // Finds the summaries left for a deleted item by its former uuid, in every library,
        // because the path starts at the root.
        XPathQuery.append("//")
            .append(XPathUtil.elementByType("*", "ibmcontentwcm:deletionSummary"))
            .append("[@").append("ibmcontentwcm:deletedUuid").append("=")
            .append("'").append(quoteLiteral(p_deletionUUID))
            .append("']");

        return XPathQuery.toString();
    }

    
    /**
     * Query for the nodes with the given identities.
     */
    public static String queryExistingIds(Collection<IdentityReference> p_identifiers)
    {
        return queryExistingIds(null, null, p_identifiers);
    }

    /**
     * Each identity adds its node type to the union and its id to a single jcr:uuid predicate, and
     * all component types map to webContent. A type without a node type throws
     * IllegalArgumentException. With no identities, only the parent path, or an empty string, is
     * returned.
     */
    public static String queryExistingIds(String[] p_parentIds, String p_parentType, Collection<IdentityReference> p_identifiers)
    {
        StringBuilder templateQuery = new StringBuilder(512);
        
        IdentityReference ref;
        Iterator<IdentityReference> i = p_identifiers.iterator();
        
        // Classes needed
        Set<String> nodetypes = new HashSet<String>(p_identifiers.size());
        Set<String> uuids = new HashSet<String>(p_identifiers.size());
        
        String uuid, nodetype;
        Class<?> curClass;
        while (i.hasNext())
        {
            ref = i.next();
            uuid = ref.getID();
            
            curClass = ref.getTypeClass();
            if (Cmpnt.class.isAssignableFrom(curClass))
            {
                nodetypes.add(XPathUtil.elementByType("*", "ibmcontentwcm:webContent"));
            }
            else
            {
                nodetype = DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(curClass);
                if (nodetype == null)
                {
                    String className = (curClass == null ? "null" : curClass.getName());
                    throw new IllegalArgumentException("cannot find nodetype for type: " +
                                                       className);
                }
                
                // Add the nodetype to the query set
                nodetypes.add(XPathUtil.elementByType("*", nodetype));
            }

            // Collect the uuid to query for
            uuids.add(uuid);
        }

        // Add in the parent condition from the list of ids, may be empty.
        if (p_parentIds != null && p_parentIds.length > 0)
        {
            templateQuery.append(XPathUtil.pathByIds(p_parentIds, p_parentType));   
        }
        
        if (nodetypes.size() > 0)
        {
            templateQuery.append("//(");
            for (Iterator<String> j = nodetypes.iterator(); j.hasNext();)
            {
                templateQuery.append(j.next());
                // The last member closes the union, so two node types give //(A|B).
                templateQuery.append(j.hasNext() ? "|" : ")");
            }
            
            if (uuids.size() > 0)
            {
                templateQuery
                        .append("[");

                if (uuids.size() > 0)
                {
                    templateQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "jcr:uuid", uuids.toArray(new String[uuids.size()])));
                }
                
                templateQuery
                        .append("]");
            }
        }
        return templateQuery.toString();
    }
    
    public static String queryContentLinks(String contentUuid)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
    
        // Links are found by their reference to the content uuid, anywhere in the workspace.
        XPathQuery.append("//")
            .append(XPathUtil.elementByType("*", "ibmcontentwcm:webContentLink"))
            .append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:reference", contentUuid))
            .append("]");
        
        return XPathQuery.toString();
    }
    
    public static String queryContentLinksByProjectId(String p_contentUuid, String p_projectId)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
    
        XPathQuery.append("//")
            .append(XPathUtil.elementByType("*", "ibmcontentwcm:webContentLink"))
            .append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:reference", p_contentUuid))
                    .append(" ").append("and").append(" ")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:projectUuid", p_projectId))
            .append("]");
        
        return XPathQuery.toString();
    }
    
    public static String queryContentLinksBySiteArea(String p_siteAreaUuid)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
    
        // Matches only links that are direct children of the site area with this uuid; the site
        // area itself may be anywhere.
        XPathQuery.append("//")
        	.append(XPathUtil.elementByType("*", "ibmcontentwcm:siteArea"))
            .append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "jcr:uuid", p_siteAreaUuid))
            .append("]").append("/")
            .append(XPathUtil.elementByType("*", "ibmcontentwcm:webContentLink"));
            
        
        return XPathQuery.toString();
    }
    
    
    public static String queryContentLinkBySiteAreaAndContent(String p_siteAreaUuid, String p_contentUuid)
    {
        return queryContentLinkBySiteAreaAndContent(p_siteAreaUuid, p_contentUuid, false);
    }
    
    public static String queryContentLinkBySiteAreaAndContent(String siteAreaUuid, String contentUuid, boolean useDescendants)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
        XPathUtil.pathById(siteAreaUuid, "ibmcontentwcm:siteArea", XPathQuery);
        if (useDescendants)
        {
            XPathQuery.append("//");
        }
        else
        {
            XPathQuery.append("/");
        }
        XPathQuery.append(XPathUtil.elementByType("*", "ibmcontentwcm:webContentLink"))
            .append('[')
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:reference", contentUuid))
            .append("]");
            
        return XPathQuery.toString();
    }
    
    public static String queryContentLinksBySiteArea(String siteAreaUuid, String[] contentUuid)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
        XPathUtil.pathById(siteAreaUuid, "ibmcontentwcm:siteArea", XPathQuery);
        XPathQuery.append("//")
            .append(XPathUtil.elementByType("*", "ibmcontentwcm:webContentLink"))
            .append('[')
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
                    "ibmcontentwcm:reference", contentUuid))
            .append("]");
            
        return XPathQuery.toString();
    }
    
    public static String queryContentBySite(String p_siteAreaUuid, String p_contentUuid, boolean p_includeContentLinks)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
        XPathUtil.pathById(p_siteAreaUuid, "ibmcontentwcm:siteArea", XPathQuery);
        // A slash followed by "/(" gives //, so content anywhere below the site area matches by
        // uuid, and links anywhere below match by the uuid they reference.
        XPathQuery.append("/").append("/(")
            .append(XPathUtil.elementByType("*", "ibmcontentwcm:webContent"))
            .append('[')
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "jcr:uuid", p_contentUuid))
            .append("]");
        
        if (p_includeContentLinks)
        {
            XPathQuery.append(VERTICAL_BAR);
            XPathQuery.append(XPathUtil.elementByType("*", "ibmcontentwcm:webContentLink"))
                .append('[')
                .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                        "ibmcontentwcm:reference", p_contentUuid))
                .append("]");
        }
        
        XPathQuery.append(")");
        
        return XPathQuery.toString();
    }
    
    /**
     * No component mapping here, so a component class must be mapped by the caller.
     */
    public static String elementByType(Class<?> p_class)
    {
        return XPathUtil.elementByType("*", 
                 DataLayerManager.getTransformerUtils().getNodetypeForWCMClass( p_class ));
    }

    public static String queryAccessableSecurityPaths(String p_libraryId)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        XPathUtil.pathById(p_libraryId, "icm:documentLibrary", XPathQuery);
        XPathQuery.append("/")
            .append("UIControls")
            .append("/")
            .append(XPathUtil.elementByType("*", "ibmcontentwcm:webFolder"));
        return XPathQuery.toString();
    }
    
    /**
     * Create a XPath query to filter based on user inputs
     * @param p_searchInSubFolders Whether to search below the site areas as well
     * @param p_siteAreaIds The site areas to search under
     * @param p_categoryMap The list of id's of the corresponding value of the categories that we will use for filtering
     * @param p_andCategory Whether to AND all the categories or to OR
     * @param p_keywords Filters out nodes without the supplied keywords.
     * @param p_templateIds Filters out nodes not based on the supplied authoring templates.
     * @param inclusiveContentLinks Inclusive ContentLinks in search result
     * @param removeCurrent Whether to exclude the item with the given uuid
     * @param p_contentUuid The uuid of the current item
     * @param workflowStatusSelector The selected workflow statuses
     * @return The query
     */
    public static StringBuilder getContentSearchString(boolean p_searchInSubFolders,
            String[] p_siteAreaIds, Map<?, String[]> p_categoryMap,
            boolean p_andCategory, String[] p_keywords, String[] p_templateIds,
            boolean inclusiveContentLinks, boolean removeCurrent, String p_contentUuid,
            WorkflowStatusSelector workflowStatusSelector)
    {
        return getContentSearchString(p_searchInSubFolders, p_siteAreaIds, null,
                            p_categoryMap, p_andCategory, p_keywords, p_templateIds,
                            inclusiveContentLinks, removeCurrent, p_contentUuid,
                            workflowStatusSelector);
    }
    public static StringBuilder getContentSearchString(boolean p_searchInSubFolders,
            String[] p_siteAreaIds, String[] p_libraryIds, Map<?, String[]> p_categoryMap,
            boolean p_andCategory, String[] p_keywords, String[] p_templateIds,
            boolean inclusiveContentLinks, boolean removeCurrent, String p_contentUuid,
            WorkflowStatusSelector workflowStatusSelector)
    {
        // Returns an empty builder when no site areas, libraries, categories, keywords or
        // templates are given. Callers must check for that.
        StringBuilder XPathQuery = new StringBuilder();

        //Get config value
        boolean isIncludeContLinkInMenu = WCMConfig.getBoolean(
                "menu.includeContentLinksNonSiteAreas", true);
        
        boolean useLibraryAsFolder = false;
        if ( (p_siteAreaIds == null || p_siteAreaIds.length == 0)
            && (p_libraryIds == null || p_libraryIds.length == 0)
            && (p_categoryMap == null || p_categoryMap.isEmpty())
            && (p_keywords == null || p_keywords.length == 0)
            && (p_templateIds == null || p_templateIds.length == 0 ) )
        {
            //Nothing to search
        }
        else
        {
            // Site area ids win over library ids. The path is parenthesised so the predicates
            // appended later apply to the whole result. Here links are included whenever
            // inclusiveContentLinks is set, while the library branch also requires the
            // menu.includeContentLinksNonSiteAreas setting.
            if (p_siteAreaIds != null && p_siteAreaIds.length != 0)
            {//Site area ids take precedence over library ids
                XPathQuery.append("(");
                queryByType(XPathQuery, p_siteAreaIds,
                        "ibmcontentwcm:siteArea",
                        (inclusiveContentLinks ? s_contentClassTypes : s_contentClassType),
                        p_searchInSubFolders);
                XPathQuery.append(")");
            }
            else
            {
                // Without site areas the search starts from the root. With library ids it is
                // narrowed by libraryUuid and by classification; without them it spans every
                // library.
                useLibraryAsFolder = true;
                XPathQuery.append("//(");
                XPathQuery.append(XPathUtil.elementByType("*", "ibmcontentwcm:webContent"));
                if (inclusiveContentLinks && isIncludeContLinkInMenu)
                {
                    XPathQuery.append("|");
                    XPathQuery.append(XPathUtil.elementByType("*", "ibmcontentwcm:webContentLink"));
                }
                XPathQuery.append(")");
                
                //Query for content objects within a list of libraries
                if (p_libraryIds != null && p_libraryIds.length > 0)
                {
                    String libPredicate = XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                            "ibmcontentwcm:libraryUuid", p_libraryIds);
                    XPathQuery.append("[").append(libPredicate).append("]");
                    if (s_logger.isLoggable(Level.FINEST))
                    {
                        s_logger.finest("Added library predicate : " + XPathQuery);
                    }

                    String[] contentTypes;
                    if (inclusiveContentLinks && isIncludeContLinkInMenu)
                    {
                        contentTypes = new String[]
                                          { DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class), 
                                            DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ContentLink.class) };
                    }
                    else
                    {
                        contentTypes = new String[]
                                          { DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class) };
                    }
                    XPathQuery.append("[").append(
                            XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "ibmcontentwcm:classification",
                                    contentTypes)).append("]");
                }
            }

            StringBuilder buff = new StringBuilder();
            
            // isCategoryFirst stays true until the first condition is written, and it decides
            // whether "and" is needed before the next one.
            boolean isCategoryFirst = true;
            // Exclude the current item
            if (removeCurrent)
            {
                isCategoryFirst = false;
                buff.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_NOT_EQ,
                        "jcr:uuid", p_contentUuid));

                // When links can be in the result, links that reference the current item are
                // excluded too. Items without referenceUuid still pass.
                if ((!useLibraryAsFolder && inclusiveContentLinks) || 
                    (useLibraryAsFolder && inclusiveContentLinks && isIncludeContLinkInMenu))
                {
                    buff.append(" ").append("and").append(" ").append("(");
                    buff.append(XPathUtil.notDefinedPredicate("ibmcontentwcm:referenceUuid"));
                    buff.append(" ").append("or").append(" ").append(XPathUtil.predicateByProperty(XPathUtil.EXPR_NOT_EQ,
                            "ibmcontentwcm:referenceUuid", p_contentUuid));
                    buff.append(")");
                }
            }

            // Template uuid
            if (p_templateIds != null && p_templateIds.length > 0)
            {
                if (isCategoryFirst)
                {
                    isCategoryFirst = false;
                }
                else
                {
                    buff.append(" ").append("and").append(" ");
                }

                String templates = XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
                        "ibmcontentwcm:authoringTemplateUuid", p_templateIds);
                buff.append(templates);
            }
 
            // The categories uuid
            if (p_categoryMap != null && !p_categoryMap.isEmpty())
            {
                if (isCategoryFirst)
                {
                    isCategoryFirst = false;
                }
                else
                {
                    buff.append(" ").append("and").append(" ");
                }

                String categories;
                // In AND mode, each map entry becomes one predicate over its values, and the
                // entries are joined with "and". Otherwise all values from all entries are merged,
                // with duplicates removed, into one predicate.
                if (p_andCategory)
                {
                    Iterator<String[]> i = p_categoryMap.values().iterator();
                    buff.append("(");
                    while (i.hasNext())
                    {
                        String[] values = i.next();
                        categories = XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
                                "ibmcontentwcm:categoriesUuids", values);
                        buff.append(categories);
                        if (i.hasNext())
                        {
                            buff.append(" ").append("and").append(" ");
                        }
                    }
                    buff.append(")");
                }
                else
                {
                    Set<String> values = new HashSet<String>(p_categoryMap.size()*10);
                    Iterator<String[]> i = p_categoryMap.values().iterator();
                    while (i.hasNext())
                    {
                    	values.addAll(Arrays.asList(i.next()));
                    }
                    String[] valuesArray = values.toArray(new String[values.size()]);
                    categories = XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
                            "ibmcontentwcm:categoriesUuids", valuesArray);
                    buff.append(categories);
                }
            }

            //Optional keywords
            if (p_keywords != null && p_keywords.length > 0)
            {
                if (isCategoryFirst)
                {
                    isCategoryFirst = false;
                }
                else
                {
                    buff.append(" ").append("and").append(" ");
                }
                String keywordsPredicate = XPathUtil.predicateByProperty(
                    XPathUtil.EXPR_EQ, "ibmcontentwcm:keywords", p_keywords);

                buff.append(keywordsPredicate);
            }
            
            // Skipped when no condition was written, so no empty brackets are emitted.
            if (buff.length() > 1)
            {
                XPathQuery.append("[");
                XPathQuery.append(buff);
                XPathQuery.append("]");
            }

            // The workflow status predicate is appended after the conditions, in a bracket of its
            // own.
            appendWorkflowStatus(XPathQuery, workflowStatusSelector);
        }
        
        if (s_logger.isLoggable(Level.FINEST))
        {
            s_logger.finest("Final Query : " + XPathQuery);
        }
        return XPathQuery;
    }
    
    /**
     * query the element which is sizable which starts from parent path.
     * 
     * @param p_parentId
     * @param p_parentType
     * @return The query
     */
    public static StringBuilder querySizableElements(String p_parentId, String p_parentType)
    {
        StringBuilder XPathQuery = new StringBuilder(250);
        XPathUtil.pathById(p_parentId, p_parentType, XPathQuery);
        XPathQuery.append("//(");
        // Union of the node types of the four sizable classes, in array order, separated by " | ".
        for (int i=0;i<SIZABLE_ELEMENTS.length;++i)
        {
            XPathUtil.elementByType("*", DataLayerManager.
                    getTransformerUtils().getNodetypeForWCMClass(SIZABLE_ELEMENTS[i]), XPathQuery);
            if (i < SIZABLE_ELEMENTS.length - 1)
                XPathQuery.append(VERTICAL_BAR);
        }
        XPathQuery.append(")");
        
        return XPathQuery;
    }
    
    
    /**
     * Query for non-prototype documents in the given workflow stages.
     * 
     * @param p_parentId
     * @param p_parentType
     * @param p_stageUuid
     * @return The query
     */
    public static String queryDocumentsByWorkflowStage(String p_parentId, String p_parentType,
            String[] p_stageUuid)
    {
        StringBuilder XPathQuery = new StringBuilder(512);
        
        // The parent path is added only when p_parentType is set; otherwise the search starts at
        // the root.
        if (p_parentType != null)
        {
            XPathUtil.pathById(p_parentId, p_parentType, XPathQuery);
        }
        
        XPathQuery.append("//").append(ALL_CONTROLLABLES);
        XPathQuery.append("[");
        
        if (p_stageUuid != null)
        {
            XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
                    "ibmcontentwcm:workflowStage", p_stageUuid));
            
            XPathQuery.append(" ").append("and").append(" ");
         }
        
        // Excludes prototypes only: items lacking isPrototype, or holding any value other than
        // true, pass.
        XPathQuery.append("(");
        XPathQuery.append(XPathUtil.notDefinedPredicate("ibmcontentwcm:isPrototype"));//IS_PROTOTYPE is not defined
        XPathQuery.append(" ").append("or").append(" ");
        XPathQuery.append("not").append("(");
        XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                "ibmcontentwcm:isPrototype", true));//IS_PROTOTYPE is true
        XPathQuery.append(")");//showing the match of not function
        XPathQuery.append(")");//showing the match of IS_PROTOTYPE predicates

        XPathQuery.append("]");
        
        return XPathQuery.toString();
    }
    
    /**
     * Build an xpath query for deleted nodes in the system by its classification.
     * 
     * @param p_parentId
     *            The uuid of the parent node to search under
     * @param p_classification
     *            The classification string of the query object
     * @param p_comparator XPath comparator (EXPR_EQ, EXPR_NOT, etc)
     * @param p_sbXPathQuery
     *            Buffer to add the generated query to.
     */
    public static void queryDeletedByClassification(String p_parentId, String p_classification, 
            XPathUtil.CmpExpr p_comparator, StringBuilder p_sbXPathQuery)
    {
        // Nothing is appended when the buffer is null.
        if (p_sbXPathQuery != null)
        {
            XPathUtil.pathById(p_parentId, "ibmcontentwcm:webFolder", p_sbXPathQuery);
            p_sbXPathQuery
                .append('/')
                .append(XPathUtil.elementByType("*", "ibmcontentwcm:deletionSummary"))
                .append('[')
                .append(XPathUtil.predicateByProperty(p_comparator, 
                        "ibmcontentwcm:deletionClassification", p_classification))
                .append(']');
        }
    }
    
    /**
     * Create an XPath query for all workflow objects under the parent node
     * that were previously deleted before a certain date.
     * 
     * @param deletedBefore Search for nodes deleted before date.
     * @param stage The workflowstage
     * @param type The type of node to query for deletion.
     * @return A query String for an XPath query.
     */
    public static String queryAllDeletedBefore(String[] p_parent, Date deletedBefore, String stage, Class<?> type)
    {
        return queryAllDeletedBetween(p_parent, null, deletedBefore, stage, type);
    }
    
    public static void queryAllDraftsForPublishedID(StringBuilder publishedQuery, IdentityReference publishedID)
    {
        String nodetype = null;
        
        // All component types share the webContent node type. Drafts are found through a linkedDoc
        // value that points at the published id.
        if (Cmpnt.class.isAssignableFrom(publishedID.getTypeClass()))
        {
            nodetype = "ibmcontentwcm:webContent";
        }
        else
        {
            nodetype = DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(publishedID.getType());
        }

        publishedQuery.append("//");
        XPathUtil.elementByType("*", nodetype, publishedQuery);
        publishedQuery
                .append("[")
                .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
                        "ibmcontentwcm:linkedDoc", publishedID.getID()))
                .append("]");
        
        if (s_logger.isLoggable(Level.FINER))
        {
            s_logger.finer("XPath Query: " + publishedQuery.toString());
        }
    }
    
    public static void queryAllDraftsForPublishedIDUnderParent(StringBuilder publishedQuery, 
            IdentityReference publishedID, String siteAreaUuid)
    {
        String nodetype = null;
        if (Cmpnt.class.isAssignableFrom(publishedID.getTypeClass()))
        {
            nodetype = "ibmcontentwcm:webContent";
        }
        else
        {
            nodetype = DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(publishedID.getType());
        }
        
        XPathUtil.pathById(siteAreaUuid, "ibmcontentwcm:siteArea", publishedQuery);        
        
        publishedQuery.append('/').append(XPathUtil.elementByType("*", nodetype))
            .append('[').append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
                "ibmcontentwcm:linkedDoc", publishedID.getID())).append(']');
    }
    

    public static void queryAllDraftsForPublishedIDs(StringBuilder publishedQuery, IdentityReference[] publishedIDs)
    {
        String nodetype = null;
        // The node type is taken from the first id and used for all of them. The array must not be
        // empty, and every id is expected to share that node type.
        if (Cmpnt.class.isAssignableFrom(publishedIDs[0].getTypeClass()))
        {
            nodetype = "ibmcontentwcm:webContent";
        }
        else
        {
            nodetype = DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(publishedIDs[0].getType());
        }

        publishedQuery.append("//");
        XPathUtil.elementByType("*", nodetype, publishedQuery);
        publishedQuery
                .append("[")
                .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
                        "ibmcontentwcm:linkedDoc", publishedIDs))
                .append("]");
    }

    public static String queryAllDraftsByNameAndParent(String p_name,
            String nodetype, String[] p_parentIDs, String[] p_nodetype, boolean includeCLQuery)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        XPathUtil.pathByIds(p_parentIDs, p_nodetype, XPathQuery);
        // A single slash means only direct children of the parents match. The name is compared
        // against icm:label as given, without lowercasing.
        XPathQuery.append("/");

        if ( includeCLQuery )
        {
            XPathQuery.append("(");
            XPathUtil.elementByType("*", nodetype, XPathQuery);
            XPathQuery.append(" | ");
            XPathUtil.elementByType("*", "ibmcontentwcm:webContentLink", XPathQuery);
            XPathQuery.append(")");
        }
        else
        {
            XPathUtil.elementByType("*", nodetype, XPathQuery);
        }

        // The draft and label tests are separate brackets, and both must hold.
        XPathQuery.append("[").append(DRAFT_PREDICATE).append("]"); 

        XPathQuery.append("[").append(
                XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "icm:label", p_name)).append("]");

        return XPathQuery.toString();
    }


    /**
     * Create an XPath query for all workflow objects under the parent node
     * that were previously deleted after a certain date.
     * 
     * @param deletedAfter Search for nodes deleted after date.
     * @param stage The workflowstage
     * @param type The type of node to query for deletion.
     * @return A query String for an XPath query.
     */
    public static String queryAllDeletedSince(String[] p_parent, Date deletedAfter, String stage, Class<?> type)
    {
        return queryAllDeletedBetween(p_parent, deletedAfter, null, stage, type);
    }
    
    /**
     * Create an XPath query for all workflow objects under the parent node
     * that were previously deleted after a certain date before another date.
     * 
     * @param deletedAfter Search for nodes deleted after date.
     * @param deletedBefore Search for nodes deleted before date.
     * @param stage The workflowstage
     * @param type The type of node to query for deletion.
     * @return A query String for an XPath query.
     */
    public static String queryAllDeletedBetween(String[] p_parent, Date deletedAfter, 
                                                 Date deletedBefore, String stage, 
                                                 Class<?> type)
    {
        StringBuilder XPathQuery = new StringBuilder(256);
        // Matches deletion summaries directly under the folders. The summary's icm:lastModified is
        // compared with the dates, and both bounds are exclusive.
        XPathUtil.pathByIds(p_parent, "ibmcontentwcm:webFolder", XPathQuery);
        XPathQuery.append("/")
            	.append(XPathUtil.elementByType("*", "ibmcontentwcm:deletionSummary"));
        XPathQuery.append("[");
        
        if (deletedAfter != null)
        {
            XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_GT,
            "icm:lastModified", deletedAfter));
        }
        
        if (deletedAfter != null && deletedBefore != null)
        {
            XPathQuery.append(' ').append("and").append(' ');
        }
        
        if (deletedBefore != null)
        {
            XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_LT,
                "icm:lastModified", deletedBefore));
        }
        
        // The stage test also requires the summary to have a workflowUuid.
        if (stage != null)
        {
            XPathQuery.append(' ').append("and").append(' ');
            
            XPathQuery.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                            "ibmcontentwcm:workflowStageUuid", stage));
            
            XPathQuery.append(' ').append("and").append(' ');
            
            XPathQuery.append(XPathUtil.isNotNullPredicate("ibmcontentwcm:workflowUuid"));
        }

        if (type != null)
        {
            String[] classifications;
            // Abstract types expand to their precomputed classification lists; other types use
            // their single classification.
            if (type == Template.class)
            {
                classifications = ALL_TEMPLATE_CLASSIFICATIONS;
            }
            else if (type == TemplatedControllable.class)
            {
                classifications = ALL_TEMPLATED_TYPES_CLASSIFICATIONS;
            }
            else if (type == Cmpnt.class)
            {
                classifications = ALL_CMPNT_CLASSIFICATIONS;
            }
            else if (type == WorkflowAction.class)
            {
                classifications = ALL_WORKFLOW_ACTION_CLASSIFICATIONS;
            }
            else
            {
                classifications = 
                    new String[] { DataLayerManager.getTransformerUtils().getClassificationForWCMClass(type) };
            }
                                
            XPathQuery.append(' ').append("and").append(' ')
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN,
                "ibmcontentwcm:deletionClassification", classifications));
        }
        
        XPathQuery.append("]");
                                      
        return XPathQuery.toString();
    }
    
    public static void queryAllNonPendingProjectItems(StringBuilder queryBuff, String p_projectUuid)
    {
        // Uses the approvable types, so content links are not included.
        // queryAllPendingProjectItems uses the full project type set with the opposite
        // workflowPending test.
        queryAllProjectItemsForPublish(queryBuff, p_projectUuid, false);
        
        queryBuff.append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:workflowPending", -1L))
             .append("]");
    }
    
    public static void queryAllItemsReferencingWorkflowThatsInAProject(StringBuilder queryBuff, String p_workflowUuid)
    {
        // Matches items in any project that use the given workflow; projectUuid must be set.
        queryBuff.append("//").append(ALL_CONTROLLABLES)
            .append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:workflow", p_workflowUuid))
                    .append(' ').append("and").append(' ')
            .append(XPathUtil.isNotNullPredicate("ibmcontentwcm:projectUuid"))
            .append("]");
    }
    
    public static void queryAllMarkForDeletionProjectItems(StringBuilder queryBuff, String p_projectUuid)
    {
        queryBuff.append("//").append(ALL_CONTROLLABLES)
            .append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:projectUuid", p_projectUuid))
                    .append(' ').append("and").append(' ')
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:workflowPending", 3L))
            .append("]");
    }
    
    public static void queryAllProjectItems(StringBuilder queryBuff, String p_projectUuid)
    {
        queryAllProjectItems(queryBuff, p_projectUuid, false);
    }
    
    public static void queryAllProjectItems(StringBuilder queryBuff, String p_projectUuid, boolean orderByUuid)
    {
        // Project items are found by projectUuid anywhere in the workspace. Ordering by uuid is
        // optional.
        queryBuff.append("//(")
            .append(ALL_PROJECT_CONTROLLABLE_TYPES)
            .append(")")
            .append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:projectUuid", p_projectUuid))
            .append("]");
        
        if (orderByUuid)
        {
            // Add ordering
            queryBuff.append(" order by @")
                    .append("jcr:uuid")
                    .append(" ascending"); 
        }
    }
    
    public static void queryAllProjectItemsForPublish(StringBuilder queryBuff, String p_projectUuid, boolean orderByUuid)
    {
        queryBuff.append("//(")
            .append(ALL_APPROVABLE_CONTROLLABLE_TYPES)
            .append(")")
            .append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:projectUuid", p_projectUuid))
            .append("]");
        
        if (orderByUuid)
        {
            // Add ordering
            queryBuff.append(" order by @")
                    .append("jcr:uuid")
                    .append(" ascending"); 
        }
    }
    
    public static void queryAllPendingProjectItems(StringBuilder queryBuff, String p_projectUuid, boolean orderByUuid)
    {
        queryAllProjectItems(queryBuff, p_projectUuid);
        
        // Adds the opposite workflowPending test to the one in queryAllNonPendingProjectItems, as
        // a second bracket after the project predicate.
        queryBuff.append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_NOT_EQ, 
                    "ibmcontentwcm:workflowPending", -1L))
                    .append("]");
    }
    
    public static void queryAllProjectItemSummaries(StringBuilder queryBuff, List<ProjectItemSummary> p_projectItemSummaries)
    {
        // Ids are deduplicated. Each id is matched against jcr:uuid for live items and against
        // deletedUuid for deletion summaries, so deleted project items are found too.
        Object[] uuidsTemp = p_projectItemSummaries.toArray();
        Set<String> uuids = new HashSet<String>(p_projectItemSummaries.size());
        for (Object curObj : uuidsTemp)
        {
            uuids.add(((ProjectItemSummary)curObj).getIdRef().getID());
        }
        
        queryBuff.append("//(")
            .append(ALL_PROJECT_CONTROLLABLE_TYPES)
            .append("|")
            .append(
                XPathUtil.elementByType("*", "ibmcontentwcm:deletionSummary"))
            .append(")")
            .append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, 
                    "jcr:uuid", uuids.toArray(new String[uuids.size()])))
            .append(" or ").append(
                    XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "ibmcontentwcm:deletedUuid", 
                            uuids.toArray(new String[uuids.size()])))
            .append("]");
    }
    
    public static void queryProjectItemsByType(StringBuilder queryBuff, String p_projectUuid, Class<?>[] types)
    {
        // Searches deep from the root through relativePathByType, so abstract types are expanded
        // and the classification predicate comes before the project test.
        relativePathByType(types, true, queryBuff);
        queryBuff.append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:projectUuid", p_projectUuid))
                    .append("]");
    }
    
    public static void queryProjectItemsForPublishedUUID(StringBuilder queryBuff, 
                        String p_projectUuid, IdentityReference publishedID)
    {
        queryBuff.append("//");
        Class<?> nodeType = publishedID.getTypeClass();
        // Component types are mapped to Content before resolving the node type, because
        // elementByType does no component mapping.
        if (Cmpnt.class.isAssignableFrom(nodeType))
        {
            nodeType = Content.class;
        }
        
        queryBuff.append(elementByType(nodeType))
            .append("[")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:projectUuid", p_projectUuid))
            .append(" ").append("and").append(" ")
            .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                    "ibmcontentwcm:linkedDoc", publishedID.getID()))
            .append("]");
    }
    
    public static void queryProjectsByState(StringBuilder queryBuff, ProjectState projState)
    {
        // Compares projectState with the numeric value of the given state, as
        // queryByApprovalsNonRecursive does with ProjectState.REVIEW.
        queryBuff.append("//").append( 
                XPathUtil.elementByType("*", "ibmcontentwcm:project")).append(
                        XPathUtil.predicateByPropertyWithBrackets(XPathUtil.EXPR_EQ, 
                                "ibmcontentwcm:projectState", Integer.valueOf(projState.value())));
    }
    
    /**
     * Query for all syndicators that use itemgather components
     * which will obtain there items from the set of
     * itemGatherUUIds.
     * 
     * @param queryBuff
     * @param itemGatherUUIds
     */
    public static void querySyndicatorsForItemGathers(StringBuilder queryBuff, Set<String> itemGatherUUIds)
    {
        queryBuff.append("//").append( 
                XPathUtil.elementByType("*", "ibmcontentwcm:syndicatorComponent"))
                .append("[")
                .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                        "ibmcontentwcm:itemgatherers", itemGatherUUIds.toArray(new String[itemGatherUUIds.size()])))
                        .append("]");
    }
    
    
    /**
     * Query for <em>ALL</em> content nodes of a library that do not have a specfic 
     * property set.
     * @param queryBuff
     * @param p_libraryUuid
     * @param p_property
     */
    public static void queryAllByPropertyIsNull(StringBuilder queryBuff, String p_libraryUuid, String p_property)
    {
        // Two separate brackets, both required: the library match and the null test on p_property,
        // which is passed as a property name.
        queryBuff.append("//").append(ALL_CONTROLLABLES);
        
        queryBuff.append("[")
                .append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, 
                "ibmcontentwcm:libraryUuid", p_libraryUuid))
                .append("]");
        
        // No prop
        queryBuff.append("[")
        .append(XPathUtil.isNullPredicate(p_property))
        .append("]");
    }

    /**
     * This is used for query used in policy where under 1 node we search for different type node.
     * 
     * @param p_filterClassification
     * @return The element selection for the node type of the classification
     */
    public static String getXPathByFilterClassification (String p_filterClassification)
    {
        StringBuffer xPathQuery = new StringBuffer();
        xPathQuery.append( "( " );

		// Get classname for the classification and find the nodetype that is related to it.
        String curCategory = p_filterClassification;
        DataLayerManager.getTransformerUtils();
        // ABSTRACT_COMPONENT_CLASSFICATION stands for any component and maps to the webContent
        // node type. Any other classification is resolved to its class and then to its node type.
        if ( curCategory.equals("ABSTRACT_COMPONENT_CLASSFICATION") )
        {
        	xPathQuery.append( XPathUtil.elementByType("*", "ibmcontentwcm:webContent") );
        }
        else
        {
        	String className = DataLayerManager.getTransformerUtils().getClassNameForNodeClassification(curCategory);

        	xPathQuery.append( XPathUtil.elementByType("*", 
        			DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(className)));
        }

        xPathQuery.append( " )" );

        return xPathQuery.toString();
    }

    /**
     * Appends the SQL routine sortkey to the sort column when caller doesn't want the query result to be ordered by data store
     * in which case " order by " statement should not be added at the end of XPath query strings.
     * 
     * @param xPathQuery
     * @param propertyName
     * @param locale 
     * @param ascending
     */
    public static void appendSorting(StringBuilder xPathQuery, String propertyName, Locale locale, boolean ascending)
    {
    	xPathQuery.append(" order by ");
		// The empty column name skips the special columns, so the property name alone decides
		// between raw ordering and locale sortkey ordering.
		evaluateSortColumn(xPathQuery, SOURCE_STANDARD, propertyName, "", ascending, locale);
    }

    /**
     * @param queryBuff
     * @param libraryUuid
     */
    public static void queryAllCustomFolders(StringBuilder queryBuff, String libraryUuid)
    {
    	// The library uuid is quoted with quoteLiteral. The classification literal separates
    	// custom folders from preset folders, which share the webFolder node type.
    	queryBuff.append("//element(*, icm:documentLibrary)[@jcr:uuid = '"+quoteLiteral(libraryUuid)+"']")
    	.append("//element(*, ibmcontentwcm:webFolder)")
    	.append("[@ibmcontentwcm:classification = '")
    	.append("Folder")
    	.append("']");
    	
    }
    
    /**
     * @param queryBuff
     * @param libraryUuid
     */
    public static void queryAllPresetFolders(StringBuilder queryBuff, String libraryUuid)
    {
    	queryBuff.append("//element(*, icm:documentLibrary)[@jcr:uuid = '"+quoteLiteral(libraryUuid)+"']")
    	.append("//element(*, ibmcontentwcm:webFolder)")
    	.append("[@ibmcontentwcm:classification = '")
    	.append("Preset Folder")
    	.append("']");
    	
    }    

    
}
