/*
 * Supplies the Turkish texts for the core message keys as a ListResourceBundle whose one table
 * pairs each key string with a message pattern. ResourceBundle lookup reaches this class through
 * its _tr suffix when a Turkish locale is requested, and a key missing here is looked up in the
 * parent bundle of the same base name. Each text begins with its own message code and uses {0},
 * {1} or {2} placeholders. The trailing number on every key equals the count of distinct
 * placeholders in its text, so CONTENT_NOT_FOUND_0 takes none and
 * SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3 takes three.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Messages for the core of WCM
 */
public class WCMCoreMessages_tr extends ListResourceBundle {

/* U+011F LATIN SMALL LETTER SOFT G
 * U+00E7 LATIN SMALL LETTER C WITH CEDILLA
 * U+0131 LATIN SMALL LETTER DOTLESS I
 * U+00F6 LATIN SMALL LETTER O WITH DIAERESIS
 * U+015F LATIN SMALL LETTER S WITH CEDILLA
 * U+00FC LATIN SMALL LETTER U WITH DIAERESIS
 */
           private static final Object[][] resources = {
            { "ACCESS_CONTROL_CHECK_ERROR_2", "IWKWC0014E: {0} kimlikli kullan\u0131c\u0131n\u0131n eri\u015fim denetimi denetlenirken hata olu\u015ftu. Kural d\u0131\u015f\u0131 durum iletisi: {1}"},
            { "BAD_PATH_INFO_1", "IWKWC0007E: {0} yol bilgisi ge\u00e7ersiz."},
            { "CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", "IWKWC0041E: \u015eu \u00f6\u011feyle taslak ili\u015fkisi var oldu\u011fu i\u00e7in {0} \u00f6\u011fesi projeden kald\u0131r\u0131lam\u0131yor: {1}"},
            { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", "IWKWC0043E: {0} \u00f6\u011fesinin proje i\u00e7inde taslak alt \u00f6\u011feleri oldu\u011fundan \u00f6\u011fe projeden kald\u0131r\u0131lam\u0131yor."},
            { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", "IWKWC0042E: {0} \u00f6\u011fesi proje i\u00e7indeki bir taslak \u00fcst \u00f6\u011feye ait oldu\u011fundan \u00f6\u011fe projeden kald\u0131r\u0131lam\u0131yor."},
            { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: Da\u011f\u0131t\u0131mc\u0131 \"{0}\" adl\u0131 aboneyle ileti\u015fim kuram\u0131yor."},
            { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: Ba\u011flant\u0131 reddedildi\u011fi i\u00e7in, da\u011f\u0131t\u0131mc\u0131 \"{0}\" adl\u0131 aboneyle ileti\u015fim kuram\u0131yor."},
            { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: Ba\u011flant\u0131 {1} saniye sonra zamana\u015f\u0131m\u0131na u\u011frad\u0131\u011f\u0131 i\u00e7in, da\u011f\u0131t\u0131mc\u0131 \"{0}\" adl\u0131 aboneyle ileti\u015fim kuram\u0131yor."},
            { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: Abone anasistem ad\u0131 \u00e7\u00f6z\u00fclemedi\u011fi i\u00e7in, da\u011f\u0131t\u0131mc\u0131 \"{0}\" adl\u0131 aboneyle ileti\u015fim kuram\u0131yor."},
            { "COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: Abone \"{0}\" adl\u0131 da\u011f\u0131t\u0131mc\u0131yla ileti\u015fim kuram\u0131yor."},
            { "COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: Ba\u011flant\u0131 reddedildi\u011fi i\u00e7in, abone \"{0}\" adl\u0131 da\u011f\u0131t\u0131mc\u0131yla ileti\u015fim kuram\u0131yor."},
            { "COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: Ba\u011flant\u0131 {1} saniye sonra zamana\u015f\u0131m\u0131na u\u011frad\u0131\u011f\u0131 i\u00e7in, abone \"{0}\" adl\u0131 da\u011f\u0131t\u0131mc\u0131yla ileti\u015fim kuram\u0131yor."},
            { "COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: Da\u011f\u0131t\u0131mc\u0131 anasistem ad\u0131 \u00e7\u00f6z\u00fclemedi\u011fi i\u00e7in, abone \"{0}\" adl\u0131 da\u011f\u0131t\u0131mc\u0131yla ileti\u015fim kuram\u0131yor."},
            { "CONTENT_NOT_FOUND_0", "IWKWC0034E: \u0130\u00e7erik \u00f6\u011fesi bulunamad\u0131."},
            { "CONTENT_NOT_FOUND_1", "IWKWC0031E: \u0130\u00e7erik \u00f6\u011fesi bulunamad\u0131 {0}."},
            { "FRAM_COULDNT_FIND_MODULE_CONFIG_1", "IWKWC0035E: {0} birimine ili\u015fkin yap\u0131lan\u0131\u015f al\u0131nam\u0131yor."},
            { "FRAM_MAJOR_EXCEPTION_CAUGHT_1", "IWKWC0005E: \u00d6nemli bir kural d\u0131\u015f\u0131 durum saptand\u0131: {0}"},
            { "FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", "IWKWC0037E: {0} birimine yetkisiz eri\u015fim giri\u015fiminde bulunuldu."},
            { "FRAM_NOT_VALID_MODULE_1", "IWKWC0036E: {0} birimi y\u00fcklenemiyor."},
            { "LIBRARY_NOT_SHOWN_2", "IWKWC0055W: Benzersiz tan\u0131t\u0131c\u0131s\u0131 \"{0}\" olan \u00f6\u011fe g\u00f6r\u00fcnt\u00fclenemiyor; \u00f6\u011fenin kitapl\u0131\u011f\u0131 \"{1}\" yazma portal uygulamac\u0131\u011f\u0131nda g\u00f6r\u00fcnt\u00fclenecek \u015fekilde yap\u0131land\u0131r\u0131lmad\u0131."},
            { "MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: \u00d6\u011fe, silinmek \u00fczere imlenmek i\u00e7in ge\u00e7erli de\u011fil."},
            { "MEMBER_COULD_NOT_BE_FOUND_2", "IWKWC0029W: Kullan\u0131c\u0131 {0}, kullan\u0131c\u0131 havuzunda bulunamad\u0131. Neden: {1}."},
            { "NO_PREVIOUS_STAGE_ERROR_0", "IWKWC0021W: Se\u00e7ilen \u00f6\u011feler i\u015f ak\u0131\u015f\u0131n\u0131n ilk a\u015famas\u0131nda oldu\u011fundan ta\u015f\u0131namaz."},
            { "PRERENDER_ITEM_NO_CONTENT_SET_1", "IWKWC0009E: Belirtilen \"{0}\" yolu i\u00e7in i\u00e7erik bulunamad\u0131\u011f\u0131ndan, \u00f6\u011fe i\u00e7in \u00f6n g\u00f6rsel ger\u00e7ekle\u015ftirme yap\u0131lam\u0131yor."},
            { "PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: Se\u00e7ilen \u00f6\u011feler ta\u015f\u0131namaz; y\u00fcr\u00fcrl\u00fckteki i\u015f ak\u0131\u015f\u0131 a\u015famas\u0131nda \u00f6nceki bir a\u015famaya ta\u015f\u0131ma ge\u00e7ersiz k\u0131l\u0131nd\u0131."},
            { "PREVIOUS_STAGE_ERROR_0", "IWKWC0022E: \u00d6nceki a\u015famaya ta\u015f\u0131ma ba\u015far\u0131s\u0131z oldu."},
            { "PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: \u0130\u015flem ba\u015far\u0131s\u0131z oldu. {0} projesi Da\u011f\u0131t\u0131ma Ertelendi."},
            { "PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: \u00c7\u0131k\u0131\u015f ya da giri\u015f i\u015f ak\u0131\u015f\u0131 i\u015fleminin \u00e7al\u0131\u015fmas\u0131 ba\u015far\u0131s\u0131z oldu."},
            { "PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: Yay\u0131nlanan \u00f6\u011fenin tasla\u011f\u0131 oldu\u011fu i\u00e7in \u00f6\u011fe silinemiyor."},
            { "PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: \u00d6\u011feye y\u00f6nelik ba\u015fvurular oldu\u011fu i\u00e7in \u00f6\u011fe silinemiyor."},
            { "PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: Bu ba\u015far\u0131s\u0131zl\u0131\u011f\u0131n k\u00f6k nedeni saptanamad\u0131. Bu \u00f6\u011fe g\u00fcncellenirken beklenmeyen bir hata olu\u015ftu. Denetimcinize ba\u015fvurun."},
            { "REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", "IWKWC0016E: Uzak hizmet al\u0131nam\u0131yor. Girdi\u011finiz URL yanl\u0131\u015f, belirtti\u011finiz sunucuda IBM Web Content Manager yok ya da web uygulamas\u0131 yanl\u0131\u015f yap\u0131land\u0131r\u0131lm\u0131\u015f ve bulunam\u0131yor. Ek ayr\u0131nt\u0131lar i\u00e7in g\u00fcnl\u00fc\u011fe bak\u0131n."},
            { "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0", "IWKWC0017E: Kitapl\u0131k se\u00e7ilemiyor. Da\u011f\u0131t\u0131mc\u0131n\u0131zda ve abonenizde ayn\u0131 ad\u0131 kullanan farkl\u0131 kitapl\u0131klar var. Kitapl\u0131klar \u015funlard\u0131r:"},
            { "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0", "IWKWC0018W: Da\u011f\u0131t\u0131mc\u0131 ile abonenin sistem saatleri uygumlula\u015ft\u0131r\u0131lmad\u0131."},
            { "SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", "IWKWC0030E: Tan\u0131t\u0131c\u0131s\u0131 {0} olan sunum \u015fablonu bulunam\u0131yor."},
            { "SERV_CANT_FIND_IDENTITY_1", "IWKWC0008W: Bu ad (\u00e7\u00f6z\u00fclm\u00fc\u015f ba\u015fvuru anahtar\u0131) i\u00e7in kimlik bulunamad\u0131: {0}"},
            { "SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: D\u00f6n\u00fc\u015ft\u00fcr\u00fclen HTML ({0}) varsay\u0131lan \u00f6nbellek b\u00fcy\u00fckl\u00fc\u011f\u00fcnden fazla. Bu durum ba\u015far\u0131m\u0131 etkiler."},
            { "SERV_COULDNT_STORE_DOC_2", "IWKWC0006E: Web i\u00e7eri\u011fi \u00f6\u011fesi {0} ({1} kimlikli) saklanamad\u0131"},
            { "SERV_COULD_NOT_BE_FOUND_1", "IWKWC0027W: Tan\u0131t\u0131c\u0131s\u0131 {0} olan Web i\u00e7eri\u011fi \u00f6\u011fesi bulunamad\u0131."},
            { "SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1", "IWKWC0028W: Yol Bilgisi Yanl\u0131\u015f: {0}."},
            { "SERV_ERROR_PROCESSING_REQUEST_0", "IWKWC0015E: Web i\u00e7eri\u011fi iste\u011fi i\u015flenirken bir hata olu\u015ftu."},
            { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", "IWKWC0039E: G\u00f6rsel ger\u00e7ekle\u015ftirme iste\u011fi s\u0131ras\u0131nda {0} bile\u015feni bulunamad\u0131."},
            { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", "IWKWC0038W: {1} bile\u015feni g\u00f6rsel olarak ger\u00e7ekle\u015ftirilirken kullan\u0131c\u0131 {0} taraf\u0131ndan yetkisiz eri\u015fim giri\u015fimi."},
            { "SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3", "IWKWC0003W: \u00d6\u011fe tipi g\u00f6rsel olarak ger\u00e7ekle\u015ftirilirken kural d\u0131\u015f\u0131 durum olu\u015ftu: {0}. Bu tipin sat\u0131ri\u00e7i bile\u015feni g\u00f6rsel olarak ger\u00e7ekle\u015ftirilemedi: {1} - Kural d\u0131\u015f\u0131 durum: {2}. G\u00f6rsel ger\u00e7ekle\u015ftirme devam edecek."},
            { "SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: Bile\u015fene ({0}, {1}) \u00f6zyineli ba\u015fvuru saptand\u0131."},
            { "SERV_SECURITY_UNAUTHORISED_ACCESS_1", "IWKWC0026W: {0} i\u00e7in yetkisiz eri\u015fim giri\u015fimi."},
            { "SERV_SECURITY_UNAUTHORISED_ACCESS_2", "IWKWC0010W: {0} taraf\u0131ndan yetkisiz eri\u015fim - {1}"},
            { "SERV_SUBSCRIBER_CURRENTLY_INVALID_0", "IWKWC0002E: Abone \u015fu an ge\u00e7erli de\u011fil."},
            { "SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: Taslak yarat\u0131lamad\u0131. \u00d6\u011fe zaten taslak durumundayd\u0131."},
            { "SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: \u0130\u015f ak\u0131\u015f\u0131 en az bir i\u015f ak\u0131\u015f\u0131 a\u015famas\u0131 i\u00e7ermelidir."},
            { "SITEAREA_NOT_FOUND_1", "IWKWC0033E: Site b\u00f6lgesi bulunamad\u0131 {0}."},
            { "SITE_NOT_FOUND_1", "IWKWC0032E: Site bulunamad\u0131 {0}."},
            { "SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: {0} i\u015flemi ba\u015far\u0131s\u0131z oldu ve geriye i\u015flendi. Bu noktada veri saklanmad\u0131."},
            { "SYND_CODE_NUMBER_1", "IWKWC0004I: Kod #{0}"},
            { "UNABLE_TO_ACCESS_DCS_0", "IWKWC0019W: Belge d\u00f6n\u00fc\u015ft\u00fcrme hizmetlerine eri\u015filemiyor."},
            { "UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: Benzersiz tan\u0131t\u0131c\u0131s\u0131 \"{0}\" olan \u00f6\u011feyi g\u00f6r\u00fcnt\u00fcleme yetkiniz yok."},
            { "UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: Benzersiz tan\u0131t\u0131c\u0131s\u0131 \"{0}\" olan \u00f6\u011fe g\u00f6r\u00fcnt\u00fclenemiyor; \u00f6\u011fenin \"{1}\" kitapl\u0131\u011f\u0131n\u0131 g\u00f6r\u00fcnt\u00fcleme yetkiniz yok."},
            { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", "IWKWC0024E: Alt \u00f6\u011feler oldu\u011fu i\u00e7in \u00f6nceki a\u015famaya ta\u015f\u0131nam\u0131yor."},
            { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0023E: Bir taslak var oldu\u011fu i\u00e7in \u00f6\u011fe \u00f6nceki a\u015famaya ta\u015f\u0131nam\u0131yor."},
            { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: \u00d6\u011fe i\u015f ak\u0131\u015f\u0131nda yer almad\u0131\u011f\u0131ndan \u00f6nceki a\u015famaya ta\u015f\u0131namaz."}

        };

	@Override
	public Object[][] getContents() {
		// The array is returned as it stands, with each row holding a key and its pattern. A new
		// message needs a row whose key matches the requested key exactly, case included, since
		// lookup compares whole strings. When a pattern is formatted with java.text.MessageFormat,
		// a single quote starts quoted text and must be written twice to appear, and a literal
		// brace must be quoted. The # in SYND_CODE_NUMBER_1 is plain text there, so argument 12
		// gives "IWKWC0004I: Kod #12". REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0 ends with a colon
		// but has no placeholder, so its text names no libraries itself.
		return resources;
	}

}
