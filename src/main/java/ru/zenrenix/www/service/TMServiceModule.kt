/*
 * Wires the service-side controllers into Hilt's ServiceComponent so a running Service can receive
 * each of them as a ServiceController. Each @Binds method points the shared ServiceController type
 * at one concrete controller, and a matching qualifier declared at the bottom tells these bindings
 * apart. An injection site picks a controller by annotating its ServiceController with that
 * qualifier. The companion object adds the one provided binding, which exposes the Service as a
 * Context.
 */
package ru.zenrenix.www.service

import android.app.Service
import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.Provides
import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import ru.zenrenix.www.chat.controller.ChatController
import ru.zenrenix.www.chat.controller.TemplateMessagesController
import ru.zenrenix.www.core.presentation.controller.ServiceController
import ru.zenrenix.www.core.presentation.controller.attribute.AttributeController
import ru.zenrenix.www.core.presentation.controller.candidate.CandidateController
import ru.zenrenix.www.core.presentation.controller.carattributes.CarAttributesController
import ru.zenrenix.www.core.presentation.controller.polls.PollsController
import ru.zenrenix.www.location.controller.LocationController
import ru.zenrenix.www.media.controller.SoundController
import ru.zenrenix.www.menu.controller.CrewStateController
import ru.zenrenix.www.menu.controller.profilephoto.ProfilePhotoController
import ru.zenrenix.www.menu.controller.waybill.WaybillController
import ru.zenrenix.www.news.controller.NewsController
import ru.zenrenix.www.order.controller.leasecontract.LeaseContractController
import ru.zenrenix.www.order.controller.order.OrderController
import ru.zenrenix.www.order.controller.orderFilterDistr.FilterDistribValidationController
import ru.zenrenix.www.order.controller.orderFilterDistr.OrderDistribController
import ru.zenrenix.www.order.controller.orderFilterDistr.OrderFilterController
import ru.zenrenix.www.order.controller.refusereason.RefuseReasonController
import ru.zenrenix.www.order.controller.specialequipment.SpecialEquipmentController
import ru.zenrenix.www.order.controller.tariff.TariffController
import ru.zenrenix.www.order.controller.zone.ZoneController
import ru.zenrenix.www.photoinspection.controller.PhotoInspectionController
import ru.zenrenix.www.settings.controller.LocaleSettingsController
import ru.zenrenix.www.systemmessage.controller.SystemMessageController

/**
 * Because the module is installed in ServiceComponent, these bindings exist only inside a
 * Service's Hilt graph, and that graph's own Service instance is what provideContext receives.
 */
@Module
@InstallIn(ServiceComponent::class)
interface TMServiceModule {

    companion object {

        /**
         * Returns the same Service object as a Context, so any class in this component that asks
         * for an unqualified Context gets the running service, tied to that service's lifetime.
         */
        @Provides
        fun provideContext(service: Service): Context = service
    }

    @ChatControllerType
    @Binds
    fun bindChatController(chatController: ChatController): ServiceController

    /**
     * The same pattern holds for every controller below: the qualifier is the only key, so two
     * methods sharing one qualifier would be a duplicate-binding error, and a ServiceController
     * with no qualifier has no binding here.
     */
    @SystemMessageControllerType
    @Binds
    fun bindSystemMessageController(systemMessageController: SystemMessageController): ServiceController

    @NewsControllerType
    @Binds
    fun bindNewsController(newsController: NewsController): ServiceController

    @TemplateMessagesControllerType
    @Binds
    fun bindTemplateMessagesController(templateMessagesController: TemplateMessagesController): ServiceController

    @CarAttributesControllerType
    @Binds
    fun bindCarAttributesController(carAttributesController: CarAttributesController): ServiceController

    @PollsControllerType
    @Binds
    fun bindPollsControllerType(pollsController: PollsController): ServiceController

    @LocationControllerType
    @Binds
    fun bindLocationController(locationController: LocationController): ServiceController

    @SoundControllerType
    @Binds
    fun bindSoundController(soundController: SoundController): ServiceController

    @AttributeControllerType
    @Binds
    fun bindAttributeController(attributeController: AttributeController): ServiceController

    @CandidateControllerType
    @Binds
    fun bindCandidateController(candidateController: CandidateController): ServiceController

    @PhotoInspectionControllerType
    @Binds
    fun bindPhotoInspectionController(photoInspectionController: PhotoInspectionController): ServiceController

    @TariffControllerType
    @Binds
    fun bindTariffController(tariffController: TariffController): ServiceController

    @RefuseReasonControllerType
    @Binds
    fun bindRefuseReasonController(refuseReasonController: RefuseReasonController): ServiceController

    @CrewStateControllerType
    @Binds
    fun bindCrewStateController(crewStateController: CrewStateController): ServiceController

    @OrderControllerType
    @Binds
    fun bindOrderController(orderController: OrderController): ServiceController

    @LocaleSettingsControllerType
    @Binds
    fun bindLocaleSettingsController(localeSettingsController: LocaleSettingsController): ServiceController

    @SpecialEquipmentControllerType
    @Binds
    fun bindSpecialEquipmentController(specialEquipmentController: SpecialEquipmentController): ServiceController

    @ZoneControllerType
    @Binds
    fun bindZoneController(zoneController: ZoneController): ServiceController

    /**
     * The filter, distribution and distribution-validation controllers come from one package but
     * are three separate keys, so each injection site gets only the controller its qualifier
     * names.
     */
    @FiltersControllerType
    @Binds
    fun bindOrderFilterController(filterController: OrderFilterController): ServiceController

    @DistribControllerType
    @Binds
    fun bindOrderDistribController(filterController: OrderDistribController): ServiceController

    @ProfileRemotePhotoType
    @Binds
    fun bindProfileRemotePhotoController(profilePhotoController: ProfilePhotoController): ServiceController

    /**
     * This qualifier has no Type suffix, and neither do Waybill and LeaseContract; injection sites
     * must use these exact annotation names.
     */
    @OrderFilterDistribValidationController
    @Binds
    fun bindFilterDistribValidationController(controller: FilterDistribValidationController): ServiceController

    @LeaseContract
    @Binds
    fun bindLeaseContractController(leaseContractController: LeaseContractController): ServiceController

    @Waybill
    @Binds
    fun bindWaybillController(waybillController: WaybillController): ServiceController

    /**
     * Each qualifier is a marker annotation with no members. BINARY retention keeps it in the
     * compiled class files, where Dagger's processor can still read it from another compilation
     * unit, but it is not visible to reflection at runtime.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class ChatControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class SystemMessageControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class NewsControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class TemplateMessagesControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class CarAttributesControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class PollsControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class LocationControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class SoundControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class AttributeControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class CandidateControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class PhotoInspectionControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class TariffControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class RefuseReasonControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class CrewStateControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class OrderControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class LocaleSettingsControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class SpecialEquipmentControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class ZoneControllerType

    /**
     * FiltersControllerType selects OrderFilterController; a qualifier's name does not have to
     * match the class it binds.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class FiltersControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class DistribControllerType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class ProfileRemotePhotoType

    /**
     * Waybill is bound to WaybillController and LeaseContract to LeaseContractController; the
     * order in which qualifiers are declared does not affect how they are matched.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Waybill

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class OrderFilterDistribValidationController

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class LeaseContract
}
