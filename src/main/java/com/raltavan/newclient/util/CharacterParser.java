/*
 * Keeps one lazily created instance in a static field. getInstance is synchronized, so two threads
 * calling it for the first time cannot each build their own instance.
 */
package com.raltavan.newclient.util;

/**
 * Shared helper of the letter-indexed list (quicksidegroup.SideGroupListView), one instance per
 * process.
 */
public class CharacterParser {

    private static CharacterParser instance;

    private CharacterParser() {
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }
}
