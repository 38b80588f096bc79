// Stand-in for the Facebook SDK's Session.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public class Session {

  private static Session activeSession;
  private StatusCallback callback;
  private String accessToken;

  public Session(Activity activity) {
  }

  public static Session getActiveSession() {
    return activeSession;
  }

  public static void setActiveSession(Session session) {
    activeSession = session;
  }

  /**
   * In this stub it only records the request's callback, whereas the Facebook SDK's openForRead
   * also opens the session and starts login.
   */
  public void openForRead(OpenRequest openRequest) {
    callback = openRequest.callback;
  }

  /**
   * In this stub it ignores requestCode, always returns true and reads the token from an
   * access_token extra. The Facebook SDK returns false for request codes that are not its own.
   */
  public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    accessToken = data == null ? null : data.getStringExtra("access_token");
    callback.call(this, isOpened() ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED, null);
    return true;
  }

  public boolean isOpened() {
    return accessToken != null;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public interface StatusCallback {
    void call(Session session, SessionState state, Exception exception);
  }

  public static class OpenRequest {

    private StatusCallback callback;

    public OpenRequest(Activity activity) {
    }

    /**
     * This stub discards the permissions, whereas the Facebook SDK requests them during login.
     */
    public void setPermissions(List<String> permissions) {
    }

    public void setCallback(StatusCallback callback) {
      this.callback = callback;
    }
  }
}
