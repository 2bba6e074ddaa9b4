package com.umeng.update;

/** Stand-in for Umeng update's answer (the discontinued vendor SDK can't be had). */
public class UpdateResponse {
}
