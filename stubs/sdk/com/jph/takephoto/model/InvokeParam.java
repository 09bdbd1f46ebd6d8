/*
 * Stand-in for TakePhoto (com.jph.takephoto). Why: not served; it drives the camera/gallery apps
 * (device). See app.TakePhotoImpl.
 */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/**
 * A TakePhoto call held back until its permissions are answered: the TakePhoto it was made on,
 * the method and its arguments (see permission.PermissionManager.handlePermissionsResult).
 */
public class InvokeParam {

    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
