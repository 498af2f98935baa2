/*
 * Supplies the Croatian text for the core content-manager messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks it when the base name is
 * com.ibm.workplace.wcm.resources.WCMCoreMessages and the requested locale is hr. The only state
 * is one static key/value table, built once when the class loads. getContents hands that table to
 * the ListResourceBundle base class, which turns it into its lookup map the first time a key is
 * asked for. Callers fetch a pattern by key and fill in its numbered placeholders. Any key that is
 * missing here is looked up in the parent bundle that getBundle links in, so this table may hold
 * only part of the base key set.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Holds no instance fields. ResourceBundle.getBundle finds the class by appending the locale
 * suffix to the base name and creates it through the public implicit no-argument constructor.
 * Renaming the class, dropping the _hr suffix or adding a constructor that takes arguments would
 * stop the default lookup from loading it for that locale.
 */
public class WCMCoreMessages_hr extends ListResourceBundle{

    /**
     * The ListResourceBundle base class calls this method when it builds its lookup. Each row must
     * be a two-element array holding a String key and a non-null value, or that loading fails with
     * an exception. Every value here is a String, so callers can use getString as well as
     * getObject without a ClassCastException.
     */
    public Object[][] getContents( )
    {
        // Returns the shared static table itself. Keys must stay unique, because the base class
        // copies the rows into a map one by one, so a repeated key keeps only one of its values
        // and the other text can never be reached. A key that exists only here, and not in the
        // base bundle, is found only for this locale.
        return resources;
    }
    
