package com.ibm.workplace.presence.api.rls;

/**
 * Passed by value to RegisterRLSService, so the provider it holds is serialized along with it.
 */
public class RLSProviderData implements java.io.Serializable {

    /**
     * Keep this id fixed while the serialized fields stay compatible. Changing it breaks reading
     * instances written earlier.
     */
    static private final long serialVersionUID = 42L;

    /**
     * Name of the RLSServiceProvider.
     */
    private String _providerName;

    /**
     * Presence event for which the provider is registered.
     */
    private String _presenceEvent;
    
    /**
     * RLSServiceProvider used by the RLSService to access information.
     */
    private RLSServiceProvider _provider;

    /**
     * Initializes the data for the provider.
     * <p>
     * @param name An indentification string which identifies the provider	
     * @param presenceEvent Presence event for which the provider is registered to 
     * 		service.
     * @param provider RLSServiceProvider which will be used to access the
     * 		informations.
     */
    public RLSProviderData(String name, String presenceEvent, RLSServiceProvider provider) {
	    // Stored without checks, so null name, event or provider reach the registry as given.
	    _providerName = name;
		_presenceEvent = presenceEvent;
		_provider = provider;
	
	}
	
	public RLSServiceProvider getProvider() {
		return _provider;
	}

	public String getProviderName() {
		return _providerName;
	}

	public String getPresenceEvent() {
		return _presenceEvent;
	}
	

}
