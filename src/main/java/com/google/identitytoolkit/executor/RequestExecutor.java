/*
 * Runs a Callable on an AsyncTask background thread and hands its result to a callback on the UI
 * thread.
 */
package com.google.identitytoolkit.executor;

import android.os.AsyncTask;

import java.util.concurrent.Callable;

public class RequestExecutor {

  public interface OnPostExecute<T> {
    void onPostExecute(T result);
  }

  public <T> void asyncExecute(final Callable<T> request, final OnPostExecute<T> callback) {
    new AsyncTask<Void, Void, T>() {
      @Override
      protected T doInBackground(Void... params) {
        try {
          return request.call();
        } catch (Exception e) {
          // Any exception becomes a null result, so the callback cannot tell a failure from a
          // genuine null.
          return null;
        }
      }

      @Override
      protected void onPostExecute(T result) {
        callback.onPostExecute(result);
      }
    }.execute();
  }
}
