/*
 * Is the base for predicates that name one property, kept in the unprefixed property field. NONE
 * is a shared predicate that renders nothing, and Expression.addChild drops it by identity.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

public abstract class Predicate extends Expression {
	
	protected String property;
	
	public Predicate(String property) {
		this.property = property;
	}

	public static final Predicate NONE = new NoPredicate();

	private static class NoPredicate extends Predicate {
		
		private NoPredicate() {
		    super(null);
		}

		@Override
		public String getName()
		{
		    return "no predicate";
		}

		public StringBuilder append(StringBuilder buffer)
		{
		    return buffer;
		}
	}
	
}
