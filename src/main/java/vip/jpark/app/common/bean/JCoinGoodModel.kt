/*
 * Gson model for a goods item whose image comes from the masterPicUrl JSON field, made Parcelable
 * by hand so it can travel in Bundles and Intents.
 */
package vip.jpark.app.common.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JCoinGoodModel(
    @SerializedName("masterPicUrl")
    val goodImg: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only goodImg, so createFromParcel must read exactly one string; a null image
     * round-trips as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(goodImg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JCoinGoodModel?> = object : Parcelable.Creator<JCoinGoodModel?> {
            override fun createFromParcel(source: Parcel): JCoinGoodModel? {
                return JCoinGoodModel(source.readString())
            }

            override fun newArray(size: Int): Array<JCoinGoodModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
