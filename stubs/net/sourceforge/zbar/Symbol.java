// Stand-in for zbar's Java binding (net.sourceforge.zbar): one decoded barcode and the symbology numbers.
package net.sourceforge.zbar;

public class Symbol {
    public static final int NONE = 0;
    public static final int CODE128 = 128;

    private final int type;
    private final String data;
    private final byte[] dataBytes;

    Symbol(int type, String data, byte[] dataBytes) {
        this.type = type;
        this.data = data;
        this.dataBytes = dataBytes;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }
}
