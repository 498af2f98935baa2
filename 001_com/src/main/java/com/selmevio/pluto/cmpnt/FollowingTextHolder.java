package com.selmevio.pluto.cmpnt;

/**
 * Implemented by cmpnts that have a following text property.
 */
public interface FollowingTextHolder
{

    /**
     * Returns the following text on this cmpnt
     * 
     * @return following text string
     */
    public String getFollowingText();


    /**
     * Appends the passed text to the following text of this cmpnt.
     * 
     * @param p_text
     *            text string to append
     */
    public void appendFollowingText(String p_text);

}
