/*
 * Data holder for a device list reply: a success flag, a count, the user's subscription info and a
 * list of devices. Each device carries its own stats and a nested list of cameras, and each camera
 * has its own stats type. Every class here is plain private fields with getter and setter pairs
 * and no logic or validation. Any value not set stays at its Java default: 0, false or null.
 */
package com.altetia.hodormobile.data.internal.model.cam;

import java.util.List;

public class DeviceListResponse {

    /**
     * Null until setUser_info is called.
     */
    private UserInfoBean user_info;
    /**
     * Stored as given. Nothing checks it against the length of data.
     */
    private int size;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean success;
    /**
     * Null until setData is called. The list passed in is stored as is.
     */
    private List<DataBean> data;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show up in this
     * response.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Subscription details for the user. All three values are ints that default to 0, so
     * expire_date must fit in a signed 32-bit value.
     */
    public static class UserInfoBean {

        private int subscribe_type;
        private int enable;
        private int expire_date;

        public int getSubscribe_type() {
            return subscribe_type;
        }

        public void setSubscribe_type(int subscribe_type) {
            this.subscribe_type = subscribe_type;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getExpire_date() {
            return expire_date;
        }

        public void setExpire_date(int expire_date) {
            this.expire_date = expire_date;
        }
    }

    /**
     * One device entry. stats and camlist are separate nested objects and stay null when not set.
     */
    public static class DataBean {

        private int type;
        private String sver;
        private String sn;
        private String model;
        private String hver;
        /**
         * Kept as text; no date parsing happens here.
         */
        private String create_at;
        private String alias;
        /**
         * Device-level stats use StatsBean, a different type from the per-camera StatsBeanX.
         */
        private StatsBean stats;
        /**
         * Cameras belonging to this device, in the order set.
         */
        private List<CamlistBean> camlist;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSver() {
            return sver;
        }

        public void setSver(String sver) {
            this.sver = sver;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getHver() {
            return hver;
        }

        public void setHver(String hver) {
            this.hver = hver;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public StatsBean getStats() {
            return stats;
        }

        public void setStats(StatsBean stats) {
            this.stats = stats;
        }

        public List<CamlistBean> getCamlist() {
            return camlist;
        }

        public void setCamlist(List<CamlistBean> camlist) {
            this.camlist = camlist;
        }

        /**
         * Device-level status values, all held as strings, including the tutk_* fields and three
         * separate MAC fields. None are parsed or checked.
         */
        public static class StatsBean {

            private String status;
            private String tutk_username;
            private String sver;
            private String tutk_pwd;
            private String tutk_uid;
            private String ip;
            private String mac1;
            private String mac2;
            private String mac3;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTutk_username() {
                return tutk_username;
            }

            public void setTutk_username(String tutk_username) {
                this.tutk_username = tutk_username;
            }

            public String getSver() {
                return sver;
            }

            public void setSver(String sver) {
                this.sver = sver;
            }

            public String getTutk_pwd() {
                return tutk_pwd;
            }

            public void setTutk_pwd(String tutk_pwd) {
                this.tutk_pwd = tutk_pwd;
            }

            public String getTutk_uid() {
                return tutk_uid;
            }

            public void setTutk_uid(String tutk_uid) {
                this.tutk_uid = tutk_uid;
            }

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public String getMac1() {
                return mac1;
            }

            public void setMac1(String mac1) {
                this.mac1 = mac1;
            }

            public String getMac2() {
                return mac2;
            }

            public void setMac2(String mac2) {
                this.mac2 = mac2;
            }

            public String getMac3() {
                return mac3;
            }

            public void setMac3(String mac3) {
                this.mac3 = mac3;
            }
        }

        /**
         * One camera under a device. index, event, online and type are ints that default to 0.
         */
        public static class CamlistBean {

            private String alias;
            private String create_at;
            private int event;
            private String hver;
            private int index;
            private String model;
            /**
             * Held as an int, not a boolean, so any value set is kept as given.
             */
            private int online;
            private String sn;
            /**
             * Per-camera stats, which have a different field set from the device-level StatsBean.
             */
            private StatsBeanX stats;
            /**
             * A device, its StatsBean and each camera with its StatsBeanX all carry their own
             * sver. Nothing here keeps them in agreement.
             */
            private String sver;
            private String thumbnail;
            /**
             * Kept as a string alongside thumbnail; no time parsing happens here.
             */
            private String thumbnailat;
            private int type;

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public int getEvent() {
                return event;
            }

            public void setEvent(int event) {
                this.event = event;
            }

            public String getHver() {
                return hver;
            }

            public void setHver(String hver) {
                this.hver = hver;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public int getOnline() {
                return online;
            }

            public void setOnline(int online) {
                this.online = online;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public StatsBeanX getStats() {
                return stats;
            }

            public void setStats(StatsBeanX stats) {
                this.stats = stats;
            }

            public String getSver() {
                return sver;
            }

            public void setSver(String sver) {
                this.sver = sver;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getThumbnailat() {
                return thumbnailat;
            }

            public void setThumbnailat(String thumbnailat) {
                this.thumbnailat = thumbnailat;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Per-camera status values. Every field, including battery, rssi, unread and
             * net_speed, is a string, so callers must parse any numbers themselves.
             */
            public static class StatsBeanX {

                private String battery;
                private String rssi;
                private String unread;
                private String charging;
                private String status;
                private String mac;
                private String tutk_uid;
                private String sver;
                private String monitoring;
                private String net_speed;
                private String schedule;
                private String schedule_type;

                public String getBattery() {
                    return battery;
                }

                public void setBattery(String battery) {
                    this.battery = battery;
                }

                public String getRssi() {
                    return rssi;
                }

                public void setRssi(String rssi) {
                    this.rssi = rssi;
                }

                public String getUnread() {
                    return unread;
                }

                public void setUnread(String unread) {
                    this.unread = unread;
                }

                public String getCharging() {
                    return charging;
                }

                public void setCharging(String charging) {
                    this.charging = charging;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getMac() {
                    return mac;
                }

                public void setMac(String mac) {
                    this.mac = mac;
                }

                public String getTutk_uid() {
                    return tutk_uid;
                }

                public void setTutk_uid(String tutk_uid) {
                    this.tutk_uid = tutk_uid;
                }

                public String getSver() {
                    return sver;
                }

                public void setSver(String sver) {
                    this.sver = sver;
                }

                public String getMonitoring() {
                    return monitoring;
                }

                public void setMonitoring(String monitoring) {
                    this.monitoring = monitoring;
                }

                public String getNet_speed() {
                    return net_speed;
                }

                public void setNet_speed(String net_speed) {
                    this.net_speed = net_speed;
                }

                public String getSchedule() {
                    return schedule;
                }

                public void setSchedule(String schedule) {
                    this.schedule = schedule;
                }

                public String getSchedule_type() {
                    return schedule_type;
                }

                public void setSchedule_type(String schedule_type) {
                    this.schedule_type = schedule_type;
                }
            }
        }
    }
}
