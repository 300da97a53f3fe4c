/*
 * Declares the Room database. The entity list fixes the tables, the class-level converters let
 * fields of dates, lists, maps, URIs, routes and the listed enum types fit in columns, and the
 * abstract DAO properties are the entry points Room implements. The companion builds one instance
 * lazily, on the first getInstance call, from the application context. It caches that instance in
 * a volatile field and guards the build with a lock on the companion. The builder options chosen
 * there decide what happens when the schema version changes and which threads may run queries.
 */
package ru.zenrenix.www.core.data.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import ru.zenrenix.www.core.data.database.converter.DateTimeConverter
import ru.zenrenix.www.core.data.database.converter.ListConverter
import ru.zenrenix.www.core.data.database.converter.MapConverter
import ru.zenrenix.www.core.data.database.converter.UriConverter
import ru.zenrenix.www.core.data.database.converter.attribute.AttributeTypeConverter
import ru.zenrenix.www.core.data.database.converter.crew.CrewStateConverter
import ru.zenrenix.www.core.data.database.converter.map.GeoMapConverter
import ru.zenrenix.www.core.data.database.converter.order.OrderConverter
import ru.zenrenix.www.core.data.database.converter.order.OrderSettingsConverter
import ru.zenrenix.www.core.data.database.converter.orderfilter.OrderFilterDistribEntityTypeConverter
import ru.zenrenix.www.core.data.database.converter.orderfilter.OrderFilterTypeConverter
import ru.zenrenix.www.core.data.database.converter.photoinspection.PhotoInspectionStatusConverter
import ru.zenrenix.www.core.data.database.converter.photoinspection.PhotoInspectionTypeConverter
import ru.zenrenix.www.core.data.database.converter.photoinspection.PhotoPlaceholderKindConverter
import ru.zenrenix.www.core.data.database.converter.photoinspection.PhotoTypeConverter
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
import ru.zenrenix.www.core.data.database.entity.CarAttributeValueEntity
import ru.zenrenix.www.core.data.database.entity.ClientEntity
import ru.zenrenix.www.core.data.database.entity.DriverEntity
import ru.zenrenix.www.core.data.database.entity.ManualVideo.ManualVideoEntity
import ru.zenrenix.www.core.data.database.entity.NewsEntity
import ru.zenrenix.www.core.data.database.entity.OperatorEntity
import ru.zenrenix.www.core.data.database.entity.SoundRuleEntity
import ru.zenrenix.www.core.data.database.entity.TableVersionEntity
import ru.zenrenix.www.core.data.database.entity.TemplateMessageEntity
import ru.zenrenix.www.core.data.database.entity.UserEntity
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeEntity
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeTypeEntity
import ru.zenrenix.www.core.data.database.entity.auction.AuctionOrderEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarAttributeEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverAttributeEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidatePhotoEntity
import ru.zenrenix.www.core.data.database.entity.chat.ClientIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.ClientOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriverIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriverOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriversOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorsOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.crewstate.CrewStateEntity
import ru.zenrenix.www.core.data.database.entity.leasecontract.LeaseContractEntity
import ru.zenrenix.www.core.data.database.entity.locale.LocaleSettingsEntity
import ru.zenrenix.www.core.data.database.entity.location.LocationEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderAttributeEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity
import ru.zenrenix.www.core.data.database.entity.order.OrderTariffEntity
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.OrderFilterDistrEntity
import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketEntity
import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketTariffEntity
import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketTariffParamEntity
import ru.zenrenix.www.core.data.database.entity.photoinspection.PhotoInspectionEntity
import ru.zenrenix.www.core.data.database.entity.poll.PollAttributeEntity
import ru.zenrenix.www.core.data.database.entity.poll.PollTypeEntity
import ru.zenrenix.www.core.data.database.entity.poll.PollVariantEntity
import ru.zenrenix.www.core.data.database.entity.profile.ProfileEntity
import ru.zenrenix.www.core.data.database.entity.profile.ProfileRemotePhotoEntity
import ru.zenrenix.www.core.data.database.entity.refusereason.RefuseReasonEntity
import ru.zenrenix.www.core.data.database.entity.specialequipment.SpecialEquipmentTypeEntity
import ru.zenrenix.www.core.data.database.entity.systemmessage.SystemIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.waybill.WaybillEntity
import ru.zenrenix.www.core.data.database.entity.zones.ZoneEntity
import ru.zenrenix.www.core.data.database.entity.zones.ZonePathEntity

