/*
 * Declares the dependency-injection component tree for the whole application. SingletonC is the
 * root Dagger component, and each nested subcomponent covers a shorter-lived Android scope beneath
 * it. Each small builder module names one subcomponent and binds that subcomponent's Builder to
 * the matching Hilt builder interface, which is how a parent component hands out child components.
 * A component can inject an Android class only if it implements that class's injector interface.
 * It can resolve a binding only from its own modules or an ancestor's, and the shape of the tree
 * decides which classes see which bindings.
 */
package ru.zenrenix.www;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import ru.zenrenix.www.aboutapplication.data.AboutApplicationDataModule;
import ru.zenrenix.www.aboutapplication.domain.AboutApplicationModule;
import ru.zenrenix.www.aboutapplication.presentation.AboutApplicationActivity_GeneratedInjector;
import ru.zenrenix.www.account.addbankcard.data.HiltWrapper_AddBankCardDataModule;
import ru.zenrenix.www.account.addbankcard.domain.HiltWrapper_AddBankCardDomainModule;
import ru.zenrenix.www.account.addbankcard.presentation.AddBankCardAgreementFragment_GeneratedInjector;
import ru.zenrenix.www.account.addbankcard.presentation.AddBankCardFragment_GeneratedInjector;
import ru.zenrenix.www.account.addbankcard.presentation.AddBankCardWebConfirmationFragment_GeneratedInjector;
import ru.zenrenix.www.account.addbankcard.presentation.HiltWrapper_AddBankCardPresentationModule;
import ru.zenrenix.www.account.balance.data.HiltWrapper_BalanceDataModule;
import ru.zenrenix.www.account.balance.domain.HiltWrapper_BalanceDomainModule;
import ru.zenrenix.www.account.balance.presentation.BalanceFragment_GeneratedInjector;
import ru.zenrenix.www.account.core.data.HiltWrapper_AccountDataModule;
import ru.zenrenix.www.account.lifepayreplenish.data.HiltWrapper_LifePayReplenishDataModule;
import ru.zenrenix.www.account.lifepayreplenish.domain.HiltWrapper_LifePayReplenishDomainModule;
import ru.zenrenix.www.account.lifepayreplenish.presentation.HiltWrapper_LifePayReplenishPresentationModule;
import ru.zenrenix.www.account.lifepayreplenish.presentation.LifePayReplenishFragment_GeneratedInjector;
import ru.zenrenix.www.account.operations.data.HiltWrapper_OperationsDataModule;
import ru.zenrenix.www.account.operations.domain.HiltWrapper_OperationsDomainModule;
import ru.zenrenix.www.account.operations.presentation.HiltWrapper_OperationsPresentationModule;
import ru.zenrenix.www.account.operations.presentation.OperationsFilterBottomSheetDialog_GeneratedInjector;
import ru.zenrenix.www.account.operations.presentation.OperationsFragment_GeneratedInjector;
import ru.zenrenix.www.account.paymentmethod.data.HiltWrapper_PaymentMethodDataModule;
import ru.zenrenix.www.account.paymentmethod.domain.HiltWrapper_PaymentMethodDomainModule;
import ru.zenrenix.www.account.paymentmethod.presentation.PaymentMethodFragment_GeneratedInjector;
import ru.zenrenix.www.account.replenish.data.HiltWrapper_ReplenishDataModule;
import ru.zenrenix.www.account.replenish.domain.HiltWrapper_ReplenishDomainModule;
import ru.zenrenix.www.account.replenish.presentation.HiltWrapper_ReplenishPresentationModule;
import ru.zenrenix.www.account.replenish.presentation.ReplenishFragment_GeneratedInjector;
import ru.zenrenix.www.account.replenish.presentation.ReplenishWebConfirmationFragment_GeneratedInjector;
import ru.zenrenix.www.account.safedeal.data.HiltWrapper_SafeDealDataModule;
import ru.zenrenix.www.account.safedeal.domain.HiltWrapper_SafeDealDomainModule;
import ru.zenrenix.www.account.safedeal.presentation.SafeDealFragment_GeneratedInjector;
import ru.zenrenix.www.account.terminalaccount.data.HiltWrapper_TerminalAccountDataModule;
import ru.zenrenix.www.account.terminalaccount.domain.HiltWrapper_TerminalAccountDomainModule;
import ru.zenrenix.www.account.terminalaccount.presentation.TerminalAccountFragment_GeneratedInjector;
import ru.zenrenix.www.account.withdrawal.data.HiltWrapper_WithdrawalDataModule;
import ru.zenrenix.www.account.withdrawal.domain.HiltWrapper_WithdrawalDomainModule;
import ru.zenrenix.www.account.withdrawal.presentation.HiltWrapper_WithdrawalPresentationModule;
import ru.zenrenix.www.account.withdrawal.presentation.WithdrawalFragment_GeneratedInjector;
import ru.zenrenix.www.activepoll.data.ActivePollDataModule;
import ru.zenrenix.www.activepoll.domain.ActivePollModule;
import ru.zenrenix.www.activepoll.presentation.ActivePollActivity_GeneratedInjector;
import ru.zenrenix.www.activepoll.presentation.ActivePollPresentationModule;
import ru.zenrenix.www.authorization.AuthErrorFragment_GeneratedInjector;
import ru.zenrenix.www.authorization.AuthQuestFragment_GeneratedInjector;
import ru.zenrenix.www.authorization.authconnectsettings.data.AuthSettingsRepositoryModule;
import ru.zenrenix.www.authorization.authconnectsettings.domain.AuthSettingsModule;
import ru.zenrenix.www.authorization.authconnectsettings.presentation.AuthSettingsFragment_GeneratedInjector;
import ru.zenrenix.www.authorization.authconnectsettings.presentation.AuthSettingsPresentationModule;
import ru.zenrenix.www.authorization.authlogin.data.AuthLoginRepositoryModule;
import ru.zenrenix.www.authorization.authlogin.domain.AuthLoginModule;
import ru.zenrenix.www.authorization.authlogin.presentation.AuthLoginFragment_GeneratedInjector;
import ru.zenrenix.www.authorization.authlogin.presentation.AuthLoginPresentationModule;
import ru.zenrenix.www.authorization.authmain.data.AuthMainRepositoryModule;
import ru.zenrenix.www.authorization.authmain.domain.AuthMainModule;
import ru.zenrenix.www.authorization.authmain.presentation.AuthMainActivity_GeneratedInjector;
import ru.zenrenix.www.authorization.authsms.data.AuthSmsRepositoryModule;
import ru.zenrenix.www.authorization.authsms.domain.AuthSmsModule;
import ru.zenrenix.www.authorization.authsms.presentation.AuthSmsFragment_GeneratedInjector;
import ru.zenrenix.www.authorization.authsms.presentation.AuthSmsPresentationModule;
import ru.zenrenix.www.authorization.core.data.AuthMainSourceModule;
import ru.zenrenix.www.blockingactivity.BlockingActivity_GeneratedInjector;
import ru.zenrenix.www.blockingfragment.BlockingFragment_GeneratedInjector;
import ru.zenrenix.www.candidate.candidatecar.data.CandidateCarRepositoryModule;
import ru.zenrenix.www.candidate.candidatecar.domain.CandidateCarModule;
import ru.zenrenix.www.candidate.candidatecar.presentation.CandidateCarFragment_GeneratedInjector;
import ru.zenrenix.www.candidate.candidatecarattribute.data.CarAttributesDataModule;
import ru.zenrenix.www.candidate.candidatecarattribute.domain.CarAttributesModule;
import ru.zenrenix.www.candidate.candidatecarattribute.presentation.CarAttributesFragment_GeneratedInjector;
import ru.zenrenix.www.candidate.candidatecarattribute.presentation.CarAttributesPresentationModule;
import ru.zenrenix.www.candidate.candidatecondition.data.CandidateConditionRepositoryModule;
import ru.zenrenix.www.candidate.candidatecondition.domain.CandidateConditionModule;
import ru.zenrenix.www.candidate.candidatecondition.presentation.CandidateConditionFragment_GeneratedInjector;
import ru.zenrenix.www.candidate.candidatedriverattribute.data.DriverAttributesDataModule;
import ru.zenrenix.www.candidate.candidatedriverattribute.domain.DriverAttributesModule;
import ru.zenrenix.www.candidate.candidatedriverattribute.presentation.DriverAttributesFragment_GeneratedInjector;
import ru.zenrenix.www.candidate.candidatedriverattribute.presentation.DriverAttributesPresentationModule;
import ru.zenrenix.www.candidate.candidatedriverlicense.data.CandidateDriverLicenseRepositoryModule;
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.CandidateDriverLicenseModule;
import ru.zenrenix.www.candidate.candidatedriverlicense.presentation.CandidateDriverLicenseFragment_GeneratedInjector;
import ru.zenrenix.www.candidate.candidatedriverlicense.presentation.CandidateDriverLicensePresentationModule;
import ru.zenrenix.www.candidate.candidatemain.data.CandidateMainRepositoryModule;
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateMainModule;
import ru.zenrenix.www.candidate.candidatemain.presentation.CandidateMainActivity_GeneratedInjector;
import ru.zenrenix.www.candidate.candidatepartner.data.CandidatePartnerDataModule;
import ru.zenrenix.www.candidate.candidatepartner.domain.CandidatePartnerDomainModule;
import ru.zenrenix.www.candidate.candidatepartner.presentation.CandidatePartnerFragment_GeneratedInjector;
import ru.zenrenix.www.candidate.candidatepassport.data.CandidatePassportRepositoryModule;
import ru.zenrenix.www.candidate.candidatepassport.domain.CandidatePassportModule;
import ru.zenrenix.www.candidate.candidatepassport.presentation.CandidatePassportFragment_GeneratedInjector;
import ru.zenrenix.www.candidate.candidatepassport.presentation.CandidatePassportPresentationModule;
import ru.zenrenix.www.candidate.candidatepersonaldata.data.CandidatePersonalDataRepositoryModule;
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.CandidatePersonalDataModule;
import ru.zenrenix.www.candidate.candidatepersonaldata.presentation.CandidatePersonalDataFragment_GeneratedInjector;
import ru.zenrenix.www.candidate.candidatepersonaldata.presentation.CandidatePersonalDataPresentationModule;
import ru.zenrenix.www.candidate.candidatephoto.data.CandidatePhotoDataModule;
import ru.zenrenix.www.candidate.candidatephoto.domain.CandidatePhotoModule;
import ru.zenrenix.www.candidate.candidatephoto.presentation.CandidatePhotoFragment_GeneratedInjector;
import ru.zenrenix.www.candidate.candidatereferralcode.data.CandidateReferralCodeRepositoryModule;
import ru.zenrenix.www.candidate.candidatereferralcode.domain.CandidateReferralCodeModule;
import ru.zenrenix.www.candidate.candidatereferralcode.presentation.CandidateReferralCodeFragment_GeneratedInjector;
import ru.zenrenix.www.candidate.candidateworksheet.data.CandidateWorksheetRepositoryModule;
import ru.zenrenix.www.candidate.candidateworksheet.domain.CandidateWorksheetModule;
import ru.zenrenix.www.candidate.candidateworksheet.presentation.CandidateWorksheetFragment_GeneratedInjector;
import ru.zenrenix.www.candidate.candidateworksheet.presentation.CandidateWorksheetPresentationModule;
import ru.zenrenix.www.carattribute.presentation.CarAttributesActivity_GeneratedInjector;
import ru.zenrenix.www.carreservation.reservationcalendar.data.ReservationCalendarDataModule;
import ru.zenrenix.www.carreservation.reservationcalendar.domain.ReservationCalendarDomainModule;
import ru.zenrenix.www.carreservation.reservationcalendar.presentation.ReservationCalendarActivity_GeneratedInjector;
import ru.zenrenix.www.categorymessage.addcategorymessage.data.AddCategoryMessageDataModule;
import ru.zenrenix.www.categorymessage.addcategorymessage.domain.AddCategoryMessageModule;
import ru.zenrenix.www.categorymessage.addcategorymessage.presentation.AddCategoryMessageFragment_GeneratedInjector;
import ru.zenrenix.www.categorymessage.list.categorymessages.data.CategoryMessagesDataModule;
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessagesModule;
import ru.zenrenix.www.categorymessage.list.categorymessages.presentation.CategoryMessagesFragment_GeneratedInjector;
import ru.zenrenix.www.chat.chatlist.data.ChatDataModule;
import ru.zenrenix.www.chat.chatlist.domain.ChatModule;
import ru.zenrenix.www.chat.chatlist.presentation.ChatFragment_GeneratedInjector;
import ru.zenrenix.www.chat.chatlist.presentation.ChatPresentationModule;
import ru.zenrenix.www.chat.templatemessages.data.TemplateMessagesDataModule;
import ru.zenrenix.www.chat.templatemessages.domain.TemplateMessagesModule;
import ru.zenrenix.www.chat.templatemessages.presentation.TemplateMessagesFragment_GeneratedInjector;
import ru.zenrenix.www.core.data.network.NetworkProvider;
import ru.zenrenix.www.core.presentation.AppProvider;
import ru.zenrenix.www.core.presentation.dialog.CalendarDialogFragment_GeneratedInjector;
import ru.zenrenix.www.core.presentation.dialog.CalendarRangeDialogFragment_GeneratedInjector;
import ru.zenrenix.www.core.presentation.onebutton.data.OneButtonDataModule;
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonDomainModule;
import ru.zenrenix.www.core.presentation.onebutton.presentation.OneButtonFragment_GeneratedInjector;
import ru.zenrenix.www.core.presentation.view.mapview.MapViewWrapper_GeneratedInjector;
import ru.zenrenix.www.driverrelease.data.DriverReleaseDataModule;
import ru.zenrenix.www.driverrelease.domain.DriverReleaseModule;
import ru.zenrenix.www.driverrelease.presentation.DriverReleaseActivity_GeneratedInjector;
import ru.zenrenix.www.firebase.fcm.fcmmessage.domain.FcmMessageModule;
import ru.zenrenix.www.firebase.fcm.fcmmessage.presentation.FcmMessageActivity_GeneratedInjector;
import ru.zenrenix.www.firebase.fcm.service.worker.FcmProvider;
import ru.zenrenix.www.firebase.fcm.service.worker.FcmService_GeneratedInjector;
import ru.zenrenix.www.mainactivity.data.MainActivityDataModule;
import ru.zenrenix.www.mainactivity.domain.MainActivityDomainModule;
import ru.zenrenix.www.mainactivity.presentation.MainActivityModule;
import ru.zenrenix.www.mainactivity.presentation.MainActivity_GeneratedInjector;
import ru.zenrenix.www.map.core.presentation.HiltWrapper_MapViewModule;
import ru.zenrenix.www.map.mapnavigator.MapNavigatorModule;
import ru.zenrenix.www.map.mappointpicker.data.HiltWrapper_MapPointPickerDataModule;
import ru.zenrenix.www.map.mappointpicker.domain.HiltWrapper_MapPointPickerDomainModule;
import ru.zenrenix.www.map.mappointpicker.presentation.HiltWrapper_MapPointPickerPresentationModule;
import ru.zenrenix.www.map.mappointpicker.presentation.MapPointPickerActivity_GeneratedInjector;
import ru.zenrenix.www.map.roadevent.data.HiltWrapper_RoadEventDataModule;
import ru.zenrenix.www.map.roadevent.domain.HiltWrapper_RoadEventDomainModule;
import ru.zenrenix.www.map.roadevent.presentation.HiltWrapper_RoadEventPresentationModule;
import ru.zenrenix.www.map.roadevent.presentation.RoadEventFragment_GeneratedInjector;
import ru.zenrenix.www.map.roadeventviewer.data.HiltWrapper_RoadEventViewerDataModule;
import ru.zenrenix.www.map.roadeventviewer.domain.HiltWrapper_RoadEventViewerDomainModule;
import ru.zenrenix.www.map.roadeventviewer.presentation.HiltWrapper_RoadEventViewerPresentationModule;
import ru.zenrenix.www.map.roadeventviewer.presentation.RoadEventViewerFragment_GeneratedInjector;
import ru.zenrenix.www.map.routepointpicker.domain.HiltWrapper_RoutePointPickerActivityDomainModule;
import ru.zenrenix.www.map.routepointpicker.domain.HiltWrapper_RoutePointPickerDomainModule;
import ru.zenrenix.www.map.routepointpicker.presentation.HiltWrapper_RoutePointPickerPresentationModule;
import ru.zenrenix.www.map.routepointpicker.presentation.RoutePointPickerActivity_GeneratedInjector;
import ru.zenrenix.www.map.routepointpicker.presentation.RoutePointPickerFragment_GeneratedInjector;
import ru.zenrenix.www.map.tmnavigator.data.TmNavigatorDataModule;
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorDomainModule;
import ru.zenrenix.www.map.tmnavigator.presentation.TmNavigatorFragment_GeneratedInjector;
import ru.zenrenix.www.map.tmnavigator.presentation.TmNavigatorPresentationModule;
import ru.zenrenix.www.map.tmnavigatoractivity.domain.TmNavigatorActivityDomainModule;
import ru.zenrenix.www.map.tmnavigatoractivity.presentation.TmNavigatorActivity_GeneratedInjector;
import ru.zenrenix.www.map.tmroutepointpicker.domain.HiltWrapper_TmRoutePointPickerDomainModule;
import ru.zenrenix.www.map.tmroutepointpicker.presentation.HiltWrapper_TmRoutePointPickerPresentationModule;
import ru.zenrenix.www.map.tmroutepointpicker.presentation.TmRoutePointPickerFragment_GeneratedInjector;
import ru.zenrenix.www.menu.core.data.DashboardCalendarSourceModule;
import ru.zenrenix.www.menu.dashboard.data.DashboardRepositoryModule;
import ru.zenrenix.www.menu.dashboard.domain.DashboardDomainModule;
import ru.zenrenix.www.menu.dashboard.presentation.DashboardFragment_GeneratedInjector;
import ru.zenrenix.www.menu.mainmenu.data.MainMenuDataModule;
import ru.zenrenix.www.menu.mainmenu.domain.MainMenuDomainModule;
import ru.zenrenix.www.menu.mainmenu.presentation.MainMenuFragment_GeneratedInjector;
import ru.zenrenix.www.menu.orderstat.data.OrderStatDataModule;
import ru.zenrenix.www.menu.orderstat.domain.OrderStatDomainModule;
import ru.zenrenix.www.menu.orderstat.presentation.OrderStatFragment_GeneratedInjector;
import ru.zenrenix.www.menu.orderstat.presentation.OrderStatPresentationModule;
import ru.zenrenix.www.menu.profile.data.ProfileRepositoryModule;
import ru.zenrenix.www.menu.profile.domain.ProfileDomainModule;
import ru.zenrenix.www.menu.profile.presentation.ProfileActivity_GeneratedInjector;
import ru.zenrenix.www.news.newsdetail.data.NewsDetailDataModule;
import ru.zenrenix.www.news.newsdetail.domain.NewsDetailModule;
import ru.zenrenix.www.news.newsdetail.presentation.NewsDetailFragment_GeneratedInjector;
import ru.zenrenix.www.news.newsdetail.presentation.NewsDetailPresentationModule;
import ru.zenrenix.www.news.newslist.data.NewsDataModule;
import ru.zenrenix.www.news.newslist.domain.NewsDomainModule;
import ru.zenrenix.www.news.newslist.presentation.NewsFragment_GeneratedInjector;
import ru.zenrenix.www.onboard.drivermanual.data.DriverManualRepositoryModule;
import ru.zenrenix.www.onboard.drivermanual.domain.DriverManualDomainModule;
import ru.zenrenix.www.onboard.drivermanual.presentation.DriverManualActivity_GeneratedInjector;
import ru.zenrenix.www.onboard.driverwelcome.domain.DriverWelcomeDomainModule;
import ru.zenrenix.www.onboard.driverwelcome.presentation.DriverWelcomeFragment_GeneratedInjector;
import ru.zenrenix.www.onboard.onboarding.data.OnBoardingRepositoryModule;
import ru.zenrenix.www.onboard.onboarding.domain.OnBoardingDomainModule;
import ru.zenrenix.www.onboard.onboarding.presentation.OnBoardingActivity_GeneratedInjector;
import ru.zenrenix.www.onboard.onboarding.presentation.OnBoardingPresentationModule;
import ru.zenrenix.www.onboard.permissionlocation.data.PermissionLocationRepositoryModule;
import ru.zenrenix.www.onboard.permissionlocation.domain.PermissionLocationDomainModule;
import ru.zenrenix.www.onboard.permissionlocation.presentation.PermissionLocationFragment_GeneratedInjector;
import ru.zenrenix.www.onboard.permissionnotification.data.PermissionNotificationRepositoryModule;
import ru.zenrenix.www.onboard.permissionnotification.domain.PermissionNotificationDomainModule;
import ru.zenrenix.www.onboard.permissionnotification.presentation.PermissionNotificationFragment_GeneratedInjector;
import ru.zenrenix.www.onboard.permissionoverlay.data.PermissionOverlayRepositoryModule;
import ru.zenrenix.www.onboard.permissionoverlay.domain.PermissionOverlayDomainModule;
import ru.zenrenix.www.onboard.permissionoverlay.presentation.PermissionOverlayFragment_GeneratedInjector;
import ru.zenrenix.www.onboard.permissionwrite.data.PermissionWriteRepositoryModule;
import ru.zenrenix.www.onboard.permissionwrite.domain.PermissionWriteDomainModule;
import ru.zenrenix.www.onboard.permissionwrite.presentation.PermissionWriteFragment_GeneratedInjector;
import ru.zenrenix.www.onboard.videoplayer.domain.VideoPlayerDomainModule;
import ru.zenrenix.www.onboard.videoplayer.presentation.VideoPlayerActivity_GeneratedInjector;
import ru.zenrenix.www.order.auction.auctionorder.data.AuctionOrderDataModule;
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderDomainModule;
import ru.zenrenix.www.order.auction.auctionorder.presentation.AuctionOrderFragment_GeneratedInjector;
import ru.zenrenix.www.order.auction.auctionorder.presentation.AuctionOrderPresentationModule;
import ru.zenrenix.www.order.auction.auctionwaiting.domain.AuctionWaitingDomainModule;
import ru.zenrenix.www.order.auction.auctionwaiting.presentation.AuctionWaitingFragment_GeneratedInjector;
import ru.zenrenix.www.order.borderorder.data.BorderOrderDataModule;
import ru.zenrenix.www.order.borderorder.domain.BorderOrderDomainModule;
import ru.zenrenix.www.order.borderorder.presentation.BorderOrderFragment_GeneratedInjector;
import ru.zenrenix.www.order.clientrating.data.ClientRatingDataModule;
import ru.zenrenix.www.order.clientrating.domain.ClientRatingDomainModule;
import ru.zenrenix.www.order.clientrating.presentation.ClientRatingDialogFragment_GeneratedInjector;
import ru.zenrenix.www.order.clientrating.presentation.ClientRatingPresentationModule;
import ru.zenrenix.www.order.combineorder.data.CombineOrderDataModule;
import ru.zenrenix.www.order.combineorder.domain.CombineOrderDomainModule;
import ru.zenrenix.www.order.combineorder.presentation.CombineOrderFragment_GeneratedInjector;
import ru.zenrenix.www.order.combineorder.presentation.CombineOrderViewModel_HiltModules;
import ru.zenrenix.www.order.core.data.orderinfo.OrderInfoDataModule;
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoDomainModule;
import ru.zenrenix.www.order.core.presentation.orderinfo.OrderInfoFragment_GeneratedInjector;
import ru.zenrenix.www.order.markettariffinfo.data.MarketTariffInfoDataModule;
import ru.zenrenix.www.order.markettariffinfo.domain.MarketTariffInfoDomainModule;
import ru.zenrenix.www.order.markettariffinfo.presentation.MarketTariffInfoFragment_GeneratedInjector;
import ru.zenrenix.www.order.markettariffinfo.presentation.MarketTariffInfoPresentationModule;
import ru.zenrenix.www.order.meetinglogo.data.MeetingLogoDataModule;
import ru.zenrenix.www.order.meetinglogo.domain.MeetingLogoDomainModule;
import ru.zenrenix.www.order.meetinglogo.presentation.MeetingLogoFragment_GeneratedInjector;
import ru.zenrenix.www.order.meetinglogo.presentation.MeetingLogoPresentationModule;
import ru.zenrenix.www.order.newfreeorders.data.NewFreeOrdersDataModule;
import ru.zenrenix.www.order.newfreeorders.domain.NewFreeOrdersDomainModule;
import ru.zenrenix.www.order.newfreeorders.presentation.NewFreeOrdersFragment_GeneratedInjector;
import ru.zenrenix.www.order.newfreeorders.presentation.NewFreeOrdersPresentationModule;
import ru.zenrenix.www.order.orderlist.data.OrderListDataModule;
import ru.zenrenix.www.order.orderlist.domain.OrderListDomainModule;
import ru.zenrenix.www.order.orderlist.presentation.HiltWrapper_OrderListPresentationModule;
import ru.zenrenix.www.order.orderlist.presentation.OrderListFragment_GeneratedInjector;
import ru.zenrenix.www.order.refusereason.data.HiltWrapper_RefuseReasonDataModule;
import ru.zenrenix.www.order.refusereason.domain.HiltWrapper_RefuseReasonDomainModule;
import ru.zenrenix.www.order.refusereason.presentation.RefuseReasonDialogFragment_GeneratedInjector;
import ru.zenrenix.www.order.regularorder.data.RegularOrderDataModule;
import ru.zenrenix.www.order.regularorder.domain.RegularOrderDomainModule;
import ru.zenrenix.www.order.regularorder.presentation.HiltWrapper_RegularOrderPresentationModule;
import ru.zenrenix.www.order.regularorder.presentation.RegularOrderFragment_GeneratedInjector;
import ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.domain.HiltWrapper_OrderFiltersDistrsControlModule;
import ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.presentation.OrderFiltersDistrsControlBottomSheetDialogFragment_GeneratedInjector;
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.data.HiltWrapper_OrderFiltersDistrsEditDataModule;
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.domain.HiltWrapper_OrderFiltersDistrsEditDomainModule;
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.presentation.OrdersFiltersDistrsEditFragment_GeneratedInjector;
import ru.zenrenix.www.orderfilters.orderfiltersdistrsitemscontent.domain.HiltWrapper_OrderFilterContentModule;
import ru.zenrenix.www.orderfilters.orderfiltersdistrsitemscontent.presentation.OrderFiltersDistrsContentBottomSheetDialogFragment_GeneratedInjector;
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.data.HiltWrapper_OrderFiltersDistrsDataModule;
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.HiltWrapper_OrderFiltersDistrsDomainModule;
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.presentation.OrderFiltersDistrsDistrsFragment_GeneratedInjector;
import ru.zenrenix.www.parking.parkingpicker.data.ParkingPickerDataModule;
import ru.zenrenix.www.parking.parkingpicker.domain.ParkingPickerModule;
import ru.zenrenix.www.parking.parkingpicker.presentation.ParkingPickerActivity_GeneratedInjector;
import ru.zenrenix.www.parking.parkingpicker.presentation.ParkingPickerPresentationModule;
import ru.zenrenix.www.paymentqr.data.PaymentQrCodeSourceModule;
import ru.zenrenix.www.paymentqr.data.network.PaymentQrCodeNetworkModule;
import ru.zenrenix.www.paymentqr.domain.PaymentQrCodeModule;
import ru.zenrenix.www.paymentqr.presentation.PaymentQrBottomFragment_GeneratedInjector;
import ru.zenrenix.www.paymentqr.presentation.PaymentQrCodePresentationModule;
import ru.zenrenix.www.photoinspection.screen.data.PhotoInspectionDataModule;
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspectionDomainModule;
import ru.zenrenix.www.photoinspection.screen.presentation.PhotoInspectionFragment_GeneratedInjector;
import ru.zenrenix.www.photoinspection.screen.presentation.PhotoInspectionPresentationModule;
import ru.zenrenix.www.service.TMServiceModule;
import ru.zenrenix.www.service.TMService_GeneratedInjector;
import ru.zenrenix.www.settings.CommonPreferencesFragment_GeneratedInjector;
import ru.zenrenix.www.settings.FunctionalPreferencesFragment_GeneratedInjector;
import ru.zenrenix.www.settings.MainPreferencesFragment_GeneratedInjector;
import ru.zenrenix.www.settings.MessagePreferencesFragment_GeneratedInjector;
import ru.zenrenix.www.settings.ObdPreferencesFragment_GeneratedInjector;
import ru.zenrenix.www.settings.SoundPreferencesFragment_GeneratedInjector;
import ru.zenrenix.www.settings.preferenceactivity.domain.PreferenceActivityModule;
import ru.zenrenix.www.settings.preferenceactivity.presentation.PreferenceActivityPresentationModule;
import ru.zenrenix.www.settings.preferenceactivity.presentation.PreferenceActivity_GeneratedInjector;
import ru.zenrenix.www.settings.soundpreference.SoundPreferenceDialogFragment_GeneratedInjector;
import ru.zenrenix.www.shiftlist.ShiftListFragment_GeneratedInjector;
import ru.zenrenix.www.splash.data.SplashDataModule;
import ru.zenrenix.www.splash.domain.SplashDomainModule;
import ru.zenrenix.www.splash.presentation.SplashActivity_GeneratedInjector;
import ru.zenrenix.www.systemmessage.messagelist.data.SystemMessageDataModule;
import ru.zenrenix.www.systemmessage.messagelist.domain.SystemMessageDomainModule;
import ru.zenrenix.www.systemmessage.messagelist.presentation.SystemMessageFragment_GeneratedInjector;
import ru.zenrenix.www.ui.AlarmAct_GeneratedInjector;
import ru.zenrenix.www.ui.AvailableCarsFragment_GeneratedInjector;
import ru.zenrenix.www.ui.CrewsListAct_GeneratedInjector;
import ru.zenrenix.www.ui.CrewsListFragment_GeneratedInjector;
import ru.zenrenix.www.ui.DriverAlarmAct_GeneratedInjector;
import ru.zenrenix.www.ui.MessageErrorAuth_GeneratedInjector;
import ru.zenrenix.www.ui.OrderHistFragment_GeneratedInjector;
import ru.zenrenix.www.ui.OrderHistListFragment_GeneratedInjector;
import ru.zenrenix.www.ui.fragments.BillFragment_GeneratedInjector;
import ru.zenrenix.www.ui.fragments.BillSumFragment_GeneratedInjector;
import ru.zenrenix.www.ui.fragments.HandSumFragment_GeneratedInjector;
import ru.zenrenix.www.ui.fragments.ParkFragment_GeneratedInjector;
import ru.zenrenix.www.ui.fragments.ParkOrdersFragment_GeneratedInjector;
import ru.zenrenix.www.ui.fragments.TaximeterCalcFragment_GeneratedInjector;
import ru.zenrenix.www.ui.fragments.TaximeterFragment_GeneratedInjector;
import ru.zenrenix.www.view.OrderInfoView_GeneratedInjector;
import ru.zenrenix.www.waybill.waybilllist.data.WaybillListDataModule;
import ru.zenrenix.www.waybill.waybilllist.domain.WaybillListDomainModule;
import ru.zenrenix.www.waybill.waybilllist.presentation.WaybillListFragment_GeneratedInjector;

