/*
 * Reports an outcome as a success flag plus a message.
 */
package com.cysanor.garbageclassification.callback;

public interface ICallback {

    void callback(boolean isSucc, String msg);
}
