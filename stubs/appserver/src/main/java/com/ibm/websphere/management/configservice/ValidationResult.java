/* Stand-in for the application server's configuration validation result (no public artifact). */
package com.ibm.websphere.management.configservice;

public class ValidationResult {
}
