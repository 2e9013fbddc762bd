/*
 * Runs inside a GWT test module and checks MessageContextGwtSerDer. A fixed JSON text is parsed,
 * deserialized and serialized again, and the output must match the input exactly, including key
 * order and separators. Further tests cover null and non-object input, null fields keeping their
 * keys, partial writes and reads that skip named properties, and an empty ignore set.
 */
package net.ixralia.mailmessage.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.junit.client.GWTTestCase;

import java.util.Collections;
import java.util.Set;

import net.ixralia.mailmessage.api.MessageContext;

public class MessageContextGwtSerDerTest extends GWTTestCase {

	/**
	 * Key order and the ", " separators must match what serialize's toString produces, because
	 * testSerialize compares the two texts directly.
	 */
	private static final String JSON = "{\"fromIdentity\":{\"email\":\"me@example.org\"}, "
			+ "\"recipients\":[{\"email\":\"a@example.org\"},{\"email\":\"b@example.org\"}], "
			+ "\"messageClass\":\"IPM.Note\", \"subject\":\"Hi\"}";

	private final MessageContextGwtSerDer serDer = new MessageContextGwtSerDer();

	@Override
	public String getModuleName() {
		return "net.ixralia.MailMessage";
	}

	private MessageContext overTheWire(String json) {
		return serDer.deserialize(JSONParser.parseStrict(json));
	}

	public void testSerialize() {
		assertEquals(JSON, serDer.serialize(overTheWire(JSON)).toString());
		// Serializing null must give Java null here, not a JSONNull.
		assertNull(serDer.serialize(null));
	}

	public void testDeserialize() {
		MessageContext ret = overTheWire(JSON);
		assertEquals("me@example.org", ret.fromIdentity.email);
		assertEquals("b@example.org", ret.recipients.get(1).email);
		assertNull(serDer.deserialize(null));
		// A JSON string holding object text is not parsed again, so it yields null like any other
		// non-object input.
		assertNull(serDer.deserialize(new JSONString(JSON)));
	}

	public void testNullFieldsKeepTheirKeys() {
		String json = serDer.serialize(new MessageContext()).toString();
		assertEquals("{\"fromIdentity\":null, \"recipients\":null, \"messageClass\":null, \"subject\":null}", json);
		assertEquals(json, serDer.serialize(overTheWire(json)).toString());
	}

	public void testSerializeExcluding() {
		JSONObject object = new JSONObject();
		object.put("subject", new JSONString("kept"));
		// The excluded "subject" keeps its earlier value while the other three keys are written,
		// so the object ends with four entries.
		serDer.serializeTo(overTheWire(JSON), object, Collections.singleton("subject"));
		assertEquals("kept", object.get("subject").isString().stringValue());
		assertEquals(4, object.size());
	}

	public void testDeserializeExcluding() {
		MessageContext ret = new MessageContext();
		ret.subject = "kept";
		// The preset subject survives because it is skipped, while messageClass is still read from
		// the JSON.
		serDer.deserializeTo(ret, JSONParser.parseStrict(JSON).isObject(), Collections.singleton("subject"));
		assertEquals("kept", ret.subject);
		assertEquals("IPM.Note", ret.messageClass);
	}

	public void testPropertiesToIgnoreLeavesNothingOut() {
		Set<String> ignored = serDer.propertiesToIgnore();
		assertTrue(ignored.isEmpty());
		// Each call must return a distinct set instance.
		assertNotSame(ignored, serDer.propertiesToIgnore());
		JSONObject object = new JSONObject();
		serDer.serializeTo(overTheWire(JSON), object, ignored);
		assertEquals(JSON, object.toString());
	}

}
