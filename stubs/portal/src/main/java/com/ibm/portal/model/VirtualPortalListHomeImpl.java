/* Stand-in for the portal server's virtual portal list (no public artifact), bound at
   portal:service/model/VirtualPortalList: the portal here has its base virtual portal only, and no
   other virtual portal to list. */
package com.ibm.portal.model;

import java.util.ArrayList;

import com.ibm.portal.admin.VirtualPortalList;

public class VirtualPortalListHomeImpl implements VirtualPortalListHome {
    public VirtualPortalListProvider getVirtualPortalListProvider() {
        return new VirtualPortalListProvider() {
            public VirtualPortalList getVirtualPortalList() {
                class Empty extends ArrayList implements VirtualPortalList {
                }
                return new Empty();
            }
        };
    }
}
