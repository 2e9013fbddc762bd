/*
 * Holds one recipient's email address in a public, mutable field.
 */
package net.ixralia.mailflow.common.api;

public class Recipient {

	public String email;

}
