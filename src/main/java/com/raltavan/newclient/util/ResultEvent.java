package com.raltavan.newclient.util;

/**
 * The event every fragment subscribes to by default.
 */
public class ResultEvent {
}
