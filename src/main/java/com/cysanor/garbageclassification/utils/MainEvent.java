/*
 * Carries a request through EventBus. setEventByRequestPermission stores the permission names and
 * the event type together, and the getters return them to the subscriber unchanged.
 */
package com.cysanor.garbageclassification.utils;

public class MainEvent {
    public enum EventType{
        REQUEST_PERMISSION;//向activity请求权限
    }

    String[] mPermission;
    EventType mEventType;

    public void setEventByRequestPermission(String [] permissionname,EventType mEventType){
        this.mPermission=permissionname;
        this.mEventType=mEventType;
    }

    public String[] getPermissionName(){
        return mPermission;
    }
    public EventType getEventType(){
        return mEventType;
    }

}
