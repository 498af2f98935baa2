package com.ibm.workplace.wcm.services.query.object;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.Item;
import com.ibm.workplace.wcm.api.query.Query;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.util.EnumLookupMap;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * The DefinedQueryObject class represents a predefined query that can be
 * serialized to and from XML.
 */
@XmlRootElement(name = "definedQuery")
@XmlAccessorType(XmlAccessType.FIELD)
public class DefinedQueryObject extends QueryObject
{
    /**
     * A list of unique HTTP parameters. This enumeration is used to specify
     * parameters to allow or filter. Names are looked up case-insensitively.
     */
    public static enum PARAMETER
    {
        /**
         * approver: ID of the approving user
         */
        approver,
        /**
         * authoringtemplateid: ID of AuthoringTemplate
         */
        authoringtemplateid,
        /**
         * author: ID of user who authored the Item
         */
        author,
        /**
         * categoryid: IDs of Categorization Components
         */
        categoryid,
        /**
         * createdbefore: creation date upper bound
         */
        createdbefore,
        /**
         * createdafter: creation date lower bound
         */
        createdafter,
        /**
         * creator: ID of the user who originally created the Item
         */
        creator,
        /**
         * expireafter: expiry date lower bound
         */
        expireafter,
        /**
         * expirebefore: expiry date upper bound
         */
        expirebefore,
        /**
         * id: item id.
         */
        id,
        /**
         * keyword: a keyword to use for searching Items
         */
        keyword,
        /**
         * lastmodifier: ID of the user who last modified the Item.
         */
        lastmodifier,
        /**
         * libraryid: ID of library
         */
        libraryid,
        /**
         * lastmodifiedbefore: last modified date upper bound
         */
        lastmodifiedbefore,
        /**
         * lastmodifiedafter: last modified date lower bound
         */
        lastmodifiedafter,
        /**
         * name: name of the item
         */
        name,
        /**
         * namelike: partial name that Item's name contains.
         */
        namelike,
        /**
         * owner: ID of the owning user
         */
        owner,
        /**
         * projectid: ID of project
         */
        projectid,
        /**
         * projectstate: state of the project
         */
        projectstate,
        /**
         * publishafter: publish date lower bound
         */
        publishafter,
        /**
         * publishbefore: publish date upper bound
         */
        publishbefore,
        /**
         * title: Item's title.
         */
        title,
        /**
         * titlelike: partial title of the Item
         */
        titlelike,
        /**
         * type: item type
         */
        type,
        /**
         * workflowid: ID of workflow
         */
        workflowid,
        /**
         * workflowstageid: ID of workflow stage
         */
        workflowstageid,
        /**
         * state: WorkflowStage state
         */
        state,
        /**
         * parentid: ID of the parent
         */
        parentid,
        /**
         * depth: query depth
         */
        depth,
        /**
         * sort: sorting of the result
         */
        sort,
        /**
         * page: page of the result to return
         */
        page,
        /**
         * pagesize: number of results on one page
         */
        pagesize,
        /**
         * dateformat: format of dates, times and date times.
         */
        dateformat;

        /**
         * Built once from every constant. contains() and get() both go through this map, so a name
         * is matched however it is cased.
         */
        private static EnumLookupMap<PARAMETER> caseInsensitiveLookUpMap = new EnumLookupMap<PARAMETER>(
            PARAMETER.values());

        public static boolean contains(String s)
        {
            return caseInsensitiveLookUpMap.contains(s);
        }

        public static PARAMETER get(String s)
        {
            return caseInsensitiveLookUpMap.get(s);
        }
    }
    
    private static Logger s_log = WCMLogger.getLogger(DefinedQueryObject.class);

    @XmlTransient
    public static final int DEFAULT_PAGE_SIZE = 10;
    @XmlTransient
    public static final int DEFAULT_PAGE = 1;

    /**
     * These ids are kept as raw strings so that they can be read from and written to XML. They
     * become Identity values in the parent set only when initializeParentIds() runs.
     */
    @XmlElement(name="id")
    @XmlElementWrapper(name="parents")
    private String[] m_parentIds;

    /**
     * Being transient, this flag is never serialized. A freshly unmarshalled object therefore
     * converts its ids again on first use.
     */
    @XmlTransient
    private boolean m_parentsInitialized = false;

    /**
     * Indicates if HTTP parameters must be restricted to allowed parameters. If
     * set to true, ony allowed parameters will be honored. Otherwise, all
     * parameters will be preserved.
     */
    @XmlAttribute(name = "restrictParameters", required = true)
    private boolean m_restrictParameters = false;
    /**
     * The set of parameters the query allows when parameters are restricted.
     */
    @XmlElement(name = "parameter")
    @XmlElementWrapper(name="allowParameters")
    private Set<PARAMETER> m_allowedParameters = new HashSet<PARAMETER>();

