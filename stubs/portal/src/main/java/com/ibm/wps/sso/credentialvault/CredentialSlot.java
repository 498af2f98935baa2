/* Stand-in for the portal server's credential vault (no public artifact): a slot that holds a
   credential. Called members only. */
package com.ibm.wps.sso.credentialvault;

public interface CredentialSlot {
    String getSlotId();

    /** Whether the slot holds one credential shared by all users. */
    boolean referencesSystemCredential();
}