/**
 * The app's local storage. One instance per process; DatabaseModule hands its DAOs to Dagger, and
 * the older Java screens reach it through getInstance.
 */
@Database(
    entities = [
        CarAttributeValueEntity::class,
        ClientEntity::class,
        DriverEntity::class,
        ManualVideoEntity::class,
        NewsEntity::class,
        OperatorEntity::class,
        SoundRuleEntity::class,
        TableVersionEntity::class,
        TemplateMessageEntity::class,
        UserEntity::class,
        AttributeEntity::class,
        AttributeTypeEntity::class,
        AuctionOrderEntity::class,
        CandidateCarAttributeEntity::class,
        CandidateCarEntity::class,
        CandidateDriverAttributeEntity::class,
        CandidateDriverEntity::class,
        CandidateEntity::class,
        CandidatePhotoEntity::class,
        ClientIncomingMessageEntity::class,
        ClientOutComingMessageEntity::class,
        DriverIncomingMessageEntity::class,
        DriverOutComingMessageEntity::class,
        DriversOutComingMessageEntity::class,
        OperatorIncomingMessageEntity::class,
        OperatorsOutComingMessageEntity::class,
        CrewStateEntity::class,
        LeaseContractEntity::class,
        LocaleSettingsEntity::class,
        LocationEntity::class,
        CurrentCombineOrderPartEntity::class,
        CurrentOrderAttributeEntity::class,
        CurrentOrderEntity::class,
        OrderSettingsEntity::class,
        OrderTariffEntity::class,
        OrderFilterDistrEntity::class,
        OrderMarketEntity::class,
        OrderMarketTariffEntity::class,
        OrderMarketTariffParamEntity::class,
        PhotoInspectionEntity::class,
        PollAttributeEntity::class,
        PollTypeEntity::class,
        PollVariantEntity::class,
        ProfileEntity::class,
        ProfileRemotePhotoEntity::class,
        RefuseReasonEntity::class,
        SpecialEquipmentTypeEntity::class,
        SystemIncomingMessageEntity::class,
        WaybillEntity::class,
        ZoneEntity::class,
        ZonePathEntity::class
    ],
    version = 2,
    exportSchema = false
)
/**
 * Converters declared on the database apply to every entity, DAO and query in it. Here
 * ListConverter covers List<String>, List<Int> and List<Double>, and GeoMapConverter covers route
 * point lists. DBIntListTypeConverter, DBStringListTypeConverter, DBRoutePointListTypeConverter
 * and the name-based order enum converters are not in this list, so they act only where a type or
 * field names them. Room creates each listed class itself, so each needs a no-argument
 * constructor.
 */
@TypeConverters(
    DateTimeConverter::class,
    ListConverter::class,
    MapConverter::class,
    UriConverter::class,
    GeoMapConverter::class,
    OrderConverter::class,
    OrderSettingsConverter::class,
    CrewStateConverter::class,
    AttributeTypeConverter::class,
    PhotoInspectionStatusConverter::class,
    PhotoInspectionTypeConverter::class,
    PhotoPlaceholderKindConverter::class,
    PhotoTypeConverter::class,
    OrderFilterTypeConverter::class,
    OrderFilterDistribEntityTypeConverter::class
)
/**
 * Room generates AppDatabase_Impl from this class at build time and implements each abstract
 * property there. The entity list, each entity's columns and version 2 must change together. If
 * the schema changes while the version stays the same, Room refuses to open the file with a data
 * integrity error. If the version is raised with no Migration, the destructive fallback in
 * getInstance drops every table and its rows. With exportSchema false, no schema JSON is written
 * at build, so there is no stored schema history to write migrations against.
 */
abstract class AppDatabase : RoomDatabase() {

