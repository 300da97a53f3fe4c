/*
 * Fills the injectable fields of a TMService instance from thirty-three providers captured once in
 * the constructor or in create. injectMembers calls get() on each provider in a fixed order and
 * passes the result to a matching static injector, which stores it straight into the field. Only
 * candidateControllerType receives a Lazy wrapper instead of a resolved object. Twenty-four
 * providers share the type ServiceController and are told apart only by argument position, so the
 * parameter order in the constructor, in create and in the call inside create must stay identical.
 */
package ru.zenrenix.www.service;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Storage.Zone.ZonesStorage;
import ru.zenrenix.www.core.data.database.dao.crewstate.CrewStateDao;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork;
import ru.zenrenix.www.core.presentation.controller.ServiceController;
import ru.zenrenix.www.core.presentation.media.MediaWrapper;
import ru.zenrenix.www.core.presentation.permissions.PermissionSource;

public final class TMService_MembersInjector implements MembersInjector<TMService> {
  /**
   * Providers are kept unresolved here, so no dependency is created until injectMembers runs.
   */
  private final Provider<PermissionSource> permissionSourceProvider;

  private final Provider<Network> networkProvider;

  private final Provider<CrewStateNetwork> crewStateNetworkProvider;

  private final Provider<CrewStateDao> crewStateDaoProvider;

  private final Provider<LocationSource> primaryLocationSourceProvider;

  private final Provider<MediaWrapper> mediaWrapperProvider;

  /**
   * This and the next twenty-three providers all have type ServiceController; swapping two of them
   * still compiles and silently puts one controller in the other's field.
   */
  private final Provider<ServiceController> chatControllerProvider;

  private final Provider<ServiceController> systemMessageControllerProvider;

  private final Provider<ServiceController> newsControllerProvider;

  private final Provider<ServiceController> templateMessagesControllerProvider;

  private final Provider<ServiceController> carAttributesControllerProvider;

  private final Provider<ServiceController> pollsControllerProvider;

  private final Provider<ServiceController> locationControllerProvider;

  private final Provider<ServiceController> soundControllerProvider;

  private final Provider<ServiceController> attributeControllerProvider;

  /**
   * Unlike its neighbours, this provider is wrapped with DoubleCheck.lazy in injectMembers instead
   * of being resolved there.
   */
  private final Provider<ServiceController> candidateControllerTypeProvider;

  private final Provider<ServiceController> photoInspectionControllerProvider;

  private final Provider<ServiceController> tariffControllerProvider;

  private final Provider<ServiceController> refuseReasonControllerProvider;

  private final Provider<ServiceController> crewStateControllerProvider;

  private final Provider<ServiceController> orderControllerProvider;

  private final Provider<ServiceController> localeSettingsControllerProvider;

  private final Provider<ServiceController> specialEquipmentControllerProvider;

  private final Provider<ServiceController> profileRemotePhotoTypeProvider;

  private final Provider<ServiceController> waybillControllerProvider;

  private final Provider<ServiceController> zoneControllerProvider;

  private final Provider<ServiceController> orderFilterControllerProvider;

  private final Provider<ServiceController> orderDistribControllerProvider;

  private final Provider<ServiceController> filterDistribValidationControllerProvider;

  private final Provider<ServiceController> leaseContractControllerProvider;

  /**
   * TaximeterData, TMService and CityRanges are used without imports because they sit in this same
   * package.
   */
  private final Provider<TaximeterData> taximeterDataProvider;

  private final Provider<ZonesStorage> zonesStorageProvider;

  /**
   * CityRanges is a singleton in its component, so every TMService injected through one component
   * receives the same city list.
   */
  private final Provider<CityRanges> cityRangesProvider;

