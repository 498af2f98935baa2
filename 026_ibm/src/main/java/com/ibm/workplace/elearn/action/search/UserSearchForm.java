/*
 * Holds the people-search criteria and, through prepopulate, the choice lists for profile, role
 * and user type plus the custom attribute definitions. Each choice is kept as two lists, ids and
 * display names, filled in step so that index i in one matches index i in the other. Each list
 * starts with "-1" paired with the localized "any" label. Selections come back as strings:
 * UserSearchComponent ignores "-1" and parses a selected type with Integer.parseInt. The choice
 * getters return null until prepopulate has run.
 */
package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.action.Prepopulate;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class UserSearchForm extends BaseSearchForm
  implements Prepopulate
{
  private static final long serialVersionUID = 1L;

  /**
   * Shares the one logger held by SearchLogMgr.
   */
  private static LogMgr _logger = SearchLogMgr.get();

  private String mLastName = null;

  private String mFirstName = null;

  private String mCommonName = null;

  private String mUserId = null;

  private String mEmail = null;

  private String mDept = null;

  private String mOrganization = null;

  /**
   * Profile oids, with "-1" first; kept in step with mProfileNames.
   */
  private List mProfileIds = null;

  private List mProfileNames = null;

  /**
   * Role oids, with "-1" first; kept in step with mRoleNames.
   */
  private List mRoleIds = null;

  private List mRoleNames = null;

  /**
   * Holds "-1", "1" and "2". The search component parses any value other than "-1" as an integer,
   * so a non-numeric selection would throw NumberFormatException.
   */
  private List mTypeIds = null;

  private List mTypeNames = null;

  /**
   * A profile oid from mProfileIds, or "-1" to apply no profile filter.
   */
  private String mSelectedProfile = null;

  private String mSelectedRole = null;

  private String mSelect = null;

  private String mSelectedType = null;

  /**
   * Custom attribute definitions from the user module, stored by prepopulate.
   */
  private List mCustomAttributes = null;


  public void setCustomAttributes(List customAttributesList)
  {
    mCustomAttributes = customAttributesList;
  }

  public List getCustomAttributes()
  {
    return mCustomAttributes;
  }

  public String getLastName()
  {
    return mLastName;
  }

  public void setLastName(String val)
  {
    this.mLastName = val;
  }

  public String getFirstName()
  {
    return mFirstName;
  }

  public void setFirstName(String val)
  {
    this.mFirstName = val;
  }

  public String getCommonName()
  {
    return mCommonName;
  }

  public void setCommonName(String val)
  {
    this.mCommonName = val;
  }

  public String getUserId()
  {
    return mUserId;
  }

  public void setUserId(String val)
  {
    this.mUserId = val;
  }

  public String getEmail()
  {
    return mEmail;
  }

  public void setEmail(String val)
  {
    this.mEmail = val;
  }

  public String getDept()
  {
    return mDept;
  }

  public void setDept(String val)
  {
    this.mDept = val;
  }

  public String getOrganization()
  {
    return mOrganization;
  }

  public void setOrganization(String val)
  {
    this.mOrganization = val;
  }

  public List getProfileNames()
  {
    return mProfileNames;
  }

  public List getProfileIds()
  {
    return mProfileIds;
  }

  public List getRoleNames()
  {
    return mRoleNames;
  }

  public List getRoleIds()
  {
    return mRoleIds;
  }

  public List getTypeNames()
  {
    return mTypeNames;
  }

  public List getTypeIds()
  {
    return mTypeIds;
  }

  public void setSelectedProfile(String val)
  {
    mSelectedProfile = val;
  }

  public String getSelectedProfile()
  {
    return mSelectedProfile;
  }

  public void setSelectedRole(String val)
  {
    mSelectedRole = val;
  }

  public String getSelectedRole()
  {
    return mSelectedRole;
  }

  public void setSelectedType(String val)
  {
    mSelectedType = val;
  }

  public String getSelectedType()
  {
    return mSelectedType;
  }

  public String getSelect()
  {
    return mSelect;
  }

  public void setSelect(String val)
  {
    mSelect = val;
  }

  /**
   * Rebuilds every choice list from the services on each call, so the lists reflect current
   * profiles and roles rather than earlier values.
   */
  public void prepopulate(HttpServletRequest request)
  {
    try
    {
      UserProfileModule profileModule = (UserProfileModule)ServiceLocator.getService(UserProfileModule.class.getName());
      PermissionModule permissionModule = (PermissionModule)ServiceLocator.getService(PermissionModule.class.getName());
      UserModule user = (UserModule)ServiceLocator
          .getService(UserModule.class.getName());

      Locale mLoc = JspUtil.getLanguage(request);
      I18nFacade mFacade = JspUtil.getFacade(request);

      mProfileIds = new ArrayList();
      mProfileIds.add("-1");
      mProfileNames = new ArrayList();
      String any = mFacade.getString(mLoc, "select.any");
      mProfileNames.add(any);
      List profiles = new ArrayList();
      // Passes "*" as the name pattern and copies the results into a local list before iterating.
      profiles.addAll(profileModule.searchProfilesByName("*"));
      for (Iterator it = profiles.iterator(); it.hasNext();)
      {
        UserProfileBean profile = (UserProfileBean)it.next();
        // Despite the variable names, name holds the profile's oid, which goes into the id list,
        // and desc holds its name, which goes into the label list.
        String name = profile.getOid();
        String desc = profile.getName();
        mProfileIds.add(name);
        mProfileNames.add(desc);
      }

      mRoleIds = new ArrayList();
      mRoleIds.add("-1");
      mRoleNames = new ArrayList();
      any = mFacade.getString(mLoc, "select.any");
      mRoleNames.add(any);
      List roles = permissionModule.getAllRoles();
      // The null check sits in the loop condition, so a null role list leaves only the "-1"/"any"
      // entry.
      for (int i = 0; (roles != null) && (i < roles.size()); i++)
      {
        Role role = (Role)roles.get(i);
        mRoleIds.add(role.getOid());
        // Ids stay raw role oids, while labels are passed through JspUtil.mapRoleName with the
        // request.
        mRoleNames.add(JspUtil.mapRoleName(request, role.getName()));
      }

      // Fixed ids; the labels below are added in the same order, so index 1 of each list pairs up,
      // as does index 2.
      mTypeIds = new ArrayList();
      mTypeIds.add("-1");
      mTypeIds.add("1");
      mTypeIds.add("2");
      mTypeNames = new ArrayList();
      any = mFacade.getString(mLoc, "select.any");
      mTypeNames.add(any);
      String t2 = mFacade.getString(mLoc, "catalog.attrib.catentry.instructors");
      mTypeNames.add(t2);
      String t3 = mFacade.getString(mLoc, "enrollment.enrollStudent.confirm.students");
      mTypeNames.add(t3);

      // Stored so the page can offer one criterion per custom attribute.
      setCustomAttributes(user.getCustomAttributes());

    }
    catch (Exception e)
    {
      // Any failure is swallowed and logged only when trace debug is on. Lists built before the
      // failure stay as they are. For example, if getAllRoles throws, the profile lists are
      // complete, the role lists hold only "-1"/"any", and the type lists and custom attributes
      // keep their earlier values, which are null on a new form.
      if (_logger.isTraceDebugEnabled())
        _logger.traceDebug("LMSActionServlet", "processPopulate",
            _logger.getString("DEBUG001", new Object[]
            { e.toString() }));
    }
  }
}
