package com.newland.newpaysdk;

final class string
{

    /**
     * Android resource id for the app_name string, used by resource lookups.
     */
    public static int app_name = 0x7f020000;
}
