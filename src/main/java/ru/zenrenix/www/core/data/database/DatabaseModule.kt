/*
 * Supplies Dagger with one AppDatabase, obtained from AppDatabase.getInstance with the application
 * context, and with each DAO that database exposes. Every DAO provider takes that AppDatabase as
 * its only parameter and returns one of its properties. Dagger therefore always builds the
 * database first, and within a component every DAO comes from the same instance. All providers
 * except the ProfileDao one carry @Singleton, so the component that includes this module caches
 * their results. Consumers only inject the DAO type they need and never see AppDatabase directly.
 */
package ru.zenrenix.www.core.data.database

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.migration.DisableInstallInCheck

import javax.inject.Singleton

import ru.zenrenix.www.core.data.database.dao.CarAttributeValuesDao
import ru.zenrenix.www.core.data.database.dao.ClientDao
import ru.zenrenix.www.core.data.database.dao.DriverDao
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.core.data.database.dao.OperatorDao
import ru.zenrenix.www.core.data.database.dao.PhotoInspectionDao
import ru.zenrenix.www.core.data.database.dao.SoundRuleDao
import ru.zenrenix.www.core.data.database.dao.TableVersionDao
import ru.zenrenix.www.core.data.database.dao.TemplateMessagesDao
import ru.zenrenix.www.core.data.database.dao.UserDao
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeDao
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeTypeDao
import ru.zenrenix.www.core.data.database.dao.auction.AuctionOrderDao
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateCarAttributesDao
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateCarDao
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDao
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDriverAttributesDao
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDriverDao
import ru.zenrenix.www.core.data.database.dao.candidate.CandidatePhotoDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.database.dao.crewstate.CrewStateDao
import ru.zenrenix.www.core.data.database.dao.leasecontract.LeaseContractDao
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao
import ru.zenrenix.www.core.data.database.dao.location.LocationDao
import ru.zenrenix.www.core.data.database.dao.manualvideo.ManualVideoDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentCombineOrderPartDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderAttributeDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao
import ru.zenrenix.www.core.data.database.dao.order.OrderTariffDao
import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketDao
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketTariffDao
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketTariffParamDao
import ru.zenrenix.www.core.data.database.dao.poll.PollAttributesDao
import ru.zenrenix.www.core.data.database.dao.poll.PollTypesDao
import ru.zenrenix.www.core.data.database.dao.poll.PollVariantsDao
import ru.zenrenix.www.core.data.database.dao.profile.ProfileDao
import ru.zenrenix.www.core.data.database.dao.profilephoto.ProfileRemotePhotoDao
import ru.zenrenix.www.core.data.database.dao.refusereason.RefuseReasonDao
import ru.zenrenix.www.core.data.database.dao.specialequipment.SpecialEquipmentTypeDao
import ru.zenrenix.www.core.data.database.dao.systemmessage.SystemMessageDao
import ru.zenrenix.www.core.data.database.dao.waybill.WaybillDao
import ru.zenrenix.www.core.data.database.dao.zones.ZoneDao
import ru.zenrenix.www.core.data.database.dao.zones.ZonePathDao

@Module
@DisableInstallInCheck
interface DatabaseModule {

    companion object {

        @Provides
        @Singleton
        fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
            return AppDatabase.getInstance(context)
        }

        @Provides
        @Singleton
        fun provideUserDao(appDatabase: AppDatabase): UserDao {
            return appDatabase.userDao
        }

        @Provides
        @Singleton
        fun provideOperatorDao(appDatabase: AppDatabase): OperatorDao {
            return appDatabase.operatorDao
        }

        @Provides
        @Singleton
        fun provideDriverDao(appDatabase: AppDatabase): DriverDao {
            return appDatabase.driverDao
        }

        @Provides
        @Singleton
        fun provideClientDao(appDatabase: AppDatabase): ClientDao {
            return appDatabase.clientDao
        }

        @Provides
        @Singleton
        fun provideSystemMessageDao(appDatabase: AppDatabase): SystemMessageDao {
            return appDatabase.systemMessageDao
        }

