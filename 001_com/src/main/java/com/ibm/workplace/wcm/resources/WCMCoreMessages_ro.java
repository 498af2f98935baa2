/*
 * Supplies Romanian text for the messages of the WCMCoreMessages bundle family, so that
 * ResourceBundle.getBundle picks this class when the requested locale is Romanian. The bundle
 * holds no state of its own beyond one static table of key and text pairs. ListResourceBundle
 * calls getContents to fill its lookup map, then answers getString by key. A key missing here is
 * looked up in the parent bundle, which is the less specific locale of the same base name. Callers
 * usually pass the looked-up text to a MessageFormat-style formatter with arguments that fill the
 * numbered placeholders.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

// Localization class file for this package

public class WCMCoreMessages_ro extends ListResourceBundle
{
	/**
	 * ListResourceBundle does not call this on every lookup. It calls it when it first needs the
	 * lookup map, then copies the pairs into that map. After that, getString and getObject read
	 * the map, so later edits to the table do not reach an instance that has already loaded it. A
	 * null key or a null value in the table makes that load fail with a NullPointerException.
	 */
	@Override
	public Object[][] getContents() {
		// Hands back the static table itself rather than a fresh array, so each bundle instance of
		// this class reads the same rows. The static field is set when the class is initialised,
		// which happens before any instance exists, so it is never null here even though it is
		// declared below this method.
		return 	resources;
	}
	
	private static final Object[][] resources = {
		
		{"FRAM_MAJOR_EXCEPTION_CAUGHT_1",						"IWKWC0005E: Excep\u0163ie important\u0103 prins\u0103: {0}"},
		{"FRAM_COULDNT_FIND_MODULE_CONFIG_1",					"IWKWC0035E: Nu a putut fi extras\u0103 configura\u0163ia pentru modulul {0}."},										
		{"FRAM_NOT_VALID_MODULE_1",								"IWKWC0036E: Nu a putut fi \u00eenc\u0103rcat modulul {0}."},
		{"FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1",			"IWKWC0037E: Acces neautorizat la modului {0} a fost \u00eencercat."},
		{"SITE_NOT_FOUND_1",									"IWKWC0032E: Site-ul nu a fost g\u0103sit {0}."},
		{"SITEAREA_NOT_FOUND_1",								"IWKWC0033E: Zona de site {0} nu a fost g\u0103sit\u0103."},
		{"CONTENT_NOT_FOUND_0",									"IWKWC0034E: Articolul curent nu a fost g\u0103sit."},										
		{"CONTENT_NOT_FOUND_1",									"IWKWC0031E: Articolul cu con\u0163inut nu a fost g\u0103sit {0}."},		
		{"PRERENDER_ITEM_NO_CONTENT_SET_1",						"IWKWC0009E: Nu a putut fi pre-randat articolul pentru c\u0103 nu a fost g\u0103sit con\u0163inut pentru calea specificat\u0103 \"{0}\"."},		
		{"SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1",			"IWKWC0030E: Nu poate fi localizat \u015fablonul de prezentare utiliz\u00e2nd identificatorul {0}."},		
		{"BAD_PATH_INFO_1",										"IWKWC0007E: Informa\u0163iile c\u0103ii {0} nu sunt valide."},
		{"SERV_SECURITY_UNAUTHORISED_ACCESS_1",					"IWKWC0026W: Acces neautorizat al {0}."},		
		{"SERV_SECURITY_UNAUTHORISED_ACCESS_2",					"IWKWC0010W: Acces neautorizat de c\u0103tre {0} - {1}"},		
		{"SERV_CANT_FIND_IDENTITY_1",							"IWKWC0008W: Nu a putut fi g\u0103sit\u0103 o identitate pentru nume (cheie de referin\u0163\u0103 rezolvat\u0103): {0}"},		{"SERV_COULD_NOT_BE_FOUND_1",							"IWKWC0027W: Articolul cu con\u0163inut web cu urm\u0103torul identificator nu a putut fi g\u0103sit: {0}."},
		{"SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1",				"IWKWC0028W: Informa\u0163ii cale incorecte: {0}."},		
		{"SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3",		"IWKWC0003W: Excep\u0163ie \u00een timpul rand\u0103rii tipului de element: {0}. Nu a putut fi randat\u0103 componenta inline de tipul: {1} - Excep\u0163ie: {2}. Se va continua reprezentarea."},
		{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1",	"IWKWC0039E: Componenta {0} nu a fost g\u0103sit\u0103 \u00een timpul cererii de randare."},
		{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", "IWKWC0038W: Acces neautorizat al utilizatorului {0} \u00een timpul rand\u0103rii componentei {1}."},
		{"SERV_COULDNT_STORE_DOC_2",							"IWKWC0006E: Nu a putut fi salvat articolul cu con\u0163inut web: {0}, cu identitatea: {1}"},
		{"SYND_CODE_NUMBER_1",									"IWKWC0004I: Cod #{0}"},
		{"SERV_SUBSCRIBER_CURRENTLY_INVALID_0",					"IWKWC0002E: Abonatul nu este valid \u00een prezent."},		
		{"SERV_CONVERSION_FILE_NOT_CACHED_1",					"IWKWC0013W: HTML-ul convertit ({0}) este mai mare dec\u00e2t dimensiune implicit\u0103 a memoriei cache. Aceasta va avea impact asupra performan\u0163ei."},
		{"SERV_ERROR_PROCESSING_REQUEST_0",						"IWKWC0015E: A ap\u0103rut o eroare \u00een timpul proces\u0103rii unei cereri cu con\u0163inut web."},				
		{"REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0",				"IWKWC0016E: Serviciul la distan\u0163\u0103 nu poate fi extras. Fie URL-ul introdus este incorect, fie serverul indicat de dumneavoastr\u0103 nu con\u0163ine IBM Web Content Manager sau serviciul web a fost configurat incorect \u015fi nu poate fi localizat. Verifica\u0163i istoricul pentru detalii suplimentare"},		{"REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0",				"IWKWC0017E: Nu a putut fi selectat\u0103 biblioteca. Exist\u0103 biblioteci diferite care utilizeaz\u0103 acela\u015fi nume \u015fi pe sindicalizatorul dumneavoastr\u0103 \u015fi la abonat. Acestea sunt:"},
		{"REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0",					"IWKWC0018W: Ora sistemului sindicalizatorului dumneavoastr\u0103 \u015fi a abonatului nu sunt sincronizate."},		
		{"SERV_WORKFLOW_NO_STAGES_0",							"IWKWC0001E: Fluxul de lucru trebuie s\u0103 con\u0163in\u0103 cel pu\u0163in o etap\u0103 de flux de lucru."},
		{"NO_PREVIOUS_STAGE_ERROR_0",							"IWKWC0021W: Articolele selectate nu pot fi mutate pentru c\u0103 se afl\u0103 deja \u00een prima etap\u0103 de flux de lucru."},
		{"PREVIOUS_STAGE_DISABLED_ERROR_0",						"IWKWC0020W: Articolele selectate nu pot fi mutate pentru c\u0103 mutarea la o etap\u0103 anterioar\u0103 a fost dezactivat\u0103 \u00een etapa curent\u0103 de flux de lucru."},
		{"PREVIOUS_STAGE_ERROR_0",								"IWKWC0022E: Mutarea la etapa anterioar\u0103 a fost f\u0103r\u0103 succes."},		
		{"SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: Nu a putut fi creat\u0103 o ciorn\u0103. Articolul se afla deja \u00een stare de ciorn\u0103"},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0",	"IWKWC0023E: Nu poate fi mutat un articol la etapa anterioar\u0103 pentru c\u0103 o ciorn\u0103 exist\u0103 deja."},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0","IWKWC0024E: Nu se poate muta la etapa anterioar\u0103 pentru c\u0103 un copil exist\u0103."},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: Nu poate fi mutat un articol la etapa anterioar\u0103 pentru c\u0103 articolul nu particip\u0103 la un flux de lucru."},		
		{"UNABLE_TO_ACCESS_DCS_0",								"IWKWC0019W: Nu au putut fi accesate serviciile de conversie documente."},
		{"MEMBER_COULD_NOT_BE_FOUND_2",							"IWKWC0029W: Utilizatorul {0} nu a putut fi g\u0103sit \u00een magazia utilizatorului. Motiv: {1}."},
		{"PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1",			"IWKWC0049E: Ac\u0163iunea  a e\u015fuat. Proiectul {0} este am\u00eenat pentru sindicalizare."},
		{"PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0",					"IWKWC0047E: A e\u015fuat rularea ac\u0163iunii fluxului de lucru de ie\u015fire sau intrare."},
		{"PROJECT_PUBLISH_DRAFT_EXISTS_0",						"IWKWC0046E: Nu a putut fi \u015fters articolul pentru c\u0103 exist\u0103 o ciorn\u0103 la articolul publicat."},
		{"PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0",				"IWKWC0045E: Nu a putut fi \u015fters articolul pentru c\u0103 exist\u0103 referin\u0163e la articol."},
		{"PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0",				"IWKWC0048E: Nu a putut fi determinat\u0103 cauza r\u0103d\u0103cin\u0103 a acestei e\u015fu\u0103ri. O eroare nea\u015fteptat\u0103 a ap\u0103rut \u00een timpul actualiz\u0103rii acestui articol. Contacta\u0163i administratorul dumneavoastr\u0103"},		
		{"MARK_FOR_DELETION_FAILED_EXCEPTION_0",				"IWKWC0050E: Articol nu este valid pentru marcarea de \u015ftergere."},
		{"SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: A fost \u00eent\u00e2lnit\u0103 o referin\u0163\u0103 recursiv\u0103 la componenta ({0}, {1})."},
		{"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1",		"IWKWC0042E: Nu poate fi \u00eenl\u0103turat articolul {0} din proiect pentru c\u0103 articolul apar\u0163ine unui p\u0103rinte ciorn\u0103 din proiect."},
		{"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1",		"IWKWC0043E: Nu poate fi \u00eenl\u0103turat articolul {0} din proiect pentru c\u0103 articolul are un copil ciorn\u0103 \u00een proiect."},
		{"CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2","IWKWC0041E: Nu poate fi \u00eenl\u0103turat articolul {0} din proiect pentru c\u0103 rela\u0163ia cu ciorn\u0103 exist\u0103 cu urm\u0103torul articol: {1}"},
		{"SVCSMGR_TRANS_ROLLBACK_1",							"IWKWC0040E: Opera\u0163ia {0} a fost f\u0103r\u0103 succes \u015fi a fost derulat\u0103 \u00eenapoi. Nicio dat\u0103 nu a fost salvat\u0103 \u00een acest moment."},		
		{"UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2",					"IWKWC0054W: Nu se poate vizualiza articolul cu id-ul unic \"{0}\" deoarece nu sunte\u0163i autorizat s\u0103 \u00eei vede\u0163i biblioteca \"{1}\"."},
		{"UNAUTHORIZED_ITEM_VIEW_ACCESS_1",						"IWKWC0053W: Nu sunte\u0163i autorizat s\u0103 vizualiza\u0163i acest articol cu id unic \"{0}\"."},
		{"LIBRARY_NOT_SHOWN_2",									"IWKWC0055W: Nu se poate vizualiza articolul cu id-ul unic \"{0}\" deoarece biblioteca sa \"{1}\" nu este configurat\u0103 pentru afi\u015fare \u00een portletul de crea\u0163ie."},
		{"ACCESS_CONTROL_CHECK_ERROR_2",						"IWKWC0014E: O eroare a ap\u0103rut la verificarea controlului accesului pentru utilizatorul {0}. Mesajul de excep\u0163ie este: {1}"},
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_1",				"IWKWC0051E: Abonatul nu a putut comunica cu sindicalizatorul \"{0}\"."},
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: Abonatul nu a putut comunica cu sindicalizatorul \"{0}\" deoarece conexiunea a fost refuzat\u0103."},
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: Abonatul nu a putut comunica cu sindicalizatorul \"{0}\" deoarece conexiunea a expirat dup\u0103 {1} secunde."},
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: Abonatul nu a putut comunica cu sindicalizatorul \"{0}\" deoarece numele gazd\u0103 sindicalizator nu a putut fi rezolvat."},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_1",				"IWKWC0052E: Sindicalizatorul nu a putut comunica cu abonatul \"{0}\"."},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: Sindicalizatorul nu a putut comunica cu abonatul \"{0}\" deoarece conexiunea a fost refuzat\u0103."},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: Sindicalizatorul nu a putut comunica cu sindicalizatorul \"{0}\" deoarece conexiunea a expirat dup\u0103 {1} secunde."},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: Sindicalizatorul nu a putut comunica cu abonatul \"{0}\" deoarece numele gazd\u0103 abonat nu a putut fi rezolvat."}		
				
	};
}
