// Stand-in for Google Play services' GoogleApiClient: the plain handle that the Games calls take.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
