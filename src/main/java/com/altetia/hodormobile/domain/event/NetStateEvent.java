/*
 * Event object reporting whether the network is connected after a change.
 */
package com.altetia.hodormobile.domain.event;

//网络状态变更
public class NetStateEvent {

    public NetStateEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean connected = false;
}
