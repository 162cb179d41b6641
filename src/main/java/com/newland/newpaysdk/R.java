package com.newland.newpaysdk;

final class R
{

    /**
     * This resource class holds no attribute entries.
     */
    static final class attr
    {
    }

    static final class string
    {

        /**
         * Android resource id for the app_name string, used by resource lookups.
         */
        public static int app_name = 0x7f020000;
    }
}
