package com.ibm.workplace.wcm.services.memberfixer;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.MemberFixerInitializationException;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.util.CommonsProperties;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.DataBackendException;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.VirtualPrincipal;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides behavior to process PrincipalInformation object and
 * determines according to the passed in information how to handle them. It
 * encapsulates all the dirty code used with retrieval of info in Pluto to
 * utility methods. Infact, this would output a set of unique PrincipalInfo
 * objects, which are then used by the work per processing mode to retrieve
 * missing info or processed for work that needs to be done.
 */
public class PrincipalInfoProcessor {
  private static Logger s_log = WCMLogger.getLogger(PrincipalInfoProcessor.class);
  private static final String CLASS_NAME = "PrincipalInfoProcessor";
  private static Map<String, String> s_memberNameMap;
  private static final String ID_PLACEHOLDER = "[ID]";

  static {
    // Maps each locale's display name for the well-known principals to one fixed name. A name
    // shared by several locales keeps the same value, so the overwrite is harmless.
    s_memberNameMap = new HashMap<String, String>();
    Iterator i = PlutoUtils.localeList.iterator();
    Locale locale = null;
    while (i.hasNext()) {
      locale = (Locale) i.next();
      s_memberNameMap.put(ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", //$NON-NLS-1$
          "ALL_AUTHENTICATED_PORTAL_USERS_GROUP_NAME", locale), "all_auth_portal_users"); //$NON-NLS-1$
      s_memberNameMap.put(ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "ALL_USERS_GROUP_NAME", //$NON-NLS-1$//$NON-NLS-2$
          locale), "all_users"); //$NON-NLS-1$
      s_memberNameMap.put(ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "ANONYMOUS_USER_NAME", //$NON-NLS-1$//$NON-NLS-2$
          locale), "anonymous_user"); //$NON-NLS-1$
      s_memberNameMap.put(ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", //$NON-NLS-1$
          "VERSION_ADMINISTRATORS_GROUP_NAME", locale), "wcm_version_admin_group"); //$NON-NLS-1$
    }
  }

  /**
   * Constructor That prevents initializations.
   */
  private PrincipalInfoProcessor() {}

  /**
   * This method determines according to the passed in information how to handle
   * PrincipalInformation objects. Infact, this would output a set of unique
   * PrincipalInfo objects, which are then used by the work per processing mode
   * to retrieve missing info or processed for work that needs to be done.
   * 
   * @param candidatePrincipalInfoList
   * @param context
   * @param controllable
   * @return filteredSet A set of PrincipalInformation
   * @throws MemberFixerInitializationException
   */
  public static Set<PrincipalInformation> processInfo(Collection<PrincipalInformation> candidatePrincipalInfoList,
      MemberFixerContext context, Controllable controllable) throws MemberFixerInitializationException {
    if (s_log.isLoggable(Level.FINER))
      s_log.entering(CLASS_NAME, "processInfo", new Object[] { candidatePrincipalInfoList, context, controllable }); //$NON-NLS-1$

    // Duplicates collapse according to PrincipalInformation equality. A null or empty input
    // returns this empty set without looking up services or touching the context.
    HashSet filteredSet = new HashSet();
    if (candidatePrincipalInfoList != null && !candidatePrincipalInfoList.isEmpty()) {
      UserManagementService userManagementFacade = WCMServiceManager.getService(UserManagementService.class);
      PumaService pumaService = WCMServiceManager.getService(PumaService.class);
      MemberFixerResults results = context.getResults();
      String msgString = null;
      boolean isLibrary = controllable instanceof Library;
      Iterator memberIter = candidatePrincipalInfoList.iterator();
      PrincipalInformation candidatePrincipalInfo = null;
      while (memberIter.hasNext()) {
        candidatePrincipalInfo = (PrincipalInformation) memberIter.next();
        if (s_log.isLoggable(Level.FINEST))
          s_log.log(Level.FINEST, "processInfo(): processing candidatePrincipalInfo: " + candidatePrincipalInfo); //$NON-NLS-1$

        // Null entries are dropped without being counted in the results.
        if (candidatePrincipalInfo == null) {
          if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "Null Principal encountered."); //$NON-NLS-1$
            if (s_log.isLoggable(Level.FINEST)) {
              s_log.log(Level.FINEST, "Printing stacktrace."); //$NON-NLS-1$
              Thread.dumpStack();
            }
          }
          continue;
        }
        String candidateDN = candidatePrincipalInfo.getDistinguishedName();
        if (s_log.isLoggable(Level.FINEST))
          s_log.log(Level.FINEST, "processInfo(): candidateDN is [" + candidateDN + "]"); //$NON-NLS-1$//$NON-NLS-2$

        // The virtual check comes before the realm and repository checks, so virtual principals
        // are always kept and never looked up or counted as missing.
        boolean isVirtual = userManagementFacade.isVirtualUser(candidateDN);
        if (isVirtual || candidatePrincipalInfo instanceof VirtualPrincipal) {

          if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "processInfo(): candidatePrincipalInfo is a virtual user. "); //$NON-NLS-1$

          /*
           * If we have been passed in a well known DN, get the correct DN string from the
           * resource bundle.
           */
          if (candidateDN != null) {
            // Only an exact, case-sensitive match on a localized name is rewritten. Any other
            // virtual DN is kept unchanged.
            String globalName = s_memberNameMap.get(candidateDN);
            if (globalName != null) {
              if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "processInfo(): updating dn to globalPrincipalDN is [" + globalName + "]"); //$NON-NLS-1$//$NON-NLS-2$
              // This mutates the caller's object, so the change is visible through the input
              // collection too.
              candidatePrincipalInfo.setDistinguishedName(globalName);
              results.incrementLocalizedDNsUpdated();

              /*
               * And this member needs to be saved.
               */
              results.dirtyItems().add(controllable.extractReference());
            }
          }

          // Add the user or group to the filtered set
          filteredSet.add(candidatePrincipalInfo);
          continue;
        }

        // Realm checks apply only when realm logic is on. A member not valid in the context realm
        // never reaches the case or ID checks, and it is left out of the returned set.
        if (pumaService.isRealmLogicEnabled() && !userManagementFacade.isValidForRealm(candidateDN, context.getRealm())) {
          /*
           * The member is not valid in the context realm. To find out whether it exists
           * in any other realm, a realm search is performed.
           */
          if (context.isNorealmdn()) {
            // A member valid in some other realm is dropped silently, with no counter and no dirty
            // item. Only members valid in no realm go to missing handling.
            boolean memberFound = false;
            try {
              Iterator realmIter = pumaService.retrieveRealms().iterator();
              while (realmIter.hasNext()) {
                String realm = (String) realmIter.next();
                if (userManagementFacade.isValidForRealm(candidateDN, realm)) {
                  memberFound = true;
                  if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "Skipping candidateDN: " + candidateDN + ", that was not valid in realm: " //$NON-NLS-1$//$NON-NLS-2$
                        + context.getRealm() + ", but was valid for realm: " + realm); //$NON-NLS-1$
                  break;
                }
              }
            } catch (DataBackendException e) {
              msgString = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", //$NON-NLS-1$
                  "REALM_NAMES_RETRIEVAL_FAILED_0", new Object[] {}, context.getLocale()); //$NON-NLS-1$
              s_log.log(Level.WARNING, msgString);
              // This aborts the whole call, and the set built so far is discarded.
              throw new MemberFixerInitializationException(msgString, e);
            }

            if (!memberFound) {
              if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "Handling candidateDN: " + candidateDN //$NON-NLS-1$
                    + ", that was not valid for any realm"); //$NON-NLS-1$
              handleNonExistMember(filteredSet, candidatePrincipalInfo, context, controllable);
            }
          } else {
            results.incrementMemberReferencesNotInRealm();
          }
          continue;
        }

        // This skips the repository lookup, so every non-virtual member that is valid in the realm
        // goes through missing-member handling.
        if (context.isTreatAllUsersAsMissing()) {
          handleNonExistMember(filteredSet, candidatePrincipalInfo, context, controllable);
          continue;
        }

        try {
          // If we reach here, the candidate DN is found in the realm... Just ensure it has
          // the same Member ID

          /*
           * Retrieve the principal info for the candidate DN. We are getting the
           * principal info by distinguished name instead of using the
           * getPrincipalInfoByDistinguishedNameIgnoreCase(), so that we can determine if
           * the candidate DN and repository DN differ WRT case sensitivity. We need to
           * make sure we fix any SecurityResources or library objects that use the wrong
           * case indiscriminantly.
           */
          PrincipalInformation existingPrincipalInfo =
              userManagementFacade.getPrincipalInfoByDistinguishedName(candidateDN, false);

          // if both found and external id matches
          // The candidateDN member matches the repositoryDN member.
          if (existingPrincipalInfo.equals(candidatePrincipalInfo)) {
            /*
             * Check to see if we've been instructed to make sure that the DN has the correct
             * capitalization. If so, we need to make sure the DN entry matches the DN of
             * the member with the specified ID.
             */
            String dnInRepository = existingPrincipalInfo.getDistinguishedName();
            // Libraries never get case fixes. Parenthesised, this reads as not a library and
            // either UPDATE with a differing DN or LOWER with a differing DN. LOWER compares the
            // lowercased repository DN against the candidate as is. Repository "CN=Bob,O=X" with
            // candidate "cn=bob,o=x" passes untouched, while candidate "CN=Bob,O=X" is rewritten
            // to lowercase.
            if (!isLibrary && (MemberFixerService.AlternateDnProcessingOption.UPDATE.equals(context.getFixcaseOption())
                && !dnInRepository.equals(candidateDN)
                ||

                MemberFixerService.AlternateDnProcessingOption.LOWER.equals(context.getFixcaseOption())
                    && !dnInRepository.toLowerCase(Locale.ENGLISH).equals(candidateDN))) {
              if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "toLowerFlag is true and repository DN is: " + dnInRepository //$NON-NLS-1$
                    + ", while candidate DN is: " + candidateDN + ", case needs to be corrected."); //$NON-NLS-1$//$NON-NLS-2$

              /*
               * The dn needs to be changed. To indicate this to the filtered collection, we
               * simply set the PrincipalInfo's DN associated with the filteredList.
               */
              results.incrementMemberReferencesUpdated();
              // A case fix counts both as an updated reference and as a wrong-case DN.
              results.incrementNumberOfDNsWrongCase();
              if (MemberFixerService.AlternateDnProcessingOption.UPDATE.equals(context.getFixcaseOption())) {
                candidatePrincipalInfo.setDistinguishedName(dnInRepository);
                filteredSet.add(candidatePrincipalInfo);
              } else {
                candidatePrincipalInfo.setDistinguishedName(dnInRepository.toLowerCase(Locale.ENGLISH));
                filteredSet.add(candidatePrincipalInfo);
              }

              /*
               * And this member needs to be saved.
               */
              results.dirtyItems().add(controllable.extractReference());
              continue;
            }

            /*
             * Add the User or group to our results set and go to the next PrincipalInfo in
             * the list.
             */
            filteredSet.add(candidatePrincipalInfo);
            continue;
          } else {
            // The default branch covers IGNORE and any other value. The mismatched member is kept
            // as is.
            switch (context.getMismatchedId()) {
            // ------
            // UPDATE
            // update the user/group
            // ------
            case UPDATE: {
              String actualWmmId = existingPrincipalInfo.getMemberID();
              if (s_log.isLoggable(Level.FINE)) {
                msgString = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", //$NON-NLS-1$
                    "CHANGING_WMM_ID_2", new Object[] { candidateDN, actualWmmId }, context.getLocale()); //$NON-NLS-1$
                s_log.log(Level.FINE, msgString);
              }
              // The candidate is replaced by the repository's info, which carries the repository
              // member ID and DN.
              candidatePrincipalInfo = existingPrincipalInfo;
              filteredSet.add(candidatePrincipalInfo);

              results.incrementMemberReferencesUpdated();

              /*
               * And this member reference needs to be saved.
               */
              results.dirtyItems().add(controllable.extractReference());
              break;
            }

            // ------
            // REMOVE
            // remove the user/group
            // ------
            case REMOVE: {
              if (s_log.isLoggable(Level.FINE)) {
                msgString = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.security.securitybundle", //$NON-NLS-1$
                    "SERV_SECURITY_MEMBER_REMOVING_MEMBER_1", new Object[] { candidateDN }, context.getLocale()); //$NON-NLS-1$
                s_log.log(Level.FINE, msgString);
              }
              // Removal means not adding the member to the set. Marking the item dirty makes the
              // save drop the reference.
              results.incrementMemberReferencesRemoved();
              results.dirtyItems().add(controllable.extractReference());
              break;
            }

            // ------
            // IGNORE
            // log the ID mismatch issue and keep
            // ------
            default: {
              if (s_log.isLoggable(Level.FINE)) {
                msgString = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", //$NON-NLS-1$
                    "WARN_ID_MISMATCH_3", //$NON-NLS-1$
                    new Object[] { candidateDN, candidatePrincipalInfo.getMemberID(), existingPrincipalInfo.getMemberID() },
                    context.getLocale());
                s_log.log(Level.FINE, msgString);
              }
              filteredSet.add(candidatePrincipalInfo);
              results.incrementMemberReferencesWithMismatchedExtIds();
              break;
            }
            }
          }
        } catch (MemberNotFoundException e) {
          handleNonExistMember(filteredSet, candidatePrincipalInfo, context, controllable);
        } catch (UserManagementRepositoryException e) {
          results.incrementErrors();
          msgString = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.security.securitybundle", //$NON-NLS-1$
              "SERV_SECURITY_COULD_NOT_CHECK_ACCESS_2", //$NON-NLS-1$
              new Object[] { candidateDN, e.toString() }, context.getLocale());
          // Repository errors keep the member and count an error, so the item is not marked dirty.
          s_log.log(Level.WARNING, msgString);
          // We do not know what is going on here for sure,
          // so the safest thing to do is to keep the user
          filteredSet.add(candidatePrincipalInfo);
        }
      }
    }
    if (s_log.isLoggable(Level.FINER))
      s_log.exiting(CLASS_NAME, "processInfo", filteredSet); //$NON-NLS-1$
    return filteredSet;
  }

  /**
   * This method handles best effort to identify NON EXISTING members and to use
   * replaced references to them as requested according to context expectations.
   * 
   * @param filteredSet
   * @param candidatePrincipalInfo
   * @param context
   * @param controllable
   */
  private static void handleNonExistMember(Set<PrincipalInformation> filteredSet, PrincipalInformation candidatePrincipalInfo,
      MemberFixerContext context, Controllable controllable) {
    if (s_log.isLoggable(Level.FINER))
      s_log.entering(CLASS_NAME, "handleNonExistMember", //$NON-NLS-1$
          new Object[] { filteredSet, candidatePrincipalInfo });
    String candidateDN = candidatePrincipalInfo.getDistinguishedName();
    // The ID is the value of the first RDN, and it is used for the mapping file and for the user
    // or group lookups by ID.
    String principalId = getIDFromDN(candidateDN);

    String mappedDN = null;

    MemberFixerResults results = context.getResults();
    String msgString = null;
    try {
      mappedDN = getMappedDN(principalId, candidateDN, context);

      PrincipalInformation existingMember = null;
      if (mappedDN != null) {
        // A mapped DN that differs from the candidate only in case is not looked up, and the
        // search falls through to the lookup by ID.
        if (!candidateDN.equalsIgnoreCase(mappedDN)) {
          // It is possible that mappedDN has a realm the server doesn't know about.
          // Repository errors raised here are caught at the end of this method.
          existingMember = getMember(mappedDN);
          if (existingMember == null) {
            if (s_log.isLoggable(Level.FINE)) {
              msgString = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", //$NON-NLS-1$
                  "WARN_MEMBER_MATCH_NOT_FOUND_2", new Object[] { candidateDN, mappedDN }, context.getLocale()); //$NON-NLS-1$
              s_log.log(Level.FINE, msgString);
            }
          }
        }
      }

      // A user is searched as a user first and then as a group, and a group the other way round. A
      // principal that is neither gets no lookup and is treated as not found.
      if (existingMember == null) {
        /* utility methods for finding out member references start from here */
        if (candidatePrincipalInfo.isUser()) {
          try {
            existingMember =
                WCMServiceManager.getService(UserManagementService.class).getUserInRealm(principalId,
                    context.getRealm());
          } catch (MemberNotFoundException mnfe) {
            if (s_log.isLoggable(Level.FINER))
              s_log.log(Level.FINER, "A user with the ID " + principalId + " could not be found"); //$NON-NLS-1$ //$NON-NLS-2$

            try {
              existingMember =
                  WCMServiceManager.getService(UserManagementService.class).getGroupInRealm(principalId,
                      context.getRealm());
            } catch (MemberNotFoundException mnfe1) {
              if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "Neither a user or a group with the ID '" + principalId + "' could not be found"); //$NON-NLS-1$ //$NON-NLS-2$
            }
          }
        } else if (candidatePrincipalInfo.isGroup()) {
          try {
            // First try group.
            existingMember =
                WCMServiceManager.getService(UserManagementService.class).getGroupInRealm(principalId,
                    context.getRealm());
          } catch (MemberNotFoundException mnfe) {
            // If the group can't be found then try to find a User by UserId.
            if (s_log.isLoggable(Level.FINER))
              s_log.log(Level.FINER, "A group with the ID " + principalId + " could not be found"); //$NON-NLS-1$ //$NON-NLS-2$

            try {
              existingMember =
                  WCMServiceManager.getService(UserManagementService.class).getUserInRealm(principalId,
                      context.getRealm());
            } catch (MemberNotFoundException mnfe1) {
              if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "Neither a group or a user with the ID '" + principalId + "' could not be found"); //$NON-NLS-1$ //$NON-NLS-2$
            }
          }
        }

        if (s_log.isLoggable(Level.FINE)) {
          if (existingMember != null) {
            s_log.log(Level.FINE, "Successfully found a user/group with the same ID. The user dn is: " + existingMember); //$NON-NLS-1$
          } else {
            s_log.log(Level.FINE, "Failed to find a user/group with the ID: " + principalId); //$NON-NLS-1$
          }
        }

      } // end of utility methods for finding out member references

      if (existingMember != null) {
        // A replacement found by mapping or by ID is handled here. UPDATE swaps in the
        // replacement, REMOVE drops the reference, and the default keeps the original and only
        // counts the possible match.
        switch (context.getAltdn()) {
        // --------------------------
        // UPDATE
        // update replacement member
        // --------------------------
        case UPDATE: {
          if (s_log.isLoggable(Level.FINE)) {
            msgString = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.security.securitybundle", //$NON-NLS-1$
                "SERV_SECURITY_MEMBER_RENAMING_MEMBER_2", new Object[] { //$NON-NLS-1$
                    candidateDN, existingMember.getDistinguishedName() }, context.getLocale());
            s_log.log(Level.FINE, msgString);
          }
          filteredSet.add(existingMember);
          results.incrementMemberReferencesUpdated();
          results.dirtyItems().add(controllable.extractReference());
          break;
        }

        // ---------------------------------------------
        // REMOVE
        // remove member, don't touch the replacement...
        // ---------------------------------------------
        case REMOVE: {
          if (s_log.isLoggable(Level.FINE)) {
            msgString = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.security.securitybundle", //$NON-NLS-1$
                "SERV_SECURITY_MEMBER_REMOVING_MEMBER_1", new Object[] { candidateDN }, context.getLocale()); //$NON-NLS-1$
            s_log.log(Level.FINE, msgString);
          }
          results.incrementMemberReferencesRemoved();
          results.dirtyItems().add(controllable.extractReference());
          break;
        }

        // ---------------------------------------------
        // SKIP
        // log the possible alternate DN match and skip
        // ---------------------------------------------
        default: {
          if (s_log.isLoggable(Level.FINE)) {
            msgString = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", //$NON-NLS-1$
                "WARN_MEMBER_POSS_MATCH_2", //$NON-NLS-1$
                new Object[] { candidateDN, existingMember.getDistinguishedName() }, context.getLocale());
            s_log.log(Level.FINE, msgString);
          }
          filteredSet.add(candidatePrincipalInfo);
          results.incrementNonExistMemberReferencesThatHaveAlternateDNs();
          break;
        }

        }
      } else {
        // The candidateDN Member no longer exists in the repository.
        // We can do one of two things. Just remove it or replace it
        // with the portal administrator.

        if (s_log.isLoggable(Level.FINE)) {
          msgString = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.security.securitybundle", //$NON-NLS-1$
              "SERV_SECURITY_MEMBER_NOT_FOUND_MEMBER_1", new Object[] { //$NON-NLS-1$
                  candidateDN }, context.getLocale());
          s_log.log(Level.FINE, msgString);
        }

        // With no replacement, UPDATE substitutes the portal administrator. If that principal
        // cannot be found, the original is kept without being counted.
        switch (context.getInvdn()) {
        case UPDATE:
          // replace invalid dn with portal administrator dn
          try {
            existingMember = WCMServiceManager.getService(UserManagementService.class)
                .getPortalAdministratorPrincipal();
            String newDN = existingMember.getDistinguishedName();
            if (s_log.isLoggable(Level.FINE)) {
              msgString = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.security.securitybundle", //$NON-NLS-1$
                  "SERV_SECURITY_MEMBER_RENAMING_MEMBER_2", new Object[] { //$NON-NLS-1$
                      candidateDN, newDN }, context.getLocale());
              s_log.log(Level.FINE, msgString);
            }
            filteredSet.add(existingMember);
            results.incrementMemberReferencesUpdated();
            results.dirtyItems().add(controllable.extractReference());
          } catch (MemberNotFoundException e) {
            filteredSet.add(candidatePrincipalInfo);
          }
          break;
        case REMOVE:
          // remove invalid dn
          if (s_log.isLoggable(Level.FINE)) {
            msgString = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.security.securitybundle", //$NON-NLS-1$
                "SERV_SECURITY_MEMBER_REMOVING_MEMBER_1", new Object[] { candidateDN }, context.getLocale()); //$NON-NLS-1$
            s_log.log(Level.FINE, msgString);
          }
          results.incrementMemberReferencesRemoved();
          results.dirtyItems().add(controllable.extractReference());
          break;
        default:
          if (s_log.isLoggable(Level.FINE)) {
            msgString = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", //$NON-NLS-1$
                "WARN_MEMBER_NO_MATCH_1", new Object[] { candidateDN }, context.getLocale()); //$NON-NLS-1$
            s_log.log(Level.FINE, msgString);
          }
          filteredSet.add(candidatePrincipalInfo);
          results.incrementNonExistMemberReferencesThatHaveNoAlternateDNs();
          break;
        }
      }
    } catch (UserManagementRepositoryException e) {
      results.incrementErrors();
      msgString = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.security.securitybundle", //$NON-NLS-1$
          "SERV_SECURITY_COULD_NOT_CHECK_ACCESS_2", //$NON-NLS-1$ 
          new Object[] { candidatePrincipalInfo.getDistinguishedName(), e.toString() }, context.getLocale());
      s_log.log(Level.WARNING, msgString);
      // We do not know what is going on here for sure,
      // so the safest thing to do is to keep the user
      filteredSet.add(candidatePrincipalInfo);
    }

    if (s_log.isLoggable(Level.FINER))
      s_log.exiting(CLASS_NAME, "handleNonExistMember"); //$NON-NLS-1$

  }

  /**
   * This is a utility method which extracts the ID from a DN, i.e. the value of
   * its first RDN.
   * 
   * @param dn
   * @return String containing principalname aka id.
   */
  private static String getIDFromDN(String dn) {

    // A null DN makes the tokenizer throw, and an empty or all-comma DN makes nextToken throw.
    // Only one escaped comma is rejoined. For "cn=Smith\, John,o=example" the first token
    // "cn=Smith\" is joined with " John", and the value after "=" is "Smith\, John".
    StringTokenizer dnTokens = new StringTokenizer(dn, ",");
    String id = dnTokens.nextToken();
    if (id.endsWith("\\")) {
      // this is not a single token because of
      // the ',' in the first token... Need to get next token
      if (dnTokens.hasMoreTokens()) {
        String nextDn = dnTokens.nextToken();
        id = id + "," + nextDn;
      }
    }
    StringTokenizer idTokens = new StringTokenizer(id, "=");
    // Only the second "="-separated token is kept, so "cn=a=b" yields "a". A token without "=" is
    // returned whole.
    idTokens.nextToken();
    if (idTokens.hasMoreTokens()) {
      id = idTokens.nextToken();
    }
    return id;
  }

  /**
   * Gets a alternate dn from a user defined mapping file
   * 
   * @param principalId
   * @param candidateDN
   * @param context
   * @return String containing the alternate DN
   */
  private static String getMappedDN(String principalId, String candidateDN, MemberFixerContext context) {
    if (s_log.isLoggable(Level.FINER))
      s_log.entering(CLASS_NAME, "getMappedDN", new Object[] { principalId, candidateDN }); //$NON-NLS-1$

    String globalPrincipalDN = null;
    CommonsProperties dnMapping = context.getDnMapping();
    // Without a mapping file, the result is always null.
    if (dnMapping != null) {

      // exact DN match
      if (dnMapping.containsKey(candidateDN)) {
        globalPrincipalDN = dnMapping.get(candidateDN);
      } else {

        // lookup on a replaced DN
        int idStart = candidateDN.indexOf(principalId, candidateDN.indexOf('=') + 1);
        if (idStart == -1) {
          idStart = candidateDN.indexOf(principalId);
        }
        String strToMatch = idStart == -1 ? candidateDN
            : candidateDN.substring(0, idStart) + ID_PLACEHOLDER + candidateDN.substring(idStart + principalId.length());

        if (dnMapping.containsKey(strToMatch)) {
          // this should contain something like
          // cn=[ID],o=example
          globalPrincipalDN = dnMapping.get(strToMatch);
          // replace the [ID] so we get back in WAS DN format
          globalPrincipalDN = globalPrincipalDN.replace(ID_PLACEHOLDER, principalId);
        }
      }
    }

    if (s_log.isLoggable(Level.FINER))
      s_log.exiting(CLASS_NAME, "getMappedDN", globalPrincipalDN); //$NON-NLS-1$

    return globalPrincipalDN;
  }

  /**
   * Performs the actual search for alternate DN of the original DN if not found
   * during pre scan.
   * 
   * @param dn
   * @return PrincipalInformation
   * @throws UserManagementRepositoryException
   */
  private static PrincipalInformation getMember(String dn) throws UserManagementRepositoryException {
    // A member that is not found yields null instead of an exception, so callers can fall back to
    // the lookup by ID.
    Object result = null;
    try {
      UserManagementService userManagementFacade = WCMServiceManager.getService(UserManagementService.class);
      result = userManagementFacade.getPrincipalInfoByDistinguishedName(dn, false);
    } catch (MemberNotFoundException mnfe) {
      result = null;
    }

    return (PrincipalInformation) result;
  }

}
