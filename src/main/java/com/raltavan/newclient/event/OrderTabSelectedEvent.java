package com.raltavan.newclient.event;

/**
 * Posted when the order tab is chosen.
 */
public class OrderTabSelectedEvent {
}
