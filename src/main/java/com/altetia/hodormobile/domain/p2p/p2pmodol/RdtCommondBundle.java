/*
 * Pairs the bytes to send with the callback for that exchange. The array reference is stored as
 * passed, not copied.
 */
package com.altetia.hodormobile.domain.p2p.p2pmodol;

import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;

public class RdtCommondBundle {
    public final byte[] sendBytes;
    public final P2PProviderImpl.RdtCallBack rdtCallBack;

    public RdtCommondBundle(byte[] sendBytes, P2PProviderImpl.RdtCallBack rdtCallBack) {
        this.sendBytes = sendBytes;
        this.rdtCallBack = rdtCallBack;
    }
}
