/*
 * Provides the Finnish versions of the syndication error messages, keyed exactly as in the
 * English, Spanish and French classes. They are held in a static table that
 * java.util.ListResourceBundle loads through getContents. ResourceBundle.getBundle picks this
 * class for a Finnish locale by its _fi suffix, and getString then returns the Finnish text for a
 * key. Every message starts with the same IWKSY code as in the other languages, and the three _1
 * keys still hold one {0} placeholder.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle leaves getContents as the only method to write. Key lookup, key
 * enumeration and fallback to a parent bundle all come from the base class.
 */
public class WCMSyndicationMessages_fi extends ListResourceBundle {

	/**
	 * The letters ä and ö are typed directly rather than escaped, so the compiler must read this
	 * source in the encoding it was saved in, or the messages come out as wrong characters. The
	 * line breaks inside each pair are layout only; each row is still one key followed by one
	 * message. The trailing comma before the closing brace adds no row. For example,
	 * SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1 formatted with "News" gives "IWKSY1058E:
	 * Objektin News päivitys tai lisäys ei onnistunut...".
	 */
	private static final Object[][] resources = { // Syndication failure
													// messages
			{ "SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",
					"IWKSY1053E: Tilaajasta on löytynyt {0} objektia, joilla on päällekkäiset nimet." },
			{
					"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0",
					"IWKSY1054E: Objektin päivitys tai lisäys ei onnistunut, koska samasta tilaajan polusta löytyi toinen samanniminen objekti." },
			{
					"SERV_SYNDICATION_ERR_MSG_MISS_REF_1",
					"IWKSY1057E: {0} objektin päivitys tai lisäys ei onnistunut, koska ne viittaavat objekteihin, joita ei ole juuri nyt jaeltavissa kirjastoissa." },
			{
					"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1",
					"IWKSY1058E: Objektin {0} päivitys tai lisäys ei onnistunut, koska se viittaa objektiin, jota ei ole juuri nyt jaeltavissa kirjastoissa." },
			{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0",
					"IWKSY1059E: Objektin päivitys ei onnistunut, koska se on lukittu tilaajassa." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",
					"IWKSY1060E: Objektin päivitys tai luonti ei onnistunut, koska tilaajassa ei ole pääobjektia." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0",
					"IWKSY1061E: Objektin päivitys ei onnistunut, koska objekti on kuitattu ulos tilaajassa." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",
					"IWKSY1062E: Objektia on muokattu sisällön jakelun päivitysvaiheen aikana." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0",
					"IWKSY1063E: Päivitettävän objektin lukituksen poisto ei onnistunut." },
			{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0",
					"IWKSY1064E: Objektia ei löytynyt." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0",
					"IWKSY1065E: Sisällön jakelun käyttöoikeudet eivät riittäneet objektin päivitykseen." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0",
					"IWKSY1066E: Objektin päivitys tai poisto ei onnistunut, koska objektilla on aliobjekteja." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0",
					"IWKSY1067E: Objektin päivitys ei onnistunut, koska objektista on luotu luonnos." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0",
					"IWKSY1068E: Objektin päivitys ei onnistunut, koska objektin nouto jakelijasta ei onnistunut." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0",
					"IWKSY1069E: Objektin päivitys ei onnistunut, koska tilaaja ei voinut lukea jakelijasta noudettua objektia." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0",
					"IWKSY1070E: Objektin päivitys ei onnistunut, koska tilaaja ei voinut tallentaa noudettua objektia levylle." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0",
					"IWKSY1071E: Objektin päivitys ei onnistunut, koska objektin kirjastoa ei ole." },
			{
					"SERV_SYNDICATION_ERR_MSG_GENERIC_0",
					"IWKSY1072E: Virheen pääsyyn selvitys ei onnistunut. Objektin päivityksessä on ilmennyt odottamaton virhe. Ota yhteys pääkäyttäjään." },
			{
					"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",
					"IWKSY1073E: Objektia ei löytynyt jakelijasta. Objektia ei ehkä enää ole." },

			// Subscription messages
			{
					"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",
					"IWKSY1074E: Jakelijajärjestelmän kokoonpano on määritetty virheellisesti. Jakelijajärjestelmään on valittava ainakin yksi kirjasto." },
			{
					"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0",
					"IWKSY1075E: Yksikään tilaaja ei tilaa sisältöä tästä jakelijasta." }, };

	/**
	 * Override getContents and provide an array, where each item in the array
	 * is a pair of objects. The first element of each pair is the key, which
	 * must be a String, and the second element is the value associated with
	 * that key.
	 */
	public Object[][] getContents() {
		// Returns the static array unchanged, and the base class builds its key map from it on the
		// first lookup. Because the table is a compiled static constant, edits to it take effect
		// only after the class is rebuilt.
		return resources;
	}
}
