/*
 * Identity providers, each holding the provider id string sent to the verifyAssertion endpoint.
 */
package com.google.identitytoolkit;

public enum IdProvider {
  FACEBOOK("facebook.com");

  public final String providerId;

  IdProvider(String providerId) {
    this.providerId = providerId;
  }
}
