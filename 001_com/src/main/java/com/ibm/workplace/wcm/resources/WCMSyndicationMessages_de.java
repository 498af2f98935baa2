/*
 * Supplies German texts for syndication error messages as a ListResourceBundle, so Java's
 * ResourceBundle lookup can pick it for a German locale under the base name without the _de
 * suffix. The static key and text table is built once when the class loads, and getContents hands
 * that table to the bundle machinery. Each text starts with its IWKSY message code. Keys ending in
 * _1 have texts with one {0} argument slot, and keys ending in _0 have texts with none.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * This class contains WCM syndication messages.
 * 
 * 
 */
public class WCMSyndicationMessages_de extends ListResourceBundle
{


   /**
    * ListResourceBundle calls this to fill its key lookup, so every key that can be found comes
    * from this array. It returns the shared static array itself, not a copy. Because the field is
    * set during static initialisation, it is already filled by the time any instance can call this
    * method.
    */
   public Object[][] getContents()
   {
      return resources;
   }

   static private final Object[][] resources = {
           {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",
   "IWKSY1053E: Beim Subskribenten wurden {0} Elemente mit doppeltem Namen gefunden."},

           {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0",
   "IWKSY1054E: Das Element konnte nicht aktualisiert werden, da ein anderes Element desselben Namens in diesem Pfad gefunden wurde."},

   {"SERV_SYNDICATION_ERR_MSG_GENERIC_0",
   "IWKSY1072E: Die Fehlerursache konnte nicht ermittelt werden. Bei der Aktualisierung dieses Elements ist ein unerwarteter Fehler aufgetreten. Wenden Sie sich an den Administrator."},

   {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0",
   "IWKSY1065E: Das Angebot hatte keinen Aktualisierungszugriff auf das Element"},

   {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0",
   "IWKSY1067E: Das Element konnte nicht aktualisiert werden, da ein Entwurf vorhanden ist."},

   {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0",
       "IWKSY1061E: Das Element konnte nicht aktualisiert werden, da es derzeit beim Subskribenten ausgecheckt ist."},
               
   {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0",
   "IWKSY1066E: Das Element konnte nicht aktualisiert oder entfernt werden, da es untergeordnete Elemente hat."},

   {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0",
   "IWKSY1059E: Das Element konnte nicht aktualisiert werden, da es anscheinend auf dem Subskribenten gesperrt wurde"},

   {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",
   "IWKSY1062E: Das Element wurde im Verlauf der Angebotsaktualisierung erneut ge\u00e4ndert."},

   {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0",
   "IWKSY1063E: Das Element konnte nicht zur Aktualisierung entsperrt werden."},

   {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0",
   "IWKSY1071E: Das Element konnte nicht aktualisiert werden, da seine Bibliothek nicht existiert."},

   {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0",
   "IWKSY1064E: Das Element konnte nicht gefunden werden."},

   {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",
   "IWKSY1060E: Das Element konnte nicht aktualisiert oder erstellt werden, weil beim Subskribenten kein \u00fcbergeordnetes Element vorhanden ist"},

   {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0",
   "IWKSY1068E: Das Element konnte nicht aktualisiert werden, da es nicht vom Anbieter abgerufen werden konnte"},

   {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0",
   "IWKSY1069E: Das Element konnte nicht aktualisiert werden, da der Subskribent das vom Anbieter abgerufene Objekt nicht lesen konnte"},
           
   {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0",
   "IWKSY1070E: Das Element konnte nicht aktualisiert werden, da der Subskribent das abgerufene Element nicht auf dem Datentr\u00e4ger speichern konnte."},
                      
   {"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",
   "IWKSY1073E: Das Element konnte nicht beim Anbieter gefunden werden. M\u00f6glicherweise ist es nicht mehr vorhanden."},

   {"SERV_SYNDICATION_ERR_MSG_MISS_REF_1",
   "IWKSY1057E: {0} Elemente konnten nicht aktualisiert oder hinzugef\u00fcgt werden, da sie auf Elemente verweisen, die in den derzeit syndizierten Bibliotheken nicht vorhanden sind."},  

   {"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1",
   "IWKSY1058E: Element {0} konnte nicht aktualisiert oder hinzugef\u00fcgt werden, da es ein Element referenziert, das nicht in der Bibliothek vorhanden ist, die gerade syndiziert wird."},  
                               
   {"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0",
   "IWKSY1075E: Bei diesem Anbieter wurden keine Abonnements angefordert."},

   {"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",
   "IWKSY1074E: Der Anbieter ist nicht ordnungsgem\u00e4\u00df konfiguriert. Es muss mindestens eine Bibliothek f\u00fcr den Anbieter ausgew\u00e4hlt werden."}

   };

}
