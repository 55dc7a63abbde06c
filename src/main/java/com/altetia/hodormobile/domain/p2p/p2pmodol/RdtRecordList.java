/*
 * Reads a byte payload as consecutive 4-byte little-endian integers and searches them by binary
 * search. The data field is set only through translateData, while the constructor passes the bytes
 * to RdtResponse.
 */
package com.altetia.hodormobile.domain.p2p.p2pmodol;

public class RdtRecordList extends RdtResponse {

    private byte[] data;
    private static final int COUNT = 4;

    public RdtRecordList(byte[] data) {
        super(data);
    }

    public int bytesToInt(int i) {

        // Masking with 0xff stops sign extension. For example, bytes 01 02 00 00 give 0x0201 =
        // 513.
        return (data[i + 0] & 0xff) |
                ((data[i + 1] & 0xff) << 8) |
                ((data[i + 2] & 0xff) << 16) |
                ((data[i + 3] & 0xff) << 24);
    }

    public boolean contains(Integer time) {
        return indexOf(time) > -1;
    }

    public Integer get(int position) {
        return bytesToInt(position * COUNT);
    }

    // binary search over records stored in descending order
    public int indexOf(Integer time) {
        int start = 0;
        // Bytes beyond the last full group of four are ignored, so a 10-byte payload holds 2
        // records.
        int end = data.length/COUNT - 1;
        while (start <= end) {
            int middle = (start + end) / 2;
            if (get(middle).intValue() == time.intValue()) {
                return middle;
            }
            if (get(middle) > time) {
                // Because the records descend, a larger middle value means the target lies further
                // toward the end.
                start = middle + 1;
            } else {
                end = middle - 1;
            }
        }
        return -1;
    }

    public boolean isEmpty() {
        return data == null || data.length == 0;
    }

    public int size() {
        return  data.length / COUNT;
    }

    @Override
    void translateData(byte[] data) {
        this.data = data;
    }


}
