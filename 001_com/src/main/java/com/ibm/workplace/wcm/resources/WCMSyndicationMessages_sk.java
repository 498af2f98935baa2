/*
 * Holds the Slovak texts of the syndication error messages as a ListResourceBundle.
 * ResourceBundle.getBundle selects this class by its _sk suffix when asked for the base name
 * com.ibm.workplace.wcm.resources.WCMSyndicationMessages with a Slovak locale. The base class
 * calls getContents once to build its key-to-text table, and each later getString or getObject on
 * this bundle is answered from that table. A key not listed here is searched in the parent bundle,
 * if one is set. Each text opens with the same IWKSY message id that the _sl and _sv bundles give
 * that key, so one error keeps one id in every language.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection from its name, so it needs the public
 * no-argument constructor that Java supplies here by default. Renaming the class, changing its
 * locale suffix or moving its package stops the Slovak lookup from finding it.
 */
public class WCMSyndicationMessages_sk extends ListResourceBundle 
{

	/**
	 * Get the message list
	 * 
	 * @return Object[][] The list of messages
	 */
	public Object[][] getContents()
	{
		// Returns the one static array on every call, not a copy. ListResourceBundle copies the
		// pairs into its own table when it first loads them, so a repeated key would overwrite the
		// earlier text, and a null key or value would end that load with a NullPointerException.
		// Keys ending _1 hold a {0} placeholder and keys ending _0 hold none. Formatting
		// SERV_SYNDICATION_ERR_MSG_DUP_NAME_1 with java.text.MessageFormat and the argument 4 puts
		// 4 where {0} stands.
		return resources;
	}

	/* List of plug-in messages with identifiers */
	private static final Object[][] resources = {
		/* Element not added or updated because of duplicate element on subscriber */
		{"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1","IWKSY1053E: V odberateľovi sa našlo {0} položiek s duplicitnými názvami."},
		{"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0","IWKSY1054E: Nebolo možné aktualizovať alebo pridať položku, pretože v odberateľovi sa našla iná položka s rovnakým názvom na rovnakej ceste."},

		/* Element not added or updated because of the missing element on subscriber */
		{"SERV_SYNDICATION_ERR_MSG_MISS_REF_1","IWKSY1057E: Nebolo možné aktualizovať alebo pridať {0} položiek, pretože referencujú položky, ktoré neexistujú v aktuálne syndikovaných knižniciach."},
		{"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1","IWKSY1058E: Nebolo možné aktualizovať alebo pridať {0} položku, pretože referencuje položku, ktorá neexistuje v aktuálne syndikovaných knižniciach."},

		/* Generic Ice engine errors */
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: Nebolo možné aktualizovať položku, pretože zrejme bola zamknutá v odberateľovi." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", "IWKSY1060E: Aktualizovanie alebo vytvorenie položky zlyhalo, pretože rodičovská položka neexistuje v odberateľovi." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: Nebolo možné aktualizovať položku, pretože momentálne je odhlásená v odberateľovi." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", "IWKSY1062E: Položka bola aktualizovaná počas fázy syndikácie, v ktorej sa vykonáva aktualizácia." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: Nebolo možné odomknúť položku na aktualizáciu." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", "IWKSY1064E: Nebolo možné nájsť položku."},
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0","IWKSY1065E: Syndikácia nemala prístup na aktualizáciu položky."},
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0","IWKSY1066E: Nebolo možné aktualizovať alebo odstrániť položku, pretože má potomkov."},
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: Nebolo možné aktualizovať položku pretože existuje koncept." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0","IWKSY1068E: Nebolo možné aktualizovať položku, pretože sa nedala získať zo syndikátora." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0","IWKSY1069E: Nebolo možné aktualizovať položku, pretože odberateľ nemohol prečítať objekt, ktorý získal zo syndikátora." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0","IWKSY1070E: Nebolo možné aktualizovať položku, pretože odberateľ nemohol uložiť získanú položku na disk." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", "IWKSY1071E: Nebolo možné aktualizovať položku, pretože jej knižnica neexistuje."},
		{ "SERV_SYNDICATION_ERR_MSG_GENERIC_0", "IWKSY1072E: Nebolo možné určiť koreňovú príčinu tohto zlyhania. Počas aktualizovania tejto položky nastala neočakávaná chyba. Kontaktujte svojho administrátora."},
		{ "SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", "IWKSY1073E: Nebolo možné nájsť položku v syndikátore. Možno už neexistuje."},

		/* Error in case that there is a publishing attempt to the undefined subscription  */
		{ "SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", "IWKSY1074E: Syndikátor je nesprávne nakonfigurovaný. Musíte vybrať aspoň jednu knižnicu na syndikáciu." },
		/* Error in case that there is a publish attempt to subscription without subscriber */
		{ "SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: V tomto syndikátore nie je prihlásený na odber žiadny odberateľ." }
		
	};
}
