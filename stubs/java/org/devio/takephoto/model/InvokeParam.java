// Stand-in for TakePhoto (org.devio.takephoto, not served by a registry): the members the app calls.
package org.devio.takephoto.model;

import java.lang.reflect.Method;

/** One call made on the TakePhoto proxy, handed to the InvokeListener before it runs. */
public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Method getMethod() {
        return method;
    }
}
