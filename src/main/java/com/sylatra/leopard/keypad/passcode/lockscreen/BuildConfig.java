package com.sylatra.leopard.keypad.passcode.lockscreen;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
