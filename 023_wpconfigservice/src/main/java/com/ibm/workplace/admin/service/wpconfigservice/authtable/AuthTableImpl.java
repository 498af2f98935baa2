/*
 * Keeps an in-memory list of admin role entries read from the cell's admin-authz.xml through the
 * WebSphere config service, and reloads it lazily. A volatile flag marks the list stale: it starts
 * true, configChanged sets it on every repository event, and the next getAuthTableEntries call
 * rebuilds the list under the object lock. Registered AuthTableChangeListeners are told only when
 * an event names admin-authz.xml. AuthTableFactory creates instances and calls initialize, which
 * fetches the shared WPConfigRepository, does the first load and registers for change events.
 */
package com.ibm.workplace.admin.service.wpconfigservice.authtable;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.workplace.admin.service.wpconfigservice.WPConfigChangeListener;
import com.ibm.workplace.admin.service.wpconfigservice.WPConfigChangeNotifier;
import com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepository;
import com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepositoryEvent;
import com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepositoryFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * The AuthTableImpl Class
 * 
 */
public class AuthTableImpl implements AuthTable, WPConfigChangeListener {

    /**
     * Replaced as a whole by each successful reload rather than edited, and handed to callers as
     * is; null until the first load succeeds.
     */
    private List authTableEntries = null;

    private List changeListeners = null;

    /**
     * Also cast to ConfigService for every read, so the object from the factory must implement
     * both types; if the cast fails, the exception is caught and the load is retried on a later
     * read.
     */
    private WPConfigRepository configservice = null;

    /**
     * True means the entries are stale; starting true forces the first load.
     */
    private volatile boolean configchanged = true;

