package com.raltavan.newclient.event;

/**
 * Asks the main screen to show the project tab.
 */
public class ShowProjectTabEvent {
}
