/*
 * Holds the Spanish text for the same syndication error keys as a static table of key and message
 * pairs, which java.util.ListResourceBundle reads through getContents and turns into a lookup map.
 * ResourceBundle.getBundle loads this class for a Spanish locale because of its _es suffix, and
 * lookups then return these strings instead of the English ones. Each message keeps the IWKSY code
 * of its English counterpart, so a logged code names the same failure in any language. Keys ending
 * in _1 keep their single {0} placeholder in the translated text.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Only the _es suffix differs from the other locale classes, and getBundle matches that suffix
 * against the requested locale. The package and base name must stay in line with the others, or
 * this class is never found.
 */
public class WCMSyndicationMessages_es extends ListResourceBundle {

  /**
   * Accented letters are written as backslash-u escapes, which the Java compiler turns into
   * characters such as ñ and ó before parsing. This source therefore compiles to the same strings
   * whatever source encoding the build uses. Rows must stay two-element String pairs. For example,
   * SERV_SYNDICATION_ERR_MSG_DUP_NAME_1 formatted with 2 gives "IWKSY1053E: Se ha(n) encontrado 2
   * nombre(s) duplicado(s) en el suscriptor."
   */
  private static final Object[][] resources =
  {
	  // Syndication failure messages
    {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1", "IWKSY1053E: Se ha(n) encontrado {0} nombre(s) duplicado(s) en el suscriptor."},
    {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", "IWKSY1054E: No se ha podido actualizar o a\u00f1adir el elemento porque se ha encontrado otro elemento distinto en el suscriptor con el mismo nombre en la misma v\u00eda de acceso."},
    {"SERV_SYNDICATION_ERR_MSG_MISS_REF_1", "IWKSY1057E: No se pudieron a\u00f1adir o actualizar {0} elementos porque est\u00e1n haciendo referencia a elementos que no existen en las bibliotecas sindicadas actualmente."},
    {"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", "IWKSY1058E: No se pudo actualizar o a\u00f1adir el elemento {0} porque est\u00e1 haciendo referencia a un elemento que no existe en las bibliotecas sindicadas actualmente."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: No se pudo actualizar el elemento. Parece como si se hubiese bloqueado en el suscriptor."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", "IWKSY1060E: No se pudo crear o actualizar el elemento porque un elemento padre no existe en el suscriptor."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: El elemento no se pudo actualizar porque actualmente ha sido extra\u00eddo en el suscriptor."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", "IWKSY1062E: El elemento ha sido modificado durante la fase de actualizaci\u00f3n de sindicaci\u00f3n."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: No se pudo desbloquear el elemento para realizar la actualizaci\u00f3n."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", "IWKSY1064E: No se pudo encontrar el elemento"},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", "IWKSY1065E: La sindicaci\u00f3n no pudo acceder al elemento para actualizarlo."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", "IWKSY1066E: No se pudo actualizar o eliminar el elemento porque tiene hijos."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: No se pudo actualizar el elemento porque existe un borrador."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", "IWKSY1068E: No se pudo actualizar el elemento porque no se pudo recuperar del sindicador."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", "IWKSY1069E: No se pudo actualizar el elemento porque el suscriptor no pudo leer el objeto que recuper\u00f3 del sindicador."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", "IWKSY1070E: No se pudo actualizar el elemento porque el suscriptor no pudo guardar el elemento recuperado en el disco."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", "IWKSY1071E: No se pudo actualizar el elemento porque su biblioteca no existe."},
    {"SERV_SYNDICATION_ERR_MSG_GENERIC_0", "IWKSY1072E: No se pudo determinar la causa ra\u00edz de esta anomal\u00eda. Se produjo un error inesperado al actualizar este elemento. P\u00f3ngase en contacto con el administrador."},
    {"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", "IWKSY1073E: No se pudo encontrar el elemento en el sindicador. Es posible que ya no exista."},

    // Subscription messages
    {"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", "IWKSY1074E: El sindicador est\u00e1 configurado de forma incorrecta. Se debe seleccionar al menos una biblioteca para sindicarla."},
    {"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: No hay un suscriptor suscrito a este sindicador."},
  };

  /**
   * Override getContents and provide an array, where each item in the array is a pair of objects.
   * The first element of each pair is the key, which must be a String, and the second element is the
   * value associated with that key.
   */
  public Object[][] getContents() {
    // Hands back the shared static array, which ListResourceBundle reads once, on the first key
    // lookup. A key not found here is then searched for in the parent bundle, if getBundle set
    // one.
    return resources;
  }
}
