/*
 * Supplies the Swedish texts of the syndication error messages as a ListResourceBundle.
 * ResourceBundle.getBundle resolves the base name
 * com.ibm.workplace.wcm.resources.WCMSyndicationMessages to this class for a Swedish locale
 * through its _sv suffix. The first lookup makes the base class call getContents and keep the
 * pairs in an internal table. Every later getString on this bundle reads from that table, and a
 * key missing here falls through to the parent bundle, if one is set. The keys and the IWKSY id at
 * the start of each text are the same as in the _sk and _sl bundles, so log entries share one id
 * whatever language is shown.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle builds the bundle by reflection through the public no-argument
 * constructor that Java adds because none is declared. A changed class name, locale suffix or
 * package would leave Swedish requests unable to reach these texts.
 */
public class WCMSyndicationMessages_sv extends ListResourceBundle
{

	/**
	 * Get the message list
	 * 
	 * @return Object[][] The list of messages
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array directly, so every call sees the same object.
		// ListResourceBundle copies its pairs once into a table, where a duplicated key would keep
		// only the text listed last, and a null key or value would raise NullPointerException
		// during that copy. Each key ending _1 has one {0} placeholder and each key ending _0 has
		// none. Formatting SERV_SYNDICATION_ERR_MSG_DUP_NAME_1 with java.text.MessageFormat and
		// the argument 7 gives the IWKSY1053E text with 7 put in place of {0}.
		return resources;
	}

	/* List of plug-in messages with identifiers */
	private static final Object[][] resources = {
		/* Element not added or updated because of duplicate element on subscriber */
		{"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1","IWKSY1053E: {0} objekt med samma namn hittades på prenumeranten."},
		{"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0","IWKSY1054E: Det gick inte att uppdatera eller lägga till objektet eftersom ett annat objekt med samma namn i samma sökväg hittades på prenumeranten."},

		/* Element not added or updated because of the missing element on subscriber */
		{"SERV_SYNDICATION_ERR_MSG_MISS_REF_1","IWKSY1057E: Det gick inte att uppdatera eller lägga till {0} objekt eftersom de refererar till objekt som inte finns i de syndikerade biblioteken."},
		{"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1","IWKSY1058E: Det gick inte att uppdatera eller lägga till objektet {0} eftersom det refererar till ett objekt som inte finns i de syndikerade biblioteken."},

		/* Generic Ice engine errors */
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: Det gick inte att uppdatera objektet eftersom det har låsts på prenumeranten." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", "IWKSY1060E: Det gick inte att uppdatera eller skapa objektet eftersom det inte finns något överordnat objekt på prenumeranten." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: Det gick inte att uppdatera objektet eftersom det har checkats ut på prenumeranten." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", "IWKSY1062E: Objektet har ändrats sedan syndikeringsuppdateringen." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: Det gick inte att låsa upp objektet för uppdatering." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", "IWKSY1064E: Det gick inte att hitta objektet."},
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0","IWKSY1065E: Syndikeringen har inte behörighet att uppdatera objektet."},
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0","IWKSY1066E: Det gick inte att uppdatera eller ta bort objektet eftersom det finns underordnade objekt."},
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: Det gick inte att uppdatera objektet eftersom det finns ett utkast." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0","IWKSY1068E: Det gick inte att uppdatera objektet eftersom det inte gick att hämta det från syndikatorn." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0","IWKSY1069E: Det gick inte att uppdatera objektet eftersom prenumeranten inte kunde läsa det objekt som hämtades från syndikatorn." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0","IWKSY1070E: Det gick inte att uppdatera objektet eftersom prenumeranten inte kunde spara objektet." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", "IWKSY1071E: Det gick inte att uppdatera objektet eftersom dess bibliotek inte finns."},
		{ "SERV_SYNDICATION_ERR_MSG_GENERIC_0", "IWKSY1072E: Det går inte att bestämma grundorsaken till felet. Ett oväntat fel har inträffat medan objektet uppdaterades. Kontakta administratören."},
		{ "SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", "IWKSY1073E: Det gick inte att hitta objektet på syndikatorn. Det kanske inte finns längre."},

		/* Error in case that there is a publishing attempt to the undefined subscription  */
		{ "SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", "IWKSY1074E: Syndikatorn har inte konfigurerats på rätt sätt. Du måste välja minst ett bibliotek som ska syndikeras." },
		/* Error in case that there is a publish attempt to subscription without subscriber */
		{ "SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: Det finns ingen prenumerant till den här syndikatorn." }
		
	};
}
