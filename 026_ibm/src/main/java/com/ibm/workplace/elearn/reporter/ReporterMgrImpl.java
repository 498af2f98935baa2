package com.ibm.workplace.elearn.reporter;

import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.elearn.permissions.Permission;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Settings component that loads report and category definitions from an XML resource on the
 * classpath and answers lookups against them. Until init has finished once, getInstance throws.
 */
public class ReporterMgrImpl implements SettingsComponent, ReporterMgr, ReporterConstants
{

    /** Handle to the logging manager */
    private static LogMgr _logger = ReporterLogMgr.get();

    /** Handle to the Report manager */
    private static ReporterMgrImpl mInstance = null;

   /** Variable for home name */
    private static final String HOME = "home";

   /** variable to enable logging */
    private static final String ENABLE_LOGGING = "enableLogging";
   /** variable file name for loging */
    private static final String LOG_FILE = "logFile";

   /** variable for folder name */
    private static final String REPORT_FOLDER_NAME = "reports";

   /** variable for congig file name */
    private static final String XMLCONFIG = "xmlConfig";

   /** variable for jreport catalog for db2 */
    private static final String JREPORT_CATALOG_DB2 = "rpt_db2.cat";
   /** variable for jreport catalog for oracle */
    private static final String JREPORT_CATALOG_ORACLE = "rpt_oracle.cat";
   /** variable for jreport catalog for sql server */
    private static final String JREPORT_CATALOG_SQL_SERVER = "rpt_mssql.cat";
   /** variable for jreport catalog for cloudscape */
    private static final String JREPORT_CATALOG_CLOUDSCAPE = "rpt_cloudscape.cat";
   /** variable for jreport unique key */
    private static final String JREPORT_KEY = "YOUR_JREPORT_KEY";
   /** variable for jreport unique id */
    private static final String JREPORT_UID = "YOUR_JREPORT_UID";

   /** variable for LWP jreport catalog for db2 */
    private static final String JREPORT_LWP_CATALOG_DB2 = "rptLWP_db2.cat";
   /** variable for LWP jreport catalog for oracle */
    private static final String JREPORT_LWP_CATALOG_ORACLE = "rptLWP_oracle.cat";
   /** variable for LWP jreport catalog for sql server */
    private static final String JREPORT_LWP_CATALOG_SQL_SERVER = "rptLWP_mssql.cat";
   /** variable for LWP jreport catalog for cloudscape */
    private static final String JREPORT_LWP_CATALOG_CLOUDSCAPE= "rptLWP_cloudscape.cat";
   /** variable for LWP jreport catalog name */
    private static final String JREPORT_LWP_CATALOG_NAME = "rptLWP";
   /** variable for LMS jreport catalog name */
    private static final String JREPORT_LMS_CATALOG_NAME = null; // the LMS catalog has no catalog attribute

   /** field for cat id */
    private static final String CATEGORY_ATTRIBUTE_ID = "id";
   /** field for key for category */
    private static final String CATEGORY_ATTRIBUTE_KEY = "key";
   /** field for report attribute  */
    private static final String REPORT_ATTRIBUTE_CATALOG = "catalog";
   /** field for report category attribute */
    private static final String REPORT_ATTRIBUTE_CATEGORY = "category";
   /** field for report attribute description  */
    private static final String REPORT_ATTRIBUTE_DESCRIPTION = "description";
   /** field for report attribute id  */
    private static final String REPORT_ATTRIBUTE_ID = "id";
   /** field for report attribute localize */
    private static final String REPORT_ATTRIBUTE_LOCALIZE = "localize";
   /** field for report attribute name */
    private static final String REPORT_ATTRIBUTE_NAME = "name";
   /** field for report attribute permission */
    private static final String REPORT_ATTRIBUTE_PERMISSION = "permission";
   /** report attribute template */
    private static final String REPORT_ATTRIBUTE_TEMPLATE = "template";
   /** field for report element */
    private static final String REPORT_ELEMENT = "report";
   /** field for select attribute */
    private static final String SELECT_ATTRIBUTE_PARAMETER = "parameter";
   /** field for select type attribute */
    private static final String SELECT_ATTRIBUTE_TYPE = "type";
   /** field for key attribute*/
    private static final String SELECT_ATTRIBUTE_KEY = "key";
   /** field for report result folder */
    private static final String REPORT_RESULTS_FOLDER = "report-results";

   /** field for category beans */
    private Vector mCategoryBeans = new Vector();
   /** field for logfile name */
    private String mLogFilename = null;
   /** field for logging */
    private boolean mLoggingEnabled = false;
   /** field for report beans */
    private Vector mReportBeans = new Vector();
   /** field for reporter home path*/
    private String mReporterHomePath = null;
   /** field for report results path */
    private String mReportResultsHomePath = null;

