/* Stand-in for the portal server's state manager (no public artifact), bound at
   portal:service/state/PortalStateManager, and for a content operation at
   portal:service/state/cor/StateManagerServiceHome: the portal here has its base virtual portal only,
   so a request's URL addresses no other virtual portal. */
package com.ibm.portal.state.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.state.accessors.parsers.ParserAccessorFactory;
import com.ibm.wps.state.parsers.misc.VirtualPortalIDParser;

public class PortalStateManagerServiceHomeImpl implements PortalStateManagerServiceHome,
        com.ibm.portal.cor.service.StateManagerServiceHome {
    public StateManagerService getStateManagerService(com.ibm.content.operations.registry.api.Context context) {
        return getPortalStateManagerService(null, null);
    }

    public PortalStateManagerService getPortalStateManagerService(HttpServletRequest request, HttpServletResponse response) {
        return new PortalStateManagerService() {
            public Object getAccessorFactory(Class type) throws UnknownAccessorTypeException {
                if (type != ParserAccessorFactory.class) {
                    throw new UnknownAccessorTypeException("No accessor of the type " + type.getName());
                }
                return new ParserAccessorFactory() {
                    public VirtualPortalIDParser newVirtualPortalIDParser() {
                        return new VirtualPortalIDParser() {
                            public void parse(HttpServletRequest parsed) {
                            }

                            public ObjectID getVirtualPortalID() {
                                return null;
                            }
                        };
                    }
                };
            }

            public void dispose() {
            }
        };
    }
}
