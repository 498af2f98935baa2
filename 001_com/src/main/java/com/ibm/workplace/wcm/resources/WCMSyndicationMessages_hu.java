/*
 * Holds the Hungarian texts for the syndication error messages in a ListResourceBundle. When
 * Hungarian is requested, ResourceBundle.getBundle resolves the WCMSyndicationMessages base name
 * to this class and reads its rows through getContents. A message key absent from this table is
 * served by the parent bundle in the lookup chain. Callers therefore get Hungarian wording only
 * for keys that appear here, so adding a key to another language file without adding it here shows
 * that key in the fallback language.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The _hu suffix is what ties this class to the Hungarian locale during bundle lookup, so the
 * class name and the locale code have to match exactly.
 */
public class WCMSyndicationMessages_hu extends ListResourceBundle
{
  /**
   * Invoked by the ListResourceBundle superclass, not by application code, to fill its internal
   * map on first access. A row with a null key or value would make that load fail.
   */
  public Object[][] getContents()
  {
    // Returns the static table directly with no copy, so the same array backs every lookup.
    return resources;
  }

  /**
   * Keys are the message identifiers shared with the other language files, and the values are the
   * localized texts. The trailing digit of a key is the number of arguments its text takes: the
   * DUP_NAME_1, MISS_REF_1 and MISS_REF_INDEPTH_1 texts each contain {0}, filled with a count of
   * items or an item name. Each value starts with the same IWKSY code as the matching entry in the
   * other files, and the code ends in E. The code travels with the key, so a translated text must
   * keep its prefix unchanged.
   */
  private static final Object[][] resources = {

  	{"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",	"IWKSY1053E: {0} olyan elem tal\u00e1lhat\u00f3 az el\u0151fizet\u0151n, amelynek t\u00f6bbsz\u00f6r szerepel a neve."},
  	{"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0",	"IWKSY1054E: Nem siker\u00fclt friss\u00edteni vagy hozz\u00e1adni az elemet, mivel az el\u0151fizet\u0151n m\u00e1r van egy m\u00e1sik azonos nev\u0171 elem ugyanazon az \u00fatvonalon."},
  	{"SERV_SYNDICATION_ERR_MSG_GENERIC_0",	"IWKSY1072E: Nem siker\u00fclt meg\u00e1llap\u00edtani a hiba eredend\u0151 ok\u00e1t. V\u00e1ratlan hiba t\u00f6rt\u00e9nt az elem friss\u00edt\u00e9se sor\u00e1n. Vegye fel a kapcsolatot az adminisztr\u00e1torral."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0",	"IWKSY1065E: A k\u00f6zread\u00e1s nem rendelkezett hozz\u00e1f\u00e9r\u00e9ssel az elem friss\u00edt\u00e9s\u00e9hez."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0",	"IWKSY1067E: Az elem friss\u00edt\u00e9se nem siker\u00fclt, mert v\u00e1zlat l\u00e9tezik."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0",	"IWKSY1061E: Az elem friss\u00edt\u00e9se nem siker\u00fclt, mert pillanatnyilag ki van iktatva az el\u0151fizet\u0151n."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0",	"IWKSY1066E: Az elem friss\u00edt\u00e9se vagy elt\u00e1vol\u00edt\u00e1sa nem siker\u00fclt, mert ut\u00f3dokkal rendelkezik."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0",	"IWKSY1059E: Az elem friss\u00edt\u00e9se nem siker\u00fclt, mert \u00fagy t\u0171nik, hogy z\u00e1rolva van az el\u0151fizet\u0151n."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",	"IWKSY1062E: Az elem m\u00f3dos\u00edtva lett a k\u00f6zread\u00e1s friss\u00edt\u00e9si f\u00e1zisa sor\u00e1n."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0",	"IWKSY1063E: Nem siker\u00fclt feloldani a friss\u00edtend\u0151 elem z\u00e1rol\u00e1s\u00e1t."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0",	"IWKSY1071E: Az elem friss\u00edt\u00e9se nem siker\u00fclt, mert a k\u00f6nyvt\u00e1ra nem l\u00e9tezik."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0",	"IWKSY1064E: Az elem nem tal\u00e1lhat\u00f3."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",	"IWKSY1060E: Az elem friss\u00edt\u00e9se vagy l\u00e9trehoz\u00e1sa nem siker\u00fclt, mert egy sz\u00fcl\u0151 elem nem l\u00e9tezik az el\u0151fizet\u0151n."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0",	"IWKSY1068E: Az elem friss\u00edt\u00e9se nem siker\u00fclt, mert nem k\u00e9rhet\u0151 le a k\u00f6zread\u00f3r\u00f3l."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0",	"IWKSY1069E: Az elem friss\u00edt\u00e9se nem siker\u00fclt, mert az el\u0151fizet\u0151 nem tudta beolvasni a k\u00f6zread\u00f3r\u00f3l lek\u00e9rt objektumot."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0",	"IWKSY1070E: Az elem friss\u00edt\u00e9se nem siker\u00fclt, mert az el\u0151fizet\u0151 nem tudta lemezre menteni a lek\u00e9rt elemet."},
  	{"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",	"IWKSY1073E: Az elem nem tal\u00e1lhat\u00f3 a k\u00f6zread\u00f3n. Lehet, hogy m\u00e1r nem l\u00e9tezik."},
  	{"SERV_SYNDICATION_ERR_MSG_MISS_REF_1",	"IWKSY1057E: {0} elem friss\u00edt\u00e9se vagy hozz\u00e1ad\u00e1sa nem siker\u00fclt, mivel olyan elemekre hivatkoznak, amelyek nem l\u00e9teznek az aktu\u00e1lisan k\u00f6zreadott k\u00f6nyvt\u00e1rakban."},
  	{"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1",	"IWKSY1058E: {0} elem friss\u00edt\u00e9se vagy hozz\u00e1ad\u00e1sa nem siker\u00fclt, mivel egy olyan elemre hivatkozik, amely nem l\u00e9tezik az aktu\u00e1lisan k\u00f6zreadott k\u00f6nyvt\u00e1rakban."},
  	{"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0",	"IWKSY1075E: Nem tartozik el\u0151fizet\u0151 a k\u00f6zread\u00f3hoz."},
  	{"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",	"IWKSY1074E: A k\u00f6zread\u00f3 helytelen\u00fcl van be\u00e1ll\u00edtva. Legal\u00e1bb egy k\u00f6nyvt\u00e1rat ki kell v\u00e1lasztania a k\u00f6zread\u00e1shoz."},

    };
}
