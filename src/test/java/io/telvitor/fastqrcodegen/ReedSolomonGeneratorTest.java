package io.telvitor.fastqrcodegen;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ReedSolomonGeneratorTest {

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    @Test
    public void eccOfTheStandardsVersion1MExample() {
        // "01234567" as a version 1-M QR code: 16 data codewords, then 10 error-correction codewords.
        byte[] data = bytes(0xFF, 0x10, 0x20, 0x0C, 0x56, 0x61, 0x80, 0xEC, 0x11,
                0xEC, 0x11, 0xEC, 0x11, 0xEC, 0x11, 0xEC, 0x11);
        byte[] ecc = new byte[10];
        // Offset 1 skips the leading 0xFF, so the remainder covers exactly the 16 data codewords
        // that follow.
        ReedSolomonGenerator.cache.get(10).getRemainder(data, 1, 16, ecc);
        assertArrayEquals(bytes(0xA5, 0x24, 0xD4, 0xC1, 0xED, 0x36, 0xC7, 0x87, 0x2C, 0x55), ecc);
    }
}
