package com.ibm.workplace.elearn.settings;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.manager.LmmConst;
import com.ibm.workplace.elearn.model.CalendarElementBean;
import com.ibm.workplace.elearn.model.VCRequirementBean;
import com.ibm.workplace.elearn.model.VCSessionBean;
import com.ibm.workplace.elearn.model.VCSessionHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

/**
 * Settings component for the virtual classroom (VC) providers.
 */
public class VCSettings implements SettingsComponent
{

    /** Tagname strings for VC session provider related elements in settings.xml **/
    private static final String VC_ENABLED_ATTR = "enabled";

    /** Tagname strings for VC session provider related elements in settings.xml **/
    private static final String VC_NAME_ATTR = "name";

    /** Tagname strings for VC session provider related elements in settings.xml **/
    private static final String VC_DEFAULT_ATTR = "default";

    private static final String VC_AUTOCOMMIT_ATTR = "autocommit";

    /** Tagname strings for VC session provider related elements in settings.xml **/
    private static final String ELEMENT_MODEL = "model";

    /** Tagname strings for VC session provider related elements in settings.xml **/
    private static final String ELEMENT_REQBEAN = "requirementbean";

    /** Tagname strings for VC session provider related elements in settings.xml **/
    private static final String ELEMENT_SESSBEAN = "sessionbean";

    /** Tagname strings for VC session provider related elements in settings.xml **/
    private static final String ELEMENT_SESSHELPER = "sessionhelper";

    /** Tagname strings for VC session provider related elements in settings.xml **/
    private static final String CLASSNAME_ATTR = "classname";

    /** Tagname strings for VC session provider related elements in settings.xml **/
    private static final String ELEMENT_UI = "ui";

    /** Tagname strings for VC session provider related elements in settings.xml **/
    private static final String ELEMENT_REQUI = "requirementui";

    /** Tagname strings for VC session provider related elements in settings.xml **/
    private static final String URL_ATTR = "url";

    private static final String ELEMENT_SESSUI = "sessionui";

    /** Attribute value that disables autocommit **/
    private static final String BOOLEAN_FALSE = "false";

    /** Logger**/
    private static final Logger LOGGER = Logger.getLogger(VCSettings.class.getName());

    private static List vcProviderNames = null;

    private static List reqBeanClasses = null;

    private static List sessBeanClasses = null;

    private static HashMap reqBeansByProvider = null;

    private static HashMap sessBeansByProvider = null;

    private static HashMap sessHelpersByProvider = null;

    private static String defaultProviderName = null;

    private static Map reqUrlsByProvider = null;

    private static Map sessUrlsByProvider = null;

    private static Map autoCommitByProvider = null;

