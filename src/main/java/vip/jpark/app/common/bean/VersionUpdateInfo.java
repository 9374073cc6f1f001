package vip.jpark.app.common.bean;

/**
 * The newest app release: version, download url, change log, whether it is forced (upgrade == 1)
 * and whether it is offered at all (enabled == 1).
 */
public class VersionUpdateInfo {
    public String versionNo;
    public String apkUrl;
    public String versionLog;
    public int upgrade;
    public int enabled;
}
