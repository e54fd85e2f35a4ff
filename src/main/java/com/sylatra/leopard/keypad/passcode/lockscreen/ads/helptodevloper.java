/*
 * Plain record for one feed entry; ExitHelpActivity fills id, name, Applink and iconlink.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen.ads;

public class helptodevloper
{

    public String item = "";
    public String id = "";
    public String name = "";
    public String Applink = "";
    public String iconlink = "";
    public String description = "";
}
