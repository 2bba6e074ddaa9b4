package com.raltavan.newclient.event;

/**
 * Posted when the body-information dialog is dismissed.
 */
public class BodyInfoClosedEvent {
}
