package com.selmevio.pluto.cmpnt;

/**
 * Interface Consumable provides the methods to discover if a Cmpnt is to be used as a consumable.
 *
 */
public interface Consumable {

    /**
     * Sets the consumed state.
     *
     * @param state
     *            the state to set.
     */
    public void setConsumed(boolean state);

    /**
     * Returns the consumed state.
     *
     * @return the state.
     */
    public boolean isConsumed();

    /**
     * Sets the consumables value.
     *
     * @param value
     *            the value to set.
     */
    public void setValue(Object value);

    /**
     * Returns the consumables value.
     *
     * @return the value.
     */
    public Object getValue();

    /**
     * Gets the tag that applies to the Cmpnt. The tag is a String uniquely describing the Cmpnt.
     *
     * @return the unique tag name.
     */
    public String getTag();

    /**
     * Returns the ConsumableType of this Cmpnt.
     *
     * @return this type.
     */
    public ConsumableType getConsumableType();

}
