// Stub for com.google.android.gms.common.ConnectionResult.
package com.google.android.gms.common;

/**
 * Stand-in for Play services' ConnectionResult: the status code of success.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
