/*
 * Supplies the Finnish text for a table of core messages, keyed by fixed identifiers, so that the
 * standard ResourceBundle lookup can pick this class for a Finnish locale from the "_fi" suffix of
 * its name. ResourceBundle calls getContents, which hands back one static two-column array.
 * ResourceBundle then looks up message text by the key in the first column. The class holds no
 * per-instance state. Any key not listed here is left to ResourceBundle's usual parent-bundle
 * fallback. Callers pass the returned text through java.text.MessageFormat when it has numbered
 * placeholders.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * This class provides a set of externalized messages that support
 * localization.
 */
public class WCMCoreMessages_fi extends ListResourceBundle
{
   /**
    * Retrieve list of keys-value pairs of external error codes plus
    * localized messages (for the current locale).
    *
    * @return list of all error codes and messages.  Format is {name, value},
    *         where value either a plain text string, or formattable string
    *         as specified by java.text.MessageFormat.
    */
   public Object[][] getContents()
   {
      // Returns the same static array on every call, without making a copy, so there is exactly
      // one table shared by every instance. The static field is set up when the class is
      // initialised, so it is already filled before any instance can call this method, even though
      // it is declared below. ListResourceBundle turns these pairs into its own key lookup, so the
      // order of the rows has no effect on which text a key resolves to. A null key or value would
      // make that lookup fail, and no entry here is null.
      return resources;
   }

