/*
 * Loads and saves the knowledge-management settings kept under the "knowledgemgmt" tag of the
 * SettingsModule. With no user event it reads the discovery server URL, admin user, admin password
 * and update-user-profile flag into the form. "save" builds one Setting per value, commits them
 * together and stores the commit result on the form as its error list. "test" checks only the
 * form's URL with ValidationUtil, and "cancel" sets the nav key to "settings.LMM". Every path
 * forwards to "success"; only the nav attribute changes which page is shown.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.Setting;
import com.ibm.workplace.elearn.module.SettingsModule;
import com.ibm.workplace.elearn.module.SettingsModuleConstants;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** Action to allow administrators to edit their Knowledge Management settings.
 */
public final class CollaborationKMAction extends LMSAction
    implements SettingsModuleConstants, ActionConstants
{
    //=========================================================================
    // METHODS
    //=========================================================================

  /* doPerform
   */
  protected ActionForward doPerform (ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException, ServiceException, MethodCheckException
  {
    SettingsModule sm = null;
    Object dummy = null;

    SettingsCollaborationKMForm skf = (SettingsCollaborationKMForm)form;
    String userEvent = skf.getUserEvent();

    sm = (SettingsModule)ServiceLocator.getService(SettingsModule.SERVICE_NAME);

    if(null != sm)
        {
            if(null != userEvent && userEvent.equals("save"))
            {
                request.getSession();
                // Each Setting carries one attribute under the same tag, so the four values reach
                // commitSettings as four entries in a single list; the initial capacity of 100 is
                // only a sizing hint.
                List vect = new ArrayList(100);
                String serverURL = skf.getServerURL();
                String username = skf.getUsername();
                String password = skf.getPassword();
                Boolean updateProfile = skf.getUpdateUserProfile();

                // The Boolean flag is stored as the text "yes" or "no"; the display step reads
                // either "yes" or "true", ignoring case, back as true.
                String strUpdateProfile = "yes";

                if(!updateProfile.booleanValue())
                {
                    strUpdateProfile = "no";
                }

                // discoveryServerURL

                Setting set = new Setting();
                set.setTag("knowledgemgmt");
                set.addAttribute("discoveryServerURL", serverURL);

                vect.add(set);

                set = new Setting();
                set.setTag("knowledgemgmt");
                set.addAttribute("updateUserProfile", strUpdateProfile);

                vect.add(set);
                
                set = new Setting();
                set.setTag("knowledgemgmt");
                set.addAttribute("adminUser", username);

                vect.add(set);
                
                set = new Setting();
                set.setTag("knowledgemgmt");
                set.addAttribute("adminPassword", password);

                vect.add(set);

                // commitSettings returns the error list straight to the form; the nav key is set
                // afterwards whether or not any errors came back.
                skf.setErrorList(sm.commitSettings(vect));

                request.setAttribute("nav","settings.CollaborationKM");
            }
            else if(null != userEvent && userEvent.equals("cancel"))
            {
                request.setAttribute("nav","settings.LMM");
            }
            else if(null != userEvent && userEvent.equals("test"))
            {
                // This URL check uses ValidationUtil with no ServerLocator, unlike the server
                // pop-ups; a null table means the URL passed.
                Hashtable serverURL = ValidationUtil.validateURL
                    (null,skf.getServerURL(),"serverURL");

                if(null == serverURL)
                {
                    request.setAttribute("URLTestResults","settings.testPass");
                }
                else
                {
                    request.setAttribute("URLTestResults","settings.testFail");
                }
                request.setAttribute("nav","settings.CollaborationKM");
            }
            else if(null == userEvent)
            {
                // Keys take the form tag@attribute and match the tag and attribute names written
                // by the save branch.
                skf.setServerURL(sm.getSettingManagerSetting("knowledgemgmt@discoveryServerURL"));
                skf.setUsername(sm.getSettingManagerSetting("knowledgemgmt@adminUser"));
                skf.setPassword(sm.getSettingManagerSetting("knowledgemgmt@adminPassword"));
                
                String value = sm.getSettingManagerSetting("knowledgemgmt@updateUserProfile");
                boolean boolVal = false;

                // A missing setting, or any value other than "yes" or "true" (ignoring case),
                // leaves the flag false; for example, "YES" gives true and "1" gives false.
                if(null != value && (value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("true")))
                {
                    boolVal = true;
                }
                
                skf.setUpdateUserProfile(new Boolean(boolVal));

                request.setAttribute("nav","settings.CollaborationKM");

            }

        }

    return mapping.findForward("success");
  }
}
