/*
 * Fixes both ends of an encoded request to JSON. The parameter is serialized to a JSON string and
 * sent as its UTF-8 bytes. Reply bytes are decoded as UTF-8 and parsed into a JsonObject.
 */
package com.iflytek.readassistant.biz.http.request;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonNode;
import com.iflytek.ys.core.util.json.JsonObject;
import com.iflytek.ys.core.util.json.JsonParser;
import com.iflytek.ys.core.util.json.JsonSerializer;
import com.iflytek.ys.core.util.log.Logger;

import java.io.UnsupportedEncodingException;

/**
 * JSON格式的请求
 *
 */
public abstract class JsonRequest extends EncodedRequest<JsonObject, JsonObject> {

	@Override
	protected final byte[] serializeParam(JsonObject param) {
		byte[] postContent = null;
		String infoString = null;
		// A null parameter yields a null body instead of an empty JSON text.
		if (null != param) {
			infoString = JsonSerializer.serialize(param);
			postContent = StringUtils.getBytes(infoString, "utf-8");
		}
		
		if(Logger.isDebugEnabled()){
			Logger.debug(getTag(), "final param = " + infoString);
		}
		return postContent;
	}
	
	@Override
	protected final JsonObject parseResponse(byte[] data) throws UnsupportedEncodingException {
		// An exception from decoding or parsing, or a null parse result, becomes an onFailure code
		// in BaseRequest.onResult.
		String result = new String(data, "utf-8");
		if(Logger.isDebugEnabled()){
			Logger.debug(getTag(), "result = " + result);
		}
		JsonObject resultJson = JsonParser.parse(result);
		return resultJson;
	}
	
	protected static void putJsonField(JsonNode node, String attr, String v){
		// Adds a child named attr under node and sets its string value.
		node.addChild(attr).setValue(v);
	}
	
}
