/*
 * Empty device-admin receiver that inherits every DeviceAdminReceiver callback unchanged.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.app.admin.DeviceAdminReceiver;

public class MyAdminReceiver extends DeviceAdminReceiver {

}
