/* Stand-in for the portal server's shared state mapper (no public artifact), bound at
   portal:service/state/PortalSharedStateMapper and portal:service/state/CorSharedStateMapper: the
   portal here defines no public parameter scopes for its pages, so no page shares one and no public
   render parameter of a page or window has a scope. */
package com.ibm.wps.state.services.parameters;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;

public class SharedStateMapperHomeImpl implements PortalSharedStateMapperHome, CorSharedStateMapperHome {
    private static final PublicRenderParameterResolver NO_PARAMETERS = new PublicRenderParameterResolver() {
        public String getScope(QName name) {
            return null;
        }
    };

    private static final SharedStateMapper MAPPER = new SharedStateMapper() {
        public String getPublicParameterScope(ObjectID pageID) {
            return null;
        }

        public PublicRenderParameterResolver getPublicRenderParameterResolver(ObjectID pageID) {
            return NO_PARAMETERS;
        }

        public PublicRenderParameterResolver getPublicRenderParameterResolver(ObjectID pageID, ObjectID windowID) {
            return NO_PARAMETERS;
        }
    };

    public SharedStateMapper getSharedStateMapper(HttpServletRequest request, HttpServletResponse response) {
        return MAPPER;
    }

    public SharedStateMapper getSharedStateMapper(Context context) {
        return MAPPER;
    }
}
