package com.draveno.myapps.mooboxplayer;

public final class R {
    private R() {}

    public static final class layout {
        public static final int player_moobox = 0x7f0c00b7;
        private layout() {}
    }
    public static final class string {
        public static final int app_name = 0x7f100055;
        private string() {}
    }
}
