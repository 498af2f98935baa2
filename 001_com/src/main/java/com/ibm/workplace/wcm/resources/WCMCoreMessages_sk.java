/*
 * Supplies the Slovak texts for a set of content-management error, warning and info messages
 * through the standard `ResourceBundle` mechanism. `ResourceBundle.getBundle` selects this class
 * for a Slovak locale because of the `_sk` suffix on the class name. `ListResourceBundle` then
 * calls `getContents` to build its key-to-text table. Each entry pairs a stable lookup key with a
 * Slovak text that opens with a message ID. Callers fill any `{n}` placeholders in the text
 * afterwards.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The base class does the lookup work. On the first `getString` or `getObject` call it reads every
 * pair from `getContents` into a hash table, and later lookups use that table. A key missing here
 * is searched for in the parent bundle, such as the base-name bundle without a locale suffix.
 * Adding a message therefore needs only a new pair in the array below, under the same key as the
 * other locale bundles use. A key that exists only here is unreachable from other locales.
 */
public class WCMCoreMessages_sk extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself, not a copy, so each call sees the same rows.
	 * `ListResourceBundle` requires each row to hold exactly two items: a non-null `String` key
	 * and a non-null value. A null key or value makes the base class throw `NullPointerException`
	 * when it builds its lookup table.
	 */
	public Object[][] getContents()
	{
		// No per-call work is done here. The array is built once, when the class initializes, and
		// is reused for every lookup.
		return resources;
   	}

    private static final Object[][] resources =
    {
    	{ "ACCESS_CONTROL_CHECK_ERROR_2", "IWKWC0014E: Nastala chyba pri kontrole riadenia prístupu pre užívateľa {0}. Správa výnimky je {1}." },
	    { "BAD_PATH_INFO_1", "IWKWC0007E: Informácia o ceste {0} je neplatná."},
	    { "CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", "IWKWC0041E: Položku {0} nemožno odstrániť z projektu, pretože existuje vzťah konceptu s touto položkou: {1}"},
	    { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", "IWKWC0043E: Položku {0} nemožno odstrániť z projektu, pretože má konceptuálnych potomkov v projekte."},
	    { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", "IWKWC0042E: Položku {0} nemožno odstrániť z projektu, pretože patrí konceptuálnemu rodičovi v projekte."},
	    { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: Syndikátor nemohol komunikovať s odberateľom \"{0}\"."},
	    { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: Syndikátor nemohol komunikovať s odberateľom \"{0}\", pretože pripojenie bolo odmietnuté."},
	    { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: Syndikátor nemohol komunikovať s odberateľom \"{0}\", pretože uplynul časový limit pripojenia po {1} sekundách."},
	    { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: Syndikátor nemohol komunikovať s odberateľom \"{0}\", pretože nebolo možné interpretovať názov hostiteľa syndikátora."},
	    { "COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: Odberateľ nemohol komunikovať so syndikátorom \"{0}\"."},
	    { "COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: Odberateľ nemohol komunikovať so syndikátorom \"{0}\", pretože pripojenie bolo odmietnuté."},
	    { "COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: Odberateľ nemohol komunikovať so syndikátorom \"{0}\", pretože uplynul časový limit pripojenia po {1} sekundách."},
	    { "COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: Odberateľ nemohol komunikovať so syndikátorom \"{0}\", pretože nebolo možné interpretovať názov hostiteľa syndikátora."},
	    { "CONTENT_NOT_FOUND_0", "IWKWC0034E: Položka obsahu sa nenašla."},
	    { "CONTENT_NOT_FOUND_1", "IWKWC0031E: Položka obsahu sa nenašla {0}."},
	    { "FRAM_COULDNT_FIND_MODULE_CONFIG_1", "IWKWC0035E: Nemožno získať konfiguráciu pre modul {0}."},
	    { "FRAM_MAJOR_EXCEPTION_CAUGHT_1", "IWKWC0005E: Zachytila sa závažná výnimka: {0}"},
	    { "FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", "IWKWC0037E: Bol spravený pokus o neautorizovaný prístup k modulu {0}."},
	    { "FRAM_NOT_VALID_MODULE_1", "IWKWC0036E: Nemožno načítať modul {0}."},
	    { "LIBRARY_NOT_SHOWN_2", "IWKWC0055W: Nemožno zobraziť položku s jedinečným ID \"{0}\", pretože jej knižnica \"{1}\" nie je nakonfigurovaná na zobrazenie v portlete na tvorbu obsahu."},
	    { "MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: Položka nie je platná, aby sa dala označiť na vymazanie."},
	    { "MEMBER_COULD_NOT_BE_FOUND_2", "IWKWC0029W: Užívateľ {0} sa nenašiel v užívateľskom archíve. Príčina: {1}."},
	    { "NO_PREVIOUS_STAGE_ERROR_0", "IWKWC0021W: Vybraté položky sa nedajú presunúť, pretože už sú v prvej fáze pracovného toku."},
	    { "PRERENDER_ITEM_NO_CONTENT_SET_1", "IWKWC0009E: Nie je možné vopred renderovať položku, pretože pre zadanú cestu {0} sa nenašiel žiadny obsah."},
	    { "PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: Vybraté položky nemožno presunúť, pretože presun do predošlej fázy je zakázaný v aktuálnej fáze pracovného toku."},
	    { "PREVIOUS_STAGE_ERROR_0", "IWKWC0022E: Presun do predošlej fázy bol neúspešný."},
	    { "PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: Akcia zlyhala. Projekt {0} je odložený na syndikáciu."},
	    { "PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: Zlyhalo spustenie akcie pri vstupe alebo výstupe z pracovného toku."},
	    { "PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: Nemožno vymazať položku ako koncept, pretože existuje zverejnená položka."},
	    { "PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: Nemožno vymazať položku, pretože existujú referencie na túto položku."},
	    { "PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: Nebolo možné určiť koreňovú príčinu tohto zlyhania. Počas aktualizovania tejto položky nastala neočakávaná chyba. Kontaktujte svojho administrátora."},
	    { "REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", "IWKWC0016E: Nemožno získať vzdialenú službu. Zadaná adresa URL je nesprávna, uvedený server neobsahuje IBM Web Content Manager, alebo webová služba je nesprávne nakonfigurovaná a nenašla sa. Pozrite si protokol, kde nájdete viac podrobností."},
	    { "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0", "IWKWC0017E: Nemožno vybrať knižnicu. Existujú iné knižnice, ktoré používajú rovnaký názov v syndikátore aj odberateľovi. Sú to tieto:"},
	    { "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0", "IWKWC0018W: Systémové časy syndikátora a odberateľa nie sú synchronizované."},
	    { "SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", "IWKWC0030E: Nemožno nájsť šablóna prezentácie pomocou ID {0}."},
	    { "SERV_CANT_FIND_IDENTITY_1", "IWKWC0008W: Nebolo možné nájsť identitu pre názov (analyzovaný referenčný kľúč): {0}"},
	    { "SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: Konvertované HTML ({0}) je väčšie ako predvolená veľkosť pamäte cache. Bude to mať dopad na výkon."},
	    { "SERV_COULDNT_STORE_DOC_2", "IWKWC0006E: Nebolo možné uložiť položku webového obsahu {0} s identitou {1}"},
	    { "SERV_COULD_NOT_BE_FOUND_1", "IWKWC0027W: Položka webového obsahu s nasledujúcim ID sa nenašla: {0}."},
	    { "SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1", "IWKWC0028W: Nesprávne informácie o ceste: {0}."},
	    { "SERV_ERROR_PROCESSING_REQUEST_0", "IWKWC0015E: Nastala chyba počas spracovania požiadavky o webový obsah."},
	    { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", "IWKWC0039E: Počas renderovania požiadavky sa nenašiel komponent {0}."},
	    { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", "IWKWC0038W: Neautorizovaný prístup od užívateľa {0} počas renderovania komponentu {1}."},
	    { "SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3", "IWKWC0003W: Došlo k výnimke počas renderovania typu elementu: {0}. Nebolo možné renderovať inline komponent typu: {1}. Výnimka: {2}. Renderovanie bude pokračovať."},
	    { "SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: Našla sa rekurzívna referencia na komponent ({0}, {1})."},
	    { "SERV_SECURITY_UNAUTHORISED_ACCESS_1", "IWKWC0026W: Neautorizovaný prístup užívateľa {0}."},
	    { "SERV_SECURITY_UNAUTHORISED_ACCESS_2", "IWKWC0010W: Neautorizovaný prístup od {0} - {1}"},
	    { "SERV_SUBSCRIBER_CURRENTLY_INVALID_0", "IWKWC0002E: Odberateľ je aktuálne neplatný."},
	    { "SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: Nebolo možné vytvoriť koncept. Položka už bola v stave konceptu."},
	    { "SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: Pracovný tok musí obsahovať aspoň jednu fázu pracovného toku."},
	    { "SITEAREA_NOT_FOUND_1", "IWKWC0033E: Oblasť lokality sa nenašla {0}."},
	    { "SITE_NOT_FOUND_1", "IWKWC0032E: Lokalita sa nenašla {0}."},
	    { "SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: Operácia {0} bola neúspešná a vrátila sa späť. V tomto bode sa neuložili žiadne údaje."},
	    { "SYND_CODE_NUMBER_1", "IWKWC0004I: Kód #{0}"},
	    { "UNABLE_TO_ACCESS_DCS_0", "IWKWC0019W: Nemožno pristúpiť k službám konverzie dokumentov."},
	    { "UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: Nie ste autorizovaný zobraziť položku s jedinečným ID \"{0}\"."},
	    { "UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: Nemožno zobraziť položku s jedinečným ID \"{0}\", pretože nie ste autorizovaný zobraziť jej knižnicu \"{1}\"."},
	    { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", "IWKWC0024E: Nemožno vykonať presun do predošlej fázy, pretože existujú potomkovia."},
	    { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0023E: Položku nemožno presunúť do predošlej fázy, pretože už existuje koncept."},
	    { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: Položku nemožno presunúť do predošlej fázy, pretože položka sa nenachádza v pracovnom toku."}

   };
}
