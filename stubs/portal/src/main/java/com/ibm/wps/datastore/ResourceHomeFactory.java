/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;

public class ResourceHomeFactory {
    /** The base virtual portal, which every portal has under LPID 0, and no other. */
    private static final VirtualPortalDescriptorHome s_virtualPortalHome = new VirtualPortalDescriptorHome() {
        private final VirtualPortalDescriptor m_base = new VirtualPortalDescriptor() {
            public ObjectID getObjectID() {
                return BaseObjectID.INSTANCE;
            }
        };

        public VirtualPortalDescriptor findByLPID(int lpid) {
            return lpid == 0 ? m_base : null;
        }
    };

    /** The base virtual portal's id; it is serialized with what holds it (a library's task) and reads back as itself. */
    private static final class BaseObjectID implements ObjectID, java.io.Serializable {
        private static final long serialVersionUID = 1L;

        static final BaseObjectID INSTANCE = new BaseObjectID();

        public ObjectType getObjectType() {
            return null;
        }

        public ResourceType getResourceType() {
            return null;
        }

        public String getUniqueName() {
            return null;
        }

        private Object readResolve() {
            return INSTANCE;
        }
    }

    /** The search center's categories and sources. */
    private static final SearchDescriptorStore s_searchDescriptors = new SearchDescriptorStore();

    /** The datastore homes other than the virtual portals' and the search center's exist inside the portal server only. */
    public static Object getResourceHome(Class type) {
        if (type == SearchCategoryDescriptorHome.class) {
            return s_searchDescriptors.m_categoryHome;
        }
        if (type == SearchSourceDescriptorHome.class) {
            return s_searchDescriptors.m_sourceHome;
        }
        return type == VirtualPortalDescriptorHome.class ? s_virtualPortalHome : null;
    }
}
