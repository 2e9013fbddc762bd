/*
 * Holds one email address, used as MessageContext's sending identity.
 */
package net.ixralia.mailflow.common.api;

public class SendingAs {

	public String email;

}