  /**
   * Get a handle to the single instance of the Report Manager
   * @return a handle to the single instance of the Report Manager
   * @throws IllegalStateException thrown if the Report Manager has not yet been initialized
   */
    public static ReporterMgrImpl getInstance () throws IllegalStateException
    {
      // mInstance is assigned only as the last step of a successful init, so this throws until
      // that has happened.
      if ( mInstance == null )
        throw new IllegalStateException ();
      return mInstance;
    }

   /**
    * Initialize the Report Mgr.  
    */
    public void init(Element element) throws SettingsException
    {
        try 
        {
            // A missing logFile attribute leaves the filename null.
            mLogFilename     = element.getAttributeValue(LOG_FILE);
            
            String logging      = element.getAttributeValue(ENABLE_LOGGING);
            // Only "yes" or "true", in any case, turns logging on. Any other value does not switch
            // it on.
            if ( "yes".equalsIgnoreCase(logging) || "true".equalsIgnoreCase(logging))
              mLoggingEnabled = true;
            String configFile   = element.getAttributeValue(XMLCONFIG);
            String rptHomeTemp  = element.getAttributeValue(HOME);
            // use the configured home path
            if (rptHomeTemp != null)
            {
              // A configured home is used as given, and results go in a child folder of it. For
              // example, home /opt/rpt gives /opt/rpt/report-results when the separator is "/".
              mReporterHomePath = rptHomeTemp;
              mReportResultsHomePath = mReporterHomePath + File.separator + REPORT_RESULTS_FOLDER;
            }
            else
            {
              // otherwise derive it from the servlet context
              ServletContext context = SettingsManager.getInstance().getServletContext();
              if (context != null)
              {
                // getRealPath can end with a separator. Trimming it keeps the stored home path
                // free of a trailing separator, so callers that append one do not get two.
                mReporterHomePath = context.getRealPath(File.separator + REPORT_FOLDER_NAME);
                if (mReporterHomePath.endsWith(File.separator))
                  mReporterHomePath = mReporterHomePath.substring(0, mReporterHomePath.length() - 1);
              }

              // build path to report-results folder
              File realPathFile = new File(mReporterHomePath);
              // The results folder sits two levels above the reports folder. For example,
              // /app/web/reports gives /app/report-results.
              File appDir = realPathFile.getParentFile();
              appDir = appDir.getParentFile();
              mReportResultsHomePath = appDir.getAbsolutePath() + File.separator + REPORT_RESULTS_FOLDER;
            }
            
            File resultDir = new File(mReportResultsHomePath);
            // mkdir creates only the last folder and its result is not checked. A folder that
            // already exists is left as it is, and a missing parent makes mkdir do nothing.
            resultDir.mkdir();

            // The config name is resolved as a resource of the thread's context class loader, not
            // as a file path.
            ClassLoader cl = Thread.currentThread().getContextClassLoader();

            SAXBuilder builder = new SAXBuilder();
            Document doc = builder.build ( cl.getResourceAsStream(configFile));
            List children = doc.getRootElement().getChildren();
            mReportBeans.clear();
            mCategoryBeans.clear();

            // Definitions keep their file order. Each lookup by id returns the first match.
            for ( int i=0; i<children.size(); i++)
            {
              Element child = (Element)children.get(i);
              // Any child that is not a "report" element is read as a category.
              if ( child.getName().equals(REPORT_ELEMENT))
                mReportBeans.add(createReportBean (child));
              else
                mCategoryBeans.add (createCategoryBean (child));
            }

            // Published last, so getInstance never returns this manager before its definitions
            // have been read.
            mInstance = this;
        }
        catch ( Exception e )
        {
          // Any failure, such as a missing resource or unparsable XML, is rethrown as a
          // SettingsException with the cause attached.
          throw new SettingsException(_logger.getString("err_init_reportMgr"), e);
        }
    }
  /**
   * UpDate the Report Mgr.  
   */
    public Hashtable update(Element element) throws SettingsException
    {
        // Runs init again on this same instance. The returned table is always null.
        init(element);
        return null;
    }

   /**
   * Get category bean 
   */
    public CategoryBean getCategoryBean (String categoryId)
    {
        // Returns the first category whose id matches, or null when none does. No permission check
        // is made here.
        CategoryBean c = null;
        for ( int i=0; i<mCategoryBeans.size(); i++ )
        {
          CategoryBean cat = (CategoryBean)mCategoryBeans.get(i);
          if ( cat.getId().equals(categoryId))
          {
            c = cat;
            break;
          }
        }
        return c;
    }

