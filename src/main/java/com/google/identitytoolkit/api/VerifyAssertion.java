/*
 * Holds the verifyAssertion reply; Response is the parsed JSON, and malformed text throws
 * JSONException.
 */
package com.google.identitytoolkit.api;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyAssertion {

  public static class Response extends JSONObject {

    public Response(String json) throws JSONException {
      super(json);
    }
  }
}
