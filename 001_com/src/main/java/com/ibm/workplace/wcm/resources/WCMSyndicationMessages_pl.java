/*
 * Supplies the Polish text for the syndication error messages as a ListResourceBundle holding a
 * single table that maps message keys to localized strings. ResourceBundle.getBundle picks this
 * class by its _pl suffix for a Polish locale, calls getContents and answers key lookups from that
 * table. A key not found here is searched in the parent bundle. Each value starts with a message
 * identifier that stays the same across the locale classes, followed by the translated text. A few
 * values carry a {0} placeholder for a count or an item name.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The class name has to be the base bundle name plus the locale suffix, in this same package,
 * because getBundle finds localized bundles by building that name; renaming or moving the class
 * hides these strings from Polish lookups.
 */
public class WCMSyndicationMessages_pl extends ListResourceBundle {

    /**
     * ListResourceBundle reads this table the first time any key is requested and builds its own
     * lookup map from it, so the order of the rows has no effect on lookup.
     */
    public Object[][] getContents() {
        // The same static array is handed back on every call rather than a new one.
        return resources;
    }
    
    
    /**
     * Each row is a {key, text} pair, and the keys match the other locale classes. The _0 or _1
     * ending on a key equals the number of {0} placeholders in its text here. For example,
     * DUP_NAME_1 formatted with 3 puts the count 3 inside the closing parentheses. Non-ASCII
     * letters are written as Unicode escapes, which the Java compiler turns into the real
     * characters, so the source file stays plain ASCII.
     */
    private static final Object[][] resources = {
 {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",	"IWKSY1053E: Po stronie subskrybenta znaleziono elementy ze zduplikowanymi nazwami (liczba element\u00f3w: {0})."},
 {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", "IWKSY1054E: Nie mo\u017cna zaktualizowa\u0107 lub doda\u0107 elementu, poniewa\u017c po stronie subskrybenta znaleziono inny element o tej samej nazwie w tej samej \u015bcie\u017cce."},
 {"SERV_SYNDICATION_ERR_MSG_GENERIC_0",	"IWKSY1072E: Nie mo\u017cna okre\u015bli\u0107 podstawowej przyczyny tego niepowodzenia. Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d podczas aktualizowania tego elementu. Skontaktuj si\u0119 z administratorem."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", "IWKSY1065E: Syndykowanie nie mia\u0142o uprawnie\u0144 do aktualizacji elementu."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: Nie mo\u017cna zaktualizowa\u0107 elementu, poniewa\u017c istnieje kopia robocza."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: Nie mo\u017cna zaktualizowa\u0107 elementu, poniewa\u017c zosta\u0142 on aktualnie pobrany po stronie subskrybenta."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", "IWKSY1066E: Nie mo\u017cna zaktualizowa\u0107 ani usun\u0105\u0107 elementu, poniewa\u017c ma on elementy potomne."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: Nie mo\u017cna zaktualizowa\u0107 elementu, poniewa\u017c jest on zablokowany po stronie subskrybenta."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",	"IWKSY1062E: Nie powiod\u0142o si\u0119 modyfikowanie elementu podczas fazy aktualizacji syndykowania."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: Nie mo\u017cna odblokowa\u0107 elementu w celu zaktualizowania."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", "IWKSY1071E: Nie mo\u017cna zaktualizowa\u0107 elementu, poniewa\u017c jego biblioteka nie istnieje."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", "IWKSY1064E: Nie znaleziono elementu."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",	"IWKSY1060E: Nie powiod\u0142o si\u0119 zaktualizowanie lub utworzenie elementu, poniewa\u017c po stronie subskrybenta nie istnieje element nadrz\u0119dny."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", "IWKSY1068E: Nie mo\u017cna zaktualizowa\u0107 elementu, poniewa\u017c nie mo\u017cna go pobra\u0107 z syndykatora."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", "IWKSY1069E: Nie mo\u017cna by\u0142o zaktualizowa\u0107 elementu, poniewa\u017c subskrybent nie m\u00f3g\u0142 odczyta\u0107 obiektu pobranego z syndykatora."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", "IWKSY1070E: Nie mo\u017cna by\u0142o zaktualizowa\u0107 elementu, poniewa\u017c subskrybent nie m\u00f3g\u0142 zapisa\u0107 pobranego elementu na dysku."},
 {"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",	"IWKSY1073E: Nie znaleziono elementu po stronie syndykatora. By\u0107 mo\u017ce element ju\u017c nie istnieje."},
 {"SERV_SYNDICATION_ERR_MSG_MISS_REF_1",	"IWKSY1057E: Nie mo\u017cna zaktualizowa\u0107 lub doda\u0107 {0} element\u00f3w, poniewa\u017c odwo\u0142uj\u0105 si\u0119 one do element\u00f3w, kt\u00f3re nie istniej\u0105 w aktualnie syndykowanych bibliotekach."},
 {"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", "IWKSY1058E: Nie mo\u017cna zaktualizowa\u0107 lub doda\u0107 elementu {0}, poniewa\u017c odwo\u0142uje si\u0119 on do elementu, kt\u00f3ry nie istnieje w bie\u017c\u0105cej syndykowanej bibliotece."},
 {"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: \u017baden subskrybent nie zasubskrybowa\u0142 tego syndykatora."},
 {"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",	"IWKSY1074E: Syndykator zosta\u0142 skonfigurowany niepoprawnie. Nale\u017cy wybra\u0107 co najmniej jedn\u0105 bibliotek\u0119 do syndykowania."}
    };
    
}
