package com.briritia.stunningmoviewallpapers.models;

/**
 * One movie of a saga, as read from movies/<saga>/<title>: its key is the title, date is the
 * numeric "date" child and url the thumbnail.
 */
public class Movie {

    public String title;
    public long date;
    public String url;
    public String saga;

    public Movie(String title, long date, String url, String saga) {
        this.title = title;
        this.date = date;
        this.url = url;
        this.saga = saga;
    }
}
