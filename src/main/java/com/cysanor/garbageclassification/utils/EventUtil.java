/*
 * Wraps the given permission names in a REQUEST_PERMISSION MainEvent and posts it on the default
 * EventBus.
 */
package com.cysanor.garbageclassification.utils;

import org.greenrobot.eventbus.EventBus;

public class EventUtil {
    //向请求权限页面发起MainEvent的请求
    public static void postRequestPermissionEvent(String [] permissionname){
        MainEvent event=new MainEvent();
        event.setEventByRequestPermission(permissionname, MainEvent.EventType.REQUEST_PERMISSION);
        EventBus.getDefault().post(event);
    }
}