  public TMService_MembersInjector(
      Provider<PermissionSource> permissionSourceProvider,
      Provider<Network> networkProvider,
      Provider<CrewStateNetwork> crewStateNetworkProvider,
      Provider<CrewStateDao> crewStateDaoProvider,
      Provider<LocationSource> primaryLocationSourceProvider,
      Provider<MediaWrapper> mediaWrapperProvider,
      Provider<ServiceController> chatControllerProvider,
      Provider<ServiceController> systemMessageControllerProvider,
      Provider<ServiceController> newsControllerProvider,
      Provider<ServiceController> templateMessagesControllerProvider,
      Provider<ServiceController> carAttributesControllerProvider,
      Provider<ServiceController> pollsControllerProvider,
      Provider<ServiceController> locationControllerProvider,
      Provider<ServiceController> soundControllerProvider,
      Provider<ServiceController> attributeControllerProvider,
      Provider<ServiceController> candidateControllerTypeProvider,
      Provider<ServiceController> photoInspectionControllerProvider,
      Provider<ServiceController> tariffControllerProvider,
      Provider<ServiceController> refuseReasonControllerProvider,
      Provider<ServiceController> crewStateControllerProvider,
      Provider<ServiceController> orderControllerProvider,
      Provider<ServiceController> localeSettingsControllerProvider,
      Provider<ServiceController> specialEquipmentControllerProvider,
      Provider<ServiceController> profileRemotePhotoTypeProvider,
      Provider<ServiceController> waybillControllerProvider,
      Provider<ServiceController> zoneControllerProvider,
      Provider<ServiceController> orderFilterControllerProvider,
      Provider<ServiceController> orderDistribControllerProvider,
      Provider<ServiceController> filterDistribValidationControllerProvider,
      Provider<ServiceController> leaseContractControllerProvider,
      Provider<TaximeterData> taximeterDataProvider,
      Provider<ZonesStorage> zonesStorageProvider,
      Provider<CityRanges> cityRangesProvider) {
    // Only stores references: no provider is called and none is checked for null, so a null
    // provider fails only when injectMembers calls get() on it.
    this.permissionSourceProvider = permissionSourceProvider;
    this.networkProvider = networkProvider;
    this.crewStateNetworkProvider = crewStateNetworkProvider;
    this.crewStateDaoProvider = crewStateDaoProvider;
    this.primaryLocationSourceProvider = primaryLocationSourceProvider;
    this.mediaWrapperProvider = mediaWrapperProvider;
    this.chatControllerProvider = chatControllerProvider;
    this.systemMessageControllerProvider = systemMessageControllerProvider;
    this.newsControllerProvider = newsControllerProvider;
    this.templateMessagesControllerProvider = templateMessagesControllerProvider;
    this.carAttributesControllerProvider = carAttributesControllerProvider;
    this.pollsControllerProvider = pollsControllerProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.soundControllerProvider = soundControllerProvider;
    this.attributeControllerProvider = attributeControllerProvider;
    this.candidateControllerTypeProvider = candidateControllerTypeProvider;
    this.photoInspectionControllerProvider = photoInspectionControllerProvider;
    this.tariffControllerProvider = tariffControllerProvider;
    this.refuseReasonControllerProvider = refuseReasonControllerProvider;
    this.crewStateControllerProvider = crewStateControllerProvider;
    this.orderControllerProvider = orderControllerProvider;
    this.localeSettingsControllerProvider = localeSettingsControllerProvider;
    this.specialEquipmentControllerProvider = specialEquipmentControllerProvider;
    this.profileRemotePhotoTypeProvider = profileRemotePhotoTypeProvider;
    this.waybillControllerProvider = waybillControllerProvider;
    this.zoneControllerProvider = zoneControllerProvider;
    this.orderFilterControllerProvider = orderFilterControllerProvider;
    this.orderDistribControllerProvider = orderDistribControllerProvider;
    this.filterDistribValidationControllerProvider = filterDistribValidationControllerProvider;
    this.leaseContractControllerProvider = leaseContractControllerProvider;
    this.taximeterDataProvider = taximeterDataProvider;
    this.zonesStorageProvider = zonesStorageProvider;
    this.cityRangesProvider = cityRangesProvider;
  }

