/*
 * Holds the string constants shared by the vault and SSO code: query-parameter keys and auth-type
 * values used by SSOUtils, the ILWWCM segment name, and the credential type used for retrieval.
 */
package com.obvelix.connect.vault;

public final class VaultSSOConstants {
    /**
     * SSOUtils.modifyUrlForVault writes both keys into a URL's query.
     */
    public static final String SSO_BACKEND_AUTH_TYPE_KEY = "AUTHTYPE";
    public static final String SSO_VAULT_SLOT_NAME_KEY = "CREDENTIALSLOT";
    public static final String SSO_AUTH_TYPE_PRIVATE = "PRIVATE";
    public static final String SSO_AUTH_TYPE_PUBLIC = "PUBLIC";
    public static final String SSO_AUTH_TYPE_ANONYMOUS = "ANONYMOUS";
    /**
     * getBackendAuthType falls back to this value when the query has no AUTHTYPE.
     */
    public static final String SSO_AUTH_TYPE_PASSTHRU = "PASSTHRU";
    public static final String DEFAULT_AUTHENTICATE_REALM = "WCM Realm";
    public static final String SSO_VAULT_DEFAULT_SEGMENT_NAME = "ILWWCM";
    public static final String SSO_VAULT_DEFAULT_ADAPTER_TYPE = "default";
    public static final String SSO_LTPA_COOKIE_NAME = "LtpaToken";
    /**
     * VaultCommandsWrapper.getCredential passes this value as the credential type.
     */
    public static final String USER_RETREIVE_PASSIVE = "UserPasswordPassive";


    public VaultSSOConstants() {
    }
}
