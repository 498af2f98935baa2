/*
 * Defines a fixed set of three preset defined queries and builds a query component from each on
 * request. Each preset pairs a name, title, description and fixed UUID with an anonymous builder
 * that configures the component's query object. getPresetDefinedQueries hands out the shared
 * array, and calling create() on an entry gives a new DefinedQueryCmpnt. That component is made as
 * the system principal, given an identity built from the preset's fixed UUID, named and described,
 * and only then passed to the builder. The builders differ only in the type selector they add, if
 * any, and in the parameters they permit.
 */
package com.ibm.workplace.wcm.services.library;

import com.selmevio.identity.IdentityGenerator;
import com.selmevio.pluto.cmpnt.DefinedQueryCmpnt;
import com.ibm.workplace.wcm.api.Content;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.query.object.DefinedQueryObject;
import com.ibm.workplace.wcm.services.query.object.selector.TypeEquals;
import com.ibm.workplace.wcm.services.query.object.selector.TypeIn;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformationManager;

import java.util.logging.Logger;

/**
 * Fields for pre-sets, keyword values for queries
 * 
 */
public class PresetDefinedQueries 
{
    private static Logger s_log = WCMLogger.getLogger(PresetDefinedQueries.class);


    private static final String ITEM_BY_PROJECT_NAME = "item-by-project";
    private static final String ITEM_BY_PROJECT_TITLE = "Item By Project";
    private static final String ITEM_BY_PROJECT_DESCRIPTION = "query for items that belong to a project";
    /**
     * Public so other code can use it, and passed to create() as the seed for the component's
     * identity instead of a freshly generated id.
     */
    public static final String ITEM_BY_PROJECT_UUID = "99a02442-5e0f-49ad-8b25-5b644a918b47"; 

        
    /**
     * Adds no type selector. Only the project id plus the paging and sort parameters are
     * permitted.
     */
    private static final PresetDefinedQuery ITEM_BY_PROJECT = 
        new PresetDefinedQuery(ITEM_BY_PROJECT_NAME, ITEM_BY_PROJECT_TITLE, ITEM_BY_PROJECT_DESCRIPTION, ITEM_BY_PROJECT_UUID, 
            new IQueryBuilder ()
        	{ 
        		public void populateQueryObject(DefinedQueryObject query)
        		{
                    // Parameter restriction is switched on first, and then the permitted
                    // parameters are listed.
                    query.setRestrictParameters(true);
        			query.allowParameters(DefinedQueryObject.PARAMETER.projectid,
                                          DefinedQueryObject.PARAMETER.page,
                                          DefinedQueryObject.PARAMETER.pagesize,
                                          DefinedQueryObject.PARAMETER.sort);
        		}
        	}
        );
    
    private static final String PROJECTS_NAME = "projects";
    private static final String PROJECTS_TITLE = "Projects";
    private static final String PROJECTS_DESCRIPTION = "Query for projects";
    public static final String PROJECTS_UUID = "533464f0-304c-4cf1-8d4a-3834c18a2cb8";
    
    /**
     * Unlike the item query, this one narrows results with a TypeIn selector on Project and
     * permits filtering by project state.
     */
    private static final PresetDefinedQuery PROJECTS = new PresetDefinedQuery (PROJECTS_NAME, PROJECTS_TITLE, PROJECTS_DESCRIPTION, PROJECTS_UUID, 		
            new IQueryBuilder()
            {
                public void populateQueryObject(DefinedQueryObject query)
                {
                    query.setRestrictParameters(true);
                    query.addSelector(new TypeIn(Project.class));

                    query.allowParameters(DefinedQueryObject.PARAMETER.projectstate,
                                          DefinedQueryObject.PARAMETER.page,
                                          DefinedQueryObject.PARAMETER.pagesize,
                                          DefinedQueryObject.PARAMETER.sort);
                }
            }
        );
    
