/*
 * Stores a failed syndication item's resolvable message as two entries in the inherited item data
 * map: the message code and a serialized form of the message data, both produced and read back
 * through MessageSerializer. setItemResolvableMessage writes both keys, and
 * getItemResolvableMessage reads them and rebuilds a Message, so reading expects the setter to
 * have run first. valueOf builds a new instance from a plain failed item's descriptive fields.
 */
package com.ibm.workplace.wcm.data.report;

import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.extensions.message.Message;
import com.ibm.workplace.wcm.services.synchronize.message.MessageSerializer;

import java.io.IOException;

public class SyndicationResolvableFailedItem extends SyndicationFailedItem
{
    
    private static final long serialVersionUID = 1L;
    
    /**
     * The two keys must stay paired, because getItemResolvableMessage needs the code and the
     * serialized data together to rebuild the message.
     */
    public static final String FAILED_RESOLVABLE_MSG_CODE = "FAILED_RESOLVABLE_MSG_CODE";
    public static final String FAILED_RESOLVABLE_MSG_DATA = "FAILED_RESOLVABLE_MSG_DATA";
    
    /**
     * PersistencyConstructorArgument constructor.
     */
    protected SyndicationResolvableFailedItem(PersistencyConstructorArgument argument)
    {
    }

    public SyndicationResolvableFailedItem()
    {
    }
    
    public void setItemResolvableMessage(Message failMessage) throws IOException
    {
        addItemData(FAILED_RESOLVABLE_MSG_CODE, failMessage.getCode());
        MessageSerializer serializer = new MessageSerializer();
        // The data goes through a serializer because the stored value is read back as a String and
        // cast as one.
        addItemData(FAILED_RESOLVABLE_MSG_DATA, serializer.serializeMessageData( failMessage ) );
    }
    
    public Message getItemResolvableMessage() throws IOException
    {
        String code = (String)getItemData( FAILED_RESOLVABLE_MSG_CODE );
        String data = (String)getItemData( FAILED_RESOLVABLE_MSG_DATA );
        MessageSerializer serializer = new MessageSerializer();
        return serializer.constructMessage( code, data );
    }
    
    
    /**
     * Clone a SyndicationFailedItem into a SyndicationResolvableFailedItem.
     */
    static public SyndicationResolvableFailedItem valueOf(SyndicationFailedItem item)
    {
        // Only the seven listed fields are copied. No item data from the source is carried over,
        // so the result has no resolvable message until setItemResolvableMessage is called.
        SyndicationResolvableFailedItem rfItem = new SyndicationResolvableFailedItem();
        rfItem.setItemLastModDate( item.getItemLastModDate() );
        rfItem.setItemPath( item.getItemPath() );
        rfItem.setItemName( item.getItemName() );
        rfItem.setItemType( item.getItemType() );
        rfItem.setItemWorkflowStatus( item.getItemWorkflowStatus() );
        rfItem.setItemWorkflowStatusIntegerValue( item.getItemWorkflowStatusIntegerValue() );
        rfItem.setItemUUID( item.getItemUUID() );
        return rfItem;
    }
}
