/*
 * Plain holder of id, link and icon strings, each defaulting empty.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen.ads;

public class horizontal
{
    public String id = "";
    public String Applink = "";
    public String iconlink = "";
}
