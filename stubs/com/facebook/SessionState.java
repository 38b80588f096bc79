// Stand-in for the Facebook SDK's SessionState.
package com.facebook;

/**
 * This stub has only two states, whereas the Facebook SDK also has CREATED, OPENING, CLOSED and
 * others.
 */
public enum SessionState {
  OPENED,
  CLOSED_LOGIN_FAILED
}
