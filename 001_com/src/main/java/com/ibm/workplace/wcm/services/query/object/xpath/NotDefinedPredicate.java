/*
 * Tests that a property is absent by negating a bare property reference, which renders as
 * not(@prop) through NotPredicate.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

public class NotDefinedPredicate extends NotPredicate {
	
	public NotDefinedPredicate(String property) {
		super(new Property(property));
	}
	
	@Override
	public String getName() {
		return "Not Defined Predicate";
	}
	
	private static class Property extends Predicate {
		
		private Property(String property) {
			super(property);
		}
		
		@Override
		public String getName() {
			return "property";
		}
		
		@Override
		public StringBuilder append(StringBuilder sb) {
			return sb.append('@').append(property);
		}
		
	}

}
