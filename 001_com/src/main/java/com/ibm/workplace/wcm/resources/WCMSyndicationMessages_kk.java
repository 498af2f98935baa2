/*
 * Supplies the Kazakh-language texts for syndication error messages as a ListResourceBundle, so
 * that ResourceBundle lookups for a Kazakh locale can find them by their constant-style keys. Each
 * text begins with an IWKSY code ending in E. In these entries, keys ending in _1 carry one {0}
 * placeholder for MessageFormat to fill, and keys ending in _0 carry none.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The _kk suffix lets ResourceBundle.getBundle pick this class for a locale whose language is kk.
 * Keys not found here are looked up in the parent bundle, following the usual ResourceBundle
 * fallback.
 */
public class WCMSyndicationMessages_kk extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this when it first needs to build its lookup table, then answers
	 * later lookups from that table. A null key or value in any pair makes that load fail with a
	 * NullPointerException.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so a caller that changes it would
		// change what later loads see.
		return resources;
	}

	/**
	 * Each row is a {key, message} pair. If a key appears twice, the later row overwrites the
	 * earlier one when the lookup table is built. A new message that takes one argument should use
	 * a key ending in _1 and mark the argument as {0} in the text.
	 */
	private static final Object[][] resources = {
			{ "SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",
					"IWKSY1053E: {0} Жазылушыда бірдей аттары бар элементтер табылды." },
			{
					"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0",
					"IWKSY1054E: Элементті жаңарту немесе қосу мүмкін болмады, себебі жазылушының осы жолында осындай атпен басқа бір элемент табылған" },

			{ "SERV_SYNDICATION_ERR_MSG_GENERIC_0", "IWKSY1072E: Бұл қатенің түбірлік себебін анықтау мүмкін болмады. Осы элементті жаңарту барысында күтпеген қте орын алды. Әкімшіңізге хабарласыңыз" },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0",
					"IWKSY1065E: Элементті жаңарту үшін синкацияның рұқсаты жоқ" },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0",
					"IWKSY1067E: Жоба бар болғандықтан, элементті жаңарту мүмкін емес." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0",
					"IWKSY1061E: Жазылушыдан шығып кеткендіктен элементті жаңарту мүмкін емес." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0",
					"IWKSY1066E: Элементтің қосалқы элементтері болғандықтан, оны жаңарту немесе жою мүмкін болмады" },

			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0",
					"IWKSY1059E: Элемент жазылушыда құлыпта тұрған болып шыққандықтан, оны жаңарту мүмкін емес." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",
					"IWKSY1062E: Элемент синдикацияның жаңарту кезеңінде өзгертілген." },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0",
					"IWKSY1063E: Элементті жаңарту үшін құлыптан алу мүмкін болмады." },

			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0",
					"IWKSY1071E: Кітапхана жоқ болғандықтан, элементті жаңарту мүмкін емес болып табылады." },
			{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0",
					"IWKSY1064E: Элементті табу мүмкін емес" },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",
					"IWKSY1060E: Басты элемент жазылушыда жоқ болғандықтан, элементті жаңарту немесе жасау мүмкін емес болды" },

			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0",
					"IWKSY1068E: Элементті синдикатордан қайтарып алу мүмкін емес болғандықтан, оны жаңарту мүмкін емес" },
			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0",
					"IWKSY1069E: Элементті жаңарту мүмкін емес, өйткені синдикатордан қайтып алынған нысанды жазылушы оқи алмады" },

			{
					"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0",
					"IWKSY1070E: Жазылушы қайта қалпына келтірілген элементті дискке сақтай алмағандықтан, оны жаңарту мүмкін болмады." },

			{
					"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",
					"IWKSY1073E: Элемент синдикатордан табылмады. Ол жоқ болуы мүмкін." },

			{ "SERV_SYNDICATION_ERR_MSG_MISS_REF_1",
					"IWKSY1057E: {0}Ағымдағы синдикатталған кітапханада жоқ элементтерге сілтеу жасағандықтан элементтерді жаңарту немесе қосу мүмкін емес." },

			{ "SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1",
					"IWKSY1058E: {0} элементті жаңарту немесе қосу мүмкін емес, өйткені ол ағымдағы синдикатталып жатқан кітапханада жоқ элементке сілтеме жасауда." },
			{
					"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0",
					"IWKSY1075E: Аталған синдикаторға жазылушы жазылмаған." },
			{
					"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",
					"IWKSY1074E: Синдикатор қате өзгертілген. Сіз синдикаттау үшін кемінде бір кітапхананы таңдауыңыз қажет." }

	};

}
