/*
 * Supplies the French texts for the core web content messages as a table of key and pattern pairs,
 * which java.util.ResourceBundle picks up through the _fr suffix when a French locale is asked
 * for. The one method hands the platform the static table. ListResourceBundle reads that table on
 * the first lookup and builds its own keyed map from it. Callers then fetch a pattern by key and
 * fill its numbered placeholders, which follow java.text.MessageFormat syntax. The class keeps no
 * other state and needs no call order beyond normal bundle loading.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Lookups by key go through the inherited getString and handleGetObject. A key missing from this
 * table falls back to any parent bundle; if no bundle has it, getString throws
 * MissingResourceException. So a key added here must match, character for character, the key that
 * callers request.
 */
public class WCMCoreMessages_fr extends ListResourceBundle
{
	/**
	 * getContents is the only hook ListResourceBundle needs, and it builds its hashed lookup from
	 * the pairs returned here. The order of the rows therefore has no effect on which text a key
	 * finds. A null key or a null value in any pair makes that build fail with a
	 * NullPointerException.
	 */
	@Override
	public Object[][] getContents() 
	{
		// Returns the shared static array itself, not a copy. The field is declared below this
		// method but is filled during class initialization, so the array is already in place when
		// any instance calls this method.
		return resources;
	}

	/**
	 * Each row is {key, pattern}, and the digit that ends the key equals the number of
	 * placeholders in its pattern. SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3 uses {0}, {1} and
	 * {2}. CONTENT_NOT_FOUND_1 and CONTENT_NOT_FOUND_0 are the same text with and without the
	 * object name. Rows with placeholders double every apostrophe, because MessageFormat reads a
	 * lone quote as the start of quoted text and reads '' as one quote. For example, formatting
	 * COMMUNICATION_ERROR_WITH_SYNDICATOR_1 with hub gives L'abonné n'a pas pu communiquer avec le
	 * syndicateur "hub". Rows ending in _0 keep single apostrophes.
	 */
	private static final Object[][] resources = 
	{
		{"SERV_SUBSCRIBER_CURRENTLY_INVALID_0", "IWKWC0002E: L'abonné n'est actuellement pas valide."},
  		{"SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: Le flux de travaux doit contenir au moins une étape."},
  		{"PRERENDER_ITEM_NO_CONTENT_SET_1", "IWKWC0009E: Impossible de prévisualiser l''élément car aucun contenu n''a été trouvé pour le chemin indiqué \"{0}\"."},
  		{"BAD_PATH_INFO_1", "IWKWC0007E: Les informations sur le chemin {0} ne sont pas valides."},
  		{"SERV_COULDNT_STORE_DOC_2", "IWKWC0006E: Impossible d''enregistrer l''objet de contenu Web {0}, avec l''identité {1}."},
  		{"FRAM_MAJOR_EXCEPTION_CAUGHT_1", "IWKWC0005E: Exception majeure interceptée : {0}"},
  		{"SYND_CODE_NUMBER_1", "IWKWC0004I: Code n°{0}"}, 
  		{"SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3", "IWKWC0003W: Exception lors de l''affichage du type d''élément {0}. Impossible d''afficher le sous-élément de type {1} - Exception : {2}. L''affichage va se poursuivre."}, 


		{"PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: Impossible de déplacer les éléments sélectionnés car le retour à une étape précédente a été désactivé lors de l'étape en cours de flux de travaux."},
		{"NO_PREVIOUS_STAGE_ERROR_0", "IWKWC0021W: Impossible de déplacer les éléments sélectionnés car ils se trouvent déjà dans la première étape de flux de travaux."},
  		{"UNABLE_TO_ACCESS_DCS_0", "IWKWC0019W: Impossible d'accéder aux services de conversion de document."},
  		{"PREVIOUS_STAGE_ERROR_0", "IWKWC0022E: Le déplacement vers l'étape précédente a échoué."},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0023E: Impossible de déplacer un élément vers l'étape précédente car un brouillon existe déjà."},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", "IWKWC0024E: Impossible de revenir à l'étape précédente car des enfants existent."},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: Impossible de déplacer un élément vers l'étape précédente car l'élément ne participe pas à un flux de travaux."},

		{"SERV_SECURITY_UNAUTHORISED_ACCESS_1", "IWKWC0026W: Accès non autorisé pour {0}."},
		{"SERV_COULD_NOT_BE_FOUND_1", "IWKWC0027W: L''objet de contenu Web doté de l''ID {0} est introuvable."},
		{"SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1", "IWKWC0028W: Informations sur le chemin incorrectes : {0}."},
		{"MEMBER_COULD_NOT_BE_FOUND_2", "IWKWC0029W: L''utilisateur {0} est introuvable dans le référentiel d''utilisateurs. Cause : {1}."},
		{"SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", "IWKWC0030E: Impossible de localiser le modèle de présentation avec l''ID {0}."},
  		{"CONTENT_NOT_FOUND_1", "IWKWC0031E: Objet de contenu {0} introuvable."},
  		{"CONTENT_NOT_FOUND_0", "IWKWC0034E: Objet de contenu introuvable."},
		{"SITE_NOT_FOUND_1", "IWKWC0032E: Site {0} introuvable."},
		{"SITEAREA_NOT_FOUND_1", "IWKWC0033E: Zone de site {0} introuvable."},
		
