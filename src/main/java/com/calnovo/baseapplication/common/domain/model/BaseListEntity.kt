/*
 * Parcelled by hand: writeToParcel writes code, name and type, then the items and banners lists,
 * and CREATOR reads them back in that same order. The two methods must therefore change together.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

/** A storefront row: a titled list of issues or stories ([type] "issue", "recommendation", "article"), or banners ("banner"). */
data class BaseListEntity(
    val code: String,
    val name: String,
    val type: String,
    val items: List<CalnovoBaseRecyclerItem>,
    val banners: List<BaseBanner>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(type)
        // writeList writes each element with writeValue, so every item and banner must be
        // Parcelable or Serializable, or writing fails with a RuntimeException.
        parcel.writeList(items)
        parcel.writeList(banners)
    }

    override fun describeContents() = 0

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object CREATOR : Parcelable.Creator<BaseListEntity> {
        /**
         * The non-null assertions throw if a string was written as null. The lists come back as
         * ArrayList, read with this class's class loader, which must also load the element
         * classes.
         */
        override fun createFromParcel(parcel: Parcel) = BaseListEntity(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readArrayList(BaseListEntity::class.java.classLoader) as List<CalnovoBaseRecyclerItem>,
            parcel.readArrayList(BaseListEntity::class.java.classLoader) as List<BaseBanner>
        )

        override fun newArray(size: Int) = arrayOfNulls<BaseListEntity>(size)
    }
}
