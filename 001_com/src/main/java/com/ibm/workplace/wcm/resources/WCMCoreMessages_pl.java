/*
 * Supplies the Polish text of the core messages as a list resource bundle: a static two-column
 * table maps each message key to its text, and getContents hands that table to ListResourceBundle.
 * ListResourceBundle builds its key lookup from the table on first use. ResourceBundle.getBundle
 * selects this class for a Polish locale by the "_pl" suffix on the class name. Keys not found
 * here are looked up in the parent bundle chain. Each text begins with its own message identifier,
 * followed by the Polish sentence, whose {n} slots are filled at format time.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, which needs only getContents. Lookup, key enumeration and fallback
 * to parent bundles come from the superclass. The class name must keep the base bundle name plus
 * "_pl" so that ResourceBundle.getBundle, asked for a Polish locale, loads it by reflection
 * through its public no-argument constructor. Renaming the class or moving its package breaks that
 * match, and the Polish texts would silently stop appearing in favour of a fallback bundle.
 */
public class WCMCoreMessages_pl extends ListResourceBundle
{

	/**
	 * Called by ListResourceBundle when it first builds its lookup map, not on every getString
	 * call. Later edits to the table therefore take effect only for a newly loaded bundle. Every
	 * row must be a two-element pair of a String key and a non-null value. ListResourceBundle
	 * rejects a null key or value with a NullPointerException while loading. A row of the wrong
	 * shape fails at that point rather than when the message is requested.
	 */
	public Object[][] getContents()
	{
		// Returns the static table itself rather than building a new array. Every call therefore
		// yields the same rows in the same order, and the bundle's contents are fixed by the
		// initializer below.
		return resources;
	}