    /**
     * Each value starts with a message ID made of IWKWC, four digits and a severity letter (E, W
     * or I), followed by the Croatian text. Non-ASCII letters are written as Unicode escapes, so
     * the compiled strings do not depend on the source file's encoding. In every row, the number
     * after the key's last underscore equals the count of {n} placeholders in its pattern. For
     * example, the pattern for COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2
     * takes {0} as the subscriber name and {1} as a count of seconds, so the arguments sub1 and 30
     * give sub1 in quotes and 30 just before sekundi. The _0 keys, such as CONTENT_NOT_FOUND_0,
     * take no arguments. Under java.text.MessageFormat rules, a single apostrophe added to any of
     * this text would start a quoted section and hide the placeholders after it, so it would have
     * to be doubled.
     */
    private static final Object[][] resources =
    { { "ACCESS_CONTROL_CHECK_ERROR_2", "IWKWC0014E: Dogodila se gre\u0161ka pri provjeri kontrole pristupa za korisnika {0}. Poruka izuzetka: {1}" }, 
      { "BAD_PATH_INFO_1", "IWKWC0007E: Informacije staze {0} nisu va\u017ee\u0107e." }, 
      { "CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", "IWKWC0041E: Stavka {0} se ne mo\u017ee ukloniti iz projekta jer postoji odnos sa sljede\u0107om stavkom: {1}" }, 
      { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", "IWKWC0043E: Stavka {0} se ne mo\u017ee ukloniti iz projekta jer ima podre\u0111ene skice unutar projekta." }, 
      { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", "IWKWC0042E: Stavka {0} se ne mo\u017ee ukloniti iz projekta jer pripada nadre\u0111enoj skici unutar projekta." }, 
      { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: Udru\u017eiva\u010d ne mo\u017ee komunicirati s pretplatnikom \"{0}\"." }, 
      { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: Udru\u017eiva\u010d ne mo\u017ee komunicirati s pretplatnikom \"{0}\" jer je veza odbijena." }, 
      { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: Udru\u017eiva\u010d ne mo\u017ee komunicirati s pretplatnikom \"{0}\" jer je isteklo vrijeme povezivanja nakon {1} sekundi." }, 
      { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: Udru\u017eiva\u010d ne mo\u017ee komunicirati s pretplatnikom \"{0}\" jer se host ime pretplatnika ne mo\u017ee rije\u0161iti." }, 
      { "COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: Pretplatnik ne mo\u017ee komunicirati s udru\u017eiva\u010dem \"{0}\"." }, 
      { "COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: Pretplatnik ne mo\u017ee komunicirati s udru\u017eiva\u010dem \"{0}\" jer je veza odbijena." }, 
      { "COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: Pretplatnik ne mo\u017ee komunicirati s udru\u017eiva\u010dem \"{0}\" jer je isteklo vrijeme povezivanja nakon {1} sekundi." }, 
      { "COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: Pretplatnik ne mo\u017ee komunicirati s udru\u017eiva\u010dem \"{0}\" jer se host ime udru\u017eiva\u010da ne mo\u017ee rije\u0161iti." }, 
      { "CONTENT_NOT_FOUND_0", "IWKWC0034E: Stavka sadr\u017eaja nije na\u0111ena." }, 
      { "CONTENT_NOT_FOUND_1", "IWKWC0031E: Stavka sadr\u017eaja nije prona\u0111ena {0}." }, 
      { "FRAM_COULDNT_FIND_MODULE_CONFIG_1", "IWKWC0035E: Ne mo\u017ee se dohvatiti konfiguracija modula {0}." }, 
      { "FRAM_MAJOR_EXCEPTION_CAUGHT_1", "IWKWC0005E: Uhva\u0107en je zna\u010dajan izuzetak: {0}" }, 
      { "FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", "IWKWC0037E: Poku\u0161aj neovla\u0161tenog pristupa modulu {0}." }, 
      { "FRAM_NOT_VALID_MODULE_1", "IWKWC0036E: Ne mo\u017ee se u\u010ditati modul {0}." }, 
      { "LIBRARY_NOT_SHOWN_2", "IWKWC0055W: Ne mo\u017ee se gledati podatak s jednozna\u010dnim ID-om \"{0}\" jer njegova biblioteka \"{1}\" nije konfigurirana za prikaz u autorskom portletu." }, 
      { "MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: Podatak nije va\u017ee\u0107i da bude ozna\u010den za brisanje." }, 
      { "MEMBER_COULD_NOT_BE_FOUND_2", "IWKWC0029W: Korisnik {0} nije prona\u0111en u spremi\u0161tu korisnika. Razlog: {1}." }, 
      { "NO_PREVIOUS_STAGE_ERROR_0", "IWKWC0021W: Izabrane stavke se ne mogu premjestiti jer su ve\u0107 u prvom stupnju procesa rada." }, 
      { "PRERENDER_ITEM_NO_CONTENT_SET_1", "IWKWC0009E: Stavka se ne mo\u017ee predprikazati jer na specificiranoj stazi \"{0}\" nije prona\u0111en sadr\u017eaj." }, 
      { "PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: Izabrane stavke se ne mogu premjestiti jer je u trenutnom stupnju procesa rada onemogu\u0107eno premje\u0161tanje u prethodni stupanj." }, 
      { "PREVIOUS_STAGE_ERROR_0", "IWKWC0022E: Premje\u0161tanje u prethodni stupanj nije bilo uspje\u0161no." }, 
      { "PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: Akcija nije uspjela. Projekt {0} je odgo\u0111en u udru\u017eivanju." }, 
      { "PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: Izlazna ili ulazna akcija procesa rada se nije uspjela izvesti." }, 
      { "PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: Stavka se ne mo\u017ee obrisati jer za nju postoji skica." }, 
      { "PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: Stavka se ne mo\u017ee obrisati jer postoje reference na nju." }, 
      { "PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: Nije se mogao odrediti osnovni uzrok ove gre\u0161ke. Dogodila se neo\u010dekivana gre\u0161ka pri a\u017euriranju ove stavke. Kontaktirajte administratora" }, 
      { "REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", "IWKWC0016E: Ne mo\u017ee se dohvatiti udaljena usluga. URL koji ste upisali je pogre\u0161an, poslu\u017eitelj koji ste ozna\u010dili ne sadr\u017ei IBM Web Content Manager ili je Web servis pogre\u0161no konfiguriran i ne mo\u017ee se prona\u0107i. Potra\u017eite detalje u dnevniku" }, 
      { "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0", "IWKWC0017E: Ne mo\u017ee se izabrati knji\u017enica. Na udru\u017eiva\u010du i na pretplatniku postoje razli\u010dite knji\u017enice koje koriste isto ime. Te knji\u017enice su :" }, 
      { "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0", "IWKWC0018W: Sistemska vremena va\u0161eg udru\u017eiva\u010da i pretplatnika nisu sinkronizirana." }, 
      { "SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", "IWKWC0030E: Nije mogu\u0107e prona\u0107i prezentacijski predlo\u017eak upotrebom ID-a {0}." },
      { "SERV_CANT_FIND_IDENTITY_1", "IWKWC0008W: Ne mo\u017ee se prona\u0107i identitet za ime (rije\u0161eni klju\u010d reference): {0}" }, 
      { "SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: Konvertirani HTML ({0}) je ve\u0107i od defaultne veli\u010dine predmemorije. Ovo \u0107e imati utjecaj na performanse." }, 
      { "SERV_COULDNT_STORE_DOC_2", "IWKWC0006E: Ne mo\u017ee se spremiti stavka sadr\u017eaja: {0}, s identitetom: {1}" }, 
      { "SERV_COULD_NOT_BE_FOUND_1", "IWKWC0027W: Ne mo\u017ee se prona\u0107i stavka sadr\u017eaja sa sljede\u0107im id-om : {0}." }, 
      { "SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1", "IWKWC0028W: Neto\u010dne informacije staze : {0}." }, 
      { "SERV_ERROR_PROCESSING_REQUEST_0", "IWKWC0015E: Dogodila se gre\u0161ka prilikom obrade zahtjeva za Web sadr\u017eaj." }, 
      { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", "IWKWC0039E: Komponenta {0} nije prona\u0111ena za vrijeme zahtjeva za prikaz." }, 
      { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", "IWKWC0038W: Neovla\u0161teni pristup korisnika {0} za vrijeme prikaza komponente {1}." }, 
      { "SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3", "IWKWC0003W: Izuzetak kod prikaza tipa elementa: {0}. Ne mo\u017ee se prikazati umetnuta komponenta tipa: {1} - Izuzetak: {2}. Pretvorba \u0107e biti nastavljena." }, 
      { "SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: Prona\u0111ena je rekurzivna referenca na komponentu ({0}, {1})." }, 
      { "SERV_SECURITY_UNAUTHORISED_ACCESS_1", "IWKWC0026W: Neovla\u0161teni pristup za {0}." }, 
      { "SERV_SECURITY_UNAUTHORISED_ACCESS_2", "IWKWC0010W: Neovla\u0161teni pristup {0} - {1}" }, 
      { "SERV_SUBSCRIBER_CURRENTLY_INVALID_0", "IWKWC0002E: Pretplatnik trenutno nije va\u017ee\u0107i." }, 
      { "SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: Skica se ne mo\u017ee kreirati. Stavka je ve\u0107 u stanju skice" }, 
      { "SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: Proces rada mora sadr\u017eavati najmanje jedan stupanj procesa rada." },
      { "SITEAREA_NOT_FOUND_1", "IWKWC0033E: Podru\u010dje sjedi\u0161ta nije na\u0111eno {0}." },
      { "SITE_NOT_FOUND_1", "IWKWC0032E: Sjedi\u0161te nije na\u0111eno {0}." }, 
      { "SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: Operacija {0} nije bila uspje\u0161na i vra\u0107eno je prethodno stanje. Podaci nisu spremljeni u ovom trenutku." }, 
      { "SYND_CODE_NUMBER_1", "IWKWC0004I: Kod #{0}" }, 
      { "UNABLE_TO_ACCESS_DCS_0", "IWKWC0019W: Ne mo\u017ee se pristupiti uslugama konverzije dokumenata." }, 
      { "UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: Niste ovla\u0161teni za gledanje podatka s jednozna\u010dnim ID-om \"{0}\"." }, 
      { "UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: Ne mo\u017ee se gledati podatak s jednozna\u010dnim ID-om \"{0}\" jer niste ovla\u0161teni da gledate njegovu biblioteku \"{1}\"." }, 
      { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", "IWKWC0024E: Ne mo\u017ee se premjestiti u prethodni stupanj jer postoje podre\u0111eni." }, 
      { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0023E: Stavka se ne mo\u017ee premjestiti u prethodni stupanj jer ve\u0107 postoji skica." }, 
      { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: Stavka se ne mo\u017ee premjestiti u prethodni stupanj jer ne sudjeluje u procesu rada." }
    };
}
