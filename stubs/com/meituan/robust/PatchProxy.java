// Stand-in for the Meituan Robust hot-patch runtime: hands a call to the installed
// ChangeQuickRedirect, and else reports it unsupported so the method runs its own body.
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    private static String methodId(Object current, boolean isStatic, int methodNumber) {
        String owner = current == null ? "static" : (current instanceof Class ? ((Class<?>) current).getName() : current.getClass().getName());
        return owner + ":" + (isStatic ? "s" : "") + methodNumber;
    }

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                    int methodNumber, Class[] paramTypes, Class returnType) {
        return redirect != null && redirect.isSupport(methodId(current, isStatic, methodNumber), args);
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                        int methodNumber, Class[] paramTypes, Class returnType) {
        return redirect == null ? null : redirect.accessDispatch(methodId(current, isStatic, methodNumber), args);
    }

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(args, current, redirect, isStatic, methodNumber, paramTypes, returnType)) {
            result.isSupported = true;
            result.result = accessDispatch(args, current, redirect, isStatic, methodNumber, paramTypes, returnType);
        }
        return result;
    }
}
