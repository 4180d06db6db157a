/*
 * Holds membership type, description and end time as plain Strings, with getters, setters and a
 * toString for logging.
 */
package com.solvalor.base.api.response;

public class VipInfo {
    /**
     * End time is kept as received text; nothing here parses or compares it.
     */
    private String endtime;

    private String vipdesc;

    private String viptype;

    @Override
    public String toString() {
        return "VipInfo{" +
                "viptype='" + viptype + '\'' +
                ", endtime='" + endtime + '\'' +
                ", vipdesc='" + vipdesc + '\'' +
                '}';
    }

    public String getEndtime() {
        return endtime;
    }

    public String getVipdesc() {
        return vipdesc;
    }

    public String getViptype() {
        return viptype;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setVipdesc(String vipdesc) {
        this.vipdesc = vipdesc;
    }

    public void setViptype(String viptype) {
        this.viptype = viptype;
    }
}
