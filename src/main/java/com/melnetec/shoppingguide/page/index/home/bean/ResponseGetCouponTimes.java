/*
 * Models a paged response: cac_id, page, size, total, status and server_time sit at the top level,
 * and data holds a DataBean whose total_saving list carries TotalSavingBean entries, each pairing
 * a time with a coupon_num. All values are stored and returned unchanged. Reading the entries
 * takes getData().getTotal_saving(), and either step returns null when its field was never set, so
 * callers must check both.
 */
package com.melnetec.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 限时抢券累计领取次数bean
 */

public class ResponseGetCouponTimes {

    private String cac_id;
    private DataBean data;
    private int page;
    /**
     * server_time, time and coupon_num are longs, so values past the int range, such as a 13-digit
     * number, fit without overflow.
     */
    private long server_time;
    private int size;
    private int status;
    private int total;


    public String getCac_id() {
        return cac_id;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        public static class TotalSavingBean {

            /**
             * Both values read 0 until their setters run.
             */
            private long time;
            private long coupon_num;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public long getCoupon_num() {
                return coupon_num;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

        }
    }
}
