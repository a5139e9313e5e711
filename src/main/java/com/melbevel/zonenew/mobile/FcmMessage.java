/*
 * Carries one stored push message between storage and screens as a mutable bean with no checks.
 * Each field keeps Java's default (0 for id, null for the strings) until its setter runs.
 */
package com.melbevel.zonenew.mobile;

/**
 * A stored push message: its row id, arrival time, text, title and sender (the picture URL).
 */
public class FcmMessage {

    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String dateTime;
    private String message;
    private String title;
    private String sender;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
