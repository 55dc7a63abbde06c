package com.altetia.hodormobile.adddevice;

/** The accounts of stubs/standin/devices.json that the add-device tests log in with. */
final class AddDeviceTests {
    static final String NO_HUB_EMAIL = "nohub@example.com";
    static final String NO_HUB_PASSWORD = "nohub1234";

    private AddDeviceTests() {
    }
}
