/*
 * Provides reusable converters for strings and for lists. A list converter wraps an element
 * converter and hands each element to it, so converters can be nested to cover structured values
 * such as lists of objects.
 */
package net.ixralia.core.commons.gwt;

import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONNull;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.json.client.JSONValue;

import java.util.ArrayList;
import java.util.List;

/** null serializes to JSON null: JSONObject.put(key, null) drops the key. */
public class GwtSerDerUtils {

	public static final GwtSerDer<String> STRING = new GwtSerDer<String>() {

		@Override
		public String deserialize(JSONValue value) {
			// Any input that is not a JSON string, such as a number or JSON null, reads as null
			// instead of failing.
			JSONString string = value == null ? null : value.isString();
			return string == null ? null : string.stringValue();
		}

		@Override
		public JSONValue serialize(String value) {
			return value == null ? JSONNull.getInstance() : new JSONString(value);
		}

	};

	public static class ListSerDer<T> implements GwtSerDer<List<T>> {

		private final GwtSerDer<T> elementSerDer;

		public ListSerDer(GwtSerDer<T> elementSerDer) {
			this.elementSerDer = elementSerDer;
		}

		@Override
		public List<T> deserialize(JSONValue value) {
			JSONArray array = value == null ? null : value.isArray();
			// Input that is not an array gives null, not an empty list, so a null list and [] stay
			// distinct after a round trip.
			if (array == null) {
				return null;
			}
			List<T> ret = new ArrayList<T>(array.size());
			for (int i = 0; i < array.size(); i++) {
				ret.add(elementSerDer.deserialize(array.get(i)));
			}
			return ret;
		}

		@Override
		public JSONValue serialize(List<T> value) {
			if (value == null) {
				return JSONNull.getInstance();
			}
			JSONArray array = new JSONArray();
			for (int i = 0; i < value.size(); i++) {
				// Positions follow list order, so [x, y] puts x at index 0 and y at index 1. Null
				// elements are passed to the element converter as they are.
				array.set(i, elementSerDer.serialize(value.get(i)));
			}
			return array;
		}

	}

}
