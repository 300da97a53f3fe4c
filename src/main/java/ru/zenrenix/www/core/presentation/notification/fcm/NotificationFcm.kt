/*
 * Defines a closed set of notification variants that can be written into an Android Parcel and
 * rebuilt from it. Every variant carries a title and a text, and the client and news variants add
 * their own fields. Each variant's writeToParcel writes its fields in a fixed order, and its
 * CREATOR reads them back in exactly that order. A field added, removed or reordered on one side
 * must change on the other side too, or later reads will pick up the wrong bytes.
 */
package ru.zenrenix.www.core.presentation.notification.fcm

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

/**
 * No type tag is written by these classes, so whoever reads a parcel must already know the
 * concrete variant. Parcel.writeParcelable does this by recording the class name before calling
 * writeToParcel.
 */
sealed class NotificationFcm : Parcelable {
    abstract val title: String

    abstract val text: String

    /**
     * Parcel layout is title, text, then orderId as a 32-bit int.
     */
    data class NotificationFcmClient(override val title: String, override val text: String, val orderId: Int) :
        NotificationFcm() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(text)
            parcel.writeInt(orderId)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A companion object named CREATOR is exposed as the static CREATOR field, which Android
         * looks up to rebuild the object.
         */
        companion object CREATOR : Parcelable.Creator<NotificationFcmClient> {
            override fun createFromParcel(parcel: Parcel): NotificationFcmClient {
                // The !! throws NullPointerException if the parcel holds a null string at that
                // position. writeToParcel cannot produce one, because title and text are non-null.
                return NotificationFcmClient(title = parcel.readString()!!, text = parcel.readString()!!, orderId = parcel.readInt())
            }

            /**
             * Android fills the slots of this array itself, so nulls are the expected starting
             * content.
             */
            override fun newArray(size: Int): Array<NotificationFcmClient?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This layout of just title then text is shared by the order, poll, system, operator driver
     * and unknown variants. Their bytes are identical, so only the recorded class name tells them
     * apart.
     */
    data class NotificationFcmOrder(override val title: String, override val text: String) :
        NotificationFcm() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NotificationFcmOrder> {
            override fun createFromParcel(parcel: Parcel): NotificationFcmOrder {
                return NotificationFcmOrder(title = parcel.readString()!!, text = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NotificationFcmOrder?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class NotificationFcmPoll(override val title: String, override val text: String) :
        NotificationFcm() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NotificationFcmPoll> {
            override fun createFromParcel(parcel: Parcel): NotificationFcmPoll {
                return NotificationFcmPoll(title = parcel.readString()!!, text = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NotificationFcmPoll?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcel layout is title, text, newsTitle, newsDate as a serialized object, then
     * newsIsImportant as an int.
     */
    data class NotificationFcmNews(
        override val title: String,
        override val text: String,
        val newsTitle: String,
        val newsDate: LocalDateTime,
        val newsIsImportant: Boolean
    ) :
        NotificationFcm() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(text)
            parcel.writeString(newsTitle)
            // LocalDateTime implements Serializable, so it goes through Java serialization here.
            // That is heavier than writing its parts as primitives.
            parcel.writeSerializable(newsDate)
            // The Boolean is stored as an int, with true written as 1 and false as 0.
            parcel.writeInt(if (newsIsImportant) 1 else 0)
        }

        /**
         * Returning 0 declares that no file descriptors are among the flattened contents.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NotificationFcmNews> {
            override fun createFromParcel(parcel: Parcel): NotificationFcmNews {
                return NotificationFcmNews(
                    title = parcel.readString()!!,
                    text = parcel.readString()!!,
                    newsTitle = parcel.readString()!!,
                    newsDate = parcel.readSerializable() as LocalDateTime,
                    newsIsImportant = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<NotificationFcmNews?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads back only the two strings, in the same order they were written.
     */
    data class NotificationFcmSystem(override val title: String, override val text: String) : NotificationFcm() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NotificationFcmSystem> {
            override fun createFromParcel(parcel: Parcel): NotificationFcmSystem {
                return NotificationFcmSystem(title = parcel.readString()!!, text = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NotificationFcmSystem?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class NotificationFcmOperatorDriver(override val title: String, override val text: String) : NotificationFcm() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NotificationFcmOperatorDriver> {
            override fun createFromParcel(parcel: Parcel): NotificationFcmOperatorDriver {
                return NotificationFcmOperatorDriver(title = parcel.readString()!!, text = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NotificationFcmOperatorDriver?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same two-string layout as the other plain variants. Its CREATOR follows the read order used
     * by all of them.
     */
    data class NotificationFcmUnknown(override val title: String, override val text: String) : NotificationFcm() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NotificationFcmUnknown> {
            override fun createFromParcel(parcel: Parcel): NotificationFcmUnknown {
                // Reads title first and then text, matching the order of the writeString calls
                // above.
                return NotificationFcmUnknown(title = parcel.readString()!!, text = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NotificationFcmUnknown?> {
                return arrayOfNulls(size)
            }
        }
    }
}
