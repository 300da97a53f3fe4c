/*
 * Backs the meeting sign screen with three independent sources: a stream joining the
 * order-settings row with the server's current order, a read of the globally held current logo,
 * and a writer that stores a bitmap as a PNG through MediaStoreProvider.
 */
package ru.zenrenix.www.order.meetinglogo.data

import android.graphics.Bitmap
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Orders
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.presentation.file.MediaStoreProvider
import ru.zenrenix.www.core.presentation.file.MediaType
import ru.zenrenix.www.order.meetinglogo.domain.MeetingLogoRepository

private const val DIRECTORY_MEETING_LOGO = "meetinglogo"

/**
 * The meeting sign of the current order: the value of its meeting attribute and the logo the
 * server sent (the order's, else the driver's); the sign is saved as a picture to the gallery.
 */
class MeetingLogoRepositoryImpl @Inject constructor(
    userSource: UserSource,
    private val orderNetwork: OrderNetwork,
    private val orderSettingsDao: OrderSettingsDao,
    private val mediaStoreProvider: MediaStoreProvider
) : MeetingLogoRepository {

    private val userId = userSource.user.id

    /**
     * Emits only after both sources have emitted, then on each change of either; the order-id
     * check keeps another current order's value off this screen.
     */
    override fun observeMeetingAttributeValue(orderId: Int): Observable<String> =
        Observable.combineLatest(
            orderSettingsDao.observeOrderSettings(userId).map { it.meetingAttributeId },
            orderNetwork.observeCurrentOrder()
        ) { meetingAttributeId, holder ->
            holder.value.takeIf { it.orderId == orderId }
                ?.attributes?.find { it.id == meetingAttributeId }?.strValue.orEmpty()
        }

    override fun getLogo(): Bitmap? = Orders.getCurrentLogo()?.bitmap

    override fun saveImage(orderId: Int, image: Bitmap): Completable = Completable.fromAction {
        // For orderId 512 the entry is named meeting_logo_512.png, in the meetinglogo directory.
        val uri = mediaStoreProvider.insert(MediaType.IMAGE, "meeting_logo_$orderId.png", DIRECTORY_MEETING_LOGO)
        // use closes the stream even when compress throws; any exception, from insert as well,
        // ends the Completable with that error.
        mediaStoreProvider.getAssetFileDescriptor(uri, "w").createOutputStream().use {
            // PNG is lossless, so the quality of 100 does not change the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