  /**
   * Static factory with the same parameter list as the constructor, returning the injector through
   * the MembersInjector<TMService> interface.
   */
  public static MembersInjector<TMService> create(
      Provider<PermissionSource> permissionSourceProvider,
      Provider<Network> networkProvider,
      Provider<CrewStateNetwork> crewStateNetworkProvider,
      Provider<CrewStateDao> crewStateDaoProvider,
      Provider<LocationSource> primaryLocationSourceProvider,
      Provider<MediaWrapper> mediaWrapperProvider,
      Provider<ServiceController> chatControllerProvider,
      Provider<ServiceController> systemMessageControllerProvider,
      Provider<ServiceController> newsControllerProvider,
      Provider<ServiceController> templateMessagesControllerProvider,
      Provider<ServiceController> carAttributesControllerProvider,
      Provider<ServiceController> pollsControllerProvider,
      Provider<ServiceController> locationControllerProvider,
      Provider<ServiceController> soundControllerProvider,
      Provider<ServiceController> attributeControllerProvider,
      Provider<ServiceController> candidateControllerTypeProvider,
      Provider<ServiceController> photoInspectionControllerProvider,
      Provider<ServiceController> tariffControllerProvider,
      Provider<ServiceController> refuseReasonControllerProvider,
      Provider<ServiceController> crewStateControllerProvider,
      Provider<ServiceController> orderControllerProvider,
      Provider<ServiceController> localeSettingsControllerProvider,
      Provider<ServiceController> specialEquipmentControllerProvider,
      Provider<ServiceController> profileRemotePhotoTypeProvider,
      Provider<ServiceController> waybillControllerProvider,
      Provider<ServiceController> zoneControllerProvider,
      Provider<ServiceController> orderFilterControllerProvider,
      Provider<ServiceController> orderDistribControllerProvider,
      Provider<ServiceController> filterDistribValidationControllerProvider,
      Provider<ServiceController> leaseContractControllerProvider,
      Provider<TaximeterData> taximeterDataProvider,
      Provider<ZonesStorage> zonesStorageProvider,
      Provider<CityRanges> cityRangesProvider) {
    // Arguments are forwarded in declaration order; keeping this call aligned with both parameter
    // lists is what keeps each ServiceController in its own field.
    return new TMService_MembersInjector(permissionSourceProvider, networkProvider, crewStateNetworkProvider, crewStateDaoProvider, primaryLocationSourceProvider, mediaWrapperProvider, chatControllerProvider, systemMessageControllerProvider, newsControllerProvider, templateMessagesControllerProvider, carAttributesControllerProvider, pollsControllerProvider, locationControllerProvider, soundControllerProvider, attributeControllerProvider, candidateControllerTypeProvider, photoInspectionControllerProvider, tariffControllerProvider, refuseReasonControllerProvider, crewStateControllerProvider, orderControllerProvider, localeSettingsControllerProvider, specialEquipmentControllerProvider, profileRemotePhotoTypeProvider, waybillControllerProvider, zoneControllerProvider, orderFilterControllerProvider, orderDistribControllerProvider, filterDistribValidationControllerProvider, leaseContractControllerProvider, taximeterDataProvider, zonesStorageProvider, cityRangesProvider);
  }

  @Override
  public void injectMembers(TMService instance) {
    // Each call resolves every provider again, so whether a field gets a fresh or a shared object
    // depends on that provider's scope. Fields are set one after another in this order; if a get()
    // throws, the earlier fields are already assigned and the later ones keep their old values.
    injectPermissionSource(instance, permissionSourceProvider.get());
    injectNetwork(instance, networkProvider.get());
    injectCrewStateNetwork(instance, crewStateNetworkProvider.get());
    injectCrewStateDao(instance, crewStateDaoProvider.get());
    injectPrimaryLocationSource(instance, primaryLocationSourceProvider.get());
    injectMediaWrapper(instance, mediaWrapperProvider.get());
    injectChatController(instance, chatControllerProvider.get());
    injectSystemMessageController(instance, systemMessageControllerProvider.get());
    injectNewsController(instance, newsControllerProvider.get());
    injectTemplateMessagesController(instance, templateMessagesControllerProvider.get());
    injectCarAttributesController(instance, carAttributesControllerProvider.get());
    injectPollsController(instance, pollsControllerProvider.get());
    injectLocationController(instance, locationControllerProvider.get());
    injectSoundController(instance, soundControllerProvider.get());
    injectAttributeController(instance, attributeControllerProvider.get());
    // DoubleCheck.lazy holds off the first get() on candidateControllerTypeProvider until the
    // service calls get() on the Lazy, then returns that same cached controller on every later
    // call.
    injectCandidateControllerType(instance, DoubleCheck.lazy(candidateControllerTypeProvider));
    injectPhotoInspectionController(instance, photoInspectionControllerProvider.get());
    injectTariffController(instance, tariffControllerProvider.get());
    injectRefuseReasonController(instance, refuseReasonControllerProvider.get());
    injectCrewStateController(instance, crewStateControllerProvider.get());
    injectOrderController(instance, orderControllerProvider.get());
    injectLocaleSettingsController(instance, localeSettingsControllerProvider.get());
    injectSpecialEquipmentController(instance, specialEquipmentControllerProvider.get());
    injectProfileRemotePhotoType(instance, profileRemotePhotoTypeProvider.get());
    injectWaybillController(instance, waybillControllerProvider.get());
    injectZoneController(instance, zoneControllerProvider.get());
    injectOrderFilterController(instance, orderFilterControllerProvider.get());
    injectOrderDistribController(instance, orderDistribControllerProvider.get());
    injectFilterDistribValidationController(instance, filterDistribValidationControllerProvider.get());
    injectLeaseContractController(instance, leaseContractControllerProvider.get());
    injectTaximeterData(instance, taximeterDataProvider.get());
    injectZonesStorage(instance, zonesStorageProvider.get());
    // Last step; once it returns, every field this injector knows about has been assigned.
    injectCityRanges(instance, cityRangesProvider.get());
  }

