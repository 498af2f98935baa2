package com.ibm.workplace.elearn.action.settings;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.serverlocator.ServerBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Two administrators each open the remove popup of a different delivery server; the one who
 * confirms removes the server that their own popup showed, and the other server stays listed.
 */
public class DeliveryServerTest
{
    /** The listed delivery servers by server name, each with its oid. */
    private static Map servers(TestServer.Client admin) throws Exception
    {
        Map byName = new HashMap();
        List listed = (List) admin.get("/delivery.do?nav=settings.Delivery").attributes.get("deliveryServers");
        for (Iterator it = listed.iterator(); it.hasNext();)
        {
            ServerBean server = (ServerBean) it.next();
            byName.put(server.getServerId(), server.getOid());
        }
        return byName;
    }

    @Test
    public void eachAdministratorRemovesTheServerTheirPopupShows() throws Exception
    {
        TestServer.Client first = new TestServer.Client("admin");
        first.get("/login.do");
        TestServer.Client second = new TestServer.Client("admin");
        second.get("/login.do");
        String[] names = { "deliveryEast", "deliveryWest" };
        for (int i = 0; i < names.length; i++)
            assertEquals("/jsp/closePopup.jsp", first.postForm("/deliveryAdd.do", "userEvent", "save", "serverName", names[i],
                "serverURL", "http://127.0.0.1:8080/" + names[i], "username", "admin", "password", "admin-pw").forward);
        Map listed = servers(first);

        first.get("/deliveryRemove.do?oid=" + listed.get("deliveryEast"));
        second.get("/deliveryRemove.do?oid=" + listed.get("deliveryWest"));
        first.postForm("/deliveryRemove.do", "userEvent", "save");
        listed = servers(first);
        assertEquals(false, listed.containsKey("deliveryEast"));
        assertEquals(true, listed.containsKey("deliveryWest"));
    }
}