    /**
     * Constructor for VCSettings.
     */
    public VCSettings()
    {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.settings.SettingsComponent#init(org.jdom.Element)
     */
    public void init(Element element) throws SettingsException
    {
        // All state is static and rebuilt on every init or update, so every VCSettings instance
        // sees the last loaded configuration. defaultProviderName is not reset here: if the new
        // settings mark no provider as default, the earlier value stays.
        vcProviderNames = new ArrayList();
        reqBeanClasses = new ArrayList();
        sessBeanClasses = new ArrayList();

        reqBeansByProvider = new HashMap();
        sessBeansByProvider = new HashMap();
        sessHelpersByProvider = new HashMap();
        reqUrlsByProvider = new HashMap();
        sessUrlsByProvider = new HashMap();
        autoCommitByProvider = new HashMap();

        // Must run before initCompositeTables, which builds the composite view from the
        // sessBeanClasses filled while loading.
        loadVirtualClassrooms(element);
        //load composite view for all VC session tables
        initCompositeTables();
    }

    // Create the composite view over all vc session tables requested
    // through the session beans
    private static void initCompositeTables() throws SettingsException
    {
        if (sessBeanClasses.isEmpty())
            throw new SettingsException("warn.composite.table.init.failed",
                    new IllegalStateException("no VC session bean class loaded"));
        try
        {
            // The composite table is stored in the shared LmmConst instance. Mapping failures
            // surface as SettingsException.
            LmmConst consts = LmmConst.getInstance();
            TableInfo composite = getCompositeSessionTable();
            consts.tiLVCSession = composite;
            // The session columns go with it too, as the queries that select them from the
            // composite table name it, not the session table, in their FROM clause.
            Field[] fields = LmmConst.class.getFields();
            for (int i = 0; i < fields.length; i++)
            {
                if (fields[i].getName().startsWith("ciLVCSession_"))
                {
                    ColumnInfo column = composite.getColumn(((ColumnInfo) fields[i].get(consts)).getColumnName());
                    if (column != null)
                        fields[i].set(consts, column);
                }
            }
        }
        catch (MappingException e)
        {
            throw new SettingsException("warn.composite.table.init.failed", e);
        }
        catch (IllegalAccessException e)
        {
            throw new SettingsException("warn.composite.table.init.failed", e);
        }
    }

    /**
     * Private convenience method to set the default VC provider name.
     * @param vcProviderName
     *            The name of the provider to use as default.
     */
    private static void setDefaultVCProviderName(String vcProviderName)
    {
        defaultProviderName = vcProviderName;
    }

    /**
     * Public getter for the default VC provider name.
     * 
     * @return the name of the default VC provider, null if there's none
     */
    public static String getDefaultVCProviderName()
    {
        return defaultProviderName;
    }

    /**
     * Private convenience method to parse the VC provider information from
     * settings.xml and load each enabled provider.
     * @param vcSettings
     *            Element containing the virtual classrooms information.
     * @throws SettingsException
     *             Thrown if the configuration was faulty.
     */
    private static void loadVirtualClassrooms(Element vcSettings) throws SettingsException
    {

        Iterator elements = vcSettings.getChildren().iterator();
        while (elements.hasNext())
        {
            Element vcElement = (Element)elements.next();

            // Boolean.valueOf is true only for "true" ignoring case, so a missing or different
            // enabled value skips the provider entirely.
            Boolean enabledAttr = Boolean.valueOf(vcElement.getAttributeValue(VC_ENABLED_ATTR));
            if (enabledAttr.booleanValue())
            {
                loadVirtualClassroom(vcElement);
            }
        }
    }

    /**
     * Private convenience method to parse the VC provider information from
     * settings.xml and set the package variables accordingly
     * (vcProviderNames, autoCommitByProvider, defaultProviderName).
     * @param vcElement
     *            Element containing the virtual classrooms information.
     * @throws SettingsException
     *             Thrown if the configuration was faulty.
     */
    private static void loadVirtualClassroom(Element vcElement) throws SettingsException
    {
        String providerName = vcElement.getAttributeValue(VC_NAME_ATTR);
        // Names keep configuration order, and the lookup methods scan this list in that order.
        // When two providers declare the same bean or helper class, the first one wins. A repeated
        // name is listed twice, while the maps keep only its last values.
        vcProviderNames.add(providerName);

        // Read the autocommit attribute
        String autocommitAttr = vcElement.getAttributeValue(VC_AUTOCOMMIT_ATTR);
        // Only "false", ignoring case, disables autocommit. A missing attribute or any other value
        // enables it.
        if (autocommitAttr != null && autocommitAttr.equalsIgnoreCase(BOOLEAN_FALSE))
        {
            autoCommitByProvider.put(providerName, new Boolean(false));
        }
        else
        {
            autoCommitByProvider.put(providerName, new Boolean(true));
        }

        Boolean defaultProviderAttr = Boolean.valueOf(vcElement.getAttributeValue(VC_DEFAULT_ATTR));
        // If several providers are marked default, the last one loaded wins.
        if (defaultProviderAttr.booleanValue())
        {
            setDefaultVCProviderName(providerName);
        }

        // Each enabled provider needs model and ui children. getChild returns null when one is
        // absent, and both loaders call getChildren on what they receive.
        Element modelElement = vcElement.getChild(ELEMENT_MODEL);
        loadVirtualClassroomModel(modelElement, providerName);

        Element uiElement = vcElement.getChild(ELEMENT_UI);
        loadVirtualClassroomUI(uiElement, providerName);
    }

    /**
     * Private convenience method to parse the model information about a VC 
     * provider from settings.xml and set the package variables accordingly
     * (reqBeans, sessBeans, sessHelpers).
     * @param modelElement
     *            Element containing the configuration information.
     * @param providerName
     *            The name of the VC provider whose model is being loaded.
     */
    private static void loadVirtualClassroomModel(Element modelElement, String providerName)
            throws SettingsException
    {
        Iterator elements = modelElement.getChildren().iterator();
        while (elements.hasNext())
        {
            Element element = (Element)elements.next();
            String name = element.getName();
            // Children with other names are ignored. If requirementbean or sessionbean repeats for
            // one provider, the map keeps the last class name, but the list gets every class.
            if (name.equals(ELEMENT_REQBEAN))
            {
                String beanName = element.getAttributeValue(CLASSNAME_ATTR);
                reqBeansByProvider.put(providerName, beanName);
                try
                {
                    // The class is loaded at configuration time, so a bad class name fails init
                    // with SettingsException. Providers loaded before the failure remain in the
                    // static state.
                    reqBeanClasses.add(Class.forName(beanName));
                }
                catch (ClassNotFoundException e)
                {
                    throw new SettingsException("err.provider.req.class.not.found", e);
                }
            }
            else if (name.equals(ELEMENT_SESSBEAN))
            {
                String beanName = element.getAttributeValue(CLASSNAME_ATTR);
                sessBeansByProvider.put(providerName, beanName);
                try
                {
                    sessBeanClasses.add(Class.forName(beanName));
                }
                catch (ClassNotFoundException e)
                {
                    throw new SettingsException("err.provider.sess.class.not.found", e);
                }
            }
            else if (name.equals(ELEMENT_SESSHELPER))
            {
                String helperName = element.getAttributeValue(CLASSNAME_ATTR);
                // The helper is recorded by name only and instantiated anew on every
                // getVCSessionHelper call.
                sessHelpersByProvider.put(providerName, helperName);
            }
        }
    }

    /**
     * Private convenience method to parse the UI information about a VC 
     * provider from settings.xml and set the package variables accordingly
     * (reqUrls, sessUrls).
     * @param uiElement
     *            Element containing the virtual classrooms information.
     * @param providerName
     *            The name of the VC provider whose model is being loaded.
     */
    private static void loadVirtualClassroomUI(Element uiElement, String providerName)
    {
        Iterator elements = uiElement.getChildren().iterator();
        while (elements.hasNext())
        {
            Element element = (Element)elements.next();
            String name = element.getName();
            if (name.equals(ELEMENT_REQUI))
            {
                String url = element.getAttributeValue(URL_ATTR);
                reqUrlsByProvider.put(providerName, url);
            }
            else if (name.equals(ELEMENT_SESSUI))
            {
                String url = element.getAttributeValue(URL_ATTR);
                sessUrlsByProvider.put(providerName, url);
            }
        }
    }

    /**
     * Public getter for an empty helper object.
     * Helpers are used to transport data between the middle and model tiers,
     * their creation is provided here to allow for new providers to easily be
     * added. 
     * @param reqBean
     *            The VC requirement bean for which the helper should be
     *            instantiated.
     * @return An empty VCSessionHelper of the type specific to the given
     *         requirement bean.
     */
    public static VCSessionHelper getVCSessionHelper(VCRequirementBean reqBean)
    {
        // Matching uses the exact runtime class name, so a subclass of a configured bean matches
        // no provider and null is returned.
        VCSessionHelper helper = getEmptyVCSessionHelperByReqBean(reqBean.getClass().getName());
        if (helper != null)
        {
            helper.setVCRequirement(reqBean);
        }
        return helper;
    }

    /**
     * Public getter for a filled helper object.
     * Helpers are used to transport data between the middle and model tiers,
     * their creation is provided here to allow for new providers to easily be
     * added. 
     * @param reqBean
     *            The VC requirement bean containing basic settings needed by
     *            the particular VC provider.
     * @param sessBean
     *            The VC session bean containing session-specific settings for
     *            the particular VC provider.
     * @param calElementBean
     *            The CalendarElementBean associated with the session bean and
     *            requirement bean.
     * @param instructorBookings
     *            List of VCBookingBeans associated with a session w/instructor
     *            role.
     * @return A filled VCSessionHelper of the type specific to the given
     *         requirement bean and session bean.
     */
    public static VCSessionHelper getVCSessionHelper(VCRequirementBean reqBean,
            VCSessionBean sessBean, CalendarElementBean calElementBean, List instructorBookings)
    {
        VCSessionHelper helper = getEmptyVCSessionHelperByReqBean(reqBean.getClass().getName());
        if (helper != null)
        {
            helper.setVCRequirement(reqBean);
            helper.setVCSession(sessBean);
            helper.setCalendarElement(calElementBean);
            helper.setInstructorBookings(instructorBookings);
        }
        return helper;
    }

    private static VCSessionHelper getEmptyVCSessionHelperByReqBean(String beanName)
    {
        Iterator i = vcProviderNames.iterator();
        while (i.hasNext())
        {
            String providerName = (String)i.next();
            if (beanName.equals((String)reqBeansByProvider.get(providerName)))
            {
                // this is the right provider 
                String helperClassName = (String)sessHelpersByProvider.get(providerName);
                try
                {
                    VCSessionHelper helper = (VCSessionHelper)Class.forName(helperClassName)
                            .newInstance();
                    return helper;
                }
                catch (ClassNotFoundException e)
                {
                    // Failures are logged at FINE and the scan goes on with later providers. The
                    // result is null if no provider yields a helper.
                    Object params[] = new Object[]{beanName, e};
                    LOGGER.log(Level.FINE, "err.provider.helper.class.not.found", params);
                }
                catch (InstantiationException e)
                {
                    Object params[] = new Object[]{beanName, e};
                    LOGGER.log(Level.FINE, "err.provider.class.instantiation", params);
                }
                catch (IllegalAccessException e)
                {
                    Object params[] = new Object[]{beanName, e};
                    LOGGER.log(Level.FINE, "err.provider.class.access", params);
                }
            }
        }
        return null;
    }

    /**
     * Public getter for the VC provider names.
     * @return A list of the Strings with the names of the configured
     *         VC providers.
     */
    public static List getVCProviderNames()
    {
        // Returns the live list. The next init replaces it with a new one rather than clearing it.
        return vcProviderNames;
    }

    /**
     * Public getter for the URL to a VC provider-specific JSP which contains
     * the UI used to perform CRUD on VC requirements.
     * @param vcProviderName
     *            The name of the VC provider.
     * @return The URL of the JSP to be used for configuring VC requirements
     *         of the given provider.
     */
    public static String getRequirementsURL(String vcProviderName)
    {
        return (String)reqUrlsByProvider.get(vcProviderName);
    }

    /**
     * Public getter for the URL to a VC provider-specific JSP which contains
     * the UI used to perform CRUD on VC requirements.
     * @param reqBean
     *            A VC requirement bean belonging to the particular VC provider.
     * @return The URL of the JSP to be used for configuring VC requirements
     *         of the given provider.
     */
    public static String getRequirementsURL(VCRequirementBean reqBean)
    {
        String beanName = reqBean.getClass().getName();

        Iterator i = vcProviderNames.iterator();
        while (i.hasNext())
        {
            String providerName = (String)i.next();
            if (beanName.equals((String)reqBeansByProvider.get(providerName)))
            {
                String reqsURL = (String)reqUrlsByProvider.get(providerName);
                return reqsURL;
            }
        }
        return null;
    }

    /**
     * Public getter for the URL to a VC provider-specific JSP which contains
     * the UI used for VC sessions.
     * @param helper
     *            A VC session helper belonging to the particular VC provider.
     * @return The URL of the session UI of the given provider.
     */
    public static String getSessionsURL(VCSessionHelper helper)
    {
        String helperName = helper.getClass().getName();

        Iterator i = vcProviderNames.iterator();
        while (i.hasNext())
        {
            String providerName = (String)i.next();
            // The helper is matched by its exact class name against the configured sessionhelper
            // values. The result is null when none matches.
            if (helperName.equals((String)sessHelpersByProvider.get(providerName)))
            {
                String reqsURL = (String)sessUrlsByProvider.get(providerName);
                return reqsURL;
            }
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.settings.SettingsComponent#update(org.jdom.Element)
     */
    public Hashtable update(Element data) throws SettingsException
    {
        init(data);
        return null;
    }

    /**
     * Live list filled by loadVirtualClassroomModel in provider order.
     */
    public static List getAllRequirementBeanClasses()
    {
        return reqBeanClasses;
    }

    public static List getAllSessionBeanClasses()
    {
        return sessBeanClasses;
    }

    public static boolean isAutocommitEnabled(VCSessionHelper helper)
    {
        Iterator i = vcProviderNames.iterator();
        while (i.hasNext())
        {
            String providerName = (String)i.next();
            String helperName = (String)sessHelpersByProvider.get(providerName);
            if (helper.getClass().getName().equals(helperName))
            {
                return ((Boolean)autoCommitByProvider.get(providerName)).booleanValue();
            }
        }
        // A helper whose class is not configured for any provider is treated as autocommit
        // enabled.
        return true;
    }

    /**
     * @return a table that is the union of all VC session tables
     * @throws MappingException
     */
    public static TableInfo getCompositeSessionTable() throws MappingException
    {
        // Find persistence module
        PersistenceModule persistenceModule = PMSettings.getPersistenceModule();

        // Get session beans
        List sessionBeans = getAllSessionBeanClasses();
        // Requires at least one loaded session bean class. With none, queries is empty and
        // queries[queries.length - 1] throws ArrayIndexOutOfBoundsException, which is not wrapped
        // in SettingsException.
        SQLQuery[] queries = new SQLQuery[sessionBeans.size()];
        int index = 0;
        Iterator itr = sessionBeans.iterator();
        TableInfo tableInfo = null;
        while (itr.hasNext())
        {
            Class cl = (Class)itr.next();
            tableInfo = persistenceModule.getTableInfo(cl);
            Criteria criteria = new Criteria();
            SQLQuery query = new SQLQuery(criteria);
            query.setUseOwnFromClause(true);
            // Every branch selects the same columns in the same order, as a SQL UNION needs, so
            // each session bean table must have all of these column names.
            query.addSelect(tableInfo.getColumn("OID"));
            query.addSelect(tableInfo.getColumn("OWNER_OID"));
            query.addSelect(tableInfo.getColumn("CREATOR_OID"));
            query.addSelect(tableInfo.getColumn("VC_REQUIREMENT_OID"));
            query.addSelect(tableInfo.getColumn("OFFERING_OID"));
            query.addSelect(tableInfo.getColumn("VC_SESSION_ID"));
            query.addSelect(tableInfo.getColumn("STATE"));
            query.addSelect(tableInfo.getColumn("NAME"));
            query.addSelect(tableInfo.getColumn("DESCRIPTION"));
            query.addSelect(tableInfo.getColumn("CALENDAR_DESCRIPTION"));
            query.addSelect(tableInfo.getColumn("CALENDAR_TITLE"));
            query.addSelect(tableInfo.getColumn("MAINTENANCE_URL"));
            query.addSelect(tableInfo.getColumn("STUDENT_URL"));
            query.addSelect(tableInfo.getColumn("INSTRUCTOR_URL"));
            query.addSelect(tableInfo.getColumn("IS_PREVIEWABLE"));
            query.addSelect(tableInfo.getColumn("ICAL_ID_INSTRUCTOR"));
            query.addSelect(tableInfo.getColumn("ICAL_ID_STUDENT"));
            query.addSelect(tableInfo.getColumn("ICAL_RECURRENCE_ID"));
            query.addSelect(tableInfo.getColumn("ICAL_INDEX"));
            query.addFrom(tableInfo);
            queries[index] = query;

            // Builds a chain rather than one flat union. Each query selects from its own table,
            // filters on OID IS NOT NULL, and from the second on adds UNION with the previous
            // query. With session beans A, B and C, query 2 reads C UNION (B UNION A), so it
            // covers every table.
            criteria.addElement(tableInfo.getColumn("OID"), " IS NOT NULL");
            if (index > 0)
            {
                criteria.addOperator(Criteria.UNION);
                criteria.addElement(queries[index - 1]);
                query.setCriteria(criteria);
            }
            index++;
        }

        // Only the last query is used because it already contains the whole chain.
        return new TableInfo(queries[queries.length - 1]);

    }

    /**
     * @return the tables of all VC session bean classes
     * @throws MappingException
     */
    public static List getAllVirtualClassroomSessionTables() throws MappingException
    {
        // Find persistence module
        PersistenceModule persistenceModule = PMSettings.getPersistenceModule();
        
        List ret = new ArrayList();
        List sessionBeans = getAllSessionBeanClasses();
        Iterator itr = sessionBeans.iterator();
        TableInfo tableInfo = null;
        while (itr.hasNext())
        {
            Class cl = (Class)itr.next();
            tableInfo = persistenceModule.getTableInfo(cl);
            // Session bean classes without table info are left out of the result.
            if (tableInfo != null)
            ret.add(tableInfo);
        }

        return ret;
    }

}