        /**
         * ChatOperatorDao, ChatDriversDao, ChatDriverDao and ChatClientDao are four separate
         * bindings. Because Dagger matches on type, an injection site gets exactly the one whose
         * type it names, and the singular and plural driver types are not interchangeable.
         */
        @Provides
        @Singleton
        fun provideChatOperatorDao(appDatabase: AppDatabase): ChatOperatorDao {
            return appDatabase.chatOperatorDao
        }

        @Provides
        @Singleton
        fun provideChatDriversDao(appDatabase: AppDatabase): ChatDriversDao {
            return appDatabase.chatDriversDao
        }

        @Provides
        @Singleton
        fun provideChatDriverDao(appDatabase: AppDatabase): ChatDriverDao {
            return appDatabase.chatDriverDao
        }

        @Provides
        @Singleton
        fun provideChatClientDao(appDatabase: AppDatabase): ChatClientDao {
            return appDatabase.chatClientDao
        }

        @Provides
        @Singleton
        fun provideNewsDao(appDatabase: AppDatabase): NewsDao {
            return appDatabase.newsDao
        }

        @Provides
        @Singleton
        fun provideTemplateMessagesDao(appDatabase: AppDatabase): TemplateMessagesDao {
            return appDatabase.templateMessagesDao
        }

        /**
         * The binding type here is CarAttributeValuesDao, while the property is named
         * carAttributesDao. Injection sites must ask for CarAttributeValuesDao, since Dagger
         * resolves by type and not by function or property name.
         */
        @Provides
        @Singleton
        fun provideCarAttributesDao(appDatabase: AppDatabase): CarAttributeValuesDao {
            return appDatabase.carAttributesDao
        }

        @Provides
        @Singleton
        fun providePollTypesDao(appDatabase: AppDatabase): PollTypesDao {
            return appDatabase.pollTypesDao
        }

        @Provides
        @Singleton
        fun provideTableVersionDao(appDatabase: AppDatabase): TableVersionDao {
            return appDatabase.tableVersionDao
        }

        @Provides
        @Singleton
        fun providePollVariantsDao(appDatabase: AppDatabase): PollVariantsDao {
            return appDatabase.pollVariantsDao
        }

        @Provides
        @Singleton
        fun providePollAttributesDao(appDatabase: AppDatabase): PollAttributesDao {
            return appDatabase.pollAttributesDao
        }

        @Provides
        @Singleton
        fun provideSoundRuleDao(appDatabase: AppDatabase): SoundRuleDao {
            return appDatabase.soundRuleDao
        }

        @Provides
        @Singleton
        fun providePhotoInspectionDao(appDatabase: AppDatabase): PhotoInspectionDao {
            return appDatabase.photoInspectionDao
        }

        @Provides
        @Singleton
        fun provideAttributeTypeDao(appDatabase: AppDatabase): AttributeTypeDao {
            return appDatabase.attributeTypeDao
        }

        @Provides
        @Singleton
        fun provideAttributeDao(appDatabase: AppDatabase): AttributeDao {
            return appDatabase.attributeDao
        }

        /**
         * The candidate, car, driver, car-attribute, driver-attribute and photo providers do not
         * depend on one another. Dagger may create them in any order, and each needs only the
         * AppDatabase that is already cached.
         */
        @Provides
        @Singleton
        fun provideCandidateDao(appDatabase: AppDatabase): CandidateDao {
            return appDatabase.candidateDao
        }

        @Provides
        @Singleton
        fun provideCandidateCarDao(appDatabase: AppDatabase): CandidateCarDao {
            return appDatabase.candidateCarDao
        }

        @Provides
        @Singleton
        fun provideCandidateDriverDao(appDatabase: AppDatabase): CandidateDriverDao {
            return appDatabase.candidateDriverDao
        }

        @Provides
        @Singleton
        fun provideCandidateCarAttributesDao(appDatabase: AppDatabase): CandidateCarAttributesDao {
            return appDatabase.candidateCarAttributesDao
        }

        @Provides
        @Singleton
        fun provideCandidateDriverAttributesDao(appDatabase: AppDatabase): CandidateDriverAttributesDao {
            return appDatabase.candidateDriverAttributesDao
        }

        @Provides
        @Singleton
        fun provideCandidatePhotoDao(appDatabase: AppDatabase): CandidatePhotoDao {
            return appDatabase.candidatePhotoDao
        }

