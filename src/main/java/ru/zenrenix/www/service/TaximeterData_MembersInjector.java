/*
 * Writes eight dependencies straight into the fields of an already constructed TaximeterData.
 * injectMembers asks each held provider for a value and passes it to the matching static inject
 * method. TaximeterData_Factory.get() calls those same static methods itself right after
 * newInstance, so both ways of building a TaximeterData share this field stage. Because the
 * methods assign fields directly, those fields in TaximeterData must be visible to this class and
 * cannot be private.
 */
package ru.zenrenix.www.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.database.dao.zones.ZonePathDao;
import ru.zenrenix.www.core.data.network.chat.ChatNetwork;
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork;
import ru.zenrenix.www.core.data.network.paymentqrcode.PaymentQrCodeNetwork;
import ru.zenrenix.www.core.data.network.sound.SoundNetwork;
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;

public final class TaximeterData_MembersInjector implements MembersInjector<TaximeterData> {
  /**
   * Each provider is queried once per injectMembers call and never when the injector is created.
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
   * Only stores the providers; no dependency is resolved until injectMembers runs.
   */
  public TaximeterData_MembersInjector(Provider<ChatNetwork> chatNetworkProvider,
      Provider<PaymentQrCodeNetwork> paymentQrCodeNetworkProvider, Provider<SoundNetwork> soundNetworkProvider,
      Provider<TaximeterNetwork> taximeterNetworkProvider,
      Provider<DriverInfoNetwork> driverInfoNetworkProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider, Provider<UserSource> userSourceProvider,
      Provider<ZonePathDao> zonePathDaoProvider) {
    this.chatNetworkProvider = chatNetworkProvider;
    this.paymentQrCodeNetworkProvider = paymentQrCodeNetworkProvider;
    this.soundNetworkProvider = soundNetworkProvider;
    this.taximeterNetworkProvider = taximeterNetworkProvider;
    this.driverInfoNetworkProvider = driverInfoNetworkProvider;
    this.currentOrderDaoProvider = currentOrderDaoProvider;
    this.userSourceProvider = userSourceProvider;
    this.zonePathDaoProvider = zonePathDaoProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers rely only on injectMembers.
   */
  public static MembersInjector<TaximeterData> create(
      Provider<ChatNetwork> chatNetworkProvider,
      Provider<PaymentQrCodeNetwork> paymentQrCodeNetworkProvider, Provider<SoundNetwork> soundNetworkProvider,
      Provider<TaximeterNetwork> taximeterNetworkProvider,
      Provider<DriverInfoNetwork> driverInfoNetworkProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider, Provider<UserSource> userSourceProvider,
      Provider<ZonePathDao> zonePathDaoProvider) {
    return new TaximeterData_MembersInjector(chatNetworkProvider, paymentQrCodeNetworkProvider, soundNetworkProvider, taximeterNetworkProvider, driverInfoNetworkProvider, currentOrderDaoProvider, userSourceProvider, zonePathDaoProvider);
  }

  @Override
  public void injectMembers(TaximeterData instance) {
    // Each value is fetched just before its assignment, so if a provider throws, the fields
    // earlier in this list are already set and the later ones are not.
    injectChatNetwork(instance, chatNetworkProvider.get());
    injectPaymentQrCodeNetwork(instance, paymentQrCodeNetworkProvider.get());
    injectSoundNetwork(instance, soundNetworkProvider.get());
    injectTaximeterNetwork(instance, taximeterNetworkProvider.get());
    injectDriverInfoNetwork(instance, driverInfoNetworkProvider.get());
    injectCurrentOrderDao(instance, currentOrderDaoProvider.get());
    injectUserSource(instance, userSourceProvider.get());
    injectZonePathDao(instance, zonePathDaoProvider.get());
  }

  /**
   * A plain assignment with no null check: a null argument is stored as given, and a second call
   * replaces the first value.
   */
  public static void injectChatNetwork(TaximeterData instance, ChatNetwork chatNetwork) {
    instance.chatNetwork = chatNetwork;
  }

  public static void injectPaymentQrCodeNetwork(TaximeterData instance,
      PaymentQrCodeNetwork paymentQrCodeNetwork) {
    instance.paymentQrCodeNetwork = paymentQrCodeNetwork;
  }

  public static void injectSoundNetwork(TaximeterData instance, SoundNetwork soundNetwork) {
    instance.soundNetwork = soundNetwork;
  }

  public static void injectTaximeterNetwork(TaximeterData instance,
      TaximeterNetwork taximeterNetwork) {
    instance.taximeterNetwork = taximeterNetwork;
  }

  public static void injectDriverInfoNetwork(TaximeterData instance,
      DriverInfoNetwork driverInfoNetwork) {
    instance.driverInfoNetwork = driverInfoNetwork;
  }

  public static void injectCurrentOrderDao(TaximeterData instance,
      CurrentOrderDao currentOrderDao) {
    instance.currentOrderDao = currentOrderDao;
  }

  public static void injectUserSource(TaximeterData instance, UserSource userSource) {
    instance.userSource = userSource;
  }

  /**
   * Like every setter here, it only assigns. A new injected field in TaximeterData needs its own
   * setter plus a call both in injectMembers and in TaximeterData_Factory.get(), or that path
   * never sets it.
   */
  public static void injectZonePathDao(TaximeterData instance, ZonePathDao zonePathDao) {
    instance.zonePathDao = zonePathDao;
  }
}