  public static void injectPermissionSource(TMService instance,
      PermissionSource permissionSource) {
    // Writes the field directly, so the TMService field must be at least package-visible; no null
    // check is made, and a null argument is stored as is.
    instance.permissionSource = permissionSource;
  }

  public static void injectNetwork(TMService instance, Network network) {
    // Public and static, so one field can be set without building the injector or touching the
    // other fields.
    instance.network = network;
  }

  public static void injectCrewStateNetwork(TMService instance,
      CrewStateNetwork crewStateNetwork) {
    // Calling it again replaces the earlier object; nothing is done with the old one.
    instance.crewStateNetwork = crewStateNetwork;
  }

  public static void injectCrewStateDao(TMService instance, CrewStateDao crewStateDao) {
    // Receives whatever crewStateDaoProvider returns in injectMembers, with no wrapping.
    instance.crewStateDao = crewStateDao;
  }

  public static void injectPrimaryLocationSource(TMService instance,
      LocationSource primaryLocationSource) {
    // The primary location source is set before any controller, including locationController, in
    // injectMembers' order.
    instance.primaryLocationSource = primaryLocationSource;
  }

  public static void injectMediaWrapper(TMService instance, MediaWrapper mediaWrapper) {
    // Set before the controllers in injectMembers, right after the location source.
    instance.mediaWrapper = mediaWrapper;
  }

  public static void injectChatController(TMService instance, ServiceController chatController) {
    // Gets chatControllerProvider.get() from injectMembers. Any ServiceController is accepted, so
    // only the call order keeps the chat controller here.
    instance.chatController = chatController;
  }

  public static void injectSystemMessageController(TMService instance,
      ServiceController systemMessageController) {
    // Fed from systemMessageControllerProvider; the shared ServiceController type gives no
    // compile-time check that the right controller arrives.
    instance.systemMessageController = systemMessageController;
  }

  public static void injectNewsController(TMService instance, ServiceController newsController) {
    // Fed from newsControllerProvider in injectMembers.
    instance.newsController = newsController;
  }

  public static void injectTemplateMessagesController(TMService instance,
      ServiceController templateMessagesController) {
    // Fed from templateMessagesControllerProvider in injectMembers.
    instance.templateMessagesController = templateMessagesController;
  }

  public static void injectCarAttributesController(TMService instance,
      ServiceController carAttributesController) {
    // Fed from carAttributesControllerProvider in injectMembers.
    instance.carAttributesController = carAttributesController;
  }

  public static void injectPollsController(TMService instance,
      ServiceController pollsController) {
    // Fed from pollsControllerProvider in injectMembers.
    instance.pollsController = pollsController;
  }

  public static void injectLocationController(TMService instance,
      ServiceController locationController) {
    // Fed from locationControllerProvider, after the primary location source has already been set.
    instance.locationController = locationController;
  }

  public static void injectSoundController(TMService instance,
      ServiceController soundController) {
    // Fed from soundControllerProvider; mediaWrapper is assigned earlier in the same pass.
    instance.soundController = soundController;
  }

