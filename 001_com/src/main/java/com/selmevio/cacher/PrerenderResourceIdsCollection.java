package com.selmevio.cacher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PrerenderResourceIdsCollection extends HashMap<String, Set<String>> {

	/**
	 * Class serial UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the set for a key on first use. Ids are lower-cased so ids differing only by case
	 * collapse into one entry; a null id is stored as null.
	 */
	public void put(String key, String resourceId){
		Set<String> ids = get(key);
		if(ids == null){
			ids = new HashSet<String>();
			put(key,ids);
		}
		//we need to make sure we only have one key mapping per case
		ids.add(resourceId == null ? null : resourceId.toLowerCase());
	}
}
