/*
 * Carries an issue's ids, names and cover between screens as a Parcelable, and also serves as one
 * of the item types the list adapter draws.
 */
package com.calnovo.baseapplication.common.presentation.issue.model

import android.os.Parcel
import android.os.Parcelable
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseRecyclerItem

/** The issue a screen shows, as it is handed between screens. */
data class IssueViewParams(
    val issueId: Int,
    val publicationId: Int,
    val publicationName: String?,
    val issueName: String?,
    val coverImage: String?
) : Parcelable, CalnovoBaseRecyclerItem {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel reads them back in that
        // same order, so the two must always change together.
        parcel.writeInt(issueId)
        parcel.writeInt(publicationId)
        parcel.writeString(publicationName)
        parcel.writeString(issueName)
        parcel.writeString(coverImage)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR because the Android framework finds the creator of a Parcelable through a
     * static field of that name.
     */
    companion object CREATOR : Parcelable.Creator<IssueViewParams> {
        override fun createFromParcel(parcel: Parcel) = IssueViewParams(
            parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<IssueViewParams>(size)
    }
}
