// Stand-in for NetEase NIM UIKit (com.netease.nim.uikit.api.model.session.SessionCustomization):
// per-session chat screen options; the app passes none.
package com.netease.nim.uikit.api.model.session;

import java.io.Serializable;

public class SessionCustomization implements Serializable {
}
