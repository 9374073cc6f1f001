// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2.V2TIMCustomElem).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMCustomElem implements Serializable {
    private byte[] data;

    public byte[] getData() {
        return data;
    }
}
