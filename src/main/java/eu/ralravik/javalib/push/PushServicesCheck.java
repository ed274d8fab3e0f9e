package eu.ralravik.javalib.push;

/**
 * Tells whether the push services of the device can be used.
 */
public interface PushServicesCheck {
	boolean checkServicesAvailableWithoutUpdateDialog();

	boolean checkServicesAvailableWithUpdateDialog();
}