  		{"FRAM_NOT_VALID_MODULE_1", "IWKWC0036E: Impossible de charger le module {0}."},
  		{"FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", "IWKWC0037E: Une tentative d''accès non autorisée au module {0} a eu lieu."},
  		{"FRAM_COULDNT_FIND_MODULE_CONFIG_1", "IWKWC0035E: Impossible d''extraire la configuration du module {0}."},

		{"SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: L''opération {0} a échoué et doit être annulée. Aucune donnée n''a été enregistrée à ce stade."},

  		{"SERV_CANT_FIND_IDENTITY_1", "IWKWC0008W: Impossible de trouver une identité pour le nom (clé de référence résolue) : {0}"},
  		{"SERV_SECURITY_UNAUTHORISED_ACCESS_2", "IWKWC0010W: Accès non autorisé par {0} - {1}"},
		{"SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: Le HTML converti ({0}) excède la taille du cache par défaut. Cela aura une incidence sur les performances."},
		{"SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: Impossible de créer un brouillon. L'élément est déjà à l'état brouillon."},
 		
 		{"SERV_ERROR_PROCESSING_REQUEST_0", "IWKWC0015E: Une erreur s'est produite lors du traitement d'une requête de contenu Web."},

		{"REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", "IWKWC0016E: Impossible d'extraire le service distant. L'URL que vous avez saisie est incorrecte, IBM Web Content Manager ne se trouve pas sur le serveur spécifié ou le service Web n'a pas été configuré correctement et ne peut pas être localisé. Pour plus de détails, consultez le journal."},
		{"REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0", "IWKWC0017E: Impossible de sélectionner la bibliothèque. Des bibliothèques différentes portant le même nom existent à la fois sur le syndicateur et sur l'abonné. Il s'agit des bibliothèques suivantes :"},
		{"REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0", "IWKWC0018W: Les heures système du syndicateur et de l'abonné ne sont pas synchronisées."},

    		 {"PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: Impossible de supprimer l'élément car il existe des références à ce dernier."},
        	    {"PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: Impossible de supprimer l'élément car il existe un brouillon de l'élément publié."},
        	    {"PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: L'exécution de l'action du flux de travaux de sortie ou d'entrée a échoué."},
        	    {"PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: Impossible de déterminer la cause première de cet échec. Une erreur imprévue s'est produite lors de la mise à jour de cet élément. Contactez votre administrateur."},
        	    {"MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: L'objet ne peut pas être marqué en vue de sa suppression."},
        	    {"PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: Echec de l''action. Le projet {0} est différé en syndication."},
		
		{"SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: Référence récurrente au composant {0}, {1}) rencontrée."},
  		{"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", "IWKWC0042E: Impossible de supprimer l''élément {0} du projet car il appartient à un parent brouillon dans le projet."},
  		{"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", "IWKWC0043E: Impossible de supprimer l''élément {0} du projet car il a des enfants brouillon dans le projet."},
  		{"CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", "IWKWC0041E: Impossible de supprimer l''élément {0} du projet car il existe une relation brouillon avec l''élément suivant : {1}"},

  		{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", "IWKWC0038W: Accès non autorisé par l''utilisateur {0} lors de l''affichage du composant {1}."},
  		{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", "IWKWC0039E: Composant {0} introuvable lors de l''affichage de la requête."},
  		
  		{"ACCESS_CONTROL_CHECK_ERROR_2", "IWKWC0014E: Une erreur s''est produite lors de la vérification du contrôle d''accès pour l''utilisateur {0}. Message de l''exception : {1}"},
  		
	
  { "COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: L''abonné n''a pas pu communiquer avec le syndicateur \"{0}\"." },     
  { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: Le syndicateur n''a pas pu communiquer avec l''abonné \"{0}\"." },     
  { "UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: Vous n''êtes pas autorisé à afficher l''objet associé à l''ID unique \"{0}\"." },
  { "UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: Impossible d''afficher l''objet dont l''ID unique est \"{0}\" car vous n''êtes pas autorisé à afficher sa bibliothèque \"{1}\"." },
  { "LIBRARY_NOT_SHOWN_2", "IWKWC0055W: Impossible d''afficher l''objet associé à l''ID unique \"{0}\" car sa bibliothèque \"{1}\" n''est pas configurée en vue de son affichage dans le portlet de création." },
  { "COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: L''abonné n''a pas pu communiquer avec le syndicateur \"{0}\" car la connexion a été refusée." },   	
  { "COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: L''abonné n''a pas pu communiquer avec le syndicateur \"{0}\" car le nom d''hôte du syndicateur n''a pas pu être résolu." },   	
  { "COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: L''abonné n''a pas pu communiquer avec le syndicateur \"{0}\" car la connexion a expiré après {1} secondes." },   
  { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: Le syndicateur n''a pas pu communiquer avec l''abonné \"{0}\" car la connexion a été refusée." },   	
  { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: Le syndicateur n''a pas pu communiquer avec l''abonné \"{0}\" car le nom d''hôte de ce dernier n''a pas pu être résolu." },   	
  { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: Le syndicateur n''a pas pu communiquer avec l''abonné \"{0}\" car la connexion a expiré après {1} secondes." }
	};

}
