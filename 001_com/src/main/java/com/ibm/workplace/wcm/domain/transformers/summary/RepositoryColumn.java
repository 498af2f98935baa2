package com.ibm.workplace.wcm.domain.transformers.summary;

import com.selmevio.pluto.workflow.Workflow;
import com.ibm.workplace.wcm.data.project.ProjectState;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: This class represents a column in the repository. Protytpe columns are created at
 * static initialization time. To obtain a column, you must request a clone of a prototype, using
 * its unique name. Cloned instances are unique, and the cloned objects won't corrupt data held on
 * the prototype column.
 */

public class RepositoryColumn implements Serializable
{

    /**
     * Leaves the name, repository name and type null. Auto-load is true and special is false, from
     * the field initializers.
     */
    protected RepositoryColumn()
    {
    }

    protected RepositoryColumn(String columnName, String repositoryName, Class repositoryType,
            boolean isMultiValued, boolean isAutoLoaded, boolean isSpecialCase)
    {
        m_columnName = columnName;
        m_repositoryName = repositoryName;
        m_repositoryType = repositoryType;
        m_isMultiValued = isMultiValued;
        m_isAutoLoaded = isAutoLoaded;
        m_isSpecialCase = isSpecialCase;
    }

    /**
     * Copies each field, so later changes to the copy's protected fields leave the prototype in
     * the registry untouched. The String and Class values are immutable and shared.
     */
    protected RepositoryColumn(RepositoryColumn column)
    {
        m_columnName = column.m_columnName;
        m_repositoryName = column.m_repositoryName;
        m_repositoryType = column.m_repositoryType;
        m_isMultiValued = column.m_isMultiValued;
        m_isAutoLoaded = column.m_isAutoLoaded;
        m_isSpecialCase = column.m_isSpecialCase;
    }

    /**
     * Create an emphemeral column from its prototype.
     * 
     * @param columnName
     */
    public RepositoryColumn(String columnName)
    {
        // Throws IllegalArgumentException for a name that was never registered, so every ephemeral
        // column matches a prototype.
        this(getPrototypeColumn(columnName));
    }

    /**
     * Column names are the query identifier that clients use to specify what attributes of an
     * object they want to obtain. Using a column name enables a column's compatibility with a
     * particular object type to be checked. Column names need not be the same as the underlying
     * data type names.
     * 
     * @return
     */
    public String getName()
    {
        return m_columnName;
    }

    /**
     * Multi valued columns have multiple values, of the same type. For example, authors is a list
     * of author names, each expressed as a String. This is an either / or property, ie either a
     * single value or a list of values.
     * 
     * @return
     */
    public boolean isMultiValued()
    {
        return m_isMultiValued;
    }

    /**
     * Column names must be translated into the repository names. This improves readability (setting
     * SortProperties) but enables the repository to have different names (from other repositories,
     * or as part of a migration story).
     * 
     * @return repository name
     */
    public String getRepositoryName()
    {
        return m_repositoryName;
    }

    /**
     * A java type as the data contract for the column.
     * 
     * @return
     */
    public Class getRepositoryType()
    {
        return m_repositoryType;
    }

    /**
     * Should this column be loaded by default?
     * 
     * @return
     */
    public boolean isAutoLoaded()
    {
        return m_isAutoLoaded;
    }

    /**
     * Is this a special case columns.
     * 
     * @see PREFIX_SPECIAL
     * @return
     */
    public boolean isSpecial()
    {
        return m_isSpecialCase;
    }

    protected String m_columnName;
    protected String m_repositoryName;
    protected Class<?> m_repositoryType;
    protected boolean m_isMultiValued;
    protected boolean m_isAutoLoaded = true;
    protected boolean m_isSpecialCase = false;

    /**
     * Keyed by column name, not repository name. Several column names map to one repository name:
     * AUTHOR and AUTHORS both read icm:authors and differ only in being multi-valued.
     */
    private static Map<String, RepositoryColumn> s_columnPrototypes;

    public final static String PREFIX_SPECIAL = "special:";

