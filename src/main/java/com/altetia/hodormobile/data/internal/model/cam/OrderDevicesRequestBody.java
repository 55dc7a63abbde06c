/*
 * Request body that gives each camera sn a position; callers build the ListBeans and pass them to
 * setList.
 */
package com.altetia.hodormobile.data.internal.model.cam;

import java.util.List;

/**
 * The display order of the cameras: each sn with its position.
 */
public class OrderDevicesRequestBody {
    /**
     * Null until setList is called.
     */
    private List<ListBean> list;

    public OrderDevicesRequestBody() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String sn;
        /**
         * The camera's position in the list, as chosen by the caller.
         */
        private int index;

        public ListBean(String sn, int index) {
            this.sn = sn;
            this.index = index;
        }

        public String getSn() {
            return sn;
        }

        public int getIndex() {
            return index;
        }
    }
}
