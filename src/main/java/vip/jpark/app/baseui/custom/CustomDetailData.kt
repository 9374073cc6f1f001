/*
 * Immutable holder for an order's detail fields and its nested Customize record. @Keep stops code
 * shrinking from removing or renaming the class or its members.
 */
package vip.jpark.app.baseui.custom

import androidx.annotation.Keep
import vip.jpark.app.common.bean.custom.CustomizeDto as Customize

@Keep
data class CustomDetailData(
    val createTime: String,
    val customize: Customize,
    val expressType: Int,
    val headId: String,
    val jParkAmount: String,
    val orderNo: String,
    val orderNote: String,
    val payAmount: String,
    val payTime: String,
    val payType: Int,
    val realPayAmount: String,
    val status: String,
    val type:String
)
