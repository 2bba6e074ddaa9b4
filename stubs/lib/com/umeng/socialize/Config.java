package com.umeng.socialize;

/** Stand-in for Umeng share's settings (the vendor SDK can't be had): only the flag the app sets. */
public class Config {
    public static boolean OpenEditor = true;
}
