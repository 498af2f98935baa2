/*
 * Provides the _nl-locale texts for the syndication error keys as a ListResourceBundle whose
 * single static table is returned by getContents and loaded on the first lookup. Each value is
 * plain text prefixed with the message id shared by every locale for that key, so a logged message
 * can be matched to its key whatever the language.
 */
package com.ibm.workplace.wcm.resources;

/**
 * Public, with only the implicit no-argument constructor, which is how getBundle creates it by
 * reflection for a locale that resolves to _nl.
 */
public class WCMSyndicationMessages_nl extends java.util.ListResourceBundle
{
    /**
     * Hands the loader the key/value rows. A lookup for a key not among them, such as a misspelled
     * one, falls through to the parent bundle. If no bundle in the chain has the key, getString
     * throws MissingResourceException.
     */
    public Object[][] getContents()
    {
        // Gives out the same array object on every call, so one table serves every load.
        return resources;
    }

    /**
     * Worked example: MessageFormat.format on the SERV_SYNDICATION_ERR_MSG_MISS_REF_1 value with
     * the argument 3 gives "IWKSY1057E: 3 items konden niet worden bijgewerkt of toegevoegd, ...".
     * The only non-ASCII characters sit in the IWKSY1074E text, written as backslash-u escapes.
     * None of the texts contain an apostrophe, which MessageFormat would treat as a quote mark if
     * one were added to a text it formats.
     */
    private static final Object[][] resources = {
    {
        "SERV_SYNDICATION_ERR_MSG_DUP_NAME_1", "IWKSY1053E: Er zijn {0} items met dubbele namen aangetroffen op de abonnee."
    }, {
        "SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", "IWKSY1054E: Bijwerken of toevoegen van het item is mislukt, want er is op de abonnee al een ander item aangetroffen met dezelfde naam en hetzelfde pad"
    }, {
        "SERV_SYNDICATION_ERR_MSG_GENERIC_0", "IWKSY1072E: De hoofdoorzaak van deze fout kan niet worden vastgesteld. Bij het bijwerken van dit item is er een onvoorziene fout opgetreden. Neem contact op met de beheerder"
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", "IWKSY1065E: Het syndicatieproces heeft geen toegang om het item bij te werken"
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: Het item kan niet worden bijgewerkt, want er is een conceptversie aanwezig."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: Het item kan niet worden bijgewerkt, want het is momenteel uitgecheckt op de abonnee."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", "IWKSY1066E: Het item kan niet worden bijgewerkt of verwijderd, want het heeft onderliggende items"
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: Het item kan niet worden bijgewerkt, want het blijkt te zijn vergrendeld op de abonnee"
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", "IWKSY1062E: Het item is bijgewerkt tijdens de updatefase van de syndicatie."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: Het item kan niet worden ontgrendeld om het bij te werken."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", "IWKSY1071E: Het item kan niet worden bijgewerkt, want de bibliotheek van het item bestaat niet."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", "IWKSY1064E: Het item is niet gevonden"
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", "IWKSY1060E: Het maken of updaten van het item is mislukt, want het bovenliggende item is niet aanwezig op de abonnee"
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", "IWKSY1068E: Het item kan niet worden bijgewerkt, want het kan niet worden opgehaald van de syndicator"
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", "IWKSY1069E: Het item kan niet worden bijgewerkt, want het object dat door de abonnee is opgehaald van de syndicator kan door de abonnee niet worden gelezen"
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", "IWKSY1070E: Het item kan niet worden bijgewerkt, want het opgehaalde item kan door de abonnee niet worden opgeslagen op schijf."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", "IWKSY1073E: Het item is niet gevonden op de syndicator. Mogelijk bestaat het niet meer."
    }, {
        "SERV_SYNDICATION_ERR_MSG_MISS_REF_1", "IWKSY1057E: {0} items konden niet worden bijgewerkt of toegevoegd, want deze items verwijzen naar items die niet aanwezig zijn in de bibliotheken waarvoor momenteel syndicatie wordt uitgevoerd."
    }, {
        "SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", "IWKSY1058E: Item {0} kan niet worden bijgewerkt of toegevoegd, want het verwijst naar een item dat niet aanwezig is in de bibliotheek waarvoor momenteel syndicatie wordt uitgevoerd."
    }, {
        "SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: Geen enkele abonnee heeft een abonnement op deze syndicator."
    }, {
        "SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", "IWKSY1074E: De syndicator is onjuist geconfigureerd. U moet minimaal \u00e9\u00e9n bibliotheek selecteren voor de syndicatie."
    }
    };

}