    // Room generates the getter for each abstract DAO property, and each DAO runs its queries
    // against this database. Java callers read these properties as getUserDao(), getOperatorDao()
    // and so on.
    abstract val userDao: UserDao

    abstract val operatorDao: OperatorDao

    abstract val driverDao: DriverDao

    abstract val clientDao: ClientDao

    abstract val systemMessageDao: SystemMessageDao

    abstract val chatOperatorDao: ChatOperatorDao

    abstract val chatDriversDao: ChatDriversDao

    abstract val chatDriverDao: ChatDriverDao

    abstract val chatClientDao: ChatClientDao

    abstract val newsDao: NewsDao

    abstract val templateMessagesDao: TemplateMessagesDao

    // The property is named carAttributesDao but typed CarAttributeValuesDao; callers reach it
    // under the property name.
    abstract val carAttributesDao: CarAttributeValuesDao

    abstract val pollTypesDao: PollTypesDao

    abstract val tableVersionDao: TableVersionDao

    abstract val pollVariantsDao: PollVariantsDao

    abstract val pollAttributesDao: PollAttributesDao

    abstract val soundRuleDao: SoundRuleDao

    abstract val photoInspectionDao: PhotoInspectionDao

    abstract val attributeTypeDao: AttributeTypeDao

    abstract val attributeDao: AttributeDao

    abstract val candidateDao: CandidateDao

    abstract val candidateCarDao: CandidateCarDao

    abstract val candidateDriverDao: CandidateDriverDao

    abstract val candidateCarAttributesDao: CandidateCarAttributesDao

    abstract val candidateDriverAttributesDao: CandidateDriverAttributesDao

    abstract val candidatePhotoDao: CandidatePhotoDao

    abstract val manualVideoDao: ManualVideoDao

    abstract val orderTariffDao: OrderTariffDao

    abstract val auctionOrderDao: AuctionOrderDao

    abstract val refuseReasonDao: RefuseReasonDao

    abstract val currentOrderDao: CurrentOrderDao

    abstract val currentCombineOrderPartDao: CurrentCombineOrderPartDao

    abstract val currentOrderAttributeDao: CurrentOrderAttributeDao

    abstract val orderSettingsDao: OrderSettingsDao

    abstract val localeSettingsDao: LocaleSettingsDao

    abstract val specialEquipmentTypeDao: SpecialEquipmentTypeDao

    abstract val crewStateDao: CrewStateDao

    abstract val orderMarketDao: OrderMarketDao

    abstract val profileDao: ProfileDao

    abstract val profileRemotePhotoDao: ProfileRemotePhotoDao

    abstract val waybillDao: WaybillDao

    abstract val orderMarketTariffDao: OrderMarketTariffDao

    abstract val orderMarketTariffParamDao: OrderMarketTariffParamDao

    abstract val orderFiltersDao: OrderFiltersDao

    abstract val zoneDao: ZoneDao

    abstract val zonePathDao: ZonePathDao

    // This is the one DAO property without the Dao suffix; Java callers reach it as
    // getLeaseContract().
    abstract val leaseContract: LeaseContractDao

    abstract val locationDao: LocationDao

    // Holds the process-wide instance, so every getInstance caller shares one Room database and
    // its connections.
    companion object {

        /**
         * This is the file name Room opens in the app's databases directory. Changing it makes the
         * next start open a new empty file, while the old file stays on disk.
         */
        const val DATABASE_NAME = "tmdriver.db"

        /**
         * Volatile makes the write from the thread that built the database visible to all threads.
         * The first, unlocked read in getInstance therefore sees either null or a fully built
         * instance.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * JvmStatic compiles this as a static method on AppDatabase, so Java code calls
         * AppDatabase.getInstance(context) without going through Companion. Once the instance
         * exists, calls return it without taking the lock.
         */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two databases: the first to enter builds and stores, and the second
                // finds the stored one. Using applicationContext keeps an Activity passed in from
                // being held for the life of the process. fallbackToDestructiveMigration lets Room
                // drop and recreate all tables when the stored version differs and no Migration
                // exists. allowMainThreadQueries turns off Room's check that otherwise throws for
                // queries run on the main thread, so such queries block that thread instead.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
    }
}
