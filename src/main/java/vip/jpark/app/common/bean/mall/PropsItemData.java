/*
 * Holds a named property group and its list of PropsChildData values. writeToParcel and the Parcel
 * constructor carry the name, the nullable id and the children list, in that order.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class PropsItemData implements Parcelable {
   public String name;
   public Long id;
   public ArrayList<PropsChildData> children;

   public PropsItemData() {
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.name);
      dest.writeValue(this.id);
      // Each element is written through PropsChildData.writeToParcel. createTypedArrayList reads a
      // null list back as null, not as an empty list, and rebuilds the children with
      // PropsChildData.CREATOR.
      dest.writeTypedList(this.children);
   }

   protected PropsItemData(Parcel in) {
      this.name = in.readString();
      this.id = (Long) in.readValue(Long.class.getClassLoader());
      this.children = in.createTypedArrayList(PropsChildData.CREATOR);
   }

   public static final Creator<PropsItemData> CREATOR = new Creator<PropsItemData>() {
      @Override
      public PropsItemData createFromParcel(Parcel source) {
         return new PropsItemData(source);
      }

      @Override
      public PropsItemData[] newArray(int size) {
         return new PropsItemData[size];
      }
   };
}
