/*
 * Supplies the Turkish texts of syndication error messages as a ListResourceBundle, whose
 * machinery calls getContents and looks values up by their string keys. Each value joins a message
 * code, a colon and a space in front of the translated sentence. Keys whose names end in _1 carry
 * one {0} placeholder, while keys ending in _0 carry none.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The _tr suffix on the class name lets ResourceBundle.getBundle choose this bundle for a Turkish
 * locale when the base name WCMSyndicationMessages is requested. Keys not found here are looked up
 * in the parent bundle that getBundle chains behind it.
 */
public class WCMSyndicationMessages_tr extends ListResourceBundle
{
    /**
     * Returns the shared static array itself rather than a copy. ListResourceBundle reads it when
     * the bundle is first queried and builds its own lookup table from the pairs, so every key and
     * every value must be non-null.
     */
    public Object[][] getContents() {
        return resources;
    }
    /**
     * Each row pairs a String key with its message. The key's trailing digit matches the number of
     * placeholders in the text, so the two stay in step when a message is added or changed. The
     * concatenation "IWKSY1053E"+":"+" "+text yields a value that begins "IWKSY1053E: ", keeping
     * the code readable at the front of every message.
     */
    private static final Object[][] resources =
    {
        {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1","IWKSY1053E"+":"+" "+"Abonede adlar\u0131 yinelenen {0} "+" \u00f6\u011fe bulundu."},
        {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0","IWKSY1054E"+":"+" "+
         "Abonede ayn\u0131 yolda ayn\u0131 ad\u0131 ta\u015f\u0131yan ba\u015fka bir \u00f6\u011fe"+" "+
                "bulundu\u011fu i\u00e7in, \u00f6\u011fe g\u00fcncellenemedi ya da eklenemedi."},
                {"SERV_SYNDICATION_ERR_MSG_GENERIC_0","IWKSY1072E"+":"+" "+"Bu ba\u015far\u0131s\u0131zl\u0131\u011f\u0131n k\u00f6k nedeni saptanamad\u0131. Bu \u00f6\u011fe g\u00fcncellenirken"+" "+"beklenmeyen bir hata olu\u015ftu. Denetimcinize"+" "+"ba\u015fvurun."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0","IWKSY1065E"+":"+" "+"Da\u011f\u0131t\u0131m\u0131n \u00f6\u011feyi g\u00fcncellemek i\u00e7in eri\u015fimi yok."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0","IWKSY1067E"+":"+" "+"Bir taslak var oldu\u011fu i\u00e7in \u00f6\u011fe g\u00fcncellenemedi."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0","IWKSY1061E"+":"+" "+"\u00d6\u011fe abonede d\u0131\u015far\u0131 al\u0131nm\u0131\u015f oldu\u011fundan g\u00fcncellenemedi."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0","IWKSY1066E"+":"+" "+"\u00d6\u011fenin alt \u00f6\u011feleri oldu\u011fundan \u00f6\u011fe g\u00fcncellenemedi ya da kald\u0131r\u0131lamad\u0131."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0","IWKSY1059E"+":"+" "+"\u00d6\u011fe abonede kilitlenmi\u015f oldu\u011fundan g\u00fcncellenemedi."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0","IWKSY1062E"+":"+" "+"Da\u011f\u0131t\u0131m\u0131n g\u00fcncelleme a\u015famas\u0131nda \u00f6\u011fe de\u011fi\u015ftirilmi\u015fti."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0","IWKSY1063E"+":"+" "+"G\u00fcncellemek i\u00e7in \u00f6\u011fenin kilidi a\u00e7\u0131lamad\u0131."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0","IWKSY1071E"+":"+" "+"Kitapl\u0131k var olmad\u0131\u011f\u0131 i\u00e7in \u00f6\u011fe g\u00fcncellenemedi."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0","IWKSY1064E"+":"+" "+"\u00d6\u011fe bulunamad\u0131."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0","IWKSY1060E"+":"+" "+"Abonede \u00fcst \u00f6\u011fesi olmad\u0131\u011f\u0131 i\u00e7in \u00f6\u011fe g\u00fcncellenemedi ya da yarat\u0131lamad\u0131."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0","IWKSY1068E"+":"+" "+"\u00d6\u011fe da\u011f\u0131t\u0131mc\u0131dan al\u0131namad\u0131\u011f\u0131 i\u00e7in g\u00fcncellenemedi."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0","IWKSY1069E"+":"+" "+"Abone da\u011f\u0131t\u0131mc\u0131dan ald\u0131\u011f\u0131 nesneyi okuyamad\u0131\u011f\u0131 i\u00e7in \u00f6\u011fe g\u00fcncellenemedi."},
        {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0","IWKSY1070E"+":"+" "+"Abone al\u0131nan \u00f6\u011feyi diske saklayamad\u0131\u011f\u0131 i\u00e7in \u00f6\u011fe g\u00fcncellenemedi."},
        {"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0","IWKSY1073E"+":"+" "+"\u00d6\u011fe da\u011f\u0131t\u0131mc\u0131da bulunamad\u0131. Art\u0131k var olmayabilir."},
        {"SERV_SYNDICATION_ERR_MSG_MISS_REF_1","IWKSY1057E"+":"+" "+"{0} \u00f6\u011fe g\u00fcncellenemedi ya da eklenemedi; bu \u00f6\u011feler, \u015fu an da\u011f\u0131t\u0131lan kitapl\u0131klarda var olmayan \u00f6\u011felere g\u00f6nderme yap\u0131yor."},
        {"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1","IWKSY1058E"+":"+" "+"\u015eu an\u0020da\u011f\u0131t\u0131lan\u0020kitapl\u0131kta var olmayan bir \u00f6\u011feye g\u00f6nderme yapt\u0131\u011f\u0131 i\u00e7in {0} \u00f6\u011fesi g\u00fcncellenemedi ya da eklenemedi."},
        {"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0","IWKSY1075E"+":"+" "+"Bu da\u011f\u0131t\u0131mc\u0131ya abone olan hi\u00e7bir abone yok."},
        {"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0","IWKSY1074E"+":"+" "+"Da\u011f\u0131t\u0131mc\u0131 yanl\u0131\u015f yap\u0131land\u0131r\u0131ld\u0131. Da\u011f\u0131tmak i\u00e7in en az bir kitapl\u0131k se\u00e7meniz gerekir."},
    };
}
