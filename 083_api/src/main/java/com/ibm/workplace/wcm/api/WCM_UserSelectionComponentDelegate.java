/*
 * Converts between the portal principal records held by a user-selection component and standard
 * java.security.Principal objects. getSelections reads the component's records and has the user
 * management service turn each into a Java principal. setSelections goes the other way, by
 * principal name, and then hands the whole array to the component. The names of the anonymous user
 * and the two built-in groups are resolved once, when the class is initialised. Those three names
 * let setSelections fetch the special records directly instead of looking them up by name. The
 * component itself is reached through the controllable wrapper supplied by WCM_ComponentDelegate.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.UserSelectionCmpnt;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.Principal;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Component wrapper for UserSelectionCmpnt.
 * 
 */
class WCM_UserSelectionComponentDelegate extends WCM_ComponentDelegate {


  //
  // Members
  //

  final private static Logger s_log = WCMLogger.getLogger(WCM_Workspace.class);

  /**
   * Filled by the static block below; setSelections compares incoming principal names against
   * these three values with exact, case-sensitive equals.
   */
  public static String ANONYMOUS_USER_NAME;

  public static String ALL_AUTHENTICATED_PORTAL_USERS_GROUP_NAME;

  public static String ALL_USERS_GROUP_NAME;

  /**
   * Resolves the names of the special portal users and groups.
   */
  static
  {
    ANONYMOUS_USER_NAME = (WCMServiceManager
        .getService(UserManagementService.class).getAnonymousUser()).getName();

    ALL_AUTHENTICATED_PORTAL_USERS_GROUP_NAME = (WCMServiceManager
        .getService(UserManagementService.class).getAllAuthenticatedUsersGroup())
        .getName();

    ALL_USERS_GROUP_NAME = (WCMServiceManager
      .getService(UserManagementService.class).getAllUsersGroup()).getName();

  }

  /**
   * Gets the current selection for this UserSelectionComponent.
   *
   * @return the current selection, or <code>null</code> if there is none.
   */
  public Principal[] getSelections()
  {
    if (s_log.isLoggable(Level.FINER)) s_log.entering("WCM_UserSelectionComponentDelegate","getSelections");

    UserSelectionCmpnt optionSelectionCmpnt = getOptionSelectionCmpnt();
    PrincipalInformation piSelection[] = optionSelectionCmpnt.getSelections();

    Principal selection[] = null;

    // An empty array from the component skips allocation and the loop, so the result stays null.
    if (piSelection.length > 0) {
      selection = new Principal[piSelection.length];

      // The output keeps the component's order: selection[i] always comes from piSelection[i], so
      // three selected records give a three-element array in the same order.
      for (int i = 0; i < piSelection.length; i++) {
        // Get the DN String of the PrincipalInformation
        String dn = piSelection[i].getDistinguishedName();


        // The DN is only traced here; the conversion below is given the whole record, not the DN.
        if (s_log.isLoggable(Level.FINER))
          s_log.finer("getSelections(): Got dn for selection: " + dn);

        // Get the corresponding Java Principal for this PrincipalInformation
        selection[i] = WCMServiceManager
            .getService(UserManagementService.class)
            .getJavaPrincipalForPrincipal(piSelection[i]);

        if (s_log.isLoggable(Level.FINER))
          s_log.finer("getSelections(): Got Java principal for selection: " + selection[i]);
      }
    }

    if (s_log.isLoggable(Level.FINER)) s_log.exiting("WCM_UserSelectionComponentDelegate","getSelections",selection);

    return (selection);
  }

  /**
   * Sets the currently-selected users/groups for this UserSelection component.
   * Principals that cannot be resolved are logged and left empty.
   *
   * @param selections the new selection.
   *
   * @exception com.ibm.workplace.wcm.api.exceptions.OperationFailedException if
   * <code>selections</code> is <code>null</code>.
   */
  public void setSelections(Principal[] selections)
    throws OperationFailedException
  {
    // The guard keeps the argument array and message strings from being built unless FINER tracing
    // is on.
    if (s_log.isLoggable(Level.FINER)) s_log.entering("WCM_UserSelectionComponentDelegate","setSelections",new Object[] {selections});

    // Checked before the try, so a null argument neither sizes the array nor reaches the finally
    // block that clears the cached user.
    if (selections == null) {
      throw new OperationFailedException("");
    }

    try {

      // Sized to the input, so slot i matches selections[i]; a slot whose lookup throws keeps null
      // and is still passed to the component.
      PrincipalInformation piSelections[] = new PrincipalInformation[selections.length];

      for (int i = 0; i < selections.length; i++) {
        // The per-element try lets one unresolvable principal be logged at WARNING while the
        // remaining lookups continue.
        try {
          // Get the name of the java Principal
          String name = selections[i].getName();

          if (s_log.isLoggable(Level.FINER))
            s_log.finer("setSelections(): Got name for selection: " + name);

          // Special users and groups are fetched directly, everything else is looked up by name
          if (ANONYMOUS_USER_NAME.equals(name)) {
            // A name equal to the resolved anonymous user name takes the service's anonymous
            // record directly rather than a general name lookup.
            piSelections[i] = WCMServiceManager.getService(UserManagementService.class).getAnonymousUser();
          } else if (ALL_AUTHENTICATED_PORTAL_USERS_GROUP_NAME.equals(name)) {
            piSelections[i] = WCMServiceManager.getService(UserManagementService.class).getAllAuthenticatedUsersGroup();
          } else if (ALL_USERS_GROUP_NAME.equals(name)) {
            piSelections[i] = WCMServiceManager.getService(UserManagementService.class).getAllUsersGroup();
          } else {
            piSelections[i] = WCMServiceManager
              .getService(UserManagementService.class).getPrincipalInfoByName(name);
          }
          if (s_log.isLoggable(Level.FINER))
            s_log.finer("setSelections(): Got PrincipalInformation selection: " + piSelections[i]);
        } catch (MemberNotFoundException e) {
          s_log.log(Level.WARNING, "", e);
        } catch (UserManagementRepositoryException e) {
          s_log.log(Level.WARNING, "", e);
        }
      }

      // The component's selection is replaced in one call, only after every lookup has been tried.
      UserSelectionCmpnt optionSelectionCmpnt = getOptionSelectionCmpnt();
      optionSelectionCmpnt.setSelections(piSelections);

    } finally {
      // Runs whether the lookups and component update finish or throw, so the service's cached
      // current user is cleared on every path past the null check.
      WCMServiceManager.getService(UserManagementService.class).clearCurrentCachedUser();
    }

    if (s_log.isLoggable(Level.FINER)) s_log.exiting("WCM_UserSelectionComponentDelegate","setSelections");
    
  }

  //
  // Internal
  //

  private UserSelectionCmpnt getOptionSelectionCmpnt()
  {
    WCM_ControllableWrapper controllableWrapper = getControllableWrapper();
    // The cast requires the wrapped controllable to be a UserSelectionCmpnt; any other type raises
    // ClassCastException here.
    UserSelectionCmpnt optionSelectionCmpnt = (UserSelectionCmpnt)controllableWrapper.getControllable();
    return (optionSelectionCmpnt);
  }

}
