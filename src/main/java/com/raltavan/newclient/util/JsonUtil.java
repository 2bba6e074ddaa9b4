/*
 * Shared Gson helpers. Objects are converted to and from JSON by one configured instance, which
 * keeps field names as declared and uses a date pattern with milliseconds and a zone offset.
 */
package com.raltavan.newclient.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonUtil {

  public static final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                                                   .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                                                   .create();

  public static <T> T fromJson(String json, Class<T> classOfT) {
    return gson.fromJson(json, classOfT);
  }

  public static String toJson(Object obj) {
    return gson.toJson(obj);
  }

  /**
   * Parses into an array class such as Foo[].class and copies the result into an ArrayList, so the
   * list can grow. This path uses a default Gson, not the configured instance.
   */
  public static <T> List<T> fromJsonList(String json, Class<T[]> classOfL) {
    List<T> ls = Arrays.asList(new Gson().fromJson(json, classOfL));
    return new ArrayList<T>(ls);
  }
}
