/*
 * Builds a TaximeterData for Dagger in two stages: six dependencies go through its constructor,
 * and eight more are then written into its fields by the static setters of
 * TaximeterData_MembersInjector. The fourteen providers are stored when the factory is created.
 * Each call to get() asks every one of them for a value, so one get() yields one new TaximeterData
 * assembled from whatever those providers hand out at that moment. The static newInstance runs
 * only the constructor stage, and create is a static way to build the factory itself.
 */
package ru.zenrenix.www.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Storage.Zone.ZonesStorage;
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.database.dao.zones.ZonePathDao;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.chat.ChatNetwork;
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork;
import ru.zenrenix.www.core.data.network.paymentqrcode.PaymentQrCodeNetwork;
import ru.zenrenix.www.core.data.network.sound.SoundNetwork;
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.media.MediaWrapper;
import ru.zenrenix.www.script.ScriptManager;

public final class TaximeterData_Factory implements Factory<TaximeterData> {
  /**
   * These first six providers feed the TaximeterData constructor, in the same order as the
   * parameters of newInstance.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ScriptManager> scriptManagerProvider;

  private final Provider<ZonesStorage> zonesStorageProvider;

  private final Provider<CityRanges> cityRangesProvider;

  private final Provider<LocationSource> primaryLocationSourceProvider;

  private final Provider<MediaWrapper> mediaWrapperProvider;

  /**
   * The remaining eight providers feed field injection rather than the constructor; each matches
   * one static inject method of TaximeterData_MembersInjector.
   */
  private final Provider<ChatNetwork> chatNetworkProvider;

  private final Provider<PaymentQrCodeNetwork> paymentQrCodeNetworkProvider;

  private final Provider<SoundNetwork> soundNetworkProvider;

  private final Provider<TaximeterNetwork> taximeterNetworkProvider;

  private final Provider<DriverInfoNetwork> driverInfoNetworkProvider;

  private final Provider<CurrentOrderDao> currentOrderDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  private final Provider<ZonePathDao> zonePathDaoProvider;

  /**
   * Only stores the providers; none of them is queried here, so nothing is resolved until get()
   * runs.
   */
  public TaximeterData_Factory(Provider<Context> contextProvider,
      Provider<ScriptManager> scriptManagerProvider, Provider<ZonesStorage> zonesStorageProvider,
      Provider<CityRanges> cityRangesProvider, Provider<LocationSource> primaryLocationSourceProvider,
      Provider<MediaWrapper> mediaWrapperProvider, Provider<ChatNetwork> chatNetworkProvider,
      Provider<PaymentQrCodeNetwork> paymentQrCodeNetworkProvider,
      Provider<SoundNetwork> soundNetworkProvider, Provider<TaximeterNetwork> taximeterNetworkProvider,
      Provider<DriverInfoNetwork> driverInfoNetworkProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider, Provider<UserSource> userSourceProvider,
      Provider<ZonePathDao> zonePathDaoProvider) {
    this.contextProvider = contextProvider;
    this.scriptManagerProvider = scriptManagerProvider;
    this.zonesStorageProvider = zonesStorageProvider;
    this.cityRangesProvider = cityRangesProvider;
    this.primaryLocationSourceProvider = primaryLocationSourceProvider;
    this.mediaWrapperProvider = mediaWrapperProvider;
    this.chatNetworkProvider = chatNetworkProvider;
    this.paymentQrCodeNetworkProvider = paymentQrCodeNetworkProvider;
    this.soundNetworkProvider = soundNetworkProvider;
    this.taximeterNetworkProvider = taximeterNetworkProvider;
    this.driverInfoNetworkProvider = driverInfoNetworkProvider;
    this.currentOrderDaoProvider = currentOrderDaoProvider;
    this.userSourceProvider = userSourceProvider;
    this.zonePathDaoProvider = zonePathDaoProvider;
  }

  @Override
  public TaximeterData get() {
    // Java evaluates arguments left to right, so the six constructor providers are queried in this
    // order before the object exists; a provider that throws stops the build before any field is
    // set.
    TaximeterData instance = newInstance(contextProvider.get(), scriptManagerProvider.get(), zonesStorageProvider.get(), cityRangesProvider.get(), primaryLocationSourceProvider.get(), mediaWrapperProvider.get());
    // Fields are written only after the constructor has returned, so TaximeterData's constructor
    // cannot see values this factory puts in chatNetwork or the seven fields below; the order
    // matches TaximeterData_MembersInjector.injectMembers.
    TaximeterData_MembersInjector.injectChatNetwork(instance, chatNetworkProvider.get());
    TaximeterData_MembersInjector.injectPaymentQrCodeNetwork(instance, paymentQrCodeNetworkProvider.get());
    TaximeterData_MembersInjector.injectSoundNetwork(instance, soundNetworkProvider.get());
    TaximeterData_MembersInjector.injectTaximeterNetwork(instance, taximeterNetworkProvider.get());
    TaximeterData_MembersInjector.injectDriverInfoNetwork(instance, driverInfoNetworkProvider.get());
    TaximeterData_MembersInjector.injectCurrentOrderDao(instance, currentOrderDaoProvider.get());
    TaximeterData_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    TaximeterData_MembersInjector.injectZonePathDao(instance, zonePathDaoProvider.get());
    // Nothing here keeps the instance, so a second get() builds and injects a separate
    // TaximeterData.
    return instance;
  }

  /**
   * Takes the same fourteen providers in the same order as the constructor and simply forwards
   * them to it.
   */
  public static TaximeterData_Factory create(Provider<Context> contextProvider,
      Provider<ScriptManager> scriptManagerProvider, Provider<ZonesStorage> zonesStorageProvider,
      Provider<CityRanges> cityRangesProvider, Provider<LocationSource> primaryLocationSourceProvider,
      Provider<MediaWrapper> mediaWrapperProvider, Provider<ChatNetwork> chatNetworkProvider,
      Provider<PaymentQrCodeNetwork> paymentQrCodeNetworkProvider,
      Provider<SoundNetwork> soundNetworkProvider, Provider<TaximeterNetwork> taximeterNetworkProvider,
      Provider<DriverInfoNetwork> driverInfoNetworkProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider, Provider<UserSource> userSourceProvider,
      Provider<ZonePathDao> zonePathDaoProvider) {
    return new TaximeterData_Factory(contextProvider, scriptManagerProvider, zonesStorageProvider, cityRangesProvider, primaryLocationSourceProvider, mediaWrapperProvider, chatNetworkProvider, paymentQrCodeNetworkProvider, soundNetworkProvider, taximeterNetworkProvider, driverInfoNetworkProvider, currentOrderDaoProvider, userSourceProvider, zonePathDaoProvider);
  }

  /**
   * Runs the constructor stage only; a caller using this directly gets an object whose eight
   * injected fields this method does not set, and must fill them, for example through
   * TaximeterData_MembersInjector.
   */
  public static TaximeterData newInstance(Context context, ScriptManager scriptManager,
      ZonesStorage zonesStorage, CityRanges cityRanges, LocationSource primaryLocationSource,
      MediaWrapper mediaWrapper) {
    return new TaximeterData(context, scriptManager, zonesStorage, cityRanges, primaryLocationSource, mediaWrapper);
  }
}
