/*
 * Supplies Romanian text for syndication error messages as a static table of key and text pairs.
 * The standard ResourceBundle lookup reads that table through getContents. Each text begins with
 * its own IWKSY message code, so the same code appears whatever the language. Keys ending in _1
 * carry one {0} placeholder that the caller fills in, for example the count of items with
 * duplicate names; keys ending in _0 have none.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The _ro suffix is how ResourceBundle.getBundle matches this class to a Romanian locale. Keys
 * missing here are looked up in the parent bundle for the same base name, if one exists.
 */
public class WCMSyndicationMessages_ro extends ListResourceBundle {



    /**
     * Each row is a two-element pair: the key first, then its text. Keys must match the ones the
     * calling code asks for, and ListResourceBundle fails on a null key or value when it loads the
     * table. The trailing digit in a key tracks the placeholder count: MISS_REF_INDEPTH_1 uses {0}
     * for the item name, while MISS_REF_1 uses {0} for a number of items.
     */
    private static final Object[][] resources = {

        {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1", "IWKSY1053E: {0} articole cu nume duplicate au fost găsite pe abonat."},
        {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", "IWKSY1054E: Nu a putut fi actualizat sau adăugat articolul pentru că un alt articol diferit a fost găsit pe abonat cu acelaşi nume în aceeaşi cale"},
        {"SERV_SYNDICATION_ERR_MSG_GENERIC_0", "IWKSY1072E: Nu a putut fi determinată cauza rădăcină a acestei eşuări. O eroare neaşteptată a apărut în timpul actualizării acestui articol. Contactaţi administratorul dumneavoastră"},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", "IWKSY1065E: Sindicalizarea nu a avut acces la actualizarea articolului"},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: Nu a putut fi actualizat articolul pentru că există o ciornă."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: Articolul nu a putut fi actualizat pentru că acesta este în prezent înregistrat la ieşire pe abonat."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", "IWKSY1066E: Nu a putut fi actualizat sau înlăturat articolul pentru că acesta are copii"},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: Articolul nu a putut fi actualizat pentru că acesta apare ca fiind blocat pe abonat"},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", "IWKSY1062E: Articolul a fost în consecinţă modificat în timpul fazei de actualizare a sindicalizării."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: Nu a putut fi deblocat articolul pentru actualizare."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", "IWKSY1071E: Articolul nu a putut fi actualizat pentru că biblioteca sa nu există."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", "IWKSY1064E: Articolul nu a putut fi găsit"},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", "IWKSY1060E: A eşuat actualizarea sau crearea articolului pentru că un articol părinte nu există pe abonat"},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", "IWKSY1068E: Articolul nu a putut fi actualizat pentru că acesta nu a putut fi extras de pe sindicalizator"},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", "IWKSY1069E: Articolul nu a putut fi actualizat pentru că abonatul nu a putut citi obiectul pe care l-a primit de la sindicalizator"},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", "IWKSY1070E: Articolul nu a putut fi actualizat pentru că abonatul nu a putut salva articolul extras pe disc."},
        {"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", "IWKSY1073E: Articolul nu a putut fi găsit pe sindicalizator. Este posibil să nu mai existe."},
        {"SERV_SYNDICATION_ERR_MSG_MISS_REF_1", "IWKSY1057E: {0} articole nu au putut fi actualizate sau adăugate pentru că acestea fac referire la articole care nu există în bibliotecile sindicalizate curente."},
        {"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", "IWKSY1058E: Articolul {0} nu a putut fi actualizat sau adăugat pentru că acesta face referire la un articol care nu există în bibliotecile sindicalizate curente."},
        {"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: Niciun abonat nu se abonează la acest sindicalizator."},
        {"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", "IWKSY1074E: Sindicalizatorul este configurat incorect. Trebuie să selectaţi cel puţin o bibliotecă pentru sindicalizare."}

    };

    /**
     * ListResourceBundle calls this once, on the first lookup, and copies the pairs into its own
     * table; later lookups use that table rather than this method.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }
}
