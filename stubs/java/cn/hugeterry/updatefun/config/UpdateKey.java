/*
 * Stand-in for an update service library that cannot be had here: its settings.
 */
package cn.hugeterry.updatefun.config;

public class UpdateKey {
    public static String API_TOKEN;
    public static String APP_ID;
    public static int DialogOrNotification;
}
