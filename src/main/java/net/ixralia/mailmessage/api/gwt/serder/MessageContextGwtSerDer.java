/*
 * Converts a MessageContext to and from a GWT JSON object under four keys: fromIdentity,
 * recipients, messageClass and subject. Each key is handled by its own serializer:
 * SendingAsGwtSerDer for fromIdentity, a ListSerDer wrapping RecipientGwtSerDer for recipients,
 * and GwtSerDerUtils.STRING for the two text fields. The public deserialize and serialize methods
 * build the outer object, then pass it to deserializeTo or serializeTo to fill it key by key. The
 * overloads that take a set of field names skip those keys and leave the matching target
 * untouched.
 */
package net.ixralia.mailmessage.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;
import net.ixralia.mailflow.common.api.gwt.serder.RecipientGwtSerDer;
import net.ixralia.mailflow.common.api.gwt.serder.SendingAsGwtSerDer;
import net.ixralia.mailmessage.api.MessageContext;

public class MessageContextGwtSerDer implements GwtSerDer<MessageContext> {

	@Override
	public MessageContext deserialize(JSONValue value) {
		if (value == null) {
			return null;
		}
		// isObject yields null for arrays, strings and other non-object JSON, so such input
		// returns null instead of a half-filled MessageContext.
		JSONObject object = value.isObject();
		if (object == null) {
			return null;
		}
		MessageContext ret = new MessageContext();
		deserializeTo(ret, object);

		return ret;
	}

	/**
	 * Overwrites all four fields of an existing instance, which lets callers fill an object they
	 * already own.
	 */
	public void deserializeTo(MessageContext ret, JSONObject object) {
		JSONValue jsValueOfFromIdentity = object.get("fromIdentity");
		ret.fromIdentity = new SendingAsGwtSerDer().deserialize(jsValueOfFromIdentity);

		JSONValue jsValueOfRecipients = object.get("recipients");
		ret.recipients = new GwtSerDerUtils.ListSerDer<net.ixralia.mailflow.common.api.Recipient>(
				new RecipientGwtSerDer()).deserialize(jsValueOfRecipients);

		JSONValue jsValueOfMessageClass = object.get("messageClass");
		ret.messageClass = GwtSerDerUtils.STRING.deserialize(jsValueOfMessageClass);

		JSONValue jsValueOfSubject = object.get("subject");
		ret.subject = GwtSerDerUtils.STRING.deserialize(jsValueOfSubject);

	}

	/**
	 * A named field is neither read nor assigned, so ret keeps its previous value; excluding
	 * {"subject"} keeps ret.subject while the other three come from object. The set must be
	 * non-null, as contains is called on it.
	 */
	public void deserializeTo(MessageContext ret, JSONObject object, Set<String> fieldsToExclude) {
		if (!fieldsToExclude.contains("fromIdentity")) {
			JSONValue jsValueOfFromIdentity = object.get("fromIdentity");
			ret.fromIdentity = new SendingAsGwtSerDer().deserialize(jsValueOfFromIdentity);
		}

		if (!fieldsToExclude.contains("recipients")) {
			JSONValue jsValueOfRecipients = object.get("recipients");
			ret.recipients = new GwtSerDerUtils.ListSerDer<net.ixralia.mailflow.common.api.Recipient>(
					new RecipientGwtSerDer()).deserialize(jsValueOfRecipients);
		}

		if (!fieldsToExclude.contains("messageClass")) {
			JSONValue jsValueOfMessageClass = object.get("messageClass");
			ret.messageClass = GwtSerDerUtils.STRING.deserialize(jsValueOfMessageClass);
		}

		if (!fieldsToExclude.contains("subject")) {
			JSONValue jsValueOfSubject = object.get("subject");
			ret.subject = GwtSerDerUtils.STRING.deserialize(jsValueOfSubject);
		}

	}

	@Override
	public JSONValue serialize(MessageContext value) {
		if (value == null) {
			return null;
		}
		JSONObject object = new JSONObject();
		serializeTo(value, object);
		return object;
	}

	/**
	 * The key strings must stay identical to those in deserializeTo, or a serialize/deserialize
	 * round trip drops the field.
	 */
	public void serializeTo(MessageContext value, JSONObject object) {
		object.put("fromIdentity", new SendingAsGwtSerDer().serialize(value.fromIdentity));
		object.put("recipients",
				new GwtSerDerUtils.ListSerDer<net.ixralia.mailflow.common.api.Recipient>(new RecipientGwtSerDer())
						.serialize(value.recipients));
		object.put("messageClass", GwtSerDerUtils.STRING.serialize(value.messageClass));
		object.put("subject", GwtSerDerUtils.STRING.serialize(value.subject));

	}

	/**
	 * Excluded keys are not put at all; if object is reused, any value it already held under such
	 * a key stays.
	 */
	public void serializeTo(MessageContext value, JSONObject object, Set<String> fieldsToExclude) {
		if (!fieldsToExclude.contains("fromIdentity")) {
			object.put("fromIdentity", new SendingAsGwtSerDer().serialize(value.fromIdentity));
		}

		if (!fieldsToExclude.contains("recipients")) {
			object.put("recipients",
					new GwtSerDerUtils.ListSerDer<net.ixralia.mailflow.common.api.Recipient>(
							new RecipientGwtSerDer()).serialize(value.recipients));
		}

		if (!fieldsToExclude.contains("messageClass")) {
			object.put("messageClass", GwtSerDerUtils.STRING.serialize(value.messageClass));
		}

		if (!fieldsToExclude.contains("subject")) {
			object.put("subject", GwtSerDerUtils.STRING.serialize(value.subject));
		}

	}

	/**
	 * A new empty set is built on each call, so a caller can change it without affecting later
	 * calls.
	 */
	public Set<String> propertiesToIgnore() {
		return new HashSet<String>();
	}

}
