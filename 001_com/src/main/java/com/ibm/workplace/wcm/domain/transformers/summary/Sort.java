package com.ibm.workplace.wcm.domain.transformers.summary;

/**
 * A class that represents a field sort "key" and the direction of the sort for that particular key.
 */
public class Sort
{

    private String m_property;
    private Order m_order;

    public Sort(String property, Order order)
    {
        m_property = property;
        m_order = order;
    }

    public String getProperty()
    {
        return m_property;
    }

    /**
     * Only ASCENDING returns true. Order has a private constructor and does not override equals,
     * so this is an identity check against the shared instance.
     */
    public boolean ascending()
    {
        return m_order.equals(ASCENDING);
    }

    public boolean descending()
    {
        return m_order.equals(DESCENDING);
    }

    public static class Order
    {
        private Order()
        {
        }
    }

    public static Order ASCENDING = new Order();
    public static Order DESCENDING = new Order();
}
