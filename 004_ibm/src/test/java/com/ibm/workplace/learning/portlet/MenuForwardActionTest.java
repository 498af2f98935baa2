package com.ibm.workplace.learning.portlet;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mockStatic;

import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.mockito.MockedStatic;

/**
 * A command chosen in a popup menu is forwarded to when it names an action of the portlet, as the
 * menu's items do; any other command gets the start page.
 */
public class MenuForwardActionTest {

    private String forwardOf(String command) throws Exception {
        WPopupMenu menu = new WPopupMenu();
        Map parameters = new HashMap();
        parameters.put("menuPageName", "folders.page");
        parameters.put("menuObjectId", "manageFolders");
        parameters.put("wclMenuCmd" + menu.getID(), command);
        try (MockedStatic utils = mockStatic(WclStrutsUtils.class)) {
            utils.when(() -> WclStrutsUtils.getWCLObject(any(), eq("folders.page"), eq("manageFolders"))).thenReturn(menu);
            return new MenuForwardAction().execute(null, null, Mocks.request(Mocks.session(), parameters), null).getPath();
        }
    }

    @Test
    public void forwardsOnlyToAnActionOfThePortlet() throws Exception {
        assertEquals("/linkToForward.do?forwardName=manageFoldersCreate", forwardOf("/linkToForward.do?forwardName=manageFoldersCreate"));
        assertEquals("/index.jsp", forwardOf("http://127.0.0.1:8080/lms-lmm/welcome.do"));
    }
}
