/*
 * Supplies Norwegian text for core web content messages through Java's ListResourceBundle
 * mechanism. A ResourceBundle lookup calls getContents, which returns one static two-column table.
 * The platform turns that table into a key-to-text map on first use. The "_no" suffix on the class
 * name ties it to the Norwegian locale, and any key missing here falls back to a parent bundle in
 * the same family. Each value starts with a message ID made of IWKWC, four digits and a severity
 * letter (E, W or I), followed by translated text whose {n} slots take arguments supplied at call
 * time. The only state held is the reference to that table.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Norwegian locale only if its name is the family
 * base name plus "_no". No constructor is declared, so the loader creates it through the implicit
 * public no-argument constructor. Lookups such as getString go through ListResourceBundle, which
 * throws MissingResourceException when a key is absent both here and in every parent bundle.
 */
public class WCMCoreMessages_no extends ListResourceBundle
{

	/**
	 * Method getContents.
	 * 
	 * @return Object[][]
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the shared static table itself, not a copy. ListResourceBundle calls this once,
		// when it first needs its lookup map, and puts each row's first element as the key and
		// second element as the value into a HashMap. If a key appeared twice, it would resolve to
		// its later row. A null key or value would fail with a NullPointerException at that load,
		// not at compile time. Writes to the array after that first load do not reach a bundle
		// instance that has already built its map.
		return resources;
	}

	private static final Object[][] resources = 
	{ 
		
		// ----------------------------------------------------------------------------
		// Messages 0001 - 0010
		// ----------------------------------------------------------------------------
		{"SERV_WORKFLOW_NO_STAGES_0",			"IWKWC0001E: Arbeidsflyten m\u00E5 inneholde minst ett arbeidsflyttrinn."								  },
		{"SERV_SUBSCRIBER_CURRENTLY_INVALID_0",	"IWKWC0002E: Abonnenten er ikke gyldig."														  },
		{"FRAM_MAJOR_EXCEPTION_CAUGHT_1",		"IWKWC0005E: Det ble oppdaget et hovedunntak: {0}"										  	},
		{"SYND_CODE_NUMBER_1",					"IWKWC0004I: Kode #{0}"																	  },
		{"SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3",
												"IWKWC0003W: Unntak ved gjengivelse av elementtype: {0}. Kunne ikke gjengi innebygd komponent av typen {1} - Unntak: {2}. Fortsetter \u00E5 gjengi."},
												
		{"SERV_COULDNT_STORE_DOC_2",			"IWKWC0006E: Kunne ikke lagre webinnholdselementet {0} med identiteten {1}"					  },
		{"BAD_PATH_INFO_1",						"IWKWC0007E: Baneinfo {0} er ikke gyldig."												  	  },
		{"SERV_CANT_FIND_IDENTITY_1",			"IWKWC0008W: Finner ikke identitet for navn (l\u00F8st referansen\u00F8kkel): {0}"			  },
		{"PRERENDER_ITEM_NO_CONTENT_SET_1",		"IWKWC0009E: Kan ikke forh\u00E5ndsgjengi elementet, for ikke noe innhold ble funnet for den oppgitte banen, \"{0}\"."},
		{"SERV_SECURITY_UNAUTHORISED_ACCESS_2", "IWKWC0010W: Uautorisert tilgang ved {0} - {1}"										  },
		
		
		// ----------------------------------------------------------------------------
		// Messages 0011 - 0020
		// ----------------------------------------------------------------------------
		{"SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", 
												"IWKWC0012W: Kunne ikke opprette utkast. Elementet var allerede i utkaststatus."						},				
		{"SERV_CONVERSION_FILE_NOT_CACHED_1",	"IWKWC0013W: Den konverterte HTML-filen ({0}) er st\u00F8rre enn standard bufferst\u00F8rrelse. Dette vil g\u00E5 ut over ytelsen."	},
		{"ACCESS_CONTROL_CHECK_ERROR_2", 		"IWKWC0014E: Det oppstod en feil ved kontroll av tilgangskontroll for brukeren {0}. Unntaksmeldingen er {1}."			},
		{"SERV_ERROR_PROCESSING_REQUEST_0", 	"IWKWC0015E: Det oppstod en feil da en webinnholdsforesp\u00F8rsel ble behandlet."										},
		{"REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", 
												"IWKWC0016E: Eksterntjenesten kan ikke hentes. Enten er URLen du har oppgitt feil, eller serveren du har oppgitt inneholder ikke IBM Web Content Manager, eller webtjenesten er feilkonfigurert og ble ikke funnet. Se etter flere opplysninger i loggen."		},
		{"REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0",	
												"IWKWC0017E: Kan ikke velge bibliotek. Det er forskjellige biblioteker som bruker samme navn p\u00E5 b\u00E5de syndikatoren og abonnenten. De er:"				},
		{"REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0",		
												"IWKWC0018W: Systemklokkeslettet til syndikatoren og abonnenten er ikke synkronisert."									},
		{"UNABLE_TO_ACCESS_DCS_0",				"IWKWC0019W: F\u00E5r ikke tilgang til dokumentkonverteringstjenester."										},
		
		
		// ----------------------------------------------------------------------------
		// Messages 0021 - 0030
		// ----------------------------------------------------------------------------
		{"NO_PREVIOUS_STAGE_ERROR_0", 			"IWKWC0021W: De valgte elementene kan ikke flyttes, for de befinner seg allerede i f\u00F8rste trinn i arbeidsflyten."},
		{"PREVIOUS_STAGE_DISABLED_ERROR_0",		"IWKWC0020W: De valgte elementene kan ikke flyttes, for flytting til et tidligere trinn er deaktivert i gjeldende arbeidsflyttrinn."},
		{"PREVIOUS_STAGE_ERROR_0",				"IWKWC0022E: Flyttingen til tidligere trinn er mislykket."													},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0",	
												"IWKWC0023E: Kan ikke flytte et element til tidligere trinn fordi det allerede finnes et utkast."			},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", 
												"IWKWC0024E: Kan ikke flytte til forrige trinn  fordi underordnede finnes."									},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0",		
												"IWKWC0025E: Kan ikke flytte et element til tidligere trinn fordi elementet ikke deltar i en arbeidsflyt."		},
		{"SERV_SECURITY_UNAUTHORISED_ACCESS_1", "IWKWC0026W: Uautorisert tilgang for {0}."																	},
		{"SERV_COULD_NOT_BE_FOUND_1",			"IWKWC0027W: Webinnholdselementet med f\u00F8lgende ID ble ikke funnet: {0}."								},
		{"SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1","IWKWC0028W: Feil baneinformasjon: {0}."																	},
		{"MEMBER_COULD_NOT_BE_FOUND_2", 		"IWKWC0029W: Brukeren {0} ble ikke funnet i brukerdatalageret. \u00C5rsak: {1}."								},
		{"SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1",	
												"IWKWC0030E: Finner ikke presentasjonsmalen som bruker IDen {0}."											},


		// ----------------------------------------------------------------------------
		// Messages 0031 - 0040
		// ----------------------------------------------------------------------------
		{"CONTENT_NOT_FOUND_1",					"IWKWC0031E: Innholdselement ikke funnet: {0}."																},
		{"SITE_NOT_FOUND_1",					"IWKWC0032E: Sted ikke funnet: {0}."																		},
		{"SITEAREA_NOT_FOUND_1",				"IWKWC0033E: Stedsomr\u00E5de ikke funnet: {0}."															},
		{"CONTENT_NOT_FOUND_0",					"IWKWC0034E: Innholdselement ble ikke funnet."																},
		{"FRAM_COULDNT_FIND_MODULE_CONFIG_1",	"IWKWC0035E: Kunne ikke hente konfigurasjon for modulen {0}."												},
		{"FRAM_NOT_VALID_MODULE_1", 			"IWKWC0036E: Kunne ikke laste inn modulen {0}."																},
		{"FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", 	
												"IWKWC0037E: Uautorisert tilgang til modulen {0} ble fors\u00F8kt."											},
		{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", 	
												"IWKWC0038W: Uautorisert tilgang ved brukeren {0} under gjengivelse av komponenten {1}."						},
		{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", 
												"IWKWC0039E: Komponenten {0} ble ikke funnet ved gjengivelse av foresp\u00F8rsel."											},
		{"SVCSMGR_TRANS_ROLLBACK_1", 			"IWKWC0040E: Operasjonen {0} var ikke vellykket og er rullet tilbake. Ingen data er lagret p\u00E5 dette tidspunktet."		},
		
		
		// ----------------------------------------------------------------------------
		// Messages 0041 - 0050
		// ----------------------------------------------------------------------------
		{"CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", 	
												"IWKWC0041E: Kan ikke fjerne elementet {0} fra prosjektet, for utkastrelasjon finnes med f\u00F8lgende element: {1}"	},
		{"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", 
												"IWKWC0042E: Kan ikke fjerne elementet {0} fra prosjektet, for elementet tilh\u00F8rer et overordnet utkast i prosjektet." 	},
		{"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", 	
												"IWKWC0043E: Kan ikke fjerne elementet {0} fra prosjektet, for elementet har et underordnet utkast i prosjektet."			},
		{"SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", 	
												"IWKWC0044E: Det ble oppdaget en rekursiv referanse til komponenten ({0}, {1})."												},  			
		{"PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", 
												"IWKWC0045E: Kan ikke slette elementet fordi det finnes referanser til det."														},
		{"PROJECT_PUBLISH_DRAFT_EXISTS_0", 		
												"IWKWC0046E: Kan ikke slette elementet fordi det finnes et utkast til det publiserte elementet."									},
		{"PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0",	
												"IWKWC0047E: Inngangs- eller utgangshandling i arbeidsflyt kunne ikke utf\u00F8res."															},
		{"PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", 	
												"IWKWC0048E: Kunne ikke finne rot\u00E5rsaken til denne feilen. Det oppstod en uventet feil ved oppdatering av dette elementet. Kontakt administratoren."			},
		{"PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1",	
												"IWKWC0049E: Handlingen  mislyktes. Prosjektet {0} er utsatt til syndikering."														},
		{"MARK_FOR_DELETION_FAILED_EXCEPTION_0",
												"IWKWC0050E: Elementet er ikke gyldig for \u00E5 merkes for sletting"																				},


		// ----------------------------------------------------------------------------
		// Messages 0051 - 0061
		// ----------------------------------------------------------------------------
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_1",
												"IWKWC0051E: Abonnenten kunne ikke kommunisere med syndikatoren \"{0}\"."															},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", 	
												"IWKWC0052E: Syndikatoren kunne ikke kommunisere med abonnenten \"{0}\"."																},
		{"LIBRARY_NOT_SHOWN_2",		
												"IWKWC0055W: Kan ikke vise elementet med unik ID \"{0}\" fordi elementets bibliotek \"{1}\" ikke er konfigurert for \u00E5 vises i redigeringsportletten."						},
		{"UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2",		
												"IWKWC0054W: Kan ikke vise elementet med unik ID \"{0}\" fordi du ikke er autorisert for \u00E5 vise elementets bibliotek \"{1}\"."						},
		{"UNAUTHORIZED_ITEM_VIEW_ACCESS_1",			
												"IWKWC0053W: Du er ikke autorisert for \u00E5 vise elementet med unik ID \"{0}\"."																},
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1",
												"IWKWC0056E: Abonnenten kunne ikke kommunisere med syndikatoren \"{0}\" fordi tilkoblingen ble avvist."									},
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1",	
												"IWKWC0057E: Abonnenten kunne ikke kommunisere med syndikatoren \"{0}\" fordi syndikatorvertsnavnet ikke kunne tolkes."									},
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2",	
												"IWKWC0058E: Abonnenten kunne ikke kommunisere med syndikatoren \"{0}\" fordi tilkoblingen ble tidsavbrutt etter {1} sekunder."						},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1",
												"IWKWC0059E: Syndikatoren kunne ikke kommunisere med abonnenten \"{0}\" fordi tilkoblingen ble avvist."													},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1",	
												"IWKWC0060E: Syndikatoren kunne ikke kommunisere med abonnenten \"{0}\" fordi abonnentvertsnavnet ikke kunne tolkes."									},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2",	
												"IWKWC0061E: Syndikatoren kunne ikke kommunisere med abonnenten \"{0}\" fordi tilkoblingen ble tidsavbrutt etter {1} sekunder."						},
	};
};
