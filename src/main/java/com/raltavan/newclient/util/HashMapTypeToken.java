/*
 * Captures the generic type HashMap<String,Integer> so that Gson can build that map from JSON.
 */
package com.raltavan.newclient.util;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class HashMapTypeToken extends TypeToken<HashMap<String,Integer>>{}
