/*
 * Stand-in for the RCP platform's live names (com.ibm.rcp.realtime.livenames): a person's name as
 * the chat service knows it, with the person's online status. Outside the platform no chat
 * community is logged in, so a resolved name stays at STATUS_OFFLINE with no status image.
 */
package com.ibm.rcp.realtime.livenames;

import org.eclipse.swt.graphics.Image;

public class LiveName
{
    public static final int STATUS_OFFLINE = 0;

    private final String _id;

    private int _status = STATUS_OFFLINE;

    private Image _statusImage;

    private String _statusText;

    public LiveName(String id)
    {
        _id = id;
    }

    public int getStatus()
    {
        return _status;
    }

    /**
     * The status message the person set, or null.
     */
    public String getStatusText()
    {
        return _statusText;
    }

    public Image getStatusImage()
    {
        return _statusImage;
    }
}
