/*
 * Runs as a Workplace server service under the MBean name WPConfigServiceMBean. On the first call
 * to initialize, it looks up the WebSphere Repository and Admin services and passes both to
 * WPConfigRepositoryFactory to create the shared config repository. It then fills SchemaCache from
 * the data sources defined in resources.xml. The start and stop methods only defer to the base
 * class, with entry and exit tracing around the call, and start also zeroes the start time. A
 * failure anywhere in initialization is logged and turned into a ComponentDisabledException.
 */
package com.ibm.workplace.admin.service.wpconfigservice;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;
import com.ibm.ejs.models.base.resources.J2EEResourceProvider;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.workplace.admin.service.base.WorkplaceServiceBase;
import com.ibm.workplace.util.lightpersist.SchemaCache;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.management.service.Admin;
import com.ibm.ws.runtime.service.Repository;

import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 *  This is implementation class of WPConfigService
 *
 */
public class WPConfigService extends WorkplaceServiceBase {
    private static final String MBEANNAME = "WPConfigServiceMBean";
    String m_test = "initial WPConfigService value";
    String state;
    long m_StartTime;
    private Resource res;
    /**
     * Guards initialize so its work runs at most once per instance; it is set before any step
     * runs, so it stays true even when that first attempt fails.
     */
    private boolean initialized = false;

    private static LogMgr logger = Log.get(WPConfigService.class);

    /**
     *The original constructor for WPConfigService
     *calls on the super class constructor for WorkplaceServiceBase
     *which takes as its argument the serivice MBEANNAME = WPConfigServiceMBean
     */
    public WPConfigService() {
        super(MBEANNAME);
    }

    /*  (non-Javadoc)
     * @see com.ibm.workplace.admin.service.base.WorkplaceServiceBase#start()
     */
    public void start() {
        if (logger.isTraceEntryExitEnabled()) {
            logger.traceEntry(this, "start");
        }

        //start the service
        super.start();
        m_StartTime = 0;

        if (logger.isTraceEntryExitEnabled()) {
            logger.traceExit(this, "start");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.admin.service.base.WorkplaceServiceBase#stop()
     */
    public void stop() {
        if (logger.isTraceEntryExitEnabled()) {
            logger.traceEntry(this, "stop");
        }

        //stop the service
        super.stop();

        if (logger.isTraceEntryExitEnabled()) {
            logger.traceExit(this, "stop");
        }
    }

    /*  (non-Javadoc)
     * @see com.ibm.workplace.admin.service.base.WorkplaceServiceBase#initialize()
     */
    public void initialize(Object data) throws ComponentDisabledException {
        try {
            if (logger.isTraceEntryExitEnabled()) {
                logger.traceEntry(this, "initialize");
            }

            // A repeat call returns here before the base initialize or any lookup, so the
            // repository and SchemaCache are set up only once.
            if (initialized) {
                return;
            }
            initialized = true;

            super.initialize();

            Repository repository = (Repository) getService(Repository.class);

            // A missing Repository is only logged, and the steps below still run with the null
            // value.
            if (repository == null) {
                if (logger.isErrorEnabled()) {
                    logger.error("err.respository.not.found", "Other");
                }
            }

            // Grab the Admin object
            Admin admin = (Admin) getService(Admin.class);

            if (admin == null)  {
                if (logger.isErrorEnabled())
                    logger.error("err.admin.service.not.found", "Configure");
            }

            // create new WPConfigRepository
            WPConfigRepositoryFactory.createWPConfigRepository(repository, admin);
            // Runs after the repository factory call, so schema loading happens only if that call
            // returned without throwing.
            loadSchemaCache(repository);

        }
        catch (Throwable e) {
            // Any Throwable, errors included, is logged with the cause as its one parameter and
            // rethrown as a ComponentDisabledException that carries no cause; the trace exit below
            // is then skipped.
            Object [] parms = new Object [1];
            parms[0] = e;
            logger.error ("err.wpconfigservice.init.fail", "Other", parms);
            throw new ComponentDisabledException ();
        }

        if (logger.isTraceEntryExitEnabled()) {
            logger.traceExit(this, "initialize");
        }
    }

    /*  (non-Javadoc)
     * @see com.ibm.workplace.WorkplaceService#getName()
     */
    public String getName() {
        return "WPConfigService";
    }

    /*  (non-Javadoc)
     * @see com.ibm.workplace.WorkplaceService#getState()
     */
    public String getState() {
        return this.state;
    }

    /**
     * 
     * @param repository - the WebSphere Repository
     */
    private void loadSchemaCache(Repository repository) {
        // Failures split two ways: a missing resources.xml at one index only skips that index,
        // while any other exception leaves the loop, so later indexes are not read, and is logged
        // once as err.data.not.found; entries already put stay in SchemaCache.
        try {
            // visits the resources.xml at repository indexes 0, 3 and 4
            int rindex = 0;
            while (rindex > -1) {
                try {
                    // scan resources.xml and populate the SchemaCache with DataSource JNDI names and Schemas
                    List ocont = repository.getConfigRoot().getResource(rindex, "resources.xml").getContents();
                    for (int i = 0; i < ocont.size(); i++) {
                        EObject ob = (EObject) ocont.get(i);
                        // Only JDBC providers are scanned; other top-level objects in
                        // resources.xml are passed over.
                        if (ob instanceof JDBCProvider) {
                            J2EEResourceProvider p = (JDBCProvider) ob;
                            DataSource d = null;
                            for (Iterator jt = p.getFactories().iterator(); jt.hasNext();) {
                                Object factObj = jt.next();
                                // A provider's factories can include types other than DataSource;
                                // only data sources with a non-null JNDI name can supply a cache
                                // key.
                                if (!(factObj instanceof DataSource)) {
                                    continue;
                                }
                                d = (DataSource) factObj;
                                String jndiName = d.getJndiName();
                                if (jndiName == null)
                                    continue;
                                J2EEResourcePropertySet propSet = d.getPropertySet();
                                List propList = null;
                                Iterator it = null;
                                if (propSet != null) {
                                    propList = propSet.getResourceProperties();
                                    if (propList != null)
                                        it = propList.iterator();
                                    if (it != null) {
                                        while (it.hasNext()) {
                                            J2EEResourceProperty rp = (J2EEResourceProperty) it.next();
                                            // Only the property named lwpSchema is used, and only
                                            // a non-empty value is stored. Example: a data source
                                            // jdbc/x with lwpSchema set to S puts jdbc/x with S,
                                            // while an empty value puts nothing. If two data
                                            // sources share a JNDI name, the one read later is put
                                            // last.
                                            if (rp.getName().equals("lwpSchema")) {
                                                String schema = rp.getValue();
                                                if (schema != null && schema.length() > 0) {
                                                    SchemaCache.put(jndiName, schema);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (FileNotFoundException e) {
                    // no resources.xml at this index; skip it
                }

                // Advances the index from 0 to 3 to 4; any other value becomes -1, which ends the
                // loop after the third pass.
                if (rindex == 0)
                    rindex = 3;
                else if (rindex == 3)
                    rindex = 4;
                else
                    rindex = -1;

            }
        }
        catch (Exception e) {
            logger.error("err.data.not.found", "Configure", new Object[] { e });
        }
        return;
    }

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     * @param className
     * @return Class
     */
    static Class loadClass(String className) {
        // Wraps ClassNotFoundException in the unchecked NoClassDefFoundError, keeping only the
        // message, so callers need no throws clause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage());
        }
    }
}
