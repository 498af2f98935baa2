/*
 * Supplies the Dutch texts for a set of web content management messages as a ListResourceBundle,
 * mapping each message key to a translated text. Because the class name ends in _nl,
 * ResourceBundle.getBundle picks it for a Dutch locale under the WCMCoreMessages base name and
 * falls back to a parent bundle for any key missing here. The bundle's only state is one static
 * key and text table, which getContents hands to the ListResourceBundle machinery. Callers look
 * texts up by key and fill the numbered placeholders themselves.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table, so each instance returns the same texts.
 * Every lookup, key listing and parent fallback is left to ListResourceBundle, which reads
 * getContents when it first needs a key.
 */
public class WCMCoreMessages_nl extends ListResourceBundle {

    private static final Object[][] resources = {
        {"BAD_PATH_INFO_1", "IWKWC0007E: De padgegevens {0} zijn ongeldig."},
        {"SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: Bewerking {0} is niet gelukt en is teruggedraaid (rollback). Er zijn op dit punt geen gegevens opgeslagen."},
        {"CONTENT_NOT_FOUND_0", "IWKWC0034E: Contentitem is niet gevonden."},
        {"MEMBER_COULD_NOT_BE_FOUND_2", "IWKWC0029W: De gebruiker {0} is niet aangetroffen in de gebruikersrepository. Oorzaak: {1}."},
        {"SITE_NOT_FOUND_1", "IWKWC0032E: Site {0} is niet gevonden."},
        {"SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: De werkstroom moet ten minste \u00e9\u00e9n werkstroomstadium bevatten."},
        {"SERV_SUBSCRIBER_CURRENTLY_INVALID_0", "IWKWC0002E: De abonnee is momenteel niet geldig."},
        {"NO_PREVIOUS_STAGE_ERROR_0", "IWKWC0021W: De geselecteerde items kunnen niet worden verplaatst, want ze staan al in het eerste stadium van de werkstroom."},
        {"PRERENDER_ITEM_NO_CONTENT_SET_1", "IWKWC0009E: Het item kan niet vooraf worden weergegeven (pre-rendering), want er is geen content gevonden voor het opgegeven pad \"{0}\"."},
        {"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", "IWKWC0024E: Verplaatsing naar vorig stadium is niet mogelijk, want er zijn onderliggende items aanwezig."},
        {"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", "IWKWC0042E: Item {0} kan niet uit het project worden verwijderd, want het behoort tot een bovenliggend conceptitem binnen het project."},
        {"COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: De abonnee kan niet communiceren met de syndicator \"{0}\"."},
        {"REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0", "IWKWC0018W: De systeemtijd van uw syndicator is niet gesynchroniseerd met die van de abonnee."},
        {"REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", "IWKWC0016E: De service op afstand kan niet worden opgehaald. De opgegeven URL is onjuist, of IBM Web Content Manager staat niet op de server die u hebt aangegeven, of de webservice is onjuist geconfigureerd en niet gevonden. Kijk in het logboek voor meer details."},
        {"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: Een bepaald item kan niet naar het vorige stadium worden verplaatst, want dat item neemt niet deel aan een werkstroom."},
        {"SYND_CODE_NUMBER_1", "IWKWC0004I: Code #{0}"},
        {"UNABLE_TO_ACCESS_DCS_0", "IWKWC0019W: Geen toegang tot documentconversieservices."},
        {"SERV_SECURITY_UNAUTHORISED_ACCESS_2", "IWKWC0010W: Niet-geautoriseerde toegang door {0} - {1}"},
        {"SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: De geconverteerde HTML ({0}) is groter dan de standaard cachegrootte. Dit heeft invloed op de prestaties."},
        {"UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: U bent niet gemachtigd voor het afbeelden van het item met uniek ID \"{0}\"."},
        {"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", "IWKWC0043E: Item {0} kan niet uit het project worden verwijderd, want het heeft onderliggende conceptitems binnen het project."},
        {"PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: De geselecteerde items kunnen niet worden verplaatst, want verplaatsing naar een eerder stadium is voor het huidige werkstroomstadium uitgeschakeld."},
        {"SERV_COULD_NOT_BE_FOUND_1", "IWKWC0027W: Het webcontentitem met het volgende ID is niet gevonden: {0}."},
        {"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0023E: Een bepaald item kan niet naar het vorige stadium worden verplaatst, want er is al een conceptversie aanwezig."},
        {"CONTENT_NOT_FOUND_1", "IWKWC0031E: Contentitem {0} is niet gevonden."},
        {"FRAM_COULDNT_FIND_MODULE_CONFIG_1", "IWKWC0035E: De configuratie voor module {0} kan niet worden opgehaald."},
        {"FRAM_NOT_VALID_MODULE_1", "IWKWC0036E: Module {0} kan niet worden geladen."},
        {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: De syndicator kan niet communiceren met de abonnee \"{0}\", want de verbinding is geweigerd."},
        {"COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: De abonnee kan niet communiceren met de syndicator \"{0}\", want de verbinding is geweigerd."},
        {"COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: De abonnee kan niet communiceren met de syndicator \"{0}\", want na {1} seconden trad er een time-out met de verbinding op."},
        {"MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: Het item kan niet worden gemarkeerd voor verwijdering."},
        {"ACCESS_CONTROL_CHECK_ERROR_2", "IWKWC0014E: Er is een fout opgetreden bij het controleren van de toegangsmachtigingen voor gebruiker {0}. Het uitzonderingsbericht is: {1}"},
        {"PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: Item kan niet worden gewist, want er bestaat een conceptversie van het gepubliceerde item."},
        {"COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: De abonnee kan niet communiceren met de syndicator \"{0}\", want de hostnaam van de syndicator kan niet worden omgezet."},
        {"SERV_CANT_FIND_IDENTITY_1", "IWKWC0008W: Identiteit is niet gevonden voor naam (omgezette verwijzingssleutel): {0}"},
        {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: De syndicator kan niet communiceren met de abonnee \"{0}\", want na {1} seconden trad er een time-out met de verbinding op."},
        {"SERV_ERROR_PROCESSING_REQUEST_0", "IWKWC0015E: Er is een fout opgetreden bij het verwerken van een aanvraag voor webcontent."},
        {"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", "IWKWC0038W: Niet-geautoriseerde toegang door gebruiker {0} terwijl de component {1} werd weergegeven."},
        {"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", "IWKWC0039E: De component {0} is niet gevonden bij een weergaveaanvraag."},
        {"FRAM_MAJOR_EXCEPTION_CAUGHT_1", "IWKWC0005E: Belangrijke uitzondering opgetreden: {0}"},
        {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: De syndicator kan niet communiceren met de abonnee \"{0}\", want de hostnaam van de abonnee kan niet worden omgezet."},
        {"PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: De actie bij het binnenkomen of verlaten van de werkstroom kon niet worden uitgevoerd."},
        {"PREVIOUS_STAGE_ERROR_0", "IWKWC0022E: Het verplaatsen naar het vorige stadium is mislukt."},
        {"SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1", "IWKWC0028W: Onjuiste padgegevens: {0}."},
        {"REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0", "IWKWC0017E: Bibliotheek kan niet worden geselecteerd. Er zijn op uw syndicator en uw abonnee verschillende bibliotheken die dezelfde naam gebruiken. Het gaat om:"},
        {"PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: Item kan niet worden gewist, want er zijn nog verwijzingen naar het item aanwezig."},
        {"FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", "IWKWC0037E: Poging tot niet-geautoriseerde toegang tot {0}."},
        {"SITEAREA_NOT_FOUND_1", "IWKWC0033E: Sitegebied {0} is niet gevonden."},
        {"SERV_SECURITY_UNAUTHORISED_ACCESS_1", "IWKWC0026W: Niet-geautoriseerde toegang tot {0}."},
        {"PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: De hoofdoorzaak van deze fout kan niet worden vastgesteld. Bij het bijwerken van dit item is er een onvoorziene fout opgetreden. Neem contact op met de beheerder"},
        {"SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: Recursieve verwijzing naar de component ({0}, {1}) aangetroffen."},
        {"PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: Actie is mislukt. Project {0} is uitgesteld naar syndicatie."},
        {"SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: Conceptversie kan niet worden gemaakt. Het item bevindt zich al in een conceptstatus."},
        {"SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3", "IWKWC0003W: Uitzondering bij weergeven van elementtype: {0}. Inline component van type {1} kan niet worden weergegeven. Uitzondering: {2}. Weergave wordt voortgezet."},
        {"UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: Het item met uniek ID \"{0}\" kan niet worden afgebeeld omdat u niet bent gemachtigd voor toegang tot de bibliotheek ervan, \"{1}\"."},
        {"LIBRARY_NOT_SHOWN_2", "IWKWC0055W: Het item met uniek ID \"{0}\" kan niet worden afgebeeld omdat de bibliotheek ervan, \"{1}\", niet is geconfigureerd om te worden weergegeven in de authoringportlet."},
        {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: De syndicator kan niet communiceren met de abonnee\"{0}\"."},
        {"CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", "IWKWC0041E: Item {0} kan niet uit het project worden verwijderd, want er bestaat een conceptrelatie met het volgende item: {1}"},
        {"SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", "IWKWC0030E: De presentatiesjabloon is niet gevonden aan de hand van ID {0}."},
        {"SERV_COULDNT_STORE_DOC_2", "IWKWC0006E: Webcontentitem {0} met identiteit {1} kan niet worden opgeslagen."},
    };

    /**
     * Returns the static table itself rather than a copy, and ListResourceBundle reads it once to
     * build its lookup, so a new message needs only a new row above.
     */
    public  Object[][] getContents(){ return resources; }

}
