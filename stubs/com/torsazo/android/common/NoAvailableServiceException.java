// Stand-in for the wearable SDK's exception "no adapted wearable service".
package com.torsazo.android.common;

public class NoAvailableServiceException extends Exception {
}