    /**
     * Parameters to be added to the query.
     */
    @XmlTransient
    private Map<String,String[]> m_defaultParameters = Collections.emptyMap();
    
    /**
     * Page numbers start at 1. This value and the page size below are used whenever the XML leaves
     * the attributes out.
     */
    @XmlAttribute(name="page")
    private int m_page = DEFAULT_PAGE;
    @XmlAttribute(name="pageSize")
    private int m_pageSize = DEFAULT_PAGE_SIZE;
    
    public DefinedQueryObject()
    {
        super();
        // This replaces the superclass default of WCM_OBJECT.
        m_queryType = QueryType.OBJECT_SUMMARY; // default type.
    }

    public void setParentIds(String... ids)
    {
        // The array is stored here and the flag is cleared, so the next getter call converts
        // these ids.
        m_parentIds = ids; 
        m_parentsInitialized = false;
    }

    private void initializeParentIds()
    {
        // The conversion runs at most once per instance, so repeated getter calls do not add the
        // same parents again.
        if (m_parentsInitialized == false)
        {
            if (m_parentIds != null)
            {
                for (String id : m_parentIds)
                {
                    addParentId(new IdentityReference(id,Item.class));
                }
            }
            // The flag is set even when the array is null, so a query without parents is not
            // checked again.
            m_parentsInitialized = true;
        }
    }
    
    /**
     * Ensures that parentIds are initialized before they are returned.
     */
    @Override
    public Set<Identity> getParentIds()
    {
        // Each inherited parent accessor reads the converted set, so the stored strings must be
        // converted before delegating.
        initializeParentIds();
        return super.getParentIds();
    }

    @Override
    public Query getParentQuery()
    {
        initializeParentIds();
        return super.getParentQuery();
    }

    @Override
    public boolean hasParents()
    {
        initializeParentIds();
        return super.hasParents();
    }

    /**
     * This returns the live set, so changes made through it alter what filterParameters() keeps
     * and what isPagingEnabled() reports.
     */
    public  Set<PARAMETER> getAllowedParameters()
    {
        return m_allowedParameters;
    }

    public void allowParameters(PARAMETER... parameters)
    {
        for (PARAMETER parameter : parameters)
        {
            // Because this is a Set, allowing the same parameter twice has no effect.
            m_allowedParameters.add(parameter);
        }
    }

    public int getPage()
    {
        return m_page;
    }

    public void setPage(int page)
    {
        m_page = page;
    }

    public int getPageSize()
    {
        return m_pageSize;
    }

    public void setPageSize(int pageSize)
    {
        m_pageSize = pageSize;
    }

    /*
     * Default/Allowed Parameter Plumbing.
     */
    public boolean isRestrictParameters()
    {
        return m_restrictParameters;
    }

    public void setRestrictParameters(boolean restrictParameters)
    {
        m_restrictParameters = restrictParameters;
    }

    public Map<String,String[]> getDefaultParameters()
    {
        return m_defaultParameters;
    }

    public void setDefaultParameters(Map<String,String[]> defaultParameters)
    {
        // Null is replaced with an empty map so that filterParameters() can call isEmpty() without
        // a null check.
        m_defaultParameters = (defaultParameters != null) ? defaultParameters : Collections
            .<String,String[]> emptyMap();
    }

    public boolean isPagingEnabled()
    {
        // Paging is on unless parameters are restricted and page is missing from the allowed set.
        // For example, with restrictParameters=true and only {sort} allowed, this returns false.
        boolean result = !isRestrictParameters() || getAllowedParameters().contains(PARAMETER.page);
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,"isPagingEnabled() returning "+result);
        }
        return result;
    }

    /**
     * The result never holds a name that is neither a default nor in the original map. With no
     * restriction and no defaults, the caller's map comes back as the same instance.
     */
    public Map<String,String[]> filterParameters(Map<String,String[]> original)
    {
        // Nothing to do without restrictions or default parameters.
        if (!isRestrictParameters() && getDefaultParameters().isEmpty())
        {
            return original;
        }
        else
        {
            // A fresh map is built so the caller's map is never changed.
            Map<String,String[]> newParameters = new HashMap<String,String[]>();
            // Start with the default parameters we might have for this query.
            newParameters.putAll(getDefaultParameters());
            if (! isRestrictParameters())
            {
                // The request values are copied after the defaults, so a request value replaces a
                // default of the same name.
                newParameters.putAll(original);
            }
            else
            {
                // Only allow the parameters in the allowed set.
                for (PARAMETER key : getAllowedParameters())
                {
                    // The enum name is lower case and containsKey() matches exactly. With
                    // restriction on, a request key such as "Page" is therefore dropped.
                    String name = key.name();
                    if (original.containsKey(name))
                    {
                        // Only allowed names can replace a default. Defaults whose names are not
                        // in the allowed set are still kept in the result.
                        newParameters.put(name,original.get(name));
                    }
                }
            }
            return newParameters;
        }
    }
}
