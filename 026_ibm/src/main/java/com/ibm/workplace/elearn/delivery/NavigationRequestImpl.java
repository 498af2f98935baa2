/*
 * Holds one navigation request for sequencing: an integer type, the GlobalState it came with, and
 * an optional target activity resolved once from an ID. After construction only the exit-success
 * flag can change. toString turns the type code into a readable name.
 */
package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.SequencingContext;
import com.ibm.workplace.elearn.sequencing.navigationprocess.NavigationRequest;

public class NavigationRequestImpl implements NavigationRequest
{
    /**
     * Uses the interface name, so toString output starts with NavigationRequest's full name and
     * not this class's name.
     */
    private static final String CLASS_NAME = NavigationRequest.class.getName();

	private int mType = 0;
	private GlobalState mState = null;
	private Activity mTarget = null;
    /**
     * Starts false and changes only through setExitSucceeded.
     */
    private boolean mExitSuceeded = false;
    
	public NavigationRequestImpl(SequencingContext context, GlobalState state, int type, String targetId)
	{
        mType = type;
        mState = state;
	
        // A null targetId leaves the target null. Otherwise the context resolves the ID and its
        // result is kept as it is.
        if (targetId != null)
        {
        	mTarget = context.getActivity(targetId);
        }
	}

    public boolean getExitSucceeded()
    {
        return mExitSuceeded;
    }
    
    public GlobalState getGlobalState()
    {
        return mState;
    }
    
    public Activity getTargetActivity()
    {
        return mTarget;
    }
    
    public int getType()
    {
        return mType;
    }
    
    public void setExitSucceeded(boolean succeeded)
    {
        mExitSuceeded = succeeded;
    }

    public String toString()
    {
		String typeStr = null;

		switch (mType)
		{
			case 10:
				typeStr = "Start";
				break;
			case 20:
				typeStr = "Resume All";
				break;
			case 30:
				typeStr = "Continue";
				break;
			case 40:
				typeStr = "Previous";
				break;
			case 50:
				typeStr = "Choice";
				break;
			case 60:
				typeStr = "Exit";
				break;
			case 70:
				typeStr = "Exit All";
				break;
			case 80:
				typeStr = "Suspend All";
				break;
			case 90:
				typeStr = "Abandon";
				break;
			case 100:
				typeStr = "Abandon All";
				break;
			// Any code other than 10, 20, …, 100 keeps its number; for example, type 15 prints as
			// Undefined (15).
			default:
				typeStr = "Undefined (" + mType + ")";
		}
		
		StringBuffer sb = new StringBuffer(CLASS_NAME);
		sb.append(" Type: ");
		sb.append(typeStr);
		
    	return sb.toString();
    }
}
