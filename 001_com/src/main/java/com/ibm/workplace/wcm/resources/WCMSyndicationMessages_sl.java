/*
 * Provides the Slovenian wording of the syndication error messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks it for the base name
 * com.ibm.workplace.wcm.resources.WCMSyndicationMessages when the requested locale is Slovenian,
 * matching on the _sl ending of the class name. On the first lookup the base class calls
 * getContents and stores the pairs in a table that serves all later requests to this bundle. A
 * request for a key not listed here passes on to the parent bundle, if there is one. Keys and
 * IWKSY ids match those in the _sk and _sv bundles, so only the text after the id differs by
 * language.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The class declares no constructor, so Java gives it the public no-argument one that
 * ResourceBundle.getBundle needs to create it by reflection. The class name and package must stay
 * as they are for the Slovenian lookup to find it.
 */
public class WCMSyndicationMessages_sl extends ListResourceBundle 
{

	/**
	 * Get the message list
	 * 
	 * @return Object[][] The list of messages
	 */
	public Object[][] getContents()
	{
		// Hands back the same static array every time without copying it. When ListResourceBundle
		// loads the array into its table, a key listed twice keeps only its later text, and a null
		// key or value makes the load throw NullPointerException. The trailing _1 or _0 on each
		// key matches how many placeholders its text has. SERV_SYNDICATION_ERR_MSG_MISS_REF_1
		// contains {0}, so formatting it with java.text.MessageFormat and the argument 2 yields
		// the IWKSY1057E text with 2 in that position. A _0 key needs no arguments.
		return resources;
	}

	/* List of plug-in messages with identifiers */
	private static final Object[][] resources = {
		/* Element not added or updated because of duplicate element on subscriber */
		{ "SERV_SYNDICATION_ERR_MSG_DUP_NAME_1", "IWKSY1053E: Na naročniku je bilo najdenih {0} postavk s podvojenimi imeni."},
		{ "SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", "IWKSY1054E: Postavke ni mogoče posodobiti ali dodati, ker je bila na naročniku na isti poti najdena druga postavka z enakim imenom." },

		/* Element not added or updated because of the missing element on subscriber */
		{ "SERV_SYNDICATION_ERR_MSG_MISS_REF_1", "IWKSY1057E: {0} postavk ni bilo mogoče posodobiti ali dodati, ker se sklicujejo na postavke, ki v trenutno sindiciranih knjižnicah ne obstajajo." },
		{ "SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", "IWKSY1058E: Postavke {0} ni mogoče posodobiti ali dodati, ker se sklicuje na postavko, ki ne obstaja v trenutno sindiciranih knjižnicah." },

		/* Generic Ice engine errors */
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: Postavke ni bilo mogoče posodobiti, ker je zaklenjena na naročniku." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", "IWKSY1060E: Postavke ni bilo mogoče posodobiti ali izdelati, ker nadrejena postavka ne obstaja na naročniku." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: Postavke ni bilo mogoče posodobiti, ker je na naročniku trenutno rezervirana." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", "IWKSY1062E: Postavka je bila od takrat spremenjena med fazo posodabljanja sindiciranja." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: Postavke za posodobitev ni bilo mogoče odkleniti." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", "IWKSY1064E: Postavke ni bilo mogoče najti."},
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0","IWKSY1065E: Sindiciranje ni imelo dostopa za posodobitev postavke."},
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0","IWKSY1066E: Postavke ni mogoče posodobiti ali odstraniti, ker vsebuje podrejene postavke."},
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: Postavke ni mogoče posodobiti, ker obstaja osnutek." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0","IWKSY1068E: Postavke ni mogoče posodobiti, ker je ni mogoče priklicati iz sindikatorja." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0","IWKSY1069E: Postavke ni bilo mogoče posodobiti, ker naročnik ni mogel prebrati objekta, ki ga je priklical iz sindikatorja." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0","IWKSY1070E: Postavke ni mogoče posodobiti, ker je naročnik ni mogel shraniti priklicane postavke na disk." },
		{ "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", "IWKSY1071E: Postavke ni bilo mogoče posodobiti, ker njena knjižnica ne obstaja."},
		{ "SERV_SYNDICATION_ERR_MSG_GENERIC_0", "IWKSY1072E: Glavnega vzroka za to težavo ni bilo mogoče določiti. Med posodabljanjem te postavke je prišlo do nepričakovane napake. Obrnite se na skrbnika."},
		{ "SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", "IWKSY1073E: Postavke ni bilo mogoče najti v sindikatorju. Morda ne obstaja več."},

		/* Error in case that there is a publishing attempt to the undefined subscription  */
		{ "SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", "IWKSY1074E: Sindikator ni pravilno konfiguriran. Za sindiciranje morate izbrati vsaj eno knjižnico." },
		/* Error in case that there is a publish attempt to subscription without subscriber */
		{ "SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: Na ta sindikator se ne naroča noben naročnik." }
		
	};
}
