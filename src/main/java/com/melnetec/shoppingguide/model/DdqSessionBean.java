package com.melnetec.shoppingguide.model;

/**
 * One sale session of the day: its hour, its time as shown and its state.
 */
public class DdqSessionBean {

    private int hour;
    private String time;
    private String state;

    public int getHour() {
        return hour;
    }

    public String getTime() {
        return time;
    }

    public String getState() {
        return state;
    }
}
