/*
 * Exercises the candidate sign-up against a loopback HTTP server with three contexts, an in-memory
 * Room database and a played server rule for the sign-in at the end. The settings context answers
 * the sign-up settings, the /candidate context records each posted worksheet in kept and returns
 * remote id 4 with a new driver's token, and the photo context records each upload with its
 * Authorization header in photos. Most tests call repositories, models or presenters directly with
 * a Retrofit source bound to the server's port. The rest build activities and move the main looper
 * on with pass or idle. tearDown restores the proxy selector, stops the server, closes the
 * database and clears the deep-link flag.
 */
package ru.zenrenix.www.candidate

import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.android.plugins.RxAndroidPlugins
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.zenrenix.www.Network.PlayedServer
import ru.zenrenix.www.authorization.authmain.presentation.AuthMainActivity
import ru.zenrenix.www.candidate.candidatecarattribute.data.CarAttributesRepositoryImpl
import ru.zenrenix.www.candidate.candidatecondition.data.CandidateConditionRepositoryImpl
import ru.zenrenix.www.candidate.candidatecondition.domain.CandidateConditionModel
import ru.zenrenix.www.candidate.candidatecondition.domain.DataState
import ru.zenrenix.www.candidate.candidatecondition.domain.Router
import ru.zenrenix.www.candidate.candidatedriverattribute.data.DriverAttributesRepositoryImpl
import ru.zenrenix.www.candidate.candidatemain.data.CANDIDATE_CAR_MARK
import ru.zenrenix.www.candidate.candidatemain.data.CANDIDATE_NAME
import ru.zenrenix.www.candidate.candidatemain.data.CandidateMainRepositoryImpl
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateState
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateStatus
import ru.zenrenix.www.candidate.candidatemain.presentation.CandidateMainActivity
import ru.zenrenix.www.candidate.candidatepersonaldata.data.CandidatePersonalDataRepositoryImpl
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.CandidatePersonalData
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.CandidatePersonalDataModel
import ru.zenrenix.www.candidate.candidatepersonaldata.presentation.CandidatePersonalDataPresenter
import ru.zenrenix.www.candidate.candidatepersonaldata.presentation.CandidatePersonalDataView
import ru.zenrenix.www.candidate.candidatephoto.data.CandidatePhotoRepositoryImpl
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.LocaleSourceImpl
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarAttributeEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverAttributeEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverEntity
import ru.zenrenix.www.core.data.network.NetworkProvider
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.databinding.ItemNumberAttributeBinding
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.presentation.attributes.NumberAttributeItem
import ru.zenrenix.www.core.presentation.attributes.NumberAttributeViewHolder
import ru.zenrenix.www.mainactivity.presentation.MainActivity
import ru.zenrenix.www.messages.MessagesTestKit

