/*
 * Holds the resource bundle name and the message keys that VaultCommandsWrapper looks up when it
 * wraps a CommandException into a VaultCommandException.
 */
package com.obvelix.connect.vault;

public final class VaultBundleKeyConstants {

    /**
     * Every key below is resolved against this bundle, and some are formatted with arguments such
     * as slot or segment names.
     */
    public static final String BUNDLE_NAME = "com.obvelix.connect.vault.vault";

    public static final String ERROR_VALIDATING_SEGMENT_2 = "ERROR_VALIDATING_SEGMENT_2";

    public static final String ERROR_LOCATING_SEGMENT_2 = "ERROR_LOCATING_SEGMENT_2";

    public static final String ERROR_CREATING_SEGMENT_1 = "ERROR_CREATING_SEGMENT_1";

    public static final String ERROR_EXTRACTING_CREDENTIALS = "ERROR_EXTRACTING_CREDENTIALS";

    public static final String ERROR_MODIFYING_VAULT_SLOT = "ERROR_MODIFYING_VAULT_SLOT";

    public static final String ERROR_CREATING_VAULT_SEGMENT = "ERROR_CREATING_VAULT_SEGMENT";

    private VaultBundleKeyConstants() {
    }

}
