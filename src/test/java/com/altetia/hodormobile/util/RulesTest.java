/*
 * Plain JUnit tests with no Robolectric runner that pin the values `ByteConvert` and `Utils`
 * return for chosen inputs. They cover the two byte orders, signed and unsigned reads, hex text
 * and concatenation, the password strength count, and the level boundaries of the battery and
 * Wi-Fi icons.
 */
package com.altetia.hodormobile.util;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.util.ByteConvert;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The byte, password and level rules that the device protocol and the screens rest on. */
public class RulesTest {

    @Test
    public void byteOrderAndSignHandling() {
        assertArrayEquals(new byte[]{0x12, 0x34, 0x56, 0x78}, ByteConvert.toBigEndianBytes(0x12345678));
        assertArrayEquals(new byte[]{0x78, 0x56, 0x34, 0x12}, ByteConvert.toLittleEndianBytes(0x12345678));
        // Four bytes are read from offset 1 with the lowest byte first: 01 00 00 80 gives
        // 0x80000001, a negative int, so the top byte keeps its sign bit.
        assertEquals(0x80000001, ByteConvert.readIntLittleEndian(new byte[]{9, 1, 0, 0, (byte) 0x80}, 1));
        byte[] allOnes = {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};
        // The unsigned read returns a long, so all ones gives 2^32 - 1 rather than -1.
        assertEquals(4294967295L, ByteConvert.readUnsignedIntBigEndian(allOnes));
        assertEquals(4294967295L, ByteConvert.readUnsignedIntBigEndian(new byte[]{0, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff}, 1));
        // Each byte becomes two lowercase hex digits with a leading zero, and -1 becomes ff.
        assertEquals("00ff7f80", ByteConvert.toHexString(new byte[]{0, -1, 0x7f, (byte) 0x80}));
        // The empty middle array adds nothing, and the order of the arguments is kept.
        assertArrayEquals(new byte[]{1, 2, 3}, ByteConvert.concat(new byte[]{1}, new byte[]{}, new byte[]{2, 3}));
    }

    @Test
    public void passwordStrengthCountsCharacterClasses() {
        assertEquals(0, Utils.getPasswordStrength(""));
        // Lowercase letters and a digit are two classes, so the result is 2. The four kinds in
        // "Ab1!" give 4.
        assertEquals(2, Utils.getPasswordStrength("abc1"));
        assertEquals(4, Utils.getPasswordStrength("Ab1!"));
    }

    @Test
    public void batteryAndSignalIconsByLevel() {
        // 32 and 33 fall on either side of a boundary. 66 and 120 share an icon, so values above
        // 100 are not rejected.
        assertEquals(R.drawable.icon_power_list_04, Utils.getPowerIcon(32));
        assertEquals(R.drawable.icon_power_list_03, Utils.getPowerIcon(33));
        assertEquals(R.drawable.icon_power_list_02, Utils.getPowerIcon(66));
        assertEquals(R.drawable.icon_power_list_02, Utils.getPowerIcon(120));
        assertEquals(R.drawable.icon_wifi_01, Utils.getWifiIcon(1));
        assertEquals(R.drawable.icon_wifi_04, Utils.getWifiIcon(4));
        // Level 5 gives the same icon as level 1.
        assertEquals(R.drawable.icon_wifi_01, Utils.getWifiIcon(5));
    }
}