   /**
   * Get category beans 
   */
    public List getCategoryBeans (User user)
    {
        // A category is listed only when the user may see at least one report in it. The result
        // follows config order.
        List categoryBeansFilter = new ArrayList();

        Iterator itr = mCategoryBeans.iterator();
        while( itr.hasNext())
        {
            CategoryBean catBean = (CategoryBean) itr.next();
            List rptBeans = getReportBeans( catBean, user);

            // only include category bean if it has at least 1 report inside it
            // accessible by the current user
            if( ! rptBeans.isEmpty() )
            {
                categoryBeansFilter.add( catBean );
            }
        }
        return categoryBeansFilter;

    }

   /**
   * Get default catalog.
   */
    public String getJReportCatalog ()
    {
        // Maps the database product type to the default catalog file. An unlisted type gives null.
        // A failure while reading the type is logged, and null is returned.
        String catalog = null;

        try
        {
            int productType = PMSettings.getPersistenceModule().getDatabase().getProductType();

            // database product types: 1 and 5 are DB2, 2 Oracle, 3 SQL Server, 4 Cloudscape
            switch ( productType)
            {
                case Database.TYPE_DB2:
                    catalog = JREPORT_CATALOG_DB2;
                    break;
                case Database.TYPE_DB2_OS400:
                    catalog = JREPORT_CATALOG_DB2;
                    break;
                case Database.TYPE_CLOUDSCAPE:
                    catalog = JREPORT_CATALOG_CLOUDSCAPE;
                    break;
                case Database.TYPE_SQLSRV:
                    catalog = JREPORT_CATALOG_SQL_SERVER;
                    break;
                case Database.TYPE_ORACLE:
                    catalog = JREPORT_CATALOG_ORACLE;
                    break;
            }
        }
        catch( Exception e)
        {
          if ( _logger.isErrorEnabled())
          _logger.error(
              "err_determine_vendor_specific_cat_name",               // NO18N
              "Configure",             // NO18N NON-NLS-1
              new Object[] {e.toString()}, e);
         }
        return catalog;
    }

   /**
    * Get the vendor-specific jreport catalog by calling getJReportCatalog() when 
    * reportBean.getCatalog() is null.
    */
    public String getJReportCatalog (ReportBean reportBean)
    {
        String catalog = null;
        String reportCat = reportBean.getCatalog();
        try
        {
          // JREPORT_LMS_CATALOG_NAME is null, so this branch is taken for reports with no catalog
          // attribute, and they get the default vendor catalog.
          if (reportCat == JREPORT_LMS_CATALOG_NAME)
          {
            catalog = getJReportCatalog();
          }
          else
          {
            // Check if the database type is configured to tell which external
            // catalog to use.
            if (JREPORT_LWP_CATALOG_NAME.equals( reportCat ) )
            {
                // LWP reports use the same product type mapping, but with their own catalog files.
                // An unlisted type leaves the catalog null.
                int productType = PMSettings.getPersistenceModule().getDatabase().getProductType();

                // database product types: 1 and 5 are DB2, 2 Oracle, 3 SQL Server, 4 Cloudscape
                switch ( productType)
                {
                    case Database.TYPE_DB2:
                        catalog = JREPORT_LWP_CATALOG_DB2;
                        break;
                    case Database.TYPE_DB2_OS400:
                        catalog = JREPORT_LWP_CATALOG_DB2;
                        break;
                    case Database.TYPE_CLOUDSCAPE:
                        catalog = JREPORT_LWP_CATALOG_CLOUDSCAPE;
                        break;
                    case Database.TYPE_SQLSRV:
                        catalog = JREPORT_LWP_CATALOG_SQL_SERVER;
                        break;
                    case Database.TYPE_ORACLE:
                        catalog = JREPORT_LWP_CATALOG_ORACLE;
                        break;
                }
            }
            else // an external catalog, not LWP or LMS.
              catalog = reportCat;
          }
         }
         catch( Exception e)
         {
           if ( _logger.isErrorEnabled())
           _logger.error(
              "err_determine_vendor_specific_cat_name",               // NO18N
              "Configure",             // NO18N NON-NLS-1
              new Object[] {e.toString()}, e);
         }
         return catalog;
    }

   /**
   * Get the jreport key.
   */
    public String getJReportKey ()
    {
         return JREPORT_KEY;
    }

   /**
   * Get the jreport user id.
   */
    public String getJReportUid ()
    {
         return JREPORT_UID;
    }

   /**
   * Get the log filename.
   */
    public String getLogFilename()
    {
         return mLogFilename;
    }

   /**
    * Get a ReportBean by id and user permission. If the permission service is unavailable,
    * or user does not have proper permissions, return null.
    */
    public ReportBean getReportBean (String reportId , User user)
    {
        // The search stops at the first id match. If the user lacks that report's permission, null
        // is returned even when a later entry has the same id.
        ReportBean bean = null;
        for ( int i=0; i<mReportBeans.size(); i++ )
        {
          ReportBean r = (ReportBean)mReportBeans.get(i);
          if ( r.getId().equals(reportId))
          {
            // we found reportBean with correct id, now check user permissions. 
            if( userHasPermission( r, user ) )
            {
                bean = r;
            }
            break;
          }
        }
        return bean;
    }

