/*
 * Supplies Slovenian texts for core content-manager messages as a ListResourceBundle, which
 * ResourceBundle.getBundle picks when the requested locale is Slovenian and the base name matches
 * this class without its "_sl" suffix. The only data is one static key/value table. getContents
 * hands that table to the ListResourceBundle machinery, which turns it into a lookup map the first
 * time a key is requested. Callers then fetch a text by its exact key and fill the numbered {n}
 * placeholders, which follow MessageFormat syntax.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Locale selection rests on the class name: the "_sl" suffix is what ResourceBundle.getBundle
 * matches against the language code, so renaming the class or moving it to another package stops
 * it from being found. A key absent from this table is looked up in the parent bundle of the
 * chain, if one is present. When no bundle in the chain has the key, getString throws
 * MissingResourceException.
 */
public class WCMCoreMessages_sl extends ListResourceBundle {
	/**
	 * Returns the static table itself rather than a copy. ListResourceBundle calls this when it
	 * first builds its lookup map and then answers getString and getObject from that map, so later
	 * lookups are served by the map, not by this array. Every row must be a pair of a String key
	 * and a non-null value, since ListResourceBundle rejects a null key or value with
	 * NullPointerException.
	 */
	public Object[][] getContents() {
		// The static field is declared below this method but is filled during class
		// initialization, which finishes before any instance can exist, so this return never
		// yields null.
		return resources;
	}

