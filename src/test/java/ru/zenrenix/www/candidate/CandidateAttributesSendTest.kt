package ru.zenrenix.www.candidate

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.zenrenix.www.candidate.candidatemain.data.CandidateMainRepositoryImpl
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarAttributeEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverAttributeEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverEntity
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl

/** The worksheet the sign-up sends carries the driver and car attributes the candidate filled. */
@RunWith(RobolectricTestRunner::class)
class CandidateAttributesSendTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var kept = JSONObject()

    @After
    fun tearDown() {
        server.stop(0)
        database.close()
    }

    @Test
    fun filledAttributesAreSent() {
        server.createContext("/candidate/settings") { it.reply("""{"required_fields":["name","brand"]}""") }
        server.createContext("/candidate") {
            kept = JSONObject(it.requestBody.readBytes().decodeToString())
            it.reply("""{"id":5,"new_driver":{"auth_token":"t5","state":"new","is_deleted":false}}""")
        }
        server.start()
        val source = CandidateNetworkSourceImpl(Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CandidateNetworkApi::class.java))
        source.loadSettings().blockingGet()

        val driverId = database.candidateDriverDao.insert(CandidateDriverEntity(name = "Ivan Petrov"))
        val carId = database.candidateCarDao.insert(CandidateCarEntity(mark = "Kia"))
        database.candidateDriverAttributesDao.insert(CandidateDriverAttributeEntity(driverId = driverId, remoteAttributeId = 7,
            type = DBAttributeType.BOOLEAN, boolValue = 1, attributeNameTranslations = emptyMap()))
        database.candidateCarAttributesDao.insert(CandidateCarAttributeEntity(carId = carId, remoteAttributeId = 9,
            type = DBAttributeType.STRING, stringValue = "Child seat", attributeNameTranslations = emptyMap()))
        val repository = CandidateMainRepositoryImpl(context, source, database.candidateDao, database.candidateDriverDao,
            database.candidateCarDao, database.candidateDriverAttributesDao, database.candidateCarAttributesDao,
            database.candidatePhotoDao, AppPreferenceImpl(context))

        repository.sendCandidate(3).blockingAwait()

        assertEquals("Ivan Petrov", kept.getString("name"))
        val attributes = kept.getJSONArray("attributes")
        assertEquals(2, attributes.length())
        assertEquals(7, attributes.getJSONObject(0).getInt("id"))
        assertEquals(true, attributes.getJSONObject(0).getBoolean("value"))
        assertEquals(9, attributes.getJSONObject(1).getInt("id"))
        assertEquals("Child seat", attributes.getJSONObject(1).getString("value"))
    }

    private fun com.sun.net.httpserver.HttpExchange.reply(json: String) {
        val bytes = json.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(200, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
}
