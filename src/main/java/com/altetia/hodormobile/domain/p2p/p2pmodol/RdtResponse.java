package com.altetia.hodormobile.domain.p2p.p2pmodol;

/**
 * A reply read over RDT. The constructor hands the bytes to the subclass, which keeps what it needs.
 */
public abstract class RdtResponse {

    public RdtResponse(byte[] data) {
        translateData(data);
    }

    abstract void translateData(byte[] data);
}
