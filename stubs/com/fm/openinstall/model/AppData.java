// Stand-in for OpenInstall (com.fm.openinstall.model.AppData): channel and parameters of a wake-up.
package com.fm.openinstall.model;

import java.io.Serializable;

public class AppData implements Serializable {
    private String channel = "";
    private String data = "";

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
