/*
 * Provides the Italian texts for the syndication error messages as a ListResourceBundle.
 * ResourceBundle.getBundle maps an Italian locale and the WCMSyndicationMessages base name to this
 * class and loads its rows via getContents. Keys not listed are resolved through the parent
 * bundle. The values are message patterns, and some of them take one argument in place of {0}.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The _it suffix must match the Italian locale code, or lookup by base name and locale will not
 * find this class and will fall back to another bundle.
 */
public class WCMSyndicationMessages_it extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to build its lookup map the first time the bundle is queried.
   * Each row must pair a String key with a non-null text.
   */
  public Object[][] getContents()
  {
    // Returns the one static array itself, so all calls share these rows.
    return resources;
  }

  /**
   * Keys ending in _1 carry one {0} argument and keys ending in _0 carry none. Each value keeps
   * the IWKSY code of the matching key in the other language files. Only MISS_REF_INDEPTH_1 has
   * both an apostrophe and a placeholder, and it writes the apostrophe doubled, as l''elemento.
   * When the pattern is formatted with java.text.MessageFormat, the doubled mark prints as one
   * apostrophe. A single apostrophe there would open a quoted section, and {0} would print
   * literally instead of taking the item name. Keep this doubling if that text is edited or a
   * placeholder is added to another entry.
   */
  private static final Object[][] resources = {

  	{"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",	"IWKSY1053E: Sul sottoscrittore sono stati trovati {0} elementi con nomi duplicati."},
  	{"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0",	"IWKSY1054E: Impossibile aggiornare o aggiungere l'elemento perch\u00e9 sul sottoscrittore \u00e8 stato trovato un altro elemento diverso con lo stesso nome nello stesso percorso"},
  	{"SERV_SYNDICATION_ERR_MSG_GENERIC_0",	"IWKSY1072E: Impossibile determinare la causa principale di questo errore. Si \u00e8 verificato un errore imprevisto durante l'aggiornamento di questo elemento. Contattare l'amministratore"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0",	"IWKSY1065E: Il syndication non dispone di accesso per l'aggiornamento dell'elemento"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0",	"IWKSY1067E: Non \u00e8 stato possibile aggiornare l'elemento perch\u00e9 esiste una bozza."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0",	"IWKSY1061E: Non \u00e8 stato possibile aggiornare l'elemento perch\u00e9 attualmente \u00e8 stato estratto sul sottoscrittore."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0",	"IWKSY1066E: Non \u00e8 stato possibile aggiornare o rimuovere l'elemento perch\u00e9 presenta elementi child"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0",	"IWKSY1059E: Non \u00e8 stato possibile aggiornare l'elemento perch\u00e9 sembra bloccato sul sottoscrittore"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",	"IWKSY1062E: L'elemento \u00e8 stato modificato durante la fase di aggiornamento di syndication."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0",	"IWKSY1063E: Impossibile sbloccare l'elemento da aggiornare."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0",	"IWKSY1071E: Non \u00e8 stato possibile aggiornare l'elemento perch\u00e9 la relativa libreria non esiste."},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0",	"IWKSY1064E: Impossibile trovare l'elemento"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",	"IWKSY1060E: L'aggiornamento o creazione dell'elemento non \u00e8 riuscita perch\u00e9 sul sottoscrittore non esiste un elemento parent"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0",	"IWKSY1068E: Non \u00e8 stato possibile aggiornare l'elemento perch\u00e9 il syndicator non \u00e8 riuscito a richiamarlo"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0",	"IWKSY1069E: Non \u00e8 stato possibile aggiornare l'elemento perch\u00e9 il sottoscrittore non \u00e8 riuscito a leggere l'oggetto richiamato dal syndicator"},
  	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0",	"IWKSY1070E: Non \u00e8 stato possibile aggiornare l'elemento perch\u00e9 il sottoscrittore non \u00e8 riuscito a salvare l'elemento richiamato su disco."},
  	{"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",	"IWKSY1073E: Impossibile trovare l'elemento sul syndicator. Potrebbe non esistere pi\u00f9."},
  	{"SERV_SYNDICATION_ERR_MSG_MISS_REF_1",	"IWKSY1057E: Non \u00e8 stato possibile aggiungere o aggiornare {0} elementi perch\u00e9 fanno riferimento ad elementi che non esistono nelle librerie attualmente sottoposte a syndication."},
  	{"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1",	"IWKSY1058E: Non \u00e8 stato possibile aggiungere o aggiornare l''elemento {0} perch\u00e9 fa riferimento ad un elemento che non esiste nelle librerie attualmente sottoposte a syndication."},
  	{"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0",	"IWKSY1075E: A questo syndicator non \u00e8 sottoscritto nessun sottoscrittore."},
  	{"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",	"IWKSY1074E: Il syndicator non \u00e8 configurato correttamente. \u00c8 necessario selezionare almeno una libreria per il syndicator."},

    };
}
