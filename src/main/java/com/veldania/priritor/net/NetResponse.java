/*
 * Parses the server's JSON once into head and body and supplies defaults for missing parts:
 * without a head the status is 200 and the message is empty, and a body that is absent or not an
 * object reads as an empty object.
 */
package com.veldania.priritor.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The server's answer: {"head":{"status":..,"msg":..},"body":...}.
 */
public class NetResponse {
    private final JsonObject head;
    private final JsonElement body;

    public NetResponse(String json) {
        // Throws if the text is not valid JSON or its root is not an object.
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        head = root.has("head") ? root.getAsJsonObject("head") : new JsonObject();
        body = root.get("body");
    }

    public int getCode() {
        return head.has("status") ? head.get("status").getAsInt() : 200;
    }

    public String getMessage() {
        return head.has("msg") ? head.get("msg").getAsString() : "";
    }

    public boolean isSuccess() {
        return getCode() == 200;
    }

    public JsonObject getBody() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    public JsonElement getBodyElement() {
        return body;
    }
}
