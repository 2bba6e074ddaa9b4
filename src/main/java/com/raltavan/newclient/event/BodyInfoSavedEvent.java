package com.raltavan.newclient.event;

/**
 * Posted when the body information has been saved.
 */
public class BodyInfoSavedEvent {
}
