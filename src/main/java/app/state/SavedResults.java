/*
 * Parcelable holder for saved result lists, a typed PartStatus array, a count and a token.
 * writeToParcel flattens them, and the static CREATOR is the factory Android uses to rebuild an
 * instance.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import d6.ParcelCreator;

import java.util.ArrayList;

public final class SavedResults implements Parcelable {
   public int count;
   public String token;
   public ArrayList extras;
   public ArrayList entries;
   public ArrayList collected;
   public ArrayList labels;
   public ArrayList records;
   public PartStatus[] items;
   public static final Parcelable.Creator<SavedResults> CREATOR;

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      // A Parcel carries no field names, so any reader must take these eight values back in
      // exactly this order. A null list or array is written as a -1 length.
      out.writeStringList(this.extras);
      out.writeStringList(this.entries);
      out.writeTypedArray(this.items, flags);
      out.writeInt(this.count);
      out.writeString(this.token);
      out.writeStringList(this.collected);
      out.writeTypedList(this.labels);
      out.writeTypedList(this.records);
   }

   static {
      CREATOR = new ParcelCreator(13);
   }
}