    private static final String CONTENT_BY_TEMPLATE_NAME = "content-by-template";
    private static final String CONTENT_BY_TEMPLATE_TITLE = "Content By Authoring Template";
    private static final String CONTENT_BY_TEMPLATE_DESCRIPTION = "query for content items based on their authoring template";
    public static final String CONTENT_BY_TEMPLATE_UUID = "1bc91c66-1d18-48fa-a924-efc38bc52b4e"; 
    
    
    /**
     * Uses TypeEquals on Content rather than TypeIn. It is the only preset that also permits
     * libraryid, and the only one that adds its selector before turning on parameter restriction.
     */
    private static final PresetDefinedQuery CONTENT_BY_TEMPLATE = 
        new PresetDefinedQuery(CONTENT_BY_TEMPLATE_NAME, CONTENT_BY_TEMPLATE_TITLE, CONTENT_BY_TEMPLATE_DESCRIPTION, CONTENT_BY_TEMPLATE_UUID, 
            new IQueryBuilder ()
        	{ 
        		public void populateQueryObject(DefinedQueryObject query)
        		{
        		    query.addSelector(new TypeEquals(Content.class));
        			query.setRestrictParameters(true);
        			query.allowParameters(DefinedQueryObject.PARAMETER.authoringtemplateid,
                                          DefinedQueryObject.PARAMETER.page,
                                          DefinedQueryObject.PARAMETER.pagesize,
                                          DefinedQueryObject.PARAMETER.sort,
                                          DefinedQueryObject.PARAMETER.libraryid);
        		}
        	}
        );    
    
    /**
     * Every preset must be listed here to be returned, and the order here is the order callers
     * see. The array itself is handed out, so callers must not write to it.
     */
    private static final PresetDefinedQuery [] DEFINED_QUERIES = {
        ITEM_BY_PROJECT, CONTENT_BY_TEMPLATE, PROJECTS
    };

    
    /**
     * Return the set of pre-defined queries
     * @return An Array of the preset queries
     */
    public static PresetDefinedQuery [] getPresetDefinedQueries() 
    {
        return DEFINED_QUERIES;
    }

    /**
     * Private, so builders can only be supplied by presets declared in this class.
     */
    private interface IQueryBuilder
    {
        void populateQueryObject(DefinedQueryObject queryObject);
    }

    public static class PresetDefinedQuery
    {
        private String m_name;
        private String m_title;
        private String m_description;
        private IQueryBuilder m_factory;
        private String m_UUID;
        
        /**
         * Private, so the array above holds every preset that can exist.
         */
        private PresetDefinedQuery(final String name, final String title, final String description, final String UUID, final IQueryBuilder factory)
        {
            m_name = name;
            m_title = title;
            m_description = description;
            m_factory = factory;
            m_UUID = UUID;
        }
        
        /**
         * Builds a new component on each call; the preset itself holds no component state.
         */
        public DefinedQueryCmpnt create()
        {
            // Created under the system principal, not the calling user.
            DefinedQueryCmpnt definedQuery = ItemFactory.createCmpnt(PrincipalInformationManager.getSystemPrincipalInformation(), DefinedQueryCmpnt.class );

            // The identity is set from the fixed UUID before the name, title and description.
            definedQuery.putControl(IdentityGenerator.createIdentity(m_UUID, definedQuery.getClass())); 
            definedQuery.setName(m_name);
            definedQuery.setTitle(m_title);
            definedQuery.setDescription(m_description);

            // The builder runs last and works on the component's DefinedQueryObject, so selectors
            // and parameters go onto the component being returned.
            m_factory.populateQueryObject(definedQuery.getQueryObject(DefinedQueryObject.class));
            
            return definedQuery;
        }
        
        /**
         * Multi-line debug text. The UUID is not included, and the builder prints as its default
         * object string.
         */
        public String toString()
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("\n{\n")
                  .append("name: ")
                  .append(m_name)
                  .append("\n");
            buffer.append("   title: ")
                  .append(m_title)
                  .append("\n");
            buffer.append("   description: ")
                  .append(m_description)
                  .append("\n");
            buffer.append("   builder: ")
                  .append(m_factory)
                  .append("\n}");
            
            return buffer.toString();
        }
    }
}
