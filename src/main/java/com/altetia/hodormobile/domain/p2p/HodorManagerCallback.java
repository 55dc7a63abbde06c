package com.altetia.hodormobile.domain.p2p;

/**
 * Receives the outcome of one command sent through {@link HodorManager#sendCommand}. Every outcome
 * ends in {@link #onResult}: a reply arrives as its parsed List, a failure as a String ("timeout",
 * "newReqIn", or the reason the command could not be sent).
 */
public abstract class HodorManagerCallback {

    public abstract void onResult(Object result);

    public void onSuccess(Object result) {
        onResult(result);
    }

    public void onFailure(String reason) {
        onResult(reason);
    }

    public void onError(String error) {
        onResult(error);
    }
}
