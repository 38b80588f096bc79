/*
 * Holds state shared by native provider sign-in clients. saveState keeps the pending token and
 * callback between starting a sign-in and handleActivityResult. verifyToken sends a provider token
 * through ApiClient, tagged with getIdProvider.
 */
package com.google.identitytoolkit.idp;

import android.app.Activity;
import android.content.Intent;

import com.google.identitytoolkit.IdProvider;
import com.google.identitytoolkit.api.ApiClient;
import com.google.identitytoolkit.api.VerifyAssertion;
import com.google.identitytoolkit.executor.RequestExecutor;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeIdpClient {

  protected final Activity activity;
  protected final RequestExecutor requestExecutor;
  private final ApiClient apiClient;
  private final List<String> requestedScopes;
  private String pendingToken;
  private RequestExecutor.OnPostExecute<VerifyAssertion.Response> callback;

  public NativeIdpClient(Activity activity, ApiClient apiClient, RequestExecutor requestExecutor,
      List<String> defaultScopes, List<String> scopes) {
    this.activity = activity;
    this.apiClient = apiClient;
    this.requestExecutor = requestExecutor;
    // Copies defaultScopes, so appending scopes never changes the caller's list. A null scopes
    // adds nothing, and a null defaultScopes throws NullPointerException.
    requestedScopes = new ArrayList<String>(defaultScopes);
    if (scopes != null) {
      requestedScopes.addAll(scopes);
    }
  }

  public abstract IdProvider getIdProvider();

  public abstract void signIn(
      String email, RequestExecutor.OnPostExecute<VerifyAssertion.Response> callback);

  public abstract void signIn(RequestExecutor.OnPostExecute<VerifyAssertion.Response> callback);

  public abstract void linkAccount(String email, String pendingToken,
      RequestExecutor.OnPostExecute<VerifyAssertion.Response> callback);

  public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

  /**
   * email is accepted but not stored. Each call replaces the previous pending token and callback.
   */
  protected void saveState(String email, String pendingToken,
      RequestExecutor.OnPostExecute<VerifyAssertion.Response> callback) {
    this.pendingToken = pendingToken;
    this.callback = callback;
  }

  protected RequestExecutor.OnPostExecute<VerifyAssertion.Response> getCallback() {
    return callback;
  }

  protected String getPendingToken() {
    return pendingToken;
  }

  protected List<String> getRequestedScopes() {
    // Returns the internal list itself, so a caller's changes alter the scopes of later requests.
    return requestedScopes;
  }

  protected VerifyAssertion.Response verifyToken(
      ApiClient.IdpTokenType tokenType, String token, String pendingToken) {
    // Any exception, whether from the network or from JSON parsing, yields null, so callers must
    // handle a null response.
    try {
      return apiClient.verifyAssertion(getIdProvider(), tokenType, token, pendingToken);
    } catch (Exception e) {
      return null;
    }
  }
}
