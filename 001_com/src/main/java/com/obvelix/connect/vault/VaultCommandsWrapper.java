/*
 * Wraps the portal credential vault commands in static helpers that make sure a slot exists, read
 * a user/password credential from a slot, and write one to it. createSlot first checks for the
 * ILWWCM segment and creates it when it is absent, caching that check in static fields. It then
 * looks the slot up and creates it only when no configuration is found. The credential readers all
 * go through getCredential, which runs one retrieve command per call. Each CommandException is
 * rethrown as a VaultCommandException whose message comes from VaultBundleKeyConstants.
 */
package com.obvelix.connect.vault;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ObjectID;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.credentialvault.CreateSegmentCommand;
import com.ibm.wps.command.credentialvault.CreateSlotCommand;
import com.ibm.wps.command.credentialvault.GetAllSegmentsCommand;
import com.ibm.wps.command.credentialvault.GetSlotConfigCommand;
import com.ibm.wps.command.credentialvault.RetrieveCredentialCommand;
import com.ibm.wps.command.credentialvault.SetUserPasswordSecretCommand;
import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;
import com.ibm.wps.portletservice.credentialvault.credentials.UserPasswordPassiveCredential;
import com.obvelix.connect.wmmcomms.exception.VaultCommandException;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VaultCommandsWrapper {
    private static final Logger s_log = WCMLogger.getLogger(VaultCommandsWrapper.class);
    private static final String CLASSNAME = VaultCommandsWrapper.class.getSimpleName();
    /**
     * Once set to true, later createSlot calls skip the segment lookup for as long as the class
     * stays loaded.
     */
    private static boolean s_segmentAvailable = false;
    /**
     * Holds a segment's portal object ID after the lookup loop; it is written for each segment
     * visited, not only for ILWWCM.
     */
    private static ObjectID s_segmentOid = null;

    /**
     * Returns true only when this call created the slot, and false when the slot already existed.
     */
    public static boolean createSlot(String vaultSlotName, String resourceName, boolean isInternal)
            throws VaultCommandException {
        boolean createdSlot = false;
        GetSlotConfigCommand slotConfigCmd = null;

        try {


            // If createSegment throws, the code never reaches the line that sets
            // s_segmentAvailable, so the flag stays false and the next call looks for the segment
            // again.
            if (!s_segmentAvailable) {
                GetAllSegmentsCommand allSegmentsCmd = new GetAllSegmentsCommand();

                allSegmentsCmd.execute();

                Iterator<VaultSegmentConfig> it = (allSegmentsCmd.getSegments()).iterator();

                VaultSegmentConfig segmentConfig = null;

                boolean foundSegment = false;

                // The loop keeps going after a match, so s_segmentOid ends up holding the ID of
                // the last segment iterated. For example, with segments A, ILWWCM and B it holds
                // B's ID, while the log line shows ILWWCM's.
                while (it.hasNext()) {
                    segmentConfig = it.next();
                    s_segmentOid = segmentConfig.getPortalObjectID();

                    segmentConfig.getPortalObjectID();

                    if (segmentConfig.getName().equals(VaultSSOConstants.SSO_VAULT_DEFAULT_SEGMENT_NAME)) {

                        if (s_log.isLoggable(Level.FINER)) {
                            s_log.log(Level.FINER, VaultSSOConstants.SSO_VAULT_DEFAULT_SEGMENT_NAME + " segment found. ObjectID Key is: " + s_segmentOid);
                        }

                        foundSegment = true;
                    }
                }


                // The segment is created only when no segment in the list has exactly the name
                // ILWWCM; the comparison is case-sensitive.
                if (!foundSegment) {
                    // create ILWWCM Vault Segment
                    createSegment(VaultSSOConstants.SSO_VAULT_DEFAULT_SEGMENT_NAME);
                }
                s_segmentAvailable = true;
            }
        } catch (CommandException ce) {
            // The segment name fills the one argument of the formatted message.
            throw new VaultCommandException(ResourceBundleUtils.getFormattedString(VaultBundleKeyConstants.BUNDLE_NAME,
                    VaultBundleKeyConstants.ERROR_VALIDATING_SEGMENT_2, new Object[]{VaultSSOConstants.SSO_VAULT_DEFAULT_SEGMENT_NAME}), ce);
        }

        try {
            slotConfigCmd = new GetSlotConfigCommand();
            slotConfigCmd.setSlotName(vaultSlotName);
            slotConfigCmd.execute();
        } catch (CommandException ce) {
            ResourceBundleUtils.getFormattedString(VaultBundleKeyConstants.BUNDLE_NAME,
                    VaultBundleKeyConstants.ERROR_LOCATING_SEGMENT_2, new Object[]{vaultSlotName, VaultSSOConstants.SSO_VAULT_DEFAULT_SEGMENT_NAME});
        }

        // When the lookup returns no configuration for this name, the slot is created; otherwise
        // only a FINER message is logged.
        if (slotConfigCmd.getConfiguration() == null) {
            try {
                CreateSlotCommand slotCommand = new CreateSlotCommand();
                // set the resource name
                slotCommand.setResourceName(resourceName);
                slotCommand.setSecretType(1);
                // The slot is created inactive, and isInternal is passed through as the
                // system-credential flag.
                slotCommand.setActive(Boolean.FALSE);

                slotCommand.setSystemCredential(new Boolean(isInternal));

                // The caller's slot name becomes the slot ID, which is the same name getCredential
                // and modifyCredential later pass.
                slotCommand.setSlotId(vaultSlotName);
                // Executes the command.
                slotCommand.execute();
                createdSlot = true;
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER, "created " + vaultSlotName + " slot ");

                }

            } catch (CommandException ce) {
                throw new VaultCommandException(ResourceBundleUtils.getFormattedString(VaultBundleKeyConstants.BUNDLE_NAME,
                        VaultBundleKeyConstants.ERROR_CREATING_SEGMENT_1, new Object[]{vaultSlotName}), ce);
            }
        } else {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "found " + vaultSlotName + " slot ");
            }
        }

        return createdSlot;
    }

    /**
     * A null user leaves the command's user unset; otherwise the credential is read for the given
     * portal user.
     */
    public static UserPasswordPassiveCredential getCredential(User user, String vaultSlotName)
            throws VaultCommandException {
        UserPasswordPassiveCredential credential = null;
        try {

            RetrieveCredentialCommand retrieveCommand = new RetrieveCredentialCommand();
            retrieveCommand.setCredentialType(VaultSSOConstants.USER_RETREIVE_PASSIVE);
            retrieveCommand.setCredentialSlotID(vaultSlotName);
            if (user != null) {
                retrieveCommand.setPumaUser(user);
            }
            retrieveCommand.execute();

            // The cast assumes the slot holds the user/password passive credential that
            // USER_RETREIVE_PASSIVE asks for.
            credential = (UserPasswordPassiveCredential) retrieveCommand.getCredential();
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "got UserPasswordPassiveCredential from slot " + vaultSlotName);
            }
        } catch (CommandException ce) {
            throw new VaultCommandException(ResourceBundleUtils.getString(VaultBundleKeyConstants.BUNDLE_NAME,
                    VaultBundleKeyConstants.ERROR_EXTRACTING_CREDENTIALS), ce);
        }

        return credential;
    }

    /**
     * Each call runs its own retrieve command, so getting both the name and the password takes two
     * vault lookups.
     */
    public static String getBackendUserName(User user, String vaultSlotName)
            throws VaultCommandException {
        String backendUserName = null;
        UserPasswordPassiveCredential credential = null;
        credential = getCredential(user, vaultSlotName);
        backendUserName = credential.getUserId();

        return backendUserName;
    }

    public static String getBackendPassword(User user, String vaultSlotName)
            throws VaultCommandException {
        String backendPassword = null;
        UserPasswordPassiveCredential credential = null;
        credential = getCredential(user, vaultSlotName);
        // The password comes back as a char array and is copied into a new String.
        char[] pwChar = credential.getPassword();
        backendPassword = new String(pwChar);

        return backendPassword;
    }

    /**
     * Returns true whenever it returns at all, because every failure is thrown as a
     * VaultCommandException. A null user leaves the command's user unset.
     */
    public static boolean modifyCredential(User user, String vaultSlotName, String backEndUserName, String badEndPassword)
            throws VaultCommandException {
        boolean changedCredential = false;


        try {
            SetUserPasswordSecretCommand setSecretCmd = new SetUserPasswordSecretCommand();
            setSecretCmd.setSlotName(vaultSlotName);
            setSecretCmd.setUserId(backEndUserName);
            // A null password throws NullPointerException here, and that exception is not wrapped
            // in a VaultCommandException.
            setSecretCmd.setPassword(badEndPassword.toCharArray());

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "user: " + user);
            }

            if (user != null) {
                setSecretCmd.setPumaUser(user);
            }

            setSecretCmd.execute();
            changedCredential = true;

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "set uname/pw for " + vaultSlotName + " + slot in " +
                        VaultSSOConstants.SSO_VAULT_DEFAULT_SEGMENT_NAME + " segment");

            }
        } catch (CommandException ce) {
            throw new VaultCommandException(ResourceBundleUtils.getString(VaultBundleKeyConstants.BUNDLE_NAME,
                    VaultBundleKeyConstants.ERROR_MODIFYING_VAULT_SLOT), ce);
        }

        return changedCredential;
    }

    /**
     * Either returns true or throws, so callers never see false.
     */
    public static boolean createSegment(String segmentName) throws VaultCommandException {
        boolean creatingSegment = true;
        try {
            CreateSegmentCommand createVaultSegmentCmd = new CreateSegmentCommand();
            createVaultSegmentCmd.setSegmentName(segmentName);
            // This literal has the same value as SSO_VAULT_DEFAULT_ADAPTER_TYPE.
            createVaultSegmentCmd.setVaultAdapterType("default");
            createVaultSegmentCmd.execute();
        } catch (CommandException ce) {

            creatingSegment = false;
            throw new VaultCommandException(ResourceBundleUtils.getString(VaultBundleKeyConstants.BUNDLE_NAME,
                    VaultBundleKeyConstants.ERROR_CREATING_VAULT_SEGMENT), ce);
        }

        return creatingSegment;
    }

}
