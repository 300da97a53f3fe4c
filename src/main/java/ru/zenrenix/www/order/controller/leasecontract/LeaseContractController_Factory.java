/*
 * Assembles a LeaseContractController in two steps. First, the constructor receives the lease
 * contract network source, the PDF file provider and the lease contract DAO. Then the user source
 * is set through the BaseSimpleController members injector. The four providers are stored when the
 * factory is built, whether through the constructor or create, and all four are queried again on
 * every get call, which returns a new controller each time.
 */
package ru.zenrenix.www.order.controller.leasecontract;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.leasecontract.LeaseContractDao;
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;
import ru.zenrenix.www.core.presentation.file.PdfFileProvider;

public final class LeaseContractController_Factory implements Factory<LeaseContractController> {
  private final Provider<LeaseContractNetwork> leaseContractNetworkProvider;

  private final Provider<PdfFileProvider> pdfFileProvider;

  private final Provider<LeaseContractDao> leaseContractDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  public LeaseContractController_Factory(
      Provider<LeaseContractNetwork> leaseContractNetworkProvider,
      Provider<PdfFileProvider> pdfFileProvider,
      Provider<LeaseContractDao> leaseContractDaoProvider,
      Provider<UserSource> userSourceProvider) {
    this.leaseContractNetworkProvider = leaseContractNetworkProvider;
    this.pdfFileProvider = pdfFileProvider;
    this.leaseContractDaoProvider = leaseContractDaoProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public LeaseContractController get() {
    // The user source is not a constructor argument, so the controller's constructor cannot use
    // it; it is assigned only after construction completes.
    LeaseContractController instance = newInstance(leaseContractNetworkProvider.get(), pdfFileProvider.get(), leaseContractDaoProvider.get());
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static LeaseContractController_Factory create(
      Provider<LeaseContractNetwork> leaseContractNetworkProvider,
      Provider<PdfFileProvider> pdfFileProvider,
      Provider<LeaseContractDao> leaseContractDaoProvider,
      Provider<UserSource> userSourceProvider) {
    return new LeaseContractController_Factory(leaseContractNetworkProvider, pdfFileProvider, leaseContractDaoProvider, userSourceProvider);
  }

  /**
   * Runs only the constructor step. A controller built here has not had injectUserSource applied,
   * so a caller that uses it directly must make that call itself.
   */
  public static LeaseContractController newInstance(LeaseContractNetwork leaseContractNetwork,
      PdfFileProvider pdfFileProvider, LeaseContractDao leaseContractDao) {
    return new LeaseContractController(leaseContractNetwork, pdfFileProvider, leaseContractDao);
  }
}
