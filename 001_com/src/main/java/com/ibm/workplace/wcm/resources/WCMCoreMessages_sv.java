/*
 * Supplies Swedish texts for the core content-management messages as a fixed key-to-text table
 * that the standard Java resource-bundle machinery reads. The class only hands its static table to
 * ListResourceBundle through getContents, and the base class turns that table into a lookup keyed
 * by the message key. Callers never touch the table directly; they ask a ResourceBundle for a key
 * and get back the Swedish string, which still holds numbered placeholders such as {0} and {1} to
 * be filled in afterwards. The whole table is shared by every instance of the class.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The _sv suffix on the class name is how ResourceBundle matches a bundle to the Swedish locale
 * for its base name. If a key is missing here, lookup falls back to the parent bundle, and
 * ResourceBundle throws MissingResourceException if no bundle in the chain has it. Every key in
 * this table therefore has to match, character for character, the key the calling code asks for,
 * or the Swedish text is never used.
 */
public class WCMCoreMessages_sv extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this to get its key-value pairs and builds its internal map from
	 * the result, so each inner array must be exactly a String key followed by its value. The
	 * order of the rows has no effect on lookup, because access goes through that map rather than
	 * through the array. If the same key appears twice, the map keeps only one of the two values.
	 */
	public Object[][] getContents ()
  {
      // The shared static array itself is returned rather than a copy, so every instance and every
      // call sees the same single table that is built when the class loads.
      return resources;
  }
	
	private static final Object[][] resources = {
		{"ACCESS_CONTROL_CHECK_ERROR_2", "IWKWC0014E: Ett fel intr\u00E4ffade vid beh\u00F6righetskontroll f\u00F6r anv\u00E4ndaren {0}. Undantagsmeddelande: {1}"},
  	{"BAD_PATH_INFO_1", "IWKWC0007E: S\u00F6kv\u00E4gsinformationen {0} \u00E4r inte giltig."},
  	{"CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", "IWKWC0041E: Det g\u00E5r inte att ta bort objektet {0} fr\u00E5n projektet eftersom det finns en utkastrelation med f\u00F6ljande objekt: {1}"},
  	{"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", "IWKWC0043E: Det g\u00E5r inte att ta bort objektet {0} fr\u00E5n projektet eftersom projektet har underordnade utkastobjekt inom projektet."},
  	{"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", "IWKWC0042E: Det g\u00E5r inte att ta bort objektet {0} fr\u00E5n projektet eftersom det tillh\u00F6r ett \u00F6verordnat utkastobjekt inom projektet."},
  	{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: Syndikatorn kunde inte kommunicera med prenumeranten {0}."},
  	{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: Syndikatorn kunde inte kommunicera med prenumeranten {0} eftersom anslutningen v\u00E4grades."},
  	{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: Syndikatorn kunde inte kommunicera med prenumeranten {0} eftersom anslutningen n\u00E5dde en tidsgr\u00E4ns efter {1} sekunder."},
  	{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: Syndikatorn kunde inte kommunicera med prenumeranten {0} eftersom prenumerantnamnet inte kunde tolkas."},
  	{"COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: Prenumeranten kunde inte kommunicera med syndikatorn {0}."},
  	{"COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: Prenumeranten kunde inte kommunicera med syndikatorn {0} eftersom anslutningen v\u00E4grades."},
  	{"COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: Prenumeranten kunde inte kommunicera med syndikatorn {0} eftersom anslutningen n\u00E5dde en tidsgr\u00E4ns efter {1} sekunder."},
  	{"COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: Prenumeranten kunde inte kommunicera med syndikatorn {0} eftersom det inte gick att tolka syndikatorns v\u00E4rdnamn."},
  	{"CONTENT_NOT_FOUND_0", "IWKWC0034E: Det gick inte att hitta inneh\u00E5llsobjektet."},
  	{"CONTENT_NOT_FOUND_1", "IWKWC0031E: Det gick inte att hitta inneh\u00E5llsobjektet {0}."},
  	{"FRAM_COULDNT_FIND_MODULE_CONFIG_1", "IWKWC0035E: Det g\u00E5r inte att h\u00E4mta konfigurationen f\u00F6r modulen {0}."},
  	{"FRAM_MAJOR_EXCEPTION_CAUGHT_1", "IWKWC0005E: Allvarligt undantagsfel: {0}"},
  	{"FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", "IWKWC0037E: Obeh\u00F6rig \u00E5tkomst till modulen {0}."},
  	{"FRAM_NOT_VALID_MODULE_1", "IWKWC0036E: Det g\u00E5r inte att l\u00E4sa in modulen {0}."},
  	{"LIBRARY_NOT_SHOWN_2", "IWKWC0055W: Det g\u00E5r inte att visa objektet med det unika IDt {0} eftersom dess bibliotek, {1}, inte \u00E4r konfigurerat f\u00F6r att visas i arbetsportleten."},
  	{"MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: Objektet \u00E4r inte giltigt f\u00F6r borttagningsmarkering."},
  	{"MEMBER_COULD_NOT_BE_FOUND_2", "IWKWC0029W: Det gick inte att hitta anv\u00E4ndaren {0} i anv\u00E4ndarlagret. Orsak: {1}."},
  	{"NO_PREVIOUS_STAGE_ERROR_0", "IWKWC0021W: De valda objekten kan inte flyttas eftersom de \u00E4r i det f\u00F6rsta steget i arbetsfl\u00F6det."},
  	{"PRERENDER_ITEM_NO_CONTENT_SET_1", "IWKWC0009E: Det g\u00E5r inte att f\u00F6rrendera objektet eftersom det inte finns n\u00E5got inneh\u00E5ll f\u00F6r s\u00F6kv\u00E4gen {0}."},
  	{"PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: De valda objekten kan inte flyttas till ett f\u00F6reg\u00E5ende steg eftersom den funktionen har avaktiverats f\u00F6r aktuellt arbetsfl\u00F6dessteg."},
  	{"PREVIOUS_STAGE_ERROR_0", "IWKWC0022E: Det gick inte att flytta till f\u00F6reg\u00E5ende steg."},
  	{"PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: \u00C5tg\u00E4rden misslyckades. Projektet {0} har skapats genom syndikering."},
  	{"PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: Det gick inte att g\u00F6ra utg\u00E5ngs- eller ing\u00E5ngs\u00E5tg\u00E4rden f\u00F6r arbetsfl\u00F6det."},
  	{"PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: Det g\u00E5r inte att ta bort objektet eftersom det finns utkast till det publicerade objektet."},
  	{"PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: Det g\u00E5r inte att ta bort objektet eftersom det finns referenser till det."},
  	{"PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: Det g\u00E5r inte att best\u00E4mma grundorsaken till felet. Ett ov\u00E4ntat fel har intr\u00E4ffat medan objektet uppdaterades. Kontakta administrat\u00F6ren."},
  	{"REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", "IWKWC0016E: Det g\u00E5r inte att h\u00E4mta fj\u00E4rrtj\u00E4nsten. Det kan bero p\u00E5 att URL-adressen inte \u00E4r riktig, att angiven server inte inneh\u00E5ller IBM Web Content Manager eller att webbtj\u00E4nsten har konfigurerats p\u00E5 fel s\u00E4tt och d\u00E4rf\u00F6r inte hittas. Kontrollera informationen i loggfilen."},
  	{"REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0", "IWKWC0017E: Det g\u00E5 inte att v\u00E4lja bibliotek. Det finns olika bibliotek med samma namn p\u00E5 b\u00E5de syndikatorn och prenumeranten. De \u00E4r:"},
  	{"REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0", "IWKWC0018W: Systemtiderna p\u00E5 syndikatorn och prenumeranten \u00E4r inte synkroniserade."},
  	{"SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", "IWKWC0030E: Det g\u00E5r inte att hitta presentationsmallen med IDt {0}."},
  	{"SERV_CANT_FIND_IDENTITY_1", "IWKWC0008W: Det g\u00E5r inte att hitta n\u00E5got ID f\u00F6r namnet (konverterad referensnyckel): {0}"},
  	{"SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: Konverterad HTML ({0}) \u00E4r st\u00F6rre \u00E4n standardcachestorleken. Det p\u00E5verkar systemets prestanda."},
  	{"SERV_COULDNT_STORE_DOC_2", "IWKWC0006E: Det gick inte att spara webbinneh\u00E5llsobjektet {0} med IDt {1}."},
  	{"SERV_COULD_NOT_BE_FOUND_1", "IWKWC0027W: Det gick inte att hitta webbinneh\u00E5llsobjektet med f\u00F6ljande ID: {0}."},
  	{"SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1", "IWKWC0028W: Felaktig s\u00F6kv\u00E4gsinformation: {0}."},
  	{"SERV_ERROR_PROCESSING_REQUEST_0", "IWKWC0015E: Ett fel intr\u00E4ffade vid bearbetning av en webbinneh\u00E5llsbeg\u00E4ran."},
  	{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", "IWKWC0039E: Det gick inte att hitta komponenten {0} under renderingsbeg\u00E4ran."},
  	{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", "IWKWC0038W: Obeh\u00F6rig \u00E5tkomst av anv\u00E4ndaren {0} vid rendering av komponenten {1}."},
  	{"SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3", "IWKWC0003W: Undantagsfel vid rendering av elementtyp: {0}. Det gick inte att rendera en inb\u00E4ddad komponent av typen {1} - Undantag: {2}. Forts\u00E4tter att rendera."},
  	{"SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: Cirkelreferens till komponenten ({0}, {1})."},
  	{"SERV_SECURITY_UNAUTHORISED_ACCESS_1", "IWKWC0026W: Obeh\u00F6rig \u00E5tkomst till {0}."},
  	{"SERV_SECURITY_UNAUTHORISED_ACCESS_2", "IWKWC0010W: Obeh\u00F6rig \u00E5tkomst av {0} - {1}"},
  	{"SERV_SUBSCRIBER_CURRENTLY_INVALID_0", "IWKWC0002E: Prenumeranten \u00E4r inte giltig."},
  	{"SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: Det gick inte att skapa ett utkast. Objektet \u00E4r redan i utkastl\u00E4ge."},
  	{"SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: Arbetsfl\u00F6det m\u00E5ste inneh\u00E5lla minst ett steg."},
  	{"SITEAREA_NOT_FOUND_1", "IWKWC0033E: Det gick inte att hitta platsomr\u00E5det {0}."},
  	{"SITE_NOT_FOUND_1", "IWKWC0032E: Det gick inte att hitta webbplatsen {0}."},
  	{"SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: \u00C5tg\u00E4rden {0} misslyckades och har backats. Ingen information har sparats."},
  	{"SYND_CODE_NUMBER_1", "IWKWC0004I: Kodnr {0}"},
  	{"UNABLE_TO_ACCESS_DCS_0", "IWKWC0019W: Det g\u00E5r inte att komma \u00E5t dokumentkonverteringstj\u00E4nsterna."},
  	{"UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: Du har inte beh\u00F6righet att visa objektet med det unika IDt {0}."},
  	{"UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: Det g\u00E5r inte att visa objektet med det unika IDt {0} eftersom du inte har beh\u00F6righet att visa biblioteket {1}."},
  	{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", "IWKWC0024E: Det g\u00E5r inte att flytta till f\u00F6reg\u00E5ende steg eftersom det finns underordnade objekt."},
  	{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0023E: Det g\u00E5r inte att flytta ett objekt till f\u00F6reg\u00E5ende steg eftersom det redan finns ett utkast."},
  	{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: Det g\u00E5r inte att flytta ett objekt till f\u00F6reg\u00E5ende steg eftersom det inte ing\u00E5r i ett arbetsfl\u00F6de."}
	};
	
}