    /**
     * Create a column and register it in the columnPrototype table for use by others.
     * 
     * @param columnName
     * @param repositoryName
     * @param repositoryType
     * @param isMultiValued
     * @param isAutoLoaded
     */
    protected static void registerPrototypeColumn(String columnName, String repositoryName,
            Class repositoryType, boolean isMultiValued, boolean isAutoLoaded)
    {
        // The special flag is derived here and never passed in. 'special:workflowStageIndex' is
        // special and 'icm:title' is not. A null repository name throws NullPointerException here.
        RepositoryColumn column = new RepositoryColumn(columnName, repositoryName, repositoryType,
                isMultiValued, isAutoLoaded, isSpecialCase(repositoryName));
        // Registering a column name twice replaces the earlier prototype without error.
        s_columnPrototypes.put(columnName, column);
    }

    /**
     * Look up a prototype column by its name.
     * 
     * @param columnName
     * @return the prototype column
     * @throws IllegalArgumentException if no column is registered under the name
     */
    protected static RepositoryColumn getPrototypeColumn(String columnName)
    {

        // A null name finds no entry and is rejected like any unknown name.
        if (s_columnPrototypes.containsKey(columnName))
        {
            return s_columnPrototypes.get(columnName);
        }
        else
        {
            throw new IllegalArgumentException("Invalid column name " + columnName);
        }

    }

    /**
     * @return true if the repository name starts with the special prefix
     */
    private static boolean isSpecialCase(String repositoryName)
    {
        // The prefix match is case sensitive, so 'Special:x' is not special.
        return repositoryName.startsWith(PREFIX_SPECIAL);
    }
    
    // List (immutable) of repository columns.
    private static List<RepositoryColumn> s_columnList;

    /**
     * Retrieve a list of repository columns.
     * 
     * @return immutable list of all prototype columns
     */

    public static List<RepositoryColumn> getAllRepositoryColumns()
    {
        // Returns the snapshot taken at the end of the static block. Prototypes registered after
        // that are in the lookup table but not in this list. The list order follows HashMap
        // iteration, not registration order.
        return s_columnList;
    }

