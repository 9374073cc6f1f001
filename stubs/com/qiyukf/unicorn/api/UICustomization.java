// Stand-in for QiYu customer service (com.qiyukf.unicorn.api.UICustomization): chat screen looks.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class UICustomization implements Serializable {
    public String leftAvatar;
    public String rightAvatar;
}
