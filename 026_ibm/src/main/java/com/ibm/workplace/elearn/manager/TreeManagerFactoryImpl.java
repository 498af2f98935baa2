/*
 * Builds tree managers for a given object class. The String overload resolves the name with
 * Class.forName and hands off to getTreeManager(Class). getBaseTreeManager picks dedicated
 * managers for room and user-profile or category class names, and otherwise also falls back to
 * getTreeManager(Class). Because both routes go through that overridable method, a subclass that
 * overrides it changes what they return. Every failure is rethrown as a TreeManagerException whose
 * localized message carries the cause's text.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;

public class TreeManagerFactoryImpl
    implements TreeManagerFactory
{
    private static com.ibm.workplace.util.logging.LogMgr _logger =
        ManagerLogMgr.get();

    public com.ibm.workplace.elearn.manager.TreeManager getTreeManager(Class objectClass)
        throws TreeManagerException
    {
	TreeManager srv = null;
	try {
	    srv = (TreeManager)new TreeManagerCmtImpl(objectClass);
	} catch (Exception e) {
	    throw new TreeManagerException(_logger.getString("err_failed_to_init_treemgr", new Object[]{e.toString()}), e);
	}
        return srv;
    }

    public com.ibm.workplace.elearn.manager.TreeManager getTreeManager(String objectClassName)
        throws TreeManagerException
    {
	TreeManager srv = null;
	try {
	    // This dispatches virtually, so a subclass's getTreeManager(Class) also serves lookups by
	    // name.
	    srv = getTreeManager(Class.forName(objectClassName));
	} catch (Exception e) {
	    throw new TreeManagerException(_logger.getString("err_failed_to_init_treemgr", new Object[]{e.toString()}), e);
	}
	return srv;
    }

    public com.ibm.workplace.elearn.manager.BaseTreeManager getBaseTreeManager(String objectClassName) throws TreeManagerException
    {
        BaseTreeManager srv = null;
        try {
            // Matching is by fully qualified class name. A null name throws NullPointerException,
            // which the catch below wraps like any other failure.
            if (objectClassName.equals(RoomBean.class.getName())) {
                srv = (BaseTreeManager)new TreeManagerRoomImpl();
            } else if (objectClassName.equals(UserProfileCategoryBean.class.getName()) ||
                       objectClassName.equals(UserProfileBean.class.getName())) {
                srv = (BaseTreeManager)new TreeManagerCategoryProfileImpl();
            } else {
                // Any other class name goes through the general manager. Failures in class lookup,
                // construction or the cast all end in the TreeManagerException below.
                srv = (BaseTreeManager)getTreeManager(Class.forName(objectClassName));
            }
        } catch (Exception e) {
	    throw new TreeManagerException(_logger.getString("err_failed_to_init_treemgr", new Object[]{e.toString()}), e);
        }
        return srv;
    }
}