    /**
     * Add more prototypes to table.
     */
    static
    {
        // Must be created before the first registration below, because the declaration has no
        // initializer and the registrations write into this map.
        s_columnPrototypes = new HashMap<String, RepositoryColumn>();

        // Common attributes for all objects in the WCM.
        registerPrototypeColumn("TITLE", "icm:title", String.class, false, true);
        registerPrototypeColumn("TITLE_TEXT_PROVIDER_NAME", "ibmcontentwcm:titleTextProviderName",
                String.class, false, true);
        registerPrototypeColumn("TITLE_TEXT_PROVIDER_KEY", "ibmcontentwcm:titleTextProviderKey",
                String.class, false, true);
        registerPrototypeColumn("NAME", "ibmcontentwcm:name", String.class, false, true);
        registerPrototypeColumn("DESCRIPTION", "icm:description", String.class, false, true);
        registerPrototypeColumn("DESC_TEXT_PROVIDER_NAME",
                "ibmcontentwcm:descriptionTextProviderName", String.class, false, true);
        registerPrototypeColumn("DESC_TEXT_PROVIDER_KEY",
                "ibmcontentwcm:descriptionTextProviderKey", String.class, false, true);
        registerPrototypeColumn("LAST_MODIFIED_DATE", "jcr:lastModified", Calendar.class, false, true);
        registerPrototypeColumn("LAST_MODIFIER", "icm:lastModifier", PrincipalInformation.class,
                false, false);
        registerPrototypeColumn("CREATION_DATE", "jcr:created", Calendar.class, false, false);
        registerPrototypeColumn("DELETED_DATE", "ibmcontentwcm:deletionDate", Calendar.class, false,
                false);
        registerPrototypeColumn("DELETED_BY", "ibmcontentwcm:deleter", PrincipalInformation.class,
                false, false);

        // Workflow Defintions
        registerPrototypeColumn("WORKFLOW_STATUS", "ibmcontentwcm:workflowStatus",
                Workflow.WorkflowSummary.class, false, true);
        // A 'special:' repository name, so isSpecial reports true for this column, as it does for
        // the other 'special:' columns below.
        registerPrototypeColumn("WORKFLOW_STAGE_INDEX", "special:workflowStageIndex", Integer.class, false, false);

        // ProjectState
        registerPrototypeColumn("PROJECT_STATE", "ibmcontentwcm:projectState", ProjectState.class,
                false, true);

        // exactly one value, the authors
        registerPrototypeColumn("AUTHOR", "icm:authors", PrincipalInformation.class, false, true);
        // multi value, the authors
        registerPrototypeColumn("AUTHORS", "icm:authors", PrincipalInformation.class, true, true);
        registerPrototypeColumn("CREATOR", "icm:creator", PrincipalInformation.class, false, false);
        registerPrototypeColumn("IS_CHECKED_OUT", "jcr:isCheckedOut", Boolean.class, false, true);

        // Component related attributes
        registerPrototypeColumn("COMPONENT_TYPE", "jcr:isCheckedOut", Boolean.class, false, true);
        registerPrototypeColumn("LIB_COMPONENT_TYPE", "jcr:isCheckedOut", Boolean.class, false, true);
        registerPrototypeColumn("PROJECT_COMPONENT_TYPE", "jcr:isCheckedOut", Boolean.class, false,
                true);

        // derived.
        registerPrototypeColumn("SITE_PATH", "special:sitepath", String.class, false, false);
        registerPrototypeColumn("CONTENT_PATH", "special:contentpath", String.class, false, false);
        registerPrototypeColumn("CONTENT_PATH_LIST", "special:contentpathlist", String.class, false, false);
        registerPrototypeColumn("AUTHORING_TEMPLATE", "ibmcontentwcm:authoringTemplate",
                String.class, false, false);
        registerPrototypeColumn("LINK_EXTERNAL_URL", "ibmcontentwcm:linkExternalURL", String.class,
                false, false);
        registerPrototypeColumn("LIBRARY_NAME", "special:library", String.class, false, false);
        registerPrototypeColumn("LAST_ACCESSED_DATE", "special:last_access_date", String.class,
                false, false);
        registerPrototypeColumn("ELEMENTS_NAME", "special:elements_name", String.class, true,
                false);
        registerPrototypeColumn("ELEMENTS_TITLE", "special:elements_title", String.class, true,
                false);

        // fqp
        registerPrototypeColumn("ABSOLUTE_PATH", "special:absolute_path", String.class, false, false);
        registerPrototypeColumn("PUBLISHED_LINK_UUID", "ibmcontentwcm:linkedDoc", String.class,
                false, false);

        // project.
        registerPrototypeColumn("PROJECT_UUID", "ibmcontentwcm:projectUuid", String.class, false, false);
        registerPrototypeColumn("CLASSIFICATION", "ibmcontentwcm:classification", String.class, false, false);
        registerPrototypeColumn("CURRENT_WORKFLOW_STAGE_UUID", "ibmcontentwcm:workflowStage", String.class, false, false);

        // projStatus
        registerPrototypeColumn("PROJECT_STATUS", "special:projectStatus", String.class, false, false);

        // version
        registerPrototypeColumn("CURRENT_VERSION", "special:version", String.class, false, false);
        registerPrototypeColumn("PROJECT_VERSION", "special:projectVersion", String.class, false, false);

        // projectPublishErMsg
        registerPrototypeColumn("PROJECT_PUBLISH_ERMSG", "special:projectPublishErMsg", String.class, false, false);

        // contentlink
        registerPrototypeColumn("LINK_NAME", "ibmcontentwcm:name", String.class, false, true);
        // Shares ibmcontentwcm:linkedDoc with PUBLISHED_LINK_UUID, and LINK_NAME shares
        // ibmcontentwcm:name with NAME. Lookups by column name keep each pair distinct.
        registerPrototypeColumn("CONTENTLINK_PUB_UUID", "ibmcontentwcm:linkedDoc", String.class, false, false);

        registerPrototypeColumn("LANGUAGE", "icm:language", String.class, false, true);

        // Create immutable column list, this does not presume they will ever be iterated over.
        s_columnList = Collections.unmodifiableList(new ArrayList<RepositoryColumn>(
                s_columnPrototypes.values()));
    }

}
