/*
 * Supplies the Hungarian texts for the core web content messages as a
 * java.util.ListResourceBundle, so ResourceBundle.getBundle selects it for a Hungarian locale
 * through the _hu suffix on the base bundle name. The base class calls getContents on the first
 * lookup and indexes the returned key/message pairs. After that, getString or getObject answers
 * each key from that index. The only state is the static resources table, which is built once when
 * the class is initialised and shared by every instance. Callers need no call order, because
 * getBundle does the loading.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * This class provides the core web content messages in Hungarian.
 */
public class WCMCoreMessages_hu extends ListResourceBundle 
{
    /**
     * Returns the resources table itself: the same array on every call, not a copy.
     * ListResourceBundle reads each row as a pair, with column 0 as the String key and column 1 as
     * the message, and stores them in a map. Row order therefore does not affect lookup, which is
     * why IWKWC0002E can come before IWKWC0001E. A key that is not found here falls through to the
     * parent bundle that getBundle chained in. If no bundle in the chain has the key, getString
     * throws MissingResourceException.
     */
    public Object[][] getContents() 
    {
        // resources is declared after this method, but it is a static field, so it is fully
        // initialised when the class loads, before any instance exists to call getContents. This
        // return therefore never yields null.
        return resources;
    }

    private static final Object[][] resources = 
    {
            { "SERV_SUBSCRIBER_CURRENTLY_INVALID_0", "IWKWC0002E: Az el\u0151fizet\u0151 jelenleg nem \u00e9rv\u00e9nyes." },
            { "SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: A munkafolyamatnak legal\u00e1bb egy szakaszt kell tartalmaznia." },
            { "SERV_COULDNT_STORE_DOC_2", "IWKWC0006E: Nem siker\u00fclt a webtartalom elem ment\u00e9se: {0}, azonoss\u00e1g: {1}" },
            { "SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: A(z) {0} m\u0171velet sikertelen volt \u00e9s vissza lett g\u00f6rgetve. Nem lettek adatok mentve ezen a ponton." },
            { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", "IWKWC0039E: A(z) {0} \u00f6sszetev\u0151 nem tal\u00e1lhat\u00f3 az el\u0151\u00e1ll\u00edt\u00e1si k\u00e9r\u00e9s sor\u00e1n." },
            { "MEMBER_COULD_NOT_BE_FOUND_2", "IWKWC0029W: A(z) {0} felhaszn\u00e1l\u00f3 nem tal\u00e1lhat\u00f3 a felhaszn\u00e1l\u00f3lerakatban. Ok: {1}." },
            { "SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: Rekurz\u00edv hivatkoz\u00e1s a(z) ({0}, {1}) \u00f6sszetev\u0151re." },
            { "ACCESS_CONTROL_CHECK_ERROR_2", "IWKWC0014E: Hiba t\u00f6rt\u00e9nt a(z) {0} felhaszn\u00e1l\u00f3 hozz\u00e1f\u00e9r\u00e9s-fel\u00fcgyeleti ellen\u0151rz\u00e9se sor\u00e1n. A kiv\u00e9tel\u00fczenet: {1}" },
            { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", "IWKWC0038W: Jogosulatlan hozz\u00e1f\u00e9r\u00e9s a(z) {0} felhaszn\u00e1l\u00f3t\u00f3l a(z) {1} \u00f6sszetev\u0151 el\u0151\u00e1ll\u00edt\u00e1sa sor\u00e1n." },
            { "FRAM_COULDNT_FIND_MODULE_CONFIG_1", "IWKWC0035E: Nem lehet lek\u00e9rni a(z) {0} modulhoz tartoz\u00f3 konfigur\u00e1ci\u00f3t." },
            { "FRAM_NOT_VALID_MODULE_1", "IWKWC0036E: A(z) {0} modul nem t\u00f6lthet\u0151 be." },
            { "FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", "IWKWC0037E: Jogosulatlan hozz\u00e1f\u00e9r\u00e9si k\u00eds\u00e9rlet a(z) {0} modulhoz." },
            { "FRAM_MAJOR_EXCEPTION_CAUGHT_1", "IWKWC0005E: F\u0151 kiv\u00e9tel: {0}" },
            { "SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3", "IWKWC0003W: Kiv\u00e9tel t\u00f6rt\u00e9nt az elemt\u00edpus el\u0151\u00e1ll\u00edt\u00e1sa sor\u00e1n: {0}. A(z) {1} t\u00edpus\u00fa bels\u0151 \u00f6sszetev\u0151 el\u0151\u00e1ll\u00edt\u00e1sa meghi\u00fasult - Kiv\u00e9tel: {2}. Az el\u0151\u00e1ll\u00edt\u00e1s folytat\u00f3dik." },
            { "SERV_ERROR_PROCESSING_REQUEST_0", "IWKWC0015E: Hiba t\u00f6rt\u00e9nt egy webtartalom k\u00e9r\u00e9s feldolgoz\u00e1sa sor\u00e1n." },
            { "PRERENDER_ITEM_NO_CONTENT_SET_1", "IWKWC0009E: Az elem el\u0151zetes el\u0151\u00e1ll\u00edt\u00e1sa nem lehets\u00e9ges, mert nem tal\u00e1lhat\u00f3 tartalom a megadott \u00fatvonalon: \"{0}\"." },
            { "CONTENT_NOT_FOUND_0", "IWKWC0034E: A tartalomelem nem tal\u00e1lhat\u00f3." },
            { "CONTENT_NOT_FOUND_1", "IWKWC0031E: A(z) {0} tartalomelem nem tal\u00e1lhat\u00f3." },
            { "REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", "IWKWC0016E: A t\u00e1voli szolg\u00e1ltat\u00e1st nem siker\u00fclt lek\u00e9rni. Vagy a megadott URL helytelen, vagy a jelzett kiszolg\u00e1l\u00f3 nem tartalmaz IBM Web Content Manager term\u00e9ket, vagy a webszolg\u00e1ltat\u00e1s helytelen\u00fcl van konfigur\u00e1lva \u00e9s nem tal\u00e1lhat\u00f3. R\u00e9szletek\u00e9rt n\u00e9zze meg a napl\u00f3t." },
            { "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0", "IWKWC0018W: A k\u00f6zread\u00f3 \u00e9s az el\u0151fizet\u0151 rendszerideje nincs szinkroniz\u00e1lva." },
            { "SERV_SECURITY_UNAUTHORISED_ACCESS_2", "IWKWC0010W: Jogosulatlan hozz\u00e1f\u00e9r\u00e9s a k\u00f6vetkez\u0151t\u0151l: {0} - {1}" },
            { "SERV_SECURITY_UNAUTHORISED_ACCESS_1", "IWKWC0026W: Jogosulatlan hozz\u00e1f\u00e9r\u00e9s a k\u00f6vetkez\u0151h\u00f6z: {0}." },
            { "SERV_COULD_NOT_BE_FOUND_1", "IWKWC0027W: Az al\u00e1bbi azonos\u00edt\u00f3j\u00fa webtartalom elem nem tal\u00e1lhat\u00f3: {0}." },
            { "SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1", "IWKWC0028W: Helytelen \u00fatvonal-inform\u00e1ci\u00f3k: {0}." },
            { "MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: Az elem t\u00edpusa t\u00f6rl\u00e9sre jel\u00f6l\u00e9shez nem \u00e9rv\u00e9nyes." },
            { "PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: A m\u0171velet meghi\u00fasult. A(z) {0} projekt k\u00f6zread\u00e1sa elhalasztva." },
            { "PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: A munkafolyamat kil\u00e9p\u00e9si vagy bel\u00e9p\u00e9si m\u0171velet nem futott." },
            { "PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: Az elem nem t\u00f6r\u00f6lhet\u0151, mivel l\u00e9tezik egy v\u00e1zlat a k\u00f6zz\u00e9tett elemhez." },
            { "PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: Az elem nem t\u00f6r\u00f6lhet\u0151, mivel l\u00e9teznek az elemre mutat\u00f3 hivatkoz\u00e1sok." },
            { "PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: Nem siker\u00fclt meg\u00e1llap\u00edtani a hiba eredend\u0151 ok\u00e1t. V\u00e1ratlan hiba t\u00f6rt\u00e9nt az elem friss\u00edt\u00e9se sor\u00e1n. Vegye fel a kapcsolatot az adminisztr\u00e1torral." },
            { "CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", "IWKWC0041E: A(z) {0} elem nem t\u00e1vol\u00edthat\u00f3 el a projektb\u0151l, mert v\u00e1zlat viszony \u00e1ll fenn az al\u00e1bbi elemmel: {1}" },
            { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", "IWKWC0042E: A(z) {0} elem nem t\u00e1vol\u00edthat\u00f3 el a projektb\u0151l, mert az elem egy v\u00e1zlat sz\u00fcl\u0151h\u00f6z tartozik a projektben." },
            { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", "IWKWC0043E: A(z) {0} elem nem t\u00e1vol\u00edthat\u00f3 el a projektb\u0151l, mert az elemhez v\u00e1zlat ut\u00f3dok tartoznak a projektben." },
            { "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0", "IWKWC0017E: A k\u00f6nyvt\u00e1r nem v\u00e1laszthat\u00f3 ki. Elt\u00e9r\u0151 k\u00f6nyvt\u00e1rak haszn\u00e1lj\u00e1k ugyanazt a nevet a k\u00f6zread\u00f3n \u00e9s az el\u0151fizet\u0151n. Ezek az al\u00e1bbiak:" },
            { "UNABLE_TO_ACCESS_DCS_0", "IWKWC0019W: Nem \u00e9rhet\u0151k el a dokumentum\u00e1talak\u00edt\u00e1si szolg\u00e1ltat\u00e1sok." }, 
            { "NO_PREVIOUS_STAGE_ERROR_0", "IWKWC0021W: A kiv\u00e1lasztott elemek nem helyezhet\u0151k \u00e1t, mert m\u00e1r a munkafolyamat els\u0151 szakasz\u00e1ban vannak." }, 
            { "PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: A kiv\u00e1lasztott elemek nem helyezhet\u0151k \u00e1t, mert a kor\u00e1bbi szakaszba \u00e1thelyez\u00e9s tiltott a jelenlegi munkafolyamat szakaszban." },
            { "PREVIOUS_STAGE_ERROR_0", "IWKWC0022E: A kor\u00e1bbi szakaszba \u00e1thelyez\u00e9s sikertelen volt." },
            { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: Egy elem nem helyezhet\u0151 \u00e1t a kor\u00e1bbi szakaszba, mert az elem nem vesz r\u00e9szt munkafolyamatban." },
            { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", "IWKWC0024E: Nem helyezhet\u0151 \u00e1t az el\u0151z\u0151 szakaszba, mert ut\u00f3dok l\u00e9teznek." },
            { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0023E: Egy elem nem helyezhet\u0151 \u00e1t a kor\u00e1bbi szakaszba, mert m\u00e1r l\u00e9tezik v\u00e1zlat." },
            { "SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", "IWKWC0030E: A(z) {0} azonos\u00edt\u00f3j\u00fa megjelen\u00edt\u00e9si sablon nem tal\u00e1lhat\u00f3." },
            { "BAD_PATH_INFO_1", "IWKWC0007E: A(z) {0} \u00fatvonal-inform\u00e1ci\u00f3 nem \u00e9rv\u00e9nyes." }, 
            { "SERV_CANT_FIND_IDENTITY_1", "IWKWC0008W: Nem tal\u00e1lhat\u00f3 azonoss\u00e1g a n\u00e9vhez (feloldott hivatkoz\u00e1si kulcs): {0}" }, 
            { "COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2","IWKWC0058E: Az el\u0151fizet\u0151 nem tudott kommunik\u00e1lni a(z) \"{0}\" k\u00f6zread\u00f3val, mert a kapcsolat {1} m\u00e1sodperc ut\u00e1n t\u00fall\u00e9pte az id\u0151korl\u00e1tot."},
            { "COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: Az el\u0151fizet\u0151 nem tudott kommunik\u00e1lni a(z) \"{0}\" k\u00f6zread\u00f3val, mert a k\u00f6zread\u00f3 hosztneve nem oldhat\u00f3 fel." }, 
            { "COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: Az el\u0151fizet\u0151 nem tudott kommunik\u00e1lni a(z) \"{0}\" k\u00f6zread\u00f3val, mert a kapcsolat vissza lett utas\u00edtva." }, 
            { "COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: Az el\u0151fizet\u0151 nem tudott kommunik\u00e1lni a(z) \"{0}\" k\u00f6zread\u00f3val." }, 
            { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: A k\u00f6zread\u00f3 nem tudott kommunik\u00e1lni a(z) \"{0}\" el\u0151fizet\u0151vel, mert a kapcsolat {1} m\u00e1sodperc ut\u00e1n t\u00fall\u00e9pte az id\u0151korl\u00e1tot." },
            { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: A k\u00f6zread\u00f3 nem tudott kommunik\u00e1lni a(z) \"{0}\" el\u0151fizet\u0151vel, mert az el\u0151fizet\u0151 hosztneve nem oldhat\u00f3 fel." },
            { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: A k\u00f6zread\u00f3 nem tudott kommunik\u00e1lni a(z) \"{0}\" el\u0151fizet\u0151vel, mert a kapcsolat vissza lett utas\u00edtva." }, 
            { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: A k\u00f6zread\u00f3 nem tudott kommunik\u00e1lni a(z) \"{0}\" k\u00f6zread\u00f3val." },
            { "SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: Az \u00e1talak\u00edtott HTML ({0}) nagyobb, mint az alap\u00e9rtelmezett gyors\u00edt\u00f3t\u00e1rm\u00e9ret. Ez hat\u00e1ssal lesz a teljes\u00edtm\u00e9nyre." },
            { "SITE_NOT_FOUND_1", "IWKWC0032E: A(z) {0} webhely nem tal\u00e1lhat\u00f3." }, 
            { "SITEAREA_NOT_FOUND_1", "IWKWC0033E: A(z) {0} webhelyter\u00fclet nem tal\u00e1lhat\u00f3." }, 
            { "SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: Nem siker\u00fclt a v\u00e1zlat l\u00e9trehoz\u00e1sa. Az elem m\u00e1r v\u00e1zlat \u00e1llapotban volt." },
            { "LIBRARY_NOT_SHOWN_2", "IWKWC0055W: A(z) \"{0}\" egyedi azonos\u00edt\u00f3j\u00fa elem nem jelen\u00edthet\u0151 meg, mivel k\u00f6nyvt\u00e1ra (\"{1}\") nincs megjelen\u00edtend\u0151k\u00e9nt be\u00e1ll\u00edtva a szerz\u0151i portletben." },
            { "UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: A(z) \"{0}\" egyedi azonos\u00edt\u00f3j\u00fa elem nem jelen\u00edthet\u0151 meg, mivel nem jogosult az elem k\u00f6nyvt\u00e1r\u00e1nak (\"{1}\") megjelen\u00edt\u00e9s\u00e9re." },
            { "UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: Nem jogosult a(z) \"{0}\" egyedi azonos\u00edt\u00f3j\u00fa elem megtekint\u00e9s\u00e9re." },

            { "SYND_CODE_NUMBER_1", "IWKWC0004I: #{0} k\u00f3d" } 
    };
}