/**
 * Serves only as a container for the nested component and module types. Nested names such as
 * TMDriverApplication_HiltComponents.ActivityC.Builder are written out in full in the builder
 * modules below, so renaming or moving a component means updating those references in the same
 * edit. The outer class holds no state of its own.
 */
public final class TMDriverApplication_HiltComponents {
  /**
   * Private and empty, so nothing can construct the outer class. Every member that matters is a
   * nested type that Dagger reads through its annotations, not through an instance.
   */
  private TMDriverApplication_HiltComponents() {
  }

  /**
   * Listing ServiceC under subcomponents makes its Builder injectable in any component that
   * installs this module, which here is only SingletonC. ServiceC is therefore a direct child of
   * the root. A service injected through it sees singleton bindings and TMServiceModule, but
   * nothing from the activity, fragment, view or view-model components.
   */
  @dagger.Module(
      subcomponents = TMDriverApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(TMDriverApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a direct child of the root. Every
   * activity, fragment, view and view-model component hangs below ActivityRetainedC. That makes
   * this module the only link between application-wide bindings and everything tied to a screen.
   */
  @dagger.Module(
      subcomponents = TMDriverApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Resolves ActivityRetainedComponentBuilder to ActivityRetainedC.Builder. SingletonC hands the
     * builder out through the ActivityRetainedComponentBuilderEntryPoint it implements. Hilt keeps
     * the resulting ActivityRetainedC across a configuration change of its activity, so anything
     * scoped to it survives a rotation while a new ActivityC is built beneath it.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(TMDriverApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so an ActivityC created for a new activity instance, including
   * one recreated after rotation, is built under the same retained parent. It therefore sees the
   * same retained-scope objects as the instance it replaces.
   */
  @dagger.Module(
      subcomponents = TMDriverApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC implements ActivityComponentBuilderEntryPoint, and that is where
     * ActivityComponentManager picks up this builder. If either this binding or the module entry
     * in ActivityRetainedC is removed, the entry point has nothing to return and the graph fails
     * to compile.
     */
    @Binds
    ActivityComponentBuilder bind(TMDriverApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed beside ActivityCBuilderModule in ActivityRetainedC, which makes ViewModelC a sibling
   * of ActivityC rather than its child. A view model can use retained and singleton bindings. It
   * never gets bindings from the ActivityC, FragmentC or ViewC modules, and those components
   * cannot see ViewModelC's modules either.
   */
  @dagger.Module(
      subcomponents = TMDriverApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory obtains this builder and builds a separate ViewModelC for each view
     * model it constructs. A binding scoped to ViewModelC therefore yields one object per view
     * model instance and is never shared between two view models, even two of the same class.
     */
    @Binds
    ViewModelComponentBuilder bind(TMDriverApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC is a child of the activity component. A view injected through
   * ViewC sees activity, retained and singleton bindings. It sees no FragmentC bindings, even when
   * the view sits inside a fragment's layout.
   */
  @dagger.Module(
      subcomponents = TMDriverApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ActivityC implements ViewComponentBuilderEntryPoint, so the view component manager builds a
     * view's ViewC from the component of the activity that owns the view. For the same reason, no
     * ViewC can exist before that activity's component does.
     */
    @Binds
    ViewComponentBuilder bind(TMDriverApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so every fragment component is created as a child of its host
   * activity's component. Each fragment sees all of that activity's bindings, including the
   * activity instance itself.
   */
  @dagger.Module(
      subcomponents = TMDriverApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager reaches this builder through the FragmentComponentBuilderEntryPoint
     * on ActivityC. A fragment's component can be built only after the component of the activity
     * it is attached to, which is why an injected fragment needs an injected host activity. Each
     * fragment instance gets its own FragmentC.
     */
    @Binds
    FragmentComponentBuilder bind(TMDriverApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed last in FragmentC's module list, making ViewWithFragmentC a child of a fragment's
   * component. A view built through it sees that fragment's bindings in addition to everything
   * visible to the fragment.
   */
  @dagger.Module(
      subcomponents = TMDriverApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC implements ViewWithFragmentComponentBuilderEntryPoint, so the builder is taken
     * from the component of the fragment the view belongs to. That fragment's component must
     * therefore exist first. ViewWithFragmentC lists no injector interfaces of its own, so the
     * views injected here are the ones listed on ViewC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        TMDriverApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * TMService and FcmService are the only classes this component can inject, because an injector
   * interface must be implemented here for a class to be injected. Bindings from TMServiceModule
   * are visible only to these two services. Adding another injected service means adding its
   * injector interface to this list.
   */
  @Subcomponent(
      modules = TMServiceModule.class
  )
  public abstract static class ServiceC implements TMService_GeneratedInjector,
       FcmService_GeneratedInjector,
       ServiceComponent,
       GeneratedComponent {
    /**
     * The body is empty because ServiceComponentBuilder already declares the setter that takes the
     * service instance, plus build(). Dagger implements both, and the service passed in becomes a
     * binding inside ServiceC before any injection happens.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * These modules are visible to both the ActivityC branch and the ViewModelC branch. They form
   * the only non-root layer that fragments and view models share. The auth-main repository and
   * source, the candidate-main repository and the dashboard calendar source sit here.
   * CombineOrderViewModel is the only view model whose KeyModule appears, and its BindsModule
   * counterpart sits in ViewModelC. The lifecycle module provides the retained lifecycle object,
   * and the two builder modules attach ActivityC and ViewModelC beneath this component.
   */
  @Subcomponent(
      modules = {
          CombineOrderViewModel_HiltModules.KeyModule.class,
          AuthMainRepositoryModule.class,
          AuthMainSourceModule.class,
          CandidateMainRepositoryModule.class,
          DashboardCalendarSourceModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
       HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
       ActivityComponentManager.ActivityComponentBuilderEntryPoint,
       GeneratedComponent {
    // All setter and build methods come from ActivityRetainedComponentBuilder, and Dagger
    // implements them. The @Binds in ActivityRetainedCBuilderModule is what exposes this type
    // under that library interface to SingletonC's entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Bindings here are shared by each activity listed below and inherited by their fragments and
   * views, but view models cannot see them. The carattribute data and domain modules are written
   * with full package names because simple names of the same spelling are imported from
   * candidate.candidatecarattribute. Keep them qualified or the wrong class is referenced.
   * OnBoardingRepositoryModule is installed in FragmentC, so bindings it declares are visible to
   * onboarding fragments but not to the onboarding modules in this list.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          MainActivityDataModule.class,
          MainActivityDomainModule.class,
          MainActivityModule.class,
          HiltWrapper_MapPointPickerDataModule.class,
          HiltWrapper_MapPointPickerDomainModule.class,
          HiltWrapper_MapPointPickerPresentationModule.class,
          HiltWrapper_RoutePointPickerActivityDomainModule.class,
          OnBoardingDomainModule.class,
          OnBoardingPresentationModule.class,
          MapNavigatorModule.class,
          TmNavigatorActivityDomainModule.class,
          AboutApplicationDataModule.class,
          AboutApplicationModule.class,
          CandidateMainModule.class,
          CarAttributesDataModule.class,
          ru.zenrenix.www.carattribute.data.CarAttributesDataModule.class,
          ru.zenrenix.www.carattribute.domain.CarAttributesModule.class,
          DriverManualDomainModule.class,
          DriverManualRepositoryModule.class,
          ProfileDomainModule.class,
          ProfileRepositoryModule.class,
          ActivePollDataModule.class,
          ActivePollModule.class,
          ActivePollPresentationModule.class,
          ParkingPickerDataModule.class,
          ParkingPickerModule.class,
          ParkingPickerPresentationModule.class,
          DriverReleaseDataModule.class,
          DriverReleaseModule.class,
          FcmMessageModule.class,
          SplashDataModule.class,
          SplashDomainModule.class,
          CandidatePhotoDataModule.class,
          CandidatePhotoModule.class,
          VideoPlayerDomainModule.class,
          ReservationCalendarDataModule.class,
          ReservationCalendarDomainModule.class,
          PreferenceActivityModule.class,
          PreferenceActivityPresentationModule.class,
          AuthMainModule.class,
          DriverAttributesDataModule.class
      }
  )
  public abstract static class ActivityC implements ParkingPickerActivity_GeneratedInjector,
       PreferenceActivity_GeneratedInjector,
       VideoPlayerActivity_GeneratedInjector,
       OnBoardingActivity_GeneratedInjector,
       CarAttributesActivity_GeneratedInjector,
       DriverManualActivity_GeneratedInjector,
       ProfileActivity_GeneratedInjector,
       TmNavigatorActivity_GeneratedInjector,
       RoutePointPickerActivity_GeneratedInjector,
       MapPointPickerActivity_GeneratedInjector,
       MainActivity_GeneratedInjector,
       ReservationCalendarActivity_GeneratedInjector,
       FcmMessageActivity_GeneratedInjector,
       DriverReleaseActivity_GeneratedInjector,
       BlockingActivity_GeneratedInjector,
       ActivePollActivity_GeneratedInjector,
       AboutApplicationActivity_GeneratedInjector,
       CandidateMainActivity_GeneratedInjector,
       AuthMainActivity_GeneratedInjector,
       SplashActivity_GeneratedInjector,
       DriverAlarmAct_GeneratedInjector,
       CrewsListAct_GeneratedInjector,
       MessageErrorAuth_GeneratedInjector,
       AlarmAct_GeneratedInjector,
       ActivityComponent,
       DefaultViewModelFactories.ActivityEntryPoint,
       HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
       FragmentComponentManager.FragmentComponentBuilderEntryPoint,
       ViewComponentManager.ViewComponentBuilderEntryPoint,
       GeneratedComponent {
    // ActivityComponentBuilder declares the setter taking the Activity instance, then build(). The
    // activity given there becomes a binding in ActivityC, and HiltWrapper_ActivityModule derives
    // further activity-typed bindings from it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Every fragment listed below shares one set of bindings drawn from all these modules plus
   * ActivityC, ActivityRetainedC and SingletonC. Two modules that bind the same key here conflict
   * even if they belong to unrelated features. The auctionwaiting AuctionOrderPresentationModule
   * is qualified in full because the auctionorder class of the same simple name is imported.
   * CarAttributesModule here is the imported candidate.candidatecarattribute one, not the
   * carattribute one in ActivityC. The combine-order data and domain modules are absent, so
   * CombineOrderFragment cannot inject their bindings directly.
   */
  @Subcomponent(
      modules = {
          OneButtonDataModule.class,
          OneButtonDomainModule.class,
          HiltWrapper_RoadEventDataModule.class,
          HiltWrapper_RoadEventDomainModule.class,
          HiltWrapper_RoadEventPresentationModule.class,
          TmNavigatorDataModule.class,
          TmNavigatorDomainModule.class,
          TmNavigatorPresentationModule.class,
          HiltWrapper_RoutePointPickerDomainModule.class,
          HiltWrapper_RoutePointPickerPresentationModule.class,
          HiltWrapper_TmRoutePointPickerDomainModule.class,
          HiltWrapper_TmRoutePointPickerPresentationModule.class,
          HiltWrapper_RoadEventViewerDataModule.class,
          HiltWrapper_RoadEventViewerDomainModule.class,
          HiltWrapper_RoadEventViewerPresentationModule.class,
          OrderListDataModule.class,
          OrderListDomainModule.class,
          HiltWrapper_OrderListPresentationModule.class,
          RegularOrderDataModule.class,
          RegularOrderDomainModule.class,
          HiltWrapper_RegularOrderPresentationModule.class,
          NewFreeOrdersDataModule.class,
          NewFreeOrdersDomainModule.class,
          NewFreeOrdersPresentationModule.class,
          OrderInfoDataModule.class,
          OrderInfoDomainModule.class,
          AuctionOrderDataModule.class,
          AuctionOrderDomainModule.class,
          AuctionOrderPresentationModule.class,
          AuctionWaitingDomainModule.class,
          BorderOrderDataModule.class,
          BorderOrderDomainModule.class,
          PermissionLocationRepositoryModule.class,
          PermissionLocationDomainModule.class,
          PermissionWriteDomainModule.class,
          PermissionWriteRepositoryModule.class,
          PermissionNotificationDomainModule.class,
          PermissionNotificationRepositoryModule.class,
          DriverWelcomeDomainModule.class,
          PermissionOverlayRepositoryModule.class,
          PermissionOverlayDomainModule.class,
          DashboardDomainModule.class,
          DashboardRepositoryModule.class,
          MainMenuDataModule.class,
          MainMenuDomainModule.class,
          OrderStatDataModule.class,
          OrderStatDomainModule.class,
          OrderStatPresentationModule.class,
          NewsDetailDataModule.class,
          NewsDetailModule.class,
          NewsDetailPresentationModule.class,
          NewsDataModule.class,
          NewsDomainModule.class,
          ClientRatingDataModule.class,
          ClientRatingDomainModule.class,
          HiltWrapper_RefuseReasonDataModule.class,
          HiltWrapper_RefuseReasonDomainModule.class,
          ClientRatingPresentationModule.class,
          MarketTariffInfoDataModule.class,
          MarketTariffInfoDomainModule.class,
          MarketTariffInfoPresentationModule.class,
          MeetingLogoDataModule.class,
          MeetingLogoDomainModule.class,
          MeetingLogoPresentationModule.class,
          SystemMessageDataModule.class,
          SystemMessageDomainModule.class,
          OnBoardingRepositoryModule.class,
          TemplateMessagesDataModule.class,
          TemplateMessagesModule.class,
          ChatDataModule.class,
          ChatModule.class,
          ChatPresentationModule.class,
          CategoryMessagesDataModule.class,
          CategoryMessagesModule.class,
          AddCategoryMessageDataModule.class,
          AddCategoryMessageModule.class,
          CarAttributesModule.class,
          CarAttributesPresentationModule.class,
          DriverAttributesModule.class,
          DriverAttributesPresentationModule.class,
          PhotoInspectionDataModule.class,
          PhotoInspectionDomainModule.class,
          PhotoInspectionPresentationModule.class,
          HiltWrapper_OrderFiltersDistrsDataModule.class,
          HiltWrapper_OrderFiltersDistrsDomainModule.class,
          HiltWrapper_OrderFiltersDistrsEditDataModule.class,
          HiltWrapper_OrderFiltersDistrsEditDomainModule.class,
          HiltWrapper_OrderFilterContentModule.class,
          HiltWrapper_OrderFiltersDistrsControlModule.class,
          CandidateConditionModule.class,
          CandidateConditionRepositoryModule.class,
          PaymentQrCodeModule.class,
          PaymentQrCodeNetworkModule.class,
          PaymentQrCodePresentationModule.class,
          PaymentQrCodeSourceModule.class,
          CandidateCarModule.class,
          CandidateCarRepositoryModule.class,
          CandidateDriverLicenseModule.class,
          CandidateDriverLicensePresentationModule.class,
          CandidateDriverLicenseRepositoryModule.class,
          CandidatePartnerDataModule.class,
          CandidatePartnerDomainModule.class,
          CandidatePassportModule.class,
          CandidatePassportPresentationModule.class,
          CandidatePassportRepositoryModule.class,
          CandidatePersonalDataModule.class,
          CandidatePersonalDataPresentationModule.class,
          CandidatePersonalDataRepositoryModule.class,
          CandidateReferralCodeModule.class,
          CandidateReferralCodeRepositoryModule.class,
          CandidateWorksheetModule.class,
          CandidateWorksheetPresentationModule.class,
          CandidateWorksheetRepositoryModule.class,
          WaybillListDataModule.class,
          WaybillListDomainModule.class,
          ru.zenrenix.www.order.auction.auctionwaiting.presentation.AuctionOrderPresentationModule.class,
          AuthLoginModule.class,
          AuthLoginPresentationModule.class,
          AuthLoginRepositoryModule.class,
          AuthSettingsModule.class,
          AuthSettingsPresentationModule.class,
          AuthSettingsRepositoryModule.class,
          AuthSmsModule.class,
          AuthSmsPresentationModule.class,
          AuthSmsRepositoryModule.class,
          HiltWrapper_AddBankCardDataModule.class,
          HiltWrapper_AddBankCardDomainModule.class,
          HiltWrapper_AddBankCardPresentationModule.class,
          HiltWrapper_BalanceDataModule.class,
          HiltWrapper_BalanceDomainModule.class,
          HiltWrapper_LifePayReplenishDataModule.class,
          HiltWrapper_LifePayReplenishDomainModule.class,
          HiltWrapper_LifePayReplenishPresentationModule.class,
          HiltWrapper_OperationsDataModule.class,
          HiltWrapper_OperationsDomainModule.class,
          HiltWrapper_OperationsPresentationModule.class,
          HiltWrapper_PaymentMethodDataModule.class,
          HiltWrapper_PaymentMethodDomainModule.class,
          HiltWrapper_ReplenishDataModule.class,
          HiltWrapper_ReplenishDomainModule.class,
          HiltWrapper_ReplenishPresentationModule.class,
          HiltWrapper_SafeDealDataModule.class,
          HiltWrapper_SafeDealDomainModule.class,
          HiltWrapper_TerminalAccountDataModule.class,
          HiltWrapper_TerminalAccountDomainModule.class,
          HiltWrapper_WithdrawalDataModule.class,
          HiltWrapper_WithdrawalDomainModule.class,
          HiltWrapper_WithdrawalPresentationModule.class,
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements NewsFragment_GeneratedInjector,
       NewsDetailFragment_GeneratedInjector,
       CrewsListFragment_GeneratedInjector,
       TaximeterCalcFragment_GeneratedInjector,
       TaximeterFragment_GeneratedInjector,
       ParkOrdersFragment_GeneratedInjector,
       ParkFragment_GeneratedInjector,
       BillSumFragment_GeneratedInjector,
       HandSumFragment_GeneratedInjector,
       BillFragment_GeneratedInjector,
       CandidateReferralCodeFragment_GeneratedInjector,
       CandidatePhotoFragment_GeneratedInjector,
       CandidatePersonalDataFragment_GeneratedInjector,
       CandidatePassportFragment_GeneratedInjector,
       CandidateDriverLicenseFragment_GeneratedInjector,
       CandidatePartnerFragment_GeneratedInjector,
       CandidateCarFragment_GeneratedInjector,
       CandidateWorksheetFragment_GeneratedInjector,
       PaymentQrBottomFragment_GeneratedInjector,
       OrderFiltersDistrsContentBottomSheetDialogFragment_GeneratedInjector,
       OrderFiltersDistrsDistrsFragment_GeneratedInjector,
       CandidateConditionFragment_GeneratedInjector,
       DriverAttributesFragment_GeneratedInjector,
       CarAttributesFragment_GeneratedInjector,
       AddCategoryMessageFragment_GeneratedInjector,
       TemplateMessagesFragment_GeneratedInjector,
       ChatFragment_GeneratedInjector,
       CategoryMessagesFragment_GeneratedInjector,
       PermissionOverlayFragment_GeneratedInjector,
       PermissionWriteFragment_GeneratedInjector,
       PermissionNotificationFragment_GeneratedInjector,
       DriverWelcomeFragment_GeneratedInjector,
       PermissionLocationFragment_GeneratedInjector,
       MeetingLogoFragment_GeneratedInjector,
       MarketTariffInfoFragment_GeneratedInjector,
       OrderInfoFragment_GeneratedInjector,
       CombineOrderFragment_GeneratedInjector,
       ClientRatingDialogFragment_GeneratedInjector,
       BorderOrderFragment_GeneratedInjector,
       AuctionWaitingFragment_GeneratedInjector,
       AuctionOrderFragment_GeneratedInjector,
       OrderListFragment_GeneratedInjector,
       NewFreeOrdersFragment_GeneratedInjector,
       RegularOrderFragment_GeneratedInjector,
       RefuseReasonDialogFragment_GeneratedInjector,
       TmRoutePointPickerFragment_GeneratedInjector,
       RoutePointPickerFragment_GeneratedInjector,
       OneButtonFragment_GeneratedInjector,
       RoadEventFragment_GeneratedInjector,
       TmNavigatorFragment_GeneratedInjector,
       RoadEventViewerFragment_GeneratedInjector,
       OrderStatFragment_GeneratedInjector,
       MainMenuFragment_GeneratedInjector,
       DashboardFragment_GeneratedInjector,
       SystemMessageFragment_GeneratedInjector,
       ShiftListFragment_GeneratedInjector,
       CommonPreferencesFragment_GeneratedInjector,
       MessagePreferencesFragment_GeneratedInjector,
       FunctionalPreferencesFragment_GeneratedInjector,
       MainPreferencesFragment_GeneratedInjector,
       ObdPreferencesFragment_GeneratedInjector,
       SoundPreferencesFragment_GeneratedInjector,
       SoundPreferenceDialogFragment_GeneratedInjector,
       PhotoInspectionFragment_GeneratedInjector,
       WaybillListFragment_GeneratedInjector,
       OrderHistListFragment_GeneratedInjector,
       OrderHistFragment_GeneratedInjector,
       AvailableCarsFragment_GeneratedInjector,
       CalendarDialogFragment_GeneratedInjector,
       CalendarRangeDialogFragment_GeneratedInjector,
       AuthSettingsFragment_GeneratedInjector,
       AuthSmsFragment_GeneratedInjector,
       AuthLoginFragment_GeneratedInjector,
       BlockingFragment_GeneratedInjector,
       AuthErrorFragment_GeneratedInjector,
       AuthQuestFragment_GeneratedInjector,
       SafeDealFragment_GeneratedInjector,
       TerminalAccountFragment_GeneratedInjector,
       WithdrawalFragment_GeneratedInjector,
       ReplenishWebConfirmationFragment_GeneratedInjector,
       ReplenishFragment_GeneratedInjector,
       PaymentMethodFragment_GeneratedInjector,
       OperationsFragment_GeneratedInjector,
       OperationsFilterBottomSheetDialog_GeneratedInjector,
       LifePayReplenishFragment_GeneratedInjector,
       BalanceFragment_GeneratedInjector,
       AddBankCardWebConfirmationFragment_GeneratedInjector,
       AddBankCardFragment_GeneratedInjector,
       AddBankCardAgreementFragment_GeneratedInjector,
       OrderFiltersDistrsControlBottomSheetDialogFragment_GeneratedInjector,
       OrdersFiltersDistrsEditFragment_GeneratedInjector,
       FragmentComponent,
       DefaultViewModelFactories.FragmentEntryPoint,
       ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
       GeneratedComponent {
    // FragmentComponentBuilder declares the setter that takes the Fragment instance, then build().
    // The fragment supplied becomes a binding available to every module listed in FragmentC's
    // annotation.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * OrderInfoView and MapViewWrapper are the only view classes this component injects. Bindings
   * from HiltWrapper_MapViewModule are visible only to them and to ViewWithFragmentC, which does
   * not descend from ViewC, never sees them. Each view instance receives its own ViewC built from
   * its activity's component.
   */
  @Subcomponent(
      modules = HiltWrapper_MapViewModule.class
  )
  public abstract static class ViewC implements OrderInfoView_GeneratedInjector,
       MapViewWrapper_GeneratedInjector,
       ViewComponent,
       GeneratedComponent {
    /**
     * ViewComponentBuilder declares the setter taking the View instance before build(). That view
     * becomes a binding inside ViewC, alongside everything inherited from its activity's
     * component.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The combine-order data and domain modules are installed only here, so their bindings reach
   * view models and nothing in the activity or fragment branches. BindsModule adds
   * CombineOrderViewModel to the map HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint. The matching KeyModule in ActivityRetainedC tells the factory
   * which classes it should build. Both halves are needed: a key without a map entry, or an entry
   * without a key, does not produce the view model through this factory.
   */
  @Subcomponent(
      modules = {
          CombineOrderDataModule.class,
          CombineOrderDomainModule.class,
          CombineOrderViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
       HiltViewModelFactory.ViewModelFactoriesEntryPoint,
       GeneratedComponent {
    // ViewModelComponentBuilder declares the setter for the SavedStateHandle of the view model
    // being built, then build(). This is how a view model can inject its own SavedStateHandle,
    // which differs for each view model instance.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installs no modules and implements no injector interfaces, so it offers only bindings
   * inherited from its FragmentC parent. It exists to satisfy the library's builder entry point on
   * FragmentC. A view that needs fragment-level bindings would have to list its injector interface
   * here.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
       GeneratedComponent {
    /**
     * ViewWithFragmentComponentBuilder declares the setter taking the View instance, then build().
     * The view passed in is bound alongside the owning fragment's bindings.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_AccountDataModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements TMDriverApplication_GeneratedInjector,
       NetworkProvider,
       FragmentGetContextFix.FragmentGetContextFixEntryPoint,
       FcmProvider,
       AppProvider,
       HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
       ServiceComponentManager.ServiceComponentBuilderEntryPoint,
       SingletonComponent,
       GeneratedComponent {
  }
}
