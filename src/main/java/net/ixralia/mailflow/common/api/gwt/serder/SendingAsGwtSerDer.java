package net.ixralia.mailflow.common.api.gwt.serder;

import com.google.gwt.json.client.JSONNull;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;
import net.ixralia.mailflow.common.api.SendingAs;

/**
 * Maps a SendingAs to a JSON object holding only "email" and back, reading and writing that field
 * through the shared string converter.
 */
public class SendingAsGwtSerDer implements GwtSerDer<SendingAs> {

	@Override
	public SendingAs deserialize(JSONValue value) {
		JSONObject object = value == null ? null : value.isObject();
		// A missing value, JSON null or any other non-object input deserializes to null rather
		// than to an empty SendingAs.
		if (object == null) {
			return null;
		}
		SendingAs ret = new SendingAs();
		ret.email = GwtSerDerUtils.STRING.deserialize(object.get("email"));
		return ret;
	}

	@Override
	public JSONValue serialize(SendingAs value) {
		if (value == null) {
			return JSONNull.getInstance();
		}
		JSONObject object = new JSONObject();
		// Even when email is null the key is kept, because the string converter returns JSONNull.
		object.put("email", GwtSerDerUtils.STRING.serialize(value.email));
		return object;
	}

}