   /**
   * Get list of Report beans 
   */
    public List getReportBeans (User user)
    {
        // Presized for 50 entries. The list still grows past that.
        ArrayList reportBeans = new ArrayList(50);

        for (int i = 0 ; i < mReportBeans.size(); ++i)
        {
            ReportBean r = (ReportBean)mReportBeans.get(i);
            if( userHasPermission( r, user ) )
            {
                reportBeans.add(r);
            }
        }

        return reportBeans;
    }

   /**
   * Get list of Report beans 
   */
    public List getReportBeans (CategoryBean categoryBean, User user)
    {
        // A report belongs to the category whose id equals its category attribute. Only reports
        // the user may see are kept.
        String id = categoryBean.getId();
        Vector v = new Vector();
        for ( int i=0; i<mReportBeans.size(); i++ )
        {
          ReportBean r = (ReportBean)mReportBeans.get(i);
          if ( r.getCategory().equals(id))
          {
                if( userHasPermission ( r, user ))
                {
                    v.add(r);
                }
          }
        }

        return v;
    }

   /**
   * Get report directory path 
   */
    public String getReporterHomePath ()
    {
        return mReporterHomePath;
    }

   /**
    * Get report-results directory path
    */
    public String getReportResultsHomePath ()
    {
        return mReportResultsHomePath;
    }

    public boolean isLoggingEnabled(){
      return mLoggingEnabled;
    }

   /**
    * Create a category bean.
    */
    private CategoryBean createCategoryBean (Element element)
    {
        // Missing attributes are passed on as null.
        String id = element.getAttributeValue(CATEGORY_ATTRIBUTE_ID);
        String key = element.getAttributeValue (CATEGORY_ATTRIBUTE_KEY);
        CategoryBean bean = new CategoryBean (id,key);
        return bean;
    }

   /**
    * Create a report bean.
    */
    private ReportBean createReportBean (Element element)
    {
        String catalog = element.getAttributeValue(REPORT_ATTRIBUTE_CATALOG);
        String category = element.getAttributeValue(REPORT_ATTRIBUTE_CATEGORY);
        String description = element.getAttributeValue(REPORT_ATTRIBUTE_DESCRIPTION);
        String id = element.getAttributeValue(REPORT_ATTRIBUTE_ID);
        String name = element.getAttributeValue(REPORT_ATTRIBUTE_NAME);
        String permission = element.getAttributeValue(REPORT_ATTRIBUTE_PERMISSION);
        String template = element.getAttributeValue(REPORT_ATTRIBUTE_TEMPLATE);
        // Only "true", in any case, gives true. A missing attribute gives false.
        boolean localize        = Boolean.valueOf(element.getAttributeValue(REPORT_ATTRIBUTE_LOCALIZE)).booleanValue();

        Vector criteriaBeans = new Vector ();
        List list = element.getChildren();
        // Every child element of a report becomes a criterion. The index is its position among
        // those children, counted from 0.
        for ( int i=0; i<list.size(); i++)
        {
          criteriaBeans.add(createReportCriterionBean((Element)list.get(i), i));
        }

        ReportBean bean = new ReportBean (id, name, description, category, 
            template, permission, localize, catalog, criteriaBeans);

        return bean;
    }

   /**
    * Create a criterion bean
    */
    private ReportCriterionBean createReportCriterionBean (Element element, int index)
    {
        String type = element.getAttributeValue(SELECT_ATTRIBUTE_TYPE);
        String parameter = element.getAttributeValue(SELECT_ATTRIBUTE_PARAMETER);
        String key = element.getAttributeValue(SELECT_ATTRIBUTE_KEY);
        ReportCriterionBean bean = new ReportCriterionBean (type,index, parameter, key);
        return bean;
    }
    /**
     * A report whose permission name resolves to no Permission is open to everyone. If the
     * permission service cannot be located, access is denied. Any other exception is not caught
     * and reaches the caller.
     */
    private boolean userHasPermission( ReportBean bean, User user )
    {
        boolean hasPerm = true;

        try
        {
            PermissionModule module = (PermissionModule)ServiceLocator.getService( "com.ibm.workplace.elearn.permissions.PermissionModule" );
            Permission p = module.getPermission( bean.getPermission() );
            if( p != null )
            {
                int perm = p.getPermId();
                // Access requires the user's permission collection to contain the report
                // permission's id.
                hasPerm = user.getPermissions().contains(perm);
            }
        }
        catch( ServiceException e )
        {
            hasPerm = false;
        }
        return hasPerm;
    }
}
