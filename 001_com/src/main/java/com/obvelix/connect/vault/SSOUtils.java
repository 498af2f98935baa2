/*
 * Rewrites a URL so that its query string carries the private backend auth type and a credential
 * vault slot name, and reads the backend auth type back out of a query string. Both methods parse
 * the query through Interpretor.queryStringParse, using the key and value constants from
 * VaultSSOConstants.
 */
package com.obvelix.connect.vault;

import com.obvelix.connect.business.Interpretor;
import com.obvelix.connect.utils.ConnectRequest;

import java.net.MalformedURLException;
import java.net.URL;

public class SSOUtils {
    private SSOUtils() {
    }

    /**
     * Any existing AUTHTYPE or CREDENTIALSLOT values in the query are overwritten by the put calls
     * before the query is rebuilt.
     */
    public static URL modifyUrlForVault(URL url, String vaultSlotName) {
        StringBuilder authenticatedUrl = new StringBuilder();
        String urlString = url.toExternalForm();
        int paramStartPos = urlString.indexOf("?");
        ConnectRequest params = Interpretor.queryStringParse(url.getQuery());

        params.put(VaultSSOConstants.SSO_BACKEND_AUTH_TYPE_KEY, VaultSSOConstants.SSO_AUTH_TYPE_PRIVATE);
        params.put(VaultSSOConstants.SSO_VAULT_SLOT_NAME_KEY, vaultSlotName);

        // With no '?', the whole URL gets a '?' appended; otherwise everything up to and including
        // the '?' is kept, and the old query text is replaced by the re-serialized params.
        authenticatedUrl.append(paramStartPos < 0 ? urlString + "?" : urlString.substring(0, paramStartPos + 1));
        authenticatedUrl.append(params.toString());

        try {
            url = new URL(authenticatedUrl.toString());
        } catch (MalformedURLException mue) {
            // Callers receive null, not an exception, when the rebuilt string is not a valid URL.
            url = null;
        }

        return url;

    }

    /**
     * Passes PASSTHRU as the default for a missing AUTHTYPE and upper-cases the result, so
     * "private" compares equal to SSO_AUTH_TYPE_PRIVATE.
     */
    public static String getBackendAuthType(String queryString) {
        return Interpretor.queryStringParse(queryString).getString(VaultSSOConstants.SSO_BACKEND_AUTH_TYPE_KEY, VaultSSOConstants.SSO_AUTH_TYPE_PASSTHRU).
                toUpperCase();
    }

}
