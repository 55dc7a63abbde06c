package com.altetia.hodormobile.domain.p2p.p2pmodol;

/**
 * What {@link com.altetia.hodormobile.domain.p2p.HodorManager#connect} needs to reach one hub: its
 * TUTK uid, its mac, the AV login and the connect timeout (null for the default).
 */
public class ConnectOptions {
    private final String uid;
    private final String mac;
    private final String password;
    private final String username;
    private final Integer timeout;

    public ConnectOptions(String uid, String mac, String password, String username, Integer timeout) {
        this.uid = uid;
        this.mac = mac;
        this.password = password;
        this.username = username;
        this.timeout = timeout;
    }

    public String getUid() {
        return uid;
    }

    public String getMac() {
        return mac;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public Integer getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "ConnectOptions{uid='" + uid + "', mac='" + mac + "', username='" + username + "', timeout=" + timeout + "}";
    }
}
