/*
 * Carries a message's sending identity, its recipient list, its message class and its subject as
 * plain public fields.
 */
package net.ixralia.mailmessage.api;

import java.util.List;

import net.ixralia.mailflow.common.api.Recipient;
import net.ixralia.mailflow.common.api.SendingAs;

public class MessageContext {

	public SendingAs fromIdentity;
	public List<Recipient> recipients;
	public String messageClass;
	public String subject;

}
