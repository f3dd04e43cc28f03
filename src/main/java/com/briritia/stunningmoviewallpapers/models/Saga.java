package com.briritia.stunningmoviewallpapers.models;

/**
 * One saga, as read from sagas/<name>: name is the full key, including its 4-character prefix.
 */
public class Saga {

    public String name;
    public String thumb;

    public Saga(String name, String thumb) {
        this.name = name;
        this.thumb = thumb;
    }
}
