package com.ibm.workplace.noteswc.locations;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holding the registered IPostWindowOpenListner instances.
 */

public class PostWindowOpenUtility {

	private List<IPostWindowOpenListner> postWindowOpenListners = new ArrayList<IPostWindowOpenListner>();
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static PostWindowOpenUtility postWindowOpenUtility = new PostWindowOpenUtility();

	private PostWindowOpenUtility() {

	}

	public static PostWindowOpenUtility getInstance() {
		return postWindowOpenUtility;
	}

	/**
	 * @return instances of IPostWindowOpenListner
	 */
	public List<IPostWindowOpenListner> getPostWindowOpenListners() {
		// Returns the live unsynchronized list. Adding or removing while a caller iterates it is
		// not guarded.
		return postWindowOpenListners;
	}

	/**
	 * @param listner,add an instance of IPostWindowOpenListner to the list postWindowOpenListners
	 */
	public void addPostWindowOpenListner(IPostWindowOpenListner listner) {
		if (postWindowOpenListners != null) {
			// Duplicates are kept. remove drops only the first equal entry.
			postWindowOpenListners.add(listner);
		}
	}

	/**
	 * @param listner, removes instance of IPostWindowOpenListner from the list postWindowOpenListners
	 */
	public void removePostWindowOpenListner(IPostWindowOpenListner listner) {
		if (postWindowOpenListners != null) {
			postWindowOpenListners.remove(listner);
		}
	}

}
