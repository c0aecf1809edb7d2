/*
 * Holds the device list read from the license data.
 */
package com.obmebex.lib.licensing.data;

import java.util.List;

/**
 * 授权文件(data/license.json)内容：有权使用软件的设备序列号列表
 */
public class Device {

    private List<String> devices;

    public List<String> getDevices() {
        // Returns the stored list itself, not a copy.
        return devices;
    }
}
