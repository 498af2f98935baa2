/*
 * Gives the French text for the syndication error keys as a static table of key and message pairs,
 * which java.util.ListResourceBundle reads through getContents. ResourceBundle.getBundle chooses
 * this class for a French locale by its _fr suffix, after which getString returns the French
 * message for a key. Each message keeps the IWKSY code used in the other languages, and the three
 * _1 keys hold a {0} placeholder.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is supplied here. ListResourceBundle provides key lookup, key listing and the
 * fallback to a parent bundle.
 */
public class WCMSyndicationMessages_fr extends ListResourceBundle {

  /**
   * In the three _1 messages, apostrophes are doubled, as in l''abonné, because
   * java.text.MessageFormat treats a single apostrophe as the start of quoted text when it formats
   * a pattern. For example, SERV_SYNDICATION_ERR_MSG_DUP_NAME_1 formatted with 4 gives
   * "IWKSY1053E: 4 éléments portant des noms en double ont été trouvés sur l'abonné." The _0
   * messages use single apostrophes, which read as written when the string is shown without
   * formatting. Accented letters are typed directly, so the build's source encoding must match the
   * encoding the file was saved in.
   */
  private static final Object[][] resources = {

		  // Syndication failure messages
          {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1", "IWKSY1053E: {0} éléments portant des noms en double ont été trouvés sur l''abonné."},
  		  {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", "IWKSY1054E: Impossible de mettre à jour ou d'ajouter l'élément car un autre élément différent avec le même nom dans le même chemin a été trouvé sur l'abonné."},
          {"SERV_SYNDICATION_ERR_MSG_MISS_REF_1", "IWKSY1057E: {0} éléments n''ont pas pu être mis à jour ou ajoutés car ils font référence à des éléments qui n''existent pas dans les bibliothèques actuellement syndiquées."},
          {"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", "IWKSY1058E: L''élément {0} n''a pas pu être mis à jour ou ajouté car il fait référence à un élément qui n''existe pas dans la bibliothèque actuellement syndiquée."},
          {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: L'élément n'a pas pu être mis à jour car il a été verrouillé sur l'abonné."},
          {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", "IWKSY1060E: La mise à jour ou la création de l'élément a échoué car il n'existe pas d'élément parent sur l'abonné."},
          {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: Impossible de mettre l'élément à jour car il est actuellement réservé sur l'abonné."},
          {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", "IWKSY1062E: L'élément a été modifié depuis pendant la phase de mise à jour de la syndication."},
          {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: Impossible de déverrouiller l'élément à mettre à jour."},
          {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", "IWKSY1064E: L'élément est introuvable."},
          {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", "IWKSY1065E: La syndication n'a pas eu accès à l'élément."},
          {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", "IWKSY1066E: Impossible de mettre à jour ou de supprimer l'élément car il a des enfants."},
          {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: Impossible de mettre à jour l'élément car il existe un brouillon."},
          {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", "IWKSY1068E: L'élément n'a pas pu être mis à jour car il n'a pas pu être extrait du syndicateur."},
          {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", "IWKSY1069E: L'élément n'a pas pu être mis à jour car l'abonné n'a pas pu lire l'objet qu'il a extrait du syndicateur."},
          {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", "IWKSY1070E: L'élément n'a pas pu être mis à jour, car l'abonné n'est pas parvenu à enregistrer l'élément extrait sur le disque."},
          {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", "IWKSY1071E: L'élément n'a pas pu être mis à jour car sa bibliothèque n'existe pas."},
          {"SERV_SYNDICATION_ERR_MSG_GENERIC_0", "IWKSY1072E: Impossible de déterminer la cause première de cet échec. Une erreur imprévue s'est produite lors de la mise à jour de cet élément. Contactez votre administrateur."},
          {"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", "IWKSY1073E: L'élément est introuvable sur le syndicateur. Il n'existe peut-être plus."},

          // Subscription messages
          {"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", "IWKSY1074E: Le syndicateur n'est pas correctement configuré. Vous devez sélectionner au moins une bibliothèque à syndiquer."},
          {"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: Aucun abonné n'est abonné à ce syndicateur."},
  };
  /**
   * Override getContents and provide an array, where each item in the array is a pair of objects.
   * The first element of each pair is the key, which must be a String, and the second element is the
   * value associated with that key.
   */
  public Object[][] getContents() {
    // Returns the shared static array, whose pairs the base class copies into a lookup map the
    // first time a key is requested.
    return resources;
  }
}
