/*
 * Supplies the _no-locale texts for the same syndication error keys through a single static table,
 * which ListResourceBundle loads on first lookup and then uses to answer getString. The message id
 * at the start of each value is identical to the one the other locales give the key.
 */
package com.ibm.workplace.wcm.resources;

/**
 * Must remain a public ListResourceBundle subclass with an accessible no-argument constructor, so
 * that ResourceBundle.getBundle can instantiate it by its class name.
 */
public class WCMSyndicationMessages_no extends java.util.ListResourceBundle
{
    /**
     * This is the only source of this bundle's rows. Keys must be unique within the table, since a
     * repeated key would leave only one of its values reachable through getString.
     */
    public Object[][] getContents()
    {
        // Returns the static field itself; nothing is built per call.
        return resources;
    }

    /**
     * Letters outside ASCII are written as backslash-u escapes, which keeps the text independent
     * of the source encoding. With MessageFormat and the argument 2, the
     * SERV_SYNDICATION_ERR_MSG_DUP_NAME_1 value becomes "IWKSY1053E: 2 elementer med dupliserte
     * navn ...". The _0 keys take no argument, and each of the three _1 keys takes exactly one, in
     * slot {0}.
     */
    private static final Object[][] resources = {
    {
        "SERV_SYNDICATION_ERR_MSG_DUP_NAME_1", "IWKSY1053E: {0} elementer med dupliserte navn ble funnet p\u00e5 abonnenten."
    }, {
        "SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", "IWKSY1054E: Kunne ikke oppdatere eller legge til elementet, for det ble funnet et annet element p\u00e5 abonnenten med samme navn og bane."
    }, {
        "SERV_SYNDICATION_ERR_MSG_GENERIC_0", "IWKSY1072E: Kunne ikke finne rot\u00e5rsaken til denne feilen. Det oppstod en uventet feil ved oppdatering av dette elementet. Kontakt administratoren."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", "IWKSY1065E: Syndikatoren fikk ikke tilgang til \u00e5 oppdatere elementet."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: Kunne ikke oppdatere elementet, for det finnes et utkast."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: Elementet kunne ikke oppdateres, for det ser ut til at det er sjekket ut p\u00e5 abonnenten."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", "IWKSY1066E: Kunne ikke oppdatere eller fjerne element fordi det har underordnede elementer."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: Elementet kunne ikke oppdateres, for det ser ut til at det er l\u00e5st p\u00e5 abonnenten."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", "IWKSY1062E: Elementet er endre under syndikeringsoppdateringen."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: Kunne ikke l\u00e5se opp elementet for oppdatering."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", "IWKSY1071E: Elementet kunne ikke oppdateres, for biblioteket dets finnes ikke."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", "IWKSY1064E: Elementet ble ikke funnet."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", "IWKSY1060E: Elementet ble ikke oppdatert eller opprettet, for et overordnet element finnes ikke p\u00e5 abonnenten."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", "IWKSY1068E: Elementet kunne ikke oppdateres, for det kunne ikke hentes fra syndikatoren."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", "IWKSY1069E: Elementet kunne ikke oppdateres, for abonnenten kunne ikke lese objektet det hentet fra syndikatoren."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", "IWKSY1070E: Elementet kunne ikke oppdateres, for abonnenten kunne ikke lagre det hentede elementet p\u00e5 disken."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", "IWKSY1073E: Elementet ble ikke funnet p\u00e5 syndikatoren. Det er mulig det ikke finnes lenger."
    }, {
        "SERV_SYNDICATION_ERR_MSG_MISS_REF_1", "IWKSY1057E: {0} elementer kunne ikke oppdateres eller legges til fordi de refererer til elementer som ikke finnes i gjeldende syndikeringsbiblioteker."
    }, {
        "SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", "IWKSY1058E: Elementet {0} kunne ikke oppdateres eller legges til, for det refereres til et element som ikke finnes i de syndikerte bibliotekene."
    }, {
        "SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: Ingen abonnent abonnerer p\u00e5 denne syndikatoren."
    }, {
        "SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", "IWKSY1074E: Syndikatoren er feilkonfigurert. Du m\u00e5 velge minst ett bibliotek for \u00e5 syndikere."
    }
    };

}
