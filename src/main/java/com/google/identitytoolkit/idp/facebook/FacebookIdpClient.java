package com.google.identitytoolkit.idp.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;
import com.facebook.SessionState;
import com.google.identitytoolkit.IdProvider;
import com.google.identitytoolkit.api.ApiClient;
import com.google.identitytoolkit.api.VerifyAssertion;
import com.google.identitytoolkit.executor.RequestExecutor;
import com.google.identitytoolkit.idp.NativeIdpClient;
import com.google.identitytoolkit.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Client used to sign in using Facebook Identity Provider.
 *
 * <p>This class implements {@link com.google.identitytoolkit.idp.NativeIdpClient} to provide the
 * ability to do native sign in through the Facebook mobile application.
 */
public class FacebookIdpClient extends NativeIdpClient {

  public static final List<String> DEFAULT_PERMISSIONS = Arrays.asList("email");

  /**
   * Construct an instance to communicate with the Identity Toolkit service to sign in with a user's
   * Facebook Identity. This constructor allows for the optional provision of additional scopes.
   */
  public FacebookIdpClient(Activity activity, ApiClient apiClient,
      RequestExecutor requestExecutor, List<String> scopes) {
    super(activity, apiClient, requestExecutor, DEFAULT_PERMISSIONS, scopes);
  }

  @Override
  public IdProvider getIdProvider() {
    return IdProvider.FACEBOOK;
  }

  @Override
  public void signIn(String email,
      RequestExecutor.OnPostExecute<VerifyAssertion.Response> callback) {
    // State is saved before the session opens, because the status callback reads the callback and
    // pending token back through getCallback and getPendingToken.
    saveState(Preconditions.checkNotNull(email), null, Preconditions.checkNotNull(callback));
    doSignIn();
  }

  @Override
  public void signIn(RequestExecutor.OnPostExecute<VerifyAssertion.Response> callback) {
    // A plain sign-in keeps no pending token, so verification receives null.
    saveState(null, null, Preconditions.checkNotNull(callback));
    doSignIn();
  }

  @Override
  public void linkAccount(
      String email, String pendingToken,
      RequestExecutor.OnPostExecute<VerifyAssertion.Response> callback) {
    saveState(Preconditions.checkNotNull(email), Preconditions.checkNotNull(pendingToken),
        Preconditions.checkNotNull(callback));
    doSignIn();
  }

  @Override
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    Session session = Session.getActiveSession();
    // Returns false when no session is active, so the result is left to other handlers.
    return session != null && session.onActivityResult(
        activity, requestCode, resultCode, data);
  }

  private void doSignIn() {
    Session.OpenRequest openRequest = new Session.OpenRequest(activity);
    openRequest.setPermissions(new ArrayList<String>(getRequestedScopes()));
    openRequest.setCallback(new Session.StatusCallback() {
      @Override
      public void call(final Session session, SessionState state, Exception exception) {
        // The status callback can fire for several states. Only an opened session starts token
        // verification; a failed or cancelled login returns null.
        if (session.isOpened()) {
          requestExecutor.asyncExecute(
              new Callable<VerifyAssertion.Response>() {
                @Override
                public VerifyAssertion.Response call() {
                  String accessToken = session.getAccessToken();
                  return verifyToken(
                      ApiClient.IdpTokenType.ACCESS_TOKEN, accessToken, getPendingToken());
                }
              },
              getCallback());
        } else if (state == SessionState.CLOSED_LOGIN_FAILED) {
          getCallback().onPostExecute(null);
        }
      }
    });
    // A fresh session is made active before opening, so handleActivityResult later finds this same
    // session through getActiveSession and passes the login result to it.
    Session session = new Session(activity);
    Session.setActiveSession(session);
    session.openForRead(openRequest);
  }

}