   /**
    * Each row is {key, text}. In every row the key's trailing number equals the count of
    * MessageFormat arguments the text uses. For example,
    * SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3 uses {0}, {1} and {2}, and CONTENT_NOT_FOUND_0
    * uses none. Some texts place the arguments out of order, so callers must pass them in index
    * order, not text order. SERV_COULDNT_STORE_DOC_2, for instance, shows {1} before {0}. Each
    * text starts with a code followed by a colon, which stays the same across translations.
    * Backslash-escaped double quotes are only Java string escapes and appear literally in the
    * output.
    */
   static private final Object[][] resources = {
      { "ACCESS_CONTROL_CHECK_ERROR_2", "IWKWC0014E: Käyttäjän {0} käyttöoikeuksien tarkistuksessa on ilmennyt virhe. Poikkeussanoma on seuraava: {1}" },
      { "BAD_PATH_INFO_1", "IWKWC0007E: Polkutiedot ({0}) eivät kelpaa." },
      { "CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", "IWKWC0041E: Objektia {0} ei voi poistaa projektista, koska objektilla on luonnossuhde seuraavaan objektiin: {1}" },
      { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", "IWKWC0043E: Objektia {0} ei voi poistaa projektista, koska objektilla on projektin sisältämiä aliluonnoksia." },
      { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", "IWKWC0042E: Objektia {0} ei voi poistaa projektista, koska objekti kuuluu projektin sisältämään pääluonnokseen." },
      { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: Jakelijan viestintä tilaajan {0} kanssa on epäonnistunut." },
      { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: Jakelupalvelimen viestintä tilaajan {0} kanssa on epäonnistunut, koska yhteyden muodostus ei onnistunut." },
      { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: Jakelijan viestintä tilaajan \"{0}\" kanssa on epäonnistunut, koska yhteys aikakatkaistiin {1} sekunnin kuluttua." },
      { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: Jakelija ei voinut muodostaa yhteyttä tilaajaan \"{0}\", koska tilaajan koneen nimeä ei voi selvittää." },
      { "COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: Tilaajan viestintä jakelijan {0} kanssa on epäonnistunut." },
      { "COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: Tilaajan viestintä jakelijan {0} kanssa on epäonnistunut, koska yhteyden muodostus ei onnistunut." },
      { "COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: Tilaajan viestintä jakelijan \"{0}\" kanssa on epäonnistunut, koska yhteys aikakatkaistiin {1} sekunnin kuluttua." },
      { "COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: Tilaajan viestintä jakelijan {0} kanssa on epäonnistunut, koska jakelupalvelimen koneen nimen selvittäminen ei onnistunut." },
      { "CONTENT_NOT_FOUND_0", "IWKWC0034E: Sisältöobjektia ei löydy." },
      { "CONTENT_NOT_FOUND_1", "IWKWC0031E: Sisältöobjektia {0} ei löydy." },
      { "FRAM_COULDNT_FIND_MODULE_CONFIG_1", "IWKWC0035E: Moduulin {0} kokoonpanon nouto ei onnistu." },
      { "FRAM_MAJOR_EXCEPTION_CAUGHT_1", "IWKWC0005E: Suuri poikkeus havaittu: {0}" },
      { "FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", "IWKWC0037E: Moduulia {0} on yritetty käyttää luvattomasti." },
      { "FRAM_NOT_VALID_MODULE_1", "IWKWC0036E: Moduulin {0} lataus ei onnistu." },
      { "LIBRARY_NOT_SHOWN_2", "IWKWC0055W: Kohdetta, jonka yksilöllinen tunnus on {0}, ei voi tuoda näkyviin, koska sen kirjastoa {1} ei ole määritetty näytettäväksi luontiportaalisovelmassa." },
      { "MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: Kohde ei kelpaa poistettavaksi merkintää varten." },
      { "MEMBER_COULD_NOT_BE_FOUND_2", "IWKWC0029W: Käyttäjää {0} ei löytynyt käyttäjätietovarastosta. Syy: {1}." },
      { "NO_PREVIOUS_STAGE_ERROR_0", "IWKWC0021W: Valittujen objektien siirto ei onnistu, koska ne ovat jo käsittelyreitin ensimmäisessä vaiheessa." },
      { "PRERENDER_ITEM_NO_CONTENT_SET_1", "IWKWC0009E: Objektin esihahmonnus ei onnistu, koska määritetystä polusta ({0}) ei löydy sisältöä." },
      { "PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: Valittuja objekteja ei voi siirtää, koska siirto edelliseen vaiheeseen ei ole käytössä käsittelyreitin nykyisessä vaiheessa." },
      { "PREVIOUS_STAGE_ERROR_0", "IWKWC0022E: Siirto edelliseen vaiheeseen ei onnistunut." },
      { "PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: Toiminto  ei onnistunut. Projekti {0} on lykätty jakeluun." },
      { "PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: Käsittelyreitin poistumis- tai sisääntulotoiminnon ajo ei onnistunut." },
      { "PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: Objektin poisto ei onnistu, koska järjestelmässä on julkaistun objektin luonnos." },
      { "PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: Objektin poisto ei onnistu, koska järjestelmässä on objektiin osoittavia viitteitä." },
      { "PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: Virheen pääsyyn selvitys ei onnistunut. Objektin päivityksessä on ilmennyt odottamaton virhe. Ota yhteys pääkäyttäjään." },
      { "REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", "IWKWC0016E: Etäpalvelun nouto ei onnistu. Joko annettu URL-osoite on virheellinen, määritetty palvelin ei sisällä IBM Web Content Manager -ohjelmaa tai Web-palvelun kokoonpanoa ei ole määritetty oikein eikä palvelua löytynyt. Lisätietoja on lokissa." },
      { "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0", "IWKWC0017E: Kirjaston valinta ei onnistu. Jakelijassa ja tilaajassa on eri kirjastoja, jotka käyttävät samaa nimeä. Kyseiset kirjastot ovat seuraavat:" },
      { "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0", "IWKWC0018W: Jakelijan ja tilaajan järjestelmän aikaa ei ole synkronoitu." },
      { "SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", "IWKWC0030E: Tunnusta {0} vastaavaa esitysmallipohjaa ei löydy." },
      { "SERV_CANT_FIND_IDENTITY_1", "IWKWC0008W: Nimen tunnusta ei löytynyt (selvitetty viiteavain): {0}" },
      { "SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: Muunnettu HTML-tiedosto ({0}) on suurempi kuin välimuistin oletuskoko. Tämä vaikuttaa järjestelmän suorituskykyyn." },
      { "SERV_COULDNT_STORE_DOC_2", "IWKWC0006E: Tunnusta {1} vastaavan Web-sisältöobjektin {0} tallennus ei onnistunut." },
      { "SERV_COULD_NOT_BE_FOUND_1", "IWKWC0027W: Tunnusta {0} vastaavaa Web-sisältöobjektia ei löytynyt." },
      { "SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1", "IWKWC0028W: Polun {0} tiedot ovat virheelliset." },
      { "SERV_ERROR_PROCESSING_REQUEST_0", "IWKWC0015E: Web-sisältöpyynnön käsittelyssä on ilmennyt virhe." },
      { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", "IWKWC0039E: Komponenttia {0} ei löytynyt hahmonnuspyynnön yhteydessä." },
      { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", "IWKWC0038W: Käyttäjä {0} on yrittänyt hahmontaa komponenttia {1} ilman käyttöoikeuksia." },
      { "SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3", "IWKWC0003W: Elementtilajin {0} hahmonnuksessa on ilmennyt poikkeus. Lajin {1} sisäisen komponentin hahmonnus ei onnistunut. Poikkeus: {2}. Hahmonnus jatkuu." },
      { "SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: On havaittu rekursiivinen viite komponenttiin ({0}, {1})." },
      { "SERV_SECURITY_UNAUTHORISED_ACCESS_1", "IWKWC0026W: Objektia {0} on käytetty luvattomasti." },
      { "SERV_SECURITY_UNAUTHORISED_ACCESS_2", "IWKWC0010W: Luvaton käyttö. Käyttäjä: {0} - {1}" },
      { "SERV_SUBSCRIBER_CURRENTLY_INVALID_0", "IWKWC0002E: Tilaaja ei kelpaa tällä hetkellä." },
      { "SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: Luonnoksen luonti ei onnistunut. Objekti oli jo luonnostilassa." },
      { "SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: Käsittelyreitissä on oltava ainakin yksi käsittelyreitin vaihe." },
      { "SITEAREA_NOT_FOUND_1", "IWKWC0033E: Sivustoaluetta {0} ei löydy." },
      { "SITE_NOT_FOUND_1", "IWKWC0032E: Sivustoa {0} ei löydy." },
      { "SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: Toiminto {0} ei onnistunut, ja järjestelmä on peruuttanut sen tekemät muutokset. Järjestelmä ei tallentanut mitään tietoja tässä vaiheessa." },
      { "SYND_CODE_NUMBER_1", "IWKWC0004I: Koodi #{0}" },
      { "UNABLE_TO_ACCESS_DCS_0", "IWKWC0019W: Asiakirjojen muuntopalvelujen käyttö ei onnistu." },
      { "UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: Sinulla ei ole valtuuksia tarkastella kohdetta, jonka yksilöllinen tunnus on {0}." },
      { "UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: Kohdetta, jonka yksilöllinen tunnus on {0}, ei voi tuoda näkyviin, koska sinulla ei ole valtuuksia tarkastella sen kirjastoa {1}." },
      { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", "IWKWC0024E: Siirto edelliseen vaiheeseen ei onnistu, koska järjestelmässä on aliobjekteja." },
      { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0023E: Siirto edelliseen vaiheeseen ei onnistu, koska objektista on jo luotu luonnos." },
      { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: Objektia ei voi siirtää edelliseen vaiheeseen, koska objekti ei kuulu käsittelyreittiin." }
   };
}