  public static void injectAttributeController(TMService instance,
      ServiceController attributeController) {
    // Fed from attributeControllerProvider in injectMembers.
    instance.attributeController = attributeController;
  }

  public static void injectCandidateControllerType(TMService instance,
      Lazy<ServiceController> candidateControllerType) {
    // Stores the Lazy itself, so the controller is built only when the service first asks the Lazy
    // for it, and the field type is Lazy<ServiceController> rather than ServiceController.
    instance.candidateControllerType = candidateControllerType;
  }

  public static void injectPhotoInspectionController(TMService instance,
      ServiceController photoInspectionController) {
    // Fed from photoInspectionControllerProvider in injectMembers.
    instance.photoInspectionController = photoInspectionController;
  }

  public static void injectTariffController(TMService instance,
      ServiceController tariffController) {
    // Fed from tariffControllerProvider in injectMembers.
    instance.tariffController = tariffController;
  }

  public static void injectRefuseReasonController(TMService instance,
      ServiceController refuseReasonController) {
    // Fed from refuseReasonControllerProvider in injectMembers.
    instance.refuseReasonController = refuseReasonController;
  }

  public static void injectCrewStateController(TMService instance,
      ServiceController crewStateController) {
    // Fed from crewStateControllerProvider; crewStateNetwork and crewStateDao are assigned earlier
    // in the same pass.
    instance.crewStateController = crewStateController;
  }

  public static void injectOrderController(TMService instance,
      ServiceController orderController) {
    // Fed from orderControllerProvider in injectMembers.
    instance.orderController = orderController;
  }

  public static void injectLocaleSettingsController(TMService instance,
      ServiceController localeSettingsController) {
    // Fed from localeSettingsControllerProvider in injectMembers.
    instance.localeSettingsController = localeSettingsController;
  }

  public static void injectSpecialEquipmentController(TMService instance,
      ServiceController specialEquipmentController) {
    // Fed from specialEquipmentControllerProvider in injectMembers.
    instance.specialEquipmentController = specialEquipmentController;
  }

  public static void injectProfileRemotePhotoType(TMService instance,
      ServiceController profileRemotePhotoType) {
    // Despite its name, the field holds a ServiceController, fed from
    // profileRemotePhotoTypeProvider.
    instance.profileRemotePhotoType = profileRemotePhotoType;
  }

  public static void injectWaybillController(TMService instance,
      ServiceController waybillController) {
    // Fed from waybillControllerProvider in injectMembers.
    instance.waybillController = waybillController;
  }

  public static void injectZoneController(TMService instance, ServiceController zoneController) {
    // Fed from zoneControllerProvider; zonesStorage is assigned later in the same pass, not
    // before.
    instance.zoneController = zoneController;
  }

  public static void injectOrderFilterController(TMService instance,
      ServiceController orderFilterController) {
    // Fed from orderFilterControllerProvider in injectMembers.
    instance.orderFilterController = orderFilterController;
  }

  public static void injectOrderDistribController(TMService instance,
      ServiceController orderDistribController) {
    // Fed from orderDistribControllerProvider in injectMembers.
    instance.orderDistribController = orderDistribController;
  }

  public static void injectFilterDistribValidationController(TMService instance,
      ServiceController filterDistribValidationController) {
    // Fed from filterDistribValidationControllerProvider in injectMembers.
    instance.filterDistribValidationController = filterDistribValidationController;
  }

  public static void injectLeaseContractController(TMService instance,
      ServiceController leaseContractController) {
    // Last of the ServiceController fields in injectMembers' order, fed from
    // leaseContractControllerProvider.
    instance.leaseContractController = leaseContractController;
  }

  public static void injectTaximeterData(TMService instance, TaximeterData taximeterData) {
    // Fed from taximeterDataProvider, after all the controllers have been assigned.
    instance.taximeterData = taximeterData;
  }

  public static void injectZonesStorage(TMService instance, ZonesStorage zonesStorage) {
    // Fed from zonesStorageProvider, after zoneController has already been assigned.
    instance.zonesStorage = zonesStorage;
  }

  public static void injectCityRanges(TMService instance, CityRanges cityRanges) {
    // Receives the component's shared CityRanges, so changes the service makes through
    // setCityRanges or load are seen by every other holder of that instance.
    instance.cityRanges = cityRanges;
  }
}