/**
 * The sign-up steps against a small sign-up service that the test plays: the conditions load, and the
 * worksheet goes with its required fields, the driver and car attributes the candidate filled and
 * the photos taken, each under its camera angle's name; Start work signs the new driver in and opens the
 * main screen. Back on the conditions leaves the sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class CandidateSignUpJobTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * A fresh in-memory database for each test instance; main-thread queries are allowed so the
     * blocking DAO calls can run on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * Each body posted to /candidate, parsed as JSON, for assertions about the worksheet.
     */
    private val kept = mutableListOf<JSONObject>()
    /**
     * Each photo upload as its Authorization header, a space and the raw multipart body.
     */
    private val photos = mutableListOf<String>()
    /**
     * Captured so tearDown can undo the selector that backOnConditionsLeavesTheSignUp installs.
     */
    private val deviceProxy = ProxySelector.getDefault()

    @get:Rule
    val played = PlayedServer()

    @Before
    fun setUp() {
        MessagesTestKit.install()
        // The settings require only name and brand, list one city and two photo views, and define
        // car attribute 9 and driver attribute 10, both boolean with default false.
        server.createContext("/candidate/settings") { exchange ->
            exchange.reply("""{"condition":"Fee is 10%","required_fields":["name","brand"],"cities":["Kazan"],"photo_views":["Front","Back"],
                "car_attributes":[{"id":9,"attribute":{"name":"Child seat","value":{"type":"boolean","default_value":"false"}}}],
                "driver_attributes":[{"id":10,"attribute":{"name":"Smoking allowed","value":{"type":"boolean","default_value":"false"}}}]}""")
        }
        // The JDK server picks the context with the longest matching path prefix, so settings and
        // photo requests reach their own handlers and only other /candidate paths end here.
        server.createContext("/candidate") { exchange ->
            kept += JSONObject(exchange.requestBody.readBytes().decodeToString())
            // Id 4 matches the photo context's path, and the token t4 is what the photo upload is
            // expected to send as its Authorization header.
            exchange.reply("""{"id":4,"new_driver":{"auth_token":"t4","state":"new","is_deleted":false}}""")
        }
        server.createContext("/candidate/4/photo") {
            photos += it.requestHeaders.getFirst("Authorization") + " " + it.requestBody.readBytes().decodeToString()
            it.reply("{}")
        }
        server.start()
    }

    @After
    fun tearDown() {
        ProxySelector.setDefault(deviceProxy)
        server.stop(0)
        database.close()
        // The deep-link flag is stored in preferences, which outlive the instance, so one test's
        // flag would otherwise reach the next.
        AppPreferenceImpl(context).resetApplyDeepLink()
    }

    @Test
    fun conditionsLoadThenFilledWorksheetIsSentWithItsAttributesAndPhotos() {
        val source = source()
        val condition = CandidateConditionModel(MessagesTestKit, CandidateConditionRepositoryImpl(source))

        // Blocks until the settings request completes; the state assertions below read what it
        // stored.
        condition.getRemoteCondition().blockingAwait()
        assertEquals(DataState.Loaded, condition.state.dataState)
        assertEquals("Fee is 10%", condition.state.conditionText)
        assertEquals(Router.RouteToWorksheet, condition.getNextStep())

        val preference = AppPreferenceImpl(context)
        // insert returns the generated row id, which the attribute rows below take as their driver
        // and car keys.
        val driverId = database.candidateDriverDao.insert(CandidateDriverEntity(name = "Ivan Petrov", city = "Kazan"))
        val carId = database.candidateCarDao.insert(CandidateCarEntity(mark = "Kia"))
        // A stored boolValue of 1 is expected to come out as true in the worksheet's attributes.
        database.candidateDriverAttributesDao.insert(CandidateDriverAttributeEntity(driverId = driverId, remoteAttributeId = 7,
            type = DBAttributeType.BOOLEAN, boolValue = 1, attributeNameTranslations = emptyMap()))
        database.candidateCarAttributesDao.insert(CandidateCarAttributeEntity(carId = carId, remoteAttributeId = 9,
            type = DBAttributeType.STRING, stringValue = "Child seat", attributeNameTranslations = emptyMap()))
        // Plain text stands in for the picture so the uploaded multipart body can be searched for
        // it.
        val picture = File(context.filesDir, "front.jpeg").apply { writeText("JPEG front") }
        // Index 0 is the first photo view in the settings, which is why the upload is expected to
        // be named Front.jpeg.
        CandidatePhotoRepositoryImpl(context, source, database.candidatePhotoDao)
            .savePhoto(preference.candidateRemoteId.toLong(), 0, Uri.fromFile(picture)).blockingAwait()
        val repository = repository(source, preference)

        // One POST to /candidate is expected, followed by the photo upload with the returned
        // token.
        repository.sendCandidate(3).blockingAwait()

        val worksheet = kept.single()
        assertEquals("Ivan Petrov", worksheet.getString(CANDIDATE_NAME))
        assertEquals("Kia", worksheet.getString(CANDIDATE_CAR_MARK))
        // City is set on the driver but is not among the required fields, and it must not appear
        // in the worksheet.
        assertEquals(false, worksheet.has("city"))
        val attributes = worksheet.getJSONArray("attributes")
        // Both attributes come out in this order: driver attribute 7 as boolean true, then car
        // attribute 9 with its string value.
        assertEquals(listOf(7 to true, 9 to "Child seat"), (0 until attributes.length()).map { attributes.getJSONObject(it) }.map { it.getInt("id") to it.get("value") })
        assertEquals(1, photos.size)
        assertTrue(photos[0].startsWith("t4 "))
        assertTrue(photos[0].contains("filename=\"Front.jpeg\"") && photos[0].contains("JPEG front"))
        val state = repository.observeCandidateState().blockingFirst()
        assertEquals(CandidateStatus.New, state.status)
        // With the one photo uploaded, nothing is left waiting.
        assertEquals(0, state.waitingPhotoCount)
    }

    @Test
    fun attributesShownAgainKeepOneRowEach() {
        // The settings are loaded first so the attribute steps have their definitions; the one car
        // and one driver attribute from the settings make single() hold.
        val source = source().apply { loadSettings().blockingGet() }
        val carId = database.candidateCarDao.insert(CandidateCarEntity(mark = "Kia"))
        val carStep = CarAttributesRepositoryImpl(database.candidateCarAttributesDao, source, LocaleSourceImpl())
        val seat = carStep.getCarAttributes(carId).blockingGet().single() as Attribute.BooleanAttribute
        carStep.saveAttributes(listOf(seat.copy(value = true))).blockingAwait()
        val driverId = database.candidateDriverDao.insert(CandidateDriverEntity(name = "Ivan Petrov"))
        val driverStep = DriverAttributesRepositoryImpl(database.candidateDriverAttributesDao, source, LocaleSourceImpl())
        val smoking = driverStep.getDriverAttributes(driverId).blockingGet().single() as Attribute.BooleanAttribute
        driverStep.saveAttributes(listOf(smoking.copy(value = true))).blockingAwait()

        // back from each step and on to it again
        assertEquals(listOf(seat.copy(value = true)), carStep.getCarAttributes(carId).blockingGet())
        assertEquals(listOf(smoking.copy(value = true)), driverStep.getDriverAttributes(driverId).blockingGet())
    }

    @Test
    fun numberAttributeIsTypedDigitByDigitIntoItsRange() {
        val row = ItemNumberAttributeBinding.inflate(LayoutInflater.from(context))
        // The three callbacks do nothing; the item allows whole numbers from 10 to 100 in steps of
        // 1.
        NumberAttributeViewHolder(row.root, { _, _ -> }, { _, _ -> }, { _, _ -> })
            .bind(NumberAttributeItem(id = 1, name = "Seats", fractionLength = 0, step = 1.0, minValue = 10.0, maxValue = 100.0, value = 10.0))

        // the candidate clears the field and types 50
        row.editTextNumberAttribute.text.clear()
        row.editTextNumberAttribute.text.append("5")
        row.editTextNumberAttribute.text.append("0")
        assertEquals("50", row.editTextNumberAttribute.text.toString())
    }

    @Test
    fun personalDataShownAgainBackFromTheNextStep() {
        var shown = CandidatePersonalData()
        // A dynamic proxy stands in for the view: hashCode and equals go by identity so the
        // presenter can hold and compare it, each renderPersonalData call is captured in shown,
        // and any other call returns null.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CandidatePersonalDataView::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                else -> { if (method.name == "renderPersonalData") shown = args[0] as CandidatePersonalData; null }
            }
        } as CandidatePersonalDataView
        val repository = CandidatePersonalDataRepositoryImpl(context, database.candidateDriverDao, database.candidateDao,
            source().apply { loadSettings().blockingGet() })
        val presenter = CandidatePersonalDataPresenter(CandidatePersonalDataModel(MessagesTestKit, repository, 0))
        presenter.attachView(view)
        // Submits the page's data before the view is torn down.
        presenter.onNextButtonClick(CandidatePersonalData(name = "Ivan Petrov", phone = "9161234567"))

        // back from the next step: the page's view is built again
        presenter.detachView(view)
        presenter.destroyView(view)
        presenter.attachView(view)
        assertEquals("Ivan Petrov" to "9161234567", shown.name to shown.phone)
    }

    @Test
    fun backOnConditionsLeavesTheSignUp() {
        // The device reaches the sign-up service through its proxy, which the test plays
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(java.net.Proxy(java.net.Proxy.Type.HTTP, server.address))
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) = Unit
        })
        val activity = Robolectric.buildActivity(CandidateMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Fee is 10%", activity.findViewById<TextView>(R.id.text_condition).text.toString())

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back on the first step finishes the activity instead of moving within the sign-up.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun startWorkSignsTheNewDriverInAndOpensTheMainScreen() = startWorkOpensTheMainScreen(answerAfterMillis = 500)

    @Test
    fun startWorkOpensTheMainScreenWhenTheAppCameByItsSettingsLinkAndTheAnswerIsLate() {
        AppPreferenceImpl(context).setApplyDeepLink(true)   // as the splash keeps it after the connection-settings link
        startWorkOpensTheMainScreen(answerAfterMillis = 1500)
    }

    private fun startWorkOpensTheMainScreen(answerAfterMillis: Long) {
        RxAndroidPlugins.reset()                        // the screen renders on the main looper
        // The peer is started on the authorization network taken from the application's Hilt
        // graph.
        val peer = played.start(EntryPointAccessors.fromApplication(context, NetworkProvider::class.java).getAuthorizationNetwork())
        played.network.resultAuthSubject.onNext(-1)     // a new process: no sign-in answered yet
        val auth = Robolectric.buildActivity(AuthMainActivity::class.java).setup().get()
        pass(500)                                       // Sign in / Registration

        // Starts work for remote driver 106 with its password while the sign-in screen is up.
        repository(source(), AppPreferenceImpl(context)).startWork(CandidateState(remoteDriverId = 106, password = "610610"))
        pass(answerAfterMillis)                         // the sign-in page waits for the answer
        // Waits for the auth frame the start of work caused, then answers it with a single 0 byte.
        peer.readUntil(Consts.MSGID_AUTH.toInt())
        peer.send(Consts.MSGID_AUTH.toInt(), byteArrayOf(0))
        pass(500)
        // The sign-in activity must have started MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(auth).nextStartedActivity?.component?.className)
    }

    /**
     * Every DAO comes from the same in-memory database, so what one test step stored is what the
     * repository reads and sends.
     */
    private fun repository(source: CandidateNetworkSourceImpl, preference: AppPreferenceImpl) = CandidateMainRepositoryImpl(context,
        source, database.candidateDao, database.candidateDriverDao, database.candidateCarDao, database.candidateDriverAttributesDao,
        database.candidateCarAttributesDao, database.candidatePhotoDao, preference)

    /**
     * Runs millis / 50 rounds, each sleeping 50 ms of real time and moving the looper 50 ms; 500
     * gives 10 rounds and 1500 gives 30, and a remainder under 50 is dropped, so 120 gives only 2.
     */
    private fun pass(millis: Long) = repeat((millis / 50).toInt()) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Retrofit points at the server's actual port, parses JSON with Gson and returns RxJava 2
     * types.
     */
    private fun source() = CandidateNetworkSourceImpl(
        Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CandidateNetworkApi::class.java)
    )

    /**
     * Sends status 200 with the exact body length; closing the body through use completes the
     * exchange.
     */
    private fun com.sun.net.httpserver.HttpExchange.reply(json: String) {
        val bytes = json.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(200, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
}
