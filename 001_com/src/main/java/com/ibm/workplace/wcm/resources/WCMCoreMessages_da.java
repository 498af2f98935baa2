/*
 * Supplies the Danish-language text for a set of web content messages as a Java resource bundle:
 * each key maps to a localized string that may carry numbered placeholders such as {0} and {1} for
 * values filled in at run time. The class keeps one static key/value table, and the inherited
 * ListResourceBundle machinery reads it through getContents to answer lookups by key. Code that
 * requests the bundle for a Danish locale through ResourceBundle.getBundle is routed here by the
 * standard "_da" name suffix, and any key absent from this table is sought in the parent bundle
 * that getBundle chains in, if one exists.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be written; key lookup, getKeys and
 * fallback to a parent bundle come from the JDK base class.
 */
public class WCMCoreMessages_da extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it first needs a value and copies the pairs into its own
     * lookup map, so the array is read when lookups begin rather than on every getString call.
     */
    public Object[][] getContents() {
        // The same static array is handed back on every call, since all instances share one table;
        // nothing here builds or changes entries per call.
        return resources;
    }

    static final private Object[][] resources = {
    	{"ACCESS_CONTROL_CHECK_ERROR_2", "IWKWC0014E: Der er opst\u00e5et en fejl under kontrol af adgang for bruger {0}. Undtagelsesmeddelelsen er: {1}"},
    	{"BAD_PATH_INFO_1", "IWKWC0007E: Stioplysningerne {0} er ikke gyldige."},
    	{"CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", "IWKWC0041E: Elementet {0} kan ikke fjernes fra projektet, fordi der findes en kladderelation til f\u00f8lgende element: {1}"},
    	{"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", "IWKWC0043E: Elementet {0} kan ikke fjernes fra projektet, fordi det har underordnede kladdeelementer i projektet."},
    	{"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", "IWKWC0042E: Elementet {0} kan ikke fjernes fra projektet, fordi det h\u00f8rer til et overordnet kladdeelement i projektet."},
    	{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: Syndikatoren kan ikke kommunikere med abonnenten \"{0}\"."},
    	{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: Syndikatoren kan ikke kommunikere med abonnenten \"{0}\", fordi forbindelsen blev afvist."},
    	{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: Syndikatoren kan ikke kommunikere med abonnenten\"{0}\", fordi tidsfristen for forbindelsen udl\u00f8b efter {1} sekunder."},
    	{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: Syndikatoren kan ikke kommunikere med abonnenten \"{0}\", fordi abonnentv\u00e6rtsnavnet ikke kunne behandles."},
    	{"COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: Abonnenten kan ikke kommunikere med syndikatoren \"{0}\"."},
    	{"COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: Abonnenten kan ikke kommunikere med syndikatoren \"{0}\", fordi forbindelsen blev afvist."},
    	{"COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: Abonnenten kan ikke kommunikere med syndikatoren \"{0}\", fordi tidsfristen for forbindelsen udl\u00f8b efter {1} sekunder."},
    	{"COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: Abonnenten kan ikke kommunikere med syndikatoren \"{0}\", fordi syndikatorv\u00e6rtsnavnet ikke kunne behandles."},
    	{"CONTENT_NOT_FOUND_0", "IWKWC0034E: Indholdselementet blev ikke fundet."},
    	{"CONTENT_NOT_FOUND_1", "IWKWC0031E: Indholdselementet {0} blev ikke fundet."},
    	{"FRAM_COULDNT_FIND_MODULE_CONFIG_1", "IWKWC0035E: Konfigurationen for modulet {0} kan ikke hentes."},
    	{"FRAM_MAJOR_EXCEPTION_CAUGHT_1", "IWKWC0005E: Der er registreret en st\u00f8rre undtagelse: {0}"},
    	{"FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", "IWKWC0037E: Fors\u00f8g p\u00e5 uautoriseret adgang til modulet {0}."},
    	{"FRAM_NOT_VALID_MODULE_1", "IWKWC0036E: Modulet {0} kan ikke indl\u00e6ses."},
    	{"LIBRARY_NOT_SHOWN_2", "IWKWC0055W: Kan ikke f\u00e5 vist elementet med den entydige id \"{0}\", fordi dets bibliotek \"{1}\" ikke er konfigureret til at blive vist i redigeringsminiportalen."},
    	{"MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: Elementet er ikke gyldigt til at markeres til sletning."},
    	{"MEMBER_COULD_NOT_BE_FOUND_2", "IWKWC0029W: Brugeren {0} blev ikke fundet i brugeropbevaringsstedet. \u00c5rsag: {1}."},
    	{"NO_PREVIOUS_STAGE_ERROR_0", "IWKWC0021W: De valgte elementer kan ikke flyttes, da de allerede befinder sig p\u00e5 f\u00f8rste trin i arbejdsgangen."},
    	{"PRERENDER_ITEM_NO_CONTENT_SET_1", "IWKWC0009E: Elementet kan ikke gengives forud, da der ikke er fundet noget indhold for den angivne sti: \"{0}\"."},
    	{"PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: De valgte elementer kan ikke flyttes, da flytning til forrige trin er deaktiveret i det aktuelle arbejdsgangstrin."},
    	{"PREVIOUS_STAGE_ERROR_0", "IWKWC0022E: Elementerne kunne ikke flyttes til forrige trin."},
    	{"PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: Funktion  blev ikke udf\u00f8rt. Projektet {0} er udskudt til syndikering."},
    	{"PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: Afslutnings- eller indgangsarbejdsgangsfunktionen kunne ikke udf\u00f8res."},
    	{"PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: Elementet kan ikke slettes, da der findes en kladde til det publicerede element."},
    	{"PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: Elementet kan ikke slettes, da der findes referencer til det."},
    	{"PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: Hoved\u00e5rsagen til fejlen kan ikke fastl\u00e6gges. Der er opst\u00e5et en uventet fejl under opdatering af elementet. Kontakt administratoren."},
    	{"REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", "IWKWC0016E: Det eksterne serviceprogram kan ikke hentes. Enten har du angivet en forkert URL, den angivne server indeholder ikke IBM Web Content Manager, eller ogs\u00e5 er webserviceprogrammet konfigureret forkert og blev ikke fundet. Unders\u00f8g, om logfilen indeholder flere oplysninger."},
    	{"REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0", "IWKWC0017E: Biblioteket kan ikke v\u00e6lges. Forskellige biblioteker bruger samme navn p\u00e5 b\u00e5de syndikatoren og abonnenten. De er:"},
    	{"REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0", "IWKWC0018W: Syndikatorens og abonnentens systemtid er ikke synkroniseret."},
    	{"SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", "IWKWC0030E: Kan ikke finde pr\u00e6sentationsskabelon med id {0}."},
    	{"SERV_CANT_FIND_IDENTITY_1", "IWKWC0008W: Kan ikke finde en identitet til navnet (l\u00f8st referencen\u00f8gle): {0}"},
    	{"SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: Den konverterede HTML ({0}) er st\u00f8rre end standardcachest\u00f8rrelsen. Det p\u00e5virker ydeevnen."},
    	{"SERV_COULDNT_STORE_DOC_2", "IWKWC0006E: Webindholdselementet {0} med id''en {1} kan ikke gemmes"},
    	{"SERV_COULD_NOT_BE_FOUND_1", "IWKWC0027W: Webindholdselementet med f\u00f8lgende id blev ikke fundet: {0}."},
    	{"SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1", "IWKWC0028W: Forkerte stioplysninger: {0}."},
    	{"SERV_ERROR_PROCESSING_REQUEST_0", "IWKWC0015E: Der er opst\u00e5et en fejl under behandling af en webindholdsanmodning."},
    	{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", "IWKWC0039E: Komponent {0} blev ikke fundet under anmodning om gengivelse."},
    	{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", "IWKWC0038W: Uautoriseret adgang fra bruger {0} under gengivelse af komponent {1}."},
    	{"SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3", "IWKWC0003W: Undtagelse under gengivelse af elementtype: {0}. Kan ikke gengive indlejret komponent med typen {1}. Undtagelse: {2}. Forts\u00e6tter med at gengive."},
    	{"SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: Fundet rekursiv reference til komponenten ({0}, {1})."},
    	{"SERV_SECURITY_UNAUTHORISED_ACCESS_1", "IWKWC0026W: Uautoriseret fors\u00f8g p\u00e5 adgang til {0}."},
    	{"SERV_SECURITY_UNAUTHORISED_ACCESS_2", "IWKWC0010W: Uautoriseret adgang fra {0} - {1}"},
    	{"SERV_SUBSCRIBER_CURRENTLY_INVALID_0", "IWKWC0002E: Abonnenten er ikke gyldig i \u00f8jeblikket."},
    	{"SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: Kladde kan ikke oprettes. Elementet er allerede i kladdetilstand."},
    	{"SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: Arbejdsgangen skal indeholde mindst \u00e9t arbejdsgangstrin."},
    	{"SITEAREA_NOT_FOUND_1", "IWKWC0033E: Webstedsomr\u00e5de ikke fundet: {0}."},
    	{"SITE_NOT_FOUND_1", "IWKWC0032E: Websted ikke fundet: {0}."},
    	{"SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: Funktionen {0} kunne ikke gennemf\u00f8res, og der er udf\u00f8rt rollback af den. Ingen data er blevet gemt."},
    	{"SYND_CODE_NUMBER_1", "IWKWC0004I: Kode #{0}"},
    	{"UNABLE_TO_ACCESS_DCS_0", "IWKWC0019W: Kan ikke f\u00e5 adgang til serviceprogrammer til dokumentkonvertering."},
    	{"UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: Du er ikke autoriseret til at f\u00e5 vist elementet med den entydige id \"{0}\"."},
    	{"UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: Kan ikke f\u00e5 vist elementet med den entydige id\"{0}\", fordi du ikke har autorisation til at f\u00e5 vist dets bibliotek \"{1}\"."},
    	{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", "IWKWC0024E: Kan ikke flytte til forrige trin, fordi der findes underordnede."},
    	{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0023E: Et element kan ikke flyttes til forrige trin, fordi der allerede findes en kladde."},
    	{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: Et element kan ikke flyttes til forrige trin, fordi elementet ikke indg\u00e5r i en arbejdsgang."},
    };
}