    private synchronized void processConfig() {
        // While the entries are current, a read costs only this flag check inside the lock.
        if (!configchanged)
            return;

        Session admSession = new Session();

        try {
            // Without a repository the method returns with the flag still true, so the load is
            // tried again on the next read.
            if (configservice == null)
                return;
            // Cleared before reading, so an event that arrives during the load sets it again and
            // the following read reloads.
            configchanged = false;

            //   Get the admin-authz using the Configservice calls

            ObjectName authTableObjConfigId = null;

            // For a cell named c1 this gives cells/c1:admin-authz.xml#AuthorizationTableExt_1, the
            // config id of the authorization table.
            StringBuffer authzObject = new StringBuffer("cells/").append(configservice.getCellName()).append(
                    ":admin-authz.xml#AuthorizationTableExt_1");

            authTableObjConfigId = createConfigID(authzObject.toString());

            ArrayList arrayListAuthorizations = null;
            ArrayList arrayListRoles = null;

            // get the value of the authorizations attribute
            arrayListAuthorizations = (ArrayList) ((ConfigService) configservice).getAttribute(admSession,
                    authTableObjConfigId, "authorizations");
            // get the value of the roles attribute
            arrayListRoles = (ArrayList) ((ConfigService) configservice).getAttribute(admSession,
                    authTableObjConfigId, "roles");

            // Build the authTableEntries array
            List newEntries = new ArrayList();
            // The new list is filled before it replaces the current one, so a failure partway
            // keeps the earlier entries.
            for (Iterator iter = arrayListAuthorizations.iterator(); iter.hasNext();) {
                AttributeList authorization = (AttributeList) iter.next();
                // Each authorization holds its role as a config id, so a further lookup on that id
                // fetches the role name.
                ObjectName roleObjCfgId = (ObjectName) getAttributeValue(authorization, "role");
                String roleName = (String) ((ConfigService) configservice).getAttribute(admSession, roleObjCfgId,
                        "roleName");
                AuthTableEntryImpl entry = new AuthTableEntryImpl();
                entry.setRole(roleName);
                // Groups and users become lists of the name attribute of each sub-element, in the
                // order the config returns them.
                entry.setGroups(getAuthorizationElement(authorization, "groups"));
                entry.setUsers(getAuthorizationElement(authorization, "users"));
                newEntries.add(entry);
            }
            authTableEntries = newEntries;

            // discard the session
            if (configservice != null && admSession != null) {
                ((ConfigService) configservice).discard(admSession);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
            // Set again after a failure, so the next read retries the load.
            configchanged = true;
        }
    } //end processConfig

    /*
     * (non-Javadoc)
     * @seecom.ibm.workplace.admin.service.wpconfigservice.authtable.AuthTable#
     * getAuthTableEntries()
     */
    public List getAuthTableEntries() {
        // Reloads only when the flag is set; if a load fails, the entries from the last successful
        // load are returned, or null if none has succeeded.
        processConfig();
        return authTableEntries;
    }

    /*
     * (non-Javadoc)
     * @seecom.ibm.workplace.admin.service.wpconfigservice.authtable.AuthTable#
     * addAuthTableChangeListener(com.ibm.workplace.admin.service.wpconfigservice.
     * authtable.AuthTableChangeListener)
     */
    public void addAuthTableChangeListener(AuthTableChangeListener listener) {
        addListener(listener);
    }

    private synchronized void addListener(AuthTableChangeListener listener) {
        // Listeners are kept in the order added; the same listener added twice is called twice per
        // notification.
        if (changeListeners == null) {
            changeListeners = new ArrayList();
        }
        changeListeners.add(listener);
    }

    private synchronized void notifyListeners() {
        if (changeListeners == null) {
            return;
        }
        // Runs under the object lock, so listeners are called one at a time, and a listener being
        // added meanwhile waits until they finish.
        for (Iterator iter = changeListeners.iterator(); iter.hasNext();) {
            AuthTableChangeListener listener = (AuthTableChangeListener) iter.next();
            listener.authTableChanged();
        }
    }

    /**
     * common configuration initialization logic for private elements used by server
     * and client
     */
    synchronized void initialize() {
        // The first load happens before this object registers for change events.
        configservice = WPConfigRepositoryFactory.getWPConfigRepository();
        if (authTableEntries == null)
            processConfig();
        configservice.addWPConfigChangeListener(this);
    }

    private static ObjectName createConfigID(String cfgId) {
        ObjectName objCfgId = null;
        try {
            objCfgId = new ObjectName("Websphere", "_Websphere_Config_Data_Id", ObjectName.quote(cfgId)); // the id holds ':', which only a quoted value may
        }
        catch (MalformedObjectNameException e) {
            e.printStackTrace();
        }

        // Returns null if the name cannot be built; the error is only printed.
        return objCfgId;
    }

    private static List getAuthorizationElement(AttributeList authorization, String element) {
        List list = new ArrayList();
        ArrayList subElements = (ArrayList) getAttributeValue(authorization, element);
        for (Iterator iter = subElements.iterator(); iter.hasNext();) {
            AttributeList subElement = (AttributeList) iter.next();
            String user = (String) getAttributeValue(subElement, "name");
            list.add(user);
        }
        return list;
    }

    private static Object getAttributeValue(AttributeList attList, String name) {
        Object theAttrValue = null;
        // A linear scan that returns the value of the first attribute with the given name, or null
        // if none matches.
        for (Iterator iter = attList.iterator(); iter.hasNext();) {
            Attribute attr = (Attribute) iter.next();
            String attrname = attr.getName();
            if (attrname.compareTo(name) == 0) {
                theAttrValue = attr.getValue();
                break;
            }
        }
        return theAttrValue;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.admin.service.wpconfigservice.WPConfigChangeListener#configChanged(com
     * .ibm.workplace.admin.service.wpconfigservice.WPConfigRepositoryEvent)
     */
    public void configChanged(WPConfigRepositoryEvent ev) {
        // Any event marks the entries stale, even one about other files; only the flag is set
        // here, without the lock, and the reload waits for the next read.
        configchanged = true;

        WPConfigChangeNotifier[] eventSets = ev.getNotifiers();
        for (int j = 0; j < eventSets.length; j++) {
            String uri = eventSets[j].getUri();
            // Example: notifiers with URIs for security.xml and admin-authz.xml reach the second
            // one, call the listeners once and stop, since the break skips the rest.
            boolean found = (uri.indexOf("admin-authz.xml") != -1);

            if ((found == true)) {
                notifyListeners();
                break;
            }
        }

    }

} // END
