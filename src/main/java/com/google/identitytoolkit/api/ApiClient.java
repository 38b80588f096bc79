/*
 * Calls the verifyAssertion endpoint by packing the provider token into a form-style postBody
 * string inside a JSON request, then parses the whole reply into a VerifyAssertion.Response.
 */
package com.google.identitytoolkit.api;

import com.google.identitytoolkit.IdProvider;

import org.json.JSONObject;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

public class ApiClient {

  public enum IdpTokenType { ACCESS_TOKEN }

  private final String verifyAssertionUrl;

  public ApiClient(String apiKey, String serverUrl) {
    // The path is appended directly, so serverUrl must already end with a slash.
    verifyAssertionUrl = serverUrl + "verifyAssertion?key=" + apiKey;
  }

  public VerifyAssertion.Response verifyAssertion(IdProvider idProvider, IdpTokenType tokenType,
      String token, String pendingToken) throws Exception {
    // For ACCESS_TOKEN with FACEBOOK this gives "access_token=<token>&providerId=facebook.com".
    String postBody =
        tokenType.name().toLowerCase() + "=" + token + "&providerId=" + idProvider.providerId;
    URLConnection connection = new URL(verifyAssertionUrl).openConnection();
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/json");
    // With org.json, a null pendingToken removes the key, so pendingIdToken is then left out of
    // the request.
    connection.getOutputStream().write(new JSONObject().put("postBody", postBody)
        .put("pendingIdToken", pendingToken).toString().getBytes("UTF-8"));
    // Reading the input stream sends the request. The "\A" delimiter reads the whole reply as one
    // token.
    return new VerifyAssertion.Response(
        new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
  }
}
