package com.briritia.stunningmoviewallpapers.models;

/**
 * One wallpaper, as read from wallpapers/<saga>/<movie>/<id>. Every field is kept as text, "down"
 * being the download count.
 */
public class Wallpaper {

    public String id;
    public String date;
    public String url;
    public String urlmini;
    public String down;
    public String movie;
    public String saga;

    public Wallpaper(String id, String date, String url, String urlmini, String down, String movie, String saga) {
        this.id = id;
        this.date = date;
        this.url = url;
        this.urlmini = urlmini;
        this.down = down;
        this.movie = movie;
        this.saga = saga;
    }
}