	/**
	 * Each row is {key, text}. The digit ending a key equals the number of placeholders its text
	 * expects. For example, SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3 uses {0}, {1} and {2},
	 * ACCESS_CONTROL_CHECK_ERROR_2 uses {0} and {1}, and CONTENT_NOT_FOUND_0 has none, so keep the
	 * suffix and the placeholders in step when editing a text. String literals joined with + are
	 * folded into one constant at compile time, so the spaces at each seam, as in "ime" + " v",
	 * are part of the message. Quotes around inserted names are written as \" escapes. Row order
	 * does not affect lookup, because the rows are loaded into a map.
	 */
	private static final Object[][] resources = {
		{ "ACCESS_CONTROL_CHECK_ERROR_2",
		  "IWKWC0014E: Med preverjanjem nadzora dostopa za uporabnika {0} je prišlo do napake. " 
		  +"Sporočilo o izjemnem stanju je: {1}" },

		{ "BAD_PATH_INFO_1",
		  "IWKWC0007E: Informacije o poti {0} niso veljavne." },

		{ "CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2",
		  "IWKWC0041E: Postavke {0} ni mogoče odstraniti iz projekta zaradi " +
		  "razmerja osnutka z naslednjo postavko: {1}" },
		 
		{ "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1",
		  "IWKWC0043E: Postavke {0} ne morete odstraniti iz projekta, ker vsebuje podrejenca osnutka znotraj projekta." },
		 
		{ "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1",
		  "IWKWC0042E: Postavke {0} ne morete odstraniti iz projekta, ker spada v nadrejenca osnutka znotraj projekta." },

		{   "COMMUNICATION_ERROR_WITH_SUBSCRIBER_1",
			"IWKWC0052E: Sindikator ni uspel komunicirati z naročnikom \"{0}\"."
		},

		{   "COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1",
			"IWKWC0059E: Sindikator ni uspel komunicirati z naročnikom \"{0}\", ker je bila povezava zavrnjena."
		},

		{   "COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2",
			"IWKWC0061E: Sindikator ni uspel komunicirati z naročnikom \"{0}\", ker je čakalni " +
			"čas povezave potekel po naslednjem številu sekund: {1}."
		},

		{   "COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1",
			"IWKWC0060E: Sindikator ni uspel komunicirati z naročnikom \"{0}\", ker imena gostitelja " +
			"naročnika ni bilo mogoče razrešiti."
		},

		{   "COMMUNICATION_ERROR_WITH_SYNDICATOR_1",
			"IWKWC0051E: Naročnik ni uspel komunicirati s sindikatorjem \"{0}\"."
		},

		{   "COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1",
			"IWKWC0056E: Naročnik ni uspel komunicirati s sindikatorjem \"{0}\", ker je bila povezava zavrnjena."
		},

		{   "COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2",
			"IWKWC0058E: Naročnik ni uspel komunicirati s sindikatorjem \"{0}\", ker je čakalni " +
			"čas povezave potekel po naslednjem številu sekund: {1}."
		},

		{   "COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1",
			"IWKWC0057E: Naročnik ni uspel komunicirati s sindikatorjem \"{0}\", ker imena gostitelja " +
			"sindikatorja ni bilo mogoče razrešiti."
		},

		{ "CONTENT_NOT_FOUND_0",
		  "IWKWC0034E: Postavka vsebine ni bila najdena." },

		{ "CONTENT_NOT_FOUND_1",
		  "IWKWC0031E: Postavka vsebine {0} ni bila najdena." },

		{ "FRAM_COULDNT_FIND_MODULE_CONFIG_1",
		  "IWKWC0035E: Konfiguracije za modul {0} ni mogoče priklicati." },

		{ "FRAM_MAJOR_EXCEPTION_CAUGHT_1", 
		  "IWKWC0005E: Odkrito je bilo glavno izjemno stanje: {0}" },

		{ "FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1",
		  "IWKWC0037E: Poskusili ste izvesti nepooblaščen dostop do modula {0}." },

		{ "FRAM_NOT_VALID_MODULE_1", 
		  "IWKWC0036E: Modula {0} ni mogoče naložiti." },

		{   "LIBRARY_NOT_SHOWN_2",
			"IWKWC0055W: Ogled postavke z unikatnim ID-jem \"{0}\" ni mogoč, ker njena knjižnica " +
			"\"{1}\" ni konfigurirana za prikaz v portalskem programčku za avtoring."
		},

		{ "MARK_FOR_DELETION_FAILED_EXCEPTION_0",
		  "IWKWC0050E: Postavka ni veljavna za označevanje za brisanje." },

		{ "MEMBER_COULD_NOT_BE_FOUND_2",
		  "IWKWC0029W: Uporabnika {0} ni bilo mogoče najti v uporabniškem repozitoriju. " +
		  "Vzrok: {1}." },

		{ "NO_PREVIOUS_STAGE_ERROR_0",
		  "IWKWC0021W: Izbranih postavk ni mogoče premakniti, ker so že v prvi stopnji delovnega toka." },

		{ "PRERENDER_ITEM_NO_CONTENT_SET_1",
		  "IWKWC0009E: Postavke ni mogoče predupodobiti, ker za podano pot \"{0}\" " 
		  +"ni bila najdena nobena vsebina." },

		{ "PREVIOUS_STAGE_DISABLED_ERROR_0",
		  "IWKWC0020W: Izbranih postavk ni mogoče premakniti, ker je bil premik v prejšnjo stopnjo " +
		  "onemogočen v trenutni stopnji delovnega toka." },

		{ "PREVIOUS_STAGE_ERROR_0",
		  "IWKWC0022E: Premik v prejšnjo stopnjo ni bil uspešen." },

		{ "PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1",
		  "IWKWC0049E: Dejanje ni uspelo. Projekt {0} je odložen do sindiciranja." },

		{ "PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0",
		  "IWKWC0047E: Dejanje delovnega toka izhoda ali vstopa se ni uspelo zagnati." },

		{ "PROJECT_PUBLISH_DRAFT_EXISTS_0",
		  "IWKWC0046E: Postavke ni bilo mogoče izbrisati, ker obstaja osnutek za objavljeno postavko." },

		{ "PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0",
		  "IWKWC0045E: Postavke ni bilo mogoče izbrisati, ker obstajajo sklici na to postavko." },
		  		  
		{ "PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0",
		  "IWKWC0048E: Glavnega vzroka za to težavo ni bilo mogoče določiti. Med posodabljanjem " +
		  "te postavke je prišlo do nepričakovane napake. Obrnite se na skrbnika." },

		{ "REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0",
		  "IWKWC0016E: Oddaljene storitve ni mogoče priklicati. Ali URL, ki ste ga vnesli, " 
		  +"ni pravilen ali stre\u017enik, ki ste ga podali, ne vsebuje programa IBM Web Content Manager " 
		  +"ali pa je bila spletna storitev nepravilno konfigurirana in je ni bilo mogoče " 
		  +"najti. Za dodatne podrobnosti preglejte dnevnik." },

		{ "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0",
		  "IWKWC0017E: Knji\u017enice ni mogoče izbrati. Različne knjižnice uporabljajo enako ime" 
		  +" v sindikatorju in na naročniku. Te knjižnice so:" },

		{ "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0",
		  "IWKWC0018W: Sistemski čas sindikatorja in naročnika ni usklajen." },

		{ "SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1",
		  "IWKWC0030E: Predstavitvene predloge z ID-jem {0} ni mogoče najti." },

		{ "SERV_CANT_FIND_IDENTITY_1",
		  "IWKWC0008W: Identitete za ime ni mogoče najti "
		  +"(razrešen referenčni ključ): {0}" },

		{ "SERV_CONVERSION_FILE_NOT_CACHED_1",
		  "IWKWC0013W: Pretvorjena datoteka HTML ({0}) je ve\u010dja od privzete velikosti predpomnilnika. To bo " 
		  +"vplivalo na zmogljivost." },

		{ "SERV_COULDNT_STORE_DOC_2",
		  "IWKWC0006E: Postavke spletne vsebine {0} z identiteto {1} ni bilo mogo\u010de shraniti." },

		{ "SERV_COULD_NOT_BE_FOUND_1",
		  "IWKWC0027W: Postavke spletne vsebine z naslednjim ID-jem ni bilo mogoče najti: {0}." },

		{ "SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1",
		  "IWKWC0028W: Nepravilne informacije o poti: {0}." },

		{ "SERV_ERROR_PROCESSING_REQUEST_0",
		  "IWKWC0015E: Med obdelovanjem zahteve po spletni vsebini je prišlo do napake." },

		{ "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1",
		  "IWKWC0039E: Komponenta {0} ni bila najdena med upodabljanjem zahteve." },

		{ "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2",
		  "IWKWC0038W: Nepooblaščen dostop uporabnika {0} med upodabljanjem komponente {1}." },

		{ "SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3",
		  "IWKWC0003W: Izjemno stanje med upodabljanjem tipa elementa: {0}. " +
		  "Vstavljene komponente tipa {1} ni bilo mogoče upodobiti - izjemno stanje: {2}. " +
		  "Pripravljanje za prikaz se bo nadaljevalo." },

		{ "SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2",
		  "IWKWC0044E: Odkrit je bil rekurziven sklic na komponento ({0}, {1})." },

		{ "SERV_SECURITY_UNAUTHORISED_ACCESS_1",
		  "IWKWC0026W: Nepooblaščen dostop za {0}." },

		{ "SERV_SECURITY_UNAUTHORISED_ACCESS_2",
		  "IWKWC0010W: Nepooblaščen dostop s strani {0} - {1}" },

		{ "SERV_SUBSCRIBER_CURRENTLY_INVALID_0",
		  "IWKWC0002E: Naro\u010dnik trenutno ni veljaven." },

		{ "SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0",
		  "IWKWC0012W: Osnutka ni bilo mogoče izdelati. Postavka je bila že v stanju osnutka." },

		{ "SERV_WORKFLOW_NO_STAGES_0",
		  "IWKWC0001E: Delovni tok mora vsebovati vsaj eno stopnjo delovnega toka." },

		{ "SITEAREA_NOT_FOUND_1",
		  "IWKWC0033E: Podro\u010dje spletnega mesta {0} ni bilo najdeno." },

		{ "SITE_NOT_FOUND_1",
		  "IWKWC0032E: Spletno mesto {0} ni bilo najdeno." },

		{ "SVCSMGR_TRANS_ROLLBACK_1",
		  "IWKWC0040E: Operacija {0} ni uspela in je bila povrnjena. Na tej točki niso bili shranjeni nobeni podatki." },

		{ "SYND_CODE_NUMBER_1",
		  "IWKWC0004I: Koda #{0}" },

		{ "UNABLE_TO_ACCESS_DCS_0",
		  "IWKWC0019W: Do storitev za pretvorbo dokumentov ni mogoče dostopiti." },
		
		{   "UNAUTHORIZED_ITEM_VIEW_ACCESS_1",
			"IWKWC0053W: Nimate pooblastil za ogled postavke z unikatnim ID-jem \"{0}\"."
		},

		{   "UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2",
			"IWKWC0054W: Ogled postavke z unikatnim ID-jem \"{0}\" ni mogoč, nimate pooblastil za ogled njene knjižnice \"{1}\"."
		},
		
		{ "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0",
		  "IWKWC0024E: Premik v prejšnjo stopnjo ni mogoč, ker obstaja podrejena postavka." },

		{ "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0",
		  "IWKWC0023E: Postavke ni mogoče premakniti v prejšnjo stopnjo, ker osnutek že obstaja." },

		{ "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0",
		  "IWKWC0025E: Postavke ni mogoče premakniti v prejšnjo stopnjo, ker ne sodeluje v delovnem toku." }
	};		
}
