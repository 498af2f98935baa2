package com.ibm.workplace.presence.api.aggregator;

/**
 * AggregatorFactory interface is a factory capable of creating aggregators.
 * The factory instances should be reusable and exist for the life span of the application(s)
 * that use aggregation services.
 * 
 */
public interface AggregatorFactory
{
  /**
   * Returns a new Aggregator object that is capable of aggregation services.
   * 
   * @return Aggregator object that provides aggregation services for the implemented events.
   */
  public Aggregator getAggregator();

  /**
   * Allows the factory to reuse an existing aggregator object, rather than
   * creating a new one in the getAggregator call. This can be useful
   * if aggregators need to be adapters to some services that do the
   * aggregation and these services cannot be invoked by a factory.
   * 
   * @param aggregator an Aggregator object.
   */
  public void setAggregator(Aggregator aggregator);

  /**
   * Returns a String that represents an explicit event name or a mask string containing '*' wildcards,
   * for which the aggregators produced by this factory can be used.
   * When the aggregation services that match the event names are queried, the '*' wildcard represents
   * any number of characters, while character '\' represents an escape character, it
   * is ignored and then the following character is treated as a regular character.
   */
  public String getEventName();
}
