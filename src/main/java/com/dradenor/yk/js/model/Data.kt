/*
 * Holds one integer status and implements Parcelable by hand: writeToParcel writes only that int,
 * and the companion reads it back to rebuild the object.
 */
package com.dradenor.yk.js.model

import android.os.Parcel
import android.os.Parcelable

data class Data(val status: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
    }

    /**
     * Android finds a Parcelable's factory through a static field named CREATOR, so this companion
     * must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel.readInt())
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
