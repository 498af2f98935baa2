/*
 * Supplies the Croatian texts for syndication error messages as a ListResourceBundle, keyed by
 * fixed message identifiers. ResourceBundle.getBundle selects this class for a Croatian locale
 * when the base name is WCMSyndicationMessages. The bundle machinery then calls getContents once
 * to build its lookup table. Any key missing here is looked up in the parent bundle for the same
 * base name.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The name must stay the base name plus the _hr suffix, because ResourceBundle.getBundle finds
 * locale variants by that naming rule; under any other name Croatian lookups would fall back to a
 * different bundle.
 */
public class WCMSyndicationMessages_hr extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when the bundle is first used and builds its key-to-text map
   * from the rows. Every row must be a two-element array holding a String key and a non-null
   * value.
   */
  public Object[][] getContents()
  {
    // Hands back the shared static array itself, so every call sees the same rows.
    return resources;
  }

  /**
   * A key ending in _1 has a text with one {0} placeholder and a key ending in _0 has none. The
   * three _1 entries, for duplicate names and missing references, take a count or an item name as
   * argument 0. Each text begins with an IWKSY code ending in E, and a key carries the same code
   * in every language file shown. Change a key and its code together.
   */
  private static final Object[][] resources = {

  	{"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",	"IWKSY1053E: {0} stavki s dupliciranim imenima je prona\u0111eno na pretplatniku"},
  	{"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0",	"IWKSY1054E: A\u017euriranje ili dodavanje stavke se nije moglo izvesti jer je na pretplatniku prona\u0111ena stavka s istim imenom i na istoj stazi."},
  	{"SERV_SYNDICATION_ERR_MSG_GENERIC_0",	"IWKSY1072E: Nije se mogao odrediti osnovni uzrok ove gre\u0161ke. Dogodila se neo\u010dekivana gre\u0161ka pri a\u017euriranju ove stavke. Kontaktirajte administratora"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0",	"IWKSY1065E: Udru\u017eivanje nema pristup za a\u017euriranje stavke"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0",	"IWKSY1067E: Stavka se nije mogla a\u017eurirati jer ima skicu."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0",	"IWKSY1061E: Stavka se nije mogla a\u017eurirati jer je odjavljena na pretplatnika."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0",	"IWKSY1066E: Stavka se nije mogla a\u017eurirati ili ukloniti jer ima podre\u0111ene"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0",	"IWKSY1059E: Stavka se nije mogla a\u017eurirati jer je zaklju\u010dana na pretplatniku"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",	"IWKSY1062E: Stavka je bila preina\u010dena za vrijeme faze a\u017euriranja udru\u017eivanja."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0",	"IWKSY1063E: Stavka se nije mogla otklju\u010dati za a\u017euriranje."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0",	"IWKSY1071E: Stavka se nije mogla a\u017eurirati jer knji\u017enica ne postoji."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0",	"IWKSY1064E: Stavka se nije mogla prona\u0107i"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",	"IWKSY1060E: A\u017euriranje ili kreiranje stavke nije uspjelo jer na pretplatniku ne postoji nadre\u0111ena stavka."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0",	"IWKSY1068E: Stavka se nije mogla a\u017eurirati jer se ne mo\u017ee dohvatiti s udru\u017eiva\u010da"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0",	"IWKSY1069E: Stavka se nije mogla a\u017eurirati jer pretplatnik ne mo\u017ee \u010ditati objekt koji je dohvatio s udru\u017eiva\u010da"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0",	"IWKSY1070E: Stavka se nije mogla a\u017eurirati jer pretplatnik nije mogao spremiti dohva\u0107enu stavku na disk."},
  	{"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",	"IWKSY1073E: Stavka se nije mogla prona\u0107i na udru\u017eiva\u010du. Mo\u017eda vi\u0161e ne postoji."},
  	{"SERV_SYNDICATION_ERR_MSG_MISS_REF_1",	"IWKSY1057E: {0} stavki nije mogu\u0107e a\u017eurirati ili dodati jer referenciraju stavke koje ne postoje u knji\u017enicama koje se trenutno udru\u017euju."},
  	{"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1",	"IWKSY1058E: Stavka {0} se nije mogla a\u017eurirati ili dodati jer referencira stavku koja ne postoji u knji\u017enicama koje se trenutno udru\u017euju."},
  	{"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0",	"IWKSY1075E: Na ovaj udru\u017eiva\u010d se ne pretpla\u0107uje niti jedan pretplatnik."},
  	{"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",	"IWKSY1074E: Udru\u017eiva\u010d nije ispravno konfiguriran. Morate izabrati barem jednu knji\u017enicu za udru\u017eivanje."},

    };
}