	private static final Object[][] resources =
	{
		{"ACCESS_CONTROL_CHECK_ERROR_2","IWKWC0014E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas sprawdzania praw dost\u0119pu dla u\u017cytkownika {0}. Komunikat o wyj\u0105tku: {1}"},
		{"BAD_PATH_INFO_1","IWKWC0007E: Informacja o \u015bcie\u017cce {0} nie jest poprawna."},
		{"CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2","IWKWC0041E: Nie mo\u017cna usun\u0105\u0107 elementu {0} z projektu, poniewa\u017c istnieje relacja kopii roboczej z nast\u0119puj\u0105cym elementem: {1}"},
    {"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1","IWKWC0043E: Nie mo\u017cna usun\u0105\u0107 elementu {0} z projektu, poniewa\u017c element ma elementy potomne b\u0119d\u0105ce kopiami roboczymi w obr\u0119bie projektu."},
    {"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1","IWKWC0042E: Nie mo\u017cna usun\u0105\u0107 elementu {0} z projektu, poniewa\u017c element nale\u017cy do elementu nadrz\u0119dnego b\u0119d\u0105cego kopi\u0105 robocz\u0105 w obr\u0119bie projektu."},
    {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_1","IWKWC0052E: Syndykator nie mo\u017ce nawi\u0105za\u0107 po\u0142\u0105czenia z subskrybentem {0}."},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1","IWKWC0059E: Syndykator nie mo\u017ce nawi\u0105za\u0107 komunikacji z subskrybentem {0}, poniewa\u017c po\u0142\u0105czenie zosta\u0142o odrzucone."},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2","IWKWC0061E: Syndykator nie mo\u017ce nawi\u0105za\u0107 po\u0142\u0105czenia z subskrybentem {0}, poniewa\u017c przekroczono limit czasu po\u0142\u0105czenia po {1} s."},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1","IWKWC0060E: Syndykator nie mo\u017ce nawi\u0105za\u0107 komunikacji z subskrybentem {0}, poniewa\u017c nie mo\u017cna rozstrzygn\u0105\u0107 nazwy hosta subskrybenta."},
    {"COMMUNICATION_ERROR_WITH_SYNDICATOR_1","IWKWC0051E: Subskrybent nie mo\u017ce nawi\u0105za\u0107 po\u0142\u0105czenia z syndykatorem {0}."},
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1","IWKWC0056E: Subskrybent nie mo\u017ce nawi\u0105za\u0107 komunikacji z syndykatorem {0}, poniewa\u017c po\u0142\u0105czenie zosta\u0142o odrzucone."},
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2","IWKWC0058E: Subskrybent nie mo\u017ce nawi\u0105za\u0107 komunikacji z syndykatorem {0}, poniewa\u017c przekroczono limit czasu po\u0142\u0105czenia po {1} s."},
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1","IWKWC0057E: Subskrybent nie mo\u017ce nawi\u0105za\u0107 komunikacji z syndykatorem {0}, poniewa\u017c nie mo\u017cna rozstrzygn\u0105\u0107 nazwy hosta syndykatora."},
		{"CONTENT_NOT_FOUND_0","IWKWC0034E: Nie znaleziono elementu tre\u015bci."},
		{"CONTENT_NOT_FOUND_1", "IWKWC0031E: Nie znaleziono elementu tre\u015bci {0}."},
		{"FRAM_COULDNT_FIND_MODULE_CONFIG_1", "IWKWC0035E: Nie mo\u017cna pobra\u0107 konfiguracji dla modu\u0142u {0}."},
		{"FRAM_MAJOR_EXCEPTION_CAUGHT_1", "IWKWC0005E: Wyst\u0105pi\u0142 wyj\u0105tek g\u0142\u00f3wny: {0}"},
		{"FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", "IWKWC0037E: Podj\u0119to pr\u00f3b\u0119 uzyskania dost\u0119pu bez uprawnie\u0144 do modu\u0142u {0}."},
		{"FRAM_NOT_VALID_MODULE_1", "IWKWC0036E: Nie mo\u017cna za\u0142adowa\u0107 modu\u0142u {0}."},
		{"LIBRARY_NOT_SHOWN_2", "IWKWC0055W: Nie mo\u017cna wy\u015bwietli\u0107 elementu z unikalnym identyfikatorem {0}, poniewa\u017c jego biblioteka {1} nie jest skonfigurowana do wy\u015bwietlania w portlecie tworzenia tre\u015bci."},
		{"MARK_FOR_DELETION_FAILED_EXCEPTION_0","IWKWC0050E: Ten element nie nadaje si\u0119 do oznaczenia jako element do usuni\u0119cia."},
		{"MEMBER_COULD_NOT_BE_FOUND_2","IWKWC0029W: Nie mo\u017cna znale\u017a\u0107 u\u017cytkownika {0} w repozytorium u\u017cytkownik\u00f3w. Przyczyna: {1}."},
    {"NO_PREVIOUS_STAGE_ERROR_0","IWKWC0021W: Nie mo\u017cna przenie\u015b\u0107 wybranych element\u00f3w, poniewa\u017c znajduj\u0105 si\u0119 ju\u017c one w pierwszym etapie przep\u0142ywu pracy."},
		{"PRERENDER_ITEM_NO_CONTENT_SET_1","IWKWC0009E: Nie mo\u017cna wst\u0119pnie renderowa\u0107 elementu, poniewa\u017c nie znaleziono tre\u015bci dla podanej \u015bcie\u017cki {0}."},
		{"PREVIOUS_STAGE_DISABLED_ERROR_0","IWKWC0020W: Nie mo\u017cna przenie\u015b\u0107 wybranych element\u00f3w, poniewa\u017c przenoszenie do poprzedniego etapu zosta\u0142o wy\u0142\u0105czone na bie\u017c\u0105cym etapie przep\u0142ywu pracy."},
		{"PREVIOUS_STAGE_ERROR_0","IWKWC0022E: Przeniesienie do poprzedniego etapu nie powiod\u0142o si\u0119."},
		{"PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1","IWKWC0049E: Dzia\u0142anie nie powiod\u0142o si\u0119. Projekt {0} zosta\u0142 odroczony do syndykowania."},
		{"PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0","IWKWC0047E: Pr\u00f3ba uruchomienia dzia\u0142ania wyj\u015bcia lub wej\u015bcia przep\u0142ywu pracy nie powiod\u0142a si\u0119."},
		{"PROJECT_PUBLISH_DRAFT_EXISTS_0","IWKWC0046E: Nie mo\u017cna usun\u0105\u0107 elementu, poniewa\u017c istnieje kopia robocza opublikowanego elementu."},
		{"PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0","IWKWC0045E: Nie mo\u017cna usun\u0105\u0107 elementu, poniewa\u017c istniej\u0105 odwo\u0142ania do elementu."},
		{"PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0","IWKWC0048E: Nie mo\u017cna okre\u015bli\u0107 podstawowej przyczyny tego niepowodzenia. Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d podczas aktualizowania tego elementu. Skontaktuj si\u0119 z administratorem."},
		{"REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0","IWKWC0016E: Nie mo\u017cna pobra\u0107 us\u0142ugi zdalnej. Wprowadzony adres URL jest niepoprawny, wskazany serwer nie zawiera produktu IBM Web Content Manager lub us\u0142uga Web Service zosta\u0142a niepoprawnie skonfigurowana i nie mo\u017cna jej znale\u017a\u0107. Szczeg\u00f3\u0142owe informacje znajduj\u0105 si\u0119 w dzienniku."},
		{"REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0","IWKWC0017E: Nie mo\u017cna wybra\u0107 biblioteki. Istniej\u0105 r\u00f3\u017cne biblioteki korzystaj\u0105ce z tej samej nazwy zar\u00f3wno po stronie syndykatora, jak i subskrybenta. S\u0105 to:"},
		{"REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0","IWKWC0018W: Czasy systemowe syndykatora i subskrybenta nie s\u0105 zsynchronizowane."},
		{"SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", "IWKWC0030E: Nie mo\u017cna znale\u017a\u0107 szablonu prezentacji przy u\u017cyciu identyfikatora {0}."},
		{"SERV_CANT_FIND_IDENTITY_1", "IWKWC0008W: Nie mo\u017cna znale\u017a\u0107 to\u017csamo\u015bci dla nazwy (rozpoznanego klucza odniesienia): {0}"},
		{"SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: Przekszta\u0142cony kod HTML ({0}) jest wi\u0119kszy ni\u017c domy\u015blna wielko\u015b\u0107 pami\u0119ci podr\u0119cznej. Ta sytuacja wp\u0142ywa na wydajno\u015b\u0107."},
		{"SERV_COULDNT_STORE_DOC_2", "IWKWC0006E: Nie mo\u017cna zapisa\u0107 elementu tre\u015bci WWW {0} z to\u017csamo\u015bci\u0105 {1}"},
		{"SERV_COULD_NOT_BE_FOUND_1","IWKWC0027W: Nie mo\u017cna znale\u017a\u0107 elementu tre\u015bci WWW o nast\u0119puj\u0105cym identyfikatorze: {0}."},
		{"SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1","IWKWC0028W: Niepoprawna informacja o \u015bcie\u017cce: {0}."},
		{"SERV_ERROR_PROCESSING_REQUEST_0","IWKWC0015E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas przetwarzania \u017c\u0105dania tre\u015bci WWW."},
		{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1","IWKWC0039E: Podczas \u017c\u0105dania renderowania nie znaleziono komponentu {0}."},
		{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2","IWKWC0038W: Dost\u0119p bez uprawnie\u0144 u\u017cytkownika {0} podczas renderowania komponentu {1}."},
		{"SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3","IWKWC0003W: B\u0142\u0105d podczas renderowania elementu typu: {0}. Nie mo\u017cna renderowa\u0107 komponentu wstawianego typu: {1} - wyj\u0105tek: {2}. Wy\u015bwietlanie b\u0119dzie kontynuowane."},
		{"SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2","IWKWC0044E: Znaleziono rekurencyjne odwo\u0142anie do komponentu ({0}, {1})."},
		{"SERV_SECURITY_UNAUTHORISED_ACCESS_1","IWKWC0026W: Dost\u0119p bez uprawnie\u0144: {0}."},
		{"SERV_SECURITY_UNAUTHORISED_ACCESS_2","IWKWC0010W: Dost\u0119p bez uprawnie\u0144 przez {0} - {1}"},
		{"SERV_SUBSCRIBER_CURRENTLY_INVALID_0", "IWKWC0002E: Subskrybent nie jest obecnie poprawny."},
		{"SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0","IWKWC0012W: Nie mo\u017cna utworzy\u0107 kopii roboczej. Element by\u0142 ju\u017c w stanie kopii roboczej"},
		{"SERV_WORKFLOW_NO_STAGES_0","IWKWC0001E: Przep\u0142yw pracy musi zawiera\u0107 co najmniej jeden etap przep\u0142ywu pracy."},
		{"SITEAREA_NOT_FOUND_1", "IWKWC0033E: Nie znaleziono obszaru serwisu {0}."},
		{"SITE_NOT_FOUND_1", "IWKWC0032E: Nie znaleziono serwisu {0}."},
    {"SVCSMGR_TRANS_ROLLBACK_1","IWKWC0040E: Operacja {0} nie powiod\u0142a si\u0119 i zosta\u0142a wycofana. W tym momencie nie zosta\u0142y zapisane \u017cadne dane."},
    {"SYND_CODE_NUMBER_1","IWKWC0004I: Nr kodu {0}"},
		{"UNABLE_TO_ACCESS_DCS_0","IWKWC0019W: Nie mo\u017cna uzyska\u0107 dost\u0119pu do us\u0142ug konwersji dokument\u00f3w."},
		{"UNAUTHORIZED_ITEM_VIEW_ACCESS_1","IWKWC0053W: Brak uprawnie\u0144 do wy\u015bwietlania elementu z unikalnym identyfikatorem {0}."},
		{"UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2","IWKWC0054W: Nie mo\u017cna wy\u015bwietli\u0107 elementu z unikalnym identyfikatorem {0}, poniewa\u017c u\u017cytkownik nie ma uprawnie\u0144 do wy\u015bwietlania jego biblioteki {1}."},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0","IWKWC0024E: Nie mo\u017cna przenie\u015b\u0107 do poprzedniego etapu, poniewa\u017c istniej\u0105 elementy potomne."},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0","IWKWC0023E: Nie mo\u017cna przenie\u015b\u0107 elementu do poprzedniego etapu, poniewa\u017c istnieje ju\u017c kopia robocza."},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0","IWKWC0025E: Nie mo\u017cna przenie\u015b\u0107 elementu do poprzedniego etapu, poniewa\u017c element nie jest uczestnikiem przep\u0142ywu pracy."},
  };
}
