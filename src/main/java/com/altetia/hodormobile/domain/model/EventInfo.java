package com.altetia.hodormobile.domain.model;

import com.altetia.hodormobile.domain.util.DataTimeUtils;

import java.io.Serializable;

/**
 * One recorded event. Cloud events carry a video and an image url; SD-card events are read from
 * the hub, type TYPE_H264 ("-888", streamed as H.264) or TYPE_RDT ("-999", fetched over RDT).
 * The timestamp is in seconds.
 */
public class EventInfo implements Serializable, Selectable {
    public static final String TYPE_H264 = "-888";
    public static final String TYPE_RDT = "-999";

    private String name;
    private int timestamp;
    private String cam_mac;
    private String tutkUid;
    private String sn;
    private String type;
    private String url;
    private String imageUrl;
    private String datetime;
    private boolean selected;

    /**
     * An SD-card event listed by the hub.
     */
    public EventInfo(Integer timestamp, String cam_mac, String tutkUid) {
        this.timestamp = timestamp;
        this.cam_mac = cam_mac;
        this.tutkUid = tutkUid;
        this.type = TYPE_H264;
    }

    /**
     * An SD-card event from an RDT record list.
     */
    public EventInfo(String name, Integer timestamp, String cam_mac, String tutkUid, String sn) {
        this.name = name;
        this.timestamp = timestamp;
        this.cam_mac = cam_mac;
        this.tutkUid = tutkUid;
        this.sn = sn;
        this.type = TYPE_RDT;
    }

    /**
     * A cloud event; datetime is the server's time text, used as the paging cursor.
     */
    public EventInfo(String name, String sn, String cam_mac, int timestamp, String datetime, String type, String url, String imageUrl) {
        this.name = name;
        this.sn = sn;
        this.cam_mac = cam_mac;
        this.timestamp = timestamp;
        this.datetime = datetime;
        this.type = type;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getCam_mac() {
        return cam_mac;
    }

    public String getTutkUid() {
        return tutkUid;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getType() {
        return type;
    }

    public void setTypeRDT() {
        this.type = TYPE_RDT;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDatetime() {
        return datetime != null ? datetime : DataTimeUtils.formatDateTime(timestamp * 1000L);
    }

    public String getDate() {
        return DataTimeUtils.formatDate(timestamp * 1000L);
    }

    public String getTime() {
        return DataTimeUtils.formatTime(timestamp * 1000L);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void invert() {
        selected = !selected;
    }

    /**
     * The same camera, time and kind of event.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EventInfo)) return false;
        EventInfo other = (EventInfo) o;
        return timestamp == other.timestamp
                && (cam_mac == null ? other.cam_mac == null : cam_mac.equals(other.cam_mac))
                && (type == null ? other.type == null : type.equals(other.type));
    }

    @Override
    public int hashCode() {
        return 31 * timestamp + (cam_mac == null ? 0 : cam_mac.hashCode());
    }
}