        @Provides
        @Singleton
        fun provideManualVideoDao(appDatabase: AppDatabase): ManualVideoDao {
            return appDatabase.manualVideoDao
        }

        @Provides
        @Singleton
        fun provideOrderTariffDao(appDatabase: AppDatabase): OrderTariffDao {
            return appDatabase.orderTariffDao
        }

        @Provides
        @Singleton
        fun provideAuctionOrderDao(appDatabase: AppDatabase): AuctionOrderDao {
            return appDatabase.auctionOrderDao
        }

        @Provides
        @Singleton
        fun provideRefuseReasonDao(appDatabase: AppDatabase): RefuseReasonDao {
            return appDatabase.refuseReasonDao
        }

        @Provides
        @Singleton
        fun provideCurrentOrderDao(appDatabase: AppDatabase): CurrentOrderDao {
            return appDatabase.currentOrderDao
        }

        @Provides
        @Singleton
        fun provideCurrentCombineOrderPartDao(appDatabase: AppDatabase): CurrentCombineOrderPartDao {
            return appDatabase.currentCombineOrderPartDao
        }

        @Provides
        @Singleton
        fun provideCurrentOrderAttributeDao(appDatabase: AppDatabase): CurrentOrderAttributeDao {
            return appDatabase.currentOrderAttributeDao
        }

        @Provides
        @Singleton
        fun provideOrderSettingsDao(appDatabase: AppDatabase): OrderSettingsDao {
            return appDatabase.orderSettingsDao
        }

        @Provides
        @Singleton
        fun provideLocaleSettingsDao(appDatabase: AppDatabase): LocaleSettingsDao {
            return appDatabase.localeSettingsDao
        }

        @Provides
        @Singleton
        fun provideSpecialEquipmentTypeDao(appDatabase: AppDatabase): SpecialEquipmentTypeDao {
            return appDatabase.specialEquipmentTypeDao
        }

        @Provides
        @Singleton
        fun provideCrewStateDao(appDatabase: AppDatabase): CrewStateDao {
            return appDatabase.crewStateDao
        }

        @Provides
        @Singleton
        fun provideOrderMarketDao(appDatabase: AppDatabase): OrderMarketDao {
            return appDatabase.orderMarketDao
        }

        @Provides
        fun provideProfileDao(appDatabase: AppDatabase): ProfileDao {
            return appDatabase.profileDao
        }

        @Provides
        @Singleton
        fun provideProfileRemotePhotoDao(appDatabase: AppDatabase): ProfileRemotePhotoDao {
            return appDatabase.profileRemotePhotoDao
        }

        @Provides
        @Singleton
        fun provideWaybillDao(appDatabase: AppDatabase): WaybillDao {
            return appDatabase.waybillDao
        }

        @Provides
        @Singleton
        fun provideOrderMarketTariffDao(appDatabase: AppDatabase): OrderMarketTariffDao {
            return appDatabase.orderMarketTariffDao
        }

        @Provides
        @Singleton
        fun provideOrderMarketTariffParamDao(appDatabase: AppDatabase): OrderMarketTariffParamDao {
            return appDatabase.orderMarketTariffParamDao
        }

        @Provides
        @Singleton
        fun provideOrderFiltersDao(appDatabase: AppDatabase): OrderFiltersDao {
            return appDatabase.orderFiltersDao
        }

        @Provides
        @Singleton
        fun provideZoneDao(appDatabase: AppDatabase): ZoneDao {
            return appDatabase.zoneDao
        }

        @Provides
        @Singleton
        fun provideZonePathDao(appDatabase: AppDatabase): ZonePathDao {
            return appDatabase.zonePathDao
        }

        /**
         * The expression-body form returns the same kind of value as the block-bodied providers.
         * The property it reads is named leaseContract, not leaseContractDao, so renaming that
         * property on AppDatabase requires updating this line.
         */
        @Provides
        @Singleton
        fun provideLeaseContractDao(
            appDatabase: AppDatabase
        ): LeaseContractDao = appDatabase.leaseContract

        @Provides
        @Singleton
        fun provideLocationDao(appDatabase: AppDatabase): LocationDao {
            return appDatabase.locationDao
        }
    }
}
