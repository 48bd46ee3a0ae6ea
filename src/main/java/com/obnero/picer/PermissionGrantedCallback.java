package com.obnero.picer;

public interface PermissionGrantedCallback {
    void onGranted();
}
